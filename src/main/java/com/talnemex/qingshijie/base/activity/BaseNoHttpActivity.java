package com.talnemex.qingshijie.base.activity;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <br> ClassName:   BaseNoHttpActivity
 * <br> Description: 页面销毁时解绑 ButterKnife、注销 EventBus 并取消网络请求
 */
public class BaseNoHttpActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        NoHttpUtil.getInstance().cancelRequest();
        super.onDestroy();
    }
}
