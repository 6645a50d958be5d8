/*
 * Shows and issues a door-opening password for one smart guard. The IDs come from the intent. When
 * a manage ID is present, the detail presenter fetches the stored password. The upload presenter
 * sends either a newly generated password or the password the local client holds whenever that
 * differs from the server's. Both presenters report back through the view callbacks, and
 * successful results go to updateUi. After each response arrives, isFinishing is checked before
 * any UI is touched.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.solrevik.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.solrevik.citizens.ui.view.SmartGuardPasswordDetailView;
import com.solrevik.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.fenlanor.mclient.client.ZghlMClient;

/**
 * 说明 ：【开门密码界面】
 */
public class BigSmartGuardLongPasswordActivity extends BaseActivity implements UploadSmartGuardPermissionsView, SmartGuardPasswordDetailView {

	/**
	 * Appended to the client's end date, which makes the last minute of that date inclusive; with
	 * an end date ending in 23, it becomes 23:59.
	 */
	private String SUFFIX_TIME = ":59";
	private UploadSmartGuardPermissionsPresenter uPresenter;
	private SmartGuardPasswordDetailPresenter mPresenter;
	private int smartGuardManageId;
	private int rkeId;
	@BindString(R.string.valid_until) String valid_until;
	@BindString(R.string.open_door_by_password) String open_door_by_password;
	@BindString(R.string.generated)
	String generated;
	@BindString(R.string.generated_success)
	String generated_success;
	@BindString(R.string.generated_failed)
	String generated_failed;

	@BindView(R.id.ll_generate_password) LinearLayout ll_generate_password;
	@BindView(R.id.tv_generate_password) TextView tv_generate_password;
	@BindView(R.id.ll_password)
	LinearLayout ll_password;
	@BindView(R.id.tv_password)
	TextView tv_password;
	@BindView(R.id.tv_effective_time)
	TextView tv_effective_time;


	@Override
	protected int getContentViewId() {
		return R.layout.activity_big_smart_gurad_long_password;
	}

	@Override
	protected void initView() {
		mToolbarView.setTitleText(open_door_by_password);
		mToolbarView.setHiddenRightView();
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave both IDs at 0.
			rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
			smartGuardManageId = intent.getIntExtra("SMART_GUARD_MANAGE_ID", 0);
		}

		uPresenter = new UploadSmartGuardPermissionsPresenter(this);
		mPresenter = new SmartGuardPasswordDetailPresenter(this);
	}

	@Override
	protected void loadData() {
		// A manage ID of 0 skips the fetch, and the screen keeps its layout defaults with the
		// generate row showing.
		if (smartGuardManageId != 0) {
			showCustomDilog("");
			mPresenter.getSmartGuardPasswordDetail(smartGuardManageId, 0);
		}
	}

	@OnClick({R.id.tv_generate_password})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_generate_password:
				generatePassword();
				break;
			default:
				break;
		}
	}

	private void generatePassword() {
		showAnimationDilog(generated);
		String pwd = ZghlMClient.getInstance().getDoorPassword();
		// The current time goes into the same argument slot that updateUi fills with startTime.
		String endTime = DateUtil.getCurrDateTime();
		String endData = ZghlMClient.getInstance().getDoorPasswordEndDate() + SUFFIX_TIME;
		uPresenter.uploadPermissions(rkeId, 0, pwd, endTime, endData,"");
	}

	@Override
	public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean data) {
		if (isFinishing()) {
			return;
		}
		// The loading dialog is dismissed only when data arrived; a null result leaves it showing.
		if (data != null) {
			dismissLoading();
			updateUi(data);
		}
	}

	private void updateUi(SmartGuardPasswordDetailBean data) {
		String mPwd = ZghlMClient.getInstance().getDoorPassword();
		String passwrod = data.getPwd();
		// The local password wins whenever it is non-empty. On a mismatch it is re-uploaded and
		// the method returns, so the UI is drawn later from the upload result.
		if (!TextUtils.isEmpty(mPwd) && !mPwd.equals(passwrod)) {
			// 本地密码和服务器密码不匹配，生成本地保存的密码，并上传服务器
			String startTime = DateUtil.getCurrDateTime();
			String endData = ZghlMClient.getInstance().getDoorPasswordEndDate() + SUFFIX_TIME;
			uPresenter.uploadPermissions(rkeId, 0, mPwd, startTime, endData,"");
			return;
		}

		StringBuffer buffer = new StringBuffer();
		// The password is split at length/2: "12345678" becomes "1234 5678", and "1234567" becomes
		// "123 4567". An empty password appends nothing, and a null one appends the text "null",
		// which is how StringBuffer handles it.
		if (!TextUtils.isEmpty(passwrod)) {
			buffer.append(passwrod.substring(0, passwrod.length() / 2)).append(" ").append(passwrod.substring(passwrod.length() / 2, passwrod.length()));
		}else{
			buffer.append(passwrod);
		}
		tv_password.setText(buffer.toString());
		tv_password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tv_effective_time.setText(valid_until + data.getEndTime());
		// Once a password is shown, the generate row is hidden and the password area switches to
		// the bold, larger, filled style.
		ll_generate_password.setVisibility(View.GONE);
		tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
		int pixelSize = mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30);
		tv_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
		tv_effective_time.setVisibility(View.VISIBLE);
		ll_password.setBackgroundResource(R.drawable.shape_password_bg);
	}

	@Override
	public void getSmartGuardPasswordDetailFailed(int code, String msg) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		// The server message is shown as-is in a centred toast.
		ToastUtil.showToastCenter(mActivity, msg);
	}

	@Override
	public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean data) {
		if (isFinishing()) {
			return;
		}
		if (data != null) {
			// The uploaded result is drawn via updateUi; if the local password still differs from
			// the one returned, updateUi uploads again.
			updateUi(data);
			showImageType(2,generated_success);
		}
	}

	@Override
	public void uploadPermissionsFailed(int code, String msg) {
		if (isFinishing()) {
			return;
		}
		showImageType(3,generated_failed);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The animation dialog is closed on destroy so it does not outlive the window.
		dismissAnimationDialog();
	}



}
