/*
 * Fills the five view fields of an InformationActivity screen from its layout and clears them on
 * unbind. The finder looks up each id in source, reports a required view that is missing, and
 * casts the view to the field's type. Click handling is not set up here, because the activity
 * attaches its own listeners.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class InformationActivity$$ViewBinder<T extends com.teltenex.myapplication.activity.HomeFragment.InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = finder.castView(view, R.id.list_item, "field 'list_item'");
    view = finder.findRequiredView(source, R.id.fineline_ptrv, "field 'ptrv'");
    target.ptrv = finder.castView(view, R.id.fineline_ptrv, "field 'ptrv'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
  }

  /**
   * Once this runs, loading is null, which the activity's request callbacks test so they ignore
   * replies that arrive after the screen is gone.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.iv_back = null;
    target.list_item = null;
    target.ptrv = null;
    target.loading = null;
  }
}
