/*
 * Lets a user type feedback and post it to the server. onCreate binds the views and sets up the
 * toolbar. submit checks the text and calls userFeedBack, which builds a POST request, adds the
 * session's user id and token when someone is logged in, and sends it through NoHttpUtil. The
 * reply either closes the page on success or shows the server's message.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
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

/**
 * 意见反馈, opened from HelpWithFeedbackActivity. The feedback URL is open, so the user id is sent
 * only when someone is logged in.
 */
public class FeedbackActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.content_et)
    EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before initToolBar, which reads mToolbar and mTitle, the fields that the
        // binding fills.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("意见反馈");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.submit_btn)
    void submit() {
        // LecoUtil.noDoubleClick guards the whole submit, on top of the debounced listener that
        // calls it.
        if (LecoUtil.noDoubleClick()) {
            // The text is trimmed only for this check, so text made only of spaces is refused. The
            // content sent at userFeedBack is the raw text and keeps its surrounding whitespace.
            if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            LecoUtil.hideInput(getBaseContext(), mTitle);
            userFeedBack(mContent.getText().toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            LecoUtil.hideInput(getBaseContext(), mTitle);
        }
        // The base activity closes the page on the back arrow.
        return super.onOptionsItemSelected(item);
    }

    private void userFeedBack(String content) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.userFeedBack, RequestMethod.POST);
        UserCache userCache = UserCache.getInstance(this);
        if (userCache.isLogined()) {
            MobileUserSession userSession = userCache.getmUserSession();
            request.add("user_id", userSession.getUser().getId());
            request.add("token", userSession.getToken());
        }
        request.add("client_type", "android");
        request.add("content", content);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd userFeedBack onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 reply is parsed; any other status is logged above and nothing
                // is shown to the user.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // Code 200 thanks the user and closes the page, and -200 shows the server's
                    // msg. Any other code does nothing, so the page stays open with the text
                    // intact.
                    switch (resultJson.getCode()) {
                        case 200:
                            ToastUtils.showShort("提交成功，感谢您的反馈");
                            finish();
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure is only logged, so the page stays open with the text and the user may
                // tap submit again.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
