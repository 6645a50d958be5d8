/*
 * Robolectric tests that walk the lock screens: lock list, lock passwords, visitors' passwords,
 * the password manager tabs, lock accounts and ID cards. Each test logs in through loginToMain, or
 * reaches a screen through fromMain, then clicks its way forward. Robolectric does not launch
 * activities on its own, so next() takes the intent the current screen started, checks its target
 * class and starts that class with it. Results of the actions are checked on screen and in the
 * fake server's JSON store, which find() scans by table, key and value. Lists are reloaded by
 * calling onResume by hand after returning from a child screen.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrevik.citizens.ui.activity.AccountManagerActivity;
import com.solrevik.citizens.ui.activity.AddTempPasswordActivity;
import com.solrevik.citizens.ui.activity.ChangePasswordActivity;
import com.solrevik.citizens.ui.activity.ChildAccountActivity;
import com.solrevik.citizens.ui.activity.DeleteAccountActivity;
import com.solrevik.citizens.ui.activity.DeleteIdCardActivity;
import com.solrevik.citizens.ui.activity.EditAccountActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.ManagerPasswordActivity;
import com.solrevik.citizens.ui.activity.OneSmartLockActivity;
import com.solrevik.citizens.ui.activity.SetIdCardPasswordActivity;
import com.solrevik.citizens.ui.activity.SettingPasswordActivity;
import com.solrevik.citizens.ui.activity.SmartLockAndLivePeopleActivity;
import com.solrevik.citizens.ui.activity.SmartLockPasswordDetailActivity;
import com.solrevik.citizens.ui.activity.UpdatePasswordActivity;
import com.solrevik.citizens.ui.activity.VisitorsPasswordActivity;
import com.solrevik.citizens.ui.activity.VisitorsPasswordDetailActivity;
import com.solrevik.citizens.ui.dialog.FormatCardDialog;
import com.solrevik.citizens.ui.dialog.OpenLockDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Smart locks and residents, lock passwords, visitors' passwords, password manager, lock accounts, ID cards. */
public class LocksJobsTest extends AppTestCase {

    /**
     * Set by openLock301 and by the tests that log in themselves; tests that use fromMain never
     * set it.
     */
    private MainActivity main;

    // ------------------------------------------------------------------ helpers

    private static RecyclerView list(View root) {
        // Every list screen here keeps its list under the recyclerView id, so one lookup serves
        // all of them.
        return root.findViewById(R.id.recyclerView);
    }

    private static View row(View root, int position) {
        // Delegates to the inherited row(RecyclerView, int) on that screen's list.
        return row(list(root), position);
    }

    /** Clicks a view of a dialog or a row; ButterKnife takes the next click only after the looper ran. */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Clicks the view showing this text (popup items). */
    private static void clickText(View root, String text) {
        // findViewsWithText matches on case-insensitive containment, so a partial label matches
        // too. The assertion fails with the text as its message when nothing matches; otherwise
        // the first match is clicked.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        found.get(0).performClick();
        idle();
    }

    private static Dialog dialog() {
        // Returns the most recently shown dialog, which can still be an earlier one if the step
        // under test opened none.
        return ShadowDialog.getLatestDialog();
    }

    /** The started activity, from the intent its caller put. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        while (intent.getComponent() == null) intent = nextStarted(from); // skips permission requests
        // The class must match, and the same intent starts the new activity, so the extras the
        // caller put reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static JsonObject find(String table, String key, String value) {
        // Linear scan of server.db()'s array; rows without the key are skipped. Comparison is on
        // getAsString, so a numeric field matches its decimal text, e.g. authId 5002 matches
        // "5002". Returns the first match, or null when none matches.
        for (JsonElement e : server.db().getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Logs in and opens the lock of room 301 from the main screen's lock list. */
    private OneSmartLockActivity openLock301() {
        main = loginToMain();
        click(main, R.id.rl_smart_door_lock);
        SmartLockAndLivePeopleActivity locks = next(main, SmartLockAndLivePeopleActivity.class);
        // The seeded lock list has two rooms; row 0 is room 301.
        assertEquals(2, list(locks.getWindow().getDecorView()).getAdapter().getItemCount());
        tap(row(locks.getWindow().getDecorView(), 0));
        OneSmartLockActivity lock = next(locks, OneSmartLockActivity.class);
        // The lock's temporary passwords load asynchronously; callers get the screen only once at
        // least one row is shown.
        waitUntil(() -> list(lock.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        return lock;
    }

    // ------------------------------------------------------------------ smart locks and residents

    @Test
    public void lockListOpensOneLockWithItsTemporaryPasswords() {
        OneSmartLockActivity lock = openLock301();
        // No lock password is set for this lock yet, so the entry shows no_set_password.
        assertEquals(lock.getString(R.string.no_set_password), text(lock, R.id.tv_set_password));
        View root = lock.getWindow().getDecorView();
        // One seeded temporary password, named "访客".
        assertEquals(1, list(root).getAdapter().getItemCount());
        assertEquals("访客", text(row(root, 0), R.id.tv_name));
    }

    @Test
    public void residentsEntryOpensListOfRooms() {
        main = loginToMain();
        click(main, R.id.rl_live_people);
        SmartLockAndLivePeopleActivity people = next(main, SmartLockAndLivePeopleActivity.class);
        // The same activity serves the residents entry; only its title, live_people, differs from
        // the lock list.
        assertEquals(people.getString(R.string.live_people), text(people, R.id.tv_title));
        assertEquals(2, list(people.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ lock passwords

    @Test
    public void generateThenChangeLockPassword() {
        OneSmartLockActivity lock = openLock301();
        click(lock, R.id.tv_set_password);
        SmartLockPasswordDetailActivity detail = next(lock, SmartLockPasswordDetailActivity.class);
        // The update button stays disabled until the field holds six characters: "12345" leaves it
        // off, "123456" turns it on.
        assertFalse(detail.findViewById(R.id.tv_update_password).isEnabled());
        type(detail, R.id.et_password, "12345");
        assertFalse(detail.findViewById(R.id.tv_update_password).isEnabled());
        type(detail, R.id.et_password, "123456");
        click(detail, R.id.tv_update_password);
        // After generation the password field is locked and shows the password that was sent.
        waitUntil(() -> !detail.findViewById(R.id.et_password).isEnabled());
        assertEquals("123456", text(detail, R.id.et_password));

        // With a password now set, the same button opens the change screen instead of generating.
        click(detail, R.id.tv_update_password);
        Intent changeIntent = nextStarted(detail);
        ChangePasswordActivity change = start(ChangePasswordActivity.class, changeIntent);
        type(change, R.id.et_password, "7654321");
        click(change, R.id.tv_update_password);
        // The change screen ends with result code 10001. The result is delivered to the detail
        // screen by hand with receiveResult, and the detail then shows the new password.
        waitUntil(() -> shadowOf(change).getResultCode() == 10001);
        Intent result = shadowOf(change).getResultIntent();
        shadowOf(detail).receiveResult(changeIntent, 10001, result);
        waitUntil(() -> "7654321".equals(text(detail, R.id.et_password)));
    }

    @Test
    public void changePasswordRulesAndServerRefusal() {
        // AUTH_ID 5001 names the account whose password is changed; the screen is started
        // directly, without the detail screen.
        Intent intent = new Intent(app, ChangePasswordActivity.class).putExtra("AUTH_ID", 5001);
        main = loginToMain();
        ChangePasswordActivity change = start(ChangePasswordActivity.class, intent);
        // Rejected inputs: five digits, eleven digits, and a non-digit. A ten-digit entry below is
        // accepted, so lengths from six through ten pass.
        for (String bad : new String[] {"12345", "12345678901", "12a456"}) {
            type(change, R.id.et_password, bad);
            assertFalse(bad, change.findViewById(R.id.tv_update_password).isEnabled());
        }
        // no password yet on this lock: the server refuses a change and the view shows the failure
        type(change, R.id.et_password, "1234567890");
        assertTrue(change.findViewById(R.id.tv_update_password).isEnabled());
        click(change, R.id.tv_update_password);
        waitUntil(() -> change.getString(R.string.generated_failed).equals(
                ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString()));
        // Code 0 is RESULT_CANCELED: a refused change sets no result for the caller.
        assertEquals(0, shadowOf(change).getResultCode());
    }

    // ------------------------------------------------------------------ visitors' temporary passwords

    @Test
    public void addTemporaryPasswordThenShowIt() {
        OneSmartLockActivity lock = openLock301();
        click(lock, R.id.tv_add_password);
        AddTempPasswordActivity add = next(lock, AddTempPasswordActivity.class);
        type(add, R.id.et_user_name, "快递员");
        // tv_generate_passworde is the view's id as declared; the same id is used in the rules
        // test.
        click(add, R.id.tv_generate_passworde);
        waitUntil(() -> text(add, R.id.tv_password).matches("\\d{6}"));
        // The new visitor password is stored as an account row named "快递员".
        assertNotNull(find("accounts", "name", "快递员"));

        // the lock's list shows the new one; a row opens it read-only
        lock.onResume();
        View root = lock.getWindow().getDecorView();
        waitUntil(() -> list(root).getAdapter().getItemCount() == 2);
        tap(row(root, 0));
        AddTempPasswordActivity show = next(lock, AddTempPasswordActivity.class);
        // Opened from a row, the same activity shows the stored password 135790 and keeps the name
        // field disabled.
        waitUntil(() -> "135790".equals(text(show, R.id.tv_password)));
        assertFalse(show.findViewById(R.id.et_user_name).isEnabled());
    }

    @Test
    public void addTemporaryPasswordRules() {
        main = loginToMain();
        // CONTRACT_ID 2001 with IS_ADD_TEMP_PASSWORD true opens the form in add mode without going
        // through the lock screen.
        AddTempPasswordActivity add = start(AddTempPasswordActivity.class, new Intent(app, AddTempPasswordActivity.class)
                .putExtra("CONTRACT_ID", 2001).putExtra("IS_ADD_TEMP_PASSWORD", true));
        // Each click reports only the first rule that fails. Empty name gives
        // user_did_not_fill_in, a sixteen-character name gives user_rules, then the two time
        // checks follow.
        click(add, R.id.tv_generate_passworde);
        assertEquals(add.getString(R.string.user_did_not_fill_in), toast());
        type(add, R.id.et_user_name, "一二三四五六七八九十一二三四五六");
        click(add, R.id.tv_generate_passworde);
        assertEquals(add.getString(R.string.user_rules), toast());
        type(add, R.id.et_user_name, "访客");
        String start = text(add, R.id.tv_start_time);
        ((TextView) add.findViewById(R.id.tv_end_time)).setText(start.substring(0, 4) + "9-01-01 00:00");
        click(add, R.id.tv_generate_passworde);
        assertEquals(add.getString(R.string.valid_time_must_small_rule_time), toast());
        ((TextView) add.findViewById(R.id.tv_start_time)).setText("2999-01-02 00:00");
        ((TextView) add.findViewById(R.id.tv_end_time)).setText("2999-01-01 00:00");
        click(add, R.id.tv_generate_passworde);
        // An end before the start, one day apart, gets end_time_must_big_than_start_time.
        assertEquals(add.getString(R.string.end_time_must_big_than_start_time), toast());
    }

    @Test
    public void visitorPasswordFromAccountsThenRenamed() {
        AccountManagerActivity accounts = fromMain(R.id.rl_account_manager, AccountManagerActivity.class);
        View root = accounts.getWindow().getDecorView();
        // Two seeded accounts are listed before anything is added.
        waitUntil(() -> list(root).getAdapter().getItemCount() == 2);
        click(accounts, R.id.tv_add);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The add button shows a popup; its "临时授权" item leads to the visitors' password form.
        clickText(popup.getContentView(), "临时授权");
        VisitorsPasswordActivity visitors = next(accounts, VisitorsPasswordActivity.class);
        type(visitors, R.id.et_user_name, "保姆");
        type(visitors, R.id.et_setting_password, "12345");
        click(visitors, R.id.btn_generate_password);
        // A five-digit password is refused with the six-to-eight length message; "654321" is
        // accepted and the form finishes.
        assertEquals(visitors.getString(R.string.please_input_six_and_eight_length), toast());
        type(visitors, R.id.et_setting_password, "654321");
        click(visitors, R.id.btn_generate_password);
        waitUntil(visitors::isFinishing);

        accounts.onResume();
        // After the reload the new visitor appears as the third row, index 2.
        waitUntil(() -> list(root).getAdapter().getItemCount() == 3);
        tap(row(root, 2));
        VisitorsPasswordDetailActivity detail = next(accounts, VisitorsPasswordDetailActivity.class);
        waitUntil(() -> "654321".equals(text(detail, R.id.tv_password)));
        assertEquals("保姆", text(detail, R.id.et_user_name));
        type(detail, R.id.et_user_name, "保洁阿姨");
        click(detail, R.id.tv_more);
        waitUntil(detail::isFinishing);
        // tv_more saves the renamed visitor, stored as nickName in the auths table.
        assertNotNull(find("auths", "nickName", "保洁阿姨"));
    }

    // ------------------------------------------------------------------ password manager

    @Test
    public void managerAddsAndDeletesPassword() {
        ManagerPasswordActivity manager = fromMain(R.id.rl_manager_password, ManagerPasswordActivity.class);
        // Fragment 0 is the first tab of the manager; its list starts with one seeded password.
        Fragment page = manager.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> list(page.getView()).getAdapter().getItemCount() == 1);
        click(manager, R.id.tv_more);
        // On this tab the dialog's et_phone_number field carries the password. "12345" is refused,
        // and "778899" is stored under "password" in pwdManager.
        OpenLockDialog add = (OpenLockDialog) dialog();
        ((EditText) add.findViewById(R.id.et_nickname)).setText("钟点工");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("12345");
        tap(add.findViewById(R.id.btn_authorization));
        assertEquals(manager.getString(R.string.please_input_six_and_eight_length), toast());
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("778899");
        tap(add.findViewById(R.id.btn_authorization));
        waitUntil(() -> list(page.getView()).getAdapter().getItemCount() == 2);
        // A successful add closes the dialog and the list grows to two.
        assertFalse(add.isShowing());
        assertNotNull(find("pwdManager", "password", "778899"));

        // A row's tv_operation opens a confirmation dialog whose btn_authorization deletes that
        // password, both from the list and from pwdManager.
        tap(row(page.getView(), 1).findViewById(R.id.tv_operation));
        tap(dialog().findViewById(R.id.btn_authorization));
        waitUntil(() -> list(page.getView()).getAdapter().getItemCount() == 1);
        assertEquals(null, find("pwdManager", "password", "778899"));
    }

    @Test
    public void managerAppTabListsAndAddsAppAuthorisations() {
        ManagerPasswordActivity manager = fromMain(R.id.rl_manager_password, ManagerPasswordActivity.class);
        click(manager, R.id.rb_app);
        // After rb_app the second fragment is the app tab, created with COMMON_FRAGMENT_INDEX 1.
        Fragment page = manager.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, page.getArguments().getInt("COMMON_FRAGMENT_INDEX"));
        waitUntil(() -> list(page.getView()).getAdapter().getItemCount() == 1);
        // The seeded app authorisation shows the phone number 13800000003 in the tv_password view.
        assertEquals("13800000003", text(row(page.getView(), 0), R.id.tv_password));
        click(manager, R.id.tv_more);
        OpenLockDialog add = (OpenLockDialog) dialog();
        ((EditText) add.findViewById(R.id.et_nickname)).setText("家政");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13900000009");
        tap(add.findViewById(R.id.btn_authorization));
        waitUntil(() -> list(page.getView()).getAdapter().getItemCount() == 2);
        // An authorisation added on the app tab is stored with lockMode 1.
        assertEquals(1, find("pwdManager", "phone", "13900000009").get("lockMode").getAsInt());
    }

    @Test
    public void managerIdCardTabShowsTheIdCardPageAndNoAuthorizationDialog() {
        ManagerPasswordActivity manager = fromMain(R.id.rl_manager_password, ManagerPasswordActivity.class);
        click(manager, R.id.rb_id_card);
        // rb_id_card moves the pager to item 2 and checks its radio button.
        assertEquals(2, ((ViewPager) manager.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((RadioButton) manager.findViewById(R.id.rb_id_card)).isChecked());
        click(manager, R.id.tv_more);                                    // nothing to authorize on this tab
        // dialog() returns the latest dialog ever shown, so this only checks that none is showing
        // after tv_more.
        assertFalse(dialog().isShowing());
    }

    // ------------------------------------------------------------------ lock accounts

    @Test
    public void accountEditedThenDeleted() {
        AccountManagerActivity accounts = fromMain(R.id.rl_account_manager, AccountManagerActivity.class);
        View root = accounts.getWindow().getDecorView();
        waitUntil(() -> list(root).getAdapter().getItemCount() == 2);
        // Row 1 is the account 13800000002; its password status loads asynchronously and must
        // reach has_setting.
        tap(row(root, 1));
        EditAccountActivity edit = next(accounts, EditAccountActivity.class);
        assertEquals("13800000002", text(edit, R.id.tv_account));
        waitUntil(() -> edit.getString(R.string.has_setting).equals(text(edit, R.id.tv_password_status)));
        type(edit, R.id.et_note, "王五哥");
        click(edit, R.id.tv_more);
        waitUntil(edit::isFinishing);
        // tv_more saves the note as the account's nickName and closes the editor.
        assertNotNull(find("auths", "nickName", "王五哥"));

        click(accounts, R.id.tv_more);
        DeleteAccountActivity delete = next(accounts, DeleteAccountActivity.class);
        View droot = delete.getWindow().getDecorView();
        waitUntil(() -> list(droot).getAdapter().getItemCount() == 2);
        // Row 0 has no checkbox shown, so it cannot be picked for deletion.
        assertEquals(View.INVISIBLE, row(droot, 0).findViewById(R.id.checkbox).getVisibility());
        click(delete, R.id.tv_delete);
        // Deleting with nothing selected only toasts please_select_account.
        assertEquals(delete.getString(R.string.please_select_account), toast());
        tap(row(droot, 1));
        click(delete, R.id.tv_delete);
        // After row 1 is selected, the confirmation dialog's btn_authorization removes authId 5002
        // and closes the screen.
        tap(dialog().findViewById(R.id.btn_authorization));
        waitUntil(delete::isFinishing);
        assertEquals(null, find("auths", "authId", "5002"));
    }

    @Test
    public void childAccountSetsThenUpdatesItsPassword() {
        ChildAccountActivity child = fromMain(R.id.rl_child_account, ChildAccountActivity.class);
        // The child account starts with status did_setting, i.e. no password yet, so the entry
        // opens SettingPasswordActivity.
        waitUntil(() -> child.getString(R.string.did_setting).equals(text(child, R.id.tv_password_status)));
        click(child, R.id.rl_setting_password);
        SettingPasswordActivity set = next(child, SettingPasswordActivity.class);
        waitUntil(() -> (int) ReflectionHelpers.getField(set, "authId") != 0);  // the account it sets, from the list
        click(set, R.id.tv_more);
        // Empty input gives please_input_password; nine digits give the six-to-eight length
        // message; eight digits are stored on authId 5001.
        assertEquals(set.getString(R.string.please_input_password), toast());
        type(set, R.id.et_password, "123456789");
        click(set, R.id.tv_more);
        assertEquals(set.getString(R.string.please_input_six_and_eight_length), toast());
        type(set, R.id.et_password, "24681357");
        click(set, R.id.tv_more);
        waitUntil(set::isFinishing);
        assertEquals("24681357", find("auths", "authId", "5001").get("password").getAsString());

        // After the reload the status reads has_setting, and the same entry now opens
        // UpdatePasswordActivity showing the old password.
        child.onResume();
        waitUntil(() -> child.getString(R.string.has_setting).equals(text(child, R.id.tv_password_status)));
        click(child, R.id.rl_setting_password);
        UpdatePasswordActivity update = next(child, UpdatePasswordActivity.class);
        assertEquals("24681357", text(update, R.id.tv_old_password));
        type(update, R.id.et_new_password, "135799");
        click(update, R.id.tv_more);
        waitUntil(update::isFinishing);
        assertEquals("135799", find("auths", "authId", "5001").get("password").getAsString());
    }

    // ------------------------------------------------------------------ ID cards

    @Test
    public void addThenDeleteIdCard() {
        OneSmartLockActivity lock = openLock301();
        click(lock, R.id.tv_set_id_card);
        SetIdCardPasswordActivity set = next(lock, SetIdCardPasswordActivity.class);
        click(set, R.id.tv_start_add);
        // Adding writes an account row of kind "idcard"; the screen then shows add_success in its
        // dialog.
        waitUntil(() -> find("accounts", "kind", "idcard") != null);
        waitUntil(() -> set.getString(R.string.add_success).equals(((TextView) dialog().findViewById(R.id.tv_text)).getText().toString()));
        // After 2000 ms of later(), the set screen has started DeleteIdCardActivity, which next()
        // then picks up.
        later(2000);
        DeleteIdCardActivity delete = next(set, DeleteIdCardActivity.class);
        assertNotNull(find("accounts", "kind", "idcard"));
        click(delete, R.id.tv_delete_id_card);
        // Confirming through btn_authorization removes the idcard row and closes the delete
        // screen.
        tap(dialog().findViewById(R.id.btn_authorization));
        waitUntil(delete::isFinishing);
        assertEquals(null, find("accounts", "kind", "idcard"));
    }

    @Test
    public void formatIdCardPollsUntilDone() {
        AccountManagerActivity accounts = fromMain(R.id.rl_account_manager, AccountManagerActivity.class);
        View root = accounts.getWindow().getDecorView();
        waitUntil(() -> list(root).getAdapter().getItemCount() == 2);
        tap(row(root, 0));
        EditAccountActivity edit = next(accounts, EditAccountActivity.class);
        // Row 0's account starts with the ID card status did_open.
        waitUntil(() -> edit.getString(R.string.did_open).equals(text(edit, R.id.tv_id_card_status)));
        click(edit, R.id.start_format_id_card);
        waitUntil(() -> dialog() instanceof FormatCardDialog);
        Dialog format = dialog();
        // The format runs in a FormatCardDialog. When the status polled from the server becomes
        // has_opened, the dialog is closed and open_door_lock_by_id_card is toasted.
        waitUntil(() -> edit.getString(R.string.has_opened).equals(text(edit, R.id.tv_id_card_status)));
        assertFalse(format.isShowing());
        assertEquals(edit.getString(R.string.open_door_lock_by_id_card), toast());
    }
}
