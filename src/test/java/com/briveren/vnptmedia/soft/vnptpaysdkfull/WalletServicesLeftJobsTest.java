/*
 * Drives three wallet service flows end to end against a local test server and checks both the
 * screens and the request bodies that server recorded: a telecom bill auto-pay registration, a
 * held flight ticket taken to payment, and a train round trip taken to payment. Each test walks
 * activities by building each started intent with Robolectric, then reads `server.last(path)` to
 * confirm what was sent. The flight tests share the `hold` helper, which books a seat up to its
 * checkout and stops, so the held order appears in the server's `walletFlights.orders` state;
 * `heldCode` and `holdOf` read that state back. A fresh server and account come from `setUp`
 * before each test, so counts such as the two held rows start from nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightAddInfoFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightBeforeCheckoutFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightDetailTransitFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightReviewFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainRoundTripFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.ListTrainAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.SaveBookingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.TrainBookingInformationConfirmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseTrainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentSubId;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.ptrstovka.calendarview2.CalendarDay;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK services: telecom bill auto-pay, held flight tickets paid, a train
 * round trip; against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletServicesLeftJobsTest {
    /**
     * Recording back end for the current test; its `last` and `state` calls are the only way the
     * tests see what the app sent.
     */
    StandInServer server;
    /**
     * Account map for the test phone number, read later for its `id` (the expected source of
     * funds) and its `autopay` list (where the registration must appear).
     */
    Map<String, Object> account;

    @Before
    public void setUp() {
        server = WalletSession.start();
        // A new account per test keeps the auto-pay list empty, which the first test relies on
        // when it waits for the list view to hide.
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /**
     * Telecom bill auto-pay (package 6): the profile's auto-pay row, the empty list's add, "Cước viễn thông" in the add
     * sheet; on the subscriber tab the own number, inquired; the confirm sheet's continue checks the bill and registers
     * it from this wallet; the registration is in the wallet's list and "Đã Hiểu" opens the auto-pay list.
     */
    @Test
    public void telecomBillAutoPayRegistered() throws Exception {
        Activity home = WalletSession.profileTab(R.id.lnAutopay);
        // The auto-pay row is clicked only once the service config is stored in the session, so
        // the click does not act on an empty config.
        await(() -> new SessionManager(home).getConfigService() != null);
        home.findViewById(R.id.lnAutopay).performClick();
        // The auto-pay screen is built from the intent the home activity started, so the click
        // above must have started one.
        Activity autoPay = Robolectric.buildActivity(UIV3AutoPayActivity.class, WalletSession.started(home)).setup().get();
        await(() -> !autoPay.findViewById(R.id.listView).isShown());   // the empty list answered
        autoPay.findViewById(R.id.btAddBill1).performClick();
        // The add-service sheet is the newest dialog shown after the add button.
        RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.rvType);
        // Outside a real window the dialog's RecyclerView has no child rows until measured and
        // laid out; 1080 wide exactly and up to 1920 tall gives it room to bind its rows.
        services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        services.layout(0, 0, 1080, services.getMeasuredHeight());
        // Every bound row whose text contains the label is clicked; if none matches, nothing
        // starts and the check on the started intent below fails.
        for (int i = 0; i < services.getChildCount(); i++) {
            if (texts(services.getChildAt(i)).contains("Cước viễn thông")) {
                services.getChildAt(i).performClick();
            }
        }
        // The intent started by the sheet's row click must target the bill payment activity.
        Intent opened = WalletSession.started(autoPay);
        assertEquals(UIV3BillPaymentActivity.class.getName(), opened.getComponent().getClassName());
        Activity bills = Robolectric.buildActivity(UIV3BillPaymentActivity.class, opened).setup().get();
        // Switches the bill screen to the subscriber tab by its label, then lets queued work run
        // before the tab's page is read.
        WalletSession.pressTab(bills.findViewById(R.id.tag_top_viewpagertab), "Thuê bao di động");
        WalletServicesJobsTest.idle();
        View sub = WalletBillsJobsTest.page(bills, UIV3BillPaymentFragmentSubId.class);
        // The ID box is prefilled with the wallet's own number; spaces are stripped because the
        // box may display it grouped.
        assertEquals(PHONE, ((UIV3EditTextBoxV2) sub.findViewById(R.id.edtId)).getText().replace(" ", ""));
        sub.findViewById(R.id.btnNext).performClick();
        // The inquiry answer names the customer by the phone number; the request itself must have
        // carried that number.
        await(() -> WalletSession.dialogTexts().contains("KHACH HANG " + PHONE));
        assertTrue(server.last("/bill/inquireWithMnp").body().contains(PHONE));
        // Continuing from the confirm sheet triggers the bill check and the registration, both
        // verified after the success message shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
        await(() -> WalletSession.dialogTexts().contains("Đăng Ký Thành Công"));

        String checked = server.last("/autopay/checkBill").body();
        // Each body is passed as the failure message, so a mismatch prints the JSON that was
        // actually sent; package 6 is checked as a number here but as a string in the
        // registration.
        assertTrue(checked, checked.contains("\"packageId\":6") && checked.contains("\"receiver\":\"" + PHONE + "\""));
        String sent = server.last("/autopay/registerMemberListPackageV2").body();
        assertTrue(sent, sent.contains("\"listPackageId\":\"6\"") && sent.contains("\"receiver\":\"" + PHONE + "\"")
                && sent.contains("\"sourceId\":\"" + account.get("id") + "\""));
        // The server writes the registration into this same account map, so the first entry of its
        // `autopay` list is the new row.
        Map<?, ?> registered = (Map<?, ?>) ((List<?>) account.get("autopay")).get(0);
        assertEquals(PHONE, registered.get("customerCode"));
        assertEquals("6", registered.get("packages"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // The next activity started from the bill screen after the dialog's button must be the
        // auto-pay list.
        assertEquals(UIV3AutoPayActivity.class.getName(), WalletSession.started(bills).getComponent().getClassName());
    }

    /**
     * Held flight tickets (home PLANE): a Vietnam Airlines seat held (create_order, its hold confirmed) and left unpaid; the flight home opened again
     * lists the held ticket (booking code, flight); its checkout asks the partner for the code's hold (get_add_info_issue_ticket)
     * and that hold's status (get_booking_status): still held, so its fare goes to the wallet payment.
     */
    @Test
    public void heldFlightTicketGoesToPayment() throws Exception {
        // The helper test is created by hand, so its server fields are pointed here at this test's
        // server before it is used.
        WalletFlightJobsTest flights = new WalletFlightJobsTest();
        flights.server = server;
        flights.travel.server = server;
        hold(flights);
        // Read right after booking, so it names the hold just created, provided the order map
        // iterates in insertion order.
        String code = heldCode();

        Activity again = flights.travel.fromHome("PLANE");
        ListView held = again.findViewById(R.id.listView);
        // The held list fills asynchronously; at least one row is enough for this test.
        await(() -> held.getAdapter() != null && held.getAdapter().getCount() >= 1);
        // A row built with no recycled view, so its text comes straight from item 0.
        View ticket = held.getAdapter().getView(0, null, held);
        assertTrue(texts(ticket).toString(), texts(ticket).contains(code));
        ticket.findViewById(R.id.checkoutButton).performClick();
        // Goes through the wallet payment on the flight payment page and expects the shown amount.
        WalletBillsJobsTest.walletPayment(again, BookingFlightPaymentDetail.class, "2,031,000");
        assertTrue(server.last("/get_add_info_issue_ticket").body().contains(code));
        String status = server.last("/get_booking_status").body();
        // The status request must carry the hold id recorded for this booking code, tying the
        // status call to the same hold as the add-info call.
        assertTrue(status, status.contains(holdOf(code)));
    }


    /**
     * Train round trip (home VIMO, the "Khứ hồi" tab): Hà Nội to Đà Nẵng in 3 days, back in 5, one passenger; a seat on
     * the first train each way (the return trains searched from Đà Nẵng with the booking code); the passenger named;
     * the confirmation shows the round trip and both fares; saved (SaveBooking with both legs): the wallet payment of both.
     */
    @Test
    public void trainRoundTripGoesToWalletPayment() throws Exception {
        // Only the travel helper is needed here, sharing this test's server.
        WalletTravelJobsTest travel = new WalletTravelJobsTest();
        travel.server = server;
        Activity train = travel.fromHome("VIMO");
        // The customer types and the station list arrive from the server; the form is used only
        // after both are filled.
        await(() -> ((BookingTrainTicketActivity) train).searchTrain.getDoiTuongKHArrayList().size() == 4
                && Constants.LIST_STATION.size() == 7);
        ViewGroup tabs = train.findViewById(R.id.tag_top_viewpagertab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();   // "Khứ hồi"
        WalletServicesJobsTest.idle();
        // Stations are chosen by code through the train helper.
        WalletTrainJobsTest.station(train, R.id.lnFromStation, "HNO");
        WalletTrainJobsTest.station(train, R.id.lnToStation, "DNA");
        // Date and passenger controls live on the round-trip page shown after the tab switch.
        View round = WalletBillsJobsTest.page(train, BookingTrainRoundTripFragment.class);
        round.findViewById(R.id.lnStartDate).performClick();
        WalletServicesJobsTest.idle();
        // The date range sheet is a dialog fragment found by its tag in the activity's fragment
        // manager.
        View sheet = ((DialogFragment) ((FragmentActivity) train).getSupportFragmentManager()
                .findFragmentByTag("mGiftCardBottomSheetFragment")).getView();
        // The first tap sets the outbound day and the second the return day, so this order must
        // stay.
        pickDay(sheet, 3);
        pickDay(sheet, 5);
        sheet.findViewById(R.id.continue_button).performClick();
        WalletServicesJobsTest.idle();
        round.findViewById(R.id.addAdult).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the station lists
        round.findViewById(R.id.continue_button).performClick();
        // Waits for a new activity start, then takes it; clearing the earlier starts keeps that
        // start from being a station list.
        await(WalletServicesJobsTest::started);
        Activity goTrains = WalletServicesJobsTest.next();
        assertEquals(VimoChoseTrainActivity.class, goTrains.getClass());
        Activity goSeats = WalletTrainJobsTest.train(goTrains, 0);
        WalletTrainJobsTest.seat(goSeats, 1);
        WalletServicesJobsTest.click(goSeats, R.id.text_continue);
        await(WalletServicesJobsTest::started);
        Activity backTrains = WalletServicesJobsTest.next();
        assertEquals(VimoChoseTrainActivity.class, backTrains.getClass());
        // Train search goes through the same inquiry endpoint, with the operation name in the
        // body; the return search must name the far station.
        String asked = server.last("/bill/inquireWithMnp").body();
        assertTrue(asked, asked.contains("SearchTrain") && asked.contains("DNA"));
        // The first listed return train's code.
        String back = ((ListTrainAdapter) ((RecyclerView) backTrains.findViewById(R.id.recycle_chose_train)).getAdapter())
                .getVimoTrain(0).getMacTau();
        assertTrue(back, back.equals("SE2") || back.equals("SE4"));   // northbound
        Activity backSeats = WalletTrainJobsTest.train(backTrains, 0);
        WalletTrainJobsTest.seat(backSeats, 1);
        WalletServicesJobsTest.click(backSeats, R.id.text_continue);
        await(WalletServicesJobsTest::started);
        Activity passengers = WalletServicesJobsTest.next();
        assertEquals(SaveBookingActivity.class, passengers.getClass());
        WalletTrainJobsTest.passenger(passengers, 0, "Le Van Cuong", "001088011223");
        WalletServicesJobsTest.click(passengers, R.id.text_passenger_info_continue);
        Activity confirm = WalletServicesJobsTest.next();
        assertEquals(TrainBookingInformationConfirmActivity.class, confirm.getClass());
        // All text shown on the confirm screen, checked for the round-trip title and the total of
        // both fares.
        String shown = WalletServicesJobsTest.shown(confirm);
        assertTrue(shown, shown.contains("Hà Nội - Đà Nẵng (khứ hồi)") && shown.contains("712,000 đ"));
        WalletServicesJobsTest.click(confirm, R.id.continue_button);
        await(WalletServicesJobsTest::started);
        Activity methods = WalletServicesJobsTest.next();
        // The save request is the last call on the inquiry endpoint before the payment methods
        // screen.
        String saved = server.last("/bill/inquireWithMnp").body();
        // `(?s)` lets `.` match across newlines and `\W+` accepts any quoting or separators
        // between the key and `true`, so the match does not depend on the body's format.
        assertTrue(saved, saved.contains("SaveBooking") && saved.matches("(?s).*IsVeChieuVe\\W+true.*"));   // the return leg
        WalletBillsJobsTest.walletPayment(methods, PaymentDetailFragment.class, "712,000");
        // The transaction amount is sent as a plain string with no thousands separators.
        assertTrue(server.last("/service/createTransaction").body().contains("\"amount\":\"712000\""));
    }

    // ---- helpers ----

    /** On the date range sheet: the day this many days ahead, its month brought up, tapped. */
    private static void pickDay(View sheet, int days) {
        // `Calendar.add` rolls past month ends, so 5 days from the 28th of a 30-day month is the
        // 3rd of the next month, reached with one next-month tap.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ViewGroup calendar = sheet.findViewById(R.id.drp_calStartDate);
        // At most 12 next-month taps; if the day is still not displayed after that, the tap below
        // fails on a null view.
        for (int i = 0; i < 12 && WalletTrainJobsTest.dayView(calendar, CalendarDay.from(day)) == null; i++) {
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();   // next month
        }
        WalletTrainJobsTest.dayView(calendar, CalendarDay.from(day)).performClick();
        WalletServicesJobsTest.idle();
    }

    /** The booking code of the order held last (stand-in state "walletFlights.orders"). */
    @SuppressWarnings("unchecked")
    private String heldCode() {
        // Fails with a null pointer if no order was ever held, either because the key is absent or
        // because the map is empty.
        Map<String, Map<String, String>> orders = (Map<String, Map<String, String>>) server.state().values.get("walletFlights.orders");
        Map<String, String> last = null;
        for (Map<String, String> order : orders.values()) {
            last = order;
        }
        return last.get("bookingCode");
    }

    /** The hold id of the order of this booking code. */
    @SuppressWarnings("unchecked")
    private String holdOf(String code) {
        // The first order with this booking code wins if several share it.
        for (Map<String, String> order : ((Map<String, Map<String, String>>) server.state().values.get("walletFlights.orders")).values()) {
            if (code.equals(order.get("bookingCode"))) {
                return order.get("holdId");
            }
        }
        // An AssertionError fails the test with the missing code in its message rather than
        // returning null.
        throw new AssertionError("no order " + code);
    }

    /** Two held flight tickets: the list reuses the first ticket's row for the second; that row's checkout pays the second one. */
    @Test
    public void reusedHeldTicketRowChecksOutItsOwnTicket() throws Exception {
        WalletFlightJobsTest flights = new WalletFlightJobsTest();
        flights.server = server;
        flights.travel.server = server;
        hold(flights);
        // Two holds made in sequence give the list exactly two rows.
        hold(flights);

        Activity again = flights.travel.fromHome("PLANE");
        ListView held = again.findViewById(R.id.listView);
        // Exactly two is required, which holds because each test starts with a fresh server state.
        await(() -> held.getAdapter() != null && held.getAdapter().getCount() == 2);
        View first = held.getAdapter().getView(0, null, held);
        // Passing the first row as the recycled view makes the adapter rebind it for item 1, as a
        // scrolling ListView would.
        View reused = held.getAdapter().getView(1, first, held);
        // The expected code comes from the adapter's own item 1, so the check does not depend on
        // which order the server created first.
        String code = ((com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketService) held.getAdapter().getItem(1)).getBookingcode();
        assertTrue(texts(reused).toString(), texts(reused).contains(code));
        reused.findViewById(R.id.checkoutButton).performClick();
        // The checkout from the rebound row must send item 1's code, not the code the row was
        // first built for.
        WalletBillsJobsTest.walletPayment(again, BookingFlightPaymentDetail.class, "2,031,000");
        assertTrue(server.last("/get_add_info_issue_ticket").body().contains(code));
    }

    /** A Vietnam Airlines seat (HAN to SGN, 1,500,000đ) booked for one adult up to its checkout: the hold kept, left unpaid. */
    private static void hold(WalletFlightJobsTest flights) throws Exception {
        // Search for the given route through the flight helper.
        Activity fly = flights.search("HAN", "SGN", 1_000_000);
        // Results arrive asynchronously; two rows must be listed before one is picked by its price
        // label.
        await(() -> WalletFlightJobsTest.rows(fly) != null && WalletFlightJobsTest.rows(fly).getAdapter().getItemCount() == 2);
        WalletFlightJobsTest.row(fly, "1,500,000đ").performClick();
        // Each booking page appears only after the previous step's answer, so every page is
        // awaited before its continue button is used.
        await(() -> WalletBillsJobsTest.page(fly, BookingFlightDetailTransitFragment.class) != null);
        WalletBillsJobsTest.page(fly, BookingFlightDetailTransitFragment.class).findViewById(R.id.continue_button).performClick();
        await(() -> WalletBillsJobsTest.page(fly, BookingFlightAddInfoFragment.class) != null);
        WalletFlightJobsTest.passenger(fly, "Tran Van Binh", "Nam", "03/04/1992");
        View info = WalletBillsJobsTest.page(fly, BookingFlightAddInfoFragment.class);
        WalletFlightJobsTest.contact(info, R.id.nameInput).setText("Tran Van Binh");
        WalletFlightJobsTest.contact(info, R.id.phoneInput).setText(PHONE);
        WalletFlightJobsTest.contact(info, R.id.emailInput).setText("binh.tran@mail.example");
        info.findViewById(R.id.continue_button).performClick();
        await(() -> WalletBillsJobsTest.page(fly, BookingFlightReviewFragment.class) != null);
        WalletBillsJobsTest.page(fly, BookingFlightReviewFragment.class).findViewById(R.id.continue_button).performClick();
        await(() -> WalletBillsJobsTest.page(fly, BookingFlightBeforeCheckoutFragment.class) != null);
        // The flow stops at the checkout page without paying, leaving the order held for the
        // flight home to list.
        WalletSession.quiet();
    }
}
