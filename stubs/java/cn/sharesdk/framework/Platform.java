// Stand-in for ShareSDK's Platform: no sign-in service exists here, so authorising signs in at once
// as this platform's own user, whose id is derived from the platform name.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Authorises and reads the user, then reports on the main thread with action 8 (user info).
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String userId = UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8")))
                    .toString().replace("-", "").toUpperCase();
            db.set(userId, name + " user", "");
            HashMap<String, Object> user = new HashMap<>();
            user.put("id", db.getUserId());
            user.put("nickname", db.getUserName());
            if (listener != null) {
                listener.onComplete(Platform.this, 8, user);
            }
        });
    }
}
