/*
 * Fills the target's tab field on bind by looking up the view with id tab in the source and
 * casting it to the field's type, and clears that field again on unbind.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.flyco.tablayout.CommonTabLayout;

public class Statistics_Activity$$ViewBinder<T extends Statistics_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
  }
}
