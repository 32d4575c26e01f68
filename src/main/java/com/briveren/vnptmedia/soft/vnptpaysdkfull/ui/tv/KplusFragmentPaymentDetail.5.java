package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private WalletBankController mWalletBankController;

    private LinearLayout lnGiftCode;
    private View viewGiftCode;
    private ConfirmBillTask mConfirmBillTask;
    private InsertCollectionTask mInsertCollectionTask;
    private ReliefOtherTask mReliefOtherTask;
    private String transactionId;
    private String serviceType = "";
    private String provinceId = "";
    private AwesomeProgressDialog mDialog = null;
    private String supplierValue = "";
    private String phone = "";
    private WalletUser mUrl;
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private String userId = "0";

    private String transactionIdFinal = "";

    private int mSumAmountGiftCard = 0;
    private int walletId = 0;
    private String mStatusDebitGift = "";

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String tokenRefresh = "";

    @Override
    public void onError(int taskId, BaseController.Error error, Response response) {
        ((BaseActivity)getActivity()).showProgressDialog(false);
        if (null != response) {
            // mUrl is set just before each wallet request is sent, so it tells which call this
            // error belongs to. Errors with a null response only close the progress dialog.
            if (mUrl.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? (String) Constants.ERRORS_WALLET.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            } else if (mUrl.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
                // At this point mStatusDebitGift holds the outcome sent with the confirm call. "1"
                // means the bill was settled, so the message reports the transaction as pending
                // rather than failed.
                if (mStatusDebitGift.equalsIgnoreCase("1")) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // Both dismiss handlers reload the user info with the same
                                    // arguments, whichever message was shown.
                                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                    mGetUserInfoFinishTask.execute();
                                }
                            }).show();
                } else {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                    mGetUserInfoFinishTask.execute();
                                }
                            }).show();
                }
            } else {
                // Any other failing request hides the gift code section.
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Read again on every resume so tokenRefresh follows the current session. A failure is
            // only logged and keeps the previous token.
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Settles the bill with the partner, then confirms either the gift card debit or the bill.
     *
     * @param inquirePartnerResponse
     */
    public void reliefPartnerProcess(InquirePartnerResponse inquirePartnerResponse, String status, DebitRequest request) {
        // The two flags encode three outcomes: reliefWallet set means success ("1"), reliefTimeOut
        // set means timeout ("2"), and neither means failure ("3").
        boolean reliefWallet = false;
        boolean reliefTimeOut = false;
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result resultTranfer = null;
        TopupResponse topupResponse = null;

        // Without a bill amount nothing is sent to the partner and the flow ends as a failure
        // ("3").
        if (inquirePartnerResponse.getBillAmount() != null) {
            // gach no
            TransactionBean transactionBean = new TransactionBean("2", request.getReferenceTransactionId(), userId + "", "VND", "Thanh toan hoa don khac",
                    inquirePartnerResponse.getBillAmount(), "0", "1", serviceType, provinceId, provinceId, "",
                    inquirePartnerResponse.getBillAmount(), inquirePartnerResponse.getPaymentCode(), "", "");

            mInsertCollectionTask = new InsertCollectionTask(transactionBean);

            try {
                // get() waits for the task to finish. An interrupt or an exception inside the task
                // leaves resultTranfer null.
                resultTranfer = mInsertCollectionTask.execute().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            // The partner settlement runs only after the collection record is accepted with "00".
            // The transaction id it returns is passed on to the settlement.
            if (resultTranfer != null && resultTranfer.getErrorCode().equalsIgnoreCase("00")) {
                Log.e("BILLDBGG", "====gach no==== ");

                mReliefOtherTask = new ReliefOtherTask(provinceId, inquirePartnerResponse.getPaymentCode(), serviceType, "",
                        inquirePartnerResponse.getBillAmount(), resultTranfer.getTransactionId(), "", status);

                try {
                    topupResponse = mReliefOtherTask.execute().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                // A null settlement response counts as a timeout, not a failure. This covers an
                // interrupt or task exception during get().
                if (topupResponse != null) {

                    // gach no
                    if (topupResponse != null && topupResponse.getResponseCode().equalsIgnoreCase("00")) {
                        Log.e("BILLDBG", "====GACH NO THANH CONG " + topupResponse.getTransRequestId());
                        reliefWallet = true;
                    } else if (topupResponse != null && topupResponse.getResponseCode().equalsIgnoreCase("98")) {
                        // gach no time out
                        Log.e("BILLDBG", "====GACH NO TIME OUT ");
                        reliefTimeOut = true;
                    } else {
                        // gach no that bai
                        Log.e("BILLDBG", "====GACH NO THAT BAI ");
                    }
                } else {
                    // gach no time out
                    reliefTimeOut = true;
                }
            }
        } else {
            Log.e("BILLDBG", "====GACH NO THAT BAI ");
        }

        // A positive gift card sum sends the outcome to the wallet's gift card confirm call.
        // Otherwise the bill is confirmed through ConfirmBillTask.
        if (mSumAmountGiftCard > 0) {
            if (reliefWallet) {
                // gach no thanh cong
                mDialog.hide();
                mStatusDebitGift = "1";
            } else {
                mDialog.hide();
                if (reliefTimeOut) {
                    // gach no timeout
                    mStatusDebitGift = "2";
                } else {
                    // gach no that bai
                    mStatusDebitGift = "3";
                }
            }

            // With no network, no confirm request is sent, but mStatusDebitGift already holds the
            // outcome.
            if (NetworkUtil.isAvailable(getActivity())) {
                ((BaseActivity)getActivity()).showProgressDialog(true);
                // Must be set before the request so onError can pick the matching message.
                mUrl = WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD;
                String supplierValueFinal = "";
                // A provider other than these three leaves the first field of extraInfo empty.
                switch (request.getServiceProviderId()) {
                    case "VTVCAB":
                        supplierValueFinal = "5";
                        break;
                    case "PFE":
                        supplierValueFinal = "6";
                        break;
                    case "KPLUS":
                        supplierValueFinal = "4";
                        break;
                }
                // The fields are joined with '#', and a trailing '#' follows the last one. For
                // example, KPLUS with holdId "H1", supplierValue "S" and an empty
                // transactionIdFinal gives "4#H1#S##".
                String extraInfo = supplierValueFinal + "#"
                        + request.getHoldId() + "#"
                        + supplierValue + "#"
                        + transactionIdFinal + "#";
                mWalletBankController.confirmDebitUsingGiftCard("CONFIRM", "2.0.0", walletId, request.getReferenceTransactionId(), mStatusDebitGift, extraInfo, mUrl);

            } else {
                new AwesomeErrorDialog(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).setButtonText(getString(R.string.dialog_ok_button))
                        .show();
            }

        } else {
            if (reliefWallet) {
                // gach no thanh cong
                mDialog.hide();
                // The fourth argument is true for success and timeout and false only for failure,
                // so a timeout is handled like a success there.
                mConfirmBillTask = new ConfirmBillTask(request, "1", null, true);
                mConfirmBillTask.execute();

            } else {
                mDialog.hide();
                if (reliefTimeOut) {
                    // gach no timeout
                    mConfirmBillTask = new ConfirmBillTask(request, "2", null, true);
                    mConfirmBillTask.execute();
                } else {
                    // gach no that bai
                    mConfirmBillTask = new ConfirmBillTask(request, "3", null, false);
                    mConfirmBillTask.execute();
                }

            }

        }

    }

}
