/*
 * Receives the results of loading a lock's password permission details and of deleting a long-term
 * authorisation; the load delivers a bean, while the delete reports only a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartLockPermissionsBean;

public interface SmartLockPermissionsView {
    void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean data);//获取智能密码权限列表

    void getIntelligentLockDetailsFailed(int code, String msg);//获取智能密码权限列表

    void delAuthLongSuccess(String message);//删除长期授权的智能门锁密码

    void delAuthLongFailed(int code, String msg);
}
