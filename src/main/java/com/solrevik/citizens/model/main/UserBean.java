/*
 * Carries the user's profile as plain getters and setters with no checks; it is Serializable with
 * a fixed serialVersionUID.
 */
package com.solrevik.citizens.model.main;

import java.io.Serializable;

/**
 * The user's profile.
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = -224899860554300375L;
    /**
     * Phone and the other strings stay null until set.
     */
    private String phone;//手机号
    private String headUrl;//头像地址
    private String realName;//真实姓名
    private String identityCard;//身份证号
    /**
     * The int starts at 0, so an instance whose flag was never set reads as not certified.
     */
    private int authFlag;//0:未认证 1:已认证
    /**
     * Only 1 is documented; any other value, including the unset 0, does not say the details are
     * filled.
     */
    private int haveUserInfo;//1:已填身份信息

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public int getHaveUserInfo() {
        return haveUserInfo;
    }

    public void setHaveUserInfo(int haveUserInfo) {
        this.haveUserInfo = haveUserInfo;
    }
}
