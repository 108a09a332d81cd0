/*
 * Builds the account page: onCreateView binds views, registers with EventBus and calls initUI,
 * which fills the header from UserCache for a logged-in user or resets it to a logged-out look.
 * For logged-in users initUI also sends two NoHttp POSTs, one loading a level-specific background
 * into myBg and one toggling the coupon tip from the returned list. EventBus messages re-run
 * initUI, re-query coupons or toggle the message dot. Click handlers pass through
 * LecoUtil.noDoubleClick and mostly open an activity, sending logged-out users to LoginActivity
 * instead.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.talnemex.qingshijie.model.TCenterImg;
import com.talnemex.qingshijie.model.TYhq;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AccountWithSafeActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.ui.mine.activity.AllOrderActivity;
import com.talnemex.qingshijie.ui.mine.activity.CustomerActivity;
import com.talnemex.qingshijie.ui.mine.activity.IncomeActivity;
import com.talnemex.qingshijie.ui.mine.activity.MsgActivity;
import com.talnemex.qingshijie.ui.mine.activity.MyCollectedActivity;
import com.talnemex.qingshijie.ui.mine.activity.MyShareCodeActivity;
import com.talnemex.qingshijie.ui.mine.activity.MySpokesmanActivity;
import com.talnemex.qingshijie.ui.mine.activity.PersonalActivity;
import com.talnemex.qingshijie.ui.mine.activity.ShouhouActivity;
import com.talnemex.qingshijie.ui.mine.activity.SysSettingActivity;
import com.talnemex.qingshijie.ui.mine.activity.YouhuiquanActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.SharedPreUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyCircleImageView;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every field below is filled by ButterKnife.bind in onCreateView and must not be read before that
 * call.
 */
public class MineFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.top_view)
    RelativeLayout mTopBg;
    @Bind(R.id.my_bg)
    ImageView myBg;
    @Bind(R.id.head_img)
    MyCircleImageView mHeadImg;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.dyr_img)
    ImageView mDyrImg;
    @Bind(R.id.daiyanren)
    TextView mDaiyanren;
    @Bind(R.id.user_info)
    LinearLayout mUseInfo;
    @Bind(R.id.to_login)
    TextView mToLogin;
    @Bind(R.id.recommend)
    TextView mRecommend;
    /**
     * Declared as a plain View so the layout can use any widget for this id; it is also the
     * clickable entry to toMySpokesman.
     */
    @Bind(R.id.up_daiyanren)
    View mUpdyr;
    /**
     * Visibility is driven only by the coupon request result; initUI's logged-out branch does not
     * change it.
     */
    @Bind(R.id.youhui_tip)
    RoundTextView mYouhuiTip;
    @Bind(R.id.logout)
    RoundTextView mLogout;
    /**
     * Shown or hidden from the stored SharedPreUtil flag in initUI, from EventBus codes 1029 to
     * 1032, and hidden again by tomsg.
     */
    @Bind(R.id.msg_tip)
    RoundTextView msgTip;

    /**
     * Order matters: mUserCache and the bound fields must both be set before initUI, which reads
     * them straight away.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.mine_fm_layout,container,false);
        ButterKnife.bind(this, view);
        // Registering here lets onUserInfoUpdated receive posts from the moment the view exists.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    /**
     * Delivered on the main thread, so the branches may touch views directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        switch (msg.getMsg()){
            case 1001:
            case 1005:
                // Codes 1001 and 1005 rebuild the whole header by handing initUI to
                // ThreadUtil.runInUIThread with a delay argument of 100.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        initUI();
                    }
                },100);
                break;
            // Code 1011 only refreshes the coupon tip and does nothing when nobody is logged in.
            case 1011:
                if(mUserCache.isLogined()){
                    MobileUserSession userSession = mUserCache.getmUserSession();
                    getCanReciveYhqByUser(userSession.getUser().getId(),userSession.getToken());
                }
                break;
            // Codes 1029, 1030 and 1031 all show the dot, 1032 hides it, and any other code falls
            // through the switch with no effect.
            case 1029:
            case 1030:
            case 1031:
                MLog.e("EVENT_MSG_SYS .... ");
                msgTip.setVisibility(View.VISIBLE);
                break;
            case 1032:
                msgTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Safe to call repeatedly; each call recomputes sizes and redraws every header element from
     * the current UserCache state.
     */
    private void initUI(){
        // Header height is half the window width, for example 1080 wide gives 540 high.
        ViewGroup.LayoutParams params = mTopBg.getLayoutParams();
        params.width = DisplayUtil.windowWith(getActivity());
        params.height = params.width / 2;
        mTopBg.setLayoutParams(params);

        // Same half-width ratio as the header, computed with a cast: 1081 * 0.5 = 540.5, truncated
        // to 540, matching 1081 / 2.
        ViewGroup.LayoutParams params1 = myBg.getLayoutParams();
        params1.width = DisplayUtil.windowWith(getActivity());
        params1.height = (int) (params1.width * 0.5);
        myBg.setLayoutParams(params1);

        // The two branches are mirror images: the logged-in one shows mUseInfo and mLogout and
        // hides mToLogin, the other does the reverse.
        if(mUserCache.isLogined()){
            mLogout.setVisibility(View.VISIBLE);
            mUseInfo.setVisibility(View.VISIBLE);
            mToLogin.setVisibility(View.GONE);

            MobileUserSession userSession = mUserCache.getmUserSession();
            // TextUtils.isEmpty treats null and "" alike, so both show the fixed placeholder
            // nickname.
            if(!TextUtils.isEmpty(userSession.getUser().getNick_name())){
                mNickName.setText(userSession.getUser().getNick_name());
            } else {
                mNickName.setText("未设置昵称");
            }
            // With an empty phone the view is not written, so it keeps whatever text it held
            // before this call.
            if(!TextUtils.isEmpty(userSession.getUser().getUser_phone())){
                mPhone.setText(userSession.getUser().getUser_phone());
            }

            // The placeholder shows while the avatar loads; DiskCacheStrategy.ALL keeps both the
            // fetched and the resized image on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            String imgUrl = userSession.getUser().getHead_img();
            // A null or whitespace-only URL skips loading entirely, leaving the current avatar in
            // place.
            if(imgUrl != null && !"".equals(imgUrl.trim())){
                // A value starting with "http:" or "https:" is loaded as given. Anything else is treated as a
                // path under SERVER_IMG_URL.
                if(imgUrl.startsWith("http:") || imgUrl.startsWith("https:")){
                    Glide.with(this)
                            .load(imgUrl)
                            .apply(options)
                            .into(mHeadImg);
                } else {
                    Glide.with(this)
                            .load(UrlConstant.SERVER_IMG_URL + imgUrl)
                            .apply(options)
                            .into(mHeadImg);
                }
            }

            // The background request and the badge both depend on the level, so a null level skips
            // the request and uses the level-1 look.
            if(userSession.getUser().getUser_level() != null){
                getUserCenterImg(userSession.getToken(),userSession.getUser().getUser_level());
                // Levels 1 to 4 show the upgrade entry mUpdyr, level 5 hides it, and any other
                // value such as 0 or 7 falls to default and looks like level 1.
                switch (userSession.getUser().getUser_level()){
                    case 1:
                        mDyrImg.setImageResource(R.mipmap.huiyuan_1_small);
                        mDaiyanren.setText("普通会员");
                        mUpdyr.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mDyrImg.setImageResource(R.mipmap.huiyuan_2_small);
                        mDaiyanren.setText("白银会员");
                        mUpdyr.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mDyrImg.setImageResource(R.mipmap.huiyuan_3_small);
                        mDaiyanren.setText("黄金会员");
                        mUpdyr.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mDyrImg.setImageResource(R.mipmap.huiyuan_4_small);
                        mDaiyanren.setText("铂金会员");
                        mUpdyr.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mDyrImg.setImageResource(R.mipmap.huiyuan_5_small);
                        mDaiyanren.setText("钻石会员");
                        mUpdyr.setVisibility(View.GONE);
                        break;
                    default:
                        mDyrImg.setImageResource(R.mipmap.huiyuan_1_small);
                        mDaiyanren.setText("普通会员");
                        mUpdyr.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                mDyrImg.setImageResource(R.mipmap.huiyuan_1_small);
                mDaiyanren.setText("普通会员");
                mUpdyr.setVisibility(View.VISIBLE);
            }
            // The referrer line appears only when superior_id is set and there is a name or phone
            // to show; the name wins over the phone.
            if(userSession.getUser().getSuperior_id() == null){
                mRecommend.setVisibility(View.GONE);
            } else {
                if(!TextUtils.isEmpty(userSession.getUser().getHigher_up_name())){
                    mRecommend.setVisibility(View.VISIBLE);
                    mRecommend.setText("您是由【"+userSession.getUser().getHigher_up_name()+"】推荐");
                }else if(!TextUtils.isEmpty(userSession.getUser().getHigher_up_phone())){
                    mRecommend.setVisibility(View.VISIBLE);
                    // The phone goes through LecoUtil.replacePhoneWithStar before being shown,
                    // while the name above is shown as stored.
                    mRecommend.setText("您是由【"+LecoUtil.replacePhoneWithStar(userSession.getUser().getHigher_up_phone())+"】推荐");
                } else {
                    mRecommend.setVisibility(View.GONE);
                }
            }
            // Runs on every logged-in initUI, so each rebuild also refreshes the coupon tip.
            getCanReciveYhqByUser(userSession.getUser().getId(),userSession.getToken());

            MLog.e("SharedPreUtil.getHasMsg(getContext()) = " + SharedPreUtil.getHasMsg(getContext()));
            // The dot follows the persisted flag, which overrides any earlier EventBus toggle
            // whenever initUI runs.
            if(SharedPreUtil.getHasMsg(getContext())){
                msgTip.setVisibility(View.VISIBLE);
            } else {
                msgTip.setVisibility(View.GONE);
            }
        } else {
            // Logged-out reset: the local background replaces any level image loaded earlier, and
            // the texts are cleared so no previous user's data stays visible.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.wode_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load(R.mipmap.wode_bg).apply(options).into(myBg);
            mLogout.setVisibility(View.GONE);
            mUseInfo.setVisibility(View.GONE);
            mRecommend.setVisibility(View.GONE);
            mToLogin.setVisibility(View.VISIBLE);
            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(R.mipmap.touxiang).apply(options1).into(mHeadImg);
            mNickName.setText("");
            mPhone.setText("");
        }
    }

    /**
     * Open without a login check, unlike most handlers below.
     */
    @OnClick(R.id.sys_setting)
    void toSetting(){
        if(LecoUtil.noDoubleClick()){
            startActivity(new Intent(getActivity(),SysSettingActivity.class));
        }
    }

    /**
     * Hides only the dot view; the SharedPreUtil flag that initUI reads is not changed here.
     */
    @OnClick(R.id.msg)
    void tomsg(){
        if(LecoUtil.noDoubleClick()){
            msgTip.setVisibility(View.GONE);
            startActivity(new Intent(getActivity(),MsgActivity.class));
        }
    }

    /**
     * Shared pattern for the handlers below: drop repeated taps through noDoubleClick, then open
     * the target screen if logged in, otherwise LoginActivity.
     */
    @OnClick(R.id.personal_item)
    void toPersonal(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), PersonalActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.my_code)
    void yaoqingma(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), MyShareCodeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.up_daiyanren)
    void toMySpokesman(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), MySpokesmanActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * The order screens all open AllOrderActivity and differ only in the "index" extra: 0 here,
     * then 1, 3 and 4 below; AllOrderActivity decides what each value selects.
     */
    @OnClick(R.id.all_order)
    void toAllOrder(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getActivity(), AllOrderActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.wait_pay)
    void toWaitPay(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getActivity(), AllOrderActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.wait_receive)
    void toWaitReceive(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getActivity(), AllOrderActivity.class);
                intent.putExtra("index",3);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.complete)
    void toComplete(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getActivity(), AllOrderActivity.class);
                intent.putExtra("index",4);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.shouhou)
    void toshouhou(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), ShouhouActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.my_daiyanren)
    void toMyDaiyanren(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), CustomerActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.my_wallet)
    void toMyWallet(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), IncomeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.my_collect)
    void toCollected(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), MyCollectedActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.youhuiquan)
    void toyouhuiquan(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                startActivity(new Intent(getActivity(), YouhuiquanActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * Passes "choose" = 1 to AddressManagerActivity; the value's effect is decided by that
     * activity.
     */
    @OnClick(R.id.address_manager)
    void toAddressManager(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("choose", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * Like toSetting, opens without checking the login state.
     */
    @OnClick(R.id.account_with_safe)
    void toAccountWithSafe(){
        if(LecoUtil.noDoubleClick()){
            startActivity(new Intent(getActivity(), AccountWithSafeActivity.class));
        }
    }

    /**
     * Calls LecoUtil.callPhone directly with the fixed number; the permissionListener below is not
     * involved in this path.
     */
    @OnClick(R.id.kefu)
    void toHelp(){
        if(LecoUtil.noDoubleClick()){
            LecoUtil.callPhone(getActivity(),"400-000-0000");
        }
    }

    /**
     * Runs without the noDoubleClick guard and only calls mUserCache.logout; this method does not
     * redraw the header itself.
     */
    @OnClick(R.id.logout)
    void logout(){
        mUserCache.logout();
    }

    /**
     * Acts only on requestCode 200: a grant places the call through LecoUtil.phoneCall, a denial
     * shows a short toast; other codes are ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if(requestCode == 200){
                LecoUtil.phoneCall(getActivity(),"400-000-0000");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if(requestCode == 200){
                ToastUtils.showShort("拨打电话权限已拒绝");
            }
        }
    };

    /**
     * Sends a form POST with client_type, token and level, then loads the returned image path into
     * myBg on success.
     */
    private void getUserCenterImg(String token, int level){
        Request<String> request = NoHttp.createStringRequest( UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getUserCenterImg.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("level", level);
        HttpListener<String> callback = new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getUserCenterImg onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 with body code 200 changes the UI; code -201 and any other code
                // leave myBg untouched.
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);
                    if(resultJson != null){
                        int code = resultJson.getCode();
                        if(code == -201){
                        } else if(code == 200){
                            // getData comes back untyped, so it is serialized to JSON again and
                            // parsed as TCenterImg to reach getImage.
                            TCenterImg tCenterImg = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),TCenterImg.class);
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.mipmap.wode_bg)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            // The image path is appended to SERVER_IMG_URL, so the server is
                            // expected to return a relative path here.
                            Glide.with(getActivity())
                                    .load(UrlConstant.SERVER_IMG_URL + tCenterImg.getImage())
                                    .apply(options)
                                    .into(myBg);

                        }
                    }
                } else {
                    // Non-200 HTTP responses are routed to onFailed, which has an empty body, so
                    // nothing happens on the screen.
                    onFailed(0,null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

        };

        // Uses what = 0 for the request; the callback ignores what, so both requests in this class
        // can share it.
        NoHttpUtil.getInstance(getActivity()).sendRequest(0,request,callback,false);
    }

    /**
     * Queries the coupons the user can claim and uses only whether the returned list is empty.
     */
    private void getCanReciveYhqByUser(int userId, String token){
        Request<String> request = NoHttp.createStringRequest( UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getCanReciveYhqByUser.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        HttpListener<String> callback = new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getCanReciveYhqByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // As in getUserCenterImg, only HTTP 200 plus code 200 reaches the list check;
                // other outcomes leave mYouhuiTip as it was.
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);
                    if(resultJson != null){
                        int code = resultJson.getCode();
                        if(code == -201){
                        } else if(code == 200){
                            // The TypeToken keeps the element type at runtime, so Gson builds TYhq
                            // objects rather than plain maps despite generic erasure.
                            List<TYhq> yhqList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),new TypeToken<List<TYhq>>(){}.getType());
                            // A null or empty list hides the tip; one or more coupons shows it.
                            if(yhqList != null && yhqList.size() >0){
                                mYouhuiTip.setVisibility(View.VISIBLE);
                            } else {
                                mYouhuiTip.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Logs the failure only; the tip keeps its previous visibility.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }

        };

        NoHttpUtil.getInstance(getActivity()).sendRequest(0,request,callback,false);
    }
}
