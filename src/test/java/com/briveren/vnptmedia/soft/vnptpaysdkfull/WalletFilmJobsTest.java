package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.ChooseTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmAddInfoActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmGetSeatMapActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmGetSeatMapFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmInfoFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.ralrivo.myvinaphone.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK movie tickets (H, 123Phim): a film, its session, tickets and seats chosen, up to the wallet payment. */
@RunWith(RobolectricTestRunner.class)
public class WalletFilmJobsTest {
    StandInServer server;
    final WalletTravelJobsTest travel = new WalletTravelJobsTest();

    @Before
    public void setUp() {
        server = WalletSession.start();
        server.state().values.keySet().removeIf(k -> k.startsWith("walletTickets.film"));   // no seat sold yet
        travel.server = server;
    }

    @After
    public void tearDown() {
        Constants.LIST_CINEMA_LOCATION = new java.util.ArrayList<>();
        FilmDetailActivity.film = null;
    }

    /**
     * H: movie ticket (home FILM through handleServiceCode, logged in): the films showing listed; the first film's
     * sessions in Hà Nội, the Lotte 18:30 one chosen; two standard tickets added (150,000đ), the seats A3 and A4
     * picked; the order goes to the wallet payment of 150,000đ, carrying the session and the seats.
     */
    @Test
    public void movieTicketGoesToWalletPayment() throws Exception {
        payment(seatMap(films(), 2));
    }

    /**
     * H: the movie tickets' wallet payment: its OTP confirmed, the price taken; the result shows the film service's
     * ticket code, the film and the seats. The seats are sold then: on the same session's map A3 can't be chosen.
     */
    @Test
    public void movieTicketPaidWithOtpSellsSeats() throws Exception {
        Activity films = films();
        Activity seats = seatMap(films, 2);
        payment(seats);
        View detail = WalletBillsJobsTest.page(seats, FilmFragmentPaymentDetail.class);
        Screens.press(Screens.swipeTo(detail, detail.findViewById(R.id.continue_button)), "Tiếp tục");
        assertTrue(shown(seats), waitFor(() -> WalletBillsJobsTest.page(seats, FilmFragmentPaymentOtp.class) != null));
        View otp = WalletBillsJobsTest.page(seats, FilmFragmentPaymentOtp.class);
        ((EditText) otp.findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(WalletServicesJobsTest.PHONE));
        assertTrue(shown(seats), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertEquals(PaymentSuccessActivity.class, result.getClass());
        assertTrue(shown(result), waitFor(() -> ((TextView) result.findViewById(R.id.tvTicketCode)).getText().toString()
                .startsWith("TE")));
        assertEquals("Mắt Biếc", ((TextView) result.findViewById(R.id.tvFilmName)).getText().toString());
        assertTrue(shown(result), ((TextView) result.findViewById(R.id.tvSeatId)).getText().toString().contains("A3"));
        WalletBillsJobsTest.assertBalance(1_000_000 - 150_000);
        Activity again = seatMap(Robolectric.buildActivity(FilmActivity.class).setup().get(), 1);
        seat(again, "A3");
        WalletBillsJobsTest.page(again, FilmGetSeatMapFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Vui lòng chọn ghế ngồi."));
    }

    /**
     * H rules: an 11th ticket refused (at most 10 a booking); with 2 tickets, seats that leave one seat empty at the
     * row's end refused; a third seat refused (no more seats than tickets).
     */
    @Test
    public void ticketAndSeatRules() throws Exception {
        Activity choose = tickets(films());
        for (int i = 0; i < 11; i++) {
            tap(choose, 2);
        }
        assertTrue(WalletSession.dialogTexts().toString(),
                WalletSession.dialogTexts().contains("Số lượng vé tối đa cho một lần đặt là 10 vé."));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("750,000đ", ((TextView) choose.findViewById(R.id.tvAmount)).getText().toString());
        for (int i = 0; i < 8; i++) {
            tap(choose, 0);
        }
        Activity seats = seats(choose);
        seat(seats, "A2");
        seat(seats, "A3");
        WalletBillsJobsTest.page(seats, FilmGetSeatMapFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(WalletSession.dialogTexts().toString(),
                WalletSession.dialogTexts().contains("Bạn không thể bỏ trống ghế ở đầu mỗi dãy."));
        ShadowDialog.getLatestDialog().dismiss();
        seat(seats, "A4");
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Bạn chỉ được chọn tối đa 2 ghế."));
        assertEquals(null, WalletBillsJobsTest.page(seats, FilmInfoFragment.class));
    }

    /**
     * H: two bookings open at once: the first (two tickets, 150,000đ) waits on its summary while a second (one ticket,
     * 75,000đ) reaches its own; the first one continued goes to the wallet payment of its own 150,000đ.
     */
    @Test
    public void eachBookingPaysItsOwnAmount() throws Exception {
        Activity first = seatMap(films(), 2);
        seat(first, "A3");
        seat(first, "A4");
        View info = summary(first);
        Activity second = seatMap(Robolectric.buildActivity(FilmActivity.class).setup().get(), 1);
        seat(second, "A3");
        assertEquals("75,000đ", ((TextView) summary(second).findViewById(R.id.tvAmount)).getText().toString());
        info.findViewById(R.id.continue_button).performClick();
        WalletBillsJobsTest.walletPayment(first, FilmFragmentPaymentDetail.class, "150,000");
    }

    /**
     * H: two standard tickets, then a VIP one added and taken back: the tickets held (add_ticket) are the two standard
     * ones, the VIP type not among them.
     */
    @Test
    public void ticketTypeTakenBackIsNotBooked() throws Exception {
        Activity choose = tickets(films());
        tap(choose, 2);
        tap(choose, 2);
        tap(choose, 1, 2);   // one VIP ticket
        tap(choose, 1, 0);   // taken back
        assertEquals("150,000đ", ((TextView) choose.findViewById(R.id.tvAmount)).getText().toString());
        seats(choose);
        String asked = server.last("/add_ticket").body();
        assertTrue(asked, asked.contains("\"0102\"") && !asked.contains("\"0103\""));
    }

    // ---- helpers ----

    /** Continue on the seat map: the booking's summary (FilmInfoFragment). */
    static View summary(Activity seats) throws Exception {
        WalletBillsJobsTest.page(seats, FilmGetSeatMapFragment.class).findViewById(R.id.continue_button).performClick();
        assertTrue(shown(seats), waitFor(() -> WalletBillsJobsTest.page(seats, FilmInfoFragment.class) != null));
        return WalletBillsJobsTest.page(seats, FilmInfoFragment.class);
    }

    /** The films screen opened from the SDK home (FILM, logged in), location allowed. */
    Activity films() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity films = travel.fromHome("FILM");
        assertEquals(FilmActivity.class, films.getClass());
        return films;
    }

    /**
     * The seats A3, A4 picked; the contact changed (FilmAddInfoActivity: a wrong email refused); the details confirmed:
     * the wallet payment of the two tickets, their order sent with the seats and the contact.
     */
    void payment(Activity seats) throws Exception {
        seat(seats, "A3");
        seat(seats, "A4");
        View map = WalletBillsJobsTest.page(seats, FilmGetSeatMapFragment.class);
        map.findViewById(R.id.continue_button).performClick();
        assertTrue(shown(seats), waitFor(() -> WalletBillsJobsTest.page(seats, FilmInfoFragment.class) != null));
        View info = WalletBillsJobsTest.page(seats, FilmInfoFragment.class);
        assertEquals("A3,A4", ((TextView) info.findViewById(R.id.tvSeatId)).getText().toString());
        info.findViewById(R.id.tvChange).performClick();   // the contact changed: a wrong email refused first
        Intent asked = shadowOf(seats).getNextStartedActivityForResult().intent;
        Activity contact = Robolectric.buildActivity(FilmAddInfoActivity.class, asked).setup().get();
        ((TextView) contact.findViewById(R.id.emailInput)).setText("binh.tran@mail");
        contact.findViewById(R.id.continue_button).performClick();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Email không đúng định dạng."));
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) contact.findViewById(R.id.nameInput)).setText("Tran Thi Binh");
        ((TextView) contact.findViewById(R.id.emailInput)).setText("binh.tran@mail.example");
        contact.findViewById(R.id.continue_button).performClick();
        assertTrue(contact.isFinishing());
        shadowOf(seats).receiveResult(asked, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WalletServicesJobsTest.idle();
        assertEquals("TRAN THI BINH", ((TextView) info.findViewById(R.id.tvContactName)).getText().toString());
        info.findViewById(R.id.continue_button).performClick();
        WalletBillsJobsTest.walletPayment(seats, FilmFragmentPaymentDetail.class, "150,000");
        java.util.List<String> texts = WalletSession.texts(WalletBillsJobsTest.page(seats, FilmFragmentPaymentDetail.class));
        assertEquals(texts.toString(), "150,000đ 0đ Miễn phí 150,000đ 1,000,000đ 1", String.join(" ", after(texts, "Số tiền ban đầu"),
                after(texts, "Chiết khấu"), after(texts, "Phí giao dịch"), after(texts, "Tổng tiền"), after(texts, "Số dư ví"),
                "" + java.util.Collections.frequency(texts, "Thay đổi")));   // each amount after its name, the wallet's views alone
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("Số dư ví không đủ")));   // 1,000,000đ is enough
        String order = server.last("/service/createTransaction").body();
        assertTrue(order, order.contains("Mắt Biếc") && order.contains("A3") && order.contains("A4")
                && order.contains("TRAN THI BINH") && order.contains("binh.tran@mail.example"));
    }

    /** Films screen -> first film -> Hà Nội's Lotte 18:30 session -> this many standard tickets: the seat map. */
    Activity seatMap(Activity films, int tickets) throws Exception {
        Activity choose = tickets(films);
        for (int i = 0; i < tickets; i++) {
            tap(choose, 2);
        }
        return seats(choose);
    }

    /** Films screen -> first film (pressed on its row) -> Hà Nội's Lotte 18:30 session: its ticket types. */
    Activity tickets(Activity films) throws Exception {
        assertTrue(shown(films), waitFor(() -> grid(films) != null && grid(films).getCount() == 2
                && Constants.LIST_CINEMA_LOCATION != null && Constants.LIST_CINEMA_LOCATION.size() == 2));
        View card = find(grid(films), "7.5");   // Mắt Biếc's row: its picture and IMDb rating in the card that takes the tap
        while (card.getId() != R.id.card_view) {
            card = (View) card.getParent();
        }
        assertTrue(Screens.hasRoom(card.findViewById(R.id.filmBackground)));
        Screens.press(card, "7.5");
        Activity detail = next();
        assertEquals(FilmDetailActivity.class, detail.getClass());
        assertTrue(shown(detail), waitFor(() -> shown(detail).contains("Lotte Cinema(1)")));
        String asked = server.last("/get_list_session").body();
        assertTrue(asked, asked.contains("\"filmId\" : \"2101\"") && asked.contains("\"locationId\" : \"2\""));
        clickText(detail.getWindow().getDecorView(), "Lotte Cinema(1)");
        clickText(detail.getWindow().getDecorView(), "Lotte Cinema Ba Đình");
        clickText(detail.getWindow().getDecorView(), "18:30");
        Activity choose = next();
        assertEquals(ChooseTicketActivity.class, choose.getClass());
        assertTrue(shown(choose), waitFor(() -> shown(choose).contains("Người lớn Thường 2D")));
        return choose;
    }

    /** The text after this one, or null. */
    static String after(java.util.List<String> texts, String name) {
        int at = texts.indexOf(name);
        return at < 0 || at + 1 >= texts.size() ? null : texts.get(at + 1);
    }

    /** Continue on the ticket types (add_ticket), in sight under them: the seat map. */
    Activity seats(Activity choose) throws Exception {
        Screens.press(choose.findViewById(R.id.continue_button), "Tiếp tục");
        WalletServicesJobsTest.idle();
        assertTrue(shown(choose), waitFor(WalletServicesJobsTest::started));
        Activity seats = next();
        assertEquals(FilmGetSeatMapActivity.class, seats.getClass());
        assertTrue(shown(seats), waitFor(() -> WalletBillsJobsTest.page(seats, FilmGetSeatMapFragment.class) != null));
        return seats;
    }

    static GridView grid(Activity films) {
        return films.findViewById(R.id.gridview);
    }

    /** Presses a control of the standard ticket row (the first), swiped to: 0 minus, 2 add. */
    static void tap(Activity choose, int button) {
        tap(choose, 0, button);
    }

    /** Presses a control of this ticket row (0 standard, 1 VIP, 2 couple), swiped to: 0 minus, 2 add. */
    static void tap(Activity choose, int row, int button) {
        ViewGroup rows = choose.findViewById(R.id.parentLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof android.widget.RelativeLayout && row-- == 0) {
                Screens.press(Screens.swipeTo(rows.getRootView(), ((ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getChildAt(button)));
                break;
            }
        }
        WalletServicesJobsTest.idle();
    }

    /** Taps the seat cell showing this code. */
    static void seat(Activity seats, String code) {
        View cell = find(WalletBillsJobsTest.page(seats, FilmGetSeatMapFragment.class).findViewById(R.id.lnInput), code);
        assertTrue(code, cell != null);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        WalletServicesJobsTest.idle();
    }

    /** Taps (the nearest clickable parent of) the view showing this text. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue(text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        WalletServicesJobsTest.idle();
    }

    /** The shown text view under root whose text is this, or null. */
    static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
