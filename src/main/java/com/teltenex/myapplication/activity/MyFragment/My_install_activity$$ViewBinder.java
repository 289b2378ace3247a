/*
 * Binds the install screen's back icon, title text and install list into the activity's fields by
 * resource id, and clears those three references again on unbind.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

public class My_install_activity$$ViewBinder<T extends My_install_activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the layout lacks the id, so the layout
   * must define all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list_install, "field 'listInstall'");
    target.listInstall = finder.castView(view, R.id.list_install, "field 'listInstall'");
  }

  /**
   * Only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.listInstall = null;
  }
}
