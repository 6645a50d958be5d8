/*
 * Shows or adds a co-resident for a contract, with the mode taken from the launching intent. In
 * view mode the save row is hidden, the phone field is locked, and loadData shows a loading dialog
 * and asks LongAuthPresenter for details, which come back through getLivePeopleDetailSuccess or
 * getLivePeopleDetailFailed. In add mode, tapping save checks the phone number, shows a saving
 * dialog and calls addLongAuth, whose callbacks dismiss the dialog and show a toast, with success
 * also closing the screen. loadData relies on the mode flag and presenter that initView sets, so
 * initView has to run first.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.people.LivePeopleDetailBean;
import com.solrevik.citizens.presenter.LongAuthPresenter;
import com.solrevik.citizens.ui.view.LongAuthView;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.ToastUtil;

/**
 * 同住人详情
 */
public class LivePeopleDetailActivity extends BaseActivity implements LongAuthView {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.tv_save)
    TextView tv_save;


    @BindString(R.string.live_people)
    String live_people;
    @BindString(R.string.please_input_user_phone)
    String please_input_user_phone;
    @BindString(R.string.phone_number_is_error)
    String phone_number_is_error;
    @BindString(R.string.add_success)
    String add_success;
    @BindString(R.string.please_auth)
    String please_auth;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.on_save)
    String on_save;

    private LongAuthPresenter mPresenter;

    /**
     * Stays 0 when the extra is missing and is sent to the presenter as a decimal string, for
     * example "0".
     */
    private int contractId;
    /**
     * Defaults to false, so a missing intent or extra opens the screen in view mode.
     */
    private boolean isAddLivePeople;
    private int signUser;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_live_people;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(live_people);
        mToolbarView.setHiddenRightView();

        // The presenter gets this activity as its LongAuthView, so its results come back through
        // the callback methods below.
        mPresenter = new LongAuthPresenter(this);
        //判断是添加还是查看同住人
        Intent intent = getIntent();
        if (intent != null) {
            contractId = intent.getIntExtra("CONTRACT_ID", 0);
            isAddLivePeople = intent.getBooleanExtra("IS_ADD_LIVE_PEOPLE", false);
            signUser = intent.getIntExtra("SIGN_USER", 0);
        }

        // In view mode the save control is hidden and editing is off, so no add request can be
        // sent from here.
        if (!isAddLivePeople) {
            ll_save.setVisibility(View.GONE);
            et_phone_number.setEnabled(false);
        }

    }

    @Override
    protected void loadData() {
        if (!isAddLivePeople) {
            showCustomDilog(loading);
            mPresenter.getCoResidentDetails(String.valueOf(contractId));
        }
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // checkWords shows its own toast when it fails, so the saving dialog only appears
                // for input that passed.
                if (checkWords()) {
                    showCustomDilog(on_save);
                    // The dialog shown just before this call is dismissed by addLongAuthSuccess or
                    // addLongAuthFailed.
                    mPresenter.addLongAuth(String.valueOf(contractId), et_phone_number.getText().toString(), et_phone_number.getText().toString());
                }
                break;
        }
    }

    private boolean checkWords() {
        // Trimming makes an all-space entry count as empty, so it gets the "please input" toast
        // rather than the format error.
        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastCenter(mActivity, please_input_user_phone);
            return false;
        }

        // What counts as a valid number is decided entirely by RegexUtils.checkMobile.
        boolean isMobile = RegexUtils.checkMobile(phone);
        if (!isMobile) {
            ToastUtil.showToastCenter(mActivity, phone_number_is_error);
            return false;
        }

        return true;
    }

    @Override
    public void addLongAuthSuccess(String msg) {
        // Skips all UI work once the activity is finishing; on success it shows the toast and then
        // closes the screen.
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, add_success);
            finish();
        }
    }

    @Override
    public void addLongAuthFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            // The presenter's message is shown unchanged.
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void getLivePeopleDetailSuccess(LivePeopleDetailBean data) {
        // The dialog is dismissed and the fields are filled only when data is non-null and the
        // screen is still open.
        if (!isFinishing() && data != null) {
            dismissLoading();
            int authFlag = data.getAuthFlag();
            //0:未授权
            if (authFlag == 0) {
                tv_account.setText(please_auth);
                tv_account.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                tv_account.setText(data.getRealName());
                tv_account.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            }
            // The phone number is filled in whatever the auth state, so the locked field always
            // shows the loaded number.
            et_phone_number.setText(data.getPhone());
            et_phone_number.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        }
    }

    @Override
    public void getLivePeopleDetailFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }
}
