/*
 * Callback contract for the repair flow: an implementing view receives the repairable house list,
 * the uploaded photo result and the submitted repair, each through a success method and a
 * code-and-message failure method.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.repair.RepairHouseBean;
import com.solrevik.citizens.model.repair.RepairPhotoBean;
import com.solrevik.citizens.model.repair.RepairSubmitBean;

public interface RepairView {
    void queryRepairRoomListSuccess(RepairHouseBean data);//获取能报修的房屋列表

    void queryRepairRoomListFialed(int code, String msg);//获取能报修的房屋列表

    void uploadPhotoSuccess(RepairPhotoBean data);//上传图片

    void uploadPhotoFailed(int code, String msg);//上传图片

    void submitRepairSuccess(RepairSubmitBean data);//提交报修

    void submitRepairFailed(int code, String msg);//提交报修
}
