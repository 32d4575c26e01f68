/*
 * Robolectric tests that drive the wallet's auto-pay screens against a local server and check what
 * reaches it. Each test first seeds the shared account map or an operator entry. It then builds
 * screens from the intents they launch, clicks views and polls with await. Last, it checks both
 * the request bodies the server recorded and the account maps it read and changed. Seeding must
 * come before a screen opens, because each screen fetches its list or check while it starts. The
 * helpers measure and lay out views by hand so that row views exist before they are read.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.dialogTexts;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK auto-pay (jobs/pay-sdk.md §F "Auto-pay"): the auto-pay list opened from the profile's row, a phone number
 * registered for auto top-up from it, a registration removed, against the stand-in back end
 * (stubs/standin/WalletAutoPayRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletAutoPayJobsTest {
    /**
     * Started again before each test; tests read back its recorded requests with last(path).
     */
    StandInServer server;
    /**
     * Account map for PHONE; its "autopay" list is seeded before screens open and read afterwards
     * to see what the server changed.
     */
    Map<String, Object> account;

    @Before
    public void setUp() {
        // Runs before every test, so each test gets its own server and a fresh account.
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** Auto-pay: the empty list's add button, top-up, the own prepaid number checked and confirmed; it then shows in the list. */
    @Test
    public void autoTopUpRegisteredShowsInTheList() throws Exception {
        // The home, on the tab holding the row that openAutoPay clicks.
        Activity home = WalletSession.profileTab(R.id.lnAutopay);
        Activity autoPay = openAutoPay(home);
        // With no registrations the list view stays hidden, so its hiding shows the server's empty
        // answer has arrived.
        await(() -> !autoPay.findViewById(R.id.listView).isShown()); // the empty list answered
        assertTrue(autoPay.findViewById(R.id.btAddBill1).isShown());
        assertTrue(server.last("/autopay/getListReceiver").body().contains("\"phoneNumber\":\"" + PHONE + "\""));

        autoPay.findViewById(R.id.btAddBill1).performClick();
        // The add button opens a sheet of services; chooseService taps the row whose texts contain
        // this name.
        chooseService("Nạp tiền điện thoại");
        // findViewById returns null until the top-up form is inflated, hence the null check before
        // isShown.
        await(() -> autoPay.findViewById(R.id.lnTopupAutoPay) != null && autoPay.findViewById(R.id.lnTopupAutoPay).isShown());
        // Opening the form checks the wallet's own number at once, before any number is typed.
        assertTrue(server.last("/autopay/checkSubType").body().contains("\"phoneNumber\":\"" + PHONE + "\""));
        autoPay.findViewById(R.id.button_continue).performClick();
        List<String> sheet = dialogTexts();
        // The amount is accepted with either comma or dot grouping.
        assertTrue(sheet.toString(), sheet.contains("100,000 đ") || sheet.contains("100.000 đ"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
        await(() -> dialogTexts().contains("Đăng Ký Thành Công"));

        // The body is matched as JSON substrings: packages "2,3", service "33", amount as a bare
        // number, and the account's id quoted as source.
        String sent = server.last("/autopay/registerMemberListPackageV2").body();
        assertTrue(sent, sent.contains("\"receiver\":\"" + PHONE + "\"") && sent.contains("\"listPackageId\":\"2,3\"")
                && sent.contains("\"serviceId\":\"33\"") && sent.contains("\"amount\":100000")
                && sent.contains("\"sourceId\":\"" + account.get("id") + "\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // Closing the result dialog finishes this screen, so a second one is needed to see the
        // list.
        assertTrue(autoPay.isFinishing());

        // Opened again from the same home, so the list is fetched anew and now holds the
        // registration.
        Activity again = openAutoPay(home);
        ListView list = again.findViewById(R.id.listView);
        // Exactly one row shows the registration was stored once.
        await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        List<String> row = texts(row(list, 0));
        assertTrue(row.toString(), row.contains(PHONE) && row.contains("Nạp tiền điện thoại") && row.contains("Dưới ngưỡng 5.000 đ"));
    }

    /** Removal: a row's swipe menu "Xóa", confirmed, drops that registration; the list reloads with the other one. */
    @Test
    public void removedRegistrationLeavesTheList() throws Exception {
        // Seeded in this order before the screen opens, so row 0 is 7101, labelled as name / code.
        registration(7101, "0912000111", "KHACH HANG 0912000111", "2", "VNP", "150000");
        registration(7102, PHONE, "", "33", "VNP", "50000|Dưới ngưỡng");
        Activity home = WalletSession.profileTab(R.id.lnAutopay);
        Activity autoPay = openAutoPay(home);
        ListView list = autoPay.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(texts(row(list, 0)).contains("KHACH HANG 0912000111 / 0912000111"));

        ((com.baoyz.swipemenulistview.SwipeMenuListView) list).smoothOpenMenu(0);
        // The swipe menu must be open first so its delete item exists inside row 0.
        click(row(list, 0), "Xóa");
        assertTrue(dialogTexts().contains("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // One row left means only the confirmed registration was dropped.
        await(() -> list.getAdapter().getCount() == 1);

        // Removal names the registration by its numeric id, unquoted.
        assertTrue(server.last("/autopay/removeMemberListPackageV2").body().contains("\"id\":7101"));
        // The remaining registration moves up to position 0.
        await(() -> texts(row(list, 0)).contains(PHONE));
    }

    /** The home's older auto-pay list (AutoPayActivity): a Vinaphone bill's row names its provider. */
    @Test
    public void olderListNamesTheBillsProvider() throws Exception {
        // Seeded before the screen is built, so its first fetch includes it.
        registration(7201, "0912000222", "KHACH HANG 0912000222", "2", "VNP", "150000");
        WalletSession.login(PHONE);
        // Built directly after login, without going through the home.
        Activity autoPay = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity.class).setup().get();
        ListView list = autoPay.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        List<String> row = texts(row(list, 0));
        assertTrue(row.toString(), row.contains("Thanh toán hóa đơn") && row.contains("Vinaphone"));
    }

    /** A postpaid subscriber cannot be topped up automatically: the check says so and continue stays off. */
    @Test
    public void postpaidSubscriberIsRefused() throws Exception {
        // Last six clock digits, zero-padded: a remainder of 456789 gives 0949456789, so runs
        // seldom reuse a subscriber key.
        String number = "0949" + String.format("%06d", System.nanoTime() % 1_000_000L);
        // Marked postpaid before the number is typed, since the entry must exist before the server
        // reads it.
        subscriber(number).put("postpaid", true);
        Activity add = openAddTopUp();
        WalletSession.type(add.findViewById(R.id.tvReceivePhone), number);
        // Null until any check is sent; waits for a check naming this number and continue turned
        // off.
        await(() -> server.last("/autopay/checkSubType") != null
                && server.last("/autopay/checkSubType").body().contains(number) && !add.findViewById(R.id.button_continue).isEnabled());

        assertFalse(add.findViewById(R.id.lnTopupAutoPay).isShown());
        // The refusal is shown inline in the fragment, not as a dialog.
        assertTrue(texts(add.findViewById(R.id.fragment)).contains("Nạp tiền tự động chỉ áp dụng cho thuê bao VinaPhone trả trước"));
    }

    /** A number of another operator is refused by the check with its reason. */
    @Test
    public void otherOperatorsNumberIsRefused() throws Exception {
        Activity add = openAddTopUp();
        // A number with no seeded operator entry; this refusal comes as a dialog.
        WalletSession.type(add.findViewById(R.id.tvReceivePhone), "0987654321");
        await(() -> dialogTexts().contains("Dịch vụ chỉ áp dụng cho thuê bao VinaPhone"));

        assertFalse(add.findViewById(R.id.lnTopupAutoPay).isShown());
    }

    /** A number already registered in this wallet is not registered twice: the server's reason shows. */
    @Test
    public void numberRegisteredTwiceIsRefused() throws Exception {
        // A non-empty list shows btAddBill2 rather than the empty state's btAddBill1.
        registration(7201, PHONE, "", "33", "VNP", "50000|Dưới ngưỡng");
        Activity home = WalletSession.profileTab(R.id.lnAutopay);
        Activity autoPay = openAutoPay(home);
        await(() -> autoPay.findViewById(R.id.btAddBill2).isShown());
        autoPay.findViewById(R.id.btAddBill2).performClick();
        chooseService("Nạp tiền điện thoại");
        await(() -> autoPay.findViewById(R.id.lnTopupAutoPay) != null && autoPay.findViewById(R.id.lnTopupAutoPay).isShown());
        autoPay.findViewById(R.id.button_continue).performClick();
        // Continue and the sheet's confirm send the registration, which the server refuses.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();

        await(() -> dialogTexts().contains("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động trong ví của bạn."));
        // Still only the seeded registration.
        assertEquals(1, ((List<?>) account.get("autopay")).size());
    }

    /** A bill another wallet pays automatically asks first (check "35"); going on registers it in this wallet instead. */
    @Test
    public void billOfAnotherWalletIsTakenOverAfterAsking() throws Exception {
        // A second wallet whose list owns the bill.
        Map<String, Object> other = WalletSession.account("0911222333", 0, true);
        // Eight clock digits, zero-padded: a remainder of 42 gives PD1300000042.
        String code = "PD13" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // The static overload is used so the packages "7" are given rather than derived, and the
        // registration goes to the other account.
        registration(other, 7301, code, "KHACH HANG " + code, "32", "EVN", "150000", "7");
        Activity home = WalletSession.profileTab(R.id.lnAutopay);
        Activity autoPay = openAutoPay(home);
        // This wallet's list is empty, so its add button is btAddBill1.
        await(() -> !autoPay.findViewById(R.id.listView).isShown());
        autoPay.findViewById(R.id.btAddBill1).performClick();
        // This service opens a separate bill screen, which must carry the AUTOPAY flag.
        chooseService("Điện");
        Intent opened = WalletSession.started(autoPay);
        assertEquals(UIV3EVNActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("AUTOPAY", false));
        Activity evn = Robolectric.buildActivity(UIV3EVNActivity.class, opened).setup().get();
        await(() -> evn.findViewById(R.id.btnNext) != null);
        ((UIV3EditTextBoxV2) evn.findViewById(R.id.edtId)).getEdittext().setText(code);
        // Lets delayed main-looper work after the text change run before Next is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        evn.findViewById(R.id.btnNext).performClick();
        await(() -> dialogTexts().contains(code));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
        await(() -> dialogTexts().stream().anyMatch(t -> t.contains("đã được đăng ký thanh toán tự động từ một ví")));
        // The check carries package 7, the bill code as receiver, and this wallet's id as a
        // number.
        String checked = server.last("/autopay/checkBill").body();
        assertTrue(checked, checked.contains("\"packageId\":7") && checked.contains("\"receiver\":\"" + code + "\"")
                && checked.contains("\"walletId\":" + account.get("id")));

        // Going on moves the registration: the other list empties and this account's first entry
        // holds the code and service "32".
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        await(() -> dialogTexts().contains("Đăng Ký Thành Công"));
        assertTrue(((List<?>) other.get("autopay")).isEmpty());
        Map<?, ?> mine = (Map<?, ?>) ((List<?>) account.get("autopay")).get(0);
        assertEquals(code, mine.get("customerCode"));
        assertEquals("32", mine.get("serviceName"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // Closing the success dialog leads from the bill screen to the auto-pay list.
        assertEquals(UIV3AutoPayActivity.class.getName(), WalletSession.started(evn).getComponent().getClassName());
    }

    /** The profile row's screen (UIV3AutoPayActivity), once the home's service config is stored. */
    private static Activity openAutoPay(Activity home) throws Exception {
        // A fresh SessionManager is made on each poll, so it reads the stored value as it is now.
        await(() -> new SessionManager(home).getConfigService() != null);
        home.findViewById(R.id.lnAutopay).performClick();
        // Robolectric only records started intents, so the next screen is built from the recorded
        // one.
        Intent intent = WalletSession.started(home);
        assertEquals(UIV3AutoPayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UIV3AutoPayActivity.class, intent).setup().get();
    }

    /** The top-up registration as a paid top-up's result opens it (isFromAutopay), the number to type. */
    private static Activity openAddTopUp() throws Exception {
        // Login comes first because the screen is built directly, not from the home.
        WalletSession.login(PHONE);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UIV3AutoPayActivity.class)
                .putExtra("isFromAutopay", true);
        Activity add = Robolectric.buildActivity(UIV3AutoPayActivity.class, intent).setup().get();
        // Waits until the number field has been inflated.
        await(() -> add.findViewById(R.id.tvReceivePhone) != null);
        return add;
    }

    /** Taps the service of this name in the add sheet. */
    private static void chooseService(String name) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView services = sheet.findViewById(R.id.rvType);
        // Unmeasured views have no children here; laying out 1080 wide, up to 1920 tall, creates
        // the service rows.
        services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        services.layout(0, 0, 1080, services.getMeasuredHeight());
        // Only rows that fit in that height exist as children and can be matched.
        for (int i = 0; i < services.getChildCount(); i++) {
            if (texts(services.getChildAt(i)).contains(name)) {
                services.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the texts that were seen, when no row matches.
        fail("no " + name + " in " + texts(services));
    }

    /** The row view at this position, laid out. */
    private static View row(ListView list, int position) {
        // Lays out the list at 1080 by 1920 so its visible rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Children count from the first visible row: position 3 with first visible 2 gives child
        // 1; an off-screen position gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Clicks the clickable view holding this text. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // A missing text fails with that text as the message.
        assertFalse(text, found.isEmpty());
        View view = found.get(0);
        // Climbs from the first match to its nearest clickable ancestor, stopping at the top View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** An auto-pay registration the wallet already has (the stand-in's "autopay" of the account). */
    private void registration(long id, String code, String name, String service, String provider, String optional) {
        // Service "33" gets packages "2,3" and any other gets "6", so service "2" gets "6".
        registration(account, id, code, name, service, provider, optional, "33".equals(service) ? "2,3" : "6");
    }

    @SuppressWarnings("unchecked")
    private static void registration(Map<String, Object> account, long id, String code, String name, String service,
            String provider, String optional, String packages) {
        // LinkedHashMap keeps the fields in put order.
        Map<String, Object> registration = new LinkedHashMap<>();
        registration.put("id", id);
        registration.put("customerCode", code);
        registration.put("customerName", name);
        registration.put("serviceName", service);
        registration.put("serviceProvider", provider);
        registration.put("optional", optional);
        // The list is made on first use and each call appends, so rows keep seeding order and ids
        // are not checked for repeats.
        registration.put("packages", packages);
        ((List<Map<String, Object>>) account.computeIfAbsent("autopay", k -> new ArrayList<>())).add(registration);
    }

    /** The operator's state of a number (stubs/standin/HostHomeRoutes), put before the server first reads it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> subscriber(String phone) {
        // The key drops the leading 0 for 84, so 0949123456 gives hostHome.sub.84949123456; an
        // existing entry is returned, so puts land in the map the server reads.
        return (Map<String, Object>) server.state().values.computeIfAbsent("hostHome.sub.84" + phone.substring(1),
                k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }
}
