/*
 * Second step of leaving membership: the user must tick a checkbox before the confirm button is
 * enabled. Confirming starts ExitVipActivity and passes on the payment password received in "pwd".
 * vipExit builds a POST to exitVip.htm with the user id, token, payment password and card id. It
 * shows the server's message when the code is -200.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class ExitVip2Activity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.checked)
    CheckBox mCheckBox;
    @Bind(R.id.confirm_exit)
    RoundTextView mSubmit;


    /**
     * Null when the "pwd" extra is absent; it is passed on unchanged.
     */
    private String payPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.exit_vip_second_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivityExitStep(this);

        //得到支付密码
        Intent intent = getIntent();
        if (intent != null) {
            payPwd = intent.getStringExtra("pwd");
        }

        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("退出会员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // Starts disabled to match the unticked checkbox.
        mSubmit.setEnabled(false);
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The enabled state follows the checkbox exactly. Ticked means enabled with the theme
            // hint colour; unticked means disabled with a white background.
            mSubmit.setEnabled(isChecked);
            if(isChecked){
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
            }else{
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
    }

    @OnClick(R.id.confirm_exit)
    void toSecond(){

        // Ignores a tap that noDoubleClick reports as a repeat.
        if(!LecoUtil.noDoubleClick()){
            return;
        }
        Intent intent = new Intent(getBaseContext(), ExitVipActivity.class);
        // The password is not checked again here; the previous step has already compared it.
        intent.putExtra("pwd", payPwd);
        startActivity(intent);
    }

    /**
     * 退出会员
     * @param userid 用户id
     * @param token token
     * @param pwd 支付密码
     * @param card_id 会员卡ID
     */
    private void vipExit(int userid, String token, String pwd, int card_id){

        // A POST form request. client_type is always "android"; the other four values come from
        // the parameters.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/exitVip.htm", RequestMethod.POST);

        // The int parameters userid and card_id are added directly as form values.
        request.add("user_id", userid);//用户ID
        request.add("client_type", "android");
        request.add("token", token);//token
        request.add("payPwd", pwd);// 支付密码
        request.add("card_id", card_id);//会员卡ID

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd vipExit onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The body is parsed only for HTTP 200. Other statuses end here silently.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:

                            break;
                        // A -200 code shows the server's message as a toast, and the screen stays
                        // open.
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        default:
                            break;
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure is only logged. The user sees no message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }
}
