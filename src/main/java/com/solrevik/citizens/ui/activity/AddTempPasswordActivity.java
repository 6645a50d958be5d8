/*
 * Creates a temporary password for a contract, or shows the details of an existing one, depending
 * on the IS_ADD_TEMP_PASSWORD extra. In add mode the user enters a name and picks start and end
 * times through one shared TimePickerUtils. checkWords validates these before
 * AddTempPasswordPresenter.addTempAuthLong is called. On success the screen turns itself into
 * detail mode: it clears isAddTemp, stores the returned account ID in contractId and reruns
 * loadData. loadData then locks the inputs and requests the details, which
 * getAccountDetailsSuccess displays.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.password.TempPasswordBean;
import com.solrevik.citizens.model.password.TempPasswordDetailBean;
import com.solrevik.citizens.presenter.AddTempPasswordPresenter;
import com.solrevik.citizens.ui.view.AddTempPasswordView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.TimePickerUtils;
import com.solrevik.citizens.utils.ToastUtil;

import java.util.Date;

/**
 * Description: 新增一个临时密码
 */
public class AddTempPasswordActivity extends BaseActivity implements AddTempPasswordView {
    @BindView(R.id.iv_start_time)
    ImageView iv_start_time;
    @BindView(R.id.iv_end_time)
    ImageView iv_end_time;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.tv_generate_passworde)
    TextView tv_generate_passworde;
    @BindView(R.id.ll_generate_passworde)
    LinearLayout ll_generate_passworde;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_password_second_tips)
    TextView tv_password_second_tips;


    @BindString(R.string.temp_password)
    String temp_password;
    @BindString(R.string.user_did_not_fill_in)
    String user_did_not_fill_in;
    @BindString(R.string.start_time_can_not_small_than_current_time)
    String start_time_can_not_small_than_current_time;
    @BindString(R.string.user_rules)
    String user_rules;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.password_second_tips)
    String password_second_tips;
    @BindString(R.string.password_second_tips_two)
    String password_second_tips_two;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.end_time_must_big_than_start_time)
    String end_time_must_big_than_start_time;
    @BindString(R.string.end_time_must_big_than_current_time)
    String end_time_must_big_than_current_time;
    @BindString(R.string.valid_time_must_small_rule_time)
    String valid_time_must_small_rule_time;

    private TimePickerUtils timeUtils;
    private AddTempPasswordPresenter mPresenter;
    /**
     * This field holds the CONTRACT_ID extra. After a successful add it is overwritten with the
     * new account ID, and loadData passes it to getAccountDetails.
     */
    private int contractId;
    private boolean isAddTemp;
    private boolean isBlueToothLock;

    /**
     * Passed to DateUtil.timeDifference as the allowed span between start and end; that method
     * defines its unit.
     */
    private final static int TIMES=3; // 开始和结束时间允许的最大间隔
    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_temp_password;
    }

    @Override
    protected void initView() {

        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(temp_password);
        mPresenter = new AddTempPasswordPresenter(this);
        // Both time fields start prefilled, so a password can be generated without opening the
        // picker.
        tv_start_time.setText(DateUtil.getCurrentTime2());
        tv_end_time.setText(DateUtil.getNextMinuteTime(6));
        Intent intent = getIntent();
        // Without an intent, contractId stays 0, the screen opens in detail mode and the
        // non-Bluetooth tip is used.
        if (intent != null) {
            contractId = intent.getIntExtra("CONTRACT_ID", 0);
            isAddTemp = intent.getBooleanExtra("IS_ADD_TEMP_PASSWORD", false);
            isBlueToothLock = intent.getBooleanExtra("IS_BLUE_TOOTH_LOCK", false); // 锁是蓝牙锁或者智能锁
        }
        // The second tip depends on the lock type: the Bluetooth text is shown in red, and the
        // other text in light black.
        if (isBlueToothLock) {
            tv_password_second_tips.setTextColor(mActivity.getResources().getColor(R.color.red));
            tv_password_second_tips.setText(password_second_tips);
        } else {
            tv_password_second_tips.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            tv_password_second_tips.setText(password_second_tips_two);
        }
        // One picker serves both fields. Each show method registers its own listener just before
        // opening it, so the picked date goes to the field that was tapped.
        timeUtils = new TimePickerUtils(mActivity);
        timeUtils.initTimePicker();
    }

    @Override
    protected void loadData() {
        // Detail mode disables editing, hides the generate control and the time arrows, shows a
        // loading dialog and requests the details. Add mode loads nothing.
        if (!isAddTemp) { // 进入详情按钮不能编辑
            et_user_name.setEnabled(false);
            ll_start_time.setEnabled(false);
            ll_end_time.setEnabled(false);
            ll_generate_passworde.setVisibility(View.GONE);
            iv_start_time.setVisibility(View.GONE);
            iv_end_time.setVisibility(View.GONE);
            showCustomDilog(loading);
            mPresenter.getAccountDetails(String.valueOf(contractId));
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.tv_generate_passworde})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:   //  开始时间
                showStartTime(tv_start_time, tv_end_time);
                break;
            case R.id.ll_end_time:
                showEndTime(tv_start_time, tv_end_time);
                break;
            // Validation runs first; only then are the animation dialog and the request started,
            // using the texts exactly as shown on screen.
            case R.id.tv_generate_passworde:
                boolean checkWords = checkWords();
                if (checkWords) {
                    showAnimationDilog(generated);
                    String startTime = tv_start_time.getText().toString();
                    String endTime = tv_end_time.getText().toString();
                    String userName = et_user_name.getText().toString();
                    mPresenter.addTempAuthLong(String.valueOf(contractId), startTime, endTime, userName);
                }
                break;
        }
    }

    // 开始时间
    private void showStartTime(TextView startView, TextView endView) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                startView.setText(DateUtil.getTime(date));
            }
        });
        timeUtils.showTimeDialog(startView);
    }

    // 结束时间
    private void showEndTime(TextView startView, TextView endView) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                endView.setText(DateUtil.getTime(date));
            }
        });
        timeUtils.showTimeDialog(endView);
    }

    // 校验各种条件
    private boolean checkWords() {
        String userName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToastCenter(mActivity, user_did_not_fill_in);
            return false;
        }
        if (userName.length() > 15 || !StringUtil.isText(userName)) {
            ToastUtil.showToastCenter(mActivity, user_rules);
            return false;
        }
        String currentTime = DateUtil.getTime(new Date());
        String startTime = tv_start_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();
        // Times are compared as formatted strings. This orders them correctly only while the
        // current time and both fields share the same format as DateUtil.getTime. An end equal to
        // now is rejected because of the >= 0 test.
        if (currentTime.compareTo(endTime) >= 0) { // 结束时间必须大于当前时间
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_current_time);
            return false;
        }

        if (startTime.compareTo(endTime) >= 0) { //  结束时间必须大于开始时间
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_start_time);
            return false;
        }

        boolean isSameDay = DateUtil.timeDifference(TIMES,startTime, endTime);
        if (!isSameDay) {//  开始时间和结束时间的间隔不能超过限制
            ToastUtil.showToastCenter(mActivity, valid_time_must_small_rule_time);
            return false;
        }

        return true;
    }

    // 添加临时密码
    @Override
    public void addTempAuthLongSuccess(TempPasswordBean data) {
        if (isFinishing()) return;

        showImageType(2, generated_success);
        isAddTemp = false;
        contractId = data.getAccountId();
        loadData();
    }

    @Override
    public void addTempAuthLongFailed(int code, String msg) {
        if (isFinishing()) return;

        // Code 301 closes the dialog and toasts the server message; any other code shows the
        // failure image inside the dialog.
        if (301 == code) {
            dismissAnimationDialog();
            ToastUtil.showToastCenter(mActivity, msg);
        } else {
            showImageType(3, generated_failed);
        }
    }

    // 获取账号详情
    @Override
    public void getAccountDetailsSuccess(TempPasswordDetailBean data) {
        if (isFinishing()) return;
        if (data != null) {
            dismissLoading();
            et_user_name.setText(data.getName());
            et_user_name.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            tv_start_time.setText(data.getBeginTime());
            tv_end_time.setText(data.getEndTime());
            tv_password.setText(data.getPwd());
            int lockStatus = data.getLockStatus();
            tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            tv_password.setTextSize(24);
            tv_password_status.setVisibility(View.VISIBLE);
            if (0 == lockStatus) { // 密码无效
                tv_password_status.setText(failure_effect);
                tv_password_status.setBackgroundResource(R.drawable.shape_password_failed_effect_status_bg);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
            } else { // 密码有效
                tv_password_status.setText(effect);
                tv_password_status.setBackgroundResource(R.drawable.shape_password_effect_status_bg);
                ll_password.setBackgroundResource(R.drawable.shape_password_bg);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            }
        }
    }

    @Override
    public void getAccountDetailsFailed(int code, String msg) {
        if (isFinishing()) return;

        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * Closes the animation dialog so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAnimationDialog();
    }
}
