/*
 * Shows the logged-in user's membership contract and lets the user create it. On create it asks
 * the server for the user's existing contract. If one exists, its image is loaded and the template
 * panel is hidden. If not, the template panel is shown and the template for the user's level is
 * fetched, filling in the title, text, name, masked ID number and product. The menu action
 * snapshots the template panel, uploads the image, and then sends the uploaded path with the
 * user's data and the template id to create the contract. The four requests go through NoHttpUtil
 * with what codes 0 to 3 and share the user cache and hetongid.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TContractTemp;
import com.talnemex.qingshijie.model.TContractUser;
import com.talnemex.qingshijie.model.TUploadImage;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ImageUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.Number2CN;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.math.BigDecimal;

public class MyContractActivity extends UserInfoBasedActvity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;


    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.price)
    TextView mPrice;

    @Bind(R.id.hetong_name)
    TextView mHetongName;

    @Bind(R.id.name)
    TextView mName;


    @Bind(R.id.id_card)
    TextView mIdCard;

    @Bind(R.id.product)
    TextView mProduct;

    @Bind(R.id.content_tv)
    TextView mContent;

    @Bind(R.id.hetong_muban)
    View mHetongMuban;

    @Bind(R.id.hetong_img)
    ImageView mHetongImg;

    @Bind(R.id.hetong)
    View mHetong;


    /**
     * Template id taken from a successful queryContractByType and sent as contract_id by
     * createUserContract; it stays 0 until that query succeeds.
     */
    private int hetongid;

    // upload parameters sent along with the contract snapshot image
    private String imgstr = "{\"clientType\": \"user\"," +
            "\"category\": 1001," +
            "\"limit\": false," +
            "\"width\":200," +
            "\"height\": 200}";

    /**
     * The order matters: the cache is set before any request reads it, the layout is inflated
     * before ButterKnife.bind looks views up in it, and the toolbar is configured only after
     * mToolbar is bound. If the user is not logged in, no request is sent and both panels keep
     * their layout defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks below read the logged-in user from this cache: id, level, name and ID
        // number.
        mUserCache=UserCache.getInstance(this);
        setContentView(R.layout.my_contract_layout);
        ButterKnife.bind(this);
        initToolBar();
        initUI();
        APP.getInstance().addActivity(this);

        if(mUserCache.isLogined()){
            queryUserContract(mUserCache.getmUserSession().getUser().getId());
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so that only the text in mTitle appears as the
        // heading.
        mToolbar.setTitle("");
        mTitle.setText("我的合同");
        mToolbar.setNavigationIcon(R.mipmap.back);
        // Making mToolbar the action bar is what lets the menu inflated in onCreateOptionsMenu
        // appear in it.
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
      // The price is a fixed 9000 and does not depend on the user's level or on server data; the
      // text in parentheses comes from Number2CN for the same amount.
      mPrice.setText("价格："+9000+"元(" + Number2CN.number2CNMontrayUnit(new BigDecimal(9000.00)) + ")");
    }

    /**
     * Left empty, so user-info update events do not refresh this screen.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hetong, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The menu item id matches the id of the mHetong panel; only this item triggers the
        // snapshot and upload, and every item still goes through the superclass handling.
        if(item.getItemId()==R.id.hetong){
            // mHetong is drawn as it looks at this moment, so the image holds whatever the
            // template query has filled in; tapped before that reply, the labels show layout
            // defaults.
            String path = ImageUtil.saveBitmap(ImageUtil.loadBitmapFromView(mHetong));
            signleImageUpload(path, imgstr);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the saved image file together with the JSON options to the upload endpoint. With HTTP
     * 200 and result code 200, the parsed upload path is passed on to createUserContract. Codes
     * -200 and -300 show the server message and close the screen, -201 opens the login screen, and
     * other codes and network failures only log.
     */
    private void signleImageUpload(String path, String jsonStr) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "signleImageUpload.htm", RequestMethod.POST);
        File file = new File(path);

        request.add("file", file);
        request.add("jsonStr", jsonStr);

        HttpListener<String> httpListener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd signleImageUpload onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    // Two checks apply: the HTTP status must be 200, then the code inside the
                    // parsed body picks the branch; a null parse result is ignored.
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (result != null) {
                        switch (result.getCode()) {
                            case 200:
                                // The generic data object is turned back into JSON and parsed
                                // again as TUploadImage to get a typed path.
                                TUploadImage user = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), TUploadImage.class);
                                TUser user1 = mUserCache.getmUserSession().getUser();
                                // hetongid is whatever the template query last stored; if that
                                // query never succeeded, 0 is sent as the template id.
                                createUserContract(user1.getId(), user1.getUser_level(),user1.getName(),user1.getId_card(),hetongid,user.getPath());
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(result.getMsg());
                                finish();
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

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());

            }
        };

        NoHttpUtil.getInstance(this).sendRequest(0, request, httpListener, true);
    }


    /**
     * Fetches the contract template for a membership level and fills the template panel with it.
     * For example, lv 3 with code 200 stores the template id and name, shows the template text and
     * sets the product line to 黄金会员. Levels outside 1 to 5 leave the product line unchanged.
     * Network failures are ignored.
     */
    private void queryContractByType(int lv) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/queryContractByType.htm", RequestMethod.POST);
        request.add("level", lv);
        HttpListener<String> httpListener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryContractByType onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (result != null) {
                        switch (result.getCode()) {
                            case 200:
                                TContractTemp user = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), TContractTemp.class);
                                // This assignment is the only place hetongid is set, so the later
                                // contract creation depends on this reply having arrived.
                                hetongid=user.getId();
                                mHetongName.setText(user.getName());
                                // Name and ID number are filled in only when non-empty; otherwise
                                // those labels keep their layout text. The ID number passes
                                // through LecoUtil.replaceStarIdentity before display.
                                if(!TextUtils.isEmpty(mUserCache.getUserSession().getUser().getName())){
                                    mName.setText("姓名："+mUserCache.getUserSession().getUser().getName());
                                }
                                if(!TextUtils.isEmpty(mUserCache.getUserSession().getUser().getId_card())){
                                    mIdCard.setText("身份证号："+ LecoUtil.replaceStarIdentity(mUserCache.getUserSession().getUser().getId_card()));
                                }
                                mContent.setText(user.getContent());
                                switch (lv){
                                    case 1:
                                        mProduct.setText("购买的商品：普通会员");
                                        break;
                                    case 2:
                                        mProduct.setText("购买的商品：白银会员");
                                        break;
                                    case 3:
                                        mProduct.setText("购买的商品：黄金会员");
                                        break;
                                    case 4:
                                        mProduct.setText("购买的商品：铂金会员");
                                        break;
                                    case 5:
                                        mProduct.setText("购买的商品：钻石会员");
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case -201:
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        };

        NoHttpUtil.getInstance(this).sendRequest(1, request, httpListener, true);
    }

    /**
     * Asks the server for this user's contract. Code 200 with data switches to image mode; code
     * 200 with null data switches to template mode and chains the template query. Other codes and
     * network failures leave the screen unchanged.
     */
    private void queryUserContract(int userId) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserContract.htm", RequestMethod.POST);
        request.add("user_id", userId);
        HttpListener<String> httpListener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserContract onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (result != null) {
                        switch (result.getCode()) {
                            case 200:
                                if(result.getData()!=null) {
                                    TContractUser user = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), TContractUser.class);
                                    // The stored image value is appended to SERVER_IMG_URL to form
                                    // the load address.
                                    Glide.with(getBaseContext())
                                            .load(UrlConstant.SERVER_IMG_URL+user.getImage())
                                            .into(mHetongImg);
                                    mHetongImg.setVisibility(View.VISIBLE);
                                    // Showing the image and hiding the template are done together,
                                    // so exactly one of the two panels is visible after a 200
                                    // reply.
                                    mHetongMuban.setVisibility(View.GONE);
                                }else{
                                    mHetongImg.setVisibility(View.GONE);
                                    mHetongMuban.setVisibility(View.VISIBLE);
                                    // The template is requested for the cached user level, so
                                    // queryContractByType runs only for users who have no contract
                                    // yet.
                                    queryContractByType(mUserCache.getmUserSession().getUser().getUser_level());
                                }

                               break;
                            case -201:
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        };

        NoHttpUtil.getInstance(this).sendRequest(2, request, httpListener, true);
    }

    /**
     * Sends the user's id, level, name and ID number, the template id and the uploaded image path.
     * Success only shows a toast and leaves the visible panels as they are; other codes and
     * failures are ignored.
     */
    private void createUserContract(int user_id,int level,String name,String card,int id,String imgurl) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/createUserContract.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("level", level);
        request.add("name", name);
        request.add("id_card", card);
        request.add("contract_id", id);
        request.add("image", imgurl);
        HttpListener<String> httpListener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd createUserContract onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (result != null) {
                        switch (result.getCode()) {
                            case 200:
                              ToastUtils.showShort("合同生成成功");
                                break;
                            case -201:
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        };

        // The what value 3 sets this request apart from the upload (0), template (1) and contract
        // lookup (2) requests sent through the same NoHttpUtil.
        NoHttpUtil.getInstance(this).sendRequest(3, request, httpListener, true);
    }
}
