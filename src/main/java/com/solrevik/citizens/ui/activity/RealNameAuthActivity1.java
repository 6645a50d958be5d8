/*
 * Shows the entry screen of real-name authentication: it titles the toolbar from a bound string,
 * hides the toolbar's right view and opens RealNameAuthActivity2 when the start button is tapped;
 * it loads no data.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindString;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;

public class RealNameAuthActivity1 extends BaseActivity {

    @BindString(R.string.real_name_auth)
    String real_name_auth;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(real_name_auth);
        mToolbarView.setHiddenRightView();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_start_auth})
    public void onClick(View v) {
        // Only the start button is bound to this handler, so any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.tv_start_auth:
                startActivity(new Intent(mActivity, RealNameAuthActivity2.class));
                break;
        }
    }
}
