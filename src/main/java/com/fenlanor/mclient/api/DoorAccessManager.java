/*
 * Gives the app one entry point for its door-access backend. Most request methods build a
 * parameter map or URL and send it through the HttpManager singleton, wrapping the caller's
 * listener in HttpJsonCallback. Some wrappers also write SpHelper keys that later calls read back,
 * such as the default room, normal keys, face flag, access-id list and OAuth values. Login saves
 * the user, MQTT and SIP data and the bearer token, then starts or reconnects the MQTT service.
 * Upload flows chain three steps: fetch Qiniu tokens, upload the files, then send a register or
 * apply request.
 */
package com.fenlanor.mclient.api;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.fenlanor.mclient.http.HttpManager;
import com.fenlanor.mclient.mqtt.MqttManager;
import com.fenlanor.mclient.client.MQTTService;
import com.fenlanor.mclient.client.ZghlMqttListener;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.beans.AllRooms;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.fenlanor.mclient.client.beans.FreshMainData;
import com.fenlanor.mclient.client.beans.HttpDataType;
import com.fenlanor.mclient.client.beans.LoginInfo;
import com.fenlanor.mclient.client.beans.MQFromPY;
import com.fenlanor.mclient.client.beans.MqttData;
import com.fenlanor.mclient.client.beans.Oauth;
import com.fenlanor.mclient.client.beans.QiNiuToken;
import com.fenlanor.mclient.client.beans.RoomInfo;
import com.fenlanor.mclient.client.beans.SipInfo;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.NetDataFormat;
import com.fenlanor.mclient.client.utils.UtilsLib;
import com.fenlanor.mclient.util.HashUtils;
import com.fenlanor.mclient.util.NetworkUtil;
import com.fenlanor.mclient.util.QiniuUploader;
import com.fenlanor.mclient.util.SpHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DoorAccessManager {
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static DoorAccessManager instance;
    /**
     * Only kept for callers through the getter and setter; no method in this class invokes it.
     */
    private ZghlMqttListener mqttListener;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the first check from creating two instances.
     */
    public static DoorAccessManager getInstance() {
        if (instance == null) {
            synchronized (DoorAccessManager.class) {
                if (instance == null) {
                    instance = new DoorAccessManager();
                }
            }
        }
        return instance;
    }

    public void setMqttListener(ZghlMqttListener mqttListener) {
        this.mqttListener = mqttListener;
    }

    public ZghlMqttListener getMqttListener() {
        return mqttListener;
    }

    /**
     * Login is a two-stage flow: the server response goes to saveLoginInfo, which persists the
     * session before the caller's listener hears about success; errors are forwarded unchanged.
     */
    public void login(String phone, final ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        // All spaces are stripped so formatted input like "138 0000 1234" is sent as
        // "13800001234".
        params.put("phone", phone.replaceAll(" ", ""));
        params.put("code", "1234");
        // The device serial serves as the client identifier, and the brand plus model string
        // identifies the handset.
        params.put("client_guid", android.os.Build.SERIAL);
        params.put("client_app_version", "5");
        params.put("client_platform", "ANDROID");
        params.put("client_mobile", Build.BRAND + "_" + NetworkUtil.getDeviceModel());

        HttpManager.getInstance().post("login", Urls.loginUrl, params, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                // callback is invoked from saveLoginInfo, so success is only reported after the
                // stored values and the login token are in place.
                saveLoginInfo(code, data, callback);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        }));
    }

    /**
     * Defaults to false until freshMainData, registerFace or deleteFaceMsg writes the flag.
     */
    public boolean hasFace() {
        return (boolean) SpHelper.get("has_face", false);
    }

    public void setHasFace(boolean value) {
        SpHelper.put("has_face", value);
    }

    /**
     * JSON of the whole default RoomInfo as written by saveDefRoom; empty when no default room is
     * stored.
     */
    public String getDefRoom() {
        return (String) SpHelper.get("def_room", "");
    }

    /**
     * True only when the stored identity string is exactly "1"; with no default room stored the
     * key reads as empty and the result is false.
     */
    public boolean isDefRoomIdentityOwner() {
        return TextUtils.equals((String) SpHelper.get("def_room_identity", ""), "1");
    }

    /**
     * Do-not-disturb value copied from the default room's ur_dnd field by saveDefRoom.
     */
    public String getDefRoomDnd() {
        return (String) SpHelper.get("def_room_dnd", "");
    }

    /**
     * Holds the project name of the default room, not a room label, because saveDefRoom stores
     * getProject_name() under this key.
     */
    public String getDefRoomName() {
        return (String) SpHelper.get("def_room_name", "");
    }

    /**
     * Returns whatever refreshNormalKeys or freshMainData last stored, as a JSON string; empty
     * before either has run.
     */
    public String getNormalKeys() {
        return (String) SpHelper.get("key_normal", "");
    }

    /**
     * Applies with record type "2" and fills the real name from the value saved at login, so this
     * is meant to be called after a successful login.
     */
    public void applyKeysByIdentity(String projectId, String buildingId, String roomId, String identity, String remark, ZghlStateListener callback) {
        String realName = (String) SpHelper.get("user_realname", "");
        getInstance().applyKeysWithRemark("2", projectId, buildingId, roomId, realName, identity, remark, callback);
    }

    /**
     * Builds the apply-keys body without any ID-card fields; the ID-card variant is
     * uploadIdCardAndApply, which uses record type "1".
     */
    public void applyKeysWithRemark(String recordType, String projectId, String buildingId, String roomId, String realName, String identity, String remark, ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("record_type", recordType);
        params.put("record_identity", identity);
        params.put("user_realname", realName);
        params.put("project_id", projectId);
        params.put("building_id", buildingId);
        params.put("room_id", roomId);
        params.put("record_remark", remark);
        requestApplyKeys(params, callback);
    }

    /**
     * Requests one Qiniu token per file path, uploads each file under its token's file name,
     * counts successful uploads and, once the count reaches three, adds the first three token file
     * names as ID-card fields and sends the apply request.
     */
    public void uploadIdCardAndApply(String projectId, String buildingId, String roomId, String realName, String identity, String remark, final String[] filePaths, final ZghlStateListener callback) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("record_type", "1");
        requestParams.put("record_identity", identity);
        requestParams.put("user_realname", realName);
        requestParams.put("project_id", projectId);
        requestParams.put("building_id", buildingId);
        requestParams.put("room_id", roomId);
        requestParams.put("record_remark", remark);
        // One-element array so the anonymous upload callbacks can share and increment a counter;
        // only successful uploads increase it.
        final int[] flag = {0};
        getQiniuToken(filePaths.length, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                // The token response is parsed as a list of QiNiuToken, one entry per requested
                // file.
                final List<QiNiuToken> list = NetDataFormat.getDataByT(new HttpDataType<List<QiNiuToken>>() {
                }, data);
                if (list != null && list.size() > 0) {
                    // Tokens and paths are paired by index: path i is uploaded under token i's
                    // file name and token.
                    for (int i = 0; i < list.size(); i++) {
                        QiniuUploader.getInstance().upload(filePaths[i], list.get(i).getFileName(), list.get(i).getToken(), new UploadCallback() {
                            @Override
                            public void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
                                LogUtil.e("qiniu"," 上传图片到七牛OK "+flag[0]);
                                if (info.isOK()) {
                                    flag[0]++;
                                    // all three ID card images are uploaded
                                    if (flag[0] >= 3) {
                                        // The stored field values are the token file names, not
                                        // the key returned by the upload callback.
                                        requestParams.put("record_id_card_a", list.get(0).getFileName());
                                        requestParams.put("record_id_card_b", list.get(1).getFileName());
                                        requestParams.put("record_id_card_c", list.get(2).getFileName());
                                        requestApplyKeys(requestParams, callback);
                                    }
                                } else {
                                    // Each failed upload reports its own onError and does not
                                    // increase the counter, so the caller may get several error
                                    // calls for one attempt.
                                    if (callback != null) {
                                        callback.onError(info.statusCode, info.toString() + (response != null ? response.toString() : ""));
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // An empty or unparsable token list ends the flow with "DATA_ERROR" and the
                    // HTTP code from the token request.
                    if (callback != null) {
                        callback.onError(code, "DATA_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    /**
     * expires is compared in seconds, so the current millisecond time is divided by 1000. For
     * example, with expires 5000, a time of 4999 s counts as valid and 5000 s does not. A token
     * and a host must also be stored.
     */
    public boolean isOauthValid() {
        long expires = (long) SpHelper.get("oauth_expires", 0L);
        String token = (String) SpHelper.get("oauth_token", "");
        String baseUrl = (String) SpHelper.get("base_url", "");
        return System.currentTimeMillis() / 1000 < expires && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(baseUrl);
    }

    public void getOauthToken(String appId, String appSecret, ZghlStateListener callback) {
        // Uses a fixed token endpoint and never forces a refresh, so a stored valid token is
        // reused.
        String url = "https://openapi.example/openapi/v1/oauth/token";
        getInstance().getOauth(appId, appSecret, url, false, callback);
    }

    //serverUrl 为 openapi 根地址（以 / 结尾），授权接口在其下 v1/oauth/token
    public void getOauthWithUrl(String appId, String appSecret, String serverUrl, boolean force, ZghlStateListener callback) {
        getInstance().getOauth(appId, appSecret, serverUrl + "v1/oauth/token", force, callback);
    }

    /**
     * Unless force is set, a still-valid stored token short-circuits the request and the listener
     * immediately gets 200 and "OK".
     */
    public void getOauth(String appId, String appSecret, String url, boolean force, final ZghlStateListener callback) {
        if (!force && getInstance().isOauthValid()) {
            if (callback != null) {
                callback.onSuccess(200, "OK");
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Client-credentials grant: the app id and secret are sent as form fields.
        params.put("grant_type", "client_credentials");
        params.put("app_id", appId);
        params.put("app_secret", appSecret);
        HttpManager.getInstance().post("getOauthorization", url, params, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                Oauth oauth = NetDataFormat.getDataByT(Oauth.class, data);
                if (oauth != null) {
                    // These three keys are exactly what isOauthValid checks and what logout keeps
                    // across SpHelper.clear().
                    SpHelper.put("oauth_expires", oauth.getExpires());
                    SpHelper.put("oauth_token", oauth.getAccess_token());
                    SpHelper.put("base_url", oauth.getHost());
                    // The token is also pushed into HttpManager so later requests can use it
                    // without reading storage.
                    HttpManager.getInstance().setOauthToken(oauth.getAccess_token());
                    if (callback != null) {
                        callback.onSuccess(code, "OK");
                    }
                } else {
                    if (callback != null) {
                        // A successful HTTP reply that does not parse as Oauth is reported as -1
                        // with "UN_ERROR".
                        callback.onError(-1, "UN_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void sendFreeSms(String uid, String phone, ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("phone", phone);

        // When called through sendFreeSmsToDefRoom, uid is the default room's uid.
        HttpManager.getInstance().post("sendFreeSMS", Urls.usergateShareUrl, params, new HttpJsonCallback(callback));
    }

    public void updateRoomsAlarmState(String dnds, final ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("dnds", dnds);

        // dnds is sent as given; the format of the do-not-disturb list is up to the caller.
        HttpManager.getInstance().post("upDateRoomsAlarmState", Urls.userDndUrl, params, new HttpJsonCallback(callback));
    }

    public void getAllKeys(final ZghlStateListener callback) {
        HttpManager.getInstance().get("getAllKeys", Urls.usergateAllUrl, null, new HttpJsonCallback(callback));
    }

    /**
     * Takes an HttpJsonCallback directly rather than a listener, because uploadFaceImage supplies
     * its own wrapper.
     */
    public void getFaceQiniuToken(final HttpJsonCallback callback) {
        HttpManager.getInstance().get("getFaceQiNiuToken", Urls.faceTokenUrl, null, callback);
    }

    public void getQiniuToken(int size, final HttpJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The count travels as a decimal string query parameter, e.g. 3 becomes "3".
        params.put("size", size + "");
        HttpManager.getInstance().get("getQiNiuToken", Urls.tokensUrl, params, callback);
    }

    public void getApplyKeysRecord(int page, ZghlStateListener callback) {
        // Page size is fixed at 10 and the page number is appended to the URL as is.
        String url = Urls.roomrecordGetUrl + "?page=" + page + "&size=10";
        HttpManager.getInstance().get("applyKeysRecord", url, null, new HttpJsonCallback(callback));
    }

    /**
     * Parses the MQTT envelope, converts its m field into an MQFromPY, and stores that call
     * information for getCallUpInfo to read.
     */
    public void parseMqttMessage(String data) {
        MqttData buff = JSON.parseObject(data, MqttData.class);
        // The m field is serialized back to JSON and parsed again so it can be read as MQFromPY
        // whatever type MqttData gives it.
        MQFromPY mqFromPY = JSON.parseObject(JSON.toJSONString(buff.getM()), MQFromPY.class);
        getInstance().saveCallUpInfo(mqFromPY);
    }

    public void saveCallUpInfo(MQFromPY mqFromPY) {
        // Only the latest incoming call is kept: the old entry is removed before the new one is
        // written.
        SpHelper.remove("mqtt_call_up_info");
        // Only the SIP, URL, guid, own SIP, comm and name fields are carried into the stored
        // CallUpInfo.
        CallUpInfo info = new CallUpInfo(mqFromPY.getSip(), mqFromPY.getUrl(), mqFromPY.getGuid(), mqFromPY.getMySip(), mqFromPY.getComm(), mqFromPY.getName());
        SpHelper.put("mqtt_call_up_info", JSON.toJSONString(info));
    }

    public CallUpInfo getCallUpInfo() {
        // Reads back the JSON written by saveCallUpInfo.
        return NetDataFormat.getDataByT(CallUpInfo.class, (String) SpHelper.get("mqtt_call_up_info", ""));
    }

    public SipInfo getSipInfo() {
        // sip_sip holds the complete SIP object as JSON, written during saveLoginInfo.
        return NetDataFormat.getDataByT(SipInfo.class, (String) SpHelper.get("sip_sip", ""));
    }

    public void getDefRoomOpenDoorRecord(int page, int size, ZghlStateListener callback) {
        // def_room_uid is written by saveDefRoom; it reads as empty if no default room has been
        // stored.
        String uid = (String) SpHelper.get("def_room_uid", "");
        getOpenDoorRecord(uid, page, size, callback);
    }

    public void getFaceMsg(final ZghlStateListener callback) {
        // Pass-through request that adds only null checks around the caller's listener.
        HttpManager.getInstance().get("getFaceMsg", Urls.faceUrl, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void deleteFaceMsg(String gate_id, final ZghlStateListener callback) {
        // The gate id becomes the last path segment of the face URL, and the request is a DELETE.
        String url = Urls.faceUrl + "/" + gate_id;
        HttpManager.getInstance().delete("deleteFaceMsg", url, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                // The local face flag is cleared before the listener is told, so hasFace() already
                // returns false inside onSuccess.
                setHasFace(false);
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    /**
     * Fetches a face upload token, renames the local file so its base name matches the token's
     * file name, uploads it to Qiniu, and on success registers the uploaded key as the user's
     * face.
     */
    public void uploadFaceImage(final String filePath, final ZghlStateListener callback) {
        getFaceQiniuToken(new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                QiNiuToken token = NetDataFormat.getDataByT(QiNiuToken.class, data);
                if (token != null) {
                    File file = new File(filePath);
                    // Takes the name up to the first dot; for "face.v2.jpg" this yields "face".
                    String fileName = file.getName().split("\\.")[0];
                    // String.replace swaps every occurrence of that base name in the full path,
                    // e.g. "/x/face.jpg" with token name "abc" becomes "/x/abc.jpg".
                    File renamed = new File(filePath.replace(fileName, token.fileName));
                    file.renameTo(renamed);
                    // The upload reads from the renamed path, so the local file must have been
                    // moved for the upload to find it.
                    QiniuUploader.getInstance().upload(renamed.getPath(), token.getFileName(), token.getToken(), new UploadCallback() {
                        @Override
                        public void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // The key returned by the upload becomes the face_image value in
                                // registerFace, which also sets the local face flag on success.
                                registerFace(key, callback);
                            } else {
                                // The error text combines the upload info and the server response
                                // when either is present.
                                String errorInfo = "qiniu upload unknow error ";
                                if (info != null) {
                                    errorInfo = info.toString() + " ";
                                }
                                if (response != null) {
                                    errorInfo = errorInfo + response.toString();
                                }
                                if (callback != null) {
                                    callback.onError(info.statusCode, errorInfo);
                                }
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onError(code, "DATA_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void searchCommunity(String key, int page, final ZghlStateListener callback) {
        // Fetches 20 projects per page; the search term and page are appended to the query string
        // as given.
        String url = Urls.projectSearchUrl + "?project_name=" + key + "&page=" + page + "&size=20";
        HttpManager.getInstance().get("searchCommunity", url, null, new HttpJsonCallback(callback));
    }

    public void getCitys(final ZghlStateListener callback) {
        HttpManager.getInstance().get("getCitys", Urls.regionUrl, null, new HttpJsonCallback(callback));
    }

    public void getAreas(int cityId, final ZghlStateListener callback) {
        // cityId is sent as region_id to fetch the projects in that region.
        String url = Urls.regionProjectsUrl + "?region_id=" + cityId;
        HttpManager.getInstance().get("getAreas", url, null, new HttpJsonCallback(callback));
    }

    public void getBuildings(String projectId, final ZghlStateListener callback) {
        String url = Urls.projectBuildingUrl + "?project_id=" + projectId;
        HttpManager.getInstance().get("getBuildings", url, null, new HttpJsonCallback(callback));
    }

    public void getRoomsByBuilding(String buildingId, final ZghlStateListener callback) {
        String url = Urls.buildingRoomUrl + "?building_id=" + buildingId;
        HttpManager.getInstance().get("getRooms", url, null, new HttpJsonCallback(callback));
    }

    public void getRooms(final ZghlStateListener callback) {
        // Only the first page of at most 50 rooms is requested, so the default room is found only
        // if it is among them.
        String url = Urls.userRoomUrl + "?page=1"  + "&size=50";
        HttpManager.getInstance().get("getRooms", url, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                AllRooms rooms = NetDataFormat.getDataByT(new HttpDataType<AllRooms>() {

                }, data);
                // The first room marked "Y" as default is saved. If none is marked, the stored
                // default room is left unchanged, and the listener still receives the raw
                // response.
                if (rooms != null && rooms.getData() != null && rooms.getData().size() > 0) {
                    for (int i=0; i<rooms.getData().size(); i++) {
                        RoomInfo info = rooms.getData().get(i);
                        if ("Y".equals(info.getUr_default_room())) {
                            saveDefRoom(info);
                            break;
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void refuseCall(String sip) {
        // Sends a "refuse" message with an empty payload over MQTT, addressed by the given SIP
        // value.
        MqttManager.getInstance().sendMessage(sip, "refuse", "");
    }

    public void openDoor(String guid) {
        // Fire-and-forget: no listener is passed, so the result of the open request is not
        // reported.
        openDoorWithGuid(guid, null);
    }

    public void updateDefRoomTransferPhone(String phone, ZghlStateListener callback) {
        // Updates the transfer phone of whichever room is currently stored as default.
        String roomUid = (String) SpHelper.get("def_room_uid", "");
        updateTransferPhone(roomUid, phone, callback);
    }

    public String getDefRoomTransferPhone() {
        // Written by saveDefRoom from the room data and overwritten by setTransferPhone after a
        // successful update.
        return (String) SpHelper.get("def_room_transfer_phone", "");
    }

    public void getDefRoomTempPassword(final ZghlStateListener callback) {
        String defRoomUid = (String) SpHelper.get("def_room_uid", "");
        getTempPassword(defRoomUid, callback);
    }

    public void refreshNormalKeys(final ZghlStateListener callback) {
        HttpManager.getInstance().get("refreshNormalKeys", Urls.usergateNormalUrl, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                // The raw response string is stored unchanged, and it is what getNormalKeys later
                // returns.
                SpHelper.put("key_normal", data);
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    /**
     * Sent as a PUT with the old and new key uids in the body.
     */
    public void changeNormalKeys(String oldUid, String newUid, final ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("old_uid", oldUid);
        params.put("new_uid", newUid);

        HttpManager.getInstance().put("changeNormalKeys", Urls.usergateUpdateUrl, params, new HttpJsonCallback(callback));
    }

    public void sendFreeSmsToDefRoom(String phone, final ZghlStateListener callback) {
        String defRoomUid = (String) SpHelper.get("def_room_uid", "");
        sendFreeSms(defRoomUid, phone, callback);
    }

    public void deleteKey(String keyUid, final ZghlStateListener callback) {
        // The key uid becomes the last path segment of the delete URL.
        String url = Urls.usergateGateUrl + "/" + keyUid;

        HttpManager.getInstance().delete("deleteKey", url, null, new HttpJsonCallback(callback));
    }

    public void stopMqttService() {
        // UtilsLib.getInstance() serves as the Context for building and stopping the service
        // intent.
        UtilsLib.getInstance().stopService(new Intent(UtilsLib.getInstance(), MQTTService.class));
    }

    /**
     * Does nothing unless the login flag is set. If MQTTService is not running it starts it;
     * otherwise it asks the running service to connect again.
     */
    public void checkMqtt() {
        boolean islogin = (boolean) SpHelper.get("sp_islogin", false);
        if (islogin) {
            if (!MQTTService.isServiceRunning) {
                LogUtil.e("-->checkMQTT:", getClass().getSimpleName() + " try startService " + MQTTService.isServiceRunning);
                // From Android O on, a service started from the background must be started with
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    UtilsLib.getInstance().startForegroundService(new Intent(UtilsLib.getInstance(), MQTTService.class));
                } else {
                    UtilsLib.getInstance().startService(new Intent(UtilsLib.getInstance(), MQTTService.class));
                }
            } else {
                LogUtil.e("-->checkMQTT:", getClass().getSimpleName() + " connectMqtt " + MqttManager.getInstance().connected);
                MQTTService.getInstance().connectMqtt();
            }
        }
    }

    /**
     * Wipes all stored preferences and stops MQTT, but first reads the OAuth expiry, token and
     * host and restores them afterwards, so isOauthValid can still skip a new token request after
     * logout.
     */
    public void logout() {
        // These reads must happen before SpHelper.clear(), which would otherwise erase the values
        // being preserved.
        long expires = (long) SpHelper.get("oauth_expires", 0L);
        String token = (String) SpHelper.get("oauth_token", "");
        String host = (String) SpHelper.get("base_url", "");
        SpHelper.clear();
        stopMqttService();
        MqttManager.getInstance().disconnect(true);
        SpHelper.put("oauth_expires", expires);
        SpHelper.put("oauth_token", token);
        SpHelper.put("base_url", host);
    }

    /**
     * Handles text that starts with "XW:". The rest is decoded twice, and the first eight
     * characters of the result are the label to return while the remainder is the gate guid. If
     * the guid is in the stored list of access ids, the listener gets the label at once; otherwise
     * the guid is checked on the server and "no_local_data" is returned. Input without the prefix,
     * or too short after the first decoding, gets onError(-1, "") and an empty return value.
     */
    public String parseQrCode(String result, final ZghlStateListener callback) {
        String back = "";
        if (result != null && result.startsWith("XW:")) {
            // The text after the three-character prefix is decoded into bytes and turned back into
            // a string.
            result = new String(NetworkUtil.decodeBytes(result.substring(3, result.length())));
            // The first decoded form must be longer than eight characters before the second
            // decoding and the split.
            if (result.length() > 8) {
                result =NetworkUtil.decodeString(result);
                LogUtil.e("result",result);
                String guid = result.substring(8, result.length());
                LogUtil.e("id form QR",guid);
                // acs_id_all is the JSON array written by freshMainData; if it is empty or
                // missing, every scan falls back to the network check.
                String myList = (String) SpHelper.get("acs_id_all","");
                boolean flag = false;
                if (!TextUtils.isEmpty(myList)) {
                    List<String> list = JSON.parseArray(myList,String.class);
                    if (list != null && list.size() > 0) {
                        for (int i=0; i<list.size(); i++) {
                            String id = list.get(i);
                            LogUtil.e("id form mylist",id);
                            // Comparison ignores case, so a scanned "AB12" matches a stored
                            // "ab12".
                            if (TextUtils.equals(guid.toLowerCase(),id.toLowerCase())) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
                // With a decoded text "ABCDEFGH1a2b" the label is "ABCDEFGH" and the guid "1a2b".
                back = result.substring(0,8);
                if (flag) {
                    //local
                    if  (callback != null) {
                        callback.onSuccess(200,back);
                    }
                } else {
                    //net
                    if  (callback != null) {
                        // The network check only runs when a listener is supplied, and it reports
                        // the label on success and -2 on failure.
                        checkGuid(guid, back, callback);
                    }
                    // The return value tells a synchronous caller that the result will arrive
                    // later through the listener.
                    back = "no_local_data";
                }
            } else {
                if (callback != null) {
                    callback.onError(-1,"");
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-1,"");
            }
        }
        return back;
    }

    public void openDoorWithGuid(String guid, final ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("guid", guid);

        // Posts the guid to the open endpoint; openDoor reaches this method with a null listener.
        HttpManager.getInstance().post("openDoor", Urls.usergateOpenUrl, params, new HttpJsonCallback(callback));
    }

    public void getTempPassword(String roomUid, final ZghlStateListener callback) {
        // The room uid is appended directly to the password URL with no separator added here.
        String url = Urls.usergatePasswordUrl + roomUid;

        HttpManager.getInstance().get("getTempPassword", url, null, new HttpJsonCallback(callback));
    }

    /**
     * Refreshes all home-screen state in one request. It stores the normal keys, the face flag,
     * the default room and the list of access ids used by parseQrCode, then hands the normal keys
     * to the listener.
     */
    public void freshMainData(final ZghlStateListener callback) {
        HttpManager.getInstance().get("freshMainData", Urls.freshDataUrl, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                FreshMainData freshMainData = JSON.parseObject(data, FreshMainData.class);
                if (freshMainData != null) {
                    SpHelper.put("key_normal", JSON.toJSON(freshMainData.getNormal()));
                    // The face flag is true only when set_face equals 1; any other value stores
                    // false.
                    SpHelper.put("has_face", freshMainData.getSet_face() == 1);
                    // A null room in the response clears every default-room key via saveDefRoom.
                    saveDefRoom(freshMainData.getRoom());
                    // Stored as a JSON array so parseQrCode can parse it with JSON.parseArray.
                    SpHelper.put("acs_id_all", JSON.toJSONString(freshMainData.getAll()));
                    if (callback != null) {
                        callback.onSuccess(code, (String) JSON.toJSON(freshMainData.getNormal()));
                    }
                } else {
                    if (callback != null) {
                        // A reply that parses to null is reported as "UN_ERROR" with the HTTP
                        // code.
                        callback.onError(code, "UN_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void setDefRoom(String uid, final ZghlStateListener callback) {
        String url = Urls.defroomUrl + uid;

        // Sets the default room on the server with a PUT that carries the uid in the URL and has
        // no body.
        HttpManager.getInstance().put("setDefRoom", url, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                // Refetches the room list without a listener so the stored default room is
                // refreshed. The caller's listener is invoked right after this call is sent,
                // before the refetch finishes.
                getRooms((ZghlStateListener) null);
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    /**
     * True when saveDefRoom has stored a room uid; false after a null room is saved or after
     * logout.
     */
    public boolean hasDefRoom() {
        String uid = (String) SpHelper.get("def_room_uid", "");
        return !TextUtils.isEmpty(uid);
    }



    /**
     * Persists the login response and installs the bearer token, then ensures MQTT is running
     * before reporting success. A response that cannot be parsed is reported as -1 with
     * "UN_ERROR".
     */
    private void saveLoginInfo(int code, String data, ZghlStateListener callback) {
        SpHelper.put("sp_islogin", true);
        LoginInfo info = NetDataFormat.getDataByT(LoginInfo.class, data);
        if (info == null) {
            callback.onError(-1, "UN_ERROR");
            return;
        }

        // User, MQTT and SIP sections are read without null checks, so the login response is
        // expected to contain all three.
        SpHelper.put("uid", info.getUser().getUid());
        SpHelper.put("user_phone", info.getUser().getUser_phone());
        SpHelper.put("user_realname", info.getUser().getUser_realname());
        SpHelper.put("user_nickname", info.getUser().getUser_nickname());

        SpHelper.put("login_token", info.getToken());

        SpHelper.put("mqtt_ip", info.getMqtt().getIp());
        SpHelper.put("mqtt_port", info.getMqtt().getPort());
        SpHelper.put("mqtt_username", info.getMqtt().getUsername());
        SpHelper.put("mqtt_password", info.getMqtt().getPassword());

        // The full SIP object is kept as JSON for getSipInfo, alongside its IP, port and password
        // stored under separate keys.
        SpHelper.put("sip_sip", JSON.toJSONString(info.getSip()));
        SpHelper.put("sip_ip", info.getSip().getIp());
        SpHelper.put("sip_port", info.getSip().getPort());
        SpHelper.put("sip_password", info.getSip().getPassword());

        // The token is read back from storage and prefixed only when non-empty, e.g. "abc" becomes
        // "Bearer abc", while an empty token stays empty.
        String token = (String) SpHelper.get("login_token", "");
        if (!TextUtils.isEmpty(token)) {
            token = "Bearer " + token;
        }
        HttpManager.getInstance().setLoginToken(token);//保存登录token

        // Runs after sp_islogin is true and the MQTT credentials are stored, so checkMqtt starts
        // or reconnects the service.
        checkMqtt();

        callback.onSuccess(code, "OK");
    }

    /**
     * A null room removes all six default-room keys, making hasDefRoom false. Otherwise the same
     * six keys are overwritten, with the project name stored as the room name.
     */
    public void saveDefRoom(RoomInfo defRoom) {
        if (defRoom == null) {
            SpHelper.remove("def_room_uid");
            SpHelper.remove("def_room_dnd");
            SpHelper.remove("def_room_name");
            SpHelper.remove("def_room_transfer_phone");
            SpHelper.remove("def_room");
            SpHelper.remove("def_room_identity");
        } else {
            SpHelper.put("def_room_uid", defRoom.getUid());
            SpHelper.put("def_room_dnd", defRoom.getUr_dnd());
            SpHelper.put("def_room_name", defRoom.getProject_name());
            SpHelper.put("def_room_transfer_phone", defRoom.getUr_transfer_phone());
            SpHelper.put("def_room", JSON.toJSONString(defRoom));
            SpHelper.put("def_room_identity", defRoom.getUr_identity());
        }
    }

    /**
     * Shared final step of both apply paths; only the parameter map differs between them.
     */
    private void requestApplyKeys(Map<String, String> requestParams, final ZghlStateListener callback) {
        HttpManager.getInstance().post("applyKeys", Urls.roomrecordApplyUrl, requestParams, new HttpJsonCallback(callback));
    }

    /**
     * fileName is the Qiniu key from the face upload. On success the local face flag is set before
     * the listener is told.
     */
    private void registerFace(String fileName, final ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("face_image", fileName);

        HttpManager.getInstance().post("faceRegister2", Urls.faceRegisterUrl, params, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                setHasFace(true);
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void updateTransferPhone(String uid, final String phone, final ZghlStateListener callback) {
        // The uid and phone become path segments: transferUrl followed by uid, a slash and the
        // phone.
        String url = Urls.transferUrl + uid + "/" + phone;

        HttpManager.getInstance().put("upDateTransferPhone", url, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                // The new phone is stored as the default room's transfer phone whatever uid was
                // updated.
                setTransferPhone(phone);
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }));
    }

    public void setTransferPhone(String phone) {
        SpHelper.put("def_room_transfer_phone", phone);
    }

    /**
     * Sends uid, page and size as GET parameters, with the numbers turned into decimal strings.
     */
    public void getOpenDoorRecord(String uid, int page, int size, final ZghlStateListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page + "");
        params.put("size", size + "");

        HttpManager.getInstance().get("getOpenDoorRecord", Urls.userRecordUrl, params, new HttpJsonCallback(callback));
    }

    /**
     * Validates a scanned guid on the server. On success the listener gets the QR label passed as
     * name, not the response body.
     */
    private void checkGuid(String uid, final String name, final ZghlStateListener callback) {
        String url = Urls.usergateScanUrl + uid;

        HttpManager.getInstance().get("checkGuidByNet", url, null, new HttpJsonCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String data) {
                if (callback != null) {
                    callback.onSuccess(code, name);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    // Every network failure is reported as -2, separating it from the -1 format
                    // errors raised in parseQrCode.
                    callback.onError(-2, msg);
                }
            }
        }));
    }

    /**
     * Takes the characters of the stored phone from index 7 onward and appends HashUtils.hash of
     * the full phone; for "13800001234" the first part is "1234".
     */
    public String getPhoneDerivedCode() {
        String userPhone = (String) SpHelper.get("user_phone", "");
        String lastPhones = userPhone.substring(7, userPhone.length());
        return lastPhones + HashUtils.hash(userPhone);
    }

    public String getExpiryDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // last day of the current month
        cal.add(Calendar.MONTH, 1);
        // Adding a month and then setting day 0 rolls back to the last day of the current month,
        // so a 30-day month gives day 30. The month is added first so that the later roll back
        // always lands in the current month.
        cal.set(Calendar.DAY_OF_MONTH, 0);
        // The fixed time " 23:59" is appended to the "yyyy-MM-dd" date.
        return sdf.format(cal.getTime()) + " 23:59";
    }

}
