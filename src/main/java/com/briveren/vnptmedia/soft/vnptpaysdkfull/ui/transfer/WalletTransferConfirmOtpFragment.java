/*
 * Collects the OTP for a wallet transfer and sends it for validation. onCreateView reads the
 * Transaction and display values from the arguments, shows a masked phone number and waits for a
 * six-digit numeric entry. When the entry is complete and the payment type is WALLET, the OTP and
 * otpId are placed on the Transaction and a ValidateTransferWalletTask is started. The task calls
 * WalletService.validateTransfer off the main thread. On code "00" it stores the returned balances
 * in SessionManager and opens PaymentSuccessActivity with the transfer details; on other codes it
 * shows an error dialog. mValidateTransferWalletTask holds the running task and is cleared when
 * the task ends or is cancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferConfirmOtpFragment extends Fragment {

    private AwesomeProgressDialog mDialog = null;
    private PinEntryEditText mOtpEditText;
    private String mOtpStr = "";
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferConfirmOtpFragment";
    private ValidateTransferWalletTask mValidateTransferWalletTask;

    private Transaction transaction;
    /**
     * These values come from the arguments in onCreateView and are passed on to
     * PaymentSuccessActivity after a successful validation.
     */
    private String otpId = "";
    private String phoneNumber = "";
    private String receivePhone = "";
    private String content = "";
    private String paymentType = "";
    private int sum = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        ImageView backImg = (ImageView) rootView.findViewById(R.id.backImg);
        mDialog = new AwesomeProgressDialog(getActivity());

        // The arguments must hold a non-null "transaction", because toString is called on it on
        // the next line.
        transaction = (Transaction) getArguments().getSerializable("transaction");
        Log.e("===transaction: ", transaction.toString());

        otpId =  getArguments().getString("otpId");
        phoneNumber = getArguments().getString("phoneNumber");
        receivePhone = getArguments().getString("receivePhone");
        content = getArguments().getString("content");
        sum = getArguments().getInt("sumAmount");
        paymentType = getArguments().getString("paymentType");

        // phoneNumber must be non-null. For lengths above 5 the characters from index 6 on are
        // kept: "0912345678" becomes "******5678", a six-character number shows only "******", and
        // numbers of five or fewer characters show the bare mask.
        String phone = "******";
        if (phoneNumber.length() > 5) {
            phone = "******" + phoneNumber.substring(6, phoneNumber.length());
        }

        TextView tvOtpDes = (TextView) rootView.findViewById(R.id.tvOtpDes);
        tvOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + phone);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mOtpEditText = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);
        // Digits only, up to six, which is the PIN length that triggers the entered callback.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();

            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    // Only the WALLET payment type starts validation; any other type just stores
                    // the entered text in mOtpStr.
                    mOtpStr = str.toString();
                    if (paymentType.equalsIgnoreCase("WALLET")) {
                        // The Transaction from the arguments is changed in place, so each new
                        // entry resends it with the latest OTP and otpId.
                        transaction.setOtpValue(mOtpStr);
                        transaction.setOtpTransferId(otpId);
                        mValidateTransferWalletTask = new ValidateTransferWalletTask(transaction);
                        mValidateTransferWalletTask.execute();
                    }
                }
            });
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the transfer validation in the background and handles the result on the main thread; it
     * reads the fragment's fields and its activity, so the fragment must still be attached when
     * the result arrives.
     */
    public class ValidateTransferWalletTask extends AsyncTask<String, String, Result> {
        private AwesomeProgressDialog mDialog;
        private final Transaction mTransaction;

        ValidateTransferWalletTask(Transaction transaction) {
            mTransaction = transaction;

        }


        @Override
        protected Result doInBackground(String... params) {
            WalletService mWalletService = new WalletService();
            String errorCode = "";
            // Blocking service call, which is why it sits in doInBackground and not on the main
            // thread.
            Result result = mWalletService.validateTransfer(mTransaction);

            Log.e("------OUTValidteTrans", errorCode.toLowerCase());
            return result;
        }

        @Override
        protected void onPreExecute() {

            // This dialog belongs to the task, not to the fragment's mDialog, and is shown before
            // the background call starts; onPostExecute or onCancelled hides it.
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final Result result) {
            mDialog.hide();
            try {
                // getCurrentFocus may be null or the activity may be gone; any exception from
                // hiding the keyboard is swallowed so the result is still handled.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {

            }
            // Cleared before the result is handled, so a later PIN entry can start a new task.
            mValidateTransferWalletTask = null;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // A null result or a null error code leads to the generic busy dialog in the final
            // else branch.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        // The data holds one or more '#'-separated blocks, each '|'-separated with
                        // the balance in its last field. For "A|100#B|250" the first block's "100"
                        // is stored as the non-prepaid balance and 100 + 250 = 350 as the total
                        // balance. A single block "A|100" sets both balances to "100". Data with
                        // no '|' changes no balance.
                        String mRemainBalance = result.getData();
                        if (!TextUtils.isEmpty(mRemainBalance)) {
                            if (mRemainBalance.contains("#")) {
                                final String[] mRemainBalanceArray = mRemainBalance.split("#");
                                if (mRemainBalanceArray != null && mRemainBalanceArray.length > 0) {
                                    long balance = 0;

                                    try {
                                        // the first block's last value is stored as the non-prepaid balance
                                        String str_temp = mRemainBalanceArray[0];
                                        if (str_temp.contains("|")) {
                                            // split takes a regular expression, so the pipe must
                                            // be escaped; a bare "|" would match the empty string
                                            // and split between every character.
                                            final String[] blockRemainBalanceArray = str_temp.split("\\|");
                                            if (blockRemainBalanceArray.length >= 2) {
                                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(blockRemainBalanceArray[blockRemainBalanceArray.length - 1] + "");
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    // tinh toan tong balance
                                    for (String str_remainbalance : mRemainBalanceArray) {
                                        if (str_remainbalance.contains("|")) {
                                            final String[] blockRemainBalanceArray = str_remainbalance.split("\\|");
                                            if (blockRemainBalanceArray.length >= 2) {
                                                // A block whose last field is not a number is
                                                // skipped, so the total covers only the blocks that
                                                // parse.
                                                try {
                                                    balance = balance + Long.parseLong(blockRemainBalanceArray[blockRemainBalanceArray.length - 1]);
                                                } catch (Exception ex) {

                                                }
                                            }
                                        }
                                    }
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance(balance + "");

                                }
                            } else {
                                if (mRemainBalance.contains("|")) {
                                    final String[] blockRemainBalanceArray = mRemainBalance.split("\\|");
                                    if (blockRemainBalanceArray.length >= 2) {
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(blockRemainBalanceArray[blockRemainBalanceArray.length - 1]);
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(blockRemainBalanceArray[blockRemainBalanceArray.length - 1] + "");
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                    }
                    try {
                        // Runs even if the balance parsing above failed; remainBalance is then the
                        // balance stored earlier in SessionManager.
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        // CLEAR_TOP removes any activities above an existing
                        // PaymentSuccessActivity in the task, so the success screen is reached
                        // without those screens above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("sumAmount", sum);
                        intent.putExtra("sendAccount", phoneNumber);
                        intent.putExtra("receiveAccount", receivePhone);
                        intent.putExtra("content", content);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getBalance());

                        startActivity(intent);
                    } catch (Exception ex) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                    }
                } else if(result.getErrorCode().equalsIgnoreCase("117")){
                    mDialog.hide();
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode())!=null? Constants.ERRORS_WALLET.get(result.getErrorCode()):message)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().finish();
                                }
                            })
                            .show();

                }else{
                    // Any other code uses the same message lookup, but the button has an empty
                    // action, so the user stays on this screen and can enter the OTP again.
                    mDialog.hide();
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode())!=null? Constants.ERRORS_WALLET.get(result.getErrorCode()):message)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                }
            } else {
                // Reached when the service returned no result or no error code.
                mDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            }

        }

        @Override
        protected void onCancelled() {
            // Clears the running task and hides the progress dialog that onPreExecute showed.
            mValidateTransferWalletTask = null;
            mDialog.hide();
        }
    }

}
