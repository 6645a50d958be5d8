package com.solrevik.citizens.model.auth;

/**
 * Token for one real-person check (RPSDK.start or face login).
 */
public class AuthTokenBean {
    /**
     * Good for one check; fetch a new token for each start.
     */
    private String token;//认证token

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
