/*
 * Shows a non-cancelable alert with a title, a message built from an error code and an optional
 * trace id, and one positive button. The setters only store values and show reads them, so they
 * must be called before show.
 */
package android.ccb.llbt.sdklibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 网络错误提示框（标题、错误码与流水号、确定按钮）
 */
public class HttpDialog {
    private final Context context;
    private String title;
    private String message;
    private String yesText;
    private onYesOnclickListener yesOnclickListener;
    private AlertDialog dialog;

    public HttpDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String errCode, String traceId) {
        // An empty or null traceId leaves just the code; otherwise a line break joins the two, so
        // "E1" and "T9" give "E1\nT9".
        message = TextUtils.isEmpty(traceId) ? errCode : errCode + "\n" + traceId;
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesOnclickListener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesText, (d, which) -> {
                    // The listener is read at tap time, so one set after show still takes effect;
                    // with none set, the tap just closes the dialog.
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick();
                    }
                })
                .show();
    }

    /**
     * Only the dialog from the latest show call is kept; calling this before show does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
