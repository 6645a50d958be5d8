package com.solrevik.citizens.model.password;

/**
 * Answer of adding a temporary lock password.
 */
public class TempPasswordBean {
    /**
     * Id of the new account; DeleteAccountBean takes the same accountId.
     */
    private int accountId;//账户Id

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
