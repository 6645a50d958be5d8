/*
 * Downloads a new APK with a progress dialog and starts its installation. downloadApk picks a live
 * Activity, builds the dialog, and starts an EasyHttp download into the app path under a fixed
 * file name. Its callbacks show the dialog on start and move the bar as bytes arrive. On
 * completion they store the saved path under APK_PATH and pass the file to installApk. install
 * builds the system install intent, and checkPermission first checks the unknown-sources
 * permission on Android 8.0 and later.
 */
package com.solrevik.citizens.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.solrevik.citizens.R;
import com.solrevik.citizens.model.version.AppVersionBean;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.DownloadProgressCallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;
import com.solrevik.citizens.utils.http.utils.HttpLog;

import java.io.File;

/**
 * 下载进度条publish.
 */

public class DownloadUtils {
    /**
     * Static so the anonymous download callback can reach it; each downloadApk call replaces it.
     */
    private static ProgressDialog dialog; //版本更新dialog
    private static final int PROGRESS_MAX = 100;

    public static void downloadApk(final Context context, AppVersionBean data) {
        // With no version data or an empty URL there is nothing to download, and no dialog is
        // built.
        if (data == null || data.getUrl().isEmpty()) {
            return;
        }
        //先获取当前活跃的activity
        Activity mActivity = AppManager.getAppManager().currentActivity();
        Activity activity = mActivity;
        // Falls back to StringUtil.getActivity when the tracked Activity is gone or finishing,
        // because a ProgressDialog needs a live Activity window.
        if (activity == null || activity.isFinishing()) {
            activity = StringUtil.getActivity();
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A final copy is needed because activity is reassigned above, and the anonymous callback
        // can capture only effectively final locals.
        final Activity resultActivity = activity;

        dialog = new ProgressDialog(resultActivity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(resultActivity.getResources().getString(R.string.download_file_on));
        dialog.setTitle(resultActivity.getResources().getString(R.string.download_file));
        // Not cancelable, so only onComplete or onError closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMax(PROGRESS_MAX);

        EasyHttp.downLoad(data.getUrl())
                .savePath(FileUtils.getAPPPath(context))
                .saveName(DBConstants.APP_NAME)
                .execute(new DownloadProgressCallBack<String>() {

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Multiplies before dividing so the long arithmetic keeps precision:
                        // 512,000 of 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        HttpLog.e(progress + "% ");
                        dialog.setProgress(progress);
                        if (done) {
                            dialog.setMessage(resultActivity.getResources().getString(R.string.download_commplete));
                        }
                    }

                    @Override
                    public void onComplete(String result) {
                        dialog.dismiss();
                        SPreferenceUtil.setValue(DBConstants.APK_PATH, result);
                        installApk(context, new File(result));
                    }

                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dialog.dismiss();
                        ToastUtil.showToastCenter(resultActivity, resultActivity.getResources().getString(R.string.down_failed));
                        HttpLog.i("======" + Thread.currentThread().getName());
                    }
                });
    }

    private static void installApk(Context mContext, File file) {
        if (mContext == null || file == null) {
            return;
        }
        // Looks up the current Activity again because the user may have moved on while the
        // download ran; a missing or finishing Activity skips the install.
        Activity mActivity = AppManager.getAppManager().currentActivity();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        InstallUtil installUtil = new InstallUtil(mActivity, file.getAbsolutePath());
        installUtil.install();
    }

    public static void install(Context mContext, File file) {  // 安装apk
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when an Activity is started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 判断版本是否在7.0以上
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext,
                    "com.solrevik.citizens.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    private static void checkPermission(Context mContext, File file) {
        SPreferenceUtil.setValue(DBConstants.APK_PATH, file.getAbsolutePath());
        // From Android 8.0, installing APKs needs the per-app unknown-sources permission, which is
        // checked with canRequestPackageInstalls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {//有权限
                install(mContext, file);//安装应用
            } else {//无权限 申请权限
                Activity mActivity = AppManager.getAppManager().currentActivity();
                if (mActivity != null && !mActivity.isFinishing()) {
                    // The result arrives in the Activity's onRequestPermissionsResult under
                    // INSTALL_APK_REQUESTCODE; this branch itself does not install.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, DBConstants.INSTALL_APK_REQUESTCODE);
                }
            }
        } else {
            install(mContext, file);//安装应用
        }
    }
}
