/*
 * Binds the views of an AboutMe screen to its fields and sends clicks on the back and share icons
 * to its Viewview method. bind looks up each id in source through the finder, which reports a
 * required view that is missing, and casts it to the field's type. unbind clears the same five
 * fields.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class AboutMe$$ViewBinder<T extends com.teltenex.myapplication.activity.HomeFragment.AboutMe> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'Viewview'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener passes the clicked view to Viewview, which tells the back icon and
    // the share icon apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.yingyong, "field 'yingyong'");
    target.yingyong = finder.castView(view, R.id.yingyong, "field 'yingyong'");
    // The share icon only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'Viewview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.webview = null;
    target.ivBack = null;
    target.loading = null;
    target.yingyong = null;
  }
}
