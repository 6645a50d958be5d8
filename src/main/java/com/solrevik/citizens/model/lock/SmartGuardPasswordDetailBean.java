/*
 * Serializable holder for one temporary password's details, and the callback type of both
 * SmartGuardPasswordDetailModel and UploadSmartGuardPermissionsModel. The begin and end times are
 * kept as plain strings in the format their comments give, so any parsing or comparison is left to
 * the code that reads them. Fields stay null or 0 until set.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;

public class SmartGuardPasswordDetailBean implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 6922403533789577261L;
    private String pwd;//密码
    /**
     * Holds the same kind of id that getSmartGuardPasswordDetail sends as its manageId parameter.
     */
    private int manageId;//临时密码Id
    private int status;//临时密码后指令的状态：0:初始化 1:删除中 2:设置中 3:待更新 4:完成 5:未设置 6:失败
    private String beginTime;//开始时间 格式为：yyyyMMddHHmmss
    private String nickName;//密码名字,删除时不用传
    private String endTime;//结束时间,删除时不用传 格式为：yyyyMMddHHmmss
    /**
     * Uses the same codes that getSmartGuardPasswordDetail sends as its lockMode parameter; the
     * int field does no range checking, so any value can be stored.
     */
    private int lockMode;//1:永久 2:单次 3:天
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLockMode() {
        return lockMode;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    @Override
    public String toString() {
        // The string fields are quoted and the ints print bare, so a null time shows as 'null'
        // inside quotes.
        return "SmartGuardPasswordDetailBean{" +
                "pwd='" + pwd + '\'' +
                ", manageId=" + manageId +
                ", status=" + status +
                ", beginTime='" + beginTime + '\'' +
                ", nickName='" + nickName + '\'' +
                ", endTime='" + endTime + '\'' +
                ", lockMode=" + lockMode +
                '}';
    }
}
