/*
 * Lets the signed-in wallet user view and edit the profile held by SessionManager: full name,
 * email, ID number, birthday, sex and address, with the phone number shown read-only. onCreate
 * copies the stored values into baseline fields, fills the views, then attaches filters, watchers
 * and listeners. Each watcher compares its field with the baseline and sets a change flag, and for
 * name, ID and birthday also an error flag. setContinueButton turns those flags into the button's
 * state. Pressing the button runs updateProfile, which revalidates and sends the update through
 * WalletUserController; the reply comes back through onComplete or onError.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as the request listener of its own WalletUserController, so the update reply is delivered
 * to onComplete or onError of this activity.
 */
public class ProfileEditorActivity extends BaseActivity implements BaseController.RequestListener {
    private static final String TAG = ProfileEditorActivity.class.getName();
    /**
     * View to focus. It is set by the checks in updateProfile, where the last failing check wins,
     * and by the focusView intent extra in onCreate.
     */
    private View mFocusView;
    private CustomTextView mTvPhoneNumber;
    private EditText mTvEmailNotActivate, mTvCMND, mTvAddress, mFullName;
    private CustomTextView mInvalidFullName, mInvalidEmail, mInvalidCMND, mVerifyName, mVerifyCMND, mInValidBirthday;
    private TextView tvBirthday2;
    private ImageView mArrowCMND, mArrowName;
    private Button mContinueButton;
    private Spinner spinnerSex;
    /**
     * Baseline values read from SessionManager by initValue. Every change flag is computed by
     * comparing a field's current text with one of these strings.
     */
    private String mName = "";
    private String mPhone = "";
    private String mEmail = "";
    private String mBirthday = "";
    private String mSex = "";
    private String mAddress = "";
    private String mIdNumber = "";
    /**
     * Verify-email status from the session. updateProfile checks the email format only when this
     * is 0; any other value makes it check the ID field instead.
     */
    private int mEmailStatus = 0;
    /**
     * Spinner labels. Index 0 is "Nữ" and index 1 is "Nam", the two strings the stored sex value
     * is matched against in onCreate and the spinner listener.
     */
    private String[] arrAmountName = {"Nữ", "Nam"};
    private SessionManager mSessionManager;
    /**
     * Change flags record that some field differs from its baseline, and error flags record that a
     * field fails its live check. The continue button needs at least one change flag and no error
     * flag.
     */
    private boolean mEmailChange, mCMNDChange, mFullNameChange, mBirthdayChange, mSexChange, mAddressChange, isErrorCMND = false, isErrorName = false, isErrorBirthDay = false;
    private WalletUserController mWalletController;
    private View lnBirthday;
    /**
     * True until the spinner's first onItemSelected callback, which is ignored when no known sex
     * is stored.
     */
    private boolean mSexInitialSelection = true;

    /**
     * Accepts an inserted chunk only if the whole source consists of ASCII letters and whitespace.
     * Otherwise it returns source.subSequence(0, length - end), which is empty when the chunk runs
     * to the source's end, so typing "é" or "1" inserts nothing.
     */
    private InputFilter mUserNamePattern = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            if ((!"".equals(source.toString())) && (!Pattern.compile("^[a-zA-Z \\s]+$").matcher(source).matches())) {
                return source.subSequence(0, source.length() - end);
            }
            return null;
        }
    };

    /**
     * Keeps only letters and space characters from the inserted range, accented letters included.
     * It shows the invalid-name message when the last character of the source is not allowed.
     * Returning null keeps the input unchanged; otherwise it returns the filtered text, with spans
     * copied when the source is Spanned.
     */
    private final InputFilter mFullNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
            boolean keepOriginal = true;
            if (cs.length() > 0 && !isAllowed(cs.charAt(cs.length() - 1))) {
                mInvalidFullName.setText(getString(R.string.invalid_full_name));
                mInvalidFullName.setVisibility(View.VISIBLE);
            } else {
                mInvalidFullName.setVisibility(View.GONE);
            }

            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = cs.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                if (cs instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) cs, start, start + sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Tracks the name field. mFullNameChange comes from an exact comparison with mName, so a
     * trailing space counts as a change. Blank input, or input shorter than four characters, is an
     * error.
     */
    private final TextWatcher mFullNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mName.equals(s.toString())) {
                mFullNameChange = false;
            } else {
                mFullNameChange = true;
            }
            if (s.toString().trim().isEmpty()) {
                isErrorName = true;
                mInvalidFullName.setText(R.string.name_not_empty);
                mInvalidFullName.setVisibility(View.VISIBLE);
            } else {
                // Length is counted on the untrimmed text. For example, "AN" (2 characters) is an
                // error and "AN B" (4 characters) passes.
                if (s.toString().length() >= 4) {
                    if (isErrorName) {
                        mInvalidFullName.setVisibility(View.GONE);
                        isErrorName = false;
                    }
                } else {
                    isErrorName = true;
                    mInvalidFullName.setText("Vui lòng nhập đúng thông tin.");
                    mInvalidFullName.setVisibility(View.VISIBLE);
                }
            }
            setContinueButton();
        }
    };

    /**
     * Hides the email error as soon as the text changes and records whether the text differs from
     * mEmail. The format itself is checked only in updateProfile.
     */
    private final TextWatcher mEmailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInvalidEmail.setVisibility(View.GONE);
            if (mEmail.equals(s.toString())) {
                mEmailChange = false;
            } else {
                mEmailChange = true;
            }
            setContinueButton();
        }
    };

    /**
     * Marks the ID field changed against mIdNumber and hides its error, without any length check.
     */
    private final TextWatcher mCMNDWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInvalidCMND.setVisibility(View.GONE);
            if (mIdNumber.equals(s.toString())) {
                mCMNDChange = false;
            } else {
                mCMNDChange = true;
            }
            setContinueButton();
        }
    };

    /**
     * Treats its text as dd/MM/yyyy. Empty input is an error with a message, exactly ten trimmed
     * characters are passed to checkTime(String), and any other length sets the error without
     * showing a message.
     */
    private final TextWatcher mBirthdayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInValidBirthday.setVisibility(View.GONE);
            if (mBirthday.equals(s.toString())) {
                mBirthdayChange = false;
            } else {
                mBirthdayChange = true;
            }
            if (s.toString().trim().isEmpty()) {
                mInValidBirthday.setVisibility(View.VISIBLE);
                mInValidBirthday.setText("Vui lòng nhập ngày sinh.");
                isErrorBirthDay = true;
            } else {
                mInValidBirthday.setVisibility(View.GONE);
                if (s.toString().trim().length() == 10) {
                    checkTime(s.toString());
                } else {
                    isErrorBirthDay = true;
                }
            }
            setContinueButton();
        }
    };

    /**
     * Only records whether the address differs from mAddress. The address has no error flag, so it
     * never blocks the button.
     */
    private final TextWatcher mAddressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mAddress.equals(s.toString())) {
                mAddressChange = false;
            } else {
                mAddressChange = true;
            }
            setContinueButton();
        }
    };

    /**
     * Handles a date picked in the dialog. It truncates the time to midnight and computes the age
     * in whole years. It then writes the date as dd/MM/yyyy into tvBirthday2, sets the under-15
     * error and the birthday change flag, and refreshes the button.
     */
    private void checkTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int birthdayDay = calendar.get(Calendar.DAY_OF_MONTH);
        int birthdayMonth = calendar.get(Calendar.MONTH);
        int birthdayYear = calendar.get(Calendar.YEAR);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        int currentDay = calendar1.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar1.get(Calendar.MONTH);
        int currentYear = calendar1.get(Calendar.YEAR);

        // ys is the last month that has fully passed: if today's day of month is before the birth
        // day, it steps back one month. If that month is before the birth month, the birthday has
        // not come yet this year, so one year is subtracted. Example: born on day 20 of month
        // index 5 in year C-15, and today is day 10 of month index 5 in year C. Then ys = 4 < 5,
        // the age is C-1-(C-15) = 14, and the error is shown.
        int ys;
        if (currentDay < birthdayDay) {
            ys = currentMonth - 1;
        } else {
            ys = currentMonth;
        }

        if (ys < birthdayMonth) {
            currentYear = currentYear - 1;
        }

        // Zero-pads day and month. Calendar months are 0-based, hence the +1, so day 5 of month
        // index 6 becomes "05/07/" before the year. showDatepicker and updateProfile parse this
        // same form.
        StringBuilder date = new StringBuilder();
        if (birthdayDay < 10) {
            date.append("0");
        }
        date.append(birthdayDay);
        date.append("/");
        if (birthdayMonth + 1 < 10) {
            date.append("0");
        }
        date.append(birthdayMonth + 1);
        date.append("/");
        date.append(birthdayYear);
        String birthday = date.toString();
        tvBirthday2.setText(birthday);
        // An age below 15 shows the message; otherwise any birthday error is cleared.
        if ((currentYear - birthdayYear) < 15) {
            mInValidBirthday.setVisibility(View.VISIBLE);
            mInValidBirthday.setText("Bạn cần đủ 15 tuổi trở lên.");
            isErrorBirthDay = true;
        } else {
            mInValidBirthday.setVisibility(View.GONE);
            isErrorBirthDay = false;
        }
        // The comparison is against the stored mBirthday string, so the flag clears only when the
        // stored value uses the same dd/MM/yyyy form.
        if (mBirthday.equals(birthday)) {
            mBirthdayChange = false;
        } else {
            mBirthdayChange = true;
        }
        setContinueButton();
    }

    /**
     * Validates typed text of the form dd/MM/yyyy. Integer.valueOf throws if a part is missing or
     * not a number. Unlike the long overload, this method neither rewrites tvBirthday2 nor calls
     * setContinueButton; the watcher does the latter after it returns.
     */
    private void checkTime(String birthDay) {
        String[] datas = birthDay.split("/");
        int day = Integer.valueOf(datas[0]);
        int month = Integer.valueOf(datas[1]) - 1;
        int year = Integer.valueOf(datas[2]);

        // Out-of-range parts set the error with a message and return before the age check. The
        // month has already been made 0-based here.
        if (!(day > 0 && day <= 31) || !(month >= 0 && month <= 12) || !(year >= 1900 && year <= 2100)) {
            mInValidBirthday.setVisibility(View.VISIBLE);
            mInValidBirthday.setText("Vui lòng nhập đúng ngày sinh.");
            isErrorBirthDay = true;
            return;
        } else {
            isErrorBirthDay = false;
            mInValidBirthday.setVisibility(View.GONE);
        }

        // Calendar is lenient by default, so a day past the month's end, such as 31 in a 30-day
        // month, rolls into the next month before the age is computed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        int birthdayDay = calendar.get(Calendar.DAY_OF_MONTH);
        int birthdayMonth = calendar.get(Calendar.MONTH);
        int birthdayYear = calendar.get(Calendar.YEAR);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        int currentDay = calendar1.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar1.get(Calendar.MONTH);
        int currentYear = calendar1.get(Calendar.YEAR);

        // Same age rule as checkTime(long): the result must be at least 15 whole years.
        int ys;
        if (currentDay < birthdayDay) {
            ys = currentMonth - 1;
        } else {
            ys = currentMonth;
        }

        if (ys < birthdayMonth) {
            currentYear = currentYear - 1;
        }

        if ((currentYear - birthdayYear) < 15) {
            mInValidBirthday.setVisibility(View.VISIBLE);
            mInValidBirthday.setText("Bạn cần đủ 15 tuổi trở lên.");
            isErrorBirthDay = true;
        } else {
            mInValidBirthday.setVisibility(View.GONE);
            isErrorBirthDay = false;
        }
    }

    /**
     * Must run before the views are filled in onCreate, since both the initial texts and every
     * later change comparison use these fields.
     */
    private void initValue() {
        mName = mSessionManager.getUsername();
        mAddress = mSessionManager.getAddress();
        mEmail = mSessionManager.getEmail();
        mPhone = mSessionManager.getPhoneNumber();
        mIdNumber = mSessionManager.getIdNumber();
        mSex = mSessionManager.getSex();
        mBirthday = mSessionManager.getDob();
        mEmailStatus = mSessionManager.getVerifyEmailStatus();
    }

    /**
     * Character.isSpaceChar accepts Unicode space separators but not tab or newline.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    /**
     * The button is enabled only when at least one field differs from its baseline and no error
     * flag is set. Both clickability and the background drawable are switched, so the look follows
     * the state. For example, editing only the address while a name error is pending keeps the
     * button disabled.
     */
    private void setContinueButton() {
        if ((mFullNameChange || mEmailChange || mCMNDChange || mBirthdayChange || mSexChange || mAddressChange) && !isErrorCMND && !isErrorName && !isErrorBirthDay) {
            mContinueButton.setClickable(true);
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinueButton.setClickable(false);
        }
    }

    /**
     * Opens the picker at the date in tvBirthday2 if that text parses as dd/MM/yyyy, otherwise at
     * today. Parts are read year first, so if the month or day fails to parse, the year from the
     * text is still used with today's month and day. Years below 1900 are raised to 1900.
     */
    private void showDatepicker() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        try {
            String date = tvBirthday2.getText().toString();
            if (!date.isEmpty()) {
                String[] datas = date.split("/");
                year = Integer.valueOf(datas[2]);
                month = Integer.valueOf(datas[1]) - 1;
                day = Integer.valueOf(datas[0]);
                if (year < 1900)
                    year = 1900;
            }
        } catch (Exception e) {

        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(mYear, mMonth, mDay, 0, 0, 0);
                checkTime(calendar1.getTimeInMillis());
            }
        }, year, month, day);
        // The extra second keeps today itself selectable while blocking later days.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
        // DatePickerDialog is its own click listener, so these relabelled buttons keep the default
        // behaviour: positive delivers the date to onDateSet and negative dismisses.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Chọn", datePickerDialog);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);
        datePickerDialog.show();
    }

    /**
     * Revalidates email or ID, ID length and name, then sets mFocusView to the last failing field
     * and focuses it. If nothing fails, it converts birthday and sex into request form and sends
     * the update when the network is available.
     */
    private void updateProfile() {
        boolean cancel = false;
        mInvalidFullName.setVisibility(View.GONE);
        if (mEmailStatus == 0) mInvalidEmail.setVisibility(View.GONE);
        mInValidBirthday.setVisibility(View.GONE);
        // With status 0, an empty or well-formed email passes, except that clearing a previously
        // stored email is refused. Any other status skips the format check and instead refuses an
        // empty ID field when the session holds an ID.
        if (mEmailStatus == 0) {
            if (mTvEmailNotActivate == null || mTvEmailNotActivate.getText() == null || TextUtils.isEmpty(mTvEmailNotActivate.getText().toString()) || Utility.isValidEmail(mTvEmailNotActivate.getText().toString())) {
                if (mTvEmailNotActivate.getText().toString().equals("") && mEmail != null && !mEmail.equals("")) {
                    mFocusView = mTvEmailNotActivate;
                    mInvalidEmail.setText(getResources().getString(R.string.warning_empty_input));
                    mInvalidEmail.setVisibility(View.VISIBLE);
                    cancel = true;
                }
            } else {
                mFocusView = mTvEmailNotActivate;
                mInvalidEmail.setText(getResources().getString(R.string.invalid_email));
                mInvalidEmail.setVisibility(View.VISIBLE);
                cancel = true;
            }
        } else if (!mSessionManager.getIdNumber().equals("") && mTvCMND.getText().toString().equals("")) {
            mFocusView = mTvCMND;
            mInvalidCMND.setText("Vui lòng nhập cmnd/HC/CCCD.");
            mInvalidCMND.setVisibility(View.VISIBLE);
            cancel = true;
        }

        // Whenever an ID was stored or the ID is verified, its length must be 8, 9 or 12. For
        // example, a 10-character entry fails here.
        if (!TextUtils.isEmpty(mIdNumber) || mSessionManager.getVerifyIdNumber() == 1) {
            String idNumber = mTvCMND.getText().toString();
            if (TextUtils.isEmpty(idNumber)) {
                cancel = true;
                mFocusView = mTvCMND;
                mInvalidCMND.setVisibility(View.VISIBLE);
                mInvalidCMND.setText(R.string.identified_not_empty);
            } else {
                int numberLength = idNumber.length();
                if (numberLength != 8 && numberLength != 9 && numberLength != 12) {
                    cancel = true;
                    mFocusView = mTvCMND;
                    mInvalidCMND.setText(R.string.pvi_alert_enter_correct);
                    mInvalidCMND.setVisibility(View.VISIBLE);
                } else {
                    mInvalidCMND.setVisibility(View.GONE);
                }
            }
        }

        // Checked last, so a missing name takes focus over earlier failures.
        String filedName = mFullName.getText().toString();
        if (TextUtils.isEmpty(filedName)) {
            cancel = true;
            mInvalidFullName.setVisibility(View.VISIBLE);
            mInvalidFullName.setText(R.string.name_not_empty);
            mFocusView = mFullName;
        }
        if (cancel) {
            mFocusView.requestFocus();
        } else {
            // The birthday is reformatted from dd/MM/yyyy to yyyyMMddHHmmss. The parsed time is
            // midnight, so the result ends in 000000. An empty birthday is sent as an empty
            // string.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                String birthday = "";
                if (!tvBirthday2.getText().toString().equals("")) {
                    Date date = sdf.parse(tvBirthday2.getText().toString());
                    System.out.println("Old Format :   " + sdf.format(date));
                    System.out.println("New Format :   " + sdf2.format(date));
                    birthday = sdf2.format(date);
                }

                // Sex is sent as "0" for "Nữ" and "1" for any other label. onComplete maps the
                // server's 0 back to "Nữ". A selection of "Chưa cập nhật" sends an empty value, as
                // does an untouched spinner when no known sex is stored.
                String sex = "";
                if (!spinnerSex.getSelectedItem().toString().equals("Chưa cập nhật")
                        && (mSexChange || mSex.equalsIgnoreCase("Nữ") || mSex.equalsIgnoreCase("Nam"))) {
                    if (spinnerSex.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("nữ")) {
                        sex = "0";
                    } else {
                        sex = "1";
                    }
                }
                // The progress dialog shown here is hidden again in onComplete and onError.
                if (NetworkUtil.isAvailable(this)) {
                    showProgressDialog(true);
                    // The phone number is the stored mPhone, not read from a view. Every other
                    // value is the current field text.
                    mWalletController.updateProfile(mPhone, mTvEmailNotActivate.getText().toString(),
                            mFullName.getText().toString(), mTvCMND.getText().toString(),
                            birthday, sex, mTvAddress.getText().toString().toString(), WalletUser.UPDATE_USER_INFO);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                    if (Utility.isValid(this)) {
                        new AwesomeWarningDialog(this).setTitle(this.getString(R.string.app_name)).setMessage(this.getString(R.string.str_network)).setWarningButtonClick(new Closure() {
                            public void exec() {
                            }
                        }).setButtonText(this.getString(R.string.dialog_ok_button)).show();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                    }
                }
            } catch (ParseException e) {
                // A birthday that fails to parse is only logged: nothing is sent and no message is
                // shown.
                PLog.e(TAG, PLog.LogCategory.UI, " exceptiion = " + e.getMessage());
            }
        }
    }

    /**
     * Handles the update reply, acting only on error code "00" with non-null data. The data is
     * parsed into WalletInfor, the session is rewritten from its wallet user, and the activity
     * closes with RESULT_OK. Any other reply only dismisses the progress dialog.
     */
    @Override
    public void onComplete(int tag, Url url, Response response) {
        showProgressDialog(false);
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData());
            if (response.getErrorCode().equals("00")) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser walletUser = walletInfor.getWalletUser();
                    if (walletUser != null) {
                        WalletCustom walletCustom = new WalletCustom(walletUser.getId());
                        walletCustom.setPhoneNumber(walletUser.getPhoneNumber());
                        walletCustom.setName(walletUser.getName());
                        walletCustom.setEmail(walletUser.getEmail());
                        walletCustom.setIdNumber(walletUser.getIdNumber());
                        walletCustom.setAddress(walletUser.getAddress());

                        // The server sends sex as an int. 0 becomes "Nữ" and every other value
                        // becomes "Nam", the labels onCreate matches against the spinner.
                        int sex = walletUser.getSex();
                        if (sex == 0) {
                            mSessionManager.setSex("Nữ");
                        } else {
                            mSessionManager.setSex("Nam");
                        }
                        mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        // Rewrites the stored login with the returned user and refresh token,
                        // keeping the current password, so a later initValue reads the updated
                        // profile.
                        mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mSessionManager.getPassword());
                        // RESULT_OK tells the caller the profile was saved. If the reply has no
                        // wallet user, the screen stays open with only the progress dialog
                        // dismissed.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: baseline values first, then each field's initial text,
     * then its filters and watcher, so setting the stored values marks nothing as changed. It then
     * applies the verified-ID and wallet-level restrictions, handles the focusView extra and
     * creates the controller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_editor_activity);
        mSessionManager = SessionManager.getInstance(this);
        String focusRb = "";
        if (getIntent() != null) {
            // Optional extra naming which row to focus; it is handled near the end of onCreate.
            focusRb = getIntent().getStringExtra("focusView");
        }
        ImageView imBack = (ImageView) findViewById(R.id.ivBack);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initValue();

        lnBirthday = findViewById(R.id.lnBirthday);
        tvBirthday2 = findViewById(R.id.tvBirthday2);

        mInvalidFullName = findViewById(R.id.invalidFullName);
        mFullName = findViewById(R.id.tvFullName);
        mFullName.setHint(getResources().getString(R.string.text_not_update));

        if (!mName.equals("")) {
            // The text is set before the watcher is attached below, so the stored name does not
            // set mFullNameChange.
            mFullName.setText(mName);
        }
        mFullName.setFilters(new InputFilter[]{mFullNamePattern, new InputFilter.AllCaps()});
        // mUserNamePattern admits only ASCII letters and whitespace, LengthFilter caps the name at
        // 300 characters, and AllCaps upper-cases typed text. These were installed after the text
        // was set, so the stored name is shown as stored.
        mFullName.setFilters(new InputFilter[]{mUserNamePattern, new InputFilter.LengthFilter(300), new InputFilter.AllCaps()});
        mFullName.addTextChangedListener(mFullNameWatcher);

        mContinueButton = (Button) findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
        // Stays unclickable until a watcher or the spinner records a change through
        // setContinueButton.
        mContinueButton.setClickable(false);
        mTvPhoneNumber = (CustomTextView) findViewById(R.id.tvPhoneNumber);
        mTvPhoneNumber.setText(mPhone);

        mTvEmailNotActivate = (EditText) findViewById(R.id.tvEmailNotActivate);
        // An empty stored email shows a hint instead of text; otherwise the text is set before the
        // watcher is attached, so it causes no change flag.
        if (mEmail.equals("")) {
            mTvEmailNotActivate.setHint(getString(R.string.text_not_update));
        } else {
            mTvEmailNotActivate.setText(mEmail);
        }
        mTvEmailNotActivate.addTextChangedListener(mEmailWatcher);

        // Only ASCII letters, digits, '@', '.', '_', '-' and '+' can be typed. A chunk with any
        // other character is dropped whole.
        mTvEmailNotActivate.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                if ((!"".equals(source.toString())) && (!Pattern.compile("^[a-zA-Z0-9\\@\\.\\_\\-\\+]+$").matcher(source).matches())) {
                    return source.subSequence(0, source.length() - end);
                }
                return null;
            }
        }});
        mInvalidEmail = (CustomTextView) findViewById(R.id.invalidEmail);

        mTvCMND = (EditText) findViewById(R.id.tvCMND);
        mTvCMND.setHint(getString(R.string.text_not_update));
        if (!mIdNumber.equals("")) {
            mTvCMND.setText(mIdNumber);
        }

        // Admits only ASCII letters and digits, dropping any other chunk the same way as the email
        // filter. The stored ID set above is not passed through it.
        mTvCMND.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                if (!"".equals(source.toString()) && (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches())) {
                    return source.subSequence(0, source.length() - end);
                }
                return null;
            }
        }});

        // Live ID check with two modes. When no ID is stored and the ID is not verified, empty
        // input is allowed and any other length must be 8, 9 or 12. Otherwise empty input is an
        // error too. Both modes set mCMNDChange against mIdNumber and refresh the button.
        mTvCMND.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mIdNumber) && !mSessionManager.getVerifyIdNumber().equals(1)) {
                    int length = s.toString().length();
                    if (length > 0 && (length != 8 && length != 9 && length != 12)) {
                        isErrorCMND = true;
                        mInvalidCMND.setText(R.string.pvi_alert_enter_correct);
                        mInvalidCMND.setVisibility(View.VISIBLE);
                    } else {
                        mInvalidCMND.setVisibility(View.GONE);
                        isErrorCMND = false;
                    }
                    if (mIdNumber.equals(s.toString())) {
                        mCMNDChange = false;
                    } else {
                        mCMNDChange = true;
                    }
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        isErrorCMND = true;
                        mInvalidCMND.setVisibility(View.VISIBLE);
                        mInvalidCMND.setText(R.string.identified_not_empty);
                    } else {
                        int length = s.toString().length();
                        if (length == 8 || length == 9 || length == 12) {
                            mInvalidCMND.setVisibility(View.GONE);
                            isErrorCMND = false;
                        } else {
                            isErrorCMND = true;
                            mInvalidCMND.setText(R.string.pvi_alert_enter_correct);
                            mInvalidCMND.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mIdNumber.equals(s.toString())) {
                        mCMNDChange = false;
                    } else {
                        mCMNDChange = true;
                    }
                }
                setContinueButton();
            }
        });
        // Looked up after the watcher is registered; the watcher runs only on later edits, by
        // which time this field is set.
        mInvalidCMND = (CustomTextView) findViewById(R.id.invalidIdNumber);

        mVerifyCMND = (CustomTextView) findViewById(R.id.verifyCMND);
        mVerifyName = (CustomTextView) findViewById(R.id.verifyName);
        mArrowCMND = (ImageView) findViewById(R.id.arrowCMND);
        mArrowName = (ImageView) findViewById(R.id.arrowName);
        // A verified ID replaces the editable name and ID fields with read-only labels showing the
        // session values, and hides their arrows.
        if (mSessionManager.isLoggedIn() && mSessionManager.getVerifyIdNumber() == 1) {
            mVerifyCMND.setVisibility(View.VISIBLE);
            mTvCMND.setVisibility(View.GONE);
            mVerifyCMND.setText(mSessionManager.getIdNumber());
            mArrowCMND.setVisibility(View.GONE);

            mVerifyName.setVisibility(View.VISIBLE);
            mFullName.setVisibility(View.GONE);
            mVerifyName.setText(mSessionManager.getUsername());
            mArrowName.setVisibility(View.GONE);
        }

        mInValidBirthday = (CustomTextView) findViewById(R.id.invalidBirthday);
        // tvBirthday2 is filled from mBirthday before any date is picked; showDatepicker parses
        // this text for its starting date.
        if (!mBirthday.equals(""))
            tvBirthday2.setText(mBirthday);
        lnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatepicker();
            }
        });

        spinnerSex = (Spinner) findViewById(R.id.spinnerSex);
        SexAdapter categoryAdapter = new SexAdapter(this, R.layout.view_spinner_item, arrAmountName);
        spinnerSex.setAdapter(categoryAdapter);

        // The selection is set before the listener is attached. With no known stored sex, the
        // spinner stays at position 0, "Nữ".
        if (mSex.equalsIgnoreCase("Nữ")) {
            spinnerSex.setSelection(0);
        } else if (mSex.equalsIgnoreCase("Nam")) {
            spinnerSex.setSelection(1);
        }

        // Sets mSexChange by comparing the selected label with mSex, then refreshes the button.
        spinnerSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the initial layout, not from the user.
                if (mSexInitialSelection) {
                    mSexInitialSelection = false;
                    // With a known stored sex, the first callback falls through and finds no
                    // change. Otherwise it is skipped, so the default position is not taken as an
                    // edit.
                    if (!mSex.equals(arrAmountName[0]) && !mSex.equals(arrAmountName[1])) return;
                }
                if (mSex.equals(arrAmountName[position])) {
                    mSexChange = false;
                } else {
                    mSexChange = true;
                }
                setContinueButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTvAddress = (EditText) findViewById(R.id.tvAddress);
        if (mAddress.equals("")) {
            mTvAddress.setHint(getString(R.string.text_not_update));
        } else {
            mTvAddress.setText(mAddress);
        }
        mTvAddress.addTextChangedListener(mAddressWatcher);

        // Maps the focusView extra to a row. "lnBirthday" opens the date picker at once, the other
        // known values focus their view, and an unknown value focuses nothing.
        if (!TextUtils.isEmpty(focusRb)) {
            switch (focusRb) {
                case "lnBirthday":
                    showDatepicker();
                    break;
                case "lnCMND":
                    mFocusView = mTvCMND;
                    break;
                case "lnSex":
                    mFocusView = spinnerSex;
                    break;
                case "lnFullName":
                    mFocusView = mFullName;
                    break;
                case "lnEmail":
                    mFocusView = mTvEmailNotActivate;
                    break;
                case "lnAddress":
                    mFocusView = mTvAddress;
                    break;
            }
            if (mFocusView != null) mFocusView.requestFocus();
        }

        try {
            // Wallet level "3" locks name, ID, birthday row and sex; level "4" locks only name and
            // ID. Any exception raised here is ignored.
            if (mSessionManager != null && mSessionManager.getWalletLevel() != null && mSessionManager.getWalletLevel().equalsIgnoreCase("3")) {
                mFullName.setEnabled(false);
                mTvCMND.setEnabled(false);
                lnBirthday.setEnabled(false);
                spinnerSex.setEnabled(false);
            } else if (mSessionManager != null && mSessionManager.getWalletLevel() != null && mSessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                mFullName.setEnabled(false);
                mTvCMND.setEnabled(false);
            }
        } catch (Exception e) {
        }

        // Registers this activity as listener, so replies to updateProfile reach onComplete and
        // onError.
        mWalletController = new WalletUserController(this);
        mWalletController.setRequestListener(this);

    }
    /**
     * Error codes 112, 111 and 900 go to Utility.retryTimeOut. Any other code shows its message
     * from Constants.ERRORS_WALLET, or a generic busy message if that map has none. A null
     * response only dismisses the progress dialog.
     */
    @Override
    public void onError(int tag, BaseController.Error error, Response response) {
        showProgressDialog(false);
        if (response != null) {
            String errorCode = response.getErrorCode();
            if (errorCode.equalsIgnoreCase("112") || errorCode.equalsIgnoreCase("111") || errorCode.equalsIgnoreCase("900")) {
                Utility.retryTimeOut(this, response.getErrorCode());
            } else {
                new AwesomeErrorDialog(this)
                        .setButtonText("Bỏ qua")
                        .setTitle(this.getString(R.string.app_name))
                        .setMessage((Constants.ERRORS_WALLET.get(response.getErrorCode())) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                        .setErrorButtonClick(new Closure() {
                            public void exec() {
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Spinner adapter whose views read labels by position from the activity's arrAmountName rather
     * than from the adapter's own items. onCreate passes that same array, so the two agree.
     */
    public class SexAdapter extends ArrayAdapter<String> {
        public SexAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            TextView label = new TextView(getContext());
            label.setPadding(20, 20, 20, 20);
            label.setTextSize(15);
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setText(arrAmountName[position]);
            label.setTextColor(getResources().getColor(R.color.colorTextGray));
            return label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        // Builds the view shown for the selected item
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // Inflates view_spinner_item anew on each call and sets its tvSpinner label;
            // convertView is not reused.
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.view_spinner_item, parent, false);
            TextView label = (TextView) rowView.findViewById(R.id.tvSpinner);
            label.setText(arrAmountName[position]);
            label.setTextColor(getResources().getColor(R.color.colorTextGray));

            return rowView;
        }
    }

}
