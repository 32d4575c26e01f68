package com.telviren.idg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.utils.KeyIntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One test per eKYC job, started at the SDK activity with the extras of the job. */
@RunWith(RobolectricTestRunner.class)
// The manifest's AppVNPT is not in the build yet; the eKYC SDK needs no Application of its own.
@Config(application = Application.class)
public class EkycJobsTest extends EkycTestBase {

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    static String result(Activity a, String key) {
        return shadowOf(a).getResultIntent().getStringExtra(key);
    }

    static VnptPortraitActivity portrait(Intent intent, android.graphics.Bitmap selfie) throws Exception {
        VnptPortraitActivity a = open(VnptPortraitActivity.class, intent.putExtra(KeyIntentConstants.SHOW_DIALOG_SUPPORT, false));
        a.startCamera();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        frame(a, selfie);
        tap(a.imageSaver.btnCapture);
        tap(a.imageSaver.btnNext);
        assertTrue(waitFor(a::isFinishing));
        return a;
    }

    static Intent addFace(String cardId) {
        return new Intent().putExtra(KeyIntentConstants.ADD_FACE_FLOW, true)
                .putExtra(KeyIntentConstants.CUSTOMER_INFO, "{\"card_id\":\"" + cardId + "\",\"fullname\":\"NGUYEN VAN A\"}");
    }

    /** Registers the face under the customer's card number. */
    @Test
    public void addFaceRegistersCustomer() throws Exception {
        VnptPortraitActivity a = portrait(addFace("001099012345"), face(0, false));

        assertEquals("IDG-00000000", json(result(a, "REGISTER_RESULT")).get("message").getAsString());
        JsonObject info = json(server.last("/face-service/face/add").body()).getAsJsonObject("customer_information");
        assertEquals("001099012345", info.get("card_id").getAsString());
        assertEquals(result(a, "HASH_PORTRAIT"), info.get("ipfs").getAsString());
    }

    /** Verifies a new selfie against the face registered for an ID. */
    @Test
    public void verifyFaceAgainstRegisteredId() throws Exception {
        portrait(addFace("001099054321"), face(0, false));
        VnptPortraitActivity a = portrait(new Intent().putExtra(KeyIntentConstants.VERIFY_FACE_FLOW, true)
                .putExtra(KeyIntentConstants.VERIFY_ID, "001099054321").putExtra(KeyIntentConstants.ID_TYPE, "CARD_ID"), face(0, false));

        JsonObject verify = json(result(a, "ENCODE_RESULT"));
        assertEquals("IDG-00000000", verify.get("message").getAsString());
        assertEquals("MATCH", verify.getAsJsonObject("object").get("msg").getAsString());
        assertEquals("001099054321", json(server.last("/face-service/face/verify").body()).get("id_card").getAsString());
    }
}
