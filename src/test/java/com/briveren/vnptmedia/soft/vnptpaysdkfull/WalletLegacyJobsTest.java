/*
 * Robolectric tests drive the legacy wallet screens end to end: transfer, history with its filter
 * and details, cash-in, bank linking and unlinking, and the checkout's saved card and voucher.
 * Each test starts the server in setUp, then opens a screen either from the home's continueRequest
 * code (request) or from the legacy profile's rows. It follows the intents each screen starts by
 * building the next activity from them. The account maps seeded here are read back after each flow
 * to check balances, linked banks and vouchers. current() reads the fragment in the R.id.fragment
 * container, and the helpers turn list rows and detail fragments into text lists for the
 * assertions.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInDetailFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentConfirmOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInRequestFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryFragmentListAll;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransferHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.TransferIBFTHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferConfirmOtpFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityHistory;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK legacy jobs (jobs/pay-sdk.md §2 C legacy transfer, L legacy history, C legacy cash-in,
 * D legacy bank linking and saved cards) from where the SDK opens them (the legacy profile's rows, the home's
 * continueRequest codes, the legacy checkout as its services open it), against the stand-in wallet back end
 * (stubs/standin/WalletRoutes, WalletCheckoutRoutes: every call of these screens is served there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletLegacyJobsTest {
    /**
     * Receiver phone for the transfer and history tests; setUp gives it an account, so it counts
     * as a registered wallet, unlike the number used in the refused-transfer test.
     */
    static final String RECEIVER = "0987654321";
    /**
     * Fresh server per test, queried through last(path) for the most recent request to an endpoint
     * and through state() for stored values.
     */
    StandInServer server;
    /**
     * The logged-in wallet's account map; the tests read "balance", "banks", "id" and "vouchers"
     * from it after flows, so the server's changes show up here.
     */
    Map<String, Object> account;
    Map<String, Object> receiver;

    /**
     * Runs before each test, so every test starts from a 500,000 balance for PHONE and 0 for
     * RECEIVER.
     */
    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
        receiver = WalletSession.account(RECEIVER, 0, false);
        // The holder name the transfer detail and the history detail are expected to show.
        receiver.put("name", "Tran Thi Binh");
    }

    /** C legacy transfer: the legacy profile's "Chuyển tiền", to a wallet, its holder shown, the OTP sent: the money moves. */
    @Test
    public void legacyTransferToWalletWithOtp() throws Exception {
        // Reaches the transfer detail by typing 120,000 as the amount; after it the balances must
        // read 500,000 − 120,000 = 380,000 for the sender and 0 + 120,000 = 120,000 for the
        // receiver.
        Activity transfer = legacyTransferToWallet(RECEIVER, "120000", "Tra tien an");
        // The detail fragment must both be current and have its view created before its texts can
        // be read.
        await(() -> current(transfer) instanceof WalletTransferDetailFragment && current(transfer).getView() != null);
        String shown = WalletSession.texts(current(transfer).getView()).toString();
        // Amounts appear grouped with commas and suffixed with đ, so 120000 shows as "120,000đ".
        assertTrue(shown, shown.contains("Tran Thi Binh") && shown.contains("120,000đ") && shown.contains(RECEIVER));
        current(transfer).getView().findViewById(R.id.continue_button).performClick();
        await(() -> current(transfer) instanceof WalletTransferConfirmOtpFragment && current(transfer).getView() != null);
        // Reads the OTP issued for PHONE so the test can type the same value the server expects.
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(current(transfer).getView().findViewById(R.id.txt_pin_entry1), sent);

        // The correct OTP makes the transfer screen start the success screen; that intent is
        // rebuilt into a real activity to check what it shows.
        Intent done = WalletSession.started(transfer);
        assertEquals(PaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        await(() -> WalletSession.texts(success.getWindow().getDecorView()).contains("120,000đ"));
        assertEquals(380_000L, account.get("balance"));
        assertEquals(120_000L, receiver.get("balance"));
        // The transfer request carries the OTP as a form field, so its body must contain
        // "otpValue=" followed by the issued code.
        assertTrue(server.last("/transaction/transfer").body().contains("otpValue=" + sent));
        // recorded as a movement (not a service payment): the history lists it as a transfer to the receiver's wallet
        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        // The movement must appear in the UIV3 history under the "to wallet" wording with the
        // receiver's number.
        await(() -> WalletSession.texts(history.getWindow().getDecorView()).contains("Đến Ví " + RECEIVER));
        WalletSession.quiet();
    }

    /** L legacy history (the home's request 16): this month's movements listed; the transfer's detail with its receiver. */
    @Test
    public void legacyHistoryListsTheMonthAndShowsADetail() throws Exception {
        // Two movements dated now, so both fall inside the current month that the history loads by
        // default.
        movement("TRANSFER", 120_000, "Tra tien an", PHONE, RECEIVER, new java.util.Date());
        movement("CASH_IN", 200_000, "Nap tien", PHONE, PHONE, new java.util.Date());
        // Home request code 16 is expected to open TransactionHistoryActivity; request asserts the
        // class.
        TransactionHistoryActivity history = request(16, TransactionHistoryActivity.class);
        ListView list = historyList(history);
        await(() -> rows(list).contains("Chuyển tiền từ Ví") && rows(list).contains("Nạp tiền vào Ví"));
        // The row text for the outgoing transfer names the receiver's wallet.
        assertTrue(rows(list).toString(), rows(list).contains("Đến Ví " + RECEIVER));

        // Opening the transfer row must show TransferHistoryFragmentDetail, whose texts include
        // the receiver's number and name, the amount, status and content.
        List<String> shown = detail(history, list, "Chuyển tiền từ Ví", TransferHistoryFragmentDetail.class);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Chuyển tiền từ Ví", "Người nhận", RECEIVER,
                "Tran Thi Binh", "120,000đ", "Thành công", "Tra tien an")));
        // The history call names the logged-in wallet by its account id as a string.
        assertEquals(String.valueOf(account.get("id")), server.last("/transaction/getHistory").param("walletId"));
    }

    /** L legacy history: a PVI personal accident insurance payment listed under its own title. */
    @Test
    public void legacyHistoryListsAPviPaymentUnderItsTitle() throws Exception {
        // The payment's detail string is in a fixed '#'-separated format; the list is expected to
        // map it to its insurance title rather than the plain description.
        WalletSession.transaction(account, "PAYMENT", 150_000, "Bảo hiểm PVI", PHONE, PHONE)
                .put("detail", "19#" + PHONE + "#1#PVI#0#150000#150000#150000");
        TransactionHistoryActivity history = request(16, TransactionHistoryActivity.class);
        ListView list = historyList(history);
        await(() -> rows(list).contains("Bảo hiểm tai nạn cá nhân PVI"));
    }

    /** L legacy history: a 24/7 bank transfer listed with no fee: its detail opens with its amount. */
    @Test
    public void legacyHistoryBankTransferWithoutFeeShowsADetail() throws Exception {
        Map<String, Object> ibft = WalletSession.transaction(account, "TRANSFER_IBFT", 150_000, "Chuyen tien", PHONE, PHONE);
        // An empty fee string covers the no-fee case; the detail must still open.
        ibft.put("fee", "");
        // '#'-separated extra info; the detail is expected to show its bank-name field.
        ibft.put("moreInfo", "0123456789#BIDV#Ngan hang BIDV#NGUYEN VAN A");
        TransactionHistoryActivity history = request(16, TransactionHistoryActivity.class);
        ListView list = historyList(history);
        await(() -> rows(list).contains("Chuyển tiền 24/7"));
        List<String> shown = detail(history, list, "Chuyển tiền 24/7", TransferIBFTHistoryFragmentDetail.class);
        assertTrue(shown.toString(), shown.contains("150,000đ") && shown.contains("Ngan hang BIDV"));
    }

    /** L legacy history's filter: January picked, the wallet asked for January, its movement listed. */
    @Test
    public void legacyHistoryFilteredByMonth() throws Exception {
        java.util.Calendar january = java.util.Calendar.getInstance();
        // The tenth of January at 09:30:00 in the current year, so the movement is outside the
        // current month unless the current month is January.
        january.set(january.get(java.util.Calendar.YEAR), java.util.Calendar.JANUARY, 10, 9, 30, 0);
        movement("TRANSFER", 75_000, "Tien nha", RECEIVER, PHONE, january.getTime());
        // A movement dated now, which the January filter should not bring back, while the January
        // one is expected.
        movement("CASH_IN", 200_000, "Nap tien", PHONE, PHONE, new java.util.Date());
        TransactionHistoryActivity history = request(16, TransactionHistoryActivity.class);
        ListView list = historyList(history);
        // The filter icon starts TransactionHistoryActivityFilter; its intent is captured so the
        // result can be routed back.
        history.findViewById(R.id.ivFilter).performClick();
        Intent toFilter = WalletSession.started(history);
        Activity filter = Robolectric.buildActivity(TransactionHistoryActivityFilter.class, toFilter).setup().get();
        ListView months = filter.findViewById(R.id.listView);
        // Builds the row view for position 0 and clicks it with id 0, as a user tap would.
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0); // "Tháng 1/<year>"
        // Picking a month sets the result and finishes the filter at once.
        assertTrue(filter.isFinishing());
        // Separately built activities do not pass results to each other here, so the filter's
        // result intent is handed back to the history with the same request intent.
        shadowOf(history).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        String year = String.valueOf(january.get(java.util.Calendar.YEAR));
        // The January movement went from RECEIVER to PHONE, so it lists as incoming "from wallet
        // RECEIVER".
        await(() -> rows(list).contains("Từ Ví " + RECEIVER));
        assertTrue(rows(list).toString(), rows(list).contains("75,000đ") && rows(list).contains("Nhận tiền đến Ví"));
        // Times go as yyyyMMddHHmmss: January spans year+"0101000000" (1 Jan 00:00:00) to
        // year+"0131235959" (31 Jan 23:59:59).
        assertEquals(year + "0101000000", server.last("/transaction/getHistory").param("fromTime"));
        assertEquals(year + "0131235959", server.last("/transaction/getHistory").param("toTime"));
    }

    /** L legacy history: a refund to the wallet with a source and a sender but no content, and no fee: its detail shown. */
    @Test
    public void legacyHistoryShowsARefundWithoutContentOrFee() throws Exception {
        // An incoming refund from RECEIVER whose description holds two '#'-joined parts and whose
        // fee is empty; the detail must show each part as its own text.
        WalletSession.transaction(account, "TRANSFER_FROM_INTERNAL_ACCOUNT", 50_000, "BIDV#Ngan hang BIDV", RECEIVER, PHONE)
                .put("fee", "");
        TransactionHistoryActivity history = request(16, TransactionHistoryActivity.class);
        ListView list = historyList(history);
        await(() -> rows(list).contains("Hoàn tiền vào Ví"));

        List<String> shown = detail(history, list, "Hoàn tiền vào Ví", TransferHistoryFragmentDetail.class);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Hoàn tiền vào Ví", "BIDV", "Ngan hang BIDV", "50,000đ")));
    }

    /** L legacy history recreated (e.g. turned), another wallet logged in meanwhile, the history back in front: that wallet's history asked for. */
    @Test
    public void legacyHistoryRecreatedReloadsForAnotherLogin() throws Exception {
        // A second account that exists but is not logged in until later in the test.
        Map<String, Object> other = WalletSession.account("0912000333", 0, true);
        // Only the intent is kept; a second controller is built from it so the test can recreate
        // and pause that activity.
        Intent toHistory = request(16, TransactionHistoryActivity.class).getIntent();
        ActivityController<TransactionHistoryActivity> history = Robolectric.buildActivity(TransactionHistoryActivity.class, toHistory).setup();
        // After recreation the history must still ask for the first wallet's id.
        history.recreate();
        await(() -> String.valueOf(account.get("id")).equals(server.last("/transaction/getHistory").param("walletId")));

        // Switching the session to the other wallet while the history sits in the background.
        WalletSession.login("0912000333");
        // Pause then resume stands for returning to the history; the next history call must carry
        // the other wallet's id.
        history.pause().resume();
        await(() -> String.valueOf(other.get("id")).equals(server.last("/transaction/getHistory").param("walletId")));
    }

    /** C legacy cash-in (the home's request 9): from the linked BIDV account, the amount confirmed, the OTP sent: credited. */
    @Test
    public void legacyCashInFromLinkedBankWithOtp() throws Exception {
        // Runs the cash-in with bank id 2 up to the OTP fragment; the amount typed there is
        // 200,000.
        CashInActivity cashIn = cashInUpToOtp("BIDV", 2);
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(current(cashIn).getView().findViewById(R.id.txt_pin_entry1), sent);

        Intent done = WalletSession.started(cashIn);
        assertEquals(PaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success intent marks the payment type as "CASHIN".
        assertEquals("CASHIN", done.getStringExtra("paymentType"));
        // 500,000 + 200,000 = 700,000 on the server side.
        assertEquals(700_000L, account.get("balance"));
        // The session cache holds the balance as a digit string, and it must match the server's
        // 700,000.
        assertEquals("700000", SessionManager.getInstance(cashIn).getBalance());
        // On this path the OTP is checked at /otp/checkOtpForCashIn, unlike the second cash-in
        // test, where /transaction/cashIn carries it.
        assertEquals(sent, server.last("/otp/checkOtpForCashIn").param("otpValue"));
        Activity success = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        await(() -> WalletSession.texts(success.getWindow().getDecorView()).toString().contains("200,000"));
    }

    /** D legacy bank linking: the legacy profile's "Liên kết ngân hàng", BIDV, the account number, the OTP sent: linked. */
    @Test
    public void legacyBankLinkingWithOtp() throws Exception {
        Activity profile = legacyProfile();
        // The profile's bank row starts ListBankWalletActivity, built here from the captured
        // intent.
        profile.findViewById(R.id.bankConnect).performClick();
        ListBankWalletActivity banks = Robolectric.buildActivity(ListBankWalletActivity.class, WalletSession.started(profile)).setup().get();
        GridView grid = banks.findViewById(R.id.gridview);
        // The bank grid fills asynchronously; the test waits for all four entries.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // A fresh row view is built for position 1; its inner layout carries the click listener
        // that opens the next screen.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.itemServiceLayout).performClick(); // BIDV
        Intent toAdd = WalletSession.started(banks);
        assertEquals(BankAccountAddActivity.class.getName(), toAdd.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(BankAccountAddActivity.class, toAdd).setup().get();
        await(() -> add.findViewById(R.id.edittextInput1) != null);
        // The account number typed here must come back as the linked entry's cardNumber.
        WalletSession.type(add.findViewById(R.id.edittextInput1), "12010000123456");
        add.findViewById(R.id.continue_button).performClick();
        Intent toOtp = WalletSession.started(add);
        Activity otp = Robolectric.buildActivity(ActivityConnectBankOtp.class, toOtp).setup().get();
        String sent = WalletSession.otpOf(PHONE);
        // The issued OTP is typed into the OTP field before continuing.
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent);
        otp.findViewById(R.id.button_continue).performClick();
        // Success is shown in a dialog, not a new activity, so the test waits on dialog texts.
        await(() -> WalletSession.dialogTexts().contains("Liên Kết Thành Công"));

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> linked = (List<Map<String, Object>>) account.get("banks");
        // Exactly one linked bank after one link, with the typed number and status 3.
        assertEquals(1, linked.size());
        assertEquals("12010000123456", linked.get(0).get("cardNumber"));
        assertEquals(3, linked.get(0).get("status"));
        assertEquals(sent, server.last("/bank/checkOtpForLink").param("otpValue"));
    }

    /**
     * D legacy unlink (a wallet whose ID is not verified): the linked BIDV account tapped again in the legacy bank list: its
     * account screen (which asks for the wallet's info again), "other bank" confirmed: unlinked within the session.
     */
    @Test
    public void legacyLinkedBankUnlinkedForAnother() throws Exception {
        account.remove("idNumber"); // not verified: the account screen asks for the wallet's info again
        // Pre-links the bank with status 3, the value the linking test expects after a successful
        // link, so position 1 opens the account screen.
        WalletSession.linkedBank(account, "BIDV", 2).put("status", 3);
        Activity profile = legacyProfile();
        profile.findViewById(R.id.bankConnect).performClick();
        ListBankWalletActivity banks = Robolectric.buildActivity(ListBankWalletActivity.class, WalletSession.started(profile)).setup().get();
        GridView grid = banks.findViewById(R.id.gridview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.itemServiceLayout).performClick(); // BIDV, the linked one
        Intent toAccount = WalletSession.started(banks);
        // A linked bank leads to ListBankAccountActivity instead of BankAccountAddActivity.
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity.class.getName(), toAccount.getComponent().getClassName());
        Activity linked = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity.class, toAccount).setup().get();
        WalletSession.quiet(); // the wallet's info refreshed
        linked.findViewById(R.id.otherBankButton).performClick();
        // Confirms the latest dialog by clicking its "Đồng Ý" button.
        WalletSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng Ý").performClick();

        // After unlinking, the screen returns to the bank list.
        assertEquals(ListBankWalletActivity.class.getName(), WalletSession.started(linked).getComponent().getClassName());
        // The account's bank list is emptied by the unlink.
        assertTrue(((List<?>) account.get("banks")).isEmpty());
        // No dialog shown during the flow may contain the "Token bị sai" message.
        assertTrue(WalletSession.dialogTexts().toString(), !WalletSession.dialogTexts().toString().contains("Token bị sai"));
    }

    /** D saved card on the legacy checkout (opened as MyData opens it): the wallet's saved card shown, removed: forgotten. */
    @Test
    public void legacyCheckoutRemovesTheSavedCard() throws Exception {
        // Seeds a saved card for PHONE using the helper from WalletCheckoutJobsTest.
        WalletCheckoutJobsTest.savedCard(PHONE, "4111111111114321", "VISA");
        WalletSession.login(PHONE);
        // Intent extras reproduce how the service opens the checkout; sumAmount goes as an int
        // extra.
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodSelectionActivity.class)
                .putExtra("serviceType", "44").putExtra("paymentType", "MYDATA").putExtra("receivePhone", PHONE)
                .putExtra("supplierValue", "VNPT").putExtra("supplierName", "Vinaphone").putExtra("sumAmount", 150_000);
        Activity checkout = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, pay).setup().get();
        // The saved-card block loads asynchronously, so the test waits until it exists and is
        // visible.
        await(() -> checkout.findViewById(R.id.lnVisaToken) != null && checkout.findViewById(R.id.lnVisaToken).getVisibility() == View.VISIBLE);
        // The full card number is shown, and the name line reads "Thẻ" plus the scheme.
        assertEquals("4111111111114321", ((android.widget.TextView) checkout.findViewById(R.id.tvVisaTokenAccount)).getText().toString());
        assertEquals("Thẻ VISA", ((android.widget.TextView) checkout.findViewById(R.id.tvVisatokenName)).getText().toString());

        checkout.findViewById(R.id.btCancel).performClick();
        // The confirmation dialog quotes the full card number.
        await(() -> WalletSession.dialogTexts().contains("Bạn xác nhận muốn hủy lưu thanh toán thẻ 4111111111114321?"));
        WalletSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng Ý").performClick();
        // Once removed, the saved-card block is hidden with GONE.
        await(() -> checkout.findViewById(R.id.lnVisaToken).getVisibility() == View.GONE);
        // The server's token map no longer has an entry for PHONE.
        assertTrue(((Map<?, ?>) server.state().values.get("walletCheckout.tokens")).get(PHONE) == null);
        // The remove call names the token as "TK" followed by the card number's String.hashCode().
        assertTrue(server.last("/paymentToken/removePaymentToken").body().contains("TK" + "4111111111114321".hashCode()));
    }

    /** MyData on the legacy checkout: a 10% voucher (cap 20,000đ) that the wallet gets after the checkout opened, so the
     *  detail fetches the vouchers itself: picked, it takes 10% of the package off, not its fixed value 0đ. */
    @Test
    @SuppressWarnings("unchecked")
    public void legacyCheckoutPercentVoucherTakesItsShare() throws Exception {
        // The voucher list lives in a static field, so a list left by an earlier test in the same
        // JVM would satisfy the later wait early.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.LIST_MY_VOUCHER = null;   // none left by a test before
        WalletSession.login(PHONE);
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodSelectionActivity.class)
                .putExtra("serviceType", "44").putExtra("paymentType", "MYDATA").putExtra("receivePhone", PHONE)
                .putExtra("supplierValue", "VNPT").putExtra("supplierName", "Vinaphone").putExtra("sumAmount", 70_000);
        Activity checkout = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, pay).setup().get();
        // Waiting until the first voucher request is recorded ensures the voucher added below was
        // absent at that fetch, so the detail has to fetch again.
        await(() -> checkout.findViewById(R.id.continue_button) != null && server.last("/voucher/getVoucher") != null);
        WalletSession.quiet();
        Map<String, Object> voucher = new java.util.LinkedHashMap<>();
        voucher.put("id", 91L);
        voucher.put("accountId", String.valueOf(account.get("id")));
        voucher.put("voucherCode", "QUA91");
        voucher.put("serviceCode", "|ALL#ALL|");
        voucher.put("status", "ACTIVE");
        voucher.put("voucherValue", "0");
        voucher.put("voucherValueFixed", 0);
        // Percent 0.1 with cap 20,000: for 70,000 the share is 7,000, under the cap, and the fixed
        // value is 0.
        voucher.put("voucherValuePercent", 0.1);
        voucher.put("voucherValueMax", 20_000);
        voucher.put("title", "Giảm 10%");
        voucher.put("createDate", "01/12/2026");
        voucher.put("expiredDate", "31/12/2026");
        ((List<Map<String, Object>>) account.computeIfAbsent("vouchers", k -> new java.util.ArrayList<>())).add(voucher);

        // Continue with the payment method selected when the screen opened leads to the MyData
        // payment detail.
        checkout.findViewById(R.id.continue_button).performClick(); // the wallet, chosen at start
        // Both conditions matter: the detail fragment must be current and the static voucher list
        // must be filled by its own fetch.
        await(() -> current(checkout) instanceof com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataFragmentPaymentDetail
                && com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.LIST_MY_VOUCHER != null);
        WalletSession.quiet();
        View detail = current(checkout).getView();
        // Strips everything but digits from the shown total, e.g. "70,000đ" becomes 70000.
        long toPay = Long.parseLong(((android.widget.TextView) detail.findViewById(R.id.tvSumAmount)).getText().toString().replaceAll("[^0-9]", ""));
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(detail.findViewById(R.id.tvSelectGift)));
        detail.findViewById(R.id.tvSelectGift).performClick();
        WalletSession.quiet();
        // The voucher sheet is a DialogFragment found by its tag in the activity's fragment
        // manager.
        View sheet = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) checkout).getSupportFragmentManager()
                .findFragmentByTag("mGiftCardBottomSheetFragment")).getView();
        // Finds the view showing the voucher title inside the sheet.
        View row = WalletSession.withText(sheet, "Giảm 10%");
        // Climbs from the title's view to the first ancestor with a click listener, since the
        // row's listener may sit on a container.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(row));
        row.performClick();
        WalletSession.quiet();
        // Integer tenth of the total, formatted with US grouping: 70000 / 10 = 7000 shows as
        // "7,000đ".
        assertEquals(String.format(java.util.Locale.US, "%,dđ", toPay / 10),
                ((android.widget.TextView) detail.findViewById(R.id.tvAmountGift)).getText().toString());
        // The remaining total, e.g. 70000 − 7000 = 63000 shows as "63,000đ".
        assertEquals(String.format(java.util.Locale.US, "%,dđ", toPay - toPay / 10),
                ((android.widget.TextView) detail.findViewById(R.id.tvSumAmount)).getText().toString());
    }

    /** A receiver number with no wallet (code 03): the legacy transfer's message; the form stays, nothing moves. */
    @Test
    public void legacyTransferToNumberWithoutWalletIsRefused() throws Exception {
        // This number has no account, so the receiver lookup is expected to fail.
        Activity transfer = legacyTransferToWallet("0988888888", "50000", "Tra tien");
        await(() -> WalletSession.dialogTexts().toString().contains("Số điện thoại nhận tiền chưa đăng ký"));
        // The receiver check goes to /user/checkPhoneNumberForLogin with the typed number.
        assertEquals("0988888888", server.last("/user/checkPhoneNumberForLogin").param("phoneNumber"));
        // The form fragment stays current and the balance stays at 500,000.
        assertTrue(current(transfer) instanceof WalletTransferFragmentV2);
        assertEquals(500_000L, account.get("balance"));
    }

    /**
     * A wrong OTP on the legacy cash-in from Vietcombank, which sends the OTP in a second cashIn (code 05): the wallet's
     * message, nothing credited; the OTP sent then: credited.
     */
    @Test
    public void legacyCashInWithWrongOtpCreditsNothing() throws Exception {
        // Cash-in with bank id 1, again up to the OTP step for 200,000.
        CashInActivity cashIn = cashInUpToOtp("VIETCOMBANK", 1);
        String sent = WalletSession.otpOf(PHONE);
        // Types a code that differs from the issued one: 222222 if the issued code is 111111,
        // otherwise 111111.
        WalletSession.type(current(cashIn).getView().findViewById(R.id.txt_pin_entry1), sent.equals("111111") ? "222222" : "111111");
        await(() -> WalletSession.dialogTexts().toString().contains("Mã xác thực OTP không chính xác"));
        // The refused OTP leaves 500,000 and keeps the OTP fragment current.
        assertEquals(500_000L, account.get("balance"));
        assertTrue(current(cashIn) instanceof CashInFragmentConfirmOtp);
        // The error dialog is dismissed so the same field can take the right code.
        ShadowDialog.getLatestDialog().dismiss();
        WalletSession.type(current(cashIn).getView().findViewById(R.id.txt_pin_entry1), sent);
        assertEquals(PaymentSuccessActivity.class.getName(), WalletSession.started(cashIn).getComponent().getClassName());
        // On this bank's path the OTP travels in the /transaction/cashIn request itself.
        assertEquals(sent, server.last("/transaction/cashIn").param("otpValue"));
        // The retry with the issued code credits 200,000, giving 700,000.
        assertEquals(700_000L, account.get("balance"));
    }

    /** Logged in, the legacy profile's "Chuyển tiền", "to a wallet", the receiver, amount and content typed and continued. */
    private Activity legacyTransferToWallet(String to, String amount, String content) throws Exception {
        // Opens the profile through home request 1, then follows its transfer row to
        // WalletTransferActivityV2.
        Activity profile = legacyProfile();
        profile.findViewById(R.id.transferLayout).performClick();
        Activity transfer = Robolectric.buildActivity(WalletTransferActivityV2.class, WalletSession.started(profile)).setup().get();
        await(() -> transfer.findViewById(R.id.llPay) != null);
        // llPay selects the transfer to a wallet; the form fields appear only after it.
        transfer.findViewById(R.id.llPay).performClick();
        await(() -> transfer.findViewById(R.id.tvReceiveAccount) != null);
        WalletSession.type(transfer.findViewById(R.id.tvReceiveAccount), to);
        WalletSession.type(transfer.findViewById(R.id.tvAmount), amount);
        WalletSession.type(transfer.findViewById(R.id.tvDescription), content);
        // Continue submits the form; callers wait for the detail fragment or an error dialog.
        transfer.findViewById(R.id.continue_button).performClick();
        return transfer;
    }

    /** A linked account of this bank, the home's request 9, 200,000đ typed and confirmed: the cash-in's OTP step. */
    private CashInActivity cashInUpToOtp(String bank, long bankId) throws Exception {
        // Status 3 marks the bank as linked, as in the linking test, so the cash-in lists it as a
        // source.
        WalletSession.linkedBank(account, bank, bankId).put("status", 3);
        CashInActivity cashIn = request(9, CashInActivity.class);
        await(() -> current(cashIn) instanceof CashInRequestFragmentV2 && cashIn.findViewById(R.id.tvAmount) != null);
        // The request fragment must show the bank's name before the amount is typed.
        assertTrue(WalletSession.texts(current(cashIn).getView()).contains(bank));
        WalletSession.type(cashIn.findViewById(R.id.tvAmount), "200000");
        cashIn.findViewById(R.id.continue_button).performClick();
        await(() -> current(cashIn) instanceof CashInDetailFragmentV2 && current(cashIn).getView() != null);
        List<String> detail = WalletSession.texts(current(cashIn).getView());
        // The detail shows the amount as "200,000đ" together with the fixed number string asserted
        // here.
        assertTrue(detail.toString(), detail.contains("200,000đ") && detail.contains("9704366812345678"));
        current(cashIn).getView().findViewById(R.id.continue_button).performClick();
        await(() -> current(cashIn) instanceof CashInFragmentConfirmOtp && current(cashIn).getView() != null);
        return cashIn;
    }

    /** A wallet-to-wallet or cash-in movement in the account's history at the given time. */
    private void movement(String type, long amount, String description, String from, String to, java.util.Date at) {
        // Overwrites the creation time in the "HH:mm:ss dd/MM/yyyy" format, e.g. "09:30:00 10/01/"
        // plus the year, so the monthly history can place it.
        WalletSession.transaction(account, type, amount, description, from, to)
                .put("createDate", new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(at));
    }

    /** The legacy history's "all" tab list, once its pager holds it. */
    private static ListView historyList(Activity history) throws Exception {
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        ListView[] list = {null};
        await(() -> {
            // The history's main fragment is current; its child fragments are the pager's tabs.
            Fragment main = current(history);
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                // Only the "all" tab with a created view counts; if several match, the last one
                // wins.
                if (f instanceof TransactionHistoryFragmentListAll && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.listView);
                }
            }
            // Done only once the list exists and has an adapter, so callers can read rows at once.
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    /** The texts of all the list's rows (each drawn by its adapter). */
    private static List<String> rows(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        // Re-checks the adapter on each pass; with no adapter the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter afresh and all its texts are added in order.
            out.addAll(WalletSession.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The position of the first row showing this text. */
    private static int position(ListView list, String text) {
        // Walks rows in order and returns the first whose texts include the given one exactly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (WalletSession.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        // -1 when no row shows the text.
        return -1;
    }

    /** The first row showing this title tapped: the detail of that type opened, its texts. */
    private static List<String> detail(Activity history, ListView list, String title, Class<? extends Fragment> type) throws Exception {
        int row = position(list, title);
        // Clicks the row's built view with the row as both position and id, as the list would on a
        // tap.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The detail must be of the requested type and have a view before its texts are read.
        await(() -> type.isInstance(current(history)) && current(history).getView() != null);
        return WalletSession.texts(current(history).getView());
    }

    /** Logged in, the SDK home asks for the legacy profile (continueRequest 1): the profile screen. */
    private Activity legacyProfile() throws Exception {
        // Home request 1 opens ProfileActivity, the entry to transfer and bank linking.
        return request(1, ProfileActivity.class);
    }

    /** Logged in, the SDK home's FragmentHomeUIV3.continueRequest(code): the screen it opens, built. */
    private <T extends Activity> T request(int code, Class<T> screen) throws Exception {
        // Logs in PHONE before the home opens, so the home has a session.
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        // Clears earlier starts so WalletSession.started returns the intent fired by
        // continueRequest.
        shadowOf(home).clearNextStartedActivities();
        // Calls continueRequest on every FragmentHomeUIV3 attached to the home.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                ((FragmentHomeUIV3) f).continueRequest(code);
            }
        }
        Intent intent = WalletSession.started(home);
        // Fails early if the code opened a different screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the main looper's pending tasks so the new screen's posted work has run before the
        // caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return opened;
    }

    /** The fragment the screen shows in its R.id.fragment container. */
    static Fragment current(Activity activity) {
        // Assumes a FragmentActivity with an R.id.fragment container; null when that container
        // holds no fragment.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
