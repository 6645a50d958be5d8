/*
 * Process-wide holder of one LinphoneCore and the system AudioManager, created by createAndStart
 * and torn down by destroy. Static accessors give the core either strictly (getLc throws before
 * creation) or leniently (getLcIfManagerNotDestroyedOrNull returns null). The instance methods
 * drive that core for dialing, speaker routing, presence and network reachability. After destroy,
 * a later createAndStart builds a fresh instance and core.
 */
package org.linphone.zgphone.utils;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.OnlineStatus;
import org.linphone.mediastream.Log;
import org.linphone.zgphone.ui.AddressText;

/**
 * 持有 linphone 核心：呼叫、音频路由、在线状态、网络变化
 */
public class LinphoneManager {
    private static LinphoneManager instance;
    private final AudioManager mAudioManager;
    private LinphoneCore mLc;

    private LinphoneManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mLc = LinphoneCoreFactory.instance().createLinphoneCore();
    }

    /**
     * 由 LinphoneService 创建
     */
    public static synchronized LinphoneManager createAndStart(Context context) {
        // Repeated calls return the existing instance, so the context given to later calls is
        // ignored.
        if (instance == null) {
            instance = new LinphoneManager(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            // The core is destroyed before the reference is dropped, and a second destroy does
            // nothing.
            instance.destroyLinphoneCore();
            instance = null;
        }
    }

    public static boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Linphone Manager should be created before accessed");
        }
        return instance;
    }

    public static synchronized LinphoneCore getLc() {
        return getInstance().mLc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.mLc;
    }

    /**
     * 呼叫地址框中的号码或 SIP 地址
     */
    public void newOutgoingCall(AddressText address) {
        try {
            // Dial errors are logged, not rethrown, so callers get no signal of a failed invite.
            mLc.invite(address.getText().toString());
        } catch (LinphoneCoreException e) {
            Log.e(e);
        }
    }

    public void routeAudioToSpeaker() {
        routeAudioToSpeakerHelper(true);
    }

    public void routeAudioToReceiver() {
        routeAudioToSpeakerHelper(false);
    }

    private void routeAudioToSpeakerHelper(boolean speakerOn) {
        // Android's speakerphone flag and the core's speaker flag are set together so the two stay
        // in step.
        mAudioManager.setSpeakerphoneOn(speakerOn);
        mLc.enableSpeaker(speakerOn);
    }

    public void changeStatusToOnline() {
        mLc.setPresenceInfo(0, null, OnlineStatus.Online);
    }

    public void changeStatusToOnThePhone() {
        mLc.setPresenceInfo(0, null, OnlineStatus.OnThePhone);
    }

    public void changeStatusToOffline() {
        mLc.setPresenceInfo(0, null, OnlineStatus.Offline);
    }

    /**
     * 网络变化：更新网络可达状态，恢复后重新注册
     */
    public void connectivityChanged(ConnectivityManager cm, Boolean noConnectivity) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        // noConnectivity is unboxed here and must not be null. For example, false with a connected
        // active network gives reachable true, which then refreshes registrations. With no active
        // network the result is false.
        boolean reachable = !noConnectivity && info != null && info.isConnected();
        mLc.setNetworkReachable(reachable);
        if (reachable) {
            mLc.refreshRegisters();
        }
    }

    public void destroyLinphoneCore() {
        if (mLc != null) {
            mLc.destroy();
            mLc = null;
        }
    }
}
