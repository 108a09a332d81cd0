/*
 * Shows the logged-in user's integral total from UserCache and opens MyBillActivity when the
 * detail row is tapped. The number is written by initUI when the view is created and again on
 * EventBus messages 1001 and 1020. Nothing is fetched here; the value comes only from what
 * UserCache holds at those moments.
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
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.integral_tv)
    TextView mIntegral;

    public IntegralFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initUI, which reads the cache.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.integral_fm_layout, container, false);
        ButterKnife.bind(this, view);
        // Registration comes before the first initUI, so update messages posted from then on also
        // refresh the text.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg eventMsg) {
        // Both 1001 and 1020 re-read the cache. Other message numbers are ignored.
        switch (eventMsg.getMsg()) {
            case 1001:
            case 1020:
                initUI();
                break;
        }
    }

    private void initUI() {
        // If the user is logged out or no income data is cached, the text is left as it was rather
        // than cleared.
        if (mUserCache.isLogined() && mUserCache.getmUserIncomeVo() != null)
            mIntegral.setText(mUserCache.getmUserIncomeVo().getIntegral() + "");

    }

    @OnClick(R.id.integral_detail)
    void toBillIntegral() {
        // The tap only opens the screen when LecoUtil.noDoubleClick returns true, on top of the
        // debouncing in the binder.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getActivity(), MyBillActivity.class);
            // MyBillActivity receives "index" with the value 1.
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }
}
