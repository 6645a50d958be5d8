/*
 * Robolectric tests that drive the app's screens against the test server from AppTestCase, whose
 * JSON db they seed, edit and inspect. Each test opens a screen, taps views by id and follows the
 * intents one screen starts into the next. It then checks toasts, view text and the server's
 * records. The private helpers at the end fake a camera capture by writing a real JPEG where the
 * screen reads it, and tap inside dialogs between idle loops. They also build activity controllers
 * for lifecycle steps and collect the text of a view tree.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.ui.activity.AccountManagerActivity;
import com.solrevik.citizens.ui.activity.AuthFailedActivity;
import com.solrevik.citizens.ui.activity.AuthSuccessActivity;
import com.solrevik.citizens.ui.activity.FaceAuthActivity;
import com.solrevik.citizens.ui.activity.LivePeopleDetailActivity;
import com.solrevik.citizens.ui.activity.LongAuthActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.OnAuthActivity;
import com.solrevik.citizens.ui.activity.OneLivePeopleActivity;
import com.solrevik.citizens.ui.activity.RealNameAuthActivity1;
import com.solrevik.citizens.ui.activity.RealNameAuthActivity2;
import com.solrevik.citizens.ui.activity.SmartLockAndLivePeopleActivity;
import com.solrevik.citizens.ui.activity.StayInInformationActivity;
import com.solrevik.citizens.ui.activity.UnAuthActivity;
import com.solrevik.citizens.ui.dialog.AuthInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Real-name verification, long-term authorisation, co-residents, stay-in information. */
public class AuthJobsTest extends AppTestCase {

    // ---- real-name verification: ID card photos and OCR, face photo, result screens

    @Test
    public void realNameVerificationByIdCardAndFacePhoto() throws Exception {
        // The first seeded user is reset to unverified with an empty name and ID number, so both
        // can only come from the OCR step.
        JsonObject user = server.db().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("authFlag", 0);
        user.addProperty("realName", "");
        user.addProperty("identityCard", "");
        // Each screen of the flow is started from the intent the previous screen started for it,
        // so the test follows the app's own navigation.
        RealNameAuthActivity1 first = fromMain(R.id.rl_real_name_auth, RealNameAuthActivity1.class);
        click(first, R.id.tv_start_auth);
        RealNameAuthActivity2 card = start(RealNameAuthActivity2.class, started(first, RealNameAuthActivity2.class));
        // Both sides of the card are photographed; the first call covers the photo side, the
        // second the emblem side.
        takePhoto(card, R.id.rl_take_photo_face, RealNameAuthActivity2.filePath, RealNameAuthActivity2.imageName_face);
        takePhoto(card, R.id.rl_take_photo_iv_id_emblem, RealNameAuthActivity2.filePath, RealNameAuthActivity2.imageName_emblem);
        // Submitting sends both photos for OCR; the dialog that follows shows what was read, in
        // editable fields.
        click(card, R.id.tv_submit);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthInfoDialog);
        Dialog info = ShadowDialog.getLatestDialog();                     // what the OCR read from the card
        assertEquals("张三", ((TextView) info.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("110101199003071234", ((TextView) info.findViewById(R.id.et_id_card_number)).getText().toString());
        click(info, R.id.btn_next_step);
        FaceAuthActivity face = start(FaceAuthActivity.class, started(card, FaceAuthActivity.class));
        // By the time the face screen is open, the server's user record already holds the ID
        // number confirmed in the dialog.
        assertEquals("110101199003071234", user.get("identityCard").getAsString());
        takePhoto(face, R.id.ll_take_photo, FaceAuthActivity.filePath, FaceAuthActivity.imageName_face);
        click(face, R.id.tv_submit);
        OnAuthActivity sending = start(OnAuthActivity.class, started(face, OnAuthActivity.class));
        // Either result screen is accepted here so that a failure shows up in the assertion below
        // rather than as a missing intent.
        Intent result = started(sending, AuthSuccessActivity.class, AuthFailedActivity.class);
        assertEquals(AuthSuccessActivity.class.getName(), result.getComponent().getClassName());
        // The server marks the user verified once the face photo has been accepted.
        assertEquals(1, user.get("authFlag").getAsInt());
        AuthSuccessActivity success = start(AuthSuccessActivity.class, result);
        assertNotNull(started(success, MainActivity.class));                 // after its 2 s
        assertTrue(success.isFinishing());
    }

    @Test
    public void realNameRulesMissingPhotosAndUnreadableFacePhoto() throws Exception {
        // Each rule is checked on its own screen, started directly after login.
        loginToMain();
        RealNameAuthActivity2 card = start(RealNameAuthActivity2.class);
        click(card, R.id.tv_submit);
        // With no photos at all, the emblem side is asked for first.
        assertEquals(card.getString(R.string.upload_photo_id_card_national_emblem), toast());
        takePhoto(card, R.id.rl_take_photo_iv_id_emblem, RealNameAuthActivity2.filePath, RealNameAuthActivity2.imageName_emblem);
        click(card, R.id.tv_submit);
        // With only the emblem side present, the front side is asked for next.
        assertEquals(card.getString(R.string.please_upload_the_front_photo_of_your_id_card), toast());
        FaceAuthActivity face = start(FaceAuthActivity.class);
        click(face, R.id.tv_submit);
        assertEquals(face.getString(R.string.please_upload_face_photo), toast());

        // the face photo is gone when it is sent: the server gets no image, fails it, and the failed screen starts over
        new File(FaceAuthActivity.filePath, FaceAuthActivity.imageName_face).delete();
        // OnAuthActivity is started directly, with the folder and name extras pointing at the file
        // just deleted.
        Intent intent = new Intent(app, OnAuthActivity.class);
        intent.putExtra("FACE_IMAGE_PATH", FaceAuthActivity.filePath);
        intent.putExtra("FACE_IMAGE_NAME", FaceAuthActivity.imageName_face);
        OnAuthActivity sending = start(OnAuthActivity.class, intent);
        Intent failed = nextStarted(sending);
        assertEquals(AuthFailedActivity.class.getName(), failed.getComponent().getClassName());
        // Tapping the failed screen's retry starts over at the card photo screen, not at the face
        // screen.
        AuthFailedActivity again = start(AuthFailedActivity.class, failed);
        click(again, R.id.tv_auth);
        assertEquals(RealNameAuthActivity2.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void unAuthScreenRunsTheRealPersonCheckAndClosesOnPass() {
        // Only authFlag is reset here; the user keeps its name and ID number.
        server.db().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("authFlag", 0);
        // no real-person service here: the backend holds no pass, the screen shows its conclusion and stays
        UnAuthActivity refused = fromMain(R.id.rl_un_auth, UnAuthActivity.class);
        // The server has no pass recorded for this phone, so the screen shows its failure toast
        // and stays open.
        waitUntil(() -> "未完成实人认证".equals(toast()));
        assertFalse(refused.isFinishing());
        // once the service has reported a pass to the backend
        server.realPersonPassed(PHONE);
        // A fresh screen repeats the check. This time it sees the pass, shows the success toast
        // and closes itself.
        UnAuthActivity check = start(UnAuthActivity.class);
        waitUntil(check::isFinishing);
        assertEquals(check.getString(R.string.auth_face_success), toast());
        // The pass also sets the user's authFlag to 1 in the db.
        assertEquals(1, server.db().getAsJsonArray("users").get(0).getAsJsonObject().get("authFlag").getAsInt());
    }

    // ---- long-term authorisation, chosen in the accounts screen's popup

    @Test
    public void longTermAuthorisationFromThePopupWithItsRules() {
        AccountManagerActivity accounts = fromMain(R.id.rl_account_manager, AccountManagerActivity.class);
        click(accounts, R.id.tv_add);
        // Tapping add shows a popup rather than starting a screen; its first child is the
        // long-term option.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();   // 长期授权
        LongAuthActivity auth = start(LongAuthActivity.class, nextStarted(accounts));
        // The rules are checked in a fixed order: an empty phone first, then an empty note, then
        // the phone's format. So the 7-digit "1380000" is only rejected once a note is typed.
        click(auth, R.id.btn_authorization);
        assertEquals(auth.getString(R.string.please_input_user_phone), toast());
        type(auth, R.id.et_user_phone, "1380000");
        click(auth, R.id.btn_authorization);
        assertEquals(auth.getString(R.string.please_note_user_nickname), toast());
        type(auth, R.id.et_note, "小李");
        click(auth, R.id.btn_authorization);
        assertEquals(auth.getString(R.string.please_input_correct_phone_number), toast());
        type(auth, R.id.et_user_phone, "13800000002");                       // already on this room
        click(auth, R.id.btn_authorization);
        // This refusal comes from the server, so the test waits for the toast, and the screen
        // stays open.
        waitUntil(() -> "该手机号已授权".equals(toast()));
        assertFalse(auth.isFinishing());
        type(auth, R.id.et_user_phone, "13800000005");
        click(auth, R.id.btn_authorization);
        waitUntil(auth::isFinishing);
        assertEquals(auth.getString(R.string.auth_success), toast());
        // The new record holds the phone and the note as nickName.
        assertTrue(server.db().get("auths").toString().contains("\"phone\":\"13800000005\",\"nickName\":\"小李\""));
    }

    // ---- co-residents, from the main screen's "同住人" entry

    @Test
    public void coResidentsListAddDetailAndDelete() {
        MainActivity main = loginToMain();
        click(main, R.id.rl_live_people);
        Intent list = started(main, SmartLockAndLivePeopleActivity.class);
        // The room list loads asynchronously; its first row is the room of contract 2001.
        SmartLockAndLivePeopleActivity rooms = start(SmartLockAndLivePeopleActivity.class, list);
        RecyclerView roomRows = rooms.findViewById(R.id.recyclerView);
        waitUntil(() -> roomRows.getChildCount() > 0);
        roomRows.getChildAt(0).performClick();                           // room 301 of contract 2001
        // A controller is kept so the screen can be paused, stopped and brought back as if the
        // user had left it and returned.
        ActivityController<OneLivePeopleActivity> peopleScreen = controller(OneLivePeopleActivity.class, nextStarted(rooms));
        OneLivePeopleActivity people = peopleScreen.get();
        RecyclerView rows = people.findViewById(R.id.recyclerView);
        // One co-resident is seeded for this room.
        waitUntil(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("王五(13800000002)"));

        // add a co-resident; back on the list it reloads
        click(people, R.id.tv_add_live_people);
        // Takes the list through pause and stop while the add screen is in front, so restart and
        // resume below reload it.
        peopleScreen.pause().stop();
        LivePeopleDetailActivity add = start(LivePeopleDetailActivity.class, nextStarted(people));
        type(add, R.id.et_phone_number, "13800000009");
        click(add, R.id.tv_save);
        waitUntil(add::isFinishing);
        assertEquals(add.getString(R.string.add_success), toast());
        // Coming back reloads the list from the server, which now holds the added phone, so the
        // count goes from 1 to 2.
        peopleScreen.restart().resume();
        waitUntil(() -> rows.getChildCount() == 2);

        // the detail of the first one
        rows.getChildAt(0).performClick();
        LivePeopleDetailActivity detail = start(LivePeopleDetailActivity.class, nextStarted(people));
        waitUntil(() -> "13800000002".equals(text(detail, R.id.et_phone_number)));
        assertEquals("王五", text(detail, R.id.tv_account));
        // A co-resident that already exists shows its phone read-only.
        assertFalse(detail.findViewById(R.id.et_phone_number).isEnabled());

        // one the server refuses to delete (301): its message shows and the deleting dialog closes
        JsonObject auth = server.db().getAsJsonArray("auths").get(1).getAsJsonObject();
        // auths index 1 is the record behind the first row; status 0 makes the server refuse to
        // delete it.
        assertEquals("13800000002", auth.get("phone").getAsString());
        auth.addProperty("status", 0);
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // The delete confirmation dialog's confirm button has the id btn_authorization.
        click(ShadowDialog.getLatestDialog(), R.id.btn_authorization);
        waitUntil(() -> "该授权不能删除".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restoring status 1 lets the next delete go through.
        auth.addProperty("status", 1);

        // delete its authorisation
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_authorization);
        // The delete is done once the phone is gone from the whole db and the list has shrunk back
        // to one row.
        waitUntil(() -> server.db().toString().indexOf("13800000002") < 0 && rows.getChildCount() == 1);
    }

    @Test
    public void coResidentLimitAndPhoneRules() {
        // Adds three authorisations on contract 2002 with authIds 5101 to 5103 and phones
        // 13800000021 to 13800000023, which brings room 302 to its limit of 3.
        for (int i = 1; i <= 3; i++) server.db().getAsJsonArray("auths").add(JsonParser.parseString("{authId:" + (5100 + i)
                + ",contractId:2002,accountId:0,phone:'1380000002" + i + "',nickName:'住客',grade:2,status:1}"));
        MainActivity main = loginToMain();
        click(main, R.id.rl_live_people);
        SmartLockAndLivePeopleActivity rooms = start(SmartLockAndLivePeopleActivity.class, started(main, SmartLockAndLivePeopleActivity.class));
        RecyclerView roomRows = rooms.findViewById(R.id.recyclerView);
        // Waits for at least two rooms so the second row, room 302, can be tapped.
        waitUntil(() -> roomRows.getChildCount() > 1);
        roomRows.getChildAt(1).performClick();                           // room 302 of contract 2002: limit 3
        ActivityController<OneLivePeopleActivity> peopleScreen = controller(OneLivePeopleActivity.class, nextStarted(rooms));
        OneLivePeopleActivity people = peopleScreen.get();
        RecyclerView rows = people.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        click(people, R.id.tv_add_live_people);                          // 3 listed: the screen still lets one more try
        LivePeopleDetailActivity add = start(LivePeopleDetailActivity.class, nextStarted(people));
        // The add screen checks an empty phone first, then the format, before asking the server.
        click(add, R.id.tv_save);
        assertEquals(add.getString(R.string.please_input_user_phone), toast());
        type(add, R.id.et_phone_number, "1380000");
        click(add, R.id.tv_save);
        assertEquals(add.getString(R.string.phone_number_is_error), toast());
        type(add, R.id.et_phone_number, "13800000024");
        click(add, R.id.tv_save);
        // The phone is well formed, so the request reaches the server, which refuses it over the
        // limit; the add screen stays open.
        waitUntil(() -> "同住人已达上限".equals(toast()));                  // the server's limit
        assertFalse(add.isFinishing());

        // A fourth record is written straight into the db, past the limit, to put the list over
        // it.
        server.db().getAsJsonArray("auths").add(JsonParser.parseString("{authId:5104,contractId:2002,accountId:0,phone:'13800000024',grade:2,status:1}"));
        // A full pause, stop, restart and resume makes the list reload and show all four.
        peopleScreen.pause().stop().restart().resume();
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        while (shadowOf(people).getNextStartedActivity() != null) ;
        // The loop above drains the intents left from earlier taps, so the null check below sees
        // only what this tap starts. With 4 listed, more than 3, the screen refuses at once and
        // opens nothing.
        click(people, R.id.tv_add_live_people);
        assertEquals(people.getString(R.string.too_much_live_people), toast());
        assertNull(shadowOf(people).getNextStartedActivity());
    }

    // ---- stay-in information of the room the main screen holds

    @Test
    public void stayInInformationShowsTenantAndLandlordRows() {
        StayInInformationActivity stay = fromMain(R.id.rl_stay_in_information, StayInInformationActivity.class);
        // The rent-day text appears only after the server's data is bound, so it marks the end of
        // loading.
        waitUntil(() -> texts(stay.getWindow().getDecorView()).contains("每月5号"));
        String all = texts(stay.getWindow().getDecorView());
        // The tenant's ID number is shown masked, keeping only its first six and last four digits.
        assertTrue(all, all.contains("张三") && all.contains("110101********1234") && all.contains("王经理") && all.contains("5.0元/吨"));
        android.support.v4.view.ViewPager pager = stay.findViewById(R.id.viewpager);
        // Tapping a tab radio button moves the pager: landlord is page 1, my information page 0.
        click(stay, R.id.landlord_information);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) stay.findViewById(R.id.landlord_information)).isChecked());
        click(stay, R.id.my_information);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) stay.findViewById(R.id.my_information)).isChecked());
        pager.setCurrentItem(1);                                         // a swipe
        // The pager was moved directly, so the loop runs before the radio group is checked to
        // follow it.
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) stay.findViewById(R.id.landlord_information)).isChecked());
    }

    @Test
    public void stayInInformationOfAnotherRoomShowsTheServerError() {
        loginToMain();
        // The server has no contract 9999.
        RoomListBean other = new RoomListBean();
        other.setContractId(9999);
        Intent intent = new Intent(app, StayInInformationActivity.class);
        // The room to show comes from the OPEN_ROOM_INFO extra, not from the main screen.
        intent.putExtra("OPEN_ROOM_INFO", other);
        StayInInformationActivity stay = start(StayInInformationActivity.class, intent);
        waitUntil(() -> "合同不存在".equals(toast()));
        View empty = stay.findViewById(R.id.empty_view);
        // On the error the screen shows its empty view and hides the scroll view.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stay.findViewById(R.id.scrollView).getVisibility());
    }

    // ---- helpers

    /** Taps the photo button, puts a real JPEG where the camera was told to write, and returns to the screen. */
    private static void takePhoto(Activity activity, int button, String dir, String name) throws Exception {
        // With the camera permission already granted, the tap goes straight to the capture intent
        // without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, button);
        // The screen launches the capture for a result; the test answers it below instead of
        // running a camera.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(activity).getNextStartedActivity();                      // the camera: no other screen opens
        // A 640×400 RGB image with a filled rectangle, so the file decodes as a real photo.
        BufferedImage photo = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().fillRect(40, 40, 200, 120);
        // Written to the folder and name the screen expects, since the result below carries no
        // data and the screen reads the photo from this file.
        ImageIO.write(photo, "jpg", new File(dir, name));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** A tap in a dialog once it is drawn (a ButterKnife click on a never-attached view would block later clicks). */
    private static void click(Dialog dialog, int id) {
        idle();
        dialog.findViewById(id).performClick();
        idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so it is showing when
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /** All texts shown under a view, one per line. */
    private static String texts(View view) {
        // Walks the tree depth first, so texts come out in view order. Buttons and edit fields
        // count too, as subclasses of TextView.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
