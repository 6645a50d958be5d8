package com.solrevik.citizens.model.password;

/**
 * One account to delete; a list of them is sent as the ds JSON.
 */
public class DeleteAccountBean {
    /**
     * Field names become the keys in the ds JSON, so renaming either changes the request.
     */
    private int authId;//权限Id
    private int accountId;//账户Id

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
