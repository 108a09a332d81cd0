/*
 * Shared constants: third-party app ids, payment-method identifiers, the client type string,
 * directories under external storage, and key names used for cached user data.
 */
package com.talnemex.qingshijie.common;

import android.os.Environment;

import java.io.File;

/**
 * 公共常量
 */
public class LecoConstant {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /** 支付方式 */
    public static final String PAY_WAY_WEIXIN = "weixinApp";
    public static final String PAY_WAY_ALIAPY = "alipay";
    public static final String PAY_WAY_BALNANCE = "balance";
    public static final String PAY_WAY_UNIONPAY = "unionpay";
    public static final String PAY_WAY_JIFEN = "jifen";

    public static final String CLIENT_TYPE = "android";
    /** 存放文件的根目录 */
    public static final String DIR_IN_SDCARD = "mall";
    /**
     * These File objects are built once, at class load, from
     * Environment.getExternalStorageDirectory(). Creating a File does not create the directory on
     * disk.
     */
    public static final File DIR = new File(Environment.getExternalStorageDirectory() + File.separator + DIR_IN_SDCARD);
    /** 照片目录 */
    public static final File SDCARD_PATH_PHOTO = new File(Environment.getExternalStorageDirectory() + File.separator + "photo");
    /** 缓存目录 */
    public static final File SDCARD_cache = new File(Environment.getExternalStorageDirectory() + File.separator + "cache");
    /** apk目录 */
    public static final File SDCARD_apk = new File(Environment.getExternalStorageDirectory() + File.separator + "apk");

    /**
     * Key strings grouped under ACache for the user's token, binding id and type, password, phone
     * and user id.
     */
    public interface ACache {
        String KEY_USER_TOKEN = "token"; //token
        String KEY_USER_BIND_ID = "user_bind_id"; // 绑定标识
        String KEY_USER_BIND_TYPE = "user_bind_type"; // 绑定类型
        String KEY_USER_PASSWORD = "password"; // 密码
        String KEY_USER_PHONE = "phone";
        String KEY_USER_ID = "user_id";
    }
}
