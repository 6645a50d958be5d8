/*
 * Holds one entry of the lock password list as plain getters and setters with no checks.
 */
package com.solrevik.citizens.model.password;

/**
 * One entry of the password manager.
 */
public class PasswordManagerBean {
    private int lmId;//密码Id
    /**
     * A long here, matching the long getGaurdPassword takes, while the bill beans keep contract
     * ids as strings.
     */
    private long contractId;//合同Id
    private String nickName;//名字
    private String phone;//手机号
    private String password;//密码
    /**
     * Starts at 0, so an entry whose status was never set reads as disabled.
     */
    private int lockStatus;//0:禁用 1:启用
    /**
     * Only 0 is documented; password may still hold a value when it is 0, since nothing here
     * clears it.
     */
    private int status;//0:不显示密码

    public int getLmId() {
        return lmId;
    }

    public void setLmId(int lmId) {
        this.lmId = lmId;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
