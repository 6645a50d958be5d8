/*
 * Wraps the home-screen endpoints: each method builds one GET or POST through EasyHttp, attaches
 * the stored User-Id and Access-Token, read from preferences at call time, plus Channel-Type 1,
 * adds its own parameters as strings and hands the callback to execute. Results come back only
 * through the callback, typed per endpoint. Only openGuard overrides the base URL; the rest use
 * whatever base URL EasyHttp defaults to.
 */
package com.solrevik.citizens.model.main;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.model.bluetooth.OpenBluetoothBean;
import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.utils.http.callback.SimpleCallBack;

import java.util.List;

/**
 * 首页：房间列表、用户信息、待办、崩溃日志、开门禁和门禁密码。
 */
public class MainModelImpl {

    /**
     * The only method here typed with SimpleCallBack rather than CallBack; the answer is a list of
     * RoomListBean.
     */
    public void getUserRoomList(SimpleCallBack<List<RoomListBean>> callBack) {
        EasyHttp.get(ApiConfig.GET_USER_ROOM_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    public void getUserInfomation(CallBack<UserBean> callBack) {
        EasyHttp.get(ApiConfig.GET_USER_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    /**
     * Answers with a BlockBean; contractId is passed through unchecked as a string.
     */
    public void getBacklog(String contractId, CallBack<BlockBean> callBack) {
        EasyHttp.get(ApiConfig.GET_BACKLOG)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }

    /**
     * A POST carrying the error text as errorMsg; the callback receives the server's reply as a
     * string.
     */
    public void uploadCrashLog(String errorMsg, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.UPLOAD_CRASH_LOG)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("errorMsg", errorMsg)
                .execute(callBack);
    }

    /**
     * operateType is an int turned into its decimal string, e.g. 2 becomes "2"; type and
     * reportData are sent as given.
     */
    public void openGuardForBluetooth(String deviceId, String type, int operateType, String reportData, CallBack<OpenBluetoothBean> callBack) {
        EasyHttp.post(ApiConfig.OPEN_LOCK_BLUETOOTH)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("deviceId", deviceId)
                .params("type", type)
                .params("operateType", String.valueOf(operateType))
                .params("reportData", reportData)
                .execute(callBack);
    }

    /**
     * 与 MainRoomModelImpl.openGuard 同一个 PHP 远程开门接口。
     */
    public void openGuard(String deviceId, String type, CallBack<OpenGuardBean> callBack) {
        // REMOTE_UNLOCK_URL is a format template filled with the stored user id, so that id
        // appears both in the path and in the User-Id header; if none is stored the empty default
        // is inserted. The PHP base URL is forced here.
        EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type)
                .execute(callBack);
    }

    /**
     * 返回的 data 是开门指令 id，之后用 openGuardSuccess 轮询结果。
     */
    public void openGuardByJava(String contractId, String seriesNo, CallBack<OpenGuardBean> callBack) {
        // Unlike openGuard, this is a POST keyed by contract and series number and uses the
        // default base URL.
        EasyHttp.post(ApiConfig.OPEN_GUARD_BY_JAVA)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("seriesNo", seriesNo)
                .execute(callBack);
    }

    /**
     * Pass the command id from openGuardByJava unchanged as data; each call is one poll, so
     * repeating it is up to the caller.
     */
    public void openGuardSuccess(String data, CallBack<String> callBack) {
        EasyHttp.get(ApiConfig.OPEN_GUARD_SUCCESS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data", data)
                .execute(callBack);
    }

    /**
     * contractId is a long turned into text, e.g. 1024L becomes "1024"; the answer is a
     * DocurPasswordBean.
     */
    public void getGaurdPassword(long contractId, String seriesNo, CallBack<DocurPasswordBean> callBack) {
        EasyHttp.get(ApiConfig.GET_GUARD_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("seriesNo", seriesNo)
                .execute(callBack);
    }

    /**
     * type is an int sent as its decimal string; the answer is a list of SmartLockBean.
     */
    public void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callBack) {
        EasyHttp.get(ApiConfig.SMART_LOCK_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("type", String.valueOf(type))
                .execute(callBack);
    }
}
