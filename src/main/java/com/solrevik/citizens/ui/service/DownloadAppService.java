/*
 * Started service that passes one AppVersionBean to DownloadUtils.downloadApk and then stops
 * itself; it offers no binding.
 */
package com.solrevik.citizens.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solrevik.citizens.model.version.AppVersionBean;
import com.solrevik.citizens.utils.DBConstants;
import com.solrevik.citizens.utils.DownloadUtils;

/**
 * 下载新版本 APK：取出 UpdateDialog / AboutActivity 放入的 AppVersionBean（DOWNLOAD_APP_KEY），
 * 交给 DownloadUtils 经 EasyHttp.downLoad 下载（当前页面显示进度），下完由 InstallUtil 安装。
 */
public class DownloadAppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent gets no download, but the service still stops.
        if (intent != null) {
            AppVersionBean bean = (AppVersionBean) intent.getSerializableExtra(DBConstants.DOWNLOAD_APP_KEY);
            DownloadUtils.downloadApk(getApplicationContext(), bean);
        }
        // 下载与进度框由 DownloadUtils 在当前页面上维持，服务交出后即可停止
        stopSelf(startId);
        // START_NOT_STICKY keeps the system from restarting the service with a null Intent after
        // it is killed.
        return START_NOT_STICKY;
    }
}
