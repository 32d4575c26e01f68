/*
 * Runs the loyalty programme's screens (offers, gifts, sign-up, member info and history) and the
 * games (GameSuperVFragment's game and prizes, the lucky wheel, a media game) from a logged-in
 * MainActivity. setUp starts a server and sets up FirebaseInitProvider. The private helpers open
 * screens in layers: loyaltyTab feeds openMore and claimOffer, and tuongTac feeds luckyWheel.
 * Waits go through until, expect and settle from HostSupportJobsTest, and shownNow looks a
 * fragment up again after each wait. Tests seed the server's values map before opening a screen
 * and read it back afterwards to check points, claims and plays. settleCalls unregisters the
 * legacy games page from EventBus.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostSupportJobsTest.expect;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.settle;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.shown;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.until;
import static com.ralrivo.myvinaphone.HostSupportJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.GamePlayActivity;
import com.ralrivo.myvinaphone.activities.activity.GamePlayRuleActivity;
import com.ralrivo.myvinaphone.activities.fragments.PersonalInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameListFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameSuperVFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameSuperVHistoryFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.WebViewGameFragment;
import com.ralrivo.myvinaphone.activities.fragments.game_fragmment.GameLuckyHistoryFragment;
import com.ralrivo.myvinaphone.activities.fragments.game_fragmment.GameLuckyPlayFragment;
import com.ralrivo.myvinaphone.activities.fragments.game_fragmment.TuongTacFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusDoiDiemFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusGiftFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusHistoryFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusHomeFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusItemDetails2Fragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusNhanUuDaiFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusSignUpFragment2;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusSignUpServicesFragment2;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusUserInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusLienKetFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusUuDaiInfoFragment2;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The host's loyalty jobs (K) from a logged-in start through the loyalty tab, and the Super V (L3) and legacy media games (L5). */
@RunWith(RobolectricTestRunner.class)
public class HostLoyaltyJobsTest {
    /**
     * Started in setUp; every helper and assertion reads its state or recorded calls.
     */
    private StandInServer server;
    /**
     * A fresh number for each test instance, as JUnit makes a new instance per test method.
     */
    private final String msisdn = HostSession.newMsisdn();
    /**
     * Set only by tuongTac; it stays null in the other tests, so settleCalls skips the unregister.
     */
    private TuongTacFragment legacyPage;

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
        // The isRegistered check keeps unregister from running for a page that never registered.
        if (legacyPage != null && EventBus.getDefault().isRegistered(legacyPage)) { // the bus outlives this test's app
            EventBus.getDefault().unregister(legacyPage);
        }
    }

    @Before
    public void setUp() {
        // This file starts the server through StandInServer.start directly.
        server = StandInServer.start();
        // The provider is created and attached under the given authority before any screen opens.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
    }

    @Test
    public void k1_loyaltyHomeShowsItsBannersAndPages() throws Exception {
        MainActivity home = loyaltyTab();
        ViewPager banners = view(shown(home, VPlusHomeFragment.class), R.id.vpBanner);
        // The banner pager must hold two pages and the intro text must be shown before the
        // requests are checked.
        until(() -> banners.getAdapter().getCount() == 2 && HostSession.shows(home, "Giới thiệu chương trình"));
        // The banner request asks for the loyalty banner type.
        assertTrue(server.last("media_get_banner").body().contains("\"banner_type\":\"vplus\""));
        // The login request carries the logged-in number.
        assertTrue(server.last("media_vplus_authen").body().contains(msisdn));
        assertTrue(HostSession.shows(home, home.getString(R.string.vplus_uu_dai_dac_quyen)));
    }

    @Test
    public void k2_browseGiftOffers() throws Exception {
        // The gift page is opened through the offers page's "more" row.
        Fragment gifts = openMore(R.id.more_rl_gift, VPlusGiftFragment.class);
        String birthday = "QUÀ TẶNG SINH NHẬT", newMember = "QUÀ TẶNG THÀNH VIÊN MỚI";
        // gift_recycleview is the list whose item count is polled below.
        RecyclerView list = view(gifts, R.id.gift_recycleview);
        // one answer per offer type (the stand-in's 2 gifts and 3 offers), each appended as it lands: the gifts may come second
        until(() -> list.getAdapter().getItemCount() == 5);
        // the gifts' pictures take room: the list scrolls to each gift
        HostSupportJobsTest.reveal(gifts.getView(), birthday);
        // reveal scrolls the list until the given gift's text is in view.
        HostSupportJobsTest.reveal(gifts.getView(), newMember);
    }

    @Test
    public void k3_browsePointExchangeOffers() throws Exception {
        // The point-exchange page is opened through its "more" row.
        Fragment exchange = openMore(R.id.more_rl_doidiem, VPlusDoiDiemFragment.class);
        // one row per offer type of the catalogue (Api_dulieudanhmuc), each with that type's offers
        until(() -> HostSession.findText(exchange.getView(), "GIẢM 20% TẠI NHÀ HÀNG") != null);
        assertNotNull(HostSession.findText(exchange.getView(), "Giảm giá"));
        // This offer sits further down, so the list is scrolled to it.
        HostSupportJobsTest.reveal(exchange.getView(), "VOUCHER MUA SẮM 100.000Đ");
        assertNotNull(HostSession.findText(exchange.getView(), "Quà tặng"));
    }

    @Test
    public void k4_browsePartnerPrivileges() throws Exception {
        // The partner page is opened through its "more" row.
        Fragment partners = openMore(R.id.more_rl_lienket, VPlusLienKetFragment.class);
        // The wait lasts until the partner offer's text appears.
        until(() -> HostSession.findText(partners.getView(), "TẶNG 1GB DATA") != null);
        // The list is scrolled to reveal the category text.
        HostSupportJobsTest.reveal(partners.getView(), "Mua sắm");
    }

    @Test
    public void k5_aMemberClaimsAnOfferWithTheOtpSent() throws Exception {
        // The number becomes a member with 1000 points before any screen opens.
        member(1000);
        MainActivity home = claimOffer("GIẢM 20% TẠI NHÀ HÀNG");
        // The dialog text carries the member's number, which shows the code went to that number.
        MaterialDialog otp = dialog(home, "Mã OTP đã được gửi tới số " + msisdn); // the check sent the code to the member's number
        ((EditText) otp.findViewById(R.id.vplus_otp)).setText(server.state().otpOf(msisdn));
        otp.getActionButton(DialogAction.POSITIVE).performClick();
        dialog(home, "Nhận ưu đãi thành công");
        // The claim took 1000 − 800 = 200 points from the member.
        assertEquals(800, memberState().get("points"));
    }

    @Test
    public void k5_aGiftIsClaimedWithTheAddressToShipItTo() throws Exception {
        member(1000);
        MainActivity home = claimOffer("VOUCHER MUA SẮM 100.000Đ"); // the check passes, then the delivery form opens
        // settle lets the form open before it is looked up.
        settle();
        Fragment form = shownNow(home, VPlusNhanUuDaiFragment.class);
        HostSession.type(form.getView(), R.id.name_edt, "Lê Hội Viên");
        HostSession.type(form.getView(), R.id.phone_edt, msisdn);
        HostSession.type(form.getView(), R.id.address_edt, "5 Nguyễn Huệ, TP HCM");
        // Each spinner starts with one entry, so the loop waits for more than one before selecting
        // position 1. The next level's list loads from that choice.
        for (int spinner : new int[] {R.id.spinner_tinh, R.id.spinner_huyen, R.id.spinner_xa}) { // each level loads the next
            until(() -> ((Spinner) view(form, spinner)).getAdapter().getCount() > 1);
            ((Spinner) view(form, spinner)).setSelection(1);
            settle();
        }
        view(form, R.id.vplus_next).performClick();
        MaterialDialog otp = dialog(home, "Mã OTP đã được gửi tới số " + msisdn);
        ((EditText) otp.findViewById(R.id.vplus_otp)).setText(server.state().otpOf(msisdn));
        // Confirming with the code the server issued completes the claim.
        otp.getActionButton(DialogAction.POSITIVE).performClick();
        dialog(home, "Nhận ưu đãi thành công");
        // The voucher took 1000 − 500 = 500 points.
        assertEquals(500, memberState().get("points"));
        // The first stored claim keeps the delivery address that was typed.
        assertEquals("5 Nguyễn Huệ, TP HCM", list("hostSupport.vplus.claims." + msisdn).get(0).get("DiaChiNhanQua"));
    }

    @Test
    public void k5_aGiftShipsToTheDistrictAndWardOfTheProvinceChosenLast() throws Exception {
        member(1000);
        MainActivity home = claimOffer("VOUCHER MUA SẮM 100.000Đ");
        settle();
        Fragment form = shownNow(home, VPlusNhanUuDaiFragment.class);
        HostSession.type(form.getView(), R.id.name_edt, "Lê Hội Viên");
        HostSession.type(form.getView(), R.id.phone_edt, msisdn);
        HostSession.type(form.getView(), R.id.address_edt, "5 Nguyễn Huệ, TP HCM");
        // province 1, its first district and ward, then province 2 and its first district and ward (ids nest: 2 → 201 → 20101)
        int[][] picks = {{R.id.spinner_tinh, 1, 1}, {R.id.spinner_huyen, 1, 101}, {R.id.spinner_xa, 1, 10101},
                {R.id.spinner_tinh, 2, 2}, {R.id.spinner_huyen, 1, 201}, {R.id.spinner_xa, 1, 20101}};
        for (int[] pick : picks) {
            Spinner spinner = view(form, pick[0]);
            // The wait checks the id at the position, not just the count. Without it, position 1
            // of the previous province's district list (101) could be chosen before the list
            // reloads with 201.
            until(() -> spinner.getAdapter().getCount() > pick[1]
                    && Integer.valueOf(pick[2]).equals(((VPlusProvinceResModel.DiaBan) spinner.getAdapter().getItem(pick[1])).getId()));
            spinner.setSelection(pick[1]);
            settle();
        }
        view(form, R.id.vplus_next).performClick();
        MaterialDialog otp = dialog(home, "Mã OTP đã được gửi tới số " + msisdn);
        ((EditText) otp.findViewById(R.id.vplus_otp)).setText(server.state().otpOf(msisdn));
        otp.getActionButton(DialogAction.POSITIVE).performClick();
        dialog(home, "Nhận ưu đãi thành công");
        String claim = server.last("api_NhanUuDai").body();
        // The claim must carry the last province's ids, not the first one's.
        assertTrue(claim, claim.contains("\"TinhId\":2,") && claim.contains("\"QuanId\":201,") && claim.contains("\"PhuongId\":20101"));
    }

    @Test
    public void k5_aGiftWithoutAPointPackageIsClaimedWithTheOtpSent() throws Exception {
        member(1000);
        Fragment gifts = openMore(R.id.more_rl_gift, VPlusGiftFragment.class);
        MainActivity home = (MainActivity) gifts.getActivity();
        HostSupportJobsTest.reveal(gifts.getView(), "QUÀ TẶNG THÀNH VIÊN MỚI");
        HostSession.clickText(home, "QUÀ TẶNG THÀNH VIÊN MỚI"); // its details carry no package (Ds_GoiUuDai is empty)
        settle();
        // The store's text shows that the gift's details have loaded.
        expect(home, () -> HostSession.findText(shownNow(home, VPlusItemDetails2Fragment.class).getView(), "Cửa hàng Trần Duy Hưng") != null);
        // btnConfirm on the details screen starts the claim.
        view(shownNow(home, VPlusItemDetails2Fragment.class), R.id.btnConfirm).performClick();
        MaterialDialog otp = dialog(home, "Mã OTP đã được gửi tới số " + msisdn);
        ((EditText) otp.findViewById(R.id.vplus_otp)).setText(server.state().otpOf(msisdn));
        otp.getActionButton(DialogAction.POSITIVE).performClick();
        dialog(home, "Nhận ưu đãi thành công");
    }

    @Test
    public void k5_aClaimBeyondTheMembersPointsIsRefused() throws Exception {
        // At 100 points, the member has fewer points than the 200 this offer took in the other
        // claim test.
        member(100);
        MainActivity home = claimOffer("GIẢM 20% TẠI NHÀ HÀNG");
        dialog(home, "Quý khách không đủ điểm để nhận ưu đãi");
        // A refused claim asks for no OTP and leaves the points as they were.
        assertNull(server.state().otpOf(msisdn));
        assertEquals(100, memberState().get("points"));
    }

    @Test
    public void k6_aGuestWhoClaimsAnOfferSignsUpWithTheCodeSent() throws Exception {
        // No member() call here, so the number is a guest.
        MainActivity home = claimOffer("GIẢM 20% TẠI NHÀ HÀNG"); // a guest is asked to join first
        // Accepting the not-a-member dialog opens the sign-up form.
        dialog(home, home.getString(R.string.intro_welcome_not_member)).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        Fragment form = shownNow(home, VPlusSignUpFragment2.class);
        HostSession.type(form.getView(), R.id.vplus_username, "hoivien01");
        HostSession.type(form.getView(), R.id.vplus_password, "matkhau123");
        HostSession.type(form.getView(), R.id.vplus_re_password, "matkhau123");
        HostSession.type(form.getView(), R.id.vplus_name, "Nguyễn Văn An");
        HostSession.type(form.getView(), R.id.vplus_phone, msisdn);
        HostSession.type(form.getView(), R.id.vplus_address, "1 Tràng Tiền, Hà Nội");
        ((TextView) view(form, R.id.vplus_birthday)).setText("05/3/1990"); // as the date picker writes it
        ((Spinner) view(form, R.id.vplus_province)).setSelection(2);
        // settle lets the province choice take effect before submitting.
        settle();
        view(form, R.id.vplus_signup_next).performClick();
        // Confirming the services dialog moves on to VPlusSignUpServicesFragment2.
        dialog(home, home.getString(R.string.vplus_use_services_dialog_title)).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        Fragment services = shownNow(home, VPlusSignUpServicesFragment2.class);
        // The services step takes the phone number as its user id.
        HostSession.type(services.getView(), R.id.vplus_services_user_id, msisdn);
        view(services, R.id.vplus_signup_services_next).performClick();
        MaterialDialog otp = dialog(home, home.getString(R.string.vplus_otp_title));
        ((EditText) otp.findViewById(R.id.vplus_otp)).setText(server.state().otpOf(msisdn));
        otp.getActionButton(DialogAction.POSITIVE).performClick();
        dialog(home, "Đăng ký hội viên thành công").getActionButton(DialogAction.POSITIVE).performClick(); // the tab reloads for the member
        expect(home, () -> HostSession.findText(shownNow(home, VPlusUserInfoFragment.class).getView(), "Nguyễn Văn An") != null);
        // Position 2 of the province spinner holds id 2, as the picks in the other tests also
        // expect. The saved member therefore carries TinhId 2.
        assertEquals(2, memberState().get("TinhId"));
    }

    @Test
    public void k6_theSignUpSendsNoDistrictOrWardOfAProvinceLeft() throws Exception {
        MainActivity home = claimOffer("GIẢM 20% TẠI NHÀ HÀNG");
        dialog(home, home.getString(R.string.intro_welcome_not_member)).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        Fragment form = shownNow(home, VPlusSignUpFragment2.class);
        HostSession.type(form.getView(), R.id.vplus_username, "hoivien01");
        HostSession.type(form.getView(), R.id.vplus_password, "matkhau123");
        HostSession.type(form.getView(), R.id.vplus_re_password, "matkhau123");
        HostSession.type(form.getView(), R.id.vplus_name, "Nguyễn Văn An");
        HostSession.type(form.getView(), R.id.vplus_phone, msisdn);
        HostSession.type(form.getView(), R.id.vplus_address, "1 Tràng Tiền, Hà Nội");
        ((TextView) view(form, R.id.vplus_birthday)).setText("05/3/1990");
        // province 1, its first district and ward, then province 2 (ids nest: 1 → 101 → 10101, 2 → 201)
        int[][] picks = {{R.id.vplus_province, 1, 1}, {R.id.vplus_huyen, 1, 101}, {R.id.vplus_xa, 1, 10101}, {R.id.vplus_province, 2, 2}};
        for (int[] pick : picks) {
            Spinner spinner = view(form, pick[0]);
            until(() -> spinner.getAdapter().getCount() > pick[1]
                    && Integer.valueOf(pick[2]).equals(((VPlusProvinceResModel.DiaBan) spinner.getAdapter().getItem(pick[1])).getId()));
            spinner.setSelection(pick[1]);
            settle();
        }
        Spinner districts = view(form, R.id.vplus_huyen);
        // The district list must have reloaded for province 2 (item 1 is 201) before going on.
        // Otherwise the request could still be built from province 1's lists.
        until(() -> Integer.valueOf(201).equals(((VPlusProvinceResModel.DiaBan) districts.getAdapter().getItem(1)).getId()));
        settle();
        view(form, R.id.vplus_signup_next).performClick();
        dialog(home, home.getString(R.string.vplus_use_services_dialog_title)).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The sign-up request reaches the services screen as a string argument. It must name
        // province 2 and must not carry province 1's district or ward.
        String request = shownNow(home, VPlusSignUpServicesFragment2.class).getArguments().getString("request");
        assertTrue(request, request.contains("\"IdTinh\":2") && !request.contains("\"IdQuan\":101") && !request.contains("\"IdPhuong\":10101"));
    }

    @Test
    public void k7_aMemberSeesTheirInfoThenTheOfferClaimedInTheHistory() throws Exception {
        member(1000);
        MainActivity home = claimOffer("GIẢM 20% TẠI NHÀ HÀNG");
        // After the claim, the member info page is on screen beneath the OTP dialog.
        Fragment info = shown(home, VPlusUserInfoFragment.class);
        until(() -> HostSession.findText(info.getView(), "Lê Hội Viên") != null);
        // The info shows the seeded 1000 points and the rank text.
        assertNotNull(HostSession.findText(info.getView(), "1000"));
        assertNotNull(HostSession.findText(info.getView(), "Bạc"));
        MaterialDialog otp = dialog(home, "Mã OTP đã được gửi tới số " + msisdn);
        ((EditText) otp.findViewById(R.id.vplus_otp)).setText(server.state().otpOf(msisdn));
        otp.getActionButton(DialogAction.POSITIVE).performClick();
        // The success dialog is dismissed so that the page beneath can be tapped.
        dialog(home, "Nhận ưu đãi thành công").dismiss();
        View points = HostSession.findText(info.getView(), "Điểm tích lũy"); // the member page's points row (under the offer) opens the history
        // This climbs from the points label to the direct child of the list, which is the row that
        // handles the click.
        while (!(points.getParent() instanceof RecyclerView)) {
            points = (View) points.getParent();
        }
        points.performClick();
        settle();
        Fragment history = shown(home, VPlusHistoryFragment.class);
        // The claimed offer appears in the history.
        until(() -> HostSession.findText(history.getView(), "Giảm 20% tại nhà hàng") != null);
        home.findViewById(R.id.tvAccount).performClick(); // the toolbar's number: personal info asks for the rank and points anew
        Fragment personal = shown(home, PersonalInfoFragment.class);
        expect(home, () -> HostSession.findText(personal.getView(), "Bạc(800)") != null); // the points the claim left
    }

    @Test
    public void l3_playSuperVThenClaimAPrizeAndSeeMyPlays() throws Exception {
        // The plays are seeded before the game screen opens, so its first load sees them.
        List<Map<String, Object>> plays = superVPlays();
        MainActivity home = superV();
        expect(home, () -> HostSession.findText(shownNow(home, GameSuperVFragment.class).getView(), "1GB data") != null
                && shadowOf((android.webkit.WebView) view(shownNow(home, GameSuperVFragment.class), R.id.tvContent))
                        .getLastLoadDataWithBaseURL() != null); // the rules' answer, which also brings the game's link
        // The best score is the highest seeded score among 1500, 1200 and 900.
        assertEquals(home.getString(R.string.tv_game_bestscore) + " 1500 " + home.getString(R.string.tv_home_diem),
                ((TextView) view(shownNow(home, GameSuperVFragment.class), R.id.tvBestScore)).getText().toString());
        view(shownNow(home, GameSuperVFragment.class), R.id.btnPlay).performClick();
        String page = HostSupportJobsTest.page(home, WebViewGameFragment.class);
        // The transId is read from what the server stored when the play began.
        String transId = (String) list("hostSupport.superv.trans." + msisdn).get(0).get("transId"); // the one the server issued
        // The game page's URL carries the number, that transId and the best score.
        assertEquals("https://game.example/minigame/superV/?msisdn=" + msisdn + "&transid=" + transId + "&best_score=1500&device_type=android", page);
        view(shown(home, WebViewGameFragment.class), R.id.ivClose).performClick(); // quitting the game reloads the prizes
        settle();
        RecyclerView prizes = view(shownNow(home, GameSuperVFragment.class), R.id.recyclerView); // a finger brings the last into sight
        View lastPrize = prizes.getChildAt(prizes.getAdapter().getItemCount() - 1);
        // swipeTo drags the screen until the last prize is in view and must find it.
        assertNotNull(Screens.swipeTo(shownNow(home, GameSuperVFragment.class).getView(), lastPrize));
        // rowsFit must hold for the prize list.
        assertTrue(com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.rowsFit(prizes));
        // This presses the take button in the row of the prize that has not been taken yet.
        Screens.press(Screens.reveal(inRow(shownNow(home, GameSuperVFragment.class).getView(), "1GB data", R.id.btnTake)),
                home.getString(R.string.tv_nhan_giai));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick(); // "claim it?", then the prize it adds
        expect(home, () -> HostSession.dialogShows(home.getString(R.string.tv_tai_khoan_cua_ban_se_duoc_cong_them) + " 1GB data."));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        expect(home, () -> "Nhận giải thưởng thành công".equals(ShadowToast.getTextOfLatestToast()));
        // plays is the same list the server keeps, so the take is seen here as RECIEVED set to
        // "1".
        assertEquals("1", plays.get(0).get("RECIEVED"));
        view(shownNow(home, GameSuperVFragment.class), R.id.btnHistory).performClick();
        settle();
        // The history page lists the plays, including the one played first.
        expect(home, () -> HostSession.findText(shownNow(home, GameSuperVHistoryFragment.class).getView(), "13/12/2026") != null);
        // The play without a prize is listed with its 900 points.
        assertNotNull(HostSession.findText(shownNow(home, GameSuperVHistoryFragment.class).getView(), "900 " + home.getString(R.string.tv_home_diem)));
    }

    @Test
    public void l3_anEndedGameAndAPrizeTakenBeforeOnlyGetANotice() throws Exception {
        List<Map<String, Object>> plays = superVPlays();
        MainActivity home = superV();
        expect(home, () -> HostSession.findText(shownNow(home, GameSuperVFragment.class).getView(), "1GB data") != null);
        server.state().values.put("hostSupport.superv.expired." + msisdn, true); // the programme ends (errorCode 3)
        view(shownNow(home, GameSuperVFragment.class), R.id.btnPlay).performClick();
        expect(home, () -> HostSession.dialogShows("Chương trình Super V đã kết thúc"));
        // An ended programme opens no game page.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WebViewGameFragment));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        plays.get(0).put("RECIEVED", "1"); // taken on another device since the list was shown (errorCode 4)
        // This taps take on a prize the list still shows as open, then clicks through the two
        // dialogs it brings up.
        inRow(shownNow(home, GameSuperVFragment.class).getView(), "1GB data", R.id.btnTake).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        expect(home, () -> HostSession.dialogShows("Giải thưởng 1GB data đã được nhận trước đó"));
    }

    @Test
    public void l5_spinTheLuckyWheelTakeTheGiftAndSeeItInTheHistory() throws Exception {
        MainActivity home = luckyWheel();
        // The wheel starts with two spins, as no spin is seeded for this number.
        expect(home, () -> HostSession.shows(home, "Bạn còn 2 lượt chơi"));
        view(shownNow(home, GameLuckyPlayFragment.class), R.id.play).performClick();
        expect(home, () -> HostSession.dialogShows("1GB data tốc độ cao"));
        // Taking the gift records the win and uses up the spin.
        ShadowDialog.getLatestDialog().findViewById(R.id.get_gift_btn).performClick();
        expect(home, () -> HostSession.shows(home, "Bạn còn 1 lượt chơi"));
        until(() -> "1".equals(list("hostSupport.lucky." + msisdn).get(0).get("reward_status"))); // the take is answered on its own
        view(shownNow(home, GameLuckyPlayFragment.class), R.id.luatchoi_btn).performClick();
        // The rules button starts an activity, which is built here from its intent so that its web
        // view can be inspected.
        Intent rules = shadowOf(home).getNextStartedActivity();
        WebView rule = Robolectric.buildActivity(GamePlayRuleActivity.class, rules).setup().get().findViewById(R.id.webview);
        until(() -> shadowOf(rule).getLastLoadDataWithBaseURL() != null);
        // The rules text is loaded as data, and that data contains the text checked.
        assertTrue(shadowOf(rule).getLastLoadDataWithBaseURL().data.contains("lượt chơi Super V"));
        // ls_btn opens the wheel's history.
        view(shownNow(home, GameLuckyPlayFragment.class), R.id.ls_btn).performClick();
        settle();
        expect(home, () -> HostSession.findText(shownNow(home, GameLuckyHistoryFragment.class).getView(), "1GB data tốc độ cao") != null);
    }

    @Test
    public void l5_aWinLeavesTheSpinLeftPlayable() throws Exception {
        MainActivity home = luckyWheel();
        expect(home, () -> HostSession.shows(home, "Bạn còn 2 lượt chơi"));
        view(shownNow(home, GameLuckyPlayFragment.class), R.id.play).performClick();
        expect(home, () -> HostSession.dialogShows("1GB data tốc độ cao"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog).performClick(); // the gift is left
        expect(home, () -> HostSession.shows(home, "Bạn còn 1 lượt chơi"));
        // After a win whose gift was left, the play button is still enabled.
        assertTrue(view(shownNow(home, GameLuckyPlayFragment.class), R.id.play).isEnabled());
    }

    @Test
    public void l5_withoutSpinsLeftTheWheelDoesNotTurn() throws Exception {
        // This is the live list in server state, so the entries added to it count as spins already
        // used.
        List<Map<String, Object>> spins = list("hostSupport.lucky." + msisdn);
        for (int i = 0; i < 2; i++) { // today's two spins are used
            spins.add(new LinkedHashMap<>(Map.of("history_id", "LH" + i, "gift_name", "Chúc bạn may mắn lần sau", "reward_status", "1")));
        }
        MainActivity home = luckyWheel();
        expect(home, () -> HostSession.shows(home, "Bạn còn 0 lượt chơi"));
        view(shownNow(home, GameLuckyPlayFragment.class), R.id.play).performClick();
        // With no spins left, a press only brings a toast.
        expect(home, () -> "Quý khách đã hết lượt quay hôm nay".equals(ShadowToast.getTextOfLatestToast()));
        // No new spin was recorded.
        assertEquals(2, spins.size());
    }

    @Test
    public void l5_aMediaGameOpensItsPage() throws Exception {
        MainActivity home = tuongTac();
        // The media game's own play button starts GamePlayActivity.
        inRow(shownNow(home, TuongTacFragment.class).getView(), "Diệt virus", R.id.play_game).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), started.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(GamePlayActivity.class, started).setup().get().findViewById(R.id.webView);
        // The activity loads the game's page URL into its web view.
        assertEquals("https://game.example/minigame/dietvirus/", shadowOf(page).getLastLoadedUrl());
        until(() -> server.state().values.get("hostSupport.mediaPlays.32") != null); // the play is recorded
    }

    /** The number's Super V plays, as the web game leaves them: one prize to take, one taken, one play without a prize. */
    private List<Map<String, Object>> superVPlays() {
        // list returns the list stored in server state, so adding to it seeds the plays.
        List<Map<String, Object>> plays = list("hostSupport.superv." + msisdn);
        // Each play is copied into a LinkedHashMap because Map.of is immutable. Tests later put
        // RECIEVED into these maps, and the server may do the same.
        plays.add(new LinkedHashMap<>(Map.of("ID", "501", "SCORE", "1500", "PLAY_TIME", "2026-12-13 20:15:00", "TITLE", "1GB data", "RECIEVED", "0")));
        plays.add(new LinkedHashMap<>(Map.of("ID", "500", "SCORE", "1200", "PLAY_TIME", "2026-12-12 08:00:00", "TITLE", "500MB data", "RECIEVED", "1")));
        plays.add(new LinkedHashMap<>(Map.of("ID", "502", "SCORE", "900", "PLAY_TIME", "2026-12-14 09:30:00", "TITLE", "", "RECIEVED", "0")));
        return plays;
    }

    /** Opens Super V (the second game of the games tab) for a number that accepted its rules before (L1). */
    private MainActivity superV() throws InterruptedException {
        // HostSupportJobsTest.start logs the number in and returns the home screen.
        MainActivity home = HostSupportJobsTest.start(server, msisdn);
        // The flag key is the number followed by "SUPER_V".
        SharePref.write(msisdn + "SUPER_V", true);
        home.findViewById(R.id.navGame).performClick();
        // The games list's second row must be bound before it can be clicked.
        expect(home, () -> games(home).findViewHolderForAdapterPosition(1) != null);
        games(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        return home;
    }

    /**
     * The games tab's list, looked up again on each call.
     */
    private static RecyclerView games(MainActivity home) {
        return view(shownNow(home, GameListFragment.class), R.id.recyclerView);
    }

    /**
     * The legacy games page: nothing in the code opens TuongTacFragment any more (the old menu's "Tương tác" goes to the games
     * tab), so it is opened as the host opens its screens.
     */
    private MainActivity tuongTac() throws InterruptedException {
        MainActivity home = HostSupportJobsTest.start(server, msisdn);
        // The instance is kept in legacyPage so that settleCalls can unregister it from EventBus.
        legacyPage = TuongTacFragment.getInstance();
        home.addFragment(legacyPage, AnimationType.Horizontal, true);
        settle();
        expect(home, () -> HostSession.findText(shownNow(home, TuongTacFragment.class).getView(), "Diệt virus") != null);
        // The game list request carries the logged-in number.
        assertTrue(server.last("media_get_game_cate_lists").body().contains(msisdn));
        return home;
    }

    /** Opens the lucky wheel from the legacy games page ("LUCKY" game row). */
    private MainActivity luckyWheel() throws InterruptedException {
        MainActivity home = tuongTac();
        // The wheel is opened from its row on the legacy page.
        inRow(shownNow(home, TuongTacFragment.class).getView(), "Vòng quay may mắn", R.id.play_game).performClick();
        settle();
        return home;
    }

    /** The view with this id in the list row that shows this text. */
    private static View inRow(View root, String text, int id) {
        // The assertion gives a readable failure when the text is not on screen.
        View row = HostSession.findText(root, text);
        assertNotNull("no \"" + text + "\" on screen", row);
        // This climbs from the text to the first ancestor that contains the id, which is the list
        // row.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The screen of this class now shown (looked up anew after each wait). */
    private static <T extends Fragment> T shownNow(MainActivity home, Class<T> type) {
        // shown declares InterruptedException; wrapping it as an AssertionError lets shownNow be
        // called inside the lambdas passed to until and expect.
        try {
            return shown(home, type);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        // The list is created and stored on first use, so later reads of the same key, by the test
        // or the server, see one shared list.
        return (List<Map<String, Object>>) server.state().values.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>());
    }

    /** The number is a member of the loyalty programme (as Api_DangKyHoiVien leaves it), with these points. */
    private void member(int points) {
        // The member map is a mutable copy, so the server can change points and TinhId in place.
        server.state().values.put("hostSupport.vplus.member." + msisdn, new LinkedHashMap<>(Map.of("TenHoiVien", "Lê Hội Viên",
                "giaytodinhdanhId", "1", "sogiaytodinhdanh", "001090000001", "TinhId", 1, "GioiTinh", 0, "points", points)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> memberState() {
        // Returns null when the number has never been made a member.
        return (Map<String, Object>) server.state().values.get("hostSupport.vplus.member." + msisdn);
    }

    /** Opens this offer from the loyalty tab's offers page and taps its claim button once its details are in. */
    private MainActivity claimOffer(String offer) throws InterruptedException {
        MainActivity home = loyaltyTab();
        shownNow(home, VPlusHomeFragment.class).getListDMDiaBanVPlus(); // the provinces the launcher caches on a first start (the forms list them)
        // The forms list provinces from this cache, so it must be filled before they open.
        until(() -> !SharePref.loadDMDiaBan().isEmpty());
        RecyclerView offers = exchangeRow(home);
        // The loop scrolls to positions 0, 1 and 2, at most three tries, and stops as soon as the
        // offer's text is found.
        for (int i = 0; HostSession.findText(offers, offer) == null && i < 3; i++) { // the row scrolls sideways
            offers.scrollToPosition(i);
            settle();
        }
        // The tap on the offer's text opens its details screen.
        HostSession.clickText(home, offer);
        settle();
        expect(home, () -> HostSession.findText(shownNow(home, VPlusItemDetails2Fragment.class).getView(), "Cửa hàng Trần Duy Hưng") != null);
        // btnConfirm starts the claim; a member, a guest and a member short of points each get a
        // different dialog.
        view(shownNow(home, VPlusItemDetails2Fragment.class), R.id.btnConfirm).performClick();
        return home;
    }

    /** The offers page's point-exchange row, once the offers of both types are in (their answers land in either order). */
    private static RecyclerView exchangeRow(MainActivity home) throws InterruptedException {
        // Three items in the point-exchange row means both offer types' answers have landed.
        expect(home, () -> ((RecyclerView) view(shownNow(home, VPlusUuDaiInfoFragment2.class), R.id.recycler_uudai_doidiem)).getAdapter().getItemCount() == 3);
        return view(shownNow(home, VPlusUuDaiInfoFragment2.class), R.id.recycler_uudai_doidiem);
    }

    /** Waits for the MaterialDialog on screen that shows this text, and returns it. */
    private static MaterialDialog dialog(MainActivity home, String text) throws InterruptedException {
        // expect only shows that some dialog holds the text; the loop then finds the
        // MaterialDialog among the shown dialogs.
        expect(home, () -> HostSession.dialogShows(text));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // A dialog counts only while it is showing and its window holds the text.
            if (shown instanceof MaterialDialog && shown.isShowing() && HostSession.findText(shown.getWindow().getDecorView(), text) != null) {
                return (MaterialDialog) shown;
            }
        }
        // This is reached when the text sits in a dialog that is not a MaterialDialog.
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    /** Opens the loyalty tab's offers page and taps one of its "more" rows. */
    private <T extends Fragment> T openMore(int row, Class<T> screen) throws InterruptedException {
        MainActivity home = loyaltyTab();
        // The offers must be in before a "more" row is tapped, as the screens it opens depend on
        // them.
        exchangeRow(home);
        view(shown(home, VPlusUuDaiInfoFragment2.class), row).performClick();
        settle();
        return shown(home, screen);
    }

    private MainActivity loyaltyTab() throws InterruptedException {
        MainActivity home = HostSupportJobsTest.start(server, msisdn);
        // navVplus switches to the loyalty tab.
        home.findViewById(R.id.navVplus).performClick();
        settle();
        // the gift lists are asked for by the offer types of the catalogue (Api_dulieudanhmuc) that the loyalty home stores when its
        // answer lands: a gift screen opened before that asks for none
        until(() -> server.last("media_vplus_authen") != null && !SharePref.loadDMLoaiCTUuDai().isEmpty());
        HostSession.quiet(server); // the loyalty home's banners answer while it is shown (a late one re-pages a pager no longer there)
        return home;
    }
}
