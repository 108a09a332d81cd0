/*
 * Binds each of the activity's eleven annotated view fields to the view with the matching resource
 * id in the given source, and sets the same fields back to null on unbind.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class MyContractActivity$$ViewBinder<T extends MyContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description is what its error message names, so a layout without this id breaks binding at
    // once.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found View to the declared field type, here Toolbar; if the layout
    // element has another type, the failure reports the same field description.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.hetong_name, "field 'mHetongName'");
    target.mHetongName = finder.castView(view, R.id.hetong_name, "field 'mHetongName'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
    view = finder.findRequiredView(source, R.id.product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.hetong_muban, "field 'mHetongMuban'");
    // mHetongMuban is declared as a plain View, so the found view is assigned without a cast;
    // mHetong below works the same way.
    target.mHetongMuban = view;
    view = finder.findRequiredView(source, R.id.hetong_img, "field 'mHetongImg'");
    target.mHetongImg = finder.castView(view, R.id.hetong_img, "field 'mHetongImg'");
    view = finder.findRequiredView(source, R.id.hetong, "field 'mHetong'");
    target.mHetong = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so after unbinding the activity holds no references
    // to its views and any later access to them sees null.
    target.mToolbar = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mHetongName = null;
    target.mName = null;
    target.mIdCard = null;
    target.mProduct = null;
    target.mContent = null;
    target.mHetongMuban = null;
    target.mHetongImg = null;
    target.mHetong = null;
  }
}
