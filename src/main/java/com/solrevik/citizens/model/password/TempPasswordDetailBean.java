/*
 * Holds one lock password account: a name, its validity window as strings, the password and a
 * status flag, with no checks.
 */
package com.solrevik.citizens.model.password;

/**
 * One lock password account.
 */
public class TempPasswordDetailBean {
    private String name;//名字
    private String beginTime;//开始时间
    private String endTime;//结束时间
    private String pwd;//密码
    /**
     * Starts at 0, so an account whose status was never set reads as invalid; only 0 is
     * documented.
     */
    private int lockStatus;//0:失效

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }
}
