/*
 * Connects a Setmore_activity's views to its fields and its click method. bind finds each required
 * view by id in the source and casts it into the matching field. Clicks on ll_checkout and
 * ll_update go through a debouncing listener to Viewview. unbind clears the four fields again.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class Setmore_activity$$ViewBinder<T extends Setmore_activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = finder.castView(view, R.id.ll_password, "field 'll_password'");
    view = finder.findRequiredView(source, R.id.ll_checkout, "field 'll_checkout' and method 'Viewview'");
    target.ll_checkout = finder.castView(view, R.id.ll_checkout, "field 'll_checkout'");
    // This listener on ll_checkout stays only until the activity's handler handles message 1,
    // which sets a new listener on the same row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
    // ll_update is looked up only to attach the listener, so no field is set and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_update, "method 'Viewview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.ll_password = null;
    target.ll_checkout = null;
  }
}
