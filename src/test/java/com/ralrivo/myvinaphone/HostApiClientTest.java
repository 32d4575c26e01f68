/*
 * Starts a StandInServer before each test and drives the app's own Retrofit services,
 * APIUtils.getSOService and AppVNPT.API_MY_VNPT, with blocking execute calls. It then checks the
 * parsed model bodies and what the server recorded or holds. The first test reads the province
 * list and the request's host. The second asks for an OTP for a number, then for an empty number,
 * and expects the server to keep a six-character code for the first and answer the second with
 * error code "1".
 */
package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import standin.StandInServer;

/** The host's own Retrofit client reaches the stand-in through the mapped host, over HTTPS, and the project's models read the answers. */
@RunWith(RobolectricTestRunner.class)
public class HostApiClientTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Started before any service call, so each test's requests reach a running server; the
        // tests read its request record and state through this field.
        server = StandInServer.start();
    }

    @Test
    public void theSoServiceReachesTheStandInAndItsModelReadsTheAnswer() throws Exception {
        // execute() runs the call on the test thread and blocks until the answer is parsed, so the
        // assertions need no looper idling.
        Response<ProvincesModel> answer = APIUtils.getSOService().postProvinceList(new ProvincesPostModel()).execute();
        assertEquals(0, answer.body().getErrorCode());
        assertTrue(answer.body().getResult().size() >= 2);
        assertEquals("Hà Nội", answer.body().getResult().get(0).getProvinceName());
        // The server keeps the last request per path; its host is the name the client addressed.
        assertEquals("api.telecom.example", server.last("/mapi/services/help_get_provinces").host);
    }

    @Test
    public void anOtpRequestIsAnsweredFromTheServersState() throws Exception {
        SendOTPResponse sent = AppVNPT.API_MY_VNPT.postSendOTP(new SendOTPModel("84912000001", "authen_msisdn")).execute().body();
        assertEquals("0", sent.getErrorCode());
        // The code is read from the server's state, not from the answer, and must be six
        // characters long.
        assertEquals(6, server.state().otpOf("84912000001").length());
        // An empty number sent through the other service; here errorCode is a String, unlike the
        // province model's int.
        SendOTPResponse refused = APIUtils.getSOService().postSendOTP(new SendOTPModel("", "authen_msisdn")).execute().body();
        assertEquals("1", refused.getErrorCode());
    }
}
