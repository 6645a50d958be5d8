/*
 * Shows, generates or changes the long-term password of one lock authorization. initView reads the
 * intent extras, sets up the tips area, creates two presenters that call back into this screen,
 * and sets the button's initial state. The shared flag isSetPassword picks the flow. When it is
 * true, loadData fetches the stored password and the button opens ChangePasswordActivity for a
 * result. When it is false, the typed password is checked and sent to
 * PasswordPresenter.updatePwdLong. A successful generate sets the flag and fetches the account
 * details, which fill the field and lock it. A returned result fetches them again with the new
 * account id.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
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
import com.solrevik.citizens.model.password.TempPasswordBean;
import com.solrevik.citizens.model.password.TempPasswordDetailBean;
import com.solrevik.citizens.presenter.AddTempPasswordPresenter;
import com.solrevik.citizens.presenter.PasswordPresenter;
import com.solrevik.citizens.ui.dialog.SetPasswordTipsDialog;
import com.solrevik.citizens.ui.view.AddTempPasswordView;
import com.solrevik.citizens.ui.view.PasswordView;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.ToastUtil;

/**
 * 设置密码
 */

public class SmartLockPasswordDetailActivity extends BaseActivity implements PasswordView,AddTempPasswordView{
    /**
     * onActivityResult acts only when this request code meets RESPONE_CODE, for example request
     * 10000 with result 10001.
     */
    public static final int REQUEST_CODE = 10000;
    public static final int RESPONE_CODE = 10001;
    @BindView(R.id.et_password)
    EditText et_password;//密码
    @BindView(R.id.tv_update_password)
    TextView tv_update_password;//修改/生成密码
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;//提醒
    @BindView(R.id.tv_password_second_tips2)
    TextView tv_password_second_tips2;
    @BindView(R.id.tv_password_four_tips4)
    TextView tv_password_four_tips4;

    @BindString(R.string.generate_password)
    String generate_password;
    @BindString(R.string.update_passwor)
    String update_password;
    @BindString(R.string.get_password)
    String get_password;
    @BindString(R.string.password_set)
    String password_set;
    @BindString(R.string.generated)
    String generated;//生成中..
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.password_second_tips2)
    String password_second_tips2;
    @BindString(R.string.password_four_tips4)
    String password_four_tips4;
    @BindString(R.string.password_second_tips2_two)
    String password_second_tips2_two;

    private PasswordPresenter mPresenter;
    private AddTempPasswordPresenter mAddPresenter;
    /**
     * Chooses the path in checkWords, loadData and onClick. It reads as true when the extra is
     * absent and becomes true after a successful generate.
     */
    private boolean isSetPassword;
    /**
     * Sent to PasswordPresenter and passed on to ChangePasswordActivity. It is 0 when the extra is
     * missing.
     */
    private int authId;
    /**
     * Account whose stored password is fetched. It is replaced from the result intent in
     * onActivityResult.
     */
    private int pwdAccountId;
    private boolean isBlueToothLock;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_smart_lock_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(password_set);
        // With no intent every flag keeps its field default, false, so the screen takes the
        // generate path with authId 0.
        Intent intent = getIntent();
        if(intent != null){
            //是否已设置密码
            isSetPassword = intent.getBooleanExtra("IS_SET_PASSWORD",true);
            authId = intent.getIntExtra("AUTH_ID",0);
            pwdAccountId = intent.getIntExtra("PWD_ACCOUNT_ID",0);
            // Only the unset case relabels the button; the set case keeps the layout's label.
            if(!isSetPassword){
                tv_update_password.setText(generate_password);
            }
            isBlueToothLock = intent.getBooleanExtra("IS_BLUE_TOOTH_LOCK",false);
            // For Bluetooth locks the tips row is shown with the second and fourth tips in red.
            // Otherwise the row is hidden, the second tip uses its alternate text and colour, and
            // the fourth tip is hidden.
            if(isBlueToothLock){
                rl_tips.setVisibility(View.VISIBLE);
                tv_password_second_tips2.setText(password_second_tips2);
                tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.red));
                tv_password_four_tips4.setText(password_four_tips4);
                tv_password_four_tips4.setTextColor(mActivity.getResources().getColor(R.color.red));
            }else{
                rl_tips.setVisibility(View.GONE);
                tv_password_second_tips2.setText(password_second_tips2_two);
                tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.color_password_second_tips));
                tv_password_four_tips4.setVisibility(View.GONE);
            }

        }
        // Both presenters get this activity as their view, so their results arrive in the
        // callbacks below.
        mPresenter = new PasswordPresenter(this);
        mAddPresenter  = new AddTempPasswordPresenter(this);

        // Sets the button state for the initial, empty field before any typing happens.
        checkWords();
    }

    /**
     * Only the after-change callback does anything; the other two are empty.
     */
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {}
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {}
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        checkWords();
    }

    /**
     * 纯数字，且位数为6-10位，就可以生成密码
     */
    private void checkWords(){
        // In change mode the button is always enabled, whatever the text, because it only opens
        // the change screen.
        if(isSetPassword){
            tv_update_password.setBackgroundResource(R.drawable.shape_button_select_bg);
            tv_update_password.setEnabled(true);
        }else{
            String password = et_password.getText().toString();
            boolean digit= RegexUtils.checkInteger(password);
            // Length must be 6 to 10. For example, "123456" enables the button, while "12345" (5)
            // and "12345678901" (11) disable it. Text that checkInteger rejects also disables it.
            if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 10 && digit) {
                tv_update_password.setBackgroundResource(R.drawable.shape_button_select_bg);
                tv_update_password.setEnabled(true);
            } else {
                tv_update_password.setEnabled(false);
                tv_update_password.setBackgroundResource(R.drawable.shape_default_bg);
            }
        }

    }

    @Override
    protected void loadData() {
        // Only an existing password has details to load; the generate path starts with an empty
        // field.
        if(isSetPassword){
            mAddPresenter .getAccountDetails(String.valueOf(pwdAccountId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_update_password,R.id.rl_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_password://更新密码
                String pwd = et_password.getText().toString();
                if(isSetPassword){
                    Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
                    intent.putExtra("AUTH_ID",authId);
                    intent.putExtra("IS_BLUE_TOOTH_LOCK",isBlueToothLock);
                    startActivityForResult(intent,REQUEST_CODE);
                }else{
                    // The loading dialog is shown before the request; the success or failure
                    // callback later switches or dismisses it.
                    showAnimationDilog(generated);
                    // Sends authId and the typed password; the other arguments are fixed literals.
                    mPresenter .updatePwdLong(String.valueOf(authId), 1, 1, "",pwd );
                }
                break;
            case R.id.rl_tips:
                SetPasswordTipsDialog dialog = new SetPasswordTipsDialog(mActivity);
                dialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void updatePwdLongSuccess(PasswordBean data) {
        if (!isFinishing()) {
            isSetPassword = true;
            tv_update_password.setText(update_password);
            tv_update_password.setEnabled(true);
            showImageType(2, generated_success);
            // With no response body nothing is fetched, so the field keeps the typed text and
            // stays editable.
            if(data != null){
                mAddPresenter.getAccountDetails(String.valueOf(data.getAccountId()));
            }

        }
    }

    @Override
    public void updatePwdLongFailed(int code, String msg) {
        if (!isFinishing()) {
            if (301 == code) {
                dismissAnimationDialog();
                ToastUtil.showToastCenter(mActivity, msg);
            }else{
                showImageType(3, generated_failed);
                ToastUtil.showToastCenter(mActivity, msg);
            }
        }
    }

    @Override
    public void addTempAuthLongSuccess(TempPasswordBean data) {

    }

    @Override
    public void addTempAuthLongFailed(int code, String msg) {

    }

    @Override
    public void getAccountDetailsSuccess(TempPasswordDetailBean data) {
        if (!isFinishing()) {
            if(data != null){
                et_password.setText(data.getPwd());
                et_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                et_password.setEnabled(false);
                tv_update_password.setText(update_password);
                tv_update_password.setEnabled(true);
                showImageType(2, generated_success);
            }

        }
    }

    @Override
    public void getAccountDetailsFailed(int code, String msg) {
        if (!isFinishing()) {
            if (301 == code) {
                dismissAnimationDialog();
                ToastUtil.showToastCenter(mActivity, msg);
            }else{
                showImageType(3, generated_failed);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            if(REQUEST_CODE == requestCode && RESPONE_CODE == resultCode){
                pwdAccountId = data.getIntExtra("PWD_ACCOUNT_ID",0);
                mAddPresenter .getAccountDetails(String.valueOf(pwdAccountId));

            }
        }
    }
}
