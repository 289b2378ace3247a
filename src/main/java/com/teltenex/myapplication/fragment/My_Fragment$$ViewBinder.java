/*
 * Finds each annotated view in the fragment's layout by resource id, casts it to the field's type
 * and stores it in the matching field of the fragment. It also attaches debounced click listeners
 * that forward to viewClick. bind must run before any of these fields are read. unbind later nulls
 * the six fields so the fragment stops holding its views.
 */
package com.teltenex.myapplication.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class My_Fragment$$ViewBinder<T extends com.teltenex.myapplication.fragment.My_Fragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_loading_text, "field 'tv_loading_text'");
        target.tv_loading_text = finder.castView(view, R.id.tv_loading_text, "field 'tv_loading_text'");
        view = finder.findRequiredView(source, R.id.btn_login_text, "field 'btn_login_text'");
        target.btn_login_text = finder.castView(view, R.id.btn_login_text, "field 'btn_login_text'");
        view = finder.findRequiredView(source, R.id.ll_anzhuang, "field 'll_anzhuang'");
        target.ll_anzhuang = finder.castView(view, R.id.ll_anzhuang, "field 'll_anzhuang'");
        // ll_feedback is both stored in a field and given a click listener. A View keeps only one
        // OnClickListener, so a later setOnClickListener on this view replaces this forwarding
        // listener.
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'viewClick'");
        target.ll_feedback = finder.castView(view, R.id.ll_feedback, "field 'll_feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.viewClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.iv_loading_photo, "field 'iv_loading_photo'");
        target.iv_loading_photo = finder.castView(view, R.id.iv_loading_photo, "field 'iv_loading_photo'");
        // ll_setting is looked up only to attach the click listener; no field is assigned, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.viewClick(view);
          }
        });
      }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tv_loading_text = null;
    target.btn_login_text = null;
    target.ll_anzhuang = null;
    target.ll_feedback = null;
    target.iv_loading_photo = null;
  }
}
