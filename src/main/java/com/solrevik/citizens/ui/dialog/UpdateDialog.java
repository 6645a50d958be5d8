/*
 * Builds an update prompt from an AppVersionBean and shows it, all within the constructor, and
 * back or outside taps cannot close it. The update button installs an APK already saved under the
 * APK_PATH preference when the offered version code is higher than the installed one. Otherwise it
 * starts DownloadAppService with the bean. When isEnforceUpdate is "1", the cancel button and its
 * divider are hidden and the dialog stays up after a download starts, which leaves update as the
 * only way forward.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevik.citizens.R;
import com.solrevik.citizens.model.version.AppVersionBean;
import com.solrevik.citizens.ui.service.DownloadAppService;
import com.solrevik.citizens.utils.FileUtils;
import com.solrevik.citizens.utils.InstallUtil;
import com.solrevik.citizens.utils.SPreferenceUtil;

import java.io.File;

public class UpdateDialog extends Dialog {

    AppVersionBean verInfo;
    LinearLayout llInfo;

    public UpdateDialog(final Activity context, final AppVersionBean verInfo) {
        super(context, R.style.commonDialog);
        this.verInfo = verInfo;
        // Inflated with a null parent and set directly, so the lookups below go through this local
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_update, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 中心位置显示
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 背景黑暗度
        lp.dimAmount = 0.7f;
        int mWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog takes 70% of the display width, truncated: a display 1080 pixels wide gives
        // 756.
        lp.width = (int) (mWidth * 0.7);
        getWindow().setAttributes(lp);

        llInfo = (LinearLayout) view.findViewById(R.id.ll_info);
        TextView tvVersion = (TextView) view.findViewById(R.id.dialog_update_tv_version);
        TextView tvInfo = (TextView) view.findViewById(R.id.dialog_update_tv_info);
        TextView btnUpdate = (TextView) view.findViewById(R.id.dialog_update_btn);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_update_tv_cancel);
        View lineView = (View) view.findViewById(R.id.view_line);

        String version = verInfo.getVersionName();
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText("发现新版本(" + version + ")");
        }
        String info = verInfo.getVersionInfo();
        if (!TextUtils.isEmpty(info)) {
            tvInfo.setText(info);
        }
        // Lets a long release note scroll inside its own text view.
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());


        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int appVersionCode = FileUtils.getAppVersionCode(context);

                // 版本号按数值比较
                if (Integer.parseInt(verInfo.getVersionCode().trim()) > appVersionCode) {
                    String apkPath = SPreferenceUtil.getValue("APK_PATH", "");
                    // The saved file is installed, and the handler returns with the dialog still
                    // open, only when the stored path is non-empty and the file still exists.
                    // Every other case falls through to a fresh download.
                    if (!TextUtils.isEmpty(apkPath)) {
                        File file = new File(apkPath);
                        if (file != null && file.exists()) {
                            // 安装
                            new InstallUtil(context, new File(apkPath).getAbsolutePath()).install();
                            return;
                        }
                    }
                }

                // 启动Service服务进行下载
                Intent intent = new Intent(context, DownloadAppService.class);
                intent.putExtra("DOWNLOAD_APP_KEY", verInfo);
                context.startService(intent);

                // 非强制更新时关闭对话框
                String isEnforceUpdate = verInfo.getIsEnforceUpdate();
                // Any value other than "1", including null or empty, counts as optional and closes
                // the dialog once the download has been started.
                if (TextUtils.isEmpty(isEnforceUpdate) || !"1".equals(isEnforceUpdate)) {
                    UpdateDialog.this.dismiss();
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.dismiss();
            }
        });

        // 系统要求是否强制更新
        String isEnforceUpdate = verInfo.getIsEnforceUpdate();
        // Together with setCancelable(false), hiding cancel leaves the dialog itself no way to be
        // dismissed during a forced update.
        if (!TextUtils.isEmpty(isEnforceUpdate)) {
            if ("1".equals(isEnforceUpdate)) {
                tvCancel.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }

        // Because show is called here, creating the dialog is enough to make it visible.
        show();

    }

    /**
     * Hands the file to the system package installer, using ACTION_VIEW with the Android archive
     * MIME type and a file Uri.
     */
    private void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        getContext().startActivity(intent);

    }

}
