/*
 * Holds an authorization result: the token, its lifetime and the API root.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 授权结果：access_token，expires 过期时间（秒），host 接口根地址
 */
public class Oauth {
    private String access_token;
    private long expires;
    /**
     * Stored as given, with no trailing-slash handling.
     */
    private String host;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
