/*
 * Settings screen with four rows that open feedback, an about-us web page, version info or start a
 * logout. initView compares the installed version code with one passed by intent to decide whether
 * to show a new-version label. Logout goes through SettingPresenter. On success, doLoginOutSuccess
 * signs out of analytics and the ZghlMClient, wipes shared preferences except for seven endpoint
 * and app-id entries it writes back, opens LoginActivity and asks AppManager to finish all
 * activities.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.presenter.SettingPresenter;
import com.solrevik.citizens.ui.view.SettingView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DBConstants;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.utils.VersionUtil;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;

/**
 * 设置Activity
 */

public class SettingActivity extends BaseActivity implements SettingView {

    /**
     * Created in loadData; the logout row reaches doLoginOut through this field.
     */
    private SettingPresenter mPresenter;
    @BindView(R.id.tv_new_version)
    TextView tv_new_version;
    @BindString(R.string.settting)
    String settting;
    /**
     * Used as the APP_TITLE extra for the about-us web page.
     */
    @BindString(R.string.about_us)
    String title;
    @BindString(R.string.is_login_ount)
    String isLoginOut;
    @BindString(R.string.discover_new_versions)
    String discover_new_versions;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(settting);
        Intent it = getIntent();
        if (it != null) {
            int versionCode = VersionUtil.getVersionCode(mActivity);
            // A missing extra defaults to 0, which never exceeds the installed code, so the label
            // is blank. For example, installed 12 and extra 13 shows the new-version text, while
            // 12 and 12 clears it.
            int androidVersionCode = it.getIntExtra("ANDROID_VERSION_CODE", 0);
            if (androidVersionCode > versionCode) {
                tv_new_version.setText(discover_new_versions);
            } else {
                tv_new_version.setText("");
            }
        }
    }

    @Override
    protected void loadData() {
        mPresenter = new SettingPresenter(this);
    }

    @OnClick({R.id.rl_opinion_feedback, R.id.rl_about_us, R.id.rl_login_out, R.id.rl_aap_version_info})
    public void onClick(View view) {
        // One Intent is built per click, and each branch sets its own target class.
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.rl_opinion_feedback:
                it.setClass(mActivity, OpinionFeedbackActivity.class);
                startActivity(it);
                break;
            case R.id.rl_about_us:
                it.setClass(mActivity, WebViewActivity.class);
                // WebViewActivity receives the about-us address and the title as WEB_URL and
                // APP_TITLE extras.
                it.putExtra("WEB_URL", ApiConfig.ABOUT_NEWCITIZENS);
                it.putExtra("APP_TITLE", title);
                startActivity(it);
                break;
            case R.id.rl_aap_version_info:
                it.setClass(mActivity, AboutActivity.class);
                startActivity(it);
                break;
            case R.id.rl_login_out:
                // The dialog stays up until one of the logout callbacks dismisses it.
                showCustomDilog(isLoginOut);
                mPresenter.doLoginOut();
                break;
        }
    }

    @Override
    public void doLoginOutSuccess(String data) {
        if (!isFinishing()) {
            MobclickAgent.onProfileSignOff();
            ZghlMClient.getInstance().logout();
            dismissLoading();
            // These values come from ApiConfig and DBConstants. They are written back under fixed
            // keys after clear, so only these seven preference entries remain after logout.
            String baseUrlByJava = ApiConfig.BASE_URL_BY_JAVA;
            String baseUrlByPhp = ApiConfig.BASE_URL_BY_PHP;
            String onlineEnviroment = ApiConfig.BASE_PAY_URL;
            String aliasId = ApiConfig.ALIAS_ID;
            String wxAppIdSuffix = DBConstants.WX_APP_ID;
            String zghlAppIdSuffix = DBConstants.ZGHL_APPID;
            String zghlAppSecretSuffix = DBConstants.ZGHL_APPSECRET;
            SPreferenceUtil.getInstance().clear();
            SPreferenceUtil.setValue("BASE_URL_BY_JAVA", baseUrlByJava);
            SPreferenceUtil.setValue("BASE_URL_BY_PHP", baseUrlByPhp);
            SPreferenceUtil.setValue("ONLINE_ENVIROMENT", onlineEnviroment);
            SPreferenceUtil.setValue("ALIAS_ID", aliasId);
            SPreferenceUtil.setValue("WX_APPID_SUFFIX", wxAppIdSuffix);
            SPreferenceUtil.setValue("ZGHL_APP_ID_SUFFIX", zghlAppIdSuffix);
            SPreferenceUtil.setValue("ZGHL_APPSECRET_SUFFIX", zghlAppSecretSuffix);
            // LoginActivity is started first, then AppManager is asked to finish all activities.
            startActivity(new Intent(mActivity, LoginActivity.class));
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void doLoginOutFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            // On failure the session is left as it was, and only the presenter's message is shown.
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }
}
