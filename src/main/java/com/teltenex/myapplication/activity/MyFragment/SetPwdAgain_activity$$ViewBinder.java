/*
 * Binds the change-password screen's back icon, title and three password fields to the activity's
 * fields. Taps on the confirm view and the forgot-password view reach the activity's Viewview
 * method through debouncing listeners. unbind clears the five fields.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.myapplication.R;

public class SetPwdAgain_activity$$ViewBinder<T extends SetPwdAgain_activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd_aging, "field 'newPwdAging'");
    target.newPwdAging = finder.castView(view, R.id.new_pwd_aging, "field 'newPwdAging'");
    // Neither clickable view gets a field; each is looked up only to attach a listener, so the
    // layout must still contain both ids.
    view = finder.findRequiredView(source, R.id.set_btn_up, "method 'Viewview'");
    // Debouncing drops a second tap that arrives before the first has been handled, so one double
    // tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Viewview(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_forget_pwd, "method 'Viewview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Viewview(view);
      }
    });
  }

  /**
   * Only the five bound fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.newPwdAging = null;
  }
}
