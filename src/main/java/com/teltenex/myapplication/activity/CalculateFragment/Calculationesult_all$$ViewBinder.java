/*
 * Connects the result screen's layout to its fields and click handling by looking up each view by
 * id, casting it and storing it in the matching field of the target. bind fills every field in one
 * pass and hooks four views (back, share, sunple_Full and install_Full) to the target's single
 * onClick, which tells them apart by view id. unbind sets every field filled by bind back to null.
 * The activity's completion callbacks test rlLoading for null, so a reply that arrives after the
 * screen is gone touches no views.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

/**
 * The bound is Calculationesult_all because bind writes straight into that activity's
 * package-visible fields and calls its onClick.
 */
public class Calculationesult_all$$ViewBinder<T extends Calculationesult_all> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time
   * with the quoted field text in the message, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each id, so each listener must be attached right after its
    // own cast, before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeat taps; it passes the tapped view on, so the switch
    // in onClick can route by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler, such as this one, are only looked up and stored.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hours_Full, "field 'hoursFull'");
    target.hoursFull = finder.castView(view, R.id.hours_Full, "field 'hoursFull'");
    view = finder.findRequiredView(source, R.id.countryprice_Full, "field 'countrypriceFull'");
    target.countrypriceFull = finder.castView(view, R.id.countryprice_Full, "field 'countrypriceFull'");
    view = finder.findRequiredView(source, R.id.provincePrice_Full, "field 'provincePriceFull'");
    target.provincePriceFull = finder.castView(view, R.id.provincePrice_Full, "field 'provincePriceFull'");
    view = finder.findRequiredView(source, R.id.tv_textview_sheng, "field 'tv_textview_sheng'");
    target.tv_textview_sheng = finder.castView(view, R.id.tv_textview_sheng, "field 'tv_textview_sheng'");
    view = finder.findRequiredView(source, R.id.cityPrice_Full, "field 'cityPriceFull'");
    target.cityPriceFull = finder.castView(view, R.id.cityPrice_Full, "field 'cityPriceFull'");
    view = finder.findRequiredView(source, R.id.tv_textview_shi, "field 'tv_textview_shi'");
    target.tv_textview_shi = finder.castView(view, R.id.tv_textview_shi, "field 'tv_textview_shi'");
    view = finder.findRequiredView(source, R.id.countyPrice_Full, "field 'countyPriceFull'");
    target.countyPriceFull = finder.castView(view, R.id.countyPrice_Full, "field 'countyPriceFull'");
    view = finder.findRequiredView(source, R.id.tv_textview_xian, "field 'tv_textview_xian'");
    target.tv_textview_xian = finder.castView(view, R.id.tv_textview_xian, "field 'tv_textview_xian'");
    view = finder.findRequiredView(source, R.id.annualGeneratingCapacity_Full, "field 'annualGeneratingCapacityFull'");
    target.annualGeneratingCapacityFull = finder.castView(view, R.id.annualGeneratingCapacity_Full, "field 'annualGeneratingCapacityFull'");
    view = finder.findRequiredView(source, R.id.annualGeneratingRevenue_Full, "field 'annualGeneratingRevenueFull'");
    target.annualGeneratingRevenueFull = finder.castView(view, R.id.annualGeneratingRevenue_Full, "field 'annualGeneratingRevenueFull'");
    view = finder.findRequiredView(source, R.id.annualYield_Full, "field 'annualYieldFull'");
    target.annualYieldFull = finder.castView(view, R.id.annualYield_Full, "field 'annualYieldFull'");
    view = finder.findRequiredView(source, R.id.totalInvestment_Full, "field 'totalInvestmentFull'");
    target.totalInvestmentFull = finder.castView(view, R.id.totalInvestment_Full, "field 'totalInvestmentFull'");
    view = finder.findRequiredView(source, R.id.costRecoveryPeriod_Full, "field 'costRecoveryPeriodFull'");
    target.costRecoveryPeriodFull = finder.castView(view, R.id.costRecoveryPeriod_Full, "field 'costRecoveryPeriodFull'");
    view = finder.findRequiredView(source, R.id.annualCarbonEmissionReduction_Full, "field 'annualCarbonEmissionReductionFull'");
    target.annualCarbonEmissionReductionFull = finder.castView(view, R.id.annualCarbonEmissionReduction_Full, "field 'annualCarbonEmissionReductionFull'");
    view = finder.findRequiredView(source, R.id.numbers_Full, "field 'numbersFull'");
    target.numbersFull = finder.castView(view, R.id.numbers_Full, "field 'numbersFull'");
    // sunple_Full is a TextView but still clickable here; its tap opens a web page through
    // onClick.
    view = finder.findRequiredView(source, R.id.sunple_Full, "field 'sunpleFull' and method 'onClick'");
    target.sunpleFull = finder.castView(view, R.id.sunple_Full, "field 'sunpleFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // installFull is the only Button among the bound views; its tap also goes through onClick.
    view = finder.findRequiredView(source, R.id.install_Full, "field 'installFull' and method 'onClick'");
    target.installFull = finder.castView(view, R.id.install_Full, "field 'installFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    // The field name se_xiala differs from its id se_xiala_Full; lookup and cast both use the id.
    view = finder.findRequiredView(source, R.id.se_xiala_Full, "field 'se_xiala'");
    target.se_xiala = finder.castView(view, R.id.se_xiala_Full, "field 'se_xiala'");
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached to
   * them.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.ivShare = null;
    target.hoursFull = null;
    target.countrypriceFull = null;
    target.provincePriceFull = null;
    target.tv_textview_sheng = null;
    target.cityPriceFull = null;
    target.tv_textview_shi = null;
    target.countyPriceFull = null;
    target.tv_textview_xian = null;
    target.annualGeneratingCapacityFull = null;
    target.annualGeneratingRevenueFull = null;
    target.annualYieldFull = null;
    target.totalInvestmentFull = null;
    target.costRecoveryPeriodFull = null;
    target.annualCarbonEmissionReductionFull = null;
    target.numbersFull = null;
    target.sunpleFull = null;
    target.installFull = null;
    target.rlLoading = null;
    target.se_xiala = null;
  }
}
