/*
 * Contract for fetching a list of SmartGuardBean entries through a callback.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface SmartGuardModel {
    void getRkeList(CallBack<List<SmartGuardBean>> callBack);
}
