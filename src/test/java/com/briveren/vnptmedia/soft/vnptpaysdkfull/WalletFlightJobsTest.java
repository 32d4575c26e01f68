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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightArrivalSearchResultFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightBeforeCheckoutFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightBuyTicketFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightDepartSearchResultFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightDetailTransitFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightReviewFragment;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ralrivo.myvinaphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;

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
     * H: domestic flight (home PLANE through handleServiceCode, logged in): Hà Nội to Hồ Chí Minh and back for two adults
     * and a child: each count after its word, raised by its add control beside "Thêm"; both dates picked by a tap on a day
     * of the calendar that "Ngày đi" and "Ngày về" open; both airlines' flights listed, the last brought into sight by a
     * finger; Vietnam Airlines' out and back, their summary naming each flight's number, places and times (the way back's in
     * its own block) and their total after its name; the three passengers (each row of the list filled and checked at Continue)
     * and the contact: the seats held (create_order), the hold confirmed (get_booking_status): the wallet payment of the
     * held fares, each amount after its name, the wallet the one method shown and no low-balance warning, the wallet
     * holding enough; a wrong OTP refused (another try left), the OTP sent taken: the fare debited, the success screen
     * shows the held booking code, the flight and the amount paid.
     */
    @Test
    public void flightBookingPaidWithOtp() throws Exception {
        Activity fly = form("HAN", "SGN", 20_000_000);
        View form = page(fly, BookingFlightBuyTicketFragment.class);
        guest(form, "Người lớn", "2");
        guest(form, "Trẻ em", "1");
        Calendar depart = Calendar.getInstance(), back = Calendar.getInstance();
        depart.add(Calendar.DAY_OF_MONTH, 1);
        back.add(Calendar.DAY_OF_MONTH, 5);
        pickDate(fly, "Ngày đi", depart);
        pickDate(fly, "Ngày về", back);
        Screens.press(WalletServicesJobsTest.inSight(form.findViewById(R.id.continue_button)), "Tiếp tục");
        assertTrue(shown(fly), waitFor(() -> rows(fly) != null && rows(fly).getAdapter().getItemCount() == 2));
        String asked = server.last("/flights_service/v1.0.6/search_flights").body();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        assertTrue(asked, asked.contains("\"departureCode\" : \"HAN\"") && asked.contains("\"arrivalCode\" : \"SGN\"")
                && asked.contains(iso.format(depart.getTime())) && asked.contains(iso.format(back.getTime()))
                && asked.contains("\"isRoundTrip\" : true") && asked.contains("\"adults\" : 2") && asked.contains("\"child\" : 1"));
        assertTrue(shown(fly), shown(fly).contains("2 chuyến bay"));
        View flights = page(fly, BookingFlightDepartSearchResultFragment.class);   // a finger brings the last flight into sight
        assertTrue(shown(fly), com.ralrivo.myvinaphone.Screens.swipeTo(flights, rows(fly).getChildAt(1)) != null
                && WalletSession.rowsFit(rows(fly)));
        row(fly, "2,722,500đ");   // two adults' and a child's fares before fees: Vietjet Air's
        Screens.press(WalletServicesJobsTest.inSight(row(fly, "4,125,000đ")), "4,125,000đ");   // Vietnam Airlines' out
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightArrivalSearchResultFragment.class) != null));
        assertEquals(1, rows(fly).getAdapter().getItemCount());   // the way back of the airline chosen out only
        Screens.press(WalletServicesJobsTest.inSight(row(fly, "4,125,000đ")), "4,125,000đ");   // and back
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightDetailTransitFragment.class) != null));
        View transit = page(fly, BookingFlightDetailTransitFragment.class);   // each flight's own number, places and times
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        String out = day.format(depart.getTime()), in = day.format(back.getTime());
        java.util.List<String> way = java.util.Arrays.asList("VN202", "Thời gian bay: 2h 5m", "HAN", "Hà Nội",
                "Sân bay Noi Bai", out + " 07:00", "SGN", "Hồ Chí Minh", "Sân bay Tan Son Nhat", out + " 09:05");
        java.util.List<String> wayBack = java.util.Arrays.asList("VN220", "Thời gian bay: 2h 5m", "SGN", "Hồ Chí Minh",
                "Sân bay Tan Son Nhat", in + " 07:00", "HAN", "Hà Nội", "Sân bay Noi Bai", in + " 09:05");
        java.util.List<String> legs = WalletSession.texts(transit);
        assertEquals(wayBack, WalletSession.texts(transit.findViewById(R.id.arrivalLayout)));
        assertEquals(way, legs.subList(1, Math.min(legs.size(), 11)));
        assertEquals(legs.toString(), "8,250,000đ", WalletFilmJobsTest.after(legs, "Tổng tiền"));
        assertTrue(legs.toString(), Screens.swipeTo(transit, "VN220") != null
                && Screens.hasRoom(Screens.findText(transit, "8,250,000đ")));
        Screens.press(transit.findViewById(R.id.continue_button), "Tiếp tục");
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightAddInfoFragment.class) != null));
        passenger(fly, 0, "Nguyen Van An", "Nam", "01/02/1990");
        passenger(fly, 1, "Tran Thi Binh", "Nữ", "15/08/1992");
        passenger(fly, 2, "Nguyen Minh Chau", "Nữ", "10/05/2018");
        View info = page(fly, BookingFlightAddInfoFragment.class);
        contact(info, R.id.nameInput).setText("Nguyen Van An");
        contact(info, R.id.phoneInput).setText(WalletServicesJobsTest.PHONE);
        contact(info, R.id.emailInput).setText("an.nguyen@mail.example");
        page(fly, BookingFlightAddInfoFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightReviewFragment.class) != null));
        String order = server.last("/create_order").body();
        assertTrue(order, order.contains("1990-02-01") && order.contains("Binh") && order.contains("2018-05-10"));
        page(fly, BookingFlightReviewFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(fly), waitFor(() -> page(fly, BookingFlightBeforeCheckoutFragment.class) != null));
        assertTrue(server.last("/v1.0.7/get_booking_status").body(), shown(fly).contains("PNR"));
        page(fly, BookingFlightBeforeCheckoutFragment.class).findViewById(R.id.buyItNow).performClick();
        String total = "11,266,000đ";   // both ways: two adults' and a child's fares, their tax, fees
        WalletBillsJobsTest.walletPayment(fly, BookingFlightPaymentDetail.class, total.substring(0, 10));
        View detail = page(fly, BookingFlightPaymentDetail.class);   // each amount after its name, the wallet's details only
        java.util.List<String> texts = WalletSession.texts(detail);
        for (String[] named : new String[][]{{"Số tiền", total}, {"Chiết khấu", "0đ"}, {"Phí giao dịch", "Miễn phí"},
                {"Tổng tiền", total}, {"Số dư ví", "20,000,000đ"}}) {
            assertEquals(texts.toString(), named[1], WalletFilmJobsTest.after(texts, named[0]));
        }
        assertTrue(texts.toString(), !texts.contains("Số dư ví không đủ thanh toán. Nạp tiền ngay")
                && !texts.contains("Thẻ ATM") && java.util.Collections.frequency(texts, "Thay đổi") == 1);
        Screens.press(WalletServicesJobsTest.inSight(detail.findViewById(R.id.continue_button)), "Tiếp tục");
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
        assertTrue(shown(done), shown(done).contains(total) && shown(done).contains("Nguyen Van An"));
        WalletBillsJobsTest.assertBalance(20_000_000 - 11_266_000);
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

    /** H rule: the airline picked in its sheet (Jetstar) is searched by its code, BL, not as every airline. */
    @Test
    public void flightSearchAsksThePickedAirline() throws Exception {
        Activity fly = form("HAN", "SGN", 1_000_000);
        WalletServicesJobsTest.click(fly, R.id.oneWay);
        WalletServicesJobsTest.click(fly, R.id.chooseFlightBrand);
        View airline = Screens.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Jetstar");
        while (!(airline.getParent() instanceof RecyclerView)) {
            airline = (View) airline.getParent();
        }
        Screens.press(airline, "Jetstar");
        StandInServer.Request earlier = server.last("/search_flights");   // an earlier test's, or none
        WalletServicesJobsTest.click(fly, R.id.continue_button);
        assertTrue(waitFor(() -> server.last("/search_flights") != earlier));
        String asked = server.last("/search_flights").body();
        assertTrue(asked, asked.contains("\"airlineCode\" : \"BL\""));
    }

    /** H rule: after the swap button, the search asks the swapped route (Sài Gòn to Hà Nội), not only shows it. */
    @Test
    public void flightSwapSearchesTheSwappedRoute() throws Exception {
        Activity fly = form("HAN", "SGN", 1_000_000);
        WalletServicesJobsTest.click(fly, R.id.oneWay);
        WalletServicesJobsTest.click(fly, R.id.switchDestination);
        StandInServer.Request earlier = server.last("/search_flights");
        WalletServicesJobsTest.click(fly, R.id.continue_button);
        assertTrue(waitFor(() -> server.last("/search_flights") != earlier));
        String asked = server.last("/search_flights").body();
        assertTrue(asked, asked.contains("\"departureCode\" : \"SGN\"") && asked.contains("\"arrivalCode\" : \"HAN\""));
    }

    /**
     * H rule: the flights filtered by departure (morning or afternoon) and by airline (Vietnam Airlines): only the flights
     * matching both are listed, Vietnam Airlines' morning flight, not Vietjet Air's afternoon one.
     */
    @Test
    public void flightFilterKeepsFlightsMatchingEveryGroup() throws Exception {
        Activity fly = search("HAN", "SGN", 1_000_000);
        assertTrue(shown(fly), waitFor(() -> rows(fly) != null && rows(fly).getAdapter().getItemCount() == 2));
        WalletServicesJobsTest.click(fly, R.id.filter);
        Intent asked = shadowOf(fly).getNextStartedActivityForResult().intent;
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject airline =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject();
        airline.setValue("VN");
        Intent chosen = new Intent().putExtra("departSelected", new java.util.ArrayList<>(java.util.Arrays.asList("2", "3")))
                .putExtra("airlineSelected", new java.util.ArrayList<>(java.util.Collections.singletonList(airline)))
                .putExtra("duration", "");
        shadowOf(fly).receiveResult(asked, Activity.RESULT_OK, chosen);
        idle();
        assertEquals(shown(fly), 1, rows(fly).getAdapter().getItemCount());
        assertTrue(shown(fly), shown(fly).contains("1 chuyến bay"));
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

    /** The flight search (home PLANE, this much in the wallet): the places picked, one way for an adult, searched. */
    Activity search(String from, String to, long balance) throws Exception {
        Activity fly = form(from, to, balance);
        WalletServicesJobsTest.click(fly, R.id.oneWay);
        WalletServicesJobsTest.click(fly, R.id.continue_button);
        return fly;
    }

    /** The flight form (home PLANE, this much in the wallet): buy a ticket, the places picked. */
    @SuppressWarnings("unchecked")
    Activity form(String from, String to, long balance) throws Exception {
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
        return fly;
    }

    /** Adds a guest of this kind on the flight form by the add control beside "Thêm" on its row: its count, after its word, reads so. */
    static void guest(View form, String kind, String count) {
        View row = (View) Screens.findText(form, kind).getParent();
        Screens.press(WalletServicesJobsTest.inSight(WalletTrainJobsTest.icon(row, "Thêm")));
        idle();
        assertEquals(java.util.Arrays.asList(kind, "Bớt", count, "Thêm"), WalletSession.texts(row));
        assertTrue(Screens.hasRoom(Screens.findText(row, count)));
    }

    /** Presses the date under this word on the flight form, taps the day on the calendar it opens (its month moved to by
     * the arrow) and closes the sheet: the date under the word reads the day. */
    static void pickDate(Activity fly, String word, Calendar day) {
        View date = (View) Screens.findText(page(fly, BookingFlightBuyTicketFragment.class), word).getParent();
        Screens.press(WalletServicesJobsTest.inSight(date), word);
        idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) fly)
                .getSupportFragmentManager().findFragmentByTag("BookingFlightChooseDateFragment");
        android.view.ViewGroup calendar = sheet.getView().findViewById(R.id.calendarView);
        CalendarDay at = CalendarDay.from(day);
        for (int i = 0; i < 12 && WalletTrainJobsTest.dayView(calendar, at) == null; i++) {
            Screens.press(((android.view.ViewGroup) calendar.getChildAt(0)).getChildAt(2), ">");
            idle();
        }
        Screens.press(WalletTrainJobsTest.dayView(calendar, at), String.valueOf(at.getDay()));
        idle();
        sheet.getDialog().onBackPressed();   // a finger's back: the sheet closed
        idle();
        String shown = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
        assertTrue(WalletSession.texts(date).toString(), WalletSession.texts(date).size() == 2
                && WalletSession.texts(date).get(1).endsWith(shown));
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

    /** The flights listed (the way back's once it shows), or null before the search answered. */
    static RecyclerView rows(Activity fly) {
        View page = page(fly, BookingFlightArrivalSearchResultFragment.class);
        page = page != null ? page : page(fly, BookingFlightDepartSearchResultFragment.class);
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
