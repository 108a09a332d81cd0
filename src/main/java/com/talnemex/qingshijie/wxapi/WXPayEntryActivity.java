/*
 * Receives WeChat payment results, shows a toast for the outcome, and broadcasts it on the default
 * EventBus as EventMsg codes before closing. Intents reach onResp the same way as in the login
 * entry activity: onCreate and onNewIntent both hand them to the IWXAPI instance, which calls back
 * this handler.
 */
package com.talnemex.qingshijie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when the activity is reused for a later payment callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        MLog.e("ddd baseResp = " + resp.errCode + "  " + resp.errStr);
        // The case labels are the raw WeChat result codes 0, -2, -4 and -5, the values
        // BaseResp.ErrCode names ERR_OK, ERR_USER_CANCEL, ERR_AUTH_DENIED and ERR_UNSUPPORT.
        switch (resp.errCode) {
            case 0:
                ToastUtils.showShort("支付成功");
                // Success posts three separate event codes and then calls finishStep on the
                // application instance, while every other outcome posts only 1023, so receivers
                // can tell success from failure by code alone.
                EventBus.getDefault().post(new EventMsg(1028));
                EventBus.getDefault().post(new EventMsg(1022));
                EventBus.getDefault().post(new EventMsg(1016));
                APP.getInstance().finishStep();
                break;
            case -2:
                ToastUtils.showShort("支付取消");
                EventBus.getDefault().post(new EventMsg(1023));
                break;
            case -4:
                ToastUtils.showShort("支付被拒绝");
                EventBus.getDefault().post(new EventMsg(1023));
                break;
            case -5:
                ToastUtils.showShort("不支持错误");
                EventBus.getDefault().post(new EventMsg(1023));
                break;
            default:
                ToastUtils.showShort("未知错误");
                EventBus.getDefault().post(new EventMsg(1023));
                break;
        }
        // finish runs after every result, including unknown codes.
        finish();
    }
}
