/*
 * ButterKnife binder for WebViewIn that fills four required view fields and routes clicks on the
 * back and share icons to the activity's Viewview method. unbind clears only the fields; the click
 * listeners stay on the views.
 */
package com.teltenex.myapplication.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class WebViewIn$$ViewBinder<T extends com.teltenex.myapplication.activity.WebViewIn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.<WebView>castView(view, R.id.webview, "field 'webview'");
    // This one lookup both fills ivBack and is reused to attach the click handler, which is why
    // the description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'Viewview'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // dispatched, so a double tap does not call Viewview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.<RelativeLayout>castView(view, R.id.rl_loading, "field 'loading'");
    // The share icon has no field; it is looked up only to attach the same click method.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'Viewview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Viewview(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; the share view has no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.webview = null;
    target.ivBack = null;
    target.loading = null;
  }
}
