package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.HomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupInputSsnActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK legacy home jobs (jobs/pay-sdk.md §2 A, M): the legacy home HomeActivity / HomeFragment (nothing opens it:
 * built as its own launch would) and the ID-number screen SignupInputSsnActivity that it opens after a sign-up, against
 * the stand-in wallet back end (stubs/standin/WalletRoutes, WalletServiceRoutes, WalletSignupRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletLegacyHomeJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() {
        // Frames at their vsync pace, as on a device: once the tiles' icons land, the home lays out again on every frame
        // (its app bar's offset listener sets the tab holders' layout params during layout, which the view root posts to
        // the next frame); Robolectric's unpaused choreographer runs each frame at once, so the looper would never idle.
        ShadowChoreographer.setPaused(true);
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** A: after a sign-up the legacy home asks for the ID papers; the ID-number screen sends the number, the wallet keeps it, login again. */
    @Test
    public void signupHomeAsksTheIdNumberAndTheWalletKeepsIt() throws Exception {
        Activity ssn = idNumberScreen();
        WalletSession.typeFocused(ssn, ssn.findViewById(R.id.ssnEditText), "038095001234");
        assertTrue(ssn.findViewById(R.id.ssnContinue).isClickable());
        ssn.findViewById(R.id.ssnContinue).performClick();

        Intent welcome = WalletSession.started(ssn);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("038095001234", account.get("idNumber"));
        assertEquals("038095001234", server.last("/user/updatePersonalIdNumber").param("personalIdNumber"));
        assertEquals("038095001234", SessionManager.getInstance(ssn).getIdNumber());
        assertFalse(SessionManager.getInstance(ssn).isLoggedIn());
    }

    /** An ID number the session already holds is shown on opening and can be sent as it is, without retyping. */
    @Test
    public void storedIdNumberIsSentWithoutRetyping() throws Exception {
        Intent opened = idNumberScreen().getIntent();
        SessionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setIdNumber("038095001234");
        Activity ssn = Robolectric.buildActivity(SignupInputSsnActivity.class, opened).setup().get();
        assertTrue(ssn.findViewById(R.id.ssnContinue).isClickable());
        ssn.findViewById(R.id.ssnContinue).performClick();

        assertEquals(WelcomeActivity.class.getName(), WalletSession.started(ssn).getComponent().getClassName());
        assertEquals("038095001234", account.get("idNumber"));
        WalletSession.quiet();
    }

    /** An ID number too short is not sent (Continue off, its error shown); one of another wallet gets the server's error. */
    @Test
    public void idNumberTooShortOrOfAnotherWalletIsRefused() throws Exception {
        Map<String, Object> other = WalletSession.account("0912000111", 0, false);
        other.put("idNumber", "079088004321");
        Activity ssn = idNumberScreen();
        TextView error = ssn.findViewById(R.id.ssnInvalid);

        WalletSession.typeFocused(ssn, ssn.findViewById(R.id.ssnEditText), "12345");
        assertFalse(ssn.findViewById(R.id.ssnContinue).isClickable());
        assertTrue(error.isShown());
        assertEquals("Số cmnd/HC/CCCD không đúng", error.getText().toString());

        WalletSession.typeFocused(ssn, ssn.findViewById(R.id.ssnEditText), "079088004321");
        ssn.findViewById(R.id.ssnContinue).performClick();
        await(() -> "Số giấy tờ đã được đăng ký cho ví khác".equals(error.getText().toString()) && error.isShown());
        WalletSession.quiet();
        assertFalse(ssn.isFinishing());
        assertEquals("001090012345", account.get("idNumber"));
    }

    /** M: the legacy home, logged in: the balance and the config's groups and tiles; a tile opens its service. */
    @Test
    public void legacyHomeShowsTheConfiguredServices() throws Exception {
        WalletSession.login(PHONE);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View services = home.findViewById(R.id.lnInput);
        await(() -> WalletSession.texts(services).contains("Nạp tiền điện thoại")
                && ((TextView) home.findViewById(R.id.tvActiveBalance)).getText().toString().startsWith("500"));

        List<String> shown = WalletSession.texts(services);
        assertTrue(shown.toString(), shown.containsAll(List.of("Thanh toán hóa đơn", "Điện", "Nước", "Viễn thông",
                "Cước viễn thông", "Tất cả dịch vụ")));
        assertTrue(server.last("/common/getConfig").body().contains("requestId"));
        assertTrue(new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(home).getConfigService().contains("Nạp tiền điện thoại"));
        WalletSession.quiet();
        View tile = WalletSession.withText(services, "Nạp tiền điện thoại");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        assertEquals(TopupActivity.class.getName(), WalletSession.started(home).getComponent().getClassName());
    }

    /** M: a logged-in session whose stored balance is empty: the legacy home still opens and shows its services. */
    @Test
    public void legacyHomeOpensWithAnEmptyStoredBalance() throws Exception {
        WalletSession.login(PHONE);
        SessionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setBalance("");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View services = home.findViewById(R.id.lnInput);
        await(() -> WalletSession.texts(services).contains("Nạp tiền điện thoại"));
        assertFalse(home.isFinishing());
        WalletSession.quiet();
    }

    // ------------------------------------------------------------------ helpers

    /** Logged in, the legacy home opened after a sign-up (isSignup): its prompt's "Đồng ý" opens the ID-number screen. */
    private Activity idNumberScreen() throws Exception {
        WalletSession.login(PHONE);
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("isSignup", true)).setup().get();
        android.app.Dialog[] prompt = {null};
        await(() -> (prompt[0] = shownDialog("Bạn vui lòng bổ sung thông tin giấy tờ tùy thân để sử dụng ví.")) != null);
        WalletSession.withText(prompt[0].getWindow().getDecorView(), "Đồng ý").performClick();
        Intent opened = WalletSession.started(home);
        assertEquals(SignupInputSsnActivity.class.getName(), opened.getComponent().getClassName());
        WalletSession.quiet();
        return Robolectric.buildActivity(SignupInputSsnActivity.class, opened).setup().get();
    }

    /** The dialog showing with this text (the home's progress dialogs may have come after it), or null. */
    private static android.app.Dialog shownDialog(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && WalletSession.withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }
}
