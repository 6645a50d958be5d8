/*
 * Shows the installed version name and uses update data cached as JSON in shared preferences to
 * choose between an update row and a latest-version label. Tapping the row does nothing unless the
 * cached data has isUpdate equal to "0". If its version code is newer than the installed one and a
 * previously saved APK still exists, that file is installed directly. In every other case
 * DownloadAppService is started with the cached bean.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.version.AppVersionBean;
import com.solrevik.citizens.ui.service.DownloadAppService;
import com.solrevik.citizens.utils.FileUtils;
import com.solrevik.citizens.utils.InstallUtil;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.VersionUtil;
import com.google.gson.Gson;

import java.io.File;

/**
 * 关于界面
 */

public class AboutActivity extends BaseActivity {
    @BindString(R.string.app_version)
    String title;
    @BindString(R.string.version_name)
    String versionName;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_lastest_version)
    TextView tv_lastest_version;

    /**
     * Parsed in loadData and read again in onClick, so the click acts on the data that was on
     * screen and not on a fresh read of preferences.
     */
    private AppVersionBean data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    /**
     * init title
     */
    @Override
    protected void initView() {
        mToolbarView.setTitleText(title);
        mToolbarView.setHiddenRightView();
        tvVersionName.setText(versionName + " V" + VersionUtil.getVersionName(this));
    }

    @Override
    protected void loadData() {
        Gson gson = new Gson();
        // With nothing cached, or JSON that parses to null, the latest-version label is shown.
        String values = SPreferenceUtil.getValue("UPDATE_JSON_DATA", "");
        data = gson.fromJson(values, AppVersionBean.class);
        if (data == null) {
            //已经是最新版本
            ll_update.setVisibility(View.GONE);
            tv_lastest_version.setVisibility(View.VISIBLE);
        } else {
            int vCode = VersionUtil.getVersionCode(mActivity);
            String versionCode = data.getVersionCode();
            String isUpdate = data.getIsUpdate();
            try {
                // parseInt throws for a non-numeric code such as "1.3", and the catch below treats
                // that case as already up to date.
                int targetCode = Integer.parseInt(versionCode);
                // Example: installed code 12 with cached versionCode "13" and isUpdate "0" shows
                // the update row. A cached "12", or any isUpdate other than "0", shows the label
                // instead.
                if (targetCode > vCode && "0".equals(isUpdate)) {
                    //有新的版本
                    ll_update.setVisibility(View.VISIBLE);
                    tv_lastest_version.setVisibility(View.GONE);
                } else {
                    //已经是最新版本
                    ll_update.setVisibility(View.GONE);
                    tv_lastest_version.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                //已经是最新版本
                ll_update.setVisibility(View.GONE);
                tv_lastest_version.setVisibility(View.VISIBLE);
            }

        }
    }


    @OnClick(R.id.ll_update)
    public void onClick() {
        if (data != null) {
            String isUpdate = data.getIsUpdate();
            if ("0".equals(isUpdate)) {
                // The installed code comes from FileUtils here but from VersionUtil in loadData.
                int appVersionCode = FileUtils.getAppVersionCode(mActivity);
                // Version codes are compared as numbers. For a newer version a cached APK is
                // installed instead of downloading.
                if (Integer.parseInt(data.getVersionCode().trim()) > appVersionCode) {
                    //获取本地缓存内容
                    String apkPath = SPreferenceUtil.getValue("APK_PATH", "");
                    // An empty stored path, or a path whose file has since been deleted, falls
                    // through to the download below.
                    if (!TextUtils.isEmpty(apkPath)) {
                        File file = new File(apkPath);
                        if (file.exists()) {
                            //说明文件已经存在不需要在下载 直接更新
                            new InstallUtil(mActivity, new File(apkPath).getAbsolutePath()).install();
                            // Returning here skips starting the download service once the cached
                            // APK has been handed to the installer.
                            return;
                        }
                    }

                }
                //启动service去下载app
                Intent startService = new Intent(mActivity, DownloadAppService.class);
                // The whole cached bean is passed as an extra, so the service receives the same
                // version data that decided this click.
                startService.putExtra("DOWNLOAD_APP_KEY", data);
                startService(startService);
            }
        }


    }
}
