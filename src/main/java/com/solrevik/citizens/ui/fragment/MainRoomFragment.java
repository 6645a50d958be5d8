/*
 * Shows one room's slide-to-unlock page and runs the remote door-open sequence when the slider
 * completes. A completed slide passes a chain of guards: current room, a global in-progress flag,
 * lock serial number, network, password requirement, repeated serial and frozen permission. It
 * then records an event, plays a sound and sends the open request, or hands Bluetooth locks to the
 * activity. An accepted request starts a Timer that keeps asking OpenLockPresenter whether the
 * door opened, and the success or failure callbacks stop it and report status codes to the host
 * through OpenDoorListener. currentSeriesNo and MyApplication.isOpenDoor block repeated attempts;
 * the delayed hide callbacks clear currentSeriesNo, and a 100-second watchdog clears both.
 */
package com.solrevik.citizens.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseFragment;
import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.buried.OpenLockBuriedBean;
import com.solrevik.citizens.model.main.OpenDoorBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.MainRoomPresenter;
import com.solrevik.citizens.presenter.OpenLockPresenter;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.dialog.OpenBlueToothTipsDialog;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.MainRoomView;
import com.solrevik.citizens.ui.view.OpenLockView;
import com.solrevik.citizens.utils.NetUtils;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.SlideUnlockView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Timer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Receives presenter callbacks for the open request, status polling, the Bluetooth alert and event
 * recording. The ViewPager page callbacks have empty bodies.
 */
public class MainRoomFragment extends BaseFragment implements OpenLockView, MainRoomView, ViewPager.OnPageChangeListener, BuriedView {

    private static final String PAGE = "MainRoomFragment";
    /**
     * Number of non-final polling failures tolerated; the fifth one stops polling and reports
     * failure.
     */
    public static final int MAX_REQUEST = 5;
    /**
     * 2 s serves two uses: the delay before the low-battery check after a request, and the delay
     * before the success prompt is hidden.
     */
    public static final int DELAY_TIME_ONCE = 2000;
    /**
     * Polling period in ms for locks outside the Bluetooth suppliers; the next constant is the
     * period for suppliers 8 and 2.
     */
    private static final int OPEN_DOOR_DELAY_TIME_ONCE = 1500;
    private static final int OPEN_DOOR_DELAY_TIME_ONCE_FOR_BLUETOOTH = 7000;
    public static final int DEFAULT_CODE = -1;

    private OpenLockPresenter mPresenter;

    /**
     * Codes passed as the second argument of OpenDoorListener.openDoorStatus; the host decides
     * what each one shows.
     */
    public static final int OPEN_DOOR_SUCCESS_CODE = 10001;
    public static final int OPEN_DOOR_FAILED_CODE = 10000;
    public static final int OPEN_DOOR_CODE = 10002;//加载中
    public static final int OPEN_DOOR_SUCCESS_HIDE_CODE = 10003;//开门成功后隐藏提示框
    public static final int OPEN_DOOR_FAILED_HIDE_CODE = 10004;//开锁失败后隐藏提示框
    public static final int SLOW_NET_WORK_CODE = 10005;//网络不给力
    public static final int LOW_BATTERY_CODE = 10006;//电量不足，无法开锁
    public static final int UNLOCK_PERMISSIONS_FROZEN = 10007;//开锁权限已冻结
    public static final int OPEN_LOCK_FAILED_BY_BLUE_TOOTH = 10008;
    /**
     * Delay before hiding the failure prompt after a request failure or after MAX_REQUEST polling
     * failures.
     */
    public static final int OPEN_LOCK_DELAY_FIVE_SECONDS = 5 * 1000;


    /**
     * Longer 10 s hide delay, used only when polling reports OPEN_DOOR_CODE as a final failure.
     */
    public static final int OPEN_LOCK_DELAY = 10 * 1000;
    private static final float WIDTH = 134f;

    /**
     * Consecutive non-final polling failures, reset to 0 on success, on final failure and when the
     * limit is reached.
     */
    private int requestTimes = 0;

    private OpenDoorListener mListener;
    /**
     * Polling timer. stopTimer cancels it and sets it to null, and the slide handler then creates
     * a new one, because a cancelled Timer accepts no new tasks.
     */
    private Timer timer;
    private MediaPlayer mediaPlayer;

    private Vibrator vibrator;
    @BindView(R.id.iv_text_tips)
    GifImageView iv_text_tips;
    @BindView(R.id.slideUnlockView)
    SlideUnlockView slideUnlockView;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.iv_main_room_bg)
    ImageView iv_main_room_bg;
    @BindView(R.id.tv_room_title)
    TextView tv_room_title;
    @BindString(R.string.net_is_not_available)
    String net_is_not_available;
    @BindString(R.string.password_no_set_tips)
    String password_no_set_tips;
    @BindString(R.string.unlocking_permissions_have_been_frozen)
    String unlocking_permissions_have_been_frozen;
    @BindString(R.string.welcome_to_newcitizens)
    String welcome_to_newcitizens;
    @BindString(R.string.open_door_success)
    String open_door_success;
    @BindString(R.string.to_set_up)
    String to_set_up;
    @BindString(R.string.open_guard)
    String open_guard;
    @BindString(R.string.open_door_lock)
    String open_door_lock;
    @BindString(R.string.open_guard_success)
    String open_guard_success;
    @BindString(R.string.open_lock_please_wait_patiently)
    String open_lock_please_wait_patiently;
    @BindString(R.string.set_emergency_password)
    String set_emergency_password;
    @BindString(R.string.on_open_lock_error_title)
    String on_open_lock_error_title;
    @BindString(R.string.on_open_lock_error_tips)
    String on_open_lock_error_tips;
    @BindString(R.string.on_open_lock_title)
    String on_open_lock_title;
    @BindString(R.string.on_open_lock_tips)
    String on_open_lock_tips;
    @BindString(R.string.on_open_lock_success_tips)
    String on_open_lock_success_tips;
    @BindString(R.string.on_open_lock_success_title)
    String on_open_lock_success_title;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.you_not_have_smart_lock_installed)
    String you_not_have_smart_lock_installed;
    private static final int NET_DELAY_TIME = 3000;
    private static final int NET_PERIOD_TIME = 3000;
    private static final String DEFAULT_NET_SPEED = "100kb/s";

    /**
     * Room captured when the slide completes; later callbacks read its serial number, supplier and
     * battery status.
     */
    private RoomListBean openRoom;
    private MainActivity mainActivity;
    /**
     * Five backgrounds chosen by page position modulo 5 in setMainBg.
     */
    private int[] imageIds = {R.drawable.icon_mian_bg5, R.drawable.icon_mian_bg4, R.drawable.icon_mian_bg3, R.drawable.icon_mian_bg2, R.drawable.icon_main_bg};
    private Gson gson;
    private BuriedPresenter buriedPresenter;
    /**
     * Serial of the lock currently being opened, with empty meaning none. A slide on the same
     * serial is refused until a hide callback, the watchdog, a failure path or clearSeriesNo
     * empties it.
     */
    private String currentSeriesNo = "";
    private MainRoomPresenter mainRoomPresenter;
    /**
     * Posts the watchdog on the looper of the thread that created the fragment; runnable keeps the
     * pending one so it can be removed before a new one is posted.
     */
    private Handler mHandler = new Handler();
    private MyRunnable runnable;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_room;
    }

    @Override
    protected void initView(View view) {
        // Only a MainActivity host supplies the current room, Bluetooth adapter and password
        // dialog used by the slide handler.
        if (mActivity instanceof MainActivity) {
            mainActivity = (MainActivity) mActivity;
        }
        iv_text_tips.setImageResource(R.drawable.icon_entertaining_diversions);
        timer = new Timer();
        vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mPresenter = new OpenLockPresenter(MainRoomFragment.this);
        mainRoomPresenter = new MainRoomPresenter(this);

        Bundle arguments = getArguments();
        // The arguments bundle must be present. getInt returns 0 when the position key is absent,
        // which selects the first background.
        RoomListBean mdatas = (RoomListBean) arguments.getSerializable("ROOM_DATA_KEY");
        int position = arguments.getInt("ROOM_DATA_POSTION_KEY");
        setMainBg(position);
        if (mdatas != null) {
            tv_room_title.setText(String.format(open_door_success, mdatas.getName()));
        } else {
            tv_room_title.setVisibility(View.GONE);
        }
        // Prepares the unlock sound from assets once, so play() can start it without delay; on
        // IOException the player stays unprepared.
        mediaPlayer = new MediaPlayer();
        try {
            AssetManager assetManager = mActivity.getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd("ksyx01.mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        slideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {
            @Override
            public void setUnLocked(boolean unLock) {
                // Every completed slide vibrates for 100 ms and resets the slider before any guard
                // runs.
                vibrator.vibrate((long) 100);
                slideUnlockView.reset();
                openRoom = mainActivity.getCurrentRoom();
                if (openRoom == null) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                } else {
                    // isOpenDoor is a static field on MyApplication, so it is shared by every
                    // instance of this fragment.
                    if (MyApplication.isOpenDoor) {
                        ToastUtil.showToastCenter(mActivity, open_lock_please_wait_patiently);
                        return;
                    }
                    if (unLock) {
                        if (mainActivity != null) {
                            String seriesNo = openRoom.getSeriesNo();
                            if (TextUtils.isEmpty(seriesNo)) {
                                ToastUtil.showToastCenter(mainActivity, you_not_have_smart_lock_installed);
                                return;
                            }
                            if (!NetUtils.isNetworkAvailable(mActivity)) {
                                // Offline: reports code 0 and returns before any guard state
                                // changes.
                                mListener.openDoorStatus(1, 0);
                                return;
                            }
                            // Rooms that need a password go to the activity's dialog, and the rest
                            // of this handler is skipped.
                            if (mainActivity.noPwdRoom != 0) {
                                mainActivity.showPasswordDialog();
                            } else {
                                // Blocks a second attempt on the same lock while currentSeriesNo
                                // still holds its serial.
                                if (seriesNo.equals(currentSeriesNo)) {
                                    ToastUtil.showToastCenter(mActivity, open_lock_please_wait_patiently);
                                    return;
                                }
                                currentSeriesNo = seriesNo;
                                int freeze = openRoom.getFreeze();
                                // Frozen permission: the serial set just above is cleared again,
                                // so a later attempt on this lock is not blocked.
                                if (1 == freeze) {
                                    currentSeriesNo = "";
                                    ToastUtil.showToastCenter(mActivity, unlocking_permissions_have_been_frozen);
                                } else {
                                    // Records the trigger event, with lock type 1 and trigger type
                                    // 1, before any request is sent.
                                    OpenLockBuriedBean data = new OpenLockBuriedBean();
                                    data.setSeriesNo(openRoom.getSeriesNo());
                                    data.setLockType(1);
                                    data.setTriggerType(1);
                                    String jsonData = gson.toJson(data);
                                    buriedPresenter.dataRecord(jsonData, 1);
                                    if (timer == null) {
                                        timer = new Timer();
                                    }
                                    MyApplication.isOpenDoor = true;
                                    play();
                                    // Keeps a single watchdog: the previous one is removed and a
                                    // new one posted for 100000 ms, i.e. 100 s.
                                    if (runnable != null) {
                                        mHandler.removeCallbacks(runnable);
                                    }
                                    runnable = new MyRunnable();
                                    mHandler.postDelayed(runnable, 100000L);
                                    // Clears the activity's Bluetooth result flag before the new
                                    // attempt.
                                    mainActivity.isBlueToothOpenSuccess = false;

                                    int supplier = openRoom.getSupplier();
                                    if (8 == supplier || 2 == supplier) {//蓝牙门锁
                                        // Bluetooth is on: the activity performs the open itself,
                                        // with no server request sent here; the battery check
                                        // below still runs.
                                        if (mainActivity.getBluetoothAdapter() != null && mainActivity.getBluetoothAdapter().isEnabled()) {//蓝牙已开启
                                            mListener.openDoorStatus(1, OPEN_DOOR_CODE);
                                            mainActivity.openBlueToothBLock();
                                        } else {//蓝牙未开启
                                            int bluetoothAlert = openRoom.getBluetoothAlert();
                                            if (bluetoothAlert == 0) {
                                                final OpenBlueToothTipsDialog dialog = new OpenBlueToothTipsDialog(mActivity);
                                                dialog.showDialog();
                                                dialog.setOnCancleClick(new OpenBlueToothTipsDialog.OnCancleListener() {
                                                    @Override
                                                    public void onCancleClick() {
                                                        mainRoomPresenter.bluetoothAlert(currentSeriesNo, String.valueOf(openRoom.getContractId()));
                                                    }
                                                });
                                                dialog.setOnIKnowClick(new OpenBlueToothTipsDialog.OnIKnowListener() {
                                                    @Override
                                                    public void onIKnowClick() {
                                                        openLock();
                                                    }
                                                });
                                                return;
                                            } else {
                                                // The alert was already handled, so the request goes
                                                // out directly; the return also skips the battery
                                                // check.
                                                openLock();
                                                return;
                                            }
                                        }
                                    } else {
                                        openLock();
                                    }
                                    // Two seconds later, reports LOW_BATTERY_CODE when
                                    // battery_status is 1. Only the Bluetooth-enabled path and the
                                    // non-Bluetooth path reach this.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (openRoom != null) {
                                                int battery_status = openRoom.getBattery_status();
                                                if (1 == battery_status) {
                                                    mListener.openDoorStatus(1, LOW_BATTERY_CODE);
                                                }
                                            }
                                        }
                                    }, DELAY_TIME_ONCE);
                                }
                            }
                        }
                    }
                }
            }
        });
        slideUnlockView.setOnMoveDownLockListener(new SlideUnlockView.OnMoveDownLockListener() {
            @Override
            public void setOnMoveDownLock() {
                // Swaps the block drawable to the selected look when pressed; the move callback
                // hides the hint GIF and release restores both.
                slideUnlockView.setSlideUnlockBlock(R.drawable.icon_lock_selected_bg);
            }
        });
        slideUnlockView.setOnMoveLockListener(new SlideUnlockView.OnMoveLockListener() {
            @Override
            public void setOnMoveLock() {
                iv_text_tips.setVisibility(View.GONE);
            }
        });
        slideUnlockView.setOnMoveUpLockListener(new SlideUnlockView.OnMoveUpLockListener() {
            @Override
            public void setOnMoveUpLock() {
                iv_text_tips.setVisibility(View.VISIBLE);
                slideUnlockView.setSlideUnlockBlock(R.drawable.icon_lock_default_bg);
                slideUnlockView.postInvalidate();
            }
        });
        // The slide handler uses these two objects, so they must be set before the first completed
        // slide.
        buriedPresenter = new BuriedPresenter(this);
        gson = new Gson();

    }

    /**
     * Sends the open request for openRoom with "0" as the second argument and reports the loading
     * code; openRoom must be non-null here.
     */
    public void openLock() {
        mainRoomPresenter.openLock(openRoom.getSeriesNo(), "0");
        mListener.openDoorStatus(1, OPEN_DOOR_CODE);
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause for analytics.
        MobclickAgent.onPageStart(PAGE); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE);
    }

    private void slowNetWork() {
    }

    @Override
    public void openLockSuccess(final OpenDoorBean data) {
        // When the activity is finishing, both guards are cleared and no polling starts.
        if (mActivity.isFinishing()) {
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
        } else {
            dismissLoading();
            if (openRoom != null) {
                int supplier = openRoom.getSupplier();
                // Polls at a fixed period with the first run immediate (delay 0), on the Timer's
                // own thread. A task with an empty data id does nothing but keeps the timer
                // running until stopTimer. Non-Bluetooth example: polls at 0, 1.5, 3, 4.5 and 6 s;
                // five non-final failures end polling at about 6 s.
                if (8 == supplier || 2 == supplier) {//蓝牙门锁
                    if (timer != null) {
                        timer.schedule(new java.util.TimerTask() {
                            @Override
                            public void run() {
                                if (null != data && !TextUtils.isEmpty(data.getData())) {
                                    //没有成功 ，继续轮询
                                    mPresenter.openDoorSuccess(data.getData());
                                }
                            }
                        }, 0, OPEN_DOOR_DELAY_TIME_ONCE_FOR_BLUETOOTH);
                    }
                } else {
                    if (timer != null) {
                        timer.schedule(new java.util.TimerTask() {
                            @Override
                            public void run() {
                                if (null != data && !TextUtils.isEmpty(data.getData())) {
                                    //没有成功 ，继续轮询
                                    mPresenter.openDoorSuccess(data.getData());
                                }
                            }
                        }, 0, OPEN_DOOR_DELAY_TIME_ONCE);
                    }
                }
            } else {
                // Without a captured room, the default 1.5 s period is used.
                if (timer != null) {
                    timer.schedule(new java.util.TimerTask() {
                        @Override
                        public void run() {
                            if (null != data && !TextUtils.isEmpty(data.getData())) {
                                //没有成功 ，继续轮询
                                mPresenter.openDoorSuccess(data.getData());
                            }
                        }
                    }, 0, OPEN_DOOR_DELAY_TIME_ONCE);
                }
            }
        }
    }

    @Override
    public void openLockFailed(int code, String msg) {
        dismissLoading();
        if (mActivity.isFinishing()) {
            currentSeriesNo = "";
            MyApplication.isOpenDoor = false;
        } else {
            // This code shows the server message, clears the serial and reports -100, the same
            // code the watchdog sends, with no delayed hide.
            if (code == 48323) {
                ToastUtil.showToastCenter(mActivity, msg);
                currentSeriesNo = "";
                mListener.openDoorStatus(1, -100);
            } else {
                // Other codes show the failure prompt, then after 5 s release the serial and hide
                // it.
                mListener.openDoorStatus(1, OPEN_DOOR_FAILED_CODE);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        currentSeriesNo = "";
                        mListener.openDoorStatus(1, OPEN_DOOR_FAILED_HIDE_CODE);
                    }
                }, OPEN_LOCK_DELAY_FIVE_SECONDS);
            }
        }
    }

    /**
     * Records a guard event with lock type 2 and trigger type 2; nothing happens while finishing.
     */
    @Override
    public void openGuardSuccess(OpenDoorBean data) {
        dismissLoading();
        if (mActivity.isFinishing()) {

        } else {
            OpenLockBuriedBean data1 = new OpenLockBuriedBean();
            data1.setSeriesNo(openRoom.getSeriesNo());
            data1.setLockType(2);
            data1.setTriggerType(2);
            String jsonData = gson.toJson(data1);
            buriedPresenter.dataRecord(jsonData, 1);
        }
    }

    @Override
    public void openGuardFailed(int code, String msg) {
        dismissLoading();
        if (mActivity.isFinishing()) {

        } else {
            // Guard failure also clears the global flag before recording the same event as the
            // success path.
            MyApplication.isOpenDoor = false;
            OpenLockBuriedBean data1 = new OpenLockBuriedBean();
            data1.setSeriesNo(openRoom.getSeriesNo());
            data1.setLockType(2);
            data1.setTriggerType(2);
            String jsonData = gson.toJson(data1);
            buriedPresenter.dataRecord(jsonData, 1);
        }
    }

    @Override
    public void bluetoothAlertSuccess(String s) {
        // Sends the open request and sets the room's alert to 1, so the next slide on this room
        // object skips the tips dialog.
        if (!mActivity.isFinishing()) {
            dismissLoading();
            openLock();
            if (openRoom != null) {
                openRoom.setBluetoothAlert(1);
            }
        }
    }

    @Override
    public void bluetoothAlertFailed(int code, String msg) {
        // A failed alert report still shows the message and opens the lock.
        if (!mActivity.isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
            openLock();
        }
    }

    /**
     * 开锁模块回调
     */

    @Override
    public void openDoorSuccess(String result) {
        // Stops polling, resets the counter and reports success, then after 2 s releases the
        // serial and hides the prompt. It records lock type 1 with trigger type 2.
        if (mActivity.isFinishing()) {
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
        } else {
            dismissLoading();
            requestTimes = 0;
            stopTimer();
            mListener.openDoorStatus(1, OPEN_DOOR_SUCCESS_CODE);
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    currentSeriesNo = "";
                    mListener.openDoorStatus(1, OPEN_DOOR_SUCCESS_HIDE_CODE);
                }
            }, DELAY_TIME_ONCE);
            /*开锁成功上报开锁信息*/
            OpenLockBuriedBean data = new OpenLockBuriedBean();
            data.setSeriesNo(openRoom.getSeriesNo());
            data.setLockType(1);
            data.setTriggerType(2);
            String jsonData = gson.toJson(data);
            buriedPresenter.dataRecord(jsonData, 1);
        }

    }

    @Override
    public void openDoorFailed(int code, String msg) {
        if (mActivity.isFinishing()) {
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
        } else {
            Handler mHandler = new Handler();
            // OPEN_DOOR_CODE from polling is treated as a final failure: polling stops at once and
            // the prompt hides after 10 s.
            if (code == OPEN_DOOR_CODE) {
                requestTimes = 0;
                stopTimer();
                dismissLoading();
                mListener.openDoorStatus(1, OPEN_DOOR_FAILED_CODE);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        currentSeriesNo = "";
                        mListener.openDoorStatus(1, OPEN_DOOR_FAILED_HIDE_CODE);
                    }
                }, OPEN_LOCK_DELAY);
            } else {
                // Any other code is counted; e.g. with requestTimes at 4, this failure makes 5,
                // which reaches MAX_REQUEST and ends polling.
                requestTimes++;
                if (requestTimes >= MAX_REQUEST) {
                    requestTimes = 0;
                    dismissLoading();
                    stopTimer();
                    mListener.openDoorStatus(1, OPEN_DOOR_FAILED_CODE);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            currentSeriesNo = "";
                            mListener.openDoorStatus(1, OPEN_DOOR_FAILED_HIDE_CODE);
                        }
                    }, OPEN_LOCK_DELAY_FIVE_SECONDS);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling and releases the sound player with the fragment.
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * cancel drops all scheduled polling tasks; the null lets the next slide build a new Timer.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public CardView getCardView() {
        return mCardView;
    }

    public void setMainBg(int position) {
        // Expects a non-negative position; e.g. 7 gives index 2, icon_mian_bg3.
        int index = position % 5;
        iv_main_room_bg.setImageResource(imageIds[index]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement OpenDoorListener, or the cast throws
        // ClassCastException.
        mListener = (OpenDoorListener) activity;
        super.onAttach(activity);
    }

    /**
     * Replaces the listener set in onAttach.
     */
    public void setOpenDoorListener(OpenDoorListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Neither branch of either record callback does anything.
     */
    @Override
    public void dataRecordSuccess(String s) {
        if (mActivity.isFinishing()) {

        } else {

        }
    }

    @Override
    public void dataRecordFailed(int code, String msg) {
        if (mActivity.isFinishing()) {

        } else {

        }
    }


    /**
     * Starts the sound only when idle, so repeated slides do not restart it; the completion
     * listener does nothing.
     */
    public void play() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    public void pause() {
    }

    /**
     * Releases the player only while it is playing, and sets mediaPlayer to null afterwards.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Restarts a playing sound from the beginning; otherwise it behaves like play().
     */
    public void replay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            play();
        }
    }

    /**
     * Lets the host release the repeated-serial guard.
     */
    public void clearSeriesNo() {
        currentSeriesNo = "";
    }

    /**
     * Every call in this class passes 1 as status; code is one of the constants above, 0 or -100.
     */
    public interface OpenDoorListener {
        void openDoorStatus(int status, int code);
    }

    /**
     * Watchdog posted 100 s after each attempt: it clears the global flag and the serial and
     * reports -100, so no attempt blocks new ones forever.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
            mListener.openDoorStatus(1, -100);
        }
    }
}
