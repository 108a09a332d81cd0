/*
 * Base activity for screens that need a logged-in user: it obtains the user cache on creation, and
 * shows a progress dialog while starting a login when none exists. On a result for
 * REQUEST_CODE_LOGIN it dismisses the dialog and, unless disabled, finishes when the result is not
 * RESULT_OK. Subclasses receive user-info and login events on the main thread.
 */
package com.talnemex.qingshijie.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.UserCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UserInfoBasedActvity extends
		BaseNoHttpActivity {
	protected UserCache mUserCache;
	/**
	 * Subclasses set this false to stay open after a failed or cancelled login.
	 */
	protected boolean mFinishAfterLoginFailed = true; //登录失败，关闭页面
	public static final int REQUEST_CODE_LOGIN = 0x7D1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserCache = UserCache.getInstance(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获取用户信息，待完成后触发对应
	 * 
	 * @return 已登录返回 true，否则显示加载框并发起登录，返回 false
	 */
	protected boolean getUserInfoWithLoading() {
		// Build the dialog lazily; a showing one is dismissed first.
		if (mProgressDlg == null) {
			initAlertDlg();
		} else if (mProgressDlg.isShowing()) {
			mProgressDlg.dismiss();
		}
		if (!mUserCache.isLogined()) {
			mProgressDlg.show();
			// When login() returns true the dialog closes at once, but false is still returned.
			if (mUserCache.login()) {
				mProgressDlg.dismiss();
			}
			return false;
		}
		return true;
	}
	
	/**
	 * 用户信息被更新和登录完成的回调
	 * @param event 事件消息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public abstract void onUserInfoUpdated(EventMsg event);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (mProgressDlg != null && mProgressDlg.isShowing()) {
				mProgressDlg.dismiss();
			}
			if (resultCode != Activity.RESULT_OK) {
				if (mFinishAfterLoginFailed) {
					finish();
				}
			}
		}
	}

	private AlertDialog mProgressDlg;
	private void initAlertDlg() {
		mProgressDlg = new AlertDialog.Builder(this).create();
		mProgressDlg.setCanceledOnTouchOutside(false);
		// Back can close the dialog; outside touches cannot.
		mProgressDlg.setCancelable(true);
		mProgressDlg.setContentView(R.layout.progress_layout);
	}
}
