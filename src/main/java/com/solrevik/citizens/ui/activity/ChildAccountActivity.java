/*
 * Shows the lock-access state for one rented room and sends the user on to set or change the lock
 * password. On each resume it asks AccountManagerPresenter for the account list of the room's
 * contract. It then takes the first entry's auth id and passes it to PasswordStatusPresenter,
 * whose result becomes resultData and drives both status labels. The room comes from the intent
 * extra CAN_OPEN_LOCK_ROOM. onClick forwards the room to the next screen, plus resultData when a
 * password already exists.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.model.password.PasswordStatusBean;
import com.solrevik.citizens.presenter.AccountManagerPresenter;
import com.solrevik.citizens.presenter.PasswordStatusPresenter;
import com.solrevik.citizens.ui.view.AccountManagerView;
import com.solrevik.citizens.ui.view.PasswordStatusView;
import com.solrevik.citizens.utils.ToastUtil;

import java.util.List;

public class ChildAccountActivity extends BaseActivity implements PasswordStatusView, AccountManagerView {

    @BindView(R.id.rl_setting_password)
    RelativeLayout rl_setting_password;
    @BindView(R.id.rl_setting_id_card)
    RelativeLayout rl_setting_id_card;
    @BindView(R.id.tv_id_card_status)
    TextView tv_id_card_status;
    @BindView(R.id.tv_password_tips)
    TextView tv_password_tips;
    @BindView(R.id.tv_id_card_tips)
    TextView tv_id_card_tips;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    //网络请求
    private PasswordStatusPresenter mPresenter;
    /**
     * Runs the first request, accounts per contract; its success callback starts mPresenter's
     * request, so both presenters must exist before onResume fetches.
     */
    private AccountManagerPresenter managerPresenter;
    /**
     * Text resources filled in by the binding class; the status methods pick one of each set/unset
     * pair.
     */
    @BindString(R.string.request_data)
    String request_data;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.has_opened)
    String has_opened;
    @BindString(R.string.did_open)
    String did_open;
    @BindString(R.string.smart_door_lock)
    String smart_door_lock;
    @BindString(R.string.setting_password)
    String setting_password;
    @BindString(R.string.update_passwor)
    String update_passwor;
    @BindString(R.string.contract_id_card_open_door)
    String contract_id_card_open_door;
    @BindString(R.string.open_door_lock_by_id_card)
    String open_door_lock_by_id_card;
    @BindString(R.string.has_setting)
    String has_setting;
    @BindString(R.string.did_setting)
    String did_setting;
    /**
     * Last password and card status received; stays null until the second request succeeds, and
     * onClick then treats the password status as 0.
     */
    private PasswordStatusBean resultData;
    /**
     * Room passed in by the caller; when the extra is absent it stays null, and onResume then only
     * shows a toast and never requests data.
     */
    private RoomListBean openRoom;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_child_account;
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onResume(){
        super.onResume();
        // Refetching on every resume rather than once refreshes the labels after returning from
        // the password screens started in onClick; openRoom is only assigned in initView.
        if (openRoom != null) {
            showCustomDilog(request_data);
            managerPresenter.getAccountManagerList(openRoom.getContractId());
        } else {
            ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
        }
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(smart_door_lock);
        mToolbarView.setHiddenRightView();
        mPresenter = new PasswordStatusPresenter(this);
        managerPresenter = new AccountManagerPresenter(this);
        Intent intent = getIntent();
        if (intent != null){
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }
    }

    @OnClick({R.id.rl_setting_password, R.id.rl_setting_id_card})
    public void onClick(View view) {
        // Defaults to 0, so a click before the status has loaded opens the set-password screen
        // rather than the update screen.
        int status = 0;
        if (resultData != null) {
            status = resultData.getPasswordStatus();
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_setting_password:
                // Status 1 means a password exists; resultData is non-null here, because status
                // can only be 1 after being read from it, so the update screen always receives the
                // status object.
                if (1 == status) {
                    tv_password_tips.setText(update_passwor);
                    intent.setClass(mActivity, UpdatePasswordActivity.class);
                    intent.putExtra("CAN_OPEN_LOCK_ROOM",openRoom);
                    intent.putExtra("OLD_PASSWORD_KEY", resultData);
                    startActivity(intent);
                } else {
                    tv_password_tips.setText(setting_password);
                    intent.setClass(mActivity, SettingPasswordActivity.class);
                    intent.putExtra("CAN_OPEN_LOCK_ROOM",openRoom);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void getLockAccountManageSuccess(PasswordStatusBean result) {
        // Callbacks can arrive after the user has left; returning early avoids updating views of a
        // finishing activity.
        if (isFinishing()) return;
        dismissLoading();
        if (result != null) {
            resultData = result;
            int cardStatus = result.getCardStatus();
            // Card status 0 gets the not-opened text in red; any other value, not just 1, counts
            // as opened.
            if (cardStatus == 0) {
                tv_id_card_tips.setText(contract_id_card_open_door);
                tv_id_card_status.setText(did_open);
                tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                tv_id_card_tips.setText(open_door_lock_by_id_card);
                tv_id_card_status.setText(has_opened);
                tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            }

            int passwordStatus = result.getPasswordStatus();
            // Only 1 counts as set, matching the test in onClick; any other value shows the
            // set-password prompt in red.
            if (1 == passwordStatus) {
                tv_password_tips.setText(update_passwor);
                tv_password_status.setText(has_setting);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            } else {
                tv_password_tips.setText(setting_password);
                tv_password_status.setText(did_setting);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    public void getLockAccountManageFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> result) {
        if (isFinishing()) return;
        dismissLoading();
        // The first dialog was dismissed above and a new one is shown for the status request. With
        // a null or empty list no second request is made, so the labels keep their earlier text.
        // Only the first account's auth id is used.
        if (result != null && !result.isEmpty()) {
            showCustomDilog(request_data);
            mPresenter.getLockAccountManage(String.valueOf(result.get(0).getAuthId()), "");
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void deleteAccountSuccess(String result) {

    }

    @Override
    public void deleteAccountFailed(int code, String msg) {

    }
}
