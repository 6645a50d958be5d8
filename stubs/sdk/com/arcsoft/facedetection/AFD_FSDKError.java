/*
 * Stand-in for the ArcSoft face detection SDK (com.arcsoft.facedetection; a licensed native engine, not
 * served and not rebuilt): the error code its calls return.
 */
package com.arcsoft.facedetection;

public class AFD_FSDKError {
    /** 0x7005：引擎不能在本系统上运行 */
    public static final int MERR_FSDK_SYSTEM_VERSION_UNSUPPORTED = 0x7005;

    private final int code;

    public AFD_FSDKError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
