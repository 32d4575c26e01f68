package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletBillsJobsTest.page;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.walletLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentOtpFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.ReliefDebtFinanceDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Service jobs whose earlier tests stop at the payment page, carried through to the end: K+ renewal, FE Credit,
 * Prudential and the bus ticket, each paid from the wallet with its OTP, the result shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPayThroughJobsTest {
    StandInServer server;
    final WalletTicketsJobsTest tickets = new WalletTicketsJobsTest();
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();
    final WalletBookingJobsTest booking = new WalletBookingJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        tickets.server = server;
        travel.server = server;
        booking.server = server;
        booking.travel.server = server;
    }

    /** G: K+ renewal (home KPLUS: its tile in the all-services screen's TV group): the card inquired, its bill confirmed, paid from the wallet with its OTP: the result shows K+ and the amount, the order the card. */
    @Test
    public void kplusRenewalPaidFromWallet() throws Exception {
        walletLogin(PHONE, 1_000_000);
        Activity kplus = allServicesTile("Truyền hình K+");
        assertEquals(UIV3KPlusHomeActivity.class, kplus.getClass());
        WalletServicesJobsTest.field(kplus.findViewById(R.id.edit_text_box)).setText("123456789012");
        WalletServicesJobsTest.click(kplus, R.id.button_continue);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity confirm = next();
        confirm.findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        assertEquals("KPLUS", methods.getIntent().getStringExtra("paymentType"));
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        Activity result = WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), PHONE);
        String shownAmount = String.format("%,d", amount);
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("Truyền hình K+")
                && shown(result).contains(shownAmount + " đ"));
        Map<String, String> paid = WalletCheckoutJobsTest.paidOrder();   // the card's bill went with the order
        assertTrue(paid.toString(), paid.get("description").endsWith(" 123456789012"));
        assertEquals(String.valueOf(amount), paid.get("amount"));
        assertEquals(1_000_000 - amount, tickets.balance());
        WalletBillsJobsTest.assertBalance(1_000_000 - amount);
    }

    /**
     * Logged in: the SDK home's "Tất cả dịch vụ", the tile of this name tapped (as a user scrolls to it): the screen that
     * it opens.
     */
    /** Taps the all-services tile of this name as a user does, scrolled to it: its square, which holds its icon and name. */
    static void pressTile(Activity all, String name) throws Exception {
        RecyclerView groups = all.findViewById(R.id.recycle_all_service1);
        WalletSession.await(() -> all.findViewById(R.id.recycler_all_service) != null);
        groups.scrollBy(0, -groups.computeVerticalScrollOffset());   // from the list's top
        java.util.Set<String> seen = WalletAccountMoreJobsTest.scrolledTexts(groups, name);
        View tile = WalletSession.withText(groups, name);
        assertTrue(seen.toString(), tile != null);
        while (tile.getId() != R.id.all_service_grid_item_layout) {
            tile = (View) tile.getParent();
        }
        com.ralrivo.myvinaphone.Screens.press(tile, name);
    }

    static Activity allServicesTile(String name) throws Exception {
        Activity sdkHome = WalletSession.openHome();
        WalletSession.await(() -> WalletTicketsJobsTest.tile(sdkHome, "Tất cả dịch vụ") != null);
        shadowOf(sdkHome).clearNextStartedActivities();
        WalletTicketsJobsTest.tile(sdkHome, "Tất cả dịch vụ").performClick();
        Activity all = Robolectric.buildActivity(AllServiceActivity.class, WalletSession.started(sdkHome)).setup().get();
        pressTile(all, name);
        Intent opened = WalletSession.started(all);
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get();
    }

    /** F: FE Credit repayment (home FECREDIT): the contract inquired, 200,000 typed, paid from the wallet with its OTP: the success. */
    @Test
    public void feCreditRepaymentPaidWithOtp() throws Exception {
        walletLogin(PHONE, 2_000_000);
        Activity fe = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        ((EditText) fe.findViewById(R.id.tvSerialCardNumber)).setText("FEC20260042");
        WalletServicesJobsTest.click(fe, R.id.continue_button);
        assertTrue(waitFor(() -> page(fe, ReliefDebtFinanceDetailFragment.class) != null));
        String owed = ((android.widget.TextView) page(fe, ReliefDebtFinanceDetailFragment.class).findViewById(R.id.sumAmount)).getText().toString();
        assertTrue(shown(fe), owed.matches("[1-9][0-9]{0,2}(,[0-9]{3})+đ") && shown(fe).contains("KHACH HANG FEC20260042")); // the contract's debt
        ((EditText) page(fe, ReliefDebtFinanceDetailFragment.class).findViewById(R.id.tvAmount)).setText("200000");
        WalletServicesJobsTest.click(fe, R.id.continue_button);
        WalletBillsJobsTest.walletPayment(fe, FinanceFragmentPaymentDetail.class, "200");
        assertTrue(shown(fe), !shown(fe).contains("Số dư ví không đủ thanh toán")); // 2,000,000 covers 200,000
        page(fe, FinanceFragmentPaymentDetail.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fe), waitFor(() -> page(fe, FinanceFragmentPaymentOtp.class) != null));
        ((EditText) page(fe, FinanceFragmentPaymentOtp.class).findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(fe), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertTrue(shown(result), shown(result).contains("200,000") && shown(result).contains("FEC20260042"));
        assertEquals("200000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(2_000_000 - 200_000, tickets.balance());
    }

    /** F: Prudential premium (home PRUDENTIAL): the policy and premium typed, paid from the wallet with its OTP: the success. */
    @Test
    public void prudentialPremiumPaidWithOtp() throws Exception {
        walletLogin(PHONE, 2_000_000);
        Activity pru = Robolectric.buildActivity(PrudentialActivity.class).setup().get();
        ((EditText) pru.findViewById(R.id.tvSerialCardNumber)).setText("17700123");
        ((EditText) pru.findViewById(R.id.tvSumAmount)).setText("350000");
        WalletServicesJobsTest.click(pru, R.id.continue_button);
        WalletBillsJobsTest.walletPayment(pru, KplusFragmentPaymentDetail.class, "350");
        page(pru, KplusFragmentPaymentDetail.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(pru), waitFor(() -> page(pru, KplusFragmentPaymentOtp.class) != null));
        ((EditText) page(pru, KplusFragmentPaymentOtp.class).findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(pru), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertTrue(shown(result), shown(result).contains("350,000") && shown(result).contains("17700123"));
        assertEquals("350000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(2_000_000 - 350_000, tickets.balance());
    }

    /** H: bus ticket (home BUSTICKET): three seats booked, paid from the wallet with the bus OTP page: the ticket shown, the seats taken. */
    @Test
    public void busTicketPaidWithOtp() throws Exception {
        Activity trips = booking.busPayment();
        page(trips, BookingBusPaymentDetail.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(trips), waitFor(() -> page(trips, BookingBusPaymentOtpFragment.class) != null));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the place pickers opened before
        ((EditText) page(trips, BookingBusPaymentOtpFragment.class).findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        boolean paid = waitFor(WalletServicesJobsTest::started);
        assertTrue(shown(trips) + WalletSession.dialogTexts(), paid);
        Activity result = next();
        assertTrue(shown(result), shown(result).matches("(?s).*\\nVE\\d+\\n.*") && shown(result).contains("A1, A2, A3")
                && shown(result).contains("750,000Đ"));
        assertEquals("750000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals(1_000_000 - 750_000, tickets.balance());
        @SuppressWarnings("unchecked")   // the trip's seats taken at the bus service
        Map<String, java.util.Set<String>> taken = (Map<String, java.util.Set<String>>) server.state().values.get("walletTickets.busTaken");
        assertEquals(java.util.Set.of("A1", "A2", "A3"), taken.values().iterator().next());
    }
}
