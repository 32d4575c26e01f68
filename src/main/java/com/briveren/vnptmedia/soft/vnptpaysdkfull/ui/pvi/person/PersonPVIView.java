/*
 * A collapsible form row for one insured person: it inflates name, ID, gender, birthday, address,
 * email and phone inputs, checks them while typing and again in isNotError, and copies them into
 * one PersonalInforPVI through updateData. The host calls updateMainPos or updatePos after
 * construction to set pos and timeStart, the date the age check uses, and to prefill fields from
 * SessionManager. Tapping the birthday row saves the fields and passes pos to the OnClickTimer
 * from setOnClickTimer; updateTime stores a chosen date. Input listeners and isNotError share the
 * isErrorName and isErrorPhone flags, so errors seen while typing still fail validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Built in code through the single-Context constructor; every child view comes from inflating
 * list_item_person_pvi into this layout.
 */
public class PersonPVIView extends LinearLayout {

    /**
     * Row index set by updateMainPos or updatePos; 0 turns on the ID, address, email and phone
     * checks in isNotError, and in updatePos 1 triggers prefilling from the session.
     */
    private int pos;
    /**
     * Birthday as epoch millis; -1 means none has been chosen yet and makes isNotError report a
     * missing birthday.
     */
    private long birthDay = -1;
    private TextView tvTime;
    private TextView tvBirthDayError;

    private View llHeader;
    private View llTime;
    private TextView genreTitle;
    private ImageView arrow;
    private View llContent;
    private EditText edtName;
    private EditText edtCMND;
    private EditText edtAddress;
    private EditText edtEmail;
    private EditText edtPhone;
    private RadioGroup rvGender;
    private TextView tvNameError;
    private TextView tvIDError;
    private TextView tvAddressError;
    private TextView tvEmailError;
    private TextView tvPhoneError;

    /**
     * The single data object for this row, created in init; updateData mutates and returns this
     * same instance every time, and isMain reads its flag.
     */
    private PersonalInforPVI personalInforPVI;

    /**
     * Reference date in millis for the age check in isNotError; it stays 0 until updateMainPos or
     * updatePos sets it.
     */
    long timeStart;

    public PersonPVIView(Context context) {
        super(context);
        init();
    }

    /**
     * Sticky error flags written by the name filter and the phone listeners and re-applied at the
     * end of isNotError, so a bad character or number seen while typing still fails validation.
     */
    private boolean isErrorName;
    private boolean isErrorPhone;
    /**
     * The error label reflects only the last character of the incoming text, while the returned
     * value drops every disallowed character. Typing "3" gives source "3": the error shows and an
     * empty builder is returned, so nothing is inserted; the next edit that does not end in a
     * disallowed character hides the error again.
     */
    private final InputFilter mFullNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i2, int i3) {
            boolean keepOriginal = true;
            if (source.length() > 0 && !isAllowed(source.charAt(source.length() - 1))) {
                tvNameError.setText(getContext().getString(R.string.invalid_full_name));
                tvNameError.setVisibility(View.VISIBLE);
                isErrorName = true;
            } else {
                isErrorName = false;
                tvNameError.setVisibility(View.GONE);
            }
            StringBuilder sb = new StringBuilder(end - start);
            for (int ii = start; ii < end; ii++) {
                char c = source.charAt(ii);
                if (isAllowed(c)) {
                    sb.append(c);
                } else {
                    keepOriginal = false;
                }
            }
            // if all characters are valid, return null, otherwise a filtered string
            if (keepOriginal) {
                // null tells the framework to keep the source exactly as typed.
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    // Carries the source's spans over the kept length so a Spanned input stays
                    // Spanned after filtering.
                    TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    private void init() {
        // Inflates into this layout itself, so each findViewById below searches the inflated
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_person_pvi, this);
        personalInforPVI = new PersonalInforPVI();
        llHeader = view.findViewById(R.id.llHeader);
        genreTitle = view.findViewById(R.id.genre_title);
        arrow = view.findViewById(R.id.list_item_genre_arrow);
        llContent = view.findViewById(R.id.llContent);
        edtName = view.findViewById(R.id.edtName);
        // Filters run in array order: disallowed characters are removed first, then AllCaps
        // upper-cases what remains.
        edtName.setFilters(new InputFilter[]{mFullNamePattern, new InputFilter.AllCaps()});
        tvNameError = view.findViewById(R.id.tvNameError);
        tvNameError.setVisibility(View.GONE);
        tvTime = view.findViewById(R.id.tvTime);
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        llTime = view.findViewById(R.id.llTime);
        // updateData runs before the callback so the fields typed so far are saved into
        // personalInforPVI; onClickTimer must already be set through setOnClickTimer before this
        // row is tapped.
        llTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData();
                onClickTimer.onClickTimer(pos);
            }
        });
        rvGender = view.findViewById(R.id.rvGender);
        edtCMND = view.findViewById(R.id.edtCMND);
        edtCMND.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects any input that is not wholly ASCII letters and digits. When source is
                // "-" with end 1, subSequence(0, 0) yields empty text, so the character is
                // dropped; returning null keeps the input.
                if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                    return source.subSequence(0, source.length() - end);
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
                int length = s.toString().length();
                // Accepted ID lengths are exactly 8, 9 or 12; an emptied field, length 0, also
                // shows the error.
                if (length == 8 || length == 9 || length == 12) {
                    tvIDError.setVisibility(GONE);
                } else {
                    tvIDError.setText(R.string.pvi_alert_enter_correct);
                    tvIDError.setVisibility(VISIBLE);
                }
            }
        });

        // Content starts collapsed; the header toggles it, and updateMainPos or a failed
        // isNotError expand it.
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
                // Any edit hides the address error; only isNotError can show it again.
                tvAddressError.setVisibility(GONE);
            }
        });
        edtEmail = view.findViewById(R.id.edtEmail);
        edtEmail.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Accepts only ASCII letters, digits, '@', '.', '_', '-' and '+'. An empty source
                // passes unchanged.
                if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9\\@\\.\\_\\-\\+]+$").matcher(source).matches()) {
                    // Same trimming as the ID filter: a rejected single character becomes an empty
                    // insertion.
                    return source.subSequence(0, source.length() - end);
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
                // Editing hides the email error; Utility.isValidEmail is checked only in
                // isNotError.
                tvEmailError.setVisibility(GONE);
            }
        });

        edtPhone = view.findViewById(R.id.edtPhone);
        // When the field loses focus with text in it, the number must be 10 characters after a
        // leading 0 or 11 after a leading 84; any other start is an error. An empty field leaves
        // isErrorPhone unchanged.
        edtPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (edtPhone.getText().toString().length() > 0) {
                        String phoneNumber = edtPhone.getText().toString();
                        if (phoneNumber.startsWith("0")) {
                            if (phoneNumber.length() != 10) {
                                isErrorPhone = true;
                                tvPhoneError.setVisibility(VISIBLE);
                                tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                            } else {
                                isErrorPhone = false;
                                tvPhoneError.setVisibility(View.GONE);
                            }
                        } else if (phoneNumber.startsWith("84")) {
                            if (phoneNumber.length() != 11) {
                                isErrorPhone = true;
                                tvPhoneError.setVisibility(VISIBLE);
                                tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                            } else {
                                isErrorPhone = false;
                                tvPhoneError.setVisibility(View.GONE);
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
                if (s != null && !s.toString().isEmpty()) {
                    // The "8" test lets a lone 8 through on its way to "84"; that text reaches the
                    // final else and returns without touching the error state.
                    if (s.toString().startsWith("0") || s.toString().startsWith("8") || s.toString().startsWith("84")) {
                        // limit the length by prefix; the error is cleared only once the number is complete
                        if (s.toString().startsWith("0")) {
                            // setFilters replaces the whole filter list, so the cap follows the
                            // prefix: "09..." is held to 10 characters and "84..." to 11. While
                            // the text is just "8" the previous cap stays in place.
                            edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            if (s.toString().length() != 10) {
                                return;
                            }
                        } else if (s.toString().startsWith("84")) {
                            edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            if (s.toString().length() != 11) {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        // Any other first character, for example "7", flags the number at once.
                        isErrorPhone = true;
                        tvPhoneError.setVisibility(VISIBLE);
                        tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                        return;
                    }
                }
                // Reached for empty text, or for a complete 10-character number starting with 0 or
                // 11-character number starting with 84.
                isErrorPhone = false;
                tvPhoneError.setVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isAllowed(char c) {
        // Letters in any script, accented ones included, and Unicode space separators pass; digits
        // and punctuation do not.
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    public boolean isMain() {
        // True only after updateMainPos; updatePos sets it false.
        return personalInforPVI.isMain;
    }

    OnClickTimer onClickTimer;

    /**
     * Re-checks the fields, updates each error label and returns true only when every check
     * passes, expanding the row on failure so the labels can be seen. Age rules run only when
     * isMain is false; contact checks run only when pos is 0.
     */
    public boolean isNotError() {
        boolean status = true;
        // A blank or whitespace-only name fails and also sets the sticky name flag.
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            tvNameError.setVisibility(View.VISIBLE);
            status = false;
            isErrorName = true;
        } else {
            tvNameError.setVisibility(View.GONE);
        }
        if (birthDay == -1) {
            tvBirthDayError.setVisibility(VISIBLE);
            tvBirthDayError.setText(R.string.enter_birthday_empty);
            status = false;
        } else {
            tvBirthDayError.setVisibility(GONE);
            // Age limits apply only to non-main rows; the main row just needs some birthday.
            if (!personalInforPVI.isMain) {
                //day nhap tu calendar vao
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(birthDay);

                // Both dates are cut to local midnight so the time of day plays no part in the
                // comparison.
                calendar2.set(Calendar.HOUR_OF_DAY, 00);
                calendar2.set(Calendar.MINUTE, 00);
                calendar2.set(Calendar.SECOND, 00);
                calendar2.set(Calendar.MILLISECOND, 00);
                int daybirth = calendar2.get(Calendar.DAY_OF_MONTH);
                int monthBirth = calendar2.get(Calendar.MONTH);
                int yearBirth = calendar2.get(Calendar.YEAR);

                //ngay chon de kiem tra
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTimeInMillis(timeStart);
                calendar3.set(Calendar.HOUR_OF_DAY, 00);
                calendar3.set(Calendar.MINUTE, 00);
                calendar3.set(Calendar.SECOND, 00);
                calendar3.set(Calendar.MILLISECOND, 00);
                int daycheck = calendar3.get(Calendar.DAY_OF_MONTH);
                int monthCheck = calendar3.get(Calendar.MONTH);
                int yearCheck = calendar3.get(Calendar.YEAR);

                // Age in whole years at timeStart, with 0-based Calendar months. Birth 15/06/2000,
                // check 10/06/2020: day 10 < 15 lowers monthCheck from 5 to 4, 4 < 5 lowers the
                // year to 2019, age 19. With check 20/06/2020 neither step fires and age is 20.
                int age = yearCheck;
                if (daycheck < daybirth) {
                    monthCheck--;
                }
                if (monthCheck < monthBirth) {
                    age--;
                }
                age = age - yearBirth;
                // The accepted age range is 1 to 70 inclusive.
                if ((age < 1 || age > 70)) {
                    tvBirthDayError.setVisibility(View.VISIBLE);
                    tvBirthDayError.setText("Dịch vụ chỉ áp dụng cho người từ 1 đến 70 tuổi");
                    status = false;
                } else {

                    // Adults must give an ID of length 8, 9 or 12; minors need none, so the ID
                    // error is hidden for them.
                    if (age >= 18) {
                        String id_txt = edtCMND.getText().toString();
                        if (TextUtils.isEmpty(id_txt)) {
                            tvIDError.setVisibility(VISIBLE);
                            tvIDError.setText("Vui lòng nhập cmnd/Hộ chiếu(*)");
                            status = false;
                        } else {
                            int length = id_txt.length();
                            if (length == 8 || length == 9 || length == 12) {
                                tvIDError.setVisibility(GONE);
                            } else {
                                tvIDError.setText(R.string.pvi_alert_enter_correct);
                                tvIDError.setVisibility(VISIBLE);
                                status = false;
                            }
                        }
                    } else {
                        tvIDError.setVisibility(GONE);
                        // A minor's birthday must not fall after the start date.
                        if (calendar2.getTimeInMillis() > calendar3.getTimeInMillis()) {
                            tvBirthDayError.setVisibility(VISIBLE);
                            tvBirthDayError.setText("Ngày sinh cần trước ngày hiệu lực");
                            status = false;
                        } else {
                            tvBirthDayError.setVisibility(GONE);
                        }
                    }
                }
            }
        }
        // ID and contact checks are keyed on pos, not isMain, and apply only to row 0.
        if (pos == 0) {
            String id_txt = edtCMND.getText().toString();
            if (TextUtils.isEmpty(id_txt)) {
                tvIDError.setVisibility(VISIBLE);
                tvIDError.setText("Vui lòng nhập cmnd/Hộ chiếu(*)");
                status = false;
            } else {
                if (id_txt.length() == 8 || id_txt.length() == 9 || id_txt.length() == 12) {
                    tvIDError.setVisibility(GONE);
                } else {
                    tvIDError.setVisibility(VISIBLE);
                    tvIDError.setText(R.string.pvi_alert_enter_correct);
                    status = false;
                }
            }

            if (TextUtils.isEmpty(edtAddress.getText().toString())) {
                tvAddressError.setVisibility(VISIBLE);
                status = false;
            } else {
                tvAddressError.setVisibility(GONE);
            }
            if (!Utility.isValidEmail(edtEmail.getText().toString())) {
                tvEmailError.setVisibility(VISIBLE);
                status = false;
            } else {
                tvEmailError.setVisibility(GONE);
            }
            if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                tvPhoneError.setVisibility(View.VISIBLE);
                tvPhoneError.setText("Vui lòng nhập số điện thoại(*)");
                isErrorPhone = true;
                status = false;
            } else {
                String phoneNumber = edtPhone.getText().toString();
                // Same rule as the focus listener: a leading 0 with 10 characters or a leading 84
                // with 11. The failing branch only sets the text; the isErrorPhone block below
                // makes the label visible.
                if ((phoneNumber.startsWith("0") && phoneNumber.length() == 10)
                        || (phoneNumber.startsWith("84") && phoneNumber.length() == 11)) {
                    tvPhoneError.setVisibility(View.GONE);
                } else {
                    tvPhoneError.setText(R.string.pvi_alert_enter_correct);
                    isErrorPhone = true;
                    status = false;
                }
            }
        }

        // Applied last so flags from typing override earlier visibility choices; a flag set by the
        // empty-name check stays until the next name edit that does not end in a disallowed
        // character.
        if (isErrorName) {
            tvNameError.setVisibility(VISIBLE);
            status = false;
        } else {
            tvNameError.setVisibility(GONE);
        }
        if (isErrorPhone) {
            tvPhoneError.setVisibility(VISIBLE);
            status = false;
        } else {
            tvPhoneError.setVisibility(GONE);
        }

        // Expands a collapsed row so the errors just shown are on screen.
        if (!status) {
            llContent.setVisibility(VISIBLE);
            arrow.setImageResource(R.drawable.ic_arrow_up);
        }
        return status;
    }


    public void setOnClickTimer(OnClickTimer onClickTimer) {
        this.onClickTimer = onClickTimer;
    }

    /**
     * Copies the inputs into personalInforPVI and returns it. Name is written only when non-empty
     * and ID only at length 8, 9 or 12, so an invalid entry leaves the previous value in place;
     * the other fields always overwrite.
     */
    public PersonalInforPVI updateData() {
        String name = edtName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            personalInforPVI.name = name;
        }

        String id = edtCMND.getText().toString();
        if (!TextUtils.isEmpty(id) && (id.length() == 8 || id.length() == 9 || id.length() == 12)) {
            personalInforPVI.id = id;
        }

        int checksex = rvGender.getCheckedRadioButtonId();
        // Anything but rbNam checked, including no selection at all, maps to 0.
        personalInforPVI.gender = checksex == R.id.rbNam ? 1 : 0;
        personalInforPVI.isShowContent = true;
        personalInforPVI.birthday = birthDay;
        personalInforPVI.address = edtAddress.getText().toString().trim();
        personalInforPVI.email = edtEmail.getText().toString().trim();
        personalInforPVI.phone = edtPhone.getText().toString();
        return personalInforPVI;
    }

    /**
     * Configures this row as the contract owner: stores pos and timeStart, prefills every field
     * from the SessionManager profile and expands the content.
     */
    public void updateMainPos(int pos, long timeStart) {
        personalInforPVI.isMain = true;
        this.pos = pos;
        this.timeStart = timeStart;
        genreTitle.setText("Thông tin chủ hợp đồng");
        String name = null;
        String cmnd = null;
        String address = null;
        String phone = null;
        String email = null;
        String geder = null;
        // This local string shadows the birthDay field, which is why the parsed millis are written
        // through PersonPVIView.this.
        String birthDay = null;
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        name = sessionManager.getUsername();
        cmnd = sessionManager.getIdNumber();
        address = sessionManager.getAddress();
        phone = sessionManager.getPhoneNumber();
        email = sessionManager.getEmail();
        geder = sessionManager.getSex();
        birthDay = sessionManager.getDob();
        if (!TextUtils.isEmpty(name)) {
            // setText passes through the filters and watchers, so prefilled values are filtered,
            // upper-cased and checked like typed ones.
            edtName.setText(name.trim());
        }

        if (!TextUtils.isEmpty(cmnd)) {
            edtCMND.setText(cmnd);
        }

        if (!TextUtils.isEmpty(address)) {
            edtAddress.setText(address);
        }

        if (!TextUtils.isEmpty(phone)) {
            edtPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(email)) {
            edtEmail.setText(email);
        }
        if (!TextUtils.isEmpty(geder)) {
            // Only the exact value "Nữ" selects rbNu; any other non-empty value selects rbNam.
            if (geder.equals("Nữ")) {
                rvGender.check(R.id.rbNu);
            } else {
                rvGender.check(R.id.rbNam);
            }
        }
        if (!TextUtils.isEmpty(birthDay)) {
            personalInforPVI.strBirthday = birthDay;
            tvTime.setText(birthDay);
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            // The stored date is read as dd/MM/yyyy. If parsing throws, the exception is caught:
            // tvTime shows the string but birthDay keeps its earlier value, -1 if none, so
            // isNotError reports it missing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date date = simpleDateFormat.parse(birthDay);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MILLISECOND, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                PersonPVIView.this.birthDay = c.getTimeInMillis();
            } catch (Exception e) {
            }
        }
        llContent.setVisibility(VISIBLE);
        arrow.setImageResource(R.drawable.ic_arrow_up);
    }

    /**
     * Configures a participant row: clears isMain and hides the address, phone and email inputs
     * while leaving their error labels alone, and only for pos 1 prefills name, ID, gender and
     * birthday from the session. Unlike updateMainPos it leaves the content collapsed.
     */
    public void updatePos(int pos, long timeStart) {
        this.pos = pos;
        this.timeStart = timeStart;
        genreTitle.setText("Người tham gia " + pos);
        personalInforPVI.isMain = false;
        edtAddress.setVisibility(GONE);
        edtPhone.setVisibility(GONE);
        edtEmail.setVisibility(GONE);
        if (pos == 1) {
            String name = null;
            String cmnd = null;
            String geder = null;
            String birthDay = null;
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            name = sessionManager.getUsername();
            cmnd = sessionManager.getIdNumber();
            geder = sessionManager.getSex();
            birthDay = sessionManager.getDob();
            if (!TextUtils.isEmpty(name)) {
                edtName.setText(name.trim());
            }

            if (!TextUtils.isEmpty(cmnd)) {
                edtCMND.setText(cmnd);
            }

            if (!TextUtils.isEmpty(geder)) {
                if (geder.equals("Nữ")) {
                    rvGender.check(R.id.rbNu);
                } else {
                    rvGender.check(R.id.rbNam);
                }
            }
            if (!TextUtils.isEmpty(birthDay)) {
                personalInforPVI.strBirthday = birthDay;
                tvTime.setText(birthDay);
                tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date date = simpleDateFormat.parse(birthDay);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    PersonPVIView.this.birthDay = c.getTimeInMillis();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Stores the given millis as is, without cutting to midnight since isNotError does that
     * itself, shows the date as dd/MM/yyyy and clears the birthday error.
     */
    public void updateTime(long timeInMillis) {
        birthDay = timeInMillis;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            personalInforPVI.strBirthday = simpleDateFormat.format(new Date(timeInMillis));

            tvTime.setText(simpleDateFormat.format(new Date(timeInMillis)));
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvBirthDayError.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Callback for a tap on the birthday row, receiving this view's pos after updateData has saved
     * the fields.
     */
    public interface OnClickTimer {
        void onClickTimer(int pos);
    }
}
