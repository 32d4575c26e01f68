/*
 * Shows the details of a scanned QR bill before payment, then passes the same data on to the
 * payment method screen. onCreateView reads the QR content, the check request, the check response
 * and the amount from the fragment arguments. It fills the merchant, customer and amount fields
 * from them. On continue it packs the objects into an Intent for ActivityPaymentMethodSelection.
 * The fields keep the argument values from view creation until the button click.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrBillingFragmentDetail extends Fragment {

    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private QrVnPayContent mQrContent;
    /**
     * Stays 0 when no arguments arrive, so the real amount then reads "0đ".
     */
    private int mSumAmount = 0;
    private CustomTextView tvSupplier,tvServiceName,tvCustomerId,tvCustomerName,tvQrBill,tvDebitAmount,tvRealAmount;
    private LinearLayout qrDynamicLayout;
    private Button mContinue;
    /**
     * Groups digits in threes using the locale's grouping separator and shows no decimals, e.g.
     * 1500000 becomes "1,500,000" in a comma-grouping locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private String paymentType="";
    private String voucherCode="";
    private String serviceType="";
    private String provinceId="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.qr_billing_fragment_detail, container, false);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrBillingFragmentDetail.this.getActivity().onBackPressed();
            }
        });
        // Without arguments every model field stays null, the display blocks below are skipped and
        // the layout's own texts remain.
        if (getArguments() != null) {
            mCheckQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            mQrContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            mCheckQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            // Bundle.getInt yields 0 when the key is absent.
            mSumAmount = getArguments().getInt("sumAmount");
            // Bundle.getString yields null for an absent key, which replaces the "" default.
            paymentType=getArguments().getString("paymentType");
            voucherCode=getArguments().getString("voucherCode");
            serviceType=getArguments().getString("serviceType");
            provinceId=getArguments().getString("provinceId");
        }
        tvSupplier=rootView.findViewById(R.id.tvSupplier);
        tvServiceName=rootView.findViewById(R.id.tvServiceName);
        tvCustomerId=rootView.findViewById(R.id.tvCustomerId);
        tvCustomerName=rootView.findViewById(R.id.tvCustomerName);
        tvQrBill=rootView.findViewById(R.id.tvQrBill);
        tvDebitAmount=rootView.findViewById(R.id.tvDebitAmount);
        tvRealAmount=rootView.findViewById(R.id.tvRealAmount);
        qrDynamicLayout=rootView.findViewById(R.id.qrDynamicLayout);
        if(mQrContent!=null) {
            tvSupplier.setText(mQrContent.getMerchantName());
            tvServiceName.setText(mQrContent.getStoreLabel());
            tvCustomerId.setText(mQrContent.getConsumerId());
            // For type 6206 with method 11 the dynamic QR block is hidden; both comparisons ignore
            // case, and getType and getMethod must be non-null here.
            if(mQrContent.getType().equalsIgnoreCase("6206") && mQrContent.getMethod().equalsIgnoreCase("11"))
            {
                qrDynamicLayout.setVisibility(View.GONE);
            }
        }
        if(mCheckQrCodeResponse!=null) {
            tvCustomerName.setText(mCheckQrCodeResponse.getCustomerName());
            // The total arrives as a string and must hold a whole number, since Long.parseLong is
            // not guarded here; "250000" is shown as "250,000đ".
            tvDebitAmount.setText(amountFormat.format(Long.parseLong(mCheckQrCodeResponse.getTotalAmount())) + "đ");
        }

        // Shown from the argument amount, independently of the response total, so the debit and
        // real amounts can differ.
        tvRealAmount.setText(amountFormat.format(mSumAmount) + "đ");
        mContinue = (Button) rootView.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new activity rather than swapping fragments, so this screen stays
                // beneath it for Back.
                Intent intent = new Intent(QrBillingFragmentDetail.this.getActivity(), ActivityPaymentMethodSelection.class);
                intent.putExtra("checkQrRequest", mCheckQrCodeRequest);
                intent.putExtra("checkQrCodeResponse", mCheckQrCodeResponse);
                intent.putExtra("qrContent", mQrContent);
                intent.putExtra("sumAmount", mSumAmount);
                // On this path the next screen gets fixed payment type, service type and province
                // values, not the ones read from the arguments.
                intent.putExtra("paymentType", "QRCODE");
                // The voucher code comes from the request object, so mCheckQrCodeRequest must be
                // set before the button is tapped.
                intent.putExtra("voucherCode",mCheckQrCodeRequest.getVoucherCode());
                intent.putExtra("serviceType", "43");
                intent.putExtra("provinceId", "VNPAY");
                startActivity(intent);
            }
        });
        return rootView;
    }
}
