/*
 * Creates or shows a temporary password that is bound to a user name and a validity window. A
 * boolean intent extra selects the mode. In create mode the form is editable and starts with the
 * current time and a time 24 hours later. Both time rows share one picker, and generate runs
 * checkWords before sending addTempPwd. In view mode the form is locked at once and the detail
 * presenter fetches the password. The create success path and the view success path both end in
 * updateUi, which fills the form, locks it and styles the password and status views.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.presenter.SmallSmartGuardTempPwdPresenter;
import com.solrevik.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.solrevik.citizens.ui.view.SmallSmartGuardTempPwdView;
import com.solrevik.citizens.ui.view.SmartGuardPasswordDetailView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.TimePickerUtils;
import com.solrevik.citizens.utils.ToastUtil;

import java.util.Date;

public class SmallSmartGuardTempPasswordActivity extends BaseActivity implements SmartGuardPasswordDetailView, SmallSmartGuardTempPwdView {
    private int rkeId;
    /**
     * True opens an editable create form; false, which is also the result of a missing extra or a
     * null intent, opens a read-only view.
     */
    private boolean isAddTemp;
    @BindView(R.id.ll_generate_password)
    LinearLayout ll_generate_password;
    @BindView(R.id.tv_generate_password)
    TextView tv_generate_password;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.iv_start_time)
    ImageView iv_start_time;
    @BindView(R.id.iv_end_time)
    ImageView iv_end_time;
    /**
     * One picker serves both time rows. Its listener is replaced on every row tap, so a picked
     * date goes to the row opened last.
     */
    private TimePickerUtils timeUtils;
    private SmartGuardPasswordDetailPresenter mPresenter;
    private SmallSmartGuardTempPwdPresenter msPresenter;
    /**
     * Upper bound passed to DateUtil.timeDifference in checkWords.
     */
    private static final int TIMES=5;
    @BindString(R.string.user_did_not_fill_in)
    String user_did_not_fill_in;

    @BindString(R.string.user_rules)
    String user_rules;

    @BindString(R.string.end_time_must_big_than_current_time)
    String end_time_must_big_than_current_time;

    @BindString(R.string.end_time_must_big_than_start_time)
    String end_time_must_big_than_start_time;

    @BindString(R.string.valid_time_must_small_rule_time2)
    String valid_time_must_small_rule_time2;

    @BindString(R.string.effect)
    String effect;

    @BindString(R.string.failure_effect)
    String failure_effect;

    @BindString(R.string.loading)
    String loading;

    @BindString(R.string.generated)
    String generated;

    @BindString(R.string.generated_success)
    String generated_success;

    @BindString(R.string.generated_failed)
    String generated_failed;

    @BindString(R.string.temp_authorization)
    String temp_authorization;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_smart_guard_temp_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(temp_authorization);
        // These defaults are set before the mode is known; in view mode updateUi overwrites them.
        tv_start_time.setText(DateUtil.getCurrentTime2());//当前时间
        tv_end_time.setText(DateUtil.getNextMinuteTime(24));//24小时后时间
        Intent intent = getIntent();
        if (intent != null) {
            isAddTemp = intent.getBooleanExtra("IS_SET_SMART_GUARD_PWD", false);
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);//智能居住证ID
        }
        mPresenter = new SmartGuardPasswordDetailPresenter(this);
        msPresenter = new SmallSmartGuardTempPwdPresenter(this);
        timeUtils = new TimePickerUtils(mActivity);
        timeUtils.initTimePicker();//初始化
    }

    @Override
    protected void loadData() {
        // In view mode the inputs are disabled and the generate row is hidden before the request
        // goes out, so nothing can be edited while loading. The loading dialog is closed in the
        // detail callbacks.
        if (!isAddTemp) {
            et_user_name.setEnabled(false);
            ll_start_time.setEnabled(false);
            ll_end_time.setEnabled(false);
            ll_generate_password.setVisibility(View.GONE);
            iv_start_time.setVisibility(View.GONE);
            iv_end_time.setVisibility(View.GONE);
            showCustomDilog(loading);
            // Passes the guard id here, not a separate manage id, with 101 as the second argument.
            mPresenter.getSmartGuardPasswordDetail(rkeId, 101);//获取指定密码详情
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.tv_generate_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                // Both helpers receive both views, but each one writes only the view that matches
                // its row.
                showStartTime(tv_start_time, tv_end_time);
                break;
            case R.id.ll_end_time:
                showEndTime(tv_start_time, tv_end_time);
                break;
            case R.id.tv_generate_password:
                // Nothing is sent unless validation passes. The animation dialog is shown first
                // and later updated by addTempPwdSuccess or addTempPwdFailed.
                if (checkWords()) {
                    showAnimationDilog(generated);
                    // The times are sent exactly as the displayed strings, so their format is the
                    // one the text views hold.
                    String startTime = tv_start_time.getText().toString();
                    String endTime = tv_end_time.getText().toString();
                    String userName = et_user_name.getText().toString();
                    msPresenter.addTempPwd(rkeId, userName, startTime, endTime);
                }

                break;
        }
    }

    private void showStartTime(final TextView startView, final TextView endView) {
        // The listener must be set before showing the dialog, because the picker calls whatever
        // listener it holds at the time of the pick.
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                startView.setText(DateUtil.getTime(date));
            }
        });
        timeUtils.showTimeDialog(startView);
    }

    private void showEndTime(final TextView startView, final TextView endView) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                endView.setText(DateUtil.getTime(date));
            }
        });
        timeUtils.showTimeDialog(endView);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows its toast and
     * returns false. isSuccess never becomes true, so the only true result is the final return.
     */
    private boolean checkWords() {
        boolean isSuccess = false;
        String userName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToastCenter(mActivity, user_did_not_fill_in);
            return isSuccess;
        }
        // A 16-character name fails even if it is plain text, and any name that StringUtil.isText
        // rejects fails regardless of length.
        if (userName.length() > 15 || !StringUtil.isText(userName)) {//提示用户规则不支持特殊格式
            ToastUtil.showToastCenter(mActivity, user_rules);
            return isSuccess;
        }
        // The times are compared with String.compareTo, character by character, so the check
        // relies on all three strings sharing one layout.
        String currentTime = DateUtil.getTime(new Date());
        String startTime = tv_start_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();
        // Because the test is >= 0, an end time equal to the current minute is also rejected.
        if (currentTime.compareTo(endTime) >= 0) {//提示结束时间小于当前时间
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_current_time);
            return isSuccess;
        }
        // Equal start and end times fail here, so a zero-length window is never sent.
        if (startTime.compareTo(endTime) >= 0) {//提示用户结束时间要大于开始时间
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_start_time);
            return isSuccess;
        }
        boolean result = DateUtil.timeDifference(TIMES, startTime, endTime);//有效时间必须小于5天
        if (!result) {//提示有效期不能大于5天
            ToastUtil.showToastCenter(mActivity, valid_time_must_small_rule_time2);
            return isSuccess;
        }
        return true;
    }

    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean data) {
        if (isFinishing()) {
            return;
        }
        // Only non-null data closes the loading dialog and fills the form.
        if (data != null) {
            dismissLoading();
            updateUi(data);
        }
    }

    /**
     * After a create, this locks the form again by repeating the disabling done in loadData, so
     * the screen ends in the same read-only state as view mode.
     */
    private void updateUi(SmartGuardPasswordDetailBean data) {
        et_user_name.setText(data.getNickName());
        et_user_name.setEnabled(false);
        ll_start_time.setEnabled(false);
        ll_end_time.setEnabled(false);
        ll_generate_password.setVisibility(View.GONE);
        iv_start_time.setVisibility(View.GONE);
        iv_end_time.setVisibility(View.GONE);

        et_user_name.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        tv_start_time.setText(data.getBeginTime());
        tv_end_time.setText(data.getEndTime());
        tv_password.setText(data.getPwd());
        int status = data.getStatus();
        tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX.
        int pixelSize = mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30);
        tv_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        tv_password_status.setVisibility(View.VISIBLE);
        tv_password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        // Only status 2 gets the invalid style. Any other value counts as effective, and only that
        // branch also sets the ll_password background.
        if (2 == status) {//失效
            tv_password_status.setText(failure_effect);
            tv_password_status.setBackgroundResource(R.drawable.shape_password_failed_effect_status_bg);
            tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
        } else {//生效中
            tv_password_status.setText(effect);
            tv_password_status.setBackgroundResource(R.drawable.shape_password_effect_status_bg);
            ll_password.setBackgroundResource(R.drawable.shape_password_bg);
            tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        }
    }

    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // On failure the loading dialog is closed and the server message is shown. The form stays
        // locked with its default times.
        dismissLoading();
        ToastUtil.showToastCenter(mActivity,msg);
    }

    @Override
    public void addTempPwdSuccess(SmartGuardPasswordDetailBean data) {
        if (isFinishing()) {
            return;
        }
        if (data != null) {
            // The success image shows first, then updateUi hides the generate row, so the same
            // form cannot submit twice.
            showImageType(2, generated_success);
            updateUi(data);
        }
    }

    @Override
    public void addTempPwdFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // On failure the form stays editable, so the user can correct it and tap generate again.
        showImageType(3, generated_failed);
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the animation dialog when the activity is destroyed so it does not outlive the
        // window.
        dismissAnimationDialog();
    }
}
