/*
 * Shows a confirmation screen for a wallet transfer, either to a bank card or account (type 1 or
 * 2) or to another wallet (any other type), and then submits it. onCreateView reads the arguments,
 * works out the total `sum`, fills the detail rows and disables the confirm button when the wallet
 * balance is below `sum`. A click runs TransferIBFTTask for bank transfers or
 * ValidateTransferWalletTask for wallet transfers. Each task's onPostExecute opens the OTP
 * fragment (capped through the shared `countOtp`), the result activity, the session-timeout
 * handling or an identification prompt. A link in that prompt starts GetVerifyUserInfoTask, which
 * opens IdentificationFragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The inner task classes are non-static, so they read and write these fields directly: `type`,
 * `sum`, `countOtp`, `pDialog` and `awesomeErrorDialog` are shared between the view setup and all
 * three tasks.
 */
public class UIV3WalletTransferIBFTDetailFragment extends Fragment {
    /**
     * Set only when `type` is 1 or 2. It supplies the receiver name, bank name and fee for the
     * rows and for the built TransferIbftRequest.
     */
    private CheckActiveFundTransferIbftResponse response;
    private CheckActiveFundTransferIbftRequest request;
    /**
     * Built on the first confirm click and reused on later clicks. The same object is handed to
     * the OTP fragment and to the result screen.
     */
    private TransferIbftRequest transferIbftRequest;
    /**
     * Cleared in onPostExecute and onCancelled. Nothing here reads it to block a second click.
     */
    private TransferIBFTTask transferIBFTTask;
    private UIV3Contacts contacts;
    /**
     * Balance kept as text and parsed with Long.parseLong wherever it is compared or shown. An
     * unparseable value skips the button check and leaves the balance text empty.
     */
    private String active_balance = "";
    private View view;
    private LinearLayout lnInput;
    /**
     * Read from the "type" argument, which Bundle.getInt gives as 0 when absent. Type 1 shows a
     * masked card number, type 2 a full account number, and every other value takes the
     * wallet-to-wallet path.
     */
    private int type;
    private Typeface font_regular;
    /**
     * Total shown on the button and checked against the balance. For bank transfers it is amount
     * plus fee; for wallet transfers it comes from the "sumAmount" argument.
     */
    private int sum;
    /**
     * Groups thousands with the default locale's grouping separator, e.g. 1500000 becomes
     * "1,500,000" in an English locale.
     */
    DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Counts OTP screens opened by this fragment instance across repeated clicks. Once it reaches
     * 3, the next OTP response shows the "too many OTP" dialog instead.
     */
    private int countOtp = 0;
    private UIV3GuideWarningWith2Button uiv3GuideWarningWith2Button;
    /**
     * Kept in a field so the clickable spans inside its own content can hide it. It is assigned
     * before show(), so a span click always finds it set.
     */
    UIV3AlertDialogOneButton awesomeErrorDialog;
    /**
     * Created once in onCreateView and shared by TransferIBFTTask and GetVerifyUserInfoTask.
     * ValidateTransferWalletTask makes its own.
     */
    AwesomeProgressDialog pDialog;
    private String paymentType = "";
    private String receivePhone = "";
    private String content = "";
    private String walletAccount = "";
    private String sendName;
    private boolean isSaveRecent;
    /**
     * Parcelable bank passed back to the OTP fragment and the result screen. Its bank.code, when
     * non-empty, is preferred as the displayed bank name.
     */
    TransferIBFTBank currentBank;

    /**
     * Only set from the identification link in the code-235 dialog, and cleared when that task
     * finishes or is cancelled.
     */
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask;


    /**
     * Chooses which session balance limits the transfer, before any view is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active_balance = SessionManager.getInstance(getContext()).getBalance();
        // Starts from the full balance. For any known wallet level other than "5", the no-prepaid
        // balance replaces it when present: level "3" uses the no-prepaid balance, level "5" keeps
        // the full one, and a missing level keeps the full one.
        if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).getWalletLevel() != null) {
            if (!SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("5")) {
                if (SessionManager.getInstance(getContext()).getBalanceNoPrepaid() != null) {
                    active_balance = SessionManager.getInstance(getContext()).getBalanceNoPrepaid();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached and returned as is on later calls, e.g. when coming back
        // from the OTP fragment on the back stack. This keeps the detail rows from being added
        // twice and keeps the built request and `countOtp`.
        if (view == null) {
            // Must exist before any click, since TransferIBFTTask and GetVerifyUserInfoTask show
            // and hide this instance.
            pDialog = new AwesomeProgressDialog(getContext());
            view = inflater.inflate(R.layout.fragment_transfer_ibft_detail, container, false);
            Bundle bundle = getArguments();
            // Regular font applied to every detail row built below.
            font_regular = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");

            // Sender name without diacritics
            sendName = SessionManager.getInstance(getContext()).getUsername();
            // If diacritic removal throws, `sendName` keeps the raw username set just above.
            try {
                sendName = Unicode2Nosign.convert(SessionManager.getInstance(getContext()).getUsername());

            } catch (Exception ex) {

            }

            // A missing "type" reads as 0, which falls into the wallet branch. The bundle itself
            // must be non-null here.
            type = bundle.getInt("type");
            if (type == 1 || type == 2) {
                request = (CheckActiveFundTransferIbftRequest) bundle.getSerializable("request");
                response = (CheckActiveFundTransferIbftResponse) bundle.getSerializable("response");
                isSaveRecent = bundle.getBoolean("isSaveRecent");
                currentBank = bundle.getParcelable("bank");
                // For example, amount 500000 and fee 3300 give sum 503300. The result is cast to
                // int because `sum` is used as an int in the button text and the extras.
                sum = (int) (request.getTransferAmount() + response.data.feeAmount);
            } else {
                // Wallet branch: all values come from the arguments. `receivePhone` falls back to
                // an empty string when the contact has no number, so later setAccount and extras
                // never get null from it.
                contacts = (UIV3Contacts) bundle.getSerializable("contact");
                sum = getArguments().getInt("sumAmount");
                content = getArguments().getString("content");
                walletAccount = getArguments().getString("walletAccount");
                receivePhone = contacts.getContactPhoneNumber() == null ? "" : contacts.getContactPhoneNumber();

            }

            //Navigation bar
            UIV3NavigationBar navigationBar = view.findViewById(R.id.navigation);
            // Back arrow delegates to the activity's own back handling, which pops this fragment
            // when it was added to the back stack.
            navigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });


            String title;
            if (type == 1 || type == 2) {
                // Receive type "AC" (any case) selects the account title; any other receive type
                // gets the card title. Wallet transfers get a generic confirmation title.
                title = request.getReceiveType().equalsIgnoreCase("AC") ? "Chuyển Tiền Đến Tài Khoản" : "Chuyển Tiền Đến Thẻ";
            } else {
                title = "Xác Nhận Chuyển Tiền";
            }
            navigationBar.setTittle(title);

            //Button transfer
            UIV3PaymentConfirmButton paymentConfirmButton = view.findViewById(R.id.button_continue);
            // Button label shows the formatted total, e.g. sum 503300 shows as "503,300 đ" in an
            // English locale.
            paymentConfirmButton.setData("Chuyển Tiền", moneyFormat.format(sum) + " đ", true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Wallet-to-wallet path: validates the transfer with a fresh Transaction on
                    // every click.
                    if (type != 1 && type != 2) {
                        // Falls back to a default description when the entered content is null or
                        // empty.
                        String content_transfer = (content != null && !content.equals("")) ? content : "Chuyển tiền từ ví sang ví";
                        // Millisecond timestamp used as the transaction id, so each click produces
                        // a different id.
                        String transaction_id = Long.toString(System.currentTimeMillis());
                        Transaction transaction = new Transaction();
                        transaction.setTransactionId(transaction_id);
                        transaction.setAccount(receivePhone);
                        transaction.setDescription(content_transfer);
                        transaction.setAmount(sum);
                        // Fixed values for this path. The receiver is given only through the phone
                        // in setAccount, with both receiver ids set to 0 and the OTP fields empty.
                        transaction.setFeePaid("1");
                        transaction.setType("0");
                        transaction.setSendWalletId(SessionManager.getInstance(getActivity()).getWalletId());
                        // The session wallet user id must be numeric text. Long.parseLong throws
                        // otherwise, and nothing in this click handler catches it.
                        transaction.setSendWalletUserId(Long.parseLong(SessionManager.getInstance(getActivity()).getWalletUserId()));
                        transaction.setReceiveWalletId(Long.parseLong("0"));
                        transaction.setReceiveWalletUserId(Long.parseLong("0"));
                        transaction.setOtpTransferId("");
                        transaction.setOtpValue("");
                        // A new task is created per click because an AsyncTask instance can
                        // execute only once.
                        new ValidateTransferWalletTask(transaction).execute();

                    } else {


                        // Bank path: the request is filled from the check request and response
                        // only once and reused on later clicks.
                        if (transferIbftRequest == null) {
                            transferIbftRequest = new TransferIbftRequest();

                            transferIbftRequest.setReceiveAcc(request.receiveAcc);
                            transferIbftRequest.setReceiveBankCode(response.data.getReceiveBankCode());
                            transferIbftRequest.setReceiveType(request.getReceiveType());
                            transferIbftRequest.setSendWalletId(request.getSendWalletId());
                            transferIbftRequest.setSendName(sendName);
                            transferIbftRequest.setReceiveName(response.data.receiveFullName);
                            transferIbftRequest.setTransferContent(request.getTransferContent());
                            transferIbftRequest.setTransferAmount(request.getTransferAmount());
                            transferIbftRequest.setBankId(request.getBankId());

                            // Bank name is copied only when the check response has one, otherwise
                            // the request keeps its own default.
                            if (response.data.receiveBankName != null) {
                                transferIbftRequest.setReceiveBankName(response.data.receiveBankName);
                            }

                            // OTP fields go out empty on this call. A response that carries an
                            // otpId leads to the OTP screen in onPostExecute.
                            transferIbftRequest.setOtpId("");
                            transferIbftRequest.setOtpValue("");
                        }


                        // Fresh task per click, since an AsyncTask cannot be executed twice.
                        transferIBFTTask = new TransferIBFTTask(transferIbftRequest);
                        transferIBFTTask.execute();
                    }
                }
            });

            //Bottom helper-- not enough money
            uiv3GuideWarningWith2Button = view.findViewById(R.id.bottom_guide);
            // Insufficient-balance helper. Its first button opens cash-in flagged as part of a
            // payment; its second button does nothing.
            uiv3GuideWarningWith2Button.setData("Số dư ví của bạn không đủ để thực hiện giao dịch này. Bạn có muốn nạp tiền không?",
                    "Nạp Tiền",
                    "Đổi nguồn tiền",
                    new UIV3GuideWarningWith2Button.BottomHelpClick() {
                        @Override
                        public void buttonOneClick() {
                            Intent i = new Intent(getContext(), ActivityCashIn.class);
                            i.putExtra("processingPayment", true);
                            // A negative request code means no result is delivered back to this
                            // fragment.
                            startActivityForResult(i, -1);
                        }

                        @Override
                        public void buttonTwoClick() {
                        }
                    });


            uiv3GuideWarningWith2Button.goneChange();

            try {

                // Example: balance "400000" with sum 503300 disables the button and shows the
                // helper, while balance "600000" enables it and hides the helper. If the balance
                // does not parse, neither branch runs and both views stay as set above.
                if(Long.parseLong(active_balance) < sum){
                    paymentConfirmButton.setEnable(false);
                    uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                }else{
                    paymentConfirmButton.setEnable(true);
                    uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                }
            }catch (Exception ex){

            }

            //money sources card init
            UIV3MoneySourceCard uiv3MoneySourceCard = view.findViewById(R.id.money_source_card);
            uiv3MoneySourceCard.goneButtonChange();
            // A balance that cannot be parsed leaves the balance text empty.
            String balanceText = "";
            try {
                // For example, balance "1500000" shows "1,500,000 đ" in an English locale.
                balanceText = moneyFormat.format(Long.parseLong(active_balance)) + " đ";
            } catch (Exception ex) {
            }
            uiv3MoneySourceCard.setDataWithoutBackground("Ngăn Ví", "Số dư : ", balanceText, null, R.drawable.ic_wallet_source_transfer);
            uiv3MoneySourceCard.goneSaveSwitchButton();

            //Input
            lnInput = view.findViewById(R.id.lnInput);
            if (type == 1) {
                // Prefers the selected bank's non-empty code as the displayed name and otherwise
                // uses the name from the check response.
                String bankName = currentBank != null && currentBank.bank != null && !TextUtils.isEmpty(currentBank.bank.code) ? currentBank.bank.code : response.data.receiveBankName;
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ngân hàng nhận", bankName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên người nhận", response.data.receiveFullName, R.color.colorTextPrimary, font_regular));
                // Shows only the last four characters, e.g. "9704123456781234" becomes "****
                // 1234". `receiveAcc` must have at least four characters or substring throws.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số thẻ", "**** " + request.receiveAcc.substring(request.receiveAcc.length() - 4), R.color.colorTextPrimary, font_regular));

            } else if (type == 2) {
                String bankName = currentBank != null && currentBank.bank != null && !TextUtils.isEmpty(currentBank.bank.code) ? currentBank.bank.code : response.data.receiveBankName;
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ngân hàng nhận", bankName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên người nhận", response.data.receiveFullName, R.color.colorTextPrimary, font_regular));
                // Account transfers show the full account number, unmasked.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tài khoản", request.receiveAcc, R.color.colorTextPrimary, font_regular));

            } else {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ví nhận", "VNPT Pay", R.color.colorTextPrimary, font_regular));
                // The name row is added only when the contact has a non-empty name. The phone row
                // is always added.
                if (!TextUtils.isEmpty(contacts.getContactsName()))
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên người nhận", contacts.getContactsName(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số điện thoại", Utility.convertPhone(contacts.getContactPhoneNumber()), R.color.colorTextPrimary, font_regular));
            }

            if (type == 1 || type == 2) {

                // The amount row uses the request amount alone, while the fee gets its own row.
                // `sum` on the button is their total.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền chuyển", moneyFormat.format(request.getTransferAmount()) + " đ", R.color.colorBlue, font_regular));

                // A positive fee is shown formatted; zero or a negative fee shows the free label
                // in green.
                if (response.data.feeAmount > 0) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", moneyFormat.format(response.data.feeAmount) + "đ", R.color.colorTextPrimary, font_regular));
                } else {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", "Miễn phí", R.color.green, font_regular));
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nội dung", request.transferContent, R.color.colorTextPrimary, font_regular));


            } else {

                // Wallet transfers always show the total as the amount and the fee as free.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền chuyển", moneyFormat.format(sum) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", "Miễn phí", R.color.green, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nội dung", content, R.color.colorTextPrimary, font_regular));
            }

        }
        return view;
    }

    /**
     * Sends the bank transfer on a background thread and turns the response into the next screen:
     * an OTP input, a result page, a session timeout or an identification prompt.
     */
    public class TransferIBFTTask extends AsyncTask<String, String, TransferIbftResponse> {

        private TransferIbftRequest mTransaction;

        TransferIBFTTask(TransferIbftRequest transaction) {
            mTransaction = transaction;
        }

        @Override
        protected TransferIbftResponse doInBackground(String... params) {


            TransactionService service = new TransactionService();
            // The service returns raw JSON text. A parse failure is swallowed and leaves `result`
            // null, which onPostExecute treats as a system error.
            String data = service.fundTransferIbftRequest(mTransaction);
            Gson gson = new Gson();
            TransferIbftResponse result = null;
            try {
                result = gson.fromJson(data, TransferIbftResponse.class);
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onCancelled() {
            // Clears the shared task field and hides the fragment's shared progress dialog.
            transferIBFTTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final TransferIbftResponse result) {
            pDialog.hide();
            transferIBFTTask = null;
            Intent intent = null;

            try {
                // A missing response or a missing error code both end on the failure screen with
                // the generic system-error reason.
                if (result == null || result.getErrorCode() == null) {
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("reason", getString(R.string.text_alert_system_error));
                    startActivity(intent);
                } else {
                    // Code "00" has two outcomes. An otpId that is non-null, non-empty and not the
                    // literal text "null" means an OTP is still required; any other otpId means
                    // the transfer is complete.
                    if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                        if (result.data.getOtpId() != null && !"".equalsIgnoreCase(result.data.getOtpId()) && !result.data.getOtpId().equals("null")) {
                            // With `countOtp` starting at 0, the first three OTP responses open
                            // the OTP screen. The fourth finds it at 3 and shows the limit dialog
                            // instead.
                            if (countOtp < 3) {
                                countOtp++;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("request", request);
                                bundle.putSerializable("response", response);
                                // The field passed here is the same object the task was built
                                // with, so the OTP screen and the success screen see one request.
                                bundle.putSerializable("requestTransfer", transferIbftRequest);
                                bundle.putSerializable("responseTransfer", result);
                                bundle.putString("paymentType", "WALLET");
                                bundle.putBoolean("isWallet", true);
                                bundle.putBoolean("isSaveRecent", isSaveRecent);
                                bundle.putInt("type", type);
                                bundle.putParcelable("bank", currentBank);
                                Fragment fragment = new UIV3FragmentInputOtpTransfer();
                                fragment.setArguments(bundle);
                                // Replaces this fragment but keeps it on the back stack.
                                // commitAllowingStateLoss lets the commit go through even after
                                // the activity has saved its state.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                UIV3DialogBuilder builder = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo")
                                        .setContent("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.")
                                        .setButtonTitle("Bỏ qua")
                                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Dismissing the OTP-limit dialog on this path
                                                // closes the whole activity.
                                                getActivity().finish();

                                            }
                                        });
                                builder.show();
                            }

                        } else {
                            try {
                                // Balance refresh is best effort: any exception, such as null
                                // `data`, is ignored and the success screen still opens.
                                Utility.updateMoney(result.data.getAvailableBalance());
                            } catch (Exception e) {
                            }

                            intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                            intent.putExtra("paymentType", "WALLET");
                            intent.putExtra("request", request);
                            intent.putExtra("response", response);
                            intent.putExtra("requestTransfer", mTransaction);
                            intent.putExtra("responseTransfer", result);
                            intent.putExtra("isSaveRecent", isSaveRecent);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("bank", currentBank);

                            intent.putExtra("time", DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()));
                            // Remaining balance is read from the session after the refresh attempt
                            // above.
                            intent.putExtra("remainBalance", SessionManager.getInstance(getContext()).getBalance());
                            startActivity(intent);
                        }
                    } else if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))) {
                        try {
                            Utility.updateMoney(result.data.getAvailableBalance());
                        } catch (Exception e) {
                        }
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", type);
                        intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                        startActivity(intent);
                    } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        try {
                            Utility.updateMoney(result.data.getAvailableBalance());
                        } catch (Exception e) {
                        }
                        SessionManager.getInstance(getContext()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                    } else if (result.getErrorCode().equalsIgnoreCase("235")) {
                        try {
                            Utility.updateMoney(result.data.getAvailableBalance());
                        } catch (Exception e) {
                        }

                        // Each span uses the length of the plain prefix as its boundary, so only
                        // the text after "Vui lòng " is coloured, underlined and clickable.
                        // Editing the prefix string keeps the ranges correct.
                        SpannableString ss1 = new SpannableString("Vui lòng " + "Định danh Online");
                        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, "Vui lòng ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
                        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), "Vui lòng ".length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(new UnderlineSpan(), "Vui lòng ".length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Hides the dialog through the field before starting the
                                // verification lookup, which shows the shared progress dialog.
                                awesomeErrorDialog.hide();

                                mGetVerifyUserInfoTask = new GetVerifyUserInfoTask(
                                        SessionManager.getInstance(getContext()).getWalletId(),
                                        SessionManager.getInstance(getContext()).getWalletUserId(),
                                        SessionManager.getInstance(getContext()).getPhoneNumber());
                                mGetVerifyUserInfoTask.execute();
                            }
                        }, "Vui lòng ".length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        SpannableString ss2 = new SpannableString(" hoặc " + "Liên kết ngân hàng");
                        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, " hoặc ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
                        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), " hoặc ".length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss2.setSpan(new UnderlineSpan(), " hoặc ".length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The second link closes the dialog and opens the bank-linking list.
                        ss2.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                awesomeErrorDialog.hide();

                                Intent intent = new Intent(getContext(), ListBankWalletActivity.class);
                                startActivity(intent);
                            }
                        }, " hoặc ".length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        SpannableString ss3 = new SpannableString(" để có thể sử dụng ví.");
                        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, ss3.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color


                        // The dialog's own button has an empty listener and performs no action of
                        // its own.
                        awesomeErrorDialog = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo")
                                .setContent(TextUtils.concat(ss1, ss2, ss3))
                                .setButtonTitle("Bỏ qua")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                        awesomeErrorDialog.show();


                    } else if (result.getErrorCode().equalsIgnoreCase("267")) {
                        try {
                            Utility.updateMoney(result.data.getAvailableBalance());
                        } catch (Exception e) {
                        }
                        String messageError = result.getErrorDescription();
                        if (TextUtils.isEmpty(messageError)) messageError = "Hệ thống đang bận, vui lòng thử lại!";
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", type);
                        intent.putExtra("reason", messageError);
                        startActivity(intent);
                    } else {
                        try {
                            Utility.updateMoney(result.data.getAvailableBalance());
                        } catch (Exception e) {
                        }
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", type);
                        intent.putExtra("reason", Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_WALLET.get(result.getErrorCode()));
                        startActivity(intent);
                    }
                }

            } catch (Exception ex) {
                // Any failure while handling the response is shown as a system error
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", type);
                intent.putExtra("reason", getString(R.string.text_alert_system_error));
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the fragment-wide dialog that onPostExecute and onCancelled hide.
            pDialog.show();
        }
    }

    /**
     * Validates a wallet-to-wallet transfer. It either routes to OTP input, or stores the returned
     * balances in the session and opens the result screen.
     */
    public class ValidateTransferWalletTask extends AsyncTask<String, String, Result> {

        private final Transaction mTransaction;
        /**
         * Shadows the fragment's `pDialog`, so this task shows and hides only the dialog it
         * creates in onPreExecute.
         */
        private AwesomeProgressDialog pDialog;

        ValidateTransferWalletTask(Transaction transaction) {
            mTransaction = transaction;
        }

        @Override
        protected Result doInBackground(String... uri) {

            WalletService walletService = new WalletService();
            // The service returns a parsed Result directly.
            return walletService.validateTransfer(mTransaction);
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final Result result) {
            pDialog.hide();
            Intent intent;


            // Missing response or missing code ends on the failure screen with the system-error
            // reason.
            if (result == null || result.getErrorCode() == null) {
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", type);
                intent.putExtra("reason", getString(R.string.text_alert_system_error));

                startActivity(intent);
            } else if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {

                // Same otpId test as the bank path. This bundle also carries the otpId itself and
                // the wallet-specific values the OTP screen needs.
                if (result.getOtpId() != null && !"".equalsIgnoreCase(result.getOtpId()) && !result.getOtpId().equals("null")) {
                    // Shares `countOtp` with the bank path, so the limit of three counts OTP
                    // screens from either task on this fragment.
                    if (countOtp < 3) {
                        countOtp++;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("transaction", mTransaction);
                        bundle.putString("phoneNumber", walletAccount);
                        bundle.putString("otpId", result.getOtpId());
                        bundle.putInt("sumAmount", sum);
                        bundle.putString("content", content);
                        bundle.putSerializable("receivePhone", receivePhone);
                        bundle.putSerializable("contact", contacts);
                        Fragment fragment = new UIV3FragmentInputOtpTransfer();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else {
                        UIV3DialogBuilder builder = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo")
                                .setContent("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.")
                                .setButtonTitle("Bỏ qua")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // On this path, dismissing the limit dialog goes back
                                        // rather than finishing the activity.
                                        getActivity().onBackPressed();
                                    }
                                });
                        builder.show();

                    }
                } else {
                    try {
                        // The returned data lists balances as entries separated by "#", each with
                        // fields separated by "|" and the amount in the last field. Example:
                        // "x|100000#y|50000" sets the no-prepaid balance to "100000" from the
                        // first entry and the total balance to "150000".
                        String moneyStr = result.getData();
                        if (!TextUtils.isEmpty(moneyStr)) {
                            if (moneyStr.contains("#")) {
                                String[] listMoneyAcc = moneyStr.split("#");
                                if (listMoneyAcc != null && listMoneyAcc.length > 0) {
                                    try {
                                        String moneyOfWallet = listMoneyAcc[0];
                                        if (moneyOfWallet.contains("|")) {
                                            // The pipe is escaped because String.split takes a
                                            // regular expression, in which a bare "|" would match
                                            // the empty string.
                                            String[] split = moneyOfWallet.split("\\|");
                                            if (split.length >= 2) {
                                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(split[split.length - 1] + "");

                                            }
                                        }
                                    } catch (Exception ex) {

                                    }
                                    // Entries without "|" or with an unparseable amount are
                                    // skipped in the total. If none parse, the stored balance
                                    // becomes "0".
                                    long totalMoney = 0;
                                    for (String money : listMoneyAcc) {
                                        if (money.contains("|")) {
                                            String[] split = money.split("\\|");
                                            if (split.length >= 2) {
                                                try {
                                                    totalMoney += Long.parseLong(split[split.length - 1]);
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    }
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance(totalMoney + "");
                                }
                            } else {
                                // A single entry without "#", e.g. "x|250000", sets both balances
                                // to "250000". Data without "|" leaves the session balances
                                // unchanged.
                                if (moneyStr.contains("|")) {
                                    String[] split = moneyStr.split("\\|");
                                    if (split.length >= 2) {
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(split[split.length - 1]);
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(split[split.length - 1] + "");
                                    }
                                }
                            }
                        }

                    } catch (Exception ex) {

                    }

                    // Success screen. Its remaining balance is read after the session updates
                    // above.
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("typeTransfer", "TRANSFER");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("sumAmount", sum);
                    intent.putExtra("sendAccount", walletAccount);
                    intent.putExtra("receiveAccount", receivePhone);
                    intent.putExtra("content", content);
                    intent.putExtra("contact", contacts);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("time", DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()));
                    intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getBalance());

                    startActivity(intent);
                }
            } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager.getInstance(getActivity()).setLogin(false);
                Utility.retryTimeOut(getActivity(), result.getErrorCode());
            } else if (result.getErrorCode().equalsIgnoreCase("235")) {

                SpannableString ss1 = new SpannableString("Vui lòng " + "Định danh Online");
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, "Vui lòng ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), "Vui lòng ".length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new UnderlineSpan(), "Vui lòng ".length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Hides the dialog through the field, which is assigned below before the
                        // dialog is shown.
                        awesomeErrorDialog.hide();

                        mGetVerifyUserInfoTask = new GetVerifyUserInfoTask(
                                SessionManager.getInstance(getActivity()).getWalletId(),
                                SessionManager.getInstance(getActivity()).getWalletUserId(),
                                SessionManager.getInstance(getActivity()).getPhoneNumber());
                        mGetVerifyUserInfoTask.execute();
                    }
                }, "Vui lòng ".length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString ss2 = new SpannableString(" hoặc " + "Liên kết ngân hàng");
                ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, " hoặc ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
                ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), " hoặc ".length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new UnderlineSpan(), " hoặc ".length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        awesomeErrorDialog.hide();

                        Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                        startActivity(intent);
                    }
                }, " hoặc ".length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString ss3 = new SpannableString(" để có thể sử dụng ví.");
                ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, ss3.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color


                awesomeErrorDialog = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo")
                        .setContent(TextUtils.concat(ss1, ss2, ss3))
                        .setButtonTitle("Bỏ qua")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                awesomeErrorDialog.show();

            } else {
                String errorDes;
                // Codes 51, 93 and 98 get the customer-service reason; other codes use the wallet
                // error table with a system-error fallback.
                if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51")
                        || result.getErrorCode().equalsIgnoreCase("93")
                        || result.getErrorCode().equalsIgnoreCase("98"))) {
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    errorDes = getString(R.string.text_alert_cskh_error);
                } else {
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    errorDes = Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_WALLET.get(result.getErrorCode());
                }
                intent.putExtra("reason", errorDes);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {

            // A new dialog per execution, matching the hide calls in this task's onPostExecute and
            // onCancelled.
            pDialog = new AwesomeProgressDialog(getActivity());
            pDialog.show();
        }
    }

    /**
     * Looks up the user's verification data and opens IdentificationFragment on the tab chosen by
     * wallet level, whether or not the lookup succeeded.
     */
    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {


        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;

        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {

            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {


            PrepaidService service = new PrepaidService();
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(mWalletId);
            // Concatenating with "" turns a null wallet user id into the text "null" rather than
            // passing null.
            request.setWalletUserId(mWalletUserId + "");
            request.setPhoneNumber(mPhoneNumber);


            PrePaidCardInfoResult result = null;

            try {
                // Any service exception is swallowed, leaving a null result that shows the busy
                // dialog.
                result = service.getVerifyUserInfo(request);
            } catch (Exception ex) {

            }


            return result;
        }

        @Override
        protected void onCancelled() {
            mGetVerifyUserInfoTask = null;
            // Hides the fragment's shared dialog, which was created in onCreateView.
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {

            mGetVerifyUserInfoTask = null;
            pDialog.hide();
            // A missing response or code shows a busy notice with a no-op button, and no
            // navigation happens.
            if (result == null || result.getErrorCode() == null) {
                UIV3DialogBuilder alertDialogBuilder = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Bỏ qua")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                alertDialogBuilder.show();
            } else {

                // Page number comes from wallet level: "1" or "2" gives 0, "3" or "4" gives 1, and
                // any other or missing level gives 2.
                if (result.getErrorCode().equalsIgnoreCase("00")) {

                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int SELECTED_PAGE_NUMBER = 0;

                    if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).getWalletLevel() != null) {
                        if (SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("1") || SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("2")) {
                            SELECTED_PAGE_NUMBER = 0;
                        } else if (SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("3") || SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("4")) {
                            SELECTED_PAGE_NUMBER = 1;
                        } else {
                            SELECTED_PAGE_NUMBER = 2;
                        }
                    } else {
                        SELECTED_PAGE_NUMBER = 2;
                    }

                    // Data and both page numbers are put only when data is non-null. Without data,
                    // IdentificationFragment receives an empty bundle on this branch.
                    if (result.getData() != null) {
                        try {

                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", SELECTED_PAGE_NUMBER);
                            bundle.putInt("FRAGMENT_POSITION", SELECTED_PAGE_NUMBER);
                        } catch (Exception e) {


                        }
                    }

                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {


                    // A non-"00" code still opens IdentificationFragment with the same page
                    // number, but with no verification data.
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int SELECTED_PAGE_NUMBER = 0;

                    if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).getWalletLevel() != null) {
                        if (SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("1") || SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("2")) {
                            SELECTED_PAGE_NUMBER = 0;
                        } else if (SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("3") || SessionManager.getInstance(getContext()).getWalletLevel().equalsIgnoreCase("4")) {
                            SELECTED_PAGE_NUMBER = 1;
                        } else {
                            SELECTED_PAGE_NUMBER = 2;
                        }
                    } else {
                        SELECTED_PAGE_NUMBER = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", SELECTED_PAGE_NUMBER);
                    bundle.putInt("FRAGMENT_POSITION", SELECTED_PAGE_NUMBER);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the fragment-wide dialog. The click that starts this task comes from the
            // code-235 dialog of either transfer task.
            pDialog.show();
        }
    }

}
