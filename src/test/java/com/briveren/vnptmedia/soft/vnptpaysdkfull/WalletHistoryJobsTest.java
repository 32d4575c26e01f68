package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityFilterHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.ptrstovka.calendarview2.CalendarDay;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK history and gift jobs (jobs/pay-sdk.md §2 L, K): the transaction history's filter and a transaction's
 * detail opened from the history list, and a gift voucher activated on the gift tab's "Quà tặng của tôi", against the
 * stand-in wallet back end (stubs/standin/WalletRoutes' transaction/getHistory, WalletHistoryRoutes' activateVoucher).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletHistoryJobsTest {
    static final String RECEIVER = "0987654321";
    static final String RECEIVER_NAME = "Tran Thi Binh";
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /**
     * L: the history's filter: reset, a range from the 10th of last month to today, the transfers only: the wallet is
     * asked for that range and the list shows its two transfers (last month's too) but not the cash-in.
     */
    @Test
    public void historyFilteredToTransfersOverAPickedRange() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        movement("TRANSFER", 75_000, "Tien nha", RECEIVER, PHONE, lastMonth.getTime());
        movement("TRANSFER", 120_000, "Tra tien an", PHONE, RECEIVER, new Date());
        movement("CASH_IN", 200_000, "Nap tien", PHONE, PHONE, new Date());
        WalletSession.login(PHONE);
        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        await(() -> shown(history).contains("Nạp tiền vào Ví"));
        assertFalse(shown(history).toString(), shown(history).contains("Từ Ví " + RECEIVER));

        history.findViewById(R.id.ivFilter).performClick();
        Intent toFilter = WalletSession.started(history);
        Activity filter = Robolectric.buildActivity(UIV3ActivityFilterHistory.class, toFilter).setup().get();
        View calendar = filter.findViewById(R.id.cvSelectTime);
        filter.findViewById(R.id.ivReload).performClick();
        WalletSession.withText(calendar, "<").performClick();
        day(calendar, lastMonth, 10).performClick();
        WalletSession.withText(calendar, ">").performClick();
        Calendar today = Calendar.getInstance();
        day(calendar, today, today.get(Calendar.DAY_OF_MONTH)).performClick();
        filter.findViewById(R.id.rlTransfer).performClick();
        filter.findViewById(R.id.tvStateAll).performClick();
        assertTrue(filter.findViewById(R.id.btnApply).isEnabled());
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(history).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        await(() -> listed(history).contains("Từ Ví " + RECEIVER));
        java.util.Set<String> shown = listed(history);
        assertTrue(shown.toString(), shown.contains("Đến Ví " + RECEIVER) && !shown.contains("Nạp tiền vào Ví"));
        String from = new SimpleDateFormat("yyyyMM").format(lastMonth.getTime()) + "10";
        String to = new SimpleDateFormat("yyyyMMdd").format(today.getTime());
        assertEquals("Từ " + from.substring(6) + "/" + from.substring(4, 6) + "/" + from.substring(0, 4) + " đến "
                        + new SimpleDateFormat("dd/MM/yyyy").format(today.getTime()),
                ((TextView) history.findViewById(R.id.tvContentFilter)).getText().toString());
        assertEquals(from + "000000", server.last("/transaction/getHistory").param("fromTime"));
        assertEquals(to + "235959", server.last("/transaction/getHistory").param("toTime"));
        WalletSession.quiet();
    }

    /** L: a transfer tapped in the history opens its detail: amount, receiver, content, fee; "Thực Hiện Lại" repeats it. */
    @Test
    public void historyTransferOpensItsDetail() throws Exception {
        movement("TRANSFER", 150_000, "Tien an trua", PHONE, RECEIVER, new Date());
        movement("CASH_IN", 200_000, "Nap tien", PHONE, PHONE, new Date());
        WalletSession.login(PHONE);
        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        await(() -> shown(history).contains("Đến Ví " + RECEIVER));

        row(WalletSession.withText(history.getWindow().getDecorView(), "Đến Ví " + RECEIVER)).performClick();
        Activity detail = Robolectric.buildActivity(UIV3HistoryActivityDetail.class, WalletSession.started(history)).setup().get();
        await(() -> shown(detail).contains("Chuyển Tiền Thành Công"));
        List<String> shown = shown(detail);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Chi Tiết Giao Dịch", "Số tiền chuyển",
                new DecimalFormat("###,###").format(150_000) + " đ", "Số Ví nhận", RECEIVER, "Tên người nhận", RECEIVER_NAME,
                "Nội dung", "Tien an trua", "Miễn phí", "Nguồn chuyển", "Ví VNPT Pay")));

        detail.findViewById(R.id.button_continue).performClick();
        Intent again = WalletSession.started(detail);
        assertEquals(ActivityMoneyTransfer.class.getName(), again.getComponent().getClassName());
        assertEquals(150_000L, again.getLongExtra("MONEY_AGAIN", -1));
        assertEquals(RECEIVER, ((UIV3Contacts) again.getSerializableExtra("CONTACT_AGAIN")).getContactPhoneNumber());
        assertEquals("Tien an trua", again.getStringExtra("CONTENT_AGAIN"));
        assertEquals(String.valueOf(account.get("id")), server.last("/transaction/getHistory").param("walletId"));
        WalletSession.quiet();
    }

    /** L: money from an organization with no content ("sender#") tapped in the history opens its detail: the sender. */
    @Test
    public void historyOrganizationCreditWithoutContentOpensItsDetail() throws Exception {
        WalletSession.transaction(account, "TRANSFER_FROM_ORGANIZATION", 300_000, "Cong ty ABC#", "Cong ty ABC", PHONE);
        WalletSession.login(PHONE);
        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        await(() -> shown(history).contains("Từ Cong ty ABC"));

        row(WalletSession.withText(history.getWindow().getDecorView(), "Từ Cong ty ABC")).performClick();
        Activity detail = Robolectric.buildActivity(UIV3HistoryActivityDetail.class, WalletSession.started(history)).setup().get();
        await(() -> shown(detail).contains("Nhận Tiền Thành Công"));
        List<String> shown = shown(detail);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Người gửi", "Cong ty ABC", "Nội dung")));
        WalletSession.quiet();
    }

    /** L: a movie ticket paid from the wallet (the detail the SDK sends for it) tapped in the history opens its detail. */
    @Test
    public void historyMovieTicketOpensItsDetail() throws Exception {
        Map<String, Object> ticket = WalletSession.transaction(account, "PAYMENT", 180_000, "Thanh toán vé xem phim", PHONE, null);
        ticket.put("detail", "13##Thanh toán vé xem phim##Phim Hay#2026-01-02 19:30:00#F7,F8#2#Lotte Cinema Ba Đình"
                + "#54 Liễu Giai, Ba Đình#Nguyen Van An#" + PHONE + "#an@example.com");
        WalletSession.login(PHONE);
        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        await(() -> shown(history).contains("-" + new DecimalFormat("###,###").format(180_000) + " đ"));

        row(WalletSession.withText(history.getWindow().getDecorView(), "-" + new DecimalFormat("###,###").format(180_000) + " đ")).performClick();
        Activity detail = Robolectric.buildActivity(UIV3HistoryActivityDetail.class, WalletSession.started(history)).setup().get();
        await(() -> shown(detail).contains("Tên phim"));
        List<String> shown = shown(detail);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Phim Hay", "Mã ghế ngồi", "F7,F8",
                "Rạp chiếu", "Lotte Cinema Ba Đình", "Tên khách hàng", "Nguyen Van An")));
        WalletSession.quiet();
    }

    /** K: "Kích hoạt" on a gift waiting for activation in "Quà tặng của tôi": the wallet activates it; it can be used. */
    @Test
    public void myGiftActivatedFromTheGiftTab() throws Exception {
        voucher(7701, "NEED_ACTIVE", "Thẻ quà 20.000 đ mua mã thẻ", 30);
        voucher(7702, "ACTIVE", "Quà tặng 50.000 đ nạp tiền điện thoại", 30);
        View gifts = myGifts(7701);

        WalletSession.withText(gifts, "Kích hoạt").performClick();
        await(() -> WalletSession.dialogTexts().contains("Kích hoạt thành công Thẻ quà 20.000 đ mua mã thẻ. Bạn có thể dùng thẻ quà ngay."));

        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("Sử Dụng Ngay"));
        assertEquals("ACTIVE", vouchers().get(0).get("status"));
        assertNull(WalletSession.withText(gifts, "Kích hoạt"));
        String sent = server.last("/voucher/activateVoucher").body();
        assertTrue(sent, sent.contains("\"voucherId\":7701") && sent.contains("\"walletUserId\":\"" + account.get("id") + "\""));
        WalletSession.quiet();
    }

    /** K: a gift past its date is refused ("03"): the wallet's reason is shown and the gift still waits for activation. */
    @Test
    public void expiredGiftIsNotActivated() throws Exception {
        voucher(7703, "NEED_ACTIVE", "Thẻ quà 10.000 đ thanh toán cước", -1);
        View gifts = myGifts(7703);
        assertTrue(WalletSession.texts(gifts).toString(), WalletSession.texts(gifts).contains("Hết hạn"));

        WalletSession.withText(gifts, "Kích hoạt").performClick();
        await(() -> WalletSession.dialogTexts().contains("Thẻ quà tặng đã hết hạn kích hoạt"));

        assertEquals("NEED_ACTIVE", vouchers().get(0).get("status"));
        assertTrue(WalletSession.withText(gifts, "Kích hoạt") != null);
        WalletSession.quiet();
    }

    /** Logged in, the SDK home's gift tab on "Quà tặng của tôi", once the wallet's vouchers (this one among them) are listed. */
    private View myGifts(long voucherId) throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        home.findViewById(R.id.lngift).performClick();
        await(() -> {
            for (MyVoucherDetail mine : new ArrayList<>(Constants.LIST_MY_VOUCHER == null ? new ArrayList<>() : Constants.LIST_MY_VOUCHER)) {
                if (mine.getId() == voucherId) {
                    return WalletSession.withText(home.findViewById(R.id.tag_top_viewpagertab), "Quà tặng của tôi") != null;
                }
            }
            return false;
        });
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        home.findViewById(R.id.viewpager).computeScroll(); // the pager ends its move to the gift tab, as a drawn frame does
        WalletSession.pressTab(home.findViewById(R.id.tag_top_viewpagertab), "Quà tặng của tôi");
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.tag_top_viewpager);
        await(() -> pages.getCurrentItem() == 1 && WalletSession.withText(pages, "Kích hoạt") != null);
        return pages;
    }

    /** A voucher of the wallet, as voucher/getVoucherByStatus lists it; it ends this many days from today. */
    @SuppressWarnings("unchecked")
    private void voucher(long id, String status, String title, int daysLeft) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, daysLeft);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -5);
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("id", id);
        voucher.put("voucherCode", "QUA" + id);
        voucher.put("title", title);
        voucher.put("serviceCode", "BUYCARD");
        voucher.put("status", status);
        voucher.put("voucherValueFixed", 20000);
        voucher.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()));
        voucher.put("expiredDate", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        ((List<Map<String, Object>>) account.computeIfAbsent("vouchers", k -> new ArrayList<>())).add(voucher);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> vouchers() {
        return (List<Map<String, Object>>) account.get("vouchers");
    }

    /** A wallet-to-wallet or cash-in movement in the account's history at the given time; the receiver has no wallet here. */
    private void movement(String type, long amount, String description, String from, String to, Date at) {
        Map<String, Object> item = WalletSession.transaction(account, type, amount, description, from, to);
        if (RECEIVER.equals(from) || RECEIVER.equals(to)) {
            item.put(RECEIVER.equals(from) ? "sentName" : "receiveName", RECEIVER_NAME);
        }
        item.put("createDate", new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(at));
    }

    /** The texts an activity shows. */
    private static List<String> shown(Activity activity) {
        return WalletSession.texts(activity.getWindow().getDecorView());
    }

    /** The texts the history list shows as a user scrolls it from the top to the end (its months one below the other). */
    private static java.util.Set<String> listed(Activity history) {
        RecyclerView list = history.findViewById(R.id.rvHistory);
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) {
            list.scrollBy(0, -Math.max(1, list.getHeight()));
        }
        seen.addAll(WalletSession.texts(list));
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            seen.addAll(WalletSession.texts(list));
        }
        return seen;
    }

    /** The calendar's day view of this day of the given month (the month shown). */
    private static View day(View calendar, Calendar month, int day) {
        CalendarDay wanted = CalendarDay.from(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
        List<View> found = new ArrayList<>();
        collect(calendar, wanted, found);
        assertEquals(wanted.toString(), 1, found.size());
        return found.get(0);
    }

    private static void collect(View view, Object tag, List<View> out) {
        if (view.getVisibility() == View.VISIBLE && tag.equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tag, out);
            }
        }
    }

    /** The list row (a child of its RecyclerView) that holds this view. */
    private static View row(View inside) {
        View row = inside;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
