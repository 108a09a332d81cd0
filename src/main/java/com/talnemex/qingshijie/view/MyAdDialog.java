/*
 * Pop-up that shows a coupon image and sends a tap on it either to the coupon list or to login.
 * The caller must pass the coupon through setmYhq before showing, because setUiBeforShow reads its
 * image path to load the picture with Glide and then wires the image and close button.
 * onCreateView inflates the layout and binds the two views. exchangeYhqByActive posts a coupon
 * claim and announces success on the default EventBus.
 */
package com.talnemex.qingshijie.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BaseDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TYhq;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.YouhuiquanActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：广告模板
 */
public class MyAdDialog extends BaseDialog<MyAdDialog> {
    @Bind(R.id.img)
    RoundedImageView mImg;
    @Bind(R.id.close)
    ImageView mClose;
    private Activity mContext;

    @Override
    public View onCreateView() {
        // The dialog takes 70 % of the screen width.
        widthScale(0.7f);
        View inflate = View.inflate(mContext, R.layout.ad_dialog_layout, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * getmYhq() must be non-null here; the image URL is SERVER_IMG_URL followed by the coupon's
     * image path, and default_img shows while it loads.
     */
    @Override
    public void setUiBeforShow() {
        //优惠券信息
        Glide.with(mContext)
                .load(UrlConstant.SERVER_IMG_URL + getmYhq().getImage())
                .apply(new RequestOptions().placeholder(R.drawable.default_img))
                .into(mImg);
        // Listeners are set again on every show and replace the earlier ones; both branches close
        // the dialog after starting the next screen.
        mImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //点击优惠券
                if (UserCache.getInstance(mContext).isLogined()) {
                    // Logged-in users go to YouhuiquanActivity with the extra index set to 1;
                    // everyone else is sent to LoginActivity.
                    Intent intent = new Intent(mContext, YouhuiquanActivity.class);
                    intent.putExtra("index", 1);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                dismiss();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private TYhq mYhq;

    public MyAdDialog(Activity context) {
        super(context);
        // Outside touches do not close the ad, which leaves the close button and the image tap to
        // dismiss it.
        setCanceledOnTouchOutside(false);
        this.mContext = context;

    }

    public TYhq getmYhq() {
        return mYhq;
    }

    public void setmYhq(TYhq mYhq) {
        this.mYhq = mYhq;
    }


    /**
     * Claims coupon id for the user with request id 1. Code 200 shows a toast and posts
     * EventMsg(1011), and -200 shows the server message. Any other code, a non-200 HTTP status or
     * a null body is ignored.
     */
    private void exchangeYhqByActive(int user_id, String token, String id) {

        //联网请求
        Request<String> request = NoHttp.createStringRequest(
                UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/exchangeYhqByActive.htm",
                RequestMethod.POST);
        //上传参数
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("id", id);
        NoHttpUtil.getInstance(mContext).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd exchangeYhqByActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                ToastUtils.showShort("领取成功");
                                EventBus.getDefault().post(new EventMsg(1011));
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Network failures are only logged, and the user sees no message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
