/*
 * Holds what every login answer returns: the user id, access token, phone number and whether a
 * login password is set.
 */
package com.solrevik.citizens.model.login;

/**
 * Answer of every login.
 */
public class LoginBean {
    private String userId;//用户Id
    private String accessToken;//登录token
    private String phone;//手机号
    /**
     * An int flag, not the password itself; only 1 means a login password has been set.
     */
    private int pwd;//1:已设置登录密码

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPwd() {
        return pwd;
    }

    public void setPwd(int pwd) {
        this.pwd = pwd;
    }
}
