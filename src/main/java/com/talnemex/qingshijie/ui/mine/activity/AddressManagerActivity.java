/*
 * Shows the signed-in user's delivery addresses and sends every change to them to the server.
 * onCreate reads the mode, builds the list and calls loadAddress, which fetches the list and then,
 * in a chained request, the default address; the row matching the default becomes the checked one.
 * Adding and editing go out to ConfirmAddressActivity and come back through onActivityResult as an
 * add or update request, while setting the default and deleting post the address id directly. Each
 * change goes through sendAddressRequest, which reloads the whole list on success, so the adapter
 * is always rebuilt from the server's reply rather than patched locally.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.activity.ConfirmAddressActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.AddressAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 收货地址管理. Opened with "choose" 1 it only manages the list; otherwise a tapped address goes
 * back to the caller as the "address" extra. ConfirmAddressActivity fills in a new or edited
 * address.
 */
public class AddressManagerActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the rows and the checked-row index (currentSelect); after each reload the index is -1
     * until the default-address reply marks a row.
     */
    private AddressAdapter mAdapter;
    /**
     * Read once from the "choose" extra; it stays 0 when the extra is absent, so the return-on-tap
     * mode is the default.
     */
    private int mChoose;
    /**
     * Id of the address being edited, sent with updateUserAddress.
     */
    private int mEditId;

    /**
     * Request codes that tell onActivityResult which endpoint the returned form goes to:
     * ADD_ADDRESS picks addUserAddress, and EDIT_ADDRESS picks updateUserAddress and also adds
     * address_id.
     */
    private static final int ADD_ADDRESS = 1031;
    private static final int EDIT_ADDRESS = 1032;

    /**
     * The steps run in order: the user cache must be set before loadAddress checks the login,
     * ButterKnife.bind must follow setContentView so the views exist, and initRecyclerView must
     * create mAdapter before any reply from loadAddress touches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            mChoose = intent.getIntExtra("choose", 0);
        }
        initToolBar();
        initRecyclerView();
        loadAddress();
    }

    /**
     * The toolbar's built-in title is set empty, and the screen title is shown in the separate
     * title_tv view instead.
     */
    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("收货地址");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built once here and refilled on each reload; the callbacks below read
        // rows by position, so a position only holds for the list as it was last loaded.
        mAdapter = new AddressAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new AddressAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In manage mode a plain tap does nothing; otherwise the result is set before
                // finish, so the caller receives it in its own onActivityResult.
                if (mChoose != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("address", mAdapter.getItemData(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemCheckedClick(View view, int position) {
                // Tapping the row that is already checked sends nothing. For any other row the
                // default is changed on the server, and the check mark moves only after the
                // reload. Example: row 2 is checked and the user taps row 0, so
                // setDefautUserAddress is posted with row 0's id, and row 0 becomes checked when
                // getUserDefautAddress answers.
                if (mAdapter.getCurrentSelect() != position) {
                    MobileUserSession userSession = mUserCache.getmUserSession();
                    addressRequest(UrlConstant.setDefautUserAddress, userSession.getUser().getId(),
                            userSession.getToken(), mAdapter.getItemData(position).getId());
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {
                // The id is saved here because onActivityResult gets only the form fields back and
                // needs the id as address_id for the update; the row itself also goes to the form
                // as "address".
                mEditId = mAdapter.getItemData(position).getId();
                Intent intent = new Intent(getBaseContext(), ConfirmAddressActivity.class);
                intent.putExtra("address", mAdapter.getItemData(position));
                startActivityForResult(intent, EDIT_ADDRESS);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Delete posts at once, and the row stays on screen until the reload after success
                // rebuilds the list.
                MobileUserSession userSession = mUserCache.getmUserSession();
                addressRequest(UrlConstant.deleteUserAddress, userSession.getUser().getId(),
                        userSession.getToken(), mAdapter.getItemData(position).getId());
            }
        });
    }

    /**
     * Called on create and after each successful change. When the cache reports no login, it opens
     * LoginActivity and leaves the current list as it is.
     */
    private void loadAddress() {
        if (mUserCache.isLogined()) {
            MobileUserSession userSession = mUserCache.getmUserSession();
            getUserAddressList(userSession.getUser().getId(), userSession.getToken());
        } else {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    /**
     * Unlike edit, this sends no "address" extra, and the ADD_ADDRESS request code makes
     * onActivityResult post addUserAddress; a false noDoubleClick result drops the tap.
     */
    @OnClick(R.id.add_address)
    void addAddress() {
        if (LecoUtil.noDoubleClick()) {
            startActivityForResult(new Intent(getBaseContext(), ConfirmAddressActivity.class), ADD_ADDRESS);
        }
    }

    /**
     * ConfirmAddressActivity returns the form: recive_name, phone, province_id, city_id,
     * district_id and address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a cancelled form, a null intent, a lost login or any
        // other request code sends nothing.
        if (resultCode == RESULT_OK && data != null && mUserCache.isLogined()
                && (requestCode == ADD_ADDRESS || requestCode == EDIT_ADDRESS)) {
            MobileUserSession userSession = mUserCache.getmUserSession();
            // Add and update share one body, and only the path differs, chosen by the request
            // code.
            Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +
                    (requestCode == ADD_ADDRESS ? UrlConstant.addUserAddress : UrlConstant.updateUserAddress), RequestMethod.POST);
            request.add("user_id", userSession.getUser().getId());
            request.add("client_type", "android");
            request.add("token", userSession.getToken());
            // address_id is added only for an edit and comes from mEditId, which was set when the
            // edit icon was tapped.
            if (requestCode == EDIT_ADDRESS) {
                request.add("address_id", mEditId);
            }
            // The province, city and district ids travel as strings, exactly as the form put them
            // in its result.
            request.add("recive_name", data.getStringExtra("recive_name"));
            request.add("phone", data.getStringExtra("phone"));
            request.add("province_id", data.getStringExtra("province_id"));
            request.add("city_id", data.getStringExtra("city_id"));
            request.add("district_id", data.getStringExtra("district_id"));
            request.add("address", data.getStringExtra("address"));
            sendAddressRequest(request);
        }
    }

    /**
     * setDefautUserAddress and deleteUserAddress: both take the address id.
     */
    private void addressRequest(String path, int user_id, String token, int address_id) {
        // The path alone picks the action; the body is the same four fields for both set-default
        // and delete.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + path, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("address_id", address_id);
        sendAddressRequest(request);
    }

    /**
     * Sends a change to the address list and reloads the list when it succeeds.
     */
    private void sendAddressRequest(Request<String> request) {
        // Every change uses what 1 and passes true as the final argument, while the two list reads
        // use what 0 and 2 and pass false.
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply can arrive after the user has left this screen; isFinishing stops it
                // from reloading or starting screens on a closing activity.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd address onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 body is parsed, and any other status is just logged above.
                // Inside the body, code 200 reloads, -200 shows the server's message, -201 opens
                // login, and any other code does nothing.
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case 200:
                            loadAddress();
                            break;
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged; the list stays as it was and the user sees no
                // message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    //用户收货地址列表
    private void getUserAddressList(int user_id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.getUserAddressList, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd getUserAddressList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case 200:
                            // getData is turned back into JSON text and read again with a
                            // TypeToken to get a typed List<TAddress>.
                            List<TAddress> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), new TypeToken<List<TAddress>>() {
                            }.getType());
                            // Clearing the rows and the selection before adding keeps an old check
                            // mark off the new list; -1 means no row is checked.
                            mAdapter.clearItems();
                            mAdapter.setCurrentSelect(-1);
                            mAdapter.addItems(list);
                            // This is chained here rather than sent in parallel, so the rows are
                            // already loaded when the default's id is matched against them.
                            getUserDefautAddress(user_id, token);
                            break;
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    //获取用户默认收货地址, marked as the checked row
    private void getUserDefautAddress(int user_id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.getUserDefautAddress, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd getUserDefautAddress onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // When there is no default (null data) or the code is not 200, currentSelect
                    // stays at the -1 set by the reload, so no row is checked.
                    if (result.getCode() == 200 && result.getData() != null) {
                        TAddress address = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), TAddress.class);
                        // A linear scan by id; the first matching row is checked and the scan
                        // stops. Example: rows with ids 7, 12 and 9 and a default id of 12 set
                        // currentSelect to 1. If no row matches, nothing is checked.
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            // Whether getId returns int or Integer, the casts make == compare the
                            // numbers.
                            if ((int) mAdapter.getItemData(i).getId() == (int) address.getId()) {
                                mAdapter.setCurrentSelect(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    /**
     * Left empty, so user-info events change nothing on this screen.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }
}
