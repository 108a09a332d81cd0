/*
 * Lists the goods for a VIP grade upgrade and starts the upgrade order. onCreate reads id, price
 * and level from the intent and closes when level is negative. It sets up a non-refreshing list,
 * shows the empty marker through initUI(null), then posts a query with the grade id and session
 * token. On server code 200 the response data becomes a VipGoodsMobileVo, and initUI appends its
 * products and toggles the empty image. Submit turns every listed product into a JSON order and
 * hands it, with price and level, to UpdateVipOrderActivity.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ProductVo;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.VipGoodsMobileVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.UpVipGoodsAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class UpdateVipGoodsActivity extends UserInfoBasedActvity
{
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The adapter holds the product list that initUI fills and that toPay and toConfirm read.
     */
    private UpVipGoodsAdapter mAdapter;
    /**
     * The grade id from the intent, sent as vip_id in the query and as vip_grade_id in the order.
     */
    private String id;
    /**
     * The upgrade price is forwarded unchanged to the order screen.
     */
    private double price;
    /**
     * -1 means the level was not supplied, and onCreate finishes on any negative value.
     */
    private Integer level = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mUserCache = UserCache.getInstance(UpdateVipGoodsActivity.this);

        setContentView(R.layout.update_vip_goods_layout);

        ButterKnife.bind(UpdateVipGoodsActivity.this);

        APP.getInstance().addActivityStep(UpdateVipGoodsActivity.this);

        //获取参数id
        Intent intent = getIntent();
        if (intent != null)
        {
            id = intent.getStringExtra("id");
            price = intent.getDoubleExtra("price", 0.00);
            level = intent.getIntExtra("level", -1);
        }

        // Without a "level" extra, getIntExtra returns -1, so the screen finishes before any view
        // setup or request; super.onCreate and the binding have already run.
        if (level < 0)
        {
            finish();
            return;
        }

        // Pull-to-refresh and load-more are both off, so the list is loaded once.
        mSwipeToLoadLayout.setRefreshEnabled(false);

        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        initToolBar();

        initRecyclerView();

        // With an empty adapter this shows mNoData until the query returns; it also installs the
        // item click listener.
        initUI(null);

        // The token comes from the session held in mUserCache, which was set at the top of
        // onCreate.
        querVipUpgradeGoods(id, mUserCache.getmUserSession().getToken());

    }


    private void initToolBar()
    {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        //toolbar配置
        mToolbar.setTitle("");
        mTitle.setText("升级商品");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

    }


    //当会员信息更新
    @Override
    public void onUserInfoUpdated(EventMsg msg)
    {
    }


    private void initRecyclerView()
    {
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());        // 默认为竖直，不用修改啦
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The divider is 0.5dp, converted to pixels by DisplayUtil.dp2px, in line_color.
        DividerItemDecoration e = new DividerItemDecoration(
                getBaseContext(), 1,
                DisplayUtil.dp2px(getBaseContext(), (float) 0.5), R.color.line_color);
        mRecyclerView.addItemDecoration(e);

        mAdapter = new UpVipGoodsAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
    }


    //刷新列表
    private void initUI(VipGoodsMobileVo data)
    {
        // Null data, a null list or an empty list add nothing; items are appended rather than
        // replaced, so two calls with the same data list the goods twice.
        if (data != null && data.getProductVoList() != null && data.getProductVoList().size() > 0)
        {
            mAdapter.addItems(data.getProductVoList());
        }

        // The listener is set again on every call. Taps on products whose is_integral is 1 do
        // nothing; null or any other value opens GoodsDetailActivity.
        mAdapter.setItemClickListener((itemView, position) ->
        {
            ProductVo goodsVo = mAdapter.getItemData(position);
            //积分商品不允许点击
            if(goodsVo.getIs_integral() == null||goodsVo.getIs_integral()!=1)
            {
                Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
                // The concatenation passes the product id as a String extra.
                intent.putExtra("id", ""+goodsVo.getId());
                startActivity(intent);
            }

        });

        // Visibility follows the adapter count, so a later call with null still hides the image
        // when items exist.
        if (mAdapter.getItemCount() > 0)
        {
            mNoData.setVisibility(View.GONE);
        } else
        {
            mNoData.setVisibility(View.VISIBLE);
        }
    }


    //继续付款
    @OnClick(R.id.submit)
    void toPay()
    {
        if(LecoUtil.noDoubleClick())
        {
            // An empty list shows a toast instead of building an order.
            if(mAdapter.getItemCount() > 0)
            {

                toConfirm();
            }else
            {
                ToastUtils.showShort("管理员还没添加升级商品哟");
            }

        }
    }


    private void toConfirm()
    {
        // Each product becomes one orderDetails entry. For example, product 5 with buy number 2,
        // is_integral null and spec 9 gives
        // {"product_id":5,"product_num":2,"type":0,"pro_specs":[{"product_id":5,"spec_id":9}]}.
        JSONObject jsonItem = new JSONObject();
        JSONArray orderDetails = new JSONArray();

        try
        {
            //定义一个jsonArray
            List<ProductVo> vos = mAdapter.getDataList();
            for (ProductVo vo : vos)
            {
                JSONObject json2 = new JSONObject();
                json2.put("product_id", vo.getId());
                json2.put("product_num", vo.getBuyNumber());
                if (vo.getIs_integral() != null && vo.getIs_integral() == 1)
                {
                    json2.put("type", 2);               //积分商品
                }
                else
                {
                    json2.put("type", 0);
                }

                JSONArray pro_specs = new JSONArray();
                JSONObject json3 = new JSONObject();
                json3.put("product_id", vo.getId());
                // spec_id is left out of the spec object when the product has none.
                if (vo.getSpec_id() != null)
                {
                    json3.put("spec_id", vo.getSpec_id());
                }
                pro_specs.put(json3);
                json2.put("pro_specs", pro_specs);
                orderDetails.put(json2);
            }

            // A JSONException is only logged; the intent below still carries whatever keys were
            // put before it.
            jsonItem.put("user_id", mUserCache.getmUserSession().getUser().getId());

            jsonItem.put("is_vip_order", 1);                //标记此订单为VIP商品付款订单
            jsonItem.put("vip_grade_id", id);                //会员ID
            jsonItem.put("orderDetails", orderDetails);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        //跳转下单页面，等付款
        Intent intent = new Intent(getBaseContext(), UpdateVipOrderActivity.class);
        // The order travels as a JSON string under "data", next to the price and level extras.
        intent.putExtra("data", jsonItem.toString());
        intent.putExtra("price", price);                //会员升级价格
        intent.putExtra("level", level);                //vip等级

        startActivity(intent);
    }


    /**
     *
     * @param id  会员ID
     * @param token
     */
    private void querVipUpgradeGoods(String id, String token)
    {
        // POSTs vip_id, client_type and the session token to the upgrade-goods endpoint.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/querVipUpgradeGoods.htm", RequestMethod.POST);

        request.add("vip_id", id);
        request.add("client_type", "android");
        request.add("token", token);

        NoHttpUtil.getInstance(UpdateVipGoodsActivity.this).sendRequest(
                0, request, new HttpListener<String>()
                {
                    @Override
                    public void onSucceed(int what, Response<String> response)
                    {
                        // Responses that arrive while the activity is finishing are ignored, so
                        // initUI never runs on a closing screen.
                        if (!UpdateVipGoodsActivity.this.isFinishing())
                        {
                            MLog.e("ddd querVipUpgradeGoods onSucceed=========== " + response.responseCode() + "  === " + response.get());

                            // Only HTTP 200 bodies are parsed; any other status is dropped after
                            // logging.
                            if (response.responseCode() == 200)
                            {
                                Gson gson = GsonUtil.getGson();

                                ResultJson resultJson = gson.fromJson(response.get(), ResultJson.class);

                                if (resultJson != null)
                                {
                                    switch (resultJson.getCode())
                                    {
                                        case 200:

                                            // resultJson's data is written back to JSON and read
                                            // again to get a typed VipGoodsMobileVo.
                                            VipGoodsMobileVo mobileVo = GsonUtil.getGson().fromJson(gson.
                                                    toJson(resultJson.getData()), VipGoodsMobileVo.class);

                                            MLog.e("ddd querVipUpgradeGoods   mobileVo " + mobileVo + ", "+ (mobileVo != null && mobileVo.getProductVoList() != null ? mobileVo.getProductVoList().size() : 0));

                                            initUI(mobileVo);
                                            break;

                                        // -200 and -300 show the server message, -201 opens login,
                                        // and every other code is ignored.
                                        case -200 :
                                        case -300:
                                            ToastUtils.showShort(resultJson.getMsg());
                                            break;

                                        case -201:
                                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                            startActivity(intent);
                                            break;

                                        default:

                                            break;

                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response)
                    {
                        // On failure the list stays as initUI(null) left it, with the empty image
                        // showing.
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);
    }


}
