/*
 * Gives process-wide access to one FaceIdentifyManagement through a lazily created singleton.
 * checkFaceNumber forwards a bitmap and relays the resulting count or code to the caller's
 * listener.
 */
package com.fenlanor.faceidentify;

import android.graphics.Bitmap;

public class ZghlFaceDetection {

    private static ZghlFaceDetection client;
    private static FaceIdentifyManagement mFaceIdentifyManagement;

    public static ZghlFaceDetection getInstance() {
        if (client == null) {
            synchronized (ZghlFaceDetection.class) {
                if (client == null) {
                    client = new ZghlFaceDetection();
                }
            }
        }

        // The worker object is created on each getInstance call that finds it null, so getInstance
        // must run before checkFaceNumber.
        if (mFaceIdentifyManagement == null) {
            mFaceIdentifyManagement = new FaceIdentifyManagement();
        }
        return client;
    }

    public void checkFaceNumber(Bitmap bitmap, OnFaceNumberCallbackListener listener){
        mFaceIdentifyManagement.IsHasFace(bitmap, new FaceIdentifyManagement.OnHasfaceCallbackListener() {
            @Override
            public void faceno(int num) {
                // Runs on the detection thread, and the listener must be non-null because it is
                // called without a check.
                listener.faceNumber(num);
            }
        });
    }

    public interface OnFaceNumberCallbackListener{
        void faceNumber(int num);
    }
}
