package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.Screens.findText;
import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;


import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVNPT;
import com.ralrivo.myvinaphone.activities.fragments.HomeBundleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The host's home services jobs (G1-G10): Drawer → VNPT Home opens page 5 (FragmentVNPTHome) with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class HostHomeServicesJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @Test
    public void g1_homeComboShowsTheGroupILeadWithItsPackage() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        View screen = home.getWindow().getDecorView();
        waitFor(() -> findText(screen, "3 thành viên") != null && findText(screen, "Gói Home Combo 2") != null);
        assertNotNull(Screens.describe(home).toString(), findText(screen, "3 thành viên"));
        assertNotNull(findText(screen, "0" + msisdn.substring(2)));
        assertNotNull(findText(screen, "Gói Home Combo 2"));
        assertEquals(msisdn, server.last("family_check_family_status").body().replaceAll(".*\"account\":\"(\\d+)\".*", "$1"));
        assertNotNull(server.last("home_combo_get_remain_info"));
    }

    @Test
    public void g10_addAFixedPhoneAccountWithTheVoiceOtp() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        View fixed = fragment(home.getSupportFragmentManager(), FragmentHomeVNPT.class).getView();
        ((EditText) fixed.findViewById(R.id.etDauSo)).setText("024");
        ((EditText) fixed.findViewById(R.id.etPhoneNumber)).setText("38251234");
        fixed.findViewById(R.id.btnGetOTP).performClick();
        waitFor(() -> server.state().otpOf("02438251234") != null && ShadowToast.getTextOfLatestToast() != null);
        ((EditText) fixed.findViewById(R.id.etOtp)).setText(server.state().otpOf("02438251234"));
        fixed.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.last("phone_add_account") != null && ShadowToast.getTextOfLatestToast().startsWith("Thêm"));
        assertEquals("Thêm tài khoản cố định 02438251234 thành công", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.List.of("02438251234"), server.state().values.get("hostServices.phones." + msisdn));
    }

    @Test
    public void g5_aMemberLeavesTheGroup() {
        String leader = newMsisdn();
        server.state().values.put("hostServices.memberOf." + msisdn, leader);
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        String group = "Nhóm HC" + leader.substring(leader.length() - 4);
        waitFor(() -> findText(home.getWindow().getDecorView(), group) != null);
        View combo = fragment(home.getSupportFragmentManager(), HomeBundleFragment.class).getView();
        assertTrue(combo.findViewById(R.id.tvTenNhom).isShown());
        combo.findViewById(R.id.btnRoiNhom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.last("family_member_leave") != null && combo.findViewById(R.id.btnDangKyMoi).isShown());
        assertEquals("Quý khách đã rời nhóm Home Combo", ShadowToast.getTextOfLatestToast());
        assertTrue(combo.findViewById(R.id.btnDangKyMoi).isShown());
        assertFalse(combo.findViewById(R.id.btnRoiNhom).isShown());
    }
}
