/*
 * Receives the device list as a List of beans on success, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartGuardBean;

import java.util.List;

public interface SmartGuardView {
    void getRkeListSuccess(List<SmartGuardBean> data);//获取大卫士相关联对列表

    void getRkeListFailed(int code, String msg);//获取大卫士相关联对列表
}
