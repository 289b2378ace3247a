/*
 * ButterKnife binder that looks up each view of CalculateActivity's layout by id and stores it in
 * the activity's matching package-visible field, then clears those fields again on unbind. bind
 * must run after the layout is set, because every lookup is required and fails if the id is absent
 * from the inflated view tree; unbind runs from the activity's onDestroy.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

/**
 * The type bound ties this binder to CalculateActivity or a subclass, so the target's fields can
 * be assigned directly without reflection.
 */
public class CalculateActivity$$ViewBinder<T extends com.teltenex.myapplication.activity.CalculateFragment.CalculateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.<ImageView>castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.sub_ins, "field 'sub_ins'");
    target.sub_ins = finder.<Button>castView(view, R.id.sub_ins, "field 'sub_ins'");
    // Field names do not always match ids: here 'ears' comes from R.id.relativeLayout, and below
    // KW and price come from editText3 and editText.
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'ears'");
    target.ears = finder.<RelativeLayout>castView(view, R.id.relativeLayout, "field 'ears'");
    view = finder.findRequiredView(source, R.id.measure_adr, "field 'measure_adr'");
    target.measure_adr = finder.<TextView>castView(view, R.id.measure_adr, "field 'measure_adr'");
    view = finder.findRequiredView(source, R.id.CementRoof, "field 'CementRoof'");
    target.CementRoof = finder.<TextView>castView(view, R.id.CementRoof, "field 'CementRoof'");
    view = finder.findRequiredView(source, R.id.ColorSteelTile, "field 'ColorSteelTile'");
    target.ColorSteelTile = finder.<TextView>castView(view, R.id.ColorSteelTile, "field 'ColorSteelTile'");
    view = finder.findRequiredView(source, R.id.FullInternet, "field 'FullInternet'");
    target.FullInternet = finder.<TextView>castView(view, R.id.FullInternet, "field 'FullInternet'");
    view = finder.findRequiredView(source, R.id.SurplusInternet, "field 'SurplusInternet'");
    target.SurplusInternet = finder.<TextView>castView(view, R.id.SurplusInternet, "field 'SurplusInternet'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.<TextView>castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.<TextView>castView(view, R.id.five, "field 'five'");
    view = finder.findRequiredView(source, R.id.eight, "field 'eight'");
    target.eight = finder.<TextView>castView(view, R.id.eight, "field 'eight'");
    view = finder.findRequiredView(source, R.id.ten, "field 'ten'");
    target.ten = finder.<TextView>castView(view, R.id.ten, "field 'ten'");
    // KW receives the free-form capacity input, which the activity watches for text changes.
    view = finder.findRequiredView(source, R.id.editText3, "field 'KW'");
    target.KW = finder.<EditText>castView(view, R.id.editText3, "field 'KW'");
    view = finder.findRequiredView(source, R.id.editText, "field 'price'");
    target.price = finder.<EditText>castView(view, R.id.editText, "field 'price'");
    view = finder.findRequiredView(source, R.id.et_houseType, "field 'etHouseType'");
    target.etHouseType = finder.<EditText>castView(view, R.id.et_houseType, "field 'etHouseType'");
    view = finder.findRequiredView(source, R.id.rl_houseType, "field 'rlHouseType'");
    target.rlHouseType = finder.<RelativeLayout>castView(view, R.id.rl_houseType, "field 'rlHouseType'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
    target.relativeLayout5 = finder.<RelativeLayout>castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
  }

  /**
   * Unbind nulls the same set of fields that bind assigns, so the activity holds no view
   * references after it is destroyed; any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.back = null;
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
