/*
 * Drives each eKYC job of the SDK end to end under Robolectric: a test opens an SDK activity with
 * intent extras, feeds a camera frame before each capture tap, and taps through the capture
 * fragments. It then checks the JSON strings in the activity's result intent and the bodies and
 * headers the server received. fullFlow and portrait are shared step sequences whose order
 * matters: frame, capture, next, then a wait until the following fragment is resumed or the
 * activity finishes. Server flags set in server.state() outlive a test, so a test that sets one
 * removes it in a finally block.
 */
package com.telviren.idg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.idg.api.IdgApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrivo.myvinaphone.Screens;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.activity.VnptOcrActivity;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.service.SDKServiceUtils;
import com.telviren.idg.sdk.utils.KeyIntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** One test per eKYC job, started at the SDK activity with the extras the host (VinActivity.gotoEkyc) or the job gives. */
@RunWith(RobolectricTestRunner.class)
// The manifest's AppVNPT is not in the build yet; the eKYC SDK needs no Application of its own.
@Config(application = Application.class)
public class EkycJobsTest extends EkycTestBase {

    /**
     * Gson's getAsJsonObject throws IllegalStateException when the parsed top-level value is an
     * array or a primitive, so a result that is not a JSON object fails the test here.
     */
    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Reads one string extra from the intent the activity passed to setResult; a key the activity
     * never set gives null.
     */
    static String result(Activity a, String key) {
        return shadowOf(a).getResultIntent().getStringExtra(key);
    }

    /** The full flow, with the extras that VinActivity.gotoEkyc gives: front, back and portrait as the camera delivers them. */
    static VnptIdentityActivity fullFlow(Intent extras) throws Exception {
        // putExtra returns the same Intent, so the caller's extras (SHOW_RESULT and others) are
        // kept and these two are added to them; the caller's Intent object is changed as well.
        VnptIdentityActivity a = open(VnptIdentityActivity.class, extras.putExtra(KeyIntentConstants.DOCUMENT_TYPE, 1)
                .putExtra(KeyIntentConstants.LIVENESS_STANDARD, true));
        // The frame must be set before the capture tap, or the capture would take whatever picture
        // was fed earlier.
        frame(a, card(0xFFAAC8E6, SKIN));
        tap(a.frontCaptureFragment.captureButton);
        tap(a.frontCaptureFragment.nextLayout);
        // waitFor's result is asserted so that a timeout fails here, not later with a confusing
        // error on a tap into a fragment that is not resumed.
        assertTrue(waitFor(() -> a.rearCaptureFragment.isResumed()));
        frame(a, card(0xFFAAC8E6, 0xFFC8DCF0));
        tap(a.rearCaptureFragment.captureButton);
        tap(a.rearCaptureFragment.nextButton);
        assertTrue(waitFor(() -> a.portraitFragment.isResumed()));
        frame(a, face(0, false));
        tap(a.portraitFragment.btnCapture);
        tap(a.portraitFragment.btnNext);
        return a;
    }

    /** E2, E3, E5, E9, E10 from the host (VinActivity.gotoEkyc, ID card): front, back, portrait, then OCR, liveness and compare. */
    @Test
    public void identityFlowFromHost() throws Exception {
        // With SHOW_RESULT false no result screen is expected; the activity finishes by itself, so
        // the test waits for isFinishing instead of tapping an exit button.
        VnptIdentityActivity a = fullFlow(new Intent().putExtra(KeyIntentConstants.SHOW_RESULT, false));
        assertTrue(waitFor(a::isFinishing));

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject ocr = json(result(a, "INFO_RESULT"));
        assertEquals("IDG-00000000", ocr.get("message").getAsString());
        assertEquals(12, ocr.getAsJsonObject("object").get("id").getAsString().length());
        // server.last gives the latest request to this path; the hashes returned to the caller
        // must equal the ones uploaded as img_front and img_back.
        JsonObject sent = json(server.last("/ai/v1/ocr/id").body());
        assertEquals(result(a, "HASH_FRONT"), sent.get("img_front").getAsString());
        assertEquals(result(a, "HASH_REAR"), sent.get("img_back").getAsString());
        assertEquals("MATCH", json(result(a, "COMPARE_RESULT")).getAsJsonObject("object").get("msg").getAsString());
        assertEquals("success", json(result(a, "LIVENESS_RESULT")).getAsJsonObject("object").get("liveness").getAsString());
    }

    /** E5: an ID card OCR success whose warning list is empty (nothing to warn of) completes the flow with the card's OCR. */
    @Test
    public void ocrWithEmptyWarningListCompletes() throws Exception {
        // The flag lives in server state shared across tests; the finally below removes it even
        // when an assertion fails, so other tests get the default warning list.
        server.state().values.put("ekyc.emptyWarnings", true);
        try {
            VnptIdentityActivity a = fullFlow(new Intent().putExtra(KeyIntentConstants.SHOW_RESULT, false));
            assertTrue(waitFor(a::isFinishing));

            JsonObject ocr = json(result(a, "INFO_RESULT")).getAsJsonObject("object");
            // The warning array must be present with size zero, not missing; the id check confirms
            // the card's OCR still came through.
            assertEquals(0, ocr.getAsJsonArray("warning_msg").size());
            assertEquals(12, ocr.get("id").getAsString().length());
        } finally {
            server.state().values.remove("ekyc.emptyWarnings");
        }
    }

    /** E1 and the common headers: the caller's tokens and the picked document (passport) go to the OCR call. */
    @Test
    public void econtractPicksDocumentAndSendsTokens() throws Exception {
        // The three token extras and SELECT_DOCUMENT are given together; SELECT_DOCUMENT makes the
        // flow start at the document picker rather than at the front capture.
        Intent intent = new Intent().putExtra(KeyIntentConstants.ACCESS_TOKEN, "Bearer at-1")
                .putExtra(KeyIntentConstants.TOKEN_ID, "tid-1").putExtra(KeyIntentConstants.TOKEN_KEY, "tkey-1")
                .putExtra(KeyIntentConstants.SELECT_DOCUMENT, true).putExtra(KeyIntentConstants.LIVENESS_STANDARD, true)
                .putExtra(KeyIntentConstants.SHOW_RESULT, false);
        VnptIdentityActivity a = open(VnptIdentityActivity.class, intent);
        tap(a.selectDocumentFragment.passportLayout);
        assertTrue(waitFor(() -> a.frontCaptureFragment.isResumed()));
        frame(a, card(0xFFE6B4B4, SKIN));
        tap(a.frontCaptureFragment.captureButton);
        tap(a.frontCaptureFragment.nextLayout);
        // Only the front is captured here, so the test waits for infoResult to fill rather than
        // for the activity to finish.
        assertTrue(waitFor(() -> !a.infoResult.isEmpty()));

        StandInServer.Request ocr = server.last("/ai/v1/ocr/id");
        // The passport pick shows up in the OCR body as a type field equal to 5.
        assertEquals(5, json(ocr.body()).get("type").getAsInt());
        assertEquals("Bearer at-1", ocr.header("Authorization"));
        assertEquals("tid-1", ocr.header("Token-id"));
        assertEquals("HỘ CHIẾU", json(a.infoResult).getAsJsonObject("object").get("card_type").getAsString());
    }

    /** E4, E6: front-only OCR with the card liveness check. */
    @Test
    public void frontOcrWithCardLiveness() throws Exception {
        // captureFront carries the caller's extras, and its picture goes to the front capture;
        // checks start once it returns.
        VnptFrontActivity a = captureFront(new Intent().putExtra(KeyIntentConstants.DOCUMENT_TYPE, 1)
                .putExtra(KeyIntentConstants.CHECK_LIVENESS_CARD, true), card(0xFFAAC8E6, SKIN));

        JsonObject ocr = json(result(a, "INFO_RESULT"));
        assertEquals("IDG-00000000", ocr.get("message").getAsString());
        // Ties the gender field to the id's fourth character: "Nam" must appear exactly when that
        // character is 0, 2, 4 or 6.
        assertEquals("Nam".equals(ocr.getAsJsonObject("object").get("gender").getAsString()),
                "0246".indexOf(ocr.getAsJsonObject("object").get("id").getAsString().charAt(3)) >= 0);
        assertEquals("success", json(result(a, "LIVENESS_CARD_FRONT_RESULT")).getAsJsonObject("object").get("liveness").getAsString());
        // The card liveness call must be sent the same front hash that the caller gets back.
        assertEquals(result(a, "HASH_FRONT"), json(server.last("/ai/v1/card/liveness").body()).get("img").getAsString());
    }

    /** E5, E6, E14: front and back OCR; a grey photocopy of the back fails the card liveness, and its issue place is marked not matching. */
    @Test
    public void ocrFrontAndBackFlagsPhotocopy() throws Exception {
        // SHOW_RESULT true stops the flow at the result fragment, so the exit tap further down is
        // what finishes the activity.
        VnptOcrActivity a = open(VnptOcrActivity.class, new Intent().putExtra(KeyIntentConstants.DOCUMENT_TYPE, 1)
                .putExtra(KeyIntentConstants.CHECK_LIVENESS_CARD, true).putExtra(KeyIntentConstants.SHOW_RESULT, true));
        frame(a, card(0xFFAAC8E6, SKIN));
        tap(a.frontCaptureFragment.captureButton);
        tap(a.frontCaptureFragment.nextLayout);
        // The rear fragment field is null-checked because the wait may start before it has been
        // set.
        assertTrue(waitFor(() -> a.rearCaptureFragment != null && a.rearCaptureFragment.isResumed()));
        frame(a, card(0xFFBEBEBE, 0xFF969696));
        tap(a.rearCaptureFragment.captureButton);
        tap(a.rearCaptureFragment.nextButton);
        // The fragment can be resumed before its result JSON arrives, so both are waited for
        // before the icons are read.
        assertTrue(waitFor(() -> a.resultFragment.isResumed() && !a.resultFragment.resultJson.isEmpty()));
        // getCreatedFromResId picks out which resource each icon was loaded from; the two lines
        // after it cast the same drawables to GradientDrawable, which throws ClassCastException if
        // they are of another type.
        assertEquals(R.mipmap.ic_correct, shadowOf(a.resultFragment.nameProb.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_not_correct, shadowOf(a.resultFragment.originLocationProb.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF43A047, ((GradientDrawable) a.resultFragment.nameProb.getDrawable()).getColor().getDefaultColor()); // green
        assertEquals(0xFFE53935, ((GradientDrawable) a.resultFragment.originLocationProb.getDrawable()).getColor().getDefaultColor()); // red
        // reveal scrolls each icon into view first, so this asserts that the icons can be brought
        // on screen, not that they show without scrolling.
        assertTrue(Screens.hasRoom(Screens.reveal(a.resultFragment.nameProb)) && Screens.hasRoom(Screens.reveal(a.resultFragment.originLocationProb)));
        tap(a.resultFragment.exitButton);
        assertTrue(a.isFinishing());

        // The result extras are read only after the exit tap, once isFinishing is true.
        JsonObject ocr = json(result(a, "INFO_RESULT"));
        assertEquals("IDG-00000000", ocr.get("message").getAsString());
        assertTrue(ocr.getAsJsonObject("object").has("issue_date"));
        assertEquals("success", json(result(a, "LIVENESS_CARD_FRONT_RESULT")).getAsJsonObject("object").get("liveness").getAsString());
        assertEquals("failure", json(result(a, "LIVENESS_CARD_REAR_RESULT")).getAsJsonObject("object").get("liveness").getAsString());
    }

    /** E7: the places the OCR read are matched to postcodes, only those GET_POST_CODE lists. */
    @Test
    public void postcodesOfListedPlaces() throws Exception {
        // Only recent_location is listed, so only that place should be sent for postcode matching.
        VnptFrontActivity a = captureFront(new Intent().putExtra(KeyIntentConstants.DOCUMENT_TYPE, 1).putStringArrayListExtra(
                KeyIntentConstants.GET_POST_CODE, new ArrayList<>(Arrays.asList("recent_location"))), card(0xFFAAC8E6, SKIN));

        String recent = json(result(a, "INFO_RESULT")).getAsJsonObject("object").get("recent_location").getAsString();
        // The address sent to the matching call must be the very text the OCR read for
        // recent_location.
        assertEquals(recent, json(server.last("/ai/v1/postcode/matching").body()).get("addr").getAsString());
        assertEquals(recent, json(result(a, "RECENT_LOCATION_RESULT")).getAsJsonObject("object").get("address").getAsString());
        assertEquals(3, json(result(a, "RECENT_LOCATION_RESULT")).getAsJsonObject("object").getAsJsonArray("data").size());
        // The unlisted place gives an empty string rather than a missing extra, which would be
        // null.
        assertEquals("", result(a, "ORIGIN_LOCATION_RESULT"));
    }

    /** E8, E14: the result screen shows what the OCR read and the compare, its second tab the card checks; "Hoàn thành" returns. */
    @Test
    public void resultAndValidationScreens() throws Exception {
        VnptIdentityActivity a = fullFlow(new Intent().putExtra(KeyIntentConstants.SHOW_RESULT, true)
                .putExtra(KeyIntentConstants.SHOW_VALIDATION, true));
        // Waits on one validation text before reading the others, so the later checks run on a
        // screen that has already been filled.
        assertTrue(waitFor(() -> shows(a, "Còn hạn")));
        String id = json(a.infoResult).getAsJsonObject("object").get("id").getAsString();
        assertTrue(shows(a, id) && shows(a, "Khuon mat khop") && shows(a, "Giấy tờ thật") && shows(a, "Mặt trước và mặt sau cùng loại"));
        // The green test needs the green channel above twice the larger of red and blue: for
        // 0xFF43A047, green 160 exceeds 2 × max(67, 71) = 142, so it passes.
        for (String match : new String[]{"Khuon mat khop", "Còn hạn"}) { // a match and a card in date, in green
            int colour = ((TextView) Screens.findText(a.getWindow().getDecorView(), match)).getCurrentTextColor();
            assertTrue(match + " " + Integer.toHexString(colour), Color.green(colour) > 2 * Math.max(Color.red(colour), Color.blue(colour)));
        }

        // The result extras are set by this close tap; they are read only after isFinishing is
        // true.
        tap(a.resultFragment2.closeButton);
        assertTrue(a.isFinishing());
        JsonObject checks = json(result(a, "VALIDATION_RESULT"));
        assertTrue(checks.get("liveness_card").getAsBoolean() && checks.get("number_card_valid").getAsBoolean());
        assertEquals(id, json(result(a, "INFO_RESULT")).getAsJsonObject("object").get("id").getAsString());
    }

    /**
     * Matches any described line ending in the text, so a longer text ending the same way (for
     * example one ending in "Còn hạn") also counts; field lines with a hint end in ")" and match
     * only their hint.
     */
    static boolean shows(Activity a, String text) {
        return Screens.describe(a).stream().anyMatch(line -> line.endsWith(text));
    }

    /** E15: the portrait screen's help shows the guide picture until its close button is tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void portraitHelpShowsGuide() throws Exception {
        // SHOW_DIALOG_SUPPORT false keeps a dialog from opening at start, so getLatestDialog after
        // the tap returns the help dialog.
        VnptPortraitActivity a = open(VnptPortraitActivity.class, new Intent().putExtra(KeyIntentConstants.SHOW_DIALOG_SUPPORT, false));
        a.startCamera();
        // Runs the main looper's queued tasks so the work that startCamera posts has finished
        // before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(a.portraitFragment.supportText);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        ImageView guide = help.findViewById(R.id.bgHelp);
        assertEquals(R.drawable.guide_face_standard, shadowOf(guide.getDrawable()).getCreatedFromResId());
        tap(help.findViewById(R.id.btnClose));
        assertFalse(help.isShowing());
    }

    /** E15: camera access refused for good: the dialog sends the user to the app's settings and the screen closes. */
    @Test
    public void refusedCameraLeadsToSettings() {
        // With camera access denied, opening the activity makes it request permissions, which is
        // checked on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        VnptFrontActivity a = open(VnptFrontActivity.class, new Intent().putExtra(KeyIntentConstants.DOCUMENT_TYPE, 1));
        assertEquals(20190, shadowOf(a).getLastRequestedPermission().requestCode);
        // The grant results pair by index with a.permissions: the first permission is refused and
        // the second granted, sent back with the same request code the activity used.
        a.onRequestPermissionsResult(20190, a.permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button, then idling, lets the activity start the settings intent
        // and finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
    }

    /**
     * Shared portrait sequence: open, start the camera, run queued tasks, feed the selfie,
     * capture, next, then wait until finishing; it adds SHOW_DIALOG_SUPPORT to the caller's
     * intent.
     */
    static VnptPortraitActivity portrait(Intent intent, android.graphics.Bitmap selfie) throws Exception {
        VnptPortraitActivity a = open(VnptPortraitActivity.class, intent.putExtra(KeyIntentConstants.SHOW_DIALOG_SUPPORT, false));
        a.startCamera();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        frame(a, selfie);
        tap(a.portraitFragment.btnCapture);
        tap(a.portraitFragment.btnNext);
        assertTrue(waitFor(a::isFinishing));
        return a;
    }

    /** E9, E10, E11: portrait with liveness, compare against an earlier card (HASH_IMAGE_COMPARE) and the mask check. */
    @Test
    public void portraitLivenessCompareAndMask() throws Exception {
        // saveImage returns the hash of a stored card picture; passing it as HASH_IMAGE_COMPARE
        // lets the portrait be compared without a card flow.
        String cardHash = IdgApi.saveImage(RuntimeEnvironment.getApplication(), card(0xFFAAC8E6, SKIN), "front");
        VnptPortraitActivity a = portrait(new Intent().putExtra(KeyIntentConstants.LIVENESS_STANDARD, true)
                .putExtra(KeyIntentConstants.COMPARE_FLOW, true).putExtra(KeyIntentConstants.HASH_IMAGE_COMPARE, cardHash)
                .putExtra(KeyIntentConstants.CHECK_MASKED_FACE, true), face(0, true));

        // The face compare call must send exactly that stored hash as img_front.
        assertEquals(cardHash, json(server.last("/ai/v1/face/compare").body()).get("img_front").getAsString());
        assertEquals("MATCH", json(result(a, "COMPARE_RESULT")).getAsJsonObject("object").get("msg").getAsString());
        assertEquals("success", json(result(a, "LIVENESS_RESULT")).getAsJsonObject("object").get("liveness").getAsString());
        assertEquals("yes", json(result(a, "MASKED_FACE_RESULT")).getAsJsonObject("object").get("masked").getAsString());
    }

    /**
     * cardId is pasted into the JSON text without escaping, so it must hold no quote or backslash.
     */
    static Intent addFace(String cardId) {
        return new Intent().putExtra(KeyIntentConstants.ADD_FACE_FLOW, true)
                .putExtra(KeyIntentConstants.CUSTOMER_INFO, "{\"card_id\":\"" + cardId + "\",\"fullname\":\"NGUYEN VAN A\"}");
    }

    /** E12: registers the face under the customer's card number. */
    @Test
    public void addFaceRegistersCustomer() throws Exception {
        VnptPortraitActivity a = portrait(addFace("001099012345"), face(0, false));

        assertEquals("IDG-00000000", json(result(a, "REGISTER_RESULT")).get("message").getAsString());
        JsonObject info = json(server.last("/face-service/face/add").body()).getAsJsonObject("customer_information");
        assertEquals("001099012345", info.get("card_id").getAsString());
        // The registered face must point at the same portrait hash the caller received.
        assertEquals(result(a, "HASH_PORTRAIT"), info.get("ipfs").getAsString());
    }

    /** E13: verifies a new selfie against the face registered for an ID. */
    @Test
    public void verifyFaceAgainstRegisteredId() throws Exception {
        // Registers a face under this id first; the verify call that follows needs a face stored
        // under the same id.
        portrait(addFace("001099054321"), face(0, false));
        VnptPortraitActivity a = portrait(new Intent().putExtra(KeyIntentConstants.VERIFY_FACE_FLOW, true)
                .putExtra(KeyIntentConstants.VERIFY_ID, "001099054321").putExtra(KeyIntentConstants.ID_TYPE, "CARD_ID"), face(0, false));

        // The verify outcome comes back under ENCODE_RESULT, both its message and its MATCH text.
        JsonObject verify = json(result(a, "ENCODE_RESULT"));
        assertEquals("IDG-00000000", verify.get("message").getAsString());
        assertEquals("MATCH", verify.getAsJsonObject("object").get("msg").getAsString());
        assertEquals("001099054321", json(server.last("/face-service/face/verify").body()).get("id_card").getAsString());
    }

    /** E16: the face utilities without screens (SDKServiceUtils): a picture's hash, the face registered under it, found by a search. */
    @Test
    public void faceUtilitiesWithoutScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Each utility call takes the tokens directly, with no activity involved; the hash is used
        // as the failure message so a bad prefix shows the value.
        String hash = SDKServiceUtils.getHashImage(app, face(0, false), "Bearer t", "token-id", "token-key");
        assertTrue(hash, hash.startsWith("idg"));
        CustomerInformation info = new CustomerInformation();
        info.card_id = "001099077777";
        info.ipfs = hash;
        // The hash from the first call becomes the customer's ipfs, so the search on the same hash
        // should find this card id.
        assertEquals("IDG-00000000", json(SDKServiceUtils.callAddFace(app, info, "Bearer t", "token-id", "token-key")).get("message").getAsString());
        String search = SDKServiceUtils.callSearchFace(app, hash, "Bearer t", "token-id", "token-key");
        assertTrue(search, search.contains("\"id\":\"001099077777\""));
        // The search request must go to its own host, checked from the request the server
        // recorded.
        assertEquals("explorer.service.example", server.last("/face-service/face/search").host);
    }

    /** E8, E10: with liveness on, the result screen shows the portrait's liveness row with the server's outcome. */
    @Test
    public void resultShowsLiveness() throws Exception {
        VnptIdentityActivity a = fullFlow(new Intent().putExtra(KeyIntentConstants.SHOW_RESULT, true));
        // Waits both for the result fragment and for the liveness JSON to hold liveness_msg, since
        // either can come first.
        assertTrue(waitFor(() -> a.resultFragment.isResumed() && a.livenessResult.contains("liveness_msg")));
        String live = json(a.livenessResult).getAsJsonObject("object").get("liveness_msg").getAsString();
        // The text view may update after the JSON arrives, so its text is polled until it equals
        // the server's message, then checked to be on screen.
        assertTrue(waitFor(() -> live.contentEquals(a.resultFragment.checkLiveIdText.getText())));
        assertTrue(a.resultFragment.checkLiveIdText.isShown());
    }
}
