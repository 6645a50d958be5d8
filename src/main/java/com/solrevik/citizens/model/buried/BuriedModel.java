/*
 * Declares one call that records a data string with an integer type code.
 */
package com.solrevik.citizens.model.buried;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface BuriedModel {

    void dataRecord(String data,int type,CallBack<String> callBack);
}
