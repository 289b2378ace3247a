/*
 * Fills the five view fields of a CommonSense screen from its layout and clears them again on
 * unbind. Each lookup goes through the finder, which reports a required view that is missing, and
 * the result is cast to the field's type. No click listeners are attached here, because the
 * activity sets its own.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class CommonSense$$ViewBinder<T extends com.teltenex.myapplication.activity.HomeFragment.CommonSense> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_common_sense, "field 'news'");
    target.news = finder.castView(view, R.id.news_common_sense, "field 'news'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.fineline_ptrv, "field 'ptrv'");
    target.ptrv = finder.castView(view, R.id.fineline_ptrv, "field 'ptrv'");
  }

  /**
   * Nulling loading here is what the activity's response callbacks check to skip replies that
   * arrive late.
   */
  @Override public void unbind(T target) {
    target.news = null;
    target.title = null;
    target.back = null;
    target.loading = null;
    target.ptrv = null;
  }
}
