/*
 * Wires the nine view fields of Home_Fragment to their layout views for ButterKnife. bind looks up
 * each id in source and assigns the cast view to the matching field. unbind clears the same
 * fields, so the fragment holds no views after its view is destroyed. Home_Fragment reaches these
 * methods through ButterKnife.bind and ButterKnife.unbind.
 */
package com.teltenex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class Home_Fragment$$ViewBinder<T extends Home_Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from source, findRequiredView throws with the field named in its message,
   * so a layout without any of these views fails at bind time rather than later through a null
   * field. castView then casts each found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridView2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.first, "field 'first'");
    target.first = finder.castView(view, R.id.first, "field 'first'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.denglu, "field 'denglu'");
    target.denglu = finder.castView(view, R.id.denglu, "field 'denglu'");
    view = finder.findRequiredView(source, R.id.phoneMe, "field 'phoneMe'");
    target.phoneMe = finder.castView(view, R.id.phoneMe, "field 'phoneMe'");
    view = finder.findRequiredView(source, R.id.cesuan, "field 'cesuan'");
    target.cesuan = finder.castView(view, R.id.cesuan, "field 'cesuan'");
    view = finder.findRequiredView(source, R.id.anzhuang, "field 'anzhuang'");
    target.anzhuang = finder.castView(view, R.id.anzhuang, "field 'anzhuang'");
    view = finder.findRequiredView(source, R.id.dengluzhuce, "field 'dengluzhuce'");
    target.dengluzhuce = finder.castView(view, R.id.dengluzhuce, "field 'dengluzhuce'");
  }

  /**
   * Nulls exactly the nine fields that bind set and leaves every other field of the target as it
   * is.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.gridView2 = null;
    target.first = null;
    target.gridView = null;
    target.denglu = null;
    target.phoneMe = null;
    target.cesuan = null;
    target.anzhuang = null;
    target.dengluzhuce = null;
  }
}
