package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrivo.myvinaphone.activities.VinActivity;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.utils.KeyIntentConstants;
import com.telviren.idg.sdk.utils.SDKEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The host's SIM and eKYC entry jobs. J2: the soft-SIM owner registration, opened by the SIM's app with the SIM's extras
 * (VinActivity), enters the eKYC SDK. (H1-H3 and the e-contract entries I1, I2, which start from MainActivity's drawer,
 * wait in .pending/hostServices until MainActivity starts under the run.)
 */
@RunWith(RobolectricTestRunner.class)
public class HostSimJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @Test
    public void j2_registerTheSoftSimOwnerStartsTheEkycSdk() {
        String imsi = "45202" + msisdn.substring(msisdn.length() - 10);
        server.state().values.put("hostServices.softSim." + imsi, msisdn);
        VinActivity vin = Robolectric.buildActivity(VinActivity.class, softSimIntent(imsi, "ACTIVATE")).setup().get();
        vin.findViewById(R.id.rdPassport).performClick();
        vin.findViewById(R.id.btnRegister).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(vin).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(VnptIdentityActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(SDKEnum.DocumentTypeEnum.PASSPORT.getValue(), next[0].getIntExtra(KeyIntentConstants.DOCUMENT_TYPE, -1));
        assertEquals(imsi, server.last("vin_check_ime").body().replaceAll(".*\"imsi\":\"(\\d+)\".*", "$1"));
    }

    @Test
    public void j2_anUnknownSimEndsTheRegistrationWithAnError() {
        VinActivity vin = Robolectric.buildActivity(VinActivity.class, softSimIntent("452020000000001", "ACTIVATE")).setup().get();
        vin.findViewById(R.id.btnRegister).performClick();
        waitFor(vin::isFinishing);
        assertTrue(vin.isFinishing());
        assertEquals(1, shadowOf(vin).getResultCode());
        assertNull(shadowOf(vin).getNextStartedActivity());
    }

    private static Intent softSimIntent(String imsi, String action) {
        return new Intent().putExtra("EXTRA_SOFT_SIM_IMEI", "356938035643809").putExtra("EXTRA_SOFT_SIM_IMSI", imsi)
                .putExtra("EXTRA_SOFT_SIM_ACTION_TYPE", action);
    }
}
