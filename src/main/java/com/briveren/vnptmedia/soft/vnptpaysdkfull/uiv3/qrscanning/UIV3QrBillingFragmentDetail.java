/*
 * Shows the details of a scanned QR bill before payment and passes them on to
 * ActivityPaymentMethodSelection. onCreateView reads the check request, the check response, the
 * parsed QR content and the summed amount from the fragment arguments. It fills the labels from
 * whichever of them are present and wires the continue button. The button forwards the same
 * objects, together with fixed payment values, to the next screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3QrBillingFragmentDetail extends Fragment {


    private UIV3Button mContinue;

    private TextView tvSupplier;
    private TextView tvServiceName;
    private TextView tvCustomerId;
    private TextView tvCustomerName;
    private TextView tvQrBill;
    private TextView tvDebitAmount;
    private TextView tvRealAmount;
    private LinearLayout qrDynamicLayout;


    private int mSumAmount = 0;


    private String paymentType = "";
    private String voucherCode = "";
    private String serviceType = "";
    private String provinceId = "";

    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private QrVnPayContent mQrContent;
    /**
     * Groups digits in threes with no decimals, using the default locale's grouping separator, so
     * 1500000 becomes 1,500,000 under a comma locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_billing_detail_uiv3, container, false);

        // Without arguments, all objects stay null and mSumAmount stays 0. The label blocks below
        // check for null, but the continue handler still needs the request. A missing sumAmount
        // key also reads as 0.
        if (getArguments() != null) {
            mCheckQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            mQrContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            mCheckQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            mSumAmount = getArguments().getInt("sumAmount");
            paymentType = getArguments().getString("paymentType");
            voucherCode = getArguments().getString("voucherCode");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
        }


        final UIV3NavigationBar mLaNavigation = (UIV3NavigationBar) view.findViewById(R.id.nbTitle);
        mLaNavigation.setTittle("Thanh Toán QR");
        // Back in the bar goes through the host activity's onBackPressed, so that activity's
        // back-stack handling applies.
        mLaNavigation.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
        tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
        tvCustomerId = (TextView) view.findViewById(R.id.tvCustomerId);
        tvCustomerName = (TextView) view.findViewById(R.id.tvCustomerName);
        tvQrBill = (TextView) view.findViewById(R.id.tvQrBill);
        tvDebitAmount = (TextView) view.findViewById(R.id.tvDebitAmount);
        tvRealAmount = (TextView) view.findViewById(R.id.tvRealAmount);
        qrDynamicLayout = (LinearLayout) view.findViewById(R.id.qrDynamicLayout);

        if (mQrContent != null) {
            tvSupplier.setText(mQrContent.getMerchantName());
            tvServiceName.setText(mQrContent.getStoreLabel());
            tvCustomerId.setText(mQrContent.getConsumerId());

            // Hide the dynamic section for type 6206 with method 11
            if (mQrContent.getType().equalsIgnoreCase("6206") && mQrContent.getMethod().equalsIgnoreCase("11")) {
                qrDynamicLayout.setVisibility(View.GONE);
            }
        }

        if (mCheckQrCodeResponse != null) {
            tvCustomerName.setText(mCheckQrCodeResponse.getCustomerName());
            // The response's total amount is a numeric string parsed as a long before formatting,
            // so "250000" shows as 250,000 đ.
            tvDebitAmount.setText(amountFormat.format(Long.parseLong(mCheckQrCodeResponse.getTotalAmount())) + " đ");
        }

        // mSumAmount is shown as passed in; it is the amount forwarded to payment, separate from
        // the debit total above.
        tvRealAmount.setText(amountFormat.format(mSumAmount) + " đ");


        mContinue = (UIV3Button) view.findViewById(R.id.continue_button);
        mContinue.setButtonState(true, true);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                intent.putExtra("checkQrRequest", mCheckQrCodeRequest);
                intent.putExtra("checkQrCodeResponse", mCheckQrCodeResponse);
                intent.putExtra("qrContent", mQrContent);
                intent.putExtra("sumAmount", mSumAmount);
                // paymentType, serviceType and provinceId are sent as the fixed values QRCODE, 43
                // and VNPAY, independent of the fields read from arguments. The voucher code is
                // read from the request object, so mCheckQrCodeRequest must be non-null when this
                // runs.
                intent.putExtra("paymentType", "QRCODE");
                intent.putExtra("voucherCode", mCheckQrCodeRequest.getVoucherCode());
                intent.putExtra("serviceType", "43");
                intent.putExtra("provinceId", "VNPAY");
                startActivity(intent);
            }
        });

        return view;
    }

}
