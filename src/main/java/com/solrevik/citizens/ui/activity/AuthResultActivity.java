/*
 * Placeholder screen that shows the auth-result layout and does nothing more.
 */
package com.solrevik.citizens.ui.activity;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;

public class AuthResultActivity extends BaseActivity {

	@Override
	protected int getContentViewId() {
		return R.layout.activity_auth_result;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void loadData() {

	}

}
