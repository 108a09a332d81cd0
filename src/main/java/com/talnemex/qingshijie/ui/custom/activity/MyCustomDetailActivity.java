/*
 * Shows one user's membership details. The user id comes from the launching Intent, a POST to
 * getUserById fetches that user when a session exists, and initUI fills the title, status,
 * nickname, phone, email and avatar from the parsed TUser. The same fetch runs again when the
 * user-info event with message 1001 arrives. Views are bound by ButterKnife in onCreate, so
 * setContentView and bind must come before initToolBar and any fetch.
 */
package com.talnemex.qingshijie.ui.custom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyCircleImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class MyCustomDetailActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.user_status)
    TextView mStatus;
    @Bind(R.id.head_img)
    MyCircleImageView mHeadImg;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.email_tv)
    TextView mEmail;

    /**
     * User id read from the "id" extra. It stays null when the Intent has no such extra, and is
     * sent as it is with every fetch.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache is read just below and in onUserInfoUpdated, so it is assigned before
        // anything else uses it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.my_custom_detail_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            mUserId = intent.getStringExtra("id");
        }
        initToolBar();
        // Without a logged-in session no request is sent, and the fields keep what the layout
        // shows.
        if (mUserCache.isLogined()) {
            getUserById(mUserId,mUserCache.getmUserSession().getToken());
        }

    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        //设置标题
        mToolbar.setTitle("");
        // The centred title stays blank until initUI sets it from the user level.
        mTitle.setText("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

    }

    /**
     * Refetches the user only for message 1001 and only while logged in; any other event is
     * ignored.
     */
    @Override
    public void onUserInfoUpdated(EventMsg event) {
        if (event.getMsg() == 1001) {
            if (mUserCache.isLogined()) {
                getUserById(mUserId,mUserCache.getmUserSession().getToken());
            }
        }

    }

    /**
     * Maps user_level to title and status text. Levels 1 to 5 each pick a label, and any other
     * level, such as 0, leaves both as they were, so the title stays blank from initToolBar.
     */
    private void initUI(TUser user){
        switch (user.getUser_level()){
            case 1:
                mTitle.setText("我的普通会员");
                mStatus.setText("普通会员");
                break;
            case 2:
                mTitle.setText("我的白银会员");
                mStatus.setText("白银会员");
                break;
            case 3:
                mTitle.setText("我的黄金会员");
                mStatus.setText("黄金会员");
                break;
            case 4:
                mTitle.setText("我的铂金会员");
                mStatus.setText("铂金会员");
                break;
            case 5:
                mTitle.setText("我的钻石会员");
                mStatus.setText("钻石会员");
                break;
        }
        mNickName.setText(user.getNick_name());
        mPhone.setText(user.getUser_phone());

        mEmail.setText(user.getE_mail());

        // The avatar is cropped to fill and shows the touxiang image while loading, and both the
        // source and the resized image are cached on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.touxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        String url = user.getHead_img();
        // A null or blank path starts no load, so the avatar keeps whatever it already shows.
        if (url != null && !"".equals(url.trim())){
            // Only paths starting with "http:" or "https:" load as given. Any other path is appended to
            // SERVER_IMG_URL; for example, "u/1.jpg" loads SERVER_IMG_URL + "u/1.jpg".
            if (url.startsWith("http:") || url.startsWith("https:")){
                Glide.with(this).load(url).apply(options).into(mHeadImg);
            }else {
                Glide.with(this).load(UrlConstant.SERVER_IMG_URL+url).apply(options).into(mHeadImg);
            }
        }
    }

    /**
     * Posts id, client_type and token to getUserById and handles the answer in the listener below.
     * Only an HTTP 200 whose body parses to a ResultJson is acted on.
     */
    private void getUserById(String id, String token) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getUserById.htm", RequestMethod.POST);
        mRequest.add("id", id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);

        NoHttpUtil.getInstance(this)
                .sendRequest(0, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {

                        // The answer can arrive after the activity has started finishing;
                        // returning here avoids updating views or launching another screen from a
                        // closing one.
                        if (isFinishing()) {
                            return;
                        }
                        MLog.e("ddd getUserById onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (json != null) {
                                // Code -201 opens LoginActivity, -200 shows the server's message,
                                // and any other code does nothing.
                                switch (json.getCode()) {
                                    case 200:
                                        // data is serialized back to JSON text and parsed again as
                                        // TUser, which turns whatever structure Gson gave it into
                                        // the typed model.
                                        TUser user = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(json.getData()), TUser.class);
                                        initUI(user);
                                        break;
                                    case -201:
                                        Intent mIntent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case -200:
                                        ToastUtils.showShort(json.getMsg());
                                        break;
                                }

                            }
                        }
                    }

                    // A failed request is only logged, and the screen stays as it was.
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());

                    }
                }, true);

    }
}
