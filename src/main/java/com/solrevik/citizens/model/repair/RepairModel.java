/*
 * Contract for repair requests: list repair rooms, upload one photo, and submit a repair naming
 * building, room, type, description and photos.
 */
package com.solrevik.citizens.model.repair;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface RepairModel {

    void queryRepairRoomList(CallBack<RepairHouseBean> callback);

    void uploadPhoto(String photoData , CallBack<RepairPhotoBean> callBack);
    void submitRepair(int buildId, String buildName, int roomId, String roomName, String repairType, String repairDescription, String photos,CallBack<RepairSubmitBean> callBack);
}
