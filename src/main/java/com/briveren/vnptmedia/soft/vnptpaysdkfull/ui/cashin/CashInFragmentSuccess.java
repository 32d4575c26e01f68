/*
 * Shows the outcome of a cash-in: the amount, the fee, the total and the refreshed wallet balance.
 * onCreateView reads the amounts, the linked bank and the processingPayment flag from its
 * arguments. It then works out a fee from Constants.FEE_LIST for that bank and the session's
 * wallet level, and starts GetUserInfoFinishTask to look up the user by phone. That task sums the
 * account balances, stores them in SessionManager and fills tvActiveBalance. The continue button
 * either restarts at ActivityHome in a new task or, when processingPayment is set, returns
 * RESULT_OK with that flag, which CashInActivity.onActivityResult uses to reload.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashInFragmentSuccess extends Fragment {
    /**
     * Groups thousands with the default locale's separator and shows no decimals, so 1500000
     * appears as 1,500,000 in an English locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###");
    private TextView tvActiveBalance, tvAmount, tvFee, tvSumAmount;
    private Button mContinue;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

    private int sumAmount = 0;
    private int mSumAmountGiftCard = 0;
    /**
     * The fee argument from the bundle; when it is above zero it overrides the computed fee in
     * both the fee text and the total.
     */
    private int fixedFee = 0;
    private CashIn cashInResponse;
    private WalletBankCustom walletBankConnected;
    private boolean processingPayment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read once here; only phone is used, to look up the user in
        // GetUserInfoFinishTask.
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cashin_fragment_success, container, false);

        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        try {
            Bundle bundle = getArguments();
            sumAmount = bundle.getInt("sumAmount");
            fixedFee = bundle.getInt("fee");
            walletBankConnected = (WalletBankCustom) bundle.getSerializable("walletBankConnected");
            cashInResponse = (CashIn) bundle.getSerializable("cashInResponse");
            mSumAmountGiftCard = bundle.getInt("sumAmountGiftCard");
            processingPayment = bundle.getBoolean("processingPayment",false);
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        tvActiveBalance = view.findViewById(R.id.tvActiveBalance);
        tvAmount = view.findViewById(R.id.tvAmount);
        tvAmount.setText(decimalFormat.format(sumAmount) + "Đ");
        tvSumAmount = view.findViewById(R.id.tvSumAmount);

        tvFee = view.findViewById(R.id.tvFee);
        int fee = 0;
        double feePercent = 0;
        int minFee = 0;

        // If walletBankConnected is null the loop throws at once, the catch swallows it, and fee
        // stays 0, which is shown as free.
        try {
            // Each entry for the connected bank that also matches the session's wallet level, or
            // has no level, overwrites feePercent and minFee, so the last matching entry decides;
            // a zero percent means a flat fee equal to the minimum value.
            for (TransactionFee tf : Constants.FEE_LIST) {
                if (walletBankConnected.getBankId() == tf.getBankId()) {
                    if (tf.getWalletLevel() != null
                            && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (tf.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()))
                            || tf.getWalletLevel() == null && walletBankConnected.getBankId() == tf.getBankId()) {
                        feePercent = tf.getCashInFee();
                        minFee = tf.getMinCashInFeeValue();
                        if (feePercent == 0) {
                            fee = tf.getMinCashInFeeValue();
                        }
                    }
                }

            }
            if (feePercent > 0) {
                // The percent fee is truncated to an int and raised to minFee if smaller: 100000
                // at 1.5 gives 1500, and with minFee 2000 the shown fee is 2000. A computed fee of
                // 0 is never raised.
                fee = (int) (sumAmount * feePercent / 100);
            }
            if ((fee < minFee) && (fee > 0)) {
                fee = minFee;
            }
        } catch (Exception ex) {
        }
        tvFee.setText(decimalFormat.format(fee) + "đ");
        try {
            if (fixedFee > 0) {
                tvFee.setText(decimalFormat.format(fixedFee) + "đ");
            } else if (fee == 0) {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(this.getActivity().getResources().getColor(R.color.green));
            }

        } catch (Exception ex) {
        }
        // Without a fixed fee the total is the amount minus the computed fee, 100000 - 2000 =
        // 98000; with one, the fixed fee is added instead, 100000 + 3000 = 103000.
        tvSumAmount.setText(decimalFormat.format(sumAmount - fee) + "đ");
        if (fixedFee > 0) {
            tvSumAmount.setText(decimalFormat.format(sumAmount + fixedFee) + "đ");
        }

        mContinue = view.findViewById(R.id.continue_button);
        // setOnClickListener below makes the view clickable again, so this does not keep the
        // button disabled.
        mContinue.setClickable(false);
        if (processingPayment)
            mContinue.setText("Tiếp tục");
        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone);
        mGetUserInfoFinishTask.execute();

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside a payment flow the task stack is cleared and ActivityHome becomes its
                // root; inside one, the result lets the caller resume. Both paths finish this
                // activity.
                if (!processingPayment) {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    //Clear all activities and start new task
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.putExtra("processingPayment",processingPayment);
                    getActivity().setResult(Activity.RESULT_OK, intent);

                }
                getActivity().finish();
            }
        });
        return view;
    }

    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        /**
         * Built when the task is constructed, so the fragment must already be attached to an
         * activity; onCreateView meets this.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetUserInfoFinishTask(String phone) {
            mPhoneNumber = phone;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService rs = new WalletUserService();
            return rs.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onCancelled() {
            mGetUserInfoFinishTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            mGetUserInfoFinishTask = null;
            pDialog.hide();
            if (response != null) {
                try {
                    long availableBalance = 0;

                    // The first account's balance is stored first and then overwritten by the sum
                    // over all accounts; accounts whose values throw are skipped, and type 1 is
                    // also saved via setBalanceNoPrepaid.
                    try {
                        SessionManager.getInstance(getActivity()).setBalance(response.getData().getWalletAccount().get(0).getAvailableBalance() + "");
                    } catch (Exception e) {
                    }
                    try {
                    if (response.getData().getWalletAccount() != null) {
                        for (WalletAccount item : response.getData().getWalletAccount()) {
                            try {
                                availableBalance += item.getAvailableBalance();
                                if (item.getAccountType() == 1) {
                                    SessionManager.getInstance(getActivity()).setBalanceNoPrepaid(item.getAvailableBalance() + "");
                                }
                            } catch (Exception ex) {
                            }
                        }
                        SessionManager.getInstance(getActivity()).setBalance(availableBalance + "");
                    } else {
                        // A null account list stores 0, and the label still shows the 0 total.
                        SessionManager.getInstance(getActivity()).setBalance("0");
                    }
                    tvActiveBalance.setText(decimalFormat.format(availableBalance) + "đ");
                } catch (Exception ex) {
                    }
                } catch (Exception ex) {

                }
            }
        }

        @Override
        protected void onPreExecute() {
            //Show progress bar on UI thread
            pDialog.show();
        }
    }
}
