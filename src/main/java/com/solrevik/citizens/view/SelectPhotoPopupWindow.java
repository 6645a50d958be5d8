/*
 * Builds a full-width bottom sheet of three centred text rows (take photo, choose from album,
 * cancel) and routes each tap to its own optional listener. Each row dismisses the window before
 * calling out. The overridden dismiss restores the activity window's alpha to 1, so any dimming a
 * caller applies with backgroundAlpha before showing the sheet is undone whenever it closes
 * through dismiss.
 */
package com.solrevik.citizens.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的选图菜单：拍照 / 从相册选择 / 取消
 */
public class SelectPhotoPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private OnSelectPhotoClickListener mOnSelectPhotoClickListener;
    private OnTakePhotoClickListener mOnTakePhotoClickListener;

    public interface OnSelectPhotoClickListener {
        void onSelectPhotoClick();
    }

    public interface OnTakePhotoClickListener {
        void onTakePhotoClick();
    }

    public SelectPhotoPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Row order follows call order: take photo at the top, then album, then cancel.
        addItem(content, "拍照").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the window is closed and the background
                // restored by the time the listener starts its own work.
                dismiss();
                if (mOnTakePhotoClickListener != null) {
                    mOnTakePhotoClickListener.onTakePhotoClick();
                }
            }
        });
        addItem(content, "从相册选择").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnSelectPhotoClickListener != null) {
                    mOnSelectPhotoClickListener.onSelectPhotoClick();
                }
            }
        });
        // Cancel only closes the sheet; no listener is told.
        addItem(content, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Adds a centred row with 15 dp of vertical padding (15*3+0.5 = 45.5, truncated to 45 px at
     * density 3.0). It returns the row so the caller can attach a click handler.
     */
    private TextView addItem(LinearLayout parent, String text) {
        int padding = (int) (15 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, padding, 0, padding);
        parent.addView(item);
        return item;
    }

    public void setOnSelectPhotoClickListener(OnSelectPhotoClickListener listener) {
        mOnSelectPhotoClickListener = listener;
    }

    public void setOnTakePhotoClickListener(OnTakePhotoClickListener listener) {
        mOnTakePhotoClickListener = listener;
    }

    /** 设置页面背景透明度，弹窗关闭时恢复 */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window under the popup, so 0.5 dims the page by half
        // and 1 shows it at full opacity.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /** 在 parent 所在窗口底部居中弹出 */
    public void showAtDropDownCenter(View parent) {
        // Shown at the bottom edge of the window that holds parent; parent only identifies that
        // window, and its own position is not used.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void dismiss() {
        // Calls super first, then resets alpha, so a dismissal from any path that reaches this
        // method leaves the page undimmed.
        super.dismiss();
        backgroundAlpha(1f);
    }
}
