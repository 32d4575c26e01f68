package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK money jobs (jobs/pay-sdk.md §2 C, D, L) from the screens the SDK opens them on, logged in through the
 * SDK's login, against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletMoneyJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** L1: the history screen lists this month's transactions of the wallet, grouped by month. */
    @Test
    public void historyListsTheWalletsTransactions() throws Exception {
        WalletSession.transaction(account, "CASH_IN", 200_000, "Nạp tiền từ VCB");
        WalletSession.transaction(account, "TRANSFER", 50_000, "Chuyển tiền cho 0987654321", PHONE, "0987654321");
        WalletSession.login(PHONE);

        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        await(() -> server.last("/transaction/getHistory") != null);
        await(() -> ((androidx.recyclerview.widget.RecyclerView) history.findViewById(R.id.rvHistory)).getAdapter() != null);

        String shown = WalletSession.texts(history.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Chuyển tiền từ Ví") && shown.contains("Thành công"));
        assertTrue(shown, shown.contains("-50,000 đ") || shown.contains("-50.000 đ"));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) history.findViewById(R.id.recycler_all_service))
                .getAdapter().getItemCount());
        assertEquals(String.valueOf(account.get("id")), server.last("/transaction/getHistory").param("walletId"));
    }

    /** An expired session (code 111) on the history call: the SDK logs out and asks to log in again. */
    @Test
    public void historyWithExpiredSessionAsksToLoginAgain() throws Exception {
        WalletSession.login(PHONE);
        String token = FenbeNoSdkManager.getInstance().getToken();
        server.state().closeSession(token.substring(token.lastIndexOf('.') + 1));

        Robolectric.buildActivity(UIV3ActivityHistory.class).setup();
        await(() -> !FenbeNoSdkManager.getInstance().getLoggInState());

        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().toString().contains("đăng nhập lại"));
    }
    /** No transaction this month: the server answers 49 and the screen says so for the month's dates. */
    @Test
    public void historyWithNoTransactionsSaysNoneFound() throws Exception {
        WalletSession.login(PHONE);

        Activity history = Robolectric.buildActivity(UIV3ActivityHistory.class).setup().get();
        await(() -> history.findViewById(R.id.llNoHistory).isShown());

        String shown = ((android.widget.TextView) history.findViewById(R.id.tvNoHistory)).getText().toString();
        assertTrue(shown, shown.startsWith("Không tìm thấy giao dịch"));
    }

    /** Cash-out with no linked bank: the SDK's dialog (AwesomeDialog) offers to link one; its accept Closure opens the bank list. */
    @Test
    public void cashOutWithoutLinkedBankOffersToLinkOne() throws Exception {
        WalletSession.login(PHONE);

        Activity cashOut = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        await(() -> WalletSession.dialogTexts().toString().contains("liên kết ngân hàng"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        com.ralrivo.myvinaphone.Screens.findText(dialog.getWindow().getDecorView(), cashOut.getString(R.string.bus_exceed_choose_accept)).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(ListBankWalletActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(cashOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cashOut.isFinishing());
    }
}
