/*
 * Robolectric tests for bills, payment, contracts and the face library, run against the
 * AppTestCase server's JSON db. Each test seeds or edits records and walks from the main screen or
 * a directly started activity. It then checks list counts, view text, toasts and the db. The
 * payment tests go through payScreen and alipay, which compare the server's last out-trade number
 * before and after a tap to tell when a new order was created. drag sends raw touch events to the
 * bill list's refresh layout for load-more and refresh.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenlanor.faceidentify.FaceIdentifyManagement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrevik.citizens.ui.activity.ContractDetailActivity;
import com.solrevik.citizens.ui.activity.ContractManagementActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.MyBillActivity;
import com.solrevik.citizens.ui.activity.MyBillDetailActivity;
import com.solrevik.citizens.ui.activity.PayActivity;
import com.solrevik.citizens.ui.activity.PayBillByConttractDetailAcitivity;
import com.solrevik.citizens.ui.activity.PayBillDetailAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Bills, paying them and contracts; the bank checkout and the face library. */
public class BillsJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- 账单

    @Test
    public void billListFromMainOpensDetail() {
        // Two bills are seeded: the first overdue at 1580.50, the second paid.
        MyBillActivity bills = openBills();
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("已逾期", text(row(list, 0), R.id.tv_status));
        assertEquals("金额: ¥1580.50元", text(row(list, 0), R.id.tv_cost));
        assertEquals("已支付", text(row(list, 1), R.id.tv_status));
        row(list, 0).performClick();
        MyBillDetailActivity detail = start(MyBillDetailActivity.class, nextStarted(bills));
        waitUntil(() -> "1580.50元".equals(text(detail, R.id.tv_money)));
        // The seeded overdue bill has two fee items, one row each.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_add_more)).getChildCount());
        // The bill is unpaid, so its pay button shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay_fee).getVisibility());
    }

    @Test
    public void billListLoadMoreAppendsAndRefreshReplaces() {
        JsonArray seeded = server.db().getAsJsonArray("bills");
        // Adds nine copies of the paid bill, with billIds 9101 to 9109 and months 201801 to
        // 201809; for i = 3 the month is "201803". With the two seeded, that makes 11 bills.
        for (int i = 1; i <= 9; i++) {
            JsonObject b = seeded.get(1).getAsJsonObject().deepCopy();
            b.addProperty("billId", String.valueOf(9100 + i));
            b.addProperty("billMonth", "2018" + (i < 10 ? "0" : "") + i);
            seeded.add(b);
        }
        MyBillActivity bills = openBills();
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // The first load shows 10 of the 11.
        assertEquals(10, list.getAdapter().getItemCount());
        // Pulling up loads the rest and appends it: 10 becomes 11.
        drag(bills, -1);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // Pulling down reloads from the first page and replaces the list, back to 10.
        drag(bills, 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyBillListShowsRetryWhichReloads() {
        // A copy is kept so the same two bills can be put back for the retry.
        JsonArray seeded = server.db().getAsJsonArray("bills").deepCopy();
        server.db().add("bills", new JsonArray());
        MyBillActivity bills = openBills();
        waitUntil(() -> bills.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        server.db().add("bills", seeded);
        click(bills, R.id.empty_view);   // the built binding (MyBillActivity_ViewBinding) puts onClick there
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, bills.findViewById(R.id.rl_empty_view).getVisibility());
    }

    @Test
    public void unknownBillDetailShowsServerMessageAndEmptyView() {
        loginToMain();
        // Bill 9999 is not in the db.
        MyBillDetailActivity detail = start(MyBillDetailActivity.class, billIntent("9999"));
        waitUntil(() -> "账单不存在".equals(toast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay_fee).getVisibility());
    }

    // ---------------------------------------------------------------- 缴费

    @Test
    public void alipayQueriesOrderAndShowsUnpaid() {
        // payScreen leaves the bank order created by the bill detail behind it, so alipay can tell
        // its own order apart.
        PayActivity pay = payScreen("9001");
        // With no hook, the server still has the new order unpaid, and the result screen says
        // payment is in progress.
        Intent result = alipay(pay, null);
        assertEquals(PayBillDetailAcitivity.class.getName(), result.getComponent().getClassName());
        PayBillDetailAcitivity screen = start(PayBillDetailAcitivity.class, result);
        assertEquals("1580.50元", text(screen, R.id.tv_money));
        // The detail line is the bill month followed by the payment state.
        assertEquals("201903支付中", text(screen, R.id.tv_detail));
    }

    @Test
    public void alipayMarkedPaidShowsPaidAndBillIsPaid() {
        PayActivity pay = payScreen("9001");
        // The hook runs right after the new order appears, before the result screen asks for its
        // state, so the order reads as paid.
        PayBillDetailAcitivity screen = start(PayBillDetailAcitivity.class, alipay(pay, () -> server.markPaid(server.lastOutTradeNo())));
        assertEquals("201903支付成功", text(screen, R.id.tv_detail));
        MyBillDetailActivity detail = start(MyBillDetailActivity.class, billIntent("9001"));
        // Once paid, the bill hides its pay button and shows its pay time.
        waitUntil(() -> detail.findViewById(R.id.ll_pay_fee).getVisibility() == View.GONE
                && detail.findViewById(R.id.rl_bill_pay_time).getVisibility() == View.VISIBLE);
    }

    @Test
    public void firstBillOfContractEndsOnContractScreen() {
        // first = 1 marks bill 9001 as its contract's first bill, which sends the result to the
        // contract screen instead.
        server.db().getAsJsonArray("bills").get(0).getAsJsonObject().addProperty("first", 1);
        PayActivity pay = payScreen("9001");
        Intent result = alipay(pay, null);
        assertEquals(PayBillByConttractDetailAcitivity.class.getName(), result.getComponent().getClassName());
        PayBillByConttractDetailAcitivity screen = start(PayBillByConttractDetailAcitivity.class, result);
        assertEquals("示范公寓运营部 已确认生效", text(screen, R.id.tv_detail));
        click(screen, R.id.tv_look_contract);
        // The look-contract button opens contract 2001, the one the bill belongs to.
        assertEquals("2001", started(screen, ContractDetailActivity.class).getStringExtra("CONTRACT_DETAIL_KEY"));
    }

    @Test
    public void wechatNotInstalledStartsNoOrder() {
        PayActivity pay = payScreen("9001");
        String bankOrder = server.lastOutTradeNo();
        // Without picking Alipay, the pay button goes the WeChat way. That fails before any order
        // is made, so the last out-trade number does not change.
        click(pay, R.id.tv_to_pay);
        assertEquals(app.getString(R.string.wx_error_msg), toast());
        assertEquals(bankOrder, server.lastOutTradeNo());
    }

    @Test
    public void payingABillPaidMeanwhileShowsServerMessage() {
        PayActivity pay = payScreen("9001");
        // The bill is marked paid on the server after the pay screen has opened.
        server.db().getAsJsonArray("bills").get(0).getAsJsonObject().addProperty("result", 1);
        String bankOrder = server.lastOutTradeNo();
        click(pay, R.id.iv_pay_treasure_pay);
        click(pay, R.id.tv_to_pay);
        waitUntil(() -> "账单已支付或已作废".equals(toast()));
        // After the server refuses, the pay button is enabled again, and no new order was created.
        assertTrue(pay.findViewById(R.id.tv_to_pay).isEnabled());
        assertEquals(bankOrder, server.lastOutTradeNo());
    }

    /** The bank checkout: nothing in the app starts it, so it is started as its extras name it. */
    @Test
    public void bankCheckoutLoadsReplacementPageAndReportsUnpaid() {
        loginToMain();
        start(MyBillDetailActivity.class, billIntent("9001"));
        // The bill detail asks the server for the bank order; its out-trade number is used to
        // build the checkout's extras.
        waitUntil(() -> server.lastOutTradeNo() != null);
        String no = server.lastOutTradeNo();
        AtomicReference<String> result = new AtomicReference<>();
        // The listener receives the checkout's result string.
        LoadCheckDeskActivity.setListener(result::set);
        Intent intent = new Intent(app, LoadCheckDeskActivity.class)
                .putExtra("Py_Ordr_No", "PY" + no).putExtra("url", server.root() + "/php/h5/ccbPay?outTradeNo=" + no);
        LoadCheckDeskActivity desk = start(LoadCheckDeskActivity.class, intent);
        WebView web = desk.findViewById(R.id.myWebView);
        assertEquals(server.root() + "/php/h5/ccbPay?outTradeNo=" + no, shadowOf(web).getLastLoadedUrl());
        // the page's pay button calls back through the js:// scheme
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?selectpay=03");
        waitUntil(() -> result.get() != null);
        // The server's page reports the order unpaid, so the result is "N" and the checkout closes
        // itself.
        assertEquals("N", result.get());
        assertTrue(desk.isFinishing());
    }

    // ---------------------------------------------------------------- 合同

    @Test
    public void contractListOpensDetailAndSigningLeadsToFirstBill() {
        MainActivity main = loginToMain();
        click(main, R.id.rl_contract_management);
        ContractManagementActivity contracts = start(ContractManagementActivity.class, started(main, ContractManagementActivity.class));
        RecyclerView list = contracts.findViewById(R.id.recyclerView);
        // Three contracts are seeded; the third, 2003, awaits signing.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("待签约", text(row(list, 2), R.id.tv_status));
        row(list, 2).performClick();
        ContractDetailActivity detail = start(ContractDetailActivity.class, nextStarted(contracts));
        waitUntil(() -> "待签约".equals(text(detail, R.id.tv_contract_status)));
        // Signing starts with the agreement dialog; both boxes must be ticked before next does
        // anything.
        click(detail, R.id.tv_contact_landlord);
        Dialog agree = ShadowDialog.getLatestDialog();
        ((CheckBox) agree.findViewById(R.id.cb_contract_service_agreement)).setChecked(true);
        ((CheckBox) agree.findViewById(R.id.cb_electronic_contract)).setChecked(true);
        agree.findViewById(R.id.btn_next).performClick();
        idle();
        Dialog code = ShadowDialog.getLatestDialog();
        // Waits for the server to log a second SMS, so smsCode returns the code sent for signing.
        waitUntil(() -> server.log("sms").size() == 2);
        ((EditText) code.findViewById(R.id.et_phone_code)).setText(server.smsCode(PHONE));
        code.findViewById(R.id.btn_next).performClick();
        // After the right code the dialog is replaced by one offering to pay.
        waitUntil(() -> ShadowDialog.getLatestDialog() != code);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_pay).performClick();
        Intent bills = started(detail, MyBillActivity.class);
        // Paying opens the bill list of contract 2003, and the server now holds that contract with
        // status 5.
        assertEquals("2003", bills.getStringExtra("CONTRACT_DETAIL_KEY"));
        assertEquals(5, server.db().getAsJsonArray("contracts").get(2).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void unknownContractDetailShowsTheServerMessageOnce() {
        loginToMain();
        start(ContractDetailActivity.class, new Intent(app, ContractDetailActivity.class).putExtra("CONTRACT_DETAIL_KEY", "9999"));
        // the detail and the contract address both fail once, each with the server's message
        waitUntil(() -> ShadowToast.shownToastCount() == 2 && "合同不存在".equals(toast()));
        // One real second passes, to catch any retry that would raise the toast count.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(2, ShadowToast.shownToastCount());                   // no new request after the failure
    }

    @Test
    public void signNeedsBothAgreementsAndTheRightCode() {
        ContractDetailActivity detail = contractDetail("2003");
        click(detail, R.id.tv_contact_landlord);
        Dialog agree = ShadowDialog.getLatestDialog();
        ((CheckBox) agree.findViewById(R.id.cb_electronic_contract)).setChecked(true);
        agree.findViewById(R.id.btn_next).performClick();
        idle();
        assertTrue(agree.isShowing());
        ((CheckBox) agree.findViewById(R.id.cb_contract_service_agreement)).setChecked(true);
        agree.findViewById(R.id.btn_next).performClick();
        idle();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_phone_code)).setText("000000x");
        code.findViewById(R.id.btn_next).performClick();
        // The server refuses the code; the code dialog stays open for another try.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertTrue(code.isShowing());
    }

    @Test
    public void unverifiedTenantIsSentThroughRealPersonCheckBeforeSigning() {
        // An unverified tenant gets the real-name tips dialog instead of the agreement one.
        server.db().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("authFlag", 0);
        ContractDetailActivity detail = contractDetail("2003");
        click(detail, R.id.tv_contact_landlord);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.real_name_auth_tips), text(auth.getWindow().getDecorView(), R.id.tv_second_title));
        // the check's stand-in (RPSDK) reports "not passed"; the app asks the server for the result: here the
        // real-person service has told the backend that the tenant passed
        server.realPersonPassed(PHONE);
        auth.findViewById(R.id.btn_authorization).performClick();
        // The app reports the check to the server as a record with triggerType 2.
        waitUntil(() -> server.log("record").stream().anyMatch(r -> r.get("data").getAsString().contains("\"triggerType\":2")));
        // Taps sign until the dialog shown is the agreement one, which is the only one with
        // cb_electronic_contract. Each dialog is dismissed after it is inspected.
        waitUntil(() -> {
            click(detail, R.id.tv_contact_landlord);
            Dialog next = ShadowDialog.getLatestDialog();
            next.dismiss();
            return next.findViewById(R.id.cb_electronic_contract) != null;
        });
    }

    // ---------------------------------------------------------------- 人脸

    @Test
    public void isHasFaceAnswersMinusOneForNoBitmapAndEngineRefusal() {
        List<Integer> answers = new ArrayList<>();
        FaceIdentifyManagement face = new FaceIdentifyManagement();
        // A null bitmap is answered with -1.
        face.IsHasFace(null, answers::add);
        waitUntil(() -> answers.size() == 1);
        // A blank 8×8 bitmap reaches the engine, which refuses it with -404.
        face.IsHasFace(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), answers::add);
        waitUntil(() -> answers.size() == 2);
        assertEquals(List.of(-1, -404), answers);
    }

    // ---------------------------------------------------------------- helpers

    private MyBillActivity openBills() {
        MainActivity main = loginToMain();
        click(main, R.id.rl_my_bill);
        MyBillActivity bills = start(MyBillActivity.class, started(main, MyBillActivity.class));
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // Returns once the list has rows or the empty view shows, so a test that seeds no bills
        // still gets the screen.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 || bills.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        return bills;
    }

    /** As MyBillActivity puts it for a row. */
    private Intent billIntent(String billId) {
        // The contract key is sent as an explicit null string extra.
        return new Intent(app, MyBillDetailActivity.class).putExtra("PAY_BILL_DETAIL", billId).putExtra("CONTRACT_DETAIL_KEY", (String) null);
    }

    /** The bill's detail, then its pay button, as a user goes. */
    private PayActivity payScreen(String billId) {
        loginToMain();
        MyBillDetailActivity detail = start(MyBillDetailActivity.class, billIntent(billId));
        // the detail also asks for the bank's transfer order (ccbpay): wait for it, it is not this payment's
        waitUntil(() -> text(detail, R.id.tv_money).endsWith("元") && server.lastOutTradeNo() != null);
        // The bill detail's pay button opens the pay screen with this bill.
        click(detail, R.id.btn_pay_fee);
        return start(PayActivity.class, nextStarted(detail));
    }

    /** Alipay through the served PayTask (it answers unpaid here); then the result screen it opens. */
    private Intent alipay(PayActivity pay, Runnable onOrder) {
        // Moves the Robolectric clock ahead by 5 seconds before the pay taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // The number from before the taps; the loop below waits until the server records a
        // different one, which is the order these taps created.
        String bankOrder = server.lastOutTradeNo();
        click(pay, R.id.iv_pay_treasure_pay);
        click(pay, R.id.tv_to_pay);
        waitUntil(() -> !bankOrder.equals(server.lastOutTradeNo()));
        if (onOrder != null) onOrder.run();
        // The result can be either screen; the first bill of a contract goes to the contract one.
        return started(pay, PayBillDetailAcitivity.class, PayBillByConttractDetailAcitivity.class);
    }

    private ContractDetailActivity contractDetail(String contractId) {
        loginToMain();
        ContractDetailActivity detail = start(ContractDetailActivity.class,
                new Intent(app, ContractDetailActivity.class).putExtra("CONTRACT_DETAIL_KEY", contractId));
        // Returns once the status text is filled, that is once the detail has loaded.
        waitUntil(() -> !text(detail, R.id.tv_contract_status).isEmpty());
        return detail;
    }

    /** A finger drag on the refresh layout: 1 pulls down (refresh), -1 pulls up (load more). */
    private static void drag(MyBillActivity bills, int direction) {
        View layout = bills.findViewById(R.id.refreshLayout);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // Scrolls the list to the end the drag pulls from: direction 1 scrolls by -100000 to the
        // top, -1 to the bottom.
        list.scrollBy(0, -direction * 100000);
        float y = 200, t = SystemClock.uptimeMillis();
        // For direction 1 the finger goes 200, 220, 500; for -1 it goes 200, 180, -100. The
        // 20-pixel first step starts the drag, and the 300-pixel step passes the trigger distance.
        float[] ys = {y, y + direction * 20, y + direction * 300};
        // All four events share one timestamp and x = 100; only y changes between them.
        layout.dispatchTouchEvent(MotionEvent.obtain((long) t, (long) t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain((long) t, (long) t, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain((long) t, (long) t, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain((long) t, (long) t, MotionEvent.ACTION_UP, 100, ys[2], 0));
        idle();
    }

}
