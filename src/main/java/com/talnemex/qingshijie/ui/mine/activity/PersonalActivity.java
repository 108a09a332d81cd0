/*
 * Shows the logged-in user's profile (avatar, nickname, sex, email, masked id card and phone
 * account) read from UserCache, and lets the user change it. Taps on the profile rows open an edit
 * screen or an identity-binding screen. Tapping the avatar opens a picture picker, and the cropped
 * or compressed result is shown at once, uploaded as a file, and the returned path is then sent
 * with the user's other cached fields to a profile update endpoint, whose success calls
 * mUserCache.login(). An EventBus message with code 1001, handled on the main thread, re-reads the
 * cache and redraws the views.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TUploadImage;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyCircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.head_img)
    MyCircleImageView mHeadImg;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.sex_tv)
    TextView mSex;
    @Bind(R.id.email_tv)
    TextView mEmail;
    @Bind(R.id.id_card)
    TextView mIdCard;
    @Bind(R.id.account_tv)
    TextView mAccount;//账号

    /**
     * Request code used when starting ModifyPersonalActivity; onActivityResult has no case for it,
     * so that screen's result is not read here.
     */
    private int MODIFY_PERSONAL = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is fetched first because initUI, called a few lines later, reads the session
        // from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.personal_layout);
        // Binding fills the @Bind fields through the ViewBinder and must follow setContentView so
        // the ids can be found.
        ButterKnife.bind(this);

        initToolBar();
        // initUI needs the bound views, so it runs after binding; the EventBus registration after
        // it subscribes onUserInfoUpdated to later profile changes.
        initUI();
        //注册事件
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is emptied before setSupportActionBar so no default label
        // appears; the visible heading is the separate mTitle view.
        mToolbar.setTitle("");
        mTitle.setText("个人中心");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Only code 1001 causes a redraw; every other EventMsg is ignored by this screen.
        if (msg.getMsg() == 1001) {
            initUI();
        }
    }

    /**
     * Does nothing when no user is logged in, so the views keep their layout defaults. Each call
     * overwrites the text views from the current cached user, which is why it can be called again
     * after an update or a failed one.
     */
    private void initUI() {
        if (mUserCache.isLogined()) {
            MobileUserSession mUserSession = mUserCache.getmUserSession();
            TUser user = mUserSession.getUser();
            // The avatar is loaded only for a non-empty path; the inner check also rejects a path
            // of only spaces, such as "  ", which TextUtils.isEmpty lets through.
            if (!TextUtils.isEmpty(user.getHead_img())) {
                String path = mUserSession.getUser().getHead_img();
                if (path != null && !"".equals(path.trim())) {
                    // Center-crops into the circle view, shows the touxiang image while loading,
                    // and caches on disk.
                    RequestOptions mOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.touxiang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Paths starting with "http:" or "https:" are used as full URLs. Anything else
                    // is appended to SERVER_IMG_URL, so "a/b.jpg" becomes SERVER_IMG_URL + "a/b.jpg".
                    if (path.startsWith("http:") || path.startsWith("https:")) {
                        Glide.with(this)
                                .load(path)
                                .apply(mOptions)
                                .into(mHeadImg);
                    } else {
                        Glide.with(this)
                                .load(UrlConstant.SERVER_IMG_URL + path)
                                .apply(mOptions)
                                .into(mHeadImg);
                    }
                }
            }
            mNickName.setText(user.getNick_name());
            mEmail.setText(user.getE_mail());
            mAccount.setText(user.getUser_phone());
            //性别
            if (user.getSex() != null) {
                if (user.getSex() == 1) {
                    mSex.setText("男");
                } else {
                    mSex.setText("女");
                }
            }

            //身份证
            if (!TextUtils.isEmpty(user.getId_card())) {
                // A stored id card number is shown through LecoUtil.replaceStarIdentity; a null or
                // empty one shows 未绑定.
                mIdCard.setText(LecoUtil.replaceStarIdentity(user.getId_card()));
            } else {
                mIdCard.setText("未绑定");
            }
        }
    }

    @OnClick(R.id.head_img)
    void modifyHead() {
        // The picker opens only when LecoUtil.noDoubleClick() returns true. It crops to a 1:1
        // square of 200 by 200, compresses the result, and gets selectList as its preselection, so
        // the last picked image appears already chosen.
        if (LecoUtil.noDoubleClick()) {
            // 188: request code of the picture chooser
            PictureSelector.create(this)
                    .openGallery(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .cropWH(200, 200)
                    .compress(true)
                    .glideOverride(160, 160)
                    .isGif(true)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    }

    /**
     * 修改信息
     */
    @OnClick({R.id.nick_name_item, R.id.real_name_item, R.id.sex_item, R.id.email_item})
    void toModify() {
        // Starts the edit screen only when LecoUtil.noDoubleClick() returns true, with
        // MODIFY_PERSONAL as the request code.
        if (LecoUtil.noDoubleClick()) {
            Intent it = new Intent(getBaseContext(), ModifyPersonalActivity.class);
            startActivityForResult(it, MODIFY_PERSONAL);
        }
    }

    @OnClick(R.id.id_card_item)
    void bindIdCard() {
        // Because && stops early, noDoubleClick runs first; the identity screen opens only while
        // the cached user has no id card, so once one is bound the row does nothing.
        if (LecoUtil.noDoubleClick() && TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getId_card())) {
            Intent it = new Intent(getBaseContext(), BindIndentityActivity.class);
            startActivity(it);
        }
    }

    /**
     * Holds the last picker result; it is replaced on each successful pick and passed back to the
     * picker as its preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the avatar and selectList
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Same look as the avatar in initUI, so a newly picked image is displayed the
                    // same way as a stored one.
                    RequestOptions mOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.touxiang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Only the first picked item is used. A compressed item is shown and uploaded
                    // from its compressed path, otherwise from its cropped path. It appears on
                    // screen before the upload finishes; a failed profile update later puts the
                    // cached avatar back.
                    if (selectList.get(0).isCompressed()) {
                        Glide.with(PersonalActivity.this)
                                .load(selectList.get(0).getCompressPath())
                                .apply(mOptions)
                                .into(mHeadImg);
                        signleImageUpload(selectList.get(0).getCompressPath(), imgstr);
                    } else {
                        Glide.with(PersonalActivity.this)
                                .load(selectList.get(0).getCutPath())
                                .apply(mOptions)
                                .into(mHeadImg);
                        signleImageUpload(selectList.get(0).getCutPath(), imgstr);
                    }
                    break;
            }
        }
    }

    /**
     * Sent as jsonStr with every upload: client type user, category 1001, limit false, and a 200
     * by 200 size that matches the crop size set in modifyHead.
     */
    private String imgstr = "{\"clientType\": \"user\",\"category\": 1001,\"limit\": false,\"width\":200,\"height\": 200}";

    /**
     * Posts the image file together with str to the upload endpoint. On HTTP 200 the body is
     * parsed into ResultJson: code 200 passes the returned path to updateUsers, -201 opens the
     * login screen, and -200 or -300 shows the server message and closes this screen. Other codes
     * and other HTTP statuses do nothing.
     */
    private void signleImageUpload(String path, String str) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "signleImageUpload.htm", RequestMethod.POST);
        mRequest.add("file", new File(path));
        mRequest.add("jsonStr", str);
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Skips all handling when the activity is already closing.
                if (!isFinishing()) {
                    MLog.e("ddd" + " signleImageUpload onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson mResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (mResult != null) {
                            switch (mResult.getCode()) {
                                case 200:
                                    // getData() is turned back into JSON and parsed again as
                                    // TUploadImage to get a typed object holding the uploaded
                                    // path.
                                    TUploadImage data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mResult.getData()), TUploadImage.class);
                                    MobileUserSession mUserSession = mUserCache.getmUserSession();
                                    TUser user = mUserSession.getUser();
                                    // Every other field is taken unchanged from the cached user,
                                    // so only head_img differs from what is stored.
                                    updateUsers(user.getId(), mUserSession.getToken(), data.getPath(), user.getNick_name(), user.getName(), user.getSex(), user.getBirthday(), user.getId_card(), user.getE_mail());
                                    break;
                                case -201:
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case -200:
                                case -300:
                                    ToastUtils.showShort(mResult.getMsg());
                                    finish();
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // An upload failure is only logged; the newly picked image stays on screen.
                MLog.e("ddd" + " onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    /**
     * Posts the whole profile with the session token. On HTTP 200, code 200 shows 修改成功 and calls
     * mUserCache.login(), -201 opens the login screen, and -200 or -300 shows the server message
     * while this screen stays open. A network failure restores the avatar and redraws from the
     * cache.
     */
    private void updateUsers(int id, String token, String head_img, String nick_name, String name, Integer sex, String birthday, String id_card, String email) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateUsers.htm", RequestMethod.POST);
        mRequest.add("id", id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("head_img", head_img);
        mRequest.add("nick_name", nick_name);
        mRequest.add("name", name);
        // A null sex is sent as 0, so the parameter is always present; a sex of 1 is sent as 1.
        if (sex == null) {
            mRequest.add("sex", 0);
        } else {
            mRequest.add("sex", sex.intValue());
        }
        mRequest.add("birthday", birthday);
        mRequest.add("id_card", id_card);
        mRequest.add("e_mail", email);
        NoHttpUtil.getInstance(this).sendRequest(1, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (!isFinishing()) {
                    MLog.e("ddd" + " updateUsers onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson mResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        switch (mResult.getCode()) {
                            case 200:
                                ToastUtils.showShort("修改成功");
                                mUserCache.login();
                                break;
                            case -201:
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(mResult.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (!isFinishing()) {
                    ToastUtils.showShort("修改失败");
                    // The placeholder goes in first, then initUI reloads the cached avatar when
                    // one exists, so the picked image no longer shows after a failed update.
                    mHeadImg.setImageResource(R.mipmap.touxiang);
                    initUI();
                }
            }
        }, false);
    }
}
