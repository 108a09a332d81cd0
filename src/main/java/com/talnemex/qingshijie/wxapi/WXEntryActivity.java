/*
 * Receives WeChat SDK callbacks for login authorization and sharing, shows a toast for each
 * outcome, and closes itself. onCreate and onNewIntent both pass the launching intent to the
 * IWXAPI instance, which calls back into onReq or onResp on this activity. For a successful
 * authorization, onResp passes the returned code to getOpenId. getOpenId exchanges the code at the
 * WeChat OAuth access_token endpoint through NoHttpUtil. On an HTTP 200 reply it posts the openid
 * on the default EventBus inside an EventMsg with code 1024, which is how receivers identify the
 * result.
 */
package com.talnemex.qingshijie.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent dispatches the intent to onReq or onResp of the handler passed, here this
        // activity.
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery, since the activity can
        // receive a new WeChat callback without being recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are only logged, not acted on.
        MLog.e("ddd ---------" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A SendAuth.Resp marks a login result; any other response type is treated as a share
        // result.
        if (baseResp instanceof SendAuth.Resp) {//登陆
            final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("授权被拒绝");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("您取消了授权");
                    break;
                // resp.code is the authorization code that getOpenId exchanges for the openid.
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    getOpenId(resp.code);
                    break;
                default:
                    ToastUtils.showShort("授权失败");
                    break;
            }
        } else {//分享
            // Share outcomes other than success and cancellation fall through to the default
            // branch and show no toast.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showShort("分享成功");
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("分享取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                default:
                    break;

            }
        }
        // The activity finishes for every response type and result, right after dispatching it.
        finish();
    }

    /**
     * Builds a GET request whose query carries the app id, app secret, the code from onResp and
     * grant_type=authorization_code, then sends it through NoHttpUtil with what set to 0.
     */
    private void getOpenId(String mCode) {
        Request<String> mVideoUrlTaoBaoRequest = NoHttp.createStringRequest("https://api.weixin.qq.com/sns/oauth2/access_token" +
                "?appid=" + "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + mCode +
                "&grant_type=authorization_code" +
                "", RequestMethod.GET);
        NoHttpUtil.getInstance(this).sendRequest(0, mVideoUrlTaoBaoRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("dddd getOpenId onSucceed=========== " + response.responseCode());
                // Only an HTTP 200 reply is parsed; any other status is logged above and otherwise
                // ignored.
                if (response.responseCode() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        if (jsonObject != null) {
                            // getString throws JSONException when the openid key is absent, as in
                            // an error body, which leads to the failure toast in the catch block.
                            String openId = (String) jsonObject.getString("openid").toString().trim();
                            // Receivers match on 1024 and read the openid from the message
                            // parameter.
                            EventMsg eventMsg = new EventMsg(1024);
                            eventMsg.setmPara(openId);
                            EventBus.getDefault().post(eventMsg);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("授权失败");
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Request failures show the same authorization failed toast as a reply without an
                // openid.
                ToastUtils.showShort("授权失败");

            }
        }, false);
    }

}
