/*
 * Success screen after real-name auth that moves to MainActivity either after a fixed delay or at
 * once on Back. Both paths finish RealNameAuthActivity2, set the MAIN_ACTIVITY_KEY preference to
 * true, start MainActivity and close this screen.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.BindString;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.SPreferenceUtil;

public class AuthSuccessActivity extends BaseActivity {

	/**
	 * Delay in milliseconds, so the screen stays up for two seconds.
	 */
	private static final int DELAY_TIME = 2000;
	private Handler handler;
	@BindString(R.string.real_name_auth) String real_name_auth;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_auth_success;
	}

	@Override
	protected void initView() {
		mToolbarView.setTitleText(real_name_auth);
		mToolbarView.setHiddenLeftView();
		mToolbarView.setHiddenRightView();
	}

	@Override
	protected void loadData() {
		// The delayed runnable is removed when the screen closes early through Back.
		handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The earlier auth step is closed so that Back from MainActivity does not return
				// to it.
				AppManager.getAppManager().finishActivity(RealNameAuthActivity2.class);
				SPreferenceUtil.setValue("MAIN_ACTIVITY_KEY", true);
				Intent intent = new Intent(mActivity, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, DELAY_TIME);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSuccess = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The handler is still null if Back arrives before loadData has run; the check
				// keeps the cancel from throwing.
				if (handler != null) {
					handler.removeCallbacksAndMessages(null);
				}
				AppManager.getAppManager().finishActivity(RealNameAuthActivity2.class);
				SPreferenceUtil.setValue("MAIN_ACTIVITY_KEY", true);
				Intent intent = new Intent(mActivity, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				// Keys other than Back keep the default handling and its return value.
				isSuccess = super.onKeyDown(keyCode, event);
				break;
		}
		return isSuccess;
	}
}
