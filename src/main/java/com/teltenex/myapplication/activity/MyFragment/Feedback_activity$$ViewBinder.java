/*
 * Butter Knife binder for Feedback_activity: bind finds three required views by id in source and
 * casts each into the target's field, and unbind clears those fields.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class Feedback_activity$$ViewBinder<T extends Feedback_activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_Submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_Submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.et_write_feedback, "field 'etWriteFeedback'");
        target.etWriteFeedback = finder.castView(view, R.id.et_write_feedback, "field 'etWriteFeedback'");
    }

    /**
     * Drops the field references only; listeners set on those views by the activity stay attached.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvSubmit = null;
        target.etWriteFeedback = null;
    }
}
