package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVITransactionInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChooseAddressActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChooseTicketPriceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChosePlaceToGo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAPaymentInformationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.ralrivo.myvinaphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK section H Vietnam Airlines (the home's tile: from/to picked from the airline's map; the fare, passenger
 * and payment-terms screens that nothing opens, each run from itself) and section I PVI new UI (its screens, which
 * nothing opens, run from the first: the premium asked, the people's forms, the summary, paid from the wallet).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // texts measured as a device draws them (the values inside the window)
public class WalletVnaPviJobsTest {
    StandInServer server;

    @Before
    public void setUp() {
        server = WalletSession.start();
    }

    /**
     * H: Vietnam Airlines (the home's tile, logged in): the airline's departure map fetched for the config's version; the
     * origin picked from the map (Hà Nội), the destination found by its name typed without accents (Hồ Chí Minh): both
     * come back to the trip screen.
     */
    @Test
    public void vietnamAirlinesTripPicksOriginAndDestination() throws Exception {
        Activity place = vnaFromHome(homeLoggedIn());
        assertTrue(shown(place), shown(place).contains("Mua Vé Máy Bay Vietnam Airlines"));
        assertTrue(server.last("/common/getVnaConfig").body().contains("\"version\":\"3\""));
        place.findViewById(R.id.container1).performClick();
        ShadowActivity.IntentForResult from = shadowOf(place).getNextStartedActivityForResult();
        Activity origin = Robolectric.buildActivity(UIV3VNAChooseAddressActivity.class, from.intent).setup().get();
        assertTrue(shown(origin), waitFor(() -> row(origin, "Hà Nội, Việt Nam") != null));
        assertTrue(shown(origin), shown(origin).contains("Chọn Nơi Đi") && shown(origin).contains("Miền Nam"));
        row(origin, "Hà Nội, Việt Nam").performClick();
        returnTo(place, from, origin);

        place.findViewById(R.id.container2).performClick();
        ShadowActivity.IntentForResult to = shadowOf(place).getNextStartedActivityForResult();
        Activity destination = Robolectric.buildActivity(UIV3VNAChooseAddressActivity.class, to.intent).setup().get();
        assertTrue(shown(destination).contains("Chọn Nơi Đến"));
        WalletServicesJobsTest.field(destination.findViewById(R.id.svSearch)).setText("ho chi minh");
        assertTrue(shown(destination), waitFor(() -> row(destination, "Hồ Chí Minh, Việt Nam") != null
                && row(destination, "Hà Nội, Việt Nam") == null));
        row(destination, "Hồ Chí Minh, Việt Nam").performClick();
        returnTo(place, to, destination);

        assertEquals("HAN", ((TextView) place.findViewById(R.id.text2)).getText().toString());
        assertEquals("( Hà Nội )", ((TextView) place.findViewById(R.id.text3)).getText().toString());
        assertEquals("SGN", ((TextView) place.findViewById(R.id.text22)).getText().toString());
        assertEquals("( Hồ Chí Minh )", ((TextView) place.findViewById(R.id.text32)).getText().toString());
    }

    /** H rule: the departure map kept from the first visit is used again while the config names no newer version. */
    @Test
    public void vietnamAirlinesMapFetchedOnceForItsVersion() throws Exception {
        Activity home = homeLoggedIn();
        vnaFromHome(home);
        assertEquals(1, server.state().values.get("walletVnaPvi.vnaFetches"));
        assertEquals("3", new SessionManager(home).getVNAVersionConfig());
        int sent = server.received().size();
        Activity again = vnaFromHome(home);
        WalletServicesJobsTest.idle();
        assertEquals(1, server.state().values.get("walletVnaPvi.vnaFetches"));
        assertFalse(server.received().stream().skip(sent)
                .anyMatch(r -> r.path.endsWith("/common/getVnaConfig")));
        again.findViewById(R.id.container1).performClick();
        Activity origin = Robolectric.buildActivity(UIV3VNAChooseAddressActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(shown(origin), waitFor(() -> row(origin, "Hải Phòng, Việt Nam") != null));
    }

    /** H (fares, nothing opens it): the fare screen's three fare tabs each show their own fare details and price. */
    @Test
    public void vietnamAirlinesFareTabsSwitch() throws Exception {
        Activity fares = Robolectric.buildActivity(UIV3VNAChooseTicketPriceActivity.class).setup().get();
        assertTrue(shown(fares), shown(fares).contains("Chọn Giá Vé"));
        assertTrue(visible(fares, R.id.llFirst, R.id.llPriceFirst) && gone(fares, R.id.llSecond, R.id.llPriceSecond, R.id.llThird, R.id.llPriceThird));
        fares.findViewById(R.id.llTitleSecond).performClick();
        assertTrue(visible(fares, R.id.llSecond, R.id.llPriceSecond) && gone(fares, R.id.llFirst, R.id.llPriceFirst, R.id.llThird, R.id.llPriceThird));
        fares.findViewById(R.id.llTitleThird).performClick();
        assertTrue(visible(fares, R.id.llThird, R.id.llPriceThird) && gone(fares, R.id.llFirst, R.id.llPriceFirst, R.id.llSecond, R.id.llPriceSecond));
        fares.findViewById(R.id.llTitleFirst).performClick();
        assertTrue(visible(fares, R.id.llFirst, R.id.llPriceFirst) && gone(fares, R.id.llSecond, R.id.llPriceSecond, R.id.llThird, R.id.llPriceThird));
    }

    /**
     * H (passengers, nothing opens it): an adult's form (with email and phone) and two children's; the adult's form
     * opened, the birthday picked and the gender chosen show on it; Continue stays off (the screen never enables it).
     */
    @Test
    public void vietnamAirlinesPassengerForms() throws Exception {
        Activity info = Robolectric.buildActivity(UIV3VNAEnterInformationPersonalActivity.class).setup().get();
        ViewGroup forms = info.findViewById(R.id.llContent);
        View adult = forms.getChildAt(0);
        assertTrue(shown(info), WalletSession.texts(adult).contains("Hành khách 1 (Người lớn)"));
        assertEquals(2, java.util.Collections.frequency(WalletSession.texts(forms), "Trẻ em"));
        assertEquals(View.VISIBLE, adult.findViewById(R.id.llMore).getVisibility());
        assertEquals(View.GONE, forms.getChildAt(forms.getChildCount() - 1).findViewById(R.id.llMore).getVisibility());
        adult.findViewById(R.id.tittle_container).performClick();
        assertTrue(adult.findViewById(R.id.content_container).isShown());
        adult.findViewById(R.id.dob_dropdown).findViewById(R.id.container).performClick();
        chooseDate(1991, 2, 1);
        adult.findViewById(R.id.gender_dropdown).findViewById(R.id.container).performClick();
        adult.findViewById(R.id.male_container).performClick();
        assertTrue(WalletSession.texts(adult).toString(), WalletSession.texts(adult).contains("01/03/1991")
                && WalletSession.texts(adult).contains("Nam"));
        assertFalse(info.findViewById(R.id.btnContinue).isEnabled());
    }

    /**
     * H (payment terms, nothing opens it): Continue goes on only with the terms ticked (and off again); a term named in
     * the text opens its page with its title.
     */
    @Test
    public void vietnamAirlinesPaymentTermsOpenTheirPages() throws Exception {
        Activity pay = Robolectric.buildActivity(UIV3VNAPaymentInformationActivity.class).setup().get();
        assertTrue(shown(pay), shown(pay).contains("Thông Tin Thanh Toán") && shown(pay).contains("Người lớn 1"));
        View go = pay.findViewById(R.id.btnContinue);
        assertFalse(go.isEnabled());
        pay.findViewById(R.id.ivCheck).performClick();
        assertTrue(go.isEnabled());
        pay.findViewById(R.id.ivCheck).performClick();
        assertFalse(go.isEnabled());
        TextView terms = pay.findViewById(R.id.tvConfirm);
        Spanned text = (Spanned) terms.getText();
        int at = text.toString().indexOf("Điều kiện vận chuyển");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(MerchantListWebviewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(MerchantListWebviewActivity.class, page).setup().get();
        assertTrue(shown(web), shown(web).contains("Điều Kiện Vận Chuyển"));
        assertEquals("https://www.vietnamairlines.com/vn/vi/legal/conditions-of-carriage",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webkit)).getLastLoadedUrl());
    }

    /**
     * I: PVI new UI (its first screen, nothing opens it; logged in): the personal accident cover for 2 people, 50
     * million, from tomorrow: the premium asked from the insurer's gateway; Continue goes on only when the buyer's
     * details and each insured person's form are filled (the form scrolls to the second person's card; a gender shows its
     * word); paid from the wallet: a wrong OTP: the result says why, nothing is taken; again, with its OTP: the insurance
     * bought, the premium taken.
     */
    @Test
    public void pviNewUiInsurancePaidFromWallet() throws Exception {
        WalletServicesJobsTest.click(pviSummary(), R.id.btnNext);
        Activity otp = WalletServicesJobsTest.payFromWallet(next());
        WalletServicesJobsTest.field(otp.findViewById(R.id.edit_otp)).setText(WalletSession.otpOf(PHONE).equals("000000") ? "111111" : "000000");
        WalletServicesJobsTest.click(otp, R.id.button_continue);
        assertTrue(shown(otp), waitFor(WalletServicesJobsTest::started));
        Activity failed = next();
        assertTrue(shown(failed), shown(failed).contains("Thanh toán thất bại do: ") && shown(failed).contains(Constants.ERRORS_WALLET.get("05")));
        assertEquals(1_000_000, balance());
        UIV3PVITransactionInfo summary = pviSummary();
        String start = new SimpleDateFormat("dd/MM/yyyy").format(new Date(summary.getIntent().getLongExtra("timeStart", 0)));
        for (String shown : new String[]{"Tóm Tắt Đơn Hàng", "2", "50,000,000 đ", "220,000 đ", start, "Nguyen Van An", "15/01/1990",
                "001090012345", "Số 1 Trần Duy Hưng, Hà Nội", "an.nguyen@mail.example", "Tran Thi Binh", "20/06/1992", "Nữ"}) {
            assertTrue(shown + " in " + shown(summary), WalletSession.texts(summary.getWindow().getDecorView()).contains(shown));
        }
        TextView terms = summary.findViewById(R.id.tvService); // "Điều khoản và Điều lệ sử dụng dịch vụ PVI": the rules
        ((Spanned) terms.getText()).getSpans(40, 41, ClickableSpan.class)[0].onClick(terms);
        assertTrue(WalletSession.pdfHandedOver(summary, "pvi_personal.pdf").contains("(Bao hiem tai nan ca nhan PVI)"));
        WalletServicesJobsTest.click(summary, R.id.btnNext);
        Activity methods = next();
        assertEquals("PVI", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(220_000, methods.getIntent().getIntExtra("sumAmount", 0));
        Activity checkout = WalletServicesJobsTest.walletCheckout(methods);   // the wallet's card pressed
        java.util.List<String> rows = WalletSession.texts(checkout.findViewById(R.id.lnInput));   // the premium under its own name, apart from the fee
        assertEquals(rows.toString(), "220,000 đ", WalletFilmJobsTest.after(rows, "Phí bảo hiểm"));
        valuesInside(checkout.findViewById(R.id.lnInput));   // each value whole inside the window's edges
        Activity result = WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.pay(checkout), PHONE);
        String detail = server.last("/service/createTransaction").body().replace("\\\"", "\"");
        assertTrue(detail, detail.contains("\"PROGRAM\":\"PA\"") && detail.contains("\"FULL_NAME\":\"Nguyen Van An\"")
                && detail.contains("\"EMAIL\":\"an.nguyen@mail.example\"") && detail.contains("\"fullName\":\"Tran Thi Binh\""));
        assertEquals(PVIActivity.class, result.getClass());
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Mua bảo hiểm thành công"));
        assertEquals("220000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - 220_000, balance());
    }

    /** I rule: no participant chosen (0): the insurer's gateway refuses the premium, its error is shown, nothing goes on. */
    @Test
    public void pviNewUiNoParticipantIsRefused() throws Exception {
        Activity second = pviFee(0);
        assertTrue(shown(second), waitFor(() -> WalletSession.dialogTexts().contains(Constants.ERRORS_WALLET.get("03"))));
        assertTrue(server.last("/insurance/pvi/getFee").body().contains("\"total\":0"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * I rule: the number of people left as the picker offers it (1, never scrolled), the cover and the day chosen: the
     * premium is asked for one person and the order screen has one person's form.
     */
    @Test
    public void pviNewUiCountLeftAsOfferedIsOnePerson() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        Activity pvi = Robolectric.buildActivity(UIV3PVIActivity.class).setup().get();
        WalletTravelJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đã Hiểu");
        pvi.findViewById(R.id.item1_container).performClick();
        Activity second = next();
        second.findViewById(R.id.money_box).findViewById(R.id.container).performClick();
        second.findViewById(R.id.money2_container).performClick();
        second.findViewById(R.id.time_box).findViewById(R.id.container).performClick();
        WalletServicesMoreJobsTest.pick(System.currentTimeMillis() + 24 * 3600_000L);
        assertTrue(second.findViewById(R.id.button_continue).isEnabled());
        second.findViewById(R.id.button_continue).performClick();
        assertTrue(shown(second), waitFor(WalletServicesJobsTest::started));
        assertTrue(server.last("/insurance/pvi/getFee").body().contains("\"total\":1"));
        UIV3PVIThirdActivity order = next();
        assertEquals(1, ((ViewGroup) order.findViewById(R.id.personal_info_container)).getChildCount());
    }

    // ---- helpers ----

    /**
     * The value reads whole: all its letters shown, each line ending with room (8dp) before the window's edge (as E3 checks
     * the hot bill's); an amount (its "đ" last) on one line.
     */
    static void inside(TextView value) {
        int[] at = new int[2];
        value.getLocationInWindow(at);
        android.text.Layout lines = value.getLayout();
        boolean whole = lines.getLineEnd(lines.getLineCount() - 1) == value.length()
                && (lines.getLineCount() == 1 || !value.getText().toString().endsWith("đ"));
        for (int i = 0; i < lines.getLineCount(); i++) {
            float end = at[0] + value.getTotalPaddingLeft() + lines.getLineRight(i);
            assertTrue(value.getText() + " ends at " + end, whole && lines.getLineRight(i) <= lines.getWidth()
                    && end + 8 * value.getResources().getDisplayMetrics().density <= value.getRootView().getWidth());
        }
    }

    /** Each row's value (its last text) reads whole inside the window's edges. */
    static void valuesInside(ViewGroup rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.List<String> texts = WalletSession.texts(rows.getChildAt(i));
            if (!texts.isEmpty()) {
                inside((TextView) Screens.findText(rows.getChildAt(i), texts.get(texts.size() - 1)));
            }
        }
    }

    /** Logged in to a wallet of 1,000,000: the SDK home, its service config stored. */
    static Activity homeLoggedIn() throws Exception {
        WalletSession.account(PHONE, 1_000_000, true);
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        WalletSession.await(() -> new SessionManager(home).getConfigService() != null);
        return home;
    }

    /**
     * The home's banners swiped to PVI's (the picture of its banner, SERVICE_PVI in the config) and tapped, as a user
     * does: PVI's screen.
     */
    static Activity pviFromBanner(Activity home) throws Exception {
        androidx.viewpager.widget.ViewPager banners = home.findViewById(R.id.spvPromotion).findViewById(R.id.viewPager);
        WalletSession.await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        java.util.List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail> pages =
                ((com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.BannerPagerAdapter) banners.getAdapter()).getLinkUrls();
        int code = 0;
        while (code < pages.size() && !"SERVICE_PVI".equals(pages.get(code).getBannerCode())) {
            code++;
        }
        int at = code;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WalletSession.await(() -> {
            if (banners.getCurrentItem() != at) {
                banners.setCurrentItem(at, false);   // swiped to it (again, once the pager has turned on its own)
            }
            Screens.reveal(banners);   // the home scrolled to its banners
            for (int i = 0; i < banners.getChildCount(); i++) {   // the page in the pager's window, once its picture loaded
                View page = banners.getChildAt(i);
                if (page.getLeft() == banners.getScrollX() && Screens.hasRoom(page.findViewById(R.id.itemImage))) {
                    Screens.press(page.findViewById(R.id.itemImage));
                    return true;
                }
            }
            return false;
        });
        return next();
    }

    /** The home's Vietnam Airlines tile tapped: the trip screen, once its departure map is stored. */
    Activity vnaFromHome(Activity home) throws Exception {
        WalletSession.await(() -> WalletTicketsJobsTest.tile(home, "Vietnam Airlines") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WalletTicketsJobsTest.tile(home, "Vietnam Airlines").performClick();
        Intent intent = WalletSession.started(home);
        assertEquals(UIV3VNAChosePlaceToGo.class.getName(), intent.getComponent().getClassName());
        Activity place = Robolectric.buildActivity(UIV3VNAChosePlaceToGo.class, intent).setup().get();
        WalletSession.await(() -> !new SessionManager(place).getVnaMapDepart().isEmpty());
        return place;
    }

    /** The place picked on the address screen goes back to the trip screen as its result. */
    static void returnTo(Activity place, ShadowActivity.IntentForResult asked, Activity address) {
        assertTrue(address.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        shadowOf(place).receiveResult(asked.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
    }

    /** The tappable row showing this text, or null. */
    static View row(Activity activity, String text) {
        View label = find(activity.getWindow().getDecorView(), text);
        while (label != null && !label.hasOnClickListeners()) {
            label = label.getParent() instanceof View ? (View) label.getParent() : null;
        }
        return label;
    }

    private static View find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean visible(Activity activity, int... ids) {
        for (int id : ids) {
            if (activity.findViewById(id).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    static boolean gone(Activity activity, int... ids) {
        for (int id : ids) {
            if (activity.findViewById(id).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    /** Picks this day (month from 0) on the date dialog shown and chooses it. */
    static void chooseDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletServicesJobsTest.idle();
    }

    static void typeIn(View box, String text) {
        ((UIV3EditTextBox) box).getEditText().setText(text);
    }

    /**
     * Logged in (1,000,000): the PVI new UI's first screen (its notice read), its personal accident product: this many
     * people, 50 million, from tomorrow; Continue off until the cover and the day are chosen, then tapped. Returns the
     * fee screen.
     */
    Activity pviFee(int people) throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        Activity pvi = Robolectric.buildActivity(UIV3PVIActivity.class).setup().get();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Đã Hiểu"));
        WalletTravelJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đã Hiểu");
        pvi.findViewById(R.id.item1_container).performClick();
        Activity second = next();
        assertTrue(shown(second), shown(second).contains("Tính Phí"));
        second.findViewById(R.id.number_box).findViewById(R.id.container).performClick();
        android.app.Dialog numbers = ShadowDialog.getLatestDialog();
        NumberPicker picker = numbers.findViewById(R.id.number_picker);
        picker.setValue(people);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, people);
        numbers.dismiss();
        second.findViewById(R.id.money_box).findViewById(R.id.container).performClick();
        second.findViewById(R.id.money2_container).performClick();
        assertFalse(second.findViewById(R.id.button_continue).isEnabled());   // no start day yet
        second.findViewById(R.id.time_box).findViewById(R.id.container).performClick();
        WalletServicesMoreJobsTest.pick(System.currentTimeMillis() + 24 * 3600_000L);
        assertTrue(shown(second), WalletSession.texts(second.getWindow().getDecorView()).contains(String.valueOf(people))
                && shown(second).contains("50,000,000 đ"));
        assertTrue(second.findViewById(R.id.button_continue).isEnabled());
        second.findViewById(R.id.button_continue).performClick();
        return second;
    }

    /** The PVI new UI's order for 2 people: the buyer's and the second person's forms filled as a user does; returns its summary. */
    UIV3PVITransactionInfo pviSummary() throws Exception {
        Activity second = pviFee(2);
        assertTrue(shown(second), waitFor(WalletServicesJobsTest::started));
        String asked = server.last("/insurance/pvi/getFee").body();
        assertTrue(asked, asked.contains("\"valueMoney\":\"50000000\"") && asked.contains("\"total\":2") && asked.contains("\"feeType\":1"));
        UIV3PVIThirdActivity order = next();
        assertTrue(shown(order), shown(order).contains("220,000đ"));
        ViewGroup people = order.findViewById(R.id.personal_info_container);
        assertEquals(2, people.getChildCount());
        typeIn(order.findViewById(R.id.text_box_name), "Nguyen Van An");
        typeIn(order.findViewById(R.id.indentif_drop_dow), "001090012345");
        typeIn(order.findViewById(R.id.address_drop_dow), "Số 1 Trần Duy Hưng, Hà Nội");
        typeIn(order.findViewById(R.id.email_drop_dow), "an.nguyen@mail.example");
        typeIn(order.findViewById(R.id.phone_drop_dow), PHONE);
        order.findViewById(R.id.gender_drop_dow).findViewById(R.id.container).performClick();
        WalletServicesJobsTest.idle();
        Screens.press(WalletServicesJobsTest.inSight(order.findViewById(R.id.male_container)), "Nam");
        assertEquals(View.VISIBLE, order.findViewById(R.id.male_image).getVisibility());   // the choice's tick
        order.findViewById(R.id.dob_drop_down).performClick();
        chooseDate(1990, 0, 15);
        assertFalse(order.findViewById(R.id.button_continue).isEnabled());   // the second person's form is empty
        View other = people.getChildAt(1);   // below the first person's card: the form scrolls to it
        Screens.press(WalletServicesJobsTest.inSight(other.findViewById(R.id.tittle_container)), "Người tham gia 2");
        typeIn(other.findViewById(R.id.input_name), "Tran Thi Binh");
        typeIn(other.findViewById(R.id.input_cmnd), "001192054321");
        other.findViewById(R.id.gender_dropdown).findViewById(R.id.container).performClick();
        WalletServicesJobsTest.idle();
        Screens.press(WalletServicesJobsTest.inSight(other.findViewById(R.id.female_container)), "Nữ");
        other.findViewById(R.id.dob_dropdown).findViewById(R.id.container).performClick();
        chooseDate(1992, 5, 20);
        assertTrue(order.findViewById(R.id.button_continue).isEnabled());
        Screens.press(order.findViewById(R.id.button_continue), "Tiếp tục");
        return next();
    }

    /** The wallet balance of PHONE on the stand-in. */
    @SuppressWarnings("unchecked")
    long balance() {
        java.util.Map<String, java.util.Map<String, Object>> accounts =
                (java.util.Map<String, java.util.Map<String, Object>>) server.state().values.get("wallet.accounts");
        return ((Number) accounts.get(PHONE).get("balance")).longValue();
    }
}
