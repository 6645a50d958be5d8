/*
 * Holds one account-manager entry as a serializable set of int flags and ids plus a phone number
 * and nickname, with a plain getter and setter for each field. AccountManagerModel's list call is
 * typed to deliver lists of these entries through its callback. The string form, equals and
 * hashCode all cover the same eleven fields, so two entries built from the same values compare
 * equal and hash alike.
 */
package com.solrevik.citizens.model.password;

import java.io.Serializable;

public class AccountManagerBean implements Serializable {

    /**
     * Fixed serialization id: a serialized instance can be read back as long as the fields stay
     * compatible, and changing this number stops older serialized copies from being read.
     */
    private static final long serialVersionUID = 9152393019681497175L;
    /**
     * 判断卡权限
     */
    private int cardAuth;
    /**
     * 用户状态
     */
    private int userStatus;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户级别
     */
    private int grade;
    /**
     * 密码是否在有效期
     */
    private int passwordAuth;
    /**
     * 用户是否在有效期内
     */
    private int appAuth;
    /**
     * 授权id
     */
    private int authId;
    /**
     * 账户状态
     */
    private int status;
    /**
     * 账户id
     */
    private int accountId;

    private int overTimeFlag;

    public int getCardAuth() {
        return cardAuth;
    }

    public void setCardAuth(int cardAuth) {
        this.cardAuth = cardAuth;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getPasswordAuth() {
        return passwordAuth;
    }

    public void setPasswordAuth(int passwordAuth) {
        this.passwordAuth = passwordAuth;
    }

    public int getAppAuth() {
        return appAuth;
    }

    public void setAppAuth(int appAuth) {
        this.appAuth = appAuth;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(int overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }

    @Override
    public String toString() {
        // Prints every field, with phone and nickname in single quotes; a null phone or nickname
        // prints as null.
        return "AccountManagerBean{" +
                "cardAuth=" + cardAuth +
                ", userStatus=" + userStatus +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", grade=" + grade +
                ", passwordAuth=" + passwordAuth +
                ", appAuth=" + appAuth +
                ", authId=" + authId +
                ", status=" + status +
                ", accountId=" + accountId +
                ", overTimeFlag=" + overTimeFlag +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        AccountManagerBean that = (AccountManagerBean) o;

        if (cardAuth != that.cardAuth) return false;
        if (userStatus != that.userStatus) return false;
        if (grade != that.grade) return false;
        if (passwordAuth != that.passwordAuth) return false;
        if (appAuth != that.appAuth) return false;
        if (authId != that.authId) return false;
        if (status != that.status) return false;
        if (accountId != that.accountId) return false;
        if (overTimeFlag != that.overTimeFlag) return false;
        // Null-aware string comparison: two null phones count as equal, while a null and a
        // non-null phone do not; nickName on the next line follows the same rule.
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        return nickName != null ? nickName.equals(that.nickName) : that.nickName == null;

    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields that equals compares, multiplying by 31 at each step and
        // using 0 for a null string, with int overflow wrapping silently. For example, an entry
        // whose only non-zero field is accountId = 1 hashes to 31, and one with only overTimeFlag
        // = 2 hashes to 2.
        int result = cardAuth;
        result = 31 * result + userStatus;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + grade;
        result = 31 * result + passwordAuth;
        result = 31 * result + appAuth;
        result = 31 * result + authId;
        result = 31 * result + status;
        result = 31 * result + accountId;
        result = 31 * result + overTimeFlag;
        return result;
    }
}
