/*
 * Binds the order-detail activity's views to its fields and releases them again. bind looks up
 * each view by id in source, casts it to the field's type and assigns it to the target. unbind
 * clears the same twelve fields so the activity no longer holds its views. bind must run after the
 * layout is set, and unbind pairs with it.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderDetailWaitSendActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitSendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings such as "field 'mToolbar'" only appear in the library's error messages
   * when a view is missing or has the wrong type. Because of this, a layout that lacks any of
   * these ids fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each field is then written directly, so the activity's
    // fields must not be private.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (TextView) finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.address_tv, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.youhui_list, "field 'mYouhuiList'");
    target.mYouhuiList = (RecyclerView) finder.castView(view, R.id.youhui_list, "field 'mYouhuiList'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = (TextView) finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = (TextView) finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
    target.mPayPrice = (TextView) finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatus'");
    target.mStatus = (TextView) finder.castView(view, R.id.status_tv, "field 'mStatus'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. A field added to bind
   * must also be added here, or the view it holds stays referenced.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mRecyclerView = null;
    target.mYouhuiList = null;
    target.mTotalPrice = null;
    target.mYunfei = null;
    target.mPayPrice = null;
    target.mContent = null;
    target.mStatus = null;
  }
}
