/*
 * Shows the looked-up VTVcab bill: it reads the customer code, provider label and amount from the
 * launching Intent and displays them. Tapping the payment confirm button forwards the inquiry
 * response, amount, payment type, provider ID and service type to ActivityPaymentMethodSelection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab;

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

public class UIV3VTVCabTransactionDetail extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView maKhachHang, nhaCungCap, tongTien;
    /**
     * Groups thousands using the default locale's separator, with no decimals. For example, 150000
     * becomes "150,000" under an English locale.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    private UIV3PaymentConfirmButton        uiv3PaymentConfirmButton;

    /**
     * These values are kept in fields because the confirm button's listener reads them after
     * onCreate returns.
     */
    String paymentType;
    String provinceID;
    String serviceType;
    InquirePartnerResponse inquirePartnerResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_uiv3_vtvcab_transaction_detail);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình VTV Cab");
        maKhachHang = findViewById(R.id.tvID);
        nhaCungCap = findViewById(R.id.text_ncc);
        tongTien = findViewById(R.id.tvMoney);
        uiv3PaymentConfirmButton = findViewById(R.id.btnNext);

        Intent myIntent = getIntent();

        Intent intent = getIntent();
        // Falls back to 0 if the extra is missing, so the screen then shows "0 đ".
        Integer sumAmount = intent.getIntExtra("sumAmount", 0);
        paymentType = intent.getStringExtra("paymentType");
        // The response was put in as a Serializable by the home page; the cast fails if another
        // type is stored under this key.
        inquirePartnerResponse = (InquirePartnerResponse) intent.getSerializableExtra("inquirePartnerResponse");
        String provinceName = intent.getStringExtra("provinceName");
        provinceID = intent.getStringExtra("provinceId");
        String billMonth = intent.getStringExtra("billMonth");
        serviceType = intent.getStringExtra("serviceType");
        String customerId = intent.getStringExtra("customerId");

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        maKhachHang.setText(customerId);
        nhaCungCap.setText(provinceName);
        tongTien.setText(moneyFormat.format(sumAmount) + " đ");

        uiv3PaymentConfirmButton.setData("Thanh Toán", moneyFormat.format(sumAmount) + " đ", true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3VTVCabTransactionDetail.this, ActivityPaymentMethodSelection.class);
                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                // The amount sent on is parsed again from the response rather than taken from
                // sumAmount. The customer code and bill month extras are not passed to the payment
                // screen.
                intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("provinceId", provinceID);
                intent.putExtra("serviceType", serviceType);
                startActivity(intent);
            }
        });
        // These calls run after setData and override the confirm button's background with the blue
        // style and hide its icon.
        uiv3PaymentConfirmButton.getButton().setBackground(getDrawable(R.drawable.bkg_uiv3_one_button_blue));
        uiv3PaymentConfirmButton.getButton().hideIcon();
    }
}
