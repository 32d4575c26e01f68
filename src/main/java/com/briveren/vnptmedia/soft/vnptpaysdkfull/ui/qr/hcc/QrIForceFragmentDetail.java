/*
 * Shows the details decoded from a scanned payment QR code, collects an amount, a note and a
 * promotion code, checks them with a background request and then opens a payment screen with the
 * result. The QR content comes from the host activity's intent as the serializable "qrContent"
 * extra, and it decides which rows appear. Type "0012" shows a fixed bill and amount, a price list
 * in the extra info shows selectable preset amounts, and other QR codes ask the user to type an
 * amount. The continue button's look and clickability are recomputed whenever the typed amount or
 * the selected presets change. A tap needs a logged-in session; callCheckQrCode then builds the
 * request, CheckQrCodeTask runs it off the main thread, and onPostExecute parses the JSON reply
 * and navigates.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements MoneyView.OnChange so that each preset amount view reports its check and uncheck
 * toggles back to onChange.
 */
public class QrIForceFragmentDetail extends Fragment implements MoneyView.OnChange {

    private static final String TAG = QrIForceFragmentDetail.class.getCanonicalName();
    private View mView;
    private View llBillId, llAmount;
    private CustomTextView tvSupplier, tvStoreName, tvStoreCode, tvProfileId, tvAmount;
    private EditText tvAmountInput, tvDescription, tvPromoCode;
    private Button continue_button;
    private View amountInput;
    private View llNote;
    private TextView tvSumAmount;
    /**
     * Running total of the selected preset amounts. It starts at the first preset and onChange
     * moves it up or down.
     */
    private long sumAmount;
    private View llAmountInputOption;
    private LinearLayout llAmountContent;

    /**
     * Last text the amount watcher wrote back. Comparing against it stops the setText inside
     * onTextChanged from formatting its own output again.
     */
    private String current = "";
    /**
     * Digits-only amount sent in the check request. onPostExecute may replace it with the server
     * total before subtracting the promotion.
     */
    private String mSumAmount = "";
    /**
     * Groups thousands for display, for example 10000 becomes 10,000 in a comma-grouping locale.
     * Callers append "đ".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private AwesomeProgressDialog pDialog;

    private SessionManager mSessionManager;
    /**
     * Reference to the request in flight. It is set back to null when the task finishes or is
     * cancelled.
     */
    private CheckQrCodeTask mCheckQrCodeTask;

    /**
     * True when the QR carries a price list, so the amount comes from sumAmount instead of the
     * typed field.
     */
    private boolean needAmountOption;

    private QrVnPayContent mQrContent;

    /**
     * Removes any character that is not a letter, digit or space from typed or pasted text, so
     * "a!b c" becomes "ab c". Returning null when every character passes tells the framework to
     * accept the input unchanged.
     */
    private final InputFilter mNoteFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder(end - start);
            boolean ok = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) {
                    sb.append(c);
                } else {
                    ok = false;
                }
            }
            if (ok) {
                return null;
            }
            // When the source carries spans, they are copied onto the filtered text so that styled
            // input keeps its styling.
            if (source instanceof Spanned) {
                SpannableString spStr = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null, spStr, 0);
                return spStr;
            }
            return sb;
        }
    };

    /**
     * Allows letters and digits from any script and any Unicode space character. Punctuation and
     * symbols are rejected.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c) || (Character.isSpaceChar(c));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and cached in mView. Returning to this fragment reuses the
        // same widgets, with any typed amount, note and selected presets.
        if (mView == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.qr_fragment_detail_iforce, container, false);
            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            pDialog = new AwesomeProgressDialog(getActivity());
            mSessionManager = SessionManager.getInstance(getActivity());

            llBillId = view.findViewById(R.id.llBillId);
            llAmount = view.findViewById(R.id.llAmount);
            tvSupplier = view.findViewById(R.id.tvSupplier);
            tvStoreName = view.findViewById(R.id.tvStoreName);
            tvStoreCode = view.findViewById(R.id.tvStoreCode);
            tvProfileId = view.findViewById(R.id.tvProfileId);
            tvAmount = view.findViewById(R.id.tvAmount);
            amountInput = view.findViewById(R.id.amountInput);
            llNote = view.findViewById(R.id.llNote);

            tvAmountInput = (EditText) view.findViewById(R.id.tvAmountInput);
            tvAmountInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every change, including the one caused by setText below, so the
                    // final button state reflects the formatted text.
                    setButtonContinue();
                    // Each edit strips separators, reparses and reformats the amount; typing 12345
                    // gives 12,345 in a comma-grouping locale. The setText call re-enters this
                    // method with text equal to current, which this guard skips, so the rewrite
                    // does not recurse. The cursor is then moved to the end.
                    if (!charSequence.toString().equals("") && !charSequence.toString().equals(current)) {
                        String cleanString = charSequence.toString().replaceAll("[,.]", "");

                        double parsed = Double.parseDouble(cleanString);
                        String formatted = NumberFormat.getInstance().format((parsed));

                        current = formatted;
                        tvAmountInput.setText(formatted);
                        tvAmountInput.setSelection(formatted.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            tvDescription = (EditText) view.findViewById(R.id.tvDescription);
            // Filters run in array order: disallowed characters are removed first, then the note
            // is capped at 100 characters.
            tvDescription.setFilters(new InputFilter[]{mNoteFilter, new InputFilter.LengthFilter(100)});
            // Hides the promotion row, but callCheckQrCode still reads the promo field inside it.
            view.findViewById(R.id.llPromotion).setVisibility(View.GONE);
            llAmountInputOption = view.findViewById(R.id.llAmountInputOption);
            llAmountContent = view.findViewById(R.id.llAmountContent);
            tvSumAmount = view.findViewById(R.id.tvSumAmount);
            tvPromoCode = (EditText) view.findViewById(R.id.tvPromoCode);
            // Promo codes pass the same character filter, are forced to upper case and are capped
            // at 20 characters.
            tvPromoCode.setFilters(new InputFilter[]{mNoteFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});

            continue_button = (Button) view.findViewById(R.id.continue_button);
            final View llSupplier = view.findViewById(R.id.llSupplier);
            final View llStoreName = view.findViewById(R.id.llStoreName);
            final View llStoreCode = view.findViewById(R.id.llStoreCode);

            if (getActivity().getIntent() != null) {
                // Reads the QR content from the host activity's intent extras under "qrContent".
                // When it is null, no detail rows are filled.
                mQrContent = (QrVnPayContent) getActivity().getIntent().getExtras().getSerializable("qrContent");
                if (mQrContent != null) {

                    // Type "0012" carries its own bill and amount, so both are shown read-only and
                    // neither typed nor preset entry is offered. Any other type shows the amount
                    // input.
                    if (mQrContent.getVnptQrType().equalsIgnoreCase("0012")) {
                        amountInput.setVisibility(View.GONE);
                        llBillId.setVisibility(View.VISIBLE);
                        llAmount.setVisibility(View.VISIBLE);

                        llAmountInputOption.setVisibility(View.GONE);
                    } else {
                        amountInput.setVisibility(View.VISIBLE);
                        llBillId.setVisibility(View.GONE);
                        llAmount.setVisibility(View.GONE);
                    }

                    // NHACC
                    if (TextUtils.isEmpty(mQrContent.getMerchantName())) {
                        llSupplier.setVisibility(View.GONE);
                    } else {
                        llSupplier.setVisibility(View.VISIBLE);
                    }
                    tvSupplier.setText(mQrContent.getMerchantName());

                    // TEN CUA HANG
                    if (TextUtils.isEmpty(mQrContent.getStoreLabel())) {
                        llStoreName.setVisibility(View.GONE);
                    } else {
                        llStoreName.setVisibility(View.VISIBLE);
                    }
                    tvStoreName.setText(mQrContent.getStoreLabel());

                    // MA CUA HANG
                    if (TextUtils.isEmpty(mQrContent.getTerminalLabel())) {
                        llStoreCode.setVisibility(View.GONE);
                    } else {
                        llStoreCode.setVisibility(View.VISIBLE);

                        // The price list is only read when a terminal label is present. Extra info
                        // such as "Price#10000|20000" is split on # and then on |, giving presets
                        // 10000 and 20000. The first preset becomes the starting sumAmount, and
                        // the preset list replaces the typed amount field.
                        if (!TextUtils.isEmpty(mQrContent.getMoreInfor())
                                && (mQrContent.getMoreInfor().indexOf("Price") == 0
                                || mQrContent.getMoreInfor().indexOf("price") == 0)) {
                            String[] amounts = mQrContent.getMoreInfor().split("#")[1].split("\\|");
                            needAmountOption = true;
                            sumAmount = Integer.valueOf(amounts[0]);
                            tvSumAmount.setText(amountFormat.format(sumAmount) + "đ");
                            amountInput.setVisibility(View.GONE);
                            llAmountInputOption.setVisibility(View.VISIBLE);

                            boolean checked = false;
                            // Adds one MoneyView per preset. The first view gets false for its
                            // flag and every later one gets true, and each view reports toggles
                            // back through onChange.
                            for (String amount : amounts) {
                                MoneyView moneyView = new MoneyView(getContext());
                                moneyView.createData(Integer.valueOf(amount), this, checked);
                                if (!checked) {
                                    checked = true;
                                }
                                llAmountContent.addView(moneyView);
                            }
                        } else {
                            // Without a price list, the preset row is hidden and the typed amount
                            // is used.
                            llAmountInputOption.setVisibility(View.GONE);
                            needAmountOption = false;
                        }
                    }
                    tvStoreCode.setText(mQrContent.getTerminalLabel());

                    // SO TIEN THANH TOAN
                    if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                        // Shows a fixed amount from the QR formatted, so "50000" appears as
                        // 50,000đ. Without one, the amount text is hidden.
                        tvAmount.setText(amountFormat.format(Integer.parseInt(mQrContent.getAmount()))
                                + "đ");
                    } else {
                        tvAmount.setVisibility(View.GONE);
                    }

                    // MA HO SO
                    tvProfileId.setText(mQrContent.getBillNumber());

                    // Enabled here, but setButtonContinue below recomputes the final state before
                    // the view is returned.
                    continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continue_button.setClickable(true);
                }
            }

            continue_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users get a prompt. Choosing to log in calls showLogin with 2,
                    // the same request code that onActivityResult checks to resume the request.
                    if (!mSessionManager.isLoggedIn()) {
                        UIV3AlertDialogTwoButton alertDialog = new UIV3AlertDialogTwoButton(getContext());
                        alertDialog.setTitle(getString(R.string.app_name)).setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                .setNegativeTitle("Quay lại")
                                .setBackroundNegative()
                                .setPositiveTitle("Đăng nhập")
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseActivity activity = (BaseActivity) getActivity();
                                if (activity != null) {
                                    activity.showLogin(2, false);
                                }
                            }
                        }).show();
                    } else {
                        callCheckQrCode();
                    }
                }
            });

            // Sets the initial button state; for example, a type "0011" QR with an empty amount
            // field starts disabled.
            setButtonContinue();
            mView = view;
        }

        return mView;
    }

    /**
     * Gathers the note, promotion code and amount into a CheckQrCodeRequest and starts
     * CheckQrCodeTask. Expects mQrContent to be set.
     */
    private void callCheckQrCode() {
        String getNote = "";
        if (tvDescription.getText().length() > 0) {
            getNote = tvDescription.getText().toString();
        }
        // The note and promotion code are also stored on mQrContent, which is passed to the next
        // screen.
        mQrContent.setNote(getNote);

        if (tvPromoCode.getText().length() > 0) {
            mQrContent.setPromotionCode(tvPromoCode.getText().toString());
        } else {
            mQrContent.setPromotionCode("");
        }
        // The request carries a single item built from the raw QR code, the literal "1" and the
        // note.
        QrItem item = new QrItem(mQrContent.getQrCode(), "1", getNote);
        ArrayList<QrItem> list = new ArrayList<>();
        list.add(item);

        String promoCode = tvPromoCode.getText().toString() == null ? "" : tvPromoCode.getText().toString();

        // SUM AMOUNT
        mSumAmount = "";
        String sumAmountInput = tvAmountInput.getText().toString() == null ? "" : tvAmountInput.getText().toString();

        // Amount priority: a fixed QR amount comes first, then the preset total, then the typed
        // text with separators stripped, so "12,345" becomes "12345".
        if (needAmountOption) {
            sumAmountInput = "" + sumAmount;
        }

        if (!TextUtils.isEmpty(mQrContent.getAmount())) {
            mSumAmount = mQrContent.getAmount();
        } else {
            mSumAmount = sumAmountInput.replaceAll("[,.]", "");
        }

        String mobile = "";
        // The phone number is attached only for a logged-in session; otherwise an empty string is
        // sent.
        if (mSessionManager.isLoggedIn()) {
            mobile = mSessionManager.getPhoneNumber();
        }

        final CheckQrCodeRequest checkQrCodeRequest = new CheckQrCodeRequest("1",
                list,
                "01", // loại
                promoCode,
                mobile,
                mSumAmount
        );

        // A new task is created for each call.
        mCheckQrCodeTask = new CheckQrCodeTask(checkQrCodeRequest);
        mCheckQrCodeTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    if (mSessionManager.isLoggedIn()) {
                        callCheckQrCode();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Enables continue when QR data is present and one of these holds: the preset total is above
     * zero, the type is "0012", or the type is "0011" with typed text of 4 to 13 characters. The
     * length counts separators, so with grouping 999 (3 characters) stays disabled while 1,000 (5
     * characters) enables it.
     */
    private void setButtonContinue() {
        if (mQrContent != null
                && ((needAmountOption && sumAmount > 0)
                || (mQrContent.getVnptQrType().equalsIgnoreCase("0012"))
                || (mQrContent.getVnptQrType().equals("0011")
                && !TextUtils.isEmpty(tvAmountInput.getText().toString())
                && tvAmountInput.getText().length() >= 4
                && tvAmountInput.getText().length() <= 13))
        ) {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continue_button.setClickable(true);
        } else {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continue_button.setClickable(false);
        }
    }

    @Override
    public void onChange(int amount, boolean check) {
        if (check) {
            sumAmount += amount;
        } else {
            sumAmount -= amount;
        }
        tvSumAmount.setText(amountFormat.format(sumAmount) + "đ");
        if (sumAmount > 0) {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continue_button.setClickable(true);
        } else {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continue_button.setClickable(false);
        }
    }

    /**
     * Runs the QR check on a background thread and handles the reply on the main thread. It keeps
     * the request so it can be forwarded to the next screen.
     */
    public class CheckQrCodeTask extends AsyncTask<String, String, String> {

        private CheckQrCodeRequest mCheckQrCodeRequest;

        public CheckQrCodeTask(CheckQrCodeRequest checkQrCodeRequest) {
            mCheckQrCodeRequest = checkQrCodeRequest;
        }

        @Override
        protected void onPostExecute(String s) {
            // Hides the progress dialog shown in onPreExecute before any result handling.
            pDialog.hide();

            // tắt AsynTask
            mCheckQrCodeTask = null;

            // A null or empty reply counts as failure and leads to the generic system error
            // dialog.
            boolean isSuccess = s != null;
            isSuccess = isSuccess & !"".equalsIgnoreCase(s);

            // dialog
            UIV3AlertDialogOneButton alertDialog = null;
            try {
                // thành công
                if (isSuccess) {
                    PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + s);
                    CheckQrCodeHccResponse response = new Gson().fromJson(s, CheckQrCodeHccResponse.class);
                    // lôi
                    if (response == null) {
                        // A null parse result ends here with no dialog and no navigation.
                        return;
                    }

                    // Error code "00" means success; any other code shows the server's error
                    // description.
                    if (response.getErrorCode().equals("00")) {
                        // The promotion value defaults to "0" when absent, so the subtraction
                        // below still has a number.
                        String promotionValue = "0";
                        if (!TextUtils.isEmpty(response.getPromotionValue())) {
                            promotionValue = response.getPromotionValue();
                        }
                        mQrContent.setPromotionValue(promotionValue);
                        // When the QR has a type, a non-empty server total replaces the locally
                        // computed amount.
                        if (mQrContent != null && mQrContent.getType() != null) {
                            if (!TextUtils.isEmpty(response.getTotalAmount())) {
                                mSumAmount = response.getTotalAmount();
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                        bundle.putSerializable("checkQrCodeResponse", response);
                        bundle.putSerializable("qrContent", mQrContent);
                        if (!TextUtils.isEmpty(mSumAmount)) {
                            // The amount after promotion is clamped at zero: 50000 minus 5000
                            // gives 45000, while 50000 minus 60000 gives 0. Non-numeric strings
                            // throw and are handled by the catch block.
                            int amountAfterPromo = Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue) < 0 ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue);
                            bundle.putInt("sumAmount", amountAfterPromo);
                        }
                        bundle.putString("paymentType", "QRCODE_TYPE1");
                        bundle.putString("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                        bundle.putString("serviceType", response.getCollectionServiceCode());
                        bundle.putString("provinceId", response.getCollectionProviderCode()); //Mã tỉnh/Tp

                        // Merchants whose name contains PMC in any letter case skip method
                        // selection. They go straight to payment detail with the wallet
                        // preselected and channel 1.
                        if (mQrContent.getMerchantName().contains("PMC")
                                || mQrContent.getMerchantName().contains("pmc")
                                || mQrContent.getMerchantName().toUpperCase().contains("PMC")) {
                            bundle.putString("bankName", "Tài khoản ví điện tử");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);
                            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Other merchants go to payment method selection, which receives the
                            // same values as individual extras rather than a bundle.
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("checkQrRequest", mCheckQrCodeRequest);
                            intent.putExtra("checkQrCodeResponse", response);
                            intent.putExtra("qrContent", mQrContent);
                            if (!TextUtils.isEmpty(mSumAmount)) {
                                int amountAfterPromo = Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue) < 0 ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue);
                                intent.putExtra("sumAmount", amountAfterPromo);
                            }
                            intent.putExtra("paymentType", "QRCODE_TYPE1");
                            intent.putExtra("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                            intent.putExtra("serviceType", response.getCollectionServiceCode());
                            intent.putExtra("provinceId", response.getCollectionProviderCode()); //Mã tỉnh/Tp

                            startActivity(intent);
                        }
                    } else {
                        alertDialog = new UIV3AlertDialogOneButton(getActivity());
                        alertDialog.setTitle("Thông Báo").setContent(response.getErrorDescription()).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                } else {
                    alertDialog = new UIV3AlertDialogOneButton(getActivity());
                    alertDialog.setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            } catch (Exception ex) {
                // Any exception, from JSON parsing, a missing error code or number conversion, is
                // logged and shown as the generic system error.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                alertDialog = new UIV3AlertDialogOneButton(getActivity());
                alertDialog.setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // tắt AsyncTask
            mCheckQrCodeTask = null;
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog before the background call starts.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String s = QrCommon.checkQrCodeHcc(mCheckQrCodeRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + s);
            return s;
        }
    }
}
