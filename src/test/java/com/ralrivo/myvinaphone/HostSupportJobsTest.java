/*
 * Drives the app's game, referral and support screens end to end under Robolectric. Each test
 * starts its own StandInServer, seeds state in it under keys that end in the test's number, logs
 * in through HostSession and then taps through MainActivity's tabs, drawer and legacy menu.
 * Results are checked in two ways: through what the screens show, and through the request bodies
 * the server recorded. A few tests also read back seeded maps that the server changed. Waiting
 * rests on shared static helpers: settle moves the main looper clock a fixed step, until polls a
 * condition while both looper time and real time pass, and expect adds a final assertion that
 * prints the screen.
 */
package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.GameLiXiActivity;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.AboutDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.AboutFragment;
import com.ralrivo.myvinaphone.activities.fragments.ApplicationFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongKhacFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongMangFragment;
import com.ralrivo.myvinaphone.activities.fragments.ChiTietBaoCaoCLM;
import com.ralrivo.myvinaphone.activities.fragments.ChiTietBaoHongFragment;
import com.ralrivo.myvinaphone.activities.fragments.DangKyQuanLyCoDinhFragment;
import com.ralrivo.myvinaphone.activities.fragments.DangKyQuanLyFiberFragment;
import com.ralrivo.myvinaphone.activities.fragments.FAQFragmentMenu;
import com.ralrivo.myvinaphone.activities.fragments.FeedbackFragmentMenu;
import com.ralrivo.myvinaphone.activities.fragments.HelpDiDongFragment;
import com.ralrivo.myvinaphone.activities.fragments.HelpFragment;
import com.ralrivo.myvinaphone.activities.fragments.MyAskFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.PromotionListFragment;
import com.ralrivo.myvinaphone.activities.fragments.RegisterFragment;
import com.ralrivo.myvinaphone.activities.fragments.SentTroubleListFragment;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewChatFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.fragments.WebViewListAcceptMyTVFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameListFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameRouletteFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameRuleFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaListShareSuccessFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaReg1Fragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaReg2Fragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaRegFinalFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaRuleFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaSearch1Fragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaSearchDetailsFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.LanToaSearchFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.QuanLyLanToaFragment;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The host's games, referral and support jobs (L, M, N), from a logged-in start through the tabs and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HostSupportJobsTest {
    /**
     * A new server is made for every test by setUp. Tests seed it through state().values and read
     * its recorded requests with last(path) and received().
     */
    private StandInServer server;
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own number from
     * HostSession.newMsisdn. The state keys and the request-body checks use that number to pick
     * out this test's data.
     */
    private final String msisdn = HostSession.newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        // This runs after each test, while server still points at this test's instance.
        HostSession.quiet(server);
    }

    /**
     * The server is started before anything logs in, so the seeding that a test does at its start
     * is in place before the app's first calls.
     */
    @Before
    public void setUp() {
        server = StandInServer.start();
        // Registers and creates Firebase's init provider under the app's authority, which
        // initializes the default Firebase app before any screen asks for it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
    }

    @Test
    public void l1_openAGameFromTheListAfterAcceptingItsRules() throws Exception {
        MainActivity home = start(server, msisdn);
        home.findViewById(R.id.navGame).performClick();
        // The adapter's item count and the laid-out rows are checked separately. Items can be
        // counted before any row view exists, and the taps below need child 0 to be laid out.
        RecyclerView games = view(shown(home, GameListFragment.class), R.id.recyclerView);
        until(() -> games.getAdapter().getItemCount() >= 2 && games.getChildCount() >= 1);
        // The game-list request must carry the session id that AppVNPT holds after the login done
        // by start.
        assertTrue(server.last("mobile_service_game_list").body().contains(AppVNPT.API_SESSION_ID));
        ImageView picture = games.getChildAt(0).findViewById(R.id.ivGame);
        until(() -> picture.getDrawable() != null); // the game's picture
        // Screens.hasRoom must hold for the picture once HostSession.scrolledTo has brought it on
        // screen.
        assertTrue(Screens.hasRoom(HostSession.scrolledTo(picture)));
        games.getChildAt(0).performClick(); // the row's root is its clItem
        settle();
        // The rules screen opens on the first tap because this number has not accepted the rules
        // yet. Accepting records that in SharePref under the number plus "VONG_QUAY", a key that
        // openRoulette writes itself to skip this screen.
        view(shown(home, GameRuleFragment.class), R.id.btnAccept).performClick();
        settle();
        // The read defaults to false, so a key that was never written fails the check.
        assertTrue(SharePref.read(msisdn + "VONG_QUAY", false));
        assertNotNull(shown(home, GameRouletteFragment.class));
    }

    @Test
    public void m1_referACustomerFromTheRulesThenSeeItInTheResults() throws Exception {
        MainActivity home = start(server, msisdn);
        // A null group means the item sits at the top level of the drawer.
        drawer(home, null, home.getString(R.string.tv_lan_toa));
        Screens.press(view(shown(home, QuanLyLanToaFragment.class), R.id.cv_lantoa_rule), home.getString(R.string.lantoa_rule));
        // opened, not shown, is used for each new step so its delayed first load has run before
        // its fields are touched.
        Fragment rule = opened(home, LanToaRuleFragment.class);
        Screens.press(view(rule, R.id.lantoa_invite_btn), home.getString(R.string.lt_moi_ban_be));
        Fragment one = opened(home, LanToaReg1Fragment.class);
        // Position 2 of the province spinner (0 is the prompt). The request body below expects it
        // as tinh_id "2".
        pick(one, R.id.spnTinhThanh, 2);
        Screens.press(view(one, R.id.lantoa_next_btn), "Tiếp tục"); // no name yet: refused
        assertEquals(home.getString(R.string.tv_pls_enter_name), ShadowToast.getTextOfLatestToast());
        settle(); // ButterKnife takes the next click once this one's turn is over
        Screens.type(one.getView(), "Họ tên", "Nguyễn Văn Giới");
        // With the name filled in, the same button now moves on to the second step.
        Screens.press(view(one, R.id.lantoa_next_btn), "Tiếp tục");
        Fragment two = opened(home, LanToaReg2Fragment.class);
        // pick waits for each spinner's list before selecting, so a list that fills only after the
        // previous pick still works.
        pick(two, R.id.spQuanHuyen, 1);
        pick(two, R.id.spPhuongXa, 1);
        pick(two, R.id.spPho, 1);
        pick(two, R.id.spDvSudung, 1);
        Screens.type(two.getView(), "Họ tên", "Trần Thị Khách");
        // The number is typed with a leading 0. The sent body below is expected to hold it with 84
        // in place of that 0.
        Screens.type(two.getView(), "Số điện thoại liên hệ", "0987654321");
        Screens.type(two.getView(), "Số nhà", "12");
        // Screens.reveal comes first because the checkbox and the send button sit lower in the
        // form and must be brought on screen.
        Screens.press(Screens.reveal(view(two, R.id.checked_box)), home.getString(R.string.lantoa_dong_y_dieu_khoan));
        Screens.press(Screens.reveal(view(two, R.id.lantoa_send_btn)), home.getString(R.string.lt_gui));
        Fragment done = opened(home, LanToaRegFinalFragment.class);
        String sent = server.last("custservice_invite_contract_profile_1800").body();
        // Three fields of one request are checked: the contact number in its 84 form, the province
        // from position 2, and the precinct id that the server's lists yield for the picks above.
        assertTrue(sent, sent.contains("84987654321") && sent.contains("\"tinh_id\":\"2\"") && sent.contains("\"precinct_id\":\"20101\""));
        // The final screen shows the referral code from the server's answer. Waiting for it makes
        // sure the answer arrived before the results button is pressed.
        until(() -> HostSession.shows(home, "GT100001"));
        Screens.press(view(done, R.id.lantoa_ketqua_btn), home.getString(R.string.lt_xem_ket_qua));
        Fragment results = opened(home, LanToaListShareSuccessFragment.class);
        // The results screen has its own province spinner. The same position 2 narrows the results
        // to the province just used.
        pick(results, R.id.spnTinhThanh, 2);
        Screens.press(view(results, R.id.lantoa_search_btn), home.getString(R.string.tv_tra_cuu_lantoa));
        // The referrer's name, typed in the first step, must show in the result rows. expect
        // prints the screen if it does not.
        expect(home, () -> HostSession.findText(results.getView(), "Nguyễn Văn Giới") != null);
    }

    @Test
    public void n1_reportAMobileFaultThenSeeItInMyReports() throws Exception {
        MainActivity home = start(server, msisdn);
        // navMenu opens the help tab. Its mobile-phone entry appears once the tab has loaded its
        // list.
        home.findViewById(R.id.navMenu).performClick();
        until(() -> HostSession.shows(home, "Điện thoại di động"));
        HostSession.clickText(home, "Điện thoại di động");
        settle();
        Fragment form = shown(home, HelpDiDongFragment.class);
        GridView errors = view(form, R.id.gridViewDiDong);
        // At least two grid cells must be laid out before child 1 is tapped.
        until(() -> errors.getChildCount() >= 2);
        assertEquals(3, errors.getAdapter().getCount()); // only the mobile errors of the server's list
        // This is the second cell's radio button. The request below expects its code DD02 as the
        // only element of list_error.
        errors.getChildAt(1).findViewById(R.id.radioCardCode).performClick();
        ((EditText) view(form, R.id.etUnlockPhoneRequest)).setText("0912000111");
        // The request number was set just above. With one error chosen and the number filled, the
        // send passes the checks that n1_n4 shows failing on an empty form.
        view(form, R.id.btnSend).performClick();
        // Success is shown by a toast. The wait polls the latest toast text, because the call is
        // answered off the main thread.
        until(() -> home.getString(R.string.tv_phan_anh_thanh_cong).equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.last("custservice_send_trouble").body();
        // The body must also hold the typed request number in its 84 form and the logged-in
        // number.
        assertTrue(sent, sent.contains("\"list_error\":[\"DD02\"]") && sent.contains("84912000111") && sent.contains(msisdn));
        // After a successful send the app moves on to the list of sent reports. The new report's
        // error text is read back there from the server.
        Fragment mine = shown(home, SentTroubleListFragment.class);
        until(() -> HostSession.findText(mine.getView(), "Không truy cập được Internet 3G/4G") != null);
        assertNotNull(HostSession.findText(mine.getView(), "Không truy cập được Internet 3G/4G"));
    }

    @Test
    public void n3_chatOnlineOpensTheSupportChatForTheNumber() throws Exception {
        MainActivity home = start(server, msisdn);
        home.findViewById(R.id.navMenu).performClick();
        until(() -> HostSession.shows(home, "Điện thoại di động"));
        // The chat button sits on HelpFragment itself, so no drawer step is needed.
        view(shown(home, HelpFragment.class), R.id.btnChat).performClick();
        // msisdn appears in the query as it is, while the full name is built with Uri.encode,
        // which percent-escapes spaces and non-ASCII letters.
        assertEquals("https://support-chat.example/online/chat?msisdn=" + msisdn + "&name=" + android.net.Uri.encode(AppVNPT.API_FULL_NAME), page(home, WebViewChatFragment.class)); // the name keeps its query escapes
    }

    @Test
    public void n9_smartTvListPage() throws Exception {
        MainActivity home = start(server, msisdn);
        // The support group of the drawer is opened first, then the TV support item inside it.
        drawer(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_smart_tv_support));
        // page waits for the WebView's first load, so the check sees the address the screen chose
        // rather than nothing.
        assertEquals("https://app.example/faq/smarttv-mytv.html", page(home, WebViewListAcceptMyTVFragment.class));
    }

    @Test
    public void n10_termsOfUsePage() throws Exception {
        MainActivity home = start(server, msisdn);
        // The same drawer group. The terms page is shown by the generic WebViewCommon screen.
        drawer(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dk_dk));
        assertEquals("https://app.example/faq/terms.html", page(home, WebViewCommon.class));
    }

    @Test
    public void n4_readTheFaqAskAQuestionAndSeeItInMyQuestions() throws Exception {
        MainActivity home = start(server, msisdn);
        drawer(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_faq));
        Fragment faq = shown(home, FAQFragmentMenu.class);
        ExpandableListView questions = view(faq, R.id.lvFAQ);
        // The FAQ groups come from the server. At least three must arrive before the first one is
        // read.
        until(() -> questions.getExpandableListAdapter().getGroupCount() >= 3);
        // The group object must equal a String, so the adapter holds the question text itself.
        assertEquals("Làm thế nào để kiểm tra tài khoản?", questions.getExpandableListAdapter().getGroup(0));
        // btAsk1 opens the question form.
        view(faq, R.id.btAsk1).performClick();
        settle();
        Fragment ask = shown(home, FeedbackFragmentMenu.class);
        ((EditText) view(ask, R.id.edContent)).setText("Làm sao để đăng ký gói data tháng?");
        ((EditText) view(ask, R.id.edContact)).setText("0" + msisdn.substring(2));
        // Content and contact are both set just above, so the form passes its empty-field check
        // and is sent.
        view(ask, R.id.btSend).performClick();
        // Success shows as a dialog here, not a toast.
        until(() -> dialogShows(home.getString(R.string.tv_faq_success)));
        // The FAQ screen found earlier is used again for its my-questions button.
        view(faq, R.id.btnMyAsk).performClick();
        ExpandableListView mine = view(shown(home, MyAskFragment.class), R.id.lvFAQ);
        // The adapter is null until the list loads, which is why it is null-checked before its
        // groups are counted.
        until(() -> mine.getExpandableListAdapter() != null && mine.getExpandableListAdapter().getGroupCount() >= 1);
        // The question just sent must come first among this number's questions.
        assertEquals("Làm sao để đăng ký gói data tháng?", mine.getExpandableListAdapter().getGroup(0));
    }

    @Test
    public void n11_readANewsArticle() throws Exception {
        MainActivity home = start(server, msisdn);
        drawer(home, null, home.getString(R.string.tv_news_pro));
        // Waiting for the first news title makes sure the news tab's list has loaded before the
        // tabs are switched.
        until(() -> HostSession.shows(home, "Mở rộng vùng phủ sóng 5G"));
        TabLayout tabs = view(shown(home, NewsListDetailFragment.class), R.id.lytabTopBtns);
        tabs.getTabAt(1).view.performClick(); // "Khuyến mãi": its rows show their dates (the news rows hide them)
        Fragment promotions = shown(home, PromotionListFragment.class);
        RecyclerView list = view(promotions, R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() >= 1); // loaded and laid out
        View row = reveal(promotions.getView(), "Ưu đãi data cuối tuần"); // a row fills the list's height: the second is further down
        // This climbs from the title's TextView to the row's root, the view whose parent is the
        // RecyclerView. findViewById below then searches only that row, not another row's tvTime.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals("11/12/2026", ((TextView) row.findViewById(R.id.tvTime)).getText().toString()); // the day of "11/12/2026 09:15:00"
        // Back to the news tab. settle lets the page switch finish before the title is tapped.
        tabs.getTabAt(0).view.performClick();
        settle();
        HostSession.clickText(home, "Mở rộng vùng phủ sóng 5G");
        settle();
        // The article body comes from the detail call, so seeing its text proves the detail screen
        // bound the answer.
        until(() -> HostSession.shows(home, "Mạng 5G đã có mặt tại 20 tỉnh thành."));
        assertNotNull(shown(home, NewsDetailFragment.class));
        // The detail request names the article by the id 101 that the server gave this title.
        assertTrue(server.last("help_news_detail").body().contains("\"news_id\":\"101\""));
    }

    @Test
    public void n1_n4_formsWithEmptyFieldsAreNotSent() throws Exception {
        MainActivity home = start(server, msisdn);
        home.findViewById(R.id.navMenu).performClick();
        until(() -> HostSession.shows(home, "Điện thoại di động"));
        HostSession.clickText(home, "Điện thoại di động");
        settle();
        Fragment form = shown(home, HelpDiDongFragment.class);
        // Nothing is chosen and nothing is typed. The refusal happens within the click, so the
        // toast is read right after it with no wait.
        view(form, R.id.btnSend).performClick();
        // Both missing inputs are reported in one toast, with the two messages joined by a
        // newline.
        assertEquals(home.getString(R.string.tv_nhap_so_yeu_cau) + "\n" + home.getString(R.string.tv_chon_yeu_cau_dv), ShadowToast.getTextOfLatestToast());
        // The drawer is opened straight from the help form, without going back first.
        drawer(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_faq));
        view(shown(home, FAQFragmentMenu.class), R.id.btAsk1).performClick();
        settle();
        view(shown(home, FeedbackFragmentMenu.class), R.id.btSend).performClick();
        assertEquals(home.getString(R.string.tv_faq_no_empty), ShadowToast.getTextOfLatestToast());
        // Only requests whose body holds this number count. The feedback path must never have been
        // called with it.
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("help_feedback_send") && r.body().contains(msisdn)));
    }

    @Test
    public void l1_aClosedGameOnlyShowsItsMessage() throws Exception {
        // The server marks the roulette game closed for this number. The tag "VONG_QUAY" is the
        // same one the rules flag in SharePref uses.
        server.state().values.put("hostSupport.gameClosed." + msisdn, "VONG_QUAY");
        MainActivity home = start(server, msisdn);
        home.findViewById(R.id.navGame).performClick();
        expect(home, () -> games(home).getChildCount() >= 2); // the list is looked up anew at each check
        games(home).getChildAt(0).performClick(); // the row's root is its clItem
        // The closing message arrives as a dialog instead of the rules screen.
        expect(home, () -> HostSession.dialogShows("Chương trình Vòng quay may mắn đã kết thúc"));
        // No rules screen was added at any depth of the top-level manager's list.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GameRuleFragment));
    }

    @Test
    public void n2_seeMyFaultReportsAndRateAHandledOne() throws Exception {
        // Built from mutable maps because the server writes into them. The rating sent below is
        // read back from the second map's "rates".
        List<Map<String, Object>> reports = new ArrayList<>();
        // Report 1002 is still SENT, so rating it is refused. Report 1001 is RESOLVED with an
        // answer, and the details screen shows that answer.
        reports.add(report("1002", "SENT", "DD03", ""));
        reports.add(report("1001", "RESOLVED", "DD01", "Đã khắc phục trạm phát sóng"));
        server.state().values.put("hostSupport.troubles." + msisdn, reports);
        MainActivity home = start(server, msisdn);
        HostSession.quiet(server); // the start's late answers taken in before the menu opens
        home.findViewById(R.id.navMenu).performClick();
        settle();
        // This is the help menu's entry for requests already sent.
        HostSession.clickText(home, home.getString(R.string.sHelpYeuCauDaGui));
        expect(home, () -> HostSession.shows(home, "Sóng yếu, rớt cuộc gọi"));
        row(home, "Sóng yếu, rớt cuộc gọi").findViewById(R.id.rlRating).performClick(); // not handled yet: it can't be rated
        expect(home, () -> HostSession.dialogShows(home.getString(R.string.tv_yeu_cau_chua_giai_quyet)));
        // Dismissed so that the next latest-dialog read finds the rating dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss();
        row(home, "Không gọi được").findViewById(R.id.rlRating).performClick();
        // Checking both showing and ratingBarDialog tells the rating dialog apart from the refusal
        // dialog just dismissed.
        expect(home, () -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBarDialog) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBarDialog)).setRating(4);
        // tvSend sends the stars. With 4 set above, the server stores "4" in the report's map.
        rating.findViewById(R.id.tvSend).performClick();
        expect(home, () -> "Cảm ơn quý khách đã đánh giá".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is report 1001, by the order in which the reports were added.
        assertEquals("4", reports.get(1).get("rates"));
        // The unhandled report 1002 never reached the rating call.
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("rate_post") && r.body().contains("1002")));
        // rlTrouble opens the report's details, which load after the screen's delayed first step.
        row(home, "Không gọi được").findViewById(R.id.rlTrouble).performClick();
        settle();
        Fragment details = opened(home, ChiTietBaoHongFragment.class);
        expect(home, () -> HostSession.findText(details.getView(), "Đã khắc phục trạm phát sóng") != null);
        // The screen must show the resolved status label for a RESOLVED report. The screen is
        // described if it does not.
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.findText(details.getView(), "Đã giải quyết") != null);
    }

    @Test
    public void m2_findMyReferralByTheCustomersNumber() throws Exception {
        // The current year is used because the results screen opens on it and the seeded dates are
        // built in it.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        List<Map<String, Object>> sent = new ArrayList<>();
        // Map.of takes at most ten pairs, and this uses all ten. Wrapping it in a LinkedHashMap
        // makes it mutable and lets the copy below overwrite fields.
        sent.add(new LinkedHashMap<>(Map.of("MADONHANG_GT", "GT100001", "MAGIOITHIEU", "GT100001", "MA_GD", "GT100001",
                "TEN_KH", "Trần Thị Khách", "SO_DT", "84987654321", "TENTINH", "2", "NGAY_GT", "14/01/" + year,
                "TRANGTHAI_HD", "Đã tiếp nhận", "tinh_id", "2", "TEN_NGUOIGT", "Nguyễn Văn Giới"))); // as custservice_invite_contract_profile_1800 leaves it
        // Copies the January referral and overwrites four fields, so the two differ only in month,
        // referrer, number and code.
        Map<String, Object> february = new LinkedHashMap<>(sent.get(0)); // another month's referral, by another referrer
        february.putAll(Map.of("NGAY_GT", "14/02/" + year, "TEN_NGUOIGT", "Lê Văn Khác", "SO_DT", "84987000000", "MAGIOITHIEU", "GT100002"));
        // Inserted at index 0, so February comes first in what the server holds. The January
        // search must still pick out its own row.
        sent.add(0, february);
        server.state().values.put("hostSupport.lantoa." + msisdn, sent);
        MainActivity home = start(server, msisdn);
        drawer(home, null, home.getString(R.string.tv_lan_toa));
        view(shown(home, QuanLyLanToaFragment.class), R.id.cv_lantoa_share).performClick(); // results by month
        settle();
        Fragment results = shown(home, LanToaListShareSuccessFragment.class);
        // tvYear shows the current year when the screen opens.
        assertEquals(String.valueOf(year), ((TextView) view(results, R.id.tvYear)).getText().toString());
        // Position 2 matches the seeded tinh_id "2".
        pick(results, R.id.spnTinhThanh, 2);
        ((View) HostSession.findText(results.getView(), "T1").getParent()).performClick(); // January of the year shown
        // With T1 tapped just above, this search asks for January of the year shown.
        view(results, R.id.lantoa_search_btn).performClick();
        // The wait is first for the request and then for the row it returns.
        expect(home, () -> server.last("result_submit_contract_profile_1800") != null);
        expect(home, () -> HostSession.findText(results.getView(), "Nguyễn Văn Giới") != null);
        // The February referral, made by another referrer, must not show for a January search.
        assertNull(HostSession.findText(results.getView(), "Lê Văn Khác")); // February's
        // For a year Y, the month field must read Y01 followed by a closing quote.
        assertTrue(server.last("result_submit_contract_profile_1800").body().contains(year + "01\""));
        view(results, R.id.btnDecrease).performClick(); // last year: its grid has no month picked
        // This keeps the January request object. The wait below compares by identity, so it ends
        // once any newer request is recorded, even one with the same body.
        StandInServer.Request january = server.last("result_submit_contract_profile_1800");
        view(results, R.id.lantoa_search_btn).performClick();
        expect(home, () -> server.last("result_submit_contract_profile_1800") != january);
        // The request made after moving back a year must not ask for January of the current year.
        assertTrue(!server.last("result_submit_contract_profile_1800").body().contains(year + "01\""));
        // Back to the referral hub. settle lets the screen pop before shown looks for the hub.
        view(results, R.id.ivBack).performClick();
        settle();
        view(shown(home, QuanLyLanToaFragment.class), R.id.cv_lantoa_search).performClick();
        settle();
        Fragment search = shown(home, LanToaSearch1Fragment.class);
        view(search, R.id.lantoa_search_btn).performClick(); // no province chosen: nothing is sent
        // The refusal toast is read at once, since no call was made.
        assertEquals(home.getString(R.string.lantoa_miss_province), ShadowToast.getTextOfLatestToast());
        pick(search, R.id.spnTinhThanh, 2);
        pick(search, R.id.spnSearchType, 2); // "Số điện thoại"
        ((EditText) view(search, R.id.lantoa_edt_search)).setText("0912345678"); // no referral of this number
        // A number with no referral gives a not-found dialog from the server's answer.
        view(search, R.id.lantoa_search_btn).performClick();
        expect(home, () -> HostSession.dialogShows("Không tìm thấy thông tin giới thiệu"));
        // Dismissed so that later dialog checks see a fresh dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) view(search, R.id.lantoa_edt_search)).setText("0987654321");
        // Now the referred customer's number, typed with a leading 0. The search request must
        // carry it in its 84 form.
        view(search, R.id.lantoa_search_btn).performClick();
        settle();
        Fragment found = opened(home, LanToaSearchFragment.class);
        expect(home, () -> HostSession.findText(found.getView(), "Trần Thị Khách") != null);
        assertTrue(server.last("search_submit_contract_profile_1800").body().contains("84987654321"));
        View row = HostSession.findText(found.getView(), "Trần Thị Khách");
        // Climbs from the name's TextView until the view holds viewAll, the row's link to its
        // details.
        while (row.findViewById(R.id.viewAll) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.viewAll).performClick();
        settle();
        Fragment details = opened(home, LanToaSearchDetailsFragment.class);
        // The details screen shows the seeded contract status and the customer's name.
        expect(home, () -> HostSession.findText(details.getView(), "Đã tiếp nhận") != null);
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.findText(details.getView(), "Trần Thị Khách") != null);
    }

    @Test
    public void l4_spinTheRouletteWithOneOfMyCodes() throws Exception {
        List<Map<String, Object>> codes = new ArrayList<>(); // codes the subscriber earned, each with the prize it draws
        codes.add(new LinkedHashMap<>(Map.of("gift_code", "VQ0001", "prize", "66K")));
        codes.add(new LinkedHashMap<>(Map.of("gift_code", "VQ0002", "prize", "CHUC_BAN_MAY_MAN")));
        codes.add(new LinkedHashMap<>(Map.of("gift_code", "VQ0003", "prize", "6K")));
        // Seeded under this number. The roulette screen's turn count and the spin call both read
        // this list.
        server.state().values.put("hostSupport.roulette." + msisdn, codes);
        MainActivity home = openRoulette();
        // tvRemainTurn shows the number of unspun codes, so three seeded codes give "3".
        expect(home, () -> "3".equals(remaining(home)));
        // btnPlay spins one code. The request below shows that it takes the first code of the
        // list.
        view(shown(home, GameRouletteFragment.class), R.id.btnPlay).performClick();
        expect(home, () -> "2".equals(remaining(home))); // the code spun is used up
        // Only VQ0001 is sent, and its 66K prize is the one announced after the wheel stops.
        assertTrue(server.last("myvnpt_quay_thuong").body().contains("\"listGiftCode\":\"VQ0001\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the wheel turns 5 rounds
        expect(home, () -> HostSession.dialogShows("GIẢI NHÌ TRỊ GIÁ 66.000Đ"));
        ShadowDialog.getLatestDialog().dismiss();
        view(shown(home, GameRouletteFragment.class), R.id.btnHistory).performClick(); // "Lịch sử": all my codes
        settle();
        // Fully qualified because the class is not imported.
        Fragment mine = shown(home, com.ralrivo.myvinaphone.activities.fragments.game.GameRouletteCodeFragment.class);
        expect(home, () -> HostSession.findText(mine.getView(), "VQ0001") != null); // the spun code too
        // A spun code shows the word from dateBeside's doc instead of a date.
        assertEquals("Đã quay", dateBeside(mine, "VQ0001"));
        for (String code : new String[] {"VQ0001", "VQ0002", "VQ0003"}) { // each row as tall as its code and date
            assertTrue(code + ": " + Screens.describe(home), Screens.hasRoom(HostSession.findText(mine.getView(), code)));
        }
        // Today's date as dd/MM/yyyy with Locale.US, so the digits are ASCII. This is the text
        // expected beside codes in the lists below.
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new java.util.Date());
        assertEquals(today, dateBeside(mine, "VQ0002")); // not spun yet: the day the code was given
        view(mine, R.id.btnPrize).performClick(); // the winning codes
        settle();
        Fragment won = shown(home, com.ralrivo.myvinaphone.activities.fragments.game.GameRouletteWinCodeFragment.class);
        expect(home, () -> HostSession.findText(won.getView(), "VQ0001") != null);
        assertEquals(today, dateBeside(won, "VQ0001")); // the day it was spun
        // The roulette screen keeps its view while the lists show, so shown still finds it and its
        // rule button.
        view(shown(home, GameRouletteFragment.class), R.id.btnRule).performClick(); // "Thể lệ trò chơi"
        settle();
        Fragment rule = shown(home, com.ralrivo.myvinaphone.activities.fragments.game.GameRouletteRuleFragment.class);
        // The rules screen shows the game's rules text resource.
        assertNotNull(HostSession.findText(rule.getView(), home.getString(R.string.tv_the_le_trong_game)));
        view(shown(home, GameRouletteFragment.class), R.id.btnPlayAll).performClick(); // "Quay tất cả": no prize and a 6K
        expect(home, () -> "0".equals(remaining(home)));
        // The two codes left go in one request, joined by a comma in list order.
        assertTrue(server.last("myvnpt_quay_thuong").body().contains("\"listGiftCode\":\"VQ0002,VQ0003\""));
        // The same six seconds of looper time as the first spin, so the wheel stops before the
        // dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The combined result announces the one third-prize win among the two codes.
        expect(home, () -> HostSession.dialogShows("ĐÃ TRÚNG 1 GIẢI BA TRỊ GIÁ 6.000Đ"));
    }

    @Test
    public void l4_aCodeAlreadySpunLeavesThePlayButtonsWorking() throws Exception {
        List<Map<String, Object>> codes = new ArrayList<>();
        codes.add(new LinkedHashMap<>(Map.of("gift_code", "VQ0001", "prize", "66K")));
        server.state().values.put("hostSupport.roulette." + msisdn, codes);
        MainActivity home = openRoulette();
        // One seeded code gives a count of "1".
        expect(home, () -> "1".equals(remaining(home)));
        codes.get(0).put("date_quay_thuong", "01/01/2026 08:00"); // spun on another device since the list was shown
        Fragment roulette = shown(home, GameRouletteFragment.class);
        view(roulette, R.id.btnPlay).performClick();
        expect(home, () -> server.last("myvnpt_quay_thuong") != null); // refused: the code is used
        // After the refusal, both play buttons must take taps again, checked through isClickable.
        expect(home, () -> view(roulette, R.id.btnPlay).isClickable() && view(roulette, R.id.btnPlayAll).isClickable());
    }

    @Test
    public void l4_withoutCodesTheWheelDoesNotTurn() throws Exception {
        // No codes were seeded for this number, so the count shown is 0.
        MainActivity home = openRoulette();
        expect(home, () -> "0".equals(remaining(home)));
        view(shown(home, GameRouletteFragment.class), R.id.btnPlay).performClick();
        // The refusal happens in the app, so the toast is read right after the click.
        assertEquals("Quý khách không còn lượt quay", ShadowToast.getTextOfLatestToast());
        // No spin call was made at all. The path check alone is enough, since this server serves
        // only this test.
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("myvnpt_quay_thuong")));
    }

    @Test
    public void l2_openALuckyMoneyEnvelope() throws Exception {
        MainActivity home = start(server, msisdn);
        SharePref.write(msisdn + "LI_XI", true); // its rules were accepted before (L1)
        home.findViewById(R.id.navGame).performClick();
        // At least three games must load, because the envelope game sits at position 2.
        expect(home, () -> games(home).getAdapter().getItemCount() >= 3);
        games(home).scrollToPosition(2); // the third game of the list (rows show only the game's picture)
        // scrollToPosition binds position 2 only on a later layout pass, which is why its holder
        // is waited for.
        expect(home, () -> games(home).findViewHolderForAdapterPosition(2) != null);
        games(home).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The game runs in its own activity. Its intent is taken from MainActivity's shadow and
        // used to build that activity by hand, because Robolectric does not start it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GameLiXiActivity.class.getName(), started.getComponent().getClassName());
        GameLiXiActivity lixi = Robolectric.buildActivity(GameLiXiActivity.class, started).setup().get();
        String turnsLeft = lixi.getString(R.string.game_tv_luot_mo);
        // The turns-left label must equal the string resource once the game's data has loaded.
        expect(lixi, () -> turnsLeft.equals(((TextView) lixi.findViewById(R.id.tvLuotMo)).getText().toString()));
        ((RecyclerView) lixi.findViewById(R.id.rc_lixi)).getChildAt(0).findViewById(R.id.item_game_lixi_gift).performClick();
        // The first envelope was tapped just above. Its blink is run through on the looper clock
        // before the prize dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the envelope blinks for 1 s before it opens
        expect(lixi, () -> HostSession.dialogShows("LÌ XÌ 10.000Đ VÀO TÀI KHOẢN CHÍNH"));
        // The turn request carries the logged-in number.
        assertTrue(server.last("myvnpt_lixi_turn").body().contains(msisdn));
        ShadowDialog.getLatestDialog().dismiss();
        lixi.findViewById(R.id.textView7).performClick(); // "Lịch sử": the envelope just opened
        // The history activity is built from the intent that the game activity started.
        Activity history = Robolectric.buildActivity(com.ralrivo.myvinaphone.activities.activity.GameLiXiHistoryActivity.class,
                shadowOf(lixi).getNextStartedActivity()).setup().get();
        // The pattern uses the default locale and ends in a space, so the text sought is today's
        // date followed by a space.
        expect(history, () -> HostSession.shows(history, new java.text.SimpleDateFormat("dd/MM/yyyy ").format(new java.util.Date()))); // opened today
        history.findViewById(R.id.ivClose).performClick();
        // ivClose finishes the history activity.
        assertTrue(history.isFinishing());
        lixi.findViewById(R.id.tvHelp).performClick(); // the game's rules
        Activity help = Robolectric.buildActivity(com.ralrivo.myvinaphone.activities.activity.GameLiXiHelpActivity.class,
                shadowOf(lixi).getNextStartedActivity()).setup().get();
        // The help screen loads HTML through loadDataWithBaseURL, and that HTML must state the
        // two-turns rule.
        assertTrue(Shadows.shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("2 lượt mở lì xì"));
    }

    @Test
    public void n7_seeMyQualityReportsAndVoteOnAClosedOne() throws Exception {
        List<Map<String, Object>> reports = new ArrayList<>(); // as the operator's handling leaves them
        // clm0002 has TrangThai "1" and clm0001 has "3". Only the second one is opened and voted
        // on below.
        reports.add(new LinkedHashMap<>(Map.of("MaPhanAnh", "clm0002", "SoThueBao", msisdn, "NgayTiepNhan", "12/12/2026",
                "NoiDungPA", "Truy cập 4G chậm", "TrangThai", "1", "MaTinh", "HNI", "DanhGiaValue", "")));
        reports.add(new LinkedHashMap<>(Map.of("MaPhanAnh", "clm0001", "SoThueBao", msisdn, "NgayTiepNhan", "10/12/2026",
                "NoiDungPA", "Mất sóng tại nhà riêng", "TrangThai", "3", "MaTinh", "HNI", "DanhGiaValue", "")));
        server.state().values.put("hostSupport.ccos." + msisdn, reports);
        MainActivity home = start(server, msisdn);
        drawer(home, home.getString(R.string.tv_bao_cao_clm), home.getString(R.string.tv_danh_sach_phan_anh));
        // The server holds lower-case codes, but the list shows them upper-cased.
        expect(home, () -> HostSession.shows(home, "CLM0002"));
        // scrollTo brings the second report into view. A null result means it was never found.
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.scrollTo(home, "CLM0001") != null);
        HostSession.clickText(home, "CLM0001");
        Fragment details = opened(home, ChiTietBaoCaoCLM.class);
        expect(home, () -> HostSession.findText(details.getView(), "Mất sóng tại nhà riêng") != null);
        view(details, R.id.btnConfirm).performClick(); // no answer chosen: nothing is sent
        assertEquals("Bạn vui lòng lựa chọn phản hồi!", ShadowToast.getTextOfLatestToast());
        settle(); // the button takes a tap again once the main looper has run (ButterKnife's debounce)
        // HaiLong is both the answer's view id and the value the server is expected to store as
        // DanhGiaKey.
        view(details, R.id.HaiLong).performClick();
        view(details, R.id.btnConfirm).performClick();
        expect(home, () -> "Cảm ơn quý khách đã đánh giá".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HaiLong", reports.get(1).get("DanhGiaKey"));
        // Exactly one vote request was made, so the refused tap sent none.
        assertEquals(1, server.received().stream().filter(r -> r.path.endsWith("mobile_staff_update_vote")).count());
        // The notification-history call names the report that was voted on.
        assertTrue(server.last("mobile_staff_notify_his").body().contains("clm0001"));
    }

    @Test
    public void n5_reportTheNetworkQualityWhereIAm() throws Exception {
        // Permissions and the simulated position are in place before MainActivity starts.
        MainActivity home = startWithLocation();
        Fragment form = openNetworkReport(home);
        HostSession.type(form.getView(), R.id.etPositionReport, "Ngõ 5 Tràng Tiền, Hoàn Kiếm"); // no fix: Robolectric has no Google Play services
        pick(form, R.id.spChatLuongHienTai, 3); // 4G: the complaint types of the tree's third group
        HostSession.quiet(server); // that group's list is emptied until its answer comes: a type picked before it is not taken
        // choose taps the row of each drop-down list, first the province and then the complaint
        // type.
        choose(form, R.id.etNhapTinh, "Hà Nội");
        choose(form, R.id.etLoaiKhieuNai, "Rớt cuộc gọi");
        HostSession.type(form.getView(), R.id.etReportContent, "Gọi điện bị rớt liên tục");
        HostSession.type(form.getView(), R.id.etReportContentUser, "Kiểm tra trạm phát sóng");
        view(form, R.id.tvSubmit).performClick();
        // The success toast is the string resource with the report code from the server formatted
        // into it.
        expect(home, () -> String.format(home.getString(R.string.tv_phan_anh_khac_thanh_cong), "CLM0001").equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.last("mobile_staff_post_ccos").body();
        // loaikn 31 follows from network type position 3 and the picked complaint. matinh is the
        // province's code. The number is matched as a prefix, with no closing quote.
        assertTrue(sent, sent.contains("\"loaikn\":\"31\"") && sent.contains("\"matinh\":\"HNI\"") && sent.contains("\"sodienthoai\":\"" + msisdn));
        assertEquals("", ((TextView) view(form, R.id.etReportContent)).getText().toString()); // the form is cleared for the next report
    }

    @Test
    public void n5_aReportWithoutNetworkTypeOrComplaintTypeIsNotSent() throws Exception {
        MainActivity home = startWithLocation();
        Fragment form = openNetworkReport(home);
        // The province, position and both contents are set. Only the complaint type is left out.
        choose(form, R.id.etNhapTinh, "Hà Nội");
        HostSession.type(form.getView(), R.id.etPositionReport, "Ngõ 5 Tràng Tiền");
        HostSession.type(form.getView(), R.id.etReportContent, "Sóng yếu");
        HostSession.type(form.getView(), R.id.etReportContentUser, "Kiểm tra");
        view(form, R.id.tvSubmit).performClick();
        assertEquals(home.getString(R.string.tv_nhap_loaikn), ShadowToast.getTextOfLatestToast()); // the network type is preselected from the phone's network
        // No report with this number reached the server.
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("mobile_staff_post_ccos") && r.body().contains(msisdn)));
    }

    @Test
    public void n6_sendAnotherComplaint() throws Exception {
        MainActivity home = startWithLocation();
        drawer(home, home.getString(R.string.tv_bao_cao_clm), home.getString(R.string.tv_bao_cao_khac));
        Fragment form = shown(home, BaoCaoChatLuongKhacFragment.class);
        // The subscriber record the server holds. Its name and address are what the form is
        // expected to fill in.
        Map<String, Object> subscriber = HostSession.subscriberState(server, msisdn);
        // Waiting on the address also covers the info call that fills the name, which is read
        // right after without a wait.
        expect(home, () -> ((TextView) view(form, R.id.etPositionReport)).getText().toString().equals(subscriber.get("address")));
        assertEquals(subscriber.get("name"), ((TextView) view(form, R.id.etNhapTen)).getText().toString()); // the subscriber's name and address
        choose(form, R.id.etNhapTinh, "Hà Nội");
        choose(form, R.id.etLoaiKhieuNai, "Không truy cập được");
        HostSession.type(form.getView(), R.id.etReportContent, "Cước data bị trừ sai");
        HostSession.type(form.getView(), R.id.etReportContentUser, "Hoàn lại cước");
        view(form, R.id.tvSubmit).performClick();
        // Only the end of the toast is checked: it must end with the report code from the server.
        expect(home, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("CLM0001"));
        String sent = server.last("mobile_staff_post_ccos").body();
        // loaikn 21 belongs to this complaint type, and the prefilled address is sent as the
        // position.
        assertTrue(sent, sent.contains("\"loaikn\":\"21\"") && sent.contains("Cước data bị trừ sai") && sent.contains((String) subscriber.get("address")));
    }

    @Test
    public void n6_aProvinceTypedWithoutPickingItIsSentWithItsCode() throws Exception {
        MainActivity home = startWithLocation();
        drawer(home, home.getString(R.string.tv_bao_cao_clm), home.getString(R.string.tv_bao_cao_khac));
        Fragment form = shown(home, BaoCaoChatLuongKhacFragment.class);
        expect(home, () -> ((TextView) view(form, R.id.etPositionReport)).getText().length() > 0); // the subscriber's name and address
        HostSession.type(form.getView(), R.id.etNhapTinh, "Hà Nội"); // typed in full, no row of the list tapped
        choose(form, R.id.etLoaiKhieuNai, "Không truy cập được");
        HostSession.type(form.getView(), R.id.etReportContent, "Cước data bị trừ sai");
        HostSession.type(form.getView(), R.id.etReportContentUser, "Hoàn lại cước");
        view(form, R.id.tvSubmit).performClick();
        expect(home, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("CLM0001"));
        // The province typed by name, with no row tapped, is still sent as its code HNI.
        assertTrue(server.last("mobile_staff_post_ccos").body().contains("\"matinh\":\"HNI\""));
    }

    @Test
    public void n8_findAStoreOfMyProvinceAndCallIt() throws Exception {
        MainActivity home = startWithLocation();
        drawer(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dia_diem_store));
        // opened lets the screen's delayed first load run, which fetches the stores of the first
        // province.
        Fragment stores = opened(home, StoreAddressFragment.class);
        view(stores, R.id.btn_change_display).performClick(); // the list instead of the map
        until(() -> HostSession.findText(stores.getView(), "Cửa hàng VinaPhone Cầu Giấy") != null); // the list lays its rows out in a frame
        assertTrue(server.last("help_get_stores_by_province").body().contains("\"province_id\":\"1\"")); // Hà Nội, the first province
        // storeRow climbs from the name to the view that holds that store's call button.
        storeRow(stores, "Cửa hàng VinaPhone Cầu Giấy").findViewById(R.id.list_item_view_call).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02437675678", dial.getData().toString());
    }

    @Test
    public void n8_storesAroundMeNeedARadius() throws Exception {
        MainActivity home = startWithLocation();
        drawer(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dia_diem_store));
        Fragment stores = opened(home, StoreAddressFragment.class);
        view(stores, R.id.btn_change_display).performClick();
        pick(stores, R.id.spinner_province, 1); // Hồ Chí Minh
        until(() -> HostSession.findText(stores.getView(), "Cửa hàng VinaPhone Nguyễn Huệ") != null); // the list lays its rows out in a frame
        view(stores, R.id.ivSearch).performClick(); // no radius typed: nothing is sent
        settle();
        // No radius search was sent with this session while the radius was empty.
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("help_get_stores_by_lnglat") && r.body().contains(AppVNPT.API_SESSION_ID)));
        HostSession.type(stores.getView(), R.id.etRadius, "10");
        view(stores, R.id.ivSearch).performClick();
        until(() -> HostSession.findText(stores.getView(), "Cửa hàng VinaPhone Cầu Giấy") != null); // the list lays its rows out in a frame
        // The latitude is the one startWithLocation simulated, sent as a string.
        assertTrue(server.last("help_get_stores_by_lnglat").body().contains("\"latitude\":\"21.0285\""));
        // The radius result replaces the list, so the store of the other province picked before is
        // gone.
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.findText(stores.getView(), "Cửa hàng VinaPhone Nguyễn Huệ") == null);
    }

    @Test
    public void n12_aboutShowsTheVersionAndTheIntroduction() throws Exception {
        MainActivity home = start(server, msisdn);
        // oldMenu shows the legacy popup, and its about button opens the about screen.
        oldMenu(home).findViewById(R.id.btn_about).performClick();
        Fragment about = opened(home, AboutFragment.class);
        assertEquals("100", ((TextView) view(about, R.id.tvVerson)).getText().toString()); // the manifest's 1.0.0, dots dropped
        // rlGioiThieu opens the introduction page.
        view(about, R.id.rlGioiThieu).performClick();
        Fragment detail = opened(home, AboutDetailFragment.class);
        // The introduction text arrives by a call, so it is waited for.
        until(() -> ((TextView) view(detail, R.id.tvChiTiet)).getText().toString().contains("Ứng dụng chăm sóc khách hàng"));
    }

    @Test
    public void n12_operatorAppsLeadToTheirStorePageAndTheAppCanBeRated() throws Exception {
        MainActivity home = start(server, msisdn);
        oldMenu(home).findViewById(R.id.btnApps).performClick(); // the legacy bottom menu is what opens these (nothing shows it now)
        // opened lets the app list's delayed first load run before its rows are looked for.
        Fragment apps = opened(home, ApplicationFragment.class);
        until(() -> HostSession.findText(apps.getView(), "Ví điện tử VNPT Pay") != null);
        HostSession.clickText(home, "Ví điện tử VNPT Pay"); // not installed: its Play Store page
        // A market: address carrying that app's package id.
        assertEquals("market://details?id=vn.operator.pay", shadowOf(home).getNextStartedActivity().getData().toString());
        oldMenu(home).findViewById(R.id.btnRateApp).performClick();
        // The rate dialog just shown is the latest dialog, and tvRateApp leads to the store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRateApp).performClick();
        // Rating leads to the store page of this app's own package.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getData().toString());
        // Once rated, SharePref records "1" under "rate_this_app". The empty default makes an
        // unwritten key fail the check.
        assertEquals("1", SharePref.read("rate_this_app", ""));
    }

    @Test
    public void n13_registrationScreensForFixedLineAndFiberAccounts() throws Exception {
        MainActivity home = start(server, msisdn);
        // Nothing opens these screens in the code: each is shown the way MainActivity shows a screen, with the argument it reads.
        Fragment fixed = new DangKyQuanLyCoDinhFragment();
        // The fixed-line screen reads is_to_codinh from its arguments to pick its title.
        Bundle line = new Bundle();
        line.putBoolean("is_to_codinh", true);
        fixed.setArguments(line);
        home.addFragmentWithoutBaseFragment(fixed, fixed.getClass().getName());
        // The title shown must be the add-fixed-line string when is_to_codinh is true.
        assertEquals(home.getString(R.string.tv_them_co_dinh), ((TextView) view(opened(home, DangKyQuanLyCoDinhFragment.class), R.id.tvTenDichVu)).getText().toString());
        Fragment fiber = new DangKyQuanLyFiberFragment();
        Bundle account = new Bundle();
        // The fiber screen reads is_to_fiber the same way.
        account.putBoolean("is_to_fiber", true);
        fiber.setArguments(account);
        home.addFragmentWithoutBaseFragment(fiber, fiber.getClass().getName());
        assertEquals(home.getString(R.string.tv_quan_ly_fibervnn), ((TextView) view(opened(home, DangKyQuanLyFiberFragment.class), R.id.tvDichVuMuonThem)).getText().toString());
        // Its back button removes the fiber screen from the manager, checked once settle has run
        // the removal.
        view(shown(home, DangKyQuanLyFiberFragment.class), R.id.ivBack).performClick();
        settle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DangKyQuanLyFiberFragment));
        home.addFragmentWithoutBaseFragment(new RegisterFragment(), RegisterFragment.class.getName());
        // The register screen must hold its phone-number field.
        assertNotNull(view(opened(home, RegisterFragment.class), R.id.etFormPhoneNumber));
    }

    /** Logged in, with the location and phone-state permissions granted (as the user grants them), a known position and the provinces the splash cached. */
    private MainActivity startWithLocation() throws Exception {
        // Granted before start, so the permission checks in MainActivity and its screens pass at
        // once rather than asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // A GPS fix with 10 m accuracy, whose latitude the store radius test expects to find in
        // its request.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.0285);
        here.setLongitude(105.8542);
        here.setAccuracy(10);
        // simulateLocation hands the fix to the LocationManager shadow, for its listeners and its
        // last known location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity home = start(server, msisdn);
        // The province list is fetched synchronously from the province service and stored in
        // SharePref, where the screens read provinces, after start has run.
        SharePref.storeArrayListProvince(APIUtils.getSOService().postProvinceList(new ProvincesPostModel()).execute().body().getResult());
        return home;
    }

    /** Drawer → Phản ánh chất lượng mạng (the group) → Phản ánh chất lượng mạng (its first item, of the same title); waits for the name. */
    private static Fragment openNetworkReport(MainActivity home) throws InterruptedException {
        // The group and its first item share this title, so the same string is passed twice.
        String title = home.getString(R.string.tv_bao_cao_clm);
        drawer(home, title, title);
        Fragment form = opened(home, BaoCaoChatLuongMangFragment.class);
        expect(home, () -> ((TextView) view(form, R.id.etNhapTen)).getText().length() > 0); // the subscriber's name (mobile_get_info)
        return form;
    }

    /**
     * Taps an auto-complete field (its list drops down) and picks the row that shows this text. The pick follows the tap at once: a
     * field laid out 0 px high takes no focus, so the filtering that its tap starts would close the list once the main looper runs.
     */
    static void choose(Fragment screen, int field, String text) throws InterruptedException {
        AutoCompleteTextView box = view(screen, field);
        // Waits until the field's adapter holds a row equal to the text, since the list can fill
        // after a call.
        until(() -> box.getAdapter() != null && suggestion(box, text) >= 0);
        int row = suggestion(box, text);
        // One down and one up at the same uptime, at the field's corner, make a tap that opens the
        // drop-down.
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Fails with a clear message if the tap did not open the list.
        assertTrue("no list under the field", box.isPopupShowing());
        // Clicks the row index found above in the latest popup list, which sets the field's text
        // through the adapter.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(row);
        settle();
        // The field must now hold exactly the chosen row's text.
        assertEquals(text, box.getText().toString());
    }

    /**
     * A linear search of the adapter's current items, compared with equals. It returns -1 when
     * nothing matches, which choose treats as not loaded yet.
     */
    private static int suggestion(AutoCompleteTextView box, String text) {
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (text.equals(box.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Climbs from the name's TextView until a view holds the call button, so the returned view is
     * that store's own row, or an ancestor that contains it.
     */
    private static View storeRow(Fragment stores, String name) {
        View row = HostSession.findText(stores.getView(), name);
        while (row.findViewById(R.id.list_item_view_call) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Shows MainActivity's legacy bottom menu (showPopupMenuBottom) and returns its view. */
    private static View oldMenu(MainActivity home) {
        // The menu is a popup window, not part of the activity's views. settle lets it show before
        // the latest popup window is asked for its content.
        home.showPopupMenuBottom();
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the roulette (first game of the list) for a number that accepted its rules before. */
    private MainActivity openRoulette() throws InterruptedException {
        // Writing the rules flag after start and before the tap makes the first game open the
        // roulette directly, without its rules screen.
        MainActivity home = start(server, msisdn);
        SharePref.write(msisdn + "VONG_QUAY", true);
        home.findViewById(R.id.navGame).performClick();
        // Two laid-out rows mean the list has loaded and row 0 can be tapped.
        expect(home, () -> games(home).getChildCount() >= 2);
        games(home).getChildAt(0).performClick();
        settle();
        return home;
    }

    /** The date (or "Đã quay") that a row of the roulette's code lists shows beside this code. */
    private static String dateBeside(Fragment list, String code) {
        // The code's TextView and tvDate share a parent, which is the row.
        return ((TextView) ((View) HostSession.findText(list.getView(), code).getParent()).findViewById(R.id.tvDate)).getText().toString();
    }

    /**
     * remaining is called inside BooleanSupplier lambdas, which cannot throw checked exceptions,
     * so InterruptedException is rethrown as an AssertionError.
     */
    private static String remaining(MainActivity home) {
        try {
            return ((TextView) view(shown(home, GameRouletteFragment.class), R.id.tvRemainTurn)).getText().toString();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- helpers
    /** Waits for a screen that sets itself up 500 ms after its view (BaseFragment.onInitData), and lets that run. */
    private static <T extends Fragment> T opened(MainActivity home, Class<T> type) throws InterruptedException {
        T screen = shown(home, type);
        settle();
        return screen;
    }

    /**
     * Looked up on each call, for the same lambda reason as remaining. This lets a check inside a
     * wait see a list that has been recreated.
     */
    private static RecyclerView games(MainActivity home) {
        try {
            return view(shown(home, GameListFragment.class), R.id.recyclerView);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Exactly ten pairs, the most Map.of takes. Copying into a LinkedHashMap makes the map
     * mutable, so the server can write the rating into "rates" as n2 checks.
     */
    private static Map<String, Object> report(String id, String status, String code, String answer) {
        return new LinkedHashMap<>(Map.of("id", id, "account", "84912000111", "contact_number", "84912000111", "product_line", "mobile",
                "content", "Mất sóng tại nhà", "codes", List.of(code), "created_time", "10/12/2026 09:00", "status", status,
                "rates", "", "resolved_message", answer));
    }

    /** The list row (of a report) that shows this text. */
    private static View row(MainActivity home, String text) {
        // scrollTo brings the text on screen. A null result fails with a description of the
        // screen.
        View row = HostSession.scrollTo(home, text);
        assertTrue(String.valueOf(Screens.describe(home)), row != null);
        // Climbs to the nearest ancestor that holds rlRating, which is the report's row.
        while (row.findViewById(R.id.rlRating) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Waits (HostSession.waitFor) for the condition, then asserts it, telling what the screen shows. */
    static void expect(Activity home, BooleanSupplier condition) throws InterruptedException {
        // The condition is asked again after the wait, so it must give the same answer twice in a
        // row. until asks it only once it holds.
        HostSession.waitFor(condition);
        assertTrue(String.valueOf(Screens.describe(home)), condition.getAsBoolean());
    }


    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment screen, int id) {
        // The view is looked up in the fragment's own view. A missing id fails with the id and the
        // screen's class name instead of a NullPointerException.
        View found = screen.getView().findViewById(id);
        assertNotNull("no view " + id + " in " + screen.getClass().getSimpleName(), found);
        // An unchecked cast. A wrong T only fails at the caller, where the result is assigned.
        return (T) found;
    }

    /** The address that the web page screen of this class loaded in its WebView. */
    static String page(MainActivity home, Class<? extends Fragment> screen) throws InterruptedException {
        // Finds the latest screen of this class and its WebView, then waits for the first address
        // it loaded.
        WebView web = view(shown(home, screen), R.id.webView);
        until(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** Waits until MainActivity shows a screen of this class (at any depth: tab pages hold child screens), then returns it. */
    static <T extends Fragment> T shown(MainActivity home, Class<T> type) throws InterruptedException {
        // find runs twice: once inside the wait and once for the result. Both use the manager's
        // state at that moment.
        until(() -> find(home.getSupportFragmentManager(), type) != null);
        return find(home.getSupportFragmentManager(), type);
    }

    /** The screen of this class opened last: the managers' own screens before those that they hold. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The manager's list is copied before reversing, and reversed so the screen added last is
        // checked first. For example, with [A, B] both of this class and both with views, B is
        // returned.
        List<Fragment> screens = new ArrayList<>(manager.getFragments());
        Collections.reverse(screens);
        for (Fragment screen : screens) {
            // A screen whose view is null is skipped, so a screen added but not yet created, or
            // one whose view is gone, is never returned.
            if (type.isInstance(screen) && screen.getView() != null) {
                return type.cast(screen);
            }
        }
        // A second pass, in the same newest-first order, searches inside each added screen's child
        // manager. So a top-level match always wins over a nested one.
        for (Fragment screen : screens) {
            T found = screen.isAdded() ? find(screen.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the spinner's list to load, then picks its entry at this position (0 is the prompt). */
    static void pick(Fragment screen, int spinner, int position) throws InterruptedException {
        Spinner list = view(screen, spinner);
        // The adapter must hold more than position entries. For example, position 2 needs at least
        // 3, the prompt included.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.setSelection(position);
        // settle lets the selection reach its listener on the main looper, which may start loading
        // the lists that depend on it.
        settle();
    }

    /** Opens the drawer (toolbar menu icon) and presses an item, first its group when it has one, swiping the drawer to them. */
    static void drawer(MainActivity home, String group, String item) {
        // HostSession opens the drawer and presses the group when it is not null, then the item.
        // settle lets the chosen screen be added.
        HostSession.openDrawerItem(home, group, item);
        settle();
    }

    /** Scrolls the lists under this view down (as a user does) until this text shows in it, then returns the text's view. */
    static View reveal(View root, String text) throws InterruptedException {
        // a row that the scroll binds may load its items after the list has reached its end: once they came, scroll again
        for (int i = 0; i < 10 && HostSession.findText(root, text) == null; i++) {
            // Each round waits until the text shows or scrollDown reports nothing more to scroll.
            // Up to 10 rounds are run, each adding 300 ms of looper time and 300 ms of real time
            // so rows bound late can load.
            until(() -> HostSession.findText(root, text) != null || !HostSession.scrollDown(root));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(300);
        }
        // After the rounds, a text still missing fails with its own message.
        View found = HostSession.findText(root, text);
        assertNotNull("no \"" + text + "\" in the list", found);
        return found;
    }

    /** Whether the dialog shown last is on screen with this text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed, or one without the text anywhere in its window, gives false
        // rather than failing, so callers can wait on it.
        return dialog != null && dialog.isShowing() && HostSession.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The logged-in start, with the tab pages' first data loads run (BaseFragment.onInitData comes 500 ms after a page's view). */
    static MainActivity start(StandInServer server, String msisdn) {
        // HostSession logs in against this server with this number. settle then runs the tab
        // pages' first loads.
        MainActivity home = HostSession.loggedIn(server, msisdn);
        settle();
        return home;
    }

    /** Lets the app's clock run 700 ms: the frames, animations and delayed first loads of what a tap opened. */
    static void settle() {
        // 700 ms of looper time covers the 500 ms delay of a page's first load, with room for the
        // frames after it. No real time passes, so background calls may still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Lets the clock and the background calls run until the condition holds (at most ~30 s), else fails; the condition is
     * not asked again once it held (one that scrolls or idles may not hold twice running). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Checked before any idling, so a condition that already holds costs no time.
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 600 && !reached; i++) {
            // Each of up to 600 rounds moves the looper clock 50 ms and also sleeps 50 ms, which
            // gives background calls real time to answer. That is at most about 30 s of each kind
            // of time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            reached = condition.getAsBoolean();
        }
        // Fails with a fixed message when the time runs out. Callers that need the screen
        // described use expect.
        assertTrue("not reached in time", reached);
    }
}
