/*
 * Shows the confirmation screen for moving money from the e-wallet to a linked bank account, and
 * runs that withdrawal. onCreate reads the wallet user id, phone and balance from SessionManager.
 * onCreateView reads the amount, linked bank and optional fee from the fragment arguments,
 * computes the fee from Constants.FEE_LIST when no fee is passed, and fills the summary. The
 * continue button calls attemptCashOut, which checks the balance and then either runs
 * CashOutExcuteTask directly for VIETBANK and MB or first runs CheckOtpSettingTaskTask, whose
 * result opens CashOutFragmentConfirmOtp or starts CashOutExcuteTask. Both tasks share mDialog,
 * countOtp and the fee and amount fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashOutService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpSettingService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashOutDetailFragment extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private Button mContinueButton;
    private View mView;
    /**
     * Withdrawal amount before the fee, in đồng. It is read as an int argument in onCreateView and
     * stays 0 if the arguments are missing.
     */
    private long mSumAmount = 0;
    private String userId = "";
    private String phone = "";
    /**
     * Balance string taken from SessionManager at creation. It must parse as a long, because the
     * comparison in attemptCashOut calls Long.parseLong on it without a guard.
     */
    private String active_balance = "";

    private ImageView ivBack;
    private TextView tvBankCode;
    private TextView tvBankAccount;
    private TextView tvActiveBalance;
    private TextView tvAmount;
    private TextView tvFee;
    private TextView tvSumAmount;
    private ImageView ivBankLogoConnect;
    private TextView mAgreementTextview;
    /**
     * One progress dialog shared by both tasks. Each onPreExecute shows it, and onPostExecute or
     * onCancelled hides it.
     */
    private AwesomeProgressDialog mDialog = null;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private WalletBankCustom mWalletBankConnected;
    private GetListBankAccountTask mGetListBankAccount = null;
    /**
     * Percentage fee from the matched TransactionFee, so 1.5 means 1.5% of mSumAmount. A value of
     * 0 means the flat minimum is charged instead.
     */
    private Double feeValue = 0d;
    /**
     * Fee actually charged, in đồng. It is added to mSumAmount for the balance check and the
     * displayed total, and passed on to the OTP screen and the success screen.
     */
    private int iCashInCashOutFee = 0;
    /**
     * Lower bound for the fee; a value of 0 or less means no lower bound is applied.
     */
    private int iMinCashInCashOutFee;
    private CheckOtpSettingTaskTask mCheckOtpSettingTask = null;
    private CashOutExcuteTask mCashOutExcuteTask = null;
    private String errorCode = "";
    /**
     * Number of OTP screens opened from this instance; both tasks allow at most three, then show
     * an error and go back. The view and fields are kept across the back stack, so the count
     * survives a return from the OTP screen.
     */
    private int countOtp = 0;

    /**
     * Compares the balance against amount plus fee. For example, balance 100000, amount 95000 and
     * fee 11000 give 106000, which is more than the balance, so the error dialog shows and OK
     * leaves the screen. Otherwise a fresh progress dialog is created for the chosen task, which
     * shows it itself in onPreExecute.
     */
    private void attemptCashOut(long mSumAmount) {
        if (Long.parseLong(active_balance) < mSumAmount + iCashInCashOutFee) {
            new AwesomeErrorDialog(getActivity())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.app_name))
                    .setMessage("Số tiền trong Ví điện tử không đủ để thực hiện giao dịch.")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    })
                    .show();
        } else {
            mDialog = new AwesomeProgressDialog(getActivity());

            // VIETBANK and MB skip the OTP setting check and cash out directly
            if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETBANK")
                    || mWalletBankConnected.getCode().equalsIgnoreCase("MB")) {
                // The amount sent is mSumAmount as a string, without the fee.
                mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), phone, mSumAmount + "");
                mCashOutExcuteTask.execute();
            } else {
                // Queries the OTP setting service with the wallet id, the linked bank id and the
                // amount; the literal arguments are passed as they stand. Its onPostExecute
                // chooses between the OTP screen and a direct cash out.
                mCheckOtpSettingTask = new CheckOtpSettingTaskTask(SessionManager.getInstance(getActivity()).getWalletId() + "",
                        mWalletBankConnected.getBankId() + "", "1", "6", mSumAmount + "", "1");
                mCheckOtpSettingTask.execute();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation. A balance later stored by CashOutExcuteTask is not re-read into
        // these fields while this instance lives.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused. When the fragment comes back from the
        // back stack, for example after the OTP screen, the layout, listeners and fee are not
        // rebuilt and the earlier values stay.
        if (mView == null) {
            mView = inflater.inflate(R.layout.cashout_detail_fragment, container, false);
            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            int fee = -1;
            // Missing arguments throw inside this block and the exception is swallowed. mSumAmount
            // then stays 0, mWalletBankConnected stays null and fee stays -1, which triggers the
            // local fee calculation below.
            try {
                mSumAmount = getArguments().getInt("sumAmount");
                mWalletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                // A caller fee of 0 or more overrides the FEE_LIST calculation; the default of -1
                // means the fee is computed here.
                fee = getArguments().getInt("fee", -1);
            } catch (Exception e) {
            }
            tvBankCode = mView.findViewById(R.id.tvBankCode);
            tvBankAccount = mView.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = mView.findViewById(R.id.ivBankLogoConnect);
            if (mWalletBankConnected != null) {
                // Shows the bank code followed by the card number as formatted by
                // Util.endcodeBankAccount.
                tvBankAccount.setText(mWalletBankConnected.getCode() + " " + Util.endcodeBankAccount(mWalletBankConnected.getCardNumber()));
            }
            tvActiveBalance = mView.findViewById(R.id.tvActiveBalance);
            // A non-numeric balance leaves the layout's default text in place.
            try {
                tvActiveBalance.setText((nft.format(Long.parseLong(active_balance)) + "đ"));
            } catch (Exception e) {
            }
            tvAmount = mView.findViewById(R.id.tvAmount);
            try {
                // The DecimalFormat pattern groups thousands, so 1500000 becomes 1,500,000 in an
                // English locale; the đồng sign is then appended.
                tvAmount.setText((nft.format(mSumAmount) + "đ"));
            } catch (Exception ignored) {
                tvAmount.setText("");
            }
            tvFee = mView.findViewById(R.id.tvFee);
            mDialog = new AwesomeProgressDialog(getActivity());

            mAgreementTextview = mView.findViewById(R.id.agreementTextview);
            // API 24 and later take the mode flag, while older versions use the single-argument
            // fromHtml. Both branches build the same text from agreement_signup with the two
            // linked labels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // LinkMovementMethod lets taps on the anchors open their custom-scheme targets;
                // without it the links would show but not react to taps.
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(
                        getResources().getString(R.string.agreement_signup),
                        "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của VNPT PAY",
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(
                        getResources().getString(R.string.agreement_signup),
                        "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của VNPT PAY"));
            }

            try {
                // The fee lookup runs only when a global fee list is loaded. Otherwise feeValue
                // and the minimum stay 0, and the fee is 0 unless one was passed in.
                if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                    // first fee entry for this bank matching the wallet level, or without a level
                    for (TransactionFee mTransactionFee : Constants.FEE_LIST) {
                        Log.e("==BANKID", mTransactionFee.getBankId() + "");
                        // Matches an entry for the same bank whose wallet level equals the session
                        // level (ignoring case), or an entry for the same bank with no level; the
                        // first such entry in list order wins. A null mWalletBankConnected throws
                        // here, and the outer catch leaves the fee and total unset.
                        if ((mWalletBankConnected.getBankId() == mTransactionFee.getBankId()
                                && mTransactionFee.getWalletLevel() != null
                                && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                                && mTransactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()))
                                || (mTransactionFee.getWalletLevel() == null && mWalletBankConnected.getBankId() == mTransactionFee.getBankId())) {
                            feeValue = mTransactionFee.getCashOutFee();
                            iMinCashInCashOutFee = mTransactionFee.getMinCashOutFeeValue();
                            // With no percentage, the minimum becomes the flat fee.
                            if (feeValue == 0) {
                                iCashInCashOutFee = mTransactionFee.getMinCashOutFeeValue();
                            }
                            break;
                        }
                    }
                }
                // Worked example: amount 500000 and feeValue 1.5 give 500000 * 1.5 / 100 = 7500,
                // and a minimum of 11000 then raises the fee to 11000. The int cast truncates
                // fractions, so 333 at 1% gives 3.
                if (fee < 0) {
                    if (feeValue > 0) {
                        iCashInCashOutFee = (int) (mSumAmount * feeValue / 100);
                    }
                    if (iCashInCashOutFee < iMinCashInCashOutFee && iMinCashInCashOutFee > 0) {
                        iCashInCashOutFee = iMinCashInCashOutFee;
                    }
                } else {
                    iCashInCashOutFee = fee;
                }

                // A fee of 0 is shown in green as free of charge instead of as an amount.
                if (iCashInCashOutFee > 0) {
                    tvFee.setTextColor(getActivity().getResources().getColor(R.color.colorTextPrimary));
                    tvFee.setText(nft.format(iCashInCashOutFee) + "đ");
                } else {
                    tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    tvFee.setText("Miễn phí");
                }
                tvSumAmount = mView.findViewById(R.id.tvSumAmount);
                // The total shown is amount plus fee, the same sum that attemptCashOut checks.
                tvSumAmount.setText(nft.format(mSumAmount + iCashInCashOutFee) + "đ");
            } catch (Exception e) {
            }
            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the amount field; attemptCashOut reads the fee itself from
                    // iCashInCashOutFee.
                    attemptCashOut(mSumAmount);
                }
            });
        }
        return mView;
    }


    /**
     * Builds a CashOutRequest from the linked bank and sends it through
     * CashOutService.cashOutByATM off the main thread. It then handles the outcome on the main
     * thread: an OTP step, a balance update with the success screen, session expiry, or an error
     * dialog.
     */
    public class CashOutExcuteTask extends AsyncTask<java.lang.String, java.lang.String, CashOut> {
        private final String mPhone;
        private final String mAmount;
        private final long mUserId;

        CashOutExcuteTask(long userId, String phone, String amount) {
            mPhone = phone;
            mUserId = userId;
            mAmount = amount;
        }

        @Override
        protected CashOut doInBackground(java.lang.String... params) {
            CashOutRequest request = new CashOutRequest();
            // With no linked bank, the request is sent with none of its fields set.
            if (mWalletBankConnected != null) {
                request.setAccountId(mWalletBankConnected.getCardNumber());
                // A null active id is sent as an empty string.
                request.setActiveId(mWalletBankConnected.getActiveId() == null ? "" : mWalletBankConnected.getActiveId());
                request.setAmount(mAmount);
                request.setBankId(mWalletBankConnected.getId());
                request.setBankName(mWalletBankConnected.getCode());
                if (mWalletBankConnected.getIssueDate() != null) {
                    // The issue date is expected as year-month-day, and a midnight time is
                    // appended so it fits the full pattern. A parse failure is swallowed and
                    // leaves the card date unset rather than empty.
                    SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = d.parse(mWalletBankConnected.getIssueDate() + " 00:00:00");
                        String month = "";
                        // A month below 10 is zero-padded, so 3 becomes "03". The card date is
                        // then the two-digit month, a slash, and the year from DateProc.
                        if (DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10) {
                            month = "0" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                        } else {
                            month = "" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                        }
                        String year = DateProc.getYear(DateProc.createDateTimestamp(date)) + "";
                        request.setCardDate(month + "/" + year);
                    } catch (Exception e) {
                    }
                } else {
                    request.setCardDate("");
                }
                request.setCardName(mWalletBankConnected.getAccountName());
                // Fixed values are sent as they stand. The customer code is the enclosing
                // fragment's phone field, not mPhone.
                request.setCode("CWR");
                request.setCurencyCode("VND");
                request.setCusCode(phone);
                request.setDeposit("0");
                request.setDescription("Rut tien ve vi");
                request.setMerchantId("1102");
                request.setPmtType("1");
                request.setWalletId(mWalletBankConnected.getWalletId());
            }
            CashOutService service = new CashOutService();
            return service.cashOutByATM(request);
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(CashOut mPaymentLinkResult) {
            // Clears the task reference and hides the dialog before any branch, so the dialog is
            // down before the next screen or dialog appears.
            mCashOutExcuteTask = null;
            mDialog.hide();
            if (mPaymentLinkResult != null) {
                // Error code "00" means success; any other code goes to the session or error
                // handling below.
                if (mPaymentLinkResult.getErrorCode().equalsIgnoreCase("00")) {
                    if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETBANK")
                            || mWalletBankConnected.getCode().equalsIgnoreCase("MB")) {
                        // For these two banks, a non-empty next step opens the OTP confirmation
                        // screen. The screen receives the whole cash-out response along with the
                        // fee, amount and bank, instead of this task finishing.
                        if (mPaymentLinkResult.getNextStep() != null && !"".equalsIgnoreCase(mPaymentLinkResult.getNextStep())) {
                            if (countOtp < 3) {
                                countOtp++;
                                Bundle bundle = new Bundle();
                                Fragment fragment = new CashOutFragmentConfirmOtp();
                                bundle.putInt("fee", iCashInCashOutFee);
                                bundle.putLong("sumAmount", mSumAmount);
                                bundle.putSerializable("walletBankConnected", mWalletBankConnected);
                                bundle.putSerializable("cashOutResponse", mPaymentLinkResult);
                                fragment.setArguments(bundle);
                                // commitAllowingStateLoss lets the transaction go through even if
                                // the activity state was saved while the request ran. The back
                                // stack entry returns to this cached view.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().onBackPressed();
                                            }
                                        })
                                        .show();
                            }
                            // Returning skips the balance update and the success dialog.
                            return;
                        }
                    }

                    try {
                        // The balance string holds entries separated by '#', each with its amount
                        // after the last '|'. For example, "a|100#b|50" stores 100 as the
                        // no-prepaid balance and 150 as the total, while a single "x|200" stores
                        // 200 for both. A string with neither separator changes nothing.
                        String balance = mPaymentLinkResult.getAvailableBalance();
                        if (!TextUtils.isEmpty(balance)) {
                            if (balance.contains("#")) {
                                String[] list_total_balances = balance.split("#");
                                if (list_total_balances != null && list_total_balances.length > 0) {
                                    long totalBalance = 0;
                                    try {
                                        // The first entry's amount is stored as the no-prepaid
                                        // balance.
                                        if (list_total_balances[0].contains("|")) {
                                            String[] balancePrepaid = list_total_balances[0].split("\\|");
                                            if (balancePrepaid.length >= 2) {
                                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(balancePrepaid[balancePrepaid.length - 1] + "");
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    for (String balanceWalletLinked : list_total_balances) {
                                        if (balanceWalletLinked.contains("|")) {
                                            String[] balanceTemp = balanceWalletLinked.split("\\|");
                                            if (balanceTemp.length >= 2) {
                                                try {
                                                    // An unparsable amount is skipped so the remaining
                                                    // entries still add up.
                                                    totalBalance += Long.parseLong(balanceTemp[balanceTemp.length - 1]);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    }
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance(totalBalance + "");
                                }
                            } else if (balance.contains("|")) {
                                String[] balanceTemp = balance.split("\\|");
                                if (balanceTemp.length >= 2) {
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance(balanceTemp[balanceTemp.length - 1]);
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(balanceTemp[balanceTemp.length - 1] + "");
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The success dialog is shown on each tick. After about one second it is
                    // hidden and PaymentSuccessActivity starts; CLEAR_TASK with NEW_TASK removes
                    // the current task's activities, so back does not return here.
                    AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity())
                            .setMessage("Rút tiền thành công!");
                    new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long l) {
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            dialog.hide();
                            Intent mIntent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            mIntent.putExtra("fee", iCashInCashOutFee);
                            // The amount is narrowed back to int for this extra, matching how it
                            // was read in onCreateView.
                            mIntent.putExtra("sumAmount", (int) mSumAmount);
                            mIntent.putExtra("walletBankConnected", mWalletBankConnected);
                            mIntent.putExtra("paymentType", "CASHOUT");
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mIntent);
                        }
                    }.start();
                } else {
                    // These codes mark the session logged out and hand over to
                    // Utility.retryTimeOut instead of showing a message.
                    if (mPaymentLinkResult.getErrorCode().equalsIgnoreCase("112")
                            || mPaymentLinkResult.getErrorCode().equalsIgnoreCase("102")
                            || mPaymentLinkResult.getErrorCode().equalsIgnoreCase("111")
                            || mPaymentLinkResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), mPaymentLinkResult.getErrorCode());
                    } else {
                        // Any other code shows the text mapped in Constants.ERRORS_WALLET, or a
                        // generic busy message when none is mapped; the button only closes the
                        // dialog.
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(mPaymentLinkResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(mPaymentLinkResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                }
            } else {
                // A null result shows the generic busy message.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // Cancelling clears the reference and hides the shared dialog so the screen can be
            // used again.
            mCashOutExcuteTask = null;
            mDialog.hide();
        }
    }

    public class GetListBankAccountTask extends AsyncTask<java.lang.String, java.lang.String, List<WalletBankCustom>> {
        @Override
        protected List<WalletBankCustom> doInBackground(java.lang.String... params) {
            throw new AbstractMethodError();
        }
    }


    /**
     * Queries OtpSettingService with the values passed from attemptCashOut. On success it opens
     * the OTP screen when the next step is CHECK_OTP, and otherwise starts CashOutExcuteTask with
     * the same amount.
     */
    public class CheckOtpSettingTaskTask extends AsyncTask<String, String, OtpSettingResult> {
        private final String mWalletId;
        private final String mBankId;
        private final String mSettingType;
        private final String mTransactionType;
        private final String mAmount;
        private final String mOtpChannel;

        CheckOtpSettingTaskTask(String walletId, String bankId, String settingType, String transactionType, String amount, String otpChannel) {
            mWalletId = walletId;
            mBankId = bankId;
            mSettingType = settingType;
            mTransactionType = transactionType;
            mAmount = amount;
            mOtpChannel = otpChannel;
        }

        @Override
        protected OtpSettingResult doInBackground(String... params) {

            OtpSettingService service = new OtpSettingService();
            OtpSettingResult outResult = service.checkOTPSetting(mWalletId, mBankId, mSettingType, mTransactionType, mAmount, mOtpChannel);
            Log.e("------OUTCheckOtp", "".toLowerCase());
            return outResult;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(OtpSettingResult mPaymentLinkResult) {
            mCheckOtpSettingTask = null;
            if (mPaymentLinkResult != null) {
                if (mPaymentLinkResult.getErrorCode().equalsIgnoreCase("00")) {
                    // The dialog is hidden only in this branch. The direct cash-out path keeps it
                    // up, and CashOutExcuteTask shows and later hides the same instance.
                    if (mPaymentLinkResult.getNextStep().equalsIgnoreCase("CHECK_OTP")) {
                        mDialog.hide();
                        if (countOtp < 3) {
                            countOtp++;
                            Bundle bundle = new Bundle();
                            Fragment fragment = new CashOutFragmentConfirmOtp();
                            bundle.putInt("fee", iCashInCashOutFee);
                            bundle.putLong("sumAmount", mSumAmount);
                            bundle.putSerializable("walletBankConnected", mWalletBankConnected);
                            // Passes the otp id from this check, whereas the bank-direct path
                            // passes the whole cash-out response.
                            bundle.putString("otpId", mPaymentLinkResult.getOtpId());
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // mAmount is the amount string given to this check, so the transfer uses
                        // the same value that was checked.
                        mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), phone, mAmount);
                        mCashOutExcuteTask.execute();
                    }
                } else {
                    mDialog.hide();
                    // Uses the same session-expiry codes and error-message mapping as
                    // CashOutExcuteTask.
                    if (mPaymentLinkResult.getErrorCode().equalsIgnoreCase("112")
                            || mPaymentLinkResult.getErrorCode().equalsIgnoreCase("102")
                            || mPaymentLinkResult.getErrorCode().equalsIgnoreCase("111")
                            || mPaymentLinkResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), mPaymentLinkResult.getErrorCode());
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(mPaymentLinkResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(mPaymentLinkResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                }
            } else {
                mDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // Clears the reference and hides the shared dialog.
            mCheckOtpSettingTask = null;
            mDialog.hide();
        }
    }
}
