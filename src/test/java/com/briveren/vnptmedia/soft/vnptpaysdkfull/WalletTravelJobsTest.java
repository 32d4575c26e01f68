package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.confirmOtp;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.payFromWallet;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.walletLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.FragmentStepOne;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.FragmentStepThree;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.FragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.ralrivo.myvinaphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK jobs of TV bills, travel and insurance opened from the SDK home (its tiles / handleServiceCode). */
@RunWith(RobolectricTestRunner.class)
public class WalletTravelJobsTest {
    StandInServer server;

    @Before
    public void setUp() {
        server = WalletSession.start();
    }

    /** G3: VTVCab (home VTVCAB: its tile in the all-services screen's TV group): the customer code inquired at the collection gateway, its bill paid from the wallet. */
    @Test
    public void vtvCabBillPaidFromWallet() throws Exception {
        walletLogin(PHONE, 2_000_000);
        Activity vtv = WalletPayThroughJobsTest.allServicesTile("Truyền hình VTVCab");
        assertEquals(UIV3VTVCabHomePage.class, vtv.getClass());
        WalletServicesJobsTest.field(vtv.findViewById(R.id.edit_text_box)).setText("VTV0099887");
        WalletServicesJobsTest.click(vtv, R.id.button_continue);
        assertTrue(shown(vtv), waitFor(WalletServicesJobsTest::started));
        assertTrue(server.last("/inquire_partner").body().contains("VTV0099887"));
        Activity detail = next();
        assertTrue(shown(detail), shown(detail).contains("VTV0099887"));
        detail.findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        assertEquals("VTVCAB", methods.getIntent().getStringExtra("paymentType"));
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        assertTrue(amount >= 50_000);
        Activity result = confirmOtp(payFromWallet(methods), PHONE);
        assertTrue(shown(result), shown(result).contains("Truyền hình VtvCab") && shown(result).contains(String.format("%,d đ", amount)));
        WalletBillsJobsTest.assertBalance(2_000_000 - amount);
    }

    /** H: hotel booking (home VNTRIP through handleServiceCode): the partner's page asked for the wallet user and loaded. */
    @Test
    public void hotelBookingOpensPartnerPage() throws Exception {
        Activity trip = fromHome("VNTRIP");
        assertEquals(VnTripActivity.class, trip.getClass());
        assertTrue(waitFor(() -> pageUrl(trip) != null));
        assertTrue(server.last("/vntrip/getUrlRedirect").body().contains(PHONE));
        String url = pageUrl(trip);
        assertTrue(url, url.startsWith("https://vntrip.example/vnpt?") && url.contains("phone=" + PHONE));
        assertEquals(PHONE, linkOwner(url));
        // the partner's page, the room booked, goes to the wallet's payment address: the order goes to the payment methods
        WebView web = trip.findViewById(R.id.webkit);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://vntrip.example/fenbeno?order_token=VT7781"
                + "&trans_id=TR7781&trans_amount=1250000&merchant_code=VNTRIP");
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("VNTRIP", pay.getStringExtra("paymentType"));
        VnTripGetUrlRedirectResponse order = (VnTripGetUrlRedirectResponse) pay.getSerializableExtra("urlRedirectResponse");
        assertEquals("1250000", order.getTransAmount());
        assertEquals("TR7781", order.getTransId());
    }

    /** H: ride-hailing (home OLALA through handleServiceCode, its page in the service config): the wallet user's link. */
    @Test
    public void rideHailingOpensPartnerLink() throws Exception {
        rideHailingPayment();
    }

    /** The ride-hailing path up to the fare's wallet payment page (also WalletTicketsJobsTest's start); returns its screen. */
    Activity rideHailingPayment() throws Exception {
        Activity olala = fromHome("OLALA");
        assertEquals("https://booking.example/vnpt", olala.getIntent().getStringExtra("URL"));
        assertTrue(waitFor(() -> pageUrl(olala) != null));
        assertTrue(server.last("/common/getUrl").body().contains("\"serviceProviderCode\":\"OLALA\""));
        String url = pageUrl(olala);
        assertTrue(url, url.startsWith("https://booking.example/vnpt?phone=" + PHONE + "&token="));
        assertEquals(PHONE, linkOwner(url));
        // the partner's page, the ride booked, goes to its payment address: the ride's fare paid from the wallet
        WebView web = olala.findViewById(R.id.webkit);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://booking.example/paymentVnpt?billcode=OL20261215"
                + "&merchant_code=OLALA&order_id=7781&trans_amount=85000", null);
        WalletBillsJobsTest.walletPayment(olala, PaymentDetailFragment.class, "85,000");
        return olala;
    }

    /**
     * I: PVI personal accident insurance (the SDK home's PVI banner, logged in): without cover and start day nothing is
     * asked, each says why; the number of people, the cover and the start day chosen, the premium asked from the
     * insurer's gateway; the holder's and the two people's forms filled, each gender chosen by its word; the summary
     * shows them; its Tiếp theo: the premium's wallet payment.
     */
    @Test
    public void accidentInsuranceGoesToWalletPayment() throws Exception {
        accidentInsurancePayment(WalletVnaPviJobsTest.homeLoggedIn());
    }

    /** The PVI personal accident path from the home's PVI banner up to the premium's wallet payment page (also WalletTicketsJobsTest's); returns its screen. */
    Activity accidentInsurancePayment(Activity home) throws Exception {
        Activity pvi = WalletVnaPviJobsTest.pviFromBanner(home);
        Screens.press(pvi.findViewById(R.id.lnTNCN), "Bảo hiểm tai nạn cá nhân PVI");
        Activity personal = next();
        assertTrue(shown(personal), Screens.hasRoom(personal.findViewById(R.id.ivBack)));   // the way back
        int left = -1;   // the step header: each step's title over its number, the steps from left to right in their order
        for (int[] step : new int[][] {{R.id.tvOne, R.id.tvOneTitle}, {R.id.tvTwo, R.id.tvTwoTitle}, {R.id.tvThree, R.id.tvThreeTitle}}) {
            View number = personal.findViewById(step[0]), title = personal.findViewById(step[1]);
            int[] at = new int[2];
            title.getLocationInWindow(at);
            assertTrue(shown(personal), Screens.hasRoom(number) && Screens.hasRoom(title) && Screens.inOrder(title, number) && at[0] > left);
            int square = ((android.graphics.drawable.GradientDrawable) number.getBackground()).getColor().getDefaultColor();
            assertTrue(shown(personal), androidx.core.graphics.ColorUtils.calculateContrast(((TextView) number).getCurrentTextColor(), square) >= 3);   // its number reads on its square (the current step's too)
            left = at[0];
        }
        View one = WalletBillsJobsTest.page(personal, FragmentStepOne.class);
        Screens.type(one, "Số người được bảo hiểm", "2");
        int sent = server.received().size();
        Screens.press(one.findViewById(R.id.btnNext), "Tiếp tục");   // no cover, no start day: both asked for, no premium asked
        WalletServicesJobsTest.idle();
        assertTrue(shown(personal), Screens.hasRoom(Screens.findText(one, "Vui lòng chọn gói bảo hiểm"))
                && Screens.hasRoom(Screens.findText(one, "Vui lòng chọn ngày bắt đầu")));
        assertEquals(sent, server.received().size());
        Screens.press(one.findViewById(R.id.llPackage), "Chọn gói bảo hiểm");
        WalletServicesJobsTest.idle();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.rdSecond), "Quyền lợi bảo hiểm 50,000,000 đ");
        Screens.press(one.findViewById(R.id.llTime), "Chọn ngày bắt đầu");
        com.rey.material.app.DatePickerDialog day = (com.rey.material.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        day.date(System.currentTimeMillis() + 24 * 3600_000L);
        clickText(day.getWindow().getDecorView(), "Chọn");
        assertTrue(shown(personal), Screens.findText(one, "Vui lòng chọn gói bảo hiểm") == null && shown(personal).contains("50,000,000 đ"));
        Screens.press(one.findViewById(R.id.btnNext), "Tiếp tục");
        ViewPager steps = personal.findViewById(R.id.viewPager);
        assertTrue(shown(personal), waitFor(() -> steps.getCurrentItem() == 1));
        steps.computeScroll(); // the pager ends its move to the page, as a drawn frame does
        String asked = server.last("/insurance/pvi/getFee").body();
        assertTrue(asked, asked.contains("\"valueMoney\":\"50000000\"") && asked.contains("\"total\":2"));
        View two = WalletBillsJobsTest.page(personal, FragmentStepTwo.class);
        assertEquals("220,000đ", ((TextView) two.findViewById(R.id.tvFee)).getText().toString());
        ViewGroup people = two.findViewById(R.id.llContent);
        assertEquals(3, people.getChildCount());   // the contract holder and 2 people
        String[] genders = {"Nam", "Nữ", "Nam"};
        for (int i = 0; i < people.getChildCount(); i++) {
            View person = people.getChildAt(i);
            Screens.type(person, "Họ tên", "Nguyen Van " + (char) ('A' + i));
            Screens.type(person, "Cmnd/Hộ chiếu(*)", "00109001234" + i);
            View gender = person.findViewById(i == 1 ? R.id.rbNu : R.id.rbNam);
            Screens.press(WalletServicesJobsTest.inSight(gender), genders[i]);
            Screens.press(WalletServicesJobsTest.inSight(person.findViewById(R.id.llTime)), "Ngày sinh");
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(1990 + i, 0, 15);
            picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
            WalletServicesJobsTest.idle();
        }
        Screens.type(people.getChildAt(0), "Địa chỉ", "Số 1 Trần Duy Hưng, Hà Nội");
        Screens.type(people.getChildAt(0), "Email", "an.nguyen@mail.example");
        Screens.type(people.getChildAt(0), "Số điện thoại(*)", PHONE);
        Screens.press(WalletServicesJobsTest.inSight(two.findViewById(R.id.btnNext)), "Tiếp theo");
        boolean filled = waitFor(() -> steps.getCurrentItem() == 2);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + WalletSession.texts(people), filled);
        steps.computeScroll();
        View three = WalletBillsJobsTest.page(personal, FragmentStepThree.class);
        java.util.List<String> summary = WalletSession.texts(three);
        assertTrue(summary.toString(), summary.containsAll(java.util.Arrays.asList("NGUYEN VAN A", "NGUYEN VAN B", "NGUYEN VAN C"))
                && java.util.Collections.frequency(summary, "Nam") == 2 && summary.contains("Nữ"));
        ViewGroup others = three.findViewById(R.id.llContent);   // each name heads its own details: the holder's, then each person's
        WalletServicesJobsTest.idle();
        assertTrue(summary.toString(), Screens.inOrder(three.findViewById(R.id.tvName), three.findViewById(R.id.tvBirthday),
                three.findViewById(R.id.tvId), others.getChildAt(0).findViewById(R.id.tvHeader), others.getChildAt(0).findViewById(R.id.tvId),
                others.getChildAt(1).findViewById(R.id.tvHeader), others.getChildAt(1).findViewById(R.id.tvId)));
        Screens.press(three.findViewById(R.id.btnNext), "Tiếp theo");
        Activity methods = next();
        assertEquals("PVI", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(220_000, methods.getIntent().getIntExtra("sumAmount", 0));
        WalletBillsJobsTest.walletPayment(methods, PaymentDetailFragment.class, "220,000");
        return methods;
    }

    // ---- helpers ----

    /** Clicks the view under root that shows this text. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        WalletServicesJobsTest.idle();
    }

    /** Logs the wallet in, opens the SDK home and hands it this service code (as promotions do); returns the screen opened. */
    Activity fromHome(String service) throws Exception {
        WalletSession.account(PHONE, 1_000_000, true);
        WalletSession.login(PHONE);
        ActivityHome home = (ActivityHome) WalletSession.openHome();
        WalletSession.await(() -> new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(home).getConfigService() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.handleServiceCode("HOME_" + service);
        Intent intent = WalletSession.started(home);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The URL the screen's web view loaded last, or null. */
    static String pageUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.webkit);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The phone that the stand-in gave this link's token to. */
    String linkOwner(String url) {
        Object links = server.state().values.get("walletServices.partnerLinks");
        return (String) ((java.util.Map<?, ?>) links).get(url.substring(url.indexOf("token=") + 6));
    }
}
