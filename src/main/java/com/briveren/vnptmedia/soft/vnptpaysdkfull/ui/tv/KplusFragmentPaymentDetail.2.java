package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment-detail screen. It lets the user pick a payment source and then completes the payment,
 * either by polling the transaction status for a linked account or through a web view for other
 * methods.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG;

    private String mTransactionId = "";
    private String mMerchantOrderId;
    private String mPaymentSelected = "";
    private String paymentType = "";
    long mSumAmount = 0;
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private TextView tvActiveBalance;
    private int channelId = 1;
    private int discountAmount = 0;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private CreateTransactionResponse createTransactionResponse;
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private int mSumAmountGiftCard = 0;
    private int iFee = 0;
    private String purchaseDetail = "";
    private CountDownTimer countDownTimer;

    /**
     * Reuses one bottom-sheet instance across calls. activeBalance is added only when the stored
     * balance is non-empty, and it must be numeric or Long.parseLong throws.
     */
    private void setupSheetSelection() {
        if (mPaymentDetailBottomSheet == null) mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        if (active_balance != null && !active_balance.equals(""))
            bundle.putLong("activeBalance", Long.parseLong(this.active_balance));

        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle);
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // The listener is set after show(), so it takes effect only for selections made once the
        // sheet is up.
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentcode, WalletBankCustom walletBankCustom) {
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();
                // A null selection keeps the previously chosen bank rather than clearing it.
                if (walletBankCustom != null) mWalletBankCustom = walletBankCustom;

                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                // The sheet receives the amount as a long, but the next screens receive it as an
                // int. Amounts above Integer.MAX_VALUE would be truncated by the cast.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle.putInt("fee", iFee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                // A paymentcode outside these four cases does nothing. A null paymentcode makes
                // the String switch throw NullPointerException.
                switch (paymentcode) {
                    case "WALLET":
                        mPaymentSelected = "WALLET";
                        channelId = 1;
                        clickOnChangeMethod();
                        break;
                    case "CONNECTED":
                        // An id above zero is treated as an already linked bank. Otherwise the
                        // user is sent to the bank list, and mPaymentSelected and channelId stay
                        // unchanged.
                        if (mWalletBankCustom != null && mWalletBankCustom.getId() > 0L) {
                            mPaymentSelected = "CONNECTED";
                            channelId = 2;
                            clickOnChangeMethod();
                        } else {
                            Intent i = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(i);
                        }
                        break;
                    case "ATM":
                        mPaymentSelected = "ATM";
                        channelId = 2;
                        // Only the ATM and VISA bundles carry channelId and paymentSelected.
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        BankListFragmentPayment bankListFragmentPayment = new BankListFragmentPayment();
                        bankListFragmentPayment.setArguments(bundle);
                        // The back stack entry lets Back return here. commitAllowingStateLoss lets
                        // the switch happen even after the activity state was saved.
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, bankListFragmentPayment)
                                .commitAllowingStateLoss();
                        break;
                    case "VISA":
                        mPaymentSelected = "VISA";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        BankListVisaFragmentPayment bankListVisaFragmentPayment = new BankListVisaFragmentPayment();
                        bankListVisaFragmentPayment.setArguments(bundle);
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, bankListVisaFragmentPayment)
                                .commitAllowingStateLoss();
                        break;
                }
            }
        });
    }

    /**
     * Stores the '#'-separated detail string and returns the id reported by the history wrapper.
     */
    public long addTransactionHistory(String purchaseDetail) {
        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long id = transactionHistoryWrapper.addTransactionHistory(purchaseDetail);
        Log.e("devlog", "===========: " + id);
        return id;
    }

    /**
     * Only requestCode 1 with resultCode -1 is acted on. Every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 1) {
            // This flag means the payment is not finished yet. The balance and payment method are
            // refreshed and no payment step runs.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                this.active_balance = SessionManager.getInstance(this.getActivity()).getBalance();
                this.tvActiveBalance.setText(this.nft.format(Long.parseLong(this.active_balance)) + "đ");
                this.setupPaymentMethod();
                return;
            }
            String urlRedirect = data.getStringExtra("urlRedirect");
            Bundle bundle2 = new Bundle();
            bundle2.putString("action", "PAYMENT");
            bundle2.putString("serviceType", this.serviceType);
            bundle2.putString("paymentType", this.paymentType);
            bundle2.putString("paymentSelected", this.mPaymentSelected);
            bundle2.putString("supplierValue", this.supplierValue);
            bundle2.putString("supplierName", this.supplierName);
            bundle2.putString("urlRedirect", urlRedirect);
            bundle2.putString("merchantOrderId", this.mMerchantOrderId);
            bundle2.putString("provinceId", this.provinceId);
            bundle2.putInt("sumAmount", (int)this.mSumAmount);
            bundle2.putInt("discountAmount", this.discountAmount);
            bundle2.putSerializable("inquirePartnerResponse", this.mInquirePartnerResponse);
            if (this.mWalletBankCustom.getCode() != null) {
                bundle2.putString("bankCode", this.mWalletBankCustom.getCode());
            }
            // Only CONNECTED polls for status here. Every other method continues in the web view
            // with bundle2.
            if (this.mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                this.mDialog.show();
                this.mMerchantOrderId = data.getStringExtra("merchantOrderId");
                String serviceCode = "";
                // Payment types other than these three leave the service code empty.
                if (this.paymentType.equalsIgnoreCase("KPLUS")) {
                    serviceCode = "4";
                } else if (this.paymentType.equalsIgnoreCase("VTVCAB")) {
                    serviceCode = "5";
                } else if (this.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    serviceCode = "6";
                }
                // Fields are joined with '#', and the literal STATUS is a placeholder for the
                // outcome code: "0" paid, "2" failed, "-2" pending. Example:
                // "4#ABC#KPLUS#STATUS#BANK#1000#0#200000#" becomes
                // "4#ABC#KPLUS#0#BANK#1000#0#200000#" on success. replace() swaps every STATUS
                // occurrence, and once swapped, later replace calls find nothing, so the first
                // recorded outcome sticks.
                this.purchaseDetail = serviceCode + "#" + this.mInquirePartnerResponse.getPaymentCode() + "#" + this.paymentType + "#STATUS#" + this.mWalletBankCustom.getCode() + "#" + this.fee + "#" + this.discountAmount + "#" + this.mSumAmount + "#";
                // Poll the transaction status every 5 seconds for up to 30 seconds
                this.countDownTimer = new CountDownTimer(30000L, 5000L){
                    // Keeps the last response so onFinish can judge the final state.
                    CheckTransactionStatusResponseV2 result;
                    // Set once payment succeeds so that later ticks skip the status request.
                    boolean isPayed = false;

                    // Runs only if no tick cancelled the timer, which means the status stayed "0",
                    // "1" or null until time ran out.
                    public void onFinish() {
                        if (KplusFragmentPaymentDetail.this.mDialog != null) {
                            KplusFragmentPaymentDetail.this.mDialog.hide();
                        }
                        // A final status of "1" is recorded as pending (-2) and the user is told
                        // to contact support. Anything else is recorded as failed.
                        if (this.result.getStatus() != null && this.result.getStatus().equals("1")) {
                            KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "-2");
                            KplusFragmentPaymentDetail.this.mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                        } else {
                            KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "2");
                            KplusFragmentPaymentDetail.this.mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(KplusFragmentPaymentDetail.this.getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure(){

                                @Override
                                public void exec() {
                                    KplusFragmentPaymentDetail.this.getActivity().finish();
                                }
                            }).show();
                        }
                        // History write errors are only logged so the result dialog still stands.
                        try {
                            KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                        }
                        catch (Exception p) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + p.getMessage());
                        }
                    }

                    // onTick fires once right at start and then every 5 seconds, so about six
                    // checks run before onFinish.
                    public void onTick(long l) {
                        if (!this.isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 task = new CheckTransactionStatusRequestV2(KplusFragmentPaymentDetail.this.mMerchantOrderId);
                                // A fresh task is built on each tick because an AsyncTask instance
                                // can be executed only once.
                                KplusFragmentPaymentDetail.this.mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(task);
                                // get() waits for the request to finish on the thread that runs
                                // the timer callbacks.
                                String jsonData = KplusFragmentPaymentDetail.this.mCheckTransactionStatusTaskV2.execute(new String[0]).get();
                                Gson gSon = new Gson();
                                this.result = gSon.fromJson(jsonData, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: " + this.result.getErrorCode() == null ? "" : this.result.getErrorCode());
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Error code "00" means the status query itself succeeded, and the
                            // status field then decides. Any other code is handled below as a
                            // failed payment.
                            if (this.result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOG", "====paymentType: " + KplusFragmentPaymentDetail.this.paymentType);
                                // Status "2" is treated as paid: the record is saved with "0" and
                                // the success screen opens.
                                if (this.result.getStatus() != null && this.result.getStatus().equals("2")) {
                                    KplusFragmentPaymentDetail.this.mDialog.hide();
                                    Log.e("DEVLOG", "====TransactionStatus==== " + this.result.getStatus());
                                    // Set before cancelling so that any tick already queued does
                                    // nothing.
                                    this.isPayed = true;
                                    try {
                                        KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                                    }
                                    catch (Exception exception) {
                                    }
                                    // Saved before the success screen opens so the record exists
                                    // even if this fragment goes away.
                                    KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "0");
                                    KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                                    // The first argument is the amount actually charged, which is
                                    // the sum minus the discount. For example, 200000 with a 10000
                                    // discount gives 190000.
                                    TopupSuccess topupSuccess = new TopupSuccess((int)KplusFragmentPaymentDetail.this.mSumAmount - KplusFragmentPaymentDetail.this.discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", KplusFragmentPaymentDetail.this.discountAmount, KplusFragmentPaymentDetail.this.mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), KplusFragmentPaymentDetail.this.phone, KplusFragmentPaymentDetail.this.supplierName, (int)KplusFragmentPaymentDetail.this.mSumAmount, 1);
                                    Intent intent = new Intent(KplusFragmentPaymentDetail.this.getActivity(), PaymentSuccessActivity.class);
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", KplusFragmentPaymentDetail.this.paymentType);
                                    intent.putExtra("bankCode", KplusFragmentPaymentDetail.this.mWalletBankCustom.getCode());
                                    intent.putExtra("inquirePartnerResponse", KplusFragmentPaymentDetail.this.mInquirePartnerResponse);
                                    intent.putExtra("customerId", KplusFragmentPaymentDetail.this.mInquirePartnerResponse.getPaymentCode());
                                    intent.putExtra("sumAmountGiftCard", KplusFragmentPaymentDetail.this.mSumAmountGiftCard);
                                    intent.putExtra("sumAmount", KplusFragmentPaymentDetail.this.mSumAmount);
                                    intent.setFlags(268468224);
                                    KplusFragmentPaymentDetail.this.startActivity(intent);
                                    return;
                                }
                                // Status "98" is recorded as pending (-2) and polling stops
                                // without showing a dialog.
                                if (this.result.getStatus() != null && this.result.getStatus().equals("98")) {
                                    KplusFragmentPaymentDetail.this.mDialog.hide();
                                    KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                                    KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "-2");
                                    KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                                    return;
                                }
                                if (this.result.getStatus() != null) {
                                    // Statuses "0" and "1" keep polling. Any other non-null status
                                    // is recorded as failed and a dialog lets the user leave.
                                    if (this.result.getStatus().equals("0") || this.result.getStatus().equals("1")) return;
                                    KplusFragmentPaymentDetail.this.mDialog.hide();
                                    KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                                    KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "2");
                                    KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                                    KplusFragmentPaymentDetail.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure(){

                                        @Override
                                        public void exec() {
                                            KplusFragmentPaymentDetail.this.getActivity().finish();
                                        }
                                    }).show();
                                    return;
                                }
                                // A null status with error code "00" keeps polling.
                                return;
                            }
                            // Reached when the error code is not "00". Polling stops and the
                            // transaction is recorded as failed.
                            KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                            try {
                                KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "2");
                                KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                            }
                            catch (Exception exception) {
                            }
                            KplusFragmentPaymentDetail.this.mDialog.hide();
                            // Skips the failure dialog if an earlier tick already completed the
                            // payment.
                            if (this.isPayed) return;
                            KplusFragmentPaymentDetail.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure(){

                                @Override
                                public void exec() {
                                    KplusFragmentPaymentDetail.this.getActivity().finish();
                                }
                            }).show();
                        }
                    }
                }.start();
            } else {
                // Methods other than CONNECTED hand the prepared bundle2 to the web-view transfer
                // screen.
                KplusFragmentWebviewTransfer webviewTransact = new KplusFragmentWebviewTransfer();
                webviewTransact.setArguments(bundle2);
                this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, webviewTransact).commitAllowingStateLoss();
            }
        }
    }
}
