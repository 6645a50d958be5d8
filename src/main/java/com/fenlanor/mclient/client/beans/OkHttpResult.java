/*
 * Holds one API response: an int code, a message and the data payload as a string.
 */
package com.fenlanor.mclient.client.beans;

/**
 * openapi 返回结构 {code,msg,data}；data 为对象时保存其 JSON 文本
 */
public class OkHttpResult {
    private int code;
    private String msg;
    /**
     * A String, so an object payload must already be JSON text; NetDataFormat.getDataByT turns it
     * into a bean.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
