/*
 * Asks the server for the latest app version with a POST. If the reported version_code is above
 * the installed one, it shows an update dialog whose confirm button hands the package to the
 * system DownloadManager. A server answer meaning nothing newer (codes -300, -201 or -200, null
 * data, or a version not above the current one) posts EVENT_VERSION_UPDATE on EventBus, and also
 * shows a "latest version" toast when isCheck is true. status starts as LOADING and becomes
 * COMPELTED once either callback runs, so callers can poll getStatus. The last download id is kept
 * in SharedPreUtil so that a new download replaces the previous one.
 */
package com.talnemex.qingshijie.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.flyco.dialog.widget.NormalDialog;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TVersion;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.SharedPreUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取最新版本信息
 */

public class AppVersionChecker {

    public enum STATUS {
        LOADING,
        COMPELTED
    }

    private Activity mActivity;
    /**
     * Package-private. Both onSucceed and onFailed set it to COMPELTED, even when the HTTP code is
     * not 200 or parsing yields null.
     */
    STATUS status = STATUS.LOADING;

    private NormalDialog mNormalDialog;

    public AppVersionChecker(Activity mInstance) {
        mActivity = mInstance;
    }

    public STATUS getStatus() {
        return status;
    }

    /**
     * isCheck enables the "latest version" toasts and is also passed on to sendRequest.
     */
    public void getNewVersion(final boolean isCheck){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/queryVersion.htm", RequestMethod.POST);
        NoHttpUtil.getInstance(mActivity).sendRequest(0, request, new HttpListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getNewVersion onSucceed=========== "+response.responseCode()+"  === "+response.get());
                status = STATUS.COMPELTED;
                if(response.responseCode() == 200){
                    ResultJson conn = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(conn == null){
                        return;
                    }
                    // These three server codes are treated as "no update" and end here. Any other
                    // code except 200 is silently ignored below.
                    switch (conn.getCode()) {
                        case -300:
                        case -201:
                        case -200:
                            if(isCheck){
                                ToastUtils.showShort("已经是最新版本");
                            }
                            EventBus.getDefault().post(new EventMsg(EventMsg.EVENT_VERSION_UPDATE));
                            return;
                    }
                    if (conn.getCode() != 200) {
                        return;
                    }
                    if (conn.getData() == null) {
                        if(isCheck){
                            ToastUtils.showShort("已经是最新版本");
                        }
                        EventBus.getDefault().post(new EventMsg(EventMsg.EVENT_VERSION_UPDATE));
                        return;
                    }

                    // data is deserialized generically, so it is re-serialized to JSON and parsed
                    // again as TVersion. Example: a server version_code of 12 against an installed
                    // 11 reaches the dialog, while 11 or less ends as "latest version".
                    TVersion version = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(conn.getData()), TVersion.class);
                    if (version == null || version.getVersion_code() <= LecoUtil.getCurrentVersion(mActivity)) {
                        if(isCheck){
                            ToastUtils.showShort("已经是最新版本");
                        }
                        EventBus.getDefault().post(new EventMsg(EventMsg.EVENT_VERSION_UPDATE));
                        return;
                    }

                    showDownLoadDialog(version);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== "+response.responseCode()+"  === "+response.get());
                status = STATUS.COMPELTED;
            }
        }, isCheck);
    }

    private void showDownLoadDialog(TVersion version){
        mNormalDialog = new NormalDialog(mActivity);
        // A null force_update or a value of 1 leaves the dialog cancelable. Any other value makes
        // it non-cancelable, and the cancel button then only shows a toast instead of dismissing.
        mNormalDialog.setCancelable(version.getForce_update() == null || version.getForce_update() == 1);
        mNormalDialog.content("有新的版本需要升级！")
                .style(1)
                .title("版本更新")
                .btnNum(2)
                .btnText("取消","更新")
                .btnTextColor(mActivity.getResources().getColor(R.color.color_6), mActivity.getResources().getColor(R.color.theme_color))
                .titleTextSize(16)
                .show();
        mNormalDialog.setOnBtnClickL(
                ()->{
                    if(version.getForce_update() == null || version.getForce_update() == 1){
                        mNormalDialog.dismiss();
                    }else{
                        ToastUtils.showLong("亲，此版本更新后才能正常使用哦，点击'更新'进行下载新版本。");
                    }
                },
                ()->{
                    mNormalDialog.dismiss();
                    download(version);
                });
    }

    private void download(TVersion version) {
        MLog.e("ddd 下载地址version.getUrl()==="+version.getUrl());
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request;
        // Anything starting with "http", https included, is used as is. Other values are treated
        // as paths and prefixed with SERVER_IMG_URL.
        if(version.getUrl().startsWith("http")){
            request = new DownloadManager.Request(Uri.parse(version.getUrl()));
        }else{
            request = new DownloadManager.Request(Uri.parse(UrlConstant.SERVER_IMG_URL+version.getUrl()));
        }
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // The MIME type is guessed from the URL's file extension; an unknown extension gives null.
        String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(version.getUrl()));
        request.setMimeType(mimeString);
        request.setTitle(mActivity.getResources().getString(R.string.app_name));
        request.setDescription("qsj_"+version.getVersion_code()+".apk");
        // Saved as qsj_<version_code>.apk in the public Downloads directory, for example
        // qsj_12.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "qsj_"+version.getVersion_code()+".apk");

        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // A stored id above -1 is treated as an earlier download and removed before enqueueing, so
        // only the newest download stays tracked.
        long downloadId = SharedPreUtil.getDownloadId(mActivity);
        if(downloadId > -1){
            downloadManager.remove(downloadId);
        }
        downloadId = downloadManager.enqueue(request);
        SharedPreUtil.setDownloadId(mActivity, downloadId);
    }

}
