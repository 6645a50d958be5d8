/*
 * Shows the user's own profile area. initView reads a JSON user record from shared preferences and
 * parses it with Gson into userBean, and the click handler passes that bean to UserInfoActivity
 * when the user-info row is tapped.
 */
package com.solrevik.citizens.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.ui.activity.UserInfoActivity;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.google.gson.Gson;

public class MineFragment extends BaseActivity {
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;

    /**
     * Stays null when no stored user info exists, and in that case the intent extra below is null.
     */
    private UserBean userBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // With an empty default, a missing key and an empty stored value are handled the same way,
        // and userBean stays unset.
        String string = SPreferenceUtil.getValue("USER_INFO_KEY","");
        if (!TextUtils.isEmpty(string)){
            Gson gson = new Gson();
            userBean = gson.fromJson(string,UserBean.class);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Seven ids are routed here, but only ll_user_info has a case; for the other ids the Intent is
     * built and never started.
     */
    @OnClick({R.id.ll_user_info,R.id.rl_mine_order,R.id.tl_to_be_paid,R.id.tl_evaluate,
            R.id.tl_after_sales_service,R.id.tl_finish,R.id.kf_lay})
    public void onClick(View view){
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.ll_user_info:
                intent.setClass(mActivity, UserInfoActivity.class);
                intent.putExtra("AUTH_STATUS_KEY",userBean);
                startActivity(intent);
                break;
        }
    }
}
