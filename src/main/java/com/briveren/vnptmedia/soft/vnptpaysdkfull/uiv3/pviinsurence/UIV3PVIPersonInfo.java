/*
 * A collapsible form for one insurance participant (name, date of birth, gender and ID number)
 * backed by a PersonalInforPVI object. init inflates the layout and wires listeners, and each edit
 * updates the view's state and calls the Uiv3UpdateContinue callback, so setUpdateContinue must be
 * called before the user can type or pick. checkOK reports whether all four fields are filled, and
 * getPersonData copies the inputs into the held object. setData fills labels and hints for a
 * participant number, while updateData loads an existing object for editing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PVIPersonInfo extends RelativeLayout {
    private LinearLayout choseGenderContainer;
    private RelativeLayout contentContainer;
    private UIV3DropDownBox dobDropDown;
    private RelativeLayout femaleContainer;
    private UIV3DropDownBox genderDropDown;
    private ImageView imageFemale;
    private ImageView imageMale;
    /**
     * Set only by the date picker, by setData with a non-empty date, or by updateData; checkOK
     * requires it.
     */
    private boolean isDobOk = false;
    private boolean isGender = false;
    private UIV3EditTextBox indentofiEditText;

    /**
     * 0 means no gender chosen, 1 male and 2 female; checkOK treats any non-zero value as chosen.
     */
    private int currentGender = 0;
    private RelativeLayout maleContainer;
    private UIV3EditTextBox nameEditTextBox;
    private RelativeLayout root;
    private UIV3TextView tittle;
    private RelativeLayout tittlleContainer;
    private PersonalInforPVI uiv3PersonalInforPVI;
    private Uiv3UpdateContinue updateContinue;
    /**
     * Epoch millis of the picked date. 0 means the picker has not been used, and getPersonData
     * then leaves the object's birthday as it was.
     */
    private long birthDay = 0;

    public UIV3PVIPersonInfo(Context context) {
        super(context);
        init();
    }

    /**
     * True only when name and ID are non-empty, a gender is set and the date is marked OK.
     * Example: a typed name and ID plus a picked date, but no gender tapped, gives false because
     * currentGender is still 0.
     */
    public boolean checkOK() {
        return this.nameEditTextBox.getText() != null && !this.nameEditTextBox.getText().isEmpty() && this.currentGender != 0 && this.isDobOk && this.indentofiEditText.getText() != null && !this.indentofiEditText.getText().toString().isEmpty();
    }

    /**
     * Returns the same instance this view holds, not a copy. An empty name or ID keeps the
     * object's previous value. birthday is overwritten with birthDay only once the date picker has
     * set it.
     */
    public PersonalInforPVI getPersonData() {
        // The name is trimmed before the emptiness test, so spaces-only input counts as empty; the
        // ID is stored without trimming.
        String trim = this.nameEditTextBox.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            this.uiv3PersonalInforPVI.name = trim;
        }
        String obj = this.indentofiEditText.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            this.uiv3PersonalInforPVI.id = obj;
        }
        this.uiv3PersonalInforPVI.gender = this.currentGender;
        // isShowContent is set on every call, whatever the inputs.
        this.uiv3PersonalInforPVI.isShowContent = true;
        if (this.birthDay != 0) {
            this.uiv3PersonalInforPVI.birthday = this.birthDay;
        }
        return this.uiv3PersonalInforPVI;
    }

    public void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_pvi_person_info, this);
        this.uiv3PersonalInforPVI = new PersonalInforPVI();
        this.choseGenderContainer = (LinearLayout) inflate.findViewById(R.id.gender_container);
        this.maleContainer = (RelativeLayout) inflate.findViewById(R.id.male_container);
        this.femaleContainer = (RelativeLayout) inflate.findViewById(R.id.female_container);
        this.imageMale = (ImageView) inflate.findViewById(R.id.male_image);
        this.imageFemale = (ImageView) inflate.findViewById(R.id.female_image);
        this.root = (RelativeLayout) inflate.findViewById(R.id.container);
        this.tittle = (UIV3TextView) inflate.findViewById(R.id.text_tittle);
        this.nameEditTextBox = (UIV3EditTextBox) inflate.findViewById(R.id.input_name);
        this.dobDropDown = (UIV3DropDownBox) inflate.findViewById(R.id.dob_dropdown);
        this.genderDropDown = (UIV3DropDownBox) inflate.findViewById(R.id.gender_dropdown);
        this.indentofiEditText = (UIV3EditTextBox) inflate.findViewById(R.id.input_cmnd);
        this.tittlleContainer = (RelativeLayout) inflate.findViewById(R.id.tittle_container);
        this.contentContainer = (RelativeLayout) inflate.findViewById(R.id.content_container);
        // The form starts collapsed; tapping the title row toggles the content and swaps the
        // background between the collapsed and expanded drawables.
        this.contentContainer.setVisibility(View.GONE);
        this.root.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
        this.tittlleContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (UIV3PVIPersonInfo.this.contentContainer.getVisibility() == View.GONE) {
                    UIV3PVIPersonInfo.this.contentContainer.setVisibility(View.VISIBLE);
                    UIV3PVIPersonInfo.this.root.setBackground(UIV3PVIPersonInfo.this.getContext().getDrawable(R.drawable.uiv3_pvi_info_background));
                    return;
                }
                UIV3PVIPersonInfo.this.contentContainer.setVisibility(View.GONE);
                UIV3PVIPersonInfo.this.root.setBackground(UIV3PVIPersonInfo.this.getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
            }
        });
        this.dobDropDown.setOnClick(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar instance = Calendar.getInstance();
                final DatePickerDialog datePickerDialog = new DatePickerDialog(UIV3PVIPersonInfo.this.getContext(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                        Calendar instance = Calendar.getInstance();
                        // The picker's month is zero-based, as in Calendar, so the values pass to
                        // Calendar.set unchanged, with the time of day set to local midnight.
                        // Example: picking 5 March 2000 gives i2 = 2 and the text "05/03/2000".
                        instance.set(i, i2, i3, 0, 0, 0);
                        UIV3PVIPersonInfo.this.uiv3PersonalInforPVI.setBirthday(instance.getTimeInMillis());
                        // birthDay and isDobOk change only after both formatting calls succeed, so
                        // an exception here leaves the date unmarked even though setBirthday has
                        // already run.
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            UIV3PVIPersonInfo.this.uiv3PersonalInforPVI.strBirthday = simpleDateFormat.format(new Date(instance.getTimeInMillis()));
                            UIV3PVIPersonInfo.this.dobDropDown.setTextContent(simpleDateFormat.format(new Date(instance.getTimeInMillis())));
                            UIV3PVIPersonInfo.this.birthDay = instance.getTimeInMillis();
                            UIV3PVIPersonInfo.this.isDobOk = true;
                            UIV3PVIPersonInfo.this.updateContinue.updateContinue();
                        } catch (Exception e) {
                        }
                    }
                }, instance.get(1), instance.get(2), instance.get(5));
                // One second past the current time keeps today selectable while blocking any later
                // day.
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                // Both buttons get local labels while keeping the dialog itself as their click
                // listener, which is what routes a confirm to onDateSet.
                datePickerDialog.setButton(-1, "Chọn", datePickerDialog);
                datePickerDialog.setButton(-2, "Hủy bỏ", datePickerDialog);
                datePickerDialog.show();
            }
        });
        // The gender row only shows or hides the two choices; the value changes only when one of
        // them is tapped.
        this.genderDropDown.setOnClick(new View.OnClickListener() {
            public void onClick(View view) {
                if (UIV3PVIPersonInfo.this.choseGenderContainer.getVisibility() == View.GONE) {
                    UIV3PVIPersonInfo.this.choseGenderContainer.setVisibility(View.VISIBLE);
                } else {
                    UIV3PVIPersonInfo.this.choseGenderContainer.setVisibility(View.GONE);
                }
            }
        });
        this.maleContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the gender already chosen does nothing, so the callback fires only on a
                // real change; the female handler below follows the same rule.
                if (UIV3PVIPersonInfo.this.currentGender != 1) {
                    UIV3PVIPersonInfo.this.currentGender = 1;
                    UIV3PVIPersonInfo.this.imageMale.setVisibility(View.VISIBLE);
                    UIV3PVIPersonInfo.this.imageFemale.setVisibility(View.INVISIBLE);
                    UIV3PVIPersonInfo.this.genderDropDown.setTextContent("Nam");
                    UIV3PVIPersonInfo.this.uiv3PersonalInforPVI.setGender(UIV3PVIPersonInfo.this.currentGender);
                    UIV3PVIPersonInfo.this.updateContinue.updateContinue();
                }
            }
        });
        this.femaleContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (UIV3PVIPersonInfo.this.currentGender != 2) {
                    UIV3PVIPersonInfo.this.currentGender = 2;
                    UIV3PVIPersonInfo.this.imageMale.setVisibility(View.INVISIBLE);
                    UIV3PVIPersonInfo.this.imageFemale.setVisibility(View.VISIBLE);
                    UIV3PVIPersonInfo.this.genderDropDown.setTextContent("Nữ");
                    UIV3PVIPersonInfo.this.uiv3PersonalInforPVI.setGender(UIV3PVIPersonInfo.this.currentGender);
                    UIV3PVIPersonInfo.this.updateContinue.updateContinue();
                }
            }
        });
        // Every change to the name or ID text triggers the callback, so the owner can recheck
        // checkOK as the user types.
        this.nameEditTextBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                UIV3PVIPersonInfo.this.updateContinue.updateContinue();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.indentofiEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                UIV3PVIPersonInfo.this.updateContinue.updateContinue();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * i is the participant number in the title; for example, 2 gives "Người tham gia 2". str is
     * used only as the name hint, str3 as the ID text, and str2 and str4 as the date and gender
     * labels. A non-empty str2 marks the date OK without setting birthDay. str4 only sets the
     * label and leaves currentGender unchanged, so checkOK stays false until a gender is tapped or
     * updateData runs.
     */
    public void setData(int i, String str, String str2, String str3, String str4) {
        this.tittle.setText("Người tham gia " + i);
        this.nameEditTextBox.setTextTittle("Họ và tên");
        this.dobDropDown.setTextTittle("Ngày sinh");
        this.genderDropDown.setTextTittle("Giới tính");
        this.indentofiEditText.setTextTittle("Số CMND/CCCD/HC");
        UIV3EditTextBox uIV3EditTextBox = this.nameEditTextBox;
        if (TextUtils.isEmpty(str) || str.isEmpty()) {
            str = "Nhập họ và tên";
        }
        uIV3EditTextBox.setHint(str);
        if (TextUtils.isEmpty(str2) || str2.isEmpty()) {
            this.dobDropDown.setTextContent("Nhập ngày sinh");
        } else {
            this.dobDropDown.setTextContent(str2);
            this.isDobOk = true;
        }
        if (TextUtils.isEmpty(str3) || str3.isEmpty()) {
            this.indentofiEditText.setHint("Nhâp số CMND/CCCD/HC");
        } else {
            this.indentofiEditText.setText(str3);
        }
        if (TextUtils.isEmpty(str4) || str4.isEmpty()) {
            this.genderDropDown.setTextContent("Nhập giới tính");
        } else {
            this.genderDropDown.setTextContent(str4);
        }
    }

    public void setUpdateContinue(Uiv3UpdateContinue uiv3UpdateContinue) {
        this.updateContinue = uiv3UpdateContinue;
    }

    /**
     * Replaces the held object with the one passed in, so later edits and getPersonData write into
     * the caller's object. The date is marked OK without checking strBirthday, and birthDay is not
     * reset, so a date picked earlier in this view still overrides the object's birthday in
     * getPersonData. A gender other than 1 or 2 leaves the gender label and icons as they were.
     */
    public void updateData(PersonalInforPVI personalInforPVI) {
        this.uiv3PersonalInforPVI = personalInforPVI;
        this.nameEditTextBox.setText(personalInforPVI.getName());
        this.dobDropDown.setTextContent(personalInforPVI.strBirthday);
        this.isDobOk = true;
        this.currentGender = personalInforPVI.gender;
        if (this.currentGender == 1) {
            this.genderDropDown.setTextContent("Nam");
            this.imageFemale.setVisibility(View.INVISIBLE);
            this.imageMale.setVisibility(View.VISIBLE);
        } else if (this.currentGender == 2) {
            this.genderDropDown.setTextContent("Nữ");
            this.imageFemale.setVisibility(View.VISIBLE);
            this.imageMale.setVisibility(View.INVISIBLE);
        }
        this.indentofiEditText.setText(personalInforPVI.id);
    }
}
