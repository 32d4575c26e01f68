package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletLegacyJobsTest.current;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationFragmentAvatar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationFragmentCmnd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationFragmentInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityEkycFailedMaxNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityEkycPendingNew;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK identification with ID photos (legacy; jobs/pay-sdk.md §2 B): from the identification levels of the
 * legacy profile (IdentificationFragment's "continue"), IdentificationActivity's form, the ID card's two sides and the
 * portrait taken with the camera, sent to the stand-in's file/uploadAvatar_V10 (stubs/standin/WalletEkycRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletLegacyIdJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        // the camera writes into the app's external files, shared through the host's FileProvider ("external-path"),
        // whose roots are read anew for this test's folders
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    @After
    public void tearDown() {
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).resetEkycInforMation(); // the photos' paths, kept by the SDK
    }

    /** B: ID photos: the form (CCCD), both sides of the card and the portrait sent; the verification then waits. */
    @Test
    public void idPhotosAreSentForVerification() throws Exception {
        Activity profile = legacyProfile();
        Activity form = openForm(profile);
        fill(form, "079090001234");
        form.findViewById(R.id.continue_button).performClick();
        sendPhotos(form);

        Activity pending = Robolectric.buildActivity(ActivityEkycPendingNew.class, WalletSession.started(form)).setup().get();
        assertTrue(((TextView) pending.findViewById(R.id.resonFail)).getText().toString().startsWith("Hồ sơ của bạn đã được gửi thành công"));
        assertTrue(form.isFinishing());
        StandInServer.Request sent = server.last("/file/uploadAvatar_V10/");
        assertEquals("079090001234|CCCD|05/03/1990|10/06/2021|10/06/2041|NGUYEN VAN AN", String.join("|", sent.param("idNumber"),
                sent.param("idNumberType"), sent.param("birthDate"), sent.param("idNumberIssuedDate"),
                sent.param("idNumberExpiredDate"), sent.param("fullName")));
        assertEquals(0, account.get("verifyStatus"));

        // the identification levels again: the verification waits, nothing to send
        profile.onBackPressed();
        await(() -> profile.findViewById(R.id.tvViewDetail) != null);
        profile.findViewById(R.id.tvViewDetail).performClick();
        await(() -> current(profile) instanceof IdentificationFragment && profile.findViewById(R.id.continue_button) != null);
        assertEquals(View.GONE, profile.findViewById(R.id.continue_button).getVisibility());
    }

    /** The form refuses an ID number that is not 8, 9 or 12 characters long, and stays. */
    @Test
    public void formRefusesAnIdNumberOfAWrongLength() throws Exception {
        Activity form = openForm(legacyProfile());
        fill(form, "0790900012");
        form.findViewById(R.id.continue_button).performClick();
        WalletSession.quiet();

        assertEquals(View.VISIBLE, form.findViewById(R.id.invalidCmnd).getVisibility());
        assertTrue(current(form) instanceof IdentificationFragmentInfo);
    }

    /** An ID number already held by three other wallets: the back end's 711, the "at most 3 wallets" screen. */
    @Test
    public void idNumberOfThreeOtherWalletsIsRefused() throws Exception {
        for (String phone : new String[] {"0912000001", "0912000002", "0912000003"}) {
            WalletSession.account(phone, 0, false).put("idNumber", "079090001234");
        }
        Activity form = openForm(legacyProfile());
        fill(form, "079090001234");
        form.findViewById(R.id.continue_button).performClick();
        sendPhotos(form);

        assertEquals(ActivityEkycFailedMaxNew.class.getName(), WalletSession.started(form).getComponent().getClassName());
        assertFalse(account.containsKey("verifyStatus"));
    }

    /** Logged in, the SDK home asks for the legacy profile (continueRequest 1): the profile screen. */
    private static Activity legacyProfile() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        shadowOf(home).clearNextStartedActivities();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                ((FragmentHomeUIV3) f).continueRequest(1);
            }
        }
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, WalletSession.started(home)).setup().get();
        await(() -> profile.findViewById(R.id.tvViewDetail) != null);
        return profile;
    }

    /** The profile's identification levels ("Xem chi tiết"), its continue button: the identification form. */
    private static Activity openForm(Activity profile) throws Exception {
        profile.findViewById(R.id.tvViewDetail).performClick();
        await(() -> current(profile) instanceof IdentificationFragment && profile.findViewById(R.id.continue_button) != null);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.continue_button).getVisibility());
        profile.findViewById(R.id.continue_button).performClick();
        Activity form = Robolectric.buildActivity(IdentificationActivity.class, WalletSession.started(profile)).setup().get();
        await(() -> current(form) instanceof IdentificationFragmentInfo && form.findViewById(R.id.edit_name) != null);
        return form;
    }

    /** The form filled as a user fills it: name, the CCCD type, the three dates picked, the ID number and issue place. */
    private static void fill(Activity form, String idNumber) throws Exception {
        WalletSession.type(form.findViewById(R.id.edit_name), "Nguyen Van An");
        form.findViewById(R.id.llType).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCC).performClick();
        pick(form, R.id.llBirthDay, 1990, 2, 5);
        pick(form, R.id.llStartDate, 2021, 5, 10);
        pick(form, R.id.llExpireDate, 2041, 5, 10);
        WalletSession.type(form.findViewById(R.id.edit_id), idNumber);
        WalletSession.type(form.findViewById(R.id.edit_id_adress), "Cuc Canh sat QLHC ve TTXH");
        WalletSession.type(form.findViewById(R.id.edit_address), "12 Tran Hung Dao, Ha Noi");
        assertTrue(WalletSession.texts(form.getWindow().getDecorView()).toString(), form.findViewById(R.id.continue_button).isEnabled());
    }

    /** A date row tapped, the date set in its picker, "Chọn". */
    private static void pick(Activity form, int row, int year, int month, int day) {
        form.findViewById(row).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog's button handler
    }

    /** The card's front and back, then the portrait, taken with the camera; the portrait's continue sends them. */
    private static void sendPhotos(Activity form) throws Exception {
        await(() -> current(form) instanceof IdentificationFragmentCmnd && form.findViewById(R.id.lnImgFrontCard) != null);
        takePhoto(form, R.id.lnImgFrontCard, 0x1E88E5);
        takePhoto(form, R.id.lnImgBackCard, 0x43A047);
        assertTrue(form.findViewById(R.id.continue_button).isEnabled());
        form.findViewById(R.id.continue_button).performClick();
        await(() -> current(form) instanceof IdentificationFragmentAvatar && form.findViewById(R.id.lnImgAvatar) != null);
        takePhoto(form, R.id.lnImgAvatar, 0xFDD835);
        assertTrue(form.findViewById(R.id.continue_button).isEnabled());
        form.findViewById(R.id.continue_button).performClick();
    }

    /**
     * A picture frame tapped, the guide's continue: the camera app answers the capture with the run's picture written
     * where the intent asks (EXTRA_OUTPUT, the host provider's "external_files" root).
     */
    private static void takePhoto(Activity form, int frame, int colour) throws Exception {
        form.findViewById(frame).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.continue_button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        BufferedImage picture = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 120 * 80; i++) {
            picture.setRGB(i % 120, i / 120, (i % 120) < 60 ? colour : 0xFFFFFF);
        }
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(picture, "jpg", new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external_files/".length())));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
