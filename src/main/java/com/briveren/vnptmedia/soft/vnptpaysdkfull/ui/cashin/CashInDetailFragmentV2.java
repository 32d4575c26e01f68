/*
 * Shows a cash-in confirmation for the amount and bank taken from the arguments, then submits it
 * on a background AsyncTask. The task builds one of two CashInRequest shapes: wallet ids plus bank
 * id for an unlinked bank, or card and account data plus fixed codes for a linked one.
 * onPostExecute then routes the reply to an error dialog, the gateway web page, the OTP step or
 * the receipt. The task field is set while a request runs and cleared when it ends, so taps on
 * continue cannot start a second submission.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashInService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Confirmation of a cash-in from a linked bank ("walletBankConnected", "sumAmount"). Continue sends
 * the cash-in; a reply asking for a next step opens CashInFragmentConfirmOtp with it, a finished
 * one opens the CASHIN receipt. A bank that is not linked ("bankConnected" false: only its bankId
 * and code) is topped up by card without linking; its reply's card gateway page opens in
 * CashInFragmentWebviewTransfer.
 */
public class CashInDetailFragmentV2 extends Fragment {
    /**
     * Groups thousands, so 1500000 is shown as 1,500,000 when the locale uses commas.
     */
    private final DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Read with getInt, so a missing key leaves 0; it is forwarded as an int to the web page and
     * receipt, but as a long to the OTP step.
     */
    private long mSumAmount = 0;
    /**
     * Forwarded to every next screen, and decides at the end whether the receipt replaces the task
     * or is started for a result.
     */
    private boolean processingPayment = false;
    /**
     * Defaults to true when the argument is absent, so the linked-bank request is the usual path.
     */
    private boolean bankConnected = true;
    private WalletBankCustom mWalletBankConnected;
    private String phone = "";
    private AwesomeProgressDialog mDialog;
    /**
     * Non-null only while a request is in flight; onPostExecute resets it on every outcome so the
     * user can retry.
     */
    private CashInExcuteTask mCashInExcuteTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation and later sent as the customer code of a linked-bank request.
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        if (getArguments() != null) {
            mSumAmount = getArguments().getInt("sumAmount");
            processingPayment = getArguments().getBoolean("processingPayment", false);
            bankConnected = getArguments().getBoolean("bankConnected", true);
            mWalletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cashout_detail_fragment, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // With no bank, the labels keep their layout text and the continue handler below does
        // nothing.
        if (mWalletBankConnected != null) {
            ((TextView) view.findViewById(R.id.tvBankCode)).setText(mWalletBankConnected.getCode());
            ((TextView) view.findViewById(R.id.tvBankAccount)).setText(mWalletBankConnected.getCardNumber());
        }
        ((TextView) view.findViewById(R.id.tvActiveBalance)).setText(SessionManager.getInstance(getActivity()).getBalance());
        ((TextView) view.findViewById(R.id.tvAmount)).setText(nft.format(mSumAmount) + "đ");
        ((TextView) view.findViewById(R.id.tvFee)).setText("Miễn phí");
        ((TextView) view.findViewById(R.id.tvSumAmount)).setText(nft.format(mSumAmount) + "đ");
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCashInExcuteTask == null && mWalletBankConnected != null) {
                    mCashInExcuteTask = new CashInExcuteTask();
                    mCashInExcuteTask.execute();
                }
            }
        });
        return view;
    }

    private class CashInExcuteTask extends AsyncTask<String, String, CashIn> {
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected CashIn doInBackground(String... params) {
            CashInRequest cashInRequest = new CashInRequest();
            // Unlinked bank: only wallet identity, amount and the bank's bankId and code are sent;
            // no card data or fixed codes.
            if (!bankConnected) {
                SessionManager session = SessionManager.getInstance(getActivity());
                cashInRequest.setWalletId(session.getWalletId());
                cashInRequest.setWalletUserId(Long.parseLong(session.getWalletUserId()));
                cashInRequest.setAmount(mSumAmount + "");
                cashInRequest.setAmountWithFee(mSumAmount + "");
                cashInRequest.setBankId(mWalletBankConnected.getBankId());
                cashInRequest.setBankName(mWalletBankConnected.getCode());
                return new CashInService().cashInWithoutLinking(cashInRequest);
            }
            // The linked path identifies the bank by getId(), while the unlinked path above uses
            // getBankId().
            cashInRequest.setAccountId(mWalletBankConnected.getCardNumber());
            cashInRequest.setActiveId(mWalletBankConnected.getActiveId());
            cashInRequest.setAmount(mSumAmount + "");
            cashInRequest.setBankId(mWalletBankConnected.getId());
            cashInRequest.setBankName(mWalletBankConnected.getCode());
            // Set to empty first so the request still carries a card date when the issue date is
            // missing or cannot be parsed.
            cashInRequest.setCardDate("");
            if (mWalletBankConnected.getIssueDate() != null) {
                try {
                    // The issue date is expected as yyyy-MM-dd; appending midnight makes it match
                    // the full pattern. The month is zero-padded, so a month of 3 becomes "03/"
                    // followed by the year.
                    Date cardDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mWalletBankConnected.getIssueDate() + " 00:00:00");
                    int month = DateProc.getMonth(DateProc.createDateTimestamp(cardDate));
                    cashInRequest.setCardDate((month < 10 ? "0" + month : "" + month) + "/" + DateProc.getYear(DateProc.createDateTimestamp(cardDate)));
                } catch (Exception ex) {
                }
            }
            cashInRequest.setCardName(mWalletBankConnected.getAccountName());
            // Fixed values sent unchanged with every linked-bank cash-in.
            cashInRequest.setCode("CWR");
            cashInRequest.setCurencyCode("VND");
            cashInRequest.setCusCode(phone);
            cashInRequest.setDeposit("1");
            cashInRequest.setDescription("Nap tien vao vi");
            cashInRequest.setMerchantId("1102");
            cashInRequest.setPmtType("1");
            cashInRequest.setWalletId(mWalletBankConnected.getWalletId());
            return new CashInService().cashInByATM(cashInRequest);
        }

        @Override
        protected void onPostExecute(CashIn result) {
            mCashInExcuteTask = null;
            mDialog.hide();
            // A missing reply or missing error code is treated as a busy system rather than a
            // failure code.
            if (result == null || result.getErrorCode() == null) {
                showError("Hệ thống đang bận, vui lòng thử lại!");
            } else if (!result.getErrorCode().equalsIgnoreCase("00")) {
                // Message lookup order: the wallet error table, then the server's description,
                // then a generic failure text.
                String message = Constants.ERRORS_WALLET.get(result.getErrorCode());
                showError(message != null ? message : (result.getErrorDescription() != null ? result.getErrorDescription() : "Giao dịch không thành công"));
            } else if (!bankConnected && result.getRedirectUrl() != null && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("urlRedirect", result.getRedirectUrl());
                bundle.putString("paymentType", "CASHIN");
                bundle.putString("bankCode", mWalletBankConnected.getCode());
                // The amount is narrowed to int for the web page, matching how it was read.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putBoolean("processingPayment", processingPayment);
                bundle.putSerializable("walletBankConnected", mWalletBankConnected);
                Fragment fragment = new CashInFragmentWebviewTransfer();
                fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the replacement go ahead even if the activity saved
                // its state while the request was running.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            } else if (result.getNextStep() != null && !"".equalsIgnoreCase(result.getNextStep())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("processingPayment", processingPayment);
                // Unlike the other destinations, the OTP step receives the amount as a long and
                // the whole reply object, so it can continue from the returned next step.
                bundle.putLong("sumAmount", mSumAmount);
                bundle.putSerializable("walletBankConnected", mWalletBankConnected);
                bundle.putSerializable("cashInResponse", result);
                Fragment fragment = new CashInFragmentConfirmOtp();
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            } else {
                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("sumAmount", (int) mSumAmount);
                intent.putExtra("walletBankConnected", mWalletBankConnected);
                intent.putExtra("processingPayment", processingPayment);
                intent.putExtra("paymentType", "CASHIN");
                // Outside a payment flow the receipt starts a new task and clears the back stack.
                // Inside one it is started for a result with request code 1, so the earlier
                // screens stay in place.
                if (!processingPayment) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    /**
     * The OK button only closes the dialog, leaving this screen in place so continue can be
     * pressed again.
     */
    private void showError(String message) {
        new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }
}
