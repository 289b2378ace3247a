/*
 * Binds the registration screen's title, back icon, three input fields, code button and its
 * background container to the activity's fields. It also routes taps on the code button and on the
 * next-step area to the activity's Viewview method through debouncing listeners. unbind clears
 * every bound field.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class Regist_activity$$ViewBinder<T extends Regist_activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ed_phone_number, "field 'edPhoneNumber'");
    target.edPhoneNumber = finder.castView(view, R.id.ed_phone_number, "field 'edPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ed_verification, "field 'edVerification'");
    target.edVerification = finder.castView(view, R.id.ed_verification, "field 'edVerification'");
    view = finder.findRequiredView(source, R.id.ed_password_register, "field 'edPasswordRegister'");
    target.edPasswordRegister = finder.castView(view, R.id.ed_password_register, "field 'edPasswordRegister'");
    // The description names both the field and the method, so a missing view reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'Viewview'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    // The debouncing wrapper drops a repeated tap that arrives before the previous one has been
    // handled, so one quick double tap yields one Viewview call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Viewview(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_back, "field 'relative_back'");
    target.relative_back = finder.castView(view, R.id.relative_back, "field 'relative_back'");
    // No field is kept for this view; it is looked up only to attach the click listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_next_register, "method 'Viewview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Viewview(view);
      }
    });
  }

  /**
   * Clears field references only; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivBack = null;
    target.edPhoneNumber = null;
    target.edVerification = null;
    target.edPasswordRegister = null;
    target.btn_register = null;
    target.relative_back = null;
  }
}
