/*
 * Shows an order summary for a PVI insurance purchase and passes it on to payment method
 * selection. onCreate reads several values from the launching Intent into fields: the participant
 * count, the fee, the insured value, the start time and a JSON list of participants. It then
 * builds the terms notice and calls updateView to fill the screen. updateView puts the main
 * participant into fixed fields and adds one UIV3PersonTransactionView row for each other
 * participant. The continue button calls finishStep, which forwards these fields as extras to
 * ActivityPaymentMethodSelection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PVITransactionInfo extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    UIV3TextView tvTotal, tvValue, tvFee, tvTimeStart;
    View llID;
    UIV3TextView tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone;
    LinearLayout llContent;
    private UIV3Button buttonContinue;
    private int number;//so luong nguoi tham gia
    private int realFee;
    private int totalFee;
    private String moneyValue;
    private long startTime;
    private ArrayList<PersonalInforPVI> uiv3PersonalInforPVIArrayList;
    View tvTitleSub;
    /**
     * Top margin in pixels placed between added participant rows, converted from 12dp in onCreate,
     * e.g. 24 px at a display density of 2.0.
     */
    int marginInDp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_pvi_transaction_info);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Tóm Tắt Đơn Hàng");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTotal = findViewById(R.id.tvTotal);
        tvValue = findViewById(R.id.tvValue);
        tvFee = findViewById(R.id.tvFee);
        tvTimeStart = findViewById(R.id.tvTimeStart);
        llID = findViewById(R.id.llID);
        tvName = findViewById(R.id.tvName);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvGen = findViewById(R.id.tvGen);
        tvId = findViewById(R.id.tvId);
        tvAddress = findViewById(R.id.tvAddress);
        tvEmail = findViewById(R.id.tvEmail);
        tvPhone = findViewById(R.id.tvPhone);
        llContent = findViewById(R.id.llContent);
        tvTitleSub = findViewById(R.id.tvTitleSub);
        // Defaults apply when the caller leaves out an extra: one participant, zero fees and a
        // start time of 0, which updateView shows as the epoch date.
        number = getIntent().getIntExtra("numberUser", 1);
        realFee = getIntent().getIntExtra("realFee", 0);
        totalFee = getIntent().getIntExtra("totalFee", 0);
        // moneyValue must hold a plain decimal integer, because updateView parses it with
        // Integer.valueOf, which throws on null or non-numeric text.
        moneyValue = getIntent().getStringExtra("moneyValue");
        String strData = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds
        // PersonalInforPVI objects rather than maps; a missing data extra gives null, which
        // updateView checks for.
        Type collectionType = new TypeToken<ArrayList<PersonalInforPVI>>() {
        }.getType();
        uiv3PersonalInforPVIArrayList = gson.fromJson(strData, collectionType);
        startTime = getIntent().getLongExtra("timeStart", 0);
        marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        TextView tvService = findViewById(R.id.tvService);
        SpannableString string = new SpannableString(("Khi nhấn Tiếp tục, bạn đồng ý với Điều khoản" +
                " và Điều lệ sử dụng dịch vụ PVI"));
        // The first 34 characters are the lead-in, ending where "Điều khoản" starts; the rest gets
        // the brand color, underline and click handler, so rewording the text means moving this
        // offset in all four spans.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, 34,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), 34,
                string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new UnderlineSpan(), 34, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PDFUtils.openPDF(1, UIV3PVITransactionInfo.this);
            }
        }, 34, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService.setText(string);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // terms PDF would never open.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
        updateView();
        buttonContinue = findViewById(R.id.btnNext);
        buttonContinue.setButtonState(true, true);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishStep();
            }
        });
    }

    public void finishStep() {
        Intent intent = new Intent(this, ActivityPaymentMethodSelection.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("supplierName", "Bảo hiểm PVI");

        // The amount charged is realFee, the same value shown in tvFee.
        intent.putExtra("sumAmount", realFee);
        intent.putExtra("serviceType", "51");
        intent.putExtra("supplierValue", "PVI");
        // Intent extras keep the last value written for a key, so this replaces the supplierName
        // set above and the receiver gets "PVI".
        intent.putExtra("supplierName", "PVI");
        intent.putExtra("feeType", 1);
        intent.putExtra("personInfor", uiv3PersonalInforPVIArrayList);
        intent.putExtra("moneyValue", moneyValue);
        intent.putExtra("timeStart", startTime);
        startActivity(intent);
    }

    public void updateView() {
        // Clearing first lets updateView run again without stacking duplicate participant rows.
        llContent.removeAllViews();
        // Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000"
        // in an English locale.
        DecimalFormat formatter = new DecimalFormat("#,###");
        tvTotal.setText(String.valueOf(number));
        tvValue.setText(formatter.format(Integer.valueOf(moneyValue)) + " đ");
        tvFee.setText(formatter.format(realFee) + " đ");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        tvTimeStart.setText(sdf.format(new Date(startTime)));
        if (uiv3PersonalInforPVIArrayList != null && uiv3PersonalInforPVIArrayList.size() > 0) {
            // The extra-participant section is shown only when the list has more than one entry;
            // with exactly one entry it stays hidden even if that entry is not marked main.
            if (uiv3PersonalInforPVIArrayList.size() > 1) {
                tvTitleSub.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
            } else {
                tvTitleSub.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
            }
            boolean check = false;
            for (PersonalInforPVI personalInforPVI : uiv3PersonalInforPVIArrayList) {
                // The main participant fills the fixed fields; if several entries are marked main,
                // the values of the last one remain.
                if (personalInforPVI.isMain) {
                    tvName.setText(personalInforPVI.name);
                    tvBirthday.setText(personalInforPVI.strBirthday);
                    // Gender code 1 shows as male (Nam); any other value shows as female (Nữ).
                    tvGen.setText(personalInforPVI.gender == 1 ? "Nam" : "Nữ");
                    if (TextUtils.isEmpty(personalInforPVI.id)) {
                        llID.setVisibility(View.GONE);
                    } else {
                        tvId.setText(personalInforPVI.id);
                    }
                    tvAddress.setText(personalInforPVI.address);
                    tvEmail.setText(personalInforPVI.email);
                    tvPhone.setText(personalInforPVI.phone);
                } else {
                    UIV3PersonTransactionView personTransactionView = new UIV3PersonTransactionView(this);
                    personTransactionView.updateData(personalInforPVI);
                    // check records that the first extra row has been added; that row keeps
                    // default layout params, and each later row gets the 12dp top margin, so space
                    // falls between rows and not above the first.
                    if (!check) {
                        check = true;
                    } else {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, marginInDp, 0, 0);
                        personTransactionView.setLayoutParams(lp);
                    }
                    llContent.addView(personTransactionView);
                }
            }
        }

    }
}
