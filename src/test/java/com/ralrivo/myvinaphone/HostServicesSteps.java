package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.internal.DebouncingOnClickListener;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.PaymentLoginFragment;
import com.ralrivo.myvinaphone.activities.fragments.QRCodeFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared steps of the host's payment, home services, SIM, e-contract and eKYC entry job tests: a logged-in start, taps, waits. */
final class HostServicesSteps {
    private HostServicesSteps() {
    }

    /**
     * The stand-in server, and the start a device gives the manifest's providers with the process (Robolectric starts them only
     * when asked): FirebaseInitProvider starts FirebaseApp, which MainActivity's push-token update reads.
     */
    static StandInServer start() {
        StandInServer server = StandInServer.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
        // ButterKnife takes one click at a time: a click's re-enabling, queued on the main looper, is dropped when a test ends
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** A new subscriber number (84 + 9 digits) for each test. */
    static String newMsisdn() {
        return "8491" + String.format("%07d", System.nanoTime() % 10000000L);
    }

    /**
     * MainActivity as a mobile-number login leaves it: LoginOtpActivity writes these SharePref values and AppVNPT fields, with the
     * session the stand-in server gave, then starts MainActivity (started here directly instead of through the login screens).
     * Returns after the 3.5 s start-up delay, when the tabs take taps.
     */
    static MainActivity loggedInHome(StandInServer server, String msisdn) {
        String session = server.state().openSession(msisdn);
        SharePref.init(RuntimeEnvironment.getApplication());
        SharePref.write("LOGIN_TYPE", "OTP");
        SharePref.write("login_msisdn", msisdn);
        SharePref.write("isLogined", true);
        SharePref.write("phone_number_login", msisdn);
        SharePref.write("login_by_mobile", true);
        SharePref.write("login_session", session);
        AppVNPT.isLogin = true;
        AppVNPT.API_SESSION_ID = session;
        AppVNPT.API_MSISDN = msisdn;
        AppVNPT.API_MSISDN_LOGIN = msisdn;
        AppVNPT.LOGIN_TYPE_MOBILE = true;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return home;
    }

    /** Toolbar menu icon, then the group (null for a top-level item), then the item. */
    static void openDrawerItem(MainActivity home, String group, String item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        HostSession.openDrawerItem(home, group, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The payment form as a user opens it: Drawer → VNPT Home, its banners swiped to the one of code 5, a tap on it. */
    static View paymentFormFromBanner(MainActivity home) {
        openDrawerItem(home, null, "VNPT Home");
        androidx.viewpager.widget.ViewPager pager = screen(home, FragmentVNPTHome.class).findViewById(R.id.vpBanner);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        View banner = null;
        for (int i = 0; banner == null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i); // swiped to the next banner
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            for (Fragment page : fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class).getChildFragmentManager().getFragments()) {
                if (page instanceof FragmentVNPTHome.HolderBannerFragment && page.getView() != null
                        && page.getArguments().getInt("position_item") == i && page.getArguments().getString("section_item").contains("\"code\":\"5\"")) {
                    banner = page.getView().findViewById(R.id.imgGiaiTri);
                }
            }
        }
        assertTrue(Screens.describe(home).toString(), Screens.hasRoom(HostSession.scrolledTo(banner)));
        banner.performClick();
        return screen(home, PaymentLoginFragment.class);
    }

    /** The message of the latest app dialog (DialogUtils' layouts), or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tvDialogMessage);
        return message == null ? null : message.getText().toString();
    }

    /** The view with this id of the latest showing dialog that has one, or null (a late answer's dialog may show over it). */
    static View dialogView(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The view of the screen (fragment) of this class that MainActivity shows, once it is there. */
    static View screen(MainActivity home, Class<? extends Fragment> type) {
        waitFor(() -> fragment(home.getSupportFragmentManager(), type) != null && fragment(home.getSupportFragmentManager(), type).getView() != null);
        Fragment shown = fragment(home.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " on screen: " + Screens.describe(home), shown);
        return shown.getView();
    }

    /**
     * A frame of the window drawn, as a device draws one once an animation's time is over: a pager's change of page (a smooth
     * scroll, which runs as the window draws, and Robolectric draws none) ends on the page picked.
     */
    static void drawFrame(Activity activity) {
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background calls run until the condition holds (at most 30 s). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock goes on as the calls take time
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of the class, searched through the nested fragment managers. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T nested = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /**
     * Drawer → Hỗ trợ khách hàng → Quét QR code (camera allowed), then the camera delivers a picture of a QR code holding the text
     * (drawn here with ZXing) to the scanner screen.
     */
    static void scanQr(MainActivity home, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_qr_code));
        screen(home, QRCodeFragment.class);
        // the screen starts its camera preview when it resumes, which may come after its view shows
        waitFor(() -> ReflectionHelpers.<CodeScanner>getField(fragment(home.getSupportFragmentManager(), QRCodeFragment.class), "mCodeScanner")
                .isPreviewActive());
        CodeScanner camera = ReflectionHelpers.getField(fragment(home.getSupportFragmentManager(), QRCodeFragment.class), "mCodeScanner");
        boolean read = false;
        // frame after frame, as the camera delivers them, until one is read; ZXing reads no picture of some codes at one
        // error-correction level (about 1 in 11 of the 18-digit SIM serials), so each frame takes the next level
        for (int size = 300; !read && size <= 600; size += 60) {
            try {
                BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                        Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[size / 60 % 4]));
                Bitmap picture = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
                for (int y = 0; y < code.getHeight(); y++) {
                    for (int x = 0; x < code.getWidth(); x++) {
                        picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                read = camera.decode(picture) != null;
            } catch (WriterException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the scanner read no code of " + text, read);
        ShadowLooper.idleMainLooper();
    }
}
