/*
 * Connects a repair screen to the repair model. Each public method starts one model request and
 * hands the model a fresh callback, which routes the outcome back to the view. The three requests
 * are the room list, a photo upload and the repair submission, and each one has its own success
 * and failure method on the view. No result is stored here, so anything a later call needs from an
 * earlier result must be kept by the view and passed back in.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.repair.RepairHouseBean;
import com.solrevik.citizens.model.repair.RepairModel;
import com.solrevik.citizens.model.repair.RepairModelImpl;
import com.solrevik.citizens.model.repair.RepairPhotoBean;
import com.solrevik.citizens.model.repair.RepairSubmitBean;
import com.solrevik.citizens.ui.view.RepairView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class RepairPresenter {

    /**
     * Set only in the constructor and never cleared here, so the null checks in the callbacks
     * matter only when a null view was passed in.
     */
    private RepairView mView;
    private RepairModel mModel;

    public RepairPresenter(RepairView mView) {
        this.mView = mView;
        // Each presenter builds its own model instance, and no model is shared with other
        // presenters.
        mModel = new RepairModelImpl();
    }


    public void queryRepairRoomList() {
        mModel.queryRepairRoomList(new CallBack<RepairHouseBean>() {
            // onStart and onCompleted do nothing, so the view learns of a request only through its
            // success or failure method.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.queryRepairRoomListFialed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(RepairHouseBean data) {
                if (mView != null) {
                    mView.queryRepairRoomListSuccess(data);
                }
            }
        });
    }

    public void uploadPhoto(String photoData) {
        // photoData goes to the model as given; no size or format check is made here.
        mModel.uploadPhoto(photoData, new CallBack<RepairPhotoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.uploadPhotoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(RepairPhotoBean data) {
                if (mView != null) {
                    mView.uploadPhotoSuccess(data);
                }
            }
        });
    }

    /**
     * All seven values go to the model unchanged and in the same order. Nothing is checked here,
     * so empty or null strings reach the model as given.
     */
    public void submitRepair(int buildId, String buildName, int roomId, String roomName, String repairType, String repairDescription, String photos) {
        mModel.submitRepair(buildId, buildName, roomId, roomName, repairType, repairDescription, photos, new CallBack<RepairSubmitBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.submitRepairFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(RepairSubmitBean data) {
                if (mView != null) {
                    mView.submitRepairSuccess(data);
                }
            }
        });
    }
}
