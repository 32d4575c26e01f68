package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletBillsJobsTest.page;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.idle;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightAddInfoFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightAddNewTicketFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightBeforeCheckoutFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightBuyTicketFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightDepartSearchResultFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightDetailTransitFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightReviewFragment;
import com.ralrivo.myvinaphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK travel (H): domestic flights searched, a flight and its passenger held, up to the wallet payment; deals. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlightJobsTest {
    StandInServer server;
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        travel.server = server;
    }

    /**
     * H: domestic flight (home PLANE through handleServiceCode, logged in): Hà Nội to Hồ Chí Minh one way for two adults
     * searched: both airlines' flights listed, the last brought into sight by a finger; the Vietnam Airlines flight, both
     * passengers (each row of the list filled and checked at Continue) and the contact: the seats held (create_order), the
     * hold confirmed (get_booking_status): the wallet payment of the held fares, paid from a wallet holding enough;
     * a wrong OTP refused (another try left), the OTP sent taken: the fare debited, the success screen shows the held
     * booking code, the flight and the amount paid.
     */
    @Test
    public void flightBookingPaidWithOtp() throws Exception {
        Activity fly = search("HAN", "SGN", 5_000_000, 2);
        assertTrue(shown(fly), waitFor(() -> rows(fly) != null && rows(fly).getAdapter().getItemCount() == 2));
        String asked = server.last("/flights_service/v1.0.6/search_flights").body();
        assertTrue(asked, asked.contains("\"departureCode\" : \"HAN\"") && asked.contains("\"arrivalCode\" : \"SGN\""));
        assertTrue(shown(fly), shown(fly).contains("2 chuyến bay"));
        row(fly, "1,980,000đ");   // two adults' fares before fees: Vietjet Air's
        View flights = page(fly, BookingFlightDepartSearchResultFragment.class);   // a finger brings the last flight into sight
        assertTrue(shown(fly), com.ralrivo.myvinaphone.Screens.swipeTo(flights, rows(fly).getChildAt(1)) != null
                && WalletSession.rowsFit(rows(fly)));
        // Vietnam Airlines': its baggage included
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(row(fly, "3,000,000đ")), "3,000,000đ");
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightDetailTransitFragment.class) != null));
        page(fly, BookingFlightDetailTransitFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightAddInfoFragment.class) != null));
        passenger(fly, 0, "Nguyen Van An", "Nam", "01/02/1990");
        passenger(fly, 1, "Tran Thi Binh", "Nữ", "15/08/1992");
        View info = page(fly, BookingFlightAddInfoFragment.class);
        contact(info, R.id.nameInput).setText("Nguyen Van An");
        contact(info, R.id.phoneInput).setText(WalletServicesJobsTest.PHONE);
        contact(info, R.id.emailInput).setText("an.nguyen@mail.example");
        page(fly, BookingFlightAddInfoFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightReviewFragment.class) != null));
        String order = server.last("/create_order").body();
        assertTrue(order, order.contains("NGUYEN") || order.contains("Nguyen"));
        assertTrue(order, order.contains("1990-02-01") && order.contains("Binh") && order.contains("1992-08-15"));
        page(fly, BookingFlightReviewFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightBeforeCheckoutFragment.class) != null));
        assertTrue(server.last("/v1.0.7/get_booking_status").body(), shown(fly).contains("PNR"));
        page(fly, BookingFlightBeforeCheckoutFragment.class).findViewById(R.id.buyItNow).performClick();
        WalletBillsJobsTest.walletPayment(fly, BookingFlightPaymentDetail.class, "4,062,000");   // two fares, their tax, fees
        page(fly, BookingFlightPaymentDetail.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightPaymentOtp.class) != null));
        TextView pin = page(fly, BookingFlightPaymentOtp.class).findViewById(R.id.txt_pin_entry1);
        String otp = WalletSession.otpOf(WalletServicesJobsTest.PHONE);
        pin.setText(otp.equals("000000") ? "111111" : "000000");
        assertTrue(shown(fly), waitFor(() -> WalletSession.dialogTexts().contains(
                "Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.")));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the place lists
        pin.setText(otp);
        assertTrue(shown(fly), waitFor(WalletServicesJobsTest::started));
        Activity done = WalletServicesJobsTest.next();
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity.class, done.getClass());
        String code = heldCode();
        assertTrue(shown(done), waitFor(() -> shown(done).contains(code)));
        assertTrue(shown(done), shown(done).contains("4,062,000đ") && shown(done).contains("Nguyen Van An"));
        WalletBillsJobsTest.assertBalance(5_000_000 - 4_062_000);
    }

    /** H rule: a route that no airline flies (Hà Nội to Điện Biên) gets the partner's "100": its message, no flight list. */
    @Test
    public void flightSearchWithoutFlightsSaysSo() throws Exception {
        Activity fly = search("HAN", "DIN", 1_000_000);
        assertTrue(shown(fly), waitFor(() -> String.join(" ", WalletSession.dialogTexts()).contains(
                "Không tìm thấy chuyến bay nào phù hợp")));
        assertTrue(server.last("/search_flights").body().contains("\"arrivalCode\" : \"DIN\""));
        assertNull(page(fly, BookingFlightDepartSearchResultFragment.class));
    }

    /** H rule: a held booking's code that the partner does not know (held tickets, add a code) is refused as wrong. */
    @Test
    public void unknownBookingCodeRefused() throws Exception {
        Activity fly = travel.fromHome("PLANE");
        WalletServicesJobsTest.click(fly, R.id.addingNewTicketCode);
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightAddNewTicketFragment.class) != null));
        ((TextView) fly.findViewById(R.id.bookingCode)).setText("PNRZ999");
        WalletServicesJobsTest.click(fly, R.id.continue_button);
        assertTrue(shown(fly), waitFor(() -> WalletSession.dialogTexts().contains("Mã vé không chính xác")));
        assertTrue(server.last("/get_add_info_issue_ticket").body().contains("PNRZ999"));
        assertNull(page(fly, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection.class));
    }

    /** H: deals (home DEALTODAY through handleServiceCode): the partner's shop opens in the wallet's web page. */
    @Test
    public void dealsOpenShopPage() throws Exception {
        Activity deals = travel.fromHome("DEALTODAY");
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity.class, deals.getClass());
        assertTrue(shown(deals), shown(deals).contains("Mua sắm DealToday"));
    }

    // ---- helpers ----

    Activity search(String from, String to, long balance) throws Exception {
        return search(from, to, balance, 1);
    }

    /** The flight search (home PLANE, this much in the wallet): buy a ticket, one way, places and adults picked, searched. */
    @SuppressWarnings("unchecked")
    Activity search(String from, String to, long balance, int adults) throws Exception {
        Activity fly = travel.fromHome("PLANE");
        if (balance != 1_000_000) {   // fromHome's wallet holds 1,000,000đ: the account's balance, logged in again
            ((java.util.Map<String, Object>) ((java.util.Map<?, ?>) server.state().values.get("wallet.accounts"))
                    .get(WalletServicesJobsTest.PHONE)).put("balance", balance);
            WalletSession.login(WalletServicesJobsTest.PHONE);
        }
        assertEquals(BookingFlightMainActivity.class, fly.getClass());
        WalletServicesJobsTest.click(fly, R.id.bookingFlightLayout);
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightBuyTicketFragment.class) != null));
        place(fly, "Nơi đi", from);
        place(fly, "Nơi đến", to);
        for (int i = 1; i < adults; i++) {
            page(fly, BookingFlightBuyTicketFragment.class).findViewById(R.id.addAdult).performClick();
        }
        WalletServicesJobsTest.click(fly, R.id.oneWay);
        WalletServicesJobsTest.click(fly, R.id.continue_button);
        return fly;
    }

    /** Presses the place of the flight search that shows this hint, picks the airport of this code from the list it opens and hands it back. */
    static void place(Activity fly, String hint, String code) throws Exception {
        Screens.press(Screens.reveal(hinted(page(fly, BookingFlightBuyTicketFragment.class), hint)));
        idle();
        Intent asked = shadowOf(fly).getNextStartedActivityForResult().intent;
        Activity list = org.robolectric.Robolectric.buildActivity(
                Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked).setup().get();
        ListView places = list.findViewById(R.id.listView);
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            Object item = places.getItemAtPosition(i);
            if (item instanceof SearchFlightDestination && code.equals(((SearchFlightDestination) item).getCodeName())) {
                places.performItemClick(places.getAdapter().getView(i, null, places), i, i);
                break;
            }
        }
        assertTrue(code, list.isFinishing());
        shadowOf(fly).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /** The booking code the partner gave the seat whose hold was asked about last (get_booking_status). */
    @SuppressWarnings("unchecked")
    String heldCode() {
        String hold = com.google.gson.JsonParser.parseString(server.last("/v1.0.7/get_booking_status").body())
                .getAsJsonObject().get("holdId").getAsString();
        return ((java.util.Map<String, java.util.Map<String, String>>) server.state().values.get("walletFlights.orders"))
                .get(hold).get("bookingCode");
    }

    /** The flights listed, or null before the search answered. */
    static RecyclerView rows(Activity fly) {
        View page = page(fly, BookingFlightDepartSearchResultFragment.class);
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }

    /** The listed flight showing this fare (scrolled to). */
    static View row(Activity fly, String fare) {
        RecyclerView rows = rows(fly);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            if (row != null && WalletSession.texts(row).contains(fare)) {
                return row;
            }
        }
        throw new AssertionError("no flight at " + fare);
    }

    static void passenger(Activity fly, String name, String sex, String dob) throws Exception {
        passenger(fly, 0, name, sex, dob);
    }

    /** Fills the passenger at this place of the list (scrolled to): name, sex from its list, birthday. */
    static void passenger(Activity fly, int at, String name, String sex, String dob) throws Exception {
        RecyclerView guests = page(fly, BookingFlightAddInfoFragment.class).findViewById(R.id.recyclerView);
        guests.scrollToPosition(at);
        idle();
        View row = guests.findViewHolderForAdapterPosition(at).itemView;
        ((TextView) row.findViewById(R.id.nameInput)).setText(name);
        ((TextView) row.findViewById(R.id.dobInput)).setText(dob);
        Screens.press(Screens.reveal(hinted(row, "Giới tính")));
        idle();
        assertTrue(WalletSession.dialogTexts().toString(), waitFor(() -> sexList(fly) != null));
        RecyclerView sexes = sexList(fly);
        for (int i = 0; i < sexes.getAdapter().getItemCount(); i++) {
            sexes.scrollToPosition(i);   // each choice fills the list: scrolled to
            idle();
            View choice = sexes.getLayoutManager().findViewByPosition(i);
            if (choice != null && WalletSession.texts(choice).contains(sex)) {
                Screens.press(choice, sex);
                break;
            }
        }
        idle();
    }

    /** The shown, empty text under root that shows this hint (a place or a choice to tap), or null. */
    static View hinted(View root, String hint) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().length() == 0
                && hint.contentEquals(String.valueOf(((TextView) root).getHint()))) {
            return root;
        }
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof android.view.ViewGroup
                && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = hinted(((android.view.ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The contact field of this id on the passengers page (not a passenger row's field of the same id). */
    static TextView contact(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = contact(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the sex dialog opened last. */
    private static RecyclerView sexList(Activity fly) {
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) fly).getSupportFragmentManager()
                .getFragments()) {
            if (f instanceof com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightSexDialogFragment
                    && f.getView() != null) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        return list;
    }
}
