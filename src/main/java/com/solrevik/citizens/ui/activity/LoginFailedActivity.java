/*
 * Gives alternative ways in after a failed login: links to the code, face and password login
 * screens, a back button, and a dial action for the number shown in tv_call_phone.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;

public class LoginFailedActivity extends BaseActivity {

    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_failed;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_verification_code_login, R.id.tv_brush_face_login, R.id.tv_password_login, R.id.iv_back, R.id.tv_call_phone})
    public void onClick(View view) {
        // Shared Intent: each branch sets either a target class or the dial action before starting
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_verification_code_login:
                intent.setClass(mActivity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_brush_face_login:
                // This screen is not finished, so it stays on the back stack beneath the new
                // LoginByFaceActivity.
                intent.setClass(mActivity, LoginByFaceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_password_login:
                intent.setClass(mActivity, LoginPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call_phone:
                intent.setAction(Intent.ACTION_DIAL);
                // Builds a tel: URI from the view's displayed text, e.g. text "400" gives
                // "tel:400". ACTION_DIAL only opens the dialer with the number filled in.
                intent.setData(Uri.parse("tel:" + tv_call_phone.getText().toString()));
                // NEW_TASK makes the dialer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
