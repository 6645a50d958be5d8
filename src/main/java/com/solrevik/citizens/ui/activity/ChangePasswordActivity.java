/*
 * Lets the user set a new numeric password for the auth id passed in the intent. initView picks
 * the tip texts by lock type, creates the presenter, and runs checkWords once, so the submit
 * button starts disabled while the field is empty. Every edit runs checkWords again, and the
 * button is enabled only for 6 to 10 digits. A submit goes to the presenter. On success the
 * account id is returned with result code 10001 and the screen closes after a delay; on failure
 * code 301 shows the server message and any other code shows the failure image.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.PasswordBean;
import com.solrevik.citizens.presenter.PasswordPresenter;
import com.solrevik.citizens.ui.dialog.SetPasswordTipsDialog;
import com.solrevik.citizens.ui.view.PasswordView;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity implements PasswordView {

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_update_password)
    TextView tv_update_password;
    @BindView(R.id.tv_password_second_tips2)
    TextView tv_password_second_tips2;
    @BindView(R.id.tv_password_four_tips4)
    TextView tv_password_four_tips4;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    private PasswordPresenter mPresenter;
    /**
     * The auth id from the extras, 0 when missing, is sent as text with the update.
     */
    private int authId;
    /**
     * Delay in milliseconds between showing the success image and finishing.
     */
    private static final int TIME_OUT = 2000;
    /**
     * Created in initView on the main thread, so the delayed finish runs there.
     */
    private Handler mHandler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_smart_lock_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(update_password);
        Intent intent = getIntent();
        if (null != intent) {
            authId = intent.getIntExtra("AUTH_ID", 0);
            boolean isBlueToothLock = intent.getBooleanExtra("IS_BLUE_TOOTH_LOCK", false);
            // Bluetooth locks show the tips row and red tip lines; other locks hide the row and
            // the fourth tip.
            if (isBlueToothLock) {
                rl_tips.setVisibility(View.VISIBLE);
                tv_password_second_tips2.setText(password_second_tips2);
                tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.red));
                tv_password_four_tips4.setText(password_four_tips4);
                tv_password_four_tips4.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                rl_tips.setVisibility(View.GONE);
                tv_password_second_tips2.setText(password_second_tips2_two);
                tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.color_password_second_tips));
                tv_password_four_tips4.setVisibility(View.GONE);
            }

        }
        mPresenter = new PasswordPresenter(this);
        tv_update_password.setText(commit_update_ok);
        mHandler = new Handler();
        // The first check disables and greys the button before the user types.
        checkWords();
    }

    /**
     * The before-change and on-change callbacks are empty; only the after-change callback
     * validates.
     */
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        checkWords();
    }

    /**
     * Enables the button only for 6 to 10 characters that RegexUtils.checkInteger accepts: "12345"
     * and "12345678901" disable it, while "123456" enables it.
     */
    private void checkWords() {
        String password = et_password.getText().toString();
        boolean isDigit = RegexUtils.checkInteger(password);
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 10 || !isDigit) {
            tv_update_password.setEnabled(false);
            tv_update_password.setBackgroundResource(R.drawable.shape_default_bg);
        } else {
            tv_update_password.setBackgroundResource(R.drawable.shape_button_select_bg);
            tv_update_password.setEnabled(true);
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_update_password, R.id.rl_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_password:
                showAnimationDilog(generated);
                String pwd = et_password.getText().toString();
                // The auth id goes as text with the fixed arguments 2, 1 and an empty string; only
                // the typed password varies.
                mPresenter.updatePwdLong(String.valueOf(authId), 2, 1, "", pwd);
                break;
            case R.id.rl_tips:
                // Each tap on the tips row opens a new explanation dialog.
                SetPasswordTipsDialog dialog = new SetPasswordTipsDialog(mActivity);
                dialog.showDialog();
                break;

        }
    }

    @Override
    public void updatePwdLongSuccess(PasswordBean data) {
        if (!isFinishing()) {
            // The button caption changes from commit_update_ok back to update_password once the
            // change succeeds.
            tv_update_password.setText(update_password);
            showImageType(2, generated_success);
            Intent intent = new Intent();
            intent.putExtra("PWD_ACCOUNT_ID", data.getAccountId());
            // The caller gets result code 10001 with the account id under PWD_ACCOUNT_ID.
            setResult(10001, intent);

            // Finishing after TIME_OUT leaves the success image on screen for two seconds.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, TIME_OUT);
        }
    }

    @Override
    public void updatePwdLongFailed(int code, String msg) {
        if (!isFinishing()) {
            // Code 301 closes the dialog and shows the server's message; every other code shows
            // the generic failure image.
            if (301 == code) {
                dismissAnimationDialog();
                ToastUtil.showToastCenter(mActivity, msg);
            } else {
                showImageType(3, generated_failed);
            }
        }
    }

    /**
     * All these strings are filled in by the binding constructor.
     */
    @BindString(R.string.generate_password)
    String generate_password;
    @BindString(R.string.update_passwor)
    String update_password;
    @BindString(R.string.get_password)
    String get_password;
    @BindString(R.string.password_set)
    String password_set;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.commit_update_ok)
    String commit_update_ok;
    @BindString(R.string.password_second_tips2)
    String password_second_tips2;
    @BindString(R.string.password_four_tips4)
    String password_four_tips4;
    @BindString(R.string.password_second_tips2_two)
    String password_second_tips2_two;
}
