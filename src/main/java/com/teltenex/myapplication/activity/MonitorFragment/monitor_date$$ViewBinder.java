/*
 * Binds the four statistic text views of monitor_date. bind looks each one up by id in the source
 * and casts it into the matching field. unbind sets all four fields back to null, so the fragment
 * holds none of these views once its view is gone.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class monitor_date$$ViewBinder<T extends monitor_date> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.power, "field 'power'");
    target.power = finder.castView(view, R.id.power, "field 'power'");
    view = finder.findRequiredView(source, R.id.carbonEmissionReductionses, "field 'carbonEmissionReductionses'");
    target.carbonEmissionReductionses = finder.castView(view, R.id.carbonEmissionReductionses, "field 'carbonEmissionReductionses'");
    view = finder.findRequiredView(source, R.id.gridElectricity, "field 'gridElectricity'");
    target.gridElectricity = finder.castView(view, R.id.gridElectricity, "field 'gridElectricity'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
  }

  /**
   * Reached from monitor_date.onDestroyView through ButterKnife.unbind; its onCreateView binds the
   * fields again when the cached view is reused.
   */
  @Override public void unbind(T target) {
    target.power = null;
    target.carbonEmissionReductionses = null;
    target.gridElectricity = null;
    target.income = null;
  }
}
