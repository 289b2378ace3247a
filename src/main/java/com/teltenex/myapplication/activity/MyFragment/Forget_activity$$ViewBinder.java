/*
 * Butter Knife binder for Forget_activity. bind looks up each required view by id and casts seven
 * of them into the target's fields. It sends clicks on btn_forget and rl_next_forget to
 * target.Viewview through debounced listeners, and unbind clears the fields.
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

public class Forget_activity$$ViewBinder<T extends Forget_activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ed_phone_number_forget, "field 'edPhoneNumberForget'");
        target.edPhoneNumberForget = finder.castView(view, R.id.ed_phone_number_forget, "field 'edPhoneNumberForget'");
        view = finder.findRequiredView(source, R.id.ed_verification_forget, "field 'edVerificationForget'");
        target.edVerificationForget = finder.castView(view, R.id.ed_verification_forget, "field 'edVerificationForget'");
        view = finder.findRequiredView(source, R.id.tv_password_forget, "field 'tvPasswordForget'");
        target.tvPasswordForget = finder.castView(view, R.id.tv_password_forget, "field 'tvPasswordForget'");
        // The description names both the field and the method because this view is stored and also
        // wired to Viewview. Butter Knife puts it in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.btn_forget, "field 'btn_forget' and method 'Viewview'");
        target.btn_forget = finder.castView(view, R.id.btn_forget, "field 'btn_forget'");
        // Viewview tells the two buttons apart by view id, so each listener forwards the clicked
        // view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Viewview(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_back1, "field 'relative_back1'");
        target.relative_back1 = finder.castView(view, R.id.relative_back1, "field 'relative_back1'");
        // This view has no field; it is looked up only to attach the click listener, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_next_forget, "method 'Viewview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Viewview(p0);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.title = null;
        target.edPhoneNumberForget = null;
        target.edVerificationForget = null;
        target.tvPasswordForget = null;
        target.btn_forget = null;
        target.relative_back1 = null;
    }
}
