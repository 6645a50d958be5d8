/*
 * Interface for checking a face photo; the answer is a PhotoAuthBean.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 人脸照片认证。
 */
public interface PhotoAuthModel {
    void photoAuth(String path, CallBack<PhotoAuthBean> callBack);
}
