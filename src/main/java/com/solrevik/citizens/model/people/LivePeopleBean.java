/*
 * Holds one contract's co-residents as a plain data bean: a few contract-level numbers (lock
 * supplier, co-resident cap, signing state) plus a list of nested CoResidentList entries. Each
 * entry gives one person's permission id, phone, name and verification flag. Every member is a
 * getter or setter with no checks, so values come only from whoever fills the bean.
 */
package com.solrevik.citizens.model.people;

import java.util.List;

/**
 * The co-residents of one contract.
 */
public class LivePeopleBean {
    private int supplier;//门锁厂商
    /**
     * Nothing here checks the size of coResidentList against this cap; enforcing it is up to the
     * code that reads both.
     */
    private int limit;//同住人上限
    /**
     * Only the value 0 has a stated meaning; any other value is left to the code that reads it.
     */
    private int signUser;//0:未签约
    /**
     * Null until set, since no code here creates the list, so callers should check before
     * iterating.
     */
    private List<CoResidentList> coResidentList;//同住人列表

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getSignUser() {
        return signUser;
    }

    public void setSignUser(int signUser) {
        this.signUser = signUser;
    }

    public List<CoResidentList> getCoResidentList() {
        return coResidentList;
    }

    public void setCoResidentList(List<CoResidentList> coResidentList) {
        this.coResidentList = coResidentList;
    }

    /**
     * One co-resident.
     */
    public static class CoResidentList {
        private int authId;//权限Id
        private String phone;//手机号
        private String realName;//姓名
        private int authFlag;//0:未认证 1:已认证

        public int getAuthId() {
            return authId;
        }

        public void setAuthId(int authId) {
            this.authId = authId;
        }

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
}
