package com.solrevik.citizens.model.lock;

/**
 * Answer of setting the long lock password.
 */
public class PasswordBean {
    /**
     * An int id; 0 when the answer has no accountId.
     */
    private int accountId;//密码账户Id

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
