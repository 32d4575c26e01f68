/*
 * A collapsible passenger form for the Vietnam Airlines flow: a title row shows or hides a body
 * holding name, surname, email, phone, date-of-birth, gender and title fields. init inflates the
 * layout, caches the child views and wires every handler, and setData then fills the labels,
 * placeholders and any known values. Each user change (a keystroke in the four text boxes, a
 * picked date, a new gender) calls the registered UIV3UpdateInformationListener, so the host
 * screen can re-check the form. The only state kept here is the chosen gender code, the picked
 * birth date and the date flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAPersonInfo extends RelativeLayout {

    //region variable
    private RelativeLayout root;
    /**
     * Body of the form below the title row; it starts hidden and is shown or hidden by taps on
     * tittlleContainer.
     */
    private View contentContainer;
    private UIV3TextView tittle;
    private View llMore;
    private ImageView ivArrow;

    private UIV3EditTextBox nameEditTextBox;

    private UIV3VNADropDownBox dobDropDown;

    private LinearLayout choseGenderContainer;
    private RelativeLayout maleContainer;
    private RelativeLayout femaleContainer;
    private ImageView imageMale;
    private ImageView imageFemale;

    private UIV3VNADropDownBox genderDropDown;

    /**
     * True once a date of birth is present, whether passed to setData or picked in the dialog.
     */
    private boolean isDobOk = false;
    private boolean isGender = false;

    /**
     * Gender code: 0 = none chosen yet, 1 = male, 2 = female.
     */
    private int currentGender = 0;
    private UIV3VNADropDownBox name_title_dropdown;
    /**
     * Epoch milliseconds of the picked date at local midnight; it stays 0 when the date only
     * arrives as text through setData.
     */
    private long birthDay = 0;

    /**
     * Called after every user change; the handlers call it without a null check, so it must be set
     * before the user touches the form.
     */
    private UIV3UpdateInformationListener updateContinue;

    private RelativeLayout tittlleContainer;

    private UIV3EditTextBox input_email;
    private UIV3EditTextBox input_phone;
    private UIV3EditTextBox surname;

    //endregion

    public void init() {
        // Inflating with this as the parent attaches the layout directly to this view, so every
        // findViewById below searches this widget's own children.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_vna_person_info, this);

        llMore = view.findViewById(R.id.llMore);
        ivArrow = view.findViewById(R.id.ivArrow);

        choseGenderContainer = view.findViewById(R.id.gender_container);

        maleContainer = view.findViewById(R.id.male_container);
        femaleContainer = view.findViewById(R.id.female_container);
        imageMale = view.findViewById(R.id.male_image);
        imageFemale = view.findViewById(R.id.female_image);

        root = view.findViewById(R.id.container);
        tittle = view.findViewById(R.id.text_tittle);
        nameEditTextBox = view.findViewById(R.id.input_name);

        input_email = view.findViewById(R.id.input_email);
        input_phone = view.findViewById(R.id.input_phone);
        surname = view.findViewById(R.id.surname);
        dobDropDown = view.findViewById(R.id.dob_dropdown);

        genderDropDown = view.findViewById(R.id.gender_dropdown);

        name_title_dropdown = view.findViewById(R.id.name_title_dropdown);

        tittlleContainer = view.findViewById(R.id.tittle_container);
        contentContainer = view.findViewById(R.id.content_container);
        // Start collapsed, which matches the normal background set just after.
        contentContainer.setVisibility(GONE);

        root.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));

        tittlleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: expanding turns the arrow to -90 and swaps to the info background;
                // collapsing turns it to 90 and restores the normal background.
                if (contentContainer.getVisibility() == GONE) {
                    ivArrow.setRotation(-90);
                    contentContainer.setVisibility(VISIBLE);
                    root.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_info_background));
                } else {
                    ivArrow.setRotation(90);
                    contentContainer.setVisibility(GONE);
                    root.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
                }
            }
        });

        dobDropDown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date.
                final Calendar calendar = Calendar.getInstance();

                DatePickerDialog date = new DatePickerDialog(getContext(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar checkCalendar = Calendar.getInstance();
                        // The month is zero-based, so year 1990, month 2, day 5 is shown as
                        // "05/03/1990".
                        checkCalendar.set(year, month, day,0,0,0);

                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            dobDropDown.setTextContent(simpleDateFormat.format(new Date(checkCalendar.getTimeInMillis())));
                            birthDay = checkCalendar.getTimeInMillis();
                            // The listener runs before isDobOk is set, so on a first pick a
                            // listener that reads isDobOk still sees the old value.
                            updateContinue.onUpdateInformation();
                            isDobOk = true;
                        }catch (Exception e){

                        }

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The limit is now plus one second, so today can be picked and later days cannot.
                date.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                // The dialog is its own button listener: the positive button delivers the date to
                // onDateSet, and the negative button just closes the dialog.
                date.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", date);
                date.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", date);
                date.show();
            }
        });

        genderDropDown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the gender box opens or closes the inline male/female chooser.
                choseGenderContainer.setVisibility(choseGenderContainer.getVisibility() == GONE ? VISIBLE : GONE);
            }
        });

        maleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking the current gender again does nothing, so the listener is told only
                // about real changes.
                if(currentGender != 1){
                    currentGender  = 1;

                    imageMale.setVisibility(VISIBLE);
                    imageFemale.setVisibility(INVISIBLE);

                    genderDropDown.setTextContent("Nam");
                    updateContinue.onUpdateInformation();

                }
            }
        });

        femaleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the male case: set code 2, show only the female check mark and notify
                // the listener.
                if(currentGender != 2){
                    currentGender  = 2;

                    imageMale.setVisibility(INVISIBLE);
                    imageFemale.setVisibility(VISIBLE);

                    genderDropDown.setTextContent("Nữ");
                    updateContinue.onUpdateInformation();

                }
            }
        });

        nameEditTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               // Runs after every edit to the name box, typing and deleting alike.
               updateContinue.onUpdateInformation();
            }
        });

        surname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateContinue.onUpdateInformation();
            }
        });


        input_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateContinue.onUpdateInformation();
            }
        });

        input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateContinue.onUpdateInformation();
            }
        });
    }

    public UIV3VNAPersonInfo(Context context) {
        super(context);

        init();
    }

    /**
     * Fills labels and initial values; it needs init to have run, which the constructor does.
     */
    public void setData(int type, String tittleText, String name, String dateOfBith, String phone, String gender) {
        // Only type 1 shows the llMore section; any other value hides it.
        llMore.setVisibility(type == 1 ? VISIBLE : GONE);
        tittle.setText(tittleText);
        nameEditTextBox.setTextTittle("Tên đệm và tên (không dấu)");
        dobDropDown.setTextTittle("Ngày sinh");
        genderDropDown.setTextTittle("Giới tính");

        name_title_dropdown.setTextTittle("Danh xưng");
        name_title_dropdown.setTextContent("Chọn danh xưng");

        surname.setTextTittle("Họ (không dấu)*");
        input_email.setTextTittle("Email");
        input_phone.setTextTittle("Số điện thoại");

        // The name goes in as a hint, not as text, so the box stays empty and the TextWatchers are
        // not triggered.
        if (name != null && !name.isEmpty()) {
            nameEditTextBox.setHint(name);
        } else {
            nameEditTextBox.setHint("Nhập họ và tên");
        }

        // Any non-empty text counts as a valid date; birthDay is not changed here.
        if (dateOfBith != null && !dateOfBith.isEmpty()) {
            dobDropDown.setTextContent(dateOfBith);
            isDobOk = true;
        } else {
            dobDropDown.setTextContent("Nhập ngày sinh");
        }

        // The gender text is only displayed; currentGender stays as it was, so the chooser marks
        // do not follow it.
        if (gender != null && !gender.isEmpty()) {
            genderDropDown.setTextContent(gender);
        } else {
            genderDropDown.setTextContent("Nhập giới tính");
        }
    }

    public void setOnUpdateInformationListener(UIV3UpdateInformationListener updateInformationListener) {
        this.updateContinue = updateInformationListener;
    }


}
