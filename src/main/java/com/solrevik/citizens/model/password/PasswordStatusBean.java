/*
 * Holds one account's state on a lock: which of card, app and password access is set or on,
 * whether name and password may be edited, the current name and password, and the validity window.
 * Every int starts at 0, so an instance never filled reads as nothing set, no editing allowed and
 * already expired.
 */
package com.solrevik.citizens.model.password;

import java.io.Serializable;

/**
 * What one account may do on a lock, and its password.
 */
public class PasswordStatusBean implements Serializable {
    private static final long serialVersionUID = 9034965892604164506L;
    private int cardStatus;//0:未设置 1:已设置
    private int appStatus;//0:未开启 1:已开启
    private int passwordStatus;//0:未设置 1:已设置
    /**
     * The field keeps the spelling edidNickName, and its getter and setter follow it; only 0 is
     * documented.
     */
    private int edidNickName;//0:不可改名
    private int editPassword;//0:不可改密码
    private String nickName;//名字
    private String password;//当前密码
    /**
     * Both times are strings as received; nothing here compares them or derives overTimeFlag from
     * them.
     */
    private String beginTime;//开始时间
    private String endTime;//结束时间
    /**
     * Only 0 is documented; overTimeFlag, not the times, is what marks expiry in this bean.
     */
    private int overTimeFlag;//0:已过期

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public int getEdidNickName() {
        return edidNickName;
    }

    public void setEdidNickName(int edidNickName) {
        this.edidNickName = edidNickName;
    }

    public int getEditPassword() {
        return editPassword;
    }

    public void setEditPassword(int editPassword) {
        this.editPassword = editPassword;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(int overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }
}
