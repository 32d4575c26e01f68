/*
 * Shows the inquiry result for a KPLUS card before payment and passes it on to payment-method
 * selection. onCreate reads the extras written by the home screen, fills the customer, provider,
 * the three option views and the amount, and wires the confirm button to continuePayment.
 * continuePayment builds a new intent from the fields that onCreate stored. The
 * inquirePartnerResponse extra must be present, because getOptions and getBillAmount are called on
 * it without a null check.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3KplusPaymentConfirm extends BaseActivity {
     private UIV3NavigationBar uiv3NavigationBar;
     private InquirePartnerResponse inquirePartnerResponse;
     private UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
     private UIV3TextView textMaKH,textNhaCC, textGoiCuoc,textNGayHetHan,textChuKyCuoc,textAmountMoney;
     /**
      * The pattern groups thousands with no decimals, and the separator comes from the default
      * locale. For example, 150000 shows as "150,000" in an English locale and "150.000" in a
      * Vietnamese one.
      */
     DecimalFormat amountFormat = new DecimalFormat("###,###");
     private String paymentType, provinceID,serviceTypoe;

    /**
     * Depends on the fields set in onCreate. Only the response, amount, payment type, provider id
     * and service type are forwarded.
     */
    public void continuePayment (){
        Intent intent = new Intent(UIV3KplusPaymentConfirm.this,ActivityPaymentMethodSelection.class);
        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
        // parseInt throws NumberFormatException for a bill amount that is not an integer string.
        intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("provinceId", provinceID);
        intent.putExtra("serviceType", serviceTypoe);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_kplus_payment_confirm);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình K+");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textMaKH = findViewById(R.id.tvID);
        textNhaCC = findViewById(R.id.text_ncc);
        textGoiCuoc=findViewById(R.id.tvGoiCuoc);
        textNGayHetHan=findViewById(R.id.tvDeadline);
        textChuKyCuoc=findViewById(R.id.tvChuKyCuoc);
        textAmountMoney = findViewById(R.id.tvMoney);

        Intent intent = getIntent();
        uiv3PaymentConfirmButton = findViewById(R.id.btnNext);
        paymentType = intent.getStringExtra("paymentType");
        inquirePartnerResponse = (InquirePartnerResponse)intent.getSerializableExtra("inquirePartnerResponse");
        String provinceName = intent.getStringExtra("provinceName");
        provinceID = intent.getStringExtra("provinceId");
        String billMonth= intent.getStringExtra("billMonth");
        serviceTypoe = intent.getStringExtra("serviceType");
        String customerIdStr = intent.getStringExtra("customerId");

        textMaKH.setText(customerIdStr);
        textNhaCC.setText(provinceName);
        // Default cycle text, replaced below when the options string supplies a third segment.
        textChuKyCuoc.setText(billMonth);
        String options = inquirePartnerResponse.getOptions();
        if(options!=null){
            // Options are read as at least three ";"-separated "label:value" segments in a fixed
            // order: "A:Basic;B:X;C:Y" sets the three views to Basic, X and Y. A segment without a
            // colon leaves its view unchanged, and only the text between its first and second
            // colon is used.
            String[] arrStr = options.split(";");
            // With fewer than three segments, all three option views keep their layout text and
            // the cycle view keeps billMonth.
            if(arrStr.length>=3){
                String goicuoc[] = arrStr[0].split(":");
                if(goicuoc.length>=2){
                    textGoiCuoc.setText(goicuoc[1]);
                }
                String deadline[] = arrStr[1].split(":");
                if(deadline.length>=2){
                    textNGayHetHan.setText(deadline[1]);
                }
                String cycle[] = arrStr[2].split(":");
                if(cycle.length>=2){
                    textChuKyCuoc.setText(cycle[1]);
                }
            }
        }

        // A bill amount of "150000" shows as "150,000 đ" in an English locale.
        textAmountMoney.setText(amountFormat.format(Integer.parseInt(inquirePartnerResponse.getBillAmount()))+ " đ");

        // The button gets the same formatted amount as the money view, next to its label.
        uiv3PaymentConfirmButton.setDataWithInquire("Xác Nhận Và Tiếp Tục",amountFormat.format(Integer.parseInt(inquirePartnerResponse.getBillAmount()))+ " đ",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuePayment();

            }
        });
    }

}
