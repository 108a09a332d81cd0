/*
 * Lets a logged-in user pick at most one coupon for an order and returns it to the caller.
 * onCreate reads the order amount and any preselected coupon id from the launching Intent, then
 * sets up the toolbar, the list and pull-to-refresh. A refresh posts the user's id, token and the
 * amount to the coupon endpoint, and a successful reply rebuilds the list through initUI. Taps on
 * the list update the chosen coupon in myYhq, and submit turns it into an id plus a discount
 * amount in the result Intent before closing.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TMyYhq;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.adapter.CouponAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseCouponActivity extends UserInfoBasedActvity {


  @Bind(R.id.toolbar)
  Toolbar mToolbar;
  @Bind(R.id.title_tv)
  TextView mTitle;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.recyclerView)
  RecyclerView mRecyclerView;

  /**
   * Coupon id passed in by the caller, compared as a string with each coupon id to preselect a
   * row; null when the Intent has no id extra.
   */
  private String mId;
  /**
   * Order amount, sent to the server with each load and multiplied by the rate for type 3 coupons
   * in submit; stays 0 when no money extra is given.
   */
  private double money = 0;

  private CouponAdapter mCouponAdapter;

  /**
   * Currently chosen coupon, or null when none is chosen; submit reads only this field.
   */
  private TMyYhq myYhq;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mUserCache must be set before initRefresh, whose listener reads it.
    mUserCache = UserCache.getInstance(this);
    setContentView(R.layout.use_coupon_layout);
    // Binding has to come before the init methods below, which all use the bound views.
    ButterKnife.bind(this);
    APP.getInstance().addActivity(this);
    Intent intent = getIntent();
    if (intent != null) {
      if (intent.hasExtra("money")) {
        money = intent.getDoubleExtra("money", 0);
      }
      if (intent.hasExtra("id")) {
        mId = intent.getStringExtra("id");
      }
    }
    initToolBar();
    initRecyclerView();
    initRefresh();
  }

  private void initToolBar() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    mToolbar.setTitle("");
    mTitle.setText("使用优惠券");
    mToolbar.setNavigationIcon(R.mipmap.back);
    setSupportActionBar(mToolbar);
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserInfoUpdated(EventMsg msg) {
    // Message 1001 shows the refresh spinner after a 100 ms delay on the UI thread, 1005 closes
    // the screen, and other codes are ignored.
    switch (msg.getMsg()) {
      case 1001:
        ThreadUtil.runInUIThread(new Runnable() {
          @Override
          public void run() {
            mSwipeToLoadLayout.setRefreshing(true);
          }
        }, 100);
        break;
      case 1005:
        finish();
        break;

    }
  }


  private void initRecyclerView() {
    mRecyclerView.setFocusable(false);
    // Vertical scrolling is turned off in the layout manager, so the list never scrolls on its
    // own.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setLayoutManager(layoutManager);

  }

  private void initRefresh() {
    // The spinner is set to refreshing before the listener is attached; the listener is the only
    // place getUserYhq is called.
    mSwipeToLoadLayout.setRefreshing(true);
    mSwipeToLoadLayout.setOnRefreshListener(() -> {
      // Without a login the spinner is stopped and no request is made.
      if (mUserCache.isLogined()) {
        MobileUserSession session = mUserCache.getmUserSession();
        getUserYhq(session.getUser().getId(), session.getToken(), money);
      } else {
        mSwipeToLoadLayout.setRefreshing(false);
      }
    });
    mSwipeToLoadLayout.setLoadMoreEnabled(false);
  }

  /**
   * A new adapter is built on every load, so selection from an earlier load is dropped. The coupon
   * whose id equals the "id" extra is preselected. myYhq is cleared on every load and only set to a
   * coupon when a match is found.
   */
  private void initUI(List<TMyYhq> data) {
    mCouponAdapter = new CouponAdapter(getBaseContext());
    myYhq = null;
    mCouponAdapter.clearItems();
    mCouponAdapter.addItems(data);
    if (!TextUtils.isEmpty(mId)) {
      if (data != null && data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          if (mId.equals("" + data.get(i).getId())) {
            mCouponAdapter.setCurrentSelect(i);
            myYhq = data.get(i);
            break;
          }
        }
      }
    }
    // Tapping a different row selects it and stores its coupon. Tapping the selected row again
    // sets the selection to -1 and clears myYhq, so at most one coupon is chosen.
    mCouponAdapter.setItemClickListener((view, position) -> {
      if (mCouponAdapter.getCurrentSelect() != position) {
        mCouponAdapter.setCurrentSelect(position);
        myYhq = mCouponAdapter.getItemData(position);
      } else {
        mCouponAdapter.setCurrentSelect(-1);
        myYhq = null;
      }

    });
    mRecyclerView.setAdapter(mCouponAdapter);

  }


  @OnClick(R.id.submit_btn)
  void submit() {
    // Nothing happens unless LecoUtil.noDoubleClick() returns true.
    if (LecoUtil.noDoubleClick()) {
      Intent resultIntent = new Intent();
      if (myYhq != null) {
        resultIntent.putExtra("id", "" + myYhq.getId());
        // The returned money depends on the type: 1 uses base_money, 2 uses random_price, and 3
        // takes rate percent of the order amount, e.g. rate 15 and money 200 give 15 * 0.01 * 200
        // = 30.0. Other types return the id with no money extra.
        if (myYhq.getType() == 1) {
          resultIntent.putExtra("money", myYhq.getBase_money());
        } else if (myYhq.getType() == 2) {
          resultIntent.putExtra("money", myYhq.getRandom_price());
        } else if (myYhq.getType() == 3) {
          resultIntent.putExtra("money", myYhq.getRate() * 1.0 * 0.01 * money);
        }
      } else {
        // An empty id tells the caller that no coupon was chosen; the result is still RESULT_OK.
        resultIntent.putExtra("id", "");
      }
      setResult(RESULT_OK, resultIntent);
      finish();
    }

  }

  /**
   * 获取所有的优惠券
   */

  private void getUserYhq(int userId, String token, double money) {
    // Posts the user id, token, client type, the fixed type value 1 and the order amount as form
    // parameters.
    Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
        + "mobile/api/user/access/getUserYhq.htm", RequestMethod.POST);
    request.add("user_id", userId);
    request.add("client_type", "android");
    request.add("token", token);
    request.add("type", 1);
    request.add("money", money);

    NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
      @Override
      public void onSucceed(int what, Response<String> response) {
        // Replies that arrive after the activity starts finishing are ignored, so no view is
        // touched then.
        if (!isFinishing()) {
          mSwipeToLoadLayout.setRefreshing(false);
          MLog.e("ddd getUserYhq onSucceed=========== money = " + money + "   " + response
              .responseCode() + "  === " + response.get());
          if (response.responseCode() == 200) {
            ResultJson res = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
            if (res != null) {
              switch (res.getCode()) {
                case 200: //成功
                  // getData() comes back from Gson as a generic object, so it is written back to
                  // JSON and parsed again with a TypeToken to get a typed List<TMyYhq>.
                  List<TMyYhq> data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(res
                          .getData()),
                      new TypeToken<List<TMyYhq>>() {
                      }.getType());

                  initUI(data);
                  break;
                case -200:
                  ToastUtils.showShort(res.getMsg());
                  break;
                // Code -201 opens LoginActivity without closing this screen; any code other than
                // 200, -200 and -201 is ignored.
                case -201: //用户失效
                  Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                  startActivity(intent);
                  break;
              }
            }
          }
        }
      }

      @Override
      public void onFailed(int what, Response<String> response) {
        if (!isFinishing()) {
          // On failure only the spinner is stopped and the response is logged, so the list keeps
          // its previous contents.
          mSwipeToLoadLayout.setRefreshing(false);
          MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response
              .get());

        }
      }
    }, true);

  }
}
