/*
 * Lets the user create a temporary door password for a building's guard device, or view the one
 * already set. initView reads the extras and builds three presenters, and when isAddPassword is
 * false loadData asks the detail presenter for the existing password. A generate click validates
 * the name, shows the loading dialog, fetches the room uid first if none was passed in, and then
 * asks the ZghlMClient SDK for a temporary password. The result is uploaded through the upload
 * presenter, and a successful upload or detail result is drawn by updateUi. Every callback does
 * nothing once the activity is finishing.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.model.lock.SmartGuardRoomUidBean;
import com.solrevik.citizens.model.lock.TempKey;
import com.solrevik.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.solrevik.citizens.presenter.SmartGuardRoomUidPresenter;
import com.solrevik.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.solrevik.citizens.ui.view.SmartGuardPasswordDetailView;
import com.solrevik.citizens.ui.view.SmartGuardRoomUidView;
import com.solrevik.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.utils.NetDataFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BigSmartGuardTempPasswordActivity extends BaseActivity implements UploadSmartGuardPermissionsView, SmartGuardPasswordDetailView, SmartGuardRoomUidView {
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.ll_generate_guard_password)
    LinearLayout ll_generate_guard_password;
    @BindView(R.id.tv_generate_guard_password)
    TextView tv_generate_guard_password;
    @BindView(R.id.ll_password_status)
    LinearLayout ll_password_status;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    private UploadSmartGuardPermissionsPresenter uPresenter;
    private SmartGuardPasswordDetailPresenter mPresenter;
    private SmartGuardRoomUidPresenter rUPresenter;
    /**
     * Record id sent both to the detail query and to the upload; it is 0 when the extra is
     * missing.
     */
    private int rkeId;
    private String zgRoomId;
    /**
     * When true, loadData fetches nothing and the screen starts empty, ready to generate.
     */
    private boolean isAddPassword;
    private String validityTime = "";
    /**
     * An empty or null uid makes the click handler look the uid up before calling the SDK;
     * getUserRoomUidSuccess fills it in later.
     */
    private String uid = "";
    private int buildId;
    /**
     * Holds the last TempKey parsed from an SDK success response.
     */
    private TempKey data;
    private String buillName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_big_smart_guard_temp_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(temp_authorization);
        Intent intent = getIntent();
        if (null != intent) {
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
            zgRoomId = intent.getStringExtra("SMART_GUARD_ZGHL_ID");
            isAddPassword = intent.getBooleanExtra("IS_SET_SMART_GUARD_PWD", false);
            uid = intent.getStringExtra("UID");
            buildId = intent.getIntExtra("BUILD_ID", 0);
            buillName = intent.getStringExtra("BUILL_NAME");
            // The building name from the extras fills the placeholder in the attention text's
            // format string.
            tv_attention.setText(String.format(visitor_password_can_opened, buillName));
        }
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);
        mPresenter = new SmartGuardPasswordDetailPresenter(this);
        rUPresenter = new SmartGuardRoomUidPresenter(this);
    }

    @Override
    protected void loadData() {
        if (!isAddPassword) {
            // The second argument 101 is the same value that uploadPermissions receives after
            // generation.
            mPresenter.getSmartGuardPasswordDetail(rkeId, 101);
        }
    }

    @OnClick({R.id.tv_generate_guard_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_generate_guard_password:
                // Validation runs before the dialog, so a rejected name only shows a toast and no
                // loading dialog appears.
                if (checkWords()) {
                    showAnimationDilog(generated);
                    // Both branches end in generatePassword: directly, or after
                    // getUserRoomUidSuccess stores the looked-up uid.
                    if (TextUtils.isEmpty(uid)) {
                        rUPresenter.getUserRoomUid(buildId);
                    } else {
                        generatePassword();
                    }
                }
                break;
        }
    }

    /**
     * Returns false and shows a toast when the name is empty, longer than 15 characters, or
     * rejected by StringUtil.isText; a 16-character name gets the user_rules toast.
     */
    private boolean checkWords() {
        boolean isEffective = true;
        String note = et_user_name.getText().toString();
        if (TextUtils.isEmpty(note)) {
            isEffective = false;
            ToastUtil.showToastCenter(mActivity, user_did_not_fill_in);
        } else {
            if (note.length() > 15 || !StringUtil.isText(note)) {
                isEffective = false;
                ToastUtil.showToastCenter(mActivity, user_rules);
            }
        }
        return isEffective;
    }

    /**
     * 获取数据
     **/
    private void generatePassword() {
        getTempKey();
    }

    /**
     * 生成临时密码
     */
    private void getTempKey() {
        // The SDK callback may arrive after the activity is gone; like the presenter callbacks,
        // this listener then does nothing.
        ZghlMClient.getInstance().getTempPassword(uid, new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                // Parses the SDK message into a TempKey; a null result is handled exactly like an
                // SDK error.
                data = NetDataFormat.getDataByT(TempKey.class, msg);
                if (null != data) {
                    // The expiry is multiplied into milliseconds for Date, and the 1000L literal
                    // forces long arithmetic, because a seconds timestamp times 1000 is beyond the
                    // int range.
                    validityTime = millis2String(data.getPwd_expired() * 1000L);
                    String note = et_user_name.getText().toString();
                    // The start time is the device's current time, so the password's validity runs
                    // from now until the SDK expiry.
                    String effinateTime = DateUtil.getCurrDateTime();
                    // Sends the password value, start, expiry and typed note; the outcome comes
                    // back through uploadPermissionsSuccess or uploadPermissionsFailed.
                    uPresenter.uploadPermissions(rkeId, 101, data.getPwd_value(), effinateTime, validityTime, note);
                } else {
                    showImageType(3, generated_failed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!isFinishing()) {
                    showImageType(3, generated_failed);
                }
            }
        });
    }

    /**
     * Formats with the default locale and time zone; for example, 0 millis in a UTC zone gives
     * "1970-01-01 00:00:00". A new formatter per call avoids sharing SimpleDateFormat, which is
     * not thread-safe.
     */
    private String millis2String(long millis) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(millis));
    }

    /**
     * 生成临时密码
     */
    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean data) {
        if (!isFinishing()) {
            if (null != data) {
                // Across this screen, image type 2 goes with the success text and 3 with the
                // failure text.
                showImageType(2, generated_success);
                updateUi(data);
            }
        }
    }

    @Override
    public void uploadPermissionsFailed(int code, String msg) {
        if (!isFinishing()) {
            showImageType(3, generated_failed);
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    /**
     * 获取密码详情
     */
    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean data) {
        if (!isFinishing()) {
            if (null != data) {
                updateUi(data);
            }
        }
    }

    /**
     * Shows a saved or freshly uploaded password, locks the name field and hides the generate
     * button, so no second password can be requested from this screen. Status 1 gets the effective
     * style and 2 the failed style; any other status leaves the status badge untouched.
     */
    private void updateUi(SmartGuardPasswordDetailBean data) {
        et_user_name.setText(data.getNickName());
        et_user_name.setEnabled(false);
        et_user_name.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        tv_password.setText(data.getPwd());
        int status = data.getStatus();
        switch (status) {
            case 1:
                tv_password_status.setVisibility(View.VISIBLE);
                tv_password_status.setText(effect);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                tv_password_status.setBackgroundResource(R.drawable.shape_password_effect_status_bg);
                ll_password_status.setBackgroundResource(R.drawable.shape_password_bg);
                break;
            case 2:
                tv_password_status.setVisibility(View.VISIBLE);
                tv_password_status.setText(failure_effect);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                tv_password_status.setBackgroundResource(R.drawable.shape_password_failed_effect_status_bg);
                ll_password_status.setBackgroundResource(R.drawable.shape_generate_password_bg);
                break;
        }
        tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        tv_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30));
        tv_password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_effective_time.setText(valid_until + data.getEndTime());
        ll_generate_guard_password.setVisibility(View.GONE);
    }

    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String msg) {
        if (!isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
            // A failed lookup also hides the generate button, so generation is not offered after
            // the detail request fails.
            ll_generate_guard_password.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserRoomUidSuccess(SmartGuardRoomUidBean data) {
        if (!isFinishing()) {
            if (null != data) {
                // Storing the uid lets later clicks skip the lookup and call the SDK directly.
                uid = data.getUid();
                generatePassword();
            }
        }
    }

    @Override
    public void getUserRoomUidFailed(int code, String msg) {
        if (!isFinishing()) {
            showImageType(3, generated_failed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any loading dialog still showing, because callbacks that arrive while the
        // activity is finishing skip the result image.
        dismissAnimationDialog();
    }

    /**
     * These strings are filled by the binding constructor before initView uses them.
     */
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.valid_until)
    String valid_until;
    @BindString(R.string.user_did_not_fill_in)
    String user_did_not_fill_in;
    @BindString(R.string.user_rules)
    String user_rules;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.temp_authorization)
    String temp_authorization;
    @BindString(R.string.visitor_password_can_opened)
    String visitor_password_can_opened;
}
