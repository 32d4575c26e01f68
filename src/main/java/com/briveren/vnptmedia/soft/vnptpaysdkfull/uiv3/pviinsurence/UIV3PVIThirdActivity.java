/*
 * Collects personal details for an insurance order and builds one UIV3PVIPersonInfo card per
 * insured person, with the count taken from the launching intent. The name, ID, address, email and
 * phone boxes, the date picker and the gender chooser all write into mainPersonInfo. Name, ID,
 * birth date and gender are also pushed into the first card through updateData. After each change,
 * checkButtonContinueOK re-evaluates the form and the cards. Continue is enabled only when every
 * field is filled and every card passes checkOK. Pressing it serializes every card's data to JSON
 * and starts UIV3PVITransactionInfo, forwarding the fee and time extras unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PVIThirdActivity extends BaseActivity {
    private UIV3DropDownBox dropDownGender;
    private ImageView imageMale;
    private ImageView imageFemale;
    private UIV3DropDownBox dropDownDateOfBirth;
    private UIV3EditTextBox editName;
    private UIV3EditTextBox editIndentifier;
    private UIV3EditTextBox editAdress;
    private UIV3EditTextBox editEmail;
    private UIV3EditTextBox editPhoneNumber;
    private LinearLayout choseGenderContainer;
    private LinearLayout personalInfoContainer;
    private ArrayList<UIV3PVIPersonInfo> uiv3PVIPersonInfoArrayList;
    private RelativeLayout maleContainer;
    private RelativeLayout femaleContainer;
    private UIV3Button buttonContinue;

    private PersonalInforPVI mainPersonInfo;
    private Uiv3UpdateContinue uiv3UpdateContinue;
    private boolean isDobSet = false;
    private boolean isGender = false;
    private int currentGender = 0; //0 là null, 1 là nam, 2 là nữ
    /**
     * Starts as true and drops to false on the first empty text box, a missing gender or a missing
     * birth date. The card loop has b in its condition, so it is skipped once a field is empty and
     * stops at the first card whose checkOK fails. The result is passed as both arguments of
     * setButtonState. This method reads buttonContinue and the edit boxes, so it must only run
     * after onCreate has bound them.
     */
    public void checkButtonContinueOK(){
        boolean b = true;
        if (editName.getText()==null||editName.getText().isEmpty()){
            b = false;
        }
        if (editIndentifier.getText()==null||editIndentifier.getText().isEmpty()){
            b = false;
        }
        if (!isGender){
            b = false;
        }

        if (!isDobSet){
            b = false;
        }
        if (editEmail.getText()==null||editEmail.getText().isEmpty()){
            b = false;
        }

        if (editAdress.getText()==null||editAdress.getText().isEmpty()){
            b = false;
        }

        if (editPhoneNumber.getText()==null||editPhoneNumber.getText().isEmpty()){
            b = false;
        }

        // Cards are checked in list order, so card 0 (the one mirrored from mainPersonInfo) is
        // checked first.
        for (int i = 0;b && i<uiv3PVIPersonInfoArrayList.size();i++){
            if (!uiv3PVIPersonInfoArrayList.get(i).checkOK()){
                b=false;
            }
        }
        buttonContinue.setButtonState(b,b);
    }

    /**
     * Extras read in onCreate and forwarded unchanged to the next screen; only realFee and
     * totalFee are also used to draw tvFee.
     */
    private UIV3NavigationBar uiv3NavigationBar;
    private long timeStart;
    private int realFee;
    private int totalFee;
    private UIV3TextView tvFee;

    private int number;
    private String moneyValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_pvithird);
        // Shared callback given to the cards and called by the text watchers and pickers here, so
        // every edit leads back to checkButtonContinueOK.
        uiv3UpdateContinue = new Uiv3UpdateContinue() {
            @Override
            public void updateContinue() {
                checkButtonContinueOK();
            }
        };
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Thông tin đơn hàng");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        choseGenderContainer = findViewById(R.id.gender_container);
        maleContainer = findViewById(R.id.male_container);
        femaleContainer = findViewById(R.id.female_container);
        imageMale = findViewById(R.id.male_image);
        imageFemale = findViewById(R.id.female_image);
        uiv3PVIPersonInfoArrayList = new ArrayList<>();
        tvFee = findViewById(R.id.money_content);

        mainPersonInfo = new PersonalInforPVI();
        // Marks this record as the main person's; it is the object whose fields get copied into
        // the first card.
        mainPersonInfo.isMain = true;


        // Defaults are numberUser 1, fees 0 and timeStart 0. moneyValue has no default and may be
        // null, and it is forwarded as is.
        number = getIntent().getIntExtra("numberUser",1);
        realFee = getIntent().getIntExtra("realFee",0);
        totalFee = getIntent().getIntExtra("totalFee",0);
        timeStart = getIntent().getLongExtra("timeStart",0);
        moneyValue = getIntent().getStringExtra("moneyValue");

        personalInfoContainer = findViewById(R.id.personal_info_container);

        // For example, realFee 90000 becomes "90,000đ" when the default locale groups with commas;
        // the separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        String realFeeContent = decimalFormat.format(realFee)+"đ";
        String totalFeeContent = decimalFormat.format(totalFee)+"đ";

        // A discount exists only when realFee is strictly below totalFee. Equal fees, or a realFee
        // above totalFee, show just the real fee.
        if (realFee < totalFee) {
            SpannableString spannableString = new SpannableString(realFeeContent + "\n" + totalFeeContent);

            // Định dạng realFeeContent bằng color_pvi_main
            int startQuantityFee = 0;
            // With "90,000đ" and "100,000đ" this end index is 7, so the coloured span covers
            // characters 0 to 6.
            int endQuantityFee = realFeeContent.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), startQuantityFee, endQuantityFee, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Định dạng totalFeeContent bằng colorGray và gạch ngang
            int startTotalFee = endQuantityFee + 1; // +1 cho ký tự newline
            int endTotalFee = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorGray)), startTotalFee, endTotalFee, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Grey colour and the strike-through share one range, so the old total reads as a
            // crossed-out price under the real one.
            spannableString.setSpan(new StrikethroughSpan(), startTotalFee, endTotalFee, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Gán văn bản đã định dạng cho tvFee
            tvFee.setText(spannableString);


        } else {
            SpannableString spannableString = new SpannableString(realFeeContent);

            // Định dạng realFeeContent bằng color_pvi_main
            int startRealFee = 0;
            int endRealFee = realFeeContent.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), startRealFee, endRealFee, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Gán văn bản đã định dạng cho tvFee
            tvFee.setText(spannableString);

        }

        // Cards are created before updateMainPos runs, because that method and the watchers
        // address card 0. The code therefore expects number to be at least 1.
        for (int i = 0;i<number;i++){
            UIV3PVIPersonInfo uiv3BhytPersonInfo = new UIV3PVIPersonInfo(this);
            // Each card gets its 1-based position (1 for the first), with every other value null.
            uiv3BhytPersonInfo.setData(i+1,null,null,null,null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // Width
                    ViewGroup.LayoutParams.WRAP_CONTENT // Height
            );
            // Thiết lập margin phía trên
            int marginInPixels = (int) getResources().getDimension(R.dimen.dimen_8dp);
            // Only the top margin is set; getDimension returns pixels as a float, truncated here
            // to int.
            layoutParams.setMargins(0, marginInPixels, 0, 0);
            // The callback is attached after setData, so the card cannot call back into
            // checkButtonContinueOK while being filled in.
            uiv3BhytPersonInfo.setUpdateContinue(uiv3UpdateContinue);
            uiv3PVIPersonInfoArrayList.add(uiv3BhytPersonInfo);
            personalInfoContainer.addView(uiv3BhytPersonInfo,layoutParams);
        }



        buttonContinue = findViewById(R.id.button_continue);
        // Starts disabled; only checkButtonContinueOK enables it later.
        buttonContinue.setButtonState(false,false);
        editName = findViewById(R.id.text_box_name);
        editIndentifier = findViewById(R.id.indentif_drop_dow);
        editAdress = findViewById(R.id.address_drop_dow);
        editEmail = findViewById(R.id.email_drop_dow);
        editPhoneNumber = findViewById(R.id.phone_drop_dow);
        dropDownDateOfBirth = findViewById(R.id.dob_drop_down);
        dropDownGender = findViewById(R.id.gender_drop_dow);

        editName.setTextTittle("Họ tên");
        editName.setHint("Nhập họ tên");

        editIndentifier.setTextTittle("Số CMND/CCCD/HC");
        editIndentifier.setHint("Nhập số CMND/CCCD/HC");

        editAdress.setTextTittle("Địa chỉ");
        editAdress.setHint("Nhập địa chỉ");

        editEmail.setTextTittle("Email");
        editEmail.setHint("Nhập email");

        editPhoneNumber.setTextTittle("Số điện thoại");
        editPhoneNumber.setHint("Nhập số điện thoại");

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Name changes go into mainPersonInfo and are copied straight into the first card
                // before the re-check.
                mainPersonInfo.setName(editable.toString());
                uiv3PVIPersonInfoArrayList.get(0).updateData(mainPersonInfo);
                uiv3UpdateContinue.updateContinue();
            }
        });

        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Phone, address and email updates stay in mainPersonInfo and are not pushed to
                // the first card here; only the re-check runs.
                mainPersonInfo.setPhone(editable.toString());
                uiv3UpdateContinue.updateContinue();
            }
        });
        editAdress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mainPersonInfo.setAddress(editable.toString());
                uiv3UpdateContinue.updateContinue();
            }
        });
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mainPersonInfo.setEmail(editable.toString());
                uiv3UpdateContinue.updateContinue();
            }
        });
        // Runs after the boxes, the cards and the name, phone, address and email watchers are set
        // up, since it fills those boxes and updates card 0.
        updateMainPos();


        dropDownDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date, whether or not a birth date is already set.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UIV3PVIThirdActivity.this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // Builds the chosen day at 00:00:00 local time. The same instant is stored
                        // as millis and as a dd/MM/yyyy string, e.g. "05/03/1990".
                        calendar.set(year, month, dayOfMonth, 0, 0, 0);
                        mainPersonInfo.setBirthday(calendar.getTimeInMillis());
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            mainPersonInfo.strBirthday = (sdf.format(new Date(calendar.getTimeInMillis())));
                            uiv3PVIPersonInfoArrayList.get(0).updateData(mainPersonInfo);
                            dropDownDateOfBirth.setTextContent(sdf.format(new Date(calendar.getTimeInMillis())));
                            // The flag is set only after the formatting and the card update
                            // succeed; if anything in the try throws, the picked date still stays
                            // in mainPersonInfo via setBirthday, but the form keeps its previous
                            // state.
                            isDobSet = true;
                            uiv3UpdateContinue.updateContinue();
                        } catch(Exception ex){

                        }
                    }
                }, year, month, day);
                // Không cho chọn ngày trong tương lai
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                // DatePickerDialog is its own click listener, so these calls only relabel the
                // buttons: positive still delivers onDateSet and negative dismisses.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", datePickerDialog);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);
                datePickerDialog.show();
            }
        });

        editIndentifier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The ID entry follows the same path as the name: stored, copied into the first
                // card, then re-checked.
                mainPersonInfo.setId(editable.toString());
                uiv3PVIPersonInfoArrayList.get(0).updateData(mainPersonInfo);
                uiv3UpdateContinue.updateContinue();
            }
        });
        dropDownGender.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the male and female choices open or closed; choosing a gender
                // does not close them.
                if (choseGenderContainer.getVisibility() == View.GONE) {
                    choseGenderContainer.setVisibility(View.VISIBLE);
                } else {
                    choseGenderContainer.setVisibility(View.GONE);
                }
            }
        });

        maleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the gender already chosen does nothing, so the card is not updated and
                // the check does not run again.
                if (currentGender!=1) {
                    currentGender = 1;
                    // isGender records that a choice exists, and currentGender records which one
                    // (1 here). Both are needed: the check reads isGender, and the click guards
                    // read currentGender.
                    isGender = true;
                    imageMale.setVisibility(View.VISIBLE);
                    imageFemale.setVisibility(View.INVISIBLE);
                    dropDownGender.setTextContent("Nam");
                    mainPersonInfo.setGender(currentGender);
                    uiv3PVIPersonInfoArrayList.get(0).updateData(mainPersonInfo);
                    uiv3UpdateContinue.updateContinue();
                }
            }
        });
        femaleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the male handler with code 2 and the female check mark visible.
                if (currentGender!=2) {
                    currentGender = 2;
                    isGender = true;
                    imageMale.setVisibility(View.INVISIBLE);
                    imageFemale.setVisibility(View.VISIBLE);
                    dropDownGender.setTextContent("Nữ");
                    mainPersonInfo.setGender(currentGender);
                    uiv3PVIPersonInfoArrayList.get(0).updateData(mainPersonInfo);
                    uiv3UpdateContinue.updateContinue();
                }
            }
        });

        dropDownDateOfBirth.setTextTittle("Ngày sinh");
        dropDownGender.setTextTittle("Giới tính");
    }

    /**
     * Prefills the main person's fields from values stored in SessionManager and fills
     * mainPersonInfo directly, then copies mainPersonInfo into the first card. It also attaches
     * the Continue click handler, so onCreate must call it before the form is usable.
     */
    public void updateMainPos() {
        //Fetch data from session manager
        SessionManager sessionManager = SessionManager.getInstance(this);
        String userName = sessionManager.getUsername();
        String iden = sessionManager.getIdNumber();
        String address = sessionManager.getAddress();
        String phone = sessionManager.getPhoneNumber();
        String email = sessionManager.getEmail();
        String sex = sessionManager.getSex();
        String dob = sessionManager.getDob();
        if (!TextUtils.isEmpty(userName)) {
            // The session name is trimmed before it is shown and stored; the other strings are
            // used as stored.
            editName.setText(userName.trim());
            mainPersonInfo.setName(userName.trim());
        }
        if (!TextUtils.isEmpty(iden)) {
            editIndentifier.setText(iden);
            mainPersonInfo.setId(iden);
        }
        if (!TextUtils.isEmpty(address)) {
            editAdress.setText(address);
            mainPersonInfo.setAddress(address);
        }
        if (!TextUtils.isEmpty(phone)) {
            editPhoneNumber.setText(phone);
            mainPersonInfo.setPhone(phone);
        }
        if (!TextUtils.isEmpty(email)) {
            editEmail.setText(email);
            mainPersonInfo.setEmail(email);
        }
        if (!TextUtils.isEmpty(sex)) {
            // Only the exact string "Nam" selects male (1). Any other non-empty value is treated
            // as female (2).
            if (sex.equals("Nam")) {
                dropDownGender.setTextContent("Nam");
                isGender = true;
                currentGender = 1;
                mainPersonInfo.setGender(1);
                imageMale.setVisibility(View.VISIBLE);
                imageFemale.setVisibility(View.INVISIBLE);
            } else {
                isGender = true;
                currentGender = 2;
                mainPersonInfo.setGender(2);
                imageMale.setVisibility(View.INVISIBLE);
                imageFemale.setVisibility(View.VISIBLE);
                dropDownGender.setTextContent("Nữ");
            }
        }
        // The stored birth date is expected in dd/MM/yyyy, the same format the date picker writes.
        if (!TextUtils.isEmpty(dob)) {
            mainPersonInfo.strBirthday = dob;
            dropDownDateOfBirth.setTextContent(dob);
            mainPersonInfo.setStrBirthday(dob);
            // isDobSet and the shown text are set before parsing. If parsing throws, the string is
            // kept and only the millisecond birthday is skipped.
            isDobSet = true;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            try {
                date = sdf.parse(dob);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // All time fields are cleared to midnight, matching what the date picker stores.
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                mainPersonInfo.setBirthday(cal.getTimeInMillis());
            } catch (Exception ignored) {

            }

        }

        // Pushes the prefilled values into the first card in one call. This method does not call
        // checkButtonContinueOK itself.
        uiv3PVIPersonInfoArrayList.get(0).updateData(mainPersonInfo);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fee, count, time and money extras are passed on unchanged, under the same
                // keys read in onCreate.
                Intent intent = new Intent(UIV3PVIThirdActivity.this,UIV3PVITransactionInfo.class);
                intent.putExtra("numberUser",number);
                intent.putExtra("realFee",realFee);
                intent.putExtra("totalFee",totalFee);
                intent.putExtra("timeStart",timeStart);
                intent.putExtra("moneyValue",moneyValue);
                ArrayList<PersonalInforPVI> personalInforPVIS = new ArrayList<>();
                // Person data is taken from each card in display order, so the first entry is the
                // card mirrored from mainPersonInfo.
                for (int i = 0;i<uiv3PVIPersonInfoArrayList.size();i++){
                    personalInforPVIS.add(uiv3PVIPersonInfoArrayList.get(i).getPersonData());
                }
                // The whole list travels as a single JSON string under "data", so the next screen
                // must decode it with a matching structure.
                String INSURANCE_OF_LIST_JSON = new Gson().toJson(personalInforPVIS);
                intent.putExtra("data",INSURANCE_OF_LIST_JSON);
                startActivity(intent);
            }
        });
    }
}
