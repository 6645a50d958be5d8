/*
 * Holds the integer codes that identify app events, grouped by range: 1000x for session, main-data
 * refresh and activity shutdown, 1200x for room and service-title refreshes, 1300x for the key
 * application and its three photo steps, and 2000x for door and call actions.
 */
package com.solrevik.citizens.utils;

public class EventConstants {
    public static final int EVENT_LONGIN_OUT = 10001; // 注销
    public static final int EVENT_REFRESH_MAIN_DATA = 10002;// 刷新maincontroller数据
    public static final int EVENT_REFRESH_MAIN_DATA_FINISH = 10003;//数据刷新完成
    public static final int EVENT_UPDATE_MSG = 10004;//处理安装信息
    public static final int EVENT_FINISH = 10005;//finish所有的activity
    public static final int EVENT_REFRESH_NORMAL_KEYS = 10006;//重新获取回到房间后的普通门禁
    /**
     * This is a four-digit value, so it stays distinct from EVENT_REFRESH_NORMAL_KEYS (10006) when
     * codes are compared.
     */
    public static final int EVENT_OUT_DATE = 1006;//注册失效，让其重新注册

    public static final int EVENT_FINISH_EXIT = 10007;//监听activity的onfinish事件并进行处理

    public static final int EVENT_REFRESH_ROOM_STATE = 12000;

    public static final int EVENT_REFRESH_SERVICE_TITLE = 12001;

    public static final int EVENT_APPLY_KEY_SUCCESS = 13001; //批租申请房卡成功

    public static final int EVENT_APPLY_TAKE_PHOTO1 = 13002;//门口


    public static final int EVENT_APPLY_TAKE_PHOTO2 = 13003;//客厅

    public static final int EVENT_APPLY_TAKE_PHOTO3 = 13004;//卧室

    public static final int EVENT_OPEN_DOOR = 20001;//开门

    public static final int EVENT_HANG_UP = 20002;//挂断


    public static final int EVENT_CALL_UP = 20003;//call
}
