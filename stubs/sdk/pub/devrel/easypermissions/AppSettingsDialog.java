/*
 * Stand-in for pub.devrel:easypermissions 1.x AppSettingsDialog (see EasyPermissions): a plain AlertDialog
 * whose OK button opens this app's page in the system settings.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity mActivity;
    private final String mRationale;
    private final String mTitle;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mRationale = builder.mRationale;
        mTitle = builder.mTitle;
    }

    /** 提示后打开应用设置页，结果回到 onActivityResult(DEFAULT_SETTINGS_REQ_CODE) */
    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> mActivity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null)),
                        DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private String mRationale;
        private String mTitle;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * A title or rationale that is never set stays null here, so the dialog shows none; the
         * library fills in default texts instead.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
