/*
 * Declares one call that sends a data string and gets a plain string reply.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * @description: 开锁 modle
 */
public interface OpenLockModel {

    void openDoorSuccess(String data, CallBack<String> callBack);

}
