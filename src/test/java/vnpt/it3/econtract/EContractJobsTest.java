/*
 * Drives the e-contract entry screen under Robolectric against StandInServer. Each test builds the
 * intent the host would send, lets EContractActivity run its checks, and reads which inner screen
 * it starts for result. The static helpers here (hostIntent, await, awaitStarted, finishInto,
 * dialogText, sentDraft and call) are also imported by EContractSigningTest. setUp clears the
 * server's e-contract state and three singletons, so no login, input or network client carries
 * over between tests. Drafts are prepared by posting straight to the server with OkHttp before the
 * customer flow starts.
 */
package vnpt.it3.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrivo.myvinaphone.Screens;
import com.ralrivo.myvinaphone.activities.Constants;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.model.Input;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.service.core.NetworkManager;
import vnpt.it3.econtract.data.source.local.AuthLocalDataSource;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.econtract.EContractActivity;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

/**
 * E-contract jobs (jobs/id-ekyc-econtract.md §3) from the host's entry: EContractActivity with the econtract_extra
 * that DrawerFragment / CreateEContractFragment→ShowEContractActivity build (those host screens are not in the
 * build yet, so the test builds the same intent), against the stand-in e-contract server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppVNPT (the host's application) is not in the build yet
public class EContractJobsTest {
    /**
     * The customer's phone and ID number. The draft helpers file drafts under them, and the
     * signing screens read the phone back from the host's input.
     */
    static final String PHONE = "0912345678";
    static final String ID_NUMBER = "001090012345";

    StandInServer server;

    @Before
    public void setUp() {
        // Keys that start with econtract. hold the contracts and codes earlier tests made, so
        // dropping them leaves this test with no drafts.
        server = StandInServer.start();
        server.state().values.keySet().removeIf(k -> k.startsWith("econtract."));
        // The singletons are nulled so the screens build them afresh from this test's intent and
        // login, and no token or input from an earlier test is reused.
        InputDataLocalDataSource.INSTANCE = null;
        AuthLocalDataSource.INSTANCE = null;
        NetworkManager.INSTANCE = null;
    }

    /** The extra the host builds: DrawerFragment leaves orderId empty, ShowEContractActivity passes its order. */
    static Intent hostIntent(String orderId) {
        // Input carries the customer's phone and ID number. InputData wraps it with the token
        // pair, the domain and the order id from Constants.
        Input input = new Input();
        input.setSoDienThoai(PHONE);
        input.setSoGT(ID_NUMBER);
        InputData inputData = new InputData();
        inputData.setTokenKey(Constants.ECONTRACT_TOKEN_KEY);
        inputData.setTokenId(Constants.ECONTRACT_TOKEN_ID);
        inputData.setDomain(Constants.ECONTRACT_DOMAIN);
        // In these tests an empty order id leads straight to the customer's signing screen. A
        // non-empty one is first checked for an existing contract, as the C1 test shows.
        inputData.setOrderId(orderId);
        inputData.setInput(input);
        // The whole InputData travels as one JSON string in the econtract_extra extra.
        return new Intent(RuntimeEnvironment.getApplication(), EContractActivity.class)
                .putExtra("econtract_extra", new Gson().toJson(inputData));
    }

    /**
     * Polls done until it holds, idles the main looper once more, then fails the test if time ran
     * out.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // up to ~30 s of real time for the background calls (parkNanos: the sandbox may fake Thread.sleep)
        boolean ok = done.getAsBoolean();
        // 1500 rounds of 20 ms parking give the 30 s bound. Each round also moves the looper clock
        // on by 50 ms, so delayed posts and callbacks from background calls run between polls.
        for (int i = 0; i < 1500 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(20_000_000L);
            ok = done.getAsBoolean();
        }
        // A last idle runs the work posted by the step that made done true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", ok);
    }

    /**
     * getNextStartedActivityForResult removes what it returns, so the one-element array keeps the
     * value from the poll that succeeded.
     */
    static ShadowActivity.IntentForResult awaitStarted(Activity from) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** Hands the inner screen's result back to the screen that started it; returns what the host reads. */
    static EContractResult finishInto(EContractActivity entry, ShadowActivity.IntentForResult started, Activity inner) {
        // The inner screen must already be finishing. Its result code and intent are then
        // delivered to the entry as its activity result.
        assertTrue(inner.isFinishing());
        shadowOf(entry).receiveResult(started.intent, shadowOf(inner).getResultCode(), shadowOf(inner).getResultIntent());
        // The entry passes RESULT_OK up even when signing failed. Success or failure is in the
        // econtract_result JSON, which is parsed into EContractResult.
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        return new Gson().fromJson(shadowOf(entry).getResultIntent().getStringExtra("econtract_result"), EContractResult.class);
    }

    /**
     * Returns the tvContent text of the latest dialog, or null when no dialog was shown or it is
     * no longer showing. Callers poll on this.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    /** A draft that the shop made and sent to the customer earlier (the draft screens' calls, C3/C4). */
    static String sentDraft(String title, String orderId) throws Exception {
        // The render body names the customer by phone and ID number and a signer with userId NV01.
        // The answer carries the new contractId under object.
        String render = "{\"input\":{\"soDienThoai\":\"" + PHONE + "\",\"soGT\":\"" + ID_NUMBER + "\",\"tenKH\":\"Lê Văn Cường\"},"
                + "\"signers\":{\"userId\":\"NV01\",\"ten\":\"Nguyễn Văn An\"}}";
        String id = call("template-service/templates/v1/TPL-TS/render?contractId=", render).getAsJsonObject("object").get("contractId").getAsString();
        // create-draft-no-file ties the contract to the order, phone, ID number, template group
        // TPL-TS and signer NV01.
        call("management-service/contracts/create-draft-no-file", "{\"contractId\":\"" + id + "\",\"sdt\":\"" + PHONE + "\",\"cmnd\":\""
                + ID_NUMBER + "\",\"templateGroupId\":\"TPL-TS\",\"signerId\":\"NV01\",\"title\":\"" + title + "\",\"orderId\":\"" + orderId + "\"}");
        // submit-draft sends the draft to the customer. renderAndCreate in EContractSigningTest
        // skips this step and leaves its draft unsent.
        call("management-service/contracts/" + id + "/submit-draft", "");
        return id;
    }

    /**
     * Posts json to path with the token pair from Constants. It fails the test on a non-2xx answer
     * and returns the parsed body, or null when the body is empty.
     */
    static JsonObject call(String path, String json) throws Exception {
        Request request = new Request.Builder().url("https://econtract.example/" + path)
                .header("Token-id", Constants.ECONTRACT_TOKEN_ID).header("Token-key", Constants.ECONTRACT_TOKEN_KEY)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(path, response.isSuccessful());
            String body = response.body().string();
            return body.isEmpty() ? null : new Gson().fromJson(body, JsonObject.class);
        }
    }

    /** C1: an order in the draft stage without a contract goes to draft handling. */
    @Test
    public void c1_orderWithoutContractOpensDraftHandling() throws Exception {
        // Order DH-C1 has no contract yet, so the entry's stage and existence checks lead to the
        // draft screen.
        EContractActivity entry = Robolectric.buildActivity(EContractActivity.class, hostIntent("DH-C1")).setup().get();

        ShadowActivity.IntentForResult started = awaitStarted(entry);

        assertEquals(EcontractThongTinActivity.class.getName(), started.intent.getComponent().getClassName());
        // The entry passes its check-exist answer on as a serializable extra; contractExist is
        // false on the draft path.
        CheckContractExist check = (CheckContractExist) started.intent.getSerializableExtra("checkcontractexist");
        assertFalse(check.getContractExist());
        // The stage check carries the host's token id, and the existence check's only query is the
        // order id.
        assertEquals(Constants.ECONTRACT_TOKEN_ID, server.last("/lifecycles/check-stage").header("Token-id"));
        assertEquals("orderId=DH-C1", server.last("/contracts/check-exist").query);
    }

    /** C1 + C6 + C7 + C13: a contract waits for signature; the customer logs in with the code sent to the phone and sees the list. */
    @Test
    public void c6_c7_customerLogsInWithSentCodeAndSeesContractsWaiting() throws Exception {
        // Two drafts are sent to the same phone, so the list has to show both titles.
        sentDraft("Hợp đồng dịch vụ trả sau", "DH-C7a");
        sentDraft("Hợp đồng dịch vụ Internet", "DH-C7b");
        // An empty order id leads to the customer's signing screen.
        EContractActivity entry = Robolectric.buildActivity(EContractActivity.class, hostIntent("")).setup().get();
        ShadowActivity.IntentForResult started = awaitStarted(entry);
        assertEquals(EcontractHopDongActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric records the start without running the inner screen. The test builds it from
        // the recorded intent and idles so its setup work completes.
        EcontractHopDongActivity signing = Robolectric.buildActivity(EcontractHopDongActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText phone = signing.findViewById(R.id.edtSDT);
        // The phone comes from the host's input and is locked against editing.
        assertEquals(PHONE, phone.getText().toString());
        assertFalse(phone.isEnabled());
        ((EditText) signing.findViewById(R.id.edtMaXacNhan)).setText(server.state().otpOf("econtract-code:" + PHONE));
        // The code typed above is read from the server's state under econtract-code: plus the
        // phone, so it is the right one.
        signing.findViewById(R.id.btnNext).performClick();
        // The list shows only after both the login and the list call have finished, hence the wait
        // for the second title.
        await(() -> Screens.describe(signing).contains("text: Hợp đồng dịch vụ Internet"));

        assertTrue(Screens.describe(signing).contains("text: Hợp đồng dịch vụ trả sau"));
        // The login body names the phone as username and carries the host's domain.
        JsonObject login = new Gson().fromJson(server.last("/oauth/token").body(), JsonObject.class);
        assertEquals(PHONE, login.get("username").getAsString());
        assertEquals(Constants.ECONTRACT_DOMAIN, login.get("domain").getAsString());
        // the token from the login is the one later calls carry (and the path names its idUser)
        String token = AuthLocalDataSource.getInstance(signing).getAccessToken();
        // The list call carries the login's access token as a bearer token. Its path names the
        // customer as KH followed by the phone.
        StandInServer.Request list = server.last("/contract-list-no-page");
        assertEquals("Bearer " + token, list.header("Authorization"));
        assertTrue(list.path.contains("/KH" + PHONE + "/"));

        // Closing asks for confirmation, and btnAgree accepts it so the screen finishes.
        signing.findViewById(R.id.ivClose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        EContractResult result = finishInto(entry, started, signing);
        // Leaving without signing still reads as success, with an empty contract id.
        assertTrue(result.isSuccess());
        assertEquals("", result.getContractId());
    }

    /** C6: a wrong confirmation code is refused and the customer stays on the login step. */
    @Test
    public void c6_wrongConfirmationCodeIsRefused() throws Exception {
        sentDraft("Hợp đồng dịch vụ trả sau", "DH-C6");
        EContractActivity entry = Robolectric.buildActivity(EContractActivity.class, hostIntent("")).setup().get();
        ShadowActivity.IntentForResult started = awaitStarted(entry);
        EcontractHopDongActivity signing = Robolectric.buildActivity(EcontractHopDongActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The right code is read first so the typed one surely differs: 222222 if the right code
        // is 111111, else 111111.
        String code = server.state().otpOf("econtract-code:" + PHONE);

        ((EditText) signing.findViewById(R.id.edtMaXacNhan)).setText(code.equals("111111") ? "222222" : "111111");
        // mark is how many requests the server had seen, so only the requests after the click are
        // checked.
        int mark = server.received().size();
        signing.findViewById(R.id.btnNext).performClick();
        await(() -> dialogText() != null);

        // The refusal shows this message in a dialog, the code field stays in place, and no list
        // call follows the click.
        assertEquals("Số điện thoại hoặc mã xác nhận không đúng", dialogText());
        assertNotNull(signing.findViewById(R.id.edtMaXacNhan));
        assertTrue(server.received().stream().skip(mark).noneMatch(r -> r.path.endsWith("/contract-list-no-page")));
    }
}
