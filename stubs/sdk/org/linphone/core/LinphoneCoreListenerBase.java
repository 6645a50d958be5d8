/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): the listener the core tells, on the main looper. Override what is needed. See LinphoneCore.
 */
package org.linphone.core;

public class LinphoneCoreListenerBase {

    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
    }

    public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state,
                                  String message) {
    }
}
