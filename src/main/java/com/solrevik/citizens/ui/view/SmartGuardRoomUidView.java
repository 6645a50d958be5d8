/*
 * Receives the room data looked up for the logged-in user, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartGuardRoomUidBean;

public interface SmartGuardRoomUidView {
    void getUserRoomUidSuccess(SmartGuardRoomUidBean data);//通过登录人查询房屋信息集合rke专用

    void getUserRoomUidFailed(int code, String msg);//通过登录人查询房屋信息集合rke专用
}
