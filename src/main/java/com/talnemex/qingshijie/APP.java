/*
 * Sets up process-wide state at launch: the NoHttp client, a greenDAO session over qsj.db, and a
 * LocalInfo row with id 1 that is inserted if missing. It then listens for connectivity changes.
 * The static getters give code without a Context access to the application and the DAO session.
 * Screens of a multi-step flow register through addActivityStep or addActivityExitStep, and
 * finishStep or finishExitStep closes them together and empties the list.
 */
package com.talnemex.qingshijie;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.DaoMaster;
import com.talnemex.qingshijie.model.DaoSession;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.receiver.NetWorkConnectedReceiver;
import com.talnemex.qingshijie.utils.AppManager;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化网络库和本地数据库，并记录各流程中打开的页面。
 */
public class APP extends Application {

    /**
     * Assigned in onCreate, which Android runs before any activity or service of the app is
     * created.
     */
    private static APP instance;
    private static DaoSession daoSession;

    /** 多步流程（登录、找回密码、地址选择、升级会员等）中的页面，流程结束时一起关闭 */
    private final List<Activity> stepActivities = new ArrayList<>();
    /** 退出会员流程中的页面 */
    private final List<Activity> exitStepActivities = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NoHttp.initialize(this);
        // DevOpenHelper drops and recreates every table when SCHEMA_VERSION changes, so the local
        // row is rebuilt empty after a schema upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "qsj.db").getWritableDb()).newSession();
        // 第1行本地信息在首次启动时建立，启动页和首页直接读取它
        if (LocalDao.queryById(1L) == null) {
            LocalInfo localInfo = new LocalInfo();
            localInfo.setId(1L);
            LocalDao.insertLocal(localInfo);
        }
        // 网络变化广播：Android 7 起不再发给清单里声明的接收器，只发给运行时注册的
        registerReceiver(new NetWorkConnectedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static APP getInstance() {
        return instance;
    }

    public static DaoSession getDaoInstance() {
        return daoSession;
    }

    public void addActivity(Activity activity) {
        AppManager.getInstance().addActivity(activity);
    }

    public void addActivityStep(Activity activity) {
        stepActivities.add(activity);
    }

    /**
     * 关闭流程中记录的所有页面
     */
    public void finishStep() {
        for (Activity activity : stepActivities) {
            activity.finish();
        }
        // Cleared after the loop rather than inside it, because removing from an ArrayList during
        // a for-each throws ConcurrentModificationException.
        stepActivities.clear();
    }

    public void addActivityExitStep(Activity activity) {
        exitStepActivities.add(activity);
    }

    public void finishExitStep() {
        for (Activity activity : exitStepActivities) {
            activity.finish();
        }
        exitStepActivities.clear();
    }

    public void addService(Service service) {
        services.add(service);
    }
}
