package com.talnemex.qingshijie.receiver;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.talnemex.qingshijie.utils.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadReceiverTest {

    @Test
    public void finishedDownloadOpensTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/qsj_2.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1/qsj_2.apk"));
        request.setDestinationUri(Uri.fromFile(apk));
        long id = manager.enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        SharedPreUtil.setDownloadId(app, id);

        new DownLoadReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talnemex.qingshijie.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void noStoredDownloadDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new DownLoadReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
