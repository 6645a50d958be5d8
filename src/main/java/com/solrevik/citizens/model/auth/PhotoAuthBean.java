package com.solrevik.citizens.model.auth;

/**
 * Result of the photo check.
 */
public class PhotoAuthBean {
    /**
     * 0 is also the value when the field is missing, so a missing field reads as failed.
     */
    private int authStatus;//0:失败 其他:通过

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
