/*
 * Carries the phone, name and verification flag of a single co-resident, the same three fields as
 * LivePeopleBean.CoResidentList but without its permission id, through plain getters and setters.
 */
package com.solrevik.citizens.model.people;

/**
 * One co-resident.
 */
public class LivePeopleDetailBean {
    private String phone;//手机号
    private String realName;//姓名
    private int authFlag;//0:未认证 1:已认证

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }
}
