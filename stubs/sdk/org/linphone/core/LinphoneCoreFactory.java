/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): creates cores and parses SIP addresses. See LinphoneCore.
 */
package org.linphone.core;

public class LinphoneCoreFactory {
    private static LinphoneCoreFactory instance;

    public static synchronized LinphoneCoreFactory instance() {
        if (instance == null) {
            instance = new LinphoneCoreFactory();
        }
        return instance;
    }

    public LinphoneCore createLinphoneCore() {
        return new LinphoneCore();
    }

    /** 解析 sip:user@domain（或 sip:domain） */
    public LinphoneAddress createLinphoneAddress(String uri) throws LinphoneCoreException {
        if (uri == null || !uri.startsWith("sip:")) {
            throw new LinphoneCoreException("Cannot create address from " + uri);
        }
        String rest = uri.substring(4);
        int at = rest.indexOf('@');
        String userName = at < 0 ? null : rest.substring(0, at);
        String domain = rest.substring(at + 1);
        if (domain.isEmpty() || (userName != null && userName.isEmpty())) {
            throw new LinphoneCoreException("Cannot create address from " + uri);
        }
        return new LinphoneAddress(userName, domain);
    }
}
