/*
 * Singleton for reading and changing the SIP accounts (proxy configs) held by the current linphone
 * core, plus a builder that assembles a new account and stores it in a given core. The read and
 * delete methods look the core up on every call through LinphoneManager. Once the core is gone
 * they report zero or do nothing. AccountBuilder only collects values in its setters; nothing
 * reaches the core until saveNewAccount runs.
 */
package org.linphone.zgphone.utils;

import android.text.TextUtils;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneProxyConfig;

/**
 * SIP 账号设置（保存在 linphone 核心中）
 */
public class LinphonePreferences {
    private static LinphonePreferences instance;

    public static synchronized LinphonePreferences instance() {
        if (instance == null) {
            instance = new LinphonePreferences();
        }
        return instance;
    }

    /**
     * 账号数，核心未创建时为0
     */
    public int getAccountCount() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        return lc == null ? 0 : lc.getProxyConfigList().length;
    }

    /**
     * 删除第 n 个账号，没有则不处理
     */
    public void deleteAccount(int n) {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // Indexes are positions in the core's current proxy list, so deleting one shifts the
        // positions of the configs after it.
        if (lc != null && n < lc.getProxyConfigList().length) {
            lc.removeProxyConfig(lc.getProxyConfigList()[n]);
        }
    }

    /**
     * 新账号
     */
    public static class AccountBuilder {
        /**
         * Unset fields stay null, false or 0, and saveNewAccount passes them on as they are.
         */
        private final LinphoneCore lc;
        private String tempUsername;
        private String tempDomain;
        private String tempHa1;
        private String tempUserId;
        private String tempDisplayName;
        private String tempPassword;
        private String tempPrefix;
        private String tempProxy;
        private boolean tempOutboundProxy;
        private int tempAvpfRRInterval;
        private LinphoneAddress.TransportType tempTransport;

        public AccountBuilder(LinphoneCore lc) {
            this.lc = lc;
        }

        public AccountBuilder setUsername(String username) {
            tempUsername = username;
            return this;
        }

        public AccountBuilder setDomain(String domain) {
            tempDomain = domain;
            return this;
        }

        public AccountBuilder setHa1(String ha1) {
            tempHa1 = ha1;
            return this;
        }

        public AccountBuilder setUserId(String userId) {
            tempUserId = userId;
            return this;
        }

        public AccountBuilder setDisplayName(String displayName) {
            tempDisplayName = displayName;
            return this;
        }

        public AccountBuilder setPassword(String password) {
            tempPassword = password;
            return this;
        }

        public AccountBuilder setPrefix(String prefix) {
            tempPrefix = prefix;
            return this;
        }

        public AccountBuilder setProxy(String proxy) {
            tempProxy = proxy;
            return this;
        }

        public AccountBuilder setOutboundProxyEnabled(boolean enabled) {
            tempOutboundProxy = enabled;
            return this;
        }

        public AccountBuilder setAvpfRRInterval(int interval) {
            tempAvpfRRInterval = interval;
            return this;
        }

        public AccountBuilder setTransport(LinphoneAddress.TransportType transport) {
            tempTransport = transport;
            return this;
        }

        /**
         * 保存为默认账号：sip:用户名@域名，代理默认为域名
         */
        public void saveNewAccount() throws LinphoneCoreException {
            LinphoneAddress identity = LinphoneCoreFactory.instance()
                    .createLinphoneAddress("sip:" + tempUsername + "@" + tempDomain);
            // With no proxy set the domain is used, and the sip: scheme is added only if missing:
            // an unset proxy gives sip:pbx.local, while a proxy of sip:gw.local stays unchanged.
            String proxy = TextUtils.isEmpty(tempProxy) ? tempDomain : tempProxy;
            LinphoneAddress proxyAddr = LinphoneCoreFactory.instance()
                    .createLinphoneAddress(proxy.startsWith("sip:") ? proxy : "sip:" + proxy);
            if (!TextUtils.isEmpty(tempDisplayName)) {
                identity.setDisplayName(tempDisplayName);
            }
            if (tempTransport != null) {
                proxyAddr.setTransport(tempTransport);
            }

            // Display name and transport are applied to the two addresses before the config is
            // built from them.
            LinphoneProxyConfig cfg = new LinphoneProxyConfig(identity, proxyAddr);
            if (tempOutboundProxy) {
                // With the outbound flag set, the proxy's URI is also used as the route.
                cfg.setRoute(proxyAddr.asStringUriOnly());
            }
            cfg.setDialPrefix(tempPrefix);
            cfg.setAvpfRRInterval(tempAvpfRRInterval);
            cfg.setAuthInfo(tempUserId, tempPassword, tempHa1);
            // The config is added first and then made default, so each saved account becomes the
            // default one.
            lc.addProxyConfig(cfg);
            lc.setDefaultProxyConfig(cfg);
        }
    }
}
