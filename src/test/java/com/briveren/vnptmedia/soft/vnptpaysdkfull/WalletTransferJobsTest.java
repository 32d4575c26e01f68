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
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityAutoCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityAutoCashInConfirmBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityChoseBankToAutoCashin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3WalletTransferIBFTActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.ralrivo.myvinaphone.Screens;

import java.util.List;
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
 * Wallet SDK jobs (jobs/pay-sdk.md: C transfer to a bank account (IBFT), C auto cash-in) from where the
 * SDK opens them (the transfer start's "to an account" choice, the profile tab's "Nạp tiền tự động"), against the
 * stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletTransferJobsTest {
    static final String RECEIVER_ACCOUNT = "12010000654321";
    StandInServer server;
    Map<String, Object> account;
    /** The transfer screen and its intent to the receiver screen (set by transferUpToAccount). */
    Activity transfer;
    Intent toSelect;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
        account.put("level", 3);
        Map<String, Object> receiver = WalletSession.account("0987654321", 0, false);
        receiver.put("name", "Tran Thi Binh");
        Map<String, Object> bank = WalletSession.linkedBank(receiver, "BIDV", 2);
        bank.put("cardNumber", RECEIVER_ACCOUNT);
        bank.put("accountName", "TRAN THI BINH");
        Constants.FEE_LIST = null;
    }

    /** C IBFT: BIDV and the account number picked, its holder looked up, amount, the OTP sent: amount and fee leave the wallet. */
    @Test
    public void transferToBankAccountWithOtp() throws Exception {
        transferWithReceiver(RECEIVER_ACCOUNT);
        shadowOf(transfer).setCurrentFocus(Screens.type(transfer.findViewById(R.id.cash_input), "Số tiền", "100000"));
        WalletSession.type(transfer.findViewById(R.id.input_content), "Tra tien sach");
        transfer.findViewById(R.id.button_continue).performClick();
        Activity confirm = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, WalletSession.started(transfer)).setup().get();
        await(() -> confirm.findViewById(R.id.button) != null);
        String shown = WalletSession.texts(confirm.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("TRAN THI BINH") && shown.contains("103,300 đ"));
        confirm.findViewById(R.id.button).performClick();
        await(() -> confirm.findViewById(R.id.edit_otp) != null);
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(confirm.findViewById(R.id.edit_otp), sent);
        confirm.findViewById(R.id.button_continue).performClick();

        assertEquals(ActivityPaymentResult.class.getName(), WalletSession.started(confirm).getComponent().getClassName());
        assertEquals(396_700L, account.get("balance"));
        assertEquals("TRANSFER_IBFT", ((List<Map<String, Object>>) account.get("history")).get(0).get("type"));
        assertTrue(server.last("/transaction/fundTransferIbftRequest").body().contains("\"otpValue\":\"" + sent + "\""));
    }

    /** An account number no bank account has: the server's message (code 267), the receiver screen stays. */
    @Test
    public void transferToUnknownBankAccountIsRefused() throws Exception {
        Activity select = transferUpToAccount("99990000111");
        await(() -> WalletSession.dialogTexts().toString().contains("Số tài khoản không tồn tại"));
        assertFalse(select.isFinishing());
    }

    /**
     * An unknown account refused, the known one checked (its holder shown: the screen stays), then the unknown one typed
     * again and continued: looked up again and refused, not handed back under the holder checked before.
     */
    @Test
    public void accountTypedAfterCheckIsLookedUpAgain() throws Exception {
        Activity select = transferUpToAccount("99990000111");
        await(() -> WalletSession.dialogTexts().toString().contains("Số tài khoản không tồn tại"));
        ShadowDialog.getLatestDialog().dismiss();
        UIV3InputNormalView input = select.findViewById(R.id.inputAccount);
        input.setText(RECEIVER_ACCOUNT);
        select.findViewById(R.id.btnCheck).performClick();
        await(() -> select.findViewById(R.id.tvName).getVisibility() == View.VISIBLE);
        assertFalse(select.isFinishing());
        input.setText("99990000111");
        select.findViewById(R.id.btnContinue).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Số tài khoản không tồn tại"));
        assertFalse(select.isFinishing());
    }

    /** C auto cash-in: the linked SHB account listed, both amounts picked, registered with the OTP the server sent. */
    @Test
    public void autoCashInRegisteredWithOtp() throws Exception {
        Activity otp = autoCashInUpToOtp();
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent);
        otp.findViewById(R.id.button_continue).performClick();
        await(() -> WalletSession.dialogTexts().contains("Đăng Ký Thành Công"));

        Map<?, ?> info = (Map<?, ?>) account.get("autoCashin");
        assertEquals(1, info.get("status"));
        assertEquals(4L, ((Number) info.get("bankId")).longValue());
        assertEquals(sent, server.last("/user/registerAutoCashIn").param("authValue"));
    }

    /** A refused OTP on the auto cash-in: the wallet's message for code 05, nothing registered. */
    @Test
    public void autoCashInWithRefusedOtpRegistersNothing() throws Exception {
        Activity otp = autoCashInUpToOtp();
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.button_continue).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Mã xác thực OTP không chính xác"));

        assertNull(account.get("autoCashin"));
    }

    /**
     * Logged in, the transfer start's "to an account" choice, the receiver's bank (BIDV) and account number typed and
     * continued: the receiver screen, its answer pending.
     */
    private Activity transferUpToAccount(String number) throws Exception {
        WalletSession.login(PHONE);
        Activity start = Robolectric.buildActivity(ActivityMoneyTransferStart.class).setup().get();
        await(() -> start.findViewById(R.id.button_container_2) != null);
        start.findViewById(R.id.button_container_2).performClick();
        transfer = Robolectric.buildActivity(ActivityMoneyTransfer.class, WalletSession.started(start)).setup().get();
        List<String> receiver = WalletSession.texts(transfer.findViewById(R.id.source));
        assertEquals(receiver.toString(), List.of("Chọn người nhận"), receiver);   // no money source, no "Thay đổi" of nothing
        Screens.press(transfer.findViewById(R.id.source).findViewById(R.id.panel1), "Chọn người nhận");
        toSelect = WalletSession.started(transfer);
        Activity select = Robolectric.buildActivity(UIV3SelectBankTransferActivity.class, toSelect).setup().get();
        await(() -> ((RecyclerView) select.findViewById(R.id.rvBank)).getChildCount() > 1);
        ((RecyclerView) select.findViewById(R.id.rvBank)).getChildAt(1).performClick();
        ((UIV3InputNormalView) select.findViewById(R.id.inputAccount)).setText(number);
        select.findViewById(R.id.btnContinue).performClick();
        return select;
    }

    /** The receiver picked (its holder found): the transfer screen with the receiver handed back. */
    private void transferWithReceiver(String number) throws Exception {
        Activity select = transferUpToAccount(number);
        await(select::isFinishing);
        shadowOf(transfer).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        List<String> shown = WalletSession.texts(transfer.findViewById(R.id.source));
        assertTrue(shown.toString(), shown.contains("TRAN THI BINH") && !shown.contains("Chọn người nhận"));
        View change = Screens.findText(transfer.findViewById(R.id.source), "Thay đổi");
        await(() -> Screens.hasRoom(change));
        Screens.press(change, "Thay đổi");   // picks the receiver again
        assertEquals(UIV3SelectBankTransferActivity.class.getName(), WalletSession.started(transfer).getComponent().getClassName());
    }

    /** A linked SHB account, the profile tab's auto cash-in, SHB, the first amounts, the confirmation: the OTP screen. */
    private Activity autoCashInUpToOtp() throws Exception {
        WalletSession.linkedBank(account, "SHB", 4).put("status", 3);
        Activity home = WalletSession.profileTab(R.id.lnAutoCashin);
        home.findViewById(R.id.lnAutoCashin).performClick();
        Activity choose = Robolectric.buildActivity(ActivityChoseBankToAutoCashin.class, WalletSession.started(home)).setup().get();
        await(() -> ((RecyclerView) choose.findViewById(R.id.recycle)).getChildCount() == 1);
        ((RecyclerView) choose.findViewById(R.id.recycle)).getChildAt(0).findViewById(R.id.container).performClick();
        Intent toAuto = WalletSession.started(choose);
        assertEquals(ActivityAutoCashIn.class.getName(), toAuto.getComponent().getClassName());
        Activity auto = Robolectric.buildActivity(ActivityAutoCashIn.class, toAuto).setup().get();
        pickFirst(auto.findViewById(R.id.gridMinAmount));
        pickFirst(auto.findViewById(R.id.gridCashinAmount));
        auto.findViewById(R.id.button_continue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
        return Robolectric.buildActivity(ActivityAutoCashInConfirmBankOtp.class, WalletSession.started(auto)).setup().get();
    }

    private static void pickFirst(GridView grid) {
        View item = grid.getChildAt(0) != null ? grid.getChildAt(0) : grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(item, 0, grid.getAdapter().getItemId(0));
    }
}
