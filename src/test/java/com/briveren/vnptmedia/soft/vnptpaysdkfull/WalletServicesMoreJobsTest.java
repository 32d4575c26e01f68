package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletBillsJobsTest.page;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.FragmentStepOneHospital;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.FragmentStepThreeHospital;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.FragmentStepTwoHospital;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** More wallet SDK service jobs: the VnTrip hotel booking paid with its OTP, PVI hospital-cash
 *  insurance, the TV hub, Shinhan Finance. */
@RunWith(RobolectricTestRunner.class)
public class WalletServicesMoreJobsTest {
    StandInServer server;
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();
    final WalletTicketsJobsTest tickets = new WalletTicketsJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        travel.server = server;
        tickets.server = server;
    }

    /**
     * H: the VnTrip hotel booking (home VNTRIP), the room booked on the partner's page, paid from the wallet: a wrong
     * OTP refused (nothing taken), the OTP sent confirmed: the booking's receipt with its code, the amount taken.
     */
    @Test
    public void hotelBookingPaidWithOtp() throws Exception {
        Activity methods = hotelBooking("VT7781", 650_000);
        View detail = page(methods, VnTripFragmentPaymentDetail.class);
        assertTrue(shown(methods), WalletSession.texts(detail).contains("VT7781") && WalletSession.texts(detail).contains("650,000đ"));
        detail.findViewById(R.id.continue_button).performClick();
        assertTrue(shown(methods), waitFor(() -> page(methods, VnTripFragmentPaymentOtp.class) != null));
        String sent = WalletSession.otpOf(PHONE);
        String wrong = sent.equals("000000") ? "111111" : "000000";
        ((EditText) page(methods, VnTripFragmentPaymentOtp.class).findViewById(R.id.txt_pin_entry1)).setText(wrong);
        assertTrue(shown(methods), waitFor(() -> WalletSession.dialogTexts().contains("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.")));
        assertEquals(1_000_000, tickets.balance());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) page(methods, VnTripFragmentPaymentOtp.class).findViewById(R.id.txt_pin_entry1)).setText(sent);
        assertTrue(shown(methods), waitFor(WalletServicesJobsTest::started));
        Activity receipt = next();
        assertTrue(shown(receipt), shown(receipt).contains("VT7781") && shown(receipt).contains("650,000đ"));
        assertEquals("650000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals("45", WalletCheckoutJobsTest.paidOrder().get("serviceId"));
        assertEquals(1_000_000 - 650_000, tickets.balance());
    }

    /** H rule: a booking dearer than the wallet's balance is refused at Pay; no order is created. */
    @Test
    public void hotelBookingOverBalanceIsRefused() throws Exception {
        Activity methods = hotelBooking("VT7782", 1_250_000);
        WalletSession.quiet(); // the booking's own calls answered
        int sent = server.received().size();
        page(methods, VnTripFragmentPaymentDetail.class).findViewById(R.id.continue_button).performClick();
        WalletServicesJobsTest.idle();
        assertTrue(WalletSession.dialogTexts().toString(),
                WalletSession.dialogTexts().contains("Số tiền trong Ví điện tử không đủ để thực hiện giao dịch."));
        assertEquals(sent, server.received().size());
        assertEquals(1_000_000, tickets.balance());
    }

    /**
     * I: PVI hospital cash (home PVI, "hospital" product): the 8-million cover picked on its sheet; Next without a start day
     * says to choose one; the start day chosen, 25 more people refused at Next (19 at most), the premium
     * asked from the insurer's gateway for two people; a holder under 18 refused; the holder's form filled, and his spouse's
     * (refused as a child until her relation is "Vợ/chồng"): the premium paid from the wallet with its OTP, PVI's screen
     * says the insurance is bought.
     */
    @Test
    public void hospitalInsurancePaidWithOtp() throws Exception {
        Activity pvi = travel.fromHome("PVI");
        WalletServicesJobsTest.click(pvi, R.id.lnTCVP);
        Activity hospital = next();
        View one = page(hospital, FragmentStepOneHospital.class);
        one.findViewById(R.id.tvService).performClick(); // the rules
        assertTrue(WalletSession.pdfHandedOver(hospital, "pvi_hospital.pdf").contains("(Bao hiem vien phi PVI)"));
        one.findViewById(R.id.llPackage).performClick();
        WalletSession.withText(ShadowDialog.getLatestDialog().findViewById(R.id.rdGroup), "Quyền lợi bảo hiểm 8,000,000 đ/ người").performClick();
        assertTrue(shown(hospital), shown(hospital).contains("8,000,000đ/ người"));
        one.findViewById(R.id.btnNext).performClick();   // no start day yet: its error
        assertTrue(shown(hospital), shown(hospital).contains("Vui lòng chọn ngày bắt đầu") && !shown(hospital).contains("Vui lòng chọn gói bảo hiểm"));
        one.findViewById(R.id.llTime).performClick();
        pick(System.currentTimeMillis() + 24 * 3600_000L);
        EditText extra = one.findViewById(R.id.edtNumber);
        one.findViewById(R.id.cbMore).performClick();   // 25 more, unchecked and checked again: still over the cap of 19
        extra.setText("25");
        one.findViewById(R.id.cbMore).performClick();
        one.findViewById(R.id.cbMore).performClick();
        int sent = server.received().size();
        one.findViewById(R.id.btnNext).performClick();
        assertTrue(shown(hospital), shown(hospital).contains("Số người được bảo hiểm vượt quá mức cho phép"));
        assertEquals(sent, server.received().size());   // no premium asked
        extra.setText("");   // one more person
        one.findViewById(R.id.ivPlus).performClick();
        one.findViewById(R.id.btnNext).performClick();
        ViewPager pager = hospital.findViewById(R.id.viewPager);
        assertTrue(shown(hospital), waitFor(() -> pager.getCurrentItem() == 1));
        String asked = server.last("/insurance/pvi/getFee").body();
        assertTrue(asked, asked.contains("\"valueMoney\":\"8000000\"") && asked.contains("\"total\":2") && asked.contains("\"feeType\":2"));
        View two = page(hospital, FragmentStepTwoHospital.class);
        assertEquals("167,400đ", ((TextView) two.findViewById(R.id.tvFee)).getText().toString());
        View holder = ((ViewGroup) two.findViewById(R.id.llContent)).getChildAt(0);
        ((EditText) holder.findViewById(R.id.edtName)).setText("Nguyen Van An");
        ((EditText) holder.findViewById(R.id.edtCMND)).setText("001090012345");
        ((EditText) holder.findViewById(R.id.edtAddress)).setText("Số 1 Trần Duy Hưng, Hà Nội");
        ((EditText) holder.findViewById(R.id.edtEmail)).setText("an.nguyen@mail.example");
        ((EditText) holder.findViewById(R.id.edtPhone)).setText(PHONE);
        birthday(holder, Calendar.getInstance().get(Calendar.YEAR) - 10);   // a holder of 10: refused
        two.findViewById(R.id.btnNext).performClick();
        WalletServicesJobsTest.idle();
        assertEquals("Vui lòng nhập đầy đủ thông tin cho Người bảo hiểm chính!", ShadowToast.getTextOfLatestToast());
        assertEquals("Người bảo hiểm chính phải có độ tuổi từ 18 đến 65",
                ((TextView) holder.findViewById(R.id.tvBirthDayError)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        birthday(holder, 1990);
        View spouse = ((ViewGroup) two.findViewById(R.id.llContent)).getChildAt(1);
        ((EditText) spouse.findViewById(R.id.edtName)).setText("Tran Thi Binh");
        ((EditText) spouse.findViewById(R.id.edtCMND)).setText("001190012345");
        birthday(spouse, 1992);   // a child's age is 3 to 18: refused until she is the spouse
        assertEquals("Con đi kèm phải có độ tuổi từ 3 đến 18", ((TextView) spouse.findViewById(R.id.tvBirthDayError)).getText().toString());
        pager.computeScroll(); // the pager ends its move to the page, as a drawn frame does
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(spouse.findViewById(R.id.rbWH)), "Vợ/chồng");
        assertFalse(spouse.findViewById(R.id.tvBirthDayError).isShown());
        two.findViewById(R.id.btnNext).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + WalletSession.texts(holder), waitFor(() -> pager.getCurrentItem() == 2));
        View three = page(hospital, FragmentStepThreeHospital.class);
        assertTrue(shown(hospital), WalletSession.texts(three).contains("NGUYEN VAN AN"));
        three.findViewById(R.id.btnNext).performClick();
        Activity methods = next();
        assertEquals("PVI", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(2, methods.getIntent().getIntExtra("feeType", 0));
        WalletBillsJobsTest.walletPayment(methods, PaymentDetailFragment.class, "167,400");
        assertTrue(shown(methods), shown(methods).contains("BH Nội trú nằm viện"));
        View otp = tickets.payWithOtp(methods);
        assertTrue(server.last("/service/createTransaction").body().replace("\\\"", "\"").contains("\"PROGRAM\":\"HS\""));
        ((EditText) otp.findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(methods), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertEquals(PVIActivity.class, result.getClass());
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Mua bảo hiểm thành công"));
        assertEquals("167400", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - 167_400, tickets.balance());
    }

    /** I: PVI hospital cash: the holder's email with an underscore is kept, and a phone of six digits, sent while typed, is refused. */
    @Test
    public void hospitalHolderWithAShortPhoneIsRefused() throws Exception {
        Activity pvi = travel.fromHome("PVI");
        WalletServicesJobsTest.click(pvi, R.id.lnTCVP);
        Activity hospital = next();
        View one = page(hospital, FragmentStepOneHospital.class);
        one.findViewById(R.id.llPackage).performClick();
        WalletSession.withText(ShadowDialog.getLatestDialog().findViewById(R.id.rdGroup), "Quyền lợi bảo hiểm 8,000,000 đ/ người").performClick();
        one.findViewById(R.id.llTime).performClick();
        pick(System.currentTimeMillis() + 24 * 3600_000L);
        one.findViewById(R.id.btnNext).performClick();
        ViewPager pager = hospital.findViewById(R.id.viewPager);
        assertTrue(shown(hospital), waitFor(() -> pager.getCurrentItem() == 1));
        View two = page(hospital, FragmentStepTwoHospital.class);
        View holder = ((ViewGroup) two.findViewById(R.id.llContent)).getChildAt(0);
        ((EditText) holder.findViewById(R.id.edtName)).setText("Nguyen Van An");
        ((EditText) holder.findViewById(R.id.edtCMND)).setText("001090012345");
        ((EditText) holder.findViewById(R.id.edtAddress)).setText("Số 1 Trần Duy Hưng, Hà Nội");
        ((EditText) holder.findViewById(R.id.edtEmail)).setText("an_nguyen@mail.example");
        ((EditText) holder.findViewById(R.id.edtPhone)).setText("091234");
        birthday(holder, 1990);
        two.findViewById(R.id.btnNext).performClick();
        WalletServicesJobsTest.idle();
        assertEquals("an_nguyen@mail.example", ((EditText) holder.findViewById(R.id.edtEmail)).getText().toString());
        assertEquals(View.VISIBLE, holder.findViewById(R.id.tvPhoneError).getVisibility());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * G4: the TV services hub (home TELEVISION): K+ chosen, its card inquired at the collection gateway, the renewal
     * shown and paid from the wallet with its OTP: the receipt, the amount taken.
     */
    @Test
    public void tvHubKplusRenewalPaidWithOtp() throws Exception {
        Activity detail = tvHubKplus("123456789012");
        assertTrue(shown(detail), waitFor(WalletServicesJobsTest::started));
        assertTrue(server.last("/inquire_partner").body().contains("123456789012"));
        Activity bill = next();
        assertEquals("KPLUS", bill.getIntent().getStringExtra("paymentType"));
        int amount = bill.getIntent().getIntExtra("sumAmount", 0);
        String shownAmount = String.format("%,d", amount);
        assertTrue(shown(bill), shown(bill).contains("123456789012") && shown(bill).contains(shownAmount + "đ"));
        WalletServicesJobsTest.click(bill, R.id.continue_button);
        WalletBillsJobsTest.walletPayment(bill, KplusFragmentPaymentDetail.class, shownAmount);
        page(bill, KplusFragmentPaymentDetail.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(bill), waitFor(() -> page(bill, KplusFragmentPaymentOtp.class) != null));
        ((EditText) page(bill, KplusFragmentPaymentOtp.class).findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(bill), waitFor(WalletServicesJobsTest::started));
        Activity receipt = next();
        assertTrue(shown(receipt), shown(receipt).contains(shownAmount + "đ"));
        assertEquals(String.valueOf(amount), WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - amount, tickets.balance());
    }

    /** G4: the K+ card number edited while the gateway checks it: the bill goes on with the card that was checked. */
    @Test
    public void tvHubKplusCardEditedDuringCheckKeepsTheCheckedCard() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        Activity hub = Robolectric.buildActivity(TvServiceActivity.class).setup().get();
        WalletServicesJobsTest.idle();
        ((ListView) hub.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.itemLayout).performClick();
        Activity detail = next();
        EditText card = detail.findViewById(R.id.customerInput);
        card.setText("123456789012");
        WalletServicesJobsTest.idle();
        detail.findViewById(R.id.continueButton).performClick();
        card.setText("123456789099");   // typed before the gateway's answer arrives
        assertTrue(shown(detail), waitFor(WalletServicesJobsTest::started));
        assertEquals("123456789012", next().getIntent().getStringExtra("customerId"));
    }

    /** G4 rule: a K+ card the gateway does not know is refused on the hub's card screen; nothing goes on. */
    @Test
    public void tvHubUnknownCardIsRefused() throws Exception {
        Activity detail = tvHubKplus("12345");
        assertTrue(waitFor(() -> detail.findViewById(R.id.invalidCustomerInfo).isShown()));
        assertEquals("Số thẻ giải mã không đúng.\nBạn vui lòng kiểm tra lại.",
                ((TextView) detail.findViewById(R.id.invalidCustomerInfo)).getText().toString());
        assertTrue(server.last("/inquire_partner").body().contains("12345"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * F: Shinhan Finance loan repayment (its screen, opened as the SDK's service screens are): Continue stays off until
     * both the contract and the amount are typed; the amount paid from the wallet with its OTP: the result, the amount taken.
     */
    @Test
    public void shinhanLoanRepaidFromWallet() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        Activity shinhan = Robolectric.buildActivity(UIV3ShinhanActivity.class).setup().get();
        WalletServicesJobsTest.field(shinhan.findViewById(R.id.edit_text_box)).setText("SHF2026001");
        assertFalse(shinhan.findViewById(R.id.button_continue).isEnabled());
        WalletServicesJobsTest.field(shinhan.findViewById(R.id.edit_text_box1)).setText("350000");
        assertTrue(shinhan.findViewById(R.id.button_continue).isEnabled());
        WalletServicesJobsTest.click(shinhan, R.id.button_continue);
        Activity methods = next();
        assertEquals("PFE", methods.getIntent().getStringExtra("provinceId"));
        assertEquals(350_000, methods.getIntent().getIntExtra("sumAmount", 0));
        Activity result = WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), PHONE);
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công"));
        assertEquals("350000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - 350_000, tickets.balance());
    }

    /** F: a Shinhan repayment of 3,000,000,000 đ, more than the app pays: Continue shows the over-limit message, no payment opens. */
    @Test
    public void shinhanAmountAboveLimitRefused() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        Activity shinhan = Robolectric.buildActivity(UIV3ShinhanActivity.class).setup().get();
        WalletServicesJobsTest.field(shinhan.findViewById(R.id.edit_text_box)).setText("SHF2026001");
        WalletServicesJobsTest.field(shinhan.findViewById(R.id.edit_text_box1)).setText("3000000000");
        WalletServicesJobsTest.click(shinhan, R.id.button_continue);
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains(
                "Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác."));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * F: a public-service fee QR of a fenbeno merchant (HCC) scanned: its detail names the supplier, the office, its
     * counter, the bill and its amount, each value after its name, and asks no amount; Tiếp tục pressed, the QR is checked
     * at the gateway, the fee paid from the wallet with its OTP: the result, the amount taken.
     */
    @Test
    public void feeQrScannedPaidFromWallet() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        WalletQrJobsTest.scan(qr("00", "01") + qr("01", "12") + qr("26", qr("00", "fenbeno") + qr("01", "HCC0042"))
                + qr("53", "704") + qr("54", "120000") + qr("58", "VN") + qr("59", "UBND PHUONG DICH VONG")
                + qr("62", qr("01", "HS2026001") + qr("03", "MOT CUA") + qr("07", "QUAY 02")) + qr("80", qr("01", "0012"))
                + qr("63", "C0DE"));
        Activity detail = next();
        assertTrue(detail.getIntent().getBooleanExtra("IS_HCC", false));
        View page = detail.getWindow().getDecorView();
        String[] names = {"Nhà cung cấp", "Điểm bán", "Mã điểm bán", "Mã hóa đơn", "Số tiền"};
        View[] named = new View[names.length];
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < names.length; i++) {   // each value after its name, with room
            named[i] = com.ralrivo.myvinaphone.Screens.swipeTo(page, names[i]);
            assertTrue(names[i] + " in " + shown(detail), named[i] != null);
            ViewGroup row = (ViewGroup) named[i].getParent();
            TextView value = (TextView) row.getChildAt(row.indexOfChild(named[i]) + 1);
            assertTrue(names[i], com.ralrivo.myvinaphone.Screens.hasRoom(value));
            values.append(value.getText()).append(" | ");
        }
        assertEquals("UBND PHUONG DICH VONG | MOT CUA | QUAY 02 | HS2026001 | 120,000 đ | ", values.toString());
        assertTrue(shown(detail), com.ralrivo.myvinaphone.Screens.inOrder(named));
        assertFalse(shown(detail), detail.findViewById(R.id.cash_input).isShown());   // the bill's amount is asked of nobody
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(detail.findViewById(R.id.continue_button)), "Tiếp tục");
        assertTrue(WalletSession.dialogTexts().toString(), waitFor(WalletServicesJobsTest::started));
        assertTrue(server.last("/qr/check_qrcode").body().contains("HCC0042"));
        Activity methods = next();
        assertEquals("QRCODE_TYPE1", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(120_000, methods.getIntent().getIntExtra("sumAmount", 0));
        Activity result = WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), PHONE);
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công"));
        assertEquals("120000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - 120_000, tickets.balance());
    }

    // ---- helpers ----

    /** Logged in (1,000,000): the TV hub, its K+ entry, this card number typed and sent; returns the card screen. */
    Activity tvHubKplus(String card) throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 1_000_000);
        Activity hub = Robolectric.buildActivity(TvServiceActivity.class).setup().get();
        WalletServicesJobsTest.idle();
        ListView list = hub.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        Activity detail = next();
        assertTrue(shown(detail), shown(detail).contains("Truyền hình K+"));
        ((EditText) detail.findViewById(R.id.customerInput)).setText(card);
        WalletServicesJobsTest.click(detail, R.id.continueButton);
        return detail;
    }

    /**
     * The VnTrip page (logged in, 1,000,000 in the wallet), the room booked there: its payment address opens the payment
     * methods; the wallet chosen: the booking's wallet payment page. Returns the payment methods' screen.
     */
    Activity hotelBooking(String booking, long amount) throws Exception {
        Activity trip = travel.fromHome("VNTRIP");
        assertTrue(waitFor(() -> WalletTravelJobsTest.pageUrl(trip) != null));
        WebView web = trip.findViewById(R.id.webkit);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://vntrip.example/fenbeno?order_token=" + booking
                + "&trans_id=TR" + booking + "&trans_amount=" + amount + "&merchant_code=VNTRIP&description=Dat%20phong%20" + booking);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity methods = next();
        assertTrue(waitFor(() -> page(methods, PaymentMethodFragmentSelection.class) != null));
        View sources = page(methods, PaymentMethodFragmentSelection.class);
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(sources.findViewById(R.id.lnWallet)), "Ví");
        com.ralrivo.myvinaphone.Screens.press(sources.findViewById(R.id.continue_button), "Tiếp tục");
        WalletServicesJobsTest.idle();
        assertTrue(shown(methods), waitFor(() -> page(methods, VnTripFragmentPaymentDetail.class) != null));
        return methods;
    }

    /** An EMV-style QR field (tag, two-digit length, value). */
    static String qr(String tag, String value) {
        return WalletQrJobsTest.field(tag, value);
    }

    /** Picks this day on the date picker shown (the insurer's screens' picker) and chooses it. */
    static void pick(long day) {
        com.rey.material.app.DatePickerDialog picker = (com.rey.material.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.date(day);
        WalletTravelJobsTest.clickText(picker.getWindow().getDecorView(), "Chọn");
    }

    /** Picks 15/01 of this year as the birthday of a person's form. */
    static void birthday(View person, int year) {
        person.findViewById(R.id.llTime).performClick();
        Calendar day = Calendar.getInstance();
        day.set(year, Calendar.JANUARY, 15, 0, 0, 0);
        pick(day.getTimeInMillis());
    }
}
