/*
 * Shows a pull-to-refresh list of reward rules and sends a claim request when a row's claim button
 * is tapped. onCreateView binds the views, fixes the list layout and starts one automatic refresh.
 * The refresh listener fetches the user's activities from the server, and initUI flattens the
 * reply into one adapter row per rule plus a parallel list of each row's owning activity. A rule
 * of type 3 first opens the address screen, and onActivityResult resumes the claim with the chosen
 * address. mRule and addr_id carry the tapped rule and address across that round trip.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TActiveRuleVo;
import com.talnemex.qingshijie.model.TActiveVo;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.model.TLeiji;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.LeijiAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 累计
 */
public class LeijiFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

	@Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
	@Bind(R.id.recyclerView) RecyclerView mRecyclerView;
	private LeijiAdapter mAdapter;
	/**
	 * The rule whose claim button was tapped last; onActivityResult reads it again after the
	 * address screen returns.
	 */
	private TActiveRuleVo mRule;
	/**
	 * Id of the last picked address; it stays 0 until an address is chosen.
	 */
	private int addr_id;
	/**
	 * Request code that marks the address-picker result in onActivityResult.
	 */
	private int CHOOSE_ADDRESS_RESULT=10234;

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Set before the views are wired, since the refresh listener and the click handlers read
		// the login state from it.
		mUserCache = UserCache.getInstance(getActivity());

		View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
		ButterKnife.bind(this, view);
		initRecyclerView();
		initRefresh();
		return view;
	}

	private void initRefresh() {
		// Refresh only queries the server when logged in; otherwise the spinner is stopped at once
		// so it does not keep spinning.
		mSwipeToLoadLayout.setOnRefreshListener(() -> {
			if (mUserCache.isLogined()) {
				getMobileBuyActiveByUser(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
			} else {
				mSwipeToLoadLayout.setRefreshing(false);
			}

		});

		// Turning refreshing on from a posted runnable 100 ms later runs the refresh listener
		// once, so the first load needs no pull from the user.
		mSwipeToLoadLayout.postDelayed(new Runnable() {
			@Override public void run() {
				mSwipeToLoadLayout.setRefreshing(true);
			}
		}, 100);
		// Only pull-to-refresh is used; the list has no paging.
		mSwipeToLoadLayout.setLoadMoreEnabled(false);
	}

	/**
	 * A new adapter is built on each call, so a refresh replaces all rows rather than appending to
	 * them.
	 */
	private void initUI(List<TLeiji> list) {
		mAdapter = new LeijiAdapter(getActivity());
		// The rows read their activity from this list at the same index.
		List<TActiveVo> actives = new ArrayList<>();
		// A null or empty list leaves an adapter with no rows and an empty activity list.
		if (list != null && list.size() > 0) {
			for (TLeiji tLeiji : list) {
				mAdapter.addItems(tLeiji.getActiveVo().getActiveRuleVos());
				// Pads the activity list up to the current row count. Example: if the first entry
				// has 3 rules and the second has 2, actives ends as A,A,A,B,B. An entry with no
				// rules adds nothing, so its activity never appears.
				while (actives.size() < mAdapter.getItemCount()) {
					actives.add(tLeiji.getActiveVo());
				}
			}
		}
		mAdapter.setActiveVo(actives);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new LeijiAdapter.ItemClickListener() {
			@Override public void onItemClick(View view, int position) {

			}

			@Override public void onItemGetClick(View view, int position) {
				// Kept in a field because the type-3 path finishes later in onActivityResult.
				mRule = (TActiveRuleVo) mAdapter.getItemData(position);
				if (mUserCache.isLogined()) {
					//是否要收货地址
					if (mRule.getType().equals(3)) {
						//跳转到地址管理
						Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
						startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
					} else{
						MobileUserSession userSession = mUserCache.getmUserSession();
						// Other types claim at once; addr_id is passed along, but
						// reciveMobileBuyActive only sends it for type 3.
						reciveMobileBuyActive(userSession.getUser().getId(), userSession.getToken(), mRule.getActive_id(), mRule.getId(), mRule.getType(), addr_id);
					}
				} else {
					// A logged-out user is sent to login instead of claiming.
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}

		});
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
			// Returning false stops the layout manager from scrolling the rows vertically.
			@Override public boolean canScrollVertically() {
				return false;
			}
		};
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for this request code resumes the claim; a cancelled pick sends
		// nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_ADDRESS_RESULT) {
			TAddress tAddress = (TAddress) data.getSerializableExtra("address");
			// A result without an address extra also ends without a request.
			if (tAddress != null) {
				addr_id = tAddress.getId();
				MobileUserSession userSession = mUserCache.getmUserSession();
				reciveMobileBuyActive(userSession.getUser().getId(), userSession.getToken(), mRule.getActive_id(), mRule.getId(), mRule.getType(), addr_id);
			}
		}
	}

	@Override public void onUserInfoUpdated(EventMsg msg) {

	}

	/**
	 * Posts the user id, client type and token, and hands a code-200 reply's data to initUI.
	 */
	private void getMobileBuyActiveByUser(int userId, String token) {
		Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getMobileBuyActiveByUser.htm", RequestMethod.POST);
		request.add("user_id", userId);
		request.add("client_type", "android");
		request.add("token", token);
		// 2 tags this request in the callbacks; the claim request uses 1.
		NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {

			@Override public void onSucceed(int what, Response<String> response) {
				// Replies that come after the fragment lost its activity, or while that activity
				// is finishing, are dropped.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				MLog.e("ddd getMobileBuyActiveByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
				// The spinner stops before the body is checked, so every reply that gets this far
				// ends the refresh.
				mSwipeToLoadLayout.setRefreshing(false);
				if (response.responseCode() == 200) {

					ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
					if (resultJson == null) {
						return;
					}
					// 200 rebuilds the list, -201 opens login, -200 and -300 show the server's
					// message; any other code does nothing.
					switch (resultJson.getCode()) {
						case 200:
							// The data field is written back to JSON and parsed with a TypeToken
							// to get a typed List<TLeiji>.
							List<TLeiji> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TLeiji>>() {
							}.getType());
							initUI(list);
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

			// A failed fetch only stops the spinner; no message is shown.
			@Override public void onFailed(int what, Response<String> response) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
				mSwipeToLoadLayout.setRefreshing(false);

			}
		}, false);
	}

	/**
	 * Claims one rule; addr_id is added only for type 3, which matches the branch in
	 * onItemGetClick.
	 */
	private void reciveMobileBuyActive(int userId, String token, int activeId, int buyRuleId, int type, int addrId) {
		MLog.e("ddd reciveMobileBuyActive user_id = " + userId + " active_id = " + activeId + " buy_rule_id = " + buyRuleId + " type = " + type + " addr_id = " + addrId);
		Request
				request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/reciveMobileBuyActive.htm", RequestMethod.POST);
		request.add("user_id", userId);
		request.add("client_type", "android");
		request.add("token", token);
		request.add("active_id", activeId);
		request.add("buy_rule_id", buyRuleId);
		request.add("type", type);
		if (type == 3) {
			request.add("addr_id", addrId);
		}
		NoHttpUtil.getInstance(getActivity()).sendRequest(1, request, new HttpListener<String>() {

			@Override public void onSucceed(int what, Response<String> response) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				MLog.e("ddd reciveMobileBuyActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
				// The spinner stops on every reply that reaches this point.
				mSwipeToLoadLayout.setRefreshing(false);
				if (response.responseCode() == 200) {

					ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
					if (resultJson == null) {
						return;
					}
					switch (resultJson.getCode()) {
						case 200:
							ToastUtils.showShort("领取成功");
							// Turning refreshing back on runs the refresh listener, so the list is
							// fetched again after a claim.
							mSwipeToLoadLayout.setRefreshing(true);
							mUserCache.login();//刷新数据
							break;
						case -201:
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivity(intent);
							break;
						case -200:
						// -200 and -300 both show the server's own message.
						case -300:
							ToastUtils.showShort(resultJson.getMsg());
							break;
					}

				}
			}

			// A failed claim only stops the spinner and keeps the current list.
			@Override public void onFailed(int what, Response<String> response) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
				mSwipeToLoadLayout.setRefreshing(false);

			}
		}, false);
	}
}
