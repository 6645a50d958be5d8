/*
 * Contract for fetching SmartLockBean entries for a given integer type.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface SmartLockModel {
    void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callBack);
}
