/*
 * Base fragment whose view teardown unbinds ButterKnife, unregisters this fragment from the
 * default EventBus and cancels pending requests on the activity's NoHttpUtil before the superclass
 * runs.
 */
package com.talnemex.qingshijie.base.fragment;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <br> ClassName:   BaseNoHttpFragment
 * <br> Description: 视图销毁时解绑 ButterKnife、注销 EventBus 并取消网络请求
 */
public class BaseNoHttpFragment extends Fragment {

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        NoHttpUtil.getInstance(getActivity()).cancelRequest();
        super.onDestroyView();
    }
}
