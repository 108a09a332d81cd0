/*
 * Shows a product-bundle promotion and lets the user buy it or add it to the cart. onCreate reads
 * the "id" extra, sets up the toolbar and a non-scrolling product list, and posts the id to the
 * detail endpoint. A code-200 reply stores the bundle and runs initUI, which creates one slot per
 * grouped product across parallel lists: spec adapter, chosen spec, loaded specs, chosen first and
 * second values, and a chosen flag. All of these lists are indexed like getGroupProducts().
 * Tapping a product's spec row fetches that product's specs once, then opens a dialog whose clicks
 * update the slot by position. Buy and add-to-cart both go through checkSubmit and a quantity
 * dialog, and they read mTGroupProductPro and the slot lists that only the detail reply fills.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TGroupProduct;
import com.talnemex.qingshijie.model.TGroupProductPro;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderActivity;
import com.talnemex.qingshijie.ui.discover.adapter.DiscoverGroupProductAdapter;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.adapter.ParaAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyDialog;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverGroupActiveDetailActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Holds one flag per grouped product, appended by initUI. A flag is true when the product
     * needs no spec choice or when a matching spec has been picked, and checkSubmit requires every
     * flag to be true.
     */
    private List<Boolean> isChoosePara = new ArrayList<>();

    private String mId;
    private DiscoverGroupProductAdapter mAdapter;

    /**
     * Holds the chosen spec per grouped product. A slot stays null until a value click finds a
     * full match, and toConfirm and joinCart add spec_id only for non-null slots.
     */
    private List<TProductSpec> mSelecetParaList;
    /**
     * Holds the last first-dimension and second-dimension value clicked for each product. An empty
     * string means that dimension has not been clicked yet.
     */
    private List<String> mSelecetPara1List, mSelecetPara2List;
    /**
     * Holds the loaded spec list per product. A null slot makes onItemParaClick fetch from the
     * server instead of opening the dialog straight away.
     */
    private List<List<TProductSpec>> mSpecList;
    /**
     * Holds the spec list of the slot shown in the dialog. Both setParaDialogData and the
     * getProductSpec reply write it, and the value-click handlers search it.
     */
    private List<TProductSpec> mSpec;
    /**
     * myDialog is the spec dialog and mZuheDialog is the quantity dialog. Each show creates a new
     * dialog and replaces the field.
     */
    private MyDialog myDialog, mZuheDialog;
    /**
     * These views belong to the current spec dialog. showParaDialog reassigns them each time, and
     * setParaDialogData writes the product or spec details into them.
     */
    private RecyclerView recyclerView;
    private RoundedImageView mImg;
    private TextView mName, mPrice, mJifen;
    private List<ParaAdapter> mParaAdapterList;
    /**
     * Holds the bundle quantity sent in both the order and the cart payload. It starts at 1,
     * carries over between quantity dialogs, and the minus button never takes it below 1.
     */
    private int zuhe_num = 1;

    /**
     * Stays null until the detail request returns code 200. Sharing, the submit checks and both
     * dialogs read it.
     */
    private TGroupProductPro mTGroupProductPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cache must be set before any login check, because the click handlers call
        // mUserCache.isLogined().
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.discover_detail_layout);
        // Must follow setContentView, since ButterKnife finds the toolbar, list and web view in
        // that layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, mId stays null and the detail request is still sent with
            // it.
            mId = intent.getStringExtra("id");
        }
        initToolBar();
        initRecyclerView();
        // The rest of the setup happens in initUI once this request succeeds.
        getGroupActiveMobileDetail(mId);
    }
    private void initToolBar(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);//左侧箭头
        setSupportActionBar(mToolbar);
    }
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // This layout manager refuses vertical scrolling, so the list never scrolls on its own.
        // setFocusable(false) above also keeps the list from taking focus.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty, and initUI adds the grouped products after the detail reply.
        mAdapter = new DiscoverGroupProductAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Appends one entry per grouped product to every slot list, in the bundle's order. As a
     * result, index i means the same product in the adapter, the spec lists, the flags and the
     * pro_specs JSON built later.
     */
    private void initUI(final TGroupProductPro pro) {
        mParaAdapterList = new ArrayList<>();
        mSelecetParaList = new ArrayList<>();
        mSelecetPara1List = new ArrayList<>();
        mSelecetPara2List = new ArrayList<>();
        mSpecList = new ArrayList<>();

        for (TGroupProduct p: pro.getGroupProducts()){
            ParaAdapter parApter = new ParaAdapter(this);
            mParaAdapterList.add(parApter);
            mSelecetParaList.add(null);
            mSpecList.add(null);
            mSelecetPara1List.add("");
            mSelecetPara2List.add("");
            // Only spec_used == 1 makes a product start unchosen; a null value or any other value
            // counts as already chosen. For example, products with spec_used 1, null and 0 give
            // the flags [false, true, true].
            if (p.getProduct().getSpec_used()!=null&&p.getProduct().getSpec_used()==1){
                isChoosePara.add(false);
            } else {
                isChoosePara.add(true);
            }
        }

        mAdapter.setItemClickListener(new DiscoverGroupProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's items, which are pro.getGroupProducts() in the
                // same order.
                TGroupProduct item = mAdapter.getItemData(position);
                Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
                intent.putExtra("id", ""+item.getProduct().getId());
                startActivity(intent);
            }

            @Override
            public void onItemParaClick(View view, int position) {
                TGroupProduct item = mAdapter.getItemData(position);
                // A user who is not logged in goes to the login screen, because the spec request
                // needs the session token.
                if (mUserCache.isLogined()){
                    // Taps on products without spec_used == 1 are ignored, since those products
                    // have no spec to choose.
                    if (item.getProduct().getSpec_used()!=null&&item.getProduct().getSpec_used()==1){
                        // Specs are fetched only once per slot. Later taps reuse the list that
                        // initPara stored in mSpecList.
                        if (mSpecList.get(position)!=null){
                            showParaDialog(position);
                        } else {
                            getProductSpec(item.getProduct().getId()+"", mUserCache.getmUserSession().getToken(), position);
                        }
                    }
                } else {
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAdapter.addItems(pro.getGroupProducts());

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //如果访问的页面中有Javascript
        webSettings.setDomStorageEnabled(true);//缓存
        mWebView.requestFocusFromTouch();
        // Returning true after loading the URL keeps every followed link inside this same WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            // 覆写shouldOverrideUrlLoading实现内部显示网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that page load.
                handler.cancel();
            }
        });
    }
    /**
     * Builds the share sheet, and each button dismisses the sheet first. The QQ and both WeChat
     * targets check that the client app is installed and show a toast if it is not, while Weibo
     * skips that check. The copy button puts the first grouped product's page URL on the
     * clipboard.
     */
    private void showShare() {
        View view = View.inflate(this, R.layout.share_layout, null);
        final MyDialog shareDialog = new MyDialog(this);
        shareDialog.outDuration(300);
        shareDialog.inDuration(300);
        shareDialog.heightParam(LinearLayout.LayoutParams.WRAP_CONTENT);
        shareDialog.setContentView(view);
        shareDialog.show();
        // The buttons below are looked up on the dialog with findById, which only works after
        // setContentView and show have run.
        ButterKnife.bind(view, shareDialog);
        ButterKnife.findById(shareDialog, R.id.close).
                setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2qq).
                setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                if (LecoUtil.isQQClientAvailable(getBaseContext()))
                    share2Platform(QQ.NAME);
                else
                    ToastUtils.showShort("请先安装QQ客户端");
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2weixin).
                setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext()))
                    share2Platform(Wechat.NAME);
                else
                    ToastUtils.showShort("请先安装微信客户端");
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2sina).
                setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                share2Platform(SinaWeibo.NAME);
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2pyq).
                setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext()))
                    share2Platform(WechatMoments.NAME);
                else
                    ToastUtils.showShort("请先安装微信客户端");
            }
        });
        ButterKnife.findById(shareDialog, R.id.fuzhi).
                setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                // Reads get(0), so the bundle must contain at least one grouped product.
                LecoUtil.copy2Clipboard(getBaseContext(), UrlConstant.SERVER_IMG_URL+mTGroupProductPro.getGroupProducts().get(0).getProduct().getHtml());
                ToastUtils.showShort("已复制到剪贴板");
            }
        });
    }
    /**
     * Fills the one-key share with the bundle's name and image, plus the first grouped product's
     * text and page URL for both the title link and the link. It then shows the share only for the
     * given platform name.
     */
    private void share2Platform(String name){
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(mTGroupProductPro.getName());
        oks.setTitleUrl(UrlConstant.SERVER_IMG_URL+mTGroupProductPro.getGroupProducts().get(0).getProduct().getHtml()); //网友点进链接后，可以看到分享的详情
        oks.setText(mTGroupProductPro.getGroupProducts().get(0).getProduct().getContent());
        oks.setImageUrl(UrlConstant.SERVER_IMG_URL+mTGroupProductPro.getImage());
        oks.setUrl(UrlConstant.SERVER_IMG_URL+mTGroupProductPro.getGroupProducts().get(0).getProduct().getHtml()); //网友点进链接后，可以看到分享的详情
        oks.setPlatform(name);
        oks.show(this);
    }
    @OnClick({R.id.to_buy})
    void toBuy(){
        // noDoubleClick blocks rapid repeats on top of the debouncing that the generated binder
        // already applies.
        if(LecoUtil.noDoubleClick()){
            // Type 0 means buy now and type 1 means add to cart; the quantity dialog's submit
            // button branches on this value.
            checkSubmit(0);
        }
    }
    @OnClick({R.id.join_cart})
    void toJoinCart(){
        if(LecoUtil.noDoubleClick()){
            checkSubmit(1);
        }
    }
    private void checkSubmit(int type){
        if(mUserCache.isLogined()){
            // The user's level is turned into text and searched for inside the buyer string. For
            // example, buyer "1,2" with level 2 passes this check.
            if(mTGroupProductPro.getBuyer().
                    contains(String.valueOf(this.mUserCache.getmUserSession().getUser().getUser_level()))){
                // Counts the true flags, and the quantity dialog opens only when every grouped
                // product is flagged. An empty flag list gives 0 == 0, so it passes.
                int OK_NUM = 0;
                for (boolean b : isChoosePara) {
                    if (b) OK_NUM++;
                }
                if (OK_NUM==isChoosePara.size()){
                    showNumDialog(type);
                } else {
                    ToastUtils.showShort("请选择商品规格");
                }
            } else {
                ToastUtils.showShort("Vip等级不匹配");
            }
        } else {
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Builds the order payload that the confirm screen receives as the "data" extra. It holds one
     * orderDetails entry for the whole bundle with quantity zuhe_num and type 1, plus one
     * pro_specs entry per grouped product in order. For example, two products where only the
     * second has a chosen spec give [{product_id:A}, {product_id:B, spec_id:…}].
     */
    private void toConfirm() {
        JSONObject jsonTotal = new JSONObject();
        JSONArray orderDetailJSonArray = new JSONArray();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("product_id", mTGroupProductPro.getId());
            jsonData.put("product_num", zuhe_num);
            jsonData.put("type", 1);

            JSONArray jasonArraySpec = new JSONArray();
            for (int i=0; i< mTGroupProductPro.getGroupProducts().size(); i++) {
                TGroupProduct group = mTGroupProductPro.getGroupProducts().get(i);
                JSONObject jsonSpec = new JSONObject();
                jsonSpec.put("product_id", group.getProduct_id());
                if (mSelecetParaList.get(i)!=null) {
                    // In the order payload, spec_id comes from the chosen spec's getSpec_id().
                    jsonSpec.put("spec_id", mSelecetParaList.get(i).getSpec_id());
                }
                jasonArraySpec.put(jsonSpec);
            }
            jsonData.put("pro_specs", jasonArraySpec);

            orderDetailJSonArray.put(jsonData);

            jsonTotal.put("user_id", mUserCache.getmUserSession().getUser().getId());
            // is_vip_order is always 0 for these bundle orders.
            jsonTotal.put("is_vip_order", 0);
            jsonTotal.put("orderDetails", orderDetailJSonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getBaseContext(), ConfirmOrderActivity.class);
        intent.putExtra("data", jsonTotal.toString());
        startActivity(intent);
    }
    /**
     * Builds the cart payload as a single object rather than the order's orderDetails wrapper.
     * Product ids are sent as strings and spec_id comes from the chosen spec's getId(). It then
     * posts the payload with the session's user id and token.
     */
    private void joinCart() {
        MobileUserSession session =  this.mUserCache.getmUserSession();
        JSONObject jsonObjectTotal = new JSONObject();
        try {
            jsonObjectTotal.put("product_id", ""+mTGroupProductPro.getId());
            jsonObjectTotal.put("product_num", zuhe_num);
            jsonObjectTotal.put("type", 1);


            JSONArray jasonArraySpec = new JSONArray();
            for (int i=0; i<mTGroupProductPro.getGroupProducts().size(); i++){
                TGroupProduct group = mTGroupProductPro.getGroupProducts().get(i);
                JSONObject jsonSpec = new JSONObject();
                jsonSpec.put("product_id", ""+group.getProduct_id());
                if (mSelecetParaList.get(i)!=null){
                    jsonSpec.put("spec_id", mSelecetParaList.get(i).getId());
                }
                jasonArraySpec.put(jsonSpec);
            }
            jsonObjectTotal.put("pro_specs", jasonArraySpec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addToShopCar(session.getUser().getId(), session.getToken(), jsonObjectTotal.toString());
    }

    /**
     * Posts the bundle id to the open endpoint, which needs no token, and always uses request tag
     * 0.
     */
    private void getGroupActiveMobileDetail(String id){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getGroupActiveMobileDetail.htm", RequestMethod.POST);
        request.add("id", id);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply is dropped once the activity is finishing, so initUI never runs on a
                // closing screen.
                if(!isFinishing()){
                    MLog.e("ddd getGroupActiveMobileDetail onSucceed=========== "+response.responseCode()+"  === "+response.get());
                    if(response.responseCode()==200){
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        int code = resultJson.getCode();
                        // Code -201 does nothing, and only code 200 builds the model. The data is
                        // serialised back to JSON and parsed again to turn it into a
                        // TGroupProductPro.
                        if(code==-201){}else if(code==200){
                            mTGroupProductPro = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), TGroupProductPro.class);
                            initUI(mTGroupProductPro);
                        }
                    } else {
                        // A non-200 HTTP status is routed to onFailed, whose body is empty here.
                        onFailed(0, null);
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {}
        }, true);
    }
    /**
     * Loads one product's spec list using the session token. On code 200 it hands the list to
     * initPara for slot pos, which then opens the dialog.
     */
    private void getProductSpec(String id, String token, final int pos){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getProductSpec.htm", RequestMethod.POST);
        request.add("id", id);
        request.add("client_type","android");
        request.add("token", token);

        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getProductSpec onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if(response.responseCode()==200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    if(code==-201){
                    }else if(code==200){
                        // The TypeToken keeps the List element type, so Gson builds TProductSpec
                        // objects instead of untyped maps.
                        mSpec = GsonUtil.getGson().fromJson(GsonUtil.getGson().
                                        toJson(resultJson.getData()),
                                new TypeToken<List<TProductSpec>>() {
                                }.getType());
                        initPara(mSpec, pos);
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== "+response.responseCode()+"  === "+response.get());
            }
        }, true);
    }
    /**
     * Fills slot pos's adapter with header names taken from the first spec, adding the second name
     * only if it is non-empty. It then collects the distinct first values and, when there are two
     * headers, the distinct second values, both in first-seen order. For example, specs (Red,S),
     * (Red,M) and (Blue,S) give s1 [Red, Blue] and s2 [S, M].
     */
    private void initPara(List<TProductSpec> spec, int pos){
        List<String> s1 = new ArrayList<>();
        List<String> s2 = new ArrayList<>();
        // The list is stored before the dialog opens, so onItemParaClick shows the dialog directly
        // on later taps.
        mSpecList.set(pos, spec);
        ParaAdapter paraAdapter =  mParaAdapterList.get(pos);
        // Clears the adapter's items first, so a repeat load does not append duplicate headers.
        paraAdapter.clearItems();
        if(spec!=null&&spec.size()>0){
            s1.clear();
            s2.clear();
            paraAdapter.addItem(spec.get(0).getSpec_name1());
            if(!TextUtils.isEmpty(spec.get(0).getSpec_name2())){
                paraAdapter.addItem(spec.get(0).getSpec_name2());
            }
            for(TProductSpec ps:spec){
                if(!s1.contains(ps.getSpec_item1())){
                    s1.add(ps.getSpec_item1());
                }
                // At this point getItemCount counts the header names added above, so 2 means the
                // specs have a second dimension.
                if(paraAdapter.getItemCount()==2){
                    if(!s2.contains(ps.getSpec_item2())){
                        s2.add(ps.getSpec_item2());
                    }
                }
            }
            paraAdapter.setPara1(s1);
            paraAdapter.setPara2(s2);
        }
        // The dialog opens even for a null or empty list. In that case it shows the product's own
        // image, price and points.
        showParaDialog(pos);
    }
    /**
     * Inflates a new spec dialog on each call and points its list at the slot's existing
     * ParaAdapter, so values loaded earlier reappear. Both the close and submit buttons only
     * dismiss the dialog. The click handlers have already stored the selection, and the dismiss
     * listener writes the summary text into the product row.
     */
    private void showParaDialog(final int pos){
        View view = View.inflate(this, R.layout.parameter_layout2, null);
        myDialog = new MyDialog(this);
        myDialog.outDuration(300);
        myDialog.inDuration(300);
        myDialog.heightParam(LinearLayout.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(view);
        myDialog.show();
        ButterKnife.bind(view, myDialog);
        // setParaDialogData writes into these fields, so they must be assigned before it runs at
        // the end of this method.
        mImg = (RoundedImageView)ButterKnife.findById(myDialog, R.id.img);
        mName = (TextView)ButterKnife.findById(myDialog, R.id.name);
        mPrice = (TextView)ButterKnife.findById(myDialog, R.id.price);
        mJifen = (TextView)ButterKnife.findById(myDialog, R.id.goods_jifen);
        recyclerView = (RecyclerView)ButterKnife.findById(myDialog, R.id.para_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getBaseContext(), 25.0F), R.color.white);
        recyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        recyclerView.addItemDecoration(dividerItemDecoration);//添加装饰，类似于系统的分割线
        recyclerView.setAdapter(mParaAdapterList.get(pos));//设置Adapter

        ButterKnife.findById(myDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
        ButterKnife.findById(myDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
        // On dismiss, the summary text depends on the adapter's count. A count of 2 shows both
        // chosen values, 1 shows the first value, and any other count shows only the quantity. If
        // no spec was chosen, the row text changes only when the count is 0.
        myDialog.setOnDismissListener(dialog -> {
            ParaAdapter paraAdapter = mParaAdapterList.get(pos);
            TProductSpec sps = mSelecetParaList.get(pos);
            if(sps!=null){
                if(paraAdapter.getItemCount()==2){
                    mAdapter.setSpec("已选："+sps.getSpec_item1()+" "+sps.getSpec_item2()+"数量："+mTGroupProductPro.getGroupProducts().get(pos).getNumber(), pos);
                }else if(paraAdapter.getItemCount()==1){
                    mAdapter.setSpec("已选："+sps.getSpec_item1()+"数量："+mTGroupProductPro.getGroupProducts().get(pos).getNumber(), pos);
                } else {
                    mAdapter.setSpec("已选：数量"+mTGroupProductPro.getGroupProducts().get(pos).getNumber(), pos);
                }
            } else {
                if (paraAdapter.getItemCount()==0){
                    mAdapter.setSpec("已选：数量"+mTGroupProductPro.getGroupProducts().get(pos).getNumber(), pos);
                }
            }
        });

        // Runs last because it fills the views looked up above and installs the value-click
        // listener.
        setParaDialogData(pos);
    }

    /**
     * Shows the bundle's image, name, price and points together with a quantity stepper. Its
     * submit button dismisses the dialog, then calls toConfirm for type 0 or joinCart for type 1.
     */
    private void showNumDialog(final int type){
        View view = View.inflate(this, R.layout.parameter_layout, null);
        mZuheDialog = new MyDialog(this);
        mZuheDialog.outDuration(300);
        mZuheDialog.inDuration(300);
        mZuheDialog.heightParam(LinearLayout.LayoutParams.WRAP_CONTENT);
        mZuheDialog.setContentView(view);
        mZuheDialog.show();
        ButterKnife.bind(view, mZuheDialog);
        RoundedImageView img = (RoundedImageView)ButterKnife.findById(mZuheDialog, R.id.img);
        TextView name = (TextView)ButterKnife.findById(mZuheDialog, R.id.name);
        TextView price = (TextView)ButterKnife.findById(mZuheDialog, R.id.price);
        TextView jifen = (TextView)ButterKnife.findById(mZuheDialog, R.id.goods_jifen);
        final TextView count = (TextView)ButterKnife.findById(mZuheDialog, R.id.count);
        RequestOptions options = new RequestOptions().centerCrop().
                placeholder(R.mipmap.index_1).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getBaseContext())
                .load(UrlConstant.SERVER_IMG_URL +mTGroupProductPro.getImage())
                .apply(options)
                .into(img);
        name.setText(mTGroupProductPro.getName());

        // The price depends on the bundle type. Type 1 takes rate percent of the summed price ×
        // number, type 2 subtracts money from that sum, and any other type shows money itself. For
        // example, items priced 50×2 and 30×1 sum to 130, so rate 80 gives 104.00 and money 20
        // gives 110.00.
        if(mTGroupProductPro.getType()==1){
            double a = 0;
            for(TGroupProduct group:mTGroupProductPro.getGroupProducts()){
                a += group.getProduct().getPrice()*group.getNumber();
            }
            price.setText(""+ LecoUtil.formatDouble2decimals(a*mTGroupProductPro.getRate()*0.01));
        }else  if(mTGroupProductPro.getType()==2){
            double a = 0;
            for(TGroupProduct group:mTGroupProductPro.getGroupProducts()){
                a += group.getProduct().getPrice()*group.getNumber();
            }
            price.setText(""+ LecoUtil.formatDouble2decimals(a-mTGroupProductPro.getMoney()));
        } else {
            price.setText(""+ LecoUtil.formatDouble2decimals(mTGroupProductPro.getMoney()));
        }

        // Points are the sum of integral × number. With the discount flag equal to 1, the same
        // type rule is applied and the result is rounded, so 130 points with rate 80 give 104.
        // Other types keep the plain sum.
        int total = 0;
        for(TGroupProduct group:mTGroupProductPro.getGroupProducts()) {
            total += group.getProduct().getIntegral()*group.getNumber();
        }
        if (mTGroupProductPro.getIntegral_user_discount().intValue()==1) {
            if (mTGroupProductPro.getType()==1) {
                total = (int) Math.round(total * mTGroupProductPro.getRate() * 0.01);
            } else if (mTGroupProductPro.getType()==2) {
                total = (int) Math.round(total - mTGroupProductPro.getMoney());
            }
        }
        jifen.setText(""+total);

        // Shows the quantity left from any earlier quantity dialog, since zuhe_num is not reset
        // here.
        count.setText(""+zuhe_num);
        ButterKnife.findById(mZuheDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mZuheDialog.dismiss();
            }
        });
        ButterKnife.findById(mZuheDialog, R.id.sub).setOnClickListener(v -> {
            // The minus button stops at 1.
            if(zuhe_num>1) {
                zuhe_num--;
                count.setText(""+zuhe_num);
            }
        });
        ButterKnife.findById(mZuheDialog, R.id.add).setOnClickListener(v -> {
            // The plus button has no upper bound.
            zuhe_num++;
            count.setText(""+zuhe_num);
        });
        ButterKnife.findById(mZuheDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mZuheDialog.dismiss();
                if(type==0){
                    toConfirm();
                }else if(type==1){
                    joinCart();
                }
            }
        });
    }
    /**
     * Rebinds the open spec dialog to slot pos. It reloads mSpec, reinstalls the value-click
     * listener, and shows either the product's own image, price and points or those of the chosen
     * spec. Every value click calls this method again, so the dialog refreshes after each choice.
     */
    private void setParaDialogData(final int pos){
        mSpec = mSpecList.get(pos);
        final ParaAdapter mParaAdapter = mParaAdapterList.get(pos);
        mParaAdapter.setItemClickListener(new ParaAdapter.ItemClickListener() {
            // With one dimension, a first-value click selects the spec at once. With two, it
            // selects only if a second value was already picked, matching the first spec with both
            // values. A click on two values that match nothing clears the earlier selection.
            @Override
            public void onItemPara1Click(String p1) {
                // The clicked value is stored even when empty, and the dialog refreshes in every
                // case.
                mSelecetPara1List.set(pos, p1);
                if(!TextUtils.isEmpty(p1)){
                    // At this point the adapter's count is the number of header names, which
                    // initPara set to 1 or 2.
                    if(mParaAdapter.getItemCount()==1){
                        for(TProductSpec ps:mSpec){
                            if(ps.getSpec_item1().equals(p1)){
                                mSelecetParaList.set(pos, ps);
                                mParaAdapter.setmSelectedSpec(ps);
                                isChoosePara.set(pos, true);
                                break;
                            }
                        }
                    } else {
                        if(!TextUtils.isEmpty(mSelecetPara2List.get(pos))){
                            mSelecetParaList.set(pos, null);
                            isChoosePara.set(pos, false);
                            for(TProductSpec ps:mSpec){
                                if(ps.getSpec_item1().equals(p1)&&ps.getSpec_item2().equals(mSelecetPara2List.get(pos))){
                                    mSelecetParaList.set(pos, ps);
                                    mParaAdapter.setmSelectedSpec(ps);
                                    isChoosePara.set(pos, true);
                                    break;
                                }
                            }
                        }
                    }
                }
                setParaDialogData(pos);
            }
            @Override
            public void onItemPara2Click(String p2) {
                mSelecetPara2List.set(pos, p2);
                // A second value only starts a search once a first value has been stored for this
                // slot.
                if(!TextUtils.isEmpty(p2)&&!TextUtils.isEmpty(mSelecetPara1List.get(pos))){
                    mSelecetParaList.set(pos, null);
                    isChoosePara.set(pos, false);
                    for(TProductSpec ps:mSpec){
                        if(ps.getSpec_item1().equals(mSelecetPara1List.get(pos))&&ps.getSpec_item2().equals(p2)){
                            mSelecetParaList.set(pos, ps);
                            mParaAdapter.setmSelectedSpec(ps);
                            isChoosePara.set(pos, true);
                            break;
                        }
                    }
                }
                setParaDialogData(pos);
            }
            @Override
            public void onItemClick(View view, int position) {}
        });
        mName.setText(mTGroupProductPro.getGroupProducts().get(pos).getProduct().getName());

        // A null slot means no full match has been picked yet, so the product's own details are
        // shown.
        TProductSpec spec = mSelecetParaList.get(pos);
        RequestOptions options = new RequestOptions().centerCrop().
                placeholder(R.mipmap.index_1).diskCacheStrategy(DiskCacheStrategy.ALL);
        if(spec==null){
            Glide.with(getBaseContext())
                    .load(UrlConstant.SERVER_IMG_URL +mTGroupProductPro.getGroupProducts().get(pos).getProduct().getImage())
                    .apply(options)
                    .into(mImg);
            mPrice.setText(""+ LecoUtil.formatDouble2decimals(mTGroupProductPro.getGroupProducts().get(pos).getProduct().getPrice()));
            mJifen.setText(""+mTGroupProductPro.getGroupProducts().get(pos).getProduct().getIntegral());
        }else {
            Glide.with(getBaseContext())
                    .load(UrlConstant.SERVER_IMG_URL +spec.getImage())
                    .apply(options)
                    .into(mImg);
            mPrice.setText(""+LecoUtil.formatDouble2decimals(spec.getPrice()));
            mJifen.setText(""+spec.getIntegral());
            // Hands the chosen spec to the adapter again on every refresh.
            mParaAdapter.setmSelectedSpec(spec);
        }
    }

    /**
     * Posts the cart payload with the user id and token, and dismisses the spec dialog on any
     * reply if one exists. On HTTP 200, code -201 opens the login screen, code 200 posts EventMsg
     * 1008 and shows a toast, and codes -200 and -300 show the server's message.
     */
    private void addToShopCar(Integer user_id, String token, String jsonData) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addToShopCar.htm", RequestMethod.POST);
        request.add("user_id", user_id.intValue());
        request.add("client_type", "android");
        request.add("token", token);
        request.add("jsonData", jsonData);

        NoHttpUtil.getInstance(this).sendRequest(3, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd addToShopCar onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if(myDialog!=null){
                    myDialog.dismiss();
                }
                if(response.responseCode()==200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(resultJson!=null){
                        int code = resultJson.getCode();
                        if(code==-201){
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                        }else if(code==200){
                            // Posts EventMsg 1008 on the default EventBus for any subscribers.
                            EventBus.getDefault().post(new EventMsg(1008));
                            ToastUtils.showShort("已加入到购物车");
                        }else if(code==-200||code==-300){
                            ToastUtils.showShort(resultJson.getMsg());
                        }
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== "+response.responseCode()+"  === "+response.get());
            }
        }, true);
    }

    /**
     * This screen takes no action when the user info is updated.
     */
    @Override
    public void onUserInfoUpdated(EventMsg event) {

    }
}
