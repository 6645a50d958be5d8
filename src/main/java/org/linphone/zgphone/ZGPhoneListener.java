/*
 * Base class for phone event callbacks: each hook has an empty body, so subclasses override only
 * the events they need, but every subclass must supply onServiceReady.
 */
package org.linphone.zgphone;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

public abstract class ZGPhoneListener{
	public boolean remove=false;//是否移除
	public void configuringStatus(LinphoneCore.RemoteProvisioningState state){};
    public void registrationState(LinphoneCore.RegistrationState state){};
    public void dtmfReceived(int dtmf){};
    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State cstate,String message){};
	public abstract void onServiceReady();
}
