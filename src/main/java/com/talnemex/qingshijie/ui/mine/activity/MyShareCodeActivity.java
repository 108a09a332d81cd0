/*
 * Shows the logged-in user's share card and lets them share or save it. The card holds a QR code
 * that encodes a registration link with their invite code, their nickname and a membership badge.
 * onCreate binds the views and initUI fills the card from the UserCache session. Share buttons go
 * through requstPermission, which checks storage permission. It then sends WeChat to the native
 * WeChat SDK and other platforms to OnekeyShare; both share paths, like saving, snapshot the
 * mCodeView layout into a bitmap. The toolbar's recommend menu item fetches a help entry by POST
 * and opens it in WebViewActivity.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.zxing.client.android.utils.ZXingUtils;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ImageUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class MyShareCodeActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.qr_code_img)
    ImageView mQrCodeImg;

    @Bind(R.id.huiyuan_img)
    ImageView mHuiyuanImg;

    @Bind(R.id.huiyuan)
    TextView mHuiyuan;

    @Bind(R.id.real_name)
    TextView mRealName;

    @Bind(R.id.code_view)
    LinearLayout mCodeView;

    /**
     * Created anew on each WeChat share in shareToweixin and read by isSupportWexin, so it stays
     * null until the first WeChat share.
     */
    private IWXAPI api;

    /**
     * Edge length in pixels of the square thumbnail attached to WeChat shares.
     */
    private static final int THUMB_SIZE = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mUserCache must be set before initUI reads it. ButterKnife.bind needs the layout already
        // set by setContentView, because initToolBar and initUI use the bound views.
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.my_share_code_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so only the mTitle text shows. setSupportActionBar
        // comes last, so a click on the navigation icon reaches onOptionsItemSelected as
        // android.R.id.home.
        mToolbar.setTitle("");
        mTitle.setText("我的分享码");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // When no user is logged in nothing is filled, and the card keeps whatever the layout
        // defines.
        if (mUserCache.isLogined()) {
            final TUser user = mUserCache.getmUserSession().getUser();

            // The QR content is the server base URL plus the registration path and the user's
            // invite code. For example, invite code ABC12 yields base +
            // mobile/reg/register.htm?higher_up_code=ABC12. The app icon bitmap is passed as the
            // logo.
            ThreadUtil.runInUIThread(() -> {
                Bitmap bitmap = ZXingUtils.createQRCodeWithLogo(
                        UrlConstant.SERVER_BASE_URL + "mobile/reg/register.htm?higher_up_code=" +
                                user.getInvite_code(),
                        BitmapFactory.decodeResource(MyShareCodeActivity.this.getResources(), R.mipmap.icon));
                mQrCodeImg.setImageBitmap(bitmap);
            });

            // An empty or null nickname sets an empty string, so no stale text remains.
            if (!TextUtils.isEmpty(user.getNick_name())) {
                mRealName.setText(user.getNick_name());
            } else {
                mRealName.setText("");
            }
            // Levels 1 to 5 each pick their own label and badge. Any other value, such as 0 or 6,
            // falls to default and shows the level-1 label and badge.
            switch (user.getUser_level()) {
                case 1:
                    mHuiyuan.setText("普通会员");
                    mHuiyuanImg.setImageResource(R.mipmap.huiyuan_1_small);
                    break;
                case 2:
                    mHuiyuan.setText("白银会员");
                    mHuiyuanImg.setImageResource(R.mipmap.huiyuan_2_small);
                    break;
                case 3:
                    mHuiyuan.setText("黄金会员");
                    mHuiyuanImg.setImageResource(R.mipmap.huiyuan_3_small);
                    break;
                case 4:
                    mHuiyuan.setText("铂金会员");
                    mHuiyuanImg.setImageResource(R.mipmap.huiyuan_4_small);
                    break;
                case 5:
                    mHuiyuan.setText("钻石会员");
                    mHuiyuanImg.setImageResource(R.mipmap.huiyuan_5_small);
                    break;
                default:
                    mHuiyuan.setText("普通会员");
                    mHuiyuanImg.setImageResource(R.mipmap.huiyuan_1_small);
                    break;
            }
        }
    }

    /**
     * 加载菜单
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recommend, menu);
        return true;
    }

    /**
     * 设置menu的点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home case has no break but is the last case; super is still called for every item,
        // including after finish().
        switch (id) {
            case R.id.recommend:
                // The string is sent as the id parameter of the help-info request.
                getHelpInfo("5");
                break;
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Left empty: the card is filled once in initUI and does not refresh on user-info events.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    @OnClick(R.id.share_2qq)
    void qqZoneShare() {
        // The platform name passed here selects the route taken in requstPermission.
        requstPermission(QZone.NAME);
    }

    @OnClick(R.id.share_2weixin)
    void weixinShare() {
        requstPermission(Wechat.NAME);
    }

    @OnClick(R.id.share_2sina)
    void sinaShare() {
        requstPermission(SinaWeibo.NAME);
    }

    @OnClick(R.id.save_pic)
    void savePic(){
        // noDoubleClick gates the save against repeat taps. The gallery file is named from the
        // user id plus leco_share, e.g. user 42 gives 42leco_share, without the .png suffix that
        // share2Platform adds.
        if(LecoUtil.noDoubleClick()) {
            ImageUtil.saveBmp2Gallery(getBaseContext(),ImageUtil.getBitmapFromView(mCodeView),mUserCache.getUserSession().getUser().getId()+"leco_share");
        }
    }

    /**
     * Callback for the storage request started in requstPermission. onSucceed takes no action, and
     * onFailed shows a toast only for request code 200, the code that request uses.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 200) {
                ToastUtils.showShort("获取SD卡权限失败");
            }
        }
    };

    private void requstPermission(String plat) {
        // With WRITE_EXTERNAL_STORAGE already granted, the share runs at once. WeChat goes to
        // shareToweixin with scene 0 (chat session), while QZone and every other name go to
        // share2Platform, so the first and last branches behave alike.
        if (AndPermission.hasPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (plat.equals(QZone.NAME)) {
                share2Platform(plat);
            } else if (plat.equals(Wechat.NAME)) {
                shareToweixin(0);
            } else {
                share2Platform(plat);
            }
        } else {
            // Without the permission, only the request is started. Its rationale dialog resumes
            // the request on OK and cancels it on NO, and the outcome arrives at
            // permissionListener.
            AndPermission.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .requestCode(200)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AlertDialog.newBuilder(MyShareCodeActivity.this)
                                    .setTitle("Tips")
                                    .setMessage("Request permission to recommend content for you.")
                                    .setPositiveButton("OK", (dialog, which) -> rationale.resume())
                                    .setNegativeButton("NO", (dialog, which) -> rationale.cancel()).show();
                        }
                    })
                    .callback(permissionListener)
                    .start();
        }
    }


    private void share2Platform(String platform) {
        // The card is rendered to a bitmap and written to a file named from the user id, e.g.
        // 42leco_share.png, and OnekeyShare receives that file path. The share text is set empty
        // and the platform is fixed to the one passed in.
        Bitmap shareBitmap = ImageUtil.getBitmapFromView(mCodeView);
        String path = ImageUtil.saveBitmap(shareBitmap, mUserCache.getUserSession().getUser().getId()+"leco_share.png");
        OnekeyShare oks = new OnekeyShare();
        oks.setText("");
        oks.setImagePath(path);
        oks.setPlatform(platform);
        oks.show(MyShareCodeActivity.this);
    }


    private boolean isSupportWexin() {
        // This needs api to be set, so it is only valid after shareToweixin creates it. It
        // compares the supported API level reported for the installed WeChat against a fixed
        // minimum.
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion >= 0x22000001;
    }

    private void shareToweixin(int scene) {
        // The same app id string is used both to create the API object and to register the app,
        // before any request is sent.
        api = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID_PLACEHOLDER", false);
        api.registerApp("WEIXIN_APP_ID_PLACEHOLDER");

        if (isSupportWexin()) {
            Bitmap shareBitmap = ImageUtil.getBitmapFromView(mCodeView);
            WXImageObject imageObject = new WXImageObject(shareBitmap);
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;

            // The thumbnail is scaled from the full snapshot before that snapshot is recycled, so
            // these two steps cannot be swapped.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE, THUMB_SIZE, true);
            shareBitmap.recycle();
            mediaMessage.thumbData = ImageUtil.bmpToByteArray(thumbBitmap, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id. Scene 0 maps to
            // WXSceneSession and any other value to WXSceneTimeline.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);

        } else {
            // Reached when the WeChat support check fails.
            ToastUtils.showShort("请先安装微信客户端");
        }

    }


    /**
     * 获取帮助信息
     */
    private void getHelpInfo(String id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/getHelpInfo.htm", RequestMethod.POST);

        request.add("id", id);

        // What 0 identifies this request to the listener. The trailing true is the last
        // sendRequest option of NoHttpUtil.
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 body is parsed; any other status is just logged. Inside the
                // body, the JSON code field picks the action.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // The data field is serialised back to JSON and re-parsed as THelp
                                // to get a typed object. Its title and html become the title and
                                // url extras for WebViewActivity.
                                THelp help = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), THelp.class);
                                Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                                intent.putExtra("title", help.getTitle());
                                intent.putExtra("url", help.getHtml());
                                startActivity(intent);
                                break;
                            // -201 opens LoginActivity, -200 and -300 show the server's message,
                            // and any other code is ignored.
                            case -201://请重新登录
                                Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(loginIntent);
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged; the user is shown nothing.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

}
