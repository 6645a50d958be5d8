/*
 * Callback pairs for ocrScanFace, which returns an OcrScanBean, and for ocrScanEmblem and
 * changeInfo, both answered with strings.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.auth.OcrScanBean;

public interface OcrScanView {

   void ocrScanFaceSuccess(OcrScanBean result);
   void ocrScanFaceFailed(int code, String msg);

   void ocrScanEmblemSuccess(String result);
   void ocrScanEmblemFailed(int code, String msg);


   void changeInfoSuccess(String result);
   void changeInfoFailed(int code, String msg);

}
