/*
 * Connects MineFragment's view fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each id in source through the Finder, casts the view to the field's
 * type where a field is bound, and stores it on the target. For clickable ids it attaches a
 * DebouncingOnClickListener that forwards to the matching fragment method. unbind later clears the
 * fourteen stored view fields, so bind must have run on an inflated layout before the fragment
 * reads them.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

/**
 * The type bound T is MineFragment or a subclass, so every target.mX field and handler method used
 * below resolves against that class's package-private members.
 */
public class MineFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order and stops at the first failure, so a layout missing any
   * listed id leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after each step it only matters until the next findRequiredView
    // call overwrites it.
    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_view, "field 'mTopBg'");
    // castView checks the view against the field's declared type and raises an error naming the
    // field on a mismatch instead of a bare ClassCastException.
    target.mTopBg = finder.castView(view, R.id.top_view, "field 'mTopBg'");
    view = finder.findRequiredView(source, R.id.my_bg, "field 'myBg'");
    target.myBg = finder.castView(view, R.id.my_bg, "field 'myBg'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.dyr_img, "field 'mDyrImg'");
    target.mDyrImg = finder.castView(view, R.id.dyr_img, "field 'mDyrImg'");
    view = finder.findRequiredView(source, R.id.daiyanren, "field 'mDaiyanren'");
    target.mDaiyanren = finder.castView(view, R.id.daiyanren, "field 'mDaiyanren'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'mUseInfo'");
    target.mUseInfo = finder.castView(view, R.id.user_info, "field 'mUseInfo'");
    view = finder.findRequiredView(source, R.id.to_login, "field 'mToLogin'");
    target.mToLogin = finder.castView(view, R.id.to_login, "field 'mToLogin'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'mRecommend'");
    target.mRecommend = finder.castView(view, R.id.recommend, "field 'mRecommend'");
    // The description names both a field and a method because this one view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.up_daiyanren, "field 'mUpdyr' and method 'toMySpokesman'");
    // No castView here because mUpdyr is declared as a plain View, so any view type with this id
    // fits.
    target.mUpdyr = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // handled, so a fast double tap reaches toMySpokesman only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMySpokesman();
      }
    });
    view = finder.findRequiredView(source, R.id.youhui_tip, "field 'mYouhuiTip'");
    target.mYouhuiTip = finder.castView(view, R.id.youhui_tip, "field 'mYouhuiTip'");
    // Like up_daiyanren, this id both fills a field and gets a click listener, but here the field
    // needs a cast to RoundTextView.
    view = finder.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'logout'");
    target.mLogout = finder.castView(view, R.id.logout, "field 'mLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_tip, "field 'msgTip'");
    target.msgTip = finder.castView(view, R.id.msg_tip, "field 'msgTip'");
    // From here on, ids only receive a click listener and are not stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.sys_setting, "method 'toSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.msg, "method 'tomsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tomsg();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_item, "method 'toPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonal();
      }
    });
    view = finder.findRequiredView(source, R.id.my_code, "method 'yaoqingma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yaoqingma();
      }
    });
    view = finder.findRequiredView(source, R.id.all_order, "method 'toAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAllOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.wait_pay, "method 'toWaitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWaitPay();
      }
    });
    view = finder.findRequiredView(source, R.id.wait_receive, "method 'toWaitReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWaitReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.complete, "method 'toComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.shouhou, "method 'toshouhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toshouhou();
      }
    });
    view = finder.findRequiredView(source, R.id.my_daiyanren, "method 'toMyDaiyanren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyDaiyanren();
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet, "method 'toMyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.my_collect, "method 'toCollected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollected();
      }
    });
    view = finder.findRequiredView(source, R.id.youhuiquan, "method 'toyouhuiquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toyouhuiquan();
      }
    });
    view = finder.findRequiredView(source, R.id.address_manager, "method 'toAddressManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddressManager();
      }
    });
    view = finder.findRequiredView(source, R.id.account_with_safe, "method 'toAccountWithSafe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountWithSafe();
      }
    });
    view = finder.findRequiredView(source, R.id.kefu, "method 'toHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHelp();
      }
    });
  }

  /**
   * Nulls only the fields set in bind; listeners attached to views are left in place and still
   * reference target until those views are gone.
   */
  @Override
  public void unbind(T target) {
    target.mTopBg = null;
    target.myBg = null;
    target.mHeadImg = null;
    target.mNickName = null;
    target.mPhone = null;
    target.mDyrImg = null;
    target.mDaiyanren = null;
    target.mUseInfo = null;
    target.mToLogin = null;
    target.mRecommend = null;
    target.mUpdyr = null;
    target.mYouhuiTip = null;
    target.mLogout = null;
    target.msgTip = null;
  }
}
