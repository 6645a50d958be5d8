/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): a SIP address. See LinphoneCore.
 */
package org.linphone.core;

public class LinphoneAddress {

    public enum TransportType {
        LinphoneTransportUdp, LinphoneTransportTcp, LinphoneTransportTls
    }

    private final String mUserName;
    private final String mDomain;
    private String mDisplayName;
    private TransportType mTransport = TransportType.LinphoneTransportUdp;

    LinphoneAddress(String userName, String domain) {
        mUserName = userName;
        mDomain = domain;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setTransport(TransportType transport) {
        mTransport = transport;
    }

    public String asStringUriOnly() {
        return "sip:" + (mUserName == null ? "" : mUserName + "@") + mDomain;
    }

    /** 含显示名和非 UDP 传输方式，如 "name" <sip:1001@host;transport=tcp> */
    @Override
    public String toString() {
        String uri = asStringUriOnly();
        if (mTransport == TransportType.LinphoneTransportTcp) {
            uri += ";transport=tcp";
        } else if (mTransport == TransportType.LinphoneTransportTls) {
            uri += ";transport=tls";
        }
        return mDisplayName == null ? uri : "\"" + mDisplayName + "\" <" + uri + ">";
    }
}
