/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * both trees with the recursive getFolderSize and turns the byte count into text with
 * getFormatSize. clearAllCache empties both trees with the recursive deleteDir. The external
 * directory is used only while external storage reports MEDIA_MOUNTED. Files written by ACache and
 * ImageUtil.saveBitmap live under getCacheDir, so they are removed as well.
 */
package com.talnemex.qingshijie.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清除：应用的内部缓存目录和外部缓存目录。
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts null as 0 bytes.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录中的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory must be emptied first, because File.delete fails on a non-empty
                // directory.
                deleteDir(file);
            }
            // Failed deletions are ignored, so clearing is best effort.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and such a folder counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例如 0 为 "0K"，1536 为 "1.50KB"，3145728 为 "3.00MB"
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Anything under 1024 bytes, such as 1023, shows as "0K".
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        // Each step divides by 1024: 1048576 bytes gives kb 1024.0, then mb 1.0 and "1.00MB".
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }
}
