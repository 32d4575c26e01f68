/*
 * Collects a user's identity-document details (name, phone, email, birthday, document type,
 * number, issue place, issue and expiry dates, second ID number, address) before the photo step of
 * an identity check. onCreateView builds the form once, seeds it from SessionManager through
 * initValue, and, when a stored eKYC JSON result exists, parses it in fillData as an IdentityCard
 * or a Passport. The field idType is shared by the type picker, fillData, setButtonContinue and
 * verifyTime; it decides which rows are visible and which values are required. Every text change
 * re-runs setButtonContinue. The continue button runs updateProfile, which validates through
 * verifyTime, packs the values into a KycDataInfor and swaps in IdentificationFragmentCmnd. The
 * listener callbacks refresh the login session after a user-info request, which onActivityResult
 * starts.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.BaseResultResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.IdentityCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.Passport;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.IdentifiedBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithArrow;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class IdentificationFragmentInfo extends Fragment implements GetUserInfoFinishTask.GetUserInfoListener, BaseController.RequestListener {

    /**
     * Log tag passed to every PLog call in this fragment.
     */
    private static final String TAG = IdentificationFragmentInfo.class.getSimpleName();
    private UIV3GuideWarningWithArrow uiv3GuideWarningWithArrow;
    private UIV3Button mContinueButton;
    private View mView;
    private TextView mAgreementTextview;
    private SessionManager mSessionManager;
    private UIV3TextView tvRegion;
    private LinearLayout lnBirthday, lnStartDate, lnExpireDate;
    private UIV3TextView mTvBirthday, mTvStartDate, mTvExpireDate, mTvType;
    private UIV3EditTextBox editName, editEmail, editPhone, editId, editIdAddress, editAddress,editSubId;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String idNumber = "";
    private String birthday = "";
    private String sex = "";
    private String address = "";
    private String prePaidCard = "";
    private String arrPriceValues[] = {"0", "300000", "500000"};
    private String arrTypeName[] = {"Nhận OTP", "Vân tay"};
    private String arrTypeValues[] = {"0", "1"};
    /**
     * Document type: 0 shows the "Chứng Minh Nhân Dân" label and no expiry row, 1 shows "Căn Cước
     * Công Dân" with an expiry row, and 2 shows "Hộ Chiếu" (the Passport parse path) with both the
     * expiry row and the second ID box. setButtonContinue and verifyTime branch on it.
     */
    private int idType = 0;
    private String mSex = "";
    protected AwesomeProgressDialog mProgressDialog;
    private boolean isErrorBirthDay = false;
    /**
     * Snapshot of the edit-box contents, taken in updateProfile just before navigating away and
     * written back in onResume when isNextFragment is set.
     */
    private String mName,mPhone,mEmail,mId,mIdAddress,mSubId,mAddress;
    /**
     * Set once updateProfile has taken the snapshot, so onResume knows the mName..mAddress fields
     * hold real values to restore.
     */
    private boolean isNextFragment = false;
    /**
     * eKYC type read from the session. In fillData, 1 selects the IdentityCard parse and any other
     * value the Passport parse. In verifyTime, 3 forces the expiry-date check whatever idType is.
     */
    private int buttonId;
    private int emailStatus;
    /**
     * Raw JSON of a stored eKYC result; empty means fillData leaves the document fields for the
     * user to fill.
     */
    private String infor;
    /**
     * Becomes true only when the user picks an expiry date in the picker. updateProfile sends the
     * expiry text only in that case, so an expiry copied in by fillData alone goes out as an empty
     * string.
     */
    private boolean isSelectEndDate = false;
    /**
     * Warning views that are visible while the matching date text still shows its placeholder;
     * setButtonContinue toggles them.
     */
    private View tvExpireDateEmpty, tvStartDateEmpty, tvBirthdayEmpty;
    /**
     * Error labels that updateProfile hides at the start of each attempt and verifyTime shows for
     * each check that fails.
     */
    private UIV3TextView mInValidBirthday, mInvalidStartDate, mInvalidExpireDate,mInvalidCMND;
    /**
     * Copies the session values into fields and must run after mSessionManager is assigned in
     * onCreateView. fillData reads email, phone, infor and buttonId from here.
     */
    private void initValue(){
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        idNumber = mSessionManager.getIdNumber();
        sex = mSessionManager.getSex();
        address = mSessionManager.getAddress();
        birthday = mSessionManager.getDob();
        emailStatus = mSessionManager.getVerifyEmailStatus();
        infor = mSessionManager.getEkycInfor();
        buttonId = mSessionManager.getEkycType();
        // only eKYC types 1 and 3 are handled, anything else falls back to 1
        if(buttonId != 1 && buttonId != 3)
        {
            buttonId = 1;
        }
    }

    /**
     * Shared watcher added to every edit box, so any keystroke re-evaluates whether the form can
     * continue.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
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
    };

    /**
     * Recomputes the form state from what is on screen. Each date text view still holding its
     * placeholder shows its warning view. The continue button is then set from the required-field
     * rule below. The expiry warning uses the inverse test, so it is hidden when mTvExpireDate is
     * null and shown only when the text equals the placeholder.
     */
    private void setButtonContinue() {
        if (mTvBirthday != null && !mTvBirthday.getText().toString().equalsIgnoreCase("Ngày/tháng/năm sinh")) {
            tvBirthdayEmpty.setVisibility(View.GONE);
        } else {
            tvBirthdayEmpty.setVisibility(View.VISIBLE);
        }
        if (mTvStartDate != null && !mTvStartDate.getText().toString().equalsIgnoreCase("Ngày cấp giấy tờ")) {
            tvStartDateEmpty.setVisibility(View.GONE);
        } else {
            tvStartDateEmpty.setVisibility(View.VISIBLE);
        }
        if (mTvExpireDate != null && mTvExpireDate.getText().toString().equalsIgnoreCase("Ngày hết hạn giấy tờ")) {
            tvExpireDateEmpty.setVisibility(View.VISIBLE);
        } else {
            tvExpireDateEmpty.setVisibility(View.GONE);
        }
        // Required for every type: name, phone, region, a non-placeholder birthday, ID number,
        // issue place and a non-placeholder issue date. The second ID is required only for type 2,
        // and a real expiry date only for types 1 and 2; email and address are never required.
        // Example: idType 0 with all seven common values set enables the button even while the
        // expiry row shows its placeholder.
        if (TextUtils.isEmpty(editName.getText())
                || TextUtils.isEmpty(editPhone.getText())
                || TextUtils.isEmpty(mTvBirthday.getText())
                || TextUtils.isEmpty(tvRegion.getText())
                || mTvBirthday.getText().toString().equalsIgnoreCase("Ngày/tháng/năm sinh")
                || TextUtils.isEmpty(editId.getText())
                || TextUtils.isEmpty(editIdAddress.getText())
                || TextUtils.isEmpty(mTvStartDate.getText())
                || mTvStartDate.getText().toString().equalsIgnoreCase("Ngày cấp giấy tờ")
                || (idType == 2 && TextUtils.isEmpty(editSubId.getText()))
                || ((idType == 1 || idType == 2) && (TextUtils.isEmpty(mTvExpireDate.getText()) || mTvExpireDate.getText().toString().equalsIgnoreCase("Ngày hết hạn giấy tờ")))) {
            // Passes false for both flags when any required value is missing, and true for both
            // otherwise.
            mContinueButton.setButtonState(false, false);
        } else {
            mContinueButton.setButtonState(true, true);
        }
    }

    /**
     * Opens a date picker for BIRTHDAY, STARTDATE or EXPIREDATE. The picker starts on the date
     * already shown in the matching text view, or on today when that text cannot be read as
     * day/month/year. The chosen date is sent to checkTime together with the same dateType.
     */
    private void showDatepicker(final String dateType) {
        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try{
            String date="";

            // Any dateType other than the three known ones leaves date empty, so the picker opens
            // on today.
            if(dateType.equalsIgnoreCase("BIRTHDAY")){
                date=mTvBirthday.getText().toString();
            }else if(dateType.equalsIgnoreCase("STARTDATE")) {
                date=mTvStartDate.getText().toString();
            }
            else if(dateType.equalsIgnoreCase("EXPIREDATE")) {
                date=mTvExpireDate.getText().toString();
            }
            // Parses dd/MM/yyyy by splitting on slashes, with the month stored zero-based for the
            // picker; "05/03/1990" gives day 5, month 2, year 1990. The placeholder texts throw
            // here (a non-numeric third part, or too few parts), and the empty catch keeps today's
            // values. Year is assigned first, so a failure on the month part keeps the parsed year
            // with today's month and day.
            if(!date.isEmpty()){
                String[] strdate= date.split("/");
                year= Integer.valueOf(strdate[2]);
                month= Integer.valueOf(strdate[1])-1;
                day= Integer.valueOf(strdate[0]);

                // Years before 1900 are raised to 1900 before the picker gets them.
                if(year<1900)
                    year=1900;
            }



        }catch (Exception e){}
        // The callback receives a zero-based month, builds a local Calendar at midnight of that
        // day and passes its millis to checkTime.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), R.style.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth, 0, 0, 0);
                        checkTime(calendar.getTimeInMillis(), dateType);
                    }
                }, year, month, day);           //three values are the year,month and day as integers
        // Expiry dates may be picked up to 100 years ahead. Birthday and issue date are capped at
        // the current moment plus one second, so no future day can be chosen for them.
        if (dateType.equalsIgnoreCase("EXPIREDATE")) {
            Calendar c100y = Calendar.getInstance();
            c100y.add(Calendar.YEAR, 100);
            datePickerDialog.getDatePicker().setMaxDate(c100y.getTimeInMillis());
        } else {
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
        }

        // Sets custom labels on both buttons. The dialog itself is the click listener, so its own
        // handling still applies: the positive button delivers the date to the OnDateSetListener
        // above.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);

        datePickerDialog.show();
    }

    /**
     * Truncates the picked time to midnight, formats it as zero-padded dd/MM/yyyy, and writes it
     * to the text view that matches dateType. Example: day 5 and zero-based month 2 give "05/03/"
     * followed by the four-digit year.
     */
    private void checkTime(long date, String dateType) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.set(Calendar.HOUR_OF_DAY, 0);
        calendarCurrent.set(Calendar.MINUTE, 0);
        calendarCurrent.set(Calendar.SECOND, 0);
        calendarCurrent.set(Calendar.MILLISECOND, 0);
        int currentDay = calendarCurrent.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendarCurrent.get(Calendar.MONTH);
        int currentYear = calendarCurrent.get(Calendar.YEAR);

        StringBuilder dateFormat = new StringBuilder();
        if (day < 10) {
            dateFormat.append("0");
        }
        dateFormat.append(day);
        dateFormat.append("/");
        // The month is zero-based, so it is padded and printed as month + 1.
        if (month + 1 < 10) {
            dateFormat.append("0");
        }
        dateFormat.append((month + 1));
        dateFormat.append("/");
        dateFormat.append(year);
        if (dateType.equalsIgnoreCase("BIRTHDAY")) {
            mTvBirthday.setText(dateFormat.toString());
        } else if (dateType.equalsIgnoreCase("STARTDATE")) {
            mTvStartDate.setText(dateFormat.toString());
        } else if (dateType.equalsIgnoreCase("EXPIREDATE")) {
            mTvExpireDate.setText(dateFormat.toString());
            isSelectEndDate = true;
        }

        // Re-evaluates the form at once, since a picked date can be the last missing value.
        setButtonContinue();
    }

    /**
     * Puts the session email and phone into their boxes, then, if a stored eKYC JSON exists, sets
     * idType and the document fields from it. buttonId 1 parses BaseResultResponse<IdentityCard>;
     * anything else parses BaseResultResponse<Passport>. Parse or access errors are swallowed, and
     * whatever was set before the failure stays on screen.
     */
    private void fillData() {
        if (email != null) {
            editEmail.setContent(email);
        }
        if (phone != null) {
            editPhone.setContent(phone);
        }
        // Without stored eKYC data the expiry row and second ID box are hidden, and idType keeps
        // its default 0.
        if (!TextUtils.isEmpty(infor)) {
            if (buttonId == 1) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResultResponse<IdentityCard>>() {
                    }.getType();
                    BaseResultResponse<IdentityCard> object = gson.fromJson(infor, type);
                    if (object.getObject() != null) {
                        IdentityCard cardObject = object.getObject();
                        // With a nonzero typeId, an empty card type means type 1. A card type
                        // containing "MINH", tested both as given and upper-cased, means type 0,
                        // and any other value means type 1. A typeId of 0 always means type 0.
                        if (object.getObject().getTypeId() != 0) {
                            if (TextUtils.isEmpty(cardObject.getCardType())) {
                                idType = 1;
                                mTvType.setText("Căn Cước Công Dân");
                                editSubId.setVisibility(View.GONE);
                                lnExpireDate.setVisibility(View.VISIBLE);
                            } else {
                                if (cardObject.getCardType().contains("MINH") || cardObject.getCardType().toUpperCase().contains("MINH")) {
                                    idType = 0;
                                    mTvType.setText("Chứng Minh Nhân Dân");
                                    lnExpireDate.setVisibility(View.GONE);
                                    editSubId.setVisibility(View.GONE);
                                } else {
                                    idType = 1;
                                    mTvType.setText("Căn Cước Công Dân");
                                    editSubId.setVisibility(View.GONE);
                                    lnExpireDate.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            idType = 0;
                            mTvType.setText("Chứng Minh Nhân Dân");
                            lnExpireDate.setVisibility(View.GONE);
                            editSubId.setVisibility(View.GONE);
                        }

                        // Runs after the type is set and before the values are filled in, so the
                        // required-field rule already uses the new idType.
                        setButtonContinue();
                        editId.setContent(cardObject.getId());
                        editName.setContent(cardObject.getName());


                        // Dates shorter than six characters are not copied, so the placeholder and
                        // its warning stay visible.
                        if (cardObject.getBirthDay() != null && cardObject.getBirthDay().length() >= 6) {
                            mTvBirthday.setText(cardObject.getBirthDay());
                        }

                        if (!TextUtils.isEmpty(cardObject.getIssueDate()) && cardObject.getIssueDate().length() >= 6) {
                            mTvStartDate.setText(cardObject.getIssueDate());
                        }

                        editIdAddress.setContent(cardObject.getIssuePlace());
                        // For a nonzero typeId the expiry row is shown again here, even when the
                        // card type above chose type 0 and hid it.
                        if (object.getObject().getTypeId() != 0) {
                            lnExpireDate.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(cardObject.getValidDate()) && cardObject.getValidDate().length() >= 6) {

                                mTvExpireDate.setText(cardObject.getValidDate());
                            }
                        } else {
                            lnExpireDate.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                }

                // Runs after the try block as well, so the button state is correct even when
                // parsing threw part-way.
                setButtonContinue();
            } else {
                // The passport layout is applied before parsing, so type 2, the visible second ID
                // box and its requirement hold even if the JSON cannot be read.
                idType = 2;
                mTvType.setText("Hộ Chiếu");
                editSubId.setVisibility(View.VISIBLE);
                lnExpireDate.setVisibility(View.VISIBLE);
                setButtonContinue();
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResultResponse<Passport>>() {
                    }.getType();
                    BaseResultResponse<Passport> object = gson.fromJson(infor, type);
                    if (object.getObject() != null) {
                        Passport passportObject = object.getObject();

                        editId.setContent(passportObject.getId());
                        // The passport's citizen ID goes into the second ID box, which the type 2
                        // layout requires to be filled.
                        editSubId.setContent(passportObject.getCitizen_id());
                        editName.setContent(passportObject.getName());


                        if (!TextUtils.isEmpty(passportObject.getBirth_day()) && passportObject.getBirth_day().length() >= 6) {
                            mTvBirthday.setText(passportObject.getBirth_day());
                        }
                        if (!TextUtils.isEmpty(passportObject.getIssue_date()) && passportObject.getIssue_date().length() >= 6) {
                            mTvStartDate.setText(passportObject.getIssue_date());
                        }
                        editIdAddress.setContent(passportObject.getIssue_place());

                        if (!TextUtils.isEmpty(passportObject.getValid_date()) && passportObject.getValid_date().length() >= 6) {

                            mTvExpireDate.setText(passportObject.getValid_date());
                        }

                    }
                } catch (Exception e) {
                }

                setButtonContinue();
            }


        } else {
            lnExpireDate.setVisibility(View.GONE);
            editSubId.setVisibility(View.GONE);
        }





    }

    /**
     * Chains keyboard actions across the boxes: name to phone to email, then the keyboard is
     * hidden; ID to issue place, then hidden; second ID to address, then hidden. DONE, NEXT, GO or
     * an Enter key event all count. Returning true consumes the event, so the default IME handling
     * does not also run.
     */
    private void setupFocus() {
        editName.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    editPhone.getEditText().requestFocus();
                    return true;
                }
                return false;
            }
        });
        editPhone.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    editEmail.getEditText().requestFocus();
                    return true;
                }
                return false;
            }
        });
        editEmail.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    forceHideKeyboard(getContext());
                    return true;
                }
                return false;
            }
        });
        editId.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    editIdAddress.getEditText().requestFocus();
                    return true;
                }
                return false;
            }
        });
        editIdAddress.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    forceHideKeyboard(getContext());
                    return true;
                }
                return false;
            }
        });
        editSubId.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    editAddress.getEditText().requestFocus();
                    return true;
                }
                return false;
            }
        });
        editAddress.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    forceHideKeyboard(getContext());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks the input method manager to toggle the soft keyboard with the implicit-only flag. Any
     * exception, for example from a null context, is swallowed.
     */
    public void forceHideKeyboard(Context a_forcedContext) {
        try {
            InputMethodManager inputManager = (InputMethodManager) a_forcedContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Request code 1 with RESULT_OK starts GetUserInfoFinishTask for the session phone number; its
     * result comes back through onSuccess or onFail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            GetUserInfoFinishTask getUserInfoFinishTask = new GetUserInfoFinishTask(phone, true, getActivity(), this);
            getUserInfoFinishTask.execute();
        }
    }

    /**
     * Logs the request and delegates with no cancel listener, swallowing any exception the dialog
     * code throws.
     */
    public void showProgressDialog(boolean activeView) {
        try {
            PLog.d(TAG, PLog.LogCategory.COMMON, getClass().getSimpleName() + "DialogTest, showProgressDialog, visibility : " + activeView);
            showProgressDialog(activeView, null);
        } catch (Exception ex) {

        }
    }

    /**
     * Creates the progress dialog lazily on first use and does nothing more once the host activity
     * is destroyed. Showing it also hides the soft keyboard. Hiding is skipped while the activity
     * is finishing.
     */
    public void showProgressDialog(boolean activeView, DialogInterface.OnCancelListener dismissListener) {
        if (mProgressDialog == null) {
            mProgressDialog = new AwesomeProgressDialog(getContext());
        }
        if (getActivity().isDestroyed()){
            return;
        }
        if (activeView) {
            mProgressDialog.show();
            Utility.hideSoftInputFromWindow(getContext(), mView.findViewById(android.R.id.content).getWindowToken());
        } else {
            if(mProgressDialog != null && !getActivity().isFinishing()){
                mProgressDialog.hide();
            }
        }
    }

    /**
     * Inflates and wires the form only on the first call. Later calls return the same mView, so
     * the entered values and the listeners persist while the fragment sits on the back stack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.identification_fragment_info, container, false);
            mSessionManager = SessionManager.getInstance(getContext());
            initValue();
            uiv3GuideWarningWithArrow = (UIV3GuideWarningWithArrow) mView.findViewById(R.id.guide_warning);
            uiv3GuideWarningWithArrow.setTextContent("Theo Thông tư 23/2019/TT-NHNN, bạn cần xác thực thông tin tài khoản trước 07/07/2020 để tiếp tục sử dụng Ví VNPT Pay");
            uiv3GuideWarningWithArrow.setVisibleArrow(View.GONE);
            mContinueButton = (UIV3Button) mView.findViewById(R.id.continue_button);

            // The continue button goes to updateProfile, which validates and navigates;
            // setButtonContinue governs when the button is enabled.
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateProfile();
                }
            });
                // These warning views are bound before any edit box gets mTextWatcher, because
                // setButtonContinue changes their visibility.
                tvExpireDateEmpty = mView.findViewById(R.id.tvExpireDateEmpty);
                tvStartDateEmpty = mView.findViewById(R.id.tvStartDateEmpty);
                tvBirthdayEmpty = mView.findViewById(R.id.tvBirthdayEmpty);

            editName = (UIV3EditTextBox) mView.findViewById(R.id.edit_name);
            editName.setTextTittle("Họ và tên");
            editName.setHint("Nhập họ và tên");
            // Turns on the widget's upper-case mode for the name box.
            editName.setUpperCase();
            editName.addTextChangedListener(mTextWatcher);
            editName.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editName.getEditText().setSingleLine(true);
            editName.setTittleColor(R.color.neural_900);
            editPhone = (UIV3EditTextBox) mView.findViewById(R.id.edit_phone);
            editPhone.setTextTittle("Số điện thoại");
            editPhone.setHint("Nhập số điện thoại");
            editPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
            editPhone.addTextChangedListener(mTextWatcher);
            editPhone.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editPhone.getEditText().setSingleLine(true);
            editPhone.setTittleColor(R.color.neural_900);
            // The phone comes from the session in fillData and cannot be edited here.
            editPhone.disableEditText();
            editEmail = (UIV3EditTextBox) mView.findViewById(R.id.edit_email);
            editEmail.setTextTittle("Địa chỉ email");
            editEmail.setHint("Nhập email");
            editEmail.addTextChangedListener(mTextWatcher);
            editEmail.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editEmail.getEditText().setSingleLine(true);
            editEmail.setTittleColor(R.color.neural_900);
            lnBirthday = (LinearLayout) mView.findViewById(R.id.llBirthDay);
            lnBirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatepicker("BIRTHDAY");
                }
            });
            lnStartDate = (LinearLayout) mView.findViewById(R.id.llStartDate);
            lnStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatepicker("STARTDATE");
                }
            });
            lnExpireDate = (LinearLayout) mView.findViewById(R.id.llExpireDate);
            lnExpireDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatepicker("EXPIREDATE");
                }
            });

            // Hidden until a type that needs an expiry date is chosen, either in the type dialog
            // or in fillData.
            lnExpireDate.setVisibility(View.GONE);
            mTvType = (UIV3TextView) mView.findViewById(R.id.tvType);
            LinearLayout lnTypeId=(LinearLayout) mView.findViewById(R.id.llType);
            lnTypeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // Each choice sets idType, the type label and the visibility of the expiry
                        // row and second ID box in the same way as fillData, then re-checks the
                        // required fields for the new type.
                        IdentifiedBottomHelper.showSelectTypeFullDialog(getContext(), new IdentifiedBottomHelper.ChoseTypeFullListenner() {
                            @Override
                            public void onCCCD() {
                                idType=1;
                                mTvType.setText("Căn Cước Công Dân");
                                editSubId.setVisibility(View.GONE);
                                lnExpireDate.setVisibility(View.VISIBLE);
                                setButtonContinue();
                            }

                            @Override
                            public void onCMT() {
                                idType=0;
                                mTvType.setText("Chứng Minh Nhân Dân");
                                lnExpireDate.setVisibility(View.GONE);
                                editSubId.setVisibility(View.GONE);
                                setButtonContinue();
                            }

                            @Override
                            public void onHC() {
                                idType=2;
                                mTvType.setText("Hộ Chiếu");
                                editSubId.setVisibility(View.VISIBLE);
                                lnExpireDate.setVisibility(View.VISIBLE);
                                setButtonContinue();

                            }
                        });
                }
            });

            editId = (UIV3EditTextBox) mView.findViewById(R.id.edit_id);
            editId.setTextTittle("Số giấy tờ");
            editId.setHint("Số hiệu giấy tờ");
            editId.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editId.addTextChangedListener(mTextWatcher);
            editId.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editId.getEditText().setSingleLine(true);
            editId.setTittleColor(R.color.neural_900);
            editIdAddress = (UIV3EditTextBox) mView.findViewById(R.id.edit_id_adress);
            editIdAddress.setTextTittle("Nơi cấp");
            editIdAddress.setHint("Nơi cấp giấy tờ");

            editIdAddress.addTextChangedListener(mTextWatcher);
            editIdAddress.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editIdAddress.getEditText().setSingleLine(true);
            editIdAddress.setTittleColor(R.color.neural_900);
            editSubId = (UIV3EditTextBox) mView.findViewById(R.id.edit_sub_id);
            editSubId.setTextTittle("Số CMND/CCCD");
            editSubId.setHint("Điền số CMND/CCCD");
            editSubId.addTextChangedListener(mTextWatcher);
            editSubId.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editSubId.getEditText().setSingleLine(true);
            editSubId.setTittleColor(R.color.neural_900);
            editSubId.setVisibility(View.GONE);
            editAddress = (UIV3EditTextBox) mView.findViewById(R.id.edit_address);
            editAddress.setTextTittle("Địa chỉ");
            editAddress.setHint("Địa chỉ");
            editAddress.addTextChangedListener(mTextWatcher);
            editAddress.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            editAddress.getEditText().setSingleLine(true);
            editAddress.setTittleColor(R.color.neural_900);

            ImageView ivBackAction = (ImageView) mView.findViewById(R.id.ivBack);
            ivBackAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            mAgreementTextview = (TextView) mView.findViewById(R.id.agreementTextview);
            // LinkMovementMethod makes any link spans in this text clickable.
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreementTextview.setText("Bấm tiếp tục để chụp ảnh xác minh giấy tờ");

            tvRegion = (UIV3TextView) mView.findViewById(R.id.tvRegion);

            mTvBirthday = (UIV3TextView) mView.findViewById(R.id.tvBirthday);
            // The date text views are set through setText by checkTime and fillData, so a watcher
            // on each keeps the continue button in step with them.
            mTvBirthday.addTextChangedListener(new TextWatcher() {
                private String current = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            mTvStartDate = (UIV3TextView) mView.findViewById(R.id.tvStartDate);

            mTvStartDate.addTextChangedListener(new TextWatcher() {
                private String current = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mTvExpireDate = (UIV3TextView) mView.findViewById(R.id.tvExpireDate);

            mTvExpireDate.addTextChangedListener(new TextWatcher() {
                private String current = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mInValidBirthday=mView.findViewById(R.id.invalidBirthday);
            mInvalidStartDate=mView.findViewById(R.id.invalidStartdate);
            mInvalidExpireDate=mView.findViewById(R.id.invalidExpiredate);
            mInvalidCMND=mView.findViewById(R.id.invalidCmnd);
            // These run last, after every view field has been bound, because fillData sets text
            // that fires the watchers and setButtonContinue reads all of these views.
            setupFocus();
            fillData();
        }
        return mView;

    }

    /**
     * Hides the old error labels and returns early when verifyTime fails. It then checks the
     * birthday parses as dd/MM/yyyy and, if the network is available, snapshots the values, builds
     * a KycDataInfor and replaces this fragment with IdentificationFragmentCmnd. Without a network
     * it shows a warning dialog instead.
     */
    private void updateProfile() {
        mInValidBirthday.setVisibility(View.GONE);
        mInvalidStartDate.setVisibility(View.GONE);
        mInvalidExpireDate.setVisibility(View.GONE);
        mInvalidCMND.setVisibility(View.GONE);
        if (!verifyTime()) {
            return;
        }
        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newFormater = new SimpleDateFormat("yyyyMMddHHmmss");
        Date dateObj = null;
        try {
            // A non-empty birthday that does not parse as dd/MM/yyyy throws ParseException, which
            // jumps to the final catch, so the attempt ends with only a log line and no navigation
            // or dialog.
            if (!mTvBirthday.getText().toString().equals("")) {
                dateObj = curFormater.parse(mTvBirthday.getText().toString());
                System.out.println("Old Format :   " + curFormater.format(dateObj));
                System.out.println("New Format :   " + newFormater.format(dateObj));
                newFormater.format(dateObj);
            }
            if (!mSex.equals("")) {
                mSex.equalsIgnoreCase("Nữ");
            }

            if (NetworkUtil.isAvailable(getContext())) {
                // The snapshot is taken before navigating so onResume can write these values back
                // when the user returns to this screen.
                isNextFragment = true;
                mName = editName.getText();

                mPhone = editPhone.getText();
                mEmail = editEmail.getText();
                mId = editId.getText();
                mIdAddress = editIdAddress.getText();
                mSubId=editSubId.getText();
                mAddress = editAddress.getText();
                String expireDate="";
                // The expiry text is sent only when the user picked it; a value copied in by
                // fillData goes out as an empty string.
                if(isSelectEndDate){
                    expireDate=mTvExpireDate.getText().toString();
                }
                // Argument order: name, phone, email, birthday text, region text, idType, ID
                // number, issue place, issue date text, expiry, second ID, address. The date
                // values are the dd/MM/yyyy strings from the text views.
                KycDataInfor kycDataInfor= new KycDataInfor(editName.getText(),editPhone.getText(),editEmail.getText(),mTvBirthday.getText().toString(),tvRegion.getText().toString(),idType,editId.getText(),editIdAddress.getText(),mTvStartDate.getText().toString(),expireDate,editSubId.getText(),editAddress.getText());
                Fragment fragment = new IdentificationFragmentCmnd();
                Bundle args = new Bundle();
                args.putSerializable("kycDataInfor",kycDataInfor);
                fragment.setArguments(args);
                // Replaces the R.id.fragment container and adds the step to the back stack, so
                // Back returns to this form. commitAllowingStateLoss lets the commit go through
                // even after the activity has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                // The warning dialog is shown only while Utility.isValid accepts the activity;
                // otherwise the failure is only logged.
                if (Utility.isValid(getActivity())) {
                    new AwesomeWarningDialog(getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.str_network))
                            .setWarningButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        } catch (ParseException e) {
            PLog.e(TAG, PLog.LogCategory.UI, " exceptiion = " + e.getMessage());
        }
    }

    /**
     * Runs every check even after one fails, so several error labels can show together. The
     * birthday check sets the first result. Later checks can only turn it false. All comparisons
     * use today at midnight.
     */
    private boolean verifyTime() {
        String startddate = mTvStartDate.getText().toString();
        String date = mTvBirthday.getText().toString();
        String expirdate = mTvExpireDate.getText().toString();
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        try {
            Date mDate = null;
            // Age is the year difference, less one when this year's birthday month and day are
            // still ahead. Example: a year difference of 14 with the birthday month equal to
            // today's month and birthday day 20 against today's day 10 gives 13.
            mDate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(mDate.getTime());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            int currentYear = calendar.get(Calendar.YEAR);
            int birthdayYear = c.get(Calendar.YEAR);

            int age = currentYear - birthdayYear;

            int currentMonth = calendar.get(Calendar.MONTH);
            int birthdayMonth = c.get(Calendar.MONTH);

            if (birthdayMonth > currentMonth) {
                age--;
            } else if (birthdayMonth == currentMonth) {
                int currentDate = calendar.get(Calendar.DATE);
                int birthDate = c.get(Calendar.DATE);
                if (birthDate > currentDate) {
                    age--;
                }
            }
            // Holders under 14 are rejected; exactly 14 passes.
            if (age < 14){
                mInValidBirthday.setVisibility(View.VISIBLE);
                result = false;
            }
            else {
                result = true;
            }
        } catch (Exception e) {
            // an unparsable birthday is not rejected here
            result = true;
        }
        // An expiry check applies to types 1 and 2, and to eKYC type 3 whatever the document type;
        // only the remaining case, type 0, checks the issue date instead.
        if (buttonId == 3 || idType == 2 || idType == 1) {
            try {
                Date mDate = null;
                mDate = sdf.parse(expirdate);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(mDate.getTime());
                calendar1.set(Calendar.HOUR_OF_DAY, 0);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 0);
                calendar1.set(Calendar.MILLISECOND, 0);


                // An expiry date before today fails; an expiry of today passes. If the expiry text
                // cannot be parsed (the placeholder, for example), the exception is swallowed and
                // this check is skipped.
                if (calendar1.before(calendar)) {
                    mInvalidExpireDate.setVisibility(View.VISIBLE);
                    result = false;

                }
            } catch (Exception e) {
            }

        } else {
            try {

                Date mDate = null;
                mDate = sdf.parse(startddate);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(mDate.getTime());
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                int currentYear = calendar.get(Calendar.YEAR);
                int birthdayYear = c.get(Calendar.YEAR);

                // Uses the same full-years calculation as the birthday check, applied to the issue
                // date. Example: an issue date 16 calendar years back whose month and day have
                // already passed this year gives 16.
                int age = currentYear - birthdayYear;

                int currentMonth = calendar.get(Calendar.MONTH);
                int birthdayMonth = c.get(Calendar.MONTH);

                if (birthdayMonth > currentMonth) {
                    age--;
                } else if (birthdayMonth == currentMonth) {
                    int currentDate = calendar.get(Calendar.DATE);
                    int birthDate = c.get(Calendar.DATE);
                    if (birthDate > currentDate) {
                        age--;
                    }
                }
                // an ID card issued more than 15 years ago is rejected
                if (age > 15) {
                    mInvalidStartDate.setVisibility(View.VISIBLE);
                    result = false;
                }
            } catch (Exception e) {
            }
        }

        // The ID number must have exactly 8, 9 or 12 characters; a 10-character number fails and
        // shows the ID error label.
        if (editId.getText().length() != 8 && editId.getText().length() != 9 && editId.getText().length() != 12) {
            mInvalidCMND.setVisibility(View.VISIBLE);
            result=false;
        }

        return result;
    }


    /**
     * Input filter that drops any insertion containing a character other than an ASCII letter or
     * digit. With the usual call, where start is 0 and end equals the source length, the returned
     * subsequence is empty and so replaces the inserted text. Returning null keeps the insertion
     * unchanged.
     */
    private InputFilter mAccountPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");
                Matcher m = p.matcher(source);
                if (!m.matches()) {
                    return source.subSequence(0, source.length() - end);
                }
            }
            return null;
        }
    };

    /**
     * Same filter scheme as mAccountPattern, but it allows only ASCII letters and whitespace.
     */
    private InputFilter mUserNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                Pattern p = Pattern.compile("^[a-zA-Z \\s]+$");
                Matcher m = p.matcher(source);
                if (!m.matches()) {
                    return source.subSequence(0, source.length() - end);
                }
            }
            return null;
        }
    };

    /**
     * Hides the progress dialog, then acts only on a response with error code "00" and non-null
     * data. The data is parsed as WalletInfor. For a present wallet user it stores the sex, with 0
     * as "Nữ" and anything else as "Nam", and the ID-verification status. It then rebuilds the
     * login session with the stored password and moves to IdentificationFragmentCmnd with an empty
     * argument bundle.
     */
    @Override
    public void onComplete(int requestId, Url url, Response resObject) {

        showProgressDialog(false);
        if (resObject != null) {
            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + resObject.getData());
            if (resObject.getErrorCode().equals("00")) {
                Gson gson = new Gson();
                if (resObject.getData() != null) {
                    WalletInfor infor = gson.fromJson(resObject.getData().toString(), WalletInfor.class);
                    WalletUser user = infor.getWalletUser();
                    if (user != null) {
                        WalletCustom custom = new WalletCustom(user.getId());
                        custom.setPhoneNumber(user.getPhoneNumber());
                        custom.setName(user.getName());
                        custom.setEmail(user.getEmail());
                        custom.setIdNumber(user.getIdNumber());
                        custom.setAddress(user.getAddress());
                        if (user.getSex() == 0) {
                            mSessionManager.setSex("Nữ");
                        } else {
                            mSessionManager.setSex("Nam");
                        }
                        mSessionManager.setVerifyIdNumber(user.getVerifyIdNumber());

                        // The response carries no password, so the one already in the session is
                        // passed back into the new login session.
                        String password = mSessionManager.getPassword();
                        mSessionManager.createLoginSession(user, infor, resObject.getTokenRefresh(), password);

                        Fragment fragment = new IdentificationFragmentCmnd();
                        Bundle args = new Bundle();
                        fragment.setArguments(args);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Hides the progress dialog. Codes 112, 111 and 900 go to Utility.retryTimeOut. Any other code
     * shows the text mapped in Constants.ERRORS_WALLET, or a generic busy message when the code
     * has no entry. A null response does nothing beyond hiding the dialog.
     */
    @Override
    public void onError(int requestId, BaseController.Error errorCode, Response resObject) {
        showProgressDialog(false);
        if (resObject != null) {
            if (resObject.getErrorCode().equalsIgnoreCase("112") || resObject.getErrorCode().equalsIgnoreCase("111")
                    || resObject.getErrorCode().equalsIgnoreCase("900")) {
                Utility.retryTimeOut(getActivity(), resObject.getErrorCode());
            } else {
                String message = Constants.ERRORS_WALLET.get(resObject.getErrorCode()) == null ?
                        "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(resObject.getErrorCode());
                new AwesomeErrorDialog(getContext())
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
    }

    /**
     * Session expiry is handed to Utility.retryLogin with the server's message.
     */
    @Override
    public void onExpire(String message) {
        Utility.retryLogin(getActivity(), message);

    }

    @Override
    public void onFail() {

    }

    /**
     * Writes the snapshot taken in updateProfile back into the edit boxes when the user comes back
     * from the next step. Dates and document type are not in the snapshot; they stay as they are
     * on the reused view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isNextFragment){
            editName.setContent(mName);
            editPhone.setContent(mPhone);
            editEmail.setContent(mEmail);
            editId.setContent(mId);
            editIdAddress.setContent(mIdAddress);
            editSubId.setContent(mSubId);
            editAddress.setContent(mAddress);
        }

    }

    /**
     * Result of the GetUserInfoFinishTask started in onActivityResult. With data present it
     * rebuilds the login session from the returned user, wallet info and refresh token, again
     * reusing the stored password, and logs the wallet id.
     */
    @Override
    public void onSuccess(WalletUserResponse walletUser) {
        if (walletUser != null && walletUser.getData() != null) {
            WalletUser user = walletUser.getData().getWalletUser();
            WalletInfor infor = walletUser.getData();
            String password = mSessionManager.getPassword();
            mSessionManager.createLoginSession(user, infor, walletUser.getTokenRefresh(), password);
            PLog.e(TAG, PLog.LogCategory.UI, "------" + walletUser.getData().getWallet().getId());
        }
    }
}
