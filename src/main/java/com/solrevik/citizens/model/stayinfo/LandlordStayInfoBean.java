/*
 * Holds the landlord's name and phone for one contract, with plain getters and setters and no
 * checks.
 */
package com.solrevik.citizens.model.stayinfo;

/**
 * The landlord of one contract.
 */
public class LandlordStayInfoBean {
    private String realName;//姓名
    private String phone;//手机号

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
