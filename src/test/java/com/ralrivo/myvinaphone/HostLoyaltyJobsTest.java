package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostSupportJobsTest.settle;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.shown;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.until;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.view;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusDoiDiemFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusGiftFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusHomeFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusUserInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusLienKetFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusUuDaiInfoFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

/** The host's loyalty jobs (K), from a logged-in start through the loyalty tab. */
@RunWith(RobolectricTestRunner.class)
public class HostLoyaltyJobsTest {
    private StandInServer server;
    private final String msisdn = HostSession.newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
    }

    @Test
    public void k1_loyaltyHomeShowsItsBannersAndPages() throws Exception {
        MainActivity home = loyaltyTab();
        ViewPager banners = view(shown(home, VPlusHomeFragment.class), R.id.vpBanner);
        until(() -> banners.getAdapter().getCount() == 2 && HostSession.shows(home, "Giới thiệu chương trình"));
        assertTrue(server.last("media_get_banner").body().contains("\"banner_type\":\"vplus\""));
        assertTrue(server.last("media_vplus_authen").body().contains(msisdn));
        assertTrue(HostSession.shows(home, home.getString(R.string.vplus_uu_dai_dac_quyen)));
    }

    @Test
    public void k2_browseGiftOffers() throws Exception {
        Fragment gifts = openMore(R.id.more_rl_gift, VPlusGiftFragment.class);
        until(() -> HostSession.findText(gifts.getView(), "QUÀ TẶNG SINH NHẬT") != null);
        assertNotNull(HostSession.findText(gifts.getView(), "QUÀ TẶNG THÀNH VIÊN MỚI"));
    }

    @Test
    public void k3_browsePointExchangeOffers() throws Exception {
        Fragment exchange = openMore(R.id.more_rl_doidiem, VPlusDoiDiemFragment.class);
        // one row per offer type of the catalogue (Api_dulieudanhmuc), each with that type's offers
        until(() -> HostSession.findText(exchange.getView(), "GIẢM 20% TẠI NHÀ HÀNG") != null);
        assertNotNull(HostSession.findText(exchange.getView(), "Giảm giá"));
        HostSupportJobsTest.reveal(exchange.getView(), "VOUCHER MUA SẮM 100.000Đ");
        assertNotNull(HostSession.findText(exchange.getView(), "Quà tặng"));
    }

    @Test
    public void k4_browsePartnerPrivileges() throws Exception {
        Fragment partners = openMore(R.id.more_rl_lienket, VPlusLienKetFragment.class);
        until(() -> HostSession.findText(partners.getView(), "TẶNG 1GB DATA") != null);
        HostSupportJobsTest.reveal(partners.getView(), "Mua sắm");
    }

    @Test
    public void k7_aMemberSeesTheirInfo() throws Exception {
        member();
        MainActivity home = loyaltyTab();
        Fragment info = shown(home, VPlusUserInfoFragment.class);
        until(() -> HostSession.findText(info.getView(), "Lê Hội Viên") != null);
        assertNotNull(HostSession.findText(info.getView(), "1000"));
        assertNotNull(HostSession.findText(info.getView(), "Bạc"));
    }

    /** The number is a member of the loyalty programme (as Api_DangKyHoiVien leaves it), with 1000 points. */
    private void member() {
        server.state().values.put("hostSupport.vplus.member." + msisdn, new LinkedHashMap<>(Map.of("TenHoiVien", "Lê Hội Viên",
                "giaytodinhdanhId", "1", "sogiaytodinhdanh", "001090000001", "TinhId", 1, "GioiTinh", 0, "points", 1000)));
    }

    /** Opens the loyalty tab's offers page and taps one of its "more" rows. */
    private <T extends Fragment> T openMore(int row, Class<T> screen) throws InterruptedException {
        MainActivity home = loyaltyTab();
        until(() -> HostSession.shows(home, "GIẢM 20% TẠI NHÀ HÀNG"));
        view(shown(home, VPlusUuDaiInfoFragment2.class), row).performClick();
        settle();
        return shown(home, screen);
    }

    private MainActivity loyaltyTab() throws InterruptedException {
        MainActivity home = HostSupportJobsTest.start(server, msisdn);
        home.findViewById(R.id.navVplus).performClick();
        settle();
        until(() -> server.last("media_vplus_authen") != null);
        return home;
    }
}
