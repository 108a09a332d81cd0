/*
 * Receives Getui push callbacks, turns JSON pass-through payloads into system notifications, and
 * registers the device's push client id with the app server. Each payload is acknowledged, parsed
 * for messageType, message and an optional user_id, then routed to one of two showNotify methods:
 * one for ordinary types, one for a sign-out notice aimed at the logged-in user. Routing also
 * posts EventBus events and may refresh or clear the cached login through UserCache. The getuiMsg
 * counter, raised per payload, supplies notification ids so successive notices do not replace each
 * other.
 */
package com.talnemex.qingshijie.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.HomeActivity;
import com.talnemex.qingshijie.ui.mine.activity.AllOrderActivity;
import com.talnemex.qingshijie.ui.mine.activity.MsgActivity;
import com.talnemex.qingshijie.ui.mine.activity.ShouhouActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetuiIntentService extends GTIntentService {

    /**
     * 为了观察透传数据变化.
     */
    private int getuiMsg;
    /**
     * Both showNotify methods post to this one channel; on Android O+ its settings are fixed by
     * whichever createNotificationChannel call first creates it.
     */
    private static final String PUSH_CHANNEL_ID = "CHINSH_PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "CHINSH_PUSH_NOTIFY_NAME";
    /**
     * Fetched once in the constructor and used to check login state as payloads and client ids
     * arrive.
     */
    private UserCache mUserCache;



    public GetuiIntentService() {
        // Starts at 1, so the first payload raises it to 2 before any notification uses it.
        getuiMsg = 1;
        mUserCache = UserCache.getInstanceByContext(this);
        APP.getInstance().addService(this);
    }

    /**
     * onCreate()方法之后调用.
     *
     * @param context
     * @param pid     pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        MLog.e("onReceiveServicePid -> " + pid);
    }

    /**
     * 接收个推透传消息
     *
     * @param context
     * @param msg     message
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Raised before parsing, so payloads that produce no notification still advance the
        // counter.
        getuiMsg = getuiMsg + 1;
        msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        // The receipt goes out before the payload is examined, even for a null or unparsable
        // payload.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // 推送的内容是否为空
        if (payload == null) {
            MLog.e("ddd receiver payload = null");
        } else {
            // 数据转化为String
            String data = new String(payload);
            MLog.e("ddd receiver payload = " + data);

            // data是一个json串
            // {"messageType":"1000","message":"测试数据"}
            try {
                // A missing or non-integer messageType, or a missing message, throws JSONException
                // and shows nothing.
                JSONObject json = new JSONObject(data);
                int messageType = json.getInt("messageType");
                String noticeData = json.getString("message");

                // user_id is optional, and a JSON null is handled like an absent key.
                if (json.has("user_id") && !json.isNull("user_id")) {
                    int userId = json.getInt("user_id");
                    // A push carrying the logged-in user's own id is shown as the sign-out notice.
                    // Any other id, no id, or no one signed in gets the normal notice.
                    if (mUserCache.isLogined() && mUserCache.getmUserSession().getUser().getId().equals(userId)) { // 帐号出现被顶替情况
                        showNotify(messageType, noticeData, userId);
                    } else {
                        showNotify(messageType, noticeData);
                    }

                } else {
                    showNotify(messageType, noticeData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MLog.e("ddd 收到推送=======");

        }

        MLog.e("----------------------------------------------------------------------------------------------");
    }

    /**
     * 接收 cid.
     *
     * @param context
     * @param clientId ClientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {

        // The client id is uploaded only for a logged-in user, paired with the session's user id
        // and token; otherwise it is dropped.
        if(mUserCache.isLogined()){
            MobileUserSession mUserSession = mUserCache.getmUserSession();
            int user_id = mUserSession.getUser().getId();
            userPushInfo(user_id, mUserSession.getToken(), clientId);
        }
    }

    /**
     * cid 离线上线通知
     *
     * @param context
     * @param online  true - 上线
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        MLog.e("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * 各种事件处理回执
     *
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        MLog.e("onReceiveCommandResult -> " + cmdMessage);
    }

    /**
     * 接收 通知到达事件.
     *
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * 接收 通知点击事件.
     *
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }


    /**
     * 显示通知栏
     *
     * @param messageType
     * @param data
     */
    private void showNotify(int messageType, String data) {
        MLog.e("ddd  显示通知---------------");
        Intent nIntent = null;

        // 分类消息
        NotificationManager nm = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // On O+ a notification posted to a channel that does not exist is not shown, so the
        // channel is created before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (nm != null) {
                nm.createNotificationChannel(notificationChannel);
            }

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // This builder-level sound applies before O; on O+ the channel's sound is used.
        builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound0));
        builder.setContentText(data);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon));

        // Order types 1000, 1001 and 1002 post event 1029; reward types 2001 to 2004 refresh the
        // session and post 1030; system types 3000, 3002 and 3003 post 1031. Type 3001 only
        // refreshes the session and any other type does nothing, so both leave nIntent null and no
        // notification appears. Events are posted before the null check below.
        switch (messageType) {
            case 1000://订单发货
                EventBus.getDefault().post(new EventMsg(1029));
                builder.setContentTitle("订单发货");
                nIntent = new Intent(this, AllOrderActivity.class);
                nIntent.putExtra("index", 3);
                break;
            case 1002://售后
                EventBus.getDefault().post(new EventMsg(1029));
                builder.setContentTitle("售后");
                nIntent = new Intent(this, ShouhouActivity.class);
                break;
            case 1001://订单信息
                builder.setContentTitle("订单信息");
                EventBus.getDefault().post(new EventMsg(1029));
                nIntent = new Intent(this, MsgActivity.class);
                nIntent.putExtra("index", 0);
                break;
            case 2001:
            case 2002:
            case 2003:
            case 2004:
                //账户变化消息变化，刷新session
                UserCache.getInstanceByContext(this).login();

                builder.setContentTitle("奖励信息");
                EventBus.getDefault().post(new EventMsg(1030));
                nIntent = new Intent(this, MsgActivity.class);
                nIntent.putExtra("index", 1);
                break;
            case 3000:
            case 3002:
            case 3003:
                builder.setContentTitle("系统消息");
                EventBus.getDefault().post(new EventMsg(1031));
                nIntent = new Intent(this, MsgActivity.class);
                nIntent.putExtra("index", 2);
                break;
            case 3001:
                //账户变化消息变化，刷新session
                UserCache.getInstanceByContext(this).login();

                break;
            default:
                break;
        }

        // 没有跳转目标的消息不显示通知
        if (nIntent == null) {
            return;
        }

        // getuiMsg serves as both request code and notification id; for example, the second
        // payload uses 3 for each, keeping it apart from the first's 2, and FLAG_UPDATE_CURRENT
        // refreshes extras if a matching PendingIntent exists.
        PendingIntent pi1 = PendingIntent.getActivity(this, getuiMsg, nIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置通知消息，用户点击后，删除通知栏的消息
        builder.setContentIntent(pi1);
        builder.setFullScreenIntent(pi1, false);
        builder.setAutoCancel(true);
        // The builder was made without a channel id, so it is set here; on O+ it must match the
        // channel created above.
        builder.setChannelId(PUSH_CHANNEL_ID);


        Notification notify = builder.build();
        nm.notify(getuiMsg, notify);
    }

    /**
     * 显示通知栏.
     *
     * @param messageType
     * @param data
     * @param user_id
     */
    private void showNotify(int messageType, String data, int user_id) {
        // Reached only when the payload's user_id equals the logged-in user's id.
        MLog.e("ddd  显示通知---------------账号在其他设备登陆");

        Intent nIntent = null;
        // 分类消息
        NotificationManager nm = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound0);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // This channel sound takes effect only if this call is the one that first creates the
            // channel.
            notificationChannel.setSound(uri, audioAttributes);

            if (nm != null) {
                nm.createNotificationChannel(notificationChannel);
            }

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("账号下线通知");
        builder.setContentText(data);
        builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound0));
        builder.setSmallIcon(R.drawable.push_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon));


        // Only type 4000 acts here: it logs the user out and targets HomeActivity; any other type
        // returns before posting, keeping the session.
        if (messageType == 4000) {// 账号在其他设备登录
            //清除缓存
            UserCache oldUserCache = UserCache.getInstanceByContext(getApplicationContext());

            oldUserCache.logout();

            nIntent = new Intent(getApplicationContext(), HomeActivity.class);
            nIntent.putExtra("index", 0);
        }

        // 没有跳转目标的消息不显示通知
        if (nIntent == null) {
            return;
        }

        // 以消息类型作为requestCode
        PendingIntent pi1 = PendingIntent.getActivity(this, messageType, nIntent, 0);
        // 设置通知消息，用户点击后，删除通知栏的消息
        builder.setContentIntent(pi1);
        builder.setFullScreenIntent(pi1, false);
        builder.setAutoCancel(true);
        builder.setChannelId(PUSH_CHANNEL_ID);

        Notification notify = builder.build();
        // The notification id is getuiMsg as on the ordinary path, while the request code is the
        // message type; with flags 0, an existing PendingIntent for the same type and intent is
        // reused with its earlier extras.
        nm.notify(getuiMsg, notify);
    }

    /**
     * 将cid上传服务器保存.
     *
     * @param userId   id
     * @param token    token
     * @param pushInfo 个推的clientid
     */
    private void userPushInfo(int userId,String token, String pushInfo) {
        // Sent with what 0, so the request gets the queue's cancel sign and cancelRequest can drop
        // it; no Activity reaches the listener, so no dialog or toast appears.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/userPushInfo.htm", RequestMethod.POST);
        mRequest.add("user_id", userId);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("device_type", "android");
        mRequest.add("push_id", pushInfo);

        NoHttpUtil.getInstance().sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                // Called only for status 200, since HttpResponseListener routes other statuses to
                // onFailed.
                MLog.e("ddd userPushInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());

                if (response.responseCode() == 200) {// 200请求成功
                    ResultJson rj = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (rj != null) {
                        rj.getCode();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Network errors and non-200 responses both arrive here and are only logged; the
                // upload is not retried.
                MLog.e("ddd ad onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        });
    }
}
