/*
 * Sends repair requests by POST through EasyHttp. Each request carries the stored user id and
 * access token, read at call time, plus a fixed channel type as headers. The room-list call sends
 * no parameters. uploadPhoto sends the photo data as a single string parameter, and submitRepair
 * sends every form field as its own parameter. Results reach the caller only through the callback
 * passed to execute.
 */
package com.solrevik.citizens.model.repair;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class RepairModelImpl implements RepairModel {


    @Override
    public void queryRepairRoomList(CallBack<RepairHouseBean> callback) {
        EasyHttp.post(ApiConfig.QUERY_REPAIR_ROOM_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callback);
    }

    @Override
    public void uploadPhoto(String photoData, CallBack<RepairPhotoBean> callback) {
        EasyHttp.post(ApiConfig.UPLPAD_PHOTO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("photoData",photoData)
                .execute(callback);
    }

    @Override
    public void submitRepair(int buildId, String buildName, int roomId, String roomName, String repairType, String repairDescription, String photos,CallBack<RepairSubmitBean> callback) {
        // The ints buildId and roomId are turned into decimal text, so a room id of 12 is sent as
        // "12". The string fields, including photos, are passed to params as given.
        EasyHttp.post(ApiConfig.SUBMIT_REPAIR)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("buildId",String.valueOf(buildId))
                .params("buildName",buildName)
                .params("roomId",String.valueOf(roomId))
                .params("roomName",roomName)
                .params("repairType",repairType)
                .params("repairDescription",repairDescription)
                .params("photos",photos)
                .execute(callback);
    }
}
