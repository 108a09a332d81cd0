/*
 * Shows one order promotion. onCreate reads the "id" extra and posts it to the server. On a
 * success code the reply is parsed into a TOrderPromotion and fills the banner image, name, type
 * line and description. A go-shop button opens the goods search screen with an empty name and
 * closes this screen. Views are bound and the toolbar set up before the request is sent, because
 * the response callback writes into those views.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TOrderPromotion;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.AllSearchGoodsActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class DiscoverOrderProDetailActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.img)
    ImageView mImg;

    @Bind(R.id.name)
    TextView mName;

    @Bind(R.id.type)
    TextView mType;

    @Bind(R.id.content_tv)
    TextView mContent;

    /**
     * Id from the launching intent's "id" extra; it stays null when the extra is absent, and the
     * request is still sent with it.
     */
    private String mId;

    private TOrderPromotion mTOrderPromotion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_order_promotion_detail_layout);
        // Binding has to come before initToolBar and the request, because both use the bound
        // views.
        ButterKnife.bind(this);
        initToolBar();
        Intent intent = getIntent();
        if (intent != null) {
            mId = intent.getStringExtra("id");
        }
        getOrderPromotionMobileDetail(mId);
    }


    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * Sizes the image to the full window width at a 2:1 ratio, e.g. 1080 px wide gives 540 px
     * high, then loads it and fills the three text views.
     */
    private void initUI(TOrderPromotion activce) {
        ViewGroup.LayoutParams lp = mImg.getLayoutParams();
        lp.width = DisplayUtil.windowWith(this);
        lp.height = (int) (lp.width * 0.5);
        mImg.setLayoutParams(lp);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.index_1)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getBaseContext())
                .load(UrlConstant.SERVER_IMG_URL + activce.getImage())
                .apply(options)
                .into(mImg);
        mName.setText(activce.getName());
        mType.setText("活动类型：订单促销活动");
        // Only the first 10 characters of each time are shown; a start or end time shorter than 10
        // characters makes substring throw.
        mContent.setText("活动介绍：\n适用人群：全部用户\n时间：" + activce.getStart_time().substring(0, 10) + "至" + activce.getEnd_time().substring(0, 10) + "\n规则：" + activce.getContent());
    }

    /**
     * 前往购物
     */
    @OnClick(R.id.go_shop)
    void toGoShop() {
        // The click is acted on only when LecoUtil.noDoubleClick returns true; otherwise it is
        // ignored.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AllSearchGoodsActivity.class);
            intent.putExtra("name", "");
            startActivity(intent);
            // Finishing here means going back from the search screen does not return to this
            // detail screen.
            finish();
        }
    }

    /**
     * 获取订单促销活动详情
     */
    private void getOrderPromotionMobileDetail(String id) {
        // POSTs the id to the promotion detail endpoint through the shared NoHttpUtil queue, using
        // request code 0.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getOrderPromotionMobileDetail.htm", RequestMethod.POST);
        request.add("id", id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply that arrives after the screen has started finishing is dropped, so
                // finished views are never filled.
                if (isFinishing()) return;
                MLog.e("ddd getOrderPromotionMobileDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson jsonData = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // The body's code picks the outcome: 200 shows the promotion, -200 and -300
                    // toast the message and close the screen, and any other code does nothing.
                    switch (jsonData.getCode()) {
                        case +200:
                            // The data is turned back into JSON and parsed a second time to get a
                            // typed TOrderPromotion, which is kept in the field and shown.
                            mTOrderPromotion = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(jsonData.getData()), TOrderPromotion.class);
                            initUI(mTOrderPromotion);
                            break;
                        case -200:
                        case -300:
                            ToastUtils.showShort(jsonData.getMsg());
                            finish();
                            break;
                    }
                } else {
                    // A non-200 HTTP status goes to onFailed, whose body is empty, so the screen
                    // simply stays unfilled.
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }
}
