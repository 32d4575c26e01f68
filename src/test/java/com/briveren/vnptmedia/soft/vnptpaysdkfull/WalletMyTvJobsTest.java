package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * G2: MyTV Net package purchase, from the screen that the all-services screen's MYTVNET tile opens (UIV3MyTvActivityHome):
 * the member found, its products, a package, its detail and the wallet checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletMyTvJobsTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        WalletSession.quiet(); // the test before's late answers land before this test's screens, not in them
    }

    /**
     * G2: a phone number's MyTV Net member found, its products listed (two), the registered one renewed: its packages
     * cheapest first, the 1-month package's detail (product, price), paid from the wallet with its OTP: the result,
     * the amount taken; the member's products listed again show the renewed one 30 days longer.
     */
    @Test
    public void myTvNetPackagePaidFromWallet() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 2_000_000);
        Activity products = products("0987654321");
        assertTrue(server.last("/get_member_info").body().contains("0987654321"));
        RecyclerView list = products.findViewById(R.id.recycle);
        assertTrue(shown(products), shown(products).contains("MyTV Net Cơ bản") && shown(products).contains("Hết hạn: 31/12/2026"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.serviceExtendImage).performClick();
        assertTrue(waitFor(WalletServicesJobsTest::started));
        assertTrue(server.last("/get_product_info").body().contains("\"P01\""));
        Activity packages = next();
        assertTrue(shown(packages), shown(packages).contains("30 ngày") && shown(packages).contains("50,000 đ"));
        RecyclerView choices = packages.findViewById(R.id.recycle);
        choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.packageDetailLayout).performClick();
        Activity detail = next();
        assertTrue(shown(detail), shown(detail).contains("MyTV Net Cơ bản") && shown(detail).contains("50,000 đ"));
        detail.findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        assertEquals("MYTV", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(50_000, methods.getIntent().getIntExtra("sumAmount", 0));
        Activity result = WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), PHONE);
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("Truyền hình MyTV Net"));
        assertEquals("50000", WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals("MYTVNET", WalletCheckoutJobsTest.paidOrder().get("serviceProviderId"));
        assertEquals(String.valueOf(2_000_000 - 50_000), SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBalance());
        Activity again = Robolectric.buildActivity(products.getClass(), products.getIntent()).setup().get();   // the member's products asked again
        assertTrue(shown(again), waitFor(() -> shown(again).contains("Hết hạn: 30/01/2027")));   // renewed for 30 days
    }

    /**
     * G2 from the SDK home's service code MYTVNET (the older screens): the account typed, the product list titled, a
     * product's packages, the 1-month one, paid from the wallet with its OTP: the result, the amount taken.
     */
    @Test
    public void myTvNetFromHomeServiceCodePaidFromWallet() throws Exception {
        Activity products = oldProducts();
        android.widget.ListView list = products.findViewById(R.id.list);
        assertTrue(shown(products), shown(products).contains("Chọn gói dịch vụ"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.itemLayout).performClick();
        assertTrue(waitFor(() -> WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetPackageDetailFragment.class) != null));
        android.widget.ListView packages = WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetPackageDetailFragment.class).findViewById(R.id.list);
        packages.getAdapter().getView(0, null, packages).findViewById(R.id.packageDetailLayout).performClick();
        assertTrue(waitFor(() -> WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvTransactionDetailFragment.class) != null));
        WalletServicesJobsTest.click(products, R.id.continue_button);
        WalletBillsJobsTest.walletPayment(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment.class, "50,000");
        assertTrue(shown(products), !shown(products).contains("Số dư ví không đủ thanh toán")); // 1,000,000 covers 50,000
        WalletBillsJobsTest.pressContinue(products);
        assertTrue(shown(products), waitFor(() -> WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvFragmentPaymentOtp.class) != null));
        ((android.widget.EditText) WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvFragmentPaymentOtp.class)
                .findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(products), waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertTrue(shown(result), shown(result).contains("50,000"));
        assertEquals("MYTVNET", WalletCheckoutJobsTest.paidOrder().get("serviceProviderId"));
        WalletTicketsJobsTest tickets = new WalletTicketsJobsTest();
        tickets.server = server;
        assertEquals(1_000_000 - 50_000, tickets.balance());
    }

    /** G2 rule: an account the MyTV Net gateway does not know ("102") is refused with its message; nothing opens. */
    @Test
    public void unknownMyTvNetAccountIsRefused() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 2_000_000);
        Activity home = Robolectric.buildActivity(UIV3MyTvActivityHome.class).setup().get();
        WalletServicesJobsTest.field(home.findViewById(R.id.edit_text_box)).setText("an.nguyen@mail.vn1");
        WalletServicesJobsTest.click(home, R.id.button_continue);
        assertTrue(WalletSession.dialogTexts().toString(),
                waitFor(() -> WalletSession.dialogTexts().contains("Tài khoản không đúng. Bạn vui lòng kiểm tra lại")));
        assertTrue(server.last("/get_member_info").body().contains("an.nguyen@mail.vn1"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The MyTV Net home as the all-services tile opens it, this account typed and sent: the products screen once its list came. */
    static Activity products(String account) throws Exception {
        Activity home = WalletPayThroughJobsTest.allServicesTile("Truyền hình MyTV Net");
        assertEquals(UIV3MyTvActivityHome.class, home.getClass());
        WalletServicesJobsTest.field(home.findViewById(R.id.edit_text_box)).setText(account);
        WalletServicesJobsTest.click(home, R.id.button_continue);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity products = next();
        RecyclerView list = products.findViewById(R.id.recycle);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        WalletServicesJobsTest.idle();
        return products;
    }

    /** G2 from the SDK home's MYTVNET (the older screens): a row that showed the registered product, reused by the list for the other one, shows that one. */
    @Test
    public void myTvNetRecycledRowShowsItsOwnProduct() throws Exception {
        android.widget.ListView list = oldProducts().findViewById(R.id.list);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertTrue(WalletSession.texts(row).toString(), WalletSession.texts(row).contains("MyTV Net Cơ bản"));
        row = list.getAdapter().getView(1, row, list);
        assertTrue(WalletSession.texts(row).toString(), WalletSession.texts(row).contains("MyTV Net Thể thao"));
        assertEquals(android.view.View.GONE, row.findViewById(R.id.myTvPackageExpireDate).getVisibility());
    }

    /** G2, the older screens: a product's package row reused by the list for the next package shows that package and carries its position. */
    @Test
    public void myTvNetRecycledPackageRowShowsItsOwnPackage() throws Exception {
        Activity products = oldProducts();
        android.widget.ListView list = products.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.itemLayout).performClick();
        assertTrue(waitFor(() -> WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetPackageDetailFragment.class) != null));
        android.widget.ListView packages = WalletBillsJobsTest.page(products, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetPackageDetailFragment.class).findViewById(R.id.list);
        assertReusedRowShowsTheSecondItem(packages, R.id.packageDetailLayout);
    }

    /** The TV services list (TvServiceActivity): a row reused for the next service shows that service's name and position. */
    @Test
    public void tvServiceRecycledRowShowsItsOwnService() throws Exception {
        WalletServicesJobsTest.walletLogin(PHONE, 2_000_000);
        Activity tv = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity.class).setup().get();
        assertReusedRowShowsTheSecondItem(tv.findViewById(R.id.list), R.id.itemLayout);
    }

    /** The list's first row, reused for its second item, shows what a new row of that item shows, and its view of this id carries position 1. */
    private static void assertReusedRowShowsTheSecondItem(android.widget.ListView list, int positionTagged) {
        assertTrue(list.getAdapter().getCount() > 1);
        android.view.View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(WalletSession.texts(list.getAdapter().getView(1, null, list)), WalletSession.texts(row));
        assertEquals(1, row.findViewById(positionTagged).getTag());
    }

    /** The SDK home's MYTVNET (the older screens) with the account typed: the product list, both products loaded. */
    private static Activity oldProducts() throws Exception {
        Activity tv = new WalletTravelJobsTest().fromHome("MYTVNET");
        ((android.widget.EditText) tv.findViewById(R.id.customerInput)).setText("0987654321");
        WalletServicesJobsTest.click(tv, R.id.continueButton);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity products = next();
        android.widget.ListView list = products.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        return products;
    }
}
