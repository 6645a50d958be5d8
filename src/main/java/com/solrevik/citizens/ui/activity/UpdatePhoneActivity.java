/*
 * Changes the account's phone number using an SMS code. Each edit to the number re-checks it with
 * RegexUtils.checkMobile to enable or disable the get-code link, and the submit button is enabled
 * only while both the number and the code fields are non-empty. A code request goes through
 * UpdatePhonePresenter, and only its success starts a one-minute countdown that keeps the link
 * disabled. A successful update logs out of ZghlMClient, stores the new number and the returned
 * count, then opens UserInfoActivity and closes this screen.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.phone.UpdatePhoneBean;
import com.solrevik.citizens.presenter.UpdatePhonePresenter;
import com.solrevik.citizens.ui.view.UpdatePhoneView;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.fenlanor.mclient.client.ZghlMClient;

public class UpdatePhoneActivity extends BaseActivity implements UpdatePhoneView {
    /**
     * Public and static so other code can read it; updatePhoneSuccess writes it from the server
     * response.
     */
    public static int ZG_RKE_PWD_COUNT = 0;
    private String phoneNumber;

    /**
     * onTick divides the remaining milliseconds by 1000, so the label shows whole seconds followed
     * by "S" and the after_get text.
     */
    private long millisInFuture = 1 * 60 * 1000;//倒计时总时间
    private long countDownInterval = 1000;//每隔countDownInterval时间执行一次onTick()
    private TimeCount time;

    private UpdatePhonePresenter mPresenter;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.btn_commit_update)
    Button btn_commit_update;


    @BindString(R.string.update_phone_number)
    String update_phone_number;
    @BindString(R.string.please_input_number)
    String please_input_number;
    @BindString(R.string.please_check_correct_phone_number)
    String please_check_correct_phone_number;
    @BindString(R.string.get_phone_code)
    String getPhoneCodeMsg;
    @BindString(R.string.after_get)
    String after_get;
    @BindString(R.string.on_save)
    String on_save;
    @BindString(R.string.update_phone_success)
    String update_phone_success;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {

        mToolbarView.setTitleText(update_phone_number);
        mToolbarView.setHiddenRightView();

        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        }

        DeviceUtils.showSoftInputFromWindow(mActivity,et_phone_number);

        mPresenter = new UpdatePhonePresenter(this);

        // Both controls start disabled; the text watchers enable them once the fields hold usable
        // input.
        btn_commit_update.setEnabled(false);
        tv_get_phone_code.setEnabled(false);
        // The same timer is reused for every code request, and start() in updatePhoneCodeSuccess
        // runs it again from a full minute.
        time = new TimeCount(millisInFuture, countDownInterval);//构造CountDownTimer对象
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.tv_get_phone_code, R.id.btn_commit_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                getCode();
                break;
            case R.id.btn_commit_update:
                // There is no regex check here. The button is enabled once both fields are
                // non-empty, and the number is sent as typed, without trimming. This local
                // phoneNumber hides the field of the same name.
                String phoneCode = et_phone_code.getText().toString();
                String phoneNumber = et_phone_number.getText().toString();

                showCustomDilog(on_save);
                mPresenter.updatePhone(phoneCode,phoneNumber);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loader and requests a code only for a number that checkPhoneNumber accepts; the
     * countdown starts later, in updatePhoneCodeSuccess.
     */
    private void getCode() {

        boolean isCheck = checkPhoneNumber();
        if (isCheck){

            String phoneNumber = et_phone_number.getText().toString().trim();
            showCustomDilog(getPhoneCodeMsg);
            mPresenter.updPhoneCode(phoneNumber);
        }
    }

    /**
     * Returns true only for a trimmed, non-empty number that passes checkMobile. Each failure
     * shows its own toast: please_input_number for empty input, please_check_correct_phone_number
     * for a number that fails the regex.
     */
    private boolean checkPhoneNumber() {

        boolean isCheck = false;

        String phoneNumber = et_phone_number.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)){

            boolean b = RegexUtils.checkMobile(phoneNumber);
            if (!b){
                ToastUtil.showToastCenter(this,please_check_correct_phone_number);
            }else {
                isCheck = true;
            }

        }else {
            ToastUtil.showToastCenter(this,please_input_number);
        }

        return isCheck;
    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count){

    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s){

        // Clearing the field skips this block and leaves the code link in its last state; the
        // submit button is still updated below.
        if (!TextUtils.isEmpty(s)){
            if (time != null) {
                // Calling onFinish directly resets the label to get_code, enables the link and
                // cancels the timer. Any edit to the number therefore stops a running countdown
                // before the number is checked again.
                time.onFinish();    // 先上一次的终结！！
            }

            String phoneNumber = s.toString();
            boolean checkMobile = RegexUtils.checkMobile(phoneNumber);
            if (checkMobile){
                tv_get_phone_code.setTextColor(mActivity.getResources().getColor(R.color.color_get_code));
                tv_get_phone_code.setEnabled(true);
            }else {
                tv_get_phone_code.setTextColor(mActivity.getResources().getColor(R.color.color_no_data));
                tv_get_phone_code.setEnabled(false);
            }


        }

        // Runs on every edit to the number, including one that empties the field.
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count){

    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable s){
        changeLoginButtonStatus();
    }

    /**
     * name holds the code and pass holds the number. The button is enabled whenever both trimmed
     * values are non-empty, with no format check on either.
     */
    private void changeLoginButtonStatus(){
        String name = et_phone_code.getText().toString().trim();
        String pass = et_phone_number.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)){
            btn_commit_update.setTextColor(getResources().getColor(R.color.light_black));
            btn_commit_update.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_commit_update.setEnabled(true);
        }else {
            btn_commit_update.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_commit_update.setBackgroundResource(R.drawable.shape_login_default_bg);
            btn_commit_update.setEnabled(false);
        }
    }

    @Override
    public void updatePhoneCodeSuccess(String msg) {
        if (!isFinishing())
        {
            dismissLoading();
            // The countdown starts only after the server confirms the code was sent, so a failed
            // request leaves the link clickable.
            time.start();
        }
    }

    @Override
    public void updatePhoneCodeFailed(int code, String msg) {

        if (!isFinishing())
        {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity,msg);

        }
    }

    @Override
    public void updatePhoneSuccess(UpdatePhoneBean data) {
        if (!isFinishing())
        {
            // A null bean leaves the loader showing and the screen open.
            if (data!=null)
            {
                dismissLoading();

                // The logout runs before the new number is saved. The PHONE_NUMBER preference then
                // gets the field text as typed, without trimming.
                ZghlMClient.getInstance().logout();
                String phoneNumber = et_phone_number.getText().toString();
                SPreferenceUtil.setValue("PHONE_NUMBER",phoneNumber);
                ZG_RKE_PWD_COUNT = data.getZgRkePwdCount();
                ToastUtil.showToastCenter(mActivity,update_phone_success);

                // UserInfoActivity is started before finish(), so going back does not return to
                // this screen.
                Intent intent=new Intent(mActivity,UserInfoActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void updatePhoneFailed(int code, String msg) {
        if (!isFinishing())
        {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity,msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null){

            // Cancelling stops further onTick and onFinish calls once the activity is destroyed.
            time.cancel();
        }
    }

    /**
     * Drives the code link: each tick disables it and shows the seconds left, and finishing
     * restores the get_code label and enables it.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // tv_get_phone_code is null once the bindings are cleared; in that case the timer only
            // cancels itself.
            if (UpdatePhoneActivity.this != null && tv_get_phone_code != null) {

                tv_get_phone_code.setText(getResources().getString(R.string.get_code));
                tv_get_phone_code.setTextColor(mActivity.getResources().getColor(R.color.color_get_code));
                tv_get_phone_code.setEnabled(true);
                this.cancel();

            } else {
                this.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (UpdatePhoneActivity.this != null && tv_get_phone_code != null) {

                tv_get_phone_code.setEnabled(false);
                tv_get_phone_code.setTextColor(getResources().getColor(R.color.color_no_data));
                // Example: with 45,300 ms left, 45300 / 1000 gives 45, so the label reads "45S"
                // followed by after_get.
                tv_get_phone_code.setText(millisUntilFinished / 1000 + "S" + after_get);

            } else {

                this.cancel();
            }
        }
    }

}
