/*
 * Contract for reading one lock authorization's details by authId and for deleting a long-term
 * authorization entry, with the ids passed as strings.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface SmartLockPermissionsModel {
    void getIntelligentLockDetails(String authId, CallBack<SmartLockPermissionsBean> callBack);
    void delAuthLong(String contractId,int type,String delId,int operateType,String reportData,CallBack<String> callBack);
}
