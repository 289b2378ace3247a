/*
 * Binds the fragment's view fields for ButterKnife. bind looks up each listed view ID in the
 * inflated layout, casts it to the type of the matching field on the target and stores it there.
 * unbind clears those same seventeen fields so the fragment no longer holds the views. The
 * fragment calls bind each time onCreateView returns its view, including when the cached view is
 * reused, and calls unbind from onDestroyView. IDs and field names must stay in step with the
 * @Bind annotations on the fragment.
 */
package com.teltenex.myapplication.fragment;

import android.view.View;

import com.teltenex.myapplication.R;

public class Calculate_Fragment$$ViewBinder<T extends Calculate_Fragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches a view that must exist in source, then casts it to the
   * declared field type. The quoted string names the field in ButterKnife's error if the ID is
   * missing from the layout.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sub_ins, "field 'sub_ins'");
    target.sub_ins = finder.castView(view, R.id.sub_ins, "field 'sub_ins'");
    // Three fields take a name that differs from their ID: ears from relativeLayout, KW from
    // editText3 and price from editText. Renaming either side needs both the annotation and this
    // line changed.
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'ears'");
    target.ears = finder.castView(view, R.id.relativeLayout, "field 'ears'");
    view = finder.findRequiredView(source, R.id.measure_adr, "field 'measure_adr'");
    target.measure_adr = finder.castView(view, R.id.measure_adr, "field 'measure_adr'");
    view = finder.findRequiredView(source, R.id.CementRoof, "field 'CementRoof'");
    target.CementRoof = finder.castView(view, R.id.CementRoof, "field 'CementRoof'");
    view = finder.findRequiredView(source, R.id.ColorSteelTile, "field 'ColorSteelTile'");
    target.ColorSteelTile = finder.castView(view, R.id.ColorSteelTile, "field 'ColorSteelTile'");
    view = finder.findRequiredView(source, R.id.FullInternet, "field 'FullInternet'");
    target.FullInternet = finder.castView(view, R.id.FullInternet, "field 'FullInternet'");
    view = finder.findRequiredView(source, R.id.SurplusInternet, "field 'SurplusInternet'");
    target.SurplusInternet = finder.castView(view, R.id.SurplusInternet, "field 'SurplusInternet'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    view = finder.findRequiredView(source, R.id.eight, "field 'eight'");
    target.eight = finder.castView(view, R.id.eight, "field 'eight'");
    view = finder.findRequiredView(source, R.id.ten, "field 'ten'");
    target.ten = finder.castView(view, R.id.ten, "field 'ten'");
    view = finder.findRequiredView(source, R.id.editText3, "field 'KW'");
    target.KW = finder.castView(view, R.id.editText3, "field 'KW'");
    view = finder.findRequiredView(source, R.id.editText, "field 'price'");
    target.price = finder.castView(view, R.id.editText, "field 'price'");
    view = finder.findRequiredView(source, R.id.et_houseType, "field 'etHouseType'");
    target.etHouseType = finder.castView(view, R.id.et_houseType, "field 'etHouseType'");
    view = finder.findRequiredView(source, R.id.rl_houseType, "field 'rlHouseType'");
    target.rlHouseType = finder.castView(view, R.id.rl_houseType, "field 'rlHouseType'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
    target.relativeLayout5 = finder.castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
  }

  /**
   * Sets every field assigned in bind back to null, so a destroyed view hierarchy is not kept
   * reachable through the fragment.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.sub_ins = null;
    target.ears = null;
    target.measure_adr = null;
    target.CementRoof = null;
    target.ColorSteelTile = null;
    target.FullInternet = null;
    target.SurplusInternet = null;
    target.three = null;
    target.five = null;
    target.eight = null;
    target.ten = null;
    target.KW = null;
    target.price = null;
    target.etHouseType = null;
    target.rlHouseType = null;
    target.relativeLayout5 = null;
  }
}
