/*
 * Stand-in for the Aliyun real-person verification SDK (RPSDK; a sign-in service, not served and not
 * rebuilt). No check can be made here, so start() never reports a pass: it answers AUDIT_NOT
 * (not passed / not done) to the listener on the main looper, and the app takes its not-passed branch.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    /** 认证结果 */
    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    /** 用服务端下发的 token 发起实人认证 */
    public static void start(String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(AUDIT.AUDIT_NOT));
    }
}
