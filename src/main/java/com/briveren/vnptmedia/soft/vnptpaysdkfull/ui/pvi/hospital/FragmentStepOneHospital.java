/*
 * Collects the first step of a coverage purchase: a package, a start date and an optional count of
 * extra people. It then asks the fee service for a quote and hands the result to the hosting
 * activity. Views are bound in onCreateView, but the activity reference, progress dialog and
 * session are fetched in onResume, so clicks that use them depend on the fragment having resumed.
 * The fields packageMoney, moneyValue, time and isEdittextOk are shared state: the dialogs, the
 * text watcher and the checkbox write them, and the Next tap reads them. A valid tap starts
 * GetFeeTask, whose success path pushes the chosen values into PVIHospitalActivity and advances it
 * to the next step.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.rey.material.app.DatePickerDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PVIService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentStepOneHospital extends Fragment implements View.OnClickListener {

    TextView tvMoney, tvTime, tvService;
    private CheckBox cbMore;
    private View llBuymore;
    Button btnNext;
    PVIHospitalActivity activityBuyPVI;

    /**
     * Amount string sent to the fee service and later passed to the activity. Only the package
     * dialog sets it, so it stays null until a package is picked.
     */
    private String moneyValue;
    /**
     * Start date in epoch milliseconds, where -1 marks not chosen. The Next check treats any value
     * at or below zero as missing.
     */
    private long time = -1;
    /**
     * Selected package, 1 or 2, or -1 when none is chosen. It also picks the formula for the local
     * fee in onPostExecute.
     */
    private int packageMoney = -1;
    TextView tvTimeError, tvPackageError;
    /**
     * Result of the last count check, and the only input to the Next button's enabled state in
     * allowEnableNext. It starts true because the extra-people section begins unchecked.
     */
    private boolean isEdittextOk = true;
    EditText edtNumber;
    TextView tvNumberError;
    DatePickerDialog datePickerDialog;
    private SessionManager mSessionManager;
    /**
     * Progress Dialog
     */
    private AwesomeProgressDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_step_one_hospital, container, false);
        edtNumber = rootView.findViewById(R.id.edtNumber);
        // Attached here so that every later setText from the plus and minus buttons also runs the
        // count validation.
        edtNumber.addTextChangedListener(mPhoneTextWatcher);
        tvNumberError = rootView.findViewById(R.id.tvNumberError);
        tvNumberError.setVisibility(View.GONE);
        tvMoney = rootView.findViewById(R.id.tvMoney);
        tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        tvPackageError = rootView.findViewById(R.id.tvPackageError);
        tvTime = rootView.findViewById(R.id.tvTime);
        tvTimeError = rootView.findViewById(R.id.tvTimeError);
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));

        tvService = rootView.findViewById(R.id.tvService);
        tvService.setOnClickListener(this);
        // The whole terms string is coloured and underlined so it reads as a link, and taps on it
        // are handled in onClick.
        SpannableString content = new SpannableString(getString(R.string.term_of_service_pvi));
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService.setText(content);

        rootView.findViewById(R.id.llPackage).setOnClickListener(this);
        rootView.findViewById(R.id.llTime).setOnClickListener(this);
        btnNext = rootView.findViewById(R.id.btnNext);
        // This sets only the initial state. Afterwards allowEnableNext owns the button,
        // re-evaluating it on text changes, a package or date choice, and unchecking the box.
        if (edtNumber.getText().toString().trim().length() > 0)
            btnNext.setEnabled(true);
        else
            btnNext.setEnabled(false);
        btnNext.setOnClickListener(this);
        llBuymore = rootView.findViewById(R.id.llBuymore);
        cbMore = rootView.findViewById(R.id.cbMore);
        // Checking only reveals the section and does not validate the current text. Unchecking
        // clears any count error, since extra people no longer count.
        cbMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBuymore.setVisibility(View.VISIBLE);
                } else {
                    isEdittextOk = true;
                    tvNumberError.setVisibility(View.GONE);
                    llBuymore.setVisibility(View.GONE);
                    allowEnableNext();
                }
            }
        });

        rootView.findViewById(R.id.ivMinus).setOnClickListener(this);
        rootView.findViewById(R.id.ivPlus).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assigned here rather than in onCreateView. The progress dialog is rebuilt on each
        // resume, and a failure to get the session is only logged.
        activityBuyPVI = (PVIHospitalActivity) getActivity();
        mDialog = new AwesomeProgressDialog(getActivity());
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }

    /**
     * Validates the extra-people count after every edit and refreshes the Next button.
     */
    private TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While the box is checked, a valid count is 1 to 19. For example, "20" shows the max
            // message, "0" or an empty field falls through to the empty message, and "5" clears
            // the error.
            if (cbMore.isChecked()) {
                if (!TextUtils.isEmpty(s.toString())) {
                    int number = Integer.valueOf(s.toString());
                    if (number > 19) {//max history
                        isEdittextOk = false;
                        tvNumberError.setVisibility(View.VISIBLE);
                        tvNumberError.setText(R.string.number_person_error_max_history);
                        allowEnableNext();
                        return;
                    } else if (number > 0) {
                        isEdittextOk = true;
                        tvNumberError.setVisibility(View.GONE);
                        allowEnableNext();
                        return;
                    }
                }
                isEdittextOk = false;
                tvNumberError.setVisibility(View.VISIBLE);
                tvNumberError.setText(R.string.number_hospital_empty);
            } else {
                isEdittextOk = true;
                tvNumberError.setVisibility(View.GONE);
            }
            allowEnableNext();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            // Tracks both the package and the date. Each failing check shows its own error label,
            // so every problem appears in a single tap.
            boolean isTime = true;
            if (packageMoney <= 0) {
                isTime = false;
                tvPackageError.setVisibility(View.VISIBLE);
            } else {
                tvPackageError.setVisibility(View.GONE);
            }
            if (time <= 0) {
                isTime = false;
                tvTimeError.setVisibility(View.VISIBLE);
            } else {
                tvTimeError.setVisibility(View.GONE);
            }
            // When the box is unchecked, the count is ignored and any stale error is cleared.
            if (cbMore.isChecked()) {
                String number = edtNumber.getText().toString();
                // Re-checked here, with the watcher's cap of 19, because the watcher runs only
                // on text edits. Checking the box after typing, or checking it with an empty
                // field, never triggers it.
                if (TextUtils.isEmpty(number) || Integer.valueOf(number) <= 0) {
                    isEdittextOk = false;
                    tvNumberError.setVisibility(View.VISIBLE);
                    tvNumberError.setText(R.string.number_hospital_empty);
                } else if (Integer.valueOf(number) > 19) {
                    isEdittextOk = false;
                    tvNumberError.setVisibility(View.VISIBLE);
                    tvNumberError.setText(R.string.number_person_error_max_history);
                } else {
                    isEdittextOk = true;
                    tvNumberError.setVisibility(View.GONE);
                }
            } else {
                isEdittextOk = true;
                tvNumberError.setVisibility(View.GONE);
            }

            // Total insured is the extra count plus one, so three extras give total 4. The literal
            // 2 is passed through as the fee type.
            if (isTime && isEdittextOk) {
                int numberExtra = 0;
                if (cbMore.isChecked()) {
                    numberExtra = Integer.valueOf(edtNumber.getText().toString());
                }
                new GetFeeTask(moneyValue, numberExtra + 1, 2).execute();
            }
        } else if (id == R.id.llTime) {
            showDatePicker();
        } else if (id == R.id.llPackage) {
            showSelectMoney();
        } else if (id == R.id.tvService) {
            // Opens the terms document through PDFUtils, using the activity captured in onResume.
            PDFUtils.openPDF(2, activityBuyPVI);
        } else if (id == R.id.ivMinus) {
            // Decrements down to 0 and no further. The new text goes through the watcher, which
            // flags 0 as empty while the box is checked, and the catch ignores unparsable text.
            String numberValue = edtNumber.getText().toString();
            try {
                if (!TextUtils.isEmpty(numberValue)) {
                    int number = Integer.valueOf(numberValue);
                    if (number > 0) {
                        edtNumber.setText(String.valueOf(number - 1));
                    }
                }
            } catch (Exception ex) {

            }
        } else if (id == R.id.ivPlus) {
            // An empty field becomes 1, and values stop at 19, the same cap the watcher enforces.
            // A value already above 19 is left unchanged.
            String numberValue = edtNumber.getText().toString();
            try {
                if (TextUtils.isEmpty(numberValue)) {
                    edtNumber.setText(String.valueOf(1));
                } else {
                    int number = Integer.valueOf(numberValue);
                    if (number < 19) {
                        edtNumber.setText(String.valueOf(number + 1));
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Opens a bottom sheet with two packages. Choosing one stores the package number and amount,
     * updates the label, clears the package error, refreshes Next and closes the sheet.
     */
    private void showSelectMoney() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View selectView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_money_pvi_hospital, null);
        RadioGroup rdGroup = selectView.findViewById(R.id.rdGroup);
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdFirst) {
                    packageMoney = 1;
                    moneyValue = "8000000";
                    tvMoney.setText("8,000,000đ/ người");
                } else {
                    moneyValue = "16000000";
                    packageMoney = 2;
                    tvMoney.setText("16,000,000đ/ người");
                }
                tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvPackageError.setVisibility(View.GONE);
                allowEnableNext();
                dialog.dismiss();
            }
        });
        // Marks the current choice for package 1 or 2, and with -1 nothing is checked.
        if (packageMoney == 1) {
            rdGroup.check(R.id.rdFirst);
        } else if (packageMoney == 2) {
            rdGroup.check(R.id.rdSecond);
        }
        dialog.setContentView(selectView);
        dialog.show();
    }

    /**
     * Offers dates from today up to 200 years ahead, opening on today. Confirming stores the
     * chosen day through updateTime.
     */
    private void showDatePicker() {
        Calendar calendarStart = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext());
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.YEAR, 200);
        datePickerDialog.dateRange(calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis());
        datePickerDialog.positiveAction("Chọn");
        datePickerDialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar newDate = datePickerDialog.getCalendar();
                // Hour, minute and second are zeroed so the stored time falls at the start of the
                // selected day in the device time zone.
                newDate.set(datePickerDialog.getYear(), datePickerDialog.getMonth(), datePickerDialog.getDay(), 0, 0, 0);
                allowEnableNext();
                updateTime(newDate.getTimeInMillis());
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.negativeAction("Hủy bỏ");
        datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.date(calendarStart.getTimeInMillis());
        datePickerDialog.show();
    }

    @SuppressLint("StaticFieldLeak")
    public class GetFeeTask extends AsyncTask<Void, Void, FeeResult> {

        private String valueMoney;
        private int total;
        private int feeType;

        GetFeeTask(String valueMoney, int total, int feeType) {
            this.valueMoney = valueMoney;
            this.total = total;
            this.feeType = feeType;
        }

        @Override
        protected void onPreExecute() {
            // mDialog is null until onResume has run, and in that case the guard skips the
            // progress dialog.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }

        @Override
        protected FeeResult doInBackground(Void... params) {
            String result = PVIService.getFeePVI(
                    valueMoney, total, feeType);
            // Gson returns null for a null or empty string, and onPostExecute reports that null
            // result as a connection problem.
            return new Gson().fromJson(result, FeeResult.class);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(FeeResult resultId) {
            mDialog.hide();
            // Only error code "00" counts as success. Other codes show the message mapped in
            // Constants.ERRORS_WALLET, or a generic busy text when the code has no entry.
            if (resultId == null || !resultId.getErrorCode().equalsIgnoreCase("00")) {
                if (resultId != null) {
                    new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(resultId.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(resultId.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                } else {
                    new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                            .setMessage("Vui lòng kiểm tra lại đường truyền!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                }
            } else {
                // Without an activity reference, the quote is dropped and the flow does not
                // advance.
                if (activityBuyPVI != null) {
                    activityBuyPVI.setNumberUser(total);
                    // Package 1 costs 93000 for the first person and 74400 for each extra, so
                    // total 3 gives 93000 + 2 × 74400 = 241800. Package 2 uses 175000 and 140000,
                    // giving 455000 for total 3. The server's fee is stored separately as the real
                    // fee.
                    int real;
                    if (packageMoney == 1) {
                        real = 93000 + 74400 * (total - 1);
                    } else {
                        real = 175000 + 140000 * (total - 1);
                    }
                    activityBuyPVI.setMoney(moneyValue);
                    activityBuyPVI.setTotalFee(real);
                    activityBuyPVI.setRealFee(resultId.getFeeValue());
                    activityBuyPVI.setTimeStart(time);
                    // Runs after all the setters so the next step sees the complete selection.
                    activityBuyPVI.nextStep(1);
                }
            }
        }
    }

    /**
     * Formats the date as dd/MM/yyyy and stores it. A value of zero or less is ignored, leaving
     * the previous date and label in place.
     */
    public void updateTime(long millis) {
        if (millis > 0) {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date dateStart = new Date(millis);
                tvTime.setText(dateFormat.format(dateStart));
                tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvTimeError.setVisibility(View.GONE);
                time = millis;
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Package and date are not considered here. They are checked only on the Next tap, where
     * missing ones show their error labels instead.
     */
    private void allowEnableNext() {
        boolean allow = isEdittextOk;
        btnNext.setEnabled(allow);
        btnNext.setTextColor(allow ? Color.WHITE : Color.BLACK);
        btnNext.setBackgroundResource(allow ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
    }
}
