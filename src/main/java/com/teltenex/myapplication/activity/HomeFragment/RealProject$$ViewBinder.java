/*
 * Fills the list screen's view fields from its layout and clears them again; bind runs once the
 * layout is set, and unbind leaves every field null, which the screen's network callbacks test
 * before touching views.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class RealProject$$ViewBinder<T extends RealProject> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, and the cast that follows
    // fails if the view has another type.
    view = finder.findRequiredView(source, R.id.news_common_sense, "field 'listView'");
    target.listView = finder.castView(view, R.id.news_common_sense, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.fineline_ptrv, "field 'ptrv'");
    target.ptrv = finder.castView(view, R.id.fineline_ptrv, "field 'ptrv'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
    target.back = null;
    target.ptrv = null;
    target.loading = null;
  }
}
