/*
 * Drop-down popup offering two choices, built in code as a vertical list of two text items. Each
 * choice closes the popup and then calls its own optional listener. Dimming the page is left to
 * the caller through backgroundAlpha. Every dismissal, whether from an item or from a touch
 * outside, restores full opacity.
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
 * 添加授权的下拉菜单：长期授权 / 临时授权
 */
public class AuthPopupWindow extends PopupWindow {

    /**
     * Kept after construction for the screen density, for creating the item views and for changing
     * the page's window attributes.
     */
    private final Activity mActivity;
    private OnLongAuthorizationClickListener mOnLongAuthorizationClickListener;
    private OnTempAuthorizationClickListener mOnTempAuthorizationClickListener;

    public interface OnLongAuthorizationClickListener {
        void onLongAuthorizationClick();
    }

    public interface OnTempAuthorizationClickListener {
        void oTempAuthorizationClick();
    }

    public AuthPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        addItem(content, "长期授权").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is already closed, and the page alpha restored,
                // when the listener runs.
                dismiss();
                if (mOnLongAuthorizationClickListener != null) {
                    mOnLongAuthorizationClickListener.onLongAuthorizationClick();
                }
            }
        });
        addItem(content, "临时授权").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnTempAuthorizationClickListener != null) {
                    mOnTempAuthorizationClickListener.oTempAuthorizationClick();
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set below, lets a
        // touch outside or the back key close the popup; that close also goes through dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView addItem(LinearLayout parent, String text) {
        // Converts 12 dp to pixels, rounding by adding 0.5 before truncation; horizontal padding
        // is twice that. With density 2 this gives 24 px vertically and 48 px horizontally.
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        parent.addView(item);
        return item;
    }

    public void setOnLongAuthorizationClickListener(OnLongAuthorizationClickListener listener) {
        mOnLongAuthorizationClickListener = listener;
    }

    public void setOnTempAuthorizationClickListener(OnTempAuthorizationClickListener listener) {
        mOnTempAuthorizationClickListener = listener;
    }

    /** 设置页面背景透明度，弹窗关闭时恢复 */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window, so a value below 1, such as 0.5, dims everything
        // behind the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /** 在 anchor 下方居中弹出 */
    public void showAtDropDownCenter(View anchor) {
        // Measured before showing because the popup has no size yet; the offset then centres it,
        // so an anchor 300 px wide and content 200 px wide give an x offset of 50.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path, so a dimmed page does not stay dim after the popup goes.
        backgroundAlpha(1f);
    }
}
