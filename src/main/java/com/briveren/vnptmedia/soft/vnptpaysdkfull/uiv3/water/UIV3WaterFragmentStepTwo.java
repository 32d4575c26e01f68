/*
 * Second step of water-bill payment: shows the customer, the company and the bills from an inquiry
 * response passed in the fragment arguments, works out the amount to pay, and on confirm hands it
 * all to ActivityPaymentMethodSelection. onCreateView does all the setup once and caches the view.
 * It resolves the company from the arguments or by matching the response's provider code against
 * Constants.LIST_WATER_COMPANIES, and fills totalSum and amountOverLimit, which continuePayment
 * later reads. Company type "2" sums and marks every bill, while any other type uses only the
 * first bill, both in the total and in addBillDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WaterFragmentStepTwo extends Fragment {

    private View rootView;
    /**
     * Inquiry result from the "response" argument; while it is null, the confirm button does
     * nothing.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private WaterCompany mWaterCompany;
    private LinearLayout llDetail;
    /**
     * Taken from the "customerId" argument, which can be missing and give null, hence the null
     * check where it is displayed.
     */
    private String customerId = "";

    private BillDetail billDetail;

    /**
     * Groups thousands, e.g. 200000 is shown as 200,000 in a locale that uses a comma.
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Amount sent as "sumAmount"; it stays 0 if no bill amount could be parsed or the total was
     * over the limit.
     */
    int totalSum = 0;
    /**
     * Set when the total does not fit in an int; it blocks continuing and shows an alert instead.
     */
    private boolean amountOverLimit = false;

    private void continuePayment() {
        try {
            // When over the limit, the alert's button only closes it and no payment screen opens.
            if (amountOverLimit) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.")
                        .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                return;
            }
        } catch (Exception ignored) {
            new UIV3AlertDialogOneButton(getContext())
                    .setTitle("Thông Báo")
                    .setContent("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.")
                    .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return;
        }

        // Without an inquiry response, tapping confirm does nothing.
        if (mInquirePartnerWaterResponse != null) {
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            if (mInquirePartnerWaterResponse != null) {
                // The payment screen gets a generic InquirePartnerResponse built from the water
                // response's fields, plus the full water response under its own key.
                intent.putExtra("inquirePartnerResponse", new InquirePartnerResponse(mInquirePartnerWaterResponse.getResponseCode(),
                        mInquirePartnerWaterResponse.getDescription(),
                        mInquirePartnerWaterResponse.getSecureCodeCode(),
                        mInquirePartnerWaterResponse.getTransResponseId(), mInquirePartnerWaterResponse.getTransRequestId(),
                        mInquirePartnerWaterResponse.getOptions(), mInquirePartnerWaterResponse.getServiceId(),
                        mInquirePartnerWaterResponse.getPaymentCode(), mInquirePartnerWaterResponse.getBillAmount()));
                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                intent.putExtra("serviceType", mInquirePartnerWaterResponse.getServiceId());
                intent.putExtra("customerId", customerId);
            }
            // totalSum is the total worked out in onCreateView, so it can be 0.
            intent.putExtra("sumAmount", totalSum);
            if (mWaterCompany != null) {
                // The company code is sent under "provinceId".
                intent.putExtra("provinceId", mWaterCompany.getCompanyCode());
                intent.putExtra("waterCompany", mWaterCompany);
            }
            intent.putExtra("paymentType", "WATER");
            startActivity(intent);
        }
    }

    /**
     * Adds one bill view, followed by a 12dp transparent spacer, for each bill whose amount is a
     * non-empty integer string; other bills are skipped without a message. It expects
     * mInquirePartnerWaterResponse to be set, because the company lookup reads its provider code.
     */
    public void addBillDetail(List<BillDetail> bills) {
        if (mWaterCompany == null) {
            for (WaterCompany item : Constants.LIST_WATER_COMPANIES) {
                if (item.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                    mWaterCompany = item;
                    break;
                }
            }
        }
        // The index counts every bill, skipped ones included, so "first" means position 0 in the
        // list, not the first bill shown.
        int index = -1;
        for (BillDetail item : bills) {
            index++;
            if (!TextUtils.isEmpty(item.getPeriodAmount())) {
                try {
                    // skips bills whose amount is not a number
                    Long.valueOf(item.getPeriodAmount());
                    UIV3BillDetail detail = new UIV3BillDetail(getContext());
                    // The last flag is true for every bill when the company type is "2", and
                    // otherwise only for the bill at index 0, the same rule used for the total.
                    detail.setDataWater(item, new UIV3BillDetail.OnBillClick() {
                        @Override
                        public void onCheckClick() {

                        }

                        @Override
                        public void onDetailClick(BillDetail billDetail) {
                            return;
                        }


                    }, false, false, mWaterCompany != null && mWaterCompany.getCompanyType() != null
                            && mWaterCompany.getCompanyType().equalsIgnoreCase("2") ? true : index == 0 ? true : false);
                    // Spacer between bill views, as tall as R.dimen.dimen_12_dp.
                    View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp)));
                    view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    llDetail.addView(detail);
                    llDetail.addView(view);
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, e.g. when the fragment comes back from the back
        // stack, so bills are not added twice and the total is not worked out again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_step_two_uiv3, container, false);

            UIV3NavigationBar header = rootView.findViewById(R.id.nbTitle);
            header.setTittle("Thanh Toán Tiền Nước");
            header.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to the activity's onBackPressed, which pops the back stack before
                    // leaving the activity.
                    getActivity().onBackPressed();
                }
            });

            if (getArguments()!=null){
                customerId = getArguments().getString("customerId");
            }

            UIV3TransactionInfoText tvID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvCompanyName = rootView.findViewById(R.id.tvCompanyName);
            UIV3TransactionInfoText tvName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(R.id.tvAddress);
            UIV3PaymentConfirmButton btnNext = rootView.findViewById(R.id.btnNext);
            llDetail = rootView.findViewById(R.id.llDetail);
            View llAddress = rootView.findViewById(R.id.llAddress);

            if (getArguments() != null) {
                mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                if (mInquirePartnerWaterResponse != null) {
                    // With no company in the arguments, the first company whose code matches the
                    // provider code, ignoring case, is used.
                    if (mWaterCompany == null) {
                        for (WaterCompany item : Constants.LIST_WATER_COMPANIES) {
                            if (item.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                                mWaterCompany = item;
                                break;
                            }
                        }
                    }
                    if (mWaterCompany != null) {
                        tvCompanyName.setDateText(mWaterCompany.getCompanySearchQuery(), mWaterCompany.getCompanyName());
                        ((TextView) rootView.findViewById(R.id.tvCompanyCode)).setText(mWaterCompany.getCompanyCode());
                        ImageView ivCompany = rootView.findViewById(R.id.ivCompany);
                        Glide.with(getContext()).load(mWaterCompany.getCompanyLogo()).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter().into(ivCompany);
                    }
                    // A missing customer id is shown as an empty value.
                    tvID.setDateText("Mã khách hàng", customerId == null ? "" : customerId);
                    tvName.setDateText("Tên khách hàng", mInquirePartnerWaterResponse.getNameCustomer());
                    // The address row is hidden when the response has no address.
                    if (TextUtils.isEmpty(mInquirePartnerWaterResponse.getAddressCustomer())) {
                        llAddress.setVisibility(View.GONE);
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        tvAddress.setDateText("Địa chỉ", mInquirePartnerWaterResponse.getAddressCustomer());
                    }
                    if (mInquirePartnerWaterResponse != null && mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                        // The first bill sets the amount for companies whose type is not "2".
                        billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                        if (billDetail != null) {
                            if (mWaterCompany == null) {
                                for (WaterCompany item : Constants.LIST_WATER_COMPANIES) {
                                    if (item.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                                        mWaterCompany = item;
                                        break;
                                    }
                                }
                            }
                            // For company type "2", every bill is added up, e.g. 120000 + 80000 =
                            // 200000. For any other type, only the first bill's amount is used.
                            // Amounts that are not integer strings are left out, and a total above
                            // the int range is flagged as over the limit.
                            if (mWaterCompany != null && mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                                long sum = 0;
                                for (BillDetail billDetail : mInquirePartnerWaterResponse.getBillDetails()) {
                                    try {
                                        sum = Math.addExact(sum, Long.parseLong(billDetail.getPeriodAmount()));
                                    } catch (NumberFormatException ignored) {
                                    } catch (ArithmeticException e) {
                                        // On long overflow the sum is pinned at Long.MAX_VALUE, so
                                        // the check below flags the total as over the limit.
                                        sum = Long.MAX_VALUE;
                                    }
                                }
                                // Example: a sum of 2147483648 is one above Integer.MAX_VALUE, so
                                // it is flagged and totalSum stays 0.
                                if (sum > Integer.MAX_VALUE) {
                                    amountOverLimit = true;
                                } else {
                                    totalSum = (int) sum;
                                }

                            } else {
                                try {
                                    // Long.parseLong throws NumberFormatException for a null or
                                    // non-numeric amount, which leaves totalSum at 0.
                                    long amount = Long.parseLong(billDetail.getPeriodAmount());
                                    if (amount > Integer.MAX_VALUE) {
                                        amountOverLimit = true;
                                    } else {
                                        totalSum = (int) amount;
                                    }
                                } catch (NumberFormatException ignored) {
                                }
                            }

                        }

                        // The bills are listed after the total is worked out, with the same type
                        // "2" rule deciding which bills are marked.
                        addBillDetail(mInquirePartnerWaterResponse.getBillDetails());
                    }
                    // The button shows the formatted total, e.g. "200,000 đ", and a tap goes to
                    // continuePayment.
                    btnNext.setDataWithInquire("Xác Nhận Và Tiếp Tục", amountFormat.format(totalSum) + " đ", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            continuePayment();
                        }
                    });
                }
            }
        }

        return rootView;
    }
}
