/*
 * Shows the details of a scanned QR payment and sends it for checking. The payment content comes
 * from the hosting activity's intent extra "qrContent", and its type and method values decide
 * which fields and inputs are shown. The user can also enter an amount, a note and a promo code.
 * On continue, the click handler builds a CheckQrCodeRequest and runs CheckQrCodeTask, which calls
 * QrCommon.checkQrCodeHcc off the main thread and parses the JSON reply with Gson. On success, the
 * request, response, content and net amount go to QrBillingFragmentDetail for type "6206", or to
 * ActivityPaymentMethodSelection otherwise; on failure an error dialog is shown. mQrContent and
 * mSumAmount are shared between the click handler and the task, so the task relies on what the
 * click set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * View fields are assigned in onCreateView, and every listener and the task below read them, so
 * they assume onCreateView has already run.
 */
public class QrFragmentDetail extends Fragment {
    private static final String TAG = QrFragmentDetail.class.getName();

    private LinearLayout mQrDynamicLayout;
    private LinearLayout contentDescLayout, contentPromoCodeLayout, amountInput;
    private CustomTextView tvSupplier, tvAmount, tvQrBill, tvQrPlace, tvQrPlaceCode, tvQrDateBill, tvQrDesc;
    private EditText tvDescription, tvPromoCode, tvAmountInput;
    private CustomTextView firstLabel, secondLabel, thirdLabel, fourLabel;
    private Button continue_button;
    /**
     * Last text the amount watcher wrote back. The watcher compares new text against it so that
     * its own setText call is not reformatted again.
     */
    private String current = "";
    /**
     * Gross amount as a plain digit string. It is set on each continue click, may be replaced by
     * the server total for type "6206", and the task subtracts the promotion value from it.
     */
    private String mSumAmount="";
    /**
     * Groups thousands for the fixed amount display; for example 150000 becomes "150,000", using
     * the default locale's grouping symbol.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private View qrTypeFourLayout, tvNote, llthirdLabel;
    private QrVnPayContent mQrContent;
    /**
     * Task currently in flight; it is set on each continue click and cleared in onPostExecute and
     * onCancelled.
     */
    private CheckQrCodeTask mCheckQrCodeTask;
    private AwesomeProgressDialog pDialog;
    private SessionManager mSessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qr_fragment_detail, container, false);
        ImageView mImgBack = view.findViewById(R.id.ivBack);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        pDialog = new AwesomeProgressDialog(getActivity());
        mSessionManager = SessionManager.getInstance(getActivity());
        mQrDynamicLayout = view.findViewById(R.id.qrDynamicLayout);
        contentDescLayout = view.findViewById(R.id.contentDescLayout);
        contentPromoCodeLayout = view.findViewById(R.id.contentPromoCodeLayout);
        tvQrBill = view.findViewById(R.id.tvQrBill);
        tvAmount = view.findViewById(R.id.tvAmount);
        firstLabel = view.findViewById(R.id.firstLabel);
        secondLabel = view.findViewById(R.id.secondLabel);
        thirdLabel = view.findViewById(R.id.thirdLabel);
        fourLabel = view.findViewById(R.id.fourLabel);

        amountInput = view.findViewById(R.id.amountInput);
        tvAmountInput = view.findViewById(R.id.tvAmountInput);
        tvDescription = view.findViewById(R.id.tvDescription);
        // Filters run in array order: mNoteFilter drops anything other than letters, digits and
        // spaces, AllCaps then uppercases, and LengthFilter caps the note at 40 characters.
        // mNoteFilter is a field initializer, so it is already set when this line runs.
        tvDescription.setFilters(new InputFilter[]{mNoteFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(40)});
        tvDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        tvPromoCode = view.findViewById(R.id.tvPromoCode);

        tvSupplier = view.findViewById(R.id.tvSupplier);
        tvQrPlace = view.findViewById(R.id.tvQrPlace);
        tvQrPlaceCode = view.findViewById(R.id.tvQrPlaceCode);
        continue_button = view.findViewById(R.id.continue_button);
        qrTypeFourLayout = view.findViewById(R.id.qrTypeFourLayout);
        tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
        tvQrDesc = view.findViewById(R.id.tvQrDesc);
        tvNote = view.findViewById(R.id.tvNote);
        llthirdLabel = view.findViewById(R.id.llthirdLabel);
        // The date and purpose block starts hidden; only the "6205" case with filter type "01"
        // shows it.
        qrTypeFourLayout.setVisibility(View.GONE);
        if (getActivity().getIntent() != null) {
            // The QR content arrives as a Serializable extra from the launching activity.
            mQrContent = (QrVnPayContent) getActivity().getIntent().getExtras().getSerializable("qrContent");
            if (mQrContent != null) {
                tvSupplier.setText(mQrContent.getMerchantName());
                tvQrPlace.setText(mQrContent.getStoreLabel());
                tvQrPlaceCode.setText(mQrContent.getTerminalLabel());

                // The type is checked before the method. "6205" and "6206" get type-specific
                // layouts. Any other type falls to the method: "11" asks the user for an amount,
                // and "12" uses the QR's fixed amount. A "6205" content whose filter type is not
                // "01" matches no inner case and keeps the default button state.
                if (mQrContent.getMethod()!= null){
                    if(mQrContent.getType()!= null &&(mQrContent.getType().equalsIgnoreCase("6205") || mQrContent.getType().equalsIgnoreCase("6206"))){
                        // For "6206", the amount input is hidden and the labels are replaced. The
                        // third row shows the consumer id instead of the terminal label, and the
                        // button is enabled at once. Method "12" also relabels the fourth row,
                        // while method "11" hides the dynamic layout.
                        if(mQrContent.getType().equals("6206")){
                            amountInput.setVisibility(View.GONE);
                            firstLabel.setText(getResources().getString(R.string.text_supplier1));
                            secondLabel.setText(getResources().getString(R.string.text_service));
                            thirdLabel.setText(getResources().getString(R.string.text_customer_id));
                            if (mQrContent.getMethod().equals("12")){
                                fourLabel.setText(getResources().getString(R.string.text_water_date));
                            }else if (mQrContent.getMethod().equals("11")){
                                mQrDynamicLayout.setVisibility(View.GONE);
                            }
                            tvQrPlaceCode.setText(mQrContent.getConsumerId());
                            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                            continue_button.setClickable(true);
                        }else if(mQrContent.getType().equals("6205") && mQrContent.getFilterType().equals("01")){
                            amountInput.setVisibility(View.GONE);
                            tvNote.setVisibility(View.GONE);
                            llthirdLabel.setVisibility(View.GONE);
                            contentDescLayout.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);
                            tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
                            tvQrDesc = view.findViewById(R.id.tvQrDesc);
                            tvQrDesc.setText(mQrContent.getPurpose());

                            String strDate = mQrContent.getPaymentDate();

                            try {
                                // Parses the payment date with the pattern "yyMMddHHmm", turns it
                                // into a timestamp, and reformats it for display.
                                String dateText = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(strDate,"yyMMddHHmm")));
                                tvQrDateBill.setText(dateText);}
                            catch (Exception ex ){
                                // an unparseable payment date leaves the field empty
                            }

                            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                            continue_button.setClickable(true);
                        }
                    }else if (mQrContent.getMethod().equals("11")){
                        mQrDynamicLayout.setVisibility(View.GONE);
                        continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                        continue_button.setClickable(false);
                        tvAmountInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The button state is re-evaluated on every change, before any
                                // reformatting.
                                setButtonContinue();
                                // reformat the typed amount with grouping separators
                                if (!s.toString().equals("") && !s.toString().equals(current)) {
                                    // Example: typing "1234" strips to "1234", parses to 1234.0
                                    // and is shown as "1,234" in a comma-grouping locale. Adding
                                    // "5" gives "1,2345", which strips to "12345" and shows as
                                    // "12,345". The cursor is then moved to the end.
                                    String diggits = s.toString().replaceAll("[,.]", "");
                                    double parsed = Double.parseDouble(diggits);
                                    String formatted = NumberFormat.getInstance().format((parsed));
                                    current = formatted;
                                    tvAmountInput.setText(formatted);
                                    tvAmountInput.setSelection(formatted.length());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    }else if(mQrContent.getMethod().equals("12")){
                        amountInput.setVisibility(View.GONE);
                        continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                        continue_button.setClickable(true);
                    }
                }
                // The bill number row is hidden when the QR carries none.
                if (!TextUtils.isEmpty(mQrContent.getBillNumber())) {
                    tvQrBill.setText(mQrContent.getBillNumber());
                } else {
                    tvQrBill.setVisibility(View.GONE);
                }

                // A fixed amount is parsed as an int, grouped by nft and suffixed with "đ". The
                // row is hidden when the QR has no amount.
                if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                    tvAmount.setText(nft.format(Integer.parseInt(mQrContent.getAmount())) + "đ");
                } else {
                    tvAmount.setVisibility(View.GONE);
                }
            }
        }

        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A promo code needs a logged-in session. Logged-out users who entered a code get
                // the login dialog instead of a request, while logged-out users without a code go
                // ahead with an empty phone.
                if (!mSessionManager.isLoggedIn() && tvPromoCode.getText().length() > 0) {
                    UIV3AlertDialogTwoButton dialog = new UIV3AlertDialogTwoButton(getContext());
                    dialog.setTitle(getString(R.string.app_name))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Quay lại")
                            .setBackroundNegative()
                            .setPositiveTitle("Đăng nhập")
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Asks the hosting BaseActivity to show login with request
                                    // code 100. The check request is not re-sent here after
                                    // logging in.
                                    BaseActivity activity = (BaseActivity) getActivity();
                                    if (activity != null) {
                                        activity.showLogin(100, false);
                                    }
                                }
                            })
                            .show();
                } else {
                    String promoCode = "";
                    String desc = "";
                    // The note is optional, and an empty string is sent when it is blank.
                    if (tvDescription.getText().length() > 0) {
                        desc = tvDescription.getText().toString();
                    }
                    if (tvPromoCode.getText().length() > 0) {
                        // The promo code is stored on the content object, which travels on to the
                        // next screen in the extras.
                        mQrContent.setPromotionCode(tvPromoCode.getText().toString());
                    } else {
                        mQrContent.setPromotionCode("");
                    }
                    // Each request carries a one-item list built from the QR code, the value "1"
                    // and the note.
                    QrItem mQrItem = new QrItem(mQrContent.getQrCode(), "1", desc);
                    ArrayList<QrItem> mListQrItem = new ArrayList<>();
                    mListQrItem.add(mQrItem);

                    String voucherCode = tvPromoCode.getText().toString() == null ? "" : tvPromoCode.getText().toString();
                    String amount = tvAmountInput.getText().toString() == null ? "" : tvAmountInput.getText().toString();

                    // The QR's fixed amount takes priority. Otherwise the typed amount is used
                    // with its separators stripped, so "12,345" becomes "12345".
                    mSumAmount = "";
                    if(!TextUtils.isEmpty(mQrContent.getAmount())){
                        mSumAmount = mQrContent.getAmount();
                    }else{
                        mSumAmount = amount.replaceAll("[,.]","");
                    }

                    // The phone number is sent only for a logged-in session and is empty
                    // otherwise.
                    String phone = "";
                    if (mSessionManager.isLoggedIn()) {
                        phone = mSessionManager.getPhoneNumber();
                    }
                    CheckQrCodeRequest mRequestCheckQr = new CheckQrCodeRequest("1", mListQrItem, "01", voucherCode, phone, mSumAmount);
                    // Uses the same condition as the date and purpose layout case, adding pay type
                    // "01" to the request.
                    if("6205".equals(mQrContent.getType()) && mQrContent.getFilterType().equals("01")){
                        mRequestCheckQr.setPayType("01");
                    }
                    // A new task is created for each click, because an AsyncTask instance can run
                    // only once.
                    mCheckQrCodeTask = new CheckQrCodeTask(mRequestCheckQr);
                    mCheckQrCodeTask.execute();
                }
            }
        });

        return view;
    }

    /**
     * Letters and digits include non-ASCII ones such as accented letters. isSpaceChar accepts
     * Unicode space separators but not tabs or line breaks.
     */
    private boolean isAllowed(char c) {
        return (Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c));
    }

    /**
     * Because && binds tighter than ||, the button is enabled when the method is "11" and the
     * amount text is 4 to 13 characters long, or when the method is "12". The length counts
     * grouping separators, so "1,000" (5 characters) passes and "999" (3) does not.
     */
    private void setButtonContinue() {

        if (mQrContent != null && mQrContent.getMethod().equals("11") && !TextUtils.isEmpty(tvAmountInput.getText().toString()) && tvAmountInput.getText().length() >= 4  && tvAmountInput.getText().length()<= 13 || mQrContent.getMethod().equals("12")) {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continue_button.setClickable(true);
        } else {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continue_button.setClickable(false);
        }
    }

    // Keeps only letters, digits and spaces in the note text
    private final InputFilter mNoteFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // Copies only the allowed characters of the inserted range and records whether any
            // were dropped; for example, typing "a-b" yields "ab".
            StringBuilder filtered = new StringBuilder(end - start);
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    filtered.append(c);
                else
                    keepOriginal = false;
            }
            // Returning null tells the EditText to accept the source unchanged, which avoids
            // creating a new CharSequence for clean input.
            if (keepOriginal)
                return null;
            // For Spanned input, spans from the source range are carried onto the filtered text.
            if (source instanceof Spanned) {
                SpannableString out = new SpannableString(filtered);
                TextUtils.copySpansFrom((Spanned) source, start,
                        start + filtered.length(), null, out, 0);
                return out;
            }
            return filtered;
        }
    };

    /**
     * Runs the QR check once per click and routes the result to the next screen. It reads and
     * writes the fragment's mQrContent and mSumAmount.
     */
    public class CheckQrCodeTask extends AsyncTask<String, String, String> {

        private CheckQrCodeRequest mCheckQrCodeRequest;

        public CheckQrCodeTask(CheckQrCodeRequest checkQrCodeRequest) {
            this.mCheckQrCodeRequest = checkQrCodeRequest;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background call, so the progress dialog is
            // visible during the request.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Blocking call done on the worker thread; its raw string result is logged and passed
            // to onPostExecute.
            String out = QrCommon.checkQrCodeHcc(mCheckQrCodeRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + out);
            return out;
        }

        @Override
        protected void onPostExecute(final String out) {
            // The dialog is hidden and the task reference cleared before the result is handled, so
            // this happens whichever branch runs below.
            pDialog.hide();
            mCheckQrCodeTask = null;

            // A null or empty reply falls through to the generic invalid-QR error dialog.
            boolean isSuccess = out != null;
            try {
                AwesomeErrorDialog dialog;
                if (!"".equalsIgnoreCase(out) & isSuccess) {
                    PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + out);
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw; the catch below only logs it, and no dialog
                    // is shown.
                    CheckQrCodeHccResponse mResponse = gson.fromJson(out, CheckQrCodeHccResponse.class);

                    if (mResponse == null) {
                        return;
                    }
                    // Error code "00" continues to the next screen; any other code shows the
                    // server's errorDescription in an error dialog.
                    if (mResponse.getErrorCode().equals("00")) {
                        // The promotion value defaults to "0" when the response has none, so the
                        // subtraction below still parses.
                        String strPC = "0";
                        if(!TextUtils.isEmpty(mResponse.getPromotionValue())){
                            strPC = mResponse.getPromotionValue();
                        }
                        mQrContent.setPromotionValue(strPC);
                        if(mQrContent != null && mQrContent.getType()!= null){
                            // For type "6206", the server's total replaces the amount taken on
                            // click, when the server sends one.
                            if(mQrContent.getType().equals("6206")){
                                if(!TextUtils.isEmpty(mResponse.getTotalAmount())){
                                    mSumAmount = mResponse.getTotalAmount();
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                        bundle.putSerializable("checkQrCodeResponse", mResponse);
                        bundle.putSerializable("qrContent",mQrContent);
                        if(!TextUtils.isEmpty(mSumAmount)){
                            // The net amount is clamped at zero. For example, "100000" minus
                            // "20000" gives 80000, while "100000" minus "150000" gives 0.
                            int iSumAmount = Integer.parseInt(mSumAmount) - Integer.parseInt(strPC) <0?0:Integer.parseInt(mSumAmount) - Integer.parseInt(strPC);
                            bundle.putInt("sumAmount",iSumAmount);
                        }
                        bundle.putString("paymentType", "QRCODE");
                        bundle.putString("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                        bundle.putString("serviceType", "43");
                        bundle.putString("provinceId", "VNPAY");

                        // Type "6206" replaces the fragment in R.id.fragment with the billing
                        // detail and adds the change to the back stack. commitAllowingStateLoss
                        // lets the commit proceed even if the activity state has already been
                        // saved.
                        if(mQrContent != null && "6206".equalsIgnoreCase(mQrContent.getType())){
                            Fragment mQrDetailFragment = new QrBillingFragmentDetail();
                            mQrDetailFragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, mQrDetailFragment)
                                    .commitAllowingStateLoss();
                        }else {
                            // All other types open the payment method screen with the same keys
                            // and values as intent extras.
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("checkQrRequest", mCheckQrCodeRequest);
                            intent.putExtra("checkQrCodeResponse", mResponse);
                            intent.putExtra("qrContent", mQrContent);
                            if (!TextUtils.isEmpty(mSumAmount)) {
                                int iSumAmount = Integer.parseInt(mSumAmount) - Integer.parseInt(strPC) < 0 ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(strPC);
                                intent.putExtra("sumAmount", iSumAmount);
                            }
                            intent.putExtra("paymentType", "QRCODE");
                            intent.putExtra("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                            intent.putExtra("serviceType", "43");
                            intent.putExtra("provinceId", "VNPAY");
                            startActivity(intent);
                        }
                    } else {
                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(mResponse.getErrorDescription());
                        dialog
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                } else {
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Mã QR không hợp lệ. Bạn vui lòng kiểm tra lại.");
                    dialog
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();

                }
            } catch (Exception ex) {
                // Any exception while handling the reply is only logged, and the user sees no
                // dialog.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the reference on cancellation, just as onPostExecute does on completion.
            mCheckQrCodeTask = null;
        }
    }
}
