package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.DebitService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Bus-ticket payment screen. A transaction is created first, then either the payment methods are
 * set up or the chosen method continues to card init or a webview; ConfirmBusTask confirms the
 * debit and shows the outcome.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG;

    private CreateTransactionResponse createTransactionResponse;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    // ma don hang
    private String mMerchantOrderId;
    private CreateTransactionRequest mCreateTransactionRequest;
    private ConfirmBusTask mConfirmBusTask;

    private String mBank = "";

    /**
     * Passed on as an int in the webview bundle, so values beyond int range are narrowed there.
     */
    long mSumAmount = 0;

    private String serviceType = "";

    private String provinceId = "";

    private InquirePartnerResponse mInquirePartnerResponse = null;

    private AwesomeProgressDialog mDialog = null;

    private int discountAmount = 0;

    private AwesomeErrorDialog mAwesomeErrorDialog;

    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private String phone = "";

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

    /**
     * The action flag picks the follow-up. When false, only the payment methods are set up. When
     * true and "CONNECTED" is selected, the returned data continues to card init or the webview.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest request, boolean action) {
            mCreateTransactionRequest = request;
            mIsInitLocalWithCard = action;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            new TransactionServiceV2();
            return TransactionServiceV2.createTransaction(mCreateTransactionRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            // The fragment's progress dialog must already exist, since it is shown in onPreExecute
            // and hidden here on every outcome.
            mDialog.hide();
            // A null response or a missing error code is treated as a busy system, and the button
            // leaves the screen.
            if (createTransactionResponse == null
                    || createTransactionResponse.getErrorCode() == null) {
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        }).show();
                return;
            }

            if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                BookingBusPaymentDetail.this.createTransactionResponse = createTransactionResponse;

                // An empty fee or discount keeps the previous value. A non-empty one must be a
                // plain integer string for parseInt.
                if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                    iFee = Integer.parseInt(createTransactionResponse.getFee());
                }
                if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                }
                // The payment methods are set up only after the first transaction (flag false),
                // not when continuing with a card.
                if (!mIsInitLocalWithCard) {
                    setupPaymentMethod();
                }

                // Any other selection stops here once the fee and discount are stored.
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                    try {
                        org.codehaus.jackson.map.ObjectMapper om = null;
                        om = new org.codehaus.jackson.map.ObjectMapper();
                        InitResponse initResponse = om.readValue(createTransactionResponse.getData(), InitResponse.class);
                        // Concatenating with "" always yields a String; a null id becomes the text
                        // "null".
                        mMerchantOrderId = createTransactionResponse.getMerchantOrderId() + "";
                        // "1" continues in-app with the card; any other payment type opens the
                        // returned redirect URL in a webview.
                        if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                            String mDate = "";
                            // The issue date is rewritten from yyyy-MM-dd to MM/yy. A missing,
                            // empty or unparsable date leaves mDate empty, and the request is
                            // still sent.
                            if ((mWalletBankCustom.getIssueDate() != null) &&
                                    (!mWalletBankCustom.getIssueDate().equalsIgnoreCase(""))) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = simpleDateFormat.parse(mWalletBankCustom.getIssueDate());

                                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/yy");
                                    mDate = simpleDateFormat2.format(date);//mDate=05/20

                                } catch (Exception ex) {
                                    PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                                }
                            }

                            String mTranDate_s = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
                            // keep only the digits of the timestamp
                            mTranDate_s = mTranDate_s.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                            // request:
                            InitLocalWithCardRequestV2 initLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true,
                                    mMerchantOrderId,
                                    "2",
                                    Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                    Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                    Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                    identifier,
                                    mDate,
                                    mTranDate_s,
                                    "");
                            // The init task runs on its own after this method returns. The
                            // progress dialog is already hidden at this point.
                            mInitLocalWithCardTaskV2 = (BookingBusPaymentDetail.this).new
                                    InitLocalWithCardTaskV2(initLocalWithCardRequestV2);
                            mInitLocalWithCardTaskV2.execute(new String[0]);
                        } else {
                            mDialog.hide();
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("urlRedirect",
                                    initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", mMerchantOrderId);

                            bundle.putString("provinceId", provinceId);
                            // The bundle carries the amounts the webview screen needs to finish
                            // the payment.
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", mBank);

                            // Added to the back stack, so Back returns here.
                            // commitAllowingStateLoss still commits after the state is saved, but
                            // that commit may be lost on restore.
                            Fragment fragment = new WaterFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        }
                    } catch (Exception ex) {
                        // Parse or setup failures are only logged. The user stays on this screen
                        // with no dialog.
                        Log.e("-----LOI: ", ex.getMessage());
                    }
                }
            } else {
                // A mapped message is used when the code has one; otherwise the generic busy text
                // is shown.
                mAwesomeErrorDialog
                        .setMessage(Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    private int iFee = 0;

    private String identifier = "";

    /**
     * Confirms the debit with a status and shows success, pending or failure. The result and
     * status together decide the dialog and whether user info is refreshed.
     */
    public class ConfirmBusTask extends AsyncTask<String, String, DebitResult> {
        private final DebitRequest mDebitRequest;
        private final String mStatus;
        /**
         * This progress dialog is separate from the fragment's one. It is built from getActivity()
         * when the task is constructed, so the fragment must be attached then.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        ConfirmBusTask(DebitRequest debitRequest, String status) {
            mDebitRequest = debitRequest;
            mStatus = status;
        }

        @Override
        protected DebitResult doInBackground(String... params) {
            String typeCM;
            Log.e("---ConfirmFly", "status: " + mStatus);
            // Fields are '#'-separated. With payment code "P1" the string starts "12#P1#" and ends
            // with the fixed tag and "##". With no inquire response, the code slot is empty:
            // "12##…".
            typeCM = "12" + "#"
                    + ((mInquirePartnerResponse == null) ? ""
                    : mInquirePartnerResponse.getPaymentCode()) + "#"
                    + "VEXERE#"
                    + "#";
            DebitResult mDebitResult = new DebitService().confirmWithDiscount(mDebitRequest, mStatus, typeCM);
            Log.e("---ConfirmFly", "result: ");
            return mDebitResult;
        }

        @Override
        protected void onCancelled() {
            // Clearing the reference lets a new confirm task be started.
            mConfirmBusTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(DebitResult result) {
            mConfirmBusTask = null;
            mDialog.hide();
            AwesomeErrorDialog awesomeErrorDialog;
            if (result != null) {
                // The error code is assumed non-null once a result exists.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // Success with status "1" shows the success dialog. Success with any other
                    // status is reported as pending.
                    if (mStatus.equalsIgnoreCase("1")) {
                        final AwesomeSuccessDialog awesomeSuccessDialog = new AwesomeSuccessDialog(getActivity()).setMessage("Giao dịch mua vé xe thành công!");
                        // With 1000 ms total and 500 ms ticks, show() is called on the ticks, and
                        // the dialog stays up about one second. The finish step hides it and
                        // refreshes user info with true.
                        new CountDownTimer(1000, 500) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                awesomeSuccessDialog.show();
                            }

                            @Override
                            public void onFinish() {
                                awesomeSuccessDialog.hide();
                                mGetUserInfoFinishTask = (BookingBusPaymentDetail.this).new
                                        GetUserInfoFinishTask(phone, true);
                                mGetUserInfoFinishTask.execute(new String[0]);
                            }
                        }.start();
                    } else {
                        awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                                .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số " +
                                        "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                        awesomeErrorDialog.show();
                    }
                } else {
                    // A failed confirm with status "1" is still reported as pending, not failed,
                    // and user info is not refreshed.
                    if (mStatus.equalsIgnoreCase("1")) {
                        awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                                .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số " +
                                        "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                        awesomeErrorDialog.show();
                    } else {
                        // Plain failure refreshes user info with false, but only when the button
                        // is pressed.
                        awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                                .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch thất bại, vui lòng liên hệ với số " +
                                        "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                mGetUserInfoFinishTask = (new GetUserInfoFinishTask(phone, false));
                                mGetUserInfoFinishTask.execute();
                            }
                        });
                        awesomeErrorDialog.show();
                    }
                }
            } else {
                // A null result is reported as a failure, the same as the failed, non-"1" case.
                awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                        .setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name))
                        .setMessage("Giao dịch thất bại, vui lòng liên hệ với số " +
                                "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                awesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mGetUserInfoFinishTask = (new GetUserInfoFinishTask(phone, false));
                        mGetUserInfoFinishTask.execute();
                    }
                });
                awesomeErrorDialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}
