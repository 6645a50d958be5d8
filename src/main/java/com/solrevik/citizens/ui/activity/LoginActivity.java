/*
 * Drives the SMS-code sign-in screen. It checks the phone number and code the user types, asks
 * LoginPresenter for a code or a login, and handles the presenter's answers through the four
 * LoginView callbacks. Each request first goes out with the JAVA selector. If the reply carries a
 * code from 1000 to 1010, the same request is sent once more with the PHP selector, and the two
 * request flags track that single retry. After a code is sent, a 60-second TimeCount locks the
 * get-code label, and text watchers on both fields restyle the login button and the clear icon as
 * the user types.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.login.LoginBean;
import com.solrevik.citizens.presenter.LoginPresenter;
import com.solrevik.citizens.ui.dialog.ErrorCodeDialog;
import com.solrevik.citizens.ui.view.LoginView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.SpannableStringUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;

public class LoginActivity extends BaseActivity implements LoginView {

	/**
	 * Failure code for which the reply message is shown in an ErrorCodeDialog instead of a toast,
	 * in both the login and the get-code failure handlers.
	 */
	private static final int ERROR_SMS_CODE = 500;
	//登录接口
	private static int JAVA = 0;
	/**
	 * Selector used only for the single retry after a 1000–1010 failure; JAVA (0) is sent on every
	 * first attempt.
	 */
	private static int PHP = 1;
	/**
	 * Set when a get-code request starts and cleared by the retry in getPhoneCodeFailed, so a
	 * second 1000–1010 failure only shows a toast.
	 */
	private boolean isReuqestCode;
	/**
	 * Same one-retry rule for login requests: set in doLogin and cleared in doLoginFailed.
	 */
	private boolean isReuqestLogin;
	/**
	 * The views and strings below are assigned by LoginActivity_ViewBinding, which sets the views
	 * back to null on unbind.
	 */
	@BindView(R.id.iv_logo)
	ImageView iv_logo;
	@BindView(R.id.et_phone_number)
	EditText phoneNumber;
	@BindView(R.id.et_phone_code)
	EditText phoneCode;
	@BindView(R.id.tv_get_phone_code)
	TextView getPhoneCode;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.btn_login)
	TextView btnLogin;
	@BindView(R.id.tv_user_agreement)
	TextView tv_user_agreement;

	@BindString(R.string.please_input_phone_number_and_phone_code)
	String promptInformation;

	@BindString(R.string.please_input_phone_number)
	String phoneNumberInfo;

	@BindString(R.string.please_check_correct_phone_number)
	String please_check_correct_phone_number;

	@BindString(R.string.please_input_phone_code_words)
	String please_input_phone_code_words;

	@BindString(R.string.please_input_phone_number_and_code)
	String please_input_phone_number_and_code;

	@BindString(R.string.after_get)
	String after_get;
	@BindString(R.string.get_phone_code)
	String getPhoneCodeMsg;
	@BindString(R.string.user_agreement_by_login)
	String title;

	/**
	 * Created in loadData. getPhoneCodeSuccess calls start on it without a null check, so loadData
	 * must have run before a code reply arrives.
	 */
	private TimeCount time;
	private LoginPresenter mLoginPresenter;
	/**
	 * 60 000 ms in total with 1 000 ms ticks, so the label updates about once a second for a
	 * minute.
	 */
	private long millisInFuture = 60000;
	private long countDownInterval = 1000;
	@Override
	protected int getContentViewId() {
		return R.layout.activity_login;
	}
	@Override
	protected void initView() {
		// The presenter is given this activity, which implements LoginView with the success and
		// failure callbacks further down.
		mLoginPresenter = new LoginPresenter(this);
		DeviceUtils.showSoftInputFromWindow(mActivity, phoneNumber);
		// Opens the config picker only when MyApplication.DEBUG is set. Returning true consumes
		// the long press in both cases.
		iv_logo.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (MyApplication.DEBUG){
					Intent intent=new Intent(mActivity, SelectConfigActivity.class);
					startActivity(intent);
				}
				return true;
			}
		});
	}

	@Override
	protected void loadData() {
		time = new TimeCount(millisInFuture, countDownInterval);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Another screen can bring this one back with a PHONE_NUMBER extra. A non-empty value
		// replaces the phone field and moves the cursor to its end: an 11-character number puts
		// the cursor at 11.
		if (intent != null) {
			String number = intent.getStringExtra("PHONE_NUMBER");
			if (!TextUtils.isEmpty(number)) {
				phoneNumber.setText(number);
				phoneNumber.setSelection(number.length());
			}
		}
	}

	@OnClick({R.id.btn_login, R.id.tv_failed_login, R.id.iv_close, R.id.tv_user_agreement, R.id.tv_get_phone_code, R.id.tv_password_for_login})
	public void onViewClicked(View view) {
		// One Intent is built for every click; only the branches that open another screen give it
		// a target class.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.btn_login:  //登录
				doLogin();
				break;

			case R.id.tv_failed_login:   //登录失败
				intent.setClass(mActivity, LoginFailedActivity.class);
				startActivity(intent);
				break;

			case R.id.iv_close:  //关闭输入框
				clearInputWords();
				break;
			case R.id.tv_user_agreement:  //用户协议
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("WEB_URL", ApiConfig.USER_AGREEMENT);
				intent.putExtra("APP_TITLE", title);
				startActivity(intent);
				break;

			case R.id.tv_get_phone_code:  //获取验证码
				getCode();
				break;

			case R.id.tv_password_for_login:  //密码登录
				intent.setClass(mActivity, LoginPasswordActivity.class);
				intent.putExtra("PHONE_NUMBER", phoneNumber.getText().toString());
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	/**
	 * Sends a request only after checkPhoneNumber passes. The flag is raised first so that a
	 * 1000–1010 failure may retry once with PHP. The loading dialog stays up until a callback
	 * calls dismissLoading.
	 */
	private void getCode() {
		if (checkPhoneNumber()) {
			String phone = phoneNumber.getText().toString().trim();
			isReuqestCode = true;
			mLoginPresenter.getPhoneCode(JAVA, phone);
			showCustomDilog(getPhoneCodeMsg);
		}
	}

	/**
	 * Returns true only for a non-empty trimmed number that RegexUtils.checkMobile accepts. Each
	 * rejection shows its own toast, so callers simply stop on false.
	 */
	private boolean checkPhoneNumber() {
		boolean enable = false;
		String str_phone = phoneNumber.getText().toString().trim();
		if (TextUtils.isEmpty(str_phone)) {
			ToastUtil.showToastCenter(mActivity, phoneNumberInfo);
		} else {
			boolean result = RegexUtils.checkMobile(str_phone);
			if (!result) {
				ToastUtil.showToastCenter(mActivity, please_check_correct_phone_number);
			} else {
				enable = true;
			}
		}
		return enable;
	}

	/**
	 * 手机号监听
	 */
	@OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {
	}

	@OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChangedNumber(CharSequence s, int start, int before, int count) {
	}

	@OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChangedNumber(Editable s) {

		// Clearing the number stops any countdown by calling onFinish directly, which restores the
		// label and makes it clickable again. The null check covers text changes that happen
		// before loadData creates the timer.
		if (TextUtils.isEmpty(s)) {
			if (time != null) {
				time.onFinish();
			}
			getPhoneCode.setTextColor(getResources().getColor(R.color.color_get_code));
			getPhoneCode.setText(getResources().getString(R.string.get_code));
			ivClose.setVisibility(View.GONE);
		} else {
			ivClose.setVisibility(View.VISIBLE);
		}
		changeLoginButtonStatus();
	}

	/**
	 * 验证码监听
	 */
	@OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChangedCode(CharSequence s, int start, int count, int after) {
	}

	@OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChangedCode(CharSequence s, int start, int before, int count) {
	}

	@OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChangedCode(Editable s) {
		changeLoginButtonStatus();
	}

	/**
	 * Only restyles the button: the default look while either trimmed field is empty, the enabled
	 * look otherwise. It never disables the button, so doLogin repeats the checks itself.
	 */
	private void changeLoginButtonStatus() {
		String str_code = phoneCode.getText().toString().trim();
		String str_phone = phoneNumber.getText().toString().trim();
		if (TextUtils.isEmpty(str_code) || TextUtils.isEmpty(str_phone)) {
			btnLogin.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
			btnLogin.setBackgroundResource(R.drawable.shape_login_default_bg);
		} else {
			btnLogin.setTextColor(getResources().getColor(R.color.light_black));
			btnLogin.setBackgroundResource(R.drawable.shape_login_enable_bg);
		}
	}

	/**
	 * 计时器
	 */
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Resets the label to the get-code text, makes it clickable and cancels the timer.
		 * afterTextChangedNumber also calls this directly to abort a running countdown.
		 */
		@Override
		public void onFinish() {

			if (LoginActivity.this == null || getPhoneCode == null) {
				cancel();
			} else {
				getPhoneCode.setText(getResources().getString(R.string.get_code));
				if (!getPhoneCode.isClickable()) {
					getPhoneCode.setClickable(true);
				}
				getPhoneCode.setTextColor(getResources().getColor(R.color.color_get_code));
				cancel();
			}
		}

		/**
		 * Locks the label and shows the whole seconds left. With 59 400 ms remaining, integer
		 * division gives 59, so the text is "59S" followed by after_get.
		 */
		@Override
		public void onTick(long millisUntilFinished) {

			if (LoginActivity.this == null || getPhoneCode == null) {
				cancel();
			} else {
				if (getPhoneCode.isClickable()) {
					getPhoneCode.setClickable(false);
				}
				getPhoneCode.setTextColor(getResources().getColor(R.color.color_no_data));
				getPhoneCode.setText(millisUntilFinished / 1000 + "S" + after_get);
			}
		}
	}

	/**
	 * Emptying both fields fires the text watchers, so afterTextChangedNumber also stops the
	 * countdown and changeLoginButtonStatus resets the button look.
	 */
	private void clearInputWords() {

		phoneNumber.setText("");
		phoneCode.setText("");
		ivClose.setVisibility(View.GONE);
	}

	private void checkInputWords() {
		String number = phoneNumber.getText().toString().trim();
		String password = phoneCode.getText().toString().trim();
		if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
			ToastUtil.showToastCenter(this, promptInformation);
			return;
		}
	}

	/**
	 * Checks, in order, for an empty phone, a bad phone format and an empty code, stopping with a
	 * toast at the first failure. Only then does it raise the retry flag, send the JAVA login and
	 * disable the button until a callback enables it again.
	 */
	private void doLogin() {
		String str_phone = phoneNumber.getText().toString().trim();
		if (TextUtils.isEmpty(str_phone)) {
			ToastUtil.showToastCenter(this, please_input_phone_number_and_code);
			return;
		}else{
			boolean result = RegexUtils.checkMobile(str_phone);
			if (!result) {
				ToastUtil.showToastCenter(this, please_check_correct_phone_number);
				return;
			}
		}
		String str_code = phoneCode.getText().toString().trim();
		if (TextUtils.isEmpty(str_code)) {
			ToastUtil.showToastCenter(this, please_input_phone_number_and_code);
			return;
		}

		showCustomDilog(getResources().getString(R.string.logining));
		isReuqestLogin = true;
		mLoginPresenter.doLogin(JAVA, str_phone, str_code);
		btnLogin.setEnabled(false);
	}

	/**
	 * 登录成功
	 *
	 * @param loginBean
	 */
	@Override
	public void doLoginSuccess(final LoginBean loginBean) {
		if (isFinishing() || loginBean == null) {
			return;
		}
		dismissLoading();
		btnLogin.setEnabled(true);
		// Records the sign-in with the analytics agent and logs into ZghlMClient with the same
		// phone. That call's results are only logged and do not change navigation.
		MobclickAgent.onProfileSignIn(loginBean.getPhone());
		//登录 ZghlMClient sdk
		ZghlMClient.getInstance().login(loginBean.getPhone(), new ZghlStateListener() {
			@Override
			public void onSuccess(int code, String msg) {
				Lg.e("code=" + code + "msg=" + msg);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				Lg.e("errorCode=" + errorCode + "errorMsg=" + errorMsg);
			}
		});
		// Everything stored in preferences is wiped before the new user info is written, so values
		// from an earlier session do not survive.
		SPreferenceUtil.getInstance().clear();
		SPreferenceUtil.saveUserInfo(loginBean);
		int pwd = loginBean.getPwd();
		// A pwd of 1 stores IS_LOGIN, opens the main screen and calls
		// AppManager.finishAllActivity. Any other value sends the user, with the phone number, to
		// set a password, and IS_LOGIN stays unset.
		if (1 == pwd) {
			SPreferenceUtil.setValue("IS_LOGIN", true);
			startActivity(new Intent(mActivity, MainActivity.class));
			AppManager.getAppManager().finishAllActivity();
		} else {
			Intent intent = new Intent(mActivity, SetLoginPasswordActivity.class);
			intent.putExtra("PHONE_NUMBER", phoneNumber.getText().toString());
			startActivity(intent);
		}
	}

	@Override
	public void doLoginFailed(int code, String msg) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		// For codes 1000 to 1010, the first failure sends the same phone and code again with PHP
		// and clears the flag. Example: JAVA fails with 1003, so the PHP retry runs; if that also
		// fails with 1003, the flag is false and the message is shown as a toast. The loading
		// dialog is already dismissed and the button is enabled while the retry runs.
		if (code == 1000 || code == 1001 || code == 1002 || code == 1003 || code == 1004 || code == 1005 || code == 1006 || code == 1007 || code == 1008 || code == 1009 || code == 1010) {
			if (isReuqestLogin) {
				String mobile = phoneNumber.getText().toString().trim();
				String pCode = phoneCode.getText().toString().trim();
				mLoginPresenter.doLogin(PHP, mobile, pCode);
				isReuqestLogin = false;
			} else {
				ToastUtil.showToastCenter(mActivity, msg);
			}
			btnLogin.setEnabled(true);
		} else if (code == ERROR_SMS_CODE) {
			// The dialog is shown first, then SpannableStringUtil styles msg for the dialog's own
			// text view.
			ErrorCodeDialog dialog = new ErrorCodeDialog(mActivity);
			dialog.showDialog();
			SpannableString text = SpannableStringUtil.getSpannable(mActivity, dialog.getContextTextView(), msg);
			dialog.setContent(text);
			btnLogin.setEnabled(true);
		} else {
			btnLogin.setEnabled(true);
			ToastUtil.showToastCenter(mActivity, msg);
		}
	}

	@Override
	public void getPhoneCodeSuccess(String code) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		// The 60-second lock on the label starts only once the code request has succeeded.
		time.start();
	}

	@Override
	public void getPhoneCodeFailed(int code, String msg) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		// Same one-time PHP retry as doLoginFailed, but with no button to enable again.
		if (code == 1000 || code == 1001 || code == 1002 || code == 1003 || code == 1004 || code == 1005 || code == 1006 || code == 1007 || code == 1008 || code == 1009 || code == 1010) {
			if (isReuqestCode) {
				String mobile = phoneNumber.getText().toString().trim();
				mLoginPresenter.getPhoneCode(PHP, mobile);
				isReuqestCode = false;
			} else {
				ToastUtil.showToastCenter(mActivity, msg);
			}
		} else if (code == ERROR_SMS_CODE) {
			ErrorCodeDialog dialog = new ErrorCodeDialog(mActivity);
			dialog.showDialog();
			SpannableString text = SpannableStringUtil.getSpannable(mActivity, dialog.getContextTextView(), msg);
			dialog.setContent(text);
		} else {
			ToastUtil.showToastCenter(mActivity, msg);
		}
	}

	/**
	 * 重写回退，回退退出app
	 *
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = false;
		// Back exits the whole app through AppManager instead of returning to an earlier screen,
		// and the key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getAppManager().AppExit(this);
			isExit = true;
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from touching the get-code label once the screen is
		// destroyed.
		if (time != null) {
			time.cancel();
		}
	}
}
