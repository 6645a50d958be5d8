/*
 * Full-screen incoming door-intercom call screen that wakes the device and shows over the lock
 * screen. On load it reads the pending call-up data from ZghlMClient, fills in the area and door
 * labels, and keeps retrying the visitor photo for about eleven seconds. A ringtone plays until
 * the user taps the hands-free button, which places an outgoing call to callSip; the
 * ZghlPhoneListener then drives the UI (Connected starts the talk countdown and video, Error shows
 * a dialog, CallEnd finishes). Door opening sends a request and waits up to six seconds for
 * EventBus code 20001, falling back to a failure or password dialog. isEngaged, isOpen and
 * isSpeakerEnabled are shared between click handlers, timers and callbacks, all on the main
 * thread.
 */
package com.solrevik.citizens.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.CallHintUtil;
import com.solrevik.citizens.utils.EventBusBean;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.VibratorUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlPhoneClient;
import com.fenlanor.mclient.client.ZghlPhoneListener;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.fenlanor.mclient.client.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.LinphoneCall;
import org.linphone.core.Reason;
import org.linphone.zgphone.utils.LinphoneUtils;

public class PhoneCallActivity extends BaseActivity {
    private AlertDialog alertDialog;
    @BindString(R.string.answer) String answer;
    private String callSip;
    @BindString(R.string.call_answered) String call_answered;
    @BindString(R.string.call_auto_hangup) String call_auto_hangup;
    @BindString(R.string.call_cannot_online) String call_cannot_online;
    @BindString(R.string.call_end) String call_end;
    @BindString(R.string.call_error) String call_error;
    @BindString(R.string.call_hands_free) String call_hands_free;
    @BindString(R.string.call_suspended) String call_suspended;
    /**
     * Timestamp appended to the photo URL; it is refreshed before each retry so every attempt
     * requests a different URL.
     */
    private long first;
    private String guid;
    private Handler handler;
    private AlertDialog hangUpDialog;
    @BindString(R.string.hang_up) String hang_up;
    private String image;
    @BindView(R.id.img_shake) ImageView img_shake;
    /**
     * False while ringing, set to true by changeUIandState once the call connects; it switches the
     * hands-free and hang-up buttons between answer/reject and in-call behaviour.
     */
    private boolean isEngaged;
    /**
     * Set by the 20001 door event and read by the open-door timer to decide whether the request
     * timed out.
     */
    private boolean isOpen;
    @BindView(R.id.iv_user_photo) ImageView iv_user_photo;
    @BindView(R.id.layout_open_door) LinearLayout layout_open_door;
    /**
     * Counts photo-timer ticks; photo retries stop once it reaches 11, and the Connected state
     * sets it to 11 to stop them at once.
     */
    private int loadCount;
    private CountDownTimer loadPhotoTimer;
    private String mAreaName;
    private String mDoorName;
    private AlertDialog openDoorDialog;
    private CountDownTimer openDoorTimer;
    @BindString(R.string.open_fail) String open_fail;
    @BindString(R.string.open_succ) String open_succ;
    private CountDownTimer timer;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.tv_address_name) TextView tv_address_name;
    @BindView(R.id.tv_close_hands_free) TextView tv_close_hands_free;
    @BindView(R.id.tv_hands_free) TextView tv_hands_free;
    @BindView(R.id.tv_hang_up) TextView tv_hang_up;
    @BindView(R.id.tv_image_tips) TextView tv_image_tips;
    @BindView(R.id.tv_open_guard) TextView tv_open_guard;
    @BindView(R.id.tv_state) TextView tv_state;
    private String username;
    private boolean isSpeakerEnabled = false;

    @Override
    protected int getContentViewId() {
        // Window flags are added here, before the layout is returned, so the window can show over
        // the keyguard and stay on from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_phone_call;
    }

    @Override
    protected void initView() {
        // Adds keyguard-dismiss and turn-screen-on on top of the earlier flags so an incoming call
        // lights the screen.
        int flag = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        flag = flag | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        flag = flag | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().addFlags(flag);
        // This handler runs every delayed action below; it must exist before loadData triggers any
        // callback.
        handler = new Handler();
    }

    @Override
    protected void loadData() {
        // getDefData must run first because initListener registers the listener with the username
        // it reads.
        getDefData();
        initListener();
    }

    public void initListener() {
        ZghlPhoneClient.getInstance().addPhoneListener(this, username, new ZghlPhoneListener() {
                    @Override
                    public void callState(LinphoneCall call, LinphoneCall.State state, String message) {
                        //接通的时候
                        if (LinphoneCall.State.Connected == state) {
                            // Setting 11 makes loadPhoto's loadCount < 11 check fail, so no
                            // further photo retries start once the call connects.
                            loadCount = 11;//图片
                            startAnswer();
                            dismissLoading();
                        } else if (state == LinphoneCall.State.StreamsRunning) {
                            //流打开的时候
                            tv_image_tips.setVisibility(View.INVISIBLE);//图片
                            iv_user_photo.setVisibility(View.INVISIBLE);
                            dismissLoading();
                        } else if (state == LinphoneCall.State.Error) {
                            dismissLoading();
                            Lg.e("PhoneActivity", "callState: " + state.toString() + "   " + call.getErrorInfo().getReason());
                            // A Busy reason gets the already-answered message; every other error
                            // reason gets the cannot-connect message.
                            if (call.getErrorInfo().getReason() == Reason.Busy) {
                                showHangUpDialog(call_end, call_answered);
                            } else {
                                showHangUpDialog(call_error, call_cannot_online);
                            }
                        } else if (state == LinphoneCall.State.CallEnd) {
                            dismissLoading();
                            // Finishing is delayed by 500 ms after the call ends rather than done
                            // immediately.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }
                    }

                }
        );
    }

    private void getDefData() {
        // Everything shown and dialled comes from the call-up info held by ZghlMClient; guid later
        // identifies the call for reject and open-door requests.
        CallUpInfo callUpInfo = ZghlMClient.getInstance().getCallUpInfo();
        guid = callUpInfo.getGuid();
        username = callUpInfo.getMySip();
        image = callUpInfo.getImgUrl();
        callSip = callUpInfo.getCallSip();
        mDoorName = callUpInfo.getName();
        mAreaName = callUpInfo.getCommunity();

        tv_address_name.setText(mAreaName);
        tv_address.setText(mDoorName);

        LogUtil.e("PhoneActivity", "username: " + username + "   callphone:" + callUpInfo.getCallSip());
        //图片
        if (!TextUtils.isEmpty(image)) {
            LogUtil.e("image", image);
            first = System.currentTimeMillis();
            loadPhoto(image);
            startLoadPhotoTimer();
        }
    }

    private void loadPhoto(String imgUrl) {
        if (loadCount < 11) {
            if (iv_user_photo != null && !isFinishing()) {
                // Each attempt loads image plus "&_t=" plus the current timestamp; on failure,
                // onLoadFailed refreshes the timestamp and calls loadPhoto again, so retries chain
                // back-to-back until loadCount reaches 11 or the activity finishes.
                Glide.with(mActivity).load(image + "&_t=" + first).into(new GlideDrawableImageViewTarget(iv_user_photo) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                first = System.currentTimeMillis();
                                loadPhoto(image);
                            }
                        }
                );
            }
        }
    }

    private void startLoadPhotoTimer() {
        // 12 s with 1 s ticks raises loadCount about once a second, so retries are allowed for
        // roughly the first 11 seconds.
        loadPhotoTimer = new CountDownTimer(12000, 1000) {
            @Override
            public void onTick(long l) {
                loadCount++;
            }

            @Override
            public void onFinish() {
            }
        };
        loadPhotoTimer.start();
    }

    public void startAnswer() {
        // Starts true so the first hands-free tap, which toggles, turns the speaker off.
        isSpeakerEnabled = true;
        startTime();
        changeUIandState();
        ZghlPhoneClient.getInstance().startSurfaceVideo(mActivity, R.id.video_surface);
    }

    private void startTime() {
        tv_state.setVisibility(View.VISIBLE);
        // Talk time is capped at 56 s. Each tick takes the whole seconds left: with 50.5 s left,
        // time is 50 and the label reads "00:06"; with 40 s left it reads "00:16". At 10 s or less
        // it switches to a countdown, such as "10" followed by call_auto_hangup.
        timer = new CountDownTimer(56000, 1000) {
            private long time;

            @Override
            public void onTick(long l) {
                time = l / 1000;
                if (time > 10) {
                    String s;
                    // Pads single-digit elapsed seconds with a leading zero so the label keeps the
                    // mm:ss shape.
                    if (56 - time < 10) {
                        s = "00:0";
                    } else {
                        s = "00:";
                    }
                    tv_state.setText(s + (56 - time));
                } else {
                    tv_state.setText(time + call_auto_hangup);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown expires, the call is hung up and the screen closed, unless
                // the activity is already going away.
                if (mActivity != null && !isFinishing()) {
                    ZghlPhoneClient.getInstance().hangUp();
                    finish();
                }
            }
        };
        timer.start();
    }


    @OnClick({R.id.layout_open_door, R.id.tv_hang_up, R.id.tv_close_hands_free, R.id.tv_hands_free})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_open_door: {
                // isOpen is cleared before the request so a result left over from an earlier
                // attempt cannot count as success for this one.
                isOpen = false;
                openDoor(guid);
                startOpenDoorTimer();
                // The button stays disabled for 5 s to stop repeated open requests while one is
                // pending.
                layout_open_door.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layout_open_door != null) {
                            layout_open_door.setEnabled(true);
                        }
                    }
                }, 5000);
                startShakeByPropertyAnim(img_shake);
                break;
            }
            //免提
            case R.id.tv_hands_free: {
                // Before the call is engaged this button answers: answering is done by placing an
                // outgoing call to the caller's SIP address and silencing the ringtone.
                if (isEngaged) {
                    toggleSpeaker();
                } else {
                    ZghlPhoneClient.getInstance().newOutgoingCall(mActivity, callSip);//呼叫
                    CallHintUtil.stopInComingHint(mActivity);//停止彩铃
                }
                break;
            }
            case R.id.tv_close_hands_free: {
                // Forcing false before toggling means toggleSpeaker always flips it to true, so
                // this button always turns the speaker on.
                isSpeakerEnabled = false;
                toggleSpeaker();
                break;
            }
            case R.id.tv_hang_up: {
                // During a call only the SIP call is hung up; the screen closes later through the
                // CallEnd state. Before answering, the call is rejected through ZghlMClient by
                // guid and the screen closes at once.
                if (isEngaged) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    ZghlPhoneClient.getInstance().hangUp();
                } else {
                    ZghlMClient.getInstance().hangUp(guid);//拒绝接听
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sticky subscription, so a matching event posted before this activity subscribed is still
     * delivered; it is handled on the main thread because it touches views and dialogs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 20001:
                // Marks success so a running open-door timer will not report failure, and cancels
                // that timer directly.
                isOpen = true;
                VibratorUtil.vibrate(mActivity, 200);
                showOpenDoorDialog(true);
                if (openDoorTimer != null) {
                    openDoorTimer.cancel();
                }
                break;
            case 20002:
                showHangUpDialog(call_end, call_suspended);
                break;
        }
    }

    private void openDoor(String guid) {
        ZghlMClient.getInstance().openDoor(guid);
    }

    public void setSpeakerEnabled(boolean enable) {
        // Both branches set the same text; only the top icon differs between speaker on and off.
        if (enable) {
            tv_hands_free.setText(call_hands_free);
            tv_hands_free.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_hands_free, 0, 0);
        } else {
            tv_hands_free.setText(call_hands_free);
            tv_hands_free.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_closed_hands_free, 0, 0);
        }
    }

    /**
     * 改变界面和状态
     */
    private void changeUIandState() {
        // isEngaged is set at once while the button relabelling runs 100 ms later on the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_hang_up.setText(hang_up);
                tv_hands_free.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_hands_free, 0, 0);
                tv_hands_free.setText(call_hands_free);
                tv_hands_free.setEnabled(true);
            }
        }, 100);
        isEngaged = true;
    }

    protected void toggleSpeaker() {
        LogUtil.e("isSpeaker", "" + isSpeakerEnabled);
        // Flips the stored state first, then pushes the new value to the phone client and the
        // button icon so all three agree.
        isSpeakerEnabled = !isSpeakerEnabled;
        ZghlPhoneClient.getInstance().toggleSpeaker(isSpeakerEnabled);
        setSpeakerEnabled(isSpeakerEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZghlPhoneClient.getInstance().onResume();
        LogUtil.e("tag", "" + isEngaged);
        // The ringtone restarts on resume only while still ringing, so returning to an answered
        // call stays silent.
        if (!isEngaged) {
            CallHintUtil.callInComing(this);//播放彩铃
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always silences the ringtone; onResume restarts it only if the call has not been
        // answered.
        CallHintUtil.stopInComingHint(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every timer is cancelled because each callback touches views or calls finish and would
        // otherwise fire after destruction.
        if (timer != null) {
            timer.cancel();
        }
        ZghlPhoneClient.getInstance().onDestroy();
        CallHintUtil.stopInComingHint(this);
        handler.removeMessages(0);
        if (openDoorTimer != null) {
            openDoorTimer.cancel();
        }
        if (loadPhotoTimer != null) {
            loadPhotoTimer.cancel();
        }

        // Showing dialogs are dismissed so none is left attached to the destroyed activity's
        // window.
        if (hangUpDialog != null && hangUpDialog.isShowing()) {
            hangUpDialog.dismiss();
        }
        if (openDoorDialog != null && openDoorDialog.isShowing()) {
            openDoorDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Volume keys and the back-to-home handling are offered to LinphoneUtils first; only a
        // plain back press not handled there closes this screen.
        if (LinphoneUtils.onKeyVolumeAdjust(keyCode)) {
            handled = true;
        } else if (LinphoneUtils.onKeyBackGoHome(this, keyCode, event)) {
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            if (mActivity != null) {
                // Clearing mActivity makes the mActivity != null checks in pending delayed
                // callbacks skip their work.
                mActivity.finish();
                mActivity = null;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * 提示电话被挂掉
     */
    private void showHangUpDialog(String titleText, String msg) {
        // The dialog is built only when none exists, so a second error or hang-up event while one
        // is showing adds no new dialog. The msg argument goes into the text_title view.
        if (hangUpDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_phone_cannot, null);
            hangUpDialog = builder.setView(dialogView).create();
            hangUpDialog.setCanceledOnTouchOutside(false);
            TextView title = (TextView) dialogView.findViewById(R.id.text_title);
            title.setText(msg);
            hangUpDialog.show();
            // After 3 s the dialog closes itself and the screen finishes; hangUpDialog is reset to
            // null at that point.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !isFinishing() && hangUpDialog != null) {
                        if (hangUpDialog.isShowing()) {
                            hangUpDialog.dismiss();
                            hangUpDialog = null;
                            finish();
                        }
                    }
                }
            }, 3000);
        }
    }

    /**
     * 检查开门操作
     */
    private void startOpenDoorTimer() {
        // Gives the open request 6 s. A tick that sees isOpen cancels the timer, so onFinish runs
        // only when no success arrived in time.
        openDoorTimer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long l) {
                LogUtil.e("startOpenDoorTimer", "" + l / 1000);
                if (isOpen) {
                    if (openDoorTimer != null) {
                        openDoorTimer.cancel();
                        isOpen = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                LogUtil.e("startOpenDoorTimer onFinish", isOpen + "   " + isEngaged);
                // On failure an answered call gets the password dialog, while an unanswered one
                // gets the plain failure dialog.
                if (!isOpen) {
                    //开门失败，已接听：调用开锁密码弹框
                    if (isEngaged) {
                        showOpenDoorPWDDialog();
                    } else {
                        //开门失败，未接听
                        showOpenDoorDialog(false);
                    }
                }
                // Reset so the next open attempt starts from a not-opened state.
                isOpen = false;
            }
        };
        openDoorTimer.start();
    }

    /**
     * 开门失败时 展示
     */
    private void showOpenDoorPWDDialog() {
        // The shake animation started by the open-door click is stopped together with showing the
        // password dialog.
        showOpenFailDialog();
        img_shake.clearAnimation();
    }

    /**
     * 开门结果提示
     */
    private void showOpenDoorDialog(boolean isSu) {
        // A new dialog is built on every call and replaces the field, so only the latest one is
        // dismissed on destroy.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_phone_open_door, null);
        openDoorDialog = builder.setView(dialogView).create();
        openDoorDialog.setCanceledOnTouchOutside(false);
        TextView textMsg = (TextView) dialogView.findViewById(R.id.text_state);
        ImageView imgState = (ImageView) dialogView.findViewById(R.id.img_state);
        if (isSu) {
            textMsg.setText(open_succ);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !isFinishing() && img_shake != null) {
                    }
                }
            }, 5000);
        } else {
            textMsg.setText(open_fail);
        }
        openDoorDialog.show();
        img_shake.clearAnimation();
        // Result dialogs close themselves after 2 s, whether success or failure.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && !isFinishing() && openDoorDialog != null) {
                    openDoorDialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * 抖动动画
     */
    private void startShakeByPropertyAnim(View view) {
        if (view != null) {
            // Plays the R.anim.rotate animation on the lock icon; it runs until a result dialog
            // clears it.
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
            view.startAnimation(rotate);
        }
    }

    public void showOpenFailDialog() {
        // Built once and reused. The door password is read from ZghlMClient only when the dialog
        // is first built, so later showings display that same text.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_open_fail, null);
            alertDialog = builder.setView(dialogView).create();
            alertDialog.setCanceledOnTouchOutside(false);
            TextView msg = (TextView) dialogView.findViewById(R.id.text_msg);
            String totpToken = ZghlMClient.getInstance().getDoorPassword();
            msg.setText(totpToken);
            dialogView.findViewById(R.id.text_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog.show();
        } else {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }

    }

}
