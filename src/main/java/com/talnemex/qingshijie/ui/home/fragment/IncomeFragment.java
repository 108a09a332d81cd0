/*
 * Shows the logged-in user's income summary (yesterday's yield, balance, integral and total
 * income) and opens the related income screens. onCreateView binds the views, starts a server
 * query if a session exists, and subscribes to EventBus. The query's response is parsed into an
 * AllUserIncomeVo and handed to iniUI. iniUI fills the text views, stores the object in mIncomeVo
 * and UserCache, and posts event 1020. Login and logout events either re-run the query or zero the
 * display. Every click handler checks noDoubleClick and then the login state, and sends logged-out
 * users to LoginActivity.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.AllUserIncomeVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.activity.BankManagerActivity;
import com.talnemex.qingshijie.ui.income.activity.IncomeManagerActivity;
import com.talnemex.qingshijie.ui.income.activity.MyBillActivity;
import com.talnemex.qingshijie.ui.income.activity.MyCashIntegralActivity;
import com.talnemex.qingshijie.ui.income.activity.MyRewardsActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{
    @Bind(R.id.yesterday_yield)
    TextView mYesterday;
    @Bind(R.id.balance_tv)
    TextView mBalance;
    @Bind(R.id.integral_tv)
    TextView mIntegral;
    @Bind(R.id.income_tv)
    TextView mIncome;
    /**
     * Last summary received from the server, or null before the first reply and after logout.
     * toIncome reads its weekly and total figures.
     */
    private AllUserIncomeVo mIncomeVo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache comes from UserInfoBasedFragment and is assigned here before any handler or
        // query reads it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.income_fm_layout,container,false);
        // Binding has to happen before the query below, because iniUI writes into these text views
        // when the reply arrives.
        ButterKnife.bind(this,view);

        if(mUserCache.isLogined()){
            MobileUserSession userSession = mUserCache.getmUserSession();
            queryUserIncomeInfo(userSession.getUser().getId(),userSession.getToken());
        }
        // Registration is what lets onUserInfoUpdated receive EventMsg posts. It happens after the
        // first query is sent, so an event posted in between is not seen.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

        switch (msg.getMsg()){
            // user logged in: reload income info
            case 1001:
                // The query is posted with a 100 ms delay, and the login state is checked again
                // inside the runnable. If the session is gone by then, no request is sent.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mUserCache.isLogined()){
                            MobileUserSession userSession = mUserCache.getmUserSession();
                            queryUserIncomeInfo(userSession.getUser().getId(),userSession.getToken());
                        }
                    }
                },100);
                break;
            // user logged out: reset the display
            case 1005:
                // Passing null takes iniUI's else branch: all four fields show "0" and mIncomeVo
                // is cleared, which also makes toIncome ignore clicks.
                iniUI(null);
                break;
        }
    }

    /**
     * A non-null vo updates the cache and the display. Money values go through
     * formatDouble2decimals, while integral is printed unformatted. The "" prefix turns each value
     * into a String for setText.
     */
    private void iniUI(AllUserIncomeVo vo){
        mIncomeVo = vo;
        if(vo !=null) {
            // The cached copy in UserCache is replaced each time a new summary arrives.
            mUserCache.setmUserIncomeVo(vo);
            mBalance.setText(""+LecoUtil.formatDouble2decimals(vo.getMoney()));
            mYesterday.setText(""+LecoUtil.formatDouble2decimals(vo.getYesterday_income()));
            mIntegral.setText(""+vo.getIntegral());
            mIncome.setText(""+LecoUtil.formatDouble2decimals(vo.getIncome()));

            // notify listeners that the income data changed
            EventBus.getDefault().post(new EventMsg(1020));
        }else {
            mYesterday.setText("0");
            mBalance.setText("0");
            mIntegral.setText("0");
            mIncome.setText("0");
        }
    }

    /**
     * toBalance and toIntegral open the same MyCashIntegralActivity and differ only in the "index"
     * extra: 0 here, 1 in toIntegral.
     */
    @OnClick(R.id.balance)
    void toBalance(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()) {
                Intent intent = new Intent(getActivity(), MyCashIntegralActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    @OnClick(R.id.integral)
    void toIntegral(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()) {
                Intent intent = new Intent(getActivity(), MyCashIntegralActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    @OnClick(R.id.income)
    void toIncome(){
        if(LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                // While logged in but with no summary loaded yet, the click does nothing, because
                // the extras below need the loaded figures.
                if (mIncomeVo != null) {
                    Intent intent = new Intent(getActivity(), IncomeManagerActivity.class);
                    // Passes the weekly income and the total income from the last loaded summary.
                    intent.putExtra("week", mIncomeVo.getWeek_income());
                    intent.putExtra("total", mIncomeVo.getIncome());
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    @OnClick(R.id.my_bank)
    void toBank(){
        if(LecoUtil.noDoubleClick()) {
            if(mUserCache.isLogined()) {
                Intent intent = new Intent(getActivity(), BankManagerActivity.class);
                startActivity(intent);
            }else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    @OnClick(R.id.bill)
    void toBill(){
        if(LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getActivity(), MyBillActivity.class);
                // Opens the bill screen with "index" 0.
                intent.putExtra("index", 0);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    @OnClick(R.id.my_rewards)
    void toMyRewards(){
        if(LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getActivity(), MyRewardsActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    /**
     * Sends a POST with user_id, client_type "android" and token, using request id 0. onSucceed
     * only acts on an HTTP 200 whose body parses into a ResultJson.
     */
    private void queryUserIncomeInfo(int user_id,String token){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL+"mobile/api/user/access/queryUserIncomeInfo.htm",RequestMethod.POST);
        request.add("user_id",user_id);
        request.add("client_type","android");
        request.add("token",token);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserIncomeInfo onSucceed=========== "+response.responseCode()+"  === "+response.get());
                // Any other HTTP status is routed to onFailed with a null response. onFailed takes
                // no action, so the fields keep their previous values.
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);

                    if(resultJson!=null) {
                        switch (resultJson.getCode()){
                            case 200:
                                // The generic data payload is serialized back to JSON and parsed
                                // again, which turns it into an AllUserIncomeVo.
                                AllUserIncomeVo incomeVo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), AllUserIncomeVo.class);
                                iniUI(incomeVo);
                                break;
                            // session no longer valid
                            case -201:
                                // A -201 code clears the cached session. The displayed values are
                                // not touched here, and any other code is ignored.
                                mUserCache.logout();
                                break;

                        }
                    }

                }else {
                    onFailed(0,null);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {


            }
        },false);
    }
}
