/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): plain Java, called members only. It keeps the accounts, their registration, presence and
 * the call state, and tells its listeners on the main looper, so the app's code runs through its
 * branches; it sends and shows no media. No SIP server or far end is reached: refreshRegisters() reports
 * each account registered while the network is reachable; a dialled address (invite) answers
 * (Connected, StreamsRunning) while the network is reachable, otherwise the call ends in Error (IOError);
 * terminating a call ends it (CallEnd).
 */
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinphoneCore {

    public enum RegistrationState {
        RegistrationNone, RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed
    }

    public enum RemoteProvisioningState {
        ConfiguringSuccessful, ConfiguringFailed, ConfiguringSkipped
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LinphoneCoreListenerBase> mListeners = new CopyOnWriteArrayList<>();
    private final List<LinphoneProxyConfig> mProxyConfigs = new ArrayList<>();
    private LinphoneProxyConfig mDefaultProxyConfig;
    private LinphoneCall mCurrentCall;
    private boolean mNetworkReachable = true;
    private boolean mSpeakerEnabled;
    private boolean mUseRfc2833ForDtmfs;
    private boolean mUseSipInfoForDtmfs;
    private OnlineStatus mPresence = OnlineStatus.Offline;

    LinphoneCore() {
    }

    public void addListener(LinphoneCoreListenerBase listener) {
        mListeners.add(listener);
    }

    public void removeListener(LinphoneCoreListenerBase listener) {
        mListeners.remove(listener);
    }

    // ---- accounts and registration ----

    public void addProxyConfig(LinphoneProxyConfig cfg) {
        mProxyConfigs.add(cfg);
    }

    public void removeProxyConfig(LinphoneProxyConfig cfg) {
        mProxyConfigs.remove(cfg);
        if (cfg == mDefaultProxyConfig) {
            mDefaultProxyConfig = null;
        }
        notifyRegistration(cfg, RegistrationState.RegistrationCleared, "Unregistration done");
    }

    public LinphoneProxyConfig[] getProxyConfigList() {
        return mProxyConfigs.toArray(new LinphoneProxyConfig[0]);
    }

    public void setDefaultProxyConfig(LinphoneProxyConfig cfg) {
        mDefaultProxyConfig = cfg;
    }

    public LinphoneProxyConfig getDefaultProxyConfig() {
        return mDefaultProxyConfig;
    }

    /** 重新注册全部账号 */
    public void refreshRegisters() {
        for (LinphoneProxyConfig cfg : getProxyConfigList()) {
            if (mNetworkReachable) {
                notifyRegistration(cfg, RegistrationState.RegistrationOk, "Registration successful");
            } else {
                notifyRegistration(cfg, RegistrationState.RegistrationFailed, "No network");
            }
        }
    }

    public void setNetworkReachable(boolean reachable) {
        mNetworkReachable = reachable;
    }

    /**
     * minutesAway and alternativeContact are ignored here, and the status is only stored for
     * getPresenceInfo; the real engine uses these values in the presence it publishes.
     */
    public void setPresenceInfo(int minutesAway, String alternativeContact, OnlineStatus status) {
        mPresence = status;
    }

    public OnlineStatus getPresenceInfo() {
        return mPresence;
    }

    // ---- audio / DTMF settings ----

    public void enableSpeaker(boolean enabled) {
        // The speaker and the two DTMF settings are only stored in fields here and change no audio
        // routing or DTMF sending, unlike the real engine.
        mSpeakerEnabled = enabled;
    }

    public boolean isSpeakerEnabled() {
        return mSpeakerEnabled;
    }

    public void setUseRfc2833ForDtmfs(boolean use) {
        mUseRfc2833ForDtmfs = use;
    }

    public void setUseSipInfoForDtmfs(boolean use) {
        mUseSipInfoForDtmfs = use;
    }

    // ---- calls ----

    /** 把号码或 SIP 地址补全为 sip:user@默认账号域名（并加拨号前缀） */
    public LinphoneAddress interpretUrl(String destination) throws LinphoneCoreException {
        String uri = destination;
        if (!uri.startsWith("sip:") && !uri.contains("@") && mDefaultProxyConfig != null) {
            String prefix = mDefaultProxyConfig.getDialPrefix();
            uri = (prefix == null ? "" : prefix) + uri + "@" + mDefaultProxyConfig.getDomain();
        }
        if (!uri.startsWith("sip:")) {
            uri = "sip:" + uri;
        }
        return LinphoneCoreFactory.instance().createLinphoneAddress(uri);
    }

    /** 呼叫 destination */
    public LinphoneCall invite(String destination) throws LinphoneCoreException {
        LinphoneCall call = new LinphoneCall(interpretUrl(destination), true,
                mNetworkReachable ? Reason.None : Reason.IOError);
        mCurrentCall = call;
        changeCallState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        if (mNetworkReachable) {
            changeCallState(call, LinphoneCall.State.OutgoingProgress, "Outgoing call in progress");
            changeCallState(call, LinphoneCall.State.Connected, "Connected");
            changeCallState(call, LinphoneCall.State.StreamsRunning, "Streams running");
        } else {
            changeCallState(call, LinphoneCall.State.Error, "IO error");
        }
        return call;
    }

    public LinphoneCall getCurrentCall() {
        return mCurrentCall;
    }

    /** 没有会议功能 */
    public boolean isInConference() {
        // Always false here, and terminateConference has an empty body, while the real engine
        // supports conferences.
        return false;
    }

    public void terminateConference() {
    }

    public void terminateCall(LinphoneCall call) {
        changeCallState(call, LinphoneCall.State.CallEnd, "Call terminated");
    }

    public void terminateAllCalls() {
        if (mCurrentCall != null) {
            terminateCall(mCurrentCall);
        }
    }

    /** 销毁：结束通话，注销账号 */
    public void destroy() {
        terminateAllCalls();
        for (LinphoneProxyConfig cfg : getProxyConfigList()) {
            removeProxyConfig(cfg);
        }
    }

    private void changeCallState(final LinphoneCall call, final LinphoneCall.State state, final String message) {
        mHandler.post(() -> {
            // 已结束的通话不再变化
            if (call.getState() == LinphoneCall.State.CallEnd || call.getState() == LinphoneCall.State.Error) {
                return;
            }
            call.setState(state);
            if ((state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.Error) && mCurrentCall == call) {
                mCurrentCall = null;
            }
            for (LinphoneCoreListenerBase listener : mListeners) {
                listener.callState(this, call, state, message);
            }
        });
    }

    private void notifyRegistration(final LinphoneProxyConfig cfg, final RegistrationState state, final String message) {
        mHandler.post(() -> {
            for (LinphoneCoreListenerBase listener : mListeners) {
                listener.registrationState(this, cfg, state, message);
            }
        });
    }
}
