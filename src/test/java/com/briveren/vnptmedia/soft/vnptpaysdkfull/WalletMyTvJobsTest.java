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
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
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
     * the amount taken.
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
        Activity sdkHome = WalletSession.openHome();
        WalletSession.await(() -> WalletTicketsJobsTest.tile(sdkHome, "Tất cả dịch vụ") != null);
        shadowOf(sdkHome).clearNextStartedActivities();
        WalletTicketsJobsTest.tile(sdkHome, "Tất cả dịch vụ").performClick();
        Activity all = Robolectric.buildActivity(AllServiceActivity.class, WalletSession.started(sdkHome)).setup().get();
        RecyclerView groups = all.findViewById(R.id.recycle_all_service1);
        WalletSession.await(() -> all.findViewById(R.id.recycler_all_service) != null);
        java.util.Set<String> seen = WalletAccountMoreJobsTest.scrolledTexts(groups, "Truyền hình MyTV Net"); // as a user scrolls
        android.view.View tile = WalletSession.withText(groups, "Truyền hình MyTV Net");
        assertTrue(seen.toString(), tile != null);
        while (!(tile.getParent() instanceof RecyclerView)) { // the grid item's square takes the tap
            tile = (android.view.View) tile.getParent();
        }
        tile.findViewById(R.id.all_service_grid_item_layout).performClick();
        Intent opened = WalletSession.started(all);
        assertEquals(UIV3MyTvActivityHome.class.getName(), opened.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(UIV3MyTvActivityHome.class, opened).setup().get();
        WalletServicesJobsTest.field(home.findViewById(R.id.edit_text_box)).setText(account);
        WalletServicesJobsTest.click(home, R.id.button_continue);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity products = next();
        RecyclerView list = products.findViewById(R.id.recycle);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        WalletServicesJobsTest.idle();
        return products;
    }
}
