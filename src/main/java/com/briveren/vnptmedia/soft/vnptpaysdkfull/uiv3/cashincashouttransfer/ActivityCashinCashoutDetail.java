/*
 * The extras are read once in onCreate into fields that the continue button, both background tasks
 * and every follow-on intent share. Each tap, when the network is up, starts one AsyncTask chosen
 * by paymentType. The task builds its request from the linked bank on a worker thread, then on the
 * main thread hides the progress dialog and branches on a null answer, the error code and the
 * next-step fields. Screens started for a result report back through onActivityResult, which
 * passes their data up only when it carries processingPayment true.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashInService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashOutService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Confirmation step of a cash-in ("CASHIN", from ActivityCashIn) or cash-out ("CASHOUT", from
 * ActivityCashOut) with the linked bank in "walletBankConnected": shows the bank, amount, fee and
 * total, and on continue sends the request to the wallet. The answer decides the next screen: an
 * OTP step (ActivityCashinOtpConfirm / ActivityCashoutOtpConfirm, with the response), the bank's
 * page (ActivityCashinWebviewTransfer, when the cash-in answer carries a redirect URL) or the
 * result (ActivityPaymentResult). Expired sessions (111, 112, 900) go to the re-login flow.
 */
public class ActivityCashinCashoutDetail extends BaseActivity {

    /**
     * Shown when a service returns null, or when an error code has no entry in
     * Constants.ERRORS_WALLET.
     */
    private static final String MESSAGE_BUSY = "Hệ thống đang bận, vui lòng thử lại!";

    /**
     * Only "CASHIN" (case ignored) means cash-in; any other value, including null from a missing
     * extra, takes the cash-out path.
     */
    private String paymentType = "";
    /**
     * Amounts in đồng, defaulting to 0 when absent; the total line widens to long before adding,
     * so sumAmount plus fee cannot overflow int.
     */
    private int sumAmount = 0;
    private int fee = 0;
    /**
     * When true, the cash-in follow-on screen is started for a result and the flag is forwarded,
     * so a waiting payment can resume.
     */
    private boolean processingPayment = false;
    private WalletBankCustom walletBankConnected;
    private AwesomeProgressDialog mDialog;
    private UIV3Button buttonContinue;
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000" where
     * the separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashin_cashout_detail);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (getIntent() != null) {
            paymentType = getIntent().getStringExtra("paymentType");
            sumAmount = getIntent().getIntExtra("sumAmount", 0);
            fee = getIntent().getIntExtra("fee", 0);
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            walletBankConnected = (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
        }
        // Decided once and final so the click listener can capture it; the title, labels and task
        // choice all follow it.
        final boolean isCashIn = "CASHIN".equalsIgnoreCase(paymentType);
        // One dialog shared by both tasks: shown in onPreExecute and hidden in onPostExecute.
        mDialog = new AwesomeProgressDialog(this);

        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle(isCashIn ? "Nạp Tiền" : "Rút Tiền");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((UIV3TextView) findViewById(R.id.text_bank)).setText("Ngân hàng: " + (walletBankConnected == null ? "" : walletBankConnected.getCode()));
        ((UIV3TextView) findViewById(R.id.text_amount)).setText((isCashIn ? "Số tiền nạp: " : "Số tiền rút: ") + nft.format(sumAmount) + "đ");
        ((UIV3TextView) findViewById(R.id.text_fee)).setText("Phí giao dịch: " + nft.format(fee) + "đ");
        ((UIV3TextView) findViewById(R.id.text_total)).setText("Tổng tiền: " + nft.format((long) sumAmount + fee) + "đ");

        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setText("Xác nhận");
        buttonContinue.setButtonState(true, true);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No task starts offline; the user only sees the network message.
                if (!NetworkUtil.isAvailable(ActivityCashinCashoutDetail.this)) {
                    showError(getString(R.string.str_network));
                    return;
                }
                if (isCashIn) {
                    new CashInTask().execute();
                } else {
                    new CashOutTask().execute();
                }
            }
        });
    }

    /** The bank card date as "MM/yyyy" from the issue date; "" when the bank has none. */
    private String cardDate() {
        // Callers reach this only inside a walletBankConnected non-null check, so the bank itself
        // is not null here.
        if (walletBankConnected.getIssueDate() == null) {
            return "";
        }
        try {
            // The issue date is expected as "yyyy-MM-dd"; a midnight time is appended to fit the
            // pattern, and any parse failure falls to the catch and yields "".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(walletBankConnected.getIssueDate() + " 00:00:00");
            int month = DateProc.getMonth(DateProc.createDateTimestamp(date));
            // The month is zero-padded to two digits, e.g. month 3 and year 2020 give "03/2020".
            return (month < 10 ? "0" : "") + month + "/" + DateProc.getYear(DateProc.createDateTimestamp(date));
        } catch (Exception e) {
            return "";
        }
    }

    private void showError(String message) {
        new UIV3AlertDialogOneButton(this)
                .setTitle("Thông Báo")
                .setContent(message)
                .setButtonTitle("Đồng Ý")
                .setButtonClick(new View.OnClickListener() {
                    // The empty handler adds no action beyond what the dialog itself does on a
                    // tap.
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    /** Error codes: the expiry codes go to re-login, the rest show the wallet's message. */
    private void handleError(String errorCode) {
        // The three expiry codes mark the session logged out before handing over to the re-login
        // flow, so later reads of the session see it as ended.
        if ("111".equalsIgnoreCase(errorCode) || "112".equalsIgnoreCase(errorCode) || "900".equalsIgnoreCase(errorCode)) {
            SessionManager.getInstance(this).setLogin(false);
            Utility.retryTimeOut(this, errorCode);
            return;
        }
        // A null code skips the lookup; both null and unknown codes fall back to the busy message.
        Object message = errorCode == null ? null : Constants.ERRORS_WALLET.get(errorCode);
        showError(message == null ? MESSAGE_BUSY : (String) message);
    }

    /**
     * Always reports success; finishing here keeps back from returning to a confirmation that has
     * already been sent.
     */
    private void openResult() {
        Intent intent = new Intent(this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", true);
        intent.putExtra("fee", fee);
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("walletBankConnected", walletBankConnected);
        intent.putExtra("processingPayment", processingPayment);
        intent.putExtra("paymentType", paymentType);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment waiting on this cash-in continues in the screen that started the flow.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private class CashInTask extends AsyncTask<String, String, CashIn> {

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected CashIn doInBackground(String... strings) {
            CashInRequest request = new CashInRequest();
            if (walletBankConnected != null) {
                request.setAccountId(walletBankConnected.getCardNumber());
                request.setActiveId(walletBankConnected.getActiveId());
                // The amount is sent as the decimal string of the int, e.g. 50000 becomes "50000".
                request.setAmount(sumAmount + "");
                request.setBankId(walletBankConnected.getId());
                request.setBankName(walletBankConnected.getCode());
                request.setCardDate(cardDate());
                request.setCardName(walletBankConnected.getAccountName());
                request.setCode("CWR");
                request.setCurencyCode("VND");
                request.setCusCode(SessionManager.getInstance(ActivityCashinCashoutDetail.this).getPhoneNumber());
                // Deposit "1" marks cash-in; the cash-out request sends "0" with otherwise the
                // same constant fields.
                request.setDeposit("1");
                request.setDescription("Nap tien vao vi");
                request.setMerchantId("1102");
                request.setPmtType("1");
                request.setWalletId(walletBankConnected.getWalletId());
            }
            // Runs on the worker thread; a null return is shown as the busy message in
            // onPostExecute.
            return new CashInService().cashInByATM(request);
        }

        @Override
        protected void onPostExecute(CashIn cashIn) {
            // The dialog is hidden before any branch, so no outcome leaves it showing.
            mDialog.hide();
            if (cashIn == null) {
                showError(MESSAGE_BUSY);
                return;
            }
            // Only "00" counts as success; every other code goes to handleError.
            if (!"00".equalsIgnoreCase(cashIn.getErrorCode())) {
                handleError(cashIn.getErrorCode());
                return;
            }
            Intent intent;
            // A redirect URL takes precedence over nextStep; when both are empty the transfer is
            // done and the result opens directly.
            if (!TextUtils.isEmpty(cashIn.getRedirectUrl())) {
                intent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashinWebviewTransfer.class);
                intent.putExtra("urlRedirect", cashIn.getRedirectUrl());
                intent.putExtra("sumAmount", sumAmount);
            } else if (!TextUtils.isEmpty(cashIn.getNextStep())) {
                intent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashinOtpConfirm.class);
                // The OTP screen gets sumAmount as long, while the web screen gets it as int, so
                // each receiver must read it with the matching getter.
                intent.putExtra("sumAmount", (long) sumAmount);
                intent.putExtra("cashInResponse", cashIn);
            } else {
                openResult();
                return;
            }
            intent.putExtra("fee", fee);
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("walletBankConnected", walletBankConnected);
            // Request code 1 is used only during a payment, so onActivityResult can hand the
            // payment back; in either case this screen stays under the next one.
            if (processingPayment) {
                startActivityForResult(intent, 1);
            } else {
                startActivity(intent);
            }
        }
    }

    private class CashOutTask extends AsyncTask<String, String, CashOut> {

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected CashOut doInBackground(String... strings) {
            CashOutRequest request = new CashOutRequest();
            if (walletBankConnected != null) {
                request.setAccountId(walletBankConnected.getCardNumber());
                // A null activeId is sent as "" here, while the cash-in request passes it through
                // as is.
                request.setActiveId(walletBankConnected.getActiveId() == null ? "" : walletBankConnected.getActiveId());
                request.setAmount(sumAmount + "");
                request.setBankId(walletBankConnected.getId());
                request.setBankName(walletBankConnected.getCode());
                request.setCardDate(cardDate());
                request.setCardName(walletBankConnected.getAccountName());
                request.setCode("CWR");
                request.setCurencyCode("VND");
                request.setCusCode(SessionManager.getInstance(ActivityCashinCashoutDetail.this).getPhoneNumber());
                request.setDeposit("0");
                request.setDescription("Rut tien ve vi");
                request.setMerchantId("1102");
                request.setPmtType("1");
                request.setWalletId(walletBankConnected.getWalletId());
            }
            return new CashOutService().cashOutByATM(request);
        }

        @Override
        protected void onPostExecute(CashOut cashOut) {
            mDialog.hide();
            if (cashOut == null) {
                showError(MESSAGE_BUSY);
                return;
            }
            if (!"00".equalsIgnoreCase(cashOut.getErrorCode())) {
                handleError(cashOut.getErrorCode());
                return;
            }
            // Cash-out has no redirect branch, and its OTP screen is always started without a
            // result and without processingPayment.
            if (!TextUtils.isEmpty(cashOut.getNextStep())) {
                Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashoutOtpConfirm.class);
                intent.putExtra("sumAmount", (long) sumAmount);
                intent.putExtra("fee", fee);
                intent.putExtra("walletBankConnected", walletBankConnected);
                intent.putExtra("cashOutResponse", cashOut);
                startActivity(intent);
            } else {
                openResult();
            }
        }
    }
}
