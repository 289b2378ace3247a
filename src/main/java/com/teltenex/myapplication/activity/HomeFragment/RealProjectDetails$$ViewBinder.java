/*
 * Wires the details screen's sixteen view fields to views in its layout by resource id and sets
 * them all back to null on unbind. The screen binds right after setContentView and unbinds in
 * onDestroy, and its network callbacks check the loading field for null to know the views are
 * gone.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

/**
 * The generic bound lets one binder serve RealProjectDetails and any subclass of it.
 */
public class RealProjectDetails$$ViewBinder<T extends RealProjectDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id, then cast to the field's declared type; the quoted text names
    // the field in the error raised if the id is missing from the layout or the view has a
    // different type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'text'");
    target.text = finder.castView(view, R.id.tv_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_capacity, "field 'capaCity'");
    target.capaCity = finder.castView(view, R.id.tv_capacity, "field 'capaCity'");
    view = finder.findRequiredView(source, R.id.tv_usetime, "field 'useTime'");
    target.useTime = finder.castView(view, R.id.tv_usetime, "field 'useTime'");
    view = finder.findRequiredView(source, R.id.tv_ype, "field 'ype'");
    target.ype = finder.castView(view, R.id.tv_ype, "field 'ype'");
    view = finder.findRequiredView(source, R.id.tv_yearEarnings, "field 'yearEarnings'");
    target.yearEarnings = finder.castView(view, R.id.tv_yearEarnings, "field 'yearEarnings'");
    view = finder.findRequiredView(source, R.id.tv_usertypestring, "field 'usertypestring'");
    target.usertypestring = finder.castView(view, R.id.tv_usertypestring, "field 'usertypestring'");
    view = finder.findRequiredView(source, R.id.tv_surftypestring, "field 'surfTypeString'");
    target.surfTypeString = finder.castView(view, R.id.tv_surftypestring, "field 'surfTypeString'");
    // The pager and the pageNum text work as a pair: the screen fills the pager with images and
    // writes the current position into pageNum.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pageNum, "field 'pageNum'");
    target.pageNum = finder.castView(view, R.id.pageNum, "field 'pageNum'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
    // sc_xiala is the scroll container the screen keeps hidden until the details arrive.
    view = finder.findRequiredView(source, R.id.sc_xiala, "field 'sc_xiala'");
    target.sc_xiala = finder.castView(view, R.id.sc_xiala, "field 'sc_xiala'");
    view = finder.findRequiredView(source, R.id.itemsContent, "field 'itemsContent'");
    target.itemsContent = finder.castView(view, R.id.itemsContent, "field 'itemsContent'");
    view = finder.findRequiredView(source, R.id.tv_housepestring, "field 'tv_housepestring'");
    target.tv_housepestring = finder.castView(view, R.id.tv_housepestring, "field 'tv_housepestring'");
  }

  /**
   * Clears every field bound above, so the target holds no reference to its views afterwards; the
   * order matches bind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.text = null;
    target.address = null;
    target.capaCity = null;
    target.useTime = null;
    target.ype = null;
    target.yearEarnings = null;
    target.usertypestring = null;
    target.surfTypeString = null;
    target.mPager = null;
    target.pageNum = null;
    target.loading = null;
    target.sc_xiala = null;
    target.itemsContent = null;
    target.tv_housepestring = null;
  }
}
