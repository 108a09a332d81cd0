/*
 * Shows a full-screen splash, asks the server for a boot ad and then routes to GuideActivity or
 * HomeActivity, depending on whether the stored app version code matches the running one. onCreate
 * sends message 123, whose handler schedules the route after 3 seconds. When the ad request
 * returns a non-empty list, the pending timer is cleared and message 124 schedules the route after
 * the ad's show_time seconds instead. Server codes -200 and -300 and a failed request route at
 * once. Tapping the image after an ad has loaded opens a screen chosen by the ad's show_type, and
 * onCreate also triggers login and push registration.
 */
package com.talnemex.qingshijie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TAd;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.service.GetuiIntentService;
import com.talnemex.qingshijie.service.GetuiPushService;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.HomeActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity {
    @Bind(R.id.img)
    ImageView mImageView;
    /**
     * Turns the two message codes into delayed routing runnables; both runnables repeat the same
     * version check and differ only in their delay.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                // Default path: the route runs 3 * 1000 = 3000 ms after the message, unless an ad
                // reply clears this runnable first.
                case 123:
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This guard stops a second launch when the splash has already
                            // finished through an ad tap, an immediate route or a failed request.
                            if(!isFinishing()) {
                                LocalInfo info = LocalDao.queryById(1L);
                                Intent intent=null;
                                // An empty stored code, or one that differs from the current
                                // version as a string, sends the user to the guide. For example,
                                // stored "12" with current version 13 compares "12" to "13" and
                                // opens GuideActivity, while stored "13" opens HomeActivity.
                                if (TextUtils.isEmpty(info.getApp_version_code())||!info.getApp_version_code().equals(LecoUtil.getCurrentVersion(getBaseContext())+"")) {
                                    intent = new Intent(getBaseContext(), GuideActivity.class);
                                } else {
                                    intent = new Intent(getBaseContext(), HomeActivity.class);
                                }
                                startActivity(intent);
                                SplashActivity.this.finish();
                            }
                        }
                    },3*1000);
                    break;
                // Ad path: the delay is mTAd.getShow_time() seconds, so a show_time of 5 waits
                // 5000 ms; mTAd is always assigned before this message is sent.
                case 124:
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isFinishing()) {
                                LocalInfo info = LocalDao.queryById(1L);
                                Intent intent=null;
                                 if (TextUtils.isEmpty(info.getApp_version_code())||!info.getApp_version_code().equals(LecoUtil.getCurrentVersion(getBaseContext())+"")) {
                                     intent = new Intent(getBaseContext(), GuideActivity.class);
                                } else {
                                     intent = new Intent(getBaseContext(), HomeActivity.class);
                                }
                                startActivity(intent);
                                SplashActivity.this.finish();
                            }
                        }
                    },mTAd.getShow_time()*1000);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above and these window flags have to be applied before
        // setContentView, because window features cannot be requested once content has been added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //沉浸式全屏，隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(0x00000f02);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.splash_layout);
        ButterKnife.bind(this);
        // Starts the ad request; its listener either replaces the default timer or routes straight
        // away, depending on the server reply.
        getBootAd();
        //登录
        UserCache.getInstance(this).login();
      //注册推送服务
        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        // Starts the 3-second default timer; an ad reply that yields a non-empty list cancels it
        // through removeCallbacksAndMessages.
        mHandler.sendEmptyMessage(123);

        mImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps do nothing until an ad with a non-empty url has loaded, so until then the
                // default timer keeps running.
                if(mTAd!=null&&!TextUtils.isEmpty(mTAd.getUrl())) {
                    // Show types 1 and 2 pass the ad url as an id extra to a detail screen; any
                    // other value opens the url in WebViewActivity, with the ad name as title.
                    if(mTAd.getShow_type()==1){//商品详情
                        Intent intent=new Intent(getBaseContext(),GoodsDetailActivity.class);
                        intent.putExtra("id",mTAd.getUrl());
                        startActivity(intent);
                    }else if(mTAd.getShow_type()==2){//活动详情
                        Intent intent=new Intent(getBaseContext(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id",mTAd.getUrl());
                        startActivity(intent);
                    }else {
                        Intent  intent = new Intent(getBaseContext(), WebViewActivity.class);
                        intent.putExtra("url",mTAd.getUrl());
                        intent.putExtra("title",mTAd.getName());
                        startActivity(intent);
                    }
                    // Finishing here makes any routing runnable that is still pending skip its
                    // launch through the isFinishing guard.
                    SplashActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued messages keeps their handlers from scheduling a route for a
        // destroyed activity.
        mHandler.removeMessages(123);
        mHandler.removeMessages(124);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Boot ad shown on the splash; it is null until the ad request returns a non-empty list, and
     * it is read by the click listener and the 124 timer.
     */
    private TAd mTAd;
    private void getBootAd() {
        String url= UrlConstant.SERVER_BASE_URL+"mobile/api/user/open/getBootAd.htm";
        Request request= NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("position",5);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply that arrives after the splash has finished is ignored, so it cannot
                // start another screen.
                if(!isFinishing()) {
                    MLog.e("ddd getBootAd onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Only HTTP 200 is parsed; any other status leaves the current timer to do the
                    // routing.
                    if (response.responseCode() == 200) {
                        ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if(json==null){
                            return;
                        }
                        // Codes other than 200, -200 and -300 take no branch, which leaves the
                        // pending timer to route.
                        switch(json.getCode()) {
                            case 200: {
                                // The data field is converted back to JSON and parsed again, so
                                // that it comes out typed as a List<TAd>.
                                List<TAd> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(json.getData()), new TypeToken<List<TAd>>() {
                                }.getType());
                                // An empty or null list keeps the default 3-second timer; from a
                                // non-empty list only the first ad is used.
                                if(list!=null&&list.size()>0){
                                    mTAd=list.get(0);
                                    try {
                                    RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                                    // The image path is appended to SERVER_IMG_URL and drawn into
                                    // the splash image, cropped to fill it.
                                    Glide.with(SplashActivity.this).load(UrlConstant.SERVER_IMG_URL+mTAd.getImage()).apply(options).into(mImageView);
                                        }catch (OutOfMemoryError error){}
                                    // Clears the pending 3-second timer, then starts the
                                    // show-time timer.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler.sendEmptyMessage(124);
                                }
                                break;
                            }
                            // Case -200 has no body and falls through to -300, so both codes route
                            // immediately without waiting.
                            case -200: {
                            }
                            case -300: {
                                LocalInfo info = LocalDao.queryById(1L);
                                Intent intent=null;
                                if (TextUtils.isEmpty(info.getApp_version_code())||!info.getApp_version_code().equals(LecoUtil.getCurrentVersion(getBaseContext())+"")) {
                                    intent = new Intent(getBaseContext(), GuideActivity.class);
                                } else {
                                    intent = new Intent(getBaseContext(), HomeActivity.class);
                                }
                                startActivity(intent);
                                // The 3-second runnable that is still pending sees isFinishing()
                                // and does nothing after this.
                                SplashActivity.this.finish();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd ad onFailed=========== "+response.responseCode()+"  === "+response.get());
                // Unlike onSucceed, the failure path logs before the finishing check, then routes
                // at once rather than waiting for the timer.
                if(isFinishing()){
                    return;
                }
                LocalInfo info = LocalDao.queryById(1L);
                Intent intent=null;
                if (TextUtils.isEmpty(info.getApp_version_code())||!info.getApp_version_code().equals(LecoUtil.getCurrentVersion(getBaseContext())+"")) {
                    intent = new Intent(getBaseContext(), GuideActivity.class);
                } else {
                    intent = new Intent(getBaseContext(), HomeActivity.class);
                }
                startActivity(intent);
                SplashActivity.this.finish();
            }
        },false);
    }
}
