/*
 * Base fragment for screens that need a logged-in user. getUserInfoWithLoading checks the shared
 * UserCache and, when the user is logged out, shows a lazily built progress dialog while it
 * attempts a login. Subclasses must assign mUserCache before calling it, since it is dereferenced
 * without a null check, and must implement onUserInfoUpdated. A result for REQUEST_CODE_LOGIN that
 * is not RESULT_OK closes the dialog.
 */
package com.talnemex.qingshijie.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UserCache;

/**
 * 此Fragment中实现了登录状态检查的一些业务逻辑的处理
 */
public abstract class UserInfoBasedFragment extends BaseNoHttpFragment {

    public static final int REQUEST_CODE_LOGIN = 2001;

    protected AlertDialog mProgressDlg;
    protected UserCache mUserCache;

    public abstract void onUserInfoUpdated(EventMsg msg);

    /**
     * 检查登录状态，未登录时显示加载框并尝试登录
     */
    protected boolean getUserInfoWithLoading() {
        // The dialog is built on first use; on later calls a dialog still showing is closed first,
        // so the show() below starts fresh.
        if (mProgressDlg == null) {
            initAlertDlg();
        } else if (mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
        if (!mUserCache.isLogined()) {
            mProgressDlg.show();
            if (!mUserCache.login()) {
                MLog.i("getUserInfoWithLoading start LoginActivity------------");
                mProgressDlg.dismiss();
            } else {
                mProgressDlg.dismiss();
            }
            // Returns false whenever a login was needed, whatever login() returned; only an
            // already logged-in cache yields true.
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode != Activity.RESULT_OK && mProgressDlg != null) {
                mProgressDlg.dismiss();
            }
        }
    }

    private void initAlertDlg() {
        mProgressDlg = new AlertDialog.Builder(getActivity()).create();
        mProgressDlg.setCanceledOnTouchOutside(false);
        mProgressDlg.setCancelable(true);
        mProgressDlg.setContentView(R.layout.progress_layout);
    }
}
