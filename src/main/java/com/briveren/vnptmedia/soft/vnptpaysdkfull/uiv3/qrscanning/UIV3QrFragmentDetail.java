/*
 * Shows the details of a scanned VNPAY QR payment and collects the amount, note and promotion code
 * before the payment is checked. onCreateView reads the QrVnPayContent argument and picks which
 * views to show from its type, filter type and method. A global layout listener detects the soft
 * keyboard and pads and scrolls the content so the focused field stays visible. The continue
 * button builds a CheckQrCodeRequest and runs CheckQrCodeTask. On a "00" reply the task opens the
 * billing fragment for type 6206, or the payment method activity otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputSmall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3QrFragmentDetail extends Fragment {
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrFragmentDetail";

    private TextView tvSupplier;
    private TextView tvQrBill;
    private TextView tvAmount;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourLabel;
    private TextView tvQrPlace;
    private TextView tvQrPlaceCode;

    private UIV3Button continue_button;
    private UIV3CashInputSmall cash_input;


    /**
     * Read from the "qrContent" argument; the layout branches, the click handler and the task all
     * use it, and its promotion code and promotion value are set before it is passed on.
     */
    private QrVnPayContent mQrContent;


    private LinearLayout mQrDynamicLayout;
    /**
     * The task currently in flight; it is cleared when the task finishes or is cancelled.
     */
    private CheckQrCodeTask mCheckQrCodeTask;
    private SessionManager mSessionManager;

    private View qrTypeFourLayout;
    private TextView tvQrDateBill;
    private TextView tvQrDesc;
    private View llthirdLabel;

    private LinearLayout amountInput;
    private ScrollView scrollView;
    private LinearLayout llContent;
    private AwesomeProgressDialog pDialog;

    private String current = "";
    /**
     * Written by the continue click and read by onPostExecute, which may replace it with the
     * server's total for type 6206 before deriving "sumAmount".
     */
    private String mSumAmount = "";
    private View rootView;
    private UIV3EditTextBoxV2 edtNote;
    private UIV3EditTextBoxV2 edtPromotion;

    private DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /**
     * The last keyboard state seen, so onKeyboardVisibilityChanged runs only when the state flips,
     * not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    /**
     * Set by the layout listener on every pass and read by onKeyboardVisibilityChanged to size the
     * bottom padding.
     */
    private int keypadHeight = 0;
    private int buttonHeight = 0;

    /**
     * Shared by the note and promotion fields; it drops every character that isAllowed rejects
     * from each insertion.
     */
    private final InputFilter mNoteFilter = new InputFilter() {
        public CharSequence filter(final CharSequence source, final int start, final int end,
                                   final Spanned dest, final int dstart, final int dend) {
            // Collects the allowed characters of the inserted range, and records whether any were
            // dropped.
            final StringBuilder sb = new StringBuilder(end - start);
            boolean foundMatch = false;
            for (int i = start; i < end; i++) {
                final char c = source.charAt(i);
                if (isAllowed(c)) {
                    sb.append(c);
                } else {
                    foundMatch = true;
                }
            }
            // Returning null tells the EditText to accept the source unchanged, so a new sequence
            // is built only when something was removed.
            if (foundMatch) {
                // Replace the entered text with ONLY the allowed chars
                if (source instanceof Spanned) {
                    final SpannableString sp = new SpannableString(sb);
                    // Keeps styling on the filtered text when the source carried spans.
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            } else {
                // Keep original
                return null;
            }
        }
    };

    /**
     * Letters, digits and Unicode space separators pass; for example "a-b!" is reduced to "ab",
     * and a tab is dropped because isSpaceChar is false for it.
     */
    private boolean isAllowed(char c) {
        return (Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c));
    }

    /**
     * Called only from the layout listener, on a keyboard state change. While the keyboard is open
     * it pads the bottom of llContent and scrolls to the field being edited; when the keyboard
     * closes it removes the padding.
     */
    private void onKeyboardVisibilityChanged(boolean opened) {

        RectF rect = ScreenSizeUtils.calculeRectOnScreen(continue_button);
        // The continue button's on-screen height, added to the padding so the field can also
        // scroll clear of the button.
        buttonHeight = (int) Math.abs(rect.top - rect.bottom);
        if (opened) {
            if (cash_input.getUiv3EditText().isFocused()) {
                // The padding is keyboard height plus button height plus 84dp; without it the
                // scroll view has no room to lift the amount field above the keyboard.
                llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, getContext()));
                scrollView.smoothScrollTo(0, amountInput.getTop());
            } else {
                if (edtNote.getEdittext().isFocused()) {

                        llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, getContext()));
                        scrollView.smoothScrollTo(0, edtNote.getTop());

                } else if (edtPromotion.getEdittext().isFocusable()) {

                        // Reached when neither the amount nor the note has focus but the promotion
                        // edit text is focusable; it applies the same padding and scrolls to the
                        // promotion field.
                        llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, getContext()));
                        scrollView.smoothScrollTo(0, edtPromotion.getTop());

                }
            }
        } else {
            // On close the padding is removed so the content no longer ends in blank space.
            llContent.setPadding(0, 0, 0, 0);
        }

    }


    /**
     * Runs on every change of the amount text for method "11", and enables the button only while
     * the text has 4 to 13 characters. For example "1,000" (5 characters) enables it and "999"
     * disables it. Method "12" always enables it.
     */
    private void setButtonContinue() {
        if ((mQrContent != null && mQrContent.getMethod().equals("11")
                && !TextUtils.isEmpty(cash_input.getText().toString())
                && cash_input.getText().length() >= 4 && cash_input.getText().length() <= 13)
                || mQrContent.getMethod().equals("12")) {
            continue_button.setButtonState(true, true);
        } else {
            continue_button.setButtonState(false, false);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with the host activity's inflater and does not attach to the container; the
        // fragment manager attaches the returned view.
        final LayoutInflater _inflater = LayoutInflater.from(getActivity());
        View view = _inflater.inflate(R.layout.fragment_qr_detail_uiv3, container, false);
        // Shown in the task's onPreExecute and hidden in onPostExecute.
        pDialog = new AwesomeProgressDialog(getActivity());
        mSessionManager = SessionManager.getInstance(getActivity());

        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Thông Tin QR");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        rootView = view.findViewById(R.id.root);
        scrollView = view.findViewById(R.id.scrollView1);
        llContent = view.findViewById(R.id.llContent);
        mQrDynamicLayout = view.findViewById(R.id.qrDynamicLayout);
        tvQrBill = view.findViewById(R.id.tvQrBill);
        tvAmount = view.findViewById(R.id.tvAmount);
        firstLabel =  view.findViewById(R.id.firstLabel);
        secondLabel =  view.findViewById(R.id.secondLabel);
        thirdLabel =  view.findViewById(R.id.thirdLabel);
        fourLabel =  view.findViewById(R.id.fourLabel);

        amountInput =  view.findViewById(R.id.amountInput);
        cash_input = view.findViewById(R.id.cash_input);
        cash_input.setTextTitle("Số tiền");
        cash_input.applyFocusEdittext();
        edtNote = view.findViewById(R.id.edtNote);
        edtNote.setTextTittle("Ghi chú");
        edtNote.setHint("Ghi chú (nếu có)");
        edtNote.setTittleColor(R.color.neural_900);
        edtNote.updateBackground();
        edtNote.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Note input is limited to 100 characters and the promotion code to 20; both go through
        // the same character filter first.
        edtNote.setFilter(new InputFilter[]{mNoteFilter, new InputFilter.LengthFilter(100)});
        edtPromotion = view.findViewById(R.id.edtPromotion);
        edtPromotion.setTextTittle("Mã khuyến mại");
        edtPromotion.setHint("Mã khuyến mại (nếu có)");
        edtPromotion.setTittleColor(R.color.neural_900);
        edtPromotion.updateBackground();
        edtPromotion.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        edtPromotion.setFilter(new InputFilter[]{mNoteFilter, new InputFilter.LengthFilter(20)});
        tvSupplier =  view.findViewById(R.id.tvSupplier);

        tvQrPlace = view.findViewById(R.id.tvQrPlace);
        tvQrPlaceCode =  view.findViewById(R.id.tvQrPlaceCode);

        continue_button = (UIV3Button) view.findViewById(R.id.continue_button);


        qrTypeFourLayout = view.findViewById(R.id.qrTypeFourLayout);
        tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
        tvQrDesc = view.findViewById(R.id.tvQrDesc);
        llthirdLabel =  view.findViewById(R.id.llthirdLabel);


        // Hidden by default; only the type 6205 branch with filter type "01" makes it visible.
        qrTypeFourLayout.setVisibility(View.GONE);

        // Without arguments or a QR content, the texts stay empty and the continue button keeps
        // the state the layout gives it.
        if (getArguments() != null) {
            mQrContent = (QrVnPayContent) getArguments().getSerializable("qrContent");

            if (mQrContent != null) {

                tvSupplier.setText(mQrContent.getMerchantName());
                tvQrPlace.setText(mQrContent.getStoreLabel());
                tvQrPlaceCode.setText(mQrContent.getTerminalLabel());

                if (mQrContent.getMethod() != null) {

                    // The outer branch is taken only when the type is non-null and equals 6205 or
                    // 6206 ignoring case. In that case the method branches below are skipped. So
                    // type 6205 with a filter type other than "01" gets no listener and no button
                    // state change.
                    if ((mQrContent.getType() != null && (mQrContent.getType() == null || mQrContent.getType().equalsIgnoreCase("6205") || mQrContent.getType().equalsIgnoreCase("6206")))) {

                        // Type 6206 never takes an amount; the labels switch to supplier, service
                        // and customer id, and the button is enabled at once.
                        if (mQrContent.getType().equals("6206")) {
                            amountInput.setVisibility(View.GONE);
                            firstLabel.setText(getResources().getString(R.string.text_supplier1));
                            secondLabel.setText(getResources().getString(R.string.text_service));
                            thirdLabel.setText(getResources().getString(R.string.text_customer_id));
                            if (mQrContent.getMethod().equals("12")) {
                                fourLabel.setText(getResources().getString(R.string.text_water_date));
                            } else if (mQrContent.getMethod().equals("11")) {
                                mQrDynamicLayout.setVisibility(View.GONE);
                            }
                            // For 6206 the place code field shows the consumer id instead of the
                            // terminal label set above.
                            tvQrPlaceCode.setText(mQrContent.getConsumerId());

                            continue_button.setButtonState(true, true);
                        } else if (mQrContent.getType().equals("6205") && mQrContent.getFilterType().equals("01")) {
                            amountInput.setVisibility(View.GONE);
                            llthirdLabel.setVisibility(View.GONE);
                            edtNote.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);

                            tvQrDateBill =  view.findViewById(R.id.tvQrDateBill);
                            tvQrDesc =  view.findViewById(R.id.tvQrDesc);

                            tvQrDesc.setText(mQrContent.getPurpose());
                            String paymentDate = mQrContent.getPaymentDate();
                            try {
                                // The payment date is parsed as "yyMMddHHmm" and reformatted for
                                // display; on any parse failure the date field is simply left
                                // blank.
                                String date1 = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(
                                        DateProc.convertDateFromString(paymentDate, "yyMMddHHmm")));
                                tvQrDateBill.setText(date1);

                            } catch (Exception e) {
                            }


                            continue_button.setButtonState(true, true);
                        }
                    } else if (mQrContent.getMethod().equals("11")) {
                        mQrDynamicLayout.setVisibility(View.GONE);

                        continue_button.setButtonState(false, false);
                        cash_input.updateBackground();
                        // Each keystroke calls setButtonContinue, which rechecks the length of the
                        // amount text.
                        cash_input.setTextChangeListenner(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                setButtonContinue();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    } else if (mQrContent.getMethod().equals("12")) {
                        // Method "12" carries its own amount, so the input is hidden and the
                        // button is enabled.
                        amountInput.setVisibility(View.GONE);
                        continue_button.setButtonState(true, true);
                    }
                }

                // The bill number row is hidden when the QR has no bill number.
                if (!TextUtils.isEmpty(mQrContent.getBillNumber()))
                    tvQrBill.setText(mQrContent.getBillNumber());
                else
                    tvQrBill.setVisibility(View.GONE);

                // The amount must be a plain integer string within long range, or parseLong throws.
                // "###,###" groups thousands, e.g. "1500000" shows as 1,500,000 followed by the đ
                // sign; the separator depends on the default locale.
                if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                    tvAmount.setText(moneyFormat.format(Long.parseLong(mQrContent.getAmount())) + "\u0020" + "\u0111");
                } else
                    tvAmount.setVisibility(View.GONE);
            }

        }

        // Runs on every layout pass of the root view and infers whether the soft keyboard is
        // visible from how much of the window it covers.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootView.getRootView().getHeight();
                        // The root view height minus the bottom of the visible frame approximates
                        // the keyboard height.
                        keypadHeight = screenHeight - r.bottom;

                        // For example, with a 2000px screen the threshold is 300: a visible bottom
                        // of 1200 gives 800 and counts as open, while 1950 gives 50, such as a
                        // navigation bar, and counts as closed.
                        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                            if (!isKeyboardShowing) {
                                isKeyboardShowing = true;
                                onKeyboardVisibilityChanged(isKeyboardShowing);
                            }
                        } else {
                            if (isKeyboardShowing) {
                                isKeyboardShowing = false;
                                onKeyboardVisibilityChanged(isKeyboardShowing);
                            }
                        }
                    }
                });


        // Validates login for promotions, then builds a check request from the QR and the user's
        // input and runs the check task.
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A promotion code needs a logged-in user; without login the user is offered a
                // login dialog and no request is sent.
                if (!mSessionManager.isLoggedIn() && edtPromotion.getText().length() > 0) {
                    new UIV3AlertDialogTwoButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Quay lại")
                            .setBackroundNegative()
                            .setPositiveTitle("Đăng nhập")
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens login through the host BaseActivity; request code 100
                                    // is passed as is.
                                    BaseActivity activity =(BaseActivity) getActivity();
                                    if (activity != null)
                                        activity.showLogin(100, false);
                                }
                            })
                            .show();
                } else {
                    // The note is empty unless the user typed one.
                    String transferNote = "";
                    if (edtNote.getText().length() > 0)
                        transferNote = edtNote.getText().toString();

                    // The promotion code is always overwritten, so a code cleared by the user does
                    // not linger from an earlier attempt.
                    if (edtPromotion.getText().length() > 0)
                        mQrContent.setPromotionCode(edtPromotion.getText().toString());
                    else
                        mQrContent.setPromotionCode("");

                    // The request always carries a single item holding the raw QR code, a "1" and
                    // the note.
                    QrItem item = new QrItem(mQrContent.getQrCode(), "1", transferNote);

                    ArrayList<QrItem> list = new ArrayList<>();
                    list.add(item);

                    String mobiftVoucherCode = edtPromotion.getText().toString() == null ? "" : edtPromotion.getText().toString();

                    String amount = cash_input.getText().toString() == null ? "" : cash_input.getText().toString();

                    mSumAmount = "";

                    // The amount fixed in the QR takes priority. Only when the QR has none is the
                    // typed amount used, with commas and dots stripped. For example "1.500.000"
                    // becomes "1500000".
                    if (!TextUtils.isEmpty(mQrContent.getAmount()))
                        mSumAmount = mQrContent.getAmount();
                    else {

                        String amount1 = amount.replaceAll("[,.]", "");
                        mSumAmount = amount1;
                    }

                    // The phone number is sent only for a logged-in session; otherwise it stays
                    // empty.
                    String phoneNumber = "";
                    if (mSessionManager.isLoggedIn())
                        phoneNumber = mSessionManager.getPhoneNumber();

                    // The "1" and "01" arguments are passed as fixed values for every QR check.
                    CheckQrCodeRequest mCheckQrCodeRequest = new CheckQrCodeRequest("1", list, "01", mobiftVoucherCode, phoneNumber, mSumAmount);

                    // Type 6205 with filter type "01" also marks the request with pay type "01".
                    if ("6205".equals(mQrContent.getType()) && mQrContent.getFilterType().equals("01")) {
                        mCheckQrCodeRequest.setPayType("01");
                    }

                    // A new task is created on each click, since an AsyncTask instance can only be
                    // executed once.
                    mCheckQrCodeTask = new CheckQrCodeTask(mCheckQrCodeRequest);
                    mCheckQrCodeTask.execute();
                }
            }
        });
        return view;
    }


    /**
     * Sends the check request off the main thread and, on the main thread, turns the reply into
     * navigation or an error dialog. It reads and updates the fragment's mQrContent, mSumAmount
     * and pDialog.
     */
    public class CheckQrCodeTask extends AsyncTask<String, String, String> {

        private CheckQrCodeRequest mCheckQrCodeRequest;

        public CheckQrCodeTask(CheckQrCodeRequest mCheckQrCodeRequest) {
            this.mCheckQrCodeRequest = mCheckQrCodeRequest;
        }

        /**
         * Runs on a background thread; the raw reply is returned unparsed for onPostExecute to
         * handle.
         */
        @Override
        protected String doInBackground(String... strings) {
            String out = QrCommon.checkQrCodeHcc(this.mCheckQrCodeRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + out);
            return out;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the fragment's reference so a cancelled task is not kept.
            mCheckQrCodeTask = null;
        }

        @Override
        protected void onPostExecute(String out) {
            // The progress dialog is hidden before any branch, so the early return on a null
            // response also leaves it hidden.
            pDialog.hide();
            mCheckQrCodeTask = null;

            // A null or empty reply is treated as an invalid QR code and shown as such.
            boolean isSuccessfull = (out != null);

            try {
                if (!"".equalsIgnoreCase(out) & isSuccessfull) {
                    PLog.e(TAG, PLog.LogCategory.UI,"------OUT = " + out);
                    Gson gson = new Gson();

                    CheckQrCodeHccResponse checkQrCodeResponse = gson.fromJson(out, CheckQrCodeHccResponse.class);
                    // A JSON body that parses to null ends the task silently, with no dialog and
                    // no navigation.
                    if (checkQrCodeResponse == null)
                        return;
                    // Only error code "00" counts as success. A missing error code throws and is
                    // handled by the catch.
                    if (checkQrCodeResponse.getErrorCode().equals("00")) {
                        // A missing promotion value counts as zero, so the sum below stays at the
                        // full amount.
                        String promotionValue = "0";
                        if (!TextUtils.isEmpty(checkQrCodeResponse.getPromotionValue()))
                            promotionValue = checkQrCodeResponse.getPromotionValue();

                        mQrContent.setPromotionValue(promotionValue);

                        // For type 6206 the server's total replaces the amount taken from the QR
                        // or input, when the server sends one.
                        if (mQrContent != null && mQrContent.getType() != null && mQrContent.getType().equals("6206")) {
                            if (!TextUtils.isEmpty(checkQrCodeResponse.getTotalAmount()))
                                mSumAmount = checkQrCodeResponse.getTotalAmount();
                        }


                        // The bundle is used only on the 6206 path; the other path copies the same
                        // values into Intent extras.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                        bundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                        bundle.putSerializable("qrContent", mQrContent);

                        // The amount passed on is the sum minus the promotion, floored at zero.
                        // Example: 100000 - 20000 gives 80000, and 10000 - 20000 gives 0. A
                        // non-numeric or out-of-range value throws; the catch below logs it and
                        // shows a message.
                        if (!TextUtils.isEmpty(mSumAmount))
                            bundle.putInt("sumAmount", Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue) < 0 ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue));

                        // These constants are sent on both paths with the same values.
                        bundle.putString("paymentType", "QRCODE");
                        bundle.putString("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                        bundle.putString("serviceType", "43");
                        bundle.putString("provinceId", "VNPAY");

                        // Type 6206 continues inside the same activity with the billing detail
                        // fragment; every other type goes to payment method selection.
                        if (mQrContent != null && mQrContent.getType().equalsIgnoreCase("6206")) {
                            Fragment fragment = new UIV3QrBillingFragmentDetail();
                            fragment.setArguments(bundle);

                            // The fragment is added to the back stack so back returns here.
                            // commitAllowingStateLoss lets the commit run even after the activity
                            // has saved its state.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            // Carries the same request, response, QR content and amount as the
                            // bundle above, as extras of the activity.
                            Intent payment = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            payment.putExtra("checkQrRequest", mCheckQrCodeRequest);
                            payment.putExtra("checkQrCodeResponse", checkQrCodeResponse);
                            payment.putExtra("qrContent", mQrContent);

                            if (!TextUtils.isEmpty(mSumAmount))
                                payment.putExtra("sumAmount", Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue) < 0 ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue));

                            payment.putExtra("paymentType", "QRCODE");
                            payment.putExtra("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                            payment.putExtra("serviceType", "43");
                            payment.putExtra("provinceId", "VNPAY");

                            startActivity(payment);
                        }
                    } else {
                        // The server's own error description is shown as the dialog text.
                        new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent(checkQrCodeResponse.getErrorDescription())
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                } else {
                    // Reached for a null or empty reply from the QR check.
                    new UIV3AlertDialogOneButton(getActivity())
                            .setTitle("Thông Báo")
                            .setContent("Mã QR không hợp lệ. Bạn vui lòng kiểm tra lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
            } catch (Exception e) {
                // Any parsing or navigation failure ends here: it is logged, and a dialog is
                // shown to the user.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                if (getActivity() != null) {
                    new UIV3AlertDialogOneButton(getActivity())
                            .setTitle("Thông Báo")
                            .setContent("Có lỗi xảy ra. Bạn vui lòng kiểm tra lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }

            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog on the main thread before the background request starts.
            pDialog.show();
            super.onPreExecute();
        }

    }

}
