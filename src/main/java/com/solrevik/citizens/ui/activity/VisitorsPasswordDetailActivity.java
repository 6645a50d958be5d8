/*
 * Shows one existing temporary authorization and lets the user change only its nickname. loadData
 * reads an AccountManagerBean and a RoomListBean from the launching Intent, opens a loading dialog
 * and asks PasswordStatusPresenter for the current details. getLockAccountManageSuccess fills in
 * the times, password and nickname. When the returned overTimeFlag is 0, it also shows the status
 * label, locks the name field and hides the toolbar's save action. Tapping save checks the
 * nickname and sends it through EditAccountPresenter, whose callbacks either close the screen or
 * show the error.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.model.password.PasswordStatusBean;
import com.solrevik.citizens.presenter.EditAccountPresenter;
import com.solrevik.citizens.presenter.PasswordStatusPresenter;
import com.solrevik.citizens.ui.view.EditAccountView;
import com.solrevik.citizens.ui.view.PasswordStatusView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;

public class VisitorsPasswordDetailActivity extends BaseActivity implements PasswordStatusView,
        ToolbarView.OnRightClickListener, EditAccountView {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindString(R.string.please_note_user_nickname)
    String please_note_user_nickname;
    @BindString(R.string.on_save)
    String on_save;
    @BindString(R.string.temp_authorization)
    String temp_authorization;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.request_data)
    String request_data;
    private PasswordStatusPresenter mPasswordPresenter;
    private EditAccountPresenter mPresenter;
    /**
     * Account row passed under "EDIT_ACCOUNT_KEY". When it is null nothing is loaded and save
     * sends nothing.
     */
    private AccountManagerBean data;
    /**
     * Supplies the contract id for the nickname update; save stops without a message when it is
     * null.
     */
    private RoomListBean openRoom;
    /**
     * Copied from data in loadData and reused by save; it stays 0 if no data arrived.
     */
    private int authId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_temp_detail_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(temp_authorization);
        mToolbarView.setRightText(save);
        // Routes the toolbar's right action to onRightClick, which calls save.
        mToolbarView.setOnRightClickListener(this);
        mPasswordPresenter = new PasswordStatusPresenter(this);
        mPresenter = new EditAccountPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            data = (AccountManagerBean) intent.getSerializableExtra("EDIT_ACCOUNT_KEY");
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
            if (data != null) {
                // Either presenter callback closes the dialog opened here.
                showCustomDilog(request_data);
                authId = data.getAuthId();
                mPasswordPresenter.getLockAccountManage(String.valueOf(data.getAuthId()), String.valueOf(data.getAccountId()));
            }
        }
    }

    @Override
    public void getLockAccountManageSuccess(PasswordStatusBean passwordStatusBean) {
        if (!isFinishing()) {
            dismissLoading();
            if (passwordStatusBean != null) {
                tv_start_time.setText(passwordStatusBean.getBeginTime());
                tv_end_time.setText(passwordStatusBean.getEndTime());
                tv_password.setText(passwordStatusBean.getPassword());
                // 回显用户昵称
                et_user_name.setText(passwordStatusBean.getNickName());
                // Moves the cursor to the end of the nickname shown in the field.
                et_user_name.setSelection(et_user_name.getText().length());
                int overTimeFlag = passwordStatusBean.getOverTimeFlag();
                // The label is hidden first so that it appears only for flag 0. Any other value
                // leaves the name editable and the save action visible.
                tv_password_status.setVisibility(View.GONE);
                if (overTimeFlag == 0) {
                    tv_password_status.setVisibility(View.VISIBLE);
                    et_user_name.setEnabled(false);
                    mToolbarView.setHiddenRightView();
                }
            }
        }
    }

    @Override
    public void getLockAccountManageFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void onRightClick() {
        save();
    }

    private void save() {
        String note = et_user_name.getText().toString();
        if (TextUtils.isEmpty(note)) {
            ToastUtil.showToastCenter(mActivity, please_note_user_nickname);
        } else {
            // Both beans supply ids for the request, so without them nothing is sent and no dialog
            // opens.
            if (openRoom == null || data == null) {
                return;
            }
            showCustomDilog(on_save);
            // authId comes from loadData, the contract id from the room and the account id from
            // data; each is sent as text.
            mPresenter.updateNickName(String.valueOf(authId), note,
                    String.valueOf(openRoom.getContractId()), String.valueOf(data.getAccountId()));
        }
    }

    @Override
    public void updateNickNameSuccess(String data) {
        if (!isFinishing()) {
            dismissLoading();
            // Closes on success without a toast; on failure the screen stays open with the typed
            // name.
            finish();
        }
    }

    @Override
    public void updateNickNameFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }
}
