/*
 * Drives the wallet SDK's bill and package screens end to end under Robolectric, against a local
 * server that each test starts fresh. Most tests log a wallet in, open a flow from a home tile, an
 * SDK manager entry method or a directly built activity, inquire a bill, and reach a
 * payment-method page. They then pay with OTP and check that the session balance fell by the
 * order's amount. The helpers page and find locate a shown fragment's view by class, searching
 * child fragment managers too. walletPayment and pressContinue walk the older payment-method
 * pages, textEdge measures where text is drawn for layout checks, and assertBalance reads the
 * balance that SessionManager stores. The tests share the server, which is read for recorded
 * requests and seeded with state, and the host activity, which is the caller of the SDK entry
 * methods.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.confirmOtp;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.payFromWallet;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.walletLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.ReliefDebtFinanceDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3FragmentBillOrderStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentBillId;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentSubId;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind.UIV3ReminderActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Wallet SDK bill and package jobs paid through to the result: mobile data, telecom bills, electricity. */
@RunWith(RobolectricTestRunner.class)
public class WalletBillsJobsTest {
    /**
     * Tests read its recorded requests through last and received, and one test seeds its state map
     * before opening a screen.
     */
    StandInServer server;
    /**
     * A bare activity passed as the caller to the SDK manager's entry methods, rebuilt for every
     * test so no launch history carries over.
     */
    Activity host;

    /**
     * Runs before each test, so every test gets its own server and host.
     */
    @Before
    public void setUp() {
        // Started before any screen is built, because the flows below send requests as soon as
        // their pages set up.
        server = WalletSession.start();
        // setup() drives create, start and resume, so the host is resumed before an entry method
        // launches from it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Rule: two bill detail sheets made in turn (electricity months, school fees, the newer screens' bill and order dialogs) each show their own bill, not the last made. */
    @Test
    public void billDetailSheetsShowTheirOwnBill() {
        // A separate host whose support fragment manager holds all four dialogs shown below.
        FragmentActivity sheets = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two bill months that differ only in their period, so a sheet showing the wrong bill
        // would show the other month's text.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail march =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail(), april =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail();
        // The expected titles come from this period: "03/2026" is shown as "Tháng 03/2026" on two
        // sheets and bare on the order sheet.
        march.setPeriodMonth("03/2026");
        april.setPeriodMonth("04/2026");
        // Amount and detail list are set the same way on both months, so the period is the only
        // difference; each gets its own empty, non-null list.
        for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail month : java.util.Arrays.asList(march, april)) {
            month.setPeriodAmount("150000");
            month.setMoreDetail(new java.util.ArrayList<>());
        }
        // Two student bills that differ only in their payment name.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill fees =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill(), trip =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill();
        fees.ten_thanh_toan = "Học phí tháng 3";
        trip.ten_thanh_toan = "Dã ngoại";
        // Same total and an empty child list on both, leaving the name as the only thing that
        // tells them apart.
        for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill bill : java.util.Arrays.asList(fees, trip)) {
            bill.tong_tien = "500000";
            bill.billDetailChildren = new java.util.ArrayList<>();
        }
        // Each factory is called twice in a row and only the first instance is kept; the asserts
        // below fail if a later newInstance call changes what an earlier instance shows.
        Fragment evn = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.BillEvnDetailBottomSheetFragment.newInstance(march);
        // The result is discarded; this call exists only so its effect on the kept instance can be
        // checked.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.BillEvnDetailBottomSheetFragment.newInstance(april);
        Fragment month = com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillDetailFragment.newInstance(march);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillDetailFragment.newInstance(april);
        Fragment order = com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillOrderDetailFragment.newInstance(march);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillOrderDetailFragment.newInstance(april);
        Fragment school = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.BillDetailBottomSheetFragment.newInstance(fees);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.BillDetailBottomSheetFragment.newInstance(trip);
        ((androidx.fragment.app.DialogFragment) evn).show(sheets.getSupportFragmentManager(), "evn");
        ((androidx.fragment.app.DialogFragment) school).show(sheets.getSupportFragmentManager(), "vnedu");
        ((androidx.fragment.app.DialogFragment) month).show(sheets.getSupportFragmentManager(), "month");
        ((androidx.fragment.app.DialogFragment) order).show(sheets.getSupportFragmentManager(), "order");
        // Lets the pending fragment transactions and main-looper work run, so each dialog has a
        // view before requireView() is called.
        WalletServicesJobsTest.idle();
        // The first two sheets put the month word before the period; the order dialog checked next
        // shows the period alone.
        assertEquals("Tháng 03/2026", ((android.widget.TextView) evn.requireView().findViewById(R.id.tvBillDetail)).getText().toString());
        assertEquals("Tháng 03/2026", ((android.widget.TextView) month.requireView().findViewById(R.id.tvBillDetail)).getText().toString());
        assertEquals("03/2026", ((android.widget.TextView) order.requireView().findViewById(R.id.tvBillDetail)).getText().toString());
        // The school sheet must show the first bill's name, not the second bill's "Dã ngoại".
        assertEquals("Học phí tháng 3", ((android.widget.TextView) school.requireView().findViewById(R.id.tvBillDetail)).getText().toString());
    }

    /** E3: mobile data (the home's "Mua gói data" tile, a Vinaphone wallet): a package for a number, paid from the wallet. */
    @Test
    public void mobileDataPackagePaidFromWallet() throws Exception {
        // Starts from a home screen that is already logged in.
        Activity home = WalletVnaPviJobsTest.homeLoggedIn();
        // That tile appearing is used only as the sign that the service list has loaded.
        WalletSession.await(() -> WalletTicketsJobsTest.tile(home, "Vietnam Airlines") != null);
        RecyclerView tiles = home.findViewById(R.id.rvService);
        tiles.scrollBy(0, tiles.getHeight());   // the grid's second row, as a finger scrolls it where it shows one row
        // the home scrolled down to it, past the promotions
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(WalletServicesJobsTest.inSight(WalletTicketsJobsTest.tile(home, "Mua gói data"))));
        // Clears the queued started intents, so the intent read next is the one this tile click
        // launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WalletTicketsJobsTest.tile(home, "Mua gói data").performClick();
        Intent opened = WalletSession.started(home);
        // The tile must route to the data-package activity, checked by class name.
        assertEquals(UIV3MydataActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent, so the activity sees the same extras the tile sent.
        Activity data = Robolectric.buildActivity(UIV3MydataActivity.class, opened).setup().get();
        WalletServicesJobsTest.idle();
        GridView grid = data.findViewById(R.id.grid);
        grid.setSelection(1); // scrolled to the second package, as a finger does where the grid shows fewer rows
        WalletServicesJobsTest.idle();
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted; for example, with position 1 first on screen, the package is child 0.
        grid.performItemClick(grid.getChildAt(1 - grid.getFirstVisiblePosition()), 1, 1);
        WalletSession.type(data.findViewById(R.id.tvReceivePhone), "0916123456");
        WalletServicesJobsTest.click(data, R.id.continue_button);
        // The payment-method page opened by Continue, whose intent carries the order.
        Activity methods = next();
        Intent order = methods.getIntent();
        // The order's type, the typed number and the amount must all match the package picked at
        // position 1.
        assertEquals("MYDATA", order.getStringExtra("paymentType"));
        assertEquals("0916123456", order.getStringExtra("receivePhone"));
        // The expected amount is the discount value of Constants.CARDS_DATA entry 1, the same
        // index that was clicked.
        assertEquals(Constants.CARDS_DATA.get(1).getDiscountValue(), order.getIntExtra("sumAmount", 0));
        confirmOtp(payFromWallet(methods), PHONE);
        // The expected value assumes a 1,000,000 start; for example, a 70,000 package would leave
        // "930000".
        assertBalance(1_000_000 - order.getIntExtra("sumAmount", 0));
    }

    /** E3: one package picked, then another scrolled to: the order carries the second one's amount. */
    @Test
    public void mobileDataPackageChangedBeforePaying() throws Exception {
        Activity home = WalletVnaPviJobsTest.homeLoggedIn();
        WalletSession.await(() -> WalletTicketsJobsTest.tile(home, "Vietnam Airlines") != null);
        RecyclerView tiles = home.findViewById(R.id.rvService);
        tiles.scrollBy(0, tiles.getHeight());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WalletTicketsJobsTest.tile(home, "Mua gói data").performClick();
        Activity data = Robolectric.buildActivity(UIV3MydataActivity.class, WalletSession.started(home)).setup().get();
        WalletServicesJobsTest.idle();
        GridView grid = data.findViewById(R.id.grid);
        grid.setSelection(2); // the grid shows one row: scrolled to the third package, then back to the second
        WalletServicesJobsTest.idle();
        // The third package is picked first, with the same index conversion; if position 2 is
        // first on screen, the child index is 0.
        grid.performItemClick(grid.getChildAt(2 - grid.getFirstVisiblePosition()), 2, 2);
        // Then the grid is scrolled back and the second package is picked, replacing the first
        // pick.
        grid.setSelection(1);
        WalletServicesJobsTest.idle();
        grid.performItemClick(grid.getChildAt(1 - grid.getFirstVisiblePosition()), 1, 1);
        WalletSession.type(data.findViewById(R.id.tvReceivePhone), "0916123456");
        WalletServicesJobsTest.click(data, R.id.continue_button);

        // Only the later pick may count: the amount must be package 1's, not package 2's.
        assertEquals(Constants.CARDS_DATA.get(1).getDiscountValue(), next().getIntent().getIntExtra("sumAmount", 0));
    }

    /** E4: the host's openThanhToanCuoc with a subscriber number: its postpaid bill inquired and shown; left unpaid, it stands
     *  among the number's recent bills when the bills open again, and its row pressed: inquired again, shown, paid from the
     *  wallet; the result's band says it succeeded and its "Tổng tiền cước" shows the bill's total. */
    @Test
    public void telecomBillFromHostPaidFromWallet() throws Exception {
        // The wallet starts at 2,000,000, which the balance checks below build on.
        walletLogin(PHONE, 2_000_000);
        // Opens bill payment for a different subscriber number; this first lookup is left unpaid.
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(host, "", "0886271904", Activity.class);
        Activity looked = next();
        // Pressing Continue on the subscriber-number form inquires the number.
        com.ralrivo.myvinaphone.Screens.press(page(looked, UIV3BillPaymentFragmentSubId.class).findViewById(R.id.btnNext), "Tiếp tục");
        // The detail page appearing shows the inquiry answered; the test then leaves it without
        // paying.
        assertTrue(waitFor(() -> page(looked, UIV3BillPaymentFragmentDetail.class) != null));
        // Reopens the bills for the wallet's own number, where the earlier lookup should now be
        // listed.
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(host, "", PHONE, Activity.class);
        Activity bills = next();
        View sub = page(bills, UIV3BillPaymentFragmentSubId.class);
        RecyclerView recent = sub.findViewById(R.id.rvRecent);
        // Exactly one recent row is expected, the single lookup above; the first argument only
        // feeds the failure message.
        assertTrue(shown(bills), waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 1));
        // The row holding the number is located, and its parent is pressed so the tap lands on the
        // whole row.
        View bill = com.ralrivo.myvinaphone.Screens.swipeTo(sub, "0886271904");
        com.ralrivo.myvinaphone.Screens.press((View) bill.getParent(), "0886271904");
        assertTrue(waitFor(() -> page(bills, UIV3BillPaymentFragmentDetail.class) != null));
        View detail = page(bills, UIV3BillPaymentFragmentDetail.class);
        // The detail page must show the customer name that the server returned for that number.
        assertTrue(shown(bills), WalletSession.texts(detail).contains("KHACH HANG 0886271904"));
        // The confirm button sits inside the btnNext wrapper and is brought into sight before the
        // press.
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(detail.findViewById(R.id.btnNext).findViewById(R.id.button)),
                "Xác Nhận Và Tiếp Tục");
        Activity methods = next();
        // The order reaches the methods page as a telecom-bill payment.
        assertEquals("BILLVNPT", methods.getIntent().getStringExtra("paymentType"));
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        // A missing extra would give 0 from getIntExtra, so a floor on the amount shows a real
        // total arrived.
        assertTrue(amount >= 50_000);
        View wallet = methods.findViewById(R.id.wallet).findViewById(R.id.tittle), balance = methods.findViewById(R.id.wallet).findViewById(R.id.content);
        // The 2,000,000 from login, formatted with comma grouping and a trailing "đ".
        assertEquals("Số dư: 2,000,000 đ", ((android.widget.TextView) balance).getText().toString()); // under "Ví VNPT Pay", each with room
        // Title and balance must both be laid out with room, with the title placed before the
        // balance.
        assertTrue(shown(methods), com.ralrivo.myvinaphone.Screens.hasRoom(WalletServicesJobsTest.inSight(wallet)) && com.ralrivo.myvinaphone.Screens.hasRoom(balance)
                && com.ralrivo.myvinaphone.Screens.inOrder(wallet, balance));
        Activity result = confirmOtp(payFromWallet(methods), PHONE);
        // The balance falls by exactly the order amount, e.g. 2,000,000 − 125,000 gives "1875000".
        assertBalance(2_000_000 - amount);
        // The success text must be inside the result's top band, not just somewhere on the page.
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(com.ralrivo.myvinaphone.Screens.findText(
                result.findViewById(R.id.top_content_container), "Thanh Toán Thành Công")));
        // The total's label is found anywhere in the window, and its parent row's texts are then
        // read in order.
        View total = com.ralrivo.myvinaphone.Screens.findText(result.getWindow().getDecorView(), "Tổng tiền cước");
        java.util.List<String> row = WalletSession.texts((View) total.getParent());
        // The row holds only the label and the grouped amount, e.g. 125000 formats as "125,000 đ".
        assertEquals(java.util.List.of("Tổng tiền cước", String.format("%,d đ", amount)), row);
    }

    /** E4: a bill by its code (the host's openThanhToanCuoc with no number: the "Mã hóa đơn" tab, its word apart from the
     *  other tab's): the province picked from its list (its last, swiped to) comes back to the form beside its label, the
     *  code inquired for it; the bill's page shows each label beside its value and its months before its button; the bill
     *  paid from the wallet, its card pressed. */
    @Test
    public void telecomBillByCodeWithProvincePaidFromWallet() throws Exception {
        walletLogin(PHONE, 2_000_000);
        // With an empty number, the bill page opens with its bill-code tab.
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(host, "", "", Activity.class);
        Activity bills = next();
        View tabs = bills.findViewById(R.id.tag_top_viewpagertab);
        // Tab labels are looked up by their string resources, so the check follows the app's
        // wording.
        android.widget.TextView byCodeTab = (android.widget.TextView) com.ralrivo.myvinaphone.Screens.findText(tabs, bills.getString(R.string.text_bill));
        android.widget.TextView byNumberTab = (android.widget.TextView) com.ralrivo.myvinaphone.Screens.findText(tabs, bills.getString(R.string.tab_mobile_bill));
        // The code tab's text must end at least 8 dp before the number tab's text begins; density
        // turns dp into pixels, so at 2.0 the gap between the drawn text edges must be 16 px.
        assertTrue(shown(bills), com.ralrivo.myvinaphone.Screens.hasRoom(byCodeTab) && com.ralrivo.myvinaphone.Screens.hasRoom(byNumberTab)
                && textEdge(byCodeTab, true) + 8 * bills.getResources().getDisplayMetrics().density <= textEdge(byNumberTab, false));
        // The bill-code form; the code is typed into the inner EditText of the custom box.
        View byCode = page(bills, UIV3BillPaymentFragmentBillId.class);
        ((UIV3EditTextBoxV2) byCode.findViewById(R.id.edtId)).getEdittext().setText("HPG20260042");
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(byCode.findViewById(R.id.lnProvince)), "Tỉnh/Thành phố");
        // The province request is taken from the bills activity's shadow, so its intent can build
        // the picker and later receive the answer.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(bills).getNextStartedActivityForResult();
        // Cleared so later reads of started activities do not return the picker's launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity provinces = Robolectric.buildActivity(UIV3BillPaymentSearchProvinceActivity.class, asked.intent).setup().get();
        RecyclerView list = provinces.findViewById(R.id.rvList);
        // Waits until the picker's list has rows.
        assertTrue(shown(provinces), waitFor(() -> list.getChildCount() > 0));
        View last = com.ralrivo.myvinaphone.Screens.swipeTo(list, "VNPT Hải Phòng");   // the last of the four, each row as tall as its name
        // The last province must be found, and the list's rows must pass rowsFit.
        assertTrue(shown(provinces), last != null && WalletSession.rowsFit(list));
        com.ralrivo.myvinaphone.Screens.press((View) last.getParent(), "VNPT Hải Phòng");
        // The two activities were built separately, so the picker's result code and data are
        // handed back to the bills activity with receiveResult.
        shadowOf(bills).receiveResult(asked.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        // Lets the result's handling run before the form is read.
        WalletServicesJobsTest.idle();
        // The chosen name must be the text that follows the province label.
        assertEquals(shown(bills), "VNPT Hải Phòng", WalletFilmJobsTest.after(WalletSession.texts(byCode), "Tỉnh/Thành phố"));
        assertTrue(shown(bills), com.ralrivo.myvinaphone.Screens.beside(com.ralrivo.myvinaphone.Screens.findText(byCode, "Tỉnh/Thành phố"), byCode.findViewById(R.id.tvProvinceName)));
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(byCode.findViewById(R.id.btnNext)), "Tiếp tục");
        assertTrue(waitFor(() -> page(bills, UIV3BillPaymentFragmentDetail.class) != null));
        // The last inquiry request's body must carry both the typed code and the province id.
        String inquired = server.last("/bill/inquireWithMnp").body();
        assertTrue(inquired, inquired.contains("HPG20260042") && inquired.contains("\"provinceId\":\"HPG\""));
        View detail = page(bills, UIV3BillPaymentFragmentDetail.class);
        java.util.List<String> texts = WalletSession.texts(detail);
        // Each label is followed by its value in the page's text order.
        assertEquals(texts.toString(), "HPG20260042", WalletFilmJobsTest.after(texts, "Mã thanh toán"));
        assertEquals(texts.toString(), "KHACH HANG HPG20260042", WalletFilmJobsTest.after(texts, "Tên khách hàng"));
        // Beyond text order, each label view must sit beside its value view on screen.
        assertTrue(texts.toString(), com.ralrivo.myvinaphone.Screens.beside(detail.findViewById(R.id.tvIDTitle), detail.findViewById(R.id.tvID))
                && com.ralrivo.myvinaphone.Screens.beside(com.ralrivo.myvinaphone.Screens.findText(detail, "Tên khách hàng"), detail.findViewById(R.id.tvName)));
        android.view.ViewGroup months = detail.findViewById(R.id.llDetail);
        // The scroll container is taken as the month list's grandparent, so this line depends on
        // that nesting.
        View lastMonth = months.getChildAt(months.getChildCount() - 2), scroll = (View) months.getParent().getParent();   // its spacer after it
        // Scrolls 150 px at a time until the view cannot move further down; the cap of 100 steps
        // stops the loop if the end is never reported.
        for (int i = 0; i < 100 && scroll.canScrollVertically(1); i++) {   // swiped to the page's end, as a finger does
            scroll.scrollBy(0, 150);
            WalletServicesJobsTest.idle();
        }
        View confirm = detail.findViewById(R.id.btnNext).findViewById(R.id.button);
        android.graphics.Rect seen = new android.graphics.Rect();
        // The last month counts as visible only when its full height is on screen; the last
        // month's text must also come before the button's text, and its view before the button.
        assertTrue(texts.toString(), lastMonth.getGlobalVisibleRect(seen) && seen.height() == lastMonth.getHeight() && texts.indexOf("Tháng 12/2026") >= 0
                && texts.indexOf("Tháng 12/2026") < texts.indexOf("Xác Nhận Và Tiếp Tục") && com.ralrivo.myvinaphone.Screens.inOrder(lastMonth, confirm));
        com.ralrivo.myvinaphone.Screens.press(confirm, "Xác Nhận Và Tiếp Tục");
        Activity methods = next();
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        // Same floor as above, so a zero from a missing extra fails here.
        assertTrue(amount >= 50_000);
        confirmOtp(payFromWallet(methods), PHONE);
        assertBalance(2_000_000 - amount);
    }

    /** Where a text's drawn words end (its right) or start on the window's x axis. */
    static float textEdge(android.widget.TextView text, boolean right) {
        // Two-slot array that getLocationInWindow fills with the view's x and y.
        int[] at = new int[2];
        text.getLocationInWindow(at);
        return at[0] + text.getTotalPaddingLeft() + (right ? text.getLayout().getLineRight(0) : text.getLayout().getLineLeft(0));
    }

    /** E4: the bills by code that the user looked up stand under the form, the latest first (bill/getRecentInquireList): a
     *  finger brings the last of 14 into sight, each row as tall as its texts; pressed, it is inquired again. */
    @Test
    @SuppressWarnings("unchecked")
    public void recentBillsReachTheirLastAndInquireAgain() throws Exception {
        walletLogin(PHONE, 2_000_000);
        // Insertion order is oldest first; the screen should list newest first, so the first code
        // inserted ends up last.
        java.util.Map<String, Object> mine = new java.util.LinkedHashMap<>();   // as the stand-in kept the lookups, oldest first
        // Codes run from HNI20260011 to HNI20260024: i = 1 appends 10 + 1 = 11.
        for (int i = 1; i <= 14; i++) {
            String code = "HNI202600" + (10 + i);
            // Each record sits under "INQ1:" plus its code and carries an inquiry id, code, name,
            // a 120000 amount and provider and province fields.
            mine.put("INQ1:" + code, java.util.Map.of("inquireId", "INQ1:" + code, "customerCode", code, "customerName", "KHACH HANG "
                    + code, "amount", "120000", "serviceCode", "1", "serviceProviderCode", "VNP", "provinceId", "HNI"));
        }
        ((java.util.Map<String, Object>) server.state().values.computeIfAbsent("walletServices.reminders",
                k -> new java.util.LinkedHashMap<>())).put(PHONE, mine);
        // The page is opened only after the records are seeded, so the recent list loads them on
        // its first request.
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(host, "", "", Activity.class);
        Activity bills = next();
        View byCode = page(bills, UIV3BillPaymentFragmentBillId.class);
        RecyclerView recent = byCode.findViewById(R.id.rvRecent);
        // All 14 seeded lookups must be listed.
        assertTrue(waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 14));
        View province = byCode.findViewById(R.id.lnProvince), go = byCode.findViewById(R.id.btnNext);   // the form first, the bills after
        // The province row, the Continue button and the list must each have room, in that order
        // down the form.
        assertTrue(shown(bills), com.ralrivo.myvinaphone.Screens.hasRoom(province) && com.ralrivo.myvinaphone.Screens.hasRoom(go)
                && com.ralrivo.myvinaphone.Screens.inOrder(province, go, recent));
        // The first code inserted is the oldest, so it is expected at the far end of the list.
        View last = com.ralrivo.myvinaphone.Screens.swipeTo(byCode, "HNI20260011");   // looked up first
        assertTrue(shown(bills), last != null && WalletSession.rowsFit(recent));
        com.ralrivo.myvinaphone.Screens.press((View) last.getParent(), "HNI20260011");
        assertTrue(waitFor(() -> page(bills, UIV3BillPaymentFragmentDetail.class) != null));
        // Pressing the row runs a new inquiry, whose detail page shows that code's customer name.
        assertTrue(shown(bills), shown(bills).contains("KHACH HANG HNI20260011"));
    }

    /** F1: the host's thanhToanDien: a customer code inquired, its bill paid from the wallet; asked again, nothing is owed. */
    @Test
    public void electricityBillPaidThenSettled() throws Exception {
        walletLogin(PHONE, 2_000_000);
        // Opens the electricity bill entry from the host.
        FenbeNoSdkManager.getInstance().thanhToanDien(host, Activity.class);
        Activity evn = next();
        assertTrue(waitFor(() -> evn.findViewById(R.id.btnNext) != null));
        ((UIV3EditTextBoxV2) evn.findViewById(R.id.edtId)).getEdittext().setText("PD13000123456");
        WalletServicesJobsTest.click(evn, R.id.btnNext);
        // The second step appearing shows the code was inquired.
        assertTrue(waitFor(() -> page(evn, UIV3EVNFragmentStepTwo.class) != null));
        // The real button sits inside the btnNext wrapper and is clicked directly.
        page(evn, UIV3EVNFragmentStepTwo.class).findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        assertTrue(amount >= 50_000);
        confirmOtp(payFromWallet(methods), PHONE);
        assertBalance(2_000_000 - amount);
        // Looks up the same code again after paying it.
        FenbeNoSdkManager.getInstance().thanhToanDien(host, Activity.class);
        Activity again = next();
        assertTrue(waitFor(() -> again.findViewById(R.id.btnNext) != null));
        ((UIV3EditTextBoxV2) again.findViewById(R.id.edtId)).getEdittext().setText("PD13000123456");
        WalletServicesJobsTest.click(again, R.id.btnNext);
        // The second inquiry finds nothing owed, which the page reports in a dialog instead of the
        // bill step.
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("Khách hàng hết nợ.")));
    }

    /** E5: a bill by its order code (home BILLING_PAYMENT tile): inquired, its periods shown, paid from the wallet. */
    @Test
    public void billByOrderCodePaidFromWallet() throws Exception {
        walletLogin(PHONE, 2_000_000);
        // Built directly rather than opened from a home tile.
        Activity order = Robolectric.buildActivity(UIV3ActivityBillOrder.class).setup().get();
        ((UIV3EditTextBoxV2) order.findViewById(R.id.edtId)).getEdittext().setText("DH2026000123");
        WalletServicesJobsTest.click(order, R.id.btnNext);
        assertTrue(waitFor(() -> page(order, UIV3FragmentBillOrderStepTwo.class) != null));
        // The step shows the customer name the server returned for the order code.
        assertTrue(shown(order), shown(order).contains("KHACH HANG DH2026000123"));
        page(order, UIV3FragmentBillOrderStepTwo.class).findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        // The order must reach the methods page typed as an order-code bill.
        assertEquals("BILLORDER", methods.getIntent().getStringExtra("paymentType"));
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        confirmOtp(payFromWallet(methods), PHONE);
        // The balance falls by the amount the methods page received, with no floor check in this
        // flow.
        assertBalance(2_000_000 - amount);
    }

    /** The SDK's older payment-method page on screen: the wallet chosen and Continue: the wallet payment page shows the amount. */
    static void walletPayment(Activity activity, Class<? extends Fragment> detail, String amount) throws Exception {
        // Waits for the older payment-method selection fragment to be shown.
        assertTrue(waitFor(() -> page(activity, PaymentMethodFragmentSelection.class) != null));
        View methods = page(activity, PaymentMethodFragmentSelection.class);
        java.util.List<String> texts = WalletSession.texts(methods);   // each sum after its label
        // The text after "Tổng tiền" must start with the given prefix, e.g. "200" matches "200,000
        // đ", and the text after "Số dư ví" must end in "đ".
        assertTrue(texts.toString(), WalletFilmJobsTest.after(texts, "Tổng tiền").startsWith(amount) && texts.get(texts.indexOf("Số dư ví") + 1).endsWith("đ"));
        // The wallet row is brought into sight and picked before Continue.
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(methods.findViewById(R.id.lnWallet)), "Ví");
        com.ralrivo.myvinaphone.Screens.press(methods.findViewById(R.id.continue_button), "Tiếp tục");
        WalletServicesJobsTest.idle();
        // The detail fragment class passed in must appear after Continue.
        assertTrue(waitFor(() -> page(activity, detail) != null));
        // The shown instance of that class is handed to orderCreated.
        WalletServicesJobsTest.orderCreated(find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), detail));
        // The amount prefix must also appear somewhere on the activity's screen.
        assertTrue(shown(activity), shown(activity).contains(amount));
    }

    /** On the older wallet payment page, its details readable: "Tiếp tục" swiped to and pressed as a user does. */
    static void pressContinue(Activity activity) {
        // The older wallet payment page; its details are checked as readable before Continue is
        // pressed.
        View detail = page(activity, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment.class);
        WalletSession.detailsReadable(detail);
        com.ralrivo.myvinaphone.Screens.press(WalletServicesJobsTest.inSight(detail.findViewById(R.id.continue_button)), "Tiếp tục");
    }

    /**
     * F4: FE Credit (home FECREDIT through handleServiceCode): the contract inquired at the collection gateway, an
     * amount under 1,000 refused, the amount typed, the wallet chosen: the wallet payment of that amount.
     */
    @Test
    public void feCreditRepaymentGoesToWalletPayment() throws Exception {
        walletLogin(PHONE, 2_000_000);
        // The credit repayment activity, built directly.
        Activity fe = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        ((EditText) fe.findViewById(R.id.tvSerialCardNumber)).setText("FEC20260042");
        WalletServicesJobsTest.click(fe, R.id.continue_button);
        assertTrue(waitFor(() -> page(fe, ReliefDebtFinanceDetailFragment.class) != null));
        // The contract number typed above must reach the partner inquiry request.
        assertTrue(server.last("/inquire_partner").body().contains("FEC20260042"));
        View detail = page(fe, ReliefDebtFinanceDetailFragment.class);
        ((EditText) detail.findViewById(R.id.tvAmount)).setText("500");
        // Continue with an amount of 500 must be refused.
        WalletServicesJobsTest.click(fe, R.id.continue_button);
        // Dialog texts are joined, so the minimum-amount message is found even when it spans
        // several views.
        assertTrue(WalletSession.dialogTexts().toString(), String.join(" ", WalletSession.dialogTexts()).contains("tối thiểu là 1.000đ"));
        // Dismissed so it cannot satisfy later dialog reads or cover the next press.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) detail.findViewById(R.id.tvAmount)).setText("200000");
        // 200,000 is above the minimum and goes on to the payment method.
        WalletServicesJobsTest.click(fe, R.id.continue_button);
        // "200" is the prefix of the formatted 200,000.
        walletPayment(fe, FinanceFragmentPaymentDetail.class, "200");
    }

    /** F5: Prudential (home PRUDENTIAL through handleServiceCode): a policy number not of 8-9 digits refused; the premium's wallet payment. */
    @Test
    public void prudentialPremiumGoesToWalletPayment() throws Exception {
        walletLogin(PHONE, 2_000_000);
        // The insurance premium activity, built directly.
        Activity pru = Robolectric.buildActivity(PrudentialActivity.class).setup().get();
        ((EditText) pru.findViewById(R.id.tvSerialCardNumber)).setText("7700123");
        ((EditText) pru.findViewById(R.id.tvSumAmount)).setText("350000");
        // A 7-digit policy number must be refused with the length message.
        WalletServicesJobsTest.click(pru, R.id.continue_button);
        assertTrue(shown(pru), shown(pru).contains("Số hợp đồng bao gồm 8 hoặc 9 ký tự số"));
        ((EditText) pru.findViewById(R.id.tvSerialCardNumber)).setText("17700123");
        WalletServicesJobsTest.click(pru, R.id.continue_button);
        // The premium's payment must show the detail fragment class passed here, with the amount
        // prefix "350".
        walletPayment(pru, KplusFragmentPaymentDetail.class, "350");
    }

    /** F6: bill reminders (profile's bills): a bill the wallet looked up is listed with its customer and amount. */
    @Test
    public void billRemindersListLookedUpBill() throws Exception {
        walletLogin(PHONE, 2_000_000);
        FenbeNoSdkManager.getInstance().thanhToanDien(host, Activity.class);
        Activity evn = next();
        assertTrue(waitFor(() -> evn.findViewById(R.id.btnNext) != null));
        ((UIV3EditTextBoxV2) evn.findViewById(R.id.edtId)).getEdittext().setText("PD13000777888");
        // This lookup is what should appear among the reminders.
        WalletServicesJobsTest.click(evn, R.id.btnNext);
        assertTrue(waitFor(() -> page(evn, UIV3EVNFragmentStepTwo.class) != null));
        // The reminders screen is opened after the lookup so it can list it.
        Activity reminders = Robolectric.buildActivity(UIV3ReminderActivity.class).setup().get();
        // the bills of earlier lookups come first, each row with its biller's picture: the list scrolls to its last row
        android.widget.ListView list = reminders.findViewById(R.id.listView);
        // The list is moved to its last row on every poll, because rows arrive over time and the
        // last index grows as they load.
        assertTrue(waitFor(() -> { list.setSelection(list.getCount() - 1); return shown(reminders).contains("PD13000777888"); }));
        assertTrue(shown(reminders), shown(reminders).contains("KHACH HANG PD13000777888"));
    }

    /**
     * E4 rule: a number the gateway does not know gets its "not found" and nothing goes on to the payment.
     */
    @Test
    public void telecomBillRules() throws Exception {
        // This wallet starts with only 20,000.
        walletLogin(PHONE, 20_000);
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(host, "", PHONE, Activity.class);
        Activity bills = next();
        View sub = page(bills, UIV3BillPaymentFragmentSubId.class);
        // Counts the requests sent so far, so only requests caused by the press below are checked.
        int sent = server.received().size();
        ((UIV3EditTextBoxV2) sub.findViewById(R.id.edtId)).getEdittext().setText("09123");
        sub.findViewById(R.id.btnNext).performClick();
        // An unknown number must bring the not-found dialog.
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("Thông tin Khách hàng không tồn tại.")));
        // No activity may start, so the flow does not go on to payment.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Every request after the count must be an inquiry; allMatch is also true on an empty
        // stream, so the wait above is what shows an inquiry was sent.
        assertTrue(server.received().stream().skip(sent).allMatch(r -> r.path.endsWith("/inquireWithMnp")));
    }

    /** A VNPT bill of service 7 as the QR bill screen shows it: Continue, back from the payment methods, Continue again:
     *  both times the bill goes on as type 1 and keeps its own type 7 as description. */
    @Test
    public void billOfServiceSevenKeepsItsTypeOnSecondContinue() throws Exception {
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse bill =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse();
        bill.setCustomerId("HNI0123456");
        bill.setCustomerName("NGUYEN VAN AN");
        bill.setBillAmount("150000");
        // The screen is given service type "7", a province and an amount of 150,000, equal to the
        // bill's amount.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeBillPaymentActivity.class)
                .putExtra("serviceType", "7").putExtra("provinceId", "1").putExtra("provinceName", "Hà Nội")
                .putExtra("sumAmount", 150_000).putExtra("inquireResponse", bill);
        Activity qr = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeBillPaymentActivity.class, intent).setup().get();
        // Two taps, so the second catches any state the first tap changed.
        for (int tap = 1; tap <= 2; tap++) {
            qr.findViewById(R.id.continue_button).performClick();
            // Reading the next started intent takes it off the queue, so each tap's intent is read
            // only once.
            Intent pay = shadowOf(qr).getNextStartedActivity();
            // Each time the payment goes on as type "1".
            assertEquals("tap " + tap, "1", pay.getStringExtra("serviceType"));
            // The bill's description carries its own type "7" on both taps.
            assertEquals("tap " + tap, "7", ((com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse)
                    pay.getSerializableExtra("inquireResponse")).getDescription());
        }
    }

    // ---- helpers ----

    /** The view of the shown fragment of this class (searched through child fragments), or null. */
    static View page(Activity activity, Class<? extends Fragment> type) {
        // Searches from the activity's top fragment manager; the cast needs a FragmentActivity.
        Fragment found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
        // Null when no fragment matches, or when the match has no view.
        return found == null ? null : found.getView();
    }

    /**
     * Depth-first search that returns the first match in list order, looking into a fragment's
     * children before moving on to its later siblings.
     */
    private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            // A match must be added and have a view, so removed fragments and fragments whose view
            // is not yet created are skipped.
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
                return fragment;
            }
            // Only added fragments have their child manager searched.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null when nothing in this list or under it matches.
        return null;
    }

    static void assertBalance(long balance) {
        // The stored balance string must equal the decimal form of the expected balance, e.g.
        // 2,000,000 − 50,000 gives "1950000".
        assertEquals(String.valueOf(balance), SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBalance());
    }
}
