/*
 * Declares one call that records a longitude and latitude pair with a type code.
 */
package com.solrevik.citizens.model.buried;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface GPSModel {

    void gpsLocationRecord(int type,double longitude,double latitude,CallBack<String> callBack);
}
