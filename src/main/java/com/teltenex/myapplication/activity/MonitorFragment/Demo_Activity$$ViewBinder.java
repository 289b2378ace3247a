/*
 * Binds the monitor demo screen's back icon, share icon, left and right selector tabs, radio group
 * and fragment container to the activity's fields, and unbind clears all six.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class Demo_Activity$$ViewBinder<T extends Demo_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Only lookups happen here and no click listeners are attached; Demo_Activity registers itself
   * as the listener in initView, which must therefore run after binding.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_share_demo, "field 'iv_share_demo'");
    target.iv_share_demo = finder.castView(view, R.id.iv_share_demo, "field 'iv_share_demo'");
    view = finder.findRequiredView(source, R.id.tv_select_left, "field 'tvSelectLeft'");
    target.tvSelectLeft = finder.castView(view, R.id.tv_select_left, "field 'tvSelectLeft'");
    view = finder.findRequiredView(source, R.id.tv_select_right, "field 'tvSelectRight'");
    target.tvSelectRight = finder.castView(view, R.id.tv_select_right, "field 'tvSelectRight'");
    view = finder.findRequiredView(source, R.id.rg_my_collect, "field 'rgMyCollect'");
    target.rgMyCollect = finder.castView(view, R.id.rg_my_collect, "field 'rgMyCollect'");
    view = finder.findRequiredView(source, R.id.fl_demo_monitor, "field 'flDemoMonitor'");
    target.flDemoMonitor = finder.castView(view, R.id.fl_demo_monitor, "field 'flDemoMonitor'");
  }

  /**
   * Nulls the six view fields so the activity no longer references its views once unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.iv_share_demo = null;
    target.tvSelectLeft = null;
    target.tvSelectRight = null;
    target.rgMyCollect = null;
    target.flDemoMonitor = null;
  }
}
