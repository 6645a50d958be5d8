/*
 * Android Service that creates the linphone core through LinphoneManager in onCreate, registers
 * one core listener on it and publishes itself in a static field so isReady and instance can reach
 * it. Call and registration events from the core go to a single ZGPhoneListener set through
 * setLitener, but only while that listener is present and its remove flag is false. onDestroy
 * clears the static field and the listener before destroying the core.
 */
package org.linphone.zgphone.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.zgphone.ZGPhoneListener;
import org.linphone.zgphone.utils.LinphoneManager;

/**
 * 电话后台服务：创建 linphone 核心，把通话、注册状态转给 ZGPhoneListener
 */
public class LinphoneService extends Service {
    private static LinphoneService instance;
    private ZGPhoneListener mListener;

    /**
     * Both callbacks check the listener and its remove flag, so events that arrive before
     * setLitener or after onDestroy are dropped; registrationState passes on only the state.
     */
    private final LinphoneCoreListenerBase mCoreListener = new LinphoneCoreListenerBase() {
        @Override
        public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
            if (mListener != null && !mListener.remove) {
                mListener.callState(lc, call, state, message);
            }
        }

        @Override
        public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state,
                                      String message) {
            if (mListener != null && !mListener.remove) {
                mListener.registrationState(state);
            }
        }
    };

    /**
     * 服务是否已启动
     */
    public static boolean isReady() {
        return instance != null;
    }

    /**
     * Throws rather than returning null, so callers should test isReady first.
     */
    public static LinphoneService instance() {
        if (isReady()) {
            return instance;
        }
        throw new RuntimeException("LinphoneService not instantiated yet");
    }

    /**
     * 设置监听，并通知服务已就绪
     */
    public void setLitener(ZGPhoneListener listener) {
        mListener = listener;
        listener.onServiceReady();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinphoneManager.createAndStart(this);
        LinphoneManager.getLc().addListener(mCoreListener);
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        mListener = null;
        LinphoneManager.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
