/*
 * Dialog that collects a real name and ID card number and sends them, together with the cached
 * user's other profile fields, to the server's user-update endpoint. The constructor starts a
 * help-text request, and its result fills the explanation view that the why button shows and
 * hides. onCreateView inflates the layout and binds the fields. submit validates the input, then
 * updateUsers posts the profile; on a success code it refreshes the cached login and closes the
 * dialog. Both network replies are handled in NoHttp listeners and reported to the user as toasts.
 */
package com.talnemex.qingshijie.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Description：绑定身份
 */
public class BindIdDialog extends BaseDialog<BindIdDialog> {

    /**
     * The three views are set by ButterKnife.bind in onCreateView and stay null until then.
     */
    @Bind(R.id.id_name)
    TextView mIdName;
    @Bind(R.id.id_card)
    TextView mIdCard;
    @Bind(R.id.why_content)
    TextView mWhyContent;
    /**
     * Set only when the help request returns code 200; otherwise it stays null.
     */
    THelp tHelp = null;
    private Activity mContext;
    protected UserCache mUserCache;

    public BindIdDialog(Activity context) {
        super(context);
        this.mContext = context;
        mUserCache = UserCache.getInstance(mContext);
        //这里进来加载绑定页面的说明提示
        getHelpInfo("3");

        // Touching outside the dialog closes it, and the entered values are not sent.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView() {
        // widthScale(0.8f) sizes the dialog to 80 % of the screen width before the view is built.
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.bind_identity_dialog_layout, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    @OnClick(R.id.id_why)
    void why() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next tap
        // shows the text.
        if (mWhyContent.getVisibility() == View.VISIBLE) {
            mWhyContent.setVisibility(View.GONE);
        } else {
            mWhyContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.id_submit)
    void submit() {
        // When LecoUtil.noDoubleClick() returns false, the tap is ignored with no message.
        if (LecoUtil.noDoubleClick()) {
            // The card number is upper-cased before the legality check and before sending, so a
            // trailing lowercase x is checked and sent as X; the emptiness checks below still read
            // the raw text.
            String idCard = mIdCard.getText().toString().toUpperCase();
            if (TextUtils.isEmpty(mIdName.getText().toString())) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(mIdCard.getText().toString())) {
                ToastUtils.showShort("请输入身份证号");
                return;
            }
            if (!LecoUtil.isLegalId(idCard)) {
                ToastUtils.showShort("身份证号不正确");
                return;
            }
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            TUser user = mobileUserSession.getUser();
            // A missing sex in the cached profile is sent as 1; otherwise the stored value goes
            // back unchanged, like the other cached fields, so only the name and card number
            // differ from the cache.
            if (user.getSex() == null) {
                updateUsers(user.getId(), mobileUserSession.getToken(), user.getHead_img(), user.getNick_name(), mIdName.getText().toString(), 1,
                        user.getBirthday(), idCard, user.getE_mail());
            } else {
                updateUsers(user.getId(), mobileUserSession.getToken(), user.getHead_img(), user.getNick_name(), mIdName.getText().toString(), user.getSex(),
                        user.getBirthday(), idCard, user.getE_mail());
            }
        }
    }

    /**
     * 更改用户
     */
    private void updateUsers(int user_id, String token, String head_img, String nick_name, String realName, int sex, String birthday, String idCard, String e_mail) {
        //联网请求
        Request<String> request = NoHttp.createStringRequest(
                UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateUsers.htm",
                RequestMethod.POST);
        //上传参数
        request.add("id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("head_img", head_img);
        request.add("nick_name", nick_name);
        request.add("name", realName);
        request.add("sex", sex);
        request.add("birthday", birthday);
        request.add("id_card", idCard);
        request.add("e_mail", e_mail);
        // Request id 0 marks this call; the help request uses 1.
        NoHttpUtil.getInstance(mContext).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateUsers onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 bodies are parsed. Other statuses give the user no message.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // Codes other than 200, -200, -300 and -201 fall through silently and leave
                    // the dialog open.
                    switch (resultJson.getCode()) {
                        case 200:
                            //绑定成功
                            ToastUtils.showShort("绑定成功");
                            //更新下用户信息
                            mUserCache.login();
                            // Only code 200 closes the dialog; every error path keeps the entered
                            // values for another try.
                            dismiss();
                            break;
                        case -200:
                        case -300://其他error异常
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        case -201://提示
                            ToastUtils.showLong("登陆过期，请重新登陆");
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failures show a generic retry toast and leave the dialog open.
                ToastUtils.showShort("网络异常，绑定失败，请稍后重试");
            }
        }, true);
    }

    /**
     * 说明信息
     */
    private void getHelpInfo(String id) {


        //联网请求
        Request<String> request = NoHttp.createStringRequest(
                UrlConstant.SERVER_BASE_URL + "mobile/api/open/getHelpInfo.htm",
                RequestMethod.POST);
        //上传参数
        request.add("id", id);
        NoHttpUtil.getInstance(mContext).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // A null parse result, as Gson gives for an empty body, is skipped without any
                    // message.
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case 200:
                                // The data value is serialized back to JSON and parsed again,
                                // which converts it into a THelp by a round trip.
                                tHelp = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), THelp.class);
                                // This writes into mWhyContent, which exists only after
                                // onCreateView has bound it; the four leading spaces indent the
                                // first line of the text.
                                mWhyContent.setText("    " + tHelp.getContent());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures of the help request are only logged, and the explanation view keeps its
                // layout text.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
