/*
 * ButterKnife binder for UpPtotoActivity that looks up its single required image view by id in
 * bind and clears the field in unbind.
 */
package com.teltenex.myapplication.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class UpPtotoActivity$$ViewBinder<T extends com.teltenex.myapplication.activity.UpPtotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView5, "field 'finishActivity'");
    // castView's type argument is inferred from the ImageView field it is assigned to.
    target.finishActivity = finder.castView(view, R.id.imageView5, "field 'finishActivity'");
  }

  @Override
  public void unbind(T target) {
    target.finishActivity = null;
  }
}
