/*
 * Reports a location request as a string on success, or as a code and message on failure.
 */
package com.solrevik.citizens.ui.view;

/**
 * gps定位定位
 */
public interface GPSLocationView {

   void gpsLocationSuccess(String result);
   void gpsLocationFailed(int code, String msg);


}
