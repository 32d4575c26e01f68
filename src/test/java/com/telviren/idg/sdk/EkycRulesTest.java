/*
 * Checks the eKYC rules under Robolectric by driving real SDK code. captureFront from EkycTestBase
 * opens VnptFrontActivity, feeds a drawn picture as the camera frame, taps capture and next, and
 * waits for the screen to finish. The tests then read the OCR JSON from the result intent and the
 * last request the StandInServer received. Two tests call SdkUtils' JSON checks directly. The face
 * test runs BitmapFileSaver on drawn selfies, with PixelCanvasShadow, so the detector's scaled
 * input holds real pixels.
 */
package com.telviren.idg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import app.face.blazeface.FaceDetection;
import app.face.blazeface.TurnDirection;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;
import app.util.BitmapFileSaver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.utils.KeyIntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the eKYC jobs rest on: refusal of an unusable picture, document type choice, card checks. */
@RunWith(RobolectricTestRunner.class)
// The manifest's AppVNPT is not in the build yet; the eKYC SDK needs no Application of its own.
@Config(application = Application.class)
public class EkycRulesTest extends EkycTestBase {

    @Test
    public void blankPictureIsRefusedByOcr() throws Exception {
        // DOCUMENT_TYPE is given and SELECT_DOCUMENT is not. captureFront taps the driver-licence
        // choice only if the picker is resumed. The blank 640x480 frame has no card in it.
        VnptFrontActivity a = captureFront(new Intent().putExtra(KeyIntentConstants.DOCUMENT_TYPE, 1), blank(640, 480));
        // The OCR answer comes back as one JSON string in the result intent's INFO_RESULT extra.
        JsonObject ocr = JsonParser.parseString(shadowOf(a).getResultIntent().getStringExtra("INFO_RESULT")).getAsJsonObject();
        // A refused picture carries a message other than IDG-00000000 and no object member, so
        // there is no card data to read.
        assertNotEquals("IDG-00000000", ocr.get("message").getAsString());
        assertFalse(ocr.has("object"));
    }

    @Test
    public void pickedDriverLicenceIsSentAsType6() throws Exception {
        // SELECT_DOCUMENT shows the picker, and captureFront taps its driver-licence entry.
        VnptFrontActivity a = captureFront(new Intent().putExtra(KeyIntentConstants.SELECT_DOCUMENT, true), card(0xFFE6DCA0, SKIN));
        // The choice is stored in SdkConfig as 4, while the body posted to the front OCR path
        // carries type 6. The test pins that mapping from 4 to 6.
        assertEquals(4, (int) SdkConfig.documentType);
        assertEquals(6, JsonParser.parseString(server.last("/ai/v1/ocr/id/front").body()).getAsJsonObject().get("type").getAsInt());
        // The result intent reports the stored value 4, not the value 6 that was sent.
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("DOCUMENT_TYPE", 0));
    }

    @Test
    public void cardNumberIsInvalidWhenOcrWarns() {
        // With this message, an empty warning_msg array counts as a valid number, and a single
        // warning entry makes it invalid.
        assertTrue(SdkUtils.hasValidCardNumber("{\"message\":\"IDG-00000000\",\"object\":{\"warning_msg\":[]}}"));
        assertFalse(SdkUtils.hasValidCardNumber("{\"message\":\"IDG-00000000\",\"object\":{\"warning_msg\":[\"so_id_khong_hop_le\"]}}"));
        // checkMaskedFace reads object.warning and returns true for this entry, even though the
        // JSON has no message member.
        assertTrue(SdkUtils.checkMaskedFace("{\"object\":{\"warning\":[\"khuon_mat_bi_che\"]}}"));
    }

    /** The face detector finds the face and reads its turn from the landmarks; a blank frame has no face. */
    @Test
    @Config(shadows = PixelCanvasShadow.class)
    public void faceDetectorFindsFaceAndItsTurn() {
        // init runs first with the application, ahead of any detection.
        BitmapFileSaver.init(RuntimeEnvironment.getApplication());
        // face(0) puts the nose midway between the eyes at x 240. Shifts of -40 and 40 move it to
        // x 200 and x 280, which getDirection reads as a left and a right turn.
        FaceDetection straight = BitmapFileSaver.detectFace(face(0, false));
        assertTrue(BitmapFileSaver.checkDirection(straight, TurnDirection.STRAIGHT));
        assertEquals(TurnDirection.TURN_LEFT, BitmapFileSaver.getDirection(BitmapFileSaver.detectFace(face(-40, false))));
        assertEquals(TurnDirection.TURN_RIGHT, BitmapFileSaver.getDirection(BitmapFileSaver.detectFace(face(40, false))));
        // A blank frame of the same 480x640 size gives null instead of a face.
        assertNull(BitmapFileSaver.detectFace(blank(480, 640)));
    }
}
