/*
 * Deletes a smart guard face entry identified by two integer ids and relays the result to the
 * view.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.CloseSmartGuardModel;
import com.solrevik.citizens.model.lock.CloseSmartGuardModelImpl;
import com.solrevik.citizens.ui.view.CloseSmartGuardView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class CloseSmartGuardPresenter {
    private CloseSmartGuardView mView;
    private CloseSmartGuardModel mModel;

    public CloseSmartGuardPresenter(CloseSmartGuardView view) {
        mView = view;
        mModel = new CloseSmartGuardModelImpl();
    }

    /**
     * Both ids are forwarded as given. Zero or negative values are not checked here.
     */
    public void deleteSmartGuardFace(int rkeId, int manageId) {
        mModel.deleteSmartGuardFace(rkeId, manageId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // Errors reach CloseSmartGuardFailed as a code and message. On success, the
                    // string result goes to CloseSmartGuardSuccess. Each call happens only when
                    // the view is not null.
                    mView.CloseSmartGuardFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.CloseSmartGuardSuccess(s);
                }
            }
        });
    }
}
