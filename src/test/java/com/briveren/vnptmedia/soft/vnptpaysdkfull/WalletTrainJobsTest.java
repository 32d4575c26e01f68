package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainOneWayFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.ListTrainAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.SaveBookingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.TrainBookingInformationConfirmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseTrainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTwentyTwoView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentOtpDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ralrivo.myvinaphone.Screens;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK train tickets (H, VIMO): stations, trains of a day, seats by wagon, the booking to the wallet payment. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // texts measured as a device draws them (the values inside the window)
public class WalletTrainJobsTest {
    StandInServer server;
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        travel.server = server;
    }

    /**
     * H: train ticket (home VIMO through handleServiceCode, logged in): Hà Nội to Đà Nẵng one way, 2 passengers, in 3
     * days: both southbound trains listed; the first one's soft-seat wagon, seats 1 and 2 held; the passengers named;
     * the booking confirmed and saved (its payment id goes with the order): the wallet payment of both fares
     * (2 x 356,000 đ), its page read top to bottom (each amount after its name, the wallet's views alone, the values
     * inside the window's edges), its OTP confirmed: paid, the price taken from the wallet.
     */
    @Test
    public void trainTicketGoesToWalletPayment() throws Exception {
        Activity trains = search("HNO", "Hà Nội", "DNA", "Đà Nẵng", 3, 2);
        assertTrue(shown(trains), shown(trains).contains("SE1") && shown(trains).contains("19:25") && shown(trains).contains("14h22'"));
        ListTrainAdapter listed = (ListTrainAdapter) ((RecyclerView) trains.findViewById(R.id.recycle_chose_train)).getAdapter();
        assertEquals(2, listed.getItemCount());
        assertEquals("SE3", listed.getVimoTrain(1).getMacTau());   // by time of leaving
        String asked = server.last("/bill/inquireWithMnp").body();
        assertTrue(asked, asked.contains("SearchTrain") && asked.contains("DNA"));
        Activity seats = train(trains, 0);
        seat(seats, 1);
        seat(seats, 2);
        assertEquals("712,000 đ", ((TextView) seats.findViewById(R.id.text_chose_seat_total_money)).getText().toString());
        Screens.press(seats.findViewById(R.id.text_continue), "Tiếp tục");
        assertTrue(shown(seats), waitFor(WalletServicesJobsTest::started));
        Activity passengers = next();
        assertEquals(SaveBookingActivity.class, passengers.getClass());
        passenger(passengers, 0, "Nguyen Van An", "001090012345");
        passenger(passengers, 1, "Tran Thi Binh", "001190054321");
        TextView go = passengers.findViewById(R.id.text_passenger_info_continue);   // "Tiếp tục - mm:ss" left to book
        assertTrue(go.getText().toString(), go.getText().toString().startsWith("Tiếp tục - "));
        Screens.press(WalletServicesJobsTest.inSight(go), go.getText().toString());
        Activity confirm = next();
        assertEquals(TrainBookingInformationConfirmActivity.class, confirm.getClass());
        assertTrue(shown(confirm), shown(confirm).contains("Hà Nội - Đà Nẵng") && shown(confirm).contains("712,000 đ"));
        WalletServicesJobsTest.click(confirm, R.id.continue_button);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity methods = next();
        assertEquals(PaymentMethodSelectionActivity.class, methods.getClass());
        assertTrue(server.last("/bill/inquireWithMnp").body().contains("SaveBooking"));
        WalletBillsJobsTest.walletPayment(methods, PaymentDetailFragment.class, "712,000");
        walletDetailReads(methods, "712,000");
        String order = server.last("/service/createTransaction").body();
        assertTrue(order, order.contains("\"amount\":\"712000\"") && order.contains("54,VIMO,7"));
        WalletBillsJobsTest.pressContinue(methods);
        assertTrue(shown(methods), waitFor(() -> WalletBillsJobsTest.page(methods, PaymentOtpDetailFragment.class) != null));
        ((EditText) WalletBillsJobsTest.page(methods, PaymentOtpDetailFragment.class).findViewById(R.id.txt_pin_entry1))
                .setText(WalletSession.otpOf(WalletServicesJobsTest.PHONE));
        assertTrue(shown(methods), waitFor(WalletServicesJobsTest::started));
        assertEquals(PaymentSuccessActivity.class, next().getClass());
        assertEquals("712000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        WalletBillsJobsTest.assertBalance(1_000_000 - 712_000);
    }

    /** Rule: tickets are sold 30 days ahead: a day further on lists no train. */
    @Test
    public void noTrainsBeyondTheSaleWindow() throws Exception {
        Activity trains = search("SGO", "Sài Gòn", "HUE", "Huế", 40, 1);
        assertTrue(shown(trains), shown(trains).contains("Không có chuyến tàu nào trong ngày đã chọn"));
        assertEquals(View.GONE, trains.findViewById(R.id.recycle_chose_train).getVisibility());
    }

    /**
     * Rules of the seat map: its 32 seats stand in their number order, each with room once swiped to; a sold seat
     * cannot be picked; no more seats than passengers; continue needs a seat for each passenger.
     */
    @Test
    public void seatRules() throws Exception {
        Activity trains = search("VIN", "Vinh", "NTR", "Nha Trang", 5, 2);
        Activity seats = train(trains, 0);
        View wagon = seats.findViewById(R.id.rela_seat_layout);
        int[] before = {-1, Integer.MIN_VALUE / 2}, wagonAt = new int[2], at = new int[2];
        for (int n = 1; n <= 32; n++) {   // each right of the one before on its row, or on a row below it
            View seat = WalletServicesJobsTest.inSight(seatView(seats, n));
            wagon.getLocationInWindow(wagonAt);
            seat.getLocationInWindow(at);
            int x = at[0] - wagonAt[0], y = at[1] - wagonAt[1];
            assertTrue("seat " + n, Screens.hasRoom(seat) && (y == before[1] && x > before[0] || y >= before[1] + seat.getHeight()));
            before = new int[] {x, y};
        }
        Screens.press(WalletServicesJobsTest.inSight(seatView(seats, 18)), "18");   // sold from the start
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Chỗ đã được bán"));
        ShadowDialog.getLatestDialog().dismiss();
        seat(seats, 4);
        Screens.press(seats.findViewById(R.id.text_continue), "Tiếp tục");   // in the bar that a chosen seat shows
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Bạn chưa chọn đủ 2 chỗ"));
        ShadowDialog.getLatestDialog().dismiss();
        seat(seats, 5);
        Screens.press(WalletServicesJobsTest.inSight(seatView(seats, 7)), "7");
        WalletServicesJobsTest.idle();
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Bạn đã chọn đủ số chỗ"));
    }

    /** A search answer without a train list (no ListTau at all) is the no-trains case: the empty text, no crash. */
    @Test
    public void trainListMissingShowsNoTrains() throws Exception {
        Activity trains = search("SGO", "Sài Gòn", "HUE", "Huế", 40, 1);
        Intent again = new Intent(trains.getIntent());
        JsonObject data = new Gson().fromJson(again.getStringExtra("list_train_data"), JsonObject.class);
        data.remove("ListTau");
        again.putExtra("list_train_data", data.toString());
        Activity none = Robolectric.buildActivity(VimoChoseTrainActivity.class, again).setup().get();
        assertTrue(shown(none), shown(none).contains("Không có chuyến tàu nào trong ngày đã chọn"));
        assertEquals(View.GONE, none.findViewById(R.id.recycle_chose_train).getVisibility());
    }

    /**
     * A wagon's seat listed without a status (which the seat map paints as it is) is refused like a sold seat when
     * tapped, in the soft-seat wagon shown and in the layout-22 wagon: no crash.
     */
    @Test
    public void seatWithoutStatusIsRefused() throws Exception {
        Activity trains = search("VIN", "Vinh", "NTR", "Nha Trang", 5, 2);
        Activity seats = train(trains, 0);
        Seat free = new Seat();
        free.ChoSo = 1;
        free.GiaVe = 356;
        free.Status = new SeatStatus();
        free.Status.Status = 3;
        Seat unknown = new Seat();
        unknown.ChoSo = 2;
        unknown.GiaVe = 356;
        List<Seat> listed = Arrays.asList(free, unknown);
        WagonView wagon = (WagonView) ((ViewGroup) seats.findViewById(R.id.rela_seat_layout)).getChildAt(0);
        wagon.updateData(listed, (OnSeatSeclected) seats);
        Screens.press(WalletServicesJobsTest.inSight(seatView(seats, 2)), "2");
        WalletServicesJobsTest.idle();
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Chỗ đã được bán"));
        ShadowDialog.getLatestDialog().dismiss();
        WagonView twentyTwo = new WagonTwentyTwoView(seats);
        twentyTwo.updateData(listed, (OnSeatSeclected) seats);
        WalletSession.withText(twentyTwo, "2").performClick();
        WalletServicesJobsTest.idle();
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Chỗ đã được bán"));
    }

    /**
     * Rule: a round trip whose outbound seat is held but whose return trains are refused (a past day, "05") stays on its
     * outbound leg, so the next continue holds the outbound seat again instead of booking it as the return one.
     */
    @Test
    public void refusedReturnSearchKeepsTheOutboundLeg() throws Exception {
        Activity trains = search("VIN", "Vinh", "NTR", "Nha Trang", 5, 1);
        Activity seats = train(trains, 0);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain trip =
                org.robolectric.util.ReflectionHelpers.getField(seats, "searchTrain");
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        trip.setOneWay(false);
        trip.setStartDate2(past);
        seat(seats, 1);
        int before = server.received().size();
        Screens.press(seats.findViewById(R.id.text_continue), "Tiếp tục");
        assertTrue(waitFor(() -> server.received().subList(before, server.received().size()).stream()
                .anyMatch(asked -> asked.body().contains("SearchTrain"))
                && org.robolectric.util.ReflectionHelpers.getField(seats, "searchTrainTask") == null));
        assertTrue(trip.isChieuDi());
    }

    // ---- helpers ----

    /**
     * The older wallet payment page (payment_detail_fragment, of this amount, from a wallet of 1,000,000) read top to
     * bottom: each amount whole after its name, the total under its name; the wallet's views alone, its own "Thay đổi"
     * beside its balance; the rows, the total and the balance inside the window's edges; Tiếp tục last.
     */
    static void walletDetailReads(Activity activity, String amount) {
        View detail = WalletBillsJobsTest.page(activity, PaymentDetailFragment.class);
        List<String> texts = WalletSession.texts(detail);
        assertEquals(texts.toString(), amount + "đ 0đ Miễn phí " + amount + "đ 1,000,000đ 1", String.join(" ",
                WalletFilmJobsTest.after(texts, "Số tiền ban đầu"), WalletFilmJobsTest.after(texts, "Chiết khấu"),
                WalletFilmJobsTest.after(texts, "Phí giao dịch"), WalletFilmJobsTest.after(texts, "Tổng tiền"),
                WalletFilmJobsTest.after(texts, "Số dư ví"), "" + java.util.Collections.frequency(texts, "Thay đổi")));
        View wallet = detail.findViewById(R.id.lnWallet);
        View change = Screens.findText(wallet, "Thay đổi");
        assertTrue(texts.toString(), change != null && Screens.hasRoom(WalletServicesJobsTest.inSight(change))
                && Screens.findText(wallet, "1,000,000đ") != null);
        assertTrue(texts.toString(), Screens.inOrder(detail.findViewById(R.id.lnInput), detail.findViewById(R.id.tvSumAmount), wallet,
                detail.findViewById(R.id.continue_button)));
        WalletVnaPviJobsTest.valuesInside(detail.findViewById(R.id.lnInput));
        WalletVnaPviJobsTest.inside(detail.findViewById(R.id.tvSumAmount));
        WalletVnaPviJobsTest.inside(detail.findViewById(R.id.active_balance));
    }

    /** Logged in, the train screen from the home; stations, a day this many days ahead and passengers; returns the trains found. */
    Activity search(String from, String fromName, String to, String toName, int days, int passengers) throws Exception {
        Activity train = travel.fromHome("VIMO");
        assertEquals(BookingTrainTicketActivity.class, train.getClass());
        assertTrue(waitFor(() -> ((BookingTrainTicketActivity) train).searchTrain.getDoiTuongKHArrayList().size() == 4
                && Constants.LIST_STATION.size() == 7));   // the stations and passenger types loaded
        station(train, R.id.lnFromStation, from);
        station(train, R.id.lnToStation, to);
        assertEquals(fromName, ((TextView) train.findViewById(R.id.tvFromStation)).getText().toString());
        assertEquals(toName, ((TextView) train.findViewById(R.id.tvToStation)).getText().toString());
        View oneWay = WalletBillsJobsTest.page(train, BookingTrainOneWayFragment.class);
        oneWay.findViewById(R.id.lnStartDate).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        pickDay((FragmentActivity) train, CalendarDay.from(day));
        // the passengers counted under their label: one too many added by the icon beside "Thêm", one taken back by "Bớt"
        for (int i = 0; i <= passengers; i++) {
            Screens.press(icon(oneWay, "Thêm"));
        }
        Screens.press(icon(oneWay, "Bớt"));
        View label = Screens.findText(oneWay, "Số hành khách");
        TextView count = oneWay.findViewById(R.id.numberAdult);
        assertTrue(Screens.hasRoom(label) && Screens.hasRoom(count) && Screens.inOrder(label, count));
        assertEquals(String.valueOf(passengers), count.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the station lists
        oneWay.findViewById(R.id.continue_button).performClick();
        assertTrue(shown(train), waitFor(WalletServicesJobsTest::started));
        Activity trains = next();
        assertEquals(VimoChoseTrainActivity.class, trains.getClass());
        return trains;
    }

    /** The icon that stands beside this word (its control's word). */
    static View icon(View root, String word) {
        return ((ViewGroup) Screens.findText(root, word).getParent()).getChildAt(0);
    }

    /** Taps a station row, picks the station of this code from the list it opens and hands it back. */
    static void station(Activity train, int row, String code) throws Exception {
        WalletServicesJobsTest.click(train, row);
        Intent asked = shadowOf(train).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked)
                .setup().get();
        ListView stations = list.findViewById(R.id.listView);
        for (int i = 0; i < stations.getAdapter().getCount(); i++) {
            if (code.equals(((Station) stations.getItemAtPosition(i)).getMaGa())) {
                stations.performItemClick(stations.getAdapter().getView(i, null, stations), i, i);
                break;
            }
        }
        assertTrue(code, list.isFinishing());
        shadowOf(train).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        WalletServicesJobsTest.idle();
    }

    /** On the date sheet: moves to the day's month, taps the day and confirms. */
    static void pickDay(FragmentActivity activity, CalendarDay day) {
        WalletServicesJobsTest.idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mGiftCardBottomSheetFragment");
        assertNotNull(sheet);
        View root = sheet.getView();
        ViewGroup calendar = root.findViewById(R.id.drp_calStartDate);
        for (int i = 0; i < 12 && dayView(calendar, day) == null; i++) {
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();   // next month
        }
        dayView(calendar, day).performClick();
        root.findViewById(R.id.continue_button).performClick();
        WalletServicesJobsTest.idle();
    }

    static View dayView(View view, CalendarDay day) {
        if (day.equals(view.getTag()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the train at this row of the list; returns its seat screen once its first wagon's seats show. */
    static Activity train(Activity trains, int row) throws Exception {
        RecyclerView list = trains.findViewById(R.id.recycle_chose_train);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rela_list_train_item).performClick();
        Activity seats = next();
        assertEquals(VimoChoseSeatActivity.class, seats.getClass());
        assertTrue(shown(seats), waitFor(() -> seatView(seats, 1) != null));
        return seats;
    }

    /** The label of this seat number on the wagon shown, or null. */
    static View seatView(Activity seats, int number) {
        ViewGroup wagon = seats.findViewById(R.id.rela_seat_layout);
        return wagon == null || wagon.getChildCount() == 0 ? null : WalletSession.withText(wagon.getChildAt(0), String.valueOf(number));
    }

    /** Taps a free seat, swiped into sight, and confirms it on the popup. */
    static void seat(Activity seats, int number) {
        Screens.press(WalletServicesJobsTest.inSight(seatView(seats, number)), String.valueOf(number));
        WalletServicesJobsTest.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        Screens.press(popup.findViewById(R.id.button_chose_seat_popup_empty_seat), "Đồng ý");
        WalletServicesJobsTest.idle();
    }

    /** Types a passenger's name and id paper in its row, its fields swiped into sight. */
    static void passenger(Activity passengers, int row, String name, String paper) {
        View item = ((RecyclerView) passengers.findViewById(R.id.recycle_pasenger_info)).findViewHolderForAdapterPosition(row).itemView;
        Screens.type(item, "Tên hành khách", name);
        Screens.type(item, "CMND", paper);
    }
}
