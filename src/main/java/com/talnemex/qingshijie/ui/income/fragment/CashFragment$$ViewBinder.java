/*
 * Binds the balance text view and attaches click listeners to the withdraw and cash-detail views,
 * which call toWithdraw and toBillCash on the target. ButterKnife's DebouncingOnClickListener
 * drops rapid repeat clicks.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class CashFragment$$ViewBinder<T extends CashFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing balance_tv id makes ButterKnife raise an error naming this field when binding.
        target.mBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_tv, "field 'mBalance'"), R.id.balance_tv, "field 'mBalance'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.withdraw, "method 'toWithdraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toWithdraw();
            }
        });
        // The same local view variable is reused. Each listener is attached before the variable is
        // reassigned, so each view keeps its own handler.
        view = (View) finder.findRequiredView(source, R.id.cash_detail, "method 'toBillCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBillCash();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only mBalance is cleared. The click listeners stay attached to their views.
        target.mBalance = null;
    }
}
