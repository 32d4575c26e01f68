package com.telviren.idg.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.idg.api.IdgApi;
import com.ralrivo.myvinaphone.Screens;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import app.idg.screen.BaseCaptureActivity;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Shared set-up of the eKYC tests: the stand-in server, the certificate pin, camera pictures drawn here. */
public abstract class EkycTestBase {
    public static final int BACKGROUND = 0xFF282828;
    public static final int SKIN = 0xFFE0AC88;
    public static final int DARK = 0xFF1E1E1E;

    public StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        pinStandIn();
        Application app = RuntimeEnvironment.getApplication();
        // the device id that the SDK sends as mac-address (Robolectric's device has none)
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The SDK's certificate pin set to the stand-in's certificate. */
    public static void pinStandIn() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, "changeit".toCharArray());
        }
        byte[] key = store.getCertificate("standin").getPublicKey().getEncoded();
        IdgApi.certificatePin = "sha256/" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(key));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** A tap on a view that the screen shows with room (swiped to, then Screens.press), after the screens' one-second double-tap guard has passed. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Screens.press(Screens.reveal(view));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the camera delivers a frame: the preview frame that a capture takes. */
    public static void frame(BaseCaptureActivity activity, Bitmap picture) {
        if (activity.camera2Fragment != null) {
            activity.camera2Fragment.onFrame(picture);
        } else {
            activity.cameraFragment.onFrame(picture);
        }
    }

    /** VnptFrontActivity: the document picked (when the picker shows), the front taken as the camera delivers it, then "next". */
    public static VnptFrontActivity captureFront(Intent intent, android.graphics.Bitmap picture) throws Exception {
        VnptFrontActivity a = open(VnptFrontActivity.class, intent);
        if (a.selectDocumentFragment.isResumed()) {
            tap(a.selectDocumentFragment.driverLicenseLayout);
        }
        frame(a, picture);
        tap(a.frontCaptureFragment.captureButton);
        tap(a.frontCaptureFragment.nextLayout);
        assertTrue(waitFor(a::isFinishing));
        return a;
    }

    /** Lets the main looper and the background calls run until the condition holds (at most 30 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** A 640x480 camera picture of an ID card: a light card of ID-1 shape with a face photo and text lines. */
    public static Bitmap card(int cardColour, int faceColour) {
        int w = 640, h = 480;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = BACKGROUND;
                if (x >= 80 && x < 560 && y >= 90 && y < 390) {
                    c = cardColour;
                    if (inOval(x, y, 165, 250, 50, 65)) {
                        c = faceColour;
                        if (inOval(x, y, 147, 232, 6, 5) || inOval(x, y, 183, 232, 6, 5)) {
                            c = DARK;
                        }
                    } else if (x >= 260 && x < 520 && y % 40 < 8 && y > 150 && y < 360) {
                        c = 0xFF303050;
                    }
                }
                px[y * w + x] = c;
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A 480x640 selfie: a skin-coloured oval face with dark eyes and a grey nose, turned by noseShift pixels. */
    public static Bitmap face(int noseShift, boolean masked) {
        int w = 480, h = 640;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = 0xFFC8D2DC;
                if (inOval(x, y, 240, 320, 120, 160)) {
                    c = SKIN;
                    if (inOval(x, y, 195, 270, 14, 10) || inOval(x, y, 285, 270, 14, 10)) {
                        c = DARK;
                    } else if (inOval(x, y, 240 + noseShift, 330, 10, 14)) {
                        c = 0xFF646464;
                    } else if (masked && y > 360) {
                        c = 0xFF4682B4;
                    }
                }
                px[y * w + x] = c;
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap blank(int w, int h) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xFFF0F0F0);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    static boolean inOval(int x, int y, int cx, int cy, int rx, int ry) {
        double dx = (x - cx) / (double) rx, dy = (y - cy) / (double) ry;
        return dx * dx + dy * dy <= 1;
    }
}
