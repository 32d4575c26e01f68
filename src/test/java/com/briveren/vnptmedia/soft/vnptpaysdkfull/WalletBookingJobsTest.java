package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusCustomerInforFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusConfirmFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusGetSeatMapFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusSearchRouteFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK ticket bookings (H): bus tickets searched, a trip and its seats picked, up to the wallet payment. */
@RunWith(RobolectricTestRunner.class)
public class WalletBookingJobsTest {
    StandInServer server;
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        travel.server = server;
    }

    /**
     * H: bus ticket (home BUSTICKET through handleServiceCode, logged in): the places loaded, Hà Nội to Đà Nẵng searched:
     * both companies' trips listed; the first trip's seat map, three seats picked (over both of its rows), the traveller's
     * details, confirmed: the wallet payment of the three seats, picked up at Hà Nội's coach station.
     */
    @Test
    public void busTicketGoesToWalletPayment() throws Exception {
        busPayment();
        String order = server.last("/service/createTransaction").body();   // the booking's trip and seats go with the order
        assertTrue(order, order.contains("VXR-1-3-") && order.contains("A1|1|1|1,A2|1|1|2,A3|1|2|1")
                && order.contains("Bến xe Hà Nội"));
    }

    /** H: the bus search's two places switched (Hà Nội, Đà Nẵng to Đà Nẵng, Hà Nội): the search asks the switched route. */
    @Test
    public void busSearchAfterSwitchAsksTheOtherWay() throws Exception {
        Activity bus = travel.fromHome("BUSTICKET");
        assertTrue(shown(bus), waitFor(() -> SessionManager.getInstance(bus).hasBusDestination()));
        place(bus, R.id.fromDestinationLayout, "Hà Nội");
        place(bus, R.id.toDestinationLayout, "Đà Nẵng");
        WalletServicesJobsTest.click(bus, R.id.switchDestination);
        WalletServicesJobsTest.click(bus, R.id.searchDestination);
        Activity trips = next();
        assertTrue(shown(trips), waitFor(() -> routes(trips) != null && routes(trips).getCount() == 2));
        String asked = server.last("/bus_service/v1.0.6/search_route").body();
        assertTrue(asked, asked.contains("\"fromPlace\":3,\"toPlace\":1"));
    }

    // ---- helpers ----

    /** The bus job's steps up to the wallet payment page of seats A1, A2 and A3 on the first Hà Nội - Đà Nẵng trip (its activity). */
    Activity busPayment() throws Exception {
        Activity bus = travel.fromHome("BUSTICKET");
        assertEquals(BookingBusTicketActivity.class, bus.getClass());
        assertTrue(shown(bus), waitFor(() -> SessionManager.getInstance(bus).hasBusDestination()));
        place(bus, R.id.fromDestinationLayout, "Hà Nội");
        place(bus, R.id.toDestinationLayout, "Đà Nẵng");
        WalletServicesJobsTest.click(bus, R.id.searchDestination);
        Activity trips = next();
        assertTrue(shown(trips), waitFor(() -> routes(trips) != null && routes(trips).getCount() == 2));
        String asked = server.last("/bus_service/v1.0.6/search_route").body();
        assertTrue(asked, asked.contains("\"fromPlace\":1,\"toPlace\":3"));
        assertTrue(shown(trips), shown(trips).contains("2 chuyến xe") && shown(trips).contains("Hoàng Long"));
        assertEquals("Phương Trang", ((Datum) routes(trips).getItemAtPosition(1)).getCompany().getName());
        routes(trips).getChildAt(0).findViewById(R.id.buyItNow).performClick();   // dearest first: Hoàng Long, 250,000đ
        assertTrue(shown(trips), waitFor(() -> WalletBillsJobsTest.page(trips, BookingBusGetSeatMapFragment.class) != null));
        assertTrue(server.last("/get_seat_map").body().contains("\"tripCode\":\"VXR-1-3-"));
        seat(trips, 0);
        seat(trips, 1);
        seat(trips, 2);
        View seats = WalletBillsJobsTest.page(trips, BookingBusGetSeatMapFragment.class);
        assertEquals("A1, A2, A3", ((TextView) seats.findViewById(R.id.tvCodeSeat)).getText().toString());
        seats.findViewById(R.id.continue_button).performClick();
        assertTrue(waitFor(() -> WalletBillsJobsTest.page(trips, BookingBusCustomerInforFragment.class) != null));
        View customer = WalletBillsJobsTest.page(trips, BookingBusCustomerInforFragment.class);
        ((TextView) customer.findViewById(R.id.nameInput)).setText("Nguyen Van An");
        ((TextView) customer.findViewById(R.id.emailInput)).setText("an.nguyen@mail.example");
        ((TextView) customer.findViewById(R.id.phoneInput)).setText(WalletServicesJobsTest.PHONE);
        customer.findViewById(R.id.continue_button).performClick();
        assertTrue(shown(trips), waitFor(() -> WalletBillsJobsTest.page(trips, BookingBusConfirmFragment.class) != null));
        WalletBillsJobsTest.page(trips, BookingBusConfirmFragment.class).findViewById(R.id.continue_button).performClick();
        WalletBillsJobsTest.walletPayment(trips, BookingBusPaymentDetail.class, "750,000");
        return trips;
    }

    /** Taps a place row of the bus search, picks this place from the list it opens and hands it back. */
    static void place(Activity bus, int row, String name) throws Exception {
        WalletServicesJobsTest.click(bus, row);
        Intent asked = shadowOf(bus).getNextStartedActivityForResult().intent;
        Activity list = org.robolectric.Robolectric.buildActivity(
                Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked).setup().get();
        ListView places = list.findViewById(R.id.listView);
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if (name.equals(((DestinationObject) places.getItemAtPosition(i)).getName())) {
                places.performItemClick(places.getAdapter().getView(i, null, places), i, i);
            }
        }
        assertTrue(name, list.isFinishing());
        shadowOf(bus).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        WalletServicesJobsTest.idle();
    }

    /** The bus trips listed, or null before the search answered. */
    static ListView routes(Activity trips) {
        View page = WalletBillsJobsTest.page(trips, BookingBusSearchRouteFragment.class);
        return page == null ? null : page.findViewById(R.id.listRoute);
    }

    /** Taps the seat cell at this grid position of the lower floor. */
    static void seat(Activity trips, int position) {
        RecyclerView floor = WalletBillsJobsTest.page(trips, BookingBusGetSeatMapFragment.class).findViewById(R.id.gvFloor1);
        floor.getChildAt(position).performClick();
        WalletServicesJobsTest.idle();
    }
}
