/*
 * Drives the legacy cash-in from an unlinked bank end to end under Robolectric, against an
 * in-process wallet server whose recorded requests and shared state the assertions read. setUp
 * must run first: it starts the server and creates the account with a 500,000 balance. The test
 * then links BIDV, logs in and opens home. Robolectric only records started intents, so each next
 * screen is built by hand from the intent the previous one started. The test also hands the bank
 * list's result back to the cash-in screen itself. After the amount is entered and both Continue
 * buttons are tapped, it checks the cashInWithoutLinking parameters and the pending entry keyed by
 * the gateway's transaction id, then pays on the gateway and checks the credit.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletLegacyJobsTest.current;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankOtherFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInDetailFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInRequestFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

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
 * Wallet SDK cash-in without linking (jobs/pay-sdk.md §2 C, "Cash-in without linking (card gateway)"): the legacy
 * cash-in (home continueRequest 9) topped up from a bank that is not linked, chosen under "other banks": the detail's
 * continue sends CashInService.cashInWithoutLinking and opens the card gateway's page it answers, against the stand-in
 * wallet back end (stubs/standin/WalletCashInRoutes' transaction/cashInWithoutLinking).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletCashInJobsTest {
    /**
     * Read after the flow for the last request on a path and for the state map that holds pending
     * cash-ins.
     */
    StandInServer server;
    /**
     * This is the server's live record, not a copy: the balance and history read after payment
     * change in this same map.
     */
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        // The 500,000 opening balance is the base for the 700,000 expected after the 200,000
        // top-up.
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /**
     * Logged in with a linked BIDV account, the legacy cash-in's "other bank" Vietcombank (not linked), 200,000: the wallet's
     * own ids, the amount and Vietcombank reach cashInWithoutLinking and the gateway page it answers (with its transaction id)
     * opens in the cash-in web view; the card paid on that page credits the wallet and the success screen opens.
     */
    @Test
    public void cashInFromAnUnlinkedBankOpensTheCardGateway() throws Exception {
        // Linking BIDV is what keeps it off the other-bank grid, leaving three of the four banks.
        WalletSession.linkedBank(account, "BIDV", 2).put("status", 3);
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        // Clears the intents queued by login and opening home, so the next started intent read
        // belongs to continueRequest(9).
        shadowOf(home).clearNextStartedActivities();
        // Only FragmentHomeUIV3 gets the request; if none is attached, no CashInActivity intent is
        // queued and the following assertion fails.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                ((FragmentHomeUIV3) f).continueRequest(9);
            }
        }
        Intent opened = WalletSession.started(home);
        assertEquals(CashInActivity.class.getName(), opened.getComponent().getClassName());
        CashInActivity cashIn = Robolectric.buildActivity(CashInActivity.class, opened).setup().get();
        await(() -> current(cashIn) instanceof CashInRequestFragmentV2 && cashIn.findViewById(R.id.tvAmount) != null);
        WalletSession.quiet();
        // Cleared again so the intent read after the click is the bank list's and not one from
        // building the cash-in screen.
        shadowOf(cashIn).clearNextStartedActivities();
        Intent list = null;
        Activity banks = null;
        // At most two visits. The loop stops early once the list screen shows
        // ListBankOtherFragmentV2, so a second tap reopens the list after the introduction.
        for (int visit = 0; visit < 2 && !(banks != null && current(banks) instanceof ListBankOtherFragmentV2); visit++) { // the first shows the introduction
            cashIn.findViewById(R.id.lnListBankOther).performClick();
            // The request intent is kept because receiveResult must be given the same intent
            // later.
            list = WalletSession.started(cashIn);
            assertEquals(ListBankWalletActivityV2.class.getName(), list.getComponent().getClassName());
            banks = Robolectric.buildActivity(ListBankWalletActivityV2.class, list).setup().get();
        }
        android.widget.GridView grid = banks.findViewById(R.id.gridview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3); // the stand-in's four banks less the linked BIDV
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Vietcombank is matched by code rather than by position, so the adapter's order does
            // not matter.
            if ("VIETCOMBANK".equals(((Bank) grid.getAdapter().getItem(i)).getCode())) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.itemServiceLayout).performClick();
            }
        }
        // Results are not passed between hand-built activities, so the list's result intent is
        // delivered to the cash-in screen as its answer to the kept request.
        shadowOf(cashIn).receiveResult(list, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        // Typed without separators; the detail shows it formatted as "200,000đ".
        WalletSession.type(cashIn.findViewById(R.id.tvAmount), "200000");
        cashIn.findViewById(R.id.continue_button).performClick();
        await(() -> current(cashIn) instanceof CashInDetailFragmentV2 && current(cashIn).getView() != null);
        assertTrue(WalletSession.texts(current(cashIn).getView()).contains("200,000đ"));
        current(cashIn).getView().findViewById(R.id.continue_button).performClick();
        await(() -> current(cashIn) instanceof CashInFragmentWebviewTransfer);

        StandInServer.Request sent = server.last("/transaction/cashInWithoutLinking");
        SessionManager session = SessionManager.getInstance(cashIn);
        assertEquals(String.valueOf(account.get("id")), sent.param("walletId"));
        // Checked against both the account and the session, so the id sent is the logged-in
        // wallet's own.
        assertEquals(String.valueOf(session.getWalletId()), sent.param("walletId"));
        assertEquals(session.getWalletUserId(), sent.param("walletUserId"));
        assertEquals("200000", sent.param("amount"));
        assertEquals("VIETCOMBANK", sent.param("bankCode"));
        assertEquals("1", sent.param("bankId"));
        String url = current(cashIn).getArguments().getString("urlRedirect");
        Map<?, ?> pending = (Map<?, ?>) server.state().values.get("walletCashIn.pending");
        // Takes everything after the "transactionId=" marker. For example, "...?transactionId=CI7"
        // gives "CI7", the key into the pending map.
        String id = url.substring(url.indexOf("transactionId=") + "transactionId=".length());
        assertTrue(url, url.startsWith("https://api.payment-gateway.example/paygate/cashin?transactionId=CI"));
        // The expected value is a Long, because assertEquals compares objects and an Integer
        // 200000 would not match.
        assertEquals(200_000L, ((Map<?, ?>) pending.get(id)).get("amount"));
        assertEquals("VIETCOMBANK", ((Map<?, ?>) pending.get(id)).get("bank"));
        // Opening the gateway page alone must not credit the wallet.
        assertEquals(500_000L, ((Number) account.get("balance")).longValue());
        // Reuses the checkout helper: it posts the card to the loaded gateway URL, follows the
        // return page and gives back the next started screen.
        Activity done = WalletCheckoutJobsTest.payOnGateway(cashIn, "9704360012345678");
        assertEquals(PaymentSuccessActivity.class, done.getClass());
        // 500,000 + 200,000 = 700,000, credited only after the card is paid.
        assertEquals(700_000L, ((Number) account.get("balance")).longValue());
        assertEquals("CASH_IN", ((java.util.List<Map<?, ?>>) account.get("history")).get(0).get("type"));
        // Paying the card removes its pending entry.
        assertTrue(pending.isEmpty());
        WalletSession.quiet();
    }
}
