/*
 * Sends a location record to the model, made of a type code plus longitude and latitude. The
 * model's string reply or its error code and message are passed on to the view. The view and model
 * are fixed for the presenter's lifetime.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.buried.GPSModel;
import com.solrevik.citizens.model.buried.GPSModelImpl;
import com.solrevik.citizens.ui.view.GPSLocationView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class GPSLocationPresenter {

    private GPSModel mModel;
    private GPSLocationView mView;

    public GPSLocationPresenter(GPSLocationView view) {
        mView = view;
        mModel = new GPSModelImpl();
    }

    /**
     * The coordinates are forwarded as given, longitude before latitude, in the same order as the
     * model call. No range check happens here.
     */
    public void gpsLocationRecord(int type, double longitude, double latitude) {
        mModel.gpsLocationRecord(type, longitude, latitude, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.gpsLocationFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.gpsLocationSuccess(s);
                }
            }
        });
    }
}
