/*
 * Lets the user set a 6-to-8-character password for a room, saved through the toolbar's right-hand
 * Save action. The room arrives as a serializable extra and the auth id as an int extra. When no
 * auth id is passed, loadData asks AccountManagerPresenter for the room contract's account list
 * and takes the first entry's auth id. Save checks the length, then sends the auth id, contract id
 * and password through UpdatePasswordPresenter.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.presenter.AccountManagerPresenter;
import com.solrevik.citizens.presenter.UpdatePasswordPresenter;
import com.solrevik.citizens.ui.view.AccountManagerView;
import com.solrevik.citizens.ui.view.UpdatePasswordView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;

import java.util.List;

/**
 * 设置自定义密码界面
 */
public class SettingPasswordActivity extends BaseActivity implements ToolbarView.OnRightClickListener, UpdatePasswordView, AccountManagerView {

    @BindView(R.id.et_password)
    EditText et_password;
    private UpdatePasswordPresenter mUpdatePresenter;
    private AccountManagerPresenter mPresenter;
    /**
     * Stays null when the extra is absent; then neither the lookup nor the save request is made.
     */
    private RoomListBean openRoom;
    /**
     * A value of 0 means no auth id was passed; getAccountManagerSuccess may replace it with the
     * first account's id.
     */
    private int authId;
    @BindString(R.string.setting_password)
    String setting_password;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.request_data)
    String request_data;
    @BindString(R.string.please_input_password)
    String please_input_password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.on_save)
    String on_save;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.password_has_effect)
    String password_has_effect;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(setting_password);
        mToolbarView.setRightText(save);
        mToolbarView.setOnRightClickListener(this);
        mUpdatePresenter = new UpdatePasswordPresenter(this);
        mPresenter = new AccountManagerPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent it = getIntent();
        if (it != null) {
            openRoom = (RoomListBean) it.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
            authId = it.getIntExtra("AUTH_ID", 0);
        }
        // For example, AUTH_ID 42 skips the lookup, while an absent extra leaves 0 and triggers it
        // if a room is present.
        if (authId == 0) {
            if (openRoom != null) {
                showCustomDilog(request_data);
                mPresenter.getAccountManagerList(openRoom.getContractId());
            } else {
                // Without a room only this toast appears, and the screen stays open.
                ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
            }
        }
    }

    @Override
    public void onRightClick() {
        updatePassword();
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastCenter(mActivity, please_input_password);
        } else if (password.length() < 6 || password.length() > 8) {
            ToastUtil.showToastCenter(mActivity, please_input_six_and_eight_length);
        } else {
            // With no room, a valid password produces no request and no toast.
            if (openRoom != null) {
                showCustomDilog(on_save);
                // authId is sent as text and can still be 0 if the lookup failed or returned an
                // empty list.
                mUpdatePresenter.updatePassword(String.valueOf(authId), String.valueOf(openRoom.getContractId()), password, "");
            }
        }
    }

    @Override
    public void updatePasswordSuccess(String data) {
        if (!isFinishing()) {
            dismissLoading();
            // The screen is finished before the success toast is shown.
            finish();
            ToastUtil.showToastCenter(mActivity, password_has_effect);
        }
    }

    @Override
    public void updatePasswordFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> data) {
        if (!isFinishing()) {
            dismissLoading();
            if (data != null && !data.isEmpty()) {
                // Only the first account in the list is used; an empty or null list leaves authId
                // unchanged.
                authId = data.get(0).getAuthId();
            }
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String msg) {
        // A failed lookup only dismisses the dialog; authId keeps its previous value.
        if (!isFinishing()) {
            dismissLoading();
        }
    }

    /**
     * Required by AccountManagerView; this screen never deletes accounts, so both callbacks do
     * nothing.
     */
    @Override
    public void deleteAccountSuccess(String data) {

    }

    @Override
    public void deleteAccountFailed(int code, String msg) {

    }
}
