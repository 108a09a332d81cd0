/*
 * Stores Serializable objects on disk, one file per key, in an ACache folder under the app's
 * internal cache directory. get creates the folder and returns a new instance on each call. put
 * serializes a value into the key's file, getAsObject reads it back and remove deletes it, and all
 * three find the file through newFile. Failures are printed and swallowed rather than thrown.
 */
package com.talnemex.qingshijie.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：每个键一个文件，存放在应用缓存目录的 ACache 文件夹中。
 */
public class ACache {

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // mkdirs returns false when the folder already exists; the result is ignored, so repeated
        // calls do no harm.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // Opening the stream truncates any existing file, so a later put replaces the earlier
        // value for the same key.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(newFile(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，没有或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. The stored class must still be loadable, or
            // ClassNotFoundException leads to null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return newFile(key).delete();
    }

    private File newFile(String key) {
        // The file name is the decimal hashCode of the key, so a key hashing to -5 is stored as
        // "-5". A null key throws NullPointerException here.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
