/*
 * Stand-in for the ArcSoft face detection SDK (com.arcsoft.facedetection; a licensed native engine, not
 * served and not rebuilt). Its native, key-bound library is not here, so the engine start refuses with
 * MERR_FSDK_SYSTEM_VERSION_UNSUPPORTED (0x7005), as the real one does where it cannot run; detection is
 * then never reached.
 */
package com.arcsoft.facedetection;

import java.util.List;

public class AFD_FSDKEngine {
    /** 用 appid / key 启动引擎 */
    public AFD_FSDKError AFD_FSDK_InitialFaceEngine(String appid, String key, int orientPriority, int scale,
                                                    int maxFaceNum) {
        return new AFD_FSDKError(AFD_FSDKError.MERR_FSDK_SYSTEM_VERSION_UNSUPPORTED);
    }

    /** 静态图片人脸检测；引擎未能启动，不检测 */
    public AFD_FSDKError AFD_FSDK_StillImageFaceDetection(byte[] data, int width, int height, int format,
                                                          List<AFD_FSDKFace> result) {
        return new AFD_FSDKError(AFD_FSDKError.MERR_FSDK_SYSTEM_VERSION_UNSUPPORTED);
    }

    /** 释放引擎；引擎未能启动，无可释放 */
    public AFD_FSDKError AFD_FSDK_UninitialFaceEngine() {
        return new AFD_FSDKError(AFD_FSDKError.MERR_FSDK_SYSTEM_VERSION_UNSUPPORTED);
    }
}
