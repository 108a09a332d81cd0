/*
 * Runs a keyword search screen that keeps a per-user search history on the server. For a logged-in
 * user, onCreate fetches the history for the type from the intent; the result fills searchList,
 * and initUI builds the adapter from it. Submitting a new keyword posts it to the server and
 * appends it to the list, and for type 1 opens AllSearchGoodsActivity with the keyword. The clear
 * label asks the server to delete the history. Logged-out users get no history and go straight to
 * the goods search.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TSearchMessage;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.adapter.TextAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends UserInfoBasedActvity {
    @Bind(R.id.key_word)
    MClearEditText mKeyWord;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.clear_search)
    TextView mClear;

    private TextAdapter mTextAdapter;
    /**
     * Search type sent with every request; it comes from the "type" extra, defaults to 1, and only
     * type 1 opens the goods results screen.
     */
    private int mType;
    /**
     * Keywords loaded from the server; a submitted keyword that is not in this list is treated as
     * new and saved before the search.
     */
    private List<String> searchList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache must be set before any login check, including the one in the editor listener
        // set up below.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.home_search_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("type", 1);
        }
        initToolBar();
        // The layout manager is set here, while the adapter is only attached later by initUI.
        initRecyclerView();
        if (mUserCache.isLogined()) {
            // mTextAdapter is created in initUI, which runs when this request returns code 200 or
            // when an entry is saved before that.
            getSearchRecord(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), mType);
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white));

        // On the keyboard's search key, empty text does nothing. A logged-in user with a new
        // keyword has it saved, and the results screen then opens from addSearchRecord's callback.
        // A logged-in user with a known keyword, or a logged-out user, goes to the goods screen
        // directly for type 1.
        mKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LecoUtil.hideInput(getBaseContext(), mKeyWord);
                if (mUserCache.isLogined()) {
                    if (!TextUtils.isEmpty(mKeyWord.getText().toString())) {
                        if (!searchList.contains(mKeyWord.getText().toString())) {
                            addSearchRecord(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), mType, mKeyWord.getText().toString());
                        } else {
                            // 已经存在加入
                            if (mType == 1) {
                                Intent intent = new Intent(getBaseContext(), AllSearchGoodsActivity.class);
                                intent.putExtra("name", mKeyWord.getText().toString());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(mKeyWord.getText().toString())) {
                        if (mType == 1) {
                            Intent intent = new Intent(getBaseContext(), AllSearchGoodsActivity.class);
                            intent.putExtra("name", mKeyWord.getText().toString());
                            startActivity(intent);
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        mKeyWord.setOnClearClickListener(new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * Builds a fresh adapter from searchList and attaches it; it runs after each successful
     * history fetch, and after a save when no adapter exists yet.
     */
    private void initUI() {
        mTextAdapter = new TextAdapter(this.getBaseContext());
        mTextAdapter.addItems(searchList);

        mRecyclerView.setAdapter(mTextAdapter);
        mTextAdapter.setItemClickListener((view, position) -> {
            // Tapping a saved keyword runs the goods search for it again without saving it.
            if (mType == 1) {
                Intent intent = new Intent(getBaseContext(), AllSearchGoodsActivity.class);
                intent.putExtra("name", mTextAdapter.getItemData(position));
                startActivity(intent);
            }
        });

        // The clear label is shown only when there is history to clear.
        if (mTextAdapter.getItemCount() > 0) {
            mClear.setVisibility(View.VISIBLE);
        } else {
            mClear.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getBaseContext(), LinearLayoutManager.VERTICAL,
                DisplayUtil.dp2px(getBaseContext(), 0.5f), R.color.line_color);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @OnClick(R.id.left_back)
    void back() {
        LecoUtil.hideInput(getBaseContext(), mKeyWord);
        finish();
    }

    @OnClick(R.id.search)
    void toSearch() {
        // Only a logged-in user with a non-empty keyword that is not yet in searchList triggers a
        // save; known keywords and logged-out users get no navigation from this button.
        if (LecoUtil.noDoubleClick()) {
            LecoUtil.hideInput(getBaseContext(), mKeyWord);
            if (mUserCache.isLogined()) {
                if (!TextUtils.isEmpty(mKeyWord.getText().toString())) {
                    if (!searchList.contains(mKeyWord.getText().toString())) {
                        addSearchRecord(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), mType, mKeyWord.getText().toString());
                    }
                }
            }
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    @OnClick(R.id.clear_search)
    void clearSearch() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                // The history is removed on the server first; the local list and the label change
                // only in the success callback.
                deletSearchRecord(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), mType);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before finishing, and super still runs for every item.
                LecoUtil.hideInput(getBaseContext(), mKeyWord);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts one keyword to the server's history for this user and type, sending user_id and token
     * to name the user.
     */
    private void addSearchRecord(int userId, String token, int type, String searchText) {

        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addSearchRecord.htm", RequestMethod.POST);
        mRequest.add("user_id", userId);
        mRequest.add("type", type);
        mRequest.add("content", searchText);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);

        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd addSearchRecord onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The list is updated only when the HTTP status is 200 and the body's code is also
                // 200; -201 or any other code leaves it as it is.
                if (response.responseCode() == 200) {

                    // 操作返回码
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        int code = resultJson.getCode();
                        if (code != -201) {
                            if (code == 200) {
                                if (mTextAdapter == null) {
                                    // If no history fetch has succeeded yet, the adapter does not
                                    // exist, so it is built here from searchList before the new
                                    // keyword is added.
                                    initUI();
                                }
                                mTextAdapter.addItem(searchText);
                                mRecyclerView.setAdapter(mTextAdapter);
                                // The input is cleared only after a confirmed save, so a failed
                                // save leaves the text in place.
                                mKeyWord.setText("");
                                if (mTextAdapter.getItemCount() > 0) {
                                    mClear.setVisibility(View.VISIBLE);
                                } else {
                                    mClear.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // For type 1 the results screen opens whatever the server answered, after any list
                // update above.
                if (type == 1) {
                    Intent intent = new Intent(getBaseContext(), AllSearchGoodsActivity.class);
                    intent.putExtra("name", searchText);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request still opens the results screen for type 1.
                if (type == 1) {
                    Intent intent = new Intent(getBaseContext(), AllSearchGoodsActivity.class);
                    intent.putExtra("name", searchText);
                    startActivity(intent);
                }
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }


    /**
     * Loads the saved keywords for this user and type and rebuilds the list from them.
     */
    private void getSearchRecord(int userId, String token, int type) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getSearchRecord.htm", RequestMethod.POST);
        mRequest.add("user_id", userId);
        mRequest.add("type", type);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);

        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {

                // Skips all work when the activity is closing, since the response can arrive after
                // finish.
                if (!isFinishing()) {
                    MLog.e("ddd getSearchRecord onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {

                        // 操作返回码
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            int code = resultJson.getCode();
                            if (code != -201) {
                                if (code == 200) {
                                    // The list is cleared only once a 200 result arrives, so an
                                    // error keeps the earlier entries.
                                    searchList.clear();
                                    // getData is written back to JSON and parsed with a TypeToken
                                    // so that each entry becomes a TSearchMessage; only its
                                    // content string is kept.
                                    List<TSearchMessage> data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TSearchMessage>>() {
                                    }.getType());

                                    if (data != null) {
                                        if (data.size() > 0) {
                                            for (TSearchMessage mTSearchMessage : data) {
                                                searchList.add(mTSearchMessage.getContent());
                                            }
                                        }
                                    }

                                    // initUI runs even for a null or empty result, so the adapter
                                    // exists and the clear label is hidden.
                                    initUI();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed fetch only logs; if no fetch succeeded before, mTextAdapter stays null
                // until a save builds it.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    /**
     * Asks the server to delete the saved keywords for this user and type.
     */
    private void deletSearchRecord(int userId, String token, int type) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/deletSearchRecord.htm", RequestMethod.POST);
        mRequest.add("user_id", userId);
        mRequest.add("type", type);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);

        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd deletSearchRecord onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {

                    // 操作返回码
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        int code = resultJson.getCode();
                        if (code != -201) {
                            if (code == 200) {
                                // The adapter and searchList are both emptied, so a former keyword
                                // submitted again is treated as new and saved again.
                                mTextAdapter.clearItems();
                                searchList.clear();
                                // After clearing, the count is 0, so this branch hides the label.
                                if (mTextAdapter.getItemCount() > 0) {
                                    mClear.setVisibility(View.VISIBLE);
                                } else {
                                    mClear.setVisibility(View.GONE);
                                }
                            }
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
}
