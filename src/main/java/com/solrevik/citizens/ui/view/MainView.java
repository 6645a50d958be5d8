/*
 * Callbacks for the main screen. They cover user info, the room list, guard control, crash-log
 * upload, the smart-lock list, Bluetooth guard, the guard password and block messages. Most
 * requests have a success method that takes a parsed bean or list and a failure method that takes
 * a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.bluetooth.OpenBluetoothBean;
import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.model.main.BlockBean;
import com.solrevik.citizens.model.main.DocurPasswordBean;
import com.solrevik.citizens.model.main.OpenGuardBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.main.UserBean;

import java.util.List;

public interface MainView {

    //用户信息接口
    void getUserInfoSuccess(UserBean result);
    void getUserInfoFalied(int code, String msg);
    //用户房间列表
    void getUserRoomListSuccess(List<RoomListBean> result);
    void getUserRoomListFalied(int code, String msg);
    //开始布防接口
    void openGuardSuccess(OpenGuardBean result);
    void openGuardFailed(int code, String msg);


    //上传错误日志
    void uploadCrashLogSuccess(String result);
    void uploadCrashLogFailed(int code, String msg);

    //智能锁列表
    void getIntelligentLockListSuccess(List<SmartLockBean> result);
    void getIntelligentLockListFailed(int code, String msg);

    //开启蓝牙布防
    void openBluetoothGuardSuccess(OpenBluetoothBean result);
    void openBluetoothGuardFailed(int code, String msg);

    void setGaurdPasswordSuccess(DocurPasswordBean result);
    void setGaurdPasswordFailed(int code, String msg);

    void openGuardByJavaSuccess(OpenGuardBean result);
    void openGuardByJavaFailed(int code, String msg);

    void openGuardSuccessFailed(int code, String msg);

    /**
     * This overloads openGuardSuccess(OpenGuardBean) above, so the method called is chosen by the
     * argument's type. A bare null argument does not compile, because it matches both.
     */
    void openGuardSuccess(String result);
    //布防的消息推送
    void getBlogckSuccess(BlockBean result);
    void getBlogckFailed(int code, String msg);

}
