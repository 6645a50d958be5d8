/*
 * Screen shown after a failed real-name check, with two ways forward. The right toolbar action
 * opens RealNameAuthActivity1 and closes this screen. Tapping tv_auth restarts at
 * RealNameAuthActivity2.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindString;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.view.ToolbarView;

public class AuthFailedActivity extends BaseActivity {

	@BindString(R.string.real_name_auth)
	String real_name_auth;
	@BindString(R.string.cancel_certification)
	String cancel_certification;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_auth_failed;
	}

	@Override
	protected void initView() {
		mToolbarView.setTitleText(real_name_auth);
		// The back arrow is hidden, so the user must take one of the two exits.
		mToolbarView.setHiddenLeftView();
		mToolbarView.setRightText(cancel_certification);
		mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
			@Override
			public void onRightClick() {
				startActivity(new Intent(mActivity, RealNameAuthActivity1.class));
				finish();
			}
		});
	}

	@Override
	protected void loadData() {

	}

	@OnClick(R.id.tv_auth)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_auth:
			// Any open RealNameAuthActivity2 is finished first, so the new one does not end up on
			// top of an old copy.
			AppManager.getAppManager().finishActivity(RealNameAuthActivity2.class);
			startActivity(new Intent(mActivity, RealNameAuthActivity2.class));
			finish();
			break;
		default:
			break;
		}
	}

}
