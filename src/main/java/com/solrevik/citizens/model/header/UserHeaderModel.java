/*
 * Declares a single call that posts a head value and answers with a UserHeaderBean.
 */
package com.solrevik.citizens.model.header;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * @description: 用户头像更改
 */
public interface UserHeaderModel {

    void updHead(String head, CallBack<UserHeaderBean> callBack);

}
