/*
 * Shows the receipt screen after a water bill payment. onCreateView reads the payment result,
 * customer code, water company and inquiry response from the fragment arguments. It fills the
 * transaction, fee, promotion, supplier, customer, billing-month and amount rows from them. When
 * no company was passed, it looks one up in Constants.LIST_WATER_COMPANIES by the inquiry's
 * provider code before choosing how to show bill months. The buttons go back to ActivityHome on a
 * cleared task, restart WaterActivity for another payment, or open AutoPayRegisterFragmentV2 with
 * the same company, response and customer code; which buttons show depends on SessionManager's
 * login state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterFragmentSuccess extends Fragment {




    private CustomTextView tvAccountId;
    private CustomTextView customerTitle;

    private LinearLayout lnPayAgain, lnBackHome,lnAutoPay, lnFlowAutopay;


    private String customerId = "";
    /**
     * Starts as an empty object, but is replaced by whatever the "topupSuccess" argument holds,
     * which may be null.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private WaterCompany mWaterCompany;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    /**
     * Fallback total from the "sumAmount" argument, used when formatting the amounts from
     * mTopupSuccess throws; getInt gives 0 if the key is absent.
     */
    private int mSumAmount = 0;
    private CustomTextView tvFee,tvPromontion;

    /**
     * Groups thousands with no decimals, e.g. 1500000 becomes "1,500,000" under an English default
     * locale; the separator character follows the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_fragment_payment_success, container, false);

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        // Clears the task and starts ActivityHome as its new root, so Back cannot return to the
        // payment screens.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        if (getArguments() != null) {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");

            customerId = getArguments().getString("customerId");
            mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");

            // An empty or missing customer code falls back to the inquiry's payment code, which
            // needs the response argument to be present.
            if (TextUtils.isEmpty(customerId)) {
                customerId = mInquirePartnerWaterResponse.getPaymentCode();
            }
            mSumAmount = getArguments().getInt("sumAmount");

        }





        TextView tvNguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        TextView tvTransactionId = (TextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
         tvPromontion = (CustomTextView)view.findViewById(R.id.tvPromontion);
        CustomTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);


        // The time shown is the moment this view is built, as day/month/year and 24-hour time, not
        // a time returned with the transaction.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        tvTime.setText(dateFormat.format(new Date()));
        TextView tvDeal = (TextView) view.findViewById(R.id.tvDeal);
        TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);

        if (mTopupSuccess != null) {
            tvNguonTien.setText(mTopupSuccess.getNguonTien());
            tvTransactionId.setText(mTopupSuccess.getTransactionId());
            String letter = "đ";
            tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + letter);

            // A null or empty fee, "0", or the free label itself all show the free label in green;
            // any other fee text is shown unchanged in the primary text color.
            if(mTopupSuccess.getFee() == null || mTopupSuccess.getFee().equals("") || mTopupSuccess.getFee().equals("0") || mTopupSuccess.getFee().equals("Miễn phí")){
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(R.color.green));

            }else {
                tvFee.setText(mTopupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));

            }
            // Any exception from reading or formatting the voucher value is swallowed, so the
            // promotion row keeps its layout text.
            try {
                int promotion = mTopupSuccess.getVoucherValue();
                tvPromontion.setText(nft.format(promotion) + letter);
            }catch (Exception e){

            }

        }


        customerTitle = (CustomTextView) view.findViewById(R.id.customerTitle);

        tvAccountId = (CustomTextView) view.findViewById(R.id.tvAccountId);

        TextView tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
        TextView tvCustomerName = (TextView) view.findViewById(R.id.customerName);
        TextView tvWaterBillDate = (TextView) view.findViewById(R.id.waterBillDate);

        TextView tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);

        String currencyLetter = "đ";
        if (mWaterCompany != null) {
            customerTitle.setText(mWaterCompany.getCompanySearchQuery());
            String supplierName = "";
            // This company code gets a fixed two-line supplier name instead of getCompanyName;
            // getCompanyCode must not be null here.
            if (mWaterCompany.getCompanyCode().equals("DOWASEN")){
                supplierName = "CTCP Cấp nước & Môi trường\nđô thị Đồng Tháp";
            }else {
                supplierName = mWaterCompany.getCompanyName();
            }
            tvSupplier.setText(supplierName);
        }

        tvAccountId.setText(customerId != null ? customerId : "");

        if (mInquirePartnerWaterResponse != null) {
            tvCustomerName.setText(mInquirePartnerWaterResponse.getNameCustomer());

            // The month, total and money rows are filled only when the response has at least one
            // bill detail; otherwise they keep their layout text.
            if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                DecimalFormat nft = new DecimalFormat("###,###");
                String billDate = "";

                // Resolve the company from the provider code when none was passed in
                if (mWaterCompany == null) {
                    // Matching ignores case and the first match wins; if none matches,
                    // mWaterCompany stays null and the single-month branch below is used.
                    Iterator<WaterCompany> iterator = Constants.LIST_WATER_COMPANIES.iterator();
                    while (iterator.hasNext()) {
                        WaterCompany tmp = iterator.next();
                        if (tmp.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())){
                            mWaterCompany = tmp;
                            break;
                        }
                    }
                }

                if (mWaterCompany != null && mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    // Company type "2" lists every billed month, one per line
                    StringBuilder stringBuilder = new StringBuilder();
                    if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                        // A newline goes only between entries, so two details give two lines with
                        // no trailing newline.
                        for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++ ) {
                            stringBuilder.append("Tháng " + mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < mInquirePartnerWaterResponse.getBillDetails().size() - 1)
                                stringBuilder.append("\n");
                        }
                    }
                    billDate = stringBuilder.toString();
                    tvWaterBillDate.setText(billDate);

                } else {
                    // Other company types show only the first bill detail's month; a null first
                    // entry leaves the row unchanged.
                    BillDetail billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                    if (billDetail != null) {
                        billDate = "Tháng " + billDetail.getPeriodMonth();
                        tvWaterBillDate.setText(billDate);
                    }
                }

                try {
                    // If mTopupSuccess is null or its total cannot be formatted, the catch shows
                    // mSumAmount instead.
                    tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + currencyLetter);

                } catch (Exception e) {
                    tvSumAmount.setText(nft.format(mSumAmount) + currencyLetter);
                }

                try {
                    // Same fallback as the total, so when both throw, the total and money rows
                    // show the same mSumAmount figure.
                    tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + currencyLetter);

                } catch (Exception e) {
                    tvMoney.setText(nft.format(mSumAmount) + currencyLetter);
                }


            }
        }




        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        // Only visible to users who are not logged in; returns home on a cleared task.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Any exception here skips the rest of the wiring and the visibility switch, leaving the
        // later buttons without listeners.
        try {
            lnFlowAutopay = (LinearLayout) view.findViewById(R.id.lnFlowAutopay);
            lnBackHome = (LinearLayout)view.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Unlike the back arrow and continue button, this also finishes the host
                    // activity.
                    getActivity().finish();
                }
            });

            lnAutoPay = (LinearLayout)view.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Fragment fragment = new AutoPayRegisterFragmentV2();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("response", mInquirePartnerWaterResponse);
                        bundle.putSerializable("waterCompany", mWaterCompany);
                        // The customer code is put only when non-empty, so the autopay screen gets
                        // no "customerId" key otherwise.
                        if (customerId != null && !TextUtils.isEmpty(customerId)) {
                            bundle.putString("customerId", customerId);
                        }
                        fragment.setArguments(bundle);
                        // Replaces the R.id.fragment container and adds to the back stack, so Back
                        // returns here; commitAllowingStateLoss lets the commit run even after
                        // state has been saved.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            });

            lnPayAgain = (LinearLayout) view.findViewById(R.id.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Starts WaterActivity on a cleared task with FROM_SUCCESS set and the current
                    // company, which may be null, then finishes the host activity.
                    Intent intent = new Intent(getActivity(), WaterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("FROM_SUCCESS", true);
                    intent.putExtra("waterCompany", mWaterCompany);
                    startActivity(intent);
                    getActivity().finish();
                }
            });




            // Logged-in users get the autopay, home and pay-again row instead of the single
            // continue button.
            if(SessionManager.getInstance(getActivity()).isLoggedIn()){
                continueButton.setVisibility(View.GONE);
                lnFlowAutopay.setVisibility(View.VISIBLE);
            }else{
                continueButton.setVisibility(View.VISIBLE);
                lnFlowAutopay.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


        return view;


    }


}
