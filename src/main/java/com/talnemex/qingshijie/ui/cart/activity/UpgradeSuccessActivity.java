/*
 * Shows a membership upgrade result for the level passed in the launching intent. onCreate sets
 * the user cache and layout and finishes at once on a negative level. Otherwise it binds views,
 * registers a step with the APP instance, and builds the UI either directly when logged in or,
 * behind a progress dialog, after a login callback. initUi sets up the toolbar and maps levels 1
 * to 5 to a label and badge. goHome and the back key both call APP.finishStep, and the privileges
 * button fetches help entry 6 and opens it in WebViewActivity.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.mndialoglibrary.MProgressDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class UpgradeSuccessActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.huiyuan_img)
    ImageView mHuiyuan;
    @Bind(R.id.user_level_label)
    TextView mUserLevelLabel;

    /**
     * Stays null if getIntent returns null, and the toString in the log line then throws, so a
     * launching intent is required.
     */
    private Integer mUpgradeLevel = null;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // mUserCache comes from UserInfoBasedActvity and is set before anything else reads it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.upgrade_success_layout);
        Intent intent = getIntent();
        if(intent != null){
            // A missing level extra yields -1, which the next check treats as invalid.
            mUpgradeLevel = intent.getIntExtra("level", -1);
        }
        MLog.e("UpgradeSuccessActivity : " + mUpgradeLevel.toString());
        // Any negative level finishes and returns before ButterKnife.bind, so no view is bound or
        // touched.
        if(mUpgradeLevel < 0){
            finish();
            return;
        }

        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);

        MLog.e("UpgradeSuccessActivity .isLogined = " + mUserCache.isLogined());
        if(mUserCache.isLogined()){
            // The session returned here is discarded.
            mUserCache.getmUserSession();
            initUi();
        }else{
            final MProgressDialog progressDialog = new MProgressDialog(this);
            progressDialog.show();
            mUserCache.login(new UserCache.LoginCallback() {
                @Override
                public void onLoginCompleted(String s, boolean success) {
                    initUi();
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onBackPressed(){
        // Default back handling runs first, then goHome calls finishStep.
        super.onBackPressed();
        goHome();
    }

    private void initUi(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("升级会员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

        // Unboxes the level. For example, 3 sets the 黄金会员 label and the huiyuan_33 badge. Any
        // value outside 1 to 5 (0, or above 5) leaves both as the layout defines them.
        switch (mUpgradeLevel){
            case 1:
                mUserLevelLabel.setText("普通会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_11);
                break;
            case 2:
                mUserLevelLabel.setText("白银会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_22);
                break;
            case 3:
                mUserLevelLabel.setText("黄金会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_33);
                break;
            case 4:
                mUserLevelLabel.setText("铂金会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_44);
                break;
            case 5:
                mHuiyuan.setImageResource(R.mipmap.huiyuan_55);
                mUserLevelLabel.setText("钻石会员");
                break;
        }
    }

    /**
     * User-info update events are ignored on this screen.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }


    @OnClick(R.id.go_home)
    void goHome(){
        APP.getInstance().finishStep();
    }

    @OnClick(R.id.go_privleges)
    void goPrivleges(){
        if(!LecoUtil.noDoubleClick()) return;
        // Help entry id "6" is the one fetched for the privileges page.
        getHelpInfo("6");
    }

    private void getHelpInfo(final String type) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/getHelpInfo.htm", RequestMethod.POST);
        request.add("id", type);
        // The request runs with what 2, and the response arrives through the listener below.
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 is parsed; other statuses do nothing beyond the log above.
                if (response.responseCode() == 200) {
                    ResultJson jsonResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (jsonResult != null) {
                        switch (jsonResult.getCode()) {
                            case 200:
                                // Round-trips getData through Gson to turn the generic data object
                                // into a THelp.
                                THelp help = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(jsonResult.getData()), THelp.class);
                                // The check always passes for calls from goPrivleges, the only
                                // caller shown, which passes "6".
                                if (type.equals("6")) {
                                    Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                                    intent.putExtra("title", help.getTitle());
                                    intent.putExtra("url", help.getHtml());
                                    startActivity(intent);
                                }
                                break;
                            // -201 sends the user to LoginActivity, -200 and -300 show the server
                            // message in a toast, and any other code is ignored.
                            case -201:
                                //到登录
                                Intent i = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(i);
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(jsonResult.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are only logged; the user sees no message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
