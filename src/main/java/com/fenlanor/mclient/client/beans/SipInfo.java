/*
 * Holds the SIP server address, port and password as strings.
 */
package com.fenlanor.mclient.client.beans;

/**
 * SIP 账号信息
 */
public class SipInfo {
    private String ip;
    /**
     * The port is text and must be parsed by any caller that needs a number.
     */
    private String port;
    private String password;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
