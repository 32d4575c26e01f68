package com.ralrivo.myvinaphone;

import static android.os.Looper.getMainLooper;
import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.HotbillFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailForYouFragment;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer;

/** The host's "for you" packages (D7) and the standalone roaming hot bill (E4), from a logged-in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostPackageExtrasJobsTest {
    private StandInServer server;
    private final String msisdn = HostSession.newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @Test
    public void d7_forYouSuggestsWhatTheNumberLacksAndRegistersOneWithTheOtp() throws Exception {
        Set<String> combos = new LinkedHashSet<>(Set.of("VD89")); // a combo the number has already
        server.state().values.put("hostPackages.sub." + msisdn, new LinkedHashMap<>(Map.of("kmcb", combos)));
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.quiet(server); // the drawer's start-up calls answered first
        // nothing in the code opens this screen: it is shown as its sibling package screens are (BaseFragment.showNext)
        home.addFragment(new ServiceDetailForYouFragment(), AnimationType.Horizontal, true);
        waitFor(drawn(() -> shown(home, "Gói VD149")));
        assertTrue(String.valueOf(Screens.describe(home)), shown(home, "Gói VD149"));
        assertEquals(9, rows(forYou(home).getView())); // 3 combos + 6 value-added services; the list shows the first rows
        assertNull(HostSession.findText(forYou(home).getView(), "Gói VD89"));
        assertTrue(server.last("mobile_service_for_you").body().contains(msisdn));
        View row = HostSession.findText(forYou(home).getView(), "Gói VD149");
        while (row.findViewById(R.id.switchServiceButtonFake) == null) { // up to the row, in this screen (not the tab behind)
            row = (View) row.getParent();
        }
        row.findViewById(R.id.switchServiceButtonFake).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.etOtp) != null && server.state().otpOf(msisdn) != null); // a number of its own
        Dialog dialog = HostSession.dialogWith(R.id.etOtp);
        assertNotNull("no OTP dialog: " + Screens.describe(home), dialog);
        ((EditText) dialog.findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        dialog.findViewById(R.id.rlButtonConfirm).performClick();
        waitFor(() -> "Đăng ký Gói VD149 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đăng ký Gói VD149 thành công", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of("VD89", "VD149"), combos);
        assertTrue(server.last("mobile_service_kmcb_reg").body().contains("\"package_id\":\"4002\""));
    }

    @Test
    public void e4_theHotBillListsTheRoamingChargesAndTheirTotal() throws Exception {
        Map<String, Object> roaming = new LinkedHashMap<>(); // the roaming packages the number took abroad
        roaming.put("RX7", new LinkedHashMap<>());
        roaming.put("RX15", new LinkedHashMap<>());
        HostSession.subscriberState(server, msisdn).put("rx", roaming);
        HostSession.subscriberState(server, msisdn).put("irCalls", List.of(Map.of("CALL_TYPE", "O", "SO_CUOC", "2",
                "THOI_LUONG", "180", "CHARGE", "45000"))); // and two calls within the country visited
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.quiet(server);
        home.showPopupMenuBottom(); // the legacy bottom menu is what opens this screen (nothing shows the menu now)
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnHotbill).performClick();
        waitFor(drawn(() -> hotBill(home) != null && HostSession.findText(hotBill(home), "150000 đ") != null));
        View bill = hotBill(home);
        assertNotNull(String.valueOf(Screens.describe(home)), bill);
        assertNotNull(String.valueOf(Screens.describe(home)), HostSession.findText(bill, "150000 đ"));
        assertEquals(3, rows(bill));
        View call = (View) HostSession.scrollTo(home, "45000 đ").getParent().getParent(); // the calls' row, down the list, names its call
        assertNotNull(String.valueOf(Screens.describe(home)), HostSession.findText(call, "Gọi trong nước sở tại"));
        assertEquals("445.000 đ", ((TextView) bill.findViewById(R.id.tvTongCuocDBfinal)).getText().toString());
        assertTrue(server.last("mobile_ir_hotbill").body().contains(msisdn));
    }

    // ---- steps

    private static Fragment forYou(MainActivity home) {
        return HostSession.fragment(home, ServiceDetailForYouFragment.class);
    }

    private static boolean shown(MainActivity home, String text) {
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ServiceDetailForYouFragment
                && f.getView() != null && HostSession.findText(f.getView(), text) != null);
    }

    private static int rows(View screen) {
        return ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The hot bill screen's view, once it is open. */
    private static View hotBill(MainActivity home) {
        return home.getSupportFragmentManager().getFragments().stream().filter(HotbillFragment.class::isInstance)
                .map(Fragment::getView).filter(java.util.Objects::nonNull).findFirst().orElse(null);
    }

    /** The condition, checked after the clock moves on a frame (a list lays its rows out at the next frame). */
    private static java.util.function.BooleanSupplier drawn(java.util.function.BooleanSupplier condition) {
        return () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        };
    }
}
