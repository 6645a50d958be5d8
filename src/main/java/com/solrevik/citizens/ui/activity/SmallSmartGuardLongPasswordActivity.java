/*
 * Shows the long-lived password of one smart guard and lets the user request a new one. initView
 * reads two ids from the launching intent and builds two presenters. loadData uses the detail
 * presenter to fetch an existing password, but only when a nonzero manage id was passed. A tap on
 * the generate view opens an animation dialog and asks the other presenter to generate a password
 * for the guard id. The detail callbacks then either restyle the display view to show the password
 * or report failure in that dialog.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.presenter.SmallSmartGuardLongPwdPreseneter;
import com.solrevik.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.solrevik.citizens.ui.view.SmartGuardPasswordDetailView;
import com.solrevik.citizens.utils.ToastUtil;

public class SmallSmartGuardLongPasswordActivity extends BaseActivity implements SmartGuardPasswordDetailView {
    /**
     * Guard id sent with each generate request; it stays 0 when the intent lacks the extra or is
     * null.
     */
    private int rkeId;
    private SmallSmartGuardLongPwdPreseneter mPresenter;
    private SmartGuardPasswordDetailPresenter mSPresenter;
    /**
     * Manage id of an existing password; 0 means there is nothing to load on entry.
     */
    private int PwdManageId;
    @BindView(R.id.tv_click_generate)
    TextView tv_click_generate;
    @BindView(R.id.tv_generate_password)
    TextView tv_generate_password;
    @BindString(R.string.password_set)
    String password_set;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.update_password)
    String update_password;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_smart_guard_long_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(password_set);
        mPresenter = new SmallSmartGuardLongPwdPreseneter(this);
        mSPresenter = new SmartGuardPasswordDetailPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);//智能居住证ID
            PwdManageId = intent.getIntExtra("SMART_GUARD_MANAGE_ID", 0);//指定密码详情
        }
    }

    /**
     * Without a manage id no request is made, and the screen keeps its layout defaults until
     * generate is tapped. This screen passes 0 as the second argument, while the temporary screen
     * passes 101.
     */
    @Override
    protected void loadData() {
        if (PwdManageId!= 0) {//获取指定密码详情
            mSPresenter.getSmartGuardPasswordDetail(PwdManageId, 0);
        }
    }

    @OnClick({R.id.tv_generate_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_generate_password://生成密码
                generatePassword();
                break;
        }
    }

    /**
     * The dialog opens before the request, so it stays up until a callback replaces it through
     * showImageType or dismisses it.
     */
    private void generatePassword() {
        showAnimationDilog(generated);
        mPresenter.setSmallSmartGuardLongPwd(rkeId);//生成密码
    }

    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean data) {
        // Skips all view work once the activity is closing, because a response can arrive after
        // the user leaves.
        if (isFinishing()) {
            return;
        }
        // A null bean or an empty password changes nothing, so the dialog is left in whatever
        // state it had.
        if (data != null&& !TextUtils.isEmpty(data.getPwd())) {
            tv_click_generate.setText(data.getPwd());
            tv_click_generate.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to keep it from being scaled a second time as sp.
            int pixelSize = mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30);
            tv_click_generate.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
            tv_click_generate.setBackgroundResource(R.drawable.shape_password_bg);
            tv_click_generate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
            // The button is relabelled with update_password, but a tap still runs generatePassword
            // as before.
            tv_generate_password.setText(update_password);
            // Passes 2 with the success text; the failure path passes 3 with the failure text.
            showImageType(2, generated_success);
        }
    }
    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String msg) {
        if (isFinishing()) {

            return;
        }
        // Code 302 shows the server message as a toast and closes the dialog. Every other code
        // keeps the dialog open and switches it to the failure image.
        if (code == 302) {
            ToastUtil.showToastCenter(mActivity,msg);
            dismissAnimationDialog();
        }else {
            showImageType(3, generated_failed);
        }
    }
    @Override
    protected void onDestroy() {
        // Closes the animation dialog when the activity is destroyed so it does not outlive the
        // window.
        super.onDestroy();
        dismissAnimationDialog();
    }
}
