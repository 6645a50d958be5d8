/*
 * Shows a tips screen about turning on Bluetooth that closes when its confirm view is tapped.
 */
package com.solrevik.citizens.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;

public class OpenBlueToothTipsActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_bluetooth_tips;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_i_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_know:
                // Finishing returns the user to the screen that opened this one.
                finish();
                break;
        }
    }
}
