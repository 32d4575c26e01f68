/*
 * Builds one collapsible form section for a person on a hospital insurance application, either the
 * main policyholder or a dependent, and validates its input. init inflates the layout and wires
 * input filters, text watchers and listeners that show or hide per-field error labels as the user
 * types. checkTime compares the chosen birthday with timeStart to enforce an age range that
 * depends on role and relation. The host calls updateMainPos or updatePos to set role, position
 * and reference date, passes the picked birthday to updateTime, then calls isNotError to run every
 * check and updateData to copy the fields into a HospitalInforSubPVI. The flags isErrorName,
 * isErrorPhone and isErrorBirthDay carry results from the live checks into isNotError.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HospitalPVIView extends LinearLayout {

    private TextView genreTitle;
    private RadioGroup rvGender, rvRelation;
    private View llContent, llHeader;
    private ImageView arrow;
    /**
     * Chooses the main holder's 18–65 age rule in checkTime; set by updateMainPos and updatePos,
     * while isMain() reads the copy stored in personalInforPVI.
     */
    private boolean isMain;
    private TextView tvNameError, tvBirthDayError, tvIDError, tvAddressError, tvEmailError,
            tvPhoneError, tvTime;
    private View llTime;
    private EditText edtName, edtCMND, edtAddress, edtEmail, edtPhone;
    /**
     * Results of the live checks, read again at the end of isNotError so an error raised while
     * typing still fails validation.
     */
    private boolean isErrorName, isErrorPhone, isErrorBirthDay;
    /**
     * Position handed back through onClickTimer; position 0 also makes isNotError require ID,
     * address, email and phone.
     */
    private int pos;
    /**
     * Reference date in epoch milliseconds that ages are measured against; it stays 0 until
     * updateMainPos or updatePos sets it.
     */
    long timeStart;
    OnClickTimer onClickTimer;
    OnSelectRelation onSelectRelation;
    /**
     * A single result object per view, filled and returned by updateData, so every caller gets the
     * same instance and later updates overwrite it.
     */
    private HospitalInforSubPVI personalInforPVI;
    /**
     * -1 means no birthday chosen yet: checkTime returns early and isNotError shows the
     * empty-birthday error.
     */
    private long birthDay = -1;

    public HospitalPVIView(Context context) {
        super(context);
        init();
    }

    /**
     * Keeps only letters and space characters from inserted text; returning null accepts the input
     * unchanged, otherwise the stripped text replaces it.
     */
    private final InputFilter mFullNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean canEntersSpace = true;
            StringBuilder filteredStringBuilder = new StringBuilder(end - start);

            // The error label and isErrorName follow whether the last character of the incoming
            // source is allowed, not the whole range.
            if (source.length() > 0 && !isAllowed(source.charAt(source.length() - 1))) {
                tvNameError.setText(getContext().getString(R.string.invalid_full_name));
                tvNameError.setVisibility(VISIBLE);
                isErrorName = true;
            } else {
                isErrorName = false;
                tvNameError.setVisibility(GONE);
            }

            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (isAllowed(currentChar)) {
                    filteredStringBuilder.append(currentChar);
                } else {
                    canEntersSpace = false;
                }
            }
            // canEntersSpace stays true only when every character in start..end passed isAllowed,
            // so null lets the framework insert the source as is.
            if (canEntersSpace) {
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filteredStringBuilder);
                    // Spans are copied over the kept length so styled input such as composing text
                    // keeps its markup after characters are dropped.
                    TextUtils.copySpansFrom((Spanned) source, start, start + filteredStringBuilder.length(), null, sp, 0);
                    return sp;
                } else {
                    return filteredStringBuilder;
                }
            }
        }
    };

    /**
     * Character.isLetter accepts accented and non-Latin letters, and isSpaceChar accepts any
     * Unicode space separator, not just the ASCII space.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_hospital_pvi, this);
        personalInforPVI = new HospitalInforSubPVI();

        llHeader = view.findViewById(R.id.llHeader);
        genreTitle = view.findViewById(R.id.genre_title);
        arrow = view.findViewById(R.id.list_item_genre_arrow);
        llContent = view.findViewById(R.id.llContent);

        edtName = view.findViewById(R.id.edtName);
        // Filters run in array order, so rejected characters are removed first and AllCaps then
        // upper-cases what remains.
        edtName.setFilters(new InputFilter[]{mFullNamePattern, new InputFilter.AllCaps()});
        tvNameError = view.findViewById(R.id.tvNameError);
        tvNameError.setVisibility(GONE);

        tvTime = view.findViewById(R.id.tvTime);
        // Hint colour marks the birthday as unset; updateTime and updateMainPos switch it to black
        // once a date is shown.
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));

        llTime = view.findViewById(R.id.llTime);

        llTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateData runs first so the host sees current field values when it reacts to
                // the birthday tap; onClickTimer must already be set through setOnClickTimer.
                updateData();
                onClickTimer.onClickTimer(pos);
            }
        });

        rvGender = view.findViewById(R.id.rvGender);

        edtCMND = view.findViewById(R.id.edtCMND);
        // Non-empty input that is not made only of ASCII letters and digits is replaced by
        // source.subSequence(0, source.length() - end); for a typical insert with start 0 and end
        // equal to the length, that is empty, so the insert is dropped.
        edtCMND.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String blockCharacterSet = "^[a-zA-Z0-9]+$";
                if (!"".equals(source.toString())) {
                    Pattern pattern = Pattern.compile(blockCharacterSet);
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.matches()) {
                        return source.subSequence(0, source.length() - end);
                    }
                }
                return null;
            }
        }});
        edtCMND.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepted ID lengths are 8, 9 or 12; for example 10 characters, or a field
                // cleared to 0, shows the error label.
                int len = s.toString().length();
                if (len == 8 || len == 9 || len == 12) {
                    tvIDError.setVisibility(GONE);
                } else {
                    tvIDError.setText(R.string.pvi_alert_enter_correct);
                    tvIDError.setVisibility(VISIBLE);
                }
            }
        });
        // Section starts collapsed; tapping the header toggles the content and flips the arrow
        // icon to match.
        llContent.setVisibility(GONE);
        llHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llContent.getVisibility() == VISIBLE) {
                    llContent.setVisibility(GONE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    llContent.setVisibility(VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        tvBirthDayError = view.findViewById(R.id.tvBirthDayError);
        tvIDError = view.findViewById(R.id.tvIDError);
        tvAddressError = view.findViewById(R.id.tvAddressError);
        tvEmailError = view.findViewById(R.id.tvEmailError);
        tvPhoneError = view.findViewById(R.id.tvPhoneError);

        edtAddress = view.findViewById(R.id.edtAddress);
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the address error; isNotError decides again whether it is empty.
                tvAddressError.setVisibility(GONE);
            }
        });

        edtEmail = view.findViewById(R.id.edtEmail);
        // Accepts only ASCII letters, digits and the characters @ . _ - +, rejecting other input
        // the same way as the ID filter.
        edtEmail.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String blockCharacterSet = "^[a-zA-Z0-9\\@\\.\\_\\-\\+]+$";
                if (!"".equals(source.toString())) {
                    Pattern pattern = Pattern.compile(blockCharacterSet);
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.matches()) {
                        return source.subSequence(0, source.length() - end);
                    }
                }
                return null;
            }
        }});
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the email error; the format itself is checked only in isNotError.
                tvEmailError.setVisibility(GONE);
            }
        });
        edtPhone = view.findViewById(R.id.edtPhone);
        // On focus loss the full number is judged: a leading 0 needs exactly 10 characters, a
        // leading 84 exactly 11, any other start is an error; an empty field leaves the state
        // unchanged.
        edtPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (edtPhone.getText().toString().length() > 0) {
                        String phone = edtPhone.getText().toString();
                        if (phone.startsWith("0")) {
                            if (phone.length() != 10) {
                                isErrorPhone = true;
                                tvPhoneError.setVisibility(VISIBLE);
                                tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                            } else {
                                isErrorPhone = false;
                                tvPhoneError.setVisibility(GONE);
                            }
                        } else if (phone.startsWith("84")) {
                            if (phone.length() != 11) {
                                isErrorPhone = true;
                                tvPhoneError.setVisibility(VISIBLE);
                                tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                            } else {
                                isErrorPhone = false;
                                tvPhoneError.setVisibility(GONE);
                            }
                        } else {
                            isErrorPhone = true;
                            tvPhoneError.setVisibility(VISIBLE);
                            tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                        }
                    }
                }
            }
        });

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field clears the phone error, so an empty number is only flagged by
                // isNotError.
                if (s == null || s.toString().isEmpty()) {
                    isErrorPhone = false;
                    tvPhoneError.setVisibility(GONE);
                } else if (s.toString().startsWith("0") || s.toString().startsWith("8") ||
                        s.toString().startsWith("84")) {
                    if (s.toString().startsWith("0")) {
                        // Replaces the whole filter list with a length cap for the prefix, so a
                        // number starting with 0 cannot exceed 10 characters; switching to an 84
                        // prefix raises the cap to 11.
                        edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        if (s.toString().length() != 10) {
                            // A shorter number returns without touching the flag, leaving any
                            // earlier error visible until the length matches or focus leaves.
                            return;
                        }
                    } else if (s.toString().startsWith("84")) {
                        edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        if (s.toString().length() != 11) {
                            return;
                        }
                    } else {
                        // A lone leading "8" is still incomplete; keep the current state
                        return;
                    }
                    isErrorPhone = false;
                    tvPhoneError.setVisibility(GONE);
                } else {
                    // Any other first character is flagged at once, for example a number typed as
                    // 912345678.
                    isErrorPhone = true;
                    tvPhoneError.setVisibility(VISIBLE);
                    tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Relation choices stay hidden until updatePos shows them for dependents.
        rvRelation = view.findViewById(R.id.rvRelation);
        rvRelation.setVisibility(GONE);
        rvRelation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbWH) {
                    // checkTime runs before the callback so the birthday label already reflects
                    // the spouse or child age range; the callback is optional.
                    checkTime();
                    if (onSelectRelation == null) {
                        return;
                    }
                    onSelectRelation.onSelectWifeHusband(true, HospitalPVIView.this);
                } else {
                    checkTime();
                    if (onSelectRelation == null) {
                        return;
                    }
                    onSelectRelation.onSelectWifeHusband(false, HospitalPVIView.this);
                }
            }
        });
    }

    /**
     * Only the spouse option is hidden or shown; the other relation buttons stay visible.
     */
    public void hideRelation(boolean isHidden) {
        RadioButton rbWH = rvRelation.findViewById(R.id.rbWH);
        rbWH.setVisibility(isHidden ? GONE : VISIBLE);
    }

    public boolean isMain() {
        return personalInforPVI.isMain;
    }

    /**
     * Runs every check, shows the matching labels, and returns true only when none failed; on
     * failure the section is expanded so the errors can be seen.
     */
    public boolean isNotError() {
        boolean check = true;
        // A name of only spaces counts as empty because of trim.
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            tvNameError.setVisibility(VISIBLE);
            check = false;
            isErrorName = true;
        } else {
            tvNameError.setVisibility(GONE);
        }
        // When isErrorBirthDay is already set, the inner checks are skipped and the flag alone
        // makes the result false further down.
        if (birthDay != -1) {
            if (!isErrorBirthDay) {
                tvBirthDayError.setVisibility(GONE);
                Calendar dateStartCalendar = Calendar.getInstance();
                dateStartCalendar.setTimeInMillis(birthDay);
                dateStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
                dateStartCalendar.set(Calendar.MINUTE, 0);
                dateStartCalendar.set(Calendar.SECOND, 0);
                dateStartCalendar.set(Calendar.MILLISECOND, 0);
                int startDay = dateStartCalendar.get(Calendar.DAY_OF_MONTH);
                int startMonth = dateStartCalendar.get(Calendar.MONTH);
                int startYear = dateStartCalendar.get(Calendar.YEAR);

                Calendar dateEndCalendar = Calendar.getInstance();
                dateEndCalendar.setTimeInMillis(timeStart);
                dateEndCalendar.set(Calendar.HOUR_OF_DAY, 0);
                dateEndCalendar.set(Calendar.MINUTE, 0);
                dateEndCalendar.set(Calendar.SECOND, 0);
                dateEndCalendar.set(Calendar.MILLISECOND, 0);
                int endDay = dateEndCalendar.get(Calendar.DAY_OF_MONTH);
                int endMonth = dateEndCalendar.get(Calendar.MONTH);
                int endYear = dateEndCalendar.get(Calendar.YEAR);
                // Whole-year age: for a birthday of 15/06/2000 and timeStart 10/06/2018, 10 < 15
                // moves the end month from June back to May, which is before June, so the end year
                // drops to 2017 and age is 17.
                if (endDay < startDay) {
                    endMonth -= 1;
                }
                if (endMonth < startMonth) {
                    endYear -= 1;
                }
                int age = endYear - startYear;

                // Adults must give an ID of length 8, 9 or 12; minors do not.
                if (age >= 18) {
                    String id_number = edtCMND.getText().toString();
                    if (TextUtils.isEmpty(id_number)) {
                        tvIDError.setVisibility(VISIBLE);
                        tvIDError.setText("Vui lòng nhập cmnd/Hộ chiếu(*)");
                        check = false;
                    } else {
                        int len = id_number.length();
                        if (len == 8 || len == 9 || len == 12) {
                            tvIDError.setVisibility(GONE);
                        } else {
                            tvIDError.setText(R.string.pvi_alert_enter_correct);
                            tvIDError.setVisibility(VISIBLE);
                            check = false;
                        }
                    }
                } else {
                    // Both dates were truncated to midnight, so a birthday on the same day as
                    // timeStart passes and only a later day fails.
                    if (dateStartCalendar.getTimeInMillis() > dateEndCalendar.getTimeInMillis()) {
                        tvBirthDayError.setVisibility(VISIBLE);
                        tvBirthDayError.setText("Ngày sinh cần trước ngày hiệu lực");
                        check = false;
                    } else {
                        tvBirthDayError.setVisibility(GONE);
                    }
                }
            }
        } else {
            tvBirthDayError.setVisibility(VISIBLE);
            tvBirthDayError.setText(R.string.enter_birthday_empty);
            check = false;
        }
        // Contact fields are required only for position 0; dependents hide them in updatePos.
        if (pos == 0) {
            String id_number = edtCMND.getText().toString();
            if (TextUtils.isEmpty(id_number)) {
                tvIDError.setVisibility(VISIBLE);
                tvIDError.setText("Vui lòng nhập cmnd/Hộ chiếu(*)");
                check = false;
            } else {
                int len = id_number.length();
                if (len == 8 || len == 9 || len == 12) {
                    tvIDError.setVisibility(GONE);
                } else {
                    tvIDError.setText(R.string.pvi_alert_enter_correct);
                    tvIDError.setVisibility(VISIBLE);
                    check = false;
                }
            }
            if (TextUtils.isEmpty(edtAddress.getText().toString())) {
                tvAddressError.setVisibility(VISIBLE);
                check = false;
            } else {
                tvAddressError.setVisibility(GONE);
            }
            // The email rule is whatever Utility.isValidEmail rejects; an empty field goes through
            // the same call.
            if (!Utility.isValidEmail(edtEmail.getText().toString())) {
                tvEmailError.setVisibility(VISIBLE);
                check = false;
            } else {
                tvEmailError.setVisibility(GONE);
            }
            if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                tvPhoneError.setVisibility(VISIBLE);
                tvPhoneError.setText("Vui lòng nhập số điện thoại(*)");
                isErrorPhone = true;
                check = false;
            } else {
                String phone = edtPhone.getText().toString();
                // For example 0912345678 (10 characters) and 84912345678 (11 characters) pass;
                // 091234567 fails and sets isErrorPhone.
                if ((phone.startsWith("0") && phone.length() == 10)
                        || (phone.startsWith("84") && phone.length() == 11)) {
                    tvPhoneError.setVisibility(GONE);
                } else {
                    tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                    isErrorPhone = true;
                    check = false;
                }
            }
        }
        // Re-applying the live flags here means a rejected name character or a phone error found
        // on focus loss still fails the form even when the field is not empty.
        if (isErrorName) {
            tvNameError.setVisibility(VISIBLE);
            check = false;
        } else {
            tvNameError.setVisibility(GONE);
        }
        if (isErrorPhone) {
            tvPhoneError.setVisibility(VISIBLE);
            check = false;
        } else {
            tvPhoneError.setVisibility(GONE);
        }
        if (isErrorBirthDay) {
            check = false;
        }
        if (!check) {
            // Expanding on failure keeps the error labels visible inside the collapsible section.
            llContent.setVisibility(VISIBLE);
            arrow.setImageResource(R.drawable.ic_arrow_up);
        }
        return check;
    }

    public void setOnClickTimer(OnClickTimer onClick) {
        this.onClickTimer = onClick;
    }

    public void setOnSelectRelation(OnSelectRelation onSelectRelation) {
        this.onSelectRelation = onSelectRelation;
    }

    /**
     * Copies the current field values into personalInforPVI and returns that shared object.
     */
    public HospitalInforSubPVI updateData() {
        String name = edtName.getText().toString().trim();
        // A blank name leaves the previously stored name in place instead of clearing it.
        if (!TextUtils.isEmpty(name)) {
            personalInforPVI.name = name;
        }
        String cmnd = edtCMND.getText().toString();
        if (!TextUtils.isEmpty(cmnd)) {
            int len = cmnd.length();
            // Only IDs of length 8, 9 or 12 are stored; an invalid edit keeps the last valid
            // value.
            if (len == 8 || len == 9 || len == 12) {
                personalInforPVI.id = cmnd;
            }
        }
        // Gender is 1 when rbNam is checked and 0 otherwise, including when no button is checked.
        personalInforPVI.gender = rvGender.getCheckedRadioButtonId() == R.id.rbNam ? 1 : 0;
        personalInforPVI.isShowContent = true;
        personalInforPVI.birthday = birthDay;
        personalInforPVI.address = edtAddress.getText().toString().trim();
        personalInforPVI.email = edtEmail.getText().toString().trim();
        personalInforPVI.phone = edtPhone.getText().toString();
        // Relation is 1 for the spouse button and 2 for any other choice, including the main
        // holder, whose relation group stays hidden.
        personalInforPVI.relation = rvRelation.getCheckedRadioButtonId() == R.id.rbWH ? 1 : 2;
        return personalInforPVI;
    }

    /**
     * Marks this section as the main holder and pre-fills it from the session. A pre-filled
     * birthday is checked against the main holder's age range.
     */
    public void updateMainPos(int pos, long timeStart) {
        isMain = true;
        personalInforPVI.isMain = true;
        this.pos = pos;
        this.timeStart = timeStart;
        genreTitle.setText("Người bảo hiểm chính(chủ hợp đồng)");
        // Setting session values on the fields passes them through the same filters and watchers
        // as typed input, so they get the same live checks.
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        String userName = sessionManager.getUsername();
        String idNumber = sessionManager.getIdNumber();
        String address = sessionManager.getAddress();
        String phoneNumber = sessionManager.getPhoneNumber();
        String email = sessionManager.getEmail();
        String gender = sessionManager.getSex();
        String dob = sessionManager.getDob();

        if (!TextUtils.isEmpty(userName)) {
            edtName.setText(userName.trim());
        }
        if (!TextUtils.isEmpty(idNumber)) {
            edtCMND.setText(idNumber);
        }
        if (!TextUtils.isEmpty(address)) {
            edtAddress.setText(address);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            edtPhone.setText(phoneNumber);
        }
        if (!TextUtils.isEmpty(email)) {
            edtEmail.setText(email);
        }
        if (!TextUtils.isEmpty(gender)) {
            // Any non-empty sex value other than this literal selects rbNam.
            if (gender.equals("Nữ")) {
                rvGender.check(R.id.rbNu);
            } else {
                rvGender.check(R.id.rbNam);
            }
        }
        if (!TextUtils.isEmpty(dob)) {
            personalInforPVI.strBirthday = dob;
            tvTime.setText(dob);
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            // The session birthday is parsed as dd/MM/yyyy and truncated to midnight; on a parse
            // failure the label still shows the text but birthDay keeps its old value.
            SimpleDateFormat fm = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date date = fm.parse(dob);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MILLISECOND, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                birthDay = c.getTimeInMillis();
                // checkTime depends on timeStart and isMain, both assigned earlier in this method.
                checkTime();
            } catch (Exception ignore) {
            }
        }
        // The main holder's section opens expanded, unlike dependents, which stay collapsed from
        // init.
        llContent.setVisibility(VISIBLE);
        arrow.setImageResource(R.drawable.ic_arrow_up);
    }

    /**
     * Configures the section as a dependent, numbering its title by position and recording the
     * reference date for age checks.
     */
    public void updatePos(int pos, long timeStart) {
        isMain = false;
        this.pos = pos;
        this.timeStart = timeStart;
        genreTitle.setText("Người bảo hiểm phụ thuộc " + pos);
        personalInforPVI.isMain = false;
        // Dependents enter no address, phone, email or gender; their relation group is shown
        // instead.
        edtAddress.setVisibility(GONE);
        edtPhone.setVisibility(GONE);
        edtEmail.setVisibility(GONE);
        rvGender.setVisibility(GONE);
        rvRelation.setVisibility(VISIBLE);
        // Checking rbChild fires the relation listener, which runs checkTime and calls
        // onSelectRelation with false if one is already set.
        rvRelation.check(R.id.rbChild);
    }

    /**
     * Stores a newly picked birthday, re-runs the age check, and shows the date as dd/MM/yyyy in
     * the label.
     */
    public void updateTime(long time) {
        this.birthDay = time;
        checkTime();
        try {
            SimpleDateFormat fm = new SimpleDateFormat("dd/MM/yyyy");
            personalInforPVI.strBirthday = fm.format(new Date(time));
            tvTime.setText(fm.format(new Date(time)));
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } catch (Exception ignore) {
        }
    }

    /**
     * Lets the host react to a tap on the birthday row for the section at the given position.
     */
    public interface OnClickTimer {
        void onClickTimer(int pos);
    }

    /**
     * Reports whether this dependent was switched to spouse (true) or to another relation (false).
     */
    public interface OnSelectRelation {
        void onSelectWifeHusband(boolean isSelect, HospitalPVIView view);
    }

    /**
     * Computes whole-year age between birthDay and timeStart and sets isErrorBirthDay and the
     * label from the range for this role.
     */
    private void checkTime() {
        if (birthDay == -1) {
            return;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(birthDay);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        int startD = startDate.get(Calendar.DAY_OF_MONTH);
        int startM = startDate.get(Calendar.MONTH);
        int startY = startDate.get(Calendar.YEAR);

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(timeStart);
        endDate.set(Calendar.HOUR_OF_DAY, 0);
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);
        int endD = endDate.get(Calendar.DAY_OF_MONTH);
        int endM = endDate.get(Calendar.MONTH);
        int endY = endDate.get(Calendar.YEAR);
        // Same truncation as in isNotError: for a birthday of 20/03/1990 and timeStart 20/03/2008,
        // no decrement happens and age is 18.
        if (endD < startD)
            endM--;
        if (endM < startM)
            endY--;
        if (isMain) {
            int age = endY - startY;
            // Main holder must be 18 to 65 inclusive, so an age of 66 or 17 sets the error.
            if (age < 18 || age > 65) {
                tvBirthDayError.setVisibility(VISIBLE);
                tvBirthDayError.setText("Người bảo hiểm chính phải có độ tuổi từ 18 đến 65");
                isErrorBirthDay = true;
            } else {
                tvBirthDayError.setVisibility(GONE);
                isErrorBirthDay = false;
            }
        } else {
            // A dependent marked as spouse uses the same 18–65 range as the main holder.
            if (rvRelation.getCheckedRadioButtonId() == R.id.rbWH) {
                int age = endY - startY;
                if (age < 18 || age > 65) {
                    tvBirthDayError.setVisibility(VISIBLE);
                    tvBirthDayError.setText("Vợ/chồng đi kèm phải có độ tuổi từ 18 đến 65");
                    isErrorBirthDay = true;
                } else {
                    tvBirthDayError.setVisibility(GONE);
                    isErrorBirthDay = false;
                }
            } else {
                int age = endY - startY;
                // Any other relation uses the 3–18 range, so an 18-year-old still passes as a
                // child.
                if (age < 3 || age > 18) {
                    tvBirthDayError.setVisibility(VISIBLE);
                    tvBirthDayError.setText("Con đi kèm phải có độ tuổi từ 3 đến 18");
                    isErrorBirthDay = true;
                } else {
                    tvBirthDayError.setVisibility(GONE);
                    isErrorBirthDay = false;
                }
            }
        }

    }

}
