/*
 * Binds the detail screen's title text, web view, back and share icons and loading overlay to the
 * activity's fields. It also routes taps on both icons to the activity's single click handler, and
 * unbind clears the same five fields.
 */
package com.teltenex.myapplication.activity.InformationFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class Information_Detials$$ViewBinder<T extends Information_Detials> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in the source by id and cast to its field type. ButterKnife's required
   * lookup fails at bind time, rather than leaving a null field, when an id is absent from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'Viewview'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Back and share use one handler, Viewview, which tells them apart by view id; the debouncing
    // listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'Viewview'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.webview = null;
    target.ivBack = null;
    target.iv_share = null;
    target.loading = null;
  }
}
