/*
 * Runs face-based login: the user enters an 11-character phone number, the activity asks
 * LoginFacePresenter for a verification token, and it hands that token to RPSDK for the face
 * check. On a passing audit it asks the presenter to log in with the same phone and token. The
 * presenter replies through the LoginFaceView callbacks, and each of them returns early once the
 * activity is finishing. A successful login clears and rewrites the stored preferences, sets
 * IS_LOGIN, opens MainActivity and finishes the activities tracked by AppManager. Storage and
 * camera permissions are requested on start through EasyPermissions.
 */
package com.solrevik.citizens.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.security.rp.RPSDK;
import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.login.LoginBean;
import com.solrevik.citizens.presenter.LoginFacePresenter;
import com.solrevik.citizens.ui.view.LoginFaceView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginByFaceActivity extends BaseActivity implements LoginFaceView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.btn_face_login)
    TextView btn_face_login;
    @BindString(R.string.logining)
    String logining;
    @BindString(R.string.user_agreement_by_login)
    String title;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.auth_face_success)
    String auth_face_success;
    private LoginFacePresenter mPresenter;
    /**
     * Storage and camera are checked and requested together in initView under request code 0.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_by_face;
    }

    @Override
    protected void initView() {
        mPresenter = new LoginFacePresenter(this);
        // Prefills the number stored under PHONE_NUMBER, or an empty string when there is none,
        // and puts the cursor after it. The value is read again for setSelection, so the index
        // equals the text length, e.g. 11 for a full number.
        et_phone_number.setText((String) SPreferenceUtil.getValue("PHONE_NUMBER", ""));
        et_phone_number.setSelection(((String) SPreferenceUtil.getValue("PHONE_NUMBER", "")).length());
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_number);
        // Sets the button for the initial text, so an empty field starts with the button disabled.
        changeLoginButtonStatus();
        // Asks only when a permission is missing. The answer comes back through
        // onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "初到需要访问一些必要的权限", 0, perms);
        }

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_face_login, R.id.tv_password_for_login, R.id.tv_failed_login, R.id.tv_user_agreement})
    public void onClick(View view) {
        // One Intent is built per click. Only the navigation branches use it; the face-login
        // branch ignores it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_face_login:
                idCertification();
                break;
            case R.id.tv_password_for_login:
                intent.setClass(mActivity, LoginPasswordActivity.class);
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
        // Runs after every edit, so the button follows the length rule in changeLoginButtonStatus.
        changeLoginButtonStatus();
    }


    /**
     * Enables the button only when the raw text is exactly 11 characters and not blank after
     * trimming. For example, "12345678901" enables it, while a 10-character entry or 11 spaces
     * leaves it disabled with the default colours.
     */
    private void changeLoginButtonStatus() {
        if (!TextUtils.isEmpty(et_phone_number.getText().toString().trim())
                && et_phone_number.getText().toString().length() == 11) {
            btn_face_login.setTextColor(getResources().getColor(R.color.light_black));
            btn_face_login.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_face_login.setEnabled(true);
        } else {
            btn_face_login.setEnabled(false);
            btn_face_login.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_face_login.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    /**
     * First step of the face flow: shows the progress dialog and requests a token for the typed
     * phone. The reply arrives in getLoginRPBasicTokenSuccess or getLoginRPBasicTokenFailed.
     */
    private void idCertification() {
        showCustomDilog(on_auth);
        String phone = et_phone_number.getText().toString();
        mPresenter.getLoginRPBasicToken(phone);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanently denied permission can only be granted from the app settings screen, so
        // this dialog leads the user there. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void faceLoginSuccess(LoginBean data) {
        // The presenter replies asynchronously. Returning when the activity is finishing keeps a
        // closing screen from touching views or starting activities.
        if (isFinishing()) {
            return;
        }
        if (data != null) {
            dismissLoading();
            btn_face_login.setEnabled(true);
            MobclickAgent.onProfileSignIn(data.getPhone());
            // Signs the phone into ZghlMClient. Its result is only logged and does not hold up the
            // steps below.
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
            // Called after startActivity, so the login screens close while MainActivity is being
            // launched.
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void faceLoginFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // Closes the progress dialog and shows the presenter's message. The button state is left
        // unchanged.
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void getLoginRPBasicTokenSuccess(final AuthTokenBean data) {
        if (isFinishing()) {
            return;
        }
        if (data != null) {
            dismissLoading();
            // RPSDK runs the face check with the presenter's token and reports an audit result.
            // The same token is passed to faceLogin later.
            RPSDK.start(data.getToken(), mActivity, new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit) {
                    // Only AUDIT_PASS goes on to login. Any other audit value shows the
                    // auth_failed message.
                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                        showCustomDilog(on_auth);
                        // Reads the field again when the callback runs, so an edit made during the
                        // face check would change the phone that is sent.
                        String phone = et_phone_number.getText().toString();
                        mPresenter.faceLogin(phone, data.getToken());
                    } else {
                        ToastUtil.showToastCenter(mActivity, auth_failed);
                    }
                }
            });
        }
    }

    @Override
    public void getLoginRPBasicTokenFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // Same handling as faceLoginFailed: the dialog is closed and the message shown.
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }
}
