package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.FragmentCuocVienThong;
import com.ralrivo.myvinaphone.activities.fragments.FragmentMuaMaTheVi;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.FragmentHomeVi_ver3;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * F8, the legacy "Ví" wallet home (FragmentHomeVi_ver3, the old popup menu's; no code of the app creates it): opened from the
 * logged-in start the way MainActivity opens its screens (addFragment), with its VinaPhone and VNPT pages under it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLegacyWalletJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    /** F8: the wallet home's top-up and card-code buttons hand my number over to the wallet's top-up and buy-card screens. */
    @Test
    public void f8_theWalletHomeTopsUpAndBuysACardCodeThroughTheWallet() {
        MainActivity home = walletHome();
        screen(home, FragmentHomeVi_ver3.class).findViewById(R.id.btnNapTienDiDong).performClick();
        Intent topUp = shadowOf(home).getNextStartedActivity();
        assertNotNull(Screens.describe(home).toString(), topUp);
        assertEquals(UIV3TopupActivity.class.getName(), topUp.getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once this one's turn is over

        screen(home, FragmentHomeVi_ver3.class).findViewById(R.id.btnMuaMaThe).performClick();
        screen(home, FragmentMuaMaTheVi.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen(home, FragmentMuaMaTheVi.class).findViewById(R.id.btnThanhToan).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertNotNull(Screens.describe(home).toString(), card);
        assertEquals(UIV3BuyCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("0" + msisdn.substring(2), card.getStringExtra("myvnpt_phone"));
    }

    /** F8: the telecom bill of an invoice already paid: the lookup says so and shows no amount to pay. */
    @Test
    public void f8_aTelecomBillAlreadyPaidShowsNothingToPay() {
        String bill = "HNI" + msisdn.substring(msisdn.length() - 8); // the payment code the operator gives my number
        server.state().values.put("hostPay.invoice." + bill, Map.of("province", "1", "customer", "Nguyễn Văn An",
                "charges", List.of(List.of("Cước thuê bao", 120000))));
        server.state().values.put("hostPay.paid." + bill, "T1");
        MainActivity home = walletHome();
        screen(home, FragmentHomeVi_ver3.class).findViewById(R.id.btnCuocVienThong).performClick();
        waitFor(() -> ((AutoCompleteTextView) screen(home, FragmentCuocVienThong.class).findViewById(R.id.etNhapTinh)).getAdapter() != null);
        View form = screen(home, FragmentCuocVienThong.class);
        AutoCompleteTextView province = form.findViewById(R.id.etNhapTinh);
        province.setText("Hà Nội");
        province.getOnItemClickListener().onItemClick(null, province, 0, 0);
        ((EditText) form.findViewById(R.id.etInvoice)).setText(bill);
        form.findViewById(R.id.btnTracuu).performClick();
        String paid = home.getString(R.string.tv_message_het_no_tra_cuu_hoa_don, bill);
        waitFor(() -> paid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), paid, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen(home, FragmentCuocVienThong.class).findViewById(R.id.tvSoTienContent).getVisibility());
        String lookup = server.last("cust_get_current_debt_by_invoice").body();
        assertTrue(lookup, lookup.contains("\"bill_code\":\"" + bill + "\"") && lookup.contains("\"province_id\":\"1\""));
    }

    /** F8: after a bill already paid, the lookup of a bill still to pay shows its amount. */
    @Test
    public void f8_aTelecomBillToPayShowsItsAmountAfterAPaidOne() {
        String paidBill = "HNI" + msisdn.substring(msisdn.length() - 8);
        String bill = "HNI0" + msisdn.substring(msisdn.length() - 7);
        for (String code : new String[]{paidBill, bill}) {
            server.state().values.put("hostPay.invoice." + code, Map.of("province", "1", "customer", "Nguyễn Văn An",
                    "charges", List.of(List.of("Cước thuê bao", 120000))));
        }
        server.state().values.put("hostPay.paid." + paidBill, "T1");
        MainActivity home = walletHome();
        screen(home, FragmentHomeVi_ver3.class).findViewById(R.id.btnCuocVienThong).performClick();
        waitFor(() -> ((AutoCompleteTextView) screen(home, FragmentCuocVienThong.class).findViewById(R.id.etNhapTinh)).getAdapter() != null);
        View form = screen(home, FragmentCuocVienThong.class);
        AutoCompleteTextView province = form.findViewById(R.id.etNhapTinh);
        province.setText("Hà Nội");
        province.getOnItemClickListener().onItemClick(null, province, 0, 0);
        ((EditText) form.findViewById(R.id.etInvoice)).setText(paidBill);
        form.findViewById(R.id.btnTracuu).performClick();
        String paid = home.getString(R.string.tv_message_het_no_tra_cuu_hoa_don, paidBill);
        waitFor(() -> paid.equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.etInvoice)).setText(bill);
        form.findViewById(R.id.btnTracuu).performClick();
        TextView amount = screen(home, FragmentCuocVienThong.class).findViewById(R.id.tvSoTienContent);
        waitFor(() -> amount.getText().toString().contains("132000"));
        assertTrue(Screens.describe(home).toString(), amount.getText().toString().contains("132000"));
        assertEquals(View.VISIBLE, amount.getVisibility());
    }

    /** The wallet home, set up (500 ms after it opens) with its VinaPhone and VNPT pages. */
    private MainActivity walletHome() {
        MainActivity home = loggedInHome(server, msisdn);
        home.addFragment(new FragmentHomeVi_ver3(), AnimationType.Horizontal, true); // the legacy wallet home (the old popup menu's)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return home;
    }
}
