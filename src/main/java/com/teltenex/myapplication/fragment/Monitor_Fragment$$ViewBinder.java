/*
 * Binds the title and tv_my_Equipment fields of a Monitor_Fragment and routes clicks on
 * tv_demo_Equipment to its Viewview method. unbind clears only the two fields; the click listener
 * stays on its view.
 */
package com.teltenex.myapplication.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class Monitor_Fragment$$ViewBinder<T extends Monitor_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_my_Equipment, "field 'tv_my_Equipment'");
    target.tv_my_Equipment = finder.castView(view, R.id.tv_my_Equipment, "field 'tv_my_Equipment'");
    view = finder.findRequiredView(source, R.id.tv_demo_Equipment, "method 'Viewview'");
    // Ignores a click that arrives before it re-enables itself on the main thread, so a rapid
    // double tap reaches Viewview once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.Viewview(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tv_my_Equipment = null;
  }
}
