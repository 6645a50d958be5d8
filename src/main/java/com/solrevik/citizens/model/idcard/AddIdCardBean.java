package com.solrevik.citizens.model.idcard;

/**
 * Answer of adding an ID card to a lock.
 */
public class AddIdCardBean {
    /**
     * An int, while most other ids here are strings; 0 when the field is missing.
     */
    private int accountId;//身份证账户Id

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
