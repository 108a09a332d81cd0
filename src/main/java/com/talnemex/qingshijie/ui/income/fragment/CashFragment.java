/*
 * Displays the user's balance from the cached income data and offers buttons for withdrawal and
 * the bill list. The balance is filled in when the view is created and again on EventBus messages
 * 1001 and 1020. No network request is made here; the value comes only from UserCache.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.ui.income.activity.MyBillActivity;
import com.talnemex.qingshijie.ui.income.activity.WithdrawDepositActivity;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {
    @Bind(R.id.balance_tv)
    TextView mBalance;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initUI reads mUserCache, so it is assigned before initUI runs.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.cash_fm_layout, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        switch (msg.getMsg()) {
            case 1001:
            case 1020:
                initUI();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing changes when the user is not logged in or no income data is cached, so the previous
     * text remains. Appending "" turns the formatted result into a String for setText.
     */
    private void initUI() {
        if (mUserCache.isLogined()) {
            if (mUserCache.getmUserIncomeVo() != null) {
                mBalance.setText(LecoUtil.formatDouble2decimals(mUserCache.getmUserIncomeVo().getMoney()) + "");
            }
        }
    }

    @OnClick(R.id.withdraw)
    void toWithdraw() {
        // The screen opens only when LecoUtil.noDoubleClick() returns true. This check is in
        // addition to the binder's debouncing listener.
        if (LecoUtil.noDoubleClick()) {
            Intent intent2 = new Intent(getActivity(), WithdrawDepositActivity.class);
            startActivity(intent2);
        }
    }

    @OnClick(R.id.cash_detail)
    void toBillCash() {
        // Uses the same noDoubleClick gate, then opens the bill screen with the extra "index" set
        // to 0.
        if (LecoUtil.noDoubleClick()) {
            Intent intent1 = new Intent(getActivity(), MyBillActivity.class);
            intent1.putExtra("index", 0);
            startActivity(intent1);
        }
    }
}
