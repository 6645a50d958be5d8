/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): one SIP account (identity, registrar proxy, route, credentials, dial prefix). See
 * LinphoneCore.
 */
package org.linphone.core;

public class LinphoneProxyConfig {
    private final LinphoneAddress mIdentity;
    private final LinphoneAddress mProxy;
    private String mRoute;
    private String mDialPrefix;
    private int mAvpfRRInterval;
    private String mUserId;
    private String mPassword;
    private String mHa1;

    public LinphoneProxyConfig(LinphoneAddress identity, LinphoneAddress proxy) {
        mIdentity = identity;
        mProxy = proxy;
    }

    public String getDomain() {
        return mIdentity.getDomain();
    }

    public void setRoute(String route) {
        mRoute = route;
    }

    public String getDialPrefix() {
        return mDialPrefix;
    }

    public void setDialPrefix(String prefix) {
        mDialPrefix = prefix;
    }

    public void setAvpfRRInterval(int interval) {
        mAvpfRRInterval = interval;
    }

    /** 注册用的鉴权信息 */
    public void setAuthInfo(String userId, String password, String ha1) {
        mUserId = userId;
        mPassword = password;
        mHa1 = ha1;
    }
}
