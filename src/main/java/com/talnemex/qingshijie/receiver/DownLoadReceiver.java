/*
 * Handles the system's download-complete broadcast by looking up the download whose id was stored
 * in SharedPreUtil and, if it succeeded, opening the package installer for the file. A failed
 * download shows a toast; unfinished states and other actions do nothing.
 */
package com.talnemex.qingshijie.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.utils.SharedPreUtil;

import java.io.File;
import java.net.URI;

public class DownLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

            DownloadManager.Query query = new DownloadManager.Query();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The id carried by the broadcast is not read, so every completion checks the stored
            // id; a negative stored id means there is nothing to check.
            long downloadId = SharedPreUtil.getDownloadId(context);
            if(downloadId<0){
                return;
            }
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            try {
            // No row means DownloadManager no longer has the stored download, and nothing happens.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    // Paused, pending and running all run on to the single break, logging each
                    // label they pass, and leave the download alone.
                    case DownloadManager.STATUS_PAUSED:
                        MLog.e("STATUS_PAUSED");
                    case DownloadManager.STATUS_PENDING:
                        MLog.e("STATUS_PENDING");
                    case DownloadManager.STATUS_RUNNING:
                        MLog.e("STATUS_RUNNING");
                        //正在下载，不做任何事情
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        MLog.e("下载完成");
                        //完成
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        MLog.e("localUri = " + localUri);
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            File file = new File(URI.create(localUri));//File类是一个获取文件属性的类，而不是一个文件

                            Uri contentUri = FileProvider.getUriForFile(context, "com.talnemex.qingshijie.fileProvider", file);
                            // 新任务启动，并给目标应用一个临时授权
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // 安装包类型
                            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");


                        } else {
                            installIntent.setDataAndType(Uri.parse(localUri), "application/vnd.android.package-archive");
                            // 在新任务中启动安装界面
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // FLAG_ACTIVITY_NEW_TASK is set on both paths because a receiver's Context
                        // is not an Activity and cannot start one without it.
                        context.startActivity(installIntent);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        //下载失败
                        MLog.e("STATUS_FAILED");
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        break;

                }

            }
            } finally {
                // Closing in finally releases the cursor even when no row is found or starting the
                // installer throws.
                cursor.close();
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {

        }
    }
}
