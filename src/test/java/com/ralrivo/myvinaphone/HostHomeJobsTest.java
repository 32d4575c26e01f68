package com.ralrivo.myvinaphone;

import static android.os.Looper.getMainLooper;
import static com.ralrivo.myvinaphone.HostSession.shows;
import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.AddVinaphoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** The host's home, account and roaming jobs (C1, C2, C5, C7), from a logged-in start of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostHomeJobsTest {
    private StandInServer server;
    private final String msisdn = HostSession.newMsisdn();

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @Test
    public void c1_homeShowsTheSubscriberAndAsksForItsFixedServiceAccounts() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> shows(home, "Nguyễn Văn An") && server.last("cust_non_mobile_dashboard") != null);
        assertTrue(server.last("cust_get_info").body().contains(AppVNPT.API_SESSION_ID));
        assertTrue(server.last("cust_non_mobile_dashboard").body().contains(AppVNPT.API_SESSION_ID));
        assertTrue(server.last("mobile_get_info").body().contains(msisdn));
    }

    @Test
    public void c2_homeShowsBalancesAndTheDataLeft() throws Exception {
        subscriber().put("data", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("D30", 5120L)));
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> shows(home, "5 GB/7 GB")); // the legend is looked up anew: the home tab's pages may be built again
        assertTrue(String.valueOf(Screens.describe(home)), shows(home, "5 GB/7 GB"));
        assertTrue(((TextView) home.findViewById(R.id.tvTenDichVu)).getText().toString().contains("D30"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.endsWith("mobile_IN_balances") && r.body().contains(msisdn)));
    }

    @Test
    public void c5_personalInfoShowsTheSubscriberRecord() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_thong_tin_ca_nhan));
        waitFor(() -> shows(home, "Vinaphone (" + msisdn + ")"));
        assertTrue(shows(home, "0010900" + msisdn.substring(6)));
        assertTrue(shows(home, "12 Tràng Tiền, Hoàn Kiếm, Hà Nội"));
        assertTrue(server.last("get_rank_vnp_plus").body().contains(AppVNPT.API_SESSION_ID));
    }

    @Test
    public void c7_addAnotherMobileNumberWithItsOtp() throws Exception {
        String other = HostSession.newMsisdn();
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> server.last("cust_non_mobile_dashboard") != null);
        home.findViewById(R.id.btnAddTaiKhoan).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(AddVinaphoneFragment.class::isInstance));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it shows
        View screen = HostSession.fragment(home, AddVinaphoneFragment.class).getView();
        HostSession.type(screen, R.id.etPhoneNumber, other);
        screen.findViewById(R.id.btnGetOTP).performClick();
        waitFor(() -> server.state().otpOf(other) != null);
        HostSession.type(screen, R.id.etOtp, server.state().otpOf(other));
        screen.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ((java.util.List<?>) subscriber().get("mobile")).contains(other));
        waitFor(() -> ("Thêm số " + other + " thành công").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thêm số " + other + " thành công", ShadowToast.getTextOfLatestToast());
    }

    // ---- steps

    private Map<String, Object> subscriber() {
        return HostSession.subscriberState(server, msisdn);
    }
}
