/*
 * Runs the home screen of a tenant app. It loads the user profile and room list, shows one card
 * page per room, and shows a horizontal strip of door guards for the selected room. Unlocking
 * takes one of three paths: a server request followed by polling, a ZghlMClient call that is
 * confirmed by its message listener, or a Bluetooth LE handshake relayed through BleService
 * broadcasts. Every unlock step reports through openDoorStatus, which rewrites a bottom banner and
 * sets floatLayerLevel, so later taps on the banner open the matching dialog.
 * MyApplication.isOpenDoor and currentMjNo together reject a second unlock while one is running. A
 * backlog request picks, by fixed priority, one reminder dialog per visit, gated by dialogLevel.
 */
package com.solrevik.citizens.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.rp.RPSDK;
import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.bluetooth.BluetoothBean;
import com.solrevik.citizens.model.bluetooth.OpenBluetoothBean;
import com.solrevik.citizens.model.buried.AuthBuriedBean;
import com.solrevik.citizens.model.buried.OpenLockBuriedBean;
import com.solrevik.citizens.model.lock.SmartGuardBean;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.model.main.BlockBean;
import com.solrevik.citizens.model.main.DocurPasswordBean;
import com.solrevik.citizens.model.main.OpenGuardBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.model.version.AppVersionBean;
import com.solrevik.citizens.presenter.AppPresenter;
import com.solrevik.citizens.presenter.AuthPresenter;
import com.solrevik.citizens.presenter.BluetoothPresenter;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.GPSLocationPresenter;
import com.solrevik.citizens.presenter.MainPresenter;
import com.solrevik.citizens.presenter.SmartGuardPresenter;
import com.solrevik.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.dialog.CommonTipDialog;
import com.solrevik.citizens.ui.dialog.ErrorCodeDialog;
import com.solrevik.citizens.ui.dialog.LowElectricityDialog;
import com.solrevik.citizens.ui.dialog.OpenBlueToothTipsDialog2;
import com.solrevik.citizens.ui.dialog.ShowPasswordDialog;
import com.solrevik.citizens.ui.dialog.UpdateDialog;
import com.solrevik.citizens.ui.fragment.MainRoomFragment;
import com.solrevik.citizens.ui.service.NetWorkReceiver;
import com.solrevik.citizens.ui.view.AppView;
import com.solrevik.citizens.ui.view.AuthView;
import com.solrevik.citizens.ui.view.BluetoothView;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.GPSLocationView;
import com.solrevik.citizens.ui.view.MainView;
import com.solrevik.citizens.ui.view.SmartGuardView;
import com.solrevik.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DownloadUtils;
import com.solrevik.citizens.utils.EventBusBean;
import com.solrevik.citizens.utils.FileUtils;
import com.solrevik.citizens.utils.InstallUtil;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.NetUtils;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ScreenUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.utils.VersionUtil;
import com.solrevik.citizens.utils.bluetooth.BleService;
import com.solrevik.citizens.utils.bluetooth.ByteUtils;
import com.solrevik.citizens.utils.gps.GPSLocationListener;
import com.solrevik.citizens.utils.gps.GPSLocationManager;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.SimpleCallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;
import com.solrevik.citizens.view.RoomPopupWindow;
import com.solrevik.citizens.view.ToolbarView;
import com.solrevik.citizens.view.cardpager.CardFragmentPagerAdapter;
import com.solrevik.citizens.view.cardpager.ShadowTransformer;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlMqttListener;
import com.fenlanor.mclient.client.ZghlStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        MainView, AppView, ViewPager.OnPageChangeListener, MainRoomFragment.OpenDoorListener
        , AuthView, GPSLocationView, BuriedView, UploadSmartGuardPermissionsView, SmartGuardView, BluetoothView {
    //头像
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    // 实名状态
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    //我家
    //我的
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.view_mine)
    View view_mine;
    @BindView(R.id.view_home)
    FrameLayout view_home;
    // 尾部提示条
    @BindView(R.id.tv_tips_title)
    TextView tv_tips_title;
    // msg
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    // 右箭头
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_door_gaurd_tips)
    LinearLayout ll_door_gaurd_tips;

    /**
     * Filled from the JSON stored under USER_INFO_KEY in initView and replaced by updateUserinfo,
     * which writes it back to the same key. It stays null when nothing was cached and no profile
     * request has succeeded yet. That is why the status click and the GPS failure callback test it
     * before use.
     */
    private UserBean userBean;

    @BindView(R.id.rl_mine)
    RelativeLayout rl_mine;
    // 退出应用时间间隔
    private static final long EXIT_APP__INTERVAL_TIME = 2000;
    /**
     * Period, in milliseconds, of the Timer that polls openGuardSuccess after a server-side guard
     * unlock. Ticks fall at 0, 1.5, 3, 4.5 and 6 seconds. With the five-failure limit in
     * openGuardSuccessFailed, ordinary failures end the polling after about 6 seconds of attempts.
     */
    private static final int OPEN_DOOR_DELAY_TIME_ONCE = 1500;
    private AuthPresenter mPresenter;
    private GPSLocationPresenter gpsPresenter;
    private BuriedPresenter buriedPresenter;
    private UploadSmartGuardPermissionsPresenter uPresenter;
    private MainPresenter mMainPresenter;
    private SmartGuardPresenter mSPresenter;
    private BluetoothPresenter mBPresenter;

    /**
     * Time of the last back press that showed the exit toast. onKeyDown measures the next press
     * against it to decide whether to exit.
     */
    private long mExitTime;
    /**
     * Storage permissions that getAppVersionSuccess checks before showing the update dialog. If
     * they are missing they are requested, and onPermissionsGranted shows the dialog once write
     * access arrives.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private AppPresenter mAppPresenter;
    // 设备系统版本对应的清单文件VersionCode
    private int androidVersionCode;
    /**
     * Created in loadData rather than initView. Everything that serializes with it, such as
     * updateUserinfo, getAppVersionSuccess, the door tap and the tracking records, relies on
     * loadData having run first.
     */
    private Gson gson;
    // 更新的bean
    private AppVersionBean appVersionBean;
    // 账单数目
    private int billNumber = 0;
    // 合约数目
    private int contractNumber = 0;
    // 暂时没有门锁权限的数量
    public int noPwdRoom = 0;
    // 暂时没有智能遥控设备权限
    private int noPwdRke = 0;
    // 当前保存的门禁的seriesNo
    private String currentSeriesNo = "";
    // 当前门禁的系列号
    private String currentMjNo = "";
    // 浮层的层级 默认是1
    private int floatLayerLevel = 1;
    private boolean isShowDown = true;
    // 当前选中的房间
    private RoomListBean openRoom;
    /**
     * Unlock kind last passed to showErrorMsg: 1 for the room lock and 2 for a door guard. The
     * password link reads it to decide which password to show, so it always reflects the most
     * recent banner.
     */
    private int type;
    /**
     * Last status code passed to showErrorMsg, not a pager index. The value 10008 means the
     * Bluetooth-off banner is up. Room switches check for that value and clear the banner with
     * status -1 before re-evaluating the new room.
     */
    private int position;
    @BindView(R.id.tv_show_password)
    TextView tv_show_password;
    // 没有智能门锁的提示
    @BindView(R.id.iv_smart_door_lock_msg)
    ImageView iv_smart_door_lock_msg;
    // 有智能遥控设备的
    @BindView(R.id.iv_smart_guard_msg)
    ImageView iv_smart_guard_msg;
    @BindView(R.id.tv_tips_content)
    TextView tv_tips_content;
    /**
     * Rooms whose unlock permission is frozen, taken from the backlog response. A non-empty list
     * makes showPermissDialog show the frozen banner (status 10007) ahead of the Bluetooth and
     * low-battery banners, and the banner dialog lists these rooms.
     */
    public List<BlockBean.ConntOpenDoor> conntOpenDoorList;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    /**
     * Set while rebuilding the room list when some room's seriesNo equals currentSeriesNo.
     * currentPosition then holds that room's index, so the pager returns to the room chosen before
     * the refresh instead of jumping to the first one.
     */
    private boolean isSelected = false;
    private int currentPosition = 0;
    @BindString(R.string.exit_app)
    String exitApp;
    @BindString(R.string.app_name)
    String app_name;
    // 弹框显示的层级
    private int dialogLevel = 2;
    private boolean isRequestVersion = false;
    @BindString(R.string.unlock_permissions_frozen)
    String unlock_permissions_frozen;
    @BindString(R.string.deal_freeze_bill_and_contact_landlord)
    String deal_freeze_bill_and_contact_landlord;
    @BindString(R.string.deal_freeze_bill)
    String deal_freeze_bill;
    @BindString(R.string.open_lock_please_wait_patiently)
    String open_lock_please_wait_patiently;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.no_net_work)
    String no_net_work;
    @BindString(R.string.pay_tips)
    String pay_tips;
    @BindString(R.string.pay_tips_content)
    String pay_tips_content;
    @BindString(R.string.to_pay)
    String to_pay;
    @BindString(R.string.sign_tip)
    String sign_tip;
    @BindString(R.string.to_pay_tips)
    String to_pay_tips;
    @BindString(R.string.to_sign)
    String to_sign;
    @BindString(R.string.identity_information)
    String identity_information;
    @BindString(R.string.fill_in_reminder_identity_information)
    String fill_in_reminder_identity_information;
    @BindString(R.string.identity_information_tips)
    String identity_information_tips;
    @BindString(R.string.to_fill_in)
    String to_fill_in;
    @BindString(R.string.password_no_set_tips)
    String password_no_set_tips;
    @BindString(R.string.set_emergency_password)
    String set_emergency_password;
    @BindString(R.string.to_set_up)
    String to_set_up;
    @BindString(R.string.open_lock)
    String open_lock;
    @BindString(R.string.open_guard)
    String open_guard;
    @BindString(R.string.open_guard_success)
    String open_guard_success;
    @BindString(R.string.open_gaurd_tips)
    String open_gaurd_tips;
    @BindString(R.string.no_password_set_can_go_to_settings_immediately)
    String no_password_set_can_go_to_settings_immediately;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.auth_tips)
    String auth_tips;
    @BindString(R.string.to_auth_and_safety)
    String to_auth_and_safety;
    @BindString(R.string.to_auth)
    String to_auth;
    @BindString(R.string.auth_face_success)
    String auth_face_success;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.contract_expiration_reminder)
    String contract_expiration_reminder;
    @BindString(R.string.contact_landlord_for_contract_expiration_reminder)
    String contact_landlord_for_contract_expiration_reminder;
    @BindString(R.string.call_suspended)
    String call_suspended;
    @BindString(R.string.lock_contract)
    String lock_contract;
    @BindString(R.string.no_net)
    String no_net;
    @BindString(R.string.contact_customer_service)
    String contact_customer_service;
    @BindString(R.string.current_net_can_not_word)
    String current_net_can_not_word;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.on_open_lock_error_title)
    String on_open_lock_error_title;
    @BindString(R.string.on_open_lock_error_tips)
    String on_open_lock_error_tips;
    @BindString(R.string.on_open_lock_success_tips)
    String on_open_lock_success_tips;
    @BindString(R.string.on_open_lock_success_title)
    String on_open_lock_success_title;
    @BindString(R.string.on_open_lock_tips)
    String on_open_lock_tips;
    @BindString(R.string.on_open_lock_title)
    String on_open_lock_title;
    @BindString(R.string.slow_net_speed)
    String slow_net_speed;
    @BindString(R.string.low_battery)
    String low_battery;
    @BindString(R.string.access_control_settings_remind)
    String access_control_settings_remind;
    @BindString(R.string.set_guard_password)
    String set_guard_password;
    @BindString(R.string.low_power_room)
    String low_power_room;
    /**
     * 1 asks getIntelligentLockList for smart locks and 2 for the live-people list.
     * getIntelligentLockListSuccess reads it back to choose the next screen, so every caller sets
     * it just before the request.
     */
    private int doorType = 1;
    @BindString(R.string.open_lock_success)
    String open_lock_success;
    @BindString(R.string.unlocking_permissions_have_been_frozen)
    String unlocking_permissions_have_been_frozen;
    @BindString(R.string.tv_user_authorized)
    String tv_user_authorized;
    @BindString(R.string.tv_user_unauthorized)
    String tv_user_unauthorized;
    /**
     * Request code for the system screen that allows installing from unknown sources.
     * onActivityResult retries the APK install when that screen returns with this code.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 52013;
    private DocurPasswordBean docurPassword;
    private NetWorkReceiver netWorkReceiver;
    // 发送请求openGuardSuccess的次数
    private int requestTimes = 0;
    private String roomNames;
    /**
     * Pager index of the selected room. openLock uses it to find the room page that takes over a
     * failed Bluetooth unlock. It is set by the room popup and by onPageSelected, and onResume
     * puts it back to 0.
     */
    private int currentDoorPosition = 0;
    /**
     * Set once a door has been opened through ZghlMClient. While it is true, the message listener
     * treats an openDoorSuccess message as this screen's result. While it is false, such messages
     * are forwarded on the EventBus instead.
     */
    private boolean isOpenGuard = false;
    /**
     * Cleared at every door tap and set by the openDoorSuccess message. The check 8 seconds after
     * a ZghlMClient open reports failure only if this is still false.
     */
    private boolean isOpenSuccess = false;
    /**
     * Watchdog posted for each door tap. After 100 seconds it clears the busy flag and currentMjNo
     * and hides the banner, so a guard unlock whose callbacks never arrive stops blocking further
     * taps.
     */
    private MyRunnable runnable;
    private RoomListBean.DoorGaurdList doorGaurdList;
    private Handler mHandler;
    /**
     * Ten seconds, in milliseconds. openGuardSuccessFailed waits this long after a 10002 failure
     * before clearing the banner, and the door tap multiplies it by 10 to get the 100-second
     * watchdog.
     */
    public static final int OPEN_LOCK_DELAY = 10000;
    // 房间列表
    private List<RoomListBean> rootListBeanLists;
    private BaseRecyclerAdapter<RoomListBean.DoorGaurdList> doorGaurdAdapter;
    /**
     * Backing list of doorGaurdAdapter, which received this instance in initView. It is cleared
     * and refilled in place rather than reassigned, and the adapter is then notified.
     */
    private List<RoomListBean.DoorGaurdList> mjList;
    /**
     * Maps each pager index to that room's door-guard list. It is rebuilt together with the room
     * list, so onPageSelected can refill the strip by index. An index whose room has no guards
     * maps to null or an empty list, which shows the no-guard tip.
     */
    private Map<Integer, List<RoomListBean.DoorGaurdList>> maps;

    /**
     * One MainRoomFragment per room, in the same order as rootListBeanLists and maps. When there
     * are no rooms it holds a single placeholder page with a null room and no open-door listener.
     */
    private List<MainRoomFragment> fragmentLists;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    /**
     * Runs the unlock polling on its own background thread. stopTimer cancels it and sets it to
     * null because a cancelled java.util.Timer cannot schedule again. The door tap creates a fresh
     * one whenever it finds null.
     */
    private Timer timer;
    /**
     * Latest backlog response. The bill and contract screens receive it as the RELET_CONTRACT
     * extra.
     */
    private BlockBean blockBean;
    private CommonTipDialog commonTipDialog;
    private ErrorCodeDialog errorCodeDialog;
    private CommonDialog2 dialog2;
    private GPSLocationManager gpsLocationManager;
    @BindString(R.string.bluetooth_not_available)
    String bluetooth_not_available;
    @BindString(R.string.bluetooth_unlocks_seconds_faster)
    String bluetooth_unlocks_seconds_faster;
    @BindString(R.string.future_bluetooth_click_to_see_unlock_mode)
    String future_bluetooth_click_to_see_unlock_mode;
    // 房间选择图标的方向
    private Drawable downDrawable, upDrawable;
    // 我的按钮和我家按钮的逻辑
    private Drawable mineDrawable, homeDrawable;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindString(R.string.welcome_to_newcitizens)
    String welcome_to_newcitizens;
    @BindView(R.id.progressBarNormal)
    ImageView mProgressBar;

    private AnimationDrawable ainmation;
    @BindString(R.string.close)
    String close;
    @BindString(R.string.docur_tips)
    String docur_tips;
    @BindString(R.string.show_password)
    String show_password;
    @BindString(R.string.get_password_failed)
    String get_password_failed;
    @BindView(R.id.iv_live_people_msg)
    ImageView iv_live_people_msg;
    @BindView(R.id.iv_my_bill_msg)
    ImageView iv_my_bill_msg;
    @BindView(R.id.iv_contract_management_msg)
    ImageView iv_contract_management_msg;
    @BindView(R.id.iv_settting_msg)
    ImageView iv_settting_msg;

    // 蓝牙相关
    private final int SEARCH_BLUETOOTH_TIMES = 10000;
    /**
     * Shares the value 10000 with the scan window above, but is used only as the request code for
     * the enable-Bluetooth prompt that onActivityResult matches.
     */
    private final int REQUEST_ENABLE_BT = 10000;
    private BluetoothAdapter mBtAdapter;
    private BleService mBleService;
    /**
     * Target lock address in colon form. Scan results are compared to it ignoring case, so upper-
     * and lower-case hex both match.
     */
    private String bluetoothMAC;
    /**
     * True from the start of a targeted scan until the lock is found. The scan callback flips it
     * to false so the lock is connected only once. If it is still true when the 10-second window
     * ends, the scan counts as failed and falls back to openLock.
     */
    private boolean isScanBle;
    /**
     * Passed to BleService.sendData along with each frame batch. It is true for the authentication
     * frames from the secret key and false for the unlock frames from the server.
     */
    private boolean isAuthFlag;
    /**
     * Set the first time openBlueTooth starts Bluetooth setup, so initBle and registerBleReceiver
     * run once per activity. onDestroy checks it because the service is bound only on that path.
     */
    private boolean isRequestBluetooth;
    /**
     * Expected reply to the unlock frames, held as hex pieces joined in order. It stays null until
     * openBluetoothGuardSuccess stores it. A success broadcast that arrives while it is null is
     * handled like a failure.
     */
    private String[] successReport;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Cached profile from a previous run, so the avatar appears before the network profile
        // arrives. An empty cache skips this block and leaves userBean null. Glide falls back to
        // the default header image on error or a null URL.
        String jsonData = SPreferenceUtil.getValue("USER_INFO_KEY", "");
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            userBean = gson.fromJson(jsonData, UserBean.class);
            if (!TextUtils.isEmpty(userBean.getHeadUrl()) && !isFinishing()) {
                Glide.with(mActivity).load(userBean.getHeadUrl())
                        .error(R.drawable.icon_user_header)
                        .placeholder(R.drawable.icon_user_header).fallback(R.drawable.icon_user_header).into(iv_user_header);
            }
        }

        // Bound to the main thread's looper because initView runs there. It is kept in a field so
        // the door-tap watchdog can later be removed through the same instance.
        mHandler = new Handler();
        // 关闭Activity的时间统计
        MobclickAgent.openActivityDurationTrack(false);
        ll_tips.setVisibility(View.GONE);
        // 顶部工具栏
        mToolbarView.setHiddenRightView();
        mToolbarView.setHiddenLeftView();
        // The arrow drawables get bounds once, at their minimum size, so the toolbar title can
        // swap them each time the room popup opens or closes without setting bounds again.
        downDrawable = getResources().getDrawable(R.drawable.icon_down_arrow);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());

        upDrawable = getResources().getDrawable(R.drawable.icon_up_arrow);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        // Title tap. With no rooms it shows the welcome toast and removes the arrow. With one room
        // it shows no popup and removes the arrow. With two or more it opens RoomPopupWindow under
        // the toolbar, points the arrow up while open, and points it down again on dismiss.
        mToolbarView.setOnMiddleClickListener(new ToolbarView.OnMiddleClickListener() {
            @Override
            public void onMiddleClick() {
                if (rootListBeanLists == null || rootListBeanLists.isEmpty()) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    mToolbarView.clearCompoundDrawables();
                    return;
                }
                // 显示PopupWindow 当数量只是一个时 则不显示PopupWindow
                mToolbarView.setCompoundDrawables(upDrawable);
                if (rootListBeanLists.size() == 1) {
                    mToolbarView.clearCompoundDrawables();
                    return;
                }
                final RoomPopupWindow popupWindow = new RoomPopupWindow(mActivity);
                popupWindow.updateData(currentDoorPosition, rootListBeanLists);
                popupWindow.showAtDropDownCenter(mToolbarView);
                popupWindow.setPopupOnItemClickListener(new RoomPopupWindow.PopupOnItemClickListener() {

                    @Override
                    public void onItemClick(RoomListBean roomListBean, int position) {
                        // If the Bluetooth-off banner (status 10008) is showing, it described the
                        // previous room. Status -1 reaches the default branch of showErrorMsg,
                        // which hides the banner and clears the busy flag before the switch.
                        if (MainActivity.this.position == 10008) {
                            openDoorStatus(type, -1);
                        }
                        if (roomListBean != null) {
                            openRoom = roomListBean;
                            List<RoomListBean.DoorGaurdList> roomMjList = openRoom.getMjList();
                            if (roomMjList != null && !roomMjList.isEmpty()) {
                                // Preselects the new room's first guard, so the password link has
                                // a guard even before one is tapped.
                                doorGaurdList = openRoom.getMjList().get(0);
                            }
                            currentDoorPosition = position;
                            // 房间id
                            currentSeriesNo = roomListBean.getSeriesNo();
                            popupWindow.dismiss();
                            mToolbarView.setTitleText(openRoom.getName());
                            // When the index changes, ViewPager also calls onPageSelected. That
                            // re-evaluates Bluetooth for the new room and refills the guard strip
                            // from maps.
                            mViewPager.setCurrentItem(position);

                        }
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mToolbarView.setCompoundDrawables(downDrawable);
                        if (rootListBeanLists.size() == 1) {
                            mToolbarView.clearCompoundDrawables();
                        }
                    }
                });
            }
        });
        rootListBeanLists = new ArrayList<>();
        mMainPresenter = new MainPresenter(this);
        mAppPresenter = new AppPresenter(this);
        mSPresenter = new SmartGuardPresenter(this);

        fragmentLists = new ArrayList<>();
        // The pager gets an adapter over the still-empty fragment list before any room data
        // arrives. getUserRoomListSuccess later replaces both the adapter and the transformer.
        mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),
                fragmentLists);
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);
        mViewPager.setAdapter(mFragmentCardAdapter);
        mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        mViewPager.addOnPageChangeListener(this);


        mjList = new ArrayList<>();
        maps = new HashMap<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        doorGaurdAdapter = new BaseRecyclerAdapter<RoomListBean.DoorGaurdList>(mActivity,
                mjList, R.layout.layout_open_gaurd_page_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, RoomListBean.DoorGaurdList item,
                                int position, boolean isScrolling) {
                // The background is reset before padding and set again afterwards, because
                // recycled holders may carry a previous item's background. setPadding runs with
                // none set.
                TextView tv_guard_name = holder.getView(R.id.tv_guard_name);
                tv_guard_name.setBackgroundResource(0);
                String mjName = item.getMjName();
                // 根据门禁名称的字数 添加padding
                int length = mjName.length();
                switch (length) {
                    case 1:
                        tv_guard_name.setPadding(ScreenUtil.dip2px(mActivity, 30),
                                ScreenUtil.dip2px(mActivity, 12),
                                ScreenUtil.dip2px(mActivity, 30),
                                ScreenUtil.dip2px(mActivity, 12));
                        break;
                    case 2:
                        tv_guard_name.setPadding(ScreenUtil.dip2px(mActivity, 34),
                                ScreenUtil.dip2px(mActivity, 12),
                                ScreenUtil.dip2px(mActivity, 34),
                                ScreenUtil.dip2px(mActivity, 12));
                        break;
                    default:
                        tv_guard_name.setPadding(ScreenUtil.dip2px(mActivity, 24),
                                ScreenUtil.dip2px(mActivity, 12),
                                ScreenUtil.dip2px(mActivity, 24),
                                ScreenUtil.dip2px(mActivity, 12));
                        break;
                }
                tv_guard_name.setBackgroundResource(R.drawable.shape_door_bg);
                tv_guard_name.setText(mjName);
            }
        };
        recyclerView.setAdapter(doorGaurdAdapter);
        doorGaurdAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The door tap runs its checks in a fixed order: a room is selected, no unlock is
                // running, the room has guards, the index is in range, the guard has an mjNo, the
                // network is up, the same guard is not already opening, and the room is not
                // frozen. Only then does it start the unlock.
                isOpenSuccess = false;
                if (openRoom == null) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    return;
                }
                if (MyApplication.isOpenDoor) {
                    ToastUtil.showToastCenter(mActivity, open_lock_please_wait_patiently);
                    return;
                }
                List<RoomListBean.DoorGaurdList> mjList = openRoom.getMjList();
                if (mjList == null || mjList.isEmpty()) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    return;
                }
                // The strip is filled from maps while this list is read from openRoom. The index
                // is checked against the room's own list before get, and an out-of-range tap only
                // shows the welcome toast.
                if (mjList.size() <= position) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    return;
                }
                doorGaurdList = mjList.get(position);
                if (doorGaurdList == null) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    return;
                }
                String mjNo = doorGaurdList.getMjNo();
                if (TextUtils.isEmpty(mjNo)) {
                    ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
                    return;
                }
                // 判断是否有网络
                if (!NetUtils.isNetworkAvailable(mActivity)) {
                    openDoorStatus(2, 0);
                    return;
                }
                // 判断是否在开门
                if (mjNo.equals(currentMjNo)) {
                    ToastUtil.showToastCenter(mActivity, open_lock_please_wait_patiently);
                    return;
                }
                // Recorded before the freeze check and cleared again in the frozen branch, so a
                // frozen room does not leave this guard marked as in progress.
                currentMjNo = mjNo;
                int freeze = openRoom.getFreeze();
                if (1 == freeze) {
                    currentMjNo = "";
                    ToastUtil.showToastCenter(mActivity, unlocking_permissions_have_been_frozen);
                    return;
                }
                OpenLockBuriedBean data = new OpenLockBuriedBean();
                if (null != doorGaurdList) {
                    data.setSeriesNo(doorGaurdList.getMjNo());
                }
                data.setLockType(2);
                data.setTriggerType(1);
                gson.toJson(data);
                // Recreated if an earlier stopTimer set it to null. openGuardByJavaSuccess returns
                // without polling when the timer is null, so this must happen before the request.
                if (timer == null) {
                    timer = new Timer();
                }

                // Drops any watchdog left from an earlier tap. Only the newest 100-second timeout
                // (OPEN_LOCK_DELAY * 10 = 10000 * 10 ms) stays pending.
                if (runnable != null) {
                    mHandler.removeCallbacks(runnable);
                }
                runnable = new MyRunnable();
                mHandler.postDelayed(runnable, OPEN_LOCK_DELAY * 10);
                // Busy flag set before any request. The statuses 0, 10003, 10004, 10005, 10006,
                // 10007, the default branch and the watchdog all clear it again. The 10002 call
                // that follows shows the progress banner.
                MyApplication.isOpenDoor = true;
                openDoorStatus(2, 10002);
                // Supplier 1 goes through the server, via openGuardByJava and then polling. Every
                // other supplier goes through ZghlMClient and waits for its openDoorSuccess
                // message.
                if (1 == doorGaurdList.getSupplier()) {
                    mMainPresenter.openGuardByJava(String.valueOf(openRoom.getContractId()), currentMjNo);
                } else {

                    // Timeline of the ZghlMClient path: openDoor is sent at 0 s. If no
                    // openDoorSuccess message has set isOpenSuccess by 8 s, the failure banner
                    // (10000) appears. At 18 s the banner is cleared (10004), currentMjNo is
                    // reset, and the busy flag is released.
                    isOpenGuard = true;
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOpenSuccess) {
                                openDoorStatus(2, 10000);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openDoorStatus(2, 10004);
                                        currentMjNo = "";
                                        MyApplication.isOpenDoor = false;
                                    }
                                }, 10 * 1000);
                            }
                        }
                    }, 8 * 1000);
                    ZghlMClient.getInstance().openDoor(currentMjNo);
                }
            }
        });
        mPresenter = new AuthPresenter(this);
        gpsPresenter = new GPSLocationPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);

        // Records a location once at startup with type 1. Tapping a door records again with type 2
        // through status 10002.
        initGPS();
        // Fresh Timer ready for the first unlock poll. The door tap only replaces it after
        // stopTimer has set it to null.
        timer = new Timer();

        // 注册网络的监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkReceiver = new NetWorkReceiver();
        registerReceiver(netWorkReceiver, intentFilter);
        mBPresenter = new BluetoothPresenter(this);
        // The adapter-state and ACL receivers are registered for every user, whether or not any
        // room uses a Bluetooth lock.
        registerBoradcastReceiver();
    }

    /**
     * 初始化蓝牙
     */
    private void initBle() {
        // Three outcomes. With no adapter the device has no Bluetooth, so only the not-available
        // toast shows. With the adapter off, the system enable prompt opens and onActivityResult
        // starts the scan unless the user cancels. With the adapter on, the scan starts now.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            ToastUtil.showToastCenter(mActivity, bluetooth_not_available);
        } else if (!mBtAdapter.isEnabled()) {
            // 请求打开蓝牙
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enabler, REQUEST_ENABLE_BT);
        } else {
            scanBleDevice();
        }
    }

    private void scanBleDevice() {
        // Stopping first ends any scan already running with this callback, so every call starts a
        // clean 10-second window.
        mBtAdapter.stopLeScan(mLeScanCallback);
        mBtAdapter.startLeScan(mLeScanCallback);
        // When the window ends the scan is stopped. If isScanBle is still true, the target lock
        // never appeared, so any BleService connection is dropped and the room page's openLock
        // takes over. A found lock has already cleared isScanBle, so nothing more happens.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mBtAdapter.stopLeScan(mLeScanCallback);
                if (isScanBle) {
                    if (mBleService != null) {
                        mBleService.disconnect();
                    }
                    openLock();
                }
            }
        }, SEARCH_BLUETOOTH_TIMES);
    }

    private BroadcastReceiver mBleReceiver;

    private void registerBleReceiver() {
        /** 与BleService进行关联 **/
        Intent i = new Intent(this, BleService.class);
        // Binding delivers mBleService through mServiceConnection asynchronously. Until
        // onServiceConnected runs, the field is still null. startService also starts the service
        // independently of the binding.
        this.bindService(i, this.mServiceConnection, Context.BIND_AUTO_CREATE);
        // 启动BleService
        startService(i);

        /** 蓝牙广播接收 **/
        IntentFilter filter = new IntentFilter();
        // These actions are handled in BleReceiver. The services-discovered and data-available
        // actions are registered but change nothing there.
        filter.addAction("com.solrevik.citizens.MAIN_ACTION_GATT_CONNECTED");
        filter.addAction("com.solrevik.citizens.MAIN_ACTION_GATT_DISCONNECTED");
        filter.addAction("com.solrevik.citizens.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.solrevik.citizens.MAIN_ACTION_DATA_AVAILABLE");
        filter.addAction("com.solrevik.citizens.MAIN_ACTION_CONNECTING_FAIL");
        filter.addAction("com.solrevik.citizens.MAIN_AUTH_SUCCESS");
        filter.addAction("com.solrevik.citizens.MAIN_OPEN_LOCK_SUCCESS");
        filter.addAction("com.solrevik.citizens.MAIN_FAILED");
        mBleReceiver = new BleReceiver();
        registerReceiver(mBleReceiver, filter);
    }

    /**
     * 蓝牙连接状态广播接收
     */
    private class BleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.solrevik.citizens.MAIN_ACTION_GATT_CONNECTED":
                    ToastUtil.showToastCenter(mActivity, "蓝牙已连接");
                    if (openRoom != null) {
                        // The key is requested by the room's contract id. getSecretKeySuccess
                        // continues the handshake, and getSecretKeyFailed falls back to openLock.
                        mBPresenter.getSecretKey(String.valueOf(openRoom.getContractId()));
                    }
                    break;
                case "com.solrevik.citizens.MAIN_ACTION_GATT_DISCONNECTED":
                    // 开锁成功后断开连接
                    if (isBlueToothOpenSuccess) {
                        mBleService.release();
                    } else {
                        openLock();
                    }
                    break;
                case "com.solrevik.citizens.MAIN_ACTION_DATA_AVAILABLE":
                    break;
                case "com.solrevik.citizens.MAIN_ACTION_CONNECTING_FAIL":// 连接失败
                    if (isBlueToothOpenSuccess) {
                        mBleService.disconnect();
                    } else {
                        openLock();
                    }
                    break;
                case "com.solrevik.citizens.MAIN_AUTH_SUCCESS":// 认证成功
                    if (openRoom != null) {
                        // Authentication succeeded, so unlock frames for the room's seriesNo are
                        // requested. openBluetoothGuardSuccess stores the expected reply and sends
                        // them.
                        mMainPresenter.openGuardForBluetooth(openRoom.getSeriesNo(),
                                "0", 2, "");
                    }
                    break;
                case "com.solrevik.citizens.MAIN_OPEN_LOCK_SUCCESS":// 开锁成功
                    // The link is dropped as soon as the reply arrives. The result is then decided
                    // only from the reply bytes.
                    if (mBleService != null) {
                        mBleService.disconnect();
                    }
                    // 如果设备返回的数据与successReport一致则是开锁成功 否则开锁失败
                    if (null == successReport) {
                        if (isBlueToothOpenSuccess) {
                            mBleService.disconnect();
                        } else {
                            openLock();
                        }
                        break;
                    }
                    // The reply bytes become a hex string, and the successReport pieces are joined
                    // in order. The unlock counts as successful when the reply starts with the
                    // joined value, ignoring case. For example, pieces {"a1","0b"} give "A10B",
                    // which matches a reply "A10B3F..." but not "A10C...".
                    byte[] data = intent.getByteArrayExtra("com.solrevik.citizens.MAIN_EXTRA_DATA");
                    String successResult = ByteUtils.byteArrayToHexString(data);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < successReport.length; i++) {
                        buffer.append(successReport[i]);
                    }
                    // 设备返回的开锁成功信息
                    if (successResult.toString().toUpperCase().startsWith(buffer.toString().toUpperCase())) {
                        // Success shows banner 10001. Two seconds later status 10003 clears the
                        // busy flag. currentSeriesNo is emptied, so the next room-list refresh
                        // selects the first room again.
                        isBlueToothOpenSuccess = true;
                        openDoorStatus(1, 10001);
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentSeriesNo = "";
                                openDoorStatus(1, 10003);
                            }
                        }, 2 * 1000);
                    } else {
                        openLock();
                    }
                    break;
                // 开锁失败
                case "com.solrevik.citizens.MAIN_FAILED":
                    // An explicit failure from BleService clears the success mark before handing
                    // over to the room page.
                    isBlueToothOpenSuccess = false;
                    openLock();
                    break;
            }
        }
    }

    /**
     * Starts a Bluetooth unlock for openRoom, which must already be set. An empty MAC shows a
     * toast and hides the banner with status -1. Otherwise the address is normalised and a
     * targeted scan starts.
     */
    public void openBlueToothBLock() {
        bluetoothMAC = openRoom.getBluetoothMAC();
        if (TextUtils.isEmpty(bluetoothMAC)) {
            ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
            openDoorStatus(2, -1);
            return;
        }
        // A bare MAC is split into pairs with a colon after each pair. For example, "A1B2C3D4E5F6"
        // becomes "A1:B2:C3:D4:E5:F6:", and the trailing colon is then cut. An address that
        // already contains colons is used as given.
        if (!bluetoothMAC.contains(":")) {
            StringBuffer buffer = new StringBuffer();
            int count = bluetoothMAC.length();
            for (int i = 0; i < count; i += 2) {
                buffer.append(bluetoothMAC.substring(i, i + 2)).append(":");
            }
            if (buffer.toString().endsWith(":")) {
                bluetoothMAC = buffer.toString().substring(0, buffer.toString().length() - 1);
            }
        }
        isScanBle = true;
        scanBleDevice();
    }

    /**
     * Called for every advertising device during a scan. Devices other than bluetoothMAC are
     * ignored. On a match the scan stops and BleService connects once. The isScanBle flip stops
     * repeat reports and the 10-second timeout from acting again.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            isBlueToothChange = false;
            String address = bluetoothDevice.getAddress();
            // 搜索到目标门锁时连接
            if (TextUtils.isEmpty(bluetoothMAC) || (!bluetoothMAC.equalsIgnoreCase(address))) {
                return;
            }
            mBtAdapter.stopLeScan(mLeScanCallback);
            if (isScanBle) {
                isScanBle = false;
                mBleService.connect(1, mBtAdapter, address);
            }

        }
    };
    /**
     * The flag becomes false on device ACL connect or disconnect and true for the only other
     * registered action, a Bluetooth adapter state change.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                isBlueToothChange = false;
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                isBlueToothChange = false;
            } else {
                isBlueToothChange = true;
            }
        }
    };

    /**
     * One receiver is registered with three separate filters: adapter on/off changes, device
     * connections and device disconnections.
     */
    private void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectedFilter = new IntentFilter(
                BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disConnectedFilter = new IntentFilter(
                BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(stateChangeReceiver, stateChangeFilter);
        registerReceiver(stateChangeReceiver, connectedFilter);
        registerReceiver(stateChangeReceiver, disConnectedFilter);
    }

    /**
     * onServiceConnected runs some time after bindService, so mBleService is null until then. It
     * is also reset to null if the service connection is lost.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName classname, IBinder rawBinder) {
            mBleService = ((BleService.LocalBinder) rawBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBleService = null;
        }
    };

    /**
     * Hands the unlock to the room page at currentDoorPosition, which opens the door by its own
     * path. The Bluetooth success mark is cleared first. The instanceof test also skips a null
     * page.
     */
    private void openLock() {
        // 交由当前房间页开锁
        isBlueToothOpenSuccess = false;
        if (mFragmentCardAdapter != null) {
            if (mFragmentCardAdapter.getItem(currentDoorPosition) != null) {
                Fragment mainRoomFragment = mFragmentCardAdapter.getItem(currentDoorPosition);
                if (mainRoomFragment instanceof MainRoomFragment) {
                    MainRoomFragment mainRoomFragment1 = (MainRoomFragment) mainRoomFragment;
                    mainRoomFragment1.openLock();
                }
            }
        }
    }

    /**
     * 获取蓝牙秘钥
     *
     * @param data
     */
    @Override
    public void getSecretKeySuccess(BluetoothBean data) {
        // Continues the handshake after the key arrives. The authentication frames, if present, go
        // to the lock with the auth flag set, and the lock's MAIN_AUTH_SUCCESS broadcast carries
        // on. With no frames, authentication is skipped and unlock frames are requested at once.
        if (isFinishing() || data == null) {
            return;
        }
        String[] authConnect = data.getAuthConnect();
        data.getAuthSuccess();
        String[] updateSecret = data.getUpdateSecret();
        if (authConnect != null && authConnect.length > 0) {
            isAuthFlag = true;
            mBleService.sendData(authConnect, isAuthFlag);
        } else {
            isAuthFlag = false;
            mMainPresenter.openGuardForBluetooth(openRoom.getSeriesNo(),
                    "0", 2, "");
        }
        // A non-empty updateSecret means the key has changed. Its status is reported for the
        // room's contract, and the result callbacks below do nothing beyond the finishing check.
        if (updateSecret != null && updateSecret.length != 0 && null != openRoom) {
            mBPresenter.updateSecretKeyStatus(String.valueOf(openRoom.getContractId()), "");
        }
    }

    @Override
    public void getSecretKeyFailed(int code, String msg) {
        if (!isFinishing()) {
            openLock();
        }
    }

    /**
     * 蓝牙开锁
     *
     * @param data
     */
    @Override
    public void openBluetoothGuardSuccess(OpenBluetoothBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        // Both parts are needed: reportData is sent and successReport checks the reply. If either
        // is missing, nothing is sent.
        if (data.getReportData() == null || data.getSuccessReport() == null) {
            return;
        }
        // The flag is set to false to mark these as unlock frames. successReport is stored before
        // sending so the reply broadcast can be compared.
        isAuthFlag = false;
        successReport = data.getSuccessReport();
        mBleService.sendData(data.getReportData(), isAuthFlag);
    }

    @Override
    public void openBluetoothGuardFailed(int code, String msg) {
        // A failed request for unlock frames falls back to the room page, unless no room is
        // selected or the activity is finishing.
        if (isFinishing() || openRoom == null) {
            return;
        }
        openLock();
    }

    /**
     * 更新秘钥状态
     *
     * @param data
     */
    @Override
    public void updateSecretKeyStatusSuccess(String data) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void updateSecretKeyStatusFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * Starts the shared GPSLocationManager with a type-1 listener. MyListener stops the manager
     * after the first fix.
     */
    private void initGPS() {
        gpsLocationManager = GPSLocationManager.getInstances(mActivity);
        gpsLocationManager.start(new MyListener(1));
    }

    @Override
    protected void loadData() {
        // Sets the push alias to ApiConfig.ALIAS_ID plus the stored USER_ID, using sequence number
        // 10000. The loading dialog shown next is dismissed by the room-list callbacks.
        JPushInterface.setAlias(mActivity, 10000, ApiConfig.ALIAS_ID + SPreferenceUtil.getValue("USER_ID", ""));
        showCustomDilog(loading);
        rootListBeanLists.clear();
        gson = new Gson();

        // 请求版本相关的信息
        mAppPresenter.getAppVersion();
        // 上传Crash相关的信息
        uploadCrash();
        // From here on, fresh, openDoorSuccess, callUp, hangUp and need_relogin messages reach
        // this screen.
        ZghlMClient.getInstance().setMqttListener(listener);
    }

    /**
     * 将本地Crash再次上传
     */
    private void uploadCrash() {
        // Reads the saved crash log on a background thread, keeping file access off the main
        // thread. The log file is deleted only in uploadCrashLogSuccess, so a failed upload is
        // retried the next time loadData runs.
        new Thread() {
            @Override
            public void run() {
                String errorMsg = FileUtils.getErrorLogString();
                if (!TextUtils.isEmpty(errorMsg)) {
                    mMainPresenter.uploadCrashLog(errorMsg);
                }
            }
        }.start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile and room list are refetched on every resume. The index goes back to 0 while
        // currentSeriesNo is kept, so getUserRoomListSuccess can reselect the previous room by
        // seriesNo.
        currentDoorPosition = 0;

        // 请求用户信息
        mMainPresenter.getUserInfomation();
        // 请求房间列表
        mMainPresenter.getUserRoomList();
        // 显示账单 智能门锁 智能遥控器未设置密码
        if (dialogLevel == 0) {
            mMainPresenter.getBacklog("");
        }

        // 让自己登录  不用关心返回
        String phone = SPreferenceUtil.getValue("PHONE_NUMBER", "");
        // Logs in to ZghlMClient with the stored phone on every resume and starts its service on
        // success. Errors are only logged.
        ZghlMClient.getInstance().login(phone, new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                Lg.e("code=" + code + "msg=" + msg);
                ZghlMClient.startService();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Lg.e("errorCode=" + errorCode + "errorMsg=" + errorMsg);
            }
        });

        // 获取所有key
        ZghlMClient.getInstance().getAllKeys(new ZghlStateListener() {
            @Override
            public void onSuccess(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });


        freshMainData();
        // When offline, status 0 shows the no-network banner. The requests above have already been
        // issued and report through their own failure callbacks.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            openDoorStatus(1, 0);
            return;
        }
    }

    /**
     * Asks ZghlMClient to refresh its data. The results are only logged. The "fresh" message
     * triggers it again.
     */
    private void freshMainData() {
        ZghlMClient.getInstance().freshMainData(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                Lg.e("DataCallBack", " onError " + msg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Lg.e("DataCallBack", " onError onError");
            }
        });
    }

    @OnClick({R.id.tv_home, R.id.rl_mine, R.id.ll_status, R.id.ll_user_info,
            R.id.tv_show_password, R.id.iv_right_arrow, R.id.rl_my_bill, R.id.ll_tips,
            R.id.rl_contract_management, R.id.rl_contact_customer_service,
            R.id.rl_smart_door_lock, R.id.rl_smart_guard,R.id.rl_live_people,R.id.rl_settting,
            R.id.rl_manager_password, R.id.rl_account_manager, R.id.rl_child_account,
            R.id.rl_real_name_auth, R.id.rl_un_auth, R.id.rl_stay_in_information})
    public void onClick(View v) {
        // A single Intent is created per click and filled in by whichever case runs. It is final
        // so the password listener below can reuse it.
        final Intent intent = new Intent();
        switch (v.getId()) {
            // 资金冻结
            case R.id.iv_right_arrow:
                // Banner arrow. floatLayerLevel 5 (frozen) opens the frozen-rooms dialog, 6
                // (Bluetooth off) opens the Bluetooth tips dialog, and any other level opens the
                // low-battery dialog with roomNames.
                if (floatLayerLevel == 5) {
                    final ErrorCodeDialog dialog = new ErrorCodeDialog(mActivity);
                    dialog.showDialog();
                    dialog.setTitleText(unlock_permissions_frozen);
                    String resultContent = "";
                    StringBuffer buffer = new StringBuffer();
                    // Content is an intro line, the room label, then "building-room" entries
                    // joined by "、". For example, three rooms give "...\n房间:B1-101、B1-102、B2-201"
                    // once the trailing separator is cut. An empty list leaves the content empty.
                    buffer.append(deal_freeze_bill_and_contact_landlord).append("\n");
                    buffer.append("房间:");
                    if (conntOpenDoorList == null || conntOpenDoorList.isEmpty()) {
                        dialog.setContentText(resultContent);
                        dialog.setColseText(close);
                        return;
                    }
                    int size = conntOpenDoorList.size();
                    if (1 == size) {
                        BlockBean.ConntOpenDoor conntOpenDoor = conntOpenDoorList.get(0);
                        String buildName = conntOpenDoor.getBuildName();
                        String roomName = conntOpenDoor.getRoomName();
                        buffer.append(buildName).append("-").append(roomName);
                    } else {
                        // The loop breaks after appending the entry at i = 11, so at most 12 rooms
                        // are listed. "..." is appended whenever there are more than 10. For
                        // example, 11 rooms list all 11 plus "...", and 20 rooms list 12 plus
                        // "...".
                        for (int i = 0; i < size; i++) {
                            BlockBean.ConntOpenDoor conntOpenDoor = conntOpenDoorList.get(i);
                            String buildName = conntOpenDoor.getBuildName();
                            String roomName = conntOpenDoor.getRoomName();
                            buffer.append(buildName).append("-").append(roomName).append("、");
                            if (i > 10) {
                                break;
                            }
                        }
                    }
                    resultContent = buffer.toString();
                    // Cuts the separator that follows the last entry. A single room is appended
                    // without one, so its text is left whole.
                    if (resultContent.contains("、")) {
                        int lastIndexOf = resultContent.lastIndexOf("、");
                        resultContent = resultContent.substring(0, lastIndexOf);
                    }
                    if (10 < size) {
                        resultContent += "...";
                    }
                    dialog.setContentText(resultContent);
                    dialog.setColseText(close);
                    return;
                }
                if (floatLayerLevel == 6) {
                    OpenBlueToothTipsDialog2 mOpenBlueToothTipsDialog2 = new OpenBlueToothTipsDialog2(mActivity);
                    mOpenBlueToothTipsDialog2.showDialog();

                    return;
                }
                LowElectricityDialog lowElectricityDialog = new LowElectricityDialog(mActivity);
                lowElectricityDialog.showDialog();
                // roomNames is built by status 10006. When it splits into more than 10 names,
                // "..." is appended before the list is shown in the dialog.
                if (!TextUtils.isEmpty(roomNames)) {
                    if (roomNames.contains("、")) {
                        String[] resultRoomNames = roomNames.split("、");
                        if (resultRoomNames.length > 10) {
                            roomNames = roomNames + "...";
                        }
                    }

                    lowElectricityDialog.setLowPowerRooms(low_power_room + roomNames);
                }
                break;
            case R.id.ll_status:
                // Verified users (authFlag 1) open their info page. Everyone else, including a
                // still-null userBean, starts real-name verification through getRPBasicToken.
                if (userBean != null) {
                    if (1 == userBean.getAuthFlag()) {
                        intent.setClass(mActivity, UserInfoActivity.class);
                        intent.putExtra("AUTH_STATUS_KEY", userBean);
                        startActivity(intent);
                        return;
                    }
                }
                showCustomDilog(on_auth);
                mPresenter.getRPBasicToken();
                break;
            // 我家的提示条点击
            case R.id.ll_tips:
                // The banner body handles only the frozen (5) and Bluetooth (6) levels, the same
                // way the arrow does. At other levels a tap does nothing.
                if (floatLayerLevel == 5) {
                    final ErrorCodeDialog dialog = new ErrorCodeDialog(mActivity);
                    dialog.showDialog();
                    dialog.setTitleText(unlock_permissions_frozen);
                    String resultContent = "";
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(deal_freeze_bill_and_contact_landlord).append("\n");
                    buffer.append("房间:");
                    if (conntOpenDoorList == null || conntOpenDoorList.isEmpty()) {
                        dialog.setContentText(resultContent);
                        dialog.setColseText(close);
                        return;
                    }
                    int size = conntOpenDoorList.size();
                    if (1 == size) {
                        BlockBean.ConntOpenDoor conntOpenDoor = conntOpenDoorList.get(0);
                        String buildName = conntOpenDoor.getBuildName();
                        String roomName = conntOpenDoor.getRoomName();
                        buffer.append(buildName).append("-").append(roomName);
                    } else {
                        for (int i = 0; i < size; i++) {
                            BlockBean.ConntOpenDoor conntOpenDoor = conntOpenDoorList.get(i);
                            String buildName = conntOpenDoor.getBuildName();
                            String roomName = conntOpenDoor.getRoomName();
                            buffer.append(buildName).append("-").append(roomName).append("、");
                            if (i > 10) {
                                break;
                            }
                        }
                    }
                    resultContent = buffer.toString();
                    if (resultContent.contains("、")) {
                        int lastIndexOf = resultContent.lastIndexOf("、");
                        resultContent = resultContent.substring(0, lastIndexOf);
                    }
                    if (10 < size) {
                        resultContent += "...";
                    }
                    dialog.setContentText(resultContent);
                    dialog.setColseText(close);
                    return;
                }
                if (floatLayerLevel == 6) {
                    OpenBlueToothTipsDialog2 mOpenBlueToothTipsDialog2 = new OpenBlueToothTipsDialog2(mActivity);
                    mOpenBlueToothTipsDialog2.showDialog();
                    return;
                }
                break;

            case R.id.ll_user_info:
                intent.setClass(mActivity, UserInfoActivity.class);
                intent.putExtra("AUTH_STATUS_KEY", userBean);
                startActivity(intent);
                break;
            case R.id.tv_show_password:
                // The link is visible only in the failure banner (10000), so type is the kind of
                // unlock that just failed. Type 1 shows the room's lock password, or offers
                // SettingPasswordActivity when none is set.
                ShowPasswordDialog mPasswordDialog = null;
                // 门锁密码
                if (1 == type) {
                    mPasswordDialog = new ShowPasswordDialog(mActivity);
                    mPasswordDialog.showDialog();
                    String lock_pw = openRoom.getLock_pw();
                    if (TextUtils.isEmpty(lock_pw)) {
                        mPasswordDialog.setContent(
                                no_password_set_can_go_to_settings_immediately);
                        mPasswordDialog.showToSet();
                        mPasswordDialog.setOnSetPasswordListener(new ShowPasswordDialog.OnSetPasswordListener() {
                            @Override
                            public void onSetPassword() {
                                intent.setClass(mActivity, SettingPasswordActivity.class);
                                intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                                startActivity(intent);
                            }
                        });
                    } else {
                        mPasswordDialog.showClose();
                        if (openRoom != null) {
                            mPasswordDialog.setPassword(openRoom.getLock_pw());
                        } else {
                            mPasswordDialog.setContent(current_net_can_not_word);
                        }
                    }
                }
                // 门禁密码
                if (2 == type) {
                    // For a door guard, supplier 2 reads the password straight from ZghlMClient
                    // and shows it. Other suppliers fetch it by contract id and currentMjNo, and
                    // setGaurdPasswordSuccess shows the result.
                    if (openRoom != null) {
                        long contractId = openRoom.getContractId();
                        if (doorGaurdList != null) {
                            int supplier = doorGaurdList.getSupplier();
                            if (2 == supplier) {
                                String pwd = ZghlMClient.getInstance().getDoorPassword();
                                mPasswordDialog = new ShowPasswordDialog(mActivity);
                                mPasswordDialog.showDialog();
                                mPasswordDialog.showClose();
                                mPasswordDialog.setContent(docur_tips);
                                mPasswordDialog.setPassword(pwd);
                                return;
                            }
                            showCustomDilog("");
                            mMainPresenter.getGaurdPassword(contractId, currentMjNo);
                        }
                    }
                }
                break;
            case R.id.rl_my_bill:
                if (blockBean != null) {
                    intent.putExtra("RELET_CONTRACT", blockBean);
                }
                if (openRoom != null) {
                    intent.putExtra("OPEN_ROOM_INFO", openRoom);
                }
                intent.setClass(mActivity, MyBillActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home:
                // Home tab: shows the home container and the toolbar, hides the mine view, and
                // swaps icons and text colours so home looks selected.
                view_home.setVisibility(View.VISIBLE);
                view_mine.setVisibility(View.GONE);
                mToolbarView.setVisibility(View.VISIBLE);

                // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon
                // gets bounds at its minimum size before it is attached.
                mineDrawable = mActivity.getResources().getDrawable(R.drawable.icon_mine_default);
                mineDrawable.setBounds(0, 0, mineDrawable.getMinimumWidth(), mineDrawable.getMinimumHeight());
                tv_mine.setCompoundDrawables(null, mineDrawable, null, null);

                homeDrawable = mActivity.getResources().getDrawable(R.drawable.icon_home_selected);
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                tv_home.setCompoundDrawables(null, homeDrawable, null, null);

                tv_mine.setTextColor(mActivity.getResources().getColor(R.color.account_title_color));
                tv_home.setTextColor(mActivity.getResources().getColor(R.color.light_black));

                break;
            case R.id.rl_mine: {
                // Mine tab: the reverse of the home case. The local drawables here shadow the
                // fields of the same names.
                view_home.setVisibility(View.GONE);
                view_mine.setVisibility(View.VISIBLE);
                mToolbarView.setVisibility(View.GONE);

                Drawable mineDrawable = mActivity.getResources().getDrawable(R.drawable.icon_mine_selected);
                mineDrawable.setBounds(0, 0, mineDrawable.getMinimumWidth(), mineDrawable.getMinimumHeight());
                tv_mine.setCompoundDrawables(null, mineDrawable, null, null);

                Drawable homeDrawable = mActivity.getResources().getDrawable(R.drawable.icon_home_default);
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                tv_home.setCompoundDrawables(null, homeDrawable, null, null);

                tv_mine.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                tv_home.setTextColor(mActivity.getResources().getColor(R.color.account_title_color));
                break;
            }
            // 合约管理
            case R.id.rl_contract_management:
                if (openRoom != null) {
                    intent.putExtra("OPEN_ROOM_INFO", openRoom);
                }
                if (blockBean != null) {
                    intent.putExtra("RELET_CONTRACT", blockBean);
                }
                intent.setClass(mActivity, ContractManagementActivity.class);
                startActivity(intent);
                break;
            // 联系客服
            case R.id.rl_contact_customer_service:
                // 判断是否有网络 没有提示
                if (!NetUtils.isNetworkAvailable(mActivity)) {
                    ToastUtil.showToastCenter(mActivity, no_net);
                    return;
                }
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.CONTACT_CUSTOMER);
                intent.putExtra("APP_TITLE", contact_customer_service);
                startActivity(intent);
                break;
            // 智能门锁
            case R.id.rl_smart_door_lock:
                // doorType is set before the request because the success callback reads it to pick
                // the smart-lock screens. The live-people case below sets 2.
                showCustomDilog("");
                doorType = 1;
                mMainPresenter.getIntelligentLockList(doorType);
                break;
            // 智能遥控器
            case R.id.rl_smart_guard:
                showCustomDilog("");
                mSPresenter.getRkeList();
                break;
            case R.id.rl_live_people:
                showCustomDilog("");
                doorType =2;
                mMainPresenter.getIntelligentLockList(doorType);
                break;
            case R.id.rl_settting:
                intent.setClass(mActivity, SettingActivity.class);
                intent.putExtra("ANDROID_VERSION_CODE", androidVersionCode);
                startActivity(intent);
                break;
            case R.id.rl_manager_password:
                intent.setClass(mActivity, ManagerPasswordActivity.class);
                intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                startActivity(intent);
                break;
            case R.id.rl_account_manager:
                intent.setClass(mActivity, AccountManagerActivity.class);
                intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                startActivity(intent);
                break;
            case R.id.rl_child_account:
                intent.setClass(mActivity, ChildAccountActivity.class);
                intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                startActivity(intent);
                break;
            case R.id.rl_real_name_auth:
                intent.setClass(mActivity, RealNameAuthActivity1.class);
                startActivity(intent);
                break;
            case R.id.rl_un_auth:
                intent.setClass(mActivity, UnAuthActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_stay_in_information:
                intent.setClass(mActivity, StayInInformationActivity.class);
                intent.putExtra("OPEN_ROOM_INFO", openRoom);
                startActivity(intent);
                break;

        }
    }

    /**
     * 再按一次退出应用
     * 点击按钮 退出应用  点击两次
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs = true;
        // Only the first back press of a key repeat counts. For example, a press at t = 0 shows
        // the toast, a press at 1500 ms exits through AppManager, and a press at 2500 ms would
        // show the toast again. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > EXIT_APP__INTERVAL_TIME) {
                ToastUtil.showToastCenter(mActivity, exitApp);
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
        } else {
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermission 将结果回调给EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            // Install permission request. On grant, the downloaded APK at FileUtils.getAPPPath is
            // installed at once. On denial, the unknown-sources settings screen opens, and
            // onActivityResult retries with GET_UNKNOWN_APP_SOURCES.
            case 13142:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String apkPath = FileUtils.getAPPPath(mActivity);
                    DownloadUtils.install(mActivity, new File(apkPath));
                    return;
                }
                // 未授权时跳转到允许安装未知来源应用的设置页
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any permission result marks the dialog slot as used. If storage write access was among
        // the grants and version info is known, the update dialog is created.
        dialogLevel = 1;
        int count = perms.size();
        for (int i = 0; i < count; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perms.get(i))) {
                if (appVersionBean != null) {
                    new UpdateDialog(mActivity, appVersionBean);
                }
                break;
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial cannot be asked for again in-app, so a dialog points the user to the
        // app settings instead.
        dialogLevel = 1;
        // 判断是否点击了禁止后不再弹出权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 提示用户可以到设置界面进行设置
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    /**
     * 获取用户房间列表信息
     *
     * @param data
     */
    @Override
    public void getUserRoomListSuccess(final List<RoomListBean> data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        view_line.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        // 如果列表有数据那么先清空原来的列表 根据新的数据展示
        rootListBeanLists.clear();
        fragmentLists.clear();
        this.mjList.clear();
        maps.clear();
        // 如果没有房间信息 提示说没有房间
        if (data == null || data.isEmpty()) {
            openRoom = null;
            mToolbarView.setTitleText(app_name);
            mToolbarView.clearCompoundDrawables();
            MainRoomFragment mainRoomFragment = new MainRoomFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ROOM_DATA_POSTION_KEY", 0);
            bundle.putSerializable("ROOM_DATA_KEY", null);
            mainRoomFragment.setArguments(bundle);
            fragmentLists.add(mainRoomFragment);
            mFragmentCardAdapter.notifyDataSetChanged();
        } else {
            isSelected = false;
            currentPosition = 0;
            int count = data.size();
            for (int i = 0; i < count; i++) {
                MainRoomFragment mainRoomFragment = new MainRoomFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("ROOM_DATA_POSTION_KEY", i);
                bundle.putSerializable("ROOM_DATA_KEY", data.get(i));
                mainRoomFragment.setArguments(bundle);
                mainRoomFragment.setOpenDoorListener(this);
                fragmentLists.add(mainRoomFragment);
                List<RoomListBean.DoorGaurdList> mjList = data.get(i).getMjList();
                maps.put(i, mjList);
                // 记录之前选中的房间位置
                if (!TextUtils.isEmpty(data.get(i).getSeriesNo())) {
                    if (currentSeriesNo.equals(data.get(i).getSeriesNo())) {
                        isSelected = true;
                        currentPosition = i;
                    }
                }
            }
            // A new adapter and transformer are built over the rebuilt fragment list instead of
            // reusing the pair from initView. The transformer is tied to the new adapter.
            mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, mActivity),
                    fragmentLists);
            mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);
            mViewPager.setAdapter(mFragmentCardAdapter);
            mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
            rootListBeanLists.addAll(data);
            // With no match, the first room is selected. Otherwise the matched index is selected,
            // after checking it against both lists.
            if (!isSelected) {
                openRoom = rootListBeanLists.get(0);
                mViewPager.setCurrentItem(0, true);
            } else {
                if (currentPosition < fragmentLists.size()) {
                    if (rootListBeanLists != null && rootListBeanLists.size() > currentPosition) {
                        openRoom = rootListBeanLists.get(currentPosition);
                    }
                    mViewPager.setCurrentItem(currentPosition, true);
                }
            }
            mFragmentCardShadowTransformer.enableScaling(true);
            mToolbarView.setTitleText(openRoom.getName());
            // The down arrow signals the room chooser. It is removed again when there is only one
            // room, matching the title-tap behaviour.
            mToolbarView.setCompoundDrawables(downDrawable);
            if (data.size() == 1) {
                mToolbarView.clearCompoundDrawables();
            }
            // Stores the final selection so the next refresh restores the same room.
            currentSeriesNo = openRoom.getSeriesNo();
        }

        ll_door_gaurd_tips.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Fills the strip for currentPosition, which is 0 unless a previous room was matched. A
        // missing or empty guard list shows the no-guard tip instead.
        if (maps.size() > currentPosition) {
            List<RoomListBean.DoorGaurdList> doorGaurdLists = maps.get(currentPosition);
            if (doorGaurdLists == null || doorGaurdLists.isEmpty()) {
                ll_door_gaurd_tips.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                this.mjList.clear();
                this.mjList.addAll(doorGaurdLists);
                doorGaurdAdapter.notifyDataSetChanged();
            }
        } else {
            ll_door_gaurd_tips.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Bluetooth setup runs first, so showPermissDialog sees the adapter state when it decides
        // between the frozen, Bluetooth-off and low-battery banners.
        openBlueTooth();
        showPermissDialog();
    }

    @Override
    public void getUserRoomListFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        view_line.setVisibility(View.VISIBLE);
        // 清除图标
        if (rootListBeanLists.isEmpty()) {
            mToolbarView.clearCompoundDrawables();
        }
    }

    /**
     * 获取用户信息
     *
     * @param data
     */
    @Override
    public void getUserInfoSuccess(UserBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        updateUserinfo(data);
    }

    /**
     * Applies a profile: avatar, masked phone, and verification status. authFlag 0 shows
     * unverified and 1 verified. Other values leave the status view as it was. The profile is
     * saved as JSON under USER_INFO_KEY, which initView reads on the next start.
     */
    private void updateUserinfo(UserBean data) {
        userBean = data;
        if (!TextUtils.isEmpty(data.getHeadUrl()) && !isFinishing()) {
            Glide.with(mActivity).load(data.getHeadUrl())
                    .error(R.drawable.icon_user_header)
                    .placeholder(R.drawable.icon_user_header).fallback(R.drawable.icon_user_header).into(iv_user_header);
        }
        String phone = data.getPhone();
        tvPhoneNumber.setText(StringUtil.hiddenPhone(phone));
        int authFlag = data.getAuthFlag();
        switch (authFlag) {
            case 0:
                tvStatus.setText(tv_user_unauthorized);
                tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_auth));
                iv_status.setImageResource(R.drawable.icon_unauth);
                break;
            case 1:
                tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_auth_status));
                tvStatus.setText(tv_user_authorized);
                iv_status.setImageResource(R.drawable.icon_auth);
                break;
        }
        Lg.e(gson.toJson(data));
        SPreferenceUtil.setValue("USER_INFO_KEY", gson.toJson(data));
    }

    @Override
    public void getUserInfoFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * 账单提醒
     *
     * @param data
     */
    @Override
    public void getBlogckSuccess(BlockBean data) {
        if (data == null || isFinishing()) {
            return;
        }
        // 账单的数量
        billNumber = data.getBillNotPay();
        // 合约的数量
        contractNumber = data.getContractNotSign();
        // 没有门锁密码的数量
        noPwdRoom = data.getNoPwdRoom();
        // 没有遥控器密码的数量
        noPwdRke = data.getNoPwdRke();
        // 合约过期的数量
        int overTimeContractNum = data.getOverTimeContractNum();
        conntOpenDoorList = data.getConntOpenDoorList();
        // 没有身份信息
        int noContractUserInfo = data.getNoContractUserInfo();

        showPermissDialog();
        // 账单管理的msg
        if (billNumber != 0) {
            iv_my_bill_msg.setVisibility(View.VISIBLE);
        } else {
            iv_my_bill_msg.setVisibility(View.INVISIBLE);
        }
        // 合约管理msg
        if (contractNumber != 0) {
            iv_contract_management_msg.setVisibility(View.VISIBLE);
        } else {
            iv_contract_management_msg.setVisibility(View.INVISIBLE);
        }
        // 智能门锁msg
        if (noPwdRoom != 0) {
            iv_smart_door_lock_msg.setVisibility(View.VISIBLE);
        } else {
            iv_smart_door_lock_msg.setVisibility(View.INVISIBLE);

        }
        // 智能遥控器
        if (noPwdRke != 0) {
            iv_smart_guard_msg.setVisibility(View.VISIBLE);
        } else {
            iv_smart_guard_msg.setVisibility(View.INVISIBLE);
        }

        iv_msg.setVisibility(View.GONE);
        // 个人页的msg
        if (0 != billNumber || 0 != contractNumber || 0 != noPwdRoom || 0 != noPwdRke) {
            iv_msg.setVisibility(View.VISIBLE);
        }
        // 设备系统中的版本号
        androidVersionCode = data.getAndroidVersionCode();
        int localCode = VersionUtil.getVersionCode(mActivity);
        if (androidVersionCode > localCode) {
            iv_settting_msg.setVisibility(View.VISIBLE);
            iv_msg.setVisibility(View.VISIBLE);
            dialogLevel = 1;
        } else {
            iv_settting_msg.setVisibility(View.INVISIBLE);
        }

        blockBean = data;

        // 还没有弹过提示框时
        if (1 != dialogLevel) {
            if (0 != billNumber) {
                dialogLevel = 1;
                // A showing dialog of the same kind is cancelled before being replaced, so at most
                // one dialog per field is on screen.
                if (commonTipDialog != null && commonTipDialog.isShowing()) {
                    commonTipDialog.cancleDialog();
                }
                commonTipDialog = new CommonTipDialog(mActivity);
                commonTipDialog.showDialog();
                commonTipDialog.setTitle(pay_tips);
                commonTipDialog.setContent(pay_tips_content);
                commonTipDialog.setCommitText(to_pay);
                commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        Intent intent = new Intent(mActivity, MyBillActivity.class);
                        if (openRoom != null) {
                            intent.putExtra("OPEN_ROOM_INFO", openRoom);
                        }
                        startActivity(intent);
                    }
                });
            } else if (0 != contractNumber) {
                dialogLevel = 1;
                if (commonTipDialog != null && commonTipDialog.isShowing()) {
                    commonTipDialog.cancleDialog();
                }
                commonTipDialog = new CommonTipDialog(mActivity);
                commonTipDialog.showDialog();
                commonTipDialog.setTitle(sign_tip);
                commonTipDialog.setContent(to_pay_tips);
                commonTipDialog.setCommitText(to_sign);
                commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        Intent intent = new Intent(mActivity, ContractManagementActivity.class);
                        if (openRoom != null) {
                            intent.putExtra("OPEN_ROOM_INFO", openRoom);
                        }
                        if (blockBean != null) {
                            intent.putExtra("RELET_CONTRACT", blockBean);
                        }
                        startActivity(intent);
                    }
                });
            } else if (0 != noContractUserInfo) {
                dialogLevel = 1;
                if (errorCodeDialog != null && errorCodeDialog.isShowing()) {
                    errorCodeDialog.cancleDialog();
                }
                errorCodeDialog = new ErrorCodeDialog(mActivity);
                errorCodeDialog.showDialog();
                errorCodeDialog.setTitleText(fill_in_reminder_identity_information);
                errorCodeDialog.setContentText(identity_information_tips);
                errorCodeDialog.setColseText(to_fill_in);
                errorCodeDialog.setOnCommitClickListener(new ErrorCodeDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("WEB_URL", ApiConfig.IDENTITY_INFO);
                        intent.putExtra("APP_TITLE", identity_information);
                        startActivity(intent);
                    }
                });
            } else if (0 != noPwdRoom) {
                dialogLevel = 1;
                showPasswordDialog();
            } else if (0 != noPwdRke) {
                dialogLevel = 1;
                showSmartGuardDialog();
            } else if (overTimeContractNum != 0) {
                dialogLevel = 1;
                if (commonTipDialog != null && commonTipDialog.isShowing()) {
                    commonTipDialog.cancleDialog();
                }
                commonTipDialog = new CommonTipDialog(mActivity);
                commonTipDialog.showDialog();
                commonTipDialog.setTitle(contract_expiration_reminder);
                commonTipDialog.setContent(contact_landlord_for_contract_expiration_reminder);
                commonTipDialog.setCommitText(lock_contract);
                commonTipDialog.setCancleText(close);
                commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        Intent intent = new Intent(mActivity, ContractManagementActivity.class);
                        if (openRoom != null) {
                            intent.putExtra("OPEN_ROOM_INFO", openRoom);
                        }
                        if (blockBean != null) {
                            intent.putExtra("RELET_CONTRACT", blockBean);
                        }
                        startActivity(intent);
                    }
                });
            } else {
                // Last in the chain. authAlert 1 asks the user to verify, and confirming starts
                // the same verification flow as the status tap.
                BlockBean.AuthInfo authInfo = data.getAuthInfo();
                if (authInfo != null) {
                    int authAlert = authInfo.getAuthAlert();
                    if (1 == authAlert) {
                        dialogLevel = 1;
                        if (dialog2 != null && dialog2.isShowing()) {
                            dialog2.cancleDialog();
                        }
                        dialog2 = new CommonDialog2(mActivity);
                        dialog2.showDialog();
                        dialog2.setOkBtnText(to_auth);
                        dialog2.setTitleText(auth_tips);
                        dialog2.setSecondTitleText(to_auth_and_safety);
                        dialog2.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                            @Override
                            public void onClickListener() {
                                showCustomDilog(on_auth);
                                mPresenter.getRPBasicToken();
                            }
                        });

                    }
                }

            }
        }
    }

    /**
     * Banner priority: frozen rooms, then a Bluetooth room whose adapter is missing or off, then
     * low battery. When none of these applies, the banner is left as it is. It runs after both the
     * room list and the backlog arrive.
     */
    private void showPermissDialog() {
        if (conntOpenDoorList != null && !conntOpenDoorList.isEmpty()) {
            openDoorStatus(1, 10007);
            return;
        } else {
            if (openRoom != null) {
                int supplier = openRoom.getSupplier();
                if (8 == supplier || 2 == supplier) {
                    if (getBluetoothAdapter() == null || (!getBluetoothAdapter().isEnabled())) {
                        // 蓝牙没有开启
                        openDoorStatus(1, 10008);
                        return;
                    }
                }
            }
            if (rootListBeanLists != null) {
                // Each low-battery room triggers the same status 10006. The banner rebuilds
                // roomNames from all rooms every time, so the final text is the same.
                for (int i = 0; i < rootListBeanLists.size(); i++) {
                    RoomListBean roomListBean = rootListBeanLists.get(i);
                    int battery = roomListBean.getBattery_status();
                    if (1 == battery) {
                        // 低电量提醒
                        openDoorStatus(1, 10006);
                    }
                }
            }
        }
    }

    @Override
    public void getBlogckFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * Non-cancelable reminder, so neither back nor an outside tap dismisses it. Confirming opens
     * the smart-lock list by requesting it with doorType 1.
     */
    public void showPasswordDialog() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.cancleDialog();
        }
        commonTipDialog = new CommonTipDialog(mActivity);
        commonTipDialog.showDialog();
        commonTipDialog.setCancleVisibility(false);
        commonTipDialog.setTitle(password_no_set_tips);
        commonTipDialog.setContent(set_emergency_password);
        commonTipDialog.setCommitText(to_set_up);
        // 防止在弹框弹出的时候误触消失
        commonTipDialog.setCancelable(false);
        commonTipDialog.setCanceledOnTouchOutside(false);
        commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
            @Override
            public void onClickListener() {
                showCustomDilog("");
                doorType = 1;
                mMainPresenter.getIntelligentLockList(doorType);
            }
        });
    }

    /**
     * Same non-cancelable pattern for door guards. Confirming fetches the remote-device list, and
     * getRkeListSuccess routes to the matching screen.
     */
    public void showSmartGuardDialog() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.cancleDialog();
        }
        commonTipDialog = new CommonTipDialog(mActivity);
        commonTipDialog.showDialog();
        commonTipDialog.setTitle(access_control_settings_remind);
        commonTipDialog.setContent(set_guard_password);
        commonTipDialog.setCommitText(to_set_up);
        commonTipDialog.setCancelable(false);
        commonTipDialog.setCanceledOnTouchOutside(false);
        commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
            @Override
            public void onClickListener() {
                showCustomDilog("");
                mSPresenter.getRkeList();
            }
        });
    }

    private void test() {
        // Sends a GET to /lessee/test/addLessee with the stored phone appended as a query
        // parameter. Both outcomes are ignored.
        String phone = SPreferenceUtil.getValue("PHONE_NUMBER", "");
        EasyHttp.get("/lessee/test/addLessee?phone=" + phone).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * 获取版本信息
     */
    @Override
    public void getAppVersionFailed(int code, String msg) {
        // Even without version info the backlog is fetched, so reminders still appear.
        isRequestVersion = true;
        if (isFinishing()) {
            return;
        }
        Lg.e(msg);
        // 获取提示 账单没有结清 合同没有签字 智能门锁 未设置密码
        mMainPresenter.getBacklog("");
    }

    @Override
    public void getAppVersionSuccess(AppVersionBean data) {
        isRequestVersion = true;
        // A missing or empty download URL returns before the backlog request at the end. That
        // request is made here only when the version info carries a URL.
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        appVersionBean = data;
        SPreferenceUtil.setValue("UPDATE_JSON_DATA", gson.toJson(data));
        String isUpdate = data.getIsUpdate();
        int localCode = VersionUtil.getVersionCode(mActivity);
        String versionCode = data.getVersionCode();
        // An update is offered when the server code is greater and isUpdate is "0". For example,
        // "26" against a local 25 prompts. Without storage permission the permission is requested
        // first. A non-numeric versionCode is ignored and the backlog is still fetched.
        try {
            int serviceCode = Integer.parseInt(versionCode);
            // 有新版本时提示更新
            if ((serviceCode - localCode) > 0 && "0".equals(isUpdate)) {
                if (!EasyPermissions.hasPermissions(mActivity, perms)) {
                    EasyPermissions.requestPermissions(mActivity, "初到需要访问存储文件的权限",
                            0, perms);
                } else {
                    dialogLevel = 1;
                    new UpdateDialog(mActivity, data);
                }
            }
        } catch (NumberFormatException e) {
        }

        mMainPresenter.getBacklog("");
    }


    @Override
    public void uploadCrashLogSuccess(String data) {
        // 删除本地的log文件
        FileUtils.deleteErrorLog();
    }

    @Override
    public void uploadCrashLogFailed(int code, String msg) {
        Lg.e(msg);
    }

    @Override
    public void openGuardSuccess(OpenGuardBean data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
    }

    @Override
    public void openGuardFailed(int code, String msg) {
        currentMjNo = "";
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void openGuardByJavaSuccess(final OpenGuardBean data) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        if (timer == null) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Lg.e(Thread.currentThread().getName());
                if (data == null) {
                    return;
                }
                String data2 = data.getData();
                if (TextUtils.isEmpty(data2)) {
                    return;
                }
                mMainPresenter.openGuardSuccess(data2);
            }
        }, 0, OPEN_DOOR_DELAY_TIME_ONCE);
    }

    @Override
    public void openGuardByJavaFailed(int code, String msg) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        // The unlock request itself failed. The failure banner shows now, and after 10 seconds
        // status 10004 clears it and releases the busy flag.
        openDoorStatus(2, 10000);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openDoorStatus(2, 10004);
                currentMjNo = "";
            }
        }, 10 * 1000);
    }

    @Override
    public void openGuardSuccess(String data) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        requestTimes = 0;
        stopTimer();
        openDoorStatus(2, 10001);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentMjNo = "";
                openDoorStatus(2, 10003);
            }
        }, 2 * 1000);

        OpenLockBuriedBean data1 = new OpenLockBuriedBean();
        if (doorGaurdList != null) {
            data1.setSeriesNo(doorGaurdList.getMjNo());
        }
        data1.setLockType(2);
        data1.setTriggerType(2);
        gson.toJson(data1);
    }

    @Override
    public void openGuardSuccessFailed(int code, String msg) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        Handler mHandler = new Handler();
        // Code 10002 from the server ends polling at once, and the banner clears after
        // OPEN_LOCK_DELAY. Any other failure is counted, and the fifth one stops the timer, shows
        // the failure banner and clears it 5 seconds later. Fewer than five failures leave polling
        // running.
        if (code == 10002) {
            stopTimer();
            openDoorStatus(2, 10000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDoorStatus(2, 10004);
                }
            }, OPEN_LOCK_DELAY);
            currentMjNo = "";
            return;
        }
        requestTimes++;
        if (requestTimes >= 5) {
            requestTimes = 0;
            stopTimer();
            openDoorStatus(2, 10000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentMjNo = "";
                    openDoorStatus(2, 10004);
                }
            }, 5 * 1000);
        }


    }

    @Override
    public void setGaurdPasswordSuccess(DocurPasswordBean data) {
        if (isFinishing()) {
            return;
        }
        if (data == null) {
            return;
        }
        docurPassword = data;
        dismissLoading();
        // A response without a password shows a failure dialog instead of an empty password.
        if (docurPassword == null || TextUtils.isEmpty(data.getPwd())) {
            final ErrorCodeDialog dialog = new ErrorCodeDialog(mActivity);
            dialog.showDialog();
            dialog.setTitleText(show_password);
            dialog.setContentText(get_password_failed);
        } else {
            final ShowPasswordDialog dialog = new ShowPasswordDialog(mActivity);
            dialog.showDialog();
            dialog.showClose();
            dialog.setContent(docur_tips);
            dialog.setPassword(docurPassword.getPwd());
        }

    }

    @Override
    public void setGaurdPasswordFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
        dismissLoading();
    }

    @Override
    public void getIntelligentLockListSuccess(List<SmartLockBean> datas) {
        if (isFinishing() || datas == null) {
            return;
        }
        dismissLoading();
        int size = datas.size();
        String json = gson.toJson(datas);
        Intent intent = new Intent();
        // Routing by result size. No locks opens the list screen with NO_DATA. One lock opens its
        // detail by authId and room name. Several locks pass the whole list as JSON. The
        // live-people branch below follows the same pattern, without IS_SMART_LOCK.
        if (doorType == 1) {
            switch (size) {
                case 0:
                    intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                    intent.putExtra("NO_DATA", true);
                    intent.putExtra("IS_SMART_LOCK", true);
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(mActivity, OneSmartLockActivity.class);
                    intent.putExtra("SMART_LOCK_AUTH_ID", datas.get(0).getAuthId());
                    intent.putExtra("SMART_LOCK_TITLE", datas.get(0).getRoomName());
                    startActivity(intent);
                    break;
                default:
                    intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                    intent.putExtra("NO_DATA", false);
                    intent.putExtra("DATA", json);
                    intent.putExtra("IS_SMART_LOCK", true);
                    startActivity(intent);
                    break;
            }
            return;
        }


        switch (size) {
            case 0:
                intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                intent.putExtra("NO_DATA", true);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(mActivity, OneLivePeopleActivity.class);
                intent.putExtra("SMART_LOCK_DATA", datas.get(0));
                startActivity(intent);
                break;
            default:
                intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                intent.putExtra("NO_DATA", false);
                intent.putExtra("DATA", json);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getIntelligentLockListFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * 处理安装包安装及开启蓝牙的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getApkPath returns "" when no APK was saved or the file is gone, and both install cases
        // then skip.
        String apkPath = getApkPath();
        switch (requestCode) {
            // Request code 2018 installs through InstallUtil. The unknown-sources return installs
            // through DownloadUtils. A non-cancelled enable-Bluetooth prompt starts the scan.
            case 2018:
                if (!TextUtils.isEmpty(apkPath)) {
                    new InstallUtil(mActivity, new File(apkPath).getAbsolutePath()).install();
                }
                break;
            case GET_UNKNOWN_APP_SOURCES:
                if (!TextUtils.isEmpty(apkPath)) {
                    DownloadUtils.install(mActivity, new File(apkPath));
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode != RESULT_CANCELED) {
                    scanBleDevice();
                }
                break;
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBtAdapter;
    }

    private String getApkPath() {
        // Returns the saved APK path only while that file still exists on disk, otherwise "".
        String apkPath = SPreferenceUtil.getValue("APK_PATH", "");
        if (TextUtils.isEmpty(apkPath)) {
            apkPath = "";
        } else {
            File file = new File(apkPath);
            if (file == null || !file.exists()) {
                apkPath = "";
            }
        }
        return apkPath;
    }

    public RoomListBean getCurrentRoom() {
        return openRoom;
    }

    public float dpToPixels(int dp, Context context) {
        // Converts dp to pixels by display density. For example, 2 dp at density 2.75 gives 5.5
        // px, which is the card spacing passed to CardFragmentPagerAdapter.
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void openBlueTooth() {
        // Applies only to suppliers 8 and 2. mBtAdapter stays null until initBle sets it, so the
        // first call for such a room always starts setup. isRequestBluetooth keeps that to a
        // single run.
        if (openRoom != null) {
            int supplier = openRoom.getSupplier();
            if (8 == supplier || 2 == supplier) {
                if (getBluetoothAdapter() == null || (!getBluetoothAdapter().isEnabled())) {
                    // 蓝牙没有开启 请求打开蓝牙
                    if (!isRequestBluetooth) {
                        initBle();
                        // 蓝牙广播
                        registerBleReceiver();
                    }
                    isRequestBluetooth = true;
                }
            }
        }

    }


    @Override
    public void onPageSelected(int position) {
        isBlueToothOpenSuccess = false;
        currentDoorPosition = position;
        openRoom = rootListBeanLists.get(position);
        currentSeriesNo = openRoom.getSeriesNo();
        mToolbarView.setTitleText(rootListBeanLists.get(position).getName());
        if (this.position == 10008) {
            openDoorStatus(type, -1);
        }

        // 是蓝牙的情况下且蓝牙没有打开
        openBlueTooth();
        // 开门提示
        int supplier = openRoom.getSupplier();
        if (8 == supplier || 2 == supplier) {
            if (getBluetoothAdapter() == null || (!getBluetoothAdapter().isEnabled())) {
                // 蓝牙没有开启
                openDoorStatus(1, 10008);
            }
        }
        this.mjList.clear();
        ll_door_gaurd_tips.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        List<RoomListBean.DoorGaurdList> doorGaurdLists = maps.get(position);
        if (doorGaurdLists != null && (!doorGaurdLists.isEmpty())) {
            mjList.addAll(doorGaurdLists);
            doorGaurdAdapter.notifyDataSetChanged();
            List<RoomListBean.DoorGaurdList> roomMjList = openRoom.getMjList();
            if (roomMjList != null && !roomMjList.isEmpty()) {
                doorGaurdList = openRoom.getMjList().get(0);
            }
        } else {
            ll_door_gaurd_tips.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Location listener tagged with the upload type: 1 at startup and 2 when a door is opened. The
     * first non-null fix stops the manager and uploads longitude and latitude with that type.
     */
    class MyListener implements GPSLocationListener {
        private int type;

        public MyListener(int type) {
            this.type = type;
        }

        @Override
        public void UpdateLocation(Location location) {

            if (location != null) {
                gpsLocationManager.stop();
                gpsPresenter.gpsLocationRecord(type, location.getLongitude(), location.getLatitude());
                Lg.e("TAG", "正在定位啊....");
            }

        }

        @Override
        public void UpdateStatus(String provider, int status, Bundle extras) {
            if ("gps" == provider) {
                ToastUtil.showToastCenter(mActivity, "定位类型：" + provider);
            }
            Lg.e("TAG", "定位类型：" + provider);
        }

        @Override
        public void UpdateGPSProviderStatus(int gpsStatus) {
        }
    }

    /**
     * Renders the bottom banner for a status and sets floatLayerLevel, which the banner taps read.
     * Codes and levels: 0 no network (1), 10000 failure (4), 10001 success (3), 10002 opening (2),
     * 10003 reset after success (9), 10004 reset after failure (10), 10005 slow network (8), 10006
     * low battery (7), 10007 frozen (5), 10008 Bluetooth off (6). Any other code hides the banner.
     */
    private void showErrorMsg(int type, int status) {
        this.type = type;
        this.position = status;
        ll_tips.setVisibility(View.VISIBLE);
        MainRoomFragment mainRoomFragment = null;
        if (fragmentLists.size() > currentPosition) {
            mainRoomFragment = fragmentLists.get(currentDoorPosition);
        }
        switch (status) {
            // 网络没有链接
            case 0:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_bluth);
                tv_tips_title.setText(no_net_work);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                // 层数为1 默认
                floatLayerLevel = 1;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                return;
            // 开门失败
            case 10000:
                // The failure banner is the only one that shows the password link, so the user can
                // fall back to typing the password.
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();

                tv_tips_title.setText(on_open_lock_error_title);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setText(on_open_lock_error_tips);
                tv_tips_content.setVisibility(View.VISIBLE);
                tv_show_password.setVisibility(View.VISIBLE);

                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_error_close);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 4;
                return;
            // 开门成功
            case 10001:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();

                tv_show_password.setVisibility(View.GONE);
                tv_tips_title.setText(on_open_lock_success_title);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setText(on_open_lock_success_tips);
                tv_tips_content.setVisibility(View.VISIBLE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_open_door_success);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 3;
                if (2 == type) {
                    tv_tips_content.setText(open_gaurd_tips);
                }
                return;
            // 正在开门
            case 10002:
                // Starts a type-2 location upload with each unlock attempt. The spinner animation
                // is the progress view's background, fetched once and reused until cancelAnimation
                // clears it.
                gpsLocationManager.start(new MyListener(2));
                tv_show_password.setVisibility(View.GONE);
                tv_tips_title.setText(on_open_lock_title);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setText(on_open_lock_tips);
                tv_tips_content.setVisibility(View.VISIBLE);

                mProgressBar.setVisibility(View.VISIBLE);
                if (ainmation == null) {
                    ainmation = (AnimationDrawable) mProgressBar.getBackground();
                }
                ainmation.start();
                iv_tips.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 2;
                if (2 == type) {
                    tv_tips_content.setText(open_gaurd_tips);
                }
                return;
            // End states after success and failure. They hide the banner, clear the busy flag and
            // the page's seriesNo, then re-show the Bluetooth-off banner if the room needs it.
            case 10003:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                iv_tips.setVisibility(View.GONE);
                ll_tips.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 9;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                showBlueToothDialog();
                break;
            case 10004:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                ll_tips.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                iv_tips.setVisibility(View.GONE);
                floatLayerLevel = 10;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                showBlueToothDialog();
                break;
            // 网速慢
            case 10005:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();

                tv_show_password.setVisibility(View.GONE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_warn);
                tv_tips_title.setText(slow_net_speed);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 8;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                return;
            // 低电量
            case 10006:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();

                tv_show_password.setVisibility(View.GONE);
                if (rootListBeanLists != null) {
                    // Lists the names of low-battery rooms. For example, rooms A (low), B and C
                    // (low) give "A、C", and the title becomes "[A、C等n个门锁]" plus the low-battery
                    // text. A single room gives "[A门锁]".
                    StringBuffer buffer = new StringBuffer();
                    int count = rootListBeanLists.size();
                    for (int i = 0; i < count; i++) {
                        RoomListBean roomListBean = rootListBeanLists.get(i);
                        int battery = roomListBean.getBattery_status();
                        if (1 == battery) {
                            buffer.append(roomListBean.getName()).append("、");
                        }
                    }
                    roomNames = buffer.toString();
                    int lastIndexOf = roomNames.lastIndexOf("、");
                    if (-1 != lastIndexOf) {
                        roomNames = roomNames.substring(0, buffer.toString().length() - 1);
                    }

                    if (roomNames.contains("、")) {
                        tv_tips_title.setText("[" + roomNames + "等n个门锁]" + low_battery);
                    } else {
                        tv_tips_title.setText("[" + roomNames + "门锁]" + low_battery);
                    }
                }
                tv_tips_title.setVisibility(View.VISIBLE);
                iv_right_arrow.setVisibility(View.VISIBLE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_low_battery);
                tv_tips_content.setVisibility(View.GONE);
                floatLayerLevel = 7;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                return;
            // 开门权限冻结
            case 10007:
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_unlock_permissions_frozen);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_show_password.setVisibility(View.GONE);
                tv_tips_content.setVisibility(View.GONE);
                tv_tips_title.setVisibility(View.VISIBLE);

                // Names the first frozen room. With several, it adds the "and n rooms" wording.
                // The full list is shown by the banner tap.
                if (conntOpenDoorList != null && !conntOpenDoorList.isEmpty()) {
                    int size = conntOpenDoorList.size();
                    BlockBean.ConntOpenDoor conntOpenDoor = conntOpenDoorList.get(0);
                    String roomName = conntOpenDoor.getRoomName();
                    if (1 == size) {
                        tv_tips_title.setText("[" + roomName + "房间]" + deal_freeze_bill);
                    } else {
                        tv_tips_title.setText("[" + roomName + "等n个房间]" + deal_freeze_bill);
                    }
                }
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                floatLayerLevel = 5;
                return;
            // 蓝牙没有开启
            case 10008:
                // The Bluetooth prompt leaves the busy flag untouched, so it can appear during or
                // after other states without ending an unlock.
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_blue_tooth_tips);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_show_password.setVisibility(View.GONE);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_title.setText(bluetooth_unlocks_seconds_faster);
                tv_tips_content.setVisibility(View.VISIBLE);
                tv_tips_content.setText(future_bluetooth_click_to_see_unlock_mode);
                mProgressBar.setVisibility(View.GONE);

                floatLayerLevel = 6;
                return;
            default:
                ll_tips.setVisibility(View.GONE);
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                break;
        }
    }


    /**
     * Runs after an unlock ends. It puts the Bluetooth-off banner back for a Bluetooth room whose
     * adapter is missing or off.
     */
    private void showBlueToothDialog() {
        if (openRoom != null) {
            int supplier = openRoom.getSupplier();
            if (8 == supplier || 2 == supplier) {
                if (getBluetoothAdapter() == null || (!getBluetoothAdapter().isEnabled())) {
                    // 蓝牙没有开启
                    openDoorStatus(1, 10008);
                    return;
                }
            }
        }

    }

    /**
     * Watchdog body. Status -100 reaches the default branch of showErrorMsg and hides the banner
     * after the busy state is cleared.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            MyApplication.isOpenDoor = false;
            currentMjNo = "";
            openDoorStatus(1, -100);
        }
    }

    /**
     * The drawable is stopped and the reference dropped, so the next opening banner fetches and
     * starts it again.
     */
    private void cancelAnimation() {
        if (ainmation != null) {
            ainmation.stop();
            ainmation = null;
        }
    }

    // 开门提示
    @Override
    public void openDoorStatus(int type, int status) {
        showErrorMsg(type, status);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the visit as over, so the next onResume refetches the backlog and one reminder can
        // show again.
        dialogLevel = 0;
    }


    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean data) {
        if (!isFinishing()) {
            dismissLoading();
            if (data != null) {
                // 埋点
                AuthBuriedBean bean1 = new AuthBuriedBean();
                bean1.setResult(0);
                bean1.setTriggerType(1);
                buriedPresenter.dataRecord(gson.toJson(bean1), 3);
                RPSDK.start(data.getToken(), mActivity, new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT audit) {
                        Lg.e(audit.toString());
                        mPresenter.getAuthResult();
                    }
                });
            }
        }
    }

    @Override
    public void getRPBasicTokenFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void getAtuhResultSuccess(AuthResultBean data) {
        if (!isFinishing()) {
            dismissLoading();
            // The profile is refreshed so the status view updates. A tracking event is recorded
            // only for state 1 or 2.
            mPresenter.getUserInfomation();
            int state = data.getState();
            AuthBuriedBean bean1 = new AuthBuriedBean();
            bean1.setTriggerType(2);
            bean1.setResult(state);
            if (1 == state || 2 == state) {
                buriedPresenter.dataRecord(gson.toJson(bean1), 3);
            }
        }

    }

    @Override
    public void getAtuhResultFailed(int code, String msg) {
        // A failed result lookup is recorded as result 2, and the profile is still refreshed.
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
            mPresenter.getUserInfomation();
            // 埋点
            AuthBuriedBean bean1 = new AuthBuriedBean();
            bean1.setResult(2);
            bean1.setTriggerType(2);
            buriedPresenter.dataRecord(gson.toJson(bean1), 3);
        }

    }

    @Override
    public void getAuthUserInfoSuccess(UserBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        updateUserinfo(data);
    }

    @Override
    public void getAuthUserInfoFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * gps定位上传数据的回调
     *
     * @param data
     */
    @Override
    public void gpsLocationSuccess(String data) {
        if (isFinishing()) {
            return;
        }
        // The location was uploaded, so the manager stops until the next unlock starts it again.
        gpsLocationManager.stop();
        Lg.e("TAG", "定位停止....成功...");
    }

    @Override
    public void gpsLocationFailed(int code, String msg) {
        if (isFinishing() || userBean == null) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
        Lg.e("TAG", "定位停止....失败...");
    }

    /**
     * 埋点成功的 回调
     *
     * @param data
     */
    @Override
    public void dataRecordSuccess(String data) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String msg) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    /**
     * 智能遥控器列表
     */
    @Override
    public void getRkeListSuccess(List<SmartGuardBean> datas) {
        // Routing by list size. No devices opens the list screen with NO_DATA. One device opens
        // its detail with its id, room id, building and names. Several open the list screen.
        if (isFinishing() || datas == null) {
            return;
        }
        dismissLoading();
        Intent intent = new Intent();
        int size = datas.size();
        switch (size) {
            case 0:
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", true);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
            case 1:
                SmartGuardBean smartGuardBean = datas.get(0);
                intent.setClass(mActivity, SmartGuardDetailActivity.class);
                intent.putExtra("SMART_GUARD_ID", smartGuardBean.getRkeId());
                intent.putExtra("SMART_GUARD_ZGHL_ID", smartGuardBean.getZgRoomId());
                intent.putExtra("BUILD_ID", smartGuardBean.getBuildId());
                intent.putExtra("SMART_GUARD_TITLE", smartGuardBean.getRkeName());
                intent.putExtra("BUILL_NAME", smartGuardBean.getBuildName());
                startActivity(intent);
                break;
            default:
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", false);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getRkeListFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }


    @Override
    protected void onDestroy() {
        // Location, polling and animation are stopped, the busy flag is cleared, and the network
        // receiver is unregistered. The Bluetooth receivers and the service binding are released
        // only when the current room uses a Bluetooth lock.
        super.onDestroy();
        gpsLocationManager.stop();
        stopTimer();
        MyApplication.isOpenDoor = false;
        cancelAnimation();
        unregisterReceiver(netWorkReceiver);
        // 如果是蓝牙锁的情况下
        if (openRoom != null) {
            int supplier = openRoom.getSupplier();
            if (8 == supplier || 2 == supplier) {
                if (mBleReceiver != null) {
                    unregisterReceiver(mBleReceiver);
                    mBleReceiver = null;
                }
                // 只有绑定过BleService时才解绑
                if (isRequestBluetooth) {
                    this.unbindService(mServiceConnection);
                }
                if (mBleService != null) {
                    mBleService.clearIndex();
                    mBleService.disconnect();
                    mBleService.release();
                    mBleService = null;
                }
                if (stateChangeReceiver != null) {
                    mActivity.unregisterReceiver(stateChangeReceiver);
                }

            }
        }

    }

    private void stopTimer() {
        // A cancelled Timer cannot be reused, so the field is set to null and later callers create
        // a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean data) {
        if (!isFinishing()) {
            // Confirms the permission upload with the unlock success title.
            ToastUtil.showToastCenter(mActivity, on_open_lock_success_title);
        }
    }

    @Override
    public void uploadPermissionsFailed(int code, String msg) {
        if (!isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    /**
     * Set when the lock's reply matches successReport. A later disconnect or connect failure then
     * counts as normal. It is cleared by openLock, onPageSelected and the failure broadcast.
     */
    public boolean isBlueToothOpenSuccess = false;
    /**
     * Written by the scan callback and stateChangeReceiver. No code here reads it.
     */
    private boolean isBlueToothChange = false;

    /**
     * Dispatches ZghlMClient messages by flag: fresh reloads data, openDoorSuccess completes a
     * guard unlock, callUp opens the call screen, hangUp is forwarded, and need_relogin logs in
     * again with the stored phone.
     */
    ZghlMqttListener listener = new ZghlMqttListener() {
        @Override
        public void onReceiveMessage(String flag, String message) {
            switch (flag) {
                case "fresh":
                    freshMainData();
                    break;
                case "openDoorSuccess":
                    // For this screen's own open, the banner updates are posted to the UI thread
                    // because they touch views. The 8-second check sees isOpenSuccess and stays
                    // quiet.
                    if (isOpenGuard) {
                        isOpenSuccess = true;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openDoorStatus(2, 10001);
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentMjNo = "";
                                        openDoorStatus(2, 10003);
                                    }
                                }, 2 * 1000);
                            }
                        });
                        return;
                    }
                    // Not this screen's open, so the message is posted on the EventBus with code
                    // 20001 for other subscribers. hangUp is posted the same way with 20002.
                    EventBus.getDefault().post(new EventBusBean<>(0, 20001, message));
                    break;
                case "callUp":
                    Intent intent = new Intent(mActivity, PhoneCallActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is added to the call screen's intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "hangUp":
                    EventBus.getDefault().post(new EventBusBean<>(0, 20002, message));
                    break;
                case "need_relogin":
                    String phone = SPreferenceUtil.getValue("PHONE_NUMBER", "");
                    ZghlMClient.getInstance().login(phone, new ZghlStateListener() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            Lg.e("code=" + code + "msg=" + msg);
                            ZghlMClient.startService();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Lg.e("errorCode=" + errorCode + "errorMsg=" + errorMsg);
                        }
                    });
                    break;

            }

        }

        @Override
        public void onConnectionStateChange(boolean b, String content) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

}
