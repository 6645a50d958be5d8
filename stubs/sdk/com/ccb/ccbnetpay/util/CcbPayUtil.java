/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt):
 * the loading dialog shown on the checkout screen, and the one switch a test may use to make the
 * platforms answer paid (setPaidForTest); nothing else sets it.
 */
package com.ccb.ccbnetpay.util;

import android.app.ProgressDialog;
import android.content.Context;

public class CcbPayUtil {
    private static CcbPayUtil instance;
    private static boolean paidForTest;

    private Context mContext;
    private ProgressDialog loadingDialog;

    public static synchronized CcbPayUtil getInstance() {
        if (instance == null) {
            instance = new CcbPayUtil();
        }
        return instance;
    }

    /** 加载框显示在哪个界面上 */
    public void setmContext(Context context) {
        mContext = context;
    }

    public void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = ProgressDialog.show(mContext, null, "加载中...");
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** 仅供测试：让支付平台回答“已支付” */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static boolean isPaidForTest() {
        return paidForTest;
    }
}
