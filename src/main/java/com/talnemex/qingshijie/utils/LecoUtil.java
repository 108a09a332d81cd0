/*
 * Collects unrelated helpers: package version lookup, number formatting, a global click throttle,
 * a blocking server reachability check, keyboard and clipboard helpers, format checks for phone
 * numbers, e-mail, ID numbers and video paths, masking of phone and ID numbers, installed-app
 * checks and dial intents. The only shared state is the last accepted click time used by
 * noDoubleClick.
 */
package com.talnemex.qingshijie.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Locale;

/**
 * 常用工具方法
 */
public class LecoUtil {

    /**
     * Elapsed-realtime timestamp of the last click that noDoubleClick let through. It is shared by
     * every caller in the process.
     */
    private static long sLastClickTime;

    /**
     * 当前版本号（versionCode）
     */
    public static int getCurrentVersion(Context context) {
        try {
            // Returns 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getCurrentVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 保留两位小数，例如 12.5 为 "12.50"
     */
    public static String formatDouble2decimals(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * 防重复点击：距上次通过的点击不足 1 秒时返回 false
     */
    public static boolean noDoubleClick() {
        // elapsedRealtime is monotonic, so changing the wall clock does not affect the interval.
        long now = SystemClock.elapsedRealtime();
        // One timestamp serves all buttons, so an accepted click on any button blocks clicks on
        // every other button for the same interval.
        if (now - sLastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return false;
        }
        // Only accepted clicks move the timestamp, so rejected taps do not extend the wait.
        sLastClickTime = now;
        return true;
    }

    /**
     * 检查服务器能否连上，能连上返回 0，否则返回 1
     */
    public static int ping() {
        // A single-element array lets the worker lambda write the result. It starts at 1, so a
        // timeout or error reports the server as unreachable.
        final int[] status = {1};
        Thread thread = new Thread(() -> {
            try (Socket socket = new Socket()) {
                URL url = new URL(UrlConstant.SERVER_BASE_URL);
                // When the URL has no explicit port, the scheme's default is used, such as 443 for
                // https or 80 for http.
                int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
                // The connect timeout is 3000 ms. Any failure, including a malformed URL, leaves
                // status at 1.
                socket.connect(new InetSocketAddress(url.getHost(), port), 3000);
                status[0] = 0;
            } catch (Exception e) {
                status[0] = 1;
            }
        });
        thread.start();
        try {
            // The caller blocks for at most 3500 ms, a little longer than the connect timeout. If
            // the connection has not finished by then, 1 is returned.
            thread.join(3500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return status[0];
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isMobileNO(String mobile) {
        // matches checks the whole string: 11 digits, a leading 1 and a second digit from 3 to 9.
        // So "13812345678" passes and "12812345678" fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 身份证号：15 位数字，或 18 位且末位校验码正确
     */
    public static boolean isLegalId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // 15-digit numbers are accepted without any checksum.
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 indexes
        // the check-character string below.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // toUpperCase lets a lowercase x match. For example, a remainder of 2 selects 'X'.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static boolean isVideoPath(String path) {
        // The path is lowercased with Locale.US, so "A.MP4" matches. The extension must end the
        // string, so "a.mp4?x=1" fails.
        return !TextUtils.isEmpty(path)
                && path.toLowerCase(Locale.US).matches(".*\\.(mp4|3gp|avi|flv|mkv|mov|wmv|rmvb|m3u8|webm)");
    }

    /**
     * 手机号中间四位显示为星号，例如 13812345678 为 "138****5678"
     */
    public static String replacePhoneWithStar(String phone) {
        if (phone == null || phone.length() != 11) {
            // null, or any length other than 11, is returned unchanged.
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 身份证号只显示前四位和后四位
     */
    public static String replaceStarIdentity(String id) {
        if (id == null || id.length() <= 8) {
            return id;
        }
        // Keeps the first 4 and last 4 characters with length minus 8 stars between them, so an
        // 18-character ID becomes 4 characters, 10 stars and 4 characters. Inputs of 8 or fewer
        // characters are returned unchanged.
        StringBuilder sb = new StringBuilder(id.substring(0, 4));
        for (int i = 8; i < id.length(); i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    public static boolean isWeixinAvilible(Context context) {
        // Checks a fixed package name through isInstalled, as does the method below.
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the text is copied.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 直接拨打（需要拨打电话权限）
     */
    public static void phoneCall(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
