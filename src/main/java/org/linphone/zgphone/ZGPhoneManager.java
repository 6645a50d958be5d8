/*
 * Process-wide singleton that drives the phone service. startPhoneService starts LinphoneService
 * if it is not ready yet, and a background thread polls until it is; onServiceReady then runs on
 * the caller's thread and hands the listener to the service. setUserInfo and saveCreatedAccount
 * store a SIP account built from user, password and domain, then go online, while hangUp and the
 * speaker methods act on the current core. The host activity must forward onResume and onDestroy,
 * and onDestroy relies on mContext, which only startPhoneService sets.
 */
package org.linphone.zgphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.mediastream.Log;
import org.linphone.zgphone.services.LinphoneService;
import org.linphone.zgphone.utils.LinphoneManager;
import org.linphone.zgphone.utils.LinphonePreferences;
import org.linphone.zgphone.utils.LinphoneUtils;

public class ZGPhoneManager{
	private String mVideoSizeByName;//视频尺寸
	private String mAudioCode;//音频编码
	private String mVideoCode;//视频编码
	private int mFps;//帧率
	private LinphoneAddress.TransportType mTransport;//传输方式
	
	private boolean isSpeakerEnabled = false;//是否开启扬声器
	
	private static ZGPhoneManager instance;//当前实例  单例模式
	private Context mContext;//上下文对象
	private Handler mHandler;//处理延时器任务
	private ServiceWaitThread mServiceThread;//服务等待线程
	/**
	 * Static so other code can read it without the instance; each startPhoneService call
	 * overwrites it.
	 */
	public static Class<? extends Activity> incomingReceivedActivity;//接电话
	//监听对象
	private LinphoneCoreListenerBase listener;
	/**
	 * 创建ZGPhoneManager实例
	 * @return ZGPhoneManager
	 */
	public static final synchronized ZGPhoneManager getInstance() {
		// Created lazily on first call; the method is synchronized so two threads cannot each
		// create an instance.
		if (instance == null) {
			instance = new ZGPhoneManager();
		}
		return instance;
	}
	
	/**
	 * 判断当前是否实例化成功
	 * @return
	 */
	public static boolean isInstanciated() {
		return instance != null;
	}
	
	/**
	 * 启动phone服务
	 * @param activity
	 * @param receivedActivity
	 * @param zgListener
	 */
	public void startPhoneService(Activity activity, final Class<? extends Activity> receivedActivity, final ZGPhoneListener zgListener){
		mContext = activity;
		incomingReceivedActivity=receivedActivity;
		// If the service is already up, the listener is attached at once on this thread; otherwise
		// the service is started and a thread waits for it.
		if(LinphoneService.isReady()){
			onServiceReady(zgListener);
		}else {
			// start linphone as background  
			mContext.startService(new Intent(Intent.ACTION_MAIN).setClass(mContext, LinphoneService.class));
			//等待服务启动
			mHandler = new Handler();
			mServiceThread = new ServiceWaitThread(zgListener);
			mServiceThread.start();
		}
		
	}
	
	/**
	 * 设置相关用户信息
	 * @param username
	 * @param password
	 * @param domain
	 */
	public void setUserInfo(String username,String password,String domain){
		// The short form always uses these codec defaults and UDP transport.
		mVideoSizeByName="cif";
		mAudioCode="G729";
		mVideoCode="VP8";
		mFps=15;
		
		// True only while the core exists and is not destroyed. Without it the stored accounts are
		// still deleted, but no new one is saved.
		boolean isEnabled = LinphoneManager.getLcIfManagerNotDestroyedOrNull()!=null;
		int count = LinphonePreferences.instance().getAccountCount();
		if(count>0){
			for(int i=0;i<count;i++){
				LinphonePreferences.instance().deleteAccount(i);
			}
		}
		
		if (isEnabled) {
			saveCreatedAccount(username, "", password, "", null, null, domain, LinphoneAddress.TransportType.LinphoneTransportUdp);
		} 
	}
	
	/**
	 * 设置相关用户信息
	 * @param username
	 * @param password
	 * @param domain
	 * @param videoSizeByName 视频尺寸
	 * @param audiocode 音频编码
	 * @param videocode 视频编码
	 * @param fps 帧率
	 * @param transport 传输方式
	 */
	public void setUserInfo(String username,String password,String domain,String videoSizeByName,String audiocode,String videocode,int fps,
			LinphoneAddress.TransportType transport){
		mVideoSizeByName=videoSizeByName;
		mAudioCode=audiocode;
		mVideoCode=videocode;
		mFps=fps;
		
		boolean isEnabled = LinphoneManager.getLcIfManagerNotDestroyedOrNull()!=null;
		int count = LinphonePreferences.instance().getAccountCount();
		// Unlike the short form, stored accounts are kept and one is saved only when none exists.
		// For example, with one stored account this call changes only the four codec fields.
		if (isEnabled && count<=0) {
			saveCreatedAccount(username, "", password, "", null, null, domain, transport);
		} 
	}
	
	private LinphoneAddress address;
	/**
	 * 保存信息
	 * @param username
	 * @param userId
	 * @param password
	 * @param displayName
	 * @param ha1
	 * @param prefix
	 * @param domain
	 * @param transport
	 */
	public void saveCreatedAccount(
			String username,
			String userId,
			String password,
			String displayName,
			String ha1,
			String prefix,
			String domain,
			LinphoneAddress.TransportType transport) {
		username = LinphoneUtils.getDisplayableUsernameFromAddress(username);
		domain = LinphoneUtils.getDisplayableUsernameFromAddress(domain);

		String identity = "sip:" + username + "@" + domain;
		try {
			// On a parse failure the error is only logged and address keeps its previous value;
			// the builder below still uses the raw strings.
			address = LinphoneCoreFactory.instance().createLinphoneAddress(identity);
		} catch (LinphoneCoreException e) {
			Log.e(e);
		}

		LinphonePreferences.AccountBuilder builder = new LinphonePreferences.AccountBuilder(LinphoneManager.getLc())
				.setUsername(username)
				.setDomain(domain)
				.setHa1(ha1)
				.setUserId(userId)
				.setDisplayName(displayName)
				.setPassword(password);

		if (prefix != null) {
			builder.setPrefix(prefix);
		}

		String forcedProxy = "";//代理设置
		if (!TextUtils.isEmpty(forcedProxy)) {
			builder.setProxy(forcedProxy)
					.setOutboundProxyEnabled(true)
					.setAvpfRRInterval(5);
		}

		// A null transport leaves the transport the builder would use by default.
		if (transport != null) {
			builder.setTransport(transport);
		}

		// A failed save is only logged, and the status is still switched to online below.
		try {
			builder.saveNewAccount();
		} catch (LinphoneCoreException e) {
			Log.e(e);
		}

		LinphoneManager.getInstance().changeStatusToOnline();
	}
	
	/**
	 * 开启/关闭扬声器
	 * @param isSpeakerEnabled
	 */
	public void toggleSpeaker(boolean isSpeakerEnabled) {
		// Enabling routes audio to the speaker and sets the core's flag; disabling only reroutes
		// audio to the receiver. Neither branch updates the cached isSpeakerEnabled field, which
		// is kept in step through setSpeakerEnabled or initSpeakerEnabled.
		if (isSpeakerEnabled) {
			LinphoneManager.getInstance().routeAudioToSpeaker();
			LinphoneManager.getLc().enableSpeaker(isSpeakerEnabled);
		} else {
			LinphoneManager.getInstance().routeAudioToReceiver();
		}
	}
	
	/**
	 * 设置当前扬声器状态
	 */
	public void initSpeakerEnabled(){
		// Copies the core's flag into the cached field that isSpeakerEnabled() returns.
		isSpeakerEnabled = LinphoneManager.getLc().isSpeakerEnabled();
	}
	
	private boolean isVideoEnabled(LinphoneCall call) {
		if (call != null) {
			// False for a null call, otherwise the video flag of the call's current parameters.
			return call.getCurrentParams().getVideoEnabled();
		}
		return false;
	}
	
	/**
	 * 挂断
	 */
	public void hangUp(){
		LinphoneCore lc = LinphoneManager.getLc();
		LinphoneCall currentCall = lc.getCurrentCall();

		// Ends the current call if there is one; with no current call it ends the conference if
		// one is active, and otherwise all calls.
		if (currentCall != null) {
			lc.terminateCall(currentCall);
		} else if (lc.isInConference()) {
			lc.terminateConference();
		} else {
			lc.terminateAllCalls();
		}
	}
	
	/**
	 * 设置扬声器
	 * @param enabled
	 */
	public void setSpeakerEnabled(boolean enabled){
		isSpeakerEnabled=enabled;
	}
	
	/**
	 * 判断当前扬声器状态
	 * @return
	 */
	public boolean isSpeakerEnabled(){
		return isSpeakerEnabled;
	}
	
	/**
	 * 必须添加，实现相关
	 * @param activity
	 */
	public void onResume(Activity activity){
		// Starts the service again if it is not ready, but does not wait for it; the listener is
		// re-added and registrations refreshed only when the core already exists.
		if (!LinphoneService.isReady()) {
			activity.startService(new Intent(Intent.ACTION_MAIN).setClass(activity, LinphoneService.class));
		}
		
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull(); 
		if(lc!=null) {
			if(listener!=null){
				lc.addListener(listener);
				lc.refreshRegisters();
			}
		}
	}
	
	/**
	 * 必须添加，实现相关
	 */
	public void onDestroy(){		
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
		if(lc!=null) {			
			// Only detaching the listener needs one to be set. Order: detach the listener, go
			// offline, delete accounts, destroy the core, then stop the service. mContext comes
			// from startPhoneService.
			if(listener!=null){
				lc.removeListener(listener);
			}
			LinphoneManager.getInstance().changeStatusToOffline();
			//删除账号登录信息
			int count = LinphonePreferences.instance().getAccountCount();
			if(count>0){
				for(int i=0;i<count;i++){
					LinphonePreferences.instance().deleteAccount(i);
				}
			}
			LinphoneManager.getInstance().destroyLinphoneCore();
			mContext.stopService(new Intent(Intent.ACTION_MAIN).setClass(mContext, LinphoneService.class));
			// Cleared so a later onResume does not re-add it to a new core.
			listener=null;
			
		}
		// Runs even when no core exists, so repeated calls only log and request a collection.
		Log.e("LinphoneService22","onDestroy");
		System.gc();
	}
	
	/**
	 * 服务启动完成最后触发
	 * @param zgListener
	 */
	protected void onServiceReady(ZGPhoneListener zgListener) {
		// If the core is gone nothing happens and the listener is never set; otherwise the
		// listener goes to the service, registrations are refreshed, status goes online and DTMF
		// uses RFC 2833 instead of SIP INFO.
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull(); 
		if(lc!=null) {			
			LinphoneService.instance().setLitener(zgListener);
			lc.refreshRegisters();
			LinphoneManager.getInstance().changeStatusToOnline();
			LinphoneManager.getLc().setUseRfc2833ForDtmfs(true);
			LinphoneManager.getLc().setUseSipInfoForDtmfs(false);
		}

	}
	
	/**
	 * Polls LinphoneService.isReady every 30 ms with no timeout, then posts onServiceReady to
	 * mHandler. An interrupt ends it with a RuntimeException, and the listener then never receives
	 * onServiceReady.
	 */
	private class ServiceWaitThread extends Thread {
		private ZGPhoneListener listener; 
		public ServiceWaitThread(ZGPhoneListener zgListener) {
			this.listener=zgListener;
		}

		public void run() {
			while (!LinphoneService.isReady()) {
				try {
					sleep(30);
				} catch (InterruptedException e) {
					throw new RuntimeException(
							"waiting thread sleep() has been interrupted");
				}
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					onServiceReady(listener);
				}
			});
			// Runs on the waiting thread right after the post, so the field may be cleared before
			// onServiceReady has run.
			mServiceThread = null;
		}
	}
	
	
}
