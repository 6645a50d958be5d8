/*
 * Counts the faces in a Bitmap on a newly started thread and reports the outcome through one
 * callback, which also runs on that thread. The bitmap is first converted into an NV21 byte
 * buffer. An AFD engine is then initialised with the static appid and fd_key and run once as
 * still-image detection. The number of faces found goes to faceno. Other values carry outcomes
 * instead of a count: -1 for a null bitmap or a failed conversion, -404 for init code 28677, and 0
 * for any other nonzero init code.
 */
package com.fenlanor.faceidentify;

import android.graphics.Bitmap;
import android.util.Log;

import com.arcsoft.facedetection.AFD_FSDKEngine;
import com.arcsoft.facedetection.AFD_FSDKError;
import com.arcsoft.facedetection.AFD_FSDKFace;
import com.guo.android_extend.image.ImageConverter;

import java.util.ArrayList;
import java.util.List;

public class FaceIdentifyManagement {

    /**
     * Shared by every instance and passed to engine initialisation, so fd_key and appid must be
     * assigned before IsHasFace is called.
     */
    public static String fd_key = "";
    public static String appid ="";
    private  String TAG = FaceIdentifyManagement.class.getSimpleName();

    /**
     * The single callback receives either a face count or one of the negative or zero codes
     * described above.
     */
    public interface OnHasfaceCallbackListener{
        void faceno(int num);
    }

public void IsHasFace(final Bitmap mBitmap, OnHasfaceCallbackListener onHasfaceCallbackListener) {
    new Thread(new Runnable() {
        @Override
        public void run() {
            // A null bitmap is reported as -1 without any conversion or engine work.
            if (mBitmap == null) {
                if (onHasfaceCallbackListener != null){
                    onHasfaceCallbackListener.faceno(-1);
                }
            } else {
                byte[] mImageNV21;
                // NV21 needs one luma byte per pixel plus half as many again for chroma, so a
                // 640x480 bitmap needs 640*480*3/2 = 460800 bytes.
                mImageNV21 = new byte[mBitmap.getWidth() * mBitmap.getHeight() * 3 / 2];
                ImageConverter convert = new ImageConverter();
                // 2050: NV21 image format
                convert.initial(mBitmap.getWidth(), mBitmap.getHeight(), 2050);
                boolean success = convert.convert(mBitmap, mImageNV21);
                if (success) {
                    Log.d(TAG , "convert ok!");
                    // The converter is released here because the NV21 bytes are already filled in.
                    convert.destroy();
                    AFD_FSDKEngine engine = new AFD_FSDKEngine();
                    List<AFD_FSDKFace> result = new ArrayList<AFD_FSDKFace>();
                    AFD_FSDKError err = engine.AFD_FSDK_InitialFaceEngine(appid, fd_key, 5, 16, 5);
                    Log.d(TAG, "AFD_FSDK_InitialFaceEngine = " + err.getCode());
                    // 28677 is mapped to -404 so callers can tell it apart from the other init
                    // failures.
                    if (err.getCode() ==28677){
                        if (onHasfaceCallbackListener != null) {
                            onHasfaceCallbackListener.faceno(-404);
                        }
                    }else if(err.getCode()!=0){
                        if (onHasfaceCallbackListener != null) {
                            onHasfaceCallbackListener.faceno(0);
                        }
                    }else {
                        // Detection appends one AFD_FSDKFace to result per face, so result.size()
                        // is the count reported below.
                        engine.AFD_FSDK_StillImageFaceDetection(mImageNV21, mBitmap.getWidth(), mBitmap.getHeight(), 2050, result);
                        engine.AFD_FSDK_UninitialFaceEngine();
                        if (onHasfaceCallbackListener != null) {
                            onHasfaceCallbackListener.faceno(result.size());
                        }
                    }
                } else {
                    if (onHasfaceCallbackListener != null) {
                        onHasfaceCallbackListener.faceno(-1);
                    }
                }
            }
        }
    }).start();
}

}
