package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.MyFirebaseMessagingService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.SplashActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNFragmentStepTwoV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.LuckyDrawActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPaymentQrPromotionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPostCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityQrPromotionGuideNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.NotificationUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK notification and promotion jobs (jobs/pay-sdk.md §2 K): the notification inbox opened from the SDK
 * home's bell, the pushes FCM hands to the SDK's messaging service, against the stand-in wallet back end
 * (stubs/standin/WalletPromoRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPromoJobsTest {
    StandInServer server;
    /**
     * The logged-in wallet's record; helpers append to its "notifications" and "vouchers" lists,
     * and tests read fields such as email, gameBest or id back from it after a screen acts.
     */
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
        // NotificationUtils keeps the first context it is given: a new one for this test's application
        java.lang.reflect.Field instance = NotificationUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Passing null as the target is how a static field is set; the value null makes the next
        // lookup build a new instance.
        instance.set(null, null);
    }

    /** K: the home's bell opens the inbox: the wallet's notifications, newest first; a gift promotion opens the gifts. */
    @Test
    public void notificationInboxListsTheWalletsNotifications() throws Exception {
        // The endTime far ahead keeps this gift promotion unexpired, unlike the 2020 one in the
        // routing test; it is added first, so it is the older row.
        notice("Nhận quà 20.000 đ", "Bạn được tặng quà nạp tiền", "KM", "{\"endTime\":\"20991231235959\",\"data\":{\"stepCode\":\"QUATANG\"}}");
        notice("Biến động số dư", "Ví +200.000 đ", "CSKH", "{\"stepCode\":\"change_available_balance\"}");
        Activity inbox = openInbox();
        ListView list = inbox.findViewById(R.id.listView);
        // The list fills only after the server answers, so the test polls for exactly two rows
        // rather than reading at once.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        assertEquals("Biến động số dư", ((com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.Notification) list.getAdapter().getItem(0)).getTitle());
        assertEquals(View.GONE, inbox.findViewById(R.id.lnNoneNotification).getVisibility());
        String sent = server.last("/voucher/getListNotification").body();
        // The body itself is the failure message, so a mismatch shows what was actually sent.
        assertTrue(sent, sent.contains("\"phoneNumber\":\"" + PHONE + "\"") && sent.contains("\"page\":1"));
        // With newest first, position 1 is the QUATANG gift notice added first, which must open
        // PromotionActivity on its gift tab.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("FROM_PROMOTIONS", false));
    }

    /** A session the server no longer knows (code 111): the inbox shows its "no notification" panel. */
    @Test
    public void notificationInboxWithExpiredSessionShowsNone() throws Exception {
        notice("Biến động số dư", "Ví +200.000 đ", "CSKH", "{\"stepCode\":\"change_available_balance\"}");
        WalletSession.login(PHONE);
        String token = FenbeNoSdkManager.getInstance().getToken();
        // The server knows the session by the part of the token after its last dot; for a token
        // "a.b.c" that is "c". Closing it makes the next request fail as an unknown session.
        server.state().closeSession(token.substring(token.lastIndexOf('.') + 1));

        Activity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The list is hidden only once the failed answer arrives, so the wait ends there before
        // the empty panel is checked.
        await(() -> inbox.findViewById(R.id.listView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.lnNoneNotification).getVisibility());
    }

    /** Rows route by their type: a promotion past its end opens nothing; a new prepaid card opens its cash-in intro. */
    @Test
    public void notificationRowsOpenTheirScreenByType() throws Exception {
        // endTime 2020-01-01 is in the past, so clicking this row must start nothing; being older
        // it sits at position 1 below the prepaid card row.
        notice("Nạp tiền nhận quà", "Đã hết hạn", "KM", "{\"endTime\":\"20200101000000\",\"data\":{\"stepCode\":\"NAPTIEN\"}}");
        notice("Thẻ trả trước", "Tạo thẻ thành công", "CSKH", "{\"stepCode\":\"create_prepaid_card_success\"}");
        Activity inbox = openInbox();
        ListView list = inbox.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(null, 1, 1);
        // Nothing started confirms the expired promotion is ignored rather than opened.
        assertNull(shadowOf(inbox).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CashInIntroduceFromNotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("CALL_FROM_NOTIFICATION_LIST", false));
    }

    /** K: a QR gift push (CORE_APP) shows its notification; tapping it opens the SDK's start with the gift's step. */
    @Test
    public void qrGiftPushShowsANotificationOpeningTheGift() throws Exception {
        // System CORE_APP with type QR_QUATANG; the stepCode from data must reach the start screen
        // as DATA_QR_PROMOTIONS.
        android.app.Notification shown = receive(push("Lì xì QR", "Bạn nhận được lì xì", "QR_QUATANG", "CORE_APP", "{\"stepCode\":\"LIXI01\"}"));

        assertEquals("Lì xì QR", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Bạn nhận được lì xì", String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // getSavedIntent gives the Intent the notification's PendingIntent wraps, so routing is
        // checked without launching anything.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("QR_QUATANG", open.getStringExtra("STEP_CODE"));
        assertEquals("LIXI01", open.getStringExtra("DATA_QR_PROMOTIONS"));
        assertTrue(open.getBooleanExtra("FROM_QR_PROMOTIONS", false));
        Activity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        // Idling the main looper for two seconds lets the splash screen's delayed step run before
        // its next start is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(shadowOf(splash).getNextStartedActivity() != null && splash.isFinishing()); // the start goes on and is left
    }

    /** A balance change push opens the wallet home, asking it to refresh the balance. */
    @Test
    public void balancePushOpensTheHomeToRefresh() throws Exception {
        // System APP here, not CORE_APP: the balance stepCode still routes to the home with a
        // refresh flag.
        android.app.Notification shown = receive(push("Biến động số dư", "Ví +200.000 đ", "CSKH", "APP", "{\"stepCode\":\"receive_money\"}"));

        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityHome.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("NEED_REFRESH_MONEY", false));
    }

    /** A bill reminder of the core app opens the bill payment with the reminder; one of another system only the start. */
    @Test
    public void billReminderPushOpensTheBillPaymentOnlyFromTheCoreApp() throws Exception {
        // The same reminder body is sent twice and only the system differs: CORE_APP routes to
        // bill payment with REMIND_OBJECT, OTHER only to the splash start.
        String remind = "{\"serviceId\":\"1\",\"serviceProviderId\":\"VNP\",\"billingCode\":\"0912345678\"}";
        android.app.Notification shown = receive(push("Nhắc cước", "Cước tháng 11", "REMIND", "CORE_APP", remind));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BillPaymentActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getSerializableExtra("REMIND_OBJECT") != null);

        // receive returns the last notification shown, so this second call reads the December
        // reminder, not the first.
        shown = receive(push("Nhắc cước", "Cước tháng 12", "REMIND", "OTHER", remind));
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * An electricity bill reminder of the core app (logged in, the SDK home seen) opens the electricity screen with the
     * reminder, which inquires the reminded customer at once: its bill shown.
     */
    @Test
    public void electricityReminderPushShowsTheBill() throws Exception {
        WalletSession.login(PHONE);
        WalletSession.openHome();
        // The electricity screen is opened only after the home has stored the service config in
        // the session, so the test waits for that config before the push.
        await(() -> new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(RuntimeEnvironment.getApplication()).getConfigService() != null);
        // Service 32 with provider EVN_HN routes to EVN; the water test sends service 32 with a
        // province and no provider and gets the water screen instead.
        String remind = "{\"serviceId\":\"32\",\"serviceProviderId\":\"EVN_HN\",\"customerId\":\"PD13000777888\"}";
        android.app.Notification shown = receive(push("Nhắc cước", "Tiền điện tháng 11", "REMIND", "CORE_APP", remind));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(EVNActivity.class.getName(), open.getComponent().getClassName());
        EVNActivity evn = Robolectric.buildActivity(EVNActivity.class, open).setup().get();
        // waitFor returns a boolean rather than failing, so the assertion below can print the
        // fragment, dialogs and recent requests when the bill never shows.
        boolean billed = WalletServicesJobsTest.waitFor(() -> evn.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof EVNFragmentStepTwoV2);
        // At most the last six requests are listed; Math.max keeps the skip at zero when fewer
        // arrived, e.g. four received skips none.
        assertTrue(evn.getSupportFragmentManager().findFragmentById(R.id.fragment) + " " + WalletSession.dialogTexts() + " "
                + server.received().stream().skip(Math.max(0, server.received().size() - 6)).map(r -> r.path + " " + r.body()).collect(java.util.stream.Collectors.toList()), billed);
        String bill = WalletSession.texts(evn.getWindow().getDecorView()).toString();
        assertTrue(bill, bill.contains("PD13000777888") && bill.contains("KHACH HANG PD13000777888"));
        // The inquiry must carry the reminder's provider, proving the customer was inquired from
        // the reminder and not typed.
        assertTrue(server.last("/bill/inquireWithMnp").body().contains("\"EVN_HN\""));
    }

    /** A promotion sent as data only (no notification part) shows nothing. */
    @Test
    public void dataOnlyPromotionPushShowsNothing() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A null title makes push leave out every gcm.n key, so the message has data only and the
        // service must post nothing.
        service.onMessageReceived(push(null, null, "QR_QUATANG", "CORE_APP", "{\"stepCode\":\"LIXI01\"}"));

        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    /** K: QR gift: the screen counts the wallet's gift cards; a greeting card chosen and a friend's wallet QR scanned sends it. */
    @Test
    public void qrGiftCardSentToAFriendsWallet() throws Exception {
        Map<String, Object> friend = WalletSession.account("0987654321", 0, true);
        // The gift card is added before the screen opens, since the screen counts the wallet's
        // cards when it loads.
        giftCard();
        Activity screen = openQrPromotion();
        screen.findViewById(R.id.ivCard).performClick();
        screen.findViewById(R.id.btnQr).performClick();
        Intent scan = WalletSession.started(screen);
        assertEquals(UIV3QRScanningHome.class.getName(), scan.getComponent().getClassName());
        assertEquals(2, scan.getIntExtra(UIV3QRScanningHome.LIXI_TYPE, -1));

        // Frame callbacks are paused before the scanner is built; the scan result is then handed
        // to handleResult directly instead of coming from the camera.
        ShadowChoreographer.setPaused(true);
        UIV3QRScanningHome scanner = Robolectric.buildActivity(UIV3QRScanningHome.class, scan).setup().get();
        // The receiver_id field of the scanned text picks the friend's wallet as the card's
        // recipient.
        scanner.handleResult(new Result("FENBENO|MYQRTRANSFER|receiver_id:0987654321", null, null, BarcodeFormat.QR_CODE));
        Intent result = WalletSession.started(scanner);
        assertEquals(ActivityPaymentQrPromotionResult.class.getName(), result.getComponent().getClassName());
        assertEquals("0987654321", result.getStringExtra("receiveAccount"));
        assertTrue(server.last("/voucher/sendVoucher").body().contains("\"action\":\"POSTCARD\""));
        assertEquals("POSTCARD", ((List<Map<String, Object>>) friend.get("notifications")).get(0).get("typeCode"));
    }

    /** QR gift rules: money needs a wallet identified above level 2; the 20K gift card needs one owned. */
    @Test
    public void qrGiftChoicesNeedIdentificationAndAGiftCard() throws Exception {
        Activity screen = openQrPromotion();
        androidx.recyclerview.widget.RecyclerView money = screen.findViewById(R.id.rvList);
        // Position 0 of the list is the money choice; the screen was laid out during setup, so its
        // holder exists.
        money.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.btnQr).performClick();
        // The dialog list is also the failure message, so a different refusal shows its text.
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Bạn cần nâng cấp độ định danh để có thể tặng Tiền cho bạn bè"));
        ShadowDialog.getLatestDialog().dismiss();

        // No gift card was added in this test, so choosing the 20K voucher must refuse and start
        // nothing until the dialog's positive button is pressed.
        screen.findViewById(R.id.ivVoucher).performClick();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().toString().contains("không sở hữu Thẻ quà tặng 20K"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        assertEquals(ActivityQrPromotionGuideNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** K: a greeting card received shows in the inbox; it opens the card, whose button leads to the QR gift screen. */
    @Test
    public void receivedPostcardOpensFromTheInbox() throws Exception {
        // The picture URL travels as the notice's stepCode and must reach the postcard screen
        // unchanged as DATA_QR_PROMOTIONS.
        String picture = "https://wallet.example/qrpromotion/postcard/1321.png";
        notice("Bạn nhận được thiệp chúc mừng", "Tran Thi Binh đã gửi tặng bạn", "POSTCARD", "{\"stepCode\":\"" + picture + "\"}");
        Activity inbox = openInbox();
        ListView list = inbox.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Intent card = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ActivityPostCard.class.getName(), card.getComponent().getClassName());
        assertEquals(picture, card.getStringExtra("DATA_QR_PROMOTIONS"));
        Activity postcard = Robolectric.buildActivity(ActivityPostCard.class, card).setup().get();
        postcard.findViewById(R.id.btnQr).performClick();
        Intent next = shadowOf(postcard).getNextStartedActivity();
        assertEquals(QRPromotionActivity.class.getName(), next.getComponent().getClassName());
        // FROM_SUCCESS marks the QR gift screen as opened from the card rather than from the home.
        assertTrue(next.getBooleanExtra("FROM_SUCCESS", false));
    }

    /** K: the mini-game's end page saves the score; 10,000 points or more get the congratulation; its score pages open apart. */
    @Test
    public void miniGameSavesTheScore() throws Exception {
        WalletSession.login(PHONE);
        Activity game = Robolectric.buildActivity(UIV3KhuyenMaiGameNCovi.class, new Intent()
                .putExtra("name", "Diệt virus").putExtra("url", "https://wallet.example/game/ncovi/index.html")).setup().get();
        android.webkit.WebView web = game.findViewById(R.id.webview);
        android.webkit.WebViewClient page = shadowOf(web).getWebViewClient();

        // The page client sees the finish URL with point=12000; at or above 10,000 the
        // congratulation dialog mentions 10.000.
        page.shouldOverrideUrlLoading(web, "https://wallet.example/game/ncovi/game_finish?point=12000");
        await(() -> WalletSession.dialogTexts().toString().contains("10.000"));
        assertEquals(12000L, account.get("gameBest"));
        page.shouldOverrideUrlLoading(web, "https://wallet.example/game/ncovi/score/gettoprank.html");
        Intent rank = shadowOf(game).getNextStartedActivity();
        assertEquals(UIV3KhuyenMaiGameWebview.class.getName(), rank.getComponent().getClassName());
        // The score page opens in a separate web view with the wallet's phone number appended as a
        // query parameter.
        assertEquals("https://wallet.example/game/ncovi/score/gettoprank.html?phoneNumber=" + PHONE, rank.getStringExtra("url"));
    }

    /** Legacy promotions, as a gift notification opens them: on "Quà của tôi", the wallet's gifts with the days left. */
    @Test
    public void legacyPromotionsOpenOnMyGifts() throws Exception {
        // expiredDate is an ISO date three days ahead, which the gifts tab must show as three days
        // left.
        giftCard().put("expiredDate", java.time.LocalDate.now().plusDays(3).toString());
        WalletSession.login(PHONE);
        // FROM_PROMOTIONS makes the pager open on item 1, the "Quà của tôi" tab, as a gift
        // notification would.
        Activity promotions = Robolectric.buildActivity(PromotionActivity.class, new Intent().putExtra("FROM_PROMOTIONS", true)).setup().get();
        androidx.viewpager.widget.ViewPager pager = promotions.findViewById(R.id.tag_top_viewpager);
        await(() -> pager.getAdapter() != null && WalletSession.texts(pager).toString().contains("Thẻ quà tặng 20K"));

        assertEquals(1, pager.getCurrentItem());
        String shown = WalletSession.texts(pager).toString();
        assertTrue(shown, shown.contains("3 ngày nữa"));
        assertTrue(server.last("/voucher/getVoucher").body().contains("\"accountId\":\"" + account.get("id") + "\""));
    }

    /** Legacy lucky draw after a payment: the customer's details give the paid order its draw code, once only. */
    @Test
    public void luckyDrawGivesThePaidOrderOneCode() throws Exception {
        String order = "ORD" + System.nanoTime();
        Activity draw = Robolectric.buildActivity(LuckyDrawActivity.class, new Intent().putExtra("merchantOrderId", order)).setup().get();
        ((android.widget.TextView) draw.findViewById(R.id.nameInput)).setText("Nguyen Van An");
        ((android.widget.TextView) draw.findViewById(R.id.phoneInput)).setText(PHONE);
        ((android.widget.TextView) draw.findViewById(R.id.idInput)).setText("001090012345");
        ((android.widget.TextView) draw.findViewById(R.id.issueDateInput)).setText("01/01/2020");
        draw.findViewById(R.id.accept_btn).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Chúc mừng bạn"));

        String code = ((Map<String, String>) server.state().values.get("walletPromo.luckyCodes")).get(order);
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().toString().contains(code));
        assertTrue(server.last("/get_promotion_code").body().contains("\"CUSTOMER_ID\":\"001090012345\""));
        ShadowDialog.getLatestDialog().dismiss();
        // Submitting the same order again must be refused with the already-processed message, so
        // one order gets one code.
        draw.findViewById(R.id.accept_btn).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Mã Giao dịch/Mã Đơn hàng đã được thực hiện"));
    }

    // ------------------------------------------------------------------ helpers

    /** A 20K gift card (status GIFT) in the wallet, as the campaign gives it. */
    private Map<String, Object> giftCard() {
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("id", 91);
        voucher.put("voucherCode", "QUA20K");
        voucher.put("title", "Thẻ quà tặng 20K");
        voucher.put("status", "GIFT");
        ((List<Map<String, Object>>) account.computeIfAbsent("vouchers", k -> new ArrayList<>())).add(voucher);
        // The map is returned so a caller can add fields such as expiredDate after it is stored.
        return voucher;
    }

    /** Logged in, the home open (its service config stored), the QR gift screen as the home's QR_LIXI opens it. */
    private Activity openQrPromotion() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        // The QR gift screen is built only after the home has stored the service config, so the
        // test waits for that first.
        await(() -> new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(home).getConfigService() != null);
        // CAMERA is granted to the application before the screen is built, so the scan button can
        // go on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity screen = Robolectric.buildActivity(QRPromotionActivity.class).setup().get();
        // Ready means the voucher request reached the server and the card count text has been
        // filled.
        await(() -> server.last("/voucher/getVoucherByStatus") != null
                && ((android.widget.TextView) screen.findViewById(R.id.tvCount)).getText().length() > 0);
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(screen.findViewById(R.id.ivBack))); // its way back
        return screen;
    }

    /** A notification the wallet's back end sent this account (rawData: typeCode, system CORE_APP, data). */
    private void notice(String title, String content, String typeCode, String data) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("content", content);
        item.put("typeCode", typeCode);
        // createdDate is the time of the call, so notices added later are newer, and the inbox
        // sorts newest first by it.
        item.put("createdDate", java.time.Instant.now().toString());
        // data is inserted unquoted, so callers must pass valid JSON; the system is always
        // CORE_APP here, unlike push, which takes it as a parameter.
        item.put("rawData", "{\"typeCode\":\"" + typeCode + "\",\"system\":\"CORE_APP\",\"data\":" + data + "}");
        ((List<Map<String, Object>>) account.computeIfAbsent("notifications", k -> new ArrayList<>())).add(item);
    }

    /** Logged in, the SDK home open: its bell opens the notification inbox. */
    private Activity openInbox() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        // Clearing earlier starts lets started(home) return the intent the bell opens, not one the
        // home started on its own.
        shadowOf(home).clearNextStartedActivities();
        // The bell is looked up inside the logged-in layout, since the home's layouts can hold
        // views with the same id.
        home.findViewById(R.id.home_logged_in).findViewById(R.id.notification).performClick();
        Intent started = WalletSession.started(home);
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationActivity.class, started).setup().get();
    }

    /** A message as FCM delivers it: the notification part (gcm.n.*) and the data's rawData. */
    private static RemoteMessage push(String title, String body, String typeCode, String system, String data) {
        Bundle bundle = new Bundle();
        // A topic sender is set so the bundle looks like a topic message to RemoteMessage.
        bundle.putString("from", "/topics/wallet");
        // Only the title decides whether the notification part is added; a null body with a title
        // would still be put.
        if (title != null) {
            // gcm.n.e set to 1 marks the bundle as carrying a notification part.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        // rawData carries type, system and data as one JSON string under one data key, as the
        // service reads it.
        bundle.putString("rawData", "{\"typeCode\":\"" + typeCode + "\",\"system\":\"" + system + "\",\"data\":" + data + "}");
        return new RemoteMessage(bundle);
    }

    /** Hands the message to the SDK's messaging service and returns the notification it shows. */
    private static android.app.Notification receive(RemoteMessage message) {
        // A new service is set up on each call; notifications accumulate in the shared manager, so
        // the last one is returned.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message);
        List<android.app.Notification> all = shadowOf(manager()).getAllNotifications();
        // Fails the test at once if the service posted nothing, instead of an index error below.
        assertFalse("no notification shown", all.isEmpty());
        return all.get(all.size() - 1);
    }

    private static NotificationManager manager() {
        // The application's NotificationManager, whose shadow records every posted notification.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A water bill reminder of the core app (service 32, told by its province, no provider) opens the water screen. */
    @Test
    public void waterReminderPushOpensTheWaterScreen() throws Exception {
        // Service 32 with provinceId WATER and no provider must route to the water screen,
        // carrying the reminder as REMIND_OBJECT.
        String remind = "{\"serviceId\":\"32\",\"provinceId\":\"WATER\",\"customerId\":\"NUOC0012345\"}";
        android.app.Notification shown = receive(push("Nhắc cước", "Tiền nước tháng 11", "REMIND", "CORE_APP", remind));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getSerializableExtra("REMIND_OBJECT") != null);
    }
}
