/*
 * Robolectric tests that sign in against the server started in setUp and open an SDK screen the
 * way a host does. The screen is reached through VnptIdLoginWebActivity, given a super-app ID and
 * refresh token plus an extra that names the target. Each test drives the screen's views, waits
 * with waitFor because the SDK's calls finish in the background, then checks the requests the
 * server recorded. Some tests also check a new sign-in or the claims of a freshly issued ID token.
 * Tests that change an account register a new user; the fixed accounts nguyenvana and tranthib
 * must keep their passwords.
 */
package com.briveren.egov.vnptid.sdk;

import static com.briveren.egov.vnptid.sdk.IdentityFlows.ID;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.next;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.send;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdInforIndentifiActivity;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.ralrivo.myvinaphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;

/**
 * V10 to V14, V16 and the rules they rest on: each screen is opened the way the SDK's intent contract opens it
 * (VnptIdLoginWebActivity with a super-app token hand-off and GOTO_AUTHEN_METHOD / GOTO_MAPPING_ACCOUNT), then driven
 * through its views against the stand-in identity server.
 * The host's AppVNPT is not in the build yet: the SDK's own VnptIdBaseApplication stands as the application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VnptIdBaseApplication.class)
public class VnptIdAccountJobsTest {
    /**
     * Started again before each test; tests read its received requests and its state for captchas
     * and OTPs.
     */
    private StandInServer server;
    /**
     * Token map of the latest sign-in done by open; tokenRefusedByTheServerIsRefreshedOnce revokes
     * its ID token and compares against it.
     */
    private Map<String, String> tokens;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Keeps a snackbar left by an earlier test from holding back this test's messages, which
        // shows reads from the screen.
        IdentityFlows.forgetSnackbars();
    }

    /** Opens the screen the extras name, signed in as the user (a super-app hand-off), and returns it. */
    private Activity open(String user, String password, String extra, String value) throws Exception {
        // Signs in the way another app would, then passes id_token and refresh_token as the
        // super-app extras; the extra and value pair chooses the screen.
        tokens = IdentityFlows.tokens(user, password);
        Intent handOff = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("ID_TOKEN_SUPER", tokens.get("id_token")).putExtra("REFRESH_TOKEN_SUPER", tokens.get("refresh_token"))
                .putExtra(extra, value);
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, handOff).setup().get();
        // The login activity has to start the target screen during setup; otherwise next is null
        // and reading its component throws.
        Intent next = shadowOf(login).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The started class is loaded by name and built with the same intent, so the target screen
        // gets the extras the login activity put in it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Sets the text directly with no key events, so only the text is what the screen later reads.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A substring test over all of the screen's described text, so "thành công" matches any
     * message containing it.
     */
    private static boolean shows(Activity a, String text) {
        return String.join("\n", Screens.describe(a)).contains(text);
    }

    /**
     * True when the login post redirects to a URL holding an authorization code, the same first
     * step that IdentityFlows.tokens takes.
     */
    private static boolean canLogIn(String user, String password) throws Exception {
        return next(send("POST", ID + "/commonauth", "username=" + user + "&password=" + password, null)).contains("code=");
    }

    @Test
    public void v12_changePassword() throws Exception {
        // A new user, because the test changes the password for good.
        String user = IdentityFlows.newUser();
        Activity screen = open(user, "Matkhau@000", "GOTO_AUTHEN_METHOD", "password");
        type(screen, R.id.oldPassValue, "Matkhau@000");
        type(screen, R.id.newPassValue, "Moi12345");
        type(screen, R.id.reNewPassValue, "Moi12345");
        screen.findViewById(R.id.btn_change_password).performClick();
        // Also stops when the screen is finishing, because the screen closes shortly after success
        // and the message may be gone by then.
        waitFor(() -> shows(screen, "Đổi mật khẩu thành công") || screen.isFinishing());
        StandInServer.Request sent = server.last("/api/user/password");
        // On failure the message carries the screen's text and the last password request's
        // authorization header and body.
        assertTrue(Screens.describe(screen) + " " + (sent == null ? null : sent.header("authorization") + sent.body()), canLogIn(user, "Moi12345"));
        // the screen closes 1.5 s after the success
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Idling the main looper 2 s passes the 1.5 s close delay.
        assertTrue(screen.isFinishing());
        send("POST", "https://registry.example/api/user/password", null, null); // no token: refused (401), nothing changes
        // The request sent without a token must leave the new password working.
        assertTrue(canLogIn(user, "Moi12345"));
    }

    @Test
    public void v12_wrongOldPasswordIsRefused() throws Exception {
        // Uses a fixed account, so the refused change must leave its original password working for
        // other tests.
        Activity screen = open("nguyenvana", "Matkhau@123", "GOTO_AUTHEN_METHOD", "password");
        type(screen, R.id.oldPassValue, "Sai123456");
        type(screen, R.id.newPassValue, "Moi12345");
        type(screen, R.id.reNewPassValue, "Moi12345");
        screen.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> shows(screen, "Mật khẩu cũ không đúng"));
        assertTrue(shows(screen, "Mật khẩu cũ không đúng"));
        assertTrue(canLogIn("nguyenvana", "Matkhau@123"));
    }

    @Test
    public void tokenRefusedByTheServerIsRefreshedOnce() throws Exception {
        // After the revoke below, the first password request must fail with 401 and trigger the
        // SDK's refresh.
        Activity screen = open("nguyenvana", "Matkhau@123", "GOTO_AUTHEN_METHOD", "password");
        // the server ends the ID token's session: the next call gets 401 and the SDK refreshes it
        send("POST", "https://auth.example/oauth2/revoke", "token=" + tokens.get("id_token"), null);
        type(screen, R.id.oldPassValue, "Sai123456");
        type(screen, R.id.newPassValue, "Moi12345");
        type(screen, R.id.reNewPassValue, "Moi12345");
        // Counts the requests received before the click, so only the ones this click causes are
        // counted: the refused one plus its retry makes 2.
        int from = server.received().size();
        screen.findViewById(R.id.btn_change_password).performClick();
        // refused (401) with the ended token, refreshed, then sent again with the new one
        waitFor(() -> server.received().stream().skip(from)
                .filter(r -> r.path.equals("/api/user/password")).count() == 2);
        StandInServer.Request retried = server.last("/api/user/password");
        // The retry must carry a bearer token other than the revoked ID token.
        assertTrue(!retried.header("authorization").equals("Bearer " + tokens.get("id_token")));
        // The last token request must be a refresh_token grant using the hand-off's refresh token.
        assertEquals("refresh_token", server.last("/oauth2/token").param("grant_type"));
        assertEquals(tokens.get("refresh_token"), server.last("/oauth2/token").param("refresh_token"));
    }

    @Test
    public void v13_changeUsernameThenRelogin() throws Exception {
        // A new user, because the username is changed for good.
        Activity screen = open(IdentityFlows.newUser(), "Matkhau@000", "GOTO_AUTHEN_METHOD", "username");
        type(screen, R.id.newUserNameValue, "nguyenvan.a2");
        type(screen, R.id.passTextValue, "Matkhau@000");
        screen.findViewById(R.id.btn_change_accout).performClick();
        waitFor(() -> shows(screen, "thành công"));
        // Moves time on 2 s so the relogin start delayed after success has happened.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent relogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(VnptIdLoginWebActivity.class.getName(), relogin.getComponent().getClassName());
        // The login activity is reopened with RELOGIN set, and the new username then signs in with
        // the old password.
        assertTrue(relogin.getBooleanExtra("RELOGIN", false));
        assertTrue(canLogIn("nguyenvan.a2", "Matkhau@000"));
    }

    /** The list row (its section header) that shows the text. */
    private static View row(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    /** V10, opened as the profile menu's "Thông tin định danh" opens it: the attributes shown, one edited and saved. */
    @Test
    public void v10_editIdentityInfo() throws Exception {
        String user = IdentityFlows.newUser();
        // open runs first for its hand-off sign-in; the identity screen is then built from a bare
        // intent with no extras.
        open(user, "Matkhau@000", "GOTO_AUTHEN_METHOD", "list");
        Activity screen = Robolectric.buildActivity(VnptIdInforIndentifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VnptIdInforIndentifiActivity.class)).setup().get();
        waitFor(() -> shows(screen, user + "@mail.example"));
        // The edit menu item makes the rows editable; the Email row's field is then changed.
        shadowOf(screen).clickMenuItem(R.id.vnptid_action_edit);
        ((EditText) row(screen, "Email").findViewById(R.id.edt_value)).setText("moi." + user + "@mail.example");
        screen.findViewById(R.id.btn_positive).performClick();
        // Waits until the server has received a PUT of the attributes.
        waitFor(() -> "PUT".equals(server.last("/api/user/attributes").method));
        String idToken = IdentityFlows.tokens(user, "Matkhau@000").get("id_token");
        // The payload of a freshly issued ID token (the base64url part between the first two dots)
        // must hold the new email, so the server stored it.
        assertTrue(new String(java.util.Base64.getUrlDecoder().decode(idToken.split("\\.")[1])).contains("moi." + user));
    }

    @Test
    public void v11_listAuthenticatorsAndDeleteAGroup() throws Exception {
        Activity screen = open(IdentityFlows.newUser(), "Matkhau@000", "GOTO_AUTHEN_METHOD", "list");
        waitFor(() -> shows(screen, "Xác thực bằng Smart OTP"));
        // Both the Smart OTP group and the password entry must be listed.
        assertTrue(shows(screen, "Đổi mật khẩu"));
        // "Đổi mật khẩu" (its row's edit icon) opens the password change
        ((View) row(screen, "Đổi mật khẩu").getParent()).findViewById(R.id.iv_edit).performClick();
        // The edit icon sits on the row's parent, and clicking it must start
        // VnptIdNewPasswordActivity.
        assertEquals(VnptIdNewPasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The group header's edit icon asks for confirmation; the positive button below deletes
        // the group.
        row(screen, "Xác thực bằng Smart OTP").findViewById(R.id.iv_edit_header).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the group is gone and the list, reloaded, shows the phone numbers in its place
        waitFor(() -> shows(screen, "0900000001"));
        assertFalse(shows(screen, "Smart OTP"));
        // The delete must have gone to the SOFT_OTP group path with the DELETE method.
        assertEquals("DELETE", server.last("/api/user/authenticators/group/SOFT_OTP").method);
    }

    /** V14, opened as the SMS item's edit action opens it: the captcha shown, then the OTP sent to the new number. */
    @Test
    @SuppressWarnings("unchecked")
    public void v14_changePhoneWithCaptchaAndOtp() throws Exception {
        String user = IdentityFlows.newUser();
        // open signs the new user in first; the phone screen is then built from a bare intent.
        open(user, "Matkhau@000", "GOTO_AUTHEN_METHOD", "list");
        Activity screen = Robolectric.buildActivity(VnptIdNewPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VnptIdNewPhoneActivity.class)).setup().get();
        // the screen's captcha: the map exists once the stand-in made the first one
        java.util.function.Supplier<String> captcha = () -> server.state().values.get("identity.captchas") == null ? null
                : ((Map<String, String>) server.state().values.get("identity.captchas")).get("sub-" + user);
        // The screen asks for its captcha on load; this waits until the server holds one for the
        // key "sub-" plus the username.
        waitFor(() -> captcha.get() != null);
        type(screen, R.id.input_new_phone, "0987654321");
        type(screen, R.id.input_captcha, captcha.get()); // what the captcha picture shows
        screen.findViewById(R.id.btn_change_phone).performClick();
        waitFor(() -> shows(screen, "Mã OTP đã được gửi đến số 0987654321"));
        // The OTP is read from the server's state under the new number's key, as the SMS would
        // deliver it.
        type(screen, R.id.et_otp, server.state().otpOf("identity-phone:0987654321"));
        screen.findViewById(R.id.btn_send_otp).performClick();
        waitFor(() -> shows(screen, "Đổi số điện thoại thành công"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // After the success message and 2 s of looper time, the screen must close itself.
        assertTrue(screen.isFinishing());
        String idToken = IdentityFlows.tokens(user, "Matkhau@000").get("id_token");
        // A new ID token must carry the new phone number.
        assertTrue(new String(java.util.Base64.getUrlDecoder().decode(idToken.split("\\.")[1])).contains("0987654321"));
    }

    private static void link(Activity screen, String login, String password) {
        Spinner services = screen.findViewById(R.id.spin_state);
        // Calls the spinner's listener directly, so the screen's own selection handler runs for
        // position 0.
        services.getOnItemSelectedListener().onItemSelected(services, null, 0, 0); // "MyTV", the first service
        type(screen, R.id.newUserNameValue, login);
        type(screen, R.id.passTextValue, password);
        screen.findViewById(R.id.btn_add_account).performClick();
    }

    @Test
    public void v16_linkAServiceAccountAndReplaceIt() throws Exception {
        // Fixed account; the first link to the service is expected to succeed with no dialog.
        Activity screen = open("tranthib", "Matkhau@456", "GOTO_MAPPING_ACCOUNT", "add");
        // A spinner adapter means the list of services has loaded.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spin_state)).getAdapter() != null);
        link(screen, "mytv01", "tv123456");
        waitFor(screen::isFinishing);
        String result = shadowOf(screen).getResultIntent().getStringExtra("GET_MAPPING_ACCOUNT_RESULT");
        assertTrue(result.startsWith("mytv01:"));
        // The result starts with the linked login and has exactly three colon-separated parts.
        assertEquals(3, result.split(":").length);

        // the service already has a linked account: the server answers 206 and the user confirms the replacement
        Activity again = open("tranthib", "Matkhau@456", "GOTO_MAPPING_ACCOUNT", "add");
        waitFor(() -> ((Spinner) again.findViewById(R.id.spin_state)).getAdapter() != null);
        // Linking the same service again for the same account must ask for replacement in a dialog
        // before anything is sent.
        link(again, "mytv02", "tv654321");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        // Confirming must call the replace endpoint and return the new login in the result.
        assertNotNull(server.last("/api/account-link/replace"));
        assertTrue(shadowOf(again).getResultIntent().getStringExtra("GET_MAPPING_ACCOUNT_RESULT").startsWith("mytv02:"));
        // The account-link endpoint refuses a request with no token as invalid_token.
        assertTrue(send("GET", "https://registry.example/api/account-link", null, null).contains("invalid_token"));
    }

    /** V16 from the list: a wallet account linked there offers its profile, one value is copied; the list shows the link, which is deleted. */
    @Test
    public void v16_fromTheListLinkUpdateAndDelete() throws Exception {
        String user = IdentityFlows.newUser();
        Activity list = open(user, "Matkhau@000", "GOTO_MAPPING_ACCOUNT", "list");
        // The hidden progress bar marks the account-link list as loaded.
        waitFor(() -> list.findViewById(R.id.ll_progressbar).getVisibility() == View.GONE); // the list has loaded
        list.findViewById(R.id.iv_add_account_link).performClick();
        waitFor(() -> list.findViewById(R.id.spin_state) != null && ((Spinner) list.findViewById(R.id.spin_state)).getAdapter() != null);
        Spinner services = list.findViewById(R.id.spin_state);
        // Position 1 selects the wallet service, whose link returns a profile to copy from.
        services.getOnItemSelectedListener().onItemSelected(services, null, 1, 1); // "VNPT Pay"
        type(list, R.id.newUserNameValue, "0912345678");
        type(list, R.id.passTextValue, "pay123456");
        list.findViewById(R.id.btn_add_account).performClick();
        // the wallet's profile, to copy: the name is picked
        waitFor(() -> shows(list, "Nguyễn Văn A"));
        // Ticks the checkbox in the row showing the wallet's name, picking that value to copy.
        row(list, "Nguyễn Văn A").findViewById(R.id.checkbox_update_account_update).performClick();
        View picked = row(list, "Nguyễn Văn A");
        // Climbs from the text's row to the RecyclerView's direct child, the only view
        // getChildViewHolder accepts.
        while (!(picked.getParent() instanceof RecyclerView)) {
            picked = (View) picked.getParent();
        }
        RecyclerView rows = (RecyclerView) picked.getParent();
        int own = rows.getChildViewHolder(picked).getBindingAdapterPosition();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // A detached holder replays recycling: it is bound to the ticked row, ticked, then bound
        // to each position. Every other row must come out unticked or hidden, so a reused view
        // never carries a stale tick.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        android.widget.CompoundButton tick = holder.itemView.findViewById(R.id.checkbox_update_account_update);
        for (int at = 0; at < adapter.getItemCount(); at++) { // a ticked row recycled for each other shown attribute: not ticked
            adapter.onBindViewHolder(holder, own);
            tick.setChecked(true);
            adapter.onBindViewHolder(holder, at);
            assertTrue(at == own || holder.itemView.getVisibility() != View.VISIBLE || !tick.isChecked());
        }
        // Confirms the copy; the screen finishes once the server has the update.
        list.findViewById(R.id.btn_positive_accout_update).performClick();
        waitFor(list::isFinishing);
        String idToken = IdentityFlows.tokens(user, "Matkhau@000").get("id_token");
        String claims = new String(java.util.Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), java.nio.charset.StandardCharsets.UTF_8);
        // The new ID token's claims, decoded as UTF-8 so the accented name matches, must hold the
        // copied name.
        assertTrue(claims, claims.contains("\"name\":\"Nguyễn Văn A\""));

        // the list opened again shows the link; its delete icon, confirmed, removes it
        Activity again = Robolectric.buildActivity(VnptIdAccountLinkActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The finished screen started the list activity, which is built from that intent and must
        // show the linked wallet number.
        waitFor(() -> shows(again, "0912345678"));
        ((View) row(again, "0912345678").getParent()).findViewById(R.id.iv_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete icon is on the row's parent; after confirming, this waits until the number is
        // no longer shown.
        waitFor(() -> !shows(again, "0912345678"));
        assertFalse(shows(again, "0912345678"));
        // by the link's id (an int, as the SDK reads it)
        assertTrue(server.received().stream().anyMatch(r -> "DELETE".equals(r.method) && r.path.matches("/api/account-link/\\d+")));
    }
}
