/*
 * Collects a visitor's name, a start time, an end time and a 6 to 8 character password, checks
 * them, and asks TempAuthPresenter to create a temporary authorization for the room passed in the
 * launching Intent. initView fills the start field with the current time and the end field with
 * the current day plus " 23:59", reads the room, and prepares one TimePickerUtils picker that both
 * time fields share. Taps reach onClick, which routes to the start picker, the end picker or
 * addTempAuth. Each picker call installs its own listener before showing, so the chosen time goes
 * to the field that was tapped last. addTempAuth runs its checks in a fixed order and stops at the
 * first failure with a toast, and the presenter reports back through addTempAuthSuccess or
 * addTempAuthFailed.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.presenter.TempAuthPresenter;
import com.solrevik.citizens.ui.view.TempAuthView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.TimePickerUtils;
import com.solrevik.citizens.utils.ToastUtil;

import java.util.Date;

public class VisitorsPasswordActivity extends BaseActivity implements TempAuthView {
    @BindView(R.id.iv_selecte_time)
     ImageView iv_selecte_time;
    @BindView(R.id.tv_start_time)
     TextView tv_start_time;
    @BindView(R.id.tv_end_time)
     TextView tv_end_time;
    @BindView(R.id.et_setting_password)
     EditText et_setting_password;
    @BindView(R.id.btn_generate_password)
     Button btn_generate_password;
    @BindView(R.id.et_user_name)
     EditText et_user_name;
    @BindString(R.string.end_time_can_not_small_than_current_time)
     String end_time_can_not_small_than_current_time;
    @BindString(R.string.add_password_success)
     String add_password_success;
    @BindString(R.string.please_select_end_time)
     String please_select_end_time;
    @BindString(R.string.please_select_start_time)
     String please_select_start_time;
    @BindString(R.string.please_input_password)
     String please_input_password;
    @BindString(R.string.please_input_six_and_eight_length)
     String please_input_six_and_eight_length;
    @BindString(R.string.start_time_can_not_big_than_end_time)
     String start_time_can_not_big_than_end_time;
    @BindString(R.string.is_same_day)
     String is_same_day;
    @BindString(R.string.no_check_in_information_is_added)
     String no_check_in_information_is_added;
    @BindString(R.string.please_note_user_name)
    String please_note_user_name;
    @BindString(R.string.temp_authorization)
    String temp_authorization;
    @BindString(R.string.temp_password_tips)
    String temp_password_tips;
    @BindString(R.string.start_time_can_not_small_than_current_time)
    String start_time_can_not_small_than_current_time;
    /**
     * Room read from the Intent extra "CAN_OPEN_LOCK_ROOM". It stays null if the extra is absent,
     * and addTempAuth then refuses to submit.
     */
    private RoomListBean roomListBean;
    /**
     * Single picker shared by both time fields; the listener on it is replaced each time a field
     * opens it.
     */
    private TimePickerUtils timeUtils;
    private TempAuthPresenter mPresenter;
    /**
     * Appended to the current day so that the default end time falls on the same day as the
     * default start time.
     */
    private String segmentationTime = " 23:59";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_temp_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(temp_authorization);
        mToolbarView.setHiddenRightView();

        mPresenter = new TempAuthPresenter(this);

        // An empty result leaves the layout's own text in place instead of setting an empty
        // string.
        String currentTime =DateUtil.getCurrentTime2();
        if (!TextUtils.isEmpty(currentTime)) {
            tv_start_time.setText(currentTime);
        }
        String endTime =DateUtil.getCurrenDay();
        if (!TextUtils.isEmpty(endTime)) {
            tv_end_time.setText(endTime+segmentationTime);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The cast assumes that the extra, when present, is a RoomListBean.
            roomListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }

        timeUtils = new TimePickerUtils(mActivity);
        // Must run before showStartTime or showEndTime, since both use timeUtils.
        timeUtils.initTimePicker();
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.iv_selecte_time, R.id.tv_start_time, R.id.tv_end_time, R.id.btn_generate_password})
    public void onClick(View v) {
        // Only the generate button and the two time fields have cases here; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_generate_password:
                addTempAuth();
                break;
            case R.id.tv_end_time:
                showEndTime(tv_start_time, tv_end_time);
                break;
            case R.id.tv_start_time:
                showStartTime(tv_start_time, tv_end_time);
                break;
            default:
                break;
        }
    }

    //选择开始时间：tv_start_time
    private void showStartTime(final TextView startView, final TextView endView) {

        // Replaces whatever listener the end picker installed, so the next pick is written to the
        // start field.
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date time) {
                String currentTime = DateUtil.getTime(new Date());
                String seleteTime = DateUtil.getTime(time);
                // Both sides are formatted by DateUtil.getTime, so this string comparison acts as
                // a time comparison only if that format sorts in time order. A pick equal to now
                // passes; an earlier pick is refused and the field keeps its old text.
                if (currentTime.compareTo(seleteTime) > 0) {
                    ToastUtil.showToastCenter(mActivity, start_time_can_not_small_than_current_time);
                } else {
                    startView.setText(DateUtil.getTime(time));
                }
            }
        });
        // The picker is shown only after its listener is set, so the first pick already reaches
        // this handler.
        timeUtils.showTimeDialog(startView);
    }

    //选择结束时间：endView
    private void showEndTime(final TextView startView, final TextView endView) {
        // Uses the same shared picker as showStartTime; this listener sends the next pick to the
        // end field.
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date time) {
                String currentTime = DateUtil.getTime(new Date());
                String seleteTime = DateUtil.getTime(time);
                if (currentTime.compareTo(seleteTime) > 0) {
                    ToastUtil.showToastCenter(mActivity, end_time_can_not_small_than_current_time);
                } else {
                    String startTime = startView.getText().toString().trim();
                    String endTime = DateUtil.getTime(time);
                    // Reads the start field as it is at this moment, so changing the start later
                    // can still break the same-day rule, and addTempAuth checks that rule again
                    // before sending.
                    boolean isSameDay = DateUtil.seleteSameDay(startTime, endTime);
                    if (!isSameDay) {
                        ToastUtil.showToastCenter(mActivity, is_same_day);
                    } else {
                        endView.setText(DateUtil.getTime(time));
                    }
                }
            }
        });
        timeUtils.showTimeDialog(endView);
    }

    /**
     * 添加临时密码
     */
    private void addTempAuth() {
        // The checks run in this order: name, end time, start time, start not after end, same day,
        // password present, password length, room present. The first failure shows its toast and
        // nothing is sent.
        String userName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToastCenter(mActivity, please_note_user_name);
        } else {
            String endTime = tv_end_time.getText().toString().trim();
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.showToastCenter(mActivity, please_select_end_time);
            } else {
                String startTime = tv_start_time.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToastCenter(mActivity, please_select_start_time);
                } else {
                    //如果开始时间大于结束时间
                    if (startTime.compareTo(DateUtil.getTime(endTime)) > 0) {
                        ToastUtil.showToastCenter(mActivity, start_time_can_not_big_than_end_time);
                    } else {
                        // Reached only when the start does not sort after the end.
                        boolean isSameDay = DateUtil.seleteSameDay(startTime, endTime);
                        if (!isSameDay) {
                            ToastUtil.showToastCenter(mActivity, is_same_day);
                        } else {
                            String password = et_setting_password.getText().toString();
                            if (TextUtils.isEmpty(password)) {
                                ToastUtil.showToastCenter(mActivity, please_input_password);
                            } else {
                                // Length is counted in chars: 5 is refused, 6 through 8 pass, and
                                // 9 is refused.
                                if (password.length() < 6 || password.length() > 8) {
                                    ToastUtil.showToastCenter(mActivity, please_input_six_and_eight_length);
                                } else {
                                    if (roomListBean != null) {
                                        // The contract id is converted to text with String.valueOf
                                        // and sent together with the typed password, both times
                                        // and the name.
                                        mPresenter.addTempAuth(String.valueOf(roomListBean.getContractId()),
                                                password, startTime, endTime, userName);
                                    } else {
                                        ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addTempAuthSuccess(String s) {
        // isFinishing keeps the callback from touching the UI once the screen has started closing,
        // for example when the user leaves before the response arrives.
        if (!isFinishing()){
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, add_password_success);
            // The screen closes only on success; on failure the form stays filled so the user can
            // try again.
            finish();
        }
    }

    @Override
    public void addTempAuthFailed(int code,String msg) {
        if (!isFinishing()){
            dismissLoading();
            // Shows the presenter's message unchanged.
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }
}
