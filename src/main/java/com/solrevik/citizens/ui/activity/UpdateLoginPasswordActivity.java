/*
 * Runs the screen for changing the login password using an SMS code. The three EditTexts'
 * after-change callbacks keep the submit button enabled only while the input is plausible. The
 * get-code click asks the presenter to send a code, and a successful reply starts a 60-second
 * TimeCount that disables the get-code button. The submit click runs checkWords before sending the
 * code and the new password. A successful reset closes the screen, and onDestroy cancels the
 * timer.
 */
package com.solrevik.citizens.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.presenter.UpdateLoginPasswordPresenter;
import com.solrevik.citizens.ui.view.UpdateLoginPasswordView;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.ToastUtil;

public class UpdateLoginPasswordActivity extends BaseActivity implements UpdateLoginPasswordView {
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_commit_password)
    EditText et_commit_password;
    @BindView(R.id.btn_set_password)
    TextView btn_set_password;

    @BindString(R.string.password_rule_has_digital_letter)
    String password_rule_has_digital_letter;

    @BindString(R.string.password_number_must_not_be_more_than_sixteen_bits)
    String password_number_must_not_be_more_than_sixteen_bits;

    @BindString(R.string.passwords_must_not_contain_punctuation_marks)
    String passwords_must_not_contain_punctuation_marks;

    @BindString(R.string.new_password_and_the_confirm_password_should_be_the_same)
    String new_password_and_the_confirm_password_should_be_the_same;

    @BindString(R.string.update_login_password)
    String update_login_password;

    @BindString(R.string.update_login_password_success)
    String update_login_password_success;

    @BindString(R.string.setting)
    String setting;


    @BindString(R.string.after_get)
    String after_get;

    private UpdateLoginPasswordPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_login_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(update_login_password);
        // Focuses the code field and opens the keyboard on it.
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_code);
        // Runs once here so the button starts in the disabled state that matches the empty fields.
        changeLoginButtonStatus();
        mPresenter = new UpdateLoginPasswordPresenter(this);
        // Built once and reused: each successful code request restarts this same countdown.
        time = new TimeCount(millisInFuture, countDownInterval);
        Intent intent = getIntent();
        if (intent != null) {
            // The PHONE_NUMBER extra is only displayed, through StringUtil.hiddenPhone; the reset
            // request does not send it.
            String phone = intent.getStringExtra("PHONE_NUMBER");
            tv_phone_number.setText(StringUtil.hiddenPhone(phone));
        }
    }

    @Override
    protected void loadData() {

    }

    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {

    }

    /**
     * The after-change callbacks of all three fields re-run changeLoginButtonStatus, so the button
     * state follows every edit. The before and on callbacks are empty.
     */
    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable s) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedPhoneCode(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedPhoneCode(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedPhoneCode(Editable s) {
        changeLoginButtonStatus();
    }

    /**
     * Enables the button only when the code is exactly 6 characters and both passwords are
     * non-blank and at least 8 characters long. For example, code 12345, or a 7-character
     * password, leaves it disabled. The blank check trims spaces, but the 8-character minimum
     * counts them.
     */
    private void changeLoginButtonStatus() {
        if (!TextUtils.isEmpty(et_phone_code.getText().toString()) && et_phone_code.getText().toString().length() == 6 && !TextUtils.isEmpty(et_new_password.getText().toString().trim()) && !TextUtils.isEmpty(et_commit_password.getText().toString().trim())
                && et_new_password.getText().toString().length() >= 8 && et_commit_password.getText().toString().length() >= 8) {
            btn_set_password.setTextColor(getResources().getColor(R.color.light_black));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_set_password.setEnabled(true);
        } else {
            btn_set_password.setEnabled(false);
            btn_set_password.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    @OnClick({R.id.btn_set_password, R.id.tv_get_phone_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_password:
                // On failure checkWords has already shown its own toast, so no dialog is opened
                // and nothing is sent.
                if (checkWords()) {
                    showCustomDilog(setting);
                    String password = et_new_password.getText().toString();
                    String phoneCode = et_phone_code.getText().toString();
                    // Only the new password is sent, since checkWords made sure the confirm field
                    // equals it. resetPwdSuccess or resetPwdFailed dismisses the setting dialog.
                    mPresenter.resetPwd(phoneCode, password);
                }
                break;

            case R.id.tv_get_phone_code:
                // No dialog is shown and nothing is checked here. The countdown starts only on
                // updatePwdCodeSuccess, so a failed request leaves the button clickable.
                mPresenter.updatePwdCode();
                break;

            default:
                break;
        }
    }

    /**
     * The first failing check wins, in this order: longer than 16 characters, the StringUtil
     * password rule, punctuation, then equality. With the 8-character minimum from
     * changeLoginButtonStatus, accepted lengths run from 8 to 16.
     */
    private boolean checkWords() {
        String password = et_new_password.getText().toString();
        String commitPassword = et_commit_password.getText().toString();
        if (password.length() > 16 || commitPassword.length() > 16) {
            ToastUtil.showToastCenter(mActivity, password_number_must_not_be_more_than_sixteen_bits);
            return false;
        }
        boolean newRule = StringUtil.isPasswordRule(password);
        boolean newCommitRule = StringUtil.isPasswordRule(commitPassword);
        boolean hasPunctuation = StringUtil.formatPunctuation(password);
        boolean commitHasPunctuation = StringUtil.formatPunctuation(commitPassword);

        // The rule message appears only when neither field has punctuation. A password with
        // punctuation gets the punctuation message below, even if it also fails the rule.
        if ((!newRule || !newCommitRule) && !hasPunctuation && !commitHasPunctuation) {
            ToastUtil.showToastCenter(mActivity, password_rule_has_digital_letter);
            return false;
        }

        if (hasPunctuation || commitHasPunctuation) {
            ToastUtil.showToastCenter(mActivity, passwords_must_not_contain_punctuation_marks);
            return false;
        }

        if (!password.equals(commitPassword)) {
            ToastUtil.showToastCenter(mActivity, new_password_and_the_confirm_password_should_be_the_same);
            return false;
        }
        return true;
    }


    /**
     * 60000 ms in total with 1000 ms ticks. These are set at construction, so they are ready
     * before initView builds the timer.
     */
    private long millisInFuture = 60 * 1000;
    private long countDownInterval = 1 * 1000;
    private TimeCount time;

    @Override
    public void updatePwdCodeSuccess(String s) {
        if (!isFinishing()) {
            // The countdown starts only after the server accepts the code request.
            time.start();
        }
    }

    @Override
    public void updatePwdCodeFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void resetPwdSuccess(String s) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, update_login_password_success);
            finish();
        }
    }

    @Override
    public void resetPwdFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    /**
     * 计时器
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the get-code button's text, colour and clickability when the countdown ends.
         */
        @Override
        public void onFinish() {
            if (UpdateLoginPasswordActivity.this != null && tv_get_phone_code != null) {
                tv_get_phone_code.setText(getResources().getString(R.string.get_code));
                if (!tv_get_phone_code.isClickable()) {
                    tv_get_phone_code.setClickable(true);
                }
                tv_get_phone_code.setTextColor(getResources().getColor(R.color.color_get_code));
                this.cancel();
            } else {
                this.cancel();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            if (UpdateLoginPasswordActivity.this != null && et_phone_code != null) {
                // Making the button unclickable during the countdown blocks another code request
                // until onFinish re-enables it.
                if (tv_get_phone_code.isClickable()) {
                    tv_get_phone_code.setClickable(false);
                }
                tv_get_phone_code.setTextColor(getResources().getColor(R.color.color_no_data));
                // Integer division truncates the seconds left: for example, 59400 ms shows 59,
                // then S, then after_get.
                tv_get_phone_code.setText(millisUntilFinished / 1000 + "S" + after_get);
            } else {
                this.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from updating the views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
    }
}
