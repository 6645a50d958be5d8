/*
 * Declares a call that deletes a smart-guard face entry by rkeId and manageId.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface CloseSmartGuardModel {

    void deleteSmartGuardFace(int rkeId, int manageId, CallBack<String> callBack);

}
