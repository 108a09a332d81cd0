/*
 * Base activity that releases view bindings, the EventBus subscription and pending requests on
 * destroy, and closes the screen on the toolbar's Up button.
 */
package com.talnemex.qingshijie.base.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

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
        // super.onDestroy runs last, so the cleanup above still sees a live activity.
        super.onDestroy();
    }

    /**
     * 标题栏的返回键关闭页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
