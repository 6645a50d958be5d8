/*
 * Receives the password detail lookup: the detail bean on success, or a numeric code and message
 * on failure.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;

/**
 * 获取大卫士密码明细
 */

public interface SmartGuardPasswordDetailView {
    void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean data); //大卫士密码详情

    void getSmartGuardPasswordDetailFailed(int code, String msg); //大卫士密码详情
}
