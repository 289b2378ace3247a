/*
 * Fills the view fields of a CalculationResult screen from its layout, and later clears them. bind
 * finds each view by its resource id in the given source through the ButterKnife finder, casts it
 * to the field's type and stores it on the target. unbind sets the same 25 fields back to null.
 * CalculationResult calls ButterKnife.bind(this) after setContentView and ButterKnife.unbind(this)
 * in onDestroy. Its network callbacks check the loading field for null to tell whether the screen
 * is gone.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.View.ScrollViewExtend;

/**
 * Binder for CalculationResult that ButterKnife finds by the class name; the type bound keeps T a
 * CalculationResult so every target field assignment below compiles against that class's
 * package-private fields.
 */
public class CalculationResult$$ViewBinder<T extends CalculationResult> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up and assigns the fields one by one, top to bottom. findRequiredView fails on the first
   * id it cannot find, so any field assigned before that failure is already set while later ones
   * stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the description put into the error when the view is missing or has
    // the wrong type. It names the Java field, not the id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field and the id differ here: the view with id iv_back goes into the field back, and the
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.install, "field 'install'");
    target.install = finder.castView(view, R.id.install, "field 'install'");
    view = finder.findRequiredView(source, R.id.hours_all, "field 'hours_all'");
    target.hours_all = finder.castView(view, R.id.hours_all, "field 'hours_all'");
    view = finder.findRequiredView(source, R.id.electricityPrice, "field 'electricityPrice'");
    target.electricityPrice = finder.castView(view, R.id.electricityPrice, "field 'electricityPrice'");
    view = finder.findRequiredView(source, R.id.countryprice, "field 'countryprice'");
    target.countryprice = finder.castView(view, R.id.countryprice, "field 'countryprice'");
    view = finder.findRequiredView(source, R.id.countryYear, "field 'countryYear'");
    target.countryYear = finder.castView(view, R.id.countryYear, "field 'countryYear'");
    view = finder.findRequiredView(source, R.id.provincePrice, "field 'provincePrice'");
    target.provincePrice = finder.castView(view, R.id.provincePrice, "field 'provincePrice'");
    view = finder.findRequiredView(source, R.id.provinceYear, "field 'provinceYear'");
    target.provinceYear = finder.castView(view, R.id.provinceYear, "field 'provinceYear'");
    view = finder.findRequiredView(source, R.id.cityPrice, "field 'cityPrice'");
    target.cityPrice = finder.castView(view, R.id.cityPrice, "field 'cityPrice'");
    view = finder.findRequiredView(source, R.id.cityYear, "field 'cityYear'");
    target.cityYear = finder.castView(view, R.id.cityYear, "field 'cityYear'");
    view = finder.findRequiredView(source, R.id.countyPrice, "field 'countyPrice'");
    target.countyPrice = finder.castView(view, R.id.countyPrice, "field 'countyPrice'");
    view = finder.findRequiredView(source, R.id.countyYear, "field 'countyYear'");
    target.countyYear = finder.castView(view, R.id.countyYear, "field 'countyYear'");
    view = finder.findRequiredView(source, R.id.annualGeneratingCapacity, "field 'annualGeneratingCapacity'");
    target.annualGeneratingCapacity = finder.castView(view, R.id.annualGeneratingCapacity, "field 'annualGeneratingCapacity'");
    view = finder.findRequiredView(source, R.id.annualGeneratingRevenue, "field 'annualGeneratingRevenue'");
    target.annualGeneratingRevenue = finder.castView(view, R.id.annualGeneratingRevenue, "field 'annualGeneratingRevenue'");
    view = finder.findRequiredView(source, R.id.annualYield, "field 'annualYield'");
    target.annualYield = finder.castView(view, R.id.annualYield, "field 'annualYield'");
    view = finder.findRequiredView(source, R.id.totalInvestment, "field 'totalInvestment'");
    target.totalInvestment = finder.castView(view, R.id.totalInvestment, "field 'totalInvestment'");
    view = finder.findRequiredView(source, R.id.costRecoveryPeriod, "field 'costRecoveryPeriod'");
    target.costRecoveryPeriod = finder.castView(view, R.id.costRecoveryPeriod, "field 'costRecoveryPeriod'");
    view = finder.findRequiredView(source, R.id.annualCarbonEmissionReduction, "field 'annualCarbonEmissionReduction'");
    target.annualCarbonEmissionReduction = finder.castView(view, R.id.annualCarbonEmissionReduction, "field 'annualCarbonEmissionReduction'");
    view = finder.findRequiredView(source, R.id.numbers, "field 'numbers'");
    target.numbers = finder.castView(view, R.id.numbers, "field 'numbers'");
    // The loading spinner container, id rl_loading, is cast to RelativeLayout because that is the
    // declared type of the loading field.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
    // se_xiala is the project's ScrollViewExtend. castView takes its target type from the field
    // being assigned, so changing the field's declared type changes the cast without editing this
    // line.
    view = finder.findRequiredView(source, R.id.se_xiala, "field 'se_xiala'");
    target.se_xiala = finder.castView(view, R.id.se_xiala, "field 'se_xiala'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.sunple, "field 'sunple'");
    target.sunple = finder.castView(view, R.id.sunple, "field 'sunple'");
    view = finder.findRequiredView(source, R.id.tv_number_sell, "field 'tv_number_sell'");
    target.tv_number_sell = finder.castView(view, R.id.tv_number_sell, "field 'tv_number_sell'");
  }

  /**
   * Drops every view reference set by bind, in the same order, so the views are not kept reachable
   * through the activity after it is destroyed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.install = null;
    target.hours_all = null;
    target.electricityPrice = null;
    target.countryprice = null;
    target.countryYear = null;
    target.provincePrice = null;
    target.provinceYear = null;
    target.cityPrice = null;
    target.cityYear = null;
    target.countyPrice = null;
    target.countyYear = null;
    target.annualGeneratingCapacity = null;
    target.annualGeneratingRevenue = null;
    target.annualYield = null;
    target.totalInvestment = null;
    target.costRecoveryPeriod = null;
    target.annualCarbonEmissionReduction = null;
    target.numbers = null;
    target.loading = null;
    target.se_xiala = null;
    target.iv_share = null;
    target.sunple = null;
    target.tv_number_sell = null;
  }
}
