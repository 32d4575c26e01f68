package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferChoseContacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3WalletTransferIBFTActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.ralrivo.myvinaphone.Screens;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK home jobs (jobs/pay-sdk.md §2 M, C, K) from the SDK home that FenbeNoSdkManager.openPay opens after the
 * wallet login, against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // texts measured as a device draws them
public class WalletHomeJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
        Constants.FEE_LIST = null;
    }

    /** M1: the SDK home after login: the account panel (name, balance), the service grid of the server's config, the fees,
     * its shortcut row (whole titles; a shortcut opens its service). */
    @Test
    public void openPayShowsTheWalletHome() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        await(() -> Constants.FEE_LIST != null);

        String shown = WalletSession.texts(home.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Nguyen Van An"));
        assertEquals("500,000 đ", ((TextView) home.findViewById(R.id.text_money_content)).getText().toString());
        assertTrue(Constants.FEE_LIST.size() >= 2);
        for (int control : new int[] {R.id.ln_cash_in, R.id.ln_cash_out, R.id.ln_money_transfer, R.id.ln_wallet_account,
                R.id.text_home, R.id.text_gift, R.id.text_history, R.id.text_personallity}) { // its actions and its bar's tabs
            View view = home.findViewById(control);
            assertTrue(shown, Screens.hasRoom(view) && !WalletSession.texts(view).isEmpty());
        }
        // its shortcut row swiped sideways, a finger's step at a time, to Bảo hiểm Prudential: each title shown reads whole
        // on its first line; the shortcut pressed opens its service
        androidx.recyclerview.widget.RecyclerView row = home.findViewById(R.id.rvPromotion);
        await(() -> row.getAdapter() != null && row.getAdapter().getItemCount() == 12);
        Screens.reveal(row);
        TextView prudential = null;
        for (int step = 0; prudential == null && step < 40; step++) {
            row.scrollBy(step == 0 ? 0 : row.getWidth() / 4, 0);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView title = row.getChildAt(i).findViewById(R.id.tvTitle);
                String words = title.getText().toString().trim();
                if (Screens.hasRoom(title) && row.getChildAt(i).getRight() <= row.getWidth()) {
                    assertTrue(words, title.getLayout().getLineEnd(0) >= words.length());
                    prudential = "Bảo hiểm Prudential".equals(words) ? title : prudential;
                }
            }
        }
        shadowOf(home.getApplication()).clearNextStartedActivities();
        Screens.press((View) prudential.getParent(), prudential.getText().toString());
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity.class.getName(),
                WalletSession.started(home).getComponent().getClassName());
    }

    /** M: all services (the home's "Tất cả dịch vụ" tile): its group tabs, swiped sideways, each read whole on one line;
     * the last tab pressed brings its group to the list's top. */
    @Test
    public void allServicesTabsReadWhole() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        await(() -> WalletTicketsJobsTest.tile(home, "Tất cả dịch vụ") != null);
        shadowOf(home).clearNextStartedActivities();
        View tile = Screens.reveal(WalletTicketsJobsTest.tile(home, "Tất cả dịch vụ"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.press(tile, "Tất cả dịch vụ");
        Activity all = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity.class,
                WalletSession.started(home)).setup().visible().get();
        com.google.android.material.tabs.TabLayout strip = all.findViewById(R.id.tablayout_allservice);
        android.view.ViewGroup tabs = (android.view.ViewGroup) strip.getChildAt(0);
        java.util.Set<String> read = new java.util.LinkedHashSet<>();
        View last = null;
        for (int step = 0; step < 40 && read.size() < tabs.getChildCount(); step++) {
            strip.scrollBy(step == 0 ? 0 : strip.getWidth() / 4, 0);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View tab = tabs.getChildAt(i);
                TextView title = (TextView) WalletSession.withText(tab, String.valueOf(strip.getTabAt(i).getText()));
                if (tab.getLeft() >= strip.getScrollX() && tab.getRight() <= strip.getScrollX() + strip.getWidth()) {
                    assertTrue(title.getText() + " " + title.getLayout().getLineEnd(0),
                            Screens.hasRoom(title) && title.getLayout().getLineEnd(0) >= title.getText().length());
                    read.add(title.getText().toString());
                    last = i == tabs.getChildCount() - 1 ? tab : last;
                }
            }
        }
        assertTrue(read.toString(), read.size() == tabs.getChildCount() && read.size() >= 5 && last != null);
        String group = String.valueOf(strip.getTabAt(tabs.getChildCount() - 1).getText());
        Screens.press(last, group);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView groups = all.findViewById(R.id.recycle_all_service1);
        boolean shown = false; // the list scrolled to the group: its header in sight (the last group may not reach the top)
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView header = groups.getChildAt(i).findViewById(R.id.text_all_service_header);
            shown |= header != null && Screens.hasRoom(header) && header.getText().toString().equalsIgnoreCase(group);
        }
        assertTrue(group + ": " + Screens.describe(all), shown);
    }

    /** C1: cash-in from the linked bank: home "Nạp tiền", amount, confirmation, the OTP the server sent; the balance grows. */
    @Test
    public void cashInFromLinkedBankWithOtp() throws Exception {
        Activity otp = cashInUpToOtp("200000");
        WalletSession.type(otp.findViewById(R.id.edit_otp), WalletSession.otpOf(PHONE));
        otp.findViewById(R.id.button_continue).performClick();

        Intent result = WalletSession.started(otp);
        assertEquals(ActivityPaymentResult.class.getName(), result.getComponent().getClassName());
        assertEquals(700_000L, account.get("balance"));
        assertEquals("700000", SessionManager.getInstance(otp).getBalance());
        assertEquals("200000", server.last("/transaction/cashIn").param("amount"));
        assertEquals("CASH_IN", ((java.util.List<Map<String, Object>>) account.get("history")).get(0).get("type"));
        Activity shown = Robolectric.buildActivity(ActivityPaymentResult.class, result).setup().get();
        assertFalse(shown.findViewById(R.id.lnAutoPay).isShown()); // no auto-pay for a cash-in
        Screens.press(shown.findViewById(R.id.button_continue), "Tiếp tục");
        assertTrue(shown.isFinishing());
    }

    /** A refused OTP on cash-in: the wallet's message for code 05, no result screen, the balance as it was. */
    @Test
    public void cashInWithRefusedOtpKeepsTheBalance() throws Exception {
        Activity otp = cashInUpToOtp("200000");
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.button_continue).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Mã xác thực OTP không chính xác"));

        assertEquals(null, shadowOf(otp).getNextStartedActivity());
        assertEquals(500_000L, account.get("balance"));
        assertEquals("500000", SessionManager.getInstance(otp).getBalance());
    }

    /** An expired session (code 111) when the cash-in is sent: the SDK logs out and asks to log in again. */
    @Test
    public void cashInWithExpiredSessionAsksToLoginAgain() throws Exception {
        Activity detail = cashInUpToConfirmation("200000");
        String token = FenbeNoSdkManager.getInstance().getToken();
        server.state().closeSession(token.substring(token.lastIndexOf('.') + 1));
        detail.findViewById(R.id.button_continue).performClick();
        await(() -> !FenbeNoSdkManager.getInstance().getLoggInState());

        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().toString().contains("đăng nhập lại"));
        assertEquals(500_000L, account.get("balance"));
    }

    /** Logged in with a linked VCB account: home "Nạp tiền", the amount typed, continue; the confirmation screen. */
    private Activity cashInUpToConfirmation(String amount) throws Exception {
        WalletSession.linkedBank(account, "VCB", 1);
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        Screens.press(home.findViewById(R.id.ln_cash_in), "Nạp tiền");
        Activity cashIn = Robolectric.buildActivity(ActivityCashIn.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> WalletSession.texts(cashIn.getWindow().getDecorView()).contains("Ngân hàng đã liên kết"));
        WalletSession.typeFocused(cashIn, cashIn.findViewById(R.id.cash_input), amount);
        cashIn.findViewById(R.id.button_continue).performClick();
        return Robolectric.buildActivity(ActivityCashinCashoutDetail.class, shadowOf(cashIn).getNextStartedActivity()).setup().get();
    }

    /** The cash-in confirmed: the OTP screen the server's answer opens. */
    private Activity cashInUpToOtp(String amount) throws Exception {
        Activity detail = cashInUpToConfirmation(amount);
        detail.findViewById(R.id.button_continue).performClick();
        return Robolectric.buildActivity(ActivityCashinOtpConfirm.class, WalletSession.started(detail)).setup().get();
    }

    /** C: transfer to another wallet: home "Chuyển tiền" (level 3), the recipient's number, amount, content, the OTP sent. */
    @Test
    public void transferToAnotherWalletWithOtp() throws Exception {
        account.put("level", 3);
        Map<String, Object> receiver = WalletSession.account("0987654321", 0, true);
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();

        Screens.press(home.findViewById(R.id.ln_cash_out), "Chuyển tiền");
        Activity transfer = Robolectric.buildActivity(ActivityMoneyTransfer.class, shadowOf(home).getNextStartedActivity()).setup().get();
        transfer.findViewById(R.id.source).findViewById(R.id.panel1).performClick();
        Intent pick = shadowOf(transfer).getNextStartedActivity();
        Activity contacts = Robolectric.buildActivity(ActivityMoneyTransferChoseContacts.class, pick).setup().get();
        WalletSession.type(contacts.findViewById(R.id.input_phone_number), "0987654321");
        contacts.findViewById(R.id.button_transfer).performClick();
        await(contacts::isFinishing);
        shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        WalletSession.typeFocused(transfer, transfer.findViewById(R.id.cash_input), "150000");
        WalletSession.type(transfer.findViewById(R.id.input_content), "Tra tien an trua");
        transfer.findViewById(R.id.button_continue).performClick();
        Activity confirm = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, shadowOf(transfer).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        await(() -> confirm.findViewById(R.id.edit_otp) != null);
        WalletSession.type(confirm.findViewById(R.id.edit_otp), WalletSession.otpOf(PHONE));
        Screens.press(confirm.findViewById(R.id.button_continue), "Xác nhận");

        assertEquals(ActivityPaymentResult.class.getName(), WalletSession.started(confirm).getComponent().getClassName());
        assertEquals(350_000L, account.get("balance"));
        assertEquals(150_000L, receiver.get("balance"));
        assertEquals("350000", SessionManager.getInstance(confirm).getBalance());
        assertEquals("Tra tien an trua", server.last("/transaction/transfer").param("description"));
    }

    /** B1 and A (log out in the SDK): the profile tab shows the wallet's holder, phone and level; "Đăng xuất" ends the session. */
    @Test
    public void profileTabShowsTheWalletAndLogsOut() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();

        home.findViewById(R.id.ln_personality).performClick();
        await(() -> home.findViewById(R.id.tvphone) != null && home.findViewById(R.id.tvphone).isShown());
        String shown = WalletSession.texts(home.findViewById(R.id.tvphone).getRootView()).toString();
        assertTrue(shown, shown.contains("0912 345 678") && shown.contains("Cấp độ 1") && shown.contains("(Định danh cấp 1)"));
        View logout = home.findViewById(R.id.llLogout);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        home.findViewById(R.id.viewpager).computeScroll(); // the pager ends its move to the tab, as a drawn frame does
        ((View) logout.getParent().getParent()).scrollTo(0, logout.getTop()); // the tab's rows scroll
        Screens.press(logout, "Đăng xuất");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_positive).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * K1, K2: the gift tab lists the promotions running and, under "Quà tặng của tôi", the wallet's own vouchers; a
     * top-up voucher's "Sử dụng" offers the services it is for: the top-up opens with the voucher chosen.
     */
    @Test
    public void giftTabListsPromotionsAndMyVouchers() throws Exception {
        Map<String, Object> voucher = new java.util.LinkedHashMap<>();
        voucher.put("id", 77);
        voucher.put("voucherCode", "QUA50K");
        voucher.put("title", "Quà tặng 50.000 đ nạp tiền điện thoại");
        voucher.put("serviceCode", "|33#ALL|");   // top-up (service 33) of any provider
        voucher.put("status", "ACTIVE");
        voucher.put("voucherValueFixed", 50000);
        ((java.util.List<Map<String, Object>>) account.computeIfAbsent("vouchers", k -> new java.util.ArrayList<>())).add(voucher);
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();

        home.findViewById(R.id.lngift).performClick();
        await(() -> Constants.LIST_MY_VOUCHER != null && !Constants.LIST_MY_VOUCHER.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = WalletSession.texts(home.findViewById(R.id.viewpager)).toString();
        assertTrue(shown, shown.contains("Nạp tiền vào ví, hoàn 50.000 đ"));
        assertTrue(shown, shown.contains("Quà tặng 50.000 đ nạp tiền điện thoại"));
        assertTrue(server.last("/voucher/getVoucherByStatus").body().contains("\"accountId\":\"" + account.get("id") + "\""));
        settle(home.findViewById(R.id.viewpager));
        Screens.press((View) Screens.findText(home.findViewById(R.id.tag_top_viewpagertab), "Quà tặng của tôi").getParent(), "Quà tặng của tôi");
        settle(home.findViewById(R.id.tag_top_viewpager));
        View row = (View) Screens.findText(home.findViewById(R.id.viewpager), "Quà tặng 50.000 đ nạp tiền điện thoại").getParent();
        shadowOf(home).clearNextStartedActivities();
        Screens.press(row.findViewById(R.id.tvUse), "Sử dụng");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();   // "Dịch Vụ Áp Dụng"
        Screens.press((View) Screens.findText(sheet, "Nạp tiền điện thoại").getParent(), "Nạp tiền điện thoại");
        assertEquals(UIV3TopupActivity.class.getName(), WalletSession.started(home).getComponent().getClassName());
        assertEquals("Quà tặng 50.000 đ nạp tiền điện thoại", Constants.GIFT_CARD_SELECT.getName());
    }

    /** K3: enter a promotion code from the gift tab: the campaign's code gives the wallet its voucher. */
    @Test
    public void promotionCodeGivesTheCampaignsVoucher() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        home.findViewById(R.id.lngift).performClick();
        await(() -> server.last("/voucher/getVoucherByStatus") != null);
        settle(home.findViewById(R.id.viewpager));
        Screens.press(home.findViewById(R.id.tvEnterCode), "Nhập mã");
        Activity enter = Robolectric.buildActivity(UIV3ActivityEnterCode.class, WalletSession.started(home)).setup().get();
        assertTrue(Screens.hasRoom(enter.findViewById(R.id.ivBack))); // its way back
        ((android.widget.EditText) enter.findViewById(R.id.edtId)).setText("NAPVI50");
        await(() -> ((androidx.recyclerview.widget.RecyclerView) enter.findViewById(R.id.rvList)).getAdapter().getItemCount() == 1);
        enter.findViewById(R.id.btnNext).performClick();
        await(() -> WalletSession.dialogTexts().contains("Bạn đã nhận ưu đãi: Nạp tiền vào ví, hoàn 50.000 đ"));

        java.util.List<Map<String, Object>> vouchers = (java.util.List<Map<String, Object>>) account.get("vouchers");
        assertEquals(1, vouchers.size());
        assertEquals("Nạp tiền vào ví, hoàn 50.000 đ", vouchers.get(0).get("title"));
        assertTrue(server.last("/voucher/addReference").body().contains("NAPVI50"));
    }

    /** The pager ends its move to the page tapped, as a drawn frame does. */
    static void settle(View pager) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        pager.computeScroll();
    }
}
