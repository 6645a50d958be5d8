/*
 * Receives the smart lock list as a List of beans, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartLockBean;

import java.util.List;

public interface SmartLockView {
    void getIntelligentLockListSuccess(List<SmartLockBean> data);//获取智能门锁列表

    void getIntelligentLockListFailed(int code, String msg);//获取智能门锁列表
}
