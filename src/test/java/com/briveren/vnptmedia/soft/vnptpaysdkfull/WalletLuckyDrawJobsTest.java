package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletLegacyJobsTest.current;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK legacy lucky draw (jobs/pay-sdk.md §2 K, "Legacy promotions / lucky draw", reached from the legacy
 * payment-success screens): a data package (MyData) paid from the wallet on the legacy checkout, as MydataFragmentMain
 * opens it, lands on the legacy PaymentSuccessActivity, whose success screen asks the wallet's lucky draws and shows
 * its popup; against the stand-in wallet back end (stubs/standin/WalletServiceRoutes for the order and the debit,
 * WalletLuckyRoutes for promotion/getListLuckyDraw).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletLuckyDrawJobsTest {
    static final String POPUP = "Bạn nhận được một lượt quay thưởng. Tham gia ngay để nhận quà.";
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** K: a data package paid from the wallet: its success screen's popup offers the draw; "Xem chi tiết" opens the promotions. */
    @Test
    public void dataPackagePaidOffersTheLuckyDraw() throws Exception {
        Intent done = paidDataPackage();
        Activity success = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        await(() -> WalletSession.dialogTexts().contains(POPUP));
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Chúc mừng bạn"));
        assertTrue(current(success) instanceof MydataFragmentPaymentSuccess);
        assertEquals(PHONE, server.last("/promotion/getListLuckyDraw").param("phoneNumber"));
        assertEquals(430_000L, account.get("balance"));

        WalletSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Xem chi tiết").performClick();
        Intent opened = WalletSession.started(success);
        assertEquals(PromotionActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A session the wallet no longer knows when the success screen asks (code 111): no popup; the receipt shown, nothing left waiting. */
    @Test
    public void endedSessionOffersNoDraw() throws Exception {
        Intent done = paidDataPackage();
        String token = FenbeNoSdkManager.getInstance().getToken();
        server.state().closeSession(token.substring(token.lastIndexOf('.') + 1));
        int before = server.received().size();
        Activity success = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        await(() -> server.received().stream().skip(before)
                .anyMatch(r -> r.path.endsWith("/promotion/getListLuckyDraw")));
        WalletSession.quiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress closed, no popup after it
        assertFalse(WalletSession.dialogTexts().contains(POPUP));
        assertTrue(WalletSession.texts(success.getWindow().getDecorView()).contains("70,000đ"));
    }

    /** Logged in, the legacy checkout as MyData opens it (a 70,000đ package), the wallet, the OTP sent: the success screen's intent. */
    private Intent paidDataPackage() throws Exception {
        WalletSession.login(PHONE);
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodSelectionActivity.class)
                .putExtra("serviceType", "44").putExtra("paymentType", "MYDATA").putExtra("receivePhone", PHONE)
                .putExtra("supplierValue", "VNPT").putExtra("supplierName", "Vinaphone").putExtra("sumAmount", 70_000);
        Activity checkout = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, pay).setup().get();
        await(() -> checkout.findViewById(R.id.continue_button) != null);
        WalletSession.quiet();
        checkout.findViewById(R.id.continue_button).performClick(); // the wallet, chosen at start
        await(() -> current(checkout) instanceof MydataFragmentPaymentDetail && server.last("/service/createTransaction") != null);
        WalletSession.quiet();
        current(checkout).getView().findViewById(R.id.continue_button).performClick();
        await(() -> current(checkout) instanceof MydataFragmentPaymentOtp && current(checkout).getView() != null);
        WalletSession.type(current(checkout).getView().findViewById(R.id.txt_pin_entry1), WalletSession.otpOf(PHONE));
        Intent done = WalletSession.started(checkout);
        assertEquals(PaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("MYDATA", done.getStringExtra("paymentType"));
        return done;
    }
}
