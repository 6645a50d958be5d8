/*
 * Lets a user enter a phone number and a note name to grant a long authorization for the room
 * passed in the launching intent. A click on the button validates both inputs and shows a loading
 * dialog. It then hands the room's contract id, the note and the phone to LongAuthPresenter. The
 * presenter answers through the LongAuthView callbacks, which close the dialog and either finish
 * the screen or show the error text. mPresenter and roomListBean are set in initView, and a click
 * relies on both.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.people.LivePeopleDetailBean;
import com.solrevik.citizens.presenter.LongAuthPresenter;
import com.solrevik.citizens.ui.view.LongAuthView;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.ToastUtil;

public class LongAuthActivity extends BaseActivity implements LongAuthView {

    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.btn_authorization)
    Button btn_authorization;

    @BindString(R.string.please_input_user_phone)
    String please_input_user_phone;
    @BindString(R.string.please_note_user_nickname)
    String please_note_user_nickname;
    @BindString(R.string.please_input_correct_phone_number)
    String please_input_correct_phone_number;
    @BindString(R.string.on_add_auth)
    String on_add_auth;
    @BindString(R.string.auth_success)
    String auth_success;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.long_authorization)
    String long_authorization;

    private LongAuthPresenter mPresenter;
    /**
     * Null when there is no intent or the extra is missing; onClick then shows a toast instead of
     * calling the presenter.
     */
    private RoomListBean roomListBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(long_authorization);
        mToolbarView.setHiddenRightView();
        mPresenter = new LongAuthPresenter(this);
        Intent intent = getIntent();
        if (null != intent) {
            // getSerializableExtra returns null for a missing key, and the cast throws
            // ClassCastException if the extra holds a different type.
            roomListBean = (RoomListBean) getIntent().getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_authorization)
    public void onClick(View v) {
        if (checkWords()) {
            // The dialog opens before the room check, so the branch without a room has to dismiss
            // it again.
            showCustomDilog(on_add_auth);
            // The phone is trimmed as in checkWords, but the note is sent exactly as typed,
            // including surrounding spaces.
            String phone = et_user_phone.getText().toString().trim();
            String nickName = et_note.getText().toString();
            if (null != roomListBean) {
                mPresenter.addLongAuth(String.valueOf(roomListBean.getContractId()), nickName, phone);
            } else {
                dismissLoading();
                ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
            }
        }
    }

    /**
     * Stops at the first failing check and shows one toast. The order is empty phone, then empty
     * note, then phone format. A note made only of spaces passes because it is not trimmed.
     */
    private boolean checkWords() {
        String phone = et_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastCenter(mActivity, please_input_user_phone);
            return false;
        }
        String nickName = et_note.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToastCenter(mActivity, please_note_user_nickname);
            return false;
        }
        boolean isMobile = RegexUtils.checkMobile(phone);
        if (!isMobile) {
            ToastUtil.showToastCenter(mActivity, please_input_correct_phone_number);
            return false;
        }
        return true;
    }

    @Override
    public void addLongAuthSuccess(String msg) {
        // Skips the UI work when the response arrives after the screen has already started
        // finishing.
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, auth_success);
            finish();
        }
    }

    @Override
    public void addLongAuthFailed(int errorCode, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            // Shows the presenter's message as given; errorCode is not used on this screen.
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    /**
     * Required by LongAuthView, but this screen does nothing with it.
     */
    @Override
    public void getLivePeopleDetailSuccess(LivePeopleDetailBean livePeopleDetailBean) {

    }

    @Override
    public void getLivePeopleDetailFailed(int errorCode, String msg) {

    }
}
