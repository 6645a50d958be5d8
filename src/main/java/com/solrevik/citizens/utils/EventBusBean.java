/*
 * Event holder; only code has a getter, so type and data are set but not read through this class.
 */
package com.solrevik.citizens.utils;

/**
 * EventBus 事件：type 来源、code 事件码（20001 开门成功、20002 挂断）、data 附带数据。
 */
public class EventBusBean<T> {
    private int type;
    private int code;
    private T data;

    public EventBusBean(int type, int code, T data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
