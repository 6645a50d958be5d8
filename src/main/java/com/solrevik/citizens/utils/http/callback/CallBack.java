package com.solrevik.citizens.utils.http.callback;

import com.solrevik.citizens.utils.http.exception.ApiException;

/**
 * 请求回调，都在主线程执行；T 是 data 转成的类型（由子类的泛型参数得到）。
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
