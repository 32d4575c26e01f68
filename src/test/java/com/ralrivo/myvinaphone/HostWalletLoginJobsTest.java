package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.ralrivo.myvinaphone.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

/**
 * F1 through the wallet login: the app's start hands my number to the wallet SDK (setPhoneForLogin); the top-up's checkout,
 * with no wallet session, asks for the wallet login, which opens on my number; my password and, on this new device, the
 * OTP log the wallet in.
 * A class of its own: the home page counts its dashboard's answers on AsyncTask's one thread, and the top-up then stores its
 * number on that thread while its screen waits. A home page of an earlier test, gone before its answers came, holds it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class HostWalletLoginJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();

    @After // the calls still in flight are answered while this test's app is up
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @Test
    public void f1_topUpCheckoutAsksForTheWalletLoginOnMyNumber() throws InterruptedException {
        String phone = "0" + msisdn.substring(2);
        WalletSession.account(phone, 300_000, false);
        MainActivity home = loggedInHome(server, msisdn);
        AsyncTask<Void, Void, Void> behindTheHomePage = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute();
        waitFor(() -> behindTheHomePage.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("the home page's count of its answers never ended", AsyncTask.Status.FINISHED, behindTheHomePage.getStatus());
        openDrawerItem(home, null, home.getString(R.string.tv_naptien));
        Activity topUp = Robolectric.buildActivity(UIV3TopupActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        topUp.findViewById(R.id.button_continue).performClick();
        Activity methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, WalletSession.started(topUp)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        methods.findViewById(R.id.wallet).findViewById(R.id.root).performClick(); // the wallet panel's "Đăng nhập"
        Intent asked = WalletSession.started(methods);
        assertEquals(LoginInputPhoneWithFragment.class.getName(), asked.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginInputPhoneWithFragment.class, asked).setup().get();
        WalletSession.await(() -> login.findViewById(R.id.input_phone) != null);
        UIV3InputNormalView number = login.findViewById(R.id.input_phone);
        assertEquals(Screens.describe(login).toString(), phone, number.getText().replace(" ", ""));
        login.findViewById(R.id.button_continue).performClick();
        WalletSession.enterPassword(login, WalletSession.PASSWORD);
        WalletSession.await(() -> login.findViewById(R.id.edit_otp) != null); // a device the wallet has not seen: its OTP
        WalletSession.type(login.findViewById(R.id.edit_otp), WalletSession.otpOf(phone));
        login.findViewById(R.id.button_continue).performClick();
        WalletSession.await(login::isFinishing);
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals(phone, server.last("/user/login").param("phoneNumber"));
    }
}
