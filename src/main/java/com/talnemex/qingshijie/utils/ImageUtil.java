/*
 * Renders a View into a Bitmap and stores images as a PNG in the app cache directory, in the media
 * gallery, or as bytes. getBitmapFromView, or its alias loadBitmapFromView, produces the Bitmap
 * that the saving methods take. saveBmp2Gallery reports its outcome with a toast.
 */
package com.talnemex.qingshijie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.talnemex.qingshijie.APP;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：把页面画成图片、保存为文件或存入相册。
 */
public class ImageUtil {

    /**
     * 按视图当前大小画出它的内容
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap loadBitmapFromView(View view) {
        return getBitmapFromView(view);
    }

    /**
     * 以当前时间命名保存
     */
    public static String saveBitmap(Bitmap bitmap) {
        // Calls made within the same millisecond get the same name, and the later one overwrites
        // the file.
        return saveBitmap(bitmap, System.currentTimeMillis() + ".png");
    }

    /**
     * 保存为应用缓存目录中的 PNG 文件，返回文件路径，失败时返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(APP.getInstance().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        // insertImage returns the new image's URI as text, or null on failure.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        ToastUtils.showShort(uri != null ? "图片已保存到相册" : "保存失败");
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Compression runs before recycling because a recycled Bitmap can no longer be
            // compressed. After this call the caller must not use the bitmap.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
