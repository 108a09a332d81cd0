/*
 * Keeps the logged-in user's session as a process-wide singleton, backed by an ACache disk entry
 * and by LocalDao row 1, which holds the saved phone, password and bind credentials. login()
 * chooses a session refresh, a phone/password login or a third-party bind login depending on what
 * is cached. Each network path parses a ResultJson, stores the session through setUserSession and
 * posts EventMsg codes on EventBus: 1001 on success, 1002 when login gets -200/-201, and 1005 on
 * logout. Successful paths send message 1256 to mHandler, which 100 ms later fetches income data
 * into mUserIncomeVo. getInstance or getInstanceByContext must run before anything that touches
 * mContext.
 */
package com.talnemex.qingshijie.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.AllUserIncomeVo;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.service.GetuiIntentService;
import com.talnemex.qingshijie.service.GetuiPushService;
import com.talnemex.qingshijie.utils.ACache;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class UserCache implements Serializable {
    /**
     * The single instance. The network callbacks write through mCache rather than this; both refer
     * to the same object, because the factories create at most one.
     */
    private static UserCache mCache;
    private Context mContext;
    /**
     * getUserSession and isLogined repeat this key as an inline literal, so changing the constant
     * alone would make them read a different entry than setUserSession writes and logout removes.
     */
    private static final String LOCAL_SESSION_STORE_KEY = "mobileUserSessionKey";

    /**
     * In-memory session; null means not logged in. It is filled lazily from ACache by the getters
     * and isLogined, and replaced on every successful login or refresh.
     */
    private MobileUserSession mUserSession;

    /**
     * Null until queryUserIncomeInfo gets code 200. A later failure or non-200 response leaves the
     * previous value in place.
     */
    private AllUserIncomeVo mUserIncomeVo;

    /**
     * Set true when a password login or session check starts and false when it ends, including on
     * transport failure. The bind login and the income query never touch it.
     */
    private boolean mLoading;
    private String mTCenterImg;
    private String mShareGoodsId;

    /**
     * Returns the in-memory session, loading it from ACache on first use. It stays null if nothing
     * is stored or the stored object is not a MobileUserSession, and then every later call retries
     * the disk read.
     */
    public MobileUserSession getmUserSession() {
        if (mUserSession == null) {
            if (mUserSession == null) {
                Object object = ACache.get(mContext).getAsObject(LOCAL_SESSION_STORE_KEY);
                if (object != null && (object instanceof MobileUserSession)) {
                    mUserSession = (MobileUserSession) object;
                }
            }
        }
        return mUserSession;
    }

    /**
     * Same lookup as getmUserSession but with the key written as a literal; the two behave
     * identically only while that literal equals LOCAL_SESSION_STORE_KEY.
     */
    public MobileUserSession getUserSession() {
        if (mUserSession == null) {
            if (mUserSession == null) {
                Object object = ACache.get(mContext).getAsObject("mobileUserSessionKey");
                if (object != null && (object instanceof MobileUserSession)) {
                    mUserSession = (MobileUserSession) object;
                }
            }
        }
        return mUserSession;
    }

    public AllUserIncomeVo getmUserIncomeVo() {
        return mUserIncomeVo;
    }

    public void setmUserIncomeVo(AllUserIncomeVo mUserIncomeVo) {
        this.mUserIncomeVo = mUserIncomeVo;
    }

    public String getmTCenterImg() {
        return mTCenterImg;
    }

    public void setmTCenterImg(String mTCenterImg) {
        this.mTCenterImg = mTCenterImg;
    }

    public String getmShareGoodsId() {
        return mShareGoodsId;
    }

    public void setmShareGoodsId(String mShareGoodsId) {
        this.mShareGoodsId = mShareGoodsId;
    }

    private UserCache(Activity activity) {
        // Only the application context is kept: this instance outlives the activity.
        mContext = activity.getApplicationContext();
    }

    /**
     * Leaves mContext null; getInstanceByContext fills it immediately after construction.
     */
    private UserCache() {
    }

    /**
     * Creates the instance on the first call only. Later calls return that same instance and
     * ignore the activity passed in.
     */
    public static UserCache getInstance(Activity activity) {
        if (mCache == null) {
            mCache = new UserCache(activity);
        }
        return mCache;
    }

    /**
     * The context parameter is never used; the application instance from APP is stored instead.
     */
    public static UserCache getInstanceByContext(Context context) {
        if (mCache == null) {
            mCache = new UserCache();
            // The push service calls this from its constructor, before it has a context of its own.
            mCache.mContext = APP.getInstance();
        }
        return mCache;
    }

    /**
     * Only checks for a session in memory or on disk; it does not ask the server whether the token
     * is still valid.
     */
    public boolean isLogined() {
        if (mUserSession == null) {
            Object object = ACache.get(mContext).getAsObject("mobileUserSessionKey");
            if (object != null && (object instanceof MobileUserSession)) {
                mUserSession = (MobileUserSession) object;
            }
        }
        return mUserSession != null;
    }

    /**
     * Tries three options in order: an existing session is refreshed; otherwise saved phone plus
     * password trigger a password login; otherwise saved bind id plus type trigger a bind login.
     * True means a request was sent, not that it succeeded, since the outcome arrives later
     * through EventBus. For example, after logout() blanks the password, a saved phone alone fails
     * the isEmpty check, so the bind fields decide.
     */
    public boolean login() {
        if (mUserSession != null) {
            userUpdateSession();
            return true;
        } else {
            // Assumes row 1 exists; a null row would throw on getPhone.
            LocalInfo local = LocalDao.queryById(1L);
            String phone = local.getPhone();
            String pwd = local.getPwd();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                login(phone, pwd, null);
                return true;
            } else {
                String bindId = local.getBindId();
                String bindType = local.getBindType();
                if (!TextUtils.isEmpty(bindId) && !TextUtils.isEmpty(bindType)) {
                    appbindLogin(bindId, bindType);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Same credential choice as login(), but it skips the refresh branch even when a session is
     * present, and it passes the callback on so the caller learns the outcome.
     */
    public boolean login(LoginCallback callback) {
        LocalInfo local = LocalDao.queryById(1L);
        String phone = local.getPhone();
        String pwd = local.getPwd();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            login(phone, pwd, callback);
            return true;
        } else {
            String bindId = local.getBindId();
            String bindType = local.getBindType();
            if (!TextUtils.isEmpty(bindId) && !TextUtils.isEmpty(bindType)) {
                appbindLogin(bindId, bindType, callback);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only the in-memory copy is cleared. The ACache entry remains, so isLogined and the getters
     * can reload the old session until a code 200 response replaces it.
     */
    public synchronized void login(String username, String password, LoginCallback callback) {
        mUserSession = null;
        noHttpUserLogin(username, password, callback);
    }

    /**
     * Every successful login or refresh passes through here, which keeps memory and the ACache
     * entry in step.
     */
    public void setUserSession(MobileUserSession userSession) {
        mUserSession = userSession;
        ACache.get(mContext).put(LOCAL_SESSION_STORE_KEY, mUserSession);
    }

    private void noHttpUserLogin(final String username, final String password, final LoginCallback callback) {
        mLoading = true;
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.userLogin, RequestMethod.POST);
        request.add("user_phone", username);
        request.add("login_pwd", password);
        request.add("client_type", "android");
        // All requests in this class use what value 222. The last argument is true exactly when a
        // callback was supplied.
        NoHttpUtil.getInstance().sendRequest(222, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd login onSucceed=========== " + response.responseCode());
                if (response.responseCode() == 200) {

                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    boolean loginOk = false;
                    // -200 and -201 clear the session and post 1002. 200 stores the new session.
                    // Any other code changes nothing, and loginOk stays false.
                    switch (code) {
                        case -201:
                        case -200:
                            mCache.setUserSession(null);
                            EventBus.getDefault().post(new EventMsg(1002));
                            break;
                        case 200:
                            // Converts the untyped data payload to MobileUserSession by
                            // serialising it back to JSON and parsing that string.
                            MobileUserSession userSession = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), MobileUserSession.class);
                            UserCache.mCache.setUserSession(userSession);
                            EventBus.getDefault().post(new EventMsg(1001));
                            // Saves the credentials that just worked into row 1, so the
                            // no-argument login() can repeat this login later. getUser() is
                            // assumed non-null here.
                            LocalInfo local = LocalDao.queryById(1L);
                            local.setUser_id(userSession.getUser().getId());
                            local.setPhone(username);
                            local.setPwd(password);
                            local.setToken(userSession.getToken());
                            LocalDao.updateLocal(local);
                            loginOk = true;
                            // Queues the delayed income fetch, then starts push registration only
                            // after the session is stored.
                            mHandler.sendEmptyMessage(1256);
                            PushManager.getInstance().initialize(mContext, GetuiPushService.class);
                            PushManager.getInstance().registerPushIntentService(mContext, GetuiIntentService.class);
                            break;
                    }
                    if (callback != null) {
                        callback.onLoginCompleted(resultJson.getMsg(), loginOk);
                    }
                } else if (callback != null) {
                    // A non-200 HTTP status reports an empty message, since there is no body to
                    // parse.
                    callback.onLoginCompleted("", false);
                }
                mLoading = false;
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                mLoading = false;
                if (callback != null) {
                    callback.onLoginCompleted("", false);
                }
            }
        }, callback != null);
    }

    private void appbindLogin(final String bindid, final String type) {
        appbindLogin(bindid, type, null);
    }

    /**
     * Unlike the password login, this path ignores -200/-201 entirely. It stores a session only
     * when code 200 also carries non-null data, so a 200 with empty data still reports failure. It
     * saves the bind id and type for later automatic logins.
     */
    private void appbindLogin(final String bindid, final String type, final LoginCallback callback) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.appbindLogin, RequestMethod.POST);
        request.add("bind_id", bindid);
        request.add("type", type);
        NoHttpUtil.getInstance().sendRequest(222, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd appbindLogin onSucceed=========== " + response.responseCode());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    boolean loginOk = false;
                    switch (resultJson.getCode()) {
                        case 200:
                            if (resultJson.getData() != null) {
                                MobileUserSession userSession = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), MobileUserSession.class);
                                UserCache.mCache.setUserSession(userSession);
                                LocalInfo local = LocalDao.queryById(1L);
                                local.setBindId(bindid);
                                local.setBindType(type);
                                LocalDao.updateLocal(local);
                                EventBus.getDefault().post(new EventMsg(1001));
                                mHandler.sendEmptyMessage(1256);
                                PushManager.getInstance().initialize(mContext, GetuiPushService.class);
                                PushManager.getInstance().registerPushIntentService(mContext, GetuiIntentService.class);
                                loginOk = true;
                            }
                            break;
                    }
                    if (callback != null) {
                        callback.onLoginCompleted(resultJson.getMsg(), loginOk);
                    }
                } else if (callback != null) {
                    callback.onLoginCompleted("", false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (callback != null) {
                    callback.onLoginCompleted("", false);
                }
            }
        });
    }

    /**
     * Returns false without a request when there is no session. Otherwise it sends the stored user
     * id and token; getUser() is assumed non-null.
     */
    public boolean userUpdateSession() {
        if (mUserSession == null) {
            return false;
        }
        userUpdateSession("" + mUserSession.getUser().getId(), mUserSession.getToken());
        return true;
    }

    public void userUpdateSession(String userId, String token) {
        mLoading = true;
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.userUpdateSession, RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance().sendRequest(222, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd userUpdateSession onSucceed=========== " + response.responseCode());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        // An expired or rejected session goes through logout(), which also removes
                        // the disk entry and blanks the saved password, so the next login() falls
                        // back to the bind credentials or returns false.
                        case -201:
                        case -200:
                            mCache.setUserSession(null);
                            logout();
                            break;
                        case 200:
                            MobileUserSession userSession = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), MobileUserSession.class);
                            UserCache.mCache.setUserSession(userSession);
                            mHandler.sendEmptyMessage(1256);
                            break;
                    }
                }
                mLoading = false;
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                mLoading = false;
            }
        });
    }

    /**
     * Only -201 forces a logout here; -200 is ignored. Any other code, or a non-200 status, leaves
     * mUserIncomeVo unchanged.
     */
    public void queryUserIncomeInfo(String userId, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.queryUserIncomeInfo, RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance().sendRequest(222, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserIncomeInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case -201:
                            logout();
                            break;
                        case 200:
                            AllUserIncomeVo userIncomeVo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), AllUserIncomeVo.class);
                            setmUserIncomeVo(userIncomeVo);
                            break;
                    }
                } else {
                    // Routes non-200 HTTP responses to the same handler as transport failures,
                    // which takes no action.
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    /**
     * Removes the session from memory and disk and blanks the saved password, then posts 1005. The
     * phone and bind fields in row 1 are kept, so the no-argument login() can still do a bind
     * login afterwards.
     */
    public synchronized void logout() {
        mUserSession = null;
        ACache.get(mContext).remove(LOCAL_SESSION_STORE_KEY);
        LocalInfo local = LocalDao.queryById(1L);
        local.setPwd("");
        LocalDao.updateLocal(local);
        EventBus.getDefault().post(new EventMsg(1005));
    }

    /**
     * msg is the server's message text, or an empty string when the HTTP layer failed. logined is
     * true only for code 200, and for bind login only when data was also present.
     */
    public interface LoginCallback {
        void onLoginCompleted(String msg, boolean logined);
    }

    /**
     * This Handler constructor takes no Looper, so it binds to the looper of the thread that
     * constructs UserCache; that thread must therefore have one, such as the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 登录或会话刷新成功后，拉取用户收益信息
                case 1256:

                    // isLogined is checked again when the task runs, so a logout during the 100 ms
                    // delay skips the fetch; a passing check also guarantees mUserSession is
                    // loaded for the next line.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLogined()) {
                                queryUserIncomeInfo("" + mUserSession.getUser().getId(), mUserSession.getToken());
                            }
                        }
                    }, 100);

                    break;
            }
        }
    };
}
