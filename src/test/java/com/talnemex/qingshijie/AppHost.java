package com.talnemex.qingshijie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.AppManager;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android does it on a device: a fresh app process, the shop server stand-in on
 * 127.0.0.1 with UrlConstant pointed at it, the launcher activity started from the manifest, the main
 * looper run, each activity the app starts created in turn, the device's storage kept between runs,
 * and a screen drawn to a PNG. No app logic. Used by the start command (Start) and by the job tests.
 */
public final class AppHost {

    /** The last activity of each class started in this process. */
    private static final Map<Class<?>, ActivityController<? extends Activity>> started = new HashMap<>();

    private AppHost() {
    }

    /** Starts the server stand-in on a free port and points the app at it. */
    public static ShopServer startServer() throws IOException {
        ShopServer server = ShopServer.start(0);
        UrlConstant.SERVER_BASE_URL = "http://127.0.0.1:" + server.port() + "/api/";
        UrlConstant.SERVER_IMG_URL = "http://127.0.0.1:" + server.port();
        return server;
    }

    /**
     * A new process starts with no static state: Robolectric keeps the app's classes between tests, so
     * the singletons that outlive an activity are dropped here.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        reset(UserCache.class, "mCache");
        reset(AppManager.class, "instance");
        reset(EventBus.class, "defaultInstance");
        started.clear();
        // No tap within the last second, as on a device up for longer than Robolectric's fresh clock.
        Field lastClick = LecoUtil.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, SystemClock.elapsedRealtime() - NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    private static void reset(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the home screen does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(main.getPackage(), found.get(0).activityInfo.name);
        return start(main);
    }

    /**
     * Creates, starts and resumes the activity an intent names; as on a device, an intent for a
     * singleTask activity that is running goes to that instance's onNewIntent instead.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        ActivityController<? extends Activity> controller = started.get(type);
        if (controller != null && !controller.get().isFinishing() && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            controller.newIntent(intent);
        } else {
            controller = Robolectric.buildActivity(type, intent).setup();
            started.put(type, controller);
        }
        settle();
        return controller.get();
    }

    /**
     * Creates the activity the app started last, or returns null when it started none. Intents with no
     * component (the system's permission request) are the system's to show, so they are passed over.
     */
    public static Activity follow() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : start(next);
    }

    /**
     * Runs the main looper until the app is quiet: answers of the server arrive from worker threads,
     * so it waits in real time too, until no request is on its way and nothing has been posted for a
     * while.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while ((quiet < 8 || requestsOnTheirWay()) && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Whether the app's request queue holds requests not answered yet (an idling check, as a test host does). */
    private static boolean requestsOnTheirWay() {
        try {
            Field instance = NoHttpUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object util = instance.get(null);
            if (util == null) {
                return false;
            }
            Field queue = NoHttpUtil.class.getDeclaredField("mQueue");
            queue.setAccessible(true);
            Field requests = RequestQueue.class.getDeclaredField("mRequests");
            requests.setAccessible(true);
            return !((Collection<?>) requests.get(queue.get(util))).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass on the device's clock, running what falls due, then settles. */
    public static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    /**
     * The device's storage as an earlier run left it: the guide seen with this version, and the account
     * that signed in then (phone and password, or nulls for none), which the app signs in with at start.
     */
    public static void seenBefore(String phone, String pwd) {
        LocalInfo info = LocalDao.queryById(1L);
        info.setApp_version_code(LecoUtil.getCurrentVersion(RuntimeEnvironment.getApplication()) + "");
        info.setPhone(phone);
        info.setPwd(pwd);
        LocalDao.updateLocal(info);
    }

    /** Launches the app and returns the screen the splash screen moved on to. */
    public static Activity open() throws ClassNotFoundException {
        return passSplash(launch());
    }

    /** Runs the app until the splash screen has moved on, and creates the screen it opened. */
    public static Activity passSplash(Activity splash) throws ClassNotFoundException {
        long end = SystemClock.uptimeMillis() + 15000;
        while (!splash.isFinishing() && SystemClock.uptimeMillis() < end) {
            waitFor(500);
        }
        return follow();
    }

    /** Restores the device's stored app data (the tables of the app's database) from a folder. */
    public static void restoreStorage(File dir) {
        File saved = new File(dir, "qsj.db");
        if (!saved.exists()) {
            return;
        }
        Database db = APP.getDaoInstance().getDatabase();
        db.execSQL("ATTACH DATABASE ? AS device", new Object[]{saved.getAbsolutePath()});
        for (String table : tables(db, "device")) {
            db.execSQL("INSERT OR REPLACE INTO main.\"" + table + "\" SELECT * FROM device.\"" + table + "\"");
        }
        db.execSQL("DETACH DATABASE device");
        APP.getDaoInstance().clear();
    }

    /** Keeps the app's database tables in a folder, as the device's storage outlives the process. */
    public static void saveStorage(File dir) {
        dir.mkdirs();
        File saved = new File(dir, "qsj.db");
        saved.delete();
        Database db = APP.getDaoInstance().getDatabase();
        db.execSQL("ATTACH DATABASE ? AS device", new Object[]{saved.getAbsolutePath()});
        for (String table : tables(db, "main")) {
            db.execSQL("CREATE TABLE device.\"" + table + "\" AS SELECT * FROM main.\"" + table + "\"");
        }
        db.execSQL("DETACH DATABASE device");
    }

    private static List<String> tables(Database db, String schema) {
        List<String> names = new ArrayList<>();
        android.database.Cursor cursor = db.rawQuery("SELECT name FROM " + schema
                + ".sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
