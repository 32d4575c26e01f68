/*
 * Shows the details of a scanned QR payment, lets the user enter or pick an amount and a note,
 * checks the QR with the server and then opens the next payment screen. onCreateView fills the
 * views from the serialized "qrContent" argument and picks which amount views to show from the QR
 * type and its extra info: a QR-carried amount, a list of preset amounts, or a typed amount. The
 * continue button needs a logged-in session and calls callCheckQrCode, which builds a
 * CheckQrCodeRequest and runs CheckQrCodeTask off the main thread. The task's reply either shows
 * an alert or forwards the request, response, content and net amount to ActivityPaymentDetail or
 * ActivityPaymentMethodSelection. A layout listener tracks the soft keyboard so the note field can
 * be scrolled into view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.app.Activity;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.MoneyView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputSmall;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements MoneyView.OnChange so each preset-amount view can report selection changes through
 * onChange, which keeps sumAmount and the button state in step.
 */
public class UIV3QrIForceFragmentDetail extends Fragment implements MoneyView.OnChange {

    private static final String TAG = UIV3QrIForceFragmentDetail.class.getName();

    /**
     * Last text this fragment wrote back into cash_input after grouping; when the watcher sees
     * that same text again it skips reformatting, which stops setText from re-entering the watcher
     * without end.
     */
    private String current = "";

    private View llBillId, llAmount;
    private LinearLayout llContent;

    private ScrollView scrollView;

    private TextView tvSupplier, tvStoreName, tvStoreCode, tvProfileId, tvAmount;

    private View amountInput;

    private UIV3EditTextBoxV2 edtNote, edtPromotion;

    private UIV3Button continue_button;

    private TextView tvSumAmount;
    private LinearLayout llAmountContent;
    private UIV3CashInputSmall cash_input;
    /**
     * Amount string sent in the request; built in callCheckQrCode and possibly replaced by the
     * server's total before the net amount is passed on.
     */
    private String mSumAmount = "";
    /**
     * Groups thousands, so 1500000 is shown as 1,500,000 before the " đ" suffix is added.
     */
    private DecimalFormat sumFormat = new DecimalFormat("###,###");

    /**
     * View variable
     */
    private View mView;
    private View rootView;

    private QrVnPayContent mQrContent;

    private SessionManager mSessionManager;

    /**
     * Running check task, set in callCheckQrCode and cleared when the task finishes or is
     * cancelled.
     */
    private CheckQrCodeTask mCheckQrCodeTask = null;

    private View llAmountInputOption;

    /**
     * True only when preset amounts were parsed from the extra info; then sumAmount, not the typed
     * text, is the amount sent.
     */
    private boolean needAmountOption;

    /**
     * Total of the currently selected preset amounts, starting at the first preset and moved up or
     * down by onChange.
     */
    private long sumAmount;

    private AwesomeProgressDialog pDialog;

    /**
     * Last keyboard state seen by the layout listener, so onKeyboardVisibilityChanged runs only
     * when the state flips.
     */
    boolean isKeyboardShowing = false;

    /**
     * Updated on every global layout and read when the keyboard opens to size the bottom padding;
     * buttonHeight is re-measured on each keyboard change.
     */
    private int keypadHeight = 0;
    private int buttonHeight = 0;

    /**
     * Keeps only letters, digits and space characters in the note and promotion fields. Returning
     * null tells the framework to accept the input unchanged; otherwise the filtered text replaces
     * it, so pasting "a#b!" yields "ab". When the source carries spans they are copied onto the
     * shortened text so styling is not dropped.
     */
    private final InputFilter mNoteFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

    };

    /**
     * Gathers the note, promotion code and amount into a CheckQrCodeRequest and starts a new
     * CheckQrCodeTask; it is reached only from paths that have checked the session is logged in.
     */
    private void callCheckQrCode() {
        String note;
        if (edtNote.getText().length() > 0) {
            note = edtNote.getText().toString();
        } else {
            note = "";
        }
        // Note and promotion code are also stored on mQrContent, which is later forwarded to the
        // next screen.
        mQrContent.setNote(note);
        if (edtPromotion.getText().length() > 0) {
            mQrContent.setPromotionCode(edtPromotion.getText().toString());
        } else {
            mQrContent.setPromotionCode("");
        }
        QrItem qrItem = new QrItem(mQrContent.getQrCode(), "1", note);
        ArrayList<QrItem> qrItems = new ArrayList<>();
        qrItems.add(qrItem);

        String voucherCode = edtPromotion.getText().toString() == null ? "" : edtPromotion.getText().toString();

        mSumAmount = "";
        String amountInput = cash_input.getText().toString() == null ? "" : cash_input.getText().toString();
        String result = needAmountOption ? sumAmount + "" : amountInput;
        // An amount carried in the QR always wins. Otherwise the preset total or the typed text is
        // used with commas and dots removed, so a typed "150,000" is sent as "150000".
        mSumAmount = TextUtils.isEmpty(mQrContent.getAmount()) ? result.replaceAll("[,.]", "") : mQrContent.getAmount();
        String provinceCode = "01";
        String phoneNumber = "";
        // The phone number is filled in only for a logged-in session and stays empty otherwise.
        if (mSessionManager.isLoggedIn()) {
            phoneNumber = mSessionManager.getPhoneNumber();
        }

        CheckQrCodeRequest request = new CheckQrCodeRequest("1", qrItems, provinceCode, voucherCode, phoneNumber, mSumAmount);
        mCheckQrCodeTask = new CheckQrCodeTask(request);
        mCheckQrCodeTask.execute();
    }

    /**
     * Character.isSpaceChar also accepts other Unicode space separators such as the no-break
     * space, but not tabs or newlines.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
    }

    /**
     * Called by the layout listener on each keyboard open or close. When the keyboard opens while
     * the note field has focus, the content gets bottom padding of keyboard height plus button
     * height plus 84 dp, leaving room to scroll the note above both, and the scroll view moves to
     * the note's top. Closing always clears the padding.
     */
    private void onKeyboardVisibilityChanged(boolean opened) {

        RectF rectF = ScreenSizeUtils.calculeRectOnScreen(continue_button);
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);

        if (opened == true) {
            if (edtNote.getEdittext().isFocused()) {
                llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, getContext()));
                scrollView.smoothScrollTo(0, edtNote.getTop());
            }
        } else {
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Because && binds tighter than ||, the length check applies only to type "0011": the button
     * is enabled when preset amounts total more than zero, or the type is "0012", or the type is
     * "0011" and the typed text is 4 to 13 characters long. The length counts grouping separators,
     * so "1,000" has 5 characters. Anything else, including a null mQrContent, disables it.
     */
    private void setButtonContinue() {
        if (mQrContent != null && ((needAmountOption && sumAmount > 0)
                || mQrContent.getVnptQrType().equalsIgnoreCase("0012") || mQrContent.getVnptQrType().equals("0011") && !TextUtils.isEmpty(cash_input.getText().toString()) && cash_input.getText().length() >= 4 && cash_input.getText().length() <= 13)) {
            continue_button.setButtonState(true, true);
        } else {
            continue_button.setButtonState(false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so later calls to onCreateView return the same view with
        // its state and listeners and skip all setup.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qr_detail_iforce_uiv3, container, false);

            pDialog = new AwesomeProgressDialog(getActivity());
            mSessionManager = SessionManager.getInstance(getActivity());

            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Thanh Toán QR");
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            rootView = mView.findViewById(R.id.root);

            scrollView = mView.findViewById(R.id.scrollView1);

            //content
            llContent = mView.findViewById(R.id.llContent);
            llBillId = mView.findViewById(R.id.llBillId);

            llAmount = mView.findViewById(R.id.llAmount);

            tvSupplier = mView.findViewById(R.id.tvSupplier);
            tvStoreName = mView.findViewById(R.id.tvStoreName);
            tvStoreCode = mView.findViewById(R.id.tvStoreCode);
            tvProfileId = mView.findViewById(R.id.tvProfileId);
            tvAmount = mView.findViewById(R.id.tvAmount);

            //manual input amount if qrcode type0011
            amountInput = mView.findViewById(R.id.amountInput);
            cash_input = mView.findViewById(R.id.cash_input);

            //Ghi chú
            edtNote = mView.findViewById(R.id.edtNote);
            edtNote.setTextTittle("Ghi chú");
            edtNote.setHint("Nhập ghi chú (nếu có)");
            edtNote.getEdittext().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The note accepts at most 100 filtered characters; the promotion code below uses the
            // same filter with a 20-character limit.
            InputFilter[] filters = new InputFilter[]{
                    mNoteFilter,
                    new InputFilter.LengthFilter(100)
            };
            edtNote.setFilter(filters);
            edtNote.updateBackground();
            llAmountInputOption = mView.findViewById(R.id.llAmountInputOption);

            llAmountContent = mView.findViewById(R.id.llAmountContent);
            tvSumAmount = mView.findViewById(R.id.tvSumAmount);

            //Mã khuyến mại
            edtPromotion = mView.findViewById(R.id.edtPromotion);
            edtPromotion.setVisibility(View.GONE);
            edtPromotion.setTextTittle("Mã khuyến mại");
            edtPromotion.setHint("Mã khuyến mại (nếu có)");
            edtPromotion.setTittleColor(R.color.neural_900);
            edtPromotion.updateBackground();
            edtPromotion.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edtPromotion.setFilter(new InputFilter[]{
                    mNoteFilter,
                    new InputFilter.LengthFilter(20)
            });

            final View llSupplier = mView.findViewById(R.id.llSupplier);
            final View llStoreName = mView.findViewById(R.id.llStoreName);
            final View llStoreCode = mView.findViewById(R.id.llStoreCode);

            continue_button = mView.findViewById(R.id.continue_button);

            cash_input.setTextTitle("Số tiền");
            cash_input.updateBackground();
            cash_input.applyFocusEdittext();

            // The button state is recomputed on every change, before the text is reformatted.
            cash_input.setTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    setButtonContinue();
                    // Non-empty text that differs from current is stripped of commas and dots,
                    // parsed and rewritten with the default locale's grouping, with the cursor
                    // moved to the end. The rewrite fires this callback again with text equal to
                    // current, which ends the loop.
                    if (!charSequence.toString().equals("") && !charSequence.toString().equals(current)) {
                        String cleanString = charSequence.toString().replaceAll("[,.]", "");
                        double parsed = Double.parseDouble(cleanString);

                        String formatted = NumberFormat.getInstance().format(parsed);

                        current = formatted;
                        cash_input.getUiv3EditText().setText(formatted);
                        cash_input.getUiv3EditText().setSelection(formatted.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Without arguments or a "qrContent" entry mQrContent stays null, so setButtonContinue
            // leaves the continue button disabled.
            if (getArguments() != null) {
                mQrContent = (QrVnPayContent) getArguments().getSerializable("qrContent");

                if (mQrContent != null) {

                    // Type "0012" shows the bill and amount rows carried by the QR and hides both
                    // amount inputs; every other type shows the typed-amount input instead.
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

                    if (TextUtils.isEmpty(mQrContent.getMerchantName())) {
                        llSupplier.setVisibility(View.GONE);
                    } else {
                        llSupplier.setVisibility(View.VISIBLE);
                    }
                    tvSupplier.setText(mQrContent.getMerchantName());

                    if (TextUtils.isEmpty(mQrContent.getStoreLabel())) {
                        llStoreName.setVisibility(View.GONE);
                    } else {
                        llStoreName.setVisibility(View.VISIBLE);
                    }
                    tvStoreName.setText(mQrContent.getStoreLabel());

                    if (TextUtils.isEmpty(mQrContent.getTerminalLabel())) {
                        llStoreCode.setVisibility(View.GONE);
                    } else {
                        llStoreCode.setVisibility(View.VISIBLE);
                        // Preset amounts are read only when the terminal label is present and the
                        // extra info starts with "Price" or "price" and contains a '#'. The text
                        // between the first and second '#' is split on '|', so "Price#10000|20000"
                        // gives 10000 and 20000; each part must parse as an int. The first value
                        // becomes the starting sumAmount and the typed input is hidden in favour
                        // of the list.
                        if (!TextUtils.isEmpty(mQrContent.getMoreInfor()) && (mQrContent.getMoreInfor().indexOf("Price") == 0 || mQrContent.getMoreInfor().indexOf("price") == 0) && mQrContent.getMoreInfor().split("#").length > 1) {
                            String[] aryAmounts = mQrContent.getMoreInfor().split("#")[1].split("\\|");
                            needAmountOption = true;
                            sumAmount = Integer.valueOf(aryAmounts[0]);
                            tvSumAmount.setText(sumFormat.format(sumAmount) + " đ");
                            amountInput.setVisibility(View.GONE);
                            llAmountInputOption.setVisibility(View.VISIBLE);
                            boolean isFirst = false;
                            // One MoneyView is added per preset; the flag passed in is false for
                            // the first view and true for all later ones.
                            for (String mAmount : aryAmounts) {
                                MoneyView moneyView = new MoneyView(getContext());
                                moneyView.createData(Integer.valueOf(mAmount), this, isFirst);
                                if (isFirst == false) {
                                    isFirst = true;
                                }
                                llAmountContent.addView(moneyView);
                            }
                        } else {
                            llAmountInputOption.setVisibility(View.GONE);
                            needAmountOption = false;
                        }

                    }
                    tvStoreCode.setText(mQrContent.getTerminalLabel());


                    if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                        // A QR amount that parses as an int is shown with grouping; any other
                        // value is shown as carried by the QR.
                        try {
                            tvAmount.setText(sumFormat.format(Integer.parseInt(mQrContent.getAmount())) + " đ");
                        } catch (NumberFormatException e) {
                            tvAmount.setText(mQrContent.getAmount() + " đ");
                        }
                    } else {
                        tvAmount.setVisibility(View.GONE);
                    }
                    tvProfileId.setText(mQrContent.getBillNumber());

                    // This early enable is overridden by the setButtonContinue call at the end of
                    // setup.
                    continue_button.setButtonState(true, true);
                }

            }


            // keypadHeight is the gap between the root view's height and the bottom of the visible
            // frame; for a 2000-pixel screen with a visible bottom of 1200 it is 800, above the
            // 300 threshold, so the keyboard counts as open.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);

                    int screenHeight = rootView.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (!isKeyboardShowing) {
                            isKeyboardShowing = true;
                            onKeyboardVisibilityChanged(true);
                        }
                    } else {
                        // keyboard is closed
                        if (isKeyboardShowing) {
                            isKeyboardShowing = false;
                            onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            });

            // Without a login a two-button dialog offers to log in, and its positive button asks
            // the hosting BaseActivity to show the login screen with code 2; with a login the QR
            // check starts at once.
            continue_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!mSessionManager.isLoggedIn()) {
                        new UIV3AlertDialogTwoButton(getContext())
                                .setTitle(getString(R.string.app_name))
                                .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                .setNegativeTitle("Quay lại")
                                .setBackroundNegative()
                                .setPositiveTitle("Đăng nhập")
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseActivity baseActivity = (BaseActivity) getActivity();
                                if (baseActivity != null) {
                                    baseActivity.showLogin(2, false);
                                }
                            }
                        }).show();
                    } else {
                        callCheckQrCode();
                    }
                }
            });

            // Sets the final button state from the amount mode and text chosen above.
            setButtonContinue();
        }
        return mView;
    }

    /**
     * Runs the server check for one request: shows the progress dialog, calls
     * QrCommon.checkQrCodeHcc on a background thread and handles the JSON reply on the main
     * thread. As an inner class it uses the fragment's dialog, fields and context directly.
     */
    public class CheckQrCodeTask extends AsyncTask<String, String, String> {

        private CheckQrCodeRequest mCheckQrCodeRequest;

        public CheckQrCodeTask(CheckQrCodeRequest checkQrCodeRequest) {
            this.mCheckQrCodeRequest = checkQrCodeRequest;
        }

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = QrCommon.checkQrCodeHcc(mCheckQrCodeRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);

            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clearing the reference on cancel, as on finish, leaves mCheckQrCodeTask null
            // whenever no check is running.
            mCheckQrCodeTask = null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is hidden before any handling, so every branch, including the early
            // return, leaves the progress dialog closed.
            pDialog.hide();
            mCheckQrCodeTask = null;

            try {
                if (result != null & !"".equalsIgnoreCase(result)) {

                    PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
                    CheckQrCodeHccResponse checkQrCodeHccResponse = new Gson().fromJson(result, CheckQrCodeHccResponse.class);

                    // A null parse result returns quietly with no dialog.
                    if (checkQrCodeHccResponse == null) {
                        return;
                    }

                    // Error code "00" means success here; any other code shows the server's error
                    // description in an alert and stays on this screen.
                    if (checkQrCodeHccResponse.getErrorCode().equals("00")) {
                        // A missing promotion value counts as "0" in the net amount below.
                        String promotionValue = TextUtils.isEmpty(checkQrCodeHccResponse.getPromotionValue()) ? "0" : checkQrCodeHccResponse.getPromotionValue();
                        mQrContent.setPromotionValue(promotionValue);
                        //Cập nhật lại số tiền từ server
                        if (mQrContent != null && mQrContent.getType() != null) {
                            if (!TextUtils.isEmpty(checkQrCodeHccResponse.getTotalAmount())) {
                                mSumAmount = checkQrCodeHccResponse.getTotalAmount();
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                        bundle.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                        bundle.putSerializable("qrContent", mQrContent);
                        // The net amount passed on is the sum minus the promotion value, floored
                        // at zero: 100000 with a promotion of 20000 gives 80000, and with 150000
                        // gives 0. Both strings must parse as ints, otherwise the catch below
                        // shows the system error.
                        if (!TextUtils.isEmpty(mSumAmount))
                            bundle.putInt("sumAmount", (Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue) < 0) ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue));
                        bundle.putString("paymentType", "QRCODE_TYPE1");
                        bundle.putString("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                        bundle.putString("serviceType", checkQrCodeHccResponse.getCollectionServiceCode());
                        bundle.putString("provinceId", checkQrCodeHccResponse.getCollectionProviderCode());

                        // Merchant names containing "PMC" in any letter case go straight to
                        // ActivityPaymentDetail with the wallet preselected and a channelId of 1;
                        // every other merchant goes to ActivityPaymentMethodSelection with the
                        // same data but no wallet keys.
                        if (mQrContent.getMerchantName().contains("PMC") || mQrContent.getMerchantName().contains("pmc") || mQrContent.getMerchantName().toUpperCase().contains("PMC")) {

                            bundle.putString("bankName", "Tài khoản ví điện tử");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);

                            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("checkQrRequest", mCheckQrCodeRequest);
                            intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                            intent.putExtra("qrContent", mQrContent);
                            if (!TextUtils.isEmpty(mSumAmount))
                                intent.putExtra("sumAmount", (Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue) < 0) ? 0 : Integer.parseInt(mSumAmount) - Integer.parseInt(promotionValue));
                            intent.putExtra("paymentType", "QRCODE_TYPE1");
                            intent.putExtra("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                            intent.putExtra("serviceType", checkQrCodeHccResponse.getCollectionServiceCode());
                            intent.putExtra("provinceId", checkQrCodeHccResponse.getCollectionProviderCode());

                            startActivity(intent);
                        }

                    } else {
                        new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent(checkQrCodeHccResponse.getErrorDescription())
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();

                    }
                } else {
                    // A null or empty reply shows the generic system-error alert.
                    new UIV3AlertDialogOneButton(getActivity())
                            .setTitle("Thông Báo")
                            .setContent(getString(R.string.text_alert_system_error))
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
            } catch (Exception e) {
                // Any exception while handling the response, including parse errors, is logged and
                // shows the system-error dialog.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
            }
        }
    }

    /**
     * Request code 2 matches the code passed to showLogin from the continue button; after a
     * successful login the QR check resumes without another tap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // login request started from the continue button
                case 2:
                    if (mSessionManager.isLoggedIn()) {
                        callCheckQrCode();
                    }
                    break;

            }
        }
    }

    /**
     * Callback from a MoneyView: a chosen preset adds its amount and a cleared one subtracts it,
     * so with 10000 selected, choosing 20000 gives 30000 and then clearing 10000 gives 20000. The
     * button is enabled only while the total is above zero.
     */
    @Override
    public void onChange(int number, boolean isChooseItem) {
        sumAmount = isChooseItem ? (sumAmount + number) : (sumAmount - number);
        tvSumAmount.setText(sumFormat.format(sumAmount) + " đ");
        if (sumAmount > 0) {
            continue_button.setButtonState(true, true);
        } else {
            continue_button.setButtonState(false, false);
        }
    }
}
