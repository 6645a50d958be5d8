/*
 * Declares the contract for fetching app version data asynchronously through a typed callback.
 */
package com.solrevik.citizens.model.version;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface AppModel {
    /**
     * 获取APP版本信息
     *
     * @param callBack
     */
    void getAppVersion(CallBack<AppVersionBean> callBack);
}
