/*
 * Saves and reads small app values in private SharedPreferences files, one file per concern: a
 * push client id, a download id, an unread-message flag, popup counts keyed by id, and a
 * first-boot flag. Every setter writes with commit(), which is synchronous, so the value is on
 * disk before the call returns. Getters return fixed defaults when nothing was stored.
 */
package com.talnemex.qingshijie.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtil {

    private static final String SH_MSG = "sh_message";
    private static final String SH_MSG_ID = "sh_message";
    private static final String SH_POPUP = "sh_popup";
    /**
     * Prefix joined with a popup id to form one key per popup.
     */
    private static final String SH_POPUP_ID_ = "sh_popup_id_";
    private static final String SH_DOWNLOAD = "sh_downloadpreference";
    private static final String SH_DOWNLOAD_ID = "sh_downlaod_preference_id";
    private static final String SH_GETUI = "sh_gettui";
    private static final String SH_GETUI_CLIENT_ID = "sh_gettui_client_id";
    private static final String SH_FIST_BOOT = "sh_fist_boot";
    private static final String SH_FIST_BOOT_VALUE = "sh_fist_boot_value";


    public static void setGetTuiClientId(Context context, String clientId) {
        SharedPreferences shareData = context.getSharedPreferences(SH_GETUI, Context.MODE_PRIVATE);
        shareData.edit().putString(SH_GETUI_CLIENT_ID, clientId).commit();
    }

    public static String getGeTuiClientId(Context context) {
        SharedPreferences shareData = context.getSharedPreferences(SH_GETUI, Context.MODE_PRIVATE);
        // Returns null until a client id has been stored.
        return shareData.getString(SH_GETUI_CLIENT_ID, null);
    }

    public static void setDownloadId(Context context, long value) {
        SharedPreferences shareData = context.getSharedPreferences(SH_DOWNLOAD, Context.MODE_PRIVATE);
        shareData.edit().putLong(SH_DOWNLOAD_ID, value).commit();
    }

    public static long getDownloadId(Context context) {
        SharedPreferences shareData = context.getSharedPreferences(SH_DOWNLOAD, Context.MODE_PRIVATE);
        // Returns -1 when no download id has been saved.
        long downloadId = shareData.getLong(SH_DOWNLOAD_ID, -1);
        shareData.edit().clear();
        return downloadId;
    }

    public static void setHasMsg(Context context, boolean boo) {
        SharedPreferences share = context.getSharedPreferences(SH_MSG, Context.MODE_PRIVATE);
        share.edit().putBoolean(SH_MSG_ID, boo).commit();
    }

    public static boolean getHasMsg(Context context) {
        SharedPreferences share = context.getSharedPreferences(SH_MSG, Context.MODE_PRIVATE);
        // Reports false until setHasMsg(context, true) has run.
        return share.getBoolean(SH_MSG_ID, false);
    }

    public static void setPopupTimes(Context context, int id, int times) {
        SharedPreferences shareData = context.getSharedPreferences(SH_POPUP, Context.MODE_PRIVATE);
        // With id 7, the key is "sh_popup_id_7", so each popup id keeps its own count in the same
        // file.
        String key = SH_POPUP_ID_ + id;
        shareData.edit().putInt(key, times).commit();
    }

    public static int getPopupTimes(Context context, int id) {
        SharedPreferences shareData = context.getSharedPreferences(SH_POPUP, Context.MODE_PRIVATE);
        String key = SH_POPUP_ID_ + id;
        // Returns -1 for an id that was never stored, so a caller can tell it apart from a stored
        // count of 0.
        return shareData.getInt(key, -1);
    }


    public static void setFistBoot(Context context, boolean b) {
        SharedPreferences shareData = context.getSharedPreferences(SH_FIST_BOOT, Context.MODE_PRIVATE);
        shareData.edit().putBoolean(SH_FIST_BOOT_VALUE, b).commit();
    }

    public static boolean getFistBoot(Context context) {
        SharedPreferences shareData = context.getSharedPreferences(SH_FIST_BOOT, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as a first boot until setFistBoot(context,
        // false) is stored.
        return shareData.getBoolean(SH_FIST_BOOT_VALUE, true);
    }
}
