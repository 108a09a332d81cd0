/*
 * Shows the logged-in user's profile in editable fields and posts the edited profile back.
 * onCreate fetches the shared UserCache, binds the views and fills them from the cached user.
 * submit collects the fields and calls updateUsers, which resends every profile field, including
 * the ones this page does not edit. On success the cached user is updated and saved back, an event
 * is posted and the page closes with RESULT_OK. A logged-out user is sent to login instead.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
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
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the nickname, real name, sex and email that PersonalActivity shows. Sex 1 is male, 2
 * female.
 */
public class ModifyPersonalActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.nick_name_et)
    EditText mNickName;
    @Bind(R.id.real_name_et)
    EditText mName;
    @Bind(R.id.sex_male)
    RadioButton mMale;
    @Bind(R.id.sex_female)
    RadioButton mFemale;
    @Bind(R.id.email_et)
    EditText mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache must be set before initUI and submit read it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_modify_personal);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("修改资料");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // When logged out, every field stays empty, and submit then opens login instead of
        // sending.
        if (mUserCache.isLogined()) {
            TUser user = mUserCache.getmUserSession().getUser();
            mNickName.setText(user.getNick_name());
            mName.setText(user.getName());
            mEmail.setText(user.getE_mail());
            // A null sex leaves both buttons unchecked. So does any value other than 1 or 2, since
            // each check compares against a single number.
            if (user.getSex() != null) {
                mMale.setChecked(user.getSex() == 1);
                mFemale.setChecked(user.getSex() == 2);
            }
        }
    }

    @OnClick(R.id.submit_btn)
    void submit() {
        if (LecoUtil.noDoubleClick()) {
            LecoUtil.hideInput(getBaseContext(), mTitle);
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                TUser user = userSession.getUser();
                // Sex is picked in order: male checked gives 1, otherwise female checked gives 2,
                // otherwise the cached value is kept, which may be null.
                Integer sex = mMale.isChecked() ? Integer.valueOf(1) : mFemale.isChecked() ? Integer.valueOf(2) : user.getSex();
                // Head image, birthday and id card are taken unchanged from the cached user, so
                // the request resends them as they were.
                updateUsers(user.getId(), userSession.getToken(), user.getHead_img(), mNickName.getText().toString(),
                        mName.getText().toString(), sex, user.getBirthday(), user.getId_card(), mEmail.getText().toString());
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Empty body: nothing on this page changes when it is called.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            LecoUtil.hideInput(getBaseContext(), mTitle);
        }
        // The base activity closes the page on the back arrow.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the whole profile, as PersonalActivity does. On success the cached user takes the new
     * values and 1001 makes PersonalActivity redraw.
     */
    private void updateUsers(int id, String token, String head_img, final String nick_name, final String name, final Integer sex, String birthday, String id_card, final String email) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.updateUsers, RequestMethod.POST);
        mRequest.add("id", id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("head_img", head_img);
        mRequest.add("nick_name", nick_name);
        mRequest.add("name", name);
        // A null sex goes out as 0, so with neither button checked and no cached sex the server
        // receives 0.
        mRequest.add("sex", sex == null ? 0 : sex.intValue());
        mRequest.add("birthday", birthday);
        mRequest.add("id_card", id_card);
        mRequest.add("e_mail", email);
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply can arrive after the page has closed; in that case it is dropped.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd updateUsers onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson mResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (mResult.getCode()) {
                        case 200:
                            ToastUtils.showShort("修改成功");
                            // Changes the cached user object in place with the values just sent,
                            // then setUserSession stores the session again so that other readers
                            // of the cache see the new data.
                            MobileUserSession userSession = mUserCache.getmUserSession();
                            TUser user = userSession.getUser();
                            user.setNick_name(nick_name);
                            user.setName(name);
                            user.setSex(sex);
                            user.setE_mail(email);
                            mUserCache.setUserSession(userSession);
                            // MyCollectedActivity also reloads its list when it receives 1001.
                            EventBus.getDefault().post(new EventMsg(1001));
                            // RESULT_OK tells a caller that started this page for a result that
                            // the profile changed.
                            setResult(RESULT_OK);
                            finish();
                            break;
                        // -201 opens login and keeps this page open with the edits still in place.
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                        // -200 and -300 show the server's message; other codes and non-200 HTTP
                        // statuses do nothing visible.
                        case -200:
                        case -300:
                            ToastUtils.showShort(mResult.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure is only logged; the page stays open so the user can submit again.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
