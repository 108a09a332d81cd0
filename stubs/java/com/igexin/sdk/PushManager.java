// Stand-in for the Getui push SDK's PushManager: no push server exists here. It gives the
// registered GTIntentService a client id kept for this install, and deliverPayload hands it a
// pass-through payload as the server's push would.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static PushManager instance;

    private Context context;
    private String clientId;
    private GTIntentService service;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Starts the app's push service.
     */
    public void initialize(Context context, Class<?> serviceClass) {
        Context app = context.getApplicationContext();
        app.startService(new Intent(app, serviceClass));
    }

    /**
     * Creates the service once and, on the main thread, gives it this install's client id and the
     * online state.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            SharedPreferences preferences = app.getSharedPreferences("getui", Context.MODE_PRIVATE);
            clientId = preferences.getString("clientId", null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("clientId", clientId).apply();
            }
        }
        if (service == null || service.getClass() != serviceClass || service.getBaseContext() != app) {
            try {
                service = serviceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create " + serviceClass, e);
            }
            service.attach(app);
            service.onReceiveServicePid(app, Process.myPid());
        }
        final GTIntentService target = service;
        final String id = clientId;
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onReceiveClientId(app, id);
            target.onReceiveOnlineState(app, true);
        });
    }

    /**
     * A receipt for the push server, which does not exist here.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    /**
     * Hands a pass-through payload to the registered service on the calling thread. Returns false
     * when no service is registered.
     */
    public static boolean deliverPayload(byte[] payload) {
        PushManager manager = getInstance();
        if (manager.service == null) {
            return false;
        }
        GTTransmitMessage msg = new GTTransmitMessage(null, UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), payload, manager.context.getPackageName(), manager.clientId);
        manager.service.onReceiveMessageData(manager.context, msg);
        return true;
    }
}
