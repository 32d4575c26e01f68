package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.dialogMessage;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The host's payment jobs (F1, F2) from the app's start: a logged-in session, then the drawer item that hands over to the wallet
 * SDK (FenbeNoSdkManager).
 */
@RunWith(RobolectricTestRunner.class)
public class HostPaymentJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @Test
    public void f1_topUpFromTheDrawerOpensTheWalletTopUpForMyNumber() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, home.getString(R.string.tv_naptien));
        Intent topUp = shadowOf(home).getNextStartedActivity();
        assertNotNull(topUp);
        assertEquals(UIV3TopupActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("0" + msisdn.substring(2), topUp.getStringExtra("myvnpt_phone"));
    }

    @Test
    public void f2_payABillFromTheDrawerOpensTheWalletBillPayment() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, home.getString(R.string.tv_thanhtoan));
        Intent bill = shadowOf(home).getNextStartedActivity();
        assertNotNull(bill);
        assertEquals(UIV3BillPaymentActivity.class.getName(), bill.getComponent().getClassName());
        assertNull(bill.getStringExtra("ma_tinh"));
        assertNull(bill.getStringExtra("so_thue_bao"));
    }

    @Test
    public void f1_withoutASessionTopUpAsksToLogIn() {
        // a guest: the splash's time-out opens MainActivity with no session stored
        SharePref.init(RuntimeEnvironment.getApplication());
        SharePref.write("isLogined", false);
        SharePref.write("login_session", "");
        AppVNPT.isLogin = false;
        AppVNPT.API_SESSION_ID = "";
        AppVNPT.API_MSISDN = "";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrawerItem(home, null, home.getString(R.string.tv_naptien));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.message_alert_login), dialogMessage());
    }
}
