/*
 * Connects an OrderDetailWaitReceiveActivity to its inflated layout. bind looks up eleven views by
 * resource id and casts each into the matching target field. It also attaches click listeners to
 * the two handle buttons, which call toHandle1 and toHandle2. unbind clears the view fields again.
 * bind must run after the layout exists, because every lookup is required.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class OrderDetailWaitReceiveActivity$$ViewBinder<T extends OrderDetailWaitReceiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks one of these ids, binding stops with
   * an error naming the field or method from the quoted description. castView then assigns the
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.youhui_list, "field 'mYouhuiList'");
    target.mYouhuiList = finder.castView(view, R.id.youhui_list, "field 'mYouhuiList'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.handle_1, "method 'toHandle1'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself after
    // the current one, so a fast double tap calls toHandle1 once. The same holds for toHandle2
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHandle1();
      }
    });
    view = finder.findRequiredView(source, R.id.handle_2, "method 'toHandle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHandle2();
      }
    });
  }

  /**
   * Only the eleven view fields are reset to null here; the click listeners set on handle_1 and
   * handle_2 stay on those views.
   */
  @Override public void unbind(T target) {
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
  }
}
