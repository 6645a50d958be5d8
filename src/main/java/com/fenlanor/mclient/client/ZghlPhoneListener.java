/*
 * Base class whose four callbacks all have empty bodies, so a subclass overrides only the ones it
 * needs.
 */
package com.fenlanor.mclient.client;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

/**
 * 对讲通话回调，由 ZghlPhoneClient 从 ZGPhoneListener 转发；只需重写关心的方法
 */
public abstract class ZghlPhoneListener {
    //通话状态
    public void callState(LinphoneCall call, LinphoneCall.State state, String message) {
    }

    /**
     * Receives the linphone remote provisioning state.
     */
    public void configuringStatus(LinphoneCore.RemoteProvisioningState state) {
    }

    /**
     * Receives a DTMF tone as an int.
     */
    public void dtmfReceived(int dtmf) {
    }

    //SIP 注册状态
    public void registrationState(LinphoneCore.RegistrationState state) {
    }
}
