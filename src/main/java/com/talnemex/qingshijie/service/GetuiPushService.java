/*
 * An Android Service that adds nothing to the default lifecycle.
 */
package com.talnemex.qingshijie.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 PushManager.initialize 启动；推送消息由 GetuiIntentService 处理。
 */
public class GetuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service can still be started.
        return null;
    }
}
