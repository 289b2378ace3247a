/*
 * Copies the views for four fields of an Information_Fragment out of a layout source, and clears
 * them again. bind looks up each id through the Finder and casts it to the field's type. unbind
 * nulls the same four fields, so the fragment holds no views once its view is gone.
 */
package com.teltenex.myapplication.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.View.PullToRefreshView;

public class Information_Fragment$$ViewBinder<T extends Information_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the description string names the field in the
    // message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
    view = finder.findRequiredView(source, R.id.fineline_ptrv, "field 'mptrv'");
    target.mptrv = finder.castView(view, R.id.fineline_ptrv, "field 'mptrv'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.listItem = null;
    target.mptrv = null;
    target.loading = null;
  }
}
