/*
 * Shows the logged-in user's membership profile and lets them pick a grade and start an upgrade
 * order. onCreate binds views, fills the header from UserCache through initUI and registers with
 * EventBus. Each onResume requests the grade list for the user's current level, and a successful
 * reply builds the grid adapter in initVipGrade, which preselects the first grade into mTVipGrade.
 * nextStep checks the agreement box, the top level, the selection and the ID card, then fetches
 * upgrade goods. createOrder turns those goods into order JSON for UpdateVipOrderActivity, and the
 * other buttons open help, contract, exit and profile screens.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ProductVo;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.model.TVipGrade;
import com.talnemex.qingshijie.model.VipGoodsMobileVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.UpdateVipAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.BindIdDialog;
import com.talnemex.qingshijie.view.MyCircleImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "我的代言人" UI
 */
public class MySpokesmanActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.head_img)
    MyCircleImageView mHeadImg;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.lv_img)
    ImageView mLv;
    @Bind(R.id.lv_content)
    TextView mLvText;

    @Bind(R.id.vipRecyclerView)
    RecyclerView mVipRecyclerView;
    @Bind(R.id.vip_intro)
    TextView mVipIntro;

    /**
     * Must be checked before nextStep goes any further.
     */
    @Bind(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Created only by initVipGrade, after the first successful, non-empty grade list response.
     * goContract does nothing while it is null.
     */
    private UpdateVipAdapter mVipAdapter;
    private IWXAPI mWxApi;
    private String mPayWay;
    /**
     * Grade chosen for the upgrade. It is set to the first item when the list loads, replaced on
     * every grid tap, and read by nextStep and createOrder.
     */
    private TVipGrade mTVipGrade;

    /**
     * mUserCache is assigned before initUI because initUI reads it, and ButterKnife.bind must
     * precede initToolBar and initUI because both touch bound views. Registering with EventBus
     * here lets onUserInfoUpdated receive posts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(MySpokesmanActivity.this);
        setContentView(R.layout.my_spokesman_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initUI();
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
    }

    /**
     * The toolbar's own title is blanked so that only mTitle's text shows as the heading.
     */
    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("我的会员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * Only messages with code 1001 refresh the header; initUI is deferred by 100 ms through
     * ThreadUtil, and all other codes are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg event) {
        if (event.getMsg() == 1001) {
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    initUI();
                }
            }, 100);
        }
    }

    /**
     * Requesting the grade list on every resume rebuilds the grid, so returning from another
     * screen resets the selection to the first grade.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getVipGradeList();
    }

    /**
     * Does nothing when no user is logged in, leaving the layout's defaults. Each field is
     * overwritten only when a value is present: an empty nickname or phone keeps the previous
     * text, and a null level or one outside 1 to 5 leaves the badge unchanged.
     */
    private void initUI() {
        if (mUserCache.isLogined()) {
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            TUser user = mobileUserSession.getUser();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // A null, empty or whitespace-only value skips loading, so the view keeps whatever
            // image it already shows.
            String headImg = mobileUserSession.getUser().getHead_img();
            if (headImg != null && !"".equals(headImg.trim())) {
                // Only values starting with "http:" or "https:" are loaded as given. Anything else is treated
                // as a path and appended to SERVER_IMG_URL.
                if (headImg.startsWith("http:") || headImg.startsWith("https:")) {
                    Glide.with(this)
                            .load(headImg)
                            .apply(options)
                            .into(mHeadImg);
                } else {
                    Glide.with(this)
                            .load(UrlConstant.SERVER_IMG_URL + headImg)
                            .apply(options)
                            .into(mHeadImg);
                }
            }
            if (!TextUtils.isEmpty(user.getNick_name())) {
                mNickName.setText(user.getNick_name());
            }
            if (!TextUtils.isEmpty(user.getUser_phone())) {
                mPhone.setText(user.getUser_phone());
            }
            // Each level picks a matching badge image and label; for example, level 3 sets
            // huiyuan_3. The Integer is unboxed by the switch only after the null check.
            if (user.getUser_level() != null) switch (user.getUser_level()) {
                case 1:
                    mLv.setImageResource(R.mipmap.huiyuan_1);
                    mLvText.setText("普通会员");
                    break;
                case 2:
                    mLv.setImageResource(R.mipmap.huiyuan_2);
                    mLvText.setText("白银会员");
                    break;
                case 3:
                    mLv.setImageResource(R.mipmap.huiyuan_3);
                    mLvText.setText("黄金会员");
                    break;
                case 4:
                    mLv.setImageResource(R.mipmap.huiyuan_4);
                    mLvText.setText("铂金会员");
                    break;
                case 5:
                    mLv.setImageResource(R.mipmap.huiyuan_5);
                    mLvText.setText("钻石会员");
                    break;
            }
        }
    }

    /**
     * The action runs only when LecoUtil.noDoubleClick returns true, on top of the binder's
     * debouncing. A logged-out user is sent to LoginActivity instead.
     */
    @OnClick(R.id.personal_item)
    void toPersonal() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                startActivity(new Intent(getBaseContext(), PersonalActivity.class));
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Skips the request when logged out or when the level is null. On a first visit that means the
     * grid is never built and mTVipGrade stays null.
     */
    void getVipGradeList() {
        if (mUserCache.isLogined() && mUserCache.getmUserSession().getUser().getUser_level() != null) {
            queryVipGradeList(mUserCache.getmUserSession().getUser().getUser_level());
        }
    }

    /**
     * Passes the fixed help id "6", the only id for which getHelpInfo's success branch opens a
     * screen.
     */
    @OnClick(R.id.tequan)
    void toRequan() {
        if (LecoUtil.noDoubleClick()) {
            getHelpInfo("6");
        }
    }

    // 我的合同
    @OnClick(R.id.my_contract)
    void toMyContract() {
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getBaseContext(), MyContractActivity.class));
        }
    }

    // 退出会员
    @OnClick(R.id.exit_vip)
    void toExitVip() {
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getBaseContext(), ExitVip1Activity.class));
        }
    }

    // 去签协议
    @OnClick(R.id.go_contract)
    void goContract() {
        // Returns quietly until initVipGrade has created the adapter. The extras come from the
        // adapter's current selection rather than from mTVipGrade, though both refer to the same
        // grade after the initial load or any tap.
        if (mVipAdapter == null) {
            return;
        }
        Intent intent = new Intent(getBaseContext(), VipXieyiActivity.class);
        // Concatenating with an empty string sends the id as a String extra, while price and level
        // keep their own types.
        intent.putExtra("id", "" + mVipAdapter.getItemData(mVipAdapter.getCurrentSelect()).getId());
        intent.putExtra("price", mVipAdapter.getItemData(mVipAdapter.getCurrentSelect()).getPrice());
        intent.putExtra("level", mVipAdapter.getItemData(mVipAdapter.getCurrentSelect()).getVip_level());
        startActivity(intent);
    }

    /**
     * Creates a new adapter on every call, replacing any earlier one. The grid has 4 columns and
     * vertical scrolling disabled, so 6 grades, for example, lay out as two rows that the
     * RecyclerView itself does not scroll.
     */
    private void initVipGrade(List<TVipGrade> vipGradeList) {
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(getBaseContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mVipRecyclerView.setLayoutManager(linearLayoutManager);
        mVipAdapter = new UpdateVipAdapter(this);
        mVipAdapter.addItems(vipGradeList);
        mVipRecyclerView.setAdapter(mVipAdapter);
        // Tapping a different cell moves the selection and shows that grade's intro. Tapping the
        // already selected cell only reassigns mTVipGrade to the same item.
        mVipAdapter.setItemClickListener((view, i) -> {
            if (mVipAdapter.getCurrentSelect() != i) {
                mVipAdapter.setCurrentSelect(i);
                mVipIntro.setText(mVipAdapter.getItemData(i).getIntro());
            }
            mTVipGrade = mVipAdapter.getItemData(i);
        });
        // Preselects the first grade so nextStep has a target without any tap. The only caller
        // already passes a non-empty list.
        if (vipGradeList != null && vipGradeList.size() > 0) {
            mVipAdapter.setCurrentSelect(0);
            mVipIntro.setText(mVipAdapter.getItemData(0).getIntro());
            mTVipGrade = vipGradeList.get(0);
        }
    }

    /**
     * Checks run in order: agreement box, already at level 5, no grade chosen, then login plus a
     * non-empty ID card. Only when all of them pass is querVipUpgradeGoods called with the grade
     * id and session token; otherwise a toast or the ID-binding dialog appears.
     */
    @OnClick(R.id.next)
    void nextStep() {
        if (LecoUtil.noDoubleClick()) {
            if (!mCheckBox.isChecked()) {
                ToastUtils.showShort("需要您同意协议");
                return;
            }
            // Level 5 is the highest level initUI maps, so an upgrade from it is refused.
            if (mUserCache.getmUserSession().getUser().getUser_level() != null && mUserCache.getmUserSession().getUser().getUser_level() == 5) {
                ToastUtils.showShort("您已经是钻石会员了");
                return;
            }
            if (mTVipGrade == null) {
                ToastUtils.showShort("请选择升级的会员");
                return;
            }
            // A logged-out user also falls through to the ID card dialog rather than to the login
            // screen.
            if (mUserCache.isLogined() && !TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getId_card())) {
                querVipUpgradeGoods(mTVipGrade.getId().toString(), mUserCache.getmUserSession().getToken());
            } else {
                showBindIdCardDialog();
            }
        }
    }

    private void showBindIdCardDialog() {
        View.inflate(this, R.layout.bind_identity_dialog_layout, null);
        BindIdDialog dialog = new BindIdDialog(this);
        dialog.show();
    }

    /**
     * Posts vip_level to the grade-list endpoint and decodes the reply in two passes. Only HTTP
     * 200 with code 200 and a non-empty list reaches initVipGrade. Code -200 shows the server
     * message, -201 opens LoginActivity, and any other code or HTTP status is only logged.
     */
    private void queryVipGradeList(int vipLevel) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/queryVipGradeList.htm", RequestMethod.POST);
        request.add("vip_level", vipLevel);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryVipGradeList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:   // 请求返回正确
                                // The data object inside ResultJson is serialised back to JSON so
                                // Gson can reparse it with the TypeToken's full generic type,
                                // turning each entry into a TVipGrade.
                                List<TVipGrade> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TVipGrade>>() {
                                }.getType());
                                if (list != null && list.size() > 0) {
                                    initVipGrade(list);
                                }
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case -201:  // token 失效
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    // 获取帮助信息并在网页中展示
    private void getHelpInfo(final String type) {
        // Decodes the reply the same way as queryVipGradeList. On success for id "6" it opens
        // WebViewActivity, passing the help title and the html field as the url extra. Code -300
        // also shows the server message here.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/getHelpInfo.htm", RequestMethod.POST);
        request.add("id", type);
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:   // 请求返回正确
                                THelp tHelp = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), THelp.class);
                                if (type.equals("6")) {
                                    Intent intentx = new Intent(getBaseContext(), WebViewActivity.class);
                                    intentx.putExtra("title", tHelp.getTitle());
                                    intentx.putExtra("url", tHelp.getHtml());
                                    startActivity(intentx);
                                } else if (type.equals("3")) {
                                }
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case -201:  // token 失效
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    // 申请代言人缴纳费用 -- 获取缴费商品
    private void querVipUpgradeGoods(String vipId, String token) {
        // The request sends the chosen grade id, a fixed client_type of android and the session
        // token.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/querVipUpgradeGoods.htm", RequestMethod.POST);
        request.add("vip_id", vipId);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
// Drops the response if the activity is finishing, so neither an order screen nor a toast is
// started from a closing activity.
if(isFinishing())return;
                MLog.e("ddd querVipUpgradeGoods onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:   // 请求返回正确
                                VipGoodsMobileVo vipGoodsMobileVo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), VipGoodsMobileVo.class);
                                MLog.e("ddd querVipUpgradeGoods   mobileVo " + vipGoodsMobileVo + ", " + (vipGoodsMobileVo != null && vipGoodsMobileVo.getProductVoList() != null ? vipGoodsMobileVo.getProductVoList().size() : 0));
                                // The goods list must be non-empty to build an order; a missing or
                                // empty list shows a long toast instead.
                                if (vipGoodsMobileVo != null && vipGoodsMobileVo.getProductVoList() != null && vipGoodsMobileVo.getProductVoList().size() > 0) {
                                    createOrder(vipGoodsMobileVo.getProductVoList());
                                } else {
                                    ToastUtils.showLong("没有升级信息");
                                }
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case -201:  // token 失效
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    // 创建代言人申请账单
    private void createOrder(List<ProductVo> productVos) {
        // 创建申请商品订单
        JSONObject orderJson = new JSONObject();
        // Builds one detail entry per product: its id, buy number, type 2 when is_integral is 1
        // and 0 otherwise, and a one-element pro_specs array. For example, a product with null
        // is_integral and no spec gives type 0 and pro_specs holding only product_id.
        JSONArray detailJsonArray = new JSONArray();
        try {
            for (ProductVo productVo : productVos) {
                JSONObject detailJson = new JSONObject();
                detailJson.put("product_id", productVo.getId());
                detailJson.put("product_num", productVo.getBuyNumber());
                if (productVo.getIs_integral() != null && productVo.getIs_integral() == 1) {
                    detailJson.put("type", 2);
                } else {
                    detailJson.put("type", 0);
                }

                JSONArray prauductSpecsJsonArray = new JSONArray();
                JSONObject productSpecsJson = new JSONObject();
                productSpecsJson.put("product_id", productVo.getId());
                if (productVo.getSpec_id() != null) {
                    productSpecsJson.put("spec_id", productVo.getSpec_id());
                }
                prauductSpecsJsonArray.put(productSpecsJson);
                detailJson.put("pro_specs", prauductSpecsJsonArray);
                detailJsonArray.put(detailJson);
            }
            // Order-level fields are added after the loop. mTVipGrade was checked for null in
            // nextStep before the goods request was sent.
            orderJson.put("user_id", mUserCache.getmUserSession().getUser().getId());
            orderJson.put("is_vip_order", 1);
            orderJson.put("vip_grade_id", mTVipGrade.getId());
            orderJson.put("orderDetails", detailJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order is not submitted here: its JSON string, the grade's price and its level are
        // passed to UpdateVipOrderActivity.
        Intent intx = new Intent(getBaseContext(), UpdateVipOrderActivity.class);
        intx.putExtra("data", orderJson.toString());
        intx.putExtra("price", mTVipGrade.getPrice());
        intx.putExtra("level", mTVipGrade.getVip_level());
        startActivity(intx);
    }

}
