/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): why a call failed. See LinphoneCore.
 */
package org.linphone.core;

public class ErrorInfo {
    private final Reason mReason;

    ErrorInfo(Reason reason) {
        mReason = reason;
    }

    public Reason getReason() {
        return mReason;
    }
}
