/*
 * Runs phone-and-password login. The button turns on only once the phone is 11 characters and the
 * password at least 8. The password is MD5-hashed and sent with the phone to
 * LoginPasswordPresenter, which replies through the LoginPasswordView callbacks. On success it
 * clears and rewrites the stored preferences, sets IS_LOGIN, opens MainActivity and finishes the
 * activities tracked by AppManager. On failure it re-enables the button and shows the message.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.login.LoginBean;
import com.solrevik.citizens.presenter.LoginPasswordPresenter;
import com.solrevik.citizens.ui.view.LoginPasswordView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;

public class LoginPasswordActivity extends BaseActivity implements LoginPasswordView {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindString(R.string.logining)
    String logining;
    @BindString(R.string.user_agreement_by_login)
    String title;
    private LoginPasswordPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void initView() {
        mPresenter = new LoginPasswordPresenter(this);
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_number);
        // Sets the button once at start, so empty fields begin with it disabled.
        changeLoginButtonStatus();

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a non-empty PHONE_NUMBER extra replaces the field's text each
        // time the screen returns. A missing or empty extra leaves the field as it is.
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            String phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            if (!TextUtils.isEmpty(phoneNumber)) {
                et_phone_number.setText(phoneNumber);
                et_phone_number.setSelection(phoneNumber.length());
            }
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_password_for_login, R.id.tv_failed_login, R.id.tv_user_agreement})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            // Leads to LoginActivity and passes the typed phone in the PHONE_NUMBER extra.
            case R.id.tv_password_for_login:
                intent.setClass(mActivity, LoginActivity.class);
                intent.putExtra("PHONE_NUMBER", et_phone_number.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_failed_login:
                intent.setClass(mActivity, LoginFailedActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_agreement:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.USER_AGREEMENT);
                intent.putExtra("APP_TITLE", title);
                startActivity(intent);
                break;
        }
    }

    @OnTextChanged(value = R.id.et_phone_number,
            callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_phone_number,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_phone_number,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        // Both fields feed the same check, so an edit to either one updates the button.
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_password,
            callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_password,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_password,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable s) {
        changeLoginButtonStatus();
    }

    /**
     * Enables the button only when the phone is exactly 11 characters and the password at least 8,
     * with neither blank after trimming. For example, password "abc12345" (8 characters) enables
     * it and "abc1234" (7) does not. Lengths use the untrimmed text, so spaces count toward them.
     */
    private void changeLoginButtonStatus() {
        if (!TextUtils.isEmpty(et_password.getText().toString().trim())
                && !TextUtils.isEmpty(et_phone_number.getText().toString().trim())
                && et_phone_number.getText().toString().length() == 11 && et_password.getText().toString().length() >= 8) {
            btnLogin.setTextColor(getResources().getColor(R.color.light_black));
            btnLogin.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btnLogin.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    private void doLogin() {
        // The trimmed values are sent, so surrounding spaces that counted in the length check are
        // dropped before hashing.
        String phone = et_phone_number.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        showCustomDilog(logining);
        // Only the MD5 digest of the password is passed to the presenter, not the plain text.
        String md5 = StringUtil.getMD5(password);
        mPresenter.pwdLogin(phone, md5);
        // Disabled until pwdLoginSuccess or pwdLoginFailed turns it back on, so another tap cannot
        // resend while the request is pending, unless an edit runs changeLoginButtonStatus again.
        btnLogin.setEnabled(false);
    }

    @Override
    public void pwdLoginSuccess(LoginBean data) {
        // Presenter replies arrive asynchronously; a finishing activity ignores them.
        if (isFinishing()) {
            return;
        }
        if (data != null) {
            dismissLoading();
            btnLogin.setEnabled(true);
            MobclickAgent.onProfileSignIn(data.getPhone());
            // The ZghlMClient login result is only logged, and the flow continues regardless.
            ZghlMClient.getInstance().login(data.getPhone(), new ZghlStateListener() {
                @Override
                public void onSuccess(int code, String msg) {
                    Lg.e("code="+code+"msg="+msg);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Lg.e("errorCode="+errorCode+"errorMsg="+errorMsg);
                }
            });

            // Clearing first removes every value from a prior session before the new user info and
            // the IS_LOGIN flag are written.
            SPreferenceUtil.getInstance().clear();
            SPreferenceUtil.saveUserInfo(data);
            SPreferenceUtil.setValue("IS_LOGIN", true);
            startActivity(new Intent(mActivity, MainActivity.class));
            // Called after startActivity, so the login screens close while MainActivity opens.
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void pwdLoginFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // Turned back on so the user can retry after reading the message.
        btnLogin.setEnabled(true);
        ToastUtil.showToastCenter(mActivity, msg);
    }
}
