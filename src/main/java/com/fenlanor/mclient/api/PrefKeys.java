/*
 * Collects the string keys under which the client stores values through SharedPreferences:
 * default-room fields, login and token data, server addresses, MQTT and SIP connection details,
 * and key lists. Every value is a distinct literal, so two constants never address the same stored
 * entry.
 */
package com.fenlanor.mclient.api;

/**
 * 类名    PrefKeys
 * 功能    保存SP数据用到的key值，包括登陆信息，默认房屋,mqtt，sip信息，配置信息等
 */
public class PrefKeys {


    public static final String keyAll = "key_all";
    public static final String hasFace = "has_face";

    /*默认房屋数据*/
    public static final String defRoomUid = "def_room_uid";
    public static final String defRoomDnd = "def_room_dnd";
    public static final String defRoomName = "def_room_name";
    public static final String defRoomIdentity = "def_room_identity";
    public static final String defRoomTransferPhone = "def_room_transfer_phone";
    /**
     * Each default-room key is its own entry, so writing defRoom does not change the per-field
     * keys beside it, nor the reverse.
     */
    public static final String defRoom = "def_room";
    public static final String defRoomProjectManager = "def_room_project_manager";
    public static final String allRooms = "sp_all_rooms";
    public static final String versionCode = "sp_version_code";
    public static final String isLogin = "sp_islogin";
    public static final String sdDeadline = "sp_sd_deadline";
    public static final String firstLaunchQr = "sp_first_launch_qr";

    /*用户信息*/
    public static final String oauthToken = "oauth_token";
    public static final String oauthExpires = "oauth_expires";
    /**
     * Urls reads this key when it loads and registers a change listener for it, so writes under it
     * update Urls.baseUrl.
     */
    public static final String baseUrl = "base_url";
    public static final String uid = "uid";
    public static final String userRealname = "user_realname";
    public static final String userNickname = "user_nickname";
    public static final String userPhone = "user_phone";
    public static final String loginToken = "login_token";
    public static final String userTotp = "user_totp";

    /*MQTT、SIP信息*/
    public static final String spBaseUrl = "sp_base_url";
    public static final String mqttIp = "mqtt_ip";
    public static final String mqttPort = "mqtt_port";
    public static final String mqttUsername = "mqtt_username";
    public static final String mqttPassword = "mqtt_password";
    public static final String sipSip = "sip_sip";
    public static final String sipIp = "sip_ip";
    public static final String sipPort = "sip_port";
    public static final String sipName = "sip_name";
    public static final String sipPassword = "sip_password";
    public static final String mqttCallUpInfo = "mqtt_call_up_info";
    public static final String keyNormal = "key_normal";
    public static final String acsIdAll = "acs_id_all";
}
