/*
 * Shows the logged-in user's shopping cart in a pull-to-refresh list and lets the user select
 * rows, change quantities, check out or delete. The first load and the reload after a delete go
 * through the refresh layout: setRefreshing(true), then the listener from initRefresh, then
 * queryShopCar, then initUI. initUI builds a fresh CartAdapter and hooks up the row callbacks. The
 * text of mEdit is the mode flag read by toEdit, checkAll and the row check callback: "编辑" is
 * checkout mode and "完成" is delete mode, in which invalid rows may also be selected. Quantity
 * changes and login state reach the list through EventBus messages handled in onUserInfoUpdated,
 * which calls queryShopCar directly or empties the list.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.roundview.RoundTextView;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderActivity;
import com.talnemex.qingshijie.ui.cart.adapter.CartAdapter;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{


    /**
     * These view fields are filled by CartFragment$$ViewBinder during ButterKnife.bind in
     * onCreateView and are not usable before that.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新控件
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;//recyclerview控件
    @Bind(R.id.edit_tv)
    RoundTextView mEdit;
    @Bind(R.id.check_all)
    CheckBox mCheckAll;
    @Bind(R.id.clearing)
    RoundTextView mClearing;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    /**
     * Price area. toEdit makes it INVISIBLE in delete mode, so it keeps its space, and VISIBLE
     * again in checkout mode.
     */
    @Bind(R.id.price_view)
    View mView;
    @Bind(R.id.no_data_tip)
    View mNoData;
    @Bind(R.id.login_tip)
    TextView mLoginTip;
    /**
     * Bottom bar holding check-all and the checkout/delete button; it is shown only while the cart
     * has rows.
     */
    @Bind(R.id.bottom_edit)
    View mBottom;

    /**
     * Null until the first successful query. initUI replaces it with a new instance on every load,
     * which also drops the previous selection.
     */
    private CartAdapter mCartAdapter;
    /**
     * Created anew each time the delete confirmation is shown.
     */
    private NormalDialog mNormalDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache is inherited from the superclass and must be set before the login check below
        // or initRefresh's listener read it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.cart_fm_layout, container, false);
        // Binding has to come before initRecyclerView and initRefresh, because both use the bound
        // views.
        ButterKnife.bind(this, view);

        // Registers onUserInfoUpdated to receive EventMsg posts on the main thread.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initRefresh();
        if(mUserCache.isLogined()){
            mLoginTip.setVisibility(View.GONE);
            // Starting the refresh state is how the first cart load reaches the listener set in
            // initRefresh. Logged-out users get the login prompt instead.
            mSwipeToLoadLayout.setRefreshing(true);
        }else{
            mLoginTip.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 处理登录、注销及刷新购物车的 EventBus 事件
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // 1001 and 1008 reload the cart; 1008 is what updateShopCarNumber posts after a quantity
        // change. 1002 falls through to 1005, which empties the list and shows the login prompt.
        switch (msg.getMsg()){
            case 1001:
            case 1008:
                try {
                    // Any exception here, such as when no load has created the adapter yet, is
                    // caught and ignored so the reload below still runs.
                    mCartAdapter.clearAllSelect();
                }catch (Exception e){

                }

                if(mUserCache.isLogined()){
                    MobileUserSession session = mUserCache.getmUserSession();
                    // Calls the query directly, without showing the refresh spinner.
                    queryShopCar(session.getUser().getId(), session.getToken());
                }
                mLoginTip.setVisibility(View.GONE);
                break;
            case 1002:

            case 1005:
                // The adapter only exists after the first successful load, so it is skipped before then.
                if(mCartAdapter != null) {
                    mCartAdapter.clearItems();
                }
                mEdit.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mLoginTip.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by a divider 0.5 dp thick, converted to pixels, in line_color.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getActivity(), 0.5f),R.color.line_color);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void initRefresh(){
        // The edit button and bottom bar stay hidden until initUI receives a non-empty cart.
        mEdit.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        // The reload entry point used by pull-down; onCreateView and deleteShopCar call
        // setRefreshing(true) to reach it.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {

            if(mUserCache.isLogined()) {
                MobileUserSession session = mUserCache.getmUserSession();
                queryShopCar(session.getUser().getId(), session.getToken());
            }else {
                // When logged out, the spinner stops at once and the cart controls give way to the
                // login prompt.
                mSwipeToLoadLayout.setRefreshing(false);
                mEdit.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mLoginTip.setVisibility(View.VISIBLE);
            }
        });
        // Only refresh is used, since the whole cart comes back in one query.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Rebuilds the screen from a query result. It resets to checkout mode, makes a new empty
     * adapter, zeroes the total and unchecks check-all before adding rows. A null or empty list
     * shows the no-data view and hides the edit button and bottom bar. The empty adapter is still
     * installed, so later calls on mCartAdapter have an object to use.
     */
    private void initUI(List<ShopCarVo> mData){
        mEdit.setText("编辑");
        mClearing.setText("结算");
        mView.setVisibility(View.VISIBLE);
        mCartAdapter = new CartAdapter(getActivity());
        mCartAdapter.clearAllSelect();
        mCartAdapter.clearItems();
        // calculate runs here over an empty adapter, so the total shows ￥ plus the formatted value
        // of 0.
        calculate();
        mCheckAll.setChecked(false);
        if(mData != null && mData.size() > 0){
            mNoData.setVisibility(View.GONE);
            mEdit.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);
            mCartAdapter.addItems(mData);
            // Row callbacks are attached only when there is data.
            mCartAdapter.setItemClickListener(new CartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ShopCarVo shopCarVo = mCartAdapter.getItemData(position);
                    // Rows with is_buy equal to 1 count as invalid: they cannot be opened, cannot
                    // be selected in checkout mode, and cannot change quantity.
                    if(shopCarVo.getIs_buy() != null && shopCarVo.getIs_buy() == 1){
                        ToastUtils.showShort("该商品已失效");
                    }else{
                        // type 0 opens goods detail and type 1 opens group activity detail, both
                        // with product_id passed as a String; any other type does nothing.
                        if(shopCarVo.getType() == 0) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("id", "" + shopCarVo.getProduct_id());
                            startActivity(intent);
                        }else if(shopCarVo.getType() == 1){
                            Intent intent = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                            intent.putExtra("id", "" + shopCarVo.getProduct_id());
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onItemCheckClick(View view, int position) {
                    ShopCarVo shopCarVo = mCartAdapter.getItemData(position);
                    // In delete mode every row toggles, invalid ones included. Check-all is ticked
                    // only when all rows are selected and there is at least one row.
                    if(mEdit.getText().toString().equals("完成")){
                        if (mCartAdapter.isSelected(position)) {
                            mCartAdapter.removeSelectPosition(position);
                        } else {
                            mCartAdapter.addSelectPosition(position);
                        }

                        if(mCartAdapter.getMultiSelectPositions().size() == mCartAdapter.getItemCount() && mCartAdapter.getMultiSelectPositions().size() > 0){
                            mCheckAll.setChecked(true);
                        }else {
                            mCheckAll.setChecked(false);
                        }

                        mCartAdapter.notifyItemChanged(position);
                        calculate();
                    }else{
                        if(shopCarVo.getIs_buy() != null && shopCarVo.getIs_buy() == 1){
                            ToastUtils.showShort("该商品已失效");
                        }else {
                            if (mCartAdapter.isSelected(position)) {
                                mCartAdapter.removeSelectPosition(position);
                            } else {
                                mCartAdapter.addSelectPosition(position);
                            }

                            // 统计未失效的商品数
                            int val = 0;

                            // In checkout mode check-all is compared against valid rows only.
                            // Example: with three rows, one with is_buy 1, selecting the other two
                            // gives a selection size of 2, equal to val 2, so check-all is ticked.
                            for(int i = 0; i < mCartAdapter.getItemCount(); i ++){
                                ShopCarVo shopCarVo1 = mCartAdapter.getItemData(i);
                                if(shopCarVo1.getIs_buy() == null || shopCarVo1.getIs_buy() != 1) {
                                    val++;
                                }
                            }

                            if(mCartAdapter.getMultiSelectPositions().size() == val && mCartAdapter.getMultiSelectPositions().size() > 0){
                                mCheckAll.setChecked(true);
                            }else {
                                mCheckAll.setChecked(false);
                            }

                            // Only the touched row is redrawn, then the total is recomputed from
                            // the new selection.
                            mCartAdapter.notifyItemChanged(position);
                            calculate();
                        }
                    }
                }

                @Override
                public void onItemSubClick(View view, int position) {
                    ShopCarVo shopCarVo = mCartAdapter.getItemData(position);
                    // Minus is ignored for invalid rows and at quantity 1, so this button never
                    // requests less than 1; from 3 it sends 2.
                    if(shopCarVo.getIs_buy() == null || shopCarVo.getIs_buy() != 1){
                        int val = shopCarVo.getProduct_num();
                        if (val > 1) {
                            val--;
                            // The list is not changed here. updateShopCarNumber posts EventMsg
                            // 1008 on success, and that reloads the cart.
                            updateShopCarNumber(shopCarVo.getId(), val, mUserCache.getmUserSession().getToken(), position);
                        }
                    }
                }

                @Override
                public void onItemPlusClick(View view, int position) {
                    ShopCarVo shopCarVo = mCartAdapter.getItemData(position);
                    if(shopCarVo.getIs_buy() == null || shopCarVo.getIs_buy() != 1){
                        // Plus has no upper limit here; from 3 it sends 4 for the row's cart id.
                        int val = shopCarVo.getProduct_num() + 1;
                        updateShopCarNumber(shopCarVo.getId(), val, mUserCache.getmUserSession().getToken(), position);
                    }

                }
            });
        }else{
            mNoData.setVisibility(View.VISIBLE);
            mEdit.setVisibility(View.GONE);
            mBottom.setVisibility(View.GONE);
        }
        mRecyclerView.setAdapter(mCartAdapter);
        mLoginTip.setVisibility(View.GONE);
    }

    /**
     * Opens login only when LecoUtil.noDoubleClick() allows the click and the user is not already
     * logged in.
     */
    @OnClick(R.id.login_tip)
    void toLogin(){
        if (LecoUtil.noDoubleClick() && !mUserCache.isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Switches between checkout mode and delete mode based on the current text of mEdit. Either
     * way it clears the selection, unticks check-all, relabels the action button, redraws all rows
     * and recomputes the total, so a selection never carries over between modes.
     */
    @OnClick(R.id.edit_tv)
    void toEdit(){
        if(LecoUtil.noDoubleClick()) {
            if (mEdit.getText().toString().equals("编辑")) {
                mCartAdapter.clearAllSelect();
                mCheckAll.setChecked(false);
                mEdit.setText("完成");
                mClearing.setText("删除");
                mView.setVisibility(View.INVISIBLE);
            } else {
                mCartAdapter.clearAllSelect();
                mCheckAll.setChecked(false);
                mEdit.setText("编辑");
                mClearing.setText("结算");
                mView.setVisibility(View.VISIBLE);
            }
            mCartAdapter.notifyDataSetChanged();
            calculate();
        }
    }

    /**
     * The action button's label decides what happens: "结算" checks out the selection through
     * toConfirm, and any other label asks for confirmation and then deletes. With nothing
     * selected, only a toast is shown.
     */
    @OnClick(R.id.clearing)
    void toClearing(){
        if(LecoUtil.noDoubleClick()) {
            if (mClearing.getText().toString().equals("结算")) {
                if (mCartAdapter.getMultiSelectPositions().size() > 0) {
                    toConfirm();
                } else {
                    ToastUtils.showShort("请选择要进行结算的");
                }
            } else {
                if (mCartAdapter.getMultiSelectPositions().size() > 0) {
                    mNormalDialog = new NormalDialog(getActivity());
                    mNormalDialog.content("是否删除选中的商品？")
                            .style(1)
                            .btnNum(2)
                            .btnText("取消", "确定")
                            .titleTextSize(16);
                    mNormalDialog.show();
                    // The first listener matches the first button text "取消" and only dismisses.
                    // The second, "确定", dismisses and then deletes.
                    mNormalDialog.setOnBtnClickL(
                            () -> mNormalDialog.dismiss(),
                            () -> {
                                mNormalDialog.dismiss();
                                toDelete();
                            }
                    );

                } else {
                    ToastUtils.showShort("请选择要删除的");
                }
            }
        }
    }

    /**
     * Runs after the CheckBox has already toggled itself, so isChecked is the new state. Ticking
     * selects every row in delete mode, or only rows whose is_buy is not 1 in checkout mode. Rows
     * already selected are skipped, so none is added twice. If nothing ends up selected, a toast
     * is shown and the box is unticked again. Unticking clears the selection, and the total is
     * recomputed in both cases.
     */
    @OnClick(R.id.check_all)
    void checkAll(){
        if(mCheckAll.isChecked()){
            if(mCartAdapter.getItemCount() > 0){
                for(int i = 0; i < mCartAdapter.getItemCount(); i ++){
                    ShopCarVo shopCarVo = mCartAdapter.getItemData(i);
                    if(mEdit.getText().toString().equals("完成")){
                        if(!mCartAdapter.isSelected(i)){
                            mCartAdapter.addSelectPosition(i);
                        }
                    }else{
                        if((shopCarVo.getIs_buy() == null || shopCarVo.getIs_buy() != 1) && !mCartAdapter.isSelected(i)){
                            mCartAdapter.addSelectPosition(i);
                        }
                    }
                }

                if(mCartAdapter.getMultiSelectPositions().size() > 0){
                    mCartAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShort("当前没有有效商品");
                    mCheckAll.setChecked(false);
                }
            }
        }else {
            mCartAdapter.clearAllSelect();
        }
        calculate();
    }

    /**
     * Sums unit_price times product_num over the selected rows. Example: a selected row of 12.5 x
     * 2 and an unselected row of 3.0 x 1 give 25.0, shown as ￥ followed by
     * formatDouble2decimals(25.0).
     */
    private void calculate(){
        double val = 0;
        for(int i = 0; i < mCartAdapter.getItemCount(); i ++){
            if(mCartAdapter.isSelected(i)){
                val += mCartAdapter.getItemData(i).getUnit_price() * mCartAdapter.getItemData(i).getProduct_num();
            }
        }
        mTotalPrice.setText("￥"+ LecoUtil.formatDouble2decimals(val));
    }

    /**
     * Builds two JSON strings from the selection, in the order of getMultiSelectPositions(), and
     * passes both to ConfirmOrderActivity. "ids" is an array of {"id": cart row id as a String}.
     * "data" holds user_id, is_vip_order 0 and orderDetails, with one entry per row giving
     * product_id, product_num, type and pro_specs.
     */
    private void toConfirm(){
        JSONArray ids = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        List<ShopCarVo> itemDataS = new ArrayList<>();
        for(int i  = 0; i < mCartAdapter.getMultiSelectPositions().size(); i ++){
            itemDataS.add(mCartAdapter.getItemData(mCartAdapter.getMultiSelectPositions().get(i)));

            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("id", String.valueOf(mCartAdapter.getItemData(mCartAdapter.getMultiSelectPositions().get(i)).getId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ids.put(jsonObject1);
        }
        try {
            for(ShopCarVo shopCarVo: itemDataS){
                JSONObject object0 = new JSONObject();
                object0.put("product_id", shopCarVo.getProduct_id());
                object0.put("product_num", shopCarVo.getProduct_num());
                object0.put("type", shopCarVo.getType());

                JSONArray jsonArray = new JSONArray();
                // type 0 sends one spec entry with the row's product_id and, if any specs exist,
                // only the first spec_id. type 1 sends one entry per spec, each with that spec's
                // own product_id. Any other type sends an empty pro_specs.
                if(shopCarVo.getType() == 0) {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("product_id", shopCarVo.getProduct_id());
                    if(shopCarVo.getPro_specs() != null && shopCarVo.getPro_specs().size() > 0){
                        jsonObject2.put("spec_id", shopCarVo.getPro_specs().get(0).getSpec_id());
                    }
                    jsonArray.put(jsonObject2);
                }else if(shopCarVo.getType() == 1) {
                    if(shopCarVo.getPro_specs() != null && shopCarVo.getPro_specs().size() > 0) {
                        for (TProductSpec tProductSpec : shopCarVo.getPro_specs()) {
                            JSONObject jsonObject3 = new JSONObject();
                            jsonObject3.put("product_id", tProductSpec.getProduct_id());
                            jsonObject3.put("spec_id", tProductSpec.getSpec_id());
                            jsonArray.put(jsonObject3);
                        }
                    }
                }
                object0.put("pro_specs", jsonArray);
                jsonArray1.put(object0);
            }

            jsonObject.put("user_id", mUserCache.getmUserSession().getUser().getId());
            jsonObject.put("is_vip_order", 0);
            jsonObject.put("orderDetails", jsonArray1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("data", jsonObject.toString());
        intent.putExtra("ids", ids.toString());
        startActivity(intent);
    }

    /**
     * Collects the selected rows' cart ids in the same {"id": String} array form as toConfirm and
     * sends them as the Edata field.
     */
    private void toDelete(){
        JSONArray ids = new JSONArray();
        for(int i  = 0; i < mCartAdapter.getMultiSelectPositions().size(); i ++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", String.valueOf(mCartAdapter.getItemData(mCartAdapter.getMultiSelectPositions().get(i)).getId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ids.put(jsonObject);
        }

        MobileUserSession session = mUserCache.getmUserSession();
        deleteShopCar(ids.toString(),
                session.getToken());
    }

    /**
     * 根据用户id查询购物车
     *
     */
    private void queryShopCar(int user_id, String token){
        MLog.e("ddd queryShopCar  user_id=" + user_id);
        // Posts user_id, client_type and token; the listener below turns the reply into the list.
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/queryShopCar.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token",token);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Views are touched only while the activity exists and is not finishing.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd queryShopCar onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // The spinner stops before the result is examined, so it stops for every HTTP
                    // status and result code.
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            // Only result codes 200, -201, -200 and -300 are handled; any other
                            // code leaves the screen as it is.
                            switch (resultJson.getCode()) {
                                case 200:
                                    // getData() is serialized back to JSON and parsed again with a
                                    // TypeToken so the list holds ShopCarVo objects. initUI then
                                    // rebuilds the screen from it.
                                    List<ShopCarVo> mList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<ShopCarVo>>(){}.getType());
                                    initUI(mList);
                                    break;
                                case -201:
                                    // -201 clears the stored login, hides the cart controls and
                                    // opens LoginActivity.
                                    mUserCache.logout();
                                    mEdit.setVisibility(View.GONE);
                                    mBottom.setVisibility(View.GONE);
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case -200:
                                case -300:
                                    mEdit.setVisibility(View.GONE);
                                    mBottom.setVisibility(View.GONE);
                                    // -200 and -300 hide the cart controls and show the server's
                                    // message.
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    // A failed request only stops the spinner, and the current list stays.
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, true);
    }

    /**
     * 购物车 删除购物车
     *
     */
    private void deleteShopCar(String data, String token){
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/deleteShopCar.htm", RequestMethod.POST);
        // data is the JSON array string built in toDelete.
        request.add("Edata", data);
        request.add("client_type", "android");
        request.add("token",token);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd deleteShopCar onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // A successful delete reloads the cart through the refresh
                                // listener, as onCreateView does for the first load.
                                mSwipeToLoadLayout.setRefreshing(true);
                                break;
                            case -201:
                                // Here -201 only opens LoginActivity, without clearing the stored
                                // login as queryShopCar does.
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * 购物车 更新购物车数量
     *
     */
    private void updateShopCarNumber(int id, int num, String token, int position){
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/updateShopCarNumber.htm", RequestMethod.POST);
        // id is the cart row id, and num is the new absolute quantity, not a delta.
        request.add("id", id);
        request.add("num", num);
        request.add("client_type", "android");
        request.add("token",token);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateShopCarNumber onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // Because the event triggers a fresh query instead of editing the
                                // row, the shown quantity and total come from the server and the
                                // selection is cleared.
                                EventBus.getDefault().post(new EventMsg(1008));
                                break;
                            case -201:
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }
}
