/*
 * Holds the login result: the signed-in user, a session token, and connection settings for the
 * MQTT broker and the SIP server. User and Mqtt are static nested classes, so they can be created
 * without a LoginInfo instance. The SIP settings use the separate SipInfo class.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 登录结果：用户、token、MQTT 与 SIP 连接信息
 */
public class LoginInfo {
    /**
     * Null until set, like every other field here.
     */
    private User user;
    private String token;
    private Mqtt mqtt;
    private SipInfo sip;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Mqtt getMqtt() {
        return mqtt;
    }

    public void setMqtt(Mqtt mqtt) {
        this.mqtt = mqtt;
    }

    public SipInfo getSip() {
        return sip;
    }

    public void setSip(SipInfo sip) {
        this.sip = sip;
    }

    /**
     * Field names are snake_case, and the getters and setters follow them exactly, as in
     * getUser_phone; renaming a field changes the property name.
     */
    public static class User {
        private String uid;
        private String user_phone;
        private String user_realname;
        private String user_nickname;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_realname() {
            return user_realname;
        }

        public void setUser_realname(String user_realname) {
            this.user_realname = user_realname;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }

    /**
     * Broker settings. The port is a String, so a caller that needs a number must parse it, and a
     * non-numeric value throws there.
     */
    public static class Mqtt {
        private String ip;
        private String port;
        private String username;
        /**
         * Stored and returned as a plain String.
         */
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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
