/*
 * Binds the views of ShouhouDetailActivity's layout to its fields, wires the submit button's
 * click, and later clears those fields again. bind looks up each view by resource id in source,
 * casts it to the field's type and stores it on target. The text passed with each lookup names the
 * field, so a missing or mismatched view fails with a message naming it. unbind nulls the same
 * sixteen fields that bind set, so bind must run before any of them is read.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class ShouhouDetailActivity$$ViewBinder<T extends ShouhouDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup; each find is followed at once by the
    // cast that stores the result on target.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.back_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.back_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.reason, "field 'mReason'");
    target.mReason = finder.castView(view, R.id.reason, "field 'mReason'");
    view = finder.findRequiredView(source, R.id.back_no, "field 'mBackNo'");
    target.mBackNo = finder.castView(view, R.id.back_no, "field 'mBackNo'");
    // The submit view feeds both a field and a click handler, so its description names both, and
    // the listener is attached to the same view that was just cast.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'toSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a fast double tap calls toSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it; the click is forwarded to the
        // activity's package-visible toSubmit method.
        target.toSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.status_1, "field 'mStatus1'");
    target.mStatus1 = finder.castView(view, R.id.status_1, "field 'mStatus1'");
    view = finder.findRequiredView(source, R.id.status_2, "field 'mStatus2'");
    target.mStatus2 = finder.castView(view, R.id.status_2, "field 'mStatus2'");
    view = finder.findRequiredView(source, R.id.status_3, "field 'mStatus3'");
    target.mStatus3 = finder.castView(view, R.id.status_3, "field 'mStatus3'");
    view = finder.findRequiredView(source, R.id.status_4, "field 'mStatus4'");
    target.mStatus4 = finder.castView(view, R.id.status_4, "field 'mStatus4'");
    view = finder.findRequiredView(source, R.id.type1, "field 'mType1'");
    target.mType1 = finder.castView(view, R.id.type1, "field 'mType1'");
    view = finder.findRequiredView(source, R.id.type2, "field 'mType2'");
    target.mType2 = finder.castView(view, R.id.type2, "field 'mType2'");
    view = finder.findRequiredView(source, R.id.type3, "field 'mType3'");
    target.mType3 = finder.castView(view, R.id.type3, "field 'mType3'");
    view = finder.findRequiredView(source, R.id.type4, "field 'mType4'");
    target.mType4 = finder.castView(view, R.id.type4, "field 'mType4'");
  }

  @Override
  public void unbind(T target) {
    // Each field is set to null so the activity no longer holds its views once it is unbound; a
    // field read after this is null.
    target.mToolbar = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mContent = null;
    target.mAddress = null;
    target.mReason = null;
    target.mBackNo = null;
    target.mSubmit = null;
    target.mStatus1 = null;
    target.mStatus2 = null;
    target.mStatus3 = null;
    target.mStatus4 = null;
    target.mType1 = null;
    target.mType2 = null;
    target.mType3 = null;
    target.mType4 = null;
  }
}
