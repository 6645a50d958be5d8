/*
 * Shows the phone number received as the PHONE_NUMBER extra, formatted with
 * StringUtil.hiddenPhone, and opens UpdatePhoneActivity when the update button is tapped.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.StringUtil;

public class UserPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    @BindString(R.string.current_use_phone)
    String current_use_phone;

    @BindString(R.string.phone_number)
    String phone_number;

    @Override
    protected int getContentViewId() {

        return R.layout.activity_use_phone;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(phone_number);
        mToolbarView.setHiddenRightView();

        // The number is read once here while the views are set up; loadData has nothing to do.
        Intent intent = getIntent();
        if (intent != null) {
            String phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            tv_user_phone.setText(StringUtil.hiddenPhone(phoneNumber));
        }

    }

    @Override
    protected void loadData() {

    }
    /**
     * Only the update button is bound, so the switch has a single case.
     */
    @OnClick(R.id.btn_update_phone_number)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_update_phone_number:
                Intent intent = new Intent(mActivity,UpdatePhoneActivity.class);
                // Forwards the text as shown on screen, the hiddenPhone output, not the raw extra
                // read in initView.
                intent.putExtra("PHONE_NUMBER",tv_user_phone.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
