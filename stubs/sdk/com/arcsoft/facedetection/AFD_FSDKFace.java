/*
 * Stand-in for the ArcSoft face detection SDK (com.arcsoft.facedetection; a licensed native engine, not
 * served and not rebuilt): one detected face. The stand-in engine never detects one.
 */
package com.arcsoft.facedetection;

public class AFD_FSDKFace {
}
