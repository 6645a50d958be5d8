/*
 * Thin singleton wrapper that forwards every call to the ZGPhoneManager singleton.
 * startPhoneService remembers the given Activity and passes it on together with its class.
 * onResume later hands that same Activity back, so startPhoneService must run first or onResume
 * passes null. onDestroy forwards first and then clears the stored Activity.
 */
package org.linphone.zgphone;

import android.app.Activity;

/**
 * ZghlPhoneClient 使用的电话入口，全部交给 ZGPhoneManager：
 * 启动服务时以当前 Activity 作为接电话界面，onResume 沿用该 Activity，
 * setUserInfo 可选择替换已有账号（ZGPhoneManager 的两种设置方式）。
 */
public class ZGPhoneManager2 {
    private static ZGPhoneManager2 instance;
    private Activity mActivity;//启动电话服务的界面

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each create one.
     */
    public static final synchronized ZGPhoneManager2 getInstance() {
        if (instance == null) {
            instance = new ZGPhoneManager2();
        }
        return instance;
    }

    /**
     * 启动phone服务
     * @param activity 接电话界面
     * @param zgListener
     */
    public void startPhoneService(Activity activity, ZGPhoneListener zgListener) {
        mActivity = activity;
        // Passes both the Activity and its runtime class; activity must be non-null or getClass
        // throws.
        ZGPhoneManager.getInstance().startPhoneService(activity, activity.getClass(), zgListener);
    }

    /**
     * 设置相关用户信息
     * @param username
     * @param password
     * @param domain
     * @param replaceAccount true：删除已有账号后保存（默认参数）；false：仅在没有账号时保存
     */
    public void setUserInfo(String username, String password, String domain, boolean replaceAccount) {
        // true picks the three-argument overload; false picks the full overload with the fixed
        // values cif, G729, VP8, 15 and UDP transport.
        if (replaceAccount) {
            ZGPhoneManager.getInstance().setUserInfo(username, password, domain);
        } else {
            ZGPhoneManager.getInstance().setUserInfo(username, password, domain, "cif", "G729", "VP8", 15,
                    org.linphone.core.LinphoneAddress.TransportType.LinphoneTransportUdp);
        }
    }

    public void toggleSpeaker(boolean isSpeakerEnabled) {
        ZGPhoneManager.getInstance().toggleSpeaker(isSpeakerEnabled);
    }

    public void initSpeakerEnabled() {
        ZGPhoneManager.getInstance().initSpeakerEnabled();
    }

    public void hangUp() {
        ZGPhoneManager.getInstance().hangUp();
    }

    public void setSpeakerEnabled(boolean enabled) {
        ZGPhoneManager.getInstance().setSpeakerEnabled(enabled);
    }

    public void onResume() {
        ZGPhoneManager.getInstance().onResume(mActivity);
    }

    public void onDestroy() {
        ZGPhoneManager.getInstance().onDestroy();
        mActivity = null;
    }
}
