/*
 * Lets a user whose phone number arrives by intent choose a login password, typed twice, and
 * submits it through a PasswordSetPresenter. Every edit of either field re-runs
 * changeLoginButtonStatus, so the submit button is enabled only while both fields hold at least 8
 * characters. A click runs checkWords, which checks the 16-character cap, the StringUtil rules and
 * equality, and shows a toast for the first failure. The presenter then answers through
 * psswordSetSuccess, which opens MainActivity and closes this screen and LoginActivity, or through
 * psswordSetFailed, which shows the server message.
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

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.presenter.PasswordSetPresenter;
import com.solrevik.citizens.ui.view.PasswordSetModelView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.ToastUtil;

/**
 * 设置登录密码Activity
 */

public class SetLoginPasswordActivity extends BaseActivity implements PasswordSetModelView {

    /**
     * Created at the end of initView, after the first changeLoginButtonStatus call has disabled
     * the button for the empty fields, so onClick cannot reach it before it is set.
     */
    private PasswordSetPresenter mPresenter;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_commit_password)
    EditText et_commit_password;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.btn_set_password)
    TextView btn_set_password;
    /**
     * Resource strings used as the toolbar title, the loading-dialog text and the toasts shown by
     * checkWords and the presenter callbacks.
     */
    @BindString(R.string.set_login_password)
    String set_login_password;
    @BindString(R.string.password_rule_has_digital_letter)
    String password_rule_has_digital_letter;
    @BindString(R.string.passwords_must_not_contain_punctuation_marks)
    String passwords_must_not_contain_punctuation_marks;
    @BindString(R.string.new_password_and_the_confirm_password_should_be_the_same)
    String new_password_and_the_confirm_password_should_be_the_same;
    @BindString(R.string.login_password_set_successfully)
    String login_password_set_successfully;
    @BindString(R.string.setting)
    String setting;
    @BindString(R.string.password_number_must_not_be_more_than_sixteen_bits)
    String password_number_must_not_be_more_than_sixteen_bits;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setHiddenLeftView();
        mToolbarView.setTitleText(set_login_password);
        // Opens the soft keyboard on the first password field as the screen appears.
        DeviceUtils.showSoftInputFromWindow(mActivity, et_password);
        // Runs once with both fields empty, so the button starts disabled and greyed.
        changeLoginButtonStatus();
        mPresenter = new PasswordSetPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent it = getIntent();
        if (it != null) {
            // The number is only shown masked by StringUtil.hiddenPhone; an absent or empty extra
            // leaves the label's layout text.
            String number = it.getStringExtra("PHONE_NUMBER");
            if (!TextUtils.isEmpty(number))
                tv_phone_number.setText(StringUtil.hiddenPhone(number));
        }
    }

    /**
     * Kept empty on purpose: the binding's TextWatcher calls all three callbacks for each field,
     * so these methods must exist even though only the after-change callback does work.
     */
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {

    }

    /**
     * Re-evaluates the button after each edit of the first field.
     */
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable editable) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {

    }

    /**
     * Re-evaluates the button after each edit of the confirmation field, so changing either side
     * can enable or disable it.
     */
    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable editable) {
        changeLoginButtonStatus();
    }


    /**
     * 改变登录按钮状态
     */
    private void changeLoginButtonStatus() {
        // The emptiness test trims, but the length test counts the raw text including spaces. For
        // example, eight spaces stay disabled because they trim to empty, while "abcd1234" in both
        // fields enables the button. The 16-character limit is checked only later, in checkWords.
        if (TextUtils.isEmpty(et_password.getText().toString().trim())
                || TextUtils.isEmpty(et_commit_password.getText().toString().trim())
                || et_password.getText().toString().length() < 8
                || et_commit_password.getText().toString().length() < 8) {
            btn_set_password.setEnabled(false);
            btn_set_password.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_default_bg);
        } else {
            btn_set_password.setTextColor(getResources().getColor(R.color.light_black));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_set_password.setEnabled(true);
        }
    }

    @OnClick({R.id.btn_set_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_password:
                // checkWords shows its own toast on failure, so a failed check just leaves the
                // form unchanged and sends nothing.
                if (checkWords()) {
                    // The loading dialog stays up until one of the two presenter callbacks
                    // dismisses it.
                    showCustomDilog(setting);
                    String password = et_password.getText().toString();
                    // Only the first field is sent; checkWords has already confirmed that the
                    // confirmation equals it.
                    mPresenter.addPwd(password);
                }
                break;
        }
    }

    /**
     * 检测登录密码设置是否符合要求
     */
    private boolean checkWords() {
        // Checks run in a fixed order and stop at the first failure, so only one toast appears:
        // length over 16, then the StringUtil rule, then punctuation, then equality. A
        // 17-character entry fails at the first check even if the two fields also differ.
        boolean isCorrect = false;
        String password = et_password.getText().toString();
        String commitPassword = et_commit_password.getText().toString();
        // Together with the button's 8-character minimum, accepted lengths are 8 to 16 inclusive.
        if (password.length() > 16 || commitPassword.length() > 16) {
            ToastUtil.showToastCenter(mActivity, password_number_must_not_be_more_than_sixteen_bits);
        } else {
            boolean newRule = StringUtil.isPasswordRule(password);
            boolean newCommitRule = StringUtil.isPasswordRule(commitPassword);
            boolean hasPunctuation = StringUtil.formatPunctuation(password);
            boolean commitHasPunctuation = StringUtil.formatPunctuation(commitPassword);
            if (!newRule || !newCommitRule) {
                ToastUtil.showToastCenter(mActivity, password_rule_has_digital_letter);
            } else if (hasPunctuation || commitHasPunctuation) {
                ToastUtil.showToastCenter(mActivity, passwords_must_not_contain_punctuation_marks);
            } else if (!password.equals(commitPassword))
                ToastUtil.showToastCenter(mActivity, new_password_and_the_confirm_password_should_be_the_same);
            else
                isCorrect = true;
        }
        return isCorrect;
    }

    @Override
    public void psswordSetSuccess(String data) {
        // Skips all UI work if the response arrives while the activity is already finishing.
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, login_password_set_successfully);
            // Opens MainActivity, asks AppManager to finish LoginActivity, then finishes this
            // screen, so the login screens are not left behind it.
            startActivity(new Intent(mActivity, MainActivity.class));
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            finish();
        }

    }

    @Override
    public void psswordSetFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            // The presenter's message is shown unchanged.
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }
}
