/*
 * Follows the e-contract screens that show a contract PDF, from a draft preview through OTP
 * signing, using EContractJobsTest's helpers and the same reset in setUp. open starts
 * EContractActivity for an order, builds the inner screen it launched, and keeps entry and started
 * so finishInto can hand that screen's result back later. The signing tests climb one ladder:
 * sentDraft on the server, toOtpStep for login, review and the first OTP, identified for the OTP
 * and an eKYC result built by ekycResult, then btnNext to sign. What a screen shows is judged from
 * Screens.describe and from the one PDF file that PdfSaver keeps in the cache.
 */
package vnpt.it3.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vnpt.it3.econtract.EContractJobsTest.ID_NUMBER;
import static vnpt.it3.econtract.EContractJobsTest.PHONE;
import static vnpt.it3.econtract.EContractJobsTest.await;
import static vnpt.it3.econtract.EContractJobsTest.awaitStarted;
import static vnpt.it3.econtract.EContractJobsTest.dialogText;
import static vnpt.it3.econtract.EContractJobsTest.finishInto;
import static vnpt.it3.econtract.EContractJobsTest.hostIntent;
import static vnpt.it3.econtract.EContractJobsTest.sentDraft;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.idg.api.IdgApi;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrivo.myvinaphone.Screens;
import com.telviren.idg.sdk.EkycTestBase;
import com.telviren.idg.sdk.utils.KeyResultConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;
import unnamed.PdfSaver;
import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.service.core.NetworkManager;
import vnpt.it3.econtract.data.source.local.AuthLocalDataSource;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.econtract.EContractActivity;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

/** The e-contract jobs whose screens show a contract PDF (draft, review, OTP signing, signed contract). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppVNPT (the host's application) is not in the build yet
public class EContractSigningTest {
    /**
     * entry and started are set by open and read by finishInto in the tests that end by handing
     * the result back.
     */
    StandInServer server;
    EContractActivity entry;
    ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        // The same reset as EContractJobsTest.setUp: no drafts, codes, login, input or network
        // client from another test carry over.
        server = StandInServer.start();
        server.state().values.keySet().removeIf(k -> k.startsWith("econtract."));
        InputDataLocalDataSource.INSTANCE = null;
        AuthLocalDataSource.INSTANCE = null;
        NetworkManager.INSTANCE = null;
    }

    /**
     * Opens the entry for orderId, waits until it starts an inner screen, checks that screen's
     * class, and builds it from the recorded intent.
     */
    private <T extends Activity> T open(String orderId, Class<T> screen) throws Exception {
        entry = Robolectric.buildActivity(EContractActivity.class, hostIntent(orderId)).setup().get();
        started = awaitStarted(entry);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        // Idling runs the new screen's first posted work before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The PDF the screen shows (PdfSaver keeps only the last one downloaded). */
    private static String shownPdf(Activity activity) {
        // listFiles gives null when the directory does not exist yet. That case and any count
        // other than one return an empty string, which callers treat as no PDF shown.
        File[] files = new File(activity.getCacheDir(), PdfSaver.DIRECTORY).listFiles();
        try {
            return files == null || files.length != 1 ? "" : new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.US_ASCII);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * True when any line of the screen's description contains text.
     */
    private static boolean shows(Activity activity, String text) {
        return Screens.describe(activity).stream().anyMatch(line -> line.contains(text));
    }

    /** Login, the single contract of the order, its review and the first OTP: the OTP step. */
    private EcontractHopDongActivity toOtpStep(String contractId) throws Exception {
        // DH-SIGN is the order that the signing tests pass to sentDraft, so the login finds that
        // contract.
        return toOtpStep(open("DH-SIGN", EcontractHopDongActivity.class), contractId);
    }

    /**
     * Enters the right login code, waits for the review step and its PDF, checks the PDF is this
     * contract, ticks both legal boxes, and asks for the OTP.
     */
    private EcontractHopDongActivity toOtpStep(EcontractHopDongActivity signing, String contractId) throws Exception {
        ((EditText) signing.findViewById(R.id.edtMaXacNhan)).setText(server.state().otpOf("econtract-code:" + PHONE));
        signing.findViewById(R.id.btnNext).performClick();
        // The checkbox shows the review step is built, and a non-empty shownPdf shows the download
        // has finished; both are needed before reading the file.
        await(() -> signing.findViewById(R.id.cbDieuKhoanPhapLy) != null && !shownPdf(signing).isEmpty());
        assertTrue(shownPdf(signing).contains("So hop dong: " + contractId));
        ((CheckBox) signing.findViewById(R.id.cbDieuKhoanPhapLy)).setChecked(true);
        ((CheckBox) signing.findViewById(R.id.cbHieuVaDongY)).setChecked(true);
        signing.findViewById(R.id.btnNext).performClick();
        await(() -> signing.findViewById(R.id.otp_edittext) != null);
        // The OTP request names the contract in its path.
        assertTrue(server.last("/electronic-sign").path.contains(contractId));
        return signing;
    }

    /**
     * The signing OTP is stored under econtract-otp: plus the phone, apart from the login code
     * under econtract-code:.
     */
    private String otp() {
        return server.state().otpOf("econtract-otp:" + PHONE);
    }

    /**
     * Six digits sure to differ from the right OTP: 111111 when the OTP is 000000, otherwise
     * 000000.
     */
    private static String wrong(String otp) {
        return otp.equals("000000") ? "111111" : "000000";
    }

    /** C2: an unsent draft of the order is previewed, and it cannot be signed before it is sent. */
    @Test
    public void c2_existingDraftIsPreviewedAndNotSignableUnsent() throws Exception {
        // The draft is created but never submitted, so it stays unsent.
        String id = renderAndCreate("DH-C2");
        EcontractThongTinActivity draft = open("DH-C2", EcontractThongTinActivity.class);
        PDFView pdfView = draft.findViewById(R.id.pdfView);
        // A page count of 1 means the PDF view has loaded the downloaded file.
        await(() -> pdfView.getPageCount() == 1);

        assertTrue(shownPdf(draft).contains("So hop dong: " + id));
        // Closing an unsent draft shows the not-yet-sent message in a dialog.
        draft.findViewById(R.id.btnClose).performClick();
        assertEquals(draft.getString(R.string.thongbao_chuagui_hopdong_khachhang), dialogText());
    }

    /** C2: a draft whose file the server no longer has: the preview ends in an error message. */
    @Test
    @SuppressWarnings("unchecked")
    public void c2_missingDraftFileShowsAnError() throws Exception {
        String id = renderAndCreate("DH-C2F");
        ((Map<String, Map<String, String>>) server.state().values.get("econtract.contracts")).get(id)
                .put("url", "https://econtract.example/econtract-files/" + id + "-gone.pdf");
        // The contract's url was just pointed at a file name the server does not serve, so the
        // preview's download cannot succeed.
        EcontractThongTinActivity draft = open("DH-C2F", EcontractThongTinActivity.class);
        await(() -> dialogText() != null);

        // After the failed download no PDF file is kept in the cache.
        assertTrue(shownPdf(draft).isEmpty());
    }

    /** The draft screens' render and create calls for the order, without sending the draft to the customer. */
    private static String renderAndCreate(String orderId) throws Exception {
        // Same render as sentDraft, but with no customer name and no signer userId.
        String id = EContractJobsTest.call("template-service/templates/v1/TPL-TS/render?contractId=", "{\"input\":{\"soDienThoai\":\""
                + PHONE + "\",\"soGT\":\"" + ID_NUMBER + "\"},\"signers\":{\"ten\":\"Nguyễn Văn An\"}}")
                .getAsJsonObject("object").get("contractId").getAsString();
        // create-draft-no-file without cmnd and without submit-draft, so the draft exists for the
        // order but is unsent.
        EContractJobsTest.call("management-service/contracts/create-draft-no-file", "{\"contractId\":\"" + id + "\",\"sdt\":\"" + PHONE
                + "\",\"templateGroupId\":\"TPL-TS\",\"signerId\":\"NV01\",\"title\":\"Hợp đồng\",\"orderId\":\"" + orderId + "\"}");
        return id;
    }

    /** C3 + C4 + C5: the shop renders a draft with the chosen signer and template, creates it, sends it, signs later. */
    @Test
    public void c3_c4_c5_draftIsRenderedCreatedSentAndSignedLater() throws Exception {
        // DH-C3 has no draft, so the entry opens the draft screen, which renders one itself.
        EcontractThongTinActivity draft = open("DH-C3", EcontractThongTinActivity.class);
        // The test waits for both the rendered PDF and an enabled btnNext before going on.
        await(() -> !shownPdf(draft).isEmpty() && draft.findViewById(R.id.btnNext).isEnabled());
        // The rendered PDF carries the chosen signer's name.
        assertTrue(shownPdf(draft).contains("Dai dien ben cung cap: Nguyen Van An"));

        // The first next creates the draft and moves to a step that shows the phone. The second
        // sends it, after which the screen shows the sign-later text.
        draft.findViewById(R.id.btnNext).performClick();
        await(() -> shows(draft, PHONE) && draft.findViewById(R.id.tvContent) != null);
        draft.findViewById(R.id.btnNext).performClick();
        await(() -> shows(draft, draft.getString(R.string.ky_hopdong_dientu_sau)));

        // Sending reached submit-draft and left a login code for the phone in the server's state.
        assertTrue(server.last("/submit-draft") != null);
        assertTrue(server.state().otpOf("econtract-code:" + PHONE) != null);
        draft.findViewById(R.id.btnClose).performClick();
        // Closing after sending finishes the screen, and the host reads success.
        assertTrue(finishInto(entry, started, draft).isSuccess());
    }

    /** C4: the server refuses to send the draft (it was sent meanwhile from another device): its reason shows and the button is free again. */
    @Test
    public void c4_refusedSendingShowsTheReason() throws Exception {
        EcontractThongTinActivity draft = open("DH-C4", EcontractThongTinActivity.class);
        await(() -> !shownPdf(draft).isEmpty() && draft.findViewById(R.id.btnNext).isEnabled());
        draft.findViewById(R.id.btnNext).performClick();
        await(() -> shows(draft, PHONE) && draft.findViewById(R.id.tvContent) != null);
        // The test takes the id from the screen's last create-draft-no-file body and submits that
        // draft itself, so the screen's own send meets a draft that is already sent.
        String id = new Gson().fromJson(server.last("/create-draft-no-file").body(), JsonObject.class)
                .get("contractId").getAsString();
        EContractJobsTest.call("management-service/contracts/" + id + "/submit-draft", "");

        draft.findViewById(R.id.btnNext).performClick();
        await(() -> dialogText() != null);
        // The server's refusal text shows, and btnNext is clickable again for another try.
        assertEquals("Hợp đồng chưa được tạo nháp", dialogText());
        assertTrue(draft.findViewById(R.id.btnNext).isClickable());
    }

    /** C6–C12: login, review, OTP, eKYC result, signing and the signed PDF; the host reads the signed contract. */
    @Test
    public void c8_to_c12_customerSignsWithOtpAndEkyc() throws Exception {
        String id = sentDraft("Hợp đồng dịch vụ trả sau", "DH-SIGN");
        // ID_NUMBER and a SKIN card photo match the contract and the selfie, so the info step
        // shows hop_le.
        EcontractHopDongActivity signing = identified(toOtpStep(id), ID_NUMBER, EkycTestBase.SKIN, R.string.hop_le);

        // Signing posts the contract and then shows the signed PDF with its signed marker. The
        // second wait lets the loading and signing texts disappear before the next tap.
        signing.findViewById(R.id.btnNext).performClick();
        await(() -> shows(signing, signing.getString(R.string.hopdong_da_ky)) && shownPdf(signing).contains("Da ky dien tu"));
        await(() -> !shows(signing, signing.getString(R.string.dang_tai_du_lieu)) && !shows(signing, signing.getString(R.string.ky_hopdong_dientu_)));
        // The sign call posts a multipart body.
        assertTrue(server.last("/sign").header("content-type").startsWith("multipart/"));
        // The last next finishes the screen, and the host reads success with this contract id and
        // order.
        signing.findViewById(R.id.btnNext).performClick();
        EContractResult result = finishInto(entry, started, signing);
        assertTrue(result.isSuccess());
        assertEquals(id, result.getContractId());
        assertEquals("DH-SIGN", result.getOrderId());

        // the signed contract comes back signed: the order cannot be drafted over
        EContractActivity again = Robolectric.buildActivity(EContractActivity.class, hostIntent("DH-SIGN")).setup().get();
        // The order now has a signed contract, so opening it again shows the no-overwrite message
        // in a dialog and starts no inner screen.
        await(() -> dialogText() != null);
        assertEquals("Hợp đồng đã có chữ ký, không thể ghi đè", dialogText());
        assertTrue(shadowOf(again).getNextStartedActivityForResult() == null);
    }

    /** The right OTP, then the eKYC SDK's result for a card with the given number and photo: the personal info step, showing status. */
    private EcontractHopDongActivity identified(EcontractHopDongActivity signing, String cardId, int cardFace, int status) throws Exception {
        ((EditText) signing.findViewById(R.id.otp_edittext)).setText(otp());
        // Typing the full OTP moves the step on without a click; the test waits for the
        // start-identification text.
        await(() -> signing.findViewById(R.id.tvContent) != null && shows(signing, signing.getString(R.string.batdau_dinhdanh)));
        signing.findViewById(R.id.btnNext).performClick();
        // The eKYC screen is not run. Its start is recorded, and the test answers it with
        // ekycResult.
        ShadowActivity.IntentForResult ekyc = shadowOf(signing).getNextStartedActivityForResult();
        assertEquals("com.telviren.idg.sdk.activity.VnptIdentityActivity", ekyc.intent.getComponent().getClassName());
        shadowOf(signing).receiveResult(ekyc.intent, Activity.RESULT_OK, ekycResult(signing, cardId, cardFace));
        // The info step is ready once the ID field exists and the card number shows.
        await(() -> signing.findViewById(R.id.edtSoCMND) != null && shows(signing, cardId));
        // status is the string the screen shows for the face match, hop_le or khong_hop_le in
        // these tests.
        assertTrue(shows(signing, signing.getString(status)));
        return signing;
    }

    /** Rule (C10): a selfie of another person than the card's photo fails the face stage; signing cannot go on. */
    @Test
    public void faceOfAnotherPersonIsNotValid() throws Exception {
        // A card photo of 0xFFC89678 against the SKIN selfie gives khong_hop_le, and btnNext stays
        // disabled.
        EcontractHopDongActivity signing = identified(toOtpStep(sentDraft("Hợp đồng dịch vụ trả sau", "DH-SIGN")), ID_NUMBER, 0xFFC89678, R.string.khong_hop_le);
        assertFalse(signing.findViewById(R.id.btnNext).isEnabled());
    }

    /** Rule (C10): a card that is not the contract's is refused; nothing is signed and the host reads the failure. */
    @Test
    public void cardOfAnotherIdIsNotSigned() throws Exception {
        // Another card number with a matching face, so the face status still shows hop_le.
        EcontractHopDongActivity signing = identified(toOtpStep(sentDraft("Hợp đồng dịch vụ trả sau", "DH-SIGN")), "079200000001", EkycTestBase.SKIN, R.string.hop_le);
        // Requests after mark are checked for a sign call.
        int mark = server.received().size();

        signing.findViewById(R.id.btnNext).performClick();
        // After next the identification info shows, yet no request after the mark reached /sign.
        await(() -> signing.findViewById(R.id.tvThongTinDinhDanh) != null);
        assertFalse(reached(mark, "/sign"));
        // The next tap finishes the screen, and the host reads a failure with the dinhdanh_thatbai
        // message.
        signing.findViewById(R.id.btnNext).performClick();
        EContractResult result = finishInto(entry, started, signing);
        assertFalse(result.isSuccess());
        assertEquals(signing.getString(R.string.dinhdanh_thatbai), result.getMessage());
    }

    /** What the eKYC SDK hands back: pictures this run made, the OCR of the customer's card, liveness, and the stand-in's face match of card and selfie. */
    private static Intent ekycResult(Activity activity, String cardId, int cardFace) throws Exception {
        // Three pictures: the front card with cardFace as its photo, the rear card with a light
        // photo area, and a straight unmasked selfie.
        Bitmap[] bitmaps = {EkycTestBase.card(0xFFAAC8E6, cardFace), EkycTestBase.card(0xFFAAC8E6, 0xFFC8DCF0), EkycTestBase.face(0, false)};
        String[] pictures = new String[3];
        // Each picture is written to the cache as a JPEG at quality 90, and its path goes into the
        // result.
        for (int i = 0; i < 3; i++) {
            File file = new File(activity.getCacheDir(), "ekyc" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmaps[i].compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pictures[i] = file.getPath();
        }
        // The SDK's pin is set to the server's certificate before IdgApi makes its calls.
        EkycTestBase.pinStandIn();
        // The front card and the selfie are sent through IdgApi, so compareFaces compares the card
        // photo with this selfie.
        IdgApi.captureFrontImage(activity, bitmaps[0]);
        IdgApi.capturePortraitImage(activity, bitmaps[2]);
        // Fixed OCR JSON; only object.id changes with cardId.
        String info = "{\"object\":{\"id\":\"" + cardId + "\",\"id_probs\":\"[0.99,0.98]\",\"name\":\"LE VAN CUONG\",\"name_prob\":\"0.97\","
                + "\"birth_day\":\"01/01/1990\",\"birth_day_prob\":\"0.95\",\"issue_date\":\"01/01/2020\",\"issue_date_prob\":\"0.9\","
                + "\"issue_place\":\"Ha Noi\",\"issue_place_prob\":\"0.93\",\"recent_location\":\"Ha Noi\",\"recent_location_prob\":\"0.9\",\"type_id\":\"1\"}}";
        // The result names document type 1 and the three file paths. Liveness is always a success.
        return new Intent().putExtra(KeyResultConstants.INFO_RESULT, info)
                .putExtra(KeyResultConstants.COMPARE_RESULT, IdgApi.compareFaces())
                .putExtra(KeyResultConstants.LIVENESS_RESULT, "{\"object\":{\"liveness\":\"success\",\"liveness_msg\":\"Nguoi that\"}}")
                .putExtra(KeyResultConstants.DOCUMENT_TYPE, 1)
                .putExtra(KeyResultConstants.FRONT_IMAGE, pictures[0])
                .putExtra(KeyResultConstants.REAR_IMAGE, pictures[1])
                .putExtra(KeyResultConstants.PORTRAIT_IMAGE, pictures[2]);
    }

    /** Rule (C9): a refused OTP shows the server's message and keeps the step; the right OTP is still taken. */
    @Test
    public void refusedOtpIsShownAndRightOneStillAccepted() throws Exception {
        EcontractHopDongActivity signing = toOtpStep(sentDraft("Hợp đồng dịch vụ trả sau", "DH-SIGN"));
        String otp = otp();

        ((EditText) signing.findViewById(R.id.otp_edittext)).setText(wrong(otp));
        TextView error = signing.findViewById(R.id.tvError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Mã OTP không chính xác", error.getText().toString());

        ((EditText) signing.findViewById(R.id.otp_edittext)).setText(otp);
        await(() -> shows(signing, signing.getString(R.string.batdau_dinhdanh)));
    }

    /** Rule (C6, C9): an empty confirmation code or an OTP short of six digits is refused before any call. */
    @Test
    public void emptyCodeAndShortOtpAreRefusedWithoutACall() throws Exception {
        // The draft is sent first so the login later in this test can succeed.
        String id = sentDraft("Hợp đồng dịch vụ trả sau", "DH-SIGN");
        EcontractHopDongActivity signing = open("DH-SIGN", EcontractHopDongActivity.class);
        int mark = server.received().size();
        // Next with an empty code: tvtvErrorMa shows the prompt, and no oauth/token request
        // follows the mark.
        signing.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(signing.getString(R.string.banchua_nhapma_xacnhan), ((TextView) signing.findViewById(R.id.tvtvErrorMa)).getText().toString());
        assertFalse(reached(mark, "/oauth/token"));

        // The same screen is then taken on to the OTP step.
        toOtpStep(signing, id);
        mark = server.received().size();
        ((EditText) signing.findViewById(R.id.otp_edittext)).setText(otp().substring(0, 3));
        // Three digits and next: tvError shows the enter-OTP prompt, and no verify call is made.
        signing.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(signing.getString(R.string.ban_chuanhap_otp), ((TextView) signing.findViewById(R.id.tvError)).getText().toString());
        assertFalse(reached(mark, "/verify"));
    }

    /**
     * True when any request received since mark has a path ending in pathEnd; mark is a size of
     * received() taken earlier.
     */
    private boolean reached(int mark, String pathEnd) {
        List<StandInServer.Request> received = server.received();
        return received.subList(mark, received.size()).stream().anyMatch(r -> r.path.endsWith(pathEnd));
    }

    /** Rule (C9): after three refused OTPs signing stops, and the host reads the limit message. */
    @Test
    public void threeRefusedOtpsEndSigning() throws Exception {
        EcontractHopDongActivity signing = toOtpStep(sentDraft("Hợp đồng dịch vụ trả sau", "DH-SIGN"));
        String wrong = wrong(otp());
        // Each round waits for a new request and a clickable btnNext, so the three tries run one
        // after another. After the third, the screen offers the exit text.
        for (int i = 0; i < 3; i++) {
            int mark = server.received().size();
            ((EditText) signing.findViewById(R.id.otp_edittext)).setText(wrong);
            await(() -> server.received().size() > mark && signing.findViewById(R.id.btnNext).isClickable());
        }
        await(() -> shows(signing, signing.getString(R.string.thoat)));

        // Exiting finishes the screen, and the host reads a failure with the too-many-OTP-tries
        // message.
        signing.findViewById(R.id.btnNext).performClick();
        EContractResult result = finishInto(entry, started, signing);
        assertFalse(result.isSuccess());
        assertEquals(signing.getString(R.string.qua_solan_xacnhan_otp), result.getMessage());
    }
}
