/*
 * Connects each view field of an InstallToMe screen to its view in the layout, and later lets
 * those views go again. bind looks up each id in source through the ButterKnife Finder, where
 * findRequiredView fails with the quoted field description if the layout lacks that id, and
 * castView then converts the view to the field's declared type. unbind sets the same fields back
 * to null. ButterKnife.unbind, called from InstallToMe.onDestroy, reaches that method, and the
 * screen's network callbacks test those fields for null to tell that the screen is gone.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.View.LineEditText;

/**
 * Typed on T so the same binder also serves subclasses of InstallToMe. It writes the target's
 * fields directly, so they must stay non-private and keep these exact names.
 */
public class InstallToMe$$ViewBinder<T extends InstallToMe> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a find-then-cast pair, and the string passed with each id only labels the
   * field in failure messages. Several fields are not named after their ids: relativeLayout fills
   * ears, editText3 fills KW, editText1 fills Name, editText2 fills phone, and
   * horizontalScrollView1 fills HorizontalScrollView. Renaming a field or an id means changing
   * both the lookup line and the cast line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.<ImageView>castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.sub_ins, "field 'sub_ins'");
    target.sub_ins = finder.<Button>castView(view, R.id.sub_ins, "field 'sub_ins'");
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
    // KW takes the free-entry capacity box, whose watcher in InstallToMe clears the highlight on
    // the preset capacity tiles.
    view = finder.findRequiredView(source, R.id.editText3, "field 'KW'");
    target.KW = finder.<EditText>castView(view, R.id.editText3, "field 'KW'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
    target.relativeLayout5 = finder.<RelativeLayout>castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
    view = finder.findRequiredView(source, R.id.relativeLayout8, "field 'relativeLayout8'");
    target.relativeLayout8 = finder.<RelativeLayout>castView(view, R.id.relativeLayout8, "field 'relativeLayout8'");
    view = finder.findRequiredView(source, R.id.relativeLayout9, "field 'relativeLayout9'");
    target.relativeLayout9 = finder.<RelativeLayout>castView(view, R.id.relativeLayout9, "field 'relativeLayout9'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'HorizontalScrollView'");
    target.HorizontalScrollView = finder.<HorizontalScrollView>castView(view, R.id.horizontalScrollView1, "field 'HorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.wenhao, "field 'wenHao'");
    target.wenHao = finder.<TextView>castView(view, R.id.wenhao, "field 'wenHao'");
    view = finder.findRequiredView(source, R.id.editText1, "field 'Name'");
    target.Name = finder.<EditText>castView(view, R.id.editText1, "field 'Name'");
    view = finder.findRequiredView(source, R.id.editText2, "field 'phone'");
    target.phone = finder.<EditText>castView(view, R.id.editText2, "field 'phone'");
    view = finder.findRequiredView(source, R.id.et_houseType, "field 'etHouseType'");
    // etHouseType is cast to the app's own LineEditText, so the view under et_houseType must be of
    // that class or a subclass, or the cast fails here at bind time.
    target.etHouseType = finder.<LineEditText>castView(view, R.id.et_houseType, "field 'etHouseType'");
    view = finder.findRequiredView(source, R.id.rl_houseType, "field 'rlHouseType'");
    target.rlHouseType = finder.<RelativeLayout>castView(view, R.id.rl_houseType, "field 'rlHouseType'");
    // gv_upload is the last field bound; InstallToMe's upload callback checks it for null once
    // unbind has run.
    view = finder.findRequiredView(source, R.id.gv_upload, "field 'gv_upload'");
    target.gv_upload = finder.<GridView>castView(view, R.id.gv_upload, "field 'gv_upload'");
  }

  /**
   * Clears the same 24 fields that bind sets, releasing the views; the order of these lines
   * carries no meaning.
   */
  @Override public void unbind(T target) {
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
    target.relativeLayout5 = null;
    target.relativeLayout8 = null;
    target.relativeLayout9 = null;
    target.HorizontalScrollView = null;
    target.wenHao = null;
    target.Name = null;
    target.phone = null;
    target.etHouseType = null;
    target.rlHouseType = null;
    target.gv_upload = null;
  }
}
