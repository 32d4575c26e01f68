package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali.AliActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentOtpDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.ralrivo.myvinaphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK travel and ticket jobs: Olala rides and PVI insurance paid through to their result, Ali taxi from the home. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // texts measured as a device draws them (the values inside the window)
public class WalletTicketsJobsTest {
    StandInServer server;
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        travel.server = server;
    }

    /**
     * H: the Olala fare's wallet payment: a wrong OTP refused (the OTP page stays, nothing taken); the OTP sent confirmed:
     * the fare taken, the partner's page of the paid ride shown.
     */
    @Test
    public void rideHailingFarePaidWithOtp() throws Exception {
        Activity olala = travel.rideHailingPayment();
        View otp = payWithOtp(olala);
        String sent = WalletSession.otpOf(PHONE);
        String wrong = sent.equals("000000") ? "111111" : "000000";
        ((EditText) otp.findViewById(R.id.txt_pin_entry1)).setText(wrong);
        assertTrue(shown(olala), waitFor(() -> WalletSession.dialogTexts().contains("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.")));
        assertEquals(wrong, com.google.gson.JsonParser.parseString(server.last("/wallet/debitDiscountWithOtp").body())
                .getAsJsonObject().get("otpValue").getAsString());
        assertEquals(1_000_000, balance());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) WalletBillsJobsTest.page(olala, PaymentOtpDetailFragment.class).findViewById(R.id.txt_pin_entry1)).setText(sent);
        assertTrue(shown(olala), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        Map<String, String> paid = WalletCheckoutJobsTest.paidOrder();
        assertEquals("85000", paid.get("amount"));
        assertTrue(paid.get("description"), paid.get("description").contains(",OLALA,OL20261215,"));
        String page = shadowOf((WebView) result.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(shown(result) + " " + page, page.startsWith("https://booking.example/paymentResult?billcode=OL20261215&"));
        assertEquals(1_000_000 - 85_000, balance());
    }

    /**
     * I: the PVI premium's wallet payment (from the home's PVI banner): a wrong OTP: PVI's result says why, nothing is
     * taken, "Tiếp tục" goes back to the home; from its banner again, its payment page read top to bottom (each amount
     * after its name, the wallet's views alone with its own "Thay đổi", the values inside the window's edges), the OTP
     * sent confirmed: the premium taken, PVI's screen says the insurance is bought.
     */
    @Test
    public void accidentInsurancePaidWithOtp() throws Exception {
        View otp = payWithOtp(travel.accidentInsurancePayment(WalletVnaPviJobsTest.homeLoggedIn()));
        ((EditText) otp.findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE).equals("000000") ? "111111" : "000000");
        assertTrue(WalletSession.texts(otp).toString(), waitFor(WalletServicesJobsTest::started));
        Activity failed = next();
        assertTrue(shown(failed), shown(failed).contains("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại."));
        assertEquals(1_000_000, balance());
        Screens.press(failed.findViewById(R.id.continue_button), "Tiếp tục");
        Activity methods = travel.accidentInsurancePayment(next());
        WalletTrainJobsTest.walletDetailReads(methods, "220,000");
        otp = payWithOtp(methods);
        ((EditText) otp.findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(methods), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertEquals(PVIActivity.class, result.getClass());
        assertTrue(result.getIntent().getBooleanExtra("IS_SUCCESS", false));
        String detail = server.last("/service/createTransaction").body().replace("\\\"", "\"");   // each person's gender as chosen
        assertTrue(detail, detail.contains("\"SEX\":\"1\"") && detail.contains("\"fullName\":\"NGUYEN VAN B\",\"sex\":0")
                && detail.contains("\"fullName\":\"NGUYEN VAN C\",\"sex\":1"));
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Mua bảo hiểm thành công"));
        assertEquals("220000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - 220_000, balance());
    }

    /**
     * H: Ali taxi (the home's "Ali Taxi" tile, one of the config's home services; logged in): the partner's booking link
     * asked for the wallet's phone (VNTAXI, 52), the consent accepted: the taxi page opens that link (location allowed, on).
     */
    @Test
    public void aliTaxiOpensPartnerBooking() throws Exception {
        WalletSession.account(PHONE, 1_000_000, true);
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        WalletSession.await(() -> tile(home, "Ali Taxi") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tile(home, "Ali Taxi").performClick();
        assertTrue(shown(home), waitFor(() -> WalletSession.dialogTexts().contains("Tiếp Tục")));
        String asked = server.last("/common/getUrl").body();
        assertTrue(asked, asked.contains("\"serviceCode\":\"52\"") && asked.contains("\"phoneNumber\":\"" + PHONE + "\""));
        WalletTravelJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Tiếp Tục");
        Intent taxi = WalletSession.started(home);
        assertEquals(AliActivity.class.getName(), taxi.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity ali = Robolectric.buildActivity(AliActivity.class, taxi).setup().get();
        String url = shadowOf((WebView) ali.findViewById(R.id.bookingView)).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith("https://taxi.example/booking?phone=" + PHONE + "&token="));
        assertEquals(PHONE, travel.linkOwner(url));
    }

    // ---- helpers ----

    /** The home grid's tile showing this name, or null. */
    static View tile(Activity home, String name) {
        RecyclerView grid = home.findViewById(R.id.rvService);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tvName);
            if (label != null && name.contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Continue on the older wallet payment page: the wallet's debit asked; returns the payment OTP page once shown. */
    View payWithOtp(Activity activity) throws Exception {
        WalletBillsJobsTest.pressContinue(activity);
        assertTrue(shown(activity), waitFor(() -> WalletBillsJobsTest.page(activity, PaymentOtpDetailFragment.class) != null));
        assertTrue(server.last("/wallet/debitDiscount") != null);
        return WalletBillsJobsTest.page(activity, PaymentOtpDetailFragment.class);
    }

    /** The wallet balance of PHONE on the stand-in. */
    @SuppressWarnings("unchecked")
    long balance() {
        Map<String, Map<String, Object>> accounts = (Map<String, Map<String, Object>>) server.state().values.get("wallet.accounts");
        return ((Number) accounts.get(PHONE).get("balance")).longValue();
    }
}
