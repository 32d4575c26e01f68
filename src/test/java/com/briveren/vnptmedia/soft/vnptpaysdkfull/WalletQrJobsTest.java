package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** QR jobs of the wallet SDK: a MyTV bill QR that the host's scanner hands to thanhToanQR. */
@RunWith(RobolectricTestRunner.class)
public class WalletQrJobsTest {
    static final String INVALID = "Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.";
    Activity host;

    @Before
    public void setUp() {
        WalletSession.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An EMV-style field: tag, two-digit length, value. */
    static String field(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** A MyTV bill QR as the operator prints it: merchant MYTVSELTCARE of fenbeno, amount, and the bill in tag 81. */
    static String myTvQr(String merchant, String amount, String bill) {
        return field("00", "01") + field("01", "12")
                + field("26", field("00", "MYTVSELTCARE") + field("01", merchant))
                + field("53", "704") + field("54", amount) + field("58", "VN")
                + field("81", field("00", bill)) + field("63", "1A2B");
    }

    /** J/E: the host hands a scanned MyTV QR to thanhToanQR; the QR detail opens with the bill read from the code. */
    @Test
    public void myTvQrFromHostOpensQrPayment() throws Exception {
        FenbeNoSdkManager.getInstance().thanhToanQR(host, myTvQr("fenbeno0042", "150000", "MTV0042#HNI#0241234567#122026#KH"),
                Activity.class);
        WalletServicesJobsTest.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UIV3QrDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("QR_MYTV", false));
        QrVnPayContent content = (QrVnPayContent) intent.getSerializableExtra("qrContent");
        assertEquals("MYTVSELTCARE", content.getGuidMerchant());
        assertEquals("150000", content.getAmount());
        assertEquals("MTV0042#HNI#0241234567#122026#KH", content.getMoreInfor());
    }

    /** Rules: a MyTV QR whose bill field is cut short, or with a wrong amount, is refused; other QR texts are ignored. */
    @Test
    public void badOrForeignQrOpensNothing() throws Exception {
        FenbeNoSdkManager sdk = FenbeNoSdkManager.getInstance();
        sdk.thanhToanQR(host, myTvQr("fenbeno0042", "150000", "MTV0042#HNI"), Activity.class);
        WalletServicesJobsTest.idle();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains(INVALID));
        ShadowDialog.getLatestDialog().dismiss();
        sdk.thanhToanQR(host, myTvQr("fenbeno0042", "15O000", "MTV0042#HNI#0241234567#122026#KH"), Activity.class);
        WalletServicesJobsTest.idle();
        assertTrue(WalletSession.dialogTexts().contains(INVALID));
        sdk.thanhToanQR(host, field("00", "01") + field("01", "11") + field("38", field("00", "A000000727")), Activity.class);
        WalletServicesJobsTest.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
