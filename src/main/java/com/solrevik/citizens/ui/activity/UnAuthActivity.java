/*
 * Runs the identity-verification screen. initView asks for storage and camera permission if it is
 * missing and creates the AuthPresenter. loadData then shows a loading dialog and asks the
 * presenter for a token, and a successful token starts RPSDK. When the SDK reports an audit
 * outcome, the presenter is asked for the server's result. A result with state 1 shows a success
 * toast and closes the screen; any other result leaves it open with a toast. Every presenter
 * callback is ignored once the activity is finishing.
 */
package com.solrevik.citizens.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindString;

import com.alibaba.security.rp.RPSDK;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.presenter.AuthPresenter;
import com.solrevik.citizens.ui.view.AuthView;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UnAuthActivity extends BaseActivity implements AuthView,
        EasyPermissions.PermissionCallbacks {
    /**
     * Created in initView; idCertification and the audit listener both call through it, so it must
     * exist before loadData runs.
     */
    private AuthPresenter mPresenter;

    @BindString(R.string.auth_failed)
    String auth_failed;

    @BindString(R.string.on_auth)
    String on_auth;

    @BindString(R.string.real_name_auth)
    String real_name_auth;

    @BindString(R.string.auth_face_success)
    String auth_face_success;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_un_auth;
    }

    /**
     * Storage and camera are requested together. A refusal does not stop the flow: initView still
     * creates the presenter.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(real_name_auth);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Request code 0 is not inspected by the callbacks below; results reach them through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "初到需要访问一些必要的权限", 0, perms);
        }
        mPresenter = new AuthPresenter(this);

    }

    @Override
    protected void loadData() {
        idCertification();
    }

    /**
     * Shows the on_auth dialog, which getRPBasicTokenSuccess or getRPBasicTokenFailed dismisses.
     */
    private void idCertification() {
        showCustomDilog(on_auth);
        mPresenter.getRPBasicToken();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean data) {
        // The isFinishing guard keeps a late network reply from touching the UI of a closing
        // activity.
        if (!isFinishing()) {
            dismissLoading();
            // With a null token bean the dialog is dismissed and the flow stops without any
            // message.
            if (data != null) {
                RPSDK.start(data.getToken(), mActivity, new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT audit) {
                        // The audit value is only logged; whatever it is, the server is asked for
                        // the result that decides success.
                        Lg.e(audit.toString());
                        mPresenter.getAuthResult();
                    }
                });
            }
        }
    }

    @Override
    public void getRPBasicTokenFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void getAtuhResultSuccess(AuthResultBean data) {
        if (!isFinishing()) {
            dismissLoading();
            if (data == null) {
                ToastUtil.showToastCenter(mActivity, auth_failed);
                return;
            }
            // Any state other than 1 keeps the screen open, and toasts the server's conclusions
            // only when they are non-empty. Only state 1 reaches the success toast and finish.
            if (data.getState() != 1) {
                if (!TextUtils.isEmpty(data.getConclusions())) {
                    ToastUtil.showToastCenter(mActivity, data.getConclusions());
                }
                return;
            }
            int state = data.getState();
            if (state == 1) {
                ToastUtil.showToastCenter(mActivity, auth_face_success);
            }
            finish();
        }
    }

    @Override
    public void getAtuhResultFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void getAuthUserInfoSuccess(UserBean userBean) {

    }

    @Override
    public void getAuthUserInfoFalied(int code, String msg) {

    }


}
