/*
 * Lets the user change or delete a door-lock password for one room contract. loadData reads the
 * room, the current password and an auth id from the launching Intent. When no auth id came in, it
 * asks AccountManagerPresenter for the contract's accounts and takes the first entry's auth id.
 * The toolbar's right button runs updatePassword, which checks the new password and hands auth id,
 * contract id, new and old password to UpdatePasswordPresenter. The presenter callbacks close the
 * loading dialog; success closes the screen, and failure shows the server message.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.model.password.PasswordStatusBean;
import com.solrevik.citizens.presenter.AccountManagerPresenter;
import com.solrevik.citizens.presenter.UpdatePasswordPresenter;
import com.solrevik.citizens.ui.dialog.CommonDialog;
import com.solrevik.citizens.ui.view.AccountManagerView;
import com.solrevik.citizens.ui.view.UpdatePasswordView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;

import java.util.List;

public class UpdatePasswordActivity extends BaseActivity implements ToolbarView.OnRightClickListener,UpdatePasswordView,AccountManagerView {

    @BindView(R.id.tv_old_password)
    TextView tv_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;

    /**
     * Room passed in under CAN_OPEN_LOCK_ROOM. Its contract id goes into both presenter calls, and
     * while it is null no request is sent.
     */
    private RoomListBean openRoom;
    /**
     * Stays 0 until it is read from the Intent or filled from the first account in
     * getAccountManagerSuccess. It is sent as a string, so a save made before either happens sends
     * "0".
     */
    private int authId;
    private UpdatePasswordPresenter mUpdatePresenter;
    private AccountManagerPresenter mPresenter;



    @BindString(R.string.update_passwor)
    String update_passwor;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.on_update_password)
    String on_update_password;

    @BindString(R.string.please_input_old_password)
    String please_input_old_password;
    @BindString(R.string.please_input_new_password)
    String please_input_new_password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.update_success)
    String update_success;
    @BindString(R.string.request_data)
    String request_data;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.delete_old_password)
    String delete_old_password;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(update_passwor);
        mToolbarView.setRightText(save);
        mToolbarView.setOnRightClickListener(this);

        // Both presenters take this activity as their view, so their results come back through the
        // callbacks below.
        mPresenter=new AccountManagerPresenter(this);
        mUpdatePresenter = new UpdatePasswordPresenter(this);
    }


    @Override
    protected void loadData() {

        Intent intent = getIntent();
        if (intent!=null){
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
            PasswordStatusBean passwordStatusBean = (PasswordStatusBean) intent.getSerializableExtra("OLD_PASSWORD_KEY");
            if (passwordStatusBean != null){
                tv_old_password.setText(passwordStatusBean.getPassword());
            }

            // A missing extra defaults to 0, which the check below treats as no auth id yet.
            authId = intent.getIntExtra("AUTH_ID", 0);
        }

        // The account list is fetched only when no auth id was passed in; otherwise the passed
        // value is used as given.
        if (authId == 0){

            if (openRoom != null){

                // Either getAccountManager callback dismisses this loader.
                showCustomDilog(request_data);
                mPresenter.getAccountManagerList(openRoom.getContractId());
            }else {
                ToastUtil.showToastCenter(mActivity,no_check_in_information_is_added);
            }


        }
    }

    @Override
    public void onRightClick() {

        updatePassword();
    }

    private void updatePassword() {
        // The old password is read from the label that loadData filled, not from an input field.
        final String oldPassword = tv_old_password.getText().toString();
        final String newPassword = et_new_password.getText().toString();


        // An empty new password is still sent, but only after the user confirms the dialog; any
        // other value must be 6 to 8 characters long.
        if (TextUtils.isEmpty(newPassword)) {

            // An empty new password deletes the old one after confirmation
            if (openRoom != null) {

                CommonDialog dialog = new CommonDialog(mActivity);
                dialog.showDialog();
                dialog.setTitleText(delete_old_password);
                dialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
                    @Override
                    public void onClickListener() {

                        showCustomDilog(on_update_password);
                        // newPassword is the empty string here and is passed to the presenter
                        // unchanged.
                        mUpdatePresenter.updatePassword(String.valueOf(authId), String.valueOf(openRoom.getContractId()), newPassword, oldPassword);
                    }
                });

            }
        }else {

            // Length is counted in chars: "12345" (5) shows the length toast, "123456" and
            // "12345678" pass, and "123456789" (9) is rejected.
            if (newPassword.length() >= 6 && newPassword.length() <= 8) {
                if (openRoom != null) {

                    showCustomDilog(on_update_password);
                    mUpdatePresenter.updatePassword(String.valueOf(authId), String.valueOf(openRoom.getContractId()), newPassword, oldPassword);
                }
            } else {
                ToastUtil.showToastCenter(mActivity, please_input_six_and_eight_length);
            }
        }


    }





    @Override
    public void updatePasswordSuccess(String data) {
        // The isFinishing guard stops a late response from touching a closing activity.
        if (!isFinishing()){
            dismissLoading();
            ToastUtil.showToastCenter(mActivity,update_success);
            finish();
        }
    }

    @Override
    public void updatePasswordFailed(int code, String msg) {
        if (!isFinishing()){
            dismissLoading();
            ToastUtil.showToastCenter(mActivity,msg);
        }
    }

    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> data) {
        if (!isFinishing()){
            dismissLoading();
            if (data!=null && !data.isEmpty()){

                // Only the first account's auth id is used; a null or empty list leaves authId
                // unchanged.
                authId = data.get(0).getAuthId();
            }
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String msg) {
        if (!isFinishing()){
            // On failure the loader is dismissed and authId keeps its current value, so a later
            // save still sends it.
            dismissLoading();

        }
    }

    /**
     * This screen never starts a delete, so both delete callbacks are empty.
     */
    @Override
    public void deleteAccountSuccess(String data) {

    }

    @Override
    public void deleteAccountFailed(int code, String msg) {

    }

}
