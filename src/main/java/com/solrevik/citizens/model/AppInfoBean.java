package com.solrevik.citizens.model;

/**
 * App info handed to the web page by JSInterFace.getAppInfo as JSON.
 */
public class AppInfoBean {
    /**
     * The field names become the JSON keys the page reads, so renaming one changes what the page
     * gets.
     */
    private String token;//登录token，不带APP-前缀
    private String id;//用户Id
    private String roomName;//房间名

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
