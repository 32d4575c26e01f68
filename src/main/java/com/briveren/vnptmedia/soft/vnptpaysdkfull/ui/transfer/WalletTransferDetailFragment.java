/*
 * Shows the confirmation screen for a wallet-to-wallet transfer, fills it from fragment arguments,
 * and on "continue" builds a Transaction and sends it for validation on a background task. The
 * validation result decides the next step. Success without an OTP id updates the cached balances
 * and opens the success screen. Success with an OTP id hands the transaction to
 * WalletTransferConfirmOtpFragment, at most three times per fragment instance. Session codes log
 * the user out, code 235 offers identity verification (through GetVerifyUserInfoTask) or bank
 * linking, and anything else shows an error dialog. Fields set in onCreateView are read later by
 * both inner tasks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferDetailFragment extends Fragment {

    /**
     * Payment type received in the arguments, passed on unchanged to the OTP fragment.
     */
    private String paymentType = "";
    private String receivePhone = "";
    private String content = "";
    private String transferFrom = "";
    private String walletAccount = "";
    private boolean isWallet;
    /**
     * Points to the running validation task; it is set on each continue click and cleared in
     * onPostExecute or onCancelled.
     */
    private ValidateTransferWalletTask mValidateTransferWalletTask = null;
    /**
     * Transfer amount read from the "sumAmount" int argument, which is 0 if the key is absent; it
     * is shown, sent in the Transaction and forwarded to the next screens.
     */
    private int sum;
    /**
     * Number of times the OTP screen has been opened from this fragment instance. It is only ever
     * incremented, so once three OTP screens have been pushed, the next OTP response shows the
     * limit dialog instead.
     */
    private int countOtp = 0;
    private String name;
    /**
     * Row holding the receiver name, hidden in onCreateView when no usable name was passed.
     */
    private LinearLayout lnName;
    /**
     * Points to the running verification-info task; it is set from the code-235 dialog link and
     * cleared when the task finishes or is cancelled.
     */
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle: getArguments() would return null
        // otherwise, and every read below would throw.
        View rootView = inflater.inflate(R.layout.wallet_transfer_detail_fragment, container, false);
        final TextView balance = rootView.findViewById(R.id.active_balance);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Missing string keys come back as null here; the null checks further down on content and
        // name rely on that.
        paymentType = getArguments().getString("paymentType");
        receivePhone = getArguments().getString("receivePhone");
        content = getArguments().getString("content");
        sum = getArguments().getInt("sumAmount");
        transferFrom = getArguments().getString("transferFrom");
        walletAccount = getArguments().getString("walletAccount");
        isWallet = getArguments().getBoolean("isWallet", false);
        name = getArguments().getString("name");
        // Groups digits in thousands with no decimals, e.g. 1500000 becomes "1,500,000" with a
        // comma-grouping locale; the separator follows the device's default locale.
        DecimalFormat formatter = new DecimalFormat("###,###");

        CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        tvSumAmount.setText(formatter.format(sum) + "đ");

        CustomTextView tvReceiveAccount = rootView.findViewById(R.id.tvReceiveAccount);
        tvReceiveAccount.setText(receivePhone);

        CustomTextView tvAmount = rootView.findViewById(R.id.amountTransfer);
        tvAmount.setText(formatter.format(sum) + "đ");
        lnName = (LinearLayout) rootView.findViewById(R.id.lnName);
        AppCompatTextView tvName = (CustomTextView) rootView.findViewById(R.id.name);
        // A literal "null" string is treated like a missing name, so the name row is hidden for
        // null, "" and "null" alike.
        if (name != null && !name.equals("") && !name.equals("null")) {
            tvName.setText(name);
        } else {
            lnName.setVisibility(View.GONE);
        }
        // Holds the cached wallet balance despite its name. parseLong throws NumberFormatException
        // if the stored string is not a plain integer, which would crash view creation.
        long currentTimeMillis = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
        balance.setText(formatter.format(currentTimeMillis) + "đ");

        Button btnContinue = rootView.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Transaction transaction = new Transaction();
                // Default description used when the user typed no content, whether it is null or
                // empty.
                String mContent = "Chuyển tiền từ ví sang ví";
                if (content != null && !content.equals("")) {
                    mContent = content;
                }
                // Client-side id taken from the current epoch milliseconds as a decimal string,
                // e.g. "1700000000000".
                transaction.setTransactionId(System.currentTimeMillis() + "");
                transaction.setAccount(receivePhone);
                transaction.setDescription(mContent);
                transaction.setAmount(sum);
                // The fee flag, type and zeroed receiver ids are fixed values. The OTP fields stay
                // empty, and whether an OTP step follows is decided by the otpId in the validation
                // response.
                transaction.setFeePaid("1");
                transaction.setType("0");
                transaction.setSendWalletId(SessionManager.getInstance(getActivity()).getWalletId());
                // parseLong throws on the UI thread if the stored wallet user id is not numeric.
                transaction.setSendWalletUserId(Long.parseLong(SessionManager.getInstance(getActivity()).getWalletUserId()));
                transaction.setReceiveWalletId(0l);
                transaction.setReceiveWalletUserId(0l);
                transaction.setOtpTransferId("");
                transaction.setOtpValue("");

                // An AsyncTask instance can be executed only once, so each click builds a fresh
                // task over a new Transaction.
                mValidateTransferWalletTask = new ValidateTransferWalletTask(transaction);
                mValidateTransferWalletTask.execute();
            }
        });
        AppCompatTextView tvTermOfService = (CustomTextView) rootView.findViewById(R.id.agreementTextview);
        // Both branches build the same HTML with two anchor links. API 24 and above need the flags
        // overload of Html.fromHtml, and older releases use the single-argument form.
        // LinkMovementMethod is set so taps on the anchor spans are handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvTermOfService.setMovementMethod(LinkMovementMethod.getInstance());
            tvTermOfService.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                    "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Acme Wallet",
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvTermOfService.setMovementMethod(LinkMovementMethod.getInstance());
            tvTermOfService.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                    "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Acme Wallet"));
        }
        return rootView;
    }

    /**
     * Sends the transfer for validation off the UI thread and routes the user by the returned
     * error code and OTP id. It reads and updates the outer fragment's fields (sum, content,
     * countOtp, the task reference), so it must run while the fragment is attached.
     */
    public class ValidateTransferWalletTask extends AsyncTask<String, String, Result> {

        private final Transaction mTransaction;
        private AwesomeProgressDialog pDialog;

        /**
         * Keeps the transaction so the same object can be forwarded to the OTP screen when the
         * server asks for one.
         */
        ValidateTransferWalletTask(Transaction transaction) {
            mTransaction = transaction;
        }

        @Override
        protected Result doInBackground(String... params) {

            WalletService walletService = new WalletService();
            Result result = walletService.validateTransfer(mTransaction);
            Log.e("------OUTValidteTrans", "".toLowerCase());

            return result;
        }

        @Override
        protected void onCancelled() {
            mValidateTransferWalletTask = null;
            pDialog.hide();

        }

        @Override
        protected void onPreExecute() {
            pDialog = new AwesomeProgressDialog(getActivity());
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final Result result) {
            // The dialog is hidden and the reference cleared before any branching, so every
            // outcome below, including an exception thrown by it, leaves no spinner behind.
            pDialog.hide();
            mValidateTransferWalletTask = null;
            // Fallback message for a missing result, a missing error code or an unmapped code.
            String msgError = "Hệ thống đang bận, vui lòng thử lại!";

            if (result != null && result.getErrorCode() != null) {
                String errorCode = result.getErrorCode();
                // "00" means validation passed. The OTP id below decides whether the transfer is
                // already complete or needs an OTP step.
                if (errorCode != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    // A null, empty or literal "null" OTP id all mean that no OTP is required.
                    if (result.getOtpId() == null || "".equalsIgnoreCase(result.getOtpId()) || result.getOtpId().equals("null")) {
                        try {
                            // The data string carries balances as "#"-separated segments, each
                            // ending in "|amount". The last field of the first segment becomes the
                            // non-prepaid balance and the sum of every segment's last field
                            // becomes the total. For example, "A|100#B|50" stores a non-prepaid
                            // balance of "100" and a balance of "150". Parsing errors are
                            // swallowed so the success screen still opens.
                            String str = result.getData();
                            if (!TextUtils.isEmpty(str)) {
                                if (str.contains("#")) {
                                    String[] split = str.split("#");
                                    // The length check matters because "#".split("#") returns an
                                    // empty array, so a data string of only "#" characters skips
                                    // the balance update entirely.
                                    if (split != null && split.length > 0) {
                                        try {
                                            String detailBalance = split[0];
                                            if (detailBalance.contains("|")) {
                                                // The pipe is escaped because split takes a regex in
                                                // which a bare "|" would mean alternation and split
                                                // between every character.
                                                String[] data = detailBalance.split("\\|");
                                                if (data.length >= 2) {
                                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(data[data.length - 1] + "");
                                                }
                                            }
                                        } catch (Exception e){}
                                        // Segments without "|", with fewer than two fields or with
                                        // a non-numeric last field add nothing. "abc#def"
                                        // therefore stores a balance of "0".
                                        long balance = 0;
                                        for (String detailBalance : split) {
                                            if (detailBalance.contains("|")) {
                                                String[] data = detailBalance.split("\\|");
                                                if (data.length >= 2) {
                                                    try {
                                                        balance = balance + Long.parseLong(data[data.length - 1]);
                                                    } catch (Exception e){}
                                                }
                                            }
                                        }
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(balance + "");
                                    }
                                } else {
                                    // A single "x|amount" string sets the total and the
                                    // non-prepaid balance to the same last field, e.g. "X|200"
                                    // stores "200" for both.
                                    if (str.contains("|")) {
                                        String[] split = str.split("\\|");
                                        if (split.length >= 2) {
                                            SessionManager.getInstance(CustomApplication.getApplication()).setBalance(split[split.length - 1]);
                                            SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(split[split.length - 1] + "");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {}
                        // CLEAR_TOP is set on the intent so that, if PaymentSuccessActivity is
                        // already in the task, the activities above it are removed.
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("sumAmount", sum);
                        intent.putExtra("sendAccount", walletAccount);
                        intent.putExtra("receiveAccount", receivePhone);
                        intent.putExtra("content", content);
                        // Reads the balance after the updates above, so the success screen shows
                        // the new value when parsing worked and the previously cached value
                        // otherwise.
                        intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getBalance());
                        startActivity(intent);
                    } else {
                        // The check comes before the increment, so the OTP screen opens for counts
                        // 0, 1 and 2, which is three times, and the fourth request falls to the
                        // limit dialog.
                        if (countOtp < 3) {
                            countOtp++;
                            final Fragment fragment = new WalletTransferConfirmOtpFragment();
                            Bundle bundle = new Bundle();
                            // The unchanged Transaction travels to the OTP screen so it can
                            // resubmit it with the OTP values filled in. The count, price and
                            // supplier keys are given neutral values for this transfer flow.
                            bundle.putSerializable("transaction", mTransaction);
                            bundle.putString("phoneNumber", walletAccount);
                            bundle.putString("otpId", result.getOtpId());
                            bundle.putInt("sumAmount", sum);
                            bundle.putInt("count", 0);
                            bundle.putInt("price", 0);
                            bundle.putString("supplierName", "");
                            bundle.putString("supplierValue", "");
                            bundle.putString("content", content);
                            // receivePhone is a String, which is Serializable, so it is stored
                            // with putSerializable and must be read back with getSerializable
                            // rather than getString.
                            bundle.putSerializable("receivePhone", receivePhone);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("provinceId", "");
                            fragment.setArguments(bundle);

                            // Adding the replacement to the back stack lets the back button return
                            // to this confirmation screen. commitAllowingStateLoss lets the commit
                            // go ahead even after the activity has saved its state, at the risk of
                            // the transaction being lost on restore.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            // Closing the limit dialog goes back, leaving the
                                            // confirmation screen.
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .show();
                        }

                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111")
                        || result.getErrorCode().equalsIgnoreCase("900")) {

                    // Codes 112, 111 and 900 clear the logged-in flag first; Utility.retryTimeOut
                    // then receives the same code to handle the session expiry.
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), result.getErrorCode());
                } else if (result.getErrorCode().equalsIgnoreCase("235")) {
                    // The dialog variable is captured by the two ClickableSpans below, so each
                    // link can hide it before it starts its own flow.
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });

                    SpannableString content3 = new SpannableString("Vui lòng " + "Định danh Online");
                    // Offset 9 is the length of the plain prefix, so only the trailing phrase gets
                    // the link colour, underline and click handler. The offsets must change if the
                    // prefix text changes.
                    content3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 9, content3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content3.setSpan(new UnderlineSpan(), 9, content3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content3.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            awesomeErrorDialog.hide();
                            // Reads the wallet ids and phone from the session at click time and
                            // starts the verification lookup, which opens IdentificationFragment.
                            mGetVerifyUserInfoTask = new GetVerifyUserInfoTask(SessionManager.getInstance(getActivity()).getWalletId(),
                                    SessionManager.getInstance(getActivity()).getWalletUserId(),
                                    SessionManager.getInstance(getActivity()).getPhoneNumber());
                            mGetVerifyUserInfoTask.execute();
                        }
                    }, 9, content3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableString content2 = new SpannableString(" hoặc " + "Liên kết ngân hàng");
                    // Offset 6 is the length of the plain connector, so only the phrase after it
                    // is coloured, underlined and clickable.
                    content2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 6, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new UnderlineSpan(), 6, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Hides the dialog, then opens the linked-bank list as a new activity
                            // on top of the current one.
                            awesomeErrorDialog.hide();
                            final Intent intent;
                            intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);

                        }
                    }, 6, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString content1 = new SpannableString(" để có thể sử dụng ví.");
                    content1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, content1.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // TextUtils.concat keeps the spans of each piece, so the colours and click
                    // targets survive in the combined message.
                    awesomeErrorDialog.setMessage(TextUtils.concat(content3, content2, content1)).show();
                } else {
                    // Other codes are looked up in Constants.ERRORS_WALLET, and an unmapped code
                    // falls back to the generic busy message.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : msgError)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();

                }
            } else  {
                // Reached when the service returned null or a result without an error code.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(msgError)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }

        }


    }

    /**
     * Fetches the user's verification data and opens IdentificationFragment on the page chosen
     * from the wallet level in the session. It is started from the code-235 dialog.
     */
    public class GetVerifyUserInfoTask extends AsyncTask<String,String,PrePaidCardInfoResult> {

        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;
        private AwesomeProgressDialog pDialog;

        /**
         * Unlike the validation task, this one creates its progress dialog in the constructor, so
         * getActivity() must be non-null when the task is built.
         */
        GetVerifyUserInfoTask(long walletId,String walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
            pDialog = new AwesomeProgressDialog(getActivity());
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(final String... params) {

            PrepaidService prepaidService = new PrepaidService();
            // walletUserId + "" leaves a string unchanged, but a null id becomes the text "null"
            // in the request.
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            uploadFileRequest.setWalletId(mWalletId);
            uploadFileRequest.setWalletUserId(mWalletUserId + "");
            uploadFileRequest.setPhoneNumber(mPhoneNumber);

            PrePaidCardInfoResult result = null;
            // Any exception from the service is swallowed and leaves the result null, which
            // onPostExecute reports as the busy message.
            try {
                result = prepaidService.getVerifyUserInfo(uploadFileRequest);
            } catch (Exception ex) {
            }
            return result;

        }

        @Override
        protected void onCancelled() {
            // pDialog was created in the constructor, so it is always present here.
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {
            // Both success and failure codes open IdentificationFragment; only a null result or a
            // null error code shows the busy dialog.
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
            if (result != null && result.getErrorCode() != null) {
                // Wallet level "1" or "2" selects page 0, "3" or "4" keeps page 1, and any other
                // value or a null level selects page 2. For example, level "3" gives page 1.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    final Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int fragmentNumber = 1;
                    if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("2"))) {
                        fragmentNumber = 0;
                    } else if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4"))) {
                        // do nothing
                    } else {
                        fragmentNumber = 2;
                    }

                    try {
                        // The page keys are written only together with the data, so a "00"
                        // response with null data opens IdentificationFragment with an empty
                        // bundle.
                        if (result.getData() != null) {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", fragmentNumber);
                            bundle.putInt("FRAGMENT_POSITION", fragmentNumber);
                        }
                    } catch (Exception ex) {
                    }
                    fragment.setArguments(bundle);

                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();

                } else {
                    // Non-"00" responses still open IdentificationFragment on the page chosen from
                    // the wallet level, but without any verification data.
                    final Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int fragmentNumber = 1;
                    if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("2"))) {
                        fragmentNumber = 0;
                    } else if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4"))) {
                        // do nothing
                    } else {
                        fragmentNumber = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", fragmentNumber);
                    bundle.putInt("FRAGMENT_POSITION", fragmentNumber);
                    fragment.setArguments(bundle);

                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                }
            } else {
                // Reached when the lookup threw, returned null or carried no error code.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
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


    }
}
