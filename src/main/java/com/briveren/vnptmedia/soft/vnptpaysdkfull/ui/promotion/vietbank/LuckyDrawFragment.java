/*
 * Collects a customer's full name, phone number, ID number and ID issue date for a promotion draw,
 * then asks for a promotion code for the merchant order named in the host activity's intent.
 * onCreateView wires each input with character filters, with focus handlers that flag an empty
 * field when focus leaves it, and with text watchers that call setButtonContinue to enable or
 * disable the accept button. Pressing accept runs request, which copies the field texts into a
 * GetPromotionCodeTask. The task's background call returns a JSON string, and onPostExecute maps
 * it to a response and shows either the prebuilt notice dialog carrying the code or an error
 * dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LuckyDrawFragment extends Fragment {

    /**
     * Order id read from the activity intent extras in onCreateView; it stays empty if the extra
     * is missing or the lookup throws.
     */
    private String merchantOrderId = "";
    /**
     * Last task started by request; each press replaces it with a new one, and onCancelled resets
     * it to null.
     */
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    private Button mSkip;
    private Button mAccept;
    private EditText mFullname;
    private EditText mPhoneNumber;
    private EditText mIdNumber;
    private TextView mIssueDateInput;
    private TextView mInvalidIssueDate;
    private TextView mInvalidPhone;
    private TextView mInvalidIdNumber;
    private TextView mInvalidFullName;
    /**
     * Picker sheet currently shown, kept so the date listener can dismiss it after a pick; null
     * until the issue date view is first tapped.
     */
    private IssueDateBottemSheetFragment mIssueDateBottemSheetFragment;
    /**
     * Set only when a date is picked; request reads the issue date from the text view instead, so
     * this value is not what gets sent.
     */
    private String issueDate = "";
    /**
     * Success dialog built once in onCreateView; onPostExecute adds the promotion code as extra
     * info and shows it, and its button closes the screen through back navigation.
     */
    private AwesomeErrorDialog mAwesomeNoticeDialog;


    private OnDateSelectedListener mOnDateSelectedListener;

    /**
     * ID number filter: it checks the whole inserted chunk against a letters-and-digits pattern
     * and accepts it unchanged by returning null when it matches or is empty. Otherwise it returns
     * source.subSequence(0, source.length() - end); for a single typed character, source length 1
     * and end 1, that is the empty range, so the keystroke is dropped.
     */
    private InputFilter mCMNDPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
                Matcher matcher = pattern.matcher(source);
                if (!matcher.matches()) {
                    return source.subSequence(0, source.length() - end);
                }
            }
            return null;
        }
    };

    /**
     * Full name filter: each inserted character is checked with Utility.isAllowedFullname and only
     * allowed ones are kept. Returning null leaves the insertion as typed, so the text is rebuilt
     * only when at least one character was rejected; for example, if one of three inserted
     * characters is rejected, the other two are returned in their order.
     */
    private final InputFilter mUsernamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Utility.isAllowedFullname(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                // Spanned input keeps its styling: spans are copied from the source, starting at
                // start and covering sb.length() characters, onto the filtered text.
                if (source instanceof Spanned)
                {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                }
                else
                {
                    return sb;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lucky_draw_fragment, container, false);

        ImageView mBack = view.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Font loaded from the app assets and applied bold to both buttons.
        Typeface thinTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        Intent mainIntent = getActivity().getIntent();
        // Any failure here, such as an intent without extras, is swallowed and the order id keeps
        // its empty default.
        try {
            merchantOrderId = (String) mainIntent.getExtras().getSerializable("merchantOrderId");
        } catch (Exception e) {

        }

        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setMessage(getString(R.string.lucky_draw_poup_body))
                .setButtonText(getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                });

        mSkip = view.findViewById(R.id.cancel_btn);
        mSkip.setTypeface(thinTypeFace, Typeface.BOLD);
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mAccept = view.findViewById(R.id.accept_btn);
        mAccept.setTypeface(thinTypeFace, Typeface.BOLD);
        mAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                request();

            }
        });
        // Must come after setOnClickListener, because registering a click listener makes a view
        // clickable again; the button starts disabled until setButtonContinue finds valid input.
        mAccept.setClickable(false);
        LinearLayout issueDateInputLayout = view.findViewById(R.id.issueDateInputLayout);
        mInvalidIssueDate = view.findViewById(R.id.invalidIssueDate);

        mIssueDateInput = view.findViewById(R.id.issueDateInput);
        // Shows today's date by default, so a request sent without using the picker carries the
        // current date.
        mIssueDateInput.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(Calendar.getInstance().getTime())));
        // listener when select date from bottom sheet
        mOnDateSelectedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                Calendar cal = Calendar.getInstance();
                cal.set(date.getYear(),date.getMonth(),date.getDay());
                Date selectedDate = cal.getTime();
                issueDate = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(selectedDate));
                mIssueDateInput.setText(issueDate);
                if (mIssueDateBottemSheetFragment != null) {
                    mIssueDateBottemSheetFragment.dismiss();
                }
            }
        };


        mIssueDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh sheet is created on every tap, and its reference overwrites the previous
                // one; the date listener later dismisses whichever sheet is stored here.
                mIssueDateBottemSheetFragment = IssueDateBottemSheetFragment.newInstance(mOnDateSelectedListener);
                mIssueDateBottemSheetFragment.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");

            }
        });

        LinearLayout nameInputLayout = view.findViewById(R.id.nameInputLayout);
        mInvalidFullName = view.findViewById(R.id.invalidFullName);

        mFullname = view.findViewById(R.id.nameInput);
        // Filters run in array order: disallowed characters are removed first, then the remaining
        // ones are upper-cased.
        mFullname.setFilters(new InputFilter[]{mUsernamePattern, new InputFilter.AllCaps()});

        mFullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Re-evaluates the accept button on every edit; the phone and ID watchers below do
                // the same.
                setButtonContinue();
            }
        });

        // All three text fields share this focus pattern: a blue border while focused, the default
        // border on blur, and on blur an empty-input warning that is shown or hidden.
        mFullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (mFullname != null && mFullname.getText() != null) {
                        if (TextUtils.isEmpty(mFullname.getText().toString())) {
                            mInvalidFullName.setText(getResources().getString(R.string.warning_empty_input));
                            mInvalidFullName.setVisibility(View.VISIBLE);
                        } else
                            mInvalidFullName.setVisibility(View.GONE);
                    } else
                        mInvalidFullName.setVisibility(View.GONE);
                }
            }
        });
        LinearLayout phoneInputLayout = view.findViewById(R.id.phoneInputLayout);
        mInvalidPhone = view.findViewById(R.id.invalidPhone);

        // No input filter here; the 10 to 11 length check and the operator check in
        // setButtonContinue are the only phone rules.
        mPhoneNumber = view.findViewById(R.id.phoneInput);


        mPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                setButtonContinue();
            }
        });

        mPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (mPhoneNumber != null && mPhoneNumber.getText() != null) {
                        if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                            mInvalidPhone.setText(getResources().getString(R.string.warning_empty_input));
                            mInvalidPhone.setVisibility(View.VISIBLE);
                        } else
                            mInvalidPhone.setVisibility(View.GONE);
                    } else
                        mInvalidPhone.setVisibility(View.GONE);
                }
            }
        });

        LinearLayout idNumberLayout = view.findViewById(R.id.idInputLayout);
        mInvalidIdNumber = view.findViewById(R.id.invalidIdNumber);

        mIdNumber = view.findViewById(R.id.idInput);
        // The 12-character cap matches the upper bound checked in setButtonContinue, so typed
        // input can only fail that check by being shorter than 9.
        mIdNumber.setFilters(new InputFilter[]{mCMNDPattern, new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});


        mIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                setButtonContinue();
            }
        });

        mIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    idNumberLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    idNumberLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (mIdNumber != null && mIdNumber.getText() != null) {
                        if (TextUtils.isEmpty(mIdNumber.getText().toString())) {
                            mInvalidIdNumber.setText(getResources().getString(R.string.warning_empty_input));
                            mInvalidIdNumber.setVisibility(View.VISIBLE);
                        } else
                            mInvalidIdNumber.setVisibility(View.GONE);
                    } else
                        mInvalidIdNumber.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Values are read from the views at tap time; the address argument is always empty and the
     * issue date comes from the displayed text. The String array passed to execute is not used by
     * doInBackground.
     */
    private void request() {
        mGetPromotionCodeTask = new GetPromotionCodeTask(mFullname.getText().toString(), "", mPhoneNumber.getText().toString(), mIdNumber.getText().toString(), mIssueDateInput.getText().toString());
        mGetPromotionCodeTask.execute(new String[0]);
    }

    /**
     * Enables accept only when the name is non-empty, Util.buildMobileOperator returns a non-empty
     * operator for the phone, the phone has 10 or 11 characters and the ID has 9 to 12. For
     * example, a 10-digit phone with a recognized prefix and an 8-character ID keeps the button
     * disabled. The issue date is not checked.
     */
    private void setButtonContinue() {

        if (mAccept == null) {
            return;
        }
        if (mIdNumber != null && mIdNumber.getText() != null && mPhoneNumber != null && mPhoneNumber.getText() != null && mFullname != null && mFullname.getText() != null &&
                !TextUtils.isEmpty(mFullname.getText().toString()) && !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equalsIgnoreCase("") && mPhoneNumber.getText().toString().length() >= 10 && mPhoneNumber.getText().toString().length() <= 11 && mIdNumber.getText().toString().length() <= 12 && mIdNumber.getText().toString().length() >= 9) {

            mAccept.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mAccept.setClickable(true);
        } else {
            mAccept.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mAccept.setClickable(false);
        }
    }

    /**
     * Runs the promotion code request off the main thread and reports the outcome through dialogs
     * on the main thread. Its inputs are fixed at construction, and the merchant order id is read
     * from the enclosing fragment when the background call starts.
     */
    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {
        /**
         * Created with the activity attached at construction time; shown in onPreExecute and
         * hidden on completion or cancellation.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mCustomerName;
        private final String mCustomerAddress;
        private final String mPhoneNumber;
        private final String mCustomerId;
        private final String mIdIssueDate;

        GetPromotionCodeTask(String mCustomerName, String mCustomerAddress, String mPhoneNumber, String mCustomerId, String mIdIssueDate) {
            this.mCustomerName = mCustomerName;
            this.mCustomerAddress = mCustomerAddress;
            this.mPhoneNumber = mPhoneNumber;
            this.mCustomerId = mCustomerId;
            this.mIdIssueDate = mIdIssueDate;
        }


        @Override
        protected String doInBackground(String... params) {
            // Blocking call that returns the raw response body as a string; the last three
            // arguments are fixed literals.
            String result = Common.getPromotionCode(merchantOrderId, mCustomerName, mCustomerAddress, mPhoneNumber, mCustomerId, mIdIssueDate, "Thanh toan hoa don dich vu Vnpt", "127.0.0.0", "GET_PROMOTION_CODE");
            Log.e("---OUTGetPromotion", result);
            return result;

        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetPromotionCodeTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {

            pDialog.hide();

            // A null or empty result means no usable reply and falls through to the generic busy
            // dialog at the end.
            if (result != null && !"".equalsIgnoreCase(result)) {

                GetPromotionCodeResponse mCancelResponse = null;

                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A body that cannot be parsed leaves the response null, which shows the same
                    // busy dialog as an empty reply.
                    mCancelResponse = mapper.readValue(result, GetPromotionCodeResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (mCancelResponse == null) {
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
                } else {
                    // Code "00" is the only success path; any other code is looked up in
                    // Constants.ERRORS_PAYMENT for a message.
                    if (mCancelResponse.getResponseCode().equalsIgnoreCase("00")) {
                        final String promotionCode = mCancelResponse.getPromotionCode();
                        // A success reply with an empty code ends silently, with no dialog shown.
                        if (promotionCode.equalsIgnoreCase("")) {
                            return;
                        }
                        mAwesomeNoticeDialog.setAdditionalInfo(promotionCode).show();
                    } else {
                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                        // Codes absent from the map keep the default busy message.
                        if (Constants.ERRORS_PAYMENT.get(mCancelResponse.getResponseCode()) != null) {
                            message = Constants.ERRORS_PAYMENT.get(mCancelResponse.getResponseCode());
                        }
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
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
            } else {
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
    }
}
