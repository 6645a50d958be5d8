/*
 * Contract for logging the current user out on the server.
 */
package com.solrevik.citizens.model.setting;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface SettingModel {
    void doLoginOut(CallBack<String> callback);
}
