package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.click;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.walletLogin;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK saved cards at the new-UI checkout (jobs/pay-sdk.md §2 D, paymentToken/* of stubs/standin/WalletCheckoutRoutes)
 * and the legacy promotion page (§2 K, PromotionActivityWebview; the campaigns of WalletRoutes.PROMOTIONS).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsJobsTest {
    StandInServer server;
    Activity host;

    @Before
    public void setUp() {
        server = WalletSession.start();
        server.state().values.keySet().removeIf(k -> k.startsWith("walletCheckout."));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** D: the saved card shows on the checkout's card sheet; its swipe menu's "Xóa" removes it: the stand-in forgets the
     *  token and the sheet comes back without the card. */
    @Test
    public void checkoutRemovesTheSavedCard() throws Exception {
        Dialog sheet = cardSheet();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains("4321"));
        deleteFirstCard(sheet);
        await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sheet.isShowing());
        Dialog after = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, after.findViewById(R.id.save_card_list).getVisibility());
        assertFalse(WalletSession.texts(after.getWindow().getDecorView()).contains("4321"));
        assertTrue(WalletSession.texts(after.getWindow().getDecorView()).contains("VISA"));
        assertTrue(((Map<?, ?>) server.state().values.get("walletCheckout.tokens")).get(PHONE) == null);
        assertTrue(server.last("/paymentToken/removePaymentToken").body().contains("TK" + "4111111111114321".hashCode()));
        assertEquals(null, Constants.PAYMENT_TOKEN);
    }

    /** Rule: a removal the server refuses (the card is no longer saved there: code 01) keeps the card; no new sheet. */
    @Test
    public void refusedRemovalKeepsTheCard() throws Exception {
        Dialog sheet = cardSheet();
        ((Map<?, ?>) server.state().values.get("walletCheckout.tokens")).remove(PHONE);
        int sent = server.received().size();
        deleteFirstCard(sheet);
        await(() -> server.received().stream().skip(sent)
                .anyMatch(r -> r.path.endsWith("/paymentToken/removePaymentToken")));
        WalletSession.quiet();
        assertTrue(ShadowDialog.getLatestDialog() == sheet);
        assertNotNull(Constants.PAYMENT_TOKEN);
        assertEquals("TK" + "4111111111114321".hashCode(), Constants.PAYMENT_TOKEN.getToken());
    }

    /** K: the legacy promotions' "Tra cứu" list: the campaign with a page opens PromotionActivityWebview on its page,
     *  its "Tham gia" (the code entry) offered. */
    @Test
    public void campaignWithAPageOpensIt() throws Exception {
        WalletSession.account(PHONE, 500_000, true);
        WalletSession.login(PHONE);
        Activity promotions = Robolectric.buildActivity(PromotionActivity.class, new Intent()).setup().get();
        String title = "Giảm 10% khi nạp tiền điện thoại";
        await(() -> promotions.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) promotions.findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView list = promotions.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(1);   // the campaigns' second card, below the first one
        await(() -> WalletSession.withText(list, title) != null);
        View campaign = WalletSession.withText(list, title);
        while (campaign.getParent() != list) {
            campaign = (View) campaign.getParent();
        }
        campaign.performClick();
        Intent opened = WalletSession.started(promotions);
        assertEquals(PromotionActivityWebview.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PromotionActivityWebview.class, opened).setup().get();
        assertEquals("https://wallet.example/promotion/topup10.html", shadowOf((WebView) page.findViewById(R.id.webkit)).getLastLoadedUrl());
        assertEquals("Khuyến mãi", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llContinue).getVisibility());
        assertEquals("Tham gia", ((TextView) page.findViewById(R.id.bthContinue)).getText().toString());
        assertTrue(server.last("/voucher/getVoucher").body().contains("\"accountId\""));
    }

    // ------------------------------------------------------------------ helpers

    /** A wallet with a saved VISA card, the host's top-up to the checkout, its card panel tapped: the card sheet. */
    private Dialog cardSheet() throws Exception {
        walletLogin(PHONE, 0);
        WalletCheckoutJobsTest.savedCard(PHONE, "4111111111114321", "VISA");
        FenbeNoSdkManager.getInstance().napTien(host, Activity.class, "0987654321");
        Activity topup = next();
        click(topup, R.id.button_continue);
        Activity methods = next();
        methods.findViewById(R.id.visa_enable).performClick();
        await(() -> WalletSession.dialogTexts().contains("4321") && WalletSession.dialogTexts().contains("MASTERCARD"));
        return ShadowDialog.getLatestDialog();
    }

    /** Swipes the sheet's first saved card open and taps its "Xóa". */
    private static void deleteFirstCard(Dialog sheet) {
        SwipeMenuListView saved = sheet.findViewById(R.id.save_card_list);
        saved.smoothOpenMenu(0);
        View delete = WalletSession.withText(saved.getChildAt(0), "Xóa");
        assertNotNull(delete);
        ((View) delete.getParent()).performClick();
    }
}
