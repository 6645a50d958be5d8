/*
 * Robolectric tests of the main screen after login. They cover the room pager and picker, the
 * update download, notices, slide-to-open over the network and over Bluetooth, smart-guard screens
 * and their passwords, and GPS reporting. Tests change server.db() before logging in, e.g. seeding
 * a lock password or marking a lock frozen or offline, so the app reads the changed data.
 * Afterwards they inspect server.log entries and db arrays to see what the app sent. Private
 * helpers at the end find room fragments, contracts, locks and guard passwords, and fake touch
 * gestures.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.fenlanor.mclient.client.ZghlMClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrevik.citizens.ui.activity.BigSmartGuardLongPasswordActivity;
import com.solrevik.citizens.ui.activity.BigSmartGuardTempPasswordActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.MyBillActivity;
import com.solrevik.citizens.ui.activity.SmallSmartGuardLongPasswordActivity;
import com.solrevik.citizens.ui.activity.SmallSmartGuardTempPasswordActivity;
import com.solrevik.citizens.ui.activity.SmartGuardActivity;
import com.solrevik.citizens.ui.activity.SmartGuardDetailActivity;
import com.solrevik.citizens.ui.activity.SmartLockAndLivePeopleActivity;
import com.solrevik.citizens.ui.dialog.UpdateDialog;
import com.solrevik.citizens.ui.fragment.MainRoomFragment;
import com.solrevik.citizens.ui.service.DownloadAppService;
import com.solrevik.citizens.utils.bluetooth.BleService;
import com.solrevik.citizens.utils.bluetooth.ByteUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** Main screen, remote open, Bluetooth, smart guards, guard passwords, GPS and usage records. */
public class MainJobsTest extends AppTestCase {

    @Test
    public void mainScreenShowsUserRoomsPickerAndInstallsUpdate() {
        // Storage permissions are granted before login, so the update flow below runs with them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bleServiceBinds(); // 302 是蓝牙锁：选中它时首页绑定 BleService
        MainActivity main = loginToMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // One pager page per room; the seeded user has two rooms.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        TextView title = main.findViewById(R.id.tv_title);
        // The phone number is shown masked, as "138****0000".
        waitUntil(() -> "138****0000".contentEquals(((TextView) main.findViewById(R.id.tv_phone_number)).getText()));
        assertEquals("1号楼301室", title.getText().toString());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // 302 的门锁电量低：提示条
        assertTrue(text(main, R.id.tv_tips_title).contains("2号楼302室"));

        // 房间选择
        title.performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rooms = (ListView) popup.getContentView();
        // Picking the second row of the room popup retitles the screen to room 302 and moves the
        // pager to page 1.
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        idle();
        assertEquals("2号楼302室", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        // 有新版本：更新框，下载服务，安装
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // The update dialog names version 1.0.1 from the server's version record.
        assertEquals("发现新版本(1.0.1)", ((TextView) update.findViewById(R.id.dialog_update_tv_version)).getText().toString());
        update.findViewById(R.id.dialog_update_btn).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        while (!DownloadAppService.class.getName().equals(service.getComponent().getClassName())) service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadAppService.class, service).create().startCommand(0, 0);
        // Before installing, the app sends the user to the unknown-sources settings. The test
        // allows package installs and returns RESULT_OK, and the app then starts a VIEW intent
        // with the APK MIME type.
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noticesShowBillReminderAndFrozenRoom() {
        // The server's version code is set to "0" before login; the dialog awaited next is the
        // bill reminder, recognised by its btn_to_pay.
        server.db().getAsJsonObject("version").addProperty("versionCode", "0");
        // Freezing LK0001 turns the tips bar into "[301室房间]" followed by deal_freeze_bill.
        lock("LK0001").addProperty("freeze", 1);
        MainActivity main = loginToMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_pay) != null);
        Dialog bill = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.pay_tips), ((TextView) bill.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("[301室房间]" + app.getString(R.string.deal_freeze_bill), text(main, R.id.tv_tips_title));
        bill.findViewById(R.id.btn_to_pay).performClick();
        started(main, MyBillActivity.class);
        // Tapping the tips bar of a frozen room shows the unlock_permissions_frozen dialog.
        click(main, R.id.ll_tips);
        assertEquals(app.getString(R.string.unlock_permissions_frozen),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void slideOpensLockAndTapOpensGuardWithRecords() {
        // A lock password must exist for the slide to open; without it the slide asks to set one,
        // as the test below shows.
        setLockPassword();
        MainActivity main = readyMain();
        swipe(roomPage(main, 0).getView().findViewById(R.id.slideUnlockView));
        waitUntil(() -> app.getString(R.string.on_open_lock_success_title).equals(text(main, R.id.tv_tips_title)));
        // The open is recorded in the server's "record" log, with LK0001 in its data.
        assertTrue(server.log("record").stream().anyMatch(r -> r.get("data").getAsString().contains("LK0001")));
        // After 3000 ms of later() the success banner is hidden again.
        later(3000);
        assertEquals(View.GONE, main.findViewById(R.id.ll_tips).getVisibility());

        // Item 0 of the main list opens a guard and shows the same success title, with
        // open_gaurd_tips as content.
        clickItem((RecyclerView) main.findViewById(R.id.recyclerView), 0);
        waitUntil(() -> app.getString(R.string.on_open_lock_success_title).equals(text(main, R.id.tv_tips_title)));
        assertEquals(app.getString(R.string.open_gaurd_tips), text(main, R.id.tv_tips_content));
    }

    @Test
    public void remoteOpenFailuresReachTheScreen() {
        setLockPassword();
        // An offline lock makes the open fail with on_open_lock_error_title on the banner.
        lock("LK0001").addProperty("offline", 1);
        MainActivity main = readyMain();
        View slider = roomPage(main, 0).getView().findViewById(R.id.slideUnlockView);
        swipe(slider);
        waitUntil(() -> app.getString(R.string.on_open_lock_error_title).equals(text(main, R.id.tv_tips_title)));
        // 失败横幅上“查看密码”：门锁密码
        click(main, R.id.tv_show_password);
        Dialog password = ShadowDialog.getLatestDialog();
        // The password dialog shows the seeded 112233.
        assertEquals("112233", ((TextView) password.findViewById(R.id.tv_password)).getText().toString());
        password.dismiss();
        later(11000);
        // 房间在后台被冻结：48323 的提示原样给用户
        lock("LK0001").addProperty("freeze", 1);
        swipe(slider);
        // The toast is the server's own text for a frozen room.
        waitUntil(() -> "房间已冻结，暂不能开门".equals(toast()));
    }

    @Test
    public void slideWithoutLockPasswordAsksToSetOne() {
        MainActivity main = readyMain();
        swipe(roomPage(main, 0).getView().findViewById(R.id.slideUnlockView));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a seeded lock password the slide shows password_no_set_tips; its btn_to_pay
        // opens the lock list.
        assertEquals(app.getString(R.string.password_no_set_tips), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_to_pay).performClick();
        started(main, SmartLockAndLivePeopleActivity.class);
    }

    @Test
    public void bluetoothOpenFetchesSecretKeyConnectsAndWritesIt() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        bleServiceBinds();
        setLockPassword();
        MainActivity main = readyMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        swipe(roomPage(main, 1).getView().findViewById(R.id.slideUnlockView));
        // 门锁的广播：扫描到 302 的蓝牙地址即连接
        BluetoothDevice lockDevice = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        // The swipe starts a single LE scan; feeding it the lock's address, with RSSI -50 and an
        // empty record, makes the app connect.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lockDevice, -50, new byte[0]);
        BluetoothGatt gatt = shadowOf(lockDevice).getBluetoothGatts().get(0);
        // A primary service with one write-and-notify characteristic is offered for discovery
        // before the connection state changes to connected.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(lockDevice).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // 后台给的鉴权指令写给门锁，密钥更新状态回报后台
        waitUntil(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        // The first written frame, in hex, must start with A5; the app then reports the key
        // update, which appears as secretUpdated on contract 2002.
        assertTrue(ByteUtils.byteArrayToHexString(shadowOf(gatt).getLatestWrittenBytes()).toUpperCase().startsWith("A5"));
        waitUntil(() -> contract(2002).has("secretUpdated"));
    }

    @Test
    public void gpsFixIsReported() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS provider is enabled and one fix, 113.25 by 23.13 with current times, is injected
        // after login.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        loginToMain();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.25);
        fix.setLatitude(23.13);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        waitUntil(() -> !server.log("gps").isEmpty());
        JsonObject gps = server.log("gps").get(0);
        // The first gps report has type "1" and the injected longitude, within 1e-6.
        assertEquals("1", gps.get("type").getAsString());
        assertEquals(113.25, gps.get("longitude").getAsDouble(), 1e-6);
    }

    @Test
    public void smartGuardsListDetailFaceAndRoomUid() {
        // Guard index 1 is the big guard with rkeId 7002; its password status reaches has_setting
        // and the open-door row is shown.
        SmartGuardDetailActivity detail = guardDetail(1);
        waitUntil(() -> app.getString(R.string.has_setting).equals(text(detail, R.id.tv_set_password)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_open_door).getVisibility());
        // 人脸开门：打开上传权限，关闭删除
        Switch face = detail.findViewById(R.id.key);
        assertFalse(face.isChecked());
        press(face);
        // Pressing the face switch on adds a guard password with lockMode 2; pressing it off
        // removes that entry and unchecks the switch.
        waitUntil(() -> guardPwd(7002, 2) != null);
        assertTrue(face.isChecked());
        press(face);
        waitUntil(() -> guardPwd(7002, 2) == null);
        waitUntil(() -> !face.isChecked());
        // 房间 uid 交给访客密码页
        click(detail, R.id.tv_add_password);
        Intent temp = nextStarted(detail);
        assertEquals(BigSmartGuardTempPasswordActivity.class.getName(), temp.getComponent().getClassName());
        // The add-password intent carries the room uid room-uid-302 under "UID".
        assertEquals("room-uid-302", temp.getStringExtra("UID"));
    }

    @Test
    public void smallGuardPasswordsAreGeneratedAndShownAgain() {
        SmartGuardDetailActivity detail = guardDetail(0);
        // Guard index 0 starts with did_setting, i.e. no long password yet.
        waitUntil(() -> app.getString(R.string.did_setting).equals(text(detail, R.id.tv_set_password)));
        click(detail, R.id.rl_setting_password);
        SmallSmartGuardLongPasswordActivity lp = start(SmallSmartGuardLongPasswordActivity.class, nextStarted(detail));
        click(lp, R.id.tv_generate_password);
        // Both generated passwords are six digits and are kept to compare when the screens are
        // reopened.
        waitUntil(() -> text(lp, R.id.tv_click_generate).matches("\\d{6}"));
        String longPwd = text(lp, R.id.tv_click_generate);

        click(detail, R.id.tv_add_password);
        SmallSmartGuardTempPasswordActivity tp = start(SmallSmartGuardTempPasswordActivity.class, nextStarted(detail));
        type(tp, R.id.et_user_name, "保洁");
        click(tp, R.id.tv_generate_password);
        waitUntil(() -> text(tp, R.id.tv_password).matches("\\d{6}"));
        String tempPwd = text(tp, R.id.tv_password);

        // 再进详情：密码已设置，两个密码都能再看到
        SmartGuardDetailActivity again = start(SmartGuardDetailActivity.class, detail.getIntent());
        waitUntil(() -> app.getString(R.string.has_setting).equals(text(again, R.id.tv_set_password)));
        click(again, R.id.rl_setting_password);
        SmallSmartGuardLongPasswordActivity lp2 = start(SmallSmartGuardLongPasswordActivity.class, nextStarted(again));
        waitUntil(() -> longPwd.equals(text(lp2, R.id.tv_click_generate)));
        RecyclerView temps = again.findViewById(R.id.recyclerView);
        waitUntil(() -> temps.getAdapter().getItemCount() == 2);
        // Row 1 of the temporary list reopens the new temporary password together with its user
        // name.
        clickItem(temps, 1);
        SmallSmartGuardTempPasswordActivity tp2 = start(SmallSmartGuardTempPasswordActivity.class, nextStarted(again));
        waitUntil(() -> tempPwd.equals(text(tp2, R.id.tv_password)));
        assertEquals("保洁", text(tp2, R.id.et_user_name));
    }

    @Test
    public void bigGuardPasswordsComeFromTheDoorAccessClient() throws Exception {
        SmartGuardDetailActivity detail = guardDetail(1);
        waitUntil(() -> app.getString(R.string.has_setting).equals(text(detail, R.id.tv_set_password)));
        click(detail, R.id.rl_setting_password);
        BigSmartGuardLongPasswordActivity lp = start(BigSmartGuardLongPasswordActivity.class, nextStarted(detail));
        // The long password comes from the door-access client. The same value must be stored with
        // lockMode 0 and shown on screen once its spaces are removed.
        String local = ZghlMClient.getInstance().getDoorPassword();
        waitUntil(() -> guardPwd(7002, 0) != null && local.equals(guardPwd(7002, 0).get("pwd").getAsString()));
        waitUntil(() -> local.equals(text(lp, R.id.tv_password).replace(" ", "")));

        click(detail, R.id.tv_add_password);
        BigSmartGuardTempPasswordActivity left = start(BigSmartGuardTempPasswordActivity.class, nextStarted(detail));
        type(left, R.id.et_user_name, "快递");
        left.findViewById(R.id.tv_generate_guard_password).performClick();
        // The form is closed before the client answers. After two pauses with an idle between
        // them, no lockMode 101 password may have been saved.
        left.finish();                                                   // left before the client answers
        Thread.sleep(500);
        idle();
        Thread.sleep(500);
        assertNull(guardPwd(7002, 101));

        click(detail, R.id.tv_add_password);
        BigSmartGuardTempPasswordActivity tp = start(BigSmartGuardTempPasswordActivity.class, nextStarted(detail));
        type(tp, R.id.et_user_name, "快递");
        click(tp, R.id.tv_generate_guard_password);
        // A completed request stores the temporary password with lockMode 101, and the form shows
        // the same value.
        waitUntil(() -> guardPwd(7002, 101) != null);
        String pwd = guardPwd(7002, 101).get("pwd").getAsString();
        waitUntil(() -> pwd.equals(text(tp, R.id.tv_password)));

        SmartGuardDetailActivity again = start(SmartGuardDetailActivity.class, detail.getIntent());
        RecyclerView temps = again.findViewById(R.id.recyclerView);
        // The reloaded detail lists that one temporary password, and its row reopens it.
        waitUntil(() -> temps.getAdapter().getItemCount() == 1);
        clickItem(temps, 0);
        BigSmartGuardTempPasswordActivity tp2 = start(BigSmartGuardTempPasswordActivity.class, nextStarted(again));
        waitUntil(() -> pwd.equals(text(tp2, R.id.tv_password)));
    }

    @Test
    public void tempPasswordFormRules() {
        // SMART_GUARD_ID 7001 with IS_SET_SMART_GUARD_PWD true opens the small-guard form directly
        // in add mode.
        Intent intent = new Intent(app, SmallSmartGuardTempPasswordActivity.class)
                .putExtra("SMART_GUARD_ID", 7001).putExtra("IS_SET_SMART_GUARD_PWD", true);
        SmallSmartGuardTempPasswordActivity tp = start(SmallSmartGuardTempPasswordActivity.class, intent);
        click(tp, R.id.tv_generate_password);
        assertEquals(app.getString(R.string.user_did_not_fill_in), toast());
        type(tp, R.id.et_user_name, "一二三四五六七八九十一二三四五六");
        click(tp, R.id.tv_generate_password);
        assertEquals(app.getString(R.string.user_rules), toast());
        type(tp, R.id.et_user_name, "访客");
        ((TextView) tp.findViewById(R.id.tv_end_time)).setText(text(tp, R.id.tv_start_time).replaceFirst("^\\d{4}", "2099"));
        click(tp, R.id.tv_generate_password);
        assertEquals(app.getString(R.string.valid_time_must_small_rule_time2), toast());
        // The refused attempts add nothing; guardPwds keeps its two entries.
        assertEquals(2, server.db().getAsJsonArray("guardPwds").size());
    }

    // ---------------------------------------------------------------- helpers

    /** 登录到首页，等房间列表和待办回来 */
    private MainActivity readyMain() {
        MainActivity main = loginToMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Waits for both room pages and for the bill badge, the last of the post-login loads these
        // tests rely on.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        waitUntil(() -> main.findViewById(R.id.iv_my_bill_msg).getVisibility() == View.VISIBLE);
        return main;
    }

    /** 首页 我的 - 智能门禁，列表中第 index 台的详情 */
    private SmartGuardDetailActivity guardDetail(int index) {
        MainActivity main = loginToMain();
        click(main, R.id.rl_smart_guard);
        // started checks the guard list was opened from main and supplies its intent; the list
        // must show both guards before a row is clicked.
        SmartGuardActivity list = start(SmartGuardActivity.class, started(main, SmartGuardActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        clickItem(rv, index);
        return start(SmartGuardDetailActivity.class, nextStarted(list));
    }

    private static MainRoomFragment roomPage(MainActivity main, int position) {
        // Matches the room page by its ROOM_DATA_POSTION_KEY argument, and only once its view
        // exists; otherwise it fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainRoomFragment && f.getArguments().getInt("ROOM_DATA_POSTION_KEY") == position && f.getView() != null)
                return (MainRoomFragment) f;
        throw new AssertionError("no room page " + position);
    }

    private void setLockPassword() {
        // Seeds account 6003 with password 112233 on contract 2001 and auth 5001, the lock of room
        // 301.
        server.db().getAsJsonArray("accounts").add(JsonParser.parseString("{\"accountId\": 6003, \"authId\": 5001, \"contractId\": 2001,"
                + " \"kind\": \"pwd\", \"name\": \"张三\", \"pwd\": \"112233\", \"beginTime\": \"\", \"endTime\": \"\", \"lockStatus\": 1}"));
    }

    /** 绑定 BleService 时交出它的 LocalBinder（Robolectric 默认给 null） */
    private static void bleServiceBinds() {
        BleService ble = Robolectric.setupService(BleService.class);
        // The service's own binder from onBind(null) is registered for BleService's component, so
        // bindService calls receive it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), ble.onBind(null));
    }

    private JsonObject contract(int contractId) {
        // Looks up a contract by contractId and fails the test when none matches.
        for (JsonElement c : server.db().getAsJsonArray("contracts"))
            if (c.getAsJsonObject().get("contractId").getAsInt() == contractId) return c.getAsJsonObject();
        throw new AssertionError(contractId);
    }

    private JsonObject lock(String seriesNo) {
        // Contracts without a lock object are skipped; the first lock whose seriesNo matches is
        // returned, and the returned object is the live db entry, so edits reach the server.
        for (JsonElement c : server.db().getAsJsonArray("contracts")) {
            JsonElement l = c.getAsJsonObject().get("lock");
            if (l != null && l.isJsonObject() && seriesNo.equals(l.getAsJsonObject().get("seriesNo").getAsString())) return l.getAsJsonObject();
        }
        throw new AssertionError(seriesNo);
    }

    private JsonObject guardPwd(int rkeId, int lockMode) {
        // Scans under the server object's monitor and returns the first entry matching both rkeId
        // and lockMode, or null.
        synchronized (server) {
            for (JsonElement e : server.db().getAsJsonArray("guardPwds")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("rkeId").getAsInt() == rkeId && p.get("lockMode").getAsInt() == lockMode) return p;
            }
        }
        return null;
    }

    /** 把滑块从左端拖到右端松手 */
    private static void swipe(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // The slider is pressed at x equal to half its height, dragged to its full width at t+50
        // and released there at t+100, then the looper is run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth(), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth(), y, 0));
        idle();
    }

    /** 用户按下开关 */
    private static void press(View v) {
        // The switch is marked pressed around the click, as during a real touch, then the looper
        // runs so its handler completes.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        idle();
    }

    private static void clickItem(RecyclerView rv, int position) {
        // Clicks the row view itself, then runs the looper so the started intent can be read.
        row(rv, position).performClick();
        idle();
    }
}
