package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;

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
 * Wallet SDK identification jobs (jobs/pay-sdk.md §2 B): online eKYC registration, reached from the QR gift screen's
 * "identify first" prompt, against the stand-in wallet back end (stubs/standin/WalletEkycRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletIdentifyJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** B: a money gift asks a level-2 wallet to identify; online identification, card chosen, registers the wallet's eKYC quietly. */
    @Test
    public void onlineEkycRegistersTheWallet() throws Exception {
        Activity online = openOnlineIdentification();
        register(online);

        String body = server.last("/user/registerAuthenticationByEKYC").body();
        assertTrue(body, body.contains("\"walletId\":\"" + account.get("id") + "\"") && body.contains("\"phoneNumber\""));
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().isEmpty());
    }

    /** A wallet the back end already identified above level 2 is refused, with the wallet error text. */
    @Test
    public void onlineEkycOfAnIdentifiedWalletIsRefused() throws Exception {
        Activity online = openOnlineIdentification();
        account.put("level", 3);
        register(online);

        assertTrue(WalletSession.dialogTexts().toString(),
                WalletSession.dialogTexts().contains("Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!"));
    }

    /** The QR gift screen with a money gift chosen: its "identify" prompt opens the online identification. */
    private Activity openOnlineIdentification() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        await(() -> new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(home).getConfigService() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity screen = Robolectric.buildActivity(QRPromotionActivity.class).setup().get();
        await(() -> server.last("/voucher/getVoucherByStatus") != null
                && ((android.widget.TextView) screen.findViewById(R.id.tvCount)).getText().length() > 0);
        WalletSession.quiet();
        androidx.recyclerview.widget.RecyclerView money = screen.findViewById(R.id.rvList);
        money.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.btnQr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityIdentifiOnline.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityIdentifiOnline.class, next).setup().get();
    }

    /** "Định danh" (the passport option under its own icon), the ID-card method, continue; waits for the registration's answer. */
    private void register(Activity online) throws Exception {
        online.findViewById(R.id.btnIden).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        android.widget.ImageView passport = sheet.findViewById(R.id.indentifier_passport).findViewById(R.id.imageview);
        assertEquals(0xFF3949AB, ((android.graphics.drawable.GradientDrawable) passport.getDrawable()).getColor().getDefaultColor()); // the passport card's icon
        sheet.findViewById(R.id.indentifier_normal_card).performClick();
        sheet.findViewById(R.id.button_continue).performClick();
        await(() -> server.last("/user/registerAuthenticationByEKYC") != null);
        WalletSession.quiet();
    }
}
