package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityFillOtpActiveEmail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3MyQrCodeEditAmountActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK profile jobs (jobs/pay-sdk.md §2 B my QR code, edit profile / email) from where the SDK opens them (the
 * home's profile tab), against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletProfileJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** B: "QR của tôi" from the profile tab, an amount set: the code shown carries the wallet's number and the amount; it is
     * saved once the user allows storage. */
    @Test
    public void myQrCodeCarriesTheNumberAndTheAmount() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llQr);
        home.findViewById(R.id.llQr).performClick();
        Activity qr = Robolectric.buildActivity(UIV3ActivityMyQrCode.class, WalletSession.started(home)).setup().get();
        await(() -> ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable() != null);
        assertEquals("bank:FENBENO|receiver_id:" + PHONE + "|transfer_type:MYQRTRANSFER|amount:0", decode(qr));
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "FENBENO/MyQrCode/myqrcode_" + PHONE + ".jpg");
        assertFalse(saved.exists());   // saved once the user allows storage, not before the answer
        qr.onRequestPermissionsResult(786, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(saved.exists());

        qr.findViewById(R.id.btnMoney).performClick();
        Intent toAmount = shadowOf(qr).getNextStartedActivity();
        Activity amount = Robolectric.buildActivity(UIV3MyQrCodeEditAmountActivity.class, toAmount).setup().get();
        WalletSession.type(amount.findViewById(R.id.cash_input), "50000");
        amount.findViewById(R.id.continue_button).performClick();
        assertTrue(amount.isFinishing());
        shadowOf(qr).receiveResult(toAmount, Activity.RESULT_OK, shadowOf(amount).getResultIntent());
        await(() -> decode(qr).endsWith("|amount:50000"));

        assertEquals("bank:FENBENO|receiver_id:" + PHONE + "|transfer_type:MYQRTRANSFER|amount:50000", decode(qr));
        assertEquals("50,000 đ", ((TextView) qr.findViewById(R.id.tvQrMoney)).getText().toString());
    }

    /** B: a new email from the profile tab's "edit profile": sent, its activation OTP (sent to it) typed: verified. */
    @Test
    public void newEmailVerifiedWithTheOtpSentToIt() throws Exception {
        Activity edit = editProfile();
        Intent toOtp = emailSent(edit, "annguyen@mail.vn");
        Activity otp = Robolectric.buildActivity(UIV3ActivityFillOtpActiveEmail.class, toOtp).setup().get();
        String sent = WalletSession.otpOf("annguyen@mail.vn");
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent);
        otp.findViewById(R.id.button_continue).performClick();
        await(otp::isFinishing);
        shadowOf(edit).receiveResult(toOtp, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());

        assertEquals(WalletSession.texts(edit.getWindow().getDecorView()).toString(), "Đã xác thực",
                ((TextView) edit.findViewById(R.id.tvEmailState)).getText().toString());
        assertEquals("annguyen@mail.vn", account.get("email"));
        assertEquals(true, account.get("emailVerified"));
        assertEquals("annguyen@mail.vn", SessionManager.getInstance(edit).getEmail());
        assertEquals(sent, server.last("/user/verifyEmail").param("otpValue"));
    }

    /** B: edit profile confirmed with a new email: the profile sent (its ID kept), the session takes the answer, OTP asked. */
    @Test
    public void editedProfileIsSavedAndTheNewEmailAwaitsItsOtp() throws Exception {
        Activity edit = editProfile();
        ((EditText) edit.findViewById(R.id.edtEmail)).setText("annguyen@mail.vn");
        assertTrue(edit.findViewById(R.id.btnConfirm).isEnabled());
        edit.findViewById(R.id.btnConfirm).performClick();
        Intent toOtp = WalletSession.started(edit);

        assertEquals(UIV3ActivityFillOtpActiveEmail.class.getName(), toOtp.getComponent().getClassName());
        StandInServer.Request sent = server.last("/user/updateUserInfo");
        assertEquals("annguyen@mail.vn", sent.param("email"));
        assertEquals("001090012345", sent.param("identifyNumber"));
        assertEquals("annguyen@mail.vn", account.get("email"));
        assertEquals("annguyen@mail.vn", SessionManager.getInstance(edit).getEmail());
        assertEquals("Đang chờ xác thực", ((TextView) edit.findViewById(R.id.tvEmailState)).getText().toString());
        assertEquals("annguyen@mail.vn", ((Map<?, ?>) server.state().values.get("wallet.otpIds")).get(toOtp.getStringExtra("otpId")));
    }

    /** A wrong activation OTP: the wallet's message on the OTP screen, which stays; the email stays unverified. */
    @Test
    public void wrongEmailOtpIsRefused() throws Exception {
        Activity edit = editProfile();
        Activity otp = Robolectric.buildActivity(UIV3ActivityFillOtpActiveEmail.class, emailSent(edit, "annguyen@mail.vn")).setup().get();
        String sent = WalletSession.otpOf("annguyen@mail.vn");
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.button_continue).performClick();
        await(() -> ((TextView) otp.findViewById(R.id.text_otp_warning)).isShown());

        assertEquals("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.",
                ((TextView) otp.findViewById(R.id.text_otp_warning)).getText().toString());
        assertFalse(otp.isFinishing());
        assertEquals(false, account.get("emailVerified"));
    }

    /** An email another wallet uses: the wallet's message for code 01; the email is not changed, no OTP screen. */
    @Test
    public void emailOfAnotherWalletIsRefused() throws Exception {
        WalletSession.account("0912000111", 0, true).put("email", "annguyen@mail.vn");
        Activity edit = editProfile();
        ((EditText) edit.findViewById(R.id.edtEmail)).setText("annguyen@mail.vn");
        edit.findViewById(R.id.tvEmailSend).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Địa chỉ email này đã có người sử dụng"));

        assertEquals(null, account.get("email"));
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    /** A new email typed on "edit profile" and sent ("Gửi"): the OTP screen the activation request opens. */
    private Intent emailSent(Activity edit, String email) throws Exception {
        ((EditText) edit.findViewById(R.id.edtEmail)).setText(email);
        edit.findViewById(R.id.tvEmailSend).performClick();
        Intent toOtp = WalletSession.started(edit);
        assertEquals(email, ((Map<?, ?>) server.state().values.get("wallet.otpIds")).get(toOtp.getStringExtra("otpId")));
        return toOtp;
    }

    /** Logged in, the profile tab's first row (the wallet's name): the edit-profile screen. */
    private Activity editProfile() throws Exception {
        Activity home = WalletSession.profileTab(R.id.rlFirst);
        home.findViewById(R.id.rlFirst).performClick();
        return Robolectric.buildActivity(UIV3ActivityEditProfile.class, WalletSession.started(home)).setup().get();
    }

    /** The text of the QR code the screen shows, read back with ZXing. */
    private static String decode(Activity qr) {
        Bitmap picture = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError("no QR code read", e);
        }
    }
}
