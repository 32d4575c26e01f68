/*
 * Robolectric tests of the legacy bottom menu's "update subscriber info" flow against the server
 * from HostServicesSteps. The checked helper logs in at most once per test, opens the menu, and
 * waits for the OTP dialog and for the server to hold an OTP for the number. It then types the
 * right or a wrong code and returns the newest preview screen once the server's query_info_dktt
 * carried that code. The main test goes through three camera steps, giving each an in-memory JPEG
 * through its mPicture callback, and reaches the form. Other tests cover a refused OTP with a
 * later retry, and a preset wrong-attempt count under which no OTP is kept.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.dialogMessage;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.CameraChanDungFragment;
import com.ralrivo.myvinaphone.activities.fragments.CameraMatSauFragment;
import com.ralrivo.myvinaphone.activities.fragments.CameraMatTruocFragment;
import com.ralrivo.myvinaphone.activities.fragments.CapNhatThongTinPreview;
import com.ralrivo.myvinaphone.activities.fragments.CapNhatThongTinThueBaoFragment;
import com.ralrivo.myvinaphone.activities.fragments.GioiThieuCapNhatLaiThongTin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import standin.StandInServer;

/** J1 update the subscriber's info under Decree 49 (legacy bottom menu btnCapNhatTTTB): the OTP, the number's check, the photo steps. */
@RunWith(RobolectricTestRunner.class)
public class HostDecreeJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();
    /**
     * Set by the first checked call or directly by a test; checked logs in only while it is null,
     * so a second call reuses the same session and its OTP.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @After
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Test
    public void j1_theOtpOpensTheNumbersCheckThenTheCardAndPortraitPhotosLeadToTheForm() throws Exception {
        View preview = checked(true);
        // The register button is awaited as enabled; after a wrong code the other test finds it
        // disabled.
        waitFor(() -> preview.findViewById(R.id.btnDangKy).isEnabled());
        assertTrue(Screens.describe(home).toString(), ((TextView) preview.findViewById(R.id.tvThongBao)).getText().toString().contains("Nghị định 49"));
        preview.findViewById(R.id.btnDangKy).performClick();
        // idleMainLooper runs the posted transaction so the intro screen is there before its
        // button is looked up.
        ShadowLooper.idleMainLooper();
        screen(home, GioiThieuCapNhatLaiThongTin.class).findViewById(R.id.btnCapNhatThongTin).performClick();
        // The front-of-card prompt dialog comes first; its rlButton leads on to the front camera
        // step.
        assertEquals(home.getString(R.string.tv_chuan_bi_mat_truoc), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButton).performClick();
        // Each camera step ends on a next button for the following step (back of card, portrait,
        // then the form), and each later step is again preceded by a prompt dialog.
        photo(CameraMatTruocFragment.class, R.id.btnNextBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButton).performClick();
        photo(CameraMatSauFragment.class, R.id.btnNextPortrait);
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButton).performClick();
        photo(CameraChanDungFragment.class, R.id.btnNextCNTTTB);
        View form = screen(home, CapNhatThongTinThueBaoFragment.class);
        // 1100 ms of main-looper time lets the form's delayed setup run before its fields are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(Screens.describe(home).toString(), msisdn, ((EditText) form.findViewById(R.id.edtSoTB)).getText().toString());
        // blocked here: the form gets no arguments (JsonDataAI / JsonDataCompare, the OCR and face-compare results that no code makes),
        // so its onInitData stops (NPE, caught) before the lists, the prefill and the submit
    }

    @Test
    public void j1_aWrongOtpIsRefusedAndTheOtpSentBeforeStillHolds() throws InterruptedException {
        // home is still null here, so checked logs in.
        View refused = checked(false);
        assertEquals(Screens.describe(home).toString(), "Mã OTP không đúng hoặc đã hết hạn", ((TextView) refused.findViewById(R.id.tvThongBao)).getText().toString());
        // A wrong code leaves the detail block hidden and the register button disabled.
        assertFalse(refused.findViewById(R.id.lnChiTietThongTin).isShown());
        assertFalse(refused.findViewById(R.id.btnDangKy).isEnabled());
        // Read before the retry so the check below can tie the successful retry to this same code.
        String sent = server.state().otpOf(msisdn);
        View again = checked(true); // the menu again: the OTP sent before holds (code "4"), it is not sent anew
        assertTrue(Screens.describe(home).toString(), again.findViewById(R.id.btnDangKy).isEnabled());
        // The last check request carries the code read before the retry.
        assertTrue(server.last("query_info_dktt").body().contains("\"otp\":\"" + sent + "\""));
    }

    @Test
    public void j1_tooManyWrongOtpsStopTheOtp() throws InterruptedException {
        // Presets the server's wrong-attempt count for this number to 3 before login; the menu
        // must then end on the code 107 message, and the server must hold no OTP.
        server.state().values.put("hostServices.dkttWrong." + msisdn, 3);
        home = loggedInHome(server, msisdn);
        // quiet lets the login's pending calls be answered before the menu is pressed.
        HostSession.quiet(server);
        HostSubscriberJobsTest.legacyMenu(home, R.id.btnCapNhatTTTB);
        waitFor(() -> home.getString(R.string.tv_otp_code_107).equals(dialogMessage()));
        assertEquals(Screens.describe(home).toString(), home.getString(R.string.tv_otp_code_107), dialogMessage());
        assertNull(server.state().otpOf(msisdn));
    }

    // ---- steps

    /**
     * Logged in (once), the legacy menu's "update subscriber info": the OTP sent to the number is typed (or a wrong one) into the
     * OTP dialog, and the check it opens once the server answered it.
     */
    private View checked(boolean rightOtp) throws InterruptedException {
        if (home == null) {
            home = loggedInHome(server, msisdn);
            HostSession.quiet(server);
        }
        HostSubscriberJobsTest.legacyMenu(home, R.id.btnCapNhatTTTB);
        // Both the dialog and the server's OTP must exist before typing, since a wrong code is
        // derived from the right one.
        waitFor(() -> HostSession.dialogWith(R.id.etOtp) != null && server.state().otpOf(msisdn) != null);
        // A wrong code is "000000", or "111111" when the sent code is itself "000000", so it never
        // equals the sent one.
        String otp = rightOtp ? server.state().otpOf(msisdn) : server.state().otpOf(msisdn).equals("000000") ? "111111" : "000000";
        ((EditText) HostSession.dialogWith(R.id.etOtp).findViewById(R.id.etOtp)).setText(otp);
        HostSession.dialogWith(R.id.etOtp).findViewById(R.id.rlButtonConfirm).performClick();
        // Waits for a check request carrying exactly this code and for the newest preview's
        // message to show, so a preview left by an earlier call is not taken.
        waitFor(() -> server.last("query_info_dktt") != null && server.last("query_info_dktt").body().contains("\"otp\":\"" + otp + "\"")
                && latest(CapNhatThongTinPreview.class).getView().findViewById(R.id.tvThongBao).isShown());
        return latest(CapNhatThongTinPreview.class).getView();
    }

    /** The screen of this class opened last. */
    private Fragment latest(Class<? extends Fragment> type) {
        Fragment last = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last match in the manager's list, so with two previews the later one wins;
            // null if none is there.
            last = type.isInstance(fragment) ? fragment : last;
        }
        return last;
    }

    /** A camera step: the picture reaches the step's PictureCallback (Robolectric's camera hands in no image), then its next button. */
    private void photo(Class<? extends Fragment> step, int next) throws IOException {
        screen(home, step);
        // 600 ms lets the step's delayed setup run, which sets the fields read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Fragment shown = HostServicesSteps.fragment(home.getSupportFragmentManager(), step);
        // The callback and camera are read by reflection from the step's mPicture and mCamera
        // fields, so those field names must stay as they are.
        Camera.PictureCallback callback = ReflectionHelpers.getField(shown, "mPicture");
        // Calling the callback directly hands it real JPEG bytes.
        callback.onPictureTaken(jpeg(), ReflectionHelpers.getField(shown, "mCamera"));
        // The next button is awaited as shown after the callback has handled the picture.
        waitFor(() -> shown.getView().findViewById(next).isShown());
        assertTrue(Screens.describe(home).toString(), shown.getView().findViewById(next).isShown());
        shown.getView().findViewById(next).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A 640x480 JPEG, as a camera delivers it. */
    private static byte[] jpeg() throws IOException {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                // Left half (x < 320) is 0x3366cc and the right half 0xeeeeee.
                image.setRGB(x, y, x < 320 ? 0x3366cc : 0xeeeeee);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO's "jpg" writer encodes the RGB image; these bytes go to onPictureTaken.
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
