/*
 * Drives the app's screens under Robolectric against the test server held in server, and checks
 * what each user action sends or stores there and which screen or service it starts next. A screen
 * is reached either by clicking from the logged-in main screen and starting the intent that click
 * recorded (open, started), or by starting the activity directly. started pops the application's
 * queue of started activities until its predicate matches, so it discards every start it passes
 * over. Photos come from the Gallery provider, registered under the media authority, which answers
 * its query with one JPEG file the test has just written.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlanor.mclient.client.MQTTService;
import com.google.gson.JsonObject;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.ui.activity.AboutActivity;
import com.solrevik.citizens.ui.activity.ContractManagementActivity;
import com.solrevik.citizens.ui.activity.DeleteAccountActivity;
import com.solrevik.citizens.ui.activity.LoginActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.MyBillActivity;
import com.solrevik.citizens.ui.activity.OpinionFeedbackActivity;
import com.solrevik.citizens.ui.activity.RepairActivity;
import com.solrevik.citizens.ui.activity.SettingActivity;
import com.solrevik.citizens.ui.activity.UpdatePhoneActivity;
import com.solrevik.citizens.ui.activity.UserInfoActivity;
import com.solrevik.citizens.ui.activity.UserPhoneActivity;
import com.solrevik.citizens.ui.activity.WebViewActivity;
import com.solrevik.citizens.ui.fragment.MineFragment;
import com.solrevik.citizens.ui.service.DownloadAppService;
import com.solrevik.citizens.utils.JSInterFace;
import com.solrevik.citizens.utils.SPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Repair, feedback, profile, settings, web pages with the JS bridge, push and network. */
public class MoreJobsTest extends AppTestCase {

    // ------------------------------------------------------------------ helpers

    /** The gallery's media store: answers the picked image's file path (the photos the test provides). */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates can read it. pickFromGallery
         * sets it before registering the provider, and a query made while it is null throws a
         * NullPointerException.
         */
        static File picked;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order, and returns one row with the single
         * DATA column holding picked's absolute path. Any image uri therefore resolves to the same
         * file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picked.getAbsolutePath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns the popup window shown most recently anywhere in the application. The caller must
     * have just opened the popup it means, or it gets an older one.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Searches depth-first and returns the first view that is an instance of cls and, when text is
     * not null, is also a TextView whose text matches text character for character. For example,
     * find(root, NumberPicker.class, null) returns the first NumberPicker under root. If nothing
     * matches it returns null, and callers that chain performClick then fail with a
     * NullPointerException.
     */
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        // contentEquals compares against any CharSequence, so styled or spanned text still matches
        // on its characters alone.
        if (cls.isInstance(root) && (text == null || (root instanceof TextView && text.contentEquals(((TextView) root).getText()))))
            return cls.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (t != null) return t;
            }
        return null;
    }

    /** Picks a photo the way a user does: "从相册选择" in SelectPhotoPopupWindow, then the gallery answers. */
    private void pickFromGallery(Activity activity, String name) throws Exception {
        // Writes the JPEG into the app's cache directory, so the path the provider reports is a
        // real file the screen can read and upload.
        File jpeg = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Gallery.picked = jpeg;
        // MediaStore content uris use the authority "media", so registering Gallery there makes
        // the screen's query of the returned uri reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The gallery entry only exists while SelectPhotoPopupWindow is open, so each caller first
        // clicks the photo slot or the head picture.
        find(popup().getContentView(), TextView.class, "从相册选择").performClick();
        // Waits for an ACTION_PICK intent and drops any other starts queued before it.
        Intent pick = started(i -> Intent.ACTION_PICK.equals(i.getAction()));
        // Delivers RESULT_OK with an image uri whose id is "1". The id plays no part, because
        // Gallery ignores the uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
    }

    /** The next started screen of this class (starts are recorded app-wide: the main screen starts others too). */
    private static Intent started(Class<?> cls) {
        // Compares component class names, so implicit intents, which have no component, are
        // skipped instead of causing a NullPointerException.
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
    }

    private static Intent started(Predicate<Intent> wanted) {
        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each check of waitUntil pops the queue until it is empty or a match turns up. A
            // start that does not match is lost, and a later started call cannot see it.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (wanted.test(i)) return (found[0] = i) != null;
            return false;
        });
        return found[0];
    }

    /** Clicks a view and opens the screen of this class that the click starts, with the extras it was given. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        // The click has to come first, because started waits for the intent the click records.
        click(from, id);
        return start(cls, started(cls));
    }

    private JsonObject user() {
        // Takes the first row of the server's users table, which these tests treat as the
        // logged-in user.
        return server.db().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JSInterFace bridge(WebViewActivity page) {
        // Fetches the object registered on the page's WebView under the name "DataAnalysis" and
        // casts it to JSInterFace, so the tests can call the bridge the way page script would.
        return (JSInterFace) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("DataAnalysis");
    }

    private SettingActivity settings(MainActivity main) {
        return open(main, R.id.rl_settting, SettingActivity.class);
    }

    // ------------------------------------------------------------------ repair

    @Test
    public void repairFromContactPageWithRoomTypeAndGalleryPhoto() throws Exception {
        MainActivity main = loginToMain();
        click(main, R.id.rl_contact_customer_service);
        Intent web = started(WebViewActivity.class);
        assertEquals(ApiConfig.CONTACT_CUSTOMER, web.getStringExtra("WEB_URL"));
        WebViewActivity page = start(WebViewActivity.class, web);
        // Bridge code 1 with an empty argument is expected to start the repair screen, which the
        // next line waits for.
        bridge(page).toStartActivity(1, "");
        RepairActivity repair = start(RepairActivity.class, started(RepairActivity.class));
        TextView house = repair.findViewById(R.id.tv_repair_house);
        // The house label is filled only once the room list has arrived, so the wheel must not be
        // opened before then.
        waitUntil(() -> house.getText().length() > 0);

        // the second room from the wheel
        click(repair, R.id.tv_repair_house);
        // The wheel is the first NumberPicker in the room popup.
        NumberPicker wheel = find(popup().getContentView(), NumberPicker.class, null);
        // setValue alone does not notify the listener, so the next line calls the change listener
        // by hand, moving from 0 to 1.
        wheel.setValue(1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 1);
        // Confirms through the popup's button that carries the platform's OK text.
        find(popup().getContentView(), TextView.class, app.getString(android.R.string.ok)).performClick();
        idle();
        assertEquals("2号楼-302室", house.getText().toString());
        // its second fault type
        ((ViewGroup) repair.findViewById(R.id.flowlayout)).getChildAt(1).performClick();

        // a photo from the gallery
        RecyclerView photos = repair.findViewById(R.id.recyclerView);
        // A RecyclerView creates no child views until it is measured and laid out. The 0 specs are
        // unspecified, and the 1080x1920 layout produces the first photo slot as child 0.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        // Clicking the slot's image opens the photo popup that pickFromGallery then uses.
        photos.getChildAt(0).findViewById(R.id.iv_item).performClick();
        idle();
        pickFromGallery(repair, "leak.jpg");
        // Waits for the upload to finish, so the photo address is included in the submission.
        waitUntil(() -> app.getString(R.string.upload_success).equals(toast()));

        type(repair, R.id.et_repair_detail, "卫生间水龙头漏水");
        click(repair, R.id.tv_commit);
        // Waits until the submission appears in the server's repair log before reading its fields.
        waitUntil(() -> !server.log("repair").isEmpty());
        JsonObject sent = server.log("repair").get(0);
        // roomId "302" follows from choosing the second room on the wheel, which is labelled 302.
        assertEquals("302", sent.get("roomId").getAsString());
        assertEquals("2", sent.get("repairType").getAsString());
        // The photos field holds the address the upload returned, which lies under /files/repair-.
        assertTrue(sent.get("photos").getAsString().contains("/files/repair-"));
        waitUntil(repair::isFinishing);
        // Once the repair screen finishes, the contact page is expected to open again with the
        // same address.
        assertEquals(ApiConfig.CONTACT_CUSTOMER, started(WebViewActivity.class).getStringExtra("WEB_URL"));
    }

    @Test
    public void repairNeedsFiveCharactersOfDescription() {
        loginToMain();
        RepairActivity repair = start(RepairActivity.class);
        View commit = repair.findViewById(R.id.tv_commit);
        // Four characters leave the submit button disabled; the fifth character in the next step
        // enables it.
        type(repair, R.id.et_repair_detail, "门锁坏了");
        assertFalse(commit.isEnabled());
        type(repair, R.id.et_repair_detail, "门锁坏了呀");
        assertTrue(commit.isEnabled());
    }

    // ------------------------------------------------------------------ feedback

    @Test
    public void feedbackFromSettingsWithCategory() {
        OpinionFeedbackActivity opinion = open(settings(loginToMain()), R.id.rl_opinion_feedback, OpinionFeedbackActivity.class);
        // The abnormal-situation category is expected to be sent as type "2".
        click(opinion, R.id.tv_abnormal_situation);
        type(opinion, R.id.et_feedback_content, "开门有时要等十几秒");
        click(opinion, R.id.tv_submit);
        waitUntil(() -> !server.log("opinion").isEmpty());
        assertEquals("2", server.log("opinion").get(0).get("type").getAsString());
        waitUntil(opinion::isFinishing);
    }

    @Test
    public void feedbackNeedsTenCharactersAndShowsServerRefusal() {
        loginToMain();
        OpinionFeedbackActivity opinion = start(OpinionFeedbackActivity.class);
        View submit = opinion.findViewById(R.id.tv_submit);
        // Nine characters keep submit disabled. Ten spaces enable it, so the client only counts
        // characters.
        type(opinion, R.id.et_feedback_content, "123456789");
        assertFalse(submit.isEnabled());
        type(opinion, R.id.et_feedback_content, "          ");
        assertTrue(submit.isEnabled());
        // A blank text passes the client check but is refused by the server, whose message appears
        // as a toast while the screen stays open.
        click(opinion, R.id.tv_submit);
        waitUntil(() -> "请填写反馈内容".equals(toast()));
        assertFalse(opinion.isFinishing());
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void profileHeadPhotoAndPhoneChangeBySmsCode() throws Exception {
        MainActivity main = loginToMain();
        UserInfoActivity info = open(main, R.id.ll_user_info, UserInfoActivity.class);
        click(info, R.id.iv_user_header);
        pickFromGallery(info, "me.jpg");
        // The head picture's address carries the user's id, 10001, in its file name.
        waitUntil(() -> user().get("headUrl").getAsString().contains("/files/head-10001"));
        waitUntil(() -> app.getString(R.string.upload_success).equals(toast()));

        UserPhoneActivity phone = open(info, R.id.rl_phone_number, UserPhoneActivity.class);
        // The phone screen masks the middle four digits of the stored number.
        assertEquals("138****0000", ((TextView) phone.findViewById(R.id.tv_user_phone)).getText().toString());
        UpdatePhoneActivity update = open(phone, R.id.btn_update_phone_number, UpdatePhoneActivity.class);
        type(update, R.id.et_phone_number, "13700000001");
        click(update, R.id.tv_get_phone_code);
        // The code exists only after the request for it reached the server, so the next step must
        // wait for it.
        waitUntil(() -> server.smsCode("13700000001") != null);
        type(update, R.id.et_phone_code, server.smsCode("13700000001"));
        click(update, R.id.btn_commit_update);
        // Waiting for the user info screen to start marks the change as complete before the
        // asserts run.
        started(UserInfoActivity.class);
        assertEquals("13700000001", user().get("phone").getAsString());
        assertEquals("13700000001", SPreferenceUtil.getValue("PHONE_NUMBER", ""));
    }

    @Test
    public void phoneChangeRefusesBadNumberAndWrongCode() {
        loginToMain();
        UpdatePhoneActivity update = start(UpdatePhoneActivity.class);
        // Seven digits is too short a number, so the code button stays disabled.
        type(update, R.id.et_phone_number, "1370000");
        assertFalse(update.findViewById(R.id.tv_get_phone_code).isEnabled());
        // PHONE is the logged-in user's own number, so the server reports it as already in use.
        type(update, R.id.et_phone_number, PHONE);
        click(update, R.id.tv_get_phone_code);
        waitUntil(() -> "该手机号已被使用".equals(toast()));
        type(update, R.id.et_phone_number, "13700000001");
        click(update, R.id.tv_get_phone_code);
        waitUntil(() -> server.smsCode("13700000001") != null);
        // Chooses whichever of "111111" and "000000" differs from the real code, so the code sent
        // is always wrong.
        type(update, R.id.et_phone_code, "000000".equals(server.smsCode("13700000001")) ? "111111" : "000000");
        click(update, R.id.btn_commit_update);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused code leaves the stored phone number unchanged.
        assertEquals(PHONE, user().get("phone").getAsString());
        assertFalse(update.isFinishing());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void aboutShowsVersionAndStartsTheUpdate() {
        SettingActivity setting = settings(loginToMain());
        AboutActivity about = open(setting, R.id.rl_aap_version_info, AboutActivity.class);
        // The version label is expected to end with " V1.0.0".
        assertTrue(text(about, R.id.tv_version_name).endsWith(" V1.0.0"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_update).getVisibility());
        // Drains services that were started earlier, so the next one read comes from the update
        // click.
        while (shadowOf(app).getNextStartedService() != null) { }
        click(about, R.id.ll_update);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadAppService.class.getName(), download.getComponent().getClassName());
        assertNotNull(download.getSerializableExtra("DOWNLOAD_APP_KEY"));
    }

    @Test
    public void logOutBackToLogin() {
        SettingActivity setting = settings(loginToMain());
        click(setting, R.id.rl_login_out);
        started(LoginActivity.class);
        // Logging out clears the login flag in preferences and removes the user's access token on
        // the server.
        assertFalse(SPreferenceUtil.getValue("IS_LOGIN", false));
        assertFalse(user().has("accessToken"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void deleteAccountCancelsTheChosenAccount() {
        loginToMain();
        // The room passed in names contract 2001 and lock LK0001; the screen lists that contract's
        // accounts.
        RoomListBean room = new RoomListBean();
        room.setContractId(2001);
        room.setSeriesNo("LK0001");
        Intent intent = new Intent(app, DeleteAccountActivity.class).putExtra("CAN_OPEN_LOCK_ROOM", room);
        DeleteAccountActivity delete = start(DeleteAccountActivity.class, intent);
        RecyclerView list = delete.findViewById(R.id.recyclerView);
        // The list needs at least two rows, because the second one is clicked.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        click(delete, R.id.tv_delete);
        // Deletion happens only after the confirmation dialog's authorization button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_authorization).performClick();
        waitUntil(delete::isFinishing);
        // The second row is expected to be authorization 5002, so no auth with that id may remain.
        for (com.google.gson.JsonElement a : server.db().getAsJsonArray("auths"))
            assertFalse(a.getAsJsonObject().get("authId").getAsInt() == 5002);
    }

    @Test
    public void mineOpensUserInfoWithTheStoredUser() {
        loginToMain();
        MineFragment mine = start(MineFragment.class);
        click(mine, R.id.ll_user_info);
        Intent info = started(UserInfoActivity.class);
        // The user info intent carries a UserBean under AUTH_STATUS_KEY, and its phone must be the
        // logged-in PHONE.
        assertEquals(PHONE, ((com.solrevik.citizens.model.main.UserBean) info.getSerializableExtra("AUTH_STATUS_KEY")).getPhone());
    }

    // ------------------------------------------------------------------ web pages

    @Test
    public void agreementFromLoginAndBridgeCalls() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_user_agreement);
        Intent web = started(WebViewActivity.class);
        assertEquals(ApiConfig.USER_AGREEMENT, web.getStringExtra("WEB_URL"));
        WebViewActivity page = start(WebViewActivity.class, web);
        // Before login the page just loads the agreement address given in WEB_URL.
        assertEquals(ApiConfig.USER_AGREEMENT, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        loginToMain();
        // After login the same intent opens the page again, so the page can now hand over the
        // user's token.
        page = start(WebViewActivity.class, web);
        // the page gets the user's token and id when it has loaded, and asks for them through the bridge
        WebView webView = page.findViewById(R.id.webview);
        // The Robolectric WebView does not load pages, so the test calls onPageFinished itself.
        // The page then evaluates getApp with the token and user id 10001.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, web.getStringExtra("WEB_URL"));
        assertEquals("javascript:getApp('token-10001','10001')", shadowOf(webView).getLastEvaluatedJavascript());
        JSInterFace js = bridge(page);
        assertTrue(js.getAppInfo().contains("token-10001"));
        // Drains earlier starts, so the MainActivity starts awaited below come from the bridge
        // calls.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // Bridge code 2 is expected to start the main screen.
        js.toStartActivity(2, "");
        started(MainActivity.class);
        // startMainActivity starts the main screen and also finishes the page, which the last
        // assert checks.
        js.startMainActivity();
        started(MainActivity.class);
        assertTrue(page.isFinishing());
    }

    // ------------------------------------------------------------------ push and network

    @Test
    public void openedPushOpensTheScreenItsTypeNames() {
        // Pairs each push type with its expected screen: 100 and 103 open the main screen, 101 and
        // 102 contract management, and 104 to 106 the bills.
        Object[][] types = {{100, MainActivity.class}, {101, ContractManagementActivity.class}, {102, ContractManagementActivity.class},
                {103, MainActivity.class}, {104, MyBillActivity.class}, {105, MyBillActivity.class}, {106, MyBillActivity.class}};
        for (Object[] t : types) {
            // The category and package limit the broadcast to the app's own receiver. The extra is
            // a JSON object carrying only the type.
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                    .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"type\":" + t[0] + "}"));
            idle();
            // Reads only the next start, so each iteration relies on the previous one having
            // consumed its own start.
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The message names the type, so a failure shows which row went wrong.
            assertEquals("type " + t[0], ((Class<?>) t[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void customPushMessageShowsNotificationToItsScreen() {
        // A custom message of type 104 with a title and content is expected to post a notification
        // rather than start a screen.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"type\":104,\"alert\":{\"title\":\"账单\",\"content\":\"本月账单已出\"}}"));
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is expected to equal the message type, 104.
        android.app.Notification n = shadowOf(nm).getNotification(104);
        assertNotNull(n);
        // Tapping the notification is expected to open the bill screen.
        assertEquals(MyBillActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void networkChangeRestartsDoorClientOnlyWhenOnline() {
        MainActivity main = loginToMain();
        // Drains the services started during login, so only services started by the network change
        // are counted.
        while (shadowOf(app).getNextStartedService() != null) { }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the original network info so it can be restored to bring the app back online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // While disconnected, the connectivity broadcast must start no service.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Back online, the same broadcast restarts MQTTService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
        // Finishes the main screen.
        main.finish();
    }
}
