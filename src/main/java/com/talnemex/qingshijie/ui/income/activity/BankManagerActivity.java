package com.talnemex.qingshijie.ui.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TUserCard;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.BankAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.ForgetPayPwdActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankManagerActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BankAdapter mBankAdapter;
    private String mSelectedId;
    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.bankcard_recyclerview_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedId = intent.getStringExtra("id");
        }
        initToolBar();
        initRecyclerView();
        initRefresh();
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("银行卡管理");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg eventMsg) {
        int msg = eventMsg.getMsg();
        switch (msg) {
            case 1001:
            case 1012:
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }, 100);
                break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBankAdapter = new BankAdapter(getBaseContext());
        mRecyclerView.setAdapter(mBankAdapter);
    }

    private void initRefresh() {
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                queryCardList(userSession.getUser().getId(), userSession.getToken());
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        });
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initUI(List<TUserCard> list) {
        mBankAdapter.clearItems();
        mBankAdapter.addItems(list);
        if (!TextUtils.isEmpty(mSelectedId)) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getId() + "").equals(mSelectedId)) {
                    mBankAdapter.setCurrentSelect(i);
                    break;
                }
            }
        }
        mBankAdapter.setItemClickListener(new BankAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                //上次的选中不点
                if (mBankAdapter.getCurrentSelect() == pos) {
                    return;
                }
                mBankAdapter.setCurrentSelect(pos);
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) mBankAdapter.getItemData(pos));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemDeleteClick(View v, int pos) {
                showPay(pos);
            }
        });

        if (mBankAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.add_bankcard)
    void add_bankcard() {
        if (LecoUtil.noDoubleClick() && mUserCache.isLogined()) {
            String payPwd = mUserCache.getUserSession().getUser().getPayPwd();
            //支付密码是否为空
            if (TextUtils.isEmpty(payPwd)) {
                AlertDialog builder = new AlertDialog.Builder(this).create();
                View view = View.inflate(getBaseContext(), R.layout.alert_layout, null);
                builder.setView(view);
                TextView title = (TextView) view.findViewById(R.id.alert_title);
                TextView content = (TextView) view.findViewById(R.id.alert_content);
                TextView no = (TextView) view.findViewById(R.id.btn_cancel);
                TextView yes = (TextView) view.findViewById(R.id.btn_confirm);
                title.setText("提示");
                content.setText("您还未设置支付密码，点击‘设置’去设置支付密码。");
                yes.setText("设置");
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
                        intent.putExtra("haspwd", 0);
                        startActivity(intent);
                        builder.dismiss();
                    }
                });

                builder.show();
            } else {
                startActivity(new Intent(getBaseContext(), AddBank1Activity.class));
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.add:
                startActivity(new Intent(getBaseContext(), AddBank1Activity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (mBankAdapter.getCurrentSelect() >= 0) {
            intent.putExtra("data", mBankAdapter.getItemData(mBankAdapter.getCurrentSelect()));
        }
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 删除银行卡
     */
    private void showPay(final int pos) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        final View view = View.inflate(getBaseContext(), R.layout.pay_dialog_layout2, null);
        builder.setView(view);
        builder.show();

        final MNPasswordEditText mPwd = (MNPasswordEditText) view.findViewById(R.id.pwd_et);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                builder.dismiss();
            }
        });
        view.findViewById(R.id.to_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(mPwd.getText().toString())) {
                    ToastUtils.showShort("请输入支付密码");
                } else {
                    String payPwd = mUserCache.getUserSession().getUser().getPayPwd();
                    if (mPwd.getText().toString().equals(payPwd)) {
                        builder.dismiss();
                        if (mUserCache.isLogined()) {
                            MobileUserSession userSession = mUserCache.getmUserSession();
                            deleteCard(userSession.getUser().getId(), userSession.getToken(), mBankAdapter.getItemData(pos).getId());
                        }
                    } else {
                        ToastUtils.showShort("支付密码错误");
                    }
                }
            }
        });
    }

    //获取银行卡列表
    private void queryCardList(int user_id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +
                "mobile/api/user/access/queryCardList.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0,
                request, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        MLog.e("ddd queryCardList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        mSwipeToLoadLayout.setRefreshing(false);
                        if (response.responseCode() == 200) {
                            ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            int code = result.getCode();
                            switch (code) {
                                case 200:
                                    List<TUserCard> cards = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), new TypeToken<List<TUserCard>>() {
                                    }.getType());
                                    initUI(cards);
                                    break;
                                case -200:
                                    ToastUtils.showShort(result.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }, false);

    }

    //删除银行卡
    private void deleteCard(int user_id, String token, int card_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +
                "mobile/api/user/access/deleteCard.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("card_id", card_id);
        NoHttpUtil.getInstance(this).sendRequest(0,
                request, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        MLog.e("ddd deleteCard onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            int code = result.getCode();
                            switch (code) {
                                case 200:
                                    mSwipeToLoadLayout.setRefreshing(true);
                                    break;
                                case -200:
                                    ToastUtils.showShort(result.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);

    }
}
