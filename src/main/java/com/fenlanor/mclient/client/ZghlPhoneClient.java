/*
 * Wraps the ZGPhoneManager2 and LinphoneManager SIP stack for the app. addPhoneListener starts the
 * phone service with an adapter that sets the account once the service is ready and forwards call,
 * provisioning, DTMF and registration events to a ZghlPhoneListener. The other methods pass calls,
 * hang-ups, lifecycle events and speaker changes through to the stack, and onDestroy releases the
 * adapter.
 */
package com.fenlanor.mclient.client;

import android.app.Activity;
import android.content.Context;

import com.fenlanor.mclient.client.beans.SipInfo;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.zgphone.CallVideoFragment;
import org.linphone.zgphone.ZGPhoneListener;
import org.linphone.zgphone.ZGPhoneManager2;
import org.linphone.zgphone.ui.AddressText;
import org.linphone.zgphone.utils.LinphoneManager;

public class ZghlPhoneClient {

    /**
     * Only one adapter is held; a second addPhoneListener call replaces this reference.
     */
    private ZGPhoneListener phoneListener;
    private static ZghlPhoneClient instance;

    public static final synchronized ZghlPhoneClient getInstance() {
        if (instance == null) {
            instance = new ZghlPhoneClient();
        }
        return instance;
    }

    /**
     * 开启sip服务，
     * @param activity
     * @param phone        本机电话
     * @param phoneListener 监听器
     */
    public void addPhoneListener(Activity activity, final String phone, final ZghlPhoneListener phoneListener) {
        this.phoneListener = new ZGPhoneListener() {
            @Override
            public void onServiceReady() {
                // The credentials come from ZghlMClient, and the address is ip and port joined by
                // a colon. For example, ip "sip.host" and port "5060" give "sip.host:5060", with
                // the caller's phone number as the user.
                SipInfo sipInfo = ZghlMClient.getInstance().getSipInfo();
                String sipPwd = sipInfo.getPassword();
                String sipIp = sipInfo.getIp();
                String sipPrd = sipInfo.getPort();
                ZGPhoneManager2.getInstance().setUserInfo(phone, sipPwd, sipIp + ":" + sipPrd, true);
            }

            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String errMsg) {
                // Each callback runs the base behaviour first, then forwards to the caller's
                // listener.
                super.callState(lc, call, state, errMsg);
                phoneListener.callState(call,state,errMsg);
            }

            @Override
            public void configuringStatus(LinphoneCore.RemoteProvisioningState state) {
                super.configuringStatus(state);
                phoneListener.configuringStatus(state);
            }

            @Override
            public void dtmfReceived(int t) {
                super.dtmfReceived(t);
                phoneListener.dtmfReceived(t);
            }

            @Override
            public void registrationState(LinphoneCore.RegistrationState state) {
                super.registrationState(state);
                phoneListener.registrationState(state);
            }
        };
        ZGPhoneManager2.getInstance().startPhoneService(activity, this.phoneListener);
    }

    public void onDestroy() {
        ZGPhoneManager2.getInstance().onDestroy();
        // The adapter's remove flag is set before the reference is cleared. The null check covers
        // calls made without a prior addPhoneListener.
        if(phoneListener != null)
            phoneListener.remove = true;
        phoneListener = null;
    }
    public void hangUp() {
        ZGPhoneManager2.getInstance().hangUp();
    }
    public void newOutgoingCall(Context context, String address) {
        // LinphoneManager.newOutgoingCall takes an AddressText view, so the address string is
        // placed in a new one.
        AddressText addressText = new AddressText(context);
        addressText.setText(address);
        LinphoneManager.getInstance().newOutgoingCall(addressText);
    }
    public void onResume() {
        ZGPhoneManager2.getInstance().onResume();
    }
    public void startSurfaceVideo(Activity activity,int containerId) {
        // If the container view is missing, no fragment is added and audio is not rerouted, but
        // initSpeakerEnabled below still runs.
        if (activity.findViewById(containerId) != null) {
            LinphoneManager.getInstance().changeStatusToOnThePhone();
            LinphoneManager.getInstance().routeAudioToSpeaker();
            ZGPhoneManager2.getInstance().setSpeakerEnabled(true);
            CallVideoFragment zGVideoFragment = new CallVideoFragment();
            zGVideoFragment.setArguments(activity.getIntent().getExtras());
            // commitAllowingStateLoss lets the transaction go ahead after the activity has saved
            // its state, where commit would throw.
            activity.getFragmentManager().beginTransaction().add(containerId, zGVideoFragment).commitAllowingStateLoss();
        }
        ZGPhoneManager2.getInstance().initSpeakerEnabled();
    }
    public void toggleSpeaker(boolean isEnabled) {
        ZGPhoneManager2.getInstance().toggleSpeaker(isEnabled);
    }
}
