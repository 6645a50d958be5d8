/*
 * Screen for editing one lock account. It shows the phone and nickname passed in the intent,
 * reloads the account's card, app and password states on every resume, and saves a new nickname
 * from the toolbar's right button. The card format flow calls addIdcard. On success it opens a
 * countdown dialog and polls the OpenLockPresenter every two seconds from a java.util.Timer.
 * Polling ends on the success callback, on code 10002, after MAX_REQUEST failures, when the dialog
 * is cancelled, or on destroy. The timer, the countdown and the dialog are fields shared by these
 * callbacks.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.idcard.IdCardBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.model.password.PasswordStatusBean;
import com.solrevik.citizens.presenter.EditAccountPresenter;
import com.solrevik.citizens.presenter.IdCardPresenter;
import com.solrevik.citizens.presenter.OpenLockPresenter;
import com.solrevik.citizens.presenter.PasswordStatusPresenter;
import com.solrevik.citizens.ui.dialog.FormatCardDialog;
import com.solrevik.citizens.ui.view.EditAccountView;
import com.solrevik.citizens.ui.view.IdCardView;
import com.solrevik.citizens.ui.view.OpenLockView;
import com.solrevik.citizens.ui.view.PasswordStatusView;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;

import java.util.Timer;
import java.util.TimerTask;

public class EditAccountActivity extends BaseActivity implements EditAccountView,ToolbarView.OnRightClickListener,PasswordStatusView, IdCardView,OpenLockView {
	/**
	 * Period between card polls in milliseconds; with MAX_REQUEST at 32, polling can last about 62
	 * s, longer than the 31 s countdown.
	 */
	private static final int DELAY_TIME_ONCE = 2000;
	/**
	 * Number of failed polls, counted in requestTimes, after which polling gives up; code 10002
	 * ends it sooner.
	 */
	private static final int MAX_REQUEST= 32;

	@BindView(R.id.tv_account)
	TextView tv_account;
	@BindView(R.id.et_note)
	EditText et_note;
	@BindView(R.id.tv_id_card_status)
	TextView tv_id_card_status;
	@BindView(R.id.tv_app_status)
	TextView tv_app_status;
	@BindView(R.id.tv_password_status)
	TextView tv_password_status;
	@BindView(R.id.iv_tips)
	ImageView iv_tips;

	@BindView(R.id.ll_id_card_tips)
	LinearLayout ll_id_card_tips;
	@BindView(R.id.start_format_id_card)
	TextView start_format_id_card;

	@BindView(R.id.iv_password_right)
	ImageView iv_password_right;
	@BindView(R.id.rl_password)
	RelativeLayout rl_password;

	@BindView(R.id.iv_right_id_card_icon)
	TextView iv_right_id_card_icon;

	@BindString(R.string.save)
	String save;
	@BindString(R.string.please_note_user_nickname)
	String please_note_user_nickname;
	@BindString(R.string.on_save)
	String on_save;
	@BindString(R.string.mine)
	String mine;
	@BindString(R.string.request_data)
	String request_data;
	@BindString(R.string.has_opened)
	String has_opened;
	@BindString(R.string.did_open)
	String did_open;
	@BindString(R.string.has_setting)
	String has_setting;
	@BindString(R.string.did_setting)
	String did_setting;
	@BindString(R.string.no_check_in_information_is_added)
	String no_check_in_information_is_added;
	//取消格式化身份证的提示语
	@BindString(R.string.cancle_format_id_card)
	String cancle_format_id_card;
	//开锁失败
	@BindString(R.string.open_failed)
	String open_failed;

	@BindString(R.string.open_door_lock_by_id_card)
	String open_door_lock_by_id_card;
	@BindString(R.string.edit_account)
	String edit_account;
	@BindString(R.string.format_id_card)
	String format_id_card;
	@BindString(R.string.open_door_by_card)
	String open_door_by_card;
	@BindString(R.string.open_id_card_tips)
	String open_id_card_tips;
	/**
	 * Account passed in by the caller; its authId and accountId are copied in initView, and save
	 * requires it to be non-null.
	 */
	private AccountManagerBean data;
	private EditAccountPresenter mPresenter;
	private PasswordStatusPresenter mPasswordPresenter;
	private IdCardPresenter mIdCardPresenter;
	/**
	 * Room from the CAN_OPEN_LOCK_ROOM extra; its contract id is needed both to save the nickname
	 * and to start card formatting.
	 */
	private RoomListBean openRoom;
	/**
	 * Stays 0 when no account extra arrived, and is then sent as "0" in every request.
	 */
	private int authId;
	private int accountId;

	//请求的定时器
	private Timer timer;
	private FormatCardDialog dialog;
	private long millisInFuture = 31000;
	private long countDownInterval = 1000;
	private TimeCount time;
	/**
	 * Failed polls counted by openDoorFailed; set back to 0 on success and when MAX_REQUEST is
	 * reached.
	 */
	private int requestTimes=0;
	/**
	 * Last status loaded on resume; the password row reads its password status to choose which
	 * screen to open.
	 */
	private PasswordStatusBean resultData;
	private OpenLockPresenter mOpenLockPresenter;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_edit_account;
	}

	@Override
	protected void initView() {
		mToolbarView.setTitleText(edit_account);
		mToolbarView.setRightText(save);
		mToolbarView.setOnRightClickListener(this);

		Intent intent = getIntent();
		if (null != intent) {
			data = (AccountManagerBean) intent.getSerializableExtra("EDIT_ACCOUNT_KEY");
			if(null != data){
				tv_account.setText(data.getPhone());
				et_note.setText(data.getNickName());
				// Moves the cursor to the end of the nickname shown in the field.
				et_note.setSelection(et_note.getText().length());
				authId = data.getAuthId();
				accountId = data.getAccountId();
			}
		}

		timer = new Timer();
		mPresenter = new EditAccountPresenter(this);
		mPasswordPresenter = new PasswordStatusPresenter(this);
		mIdCardPresenter = new IdCardPresenter(this);
		mOpenLockPresenter = new OpenLockPresenter(this);
	}


	@Override
	protected void loadData() {
		Intent intent = getIntent();
		if (null != intent) {
			// The room is read here rather than in initView; save and format both answer a missing
			// room with no_check_in_information_is_added.
			openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the password screens started in onClick redraws
		// the status rows.
		mPasswordPresenter.getLockAccountManage(String.valueOf(authId), "");
	}

	@Override
	public void onRightClick() {
		//保存
		save();
	}

	private void save() {
		String note = et_note.getText().toString();
		// An empty nickname is rejected before any request; the presenter is called only when both
		// the room and the account are present.
		if(TextUtils.isEmpty(note)){
			ToastUtil.showToastCenter(mActivity,please_note_user_nickname);
		}else{
			if(openRoom != null && data != null){
				showCustomDilog(on_save);
				mPresenter.updateNickName(String.valueOf(authId),note,String.valueOf(openRoom.getContractId()),"");
			}else{
				ToastUtil.showToastCenter(mActivity,no_check_in_information_is_added);
			}
		}
	}

	@OnClick({R.id.rl_password,R.id.iv_tips ,R.id.start_format_id_card}) public void onClick(View view){
		switch (view.getId()){
			case R.id.iv_tips:
				// Toggles the tips panel and swaps the arrow: up icon when shown, down icon when
				// hidden.
				if(ll_id_card_tips.getVisibility() == View.GONE){
					ll_id_card_tips.setVisibility(View.VISIBLE);
					iv_tips.setImageResource(R.drawable.icon_billing_details_up);
				}else{
					ll_id_card_tips.setVisibility(View.GONE);
					iv_tips.setImageResource(R.drawable.icon_billing_details_down);
				}
				break;
			case R.id.rl_password :
				// Stays 0 before the status has loaded, so an early tap opens
				// SettingPasswordActivity; only status 1 opens the update screen with the old
				// status bean.
				int passwordStatus = 0;
				if(resultData != null){
					passwordStatus = resultData.getPasswordStatus();
				}
				Intent intent = new Intent();
				if(1 == passwordStatus){
					//已开启的密码,修改密码
					intent.setClass(mActivity,UpdatePasswordActivity.class);
					intent.putExtra("CAN_OPEN_LOCK_ROOM",openRoom);
					//传递密码相关信息
					intent.putExtra("OLD_PASSWORD_KEY",resultData);
					intent.putExtra("AUTH_ID",authId);
					startActivity(intent);
				}else{
					//设置密码
					intent.setClass(mActivity,SettingPasswordActivity.class);
					intent.putExtra("CAN_OPEN_LOCK_ROOM",openRoom);
					intent.putExtra("AUTH_ID",authId);
					startActivity(intent);
				}
				break;
			case R.id.start_format_id_card:
				if(openRoom != null) {
					if(timer == null) {
						timer = new Timer();
					}
					showCustomDilog(format_id_card);
					mIdCardPresenter.addIdcard(String.valueOf(openRoom.getContractId()), String.valueOf(authId));
				}else{
					ToastUtil.showToastCenter(mActivity,no_check_in_information_is_added);
				}
				break;
		}
	}

	@Override
	public void updateNickNameSuccess(String data) {
		if(!isFinishing()) {
			dismissLoading();
			finish();
		}
	}

	@Override
	public void updateNickNameFailed(int code, String msg) {
		if(!isFinishing()) {
			dismissLoading();
			ToastUtil.showToastCenter(mActivity, msg);
		}
	}
	@Override
	public void getLockAccountManageSuccess(PasswordStatusBean data) {
		if(!isFinishing()){
			if(data != null){
				resultData = data;
				//身份证权限开启状态
				int cardStatus = data.getCardStatus();
				// A card status of 0 shows did_open in red plus the open_id_card_tips hint and the
				// tips arrow; any other value shows has_opened in shallow black and hides the tips
				// panel.
				if(cardStatus == 0){
					tv_id_card_status.setText(did_open);
					tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.red));
					iv_right_id_card_icon.setText(open_id_card_tips);
					iv_tips.setVisibility(View.VISIBLE);
				}else{
					tv_id_card_status.setText(has_opened);
					tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
					iv_right_id_card_icon.setText(open_door_by_card);
					iv_tips.setVisibility(View.GONE);
					ll_id_card_tips.setVisibility(View.GONE);
				}
				//app权限开启状态
				int appStatus = data.getAppStatus();
				// The app and password rows follow the same rule: 0 is shown in red, any other
				// value in shallow black.
				if(appStatus == 0){
					tv_app_status.setText(did_open);
					tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.red));
				}else{
					tv_app_status.setText(has_opened);
					tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
				}
				//密码权限开启状态
				int passwordStatus = data.getPasswordStatus();
				if(passwordStatus == 0){
					tv_password_status.setText(did_setting);
					tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.red));
				}else{
					tv_password_status.setText(has_setting);
					tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
				}

				//是否开启编辑昵称
				int edidNickName = data.getEdidNickName();
				// When nickname editing is 0, the toolbar save button is hidden and the field is
				// reset to the server nickname and locked, so save cannot be reached.
				if(edidNickName == 0 ){
					mToolbarView.setHiddenRightView();
					et_note.setText(data.getNickName());
					et_note.setEnabled(false);
				}else{
					et_note.setEnabled(true);
				}

				//是否开启编辑密码权限
				int editPassword = data.getEditPassword();
				// A password permission of 0 disables rl_password, so its branch in onClick is not
				// triggered.
				if(editPassword == 0){
					iv_password_right.setVisibility(View.GONE);
					rl_password.setEnabled(false);
				}else{
					iv_password_right.setVisibility(View.VISIBLE);
					rl_password.setEnabled(true);
				}
			}
		}
	}

	@Override
	public void getLockAccountManageFailed(int code, String msg) {
		ToastUtil.showToastCenter(mActivity, msg);
	}


	@Override
	public void addIdcardSuccess(IdCardBean data) {
		if(!isFinishing()){
			dismissLoading();
			// The countdown starts before the dialog is created; onTick checks dialog for null.
			time = new TimeCount(millisInFuture,countDownInterval);
			time.start();
			dialog = new FormatCardDialog(mActivity);
			dialog.showDialog();
			// Cancelling the dialog stops both the countdown and the poll timer and shows the
			// cancel message.
			dialog.setOnCancleListener(new FormatCardDialog.OnCancleListener() {
				@Override
				public void onCancleClickListener() {
					if(null != time){
						time.cancel();
						time = null;
					}
					stopTimer();
					ToastUtil.showToastCenter(mActivity,cancle_format_id_card);
				}
			});

			// Here data is the IdCardBean parameter, which hides the AccountManagerBean field of
			// the same name.
			if(data != null) {
				// Polls at once and then every DELAY_TIME_ONCE ms on the Timer's own background
				// thread, not the UI thread; each run passes data.getData() to the
				// OpenLockPresenter.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Lg.e("TAG", Thread.currentThread().getName());
						if (data != null && data.getData() != null)
							mOpenLockPresenter.openDoorSuccess(data.getData());
					}
				}, 0, DELAY_TIME_ONCE);
			}
		}
	}

	@Override
	public void addIdcardFailed(int code, String msg) {
		if(!isFinishing()){
			dismissLoading();
			ToastUtil.showToastCenter(mActivity,msg);
			if (null != dialog && dialog.isShowing())
				dialog.cancleDialog();
		}
	}


	@Override
	public void openDoorSuccess(String s) {
		if(!isFinishing()) {
			// Success clears all polling state (dialog, countdown, failure count and timer), then
			// reloads the status so the card row shows its new state.
			if(dialog != null && dialog.isShowing()) {
				dialog.cancleDialog();
			}
			if(null != time){
				time.cancel();
				time = null;
			}
			dismissLoading();
			requestTimes = 0;
			stopTimer();
			//重新请求接口，刷新状态
			mPasswordPresenter.getLockAccountManage(String.valueOf(authId),"");
			ToastUtil.showToastCenter(mActivity,open_door_lock_by_id_card);
		}
	}

	@Override
	public void openDoorFailed(int code, String msg) {
		if(!isFinishing()) {
			// Code 10002 stops the poll and the countdown at once through stopTimer and shows the
			// server message.
			if (10002 == code) {
				ToastUtil.showToastCenter(mActivity, msg);
				stopTimer();
				if(null != dialog && dialog.isShowing()){
					dialog.cancleDialog();
				}
			} else {
				// Any other code counts as one failed poll; with polls at 0, 2, 4 s and so on, the
				// 32nd failure comes about 62 s in and ends polling, showing open_failed for code
				// 40000 or the server message otherwise.
				requestTimes++;
				System.out.println(requestTimes +"次");
				if(requestTimes >= MAX_REQUEST){
					requestTimes = 0;
					dismissLoading();
					stopTimer();
					//达到最大请求次数，核实失败
					if(code == 40000){
						ToastUtil.showToastCenter(mActivity,open_failed);
					}else {
						ToastUtil.showToastCenter(mActivity, msg);
					}
					if (null != dialog && dialog.isShowing()){
						dialog.cancleDialog();
					}

					if(null != time){
						time.cancel();
						time = null;
					}
				}
			}
		}
	}



	/**
	 * Cancels and nulls both the poll Timer and the countdown; each field is checked for null
	 * first, so repeated calls do nothing extra.
	 */
	private void stopTimer() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(null != time){
			time.cancel();
			time = null;
		}
	}

	/**
	 * Counts down the format dialog's remaining time on the UI thread that started it; it does not
	 * touch the poll timer.
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}//millisInFuture总计时长 countDownInterval时间间隔
		@Override
		public void onFinish() { //计时完毕时触发
			// Only closes the dialog; polling goes on until success, code 10002 or MAX_REQUEST
			// failures.
			cancel();
			if (null != dialog && dialog.isShowing()) {
				dialog.cancleDialog();
			}
		}
		@Override
		public void onTick(long millisUntilFinished){//计时过程显示
			if(EditAccountActivity.this.isFinishing()){
				cancel();
			}else {
				if(null != dialog) {
					// Integer division truncates, so 12500 ms left shows "12s".
					dialog.setTimes(millisUntilFinished / 1000 + "s");
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer and countdown so neither keeps running after the activity is gone.
		stopTimer();
	}
}
