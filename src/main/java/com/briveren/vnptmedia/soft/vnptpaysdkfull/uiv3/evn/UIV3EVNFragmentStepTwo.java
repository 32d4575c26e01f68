/*
 * Shows the result of an electricity bill inquiry and starts payment for it. onCreateView reads
 * the customer id and the inquiry response from the fragment arguments and fills the header and
 * the confirm button. It then normalizes the bill list, writes it back into the response and draws
 * one row per bill through addBillDetail. The confirm button calls continuePayment, which checks
 * that the total fits an int and opens ActivityPaymentMethodSelection with the response and
 * payment extras. For service code "100", both the displayed list and the outgoing extra are
 * reshaped, so that path differs from all other codes in display and in what payment receives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillSupDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3EVNFragmentStepTwo extends Fragment {
    private View rootView;
    private String customerId = "";
    /**
     * The inquiry response from the "response" argument; set in onCreateView and read by
     * addBillDetail and continuePayment.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    /**
     * The pattern groups digits by thousands, e.g. 1500000 becomes "1,500,000"; the separator
     * comes from the default locale's symbols.
     */
    DecimalFormat numberFormat = new DecimalFormat("###,###");

    private String formatAmount(String amount) {
        // Text that does not parse as a long is returned unchanged.
        try {
            return numberFormat.format(Long.parseLong(amount));
        } catch (Exception e) {
            return amount;
        }
    }
    private LinearLayout llDetail;

    private void continuePayment() {
        try {
            // The total must parse as a Java int. Any failure, such as "3000000000" or non-digit
            // text, falls into the catch and shows the limit alert without opening payment.
            Integer.parseInt(mInquirePartnerWaterResponse.getBillAmount());
            long total = Long.valueOf(mInquirePartnerWaterResponse.getBillAmount());
            if (total > 2147483647) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
                return;
            }
        } catch (Exception e) {
            new UIV3AlertDialogOneButton(getContext())
                    .setTitle("Thông Báo")
                    .setContent("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.")
                    .setButtonTitle("Đồng Ý")
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
            return;
        }


        if (mInquirePartnerWaterResponse != null) {
            Intent intentPayment = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            String paymentType;
            // For service code "100", a copy of the response is sent whose bills keep only month,
            // id and amount, with an empty sub-detail list, so payment gets no per-bill breakdown.
            // The displayed response itself is left untouched.
            if (mInquirePartnerWaterResponse.getServiceCode().equalsIgnoreCase("100")) {
                List<BillDetail> newBillDetail = new ArrayList<>();
                for (BillDetail dt : mInquirePartnerWaterResponse.getBillDetails()) {
                    BillDetail bd = new BillDetail();
                    bd.setPeriodMonth(dt.getPeriodMonth());
                    bd.setPeriodId(dt.getPeriodId());
                    bd.setPeriodAmount(dt.getPeriodAmount());
                    bd.setMoreDetail(new ArrayList<>());
                    newBillDetail.add(bd);
                }
                intentPayment.putExtra("inquirePartnerElectricResponse", new InquirePartnerElectricResponse(mInquirePartnerWaterResponse.getResponseCode(),
                        mInquirePartnerWaterResponse.getDescription(), mInquirePartnerWaterResponse.getPartnerCode(),
                        mInquirePartnerWaterResponse.getPartnerDescription(), mInquirePartnerWaterResponse.getTransRequestId(),
                        mInquirePartnerWaterResponse.getTransResponseId(), mInquirePartnerWaterResponse.getOptions(),
                        mInquirePartnerWaterResponse.getNameCustomer(), mInquirePartnerWaterResponse.getAddressCustomer(),
                        mInquirePartnerWaterResponse.getServiceId(), mInquirePartnerWaterResponse.getPaymentCode(),
                        mInquirePartnerWaterResponse.getBillAmount(), mInquirePartnerWaterResponse.getInquireId(),
                        mInquirePartnerWaterResponse.getSecureCodeCode(), newBillDetail,
                        mInquirePartnerWaterResponse.getServiceCode(), mInquirePartnerWaterResponse.getServiceProviderCode(),
                        mInquirePartnerWaterResponse.getRuleType(), mInquirePartnerWaterResponse.getPartnerConnection()));

                intentPayment.putExtra("serviceType", mInquirePartnerWaterResponse.getServiceCode());
                intentPayment.putExtra("customerId", customerId);
                // This parse cannot fail at this point, because the same text already passed
                // Integer.parseInt at the top of the method.
                intentPayment.putExtra("sumAmount", Integer.parseInt(mInquirePartnerWaterResponse.getBillAmount()));
                // The two branches differ only in the response extra and in this paymentType
                // value.
                paymentType = "ELECTRIC_V2";
            } else {
                intentPayment.putExtra("inquirePartnerElectricResponse", mInquirePartnerWaterResponse);
                intentPayment.putExtra("serviceType", mInquirePartnerWaterResponse.getServiceCode());
                intentPayment.putExtra("customerId", customerId);
                intentPayment.putExtra("sumAmount", Integer.parseInt(mInquirePartnerWaterResponse.getBillAmount()));
                paymentType = "ELECTRIC";
            }
            intentPayment.putExtra("paymentType", paymentType);
            startActivity(intentPayment);
        }
    }

    public void addBillDetail(List<BillDetail> billDetails) {
        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int layoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        boolean isWater;
        // Compared with equals, so only an exact "100" sets the flag passed to each row.
        isWater = mInquirePartnerWaterResponse.getServiceCode().equals("100");
        for (BillDetail bill : billDetails) {
            boolean isCheck = true;
            // Bills with an empty amount are skipped. An amount that does not parse as a long
            // throws inside the try, and that bill is skipped silently too, so there may be fewer
            // rows than bills.
            if (!TextUtils.isEmpty(bill.getPeriodAmount())) {
                try {
                    long period = Long.valueOf(bill.getPeriodAmount());
                    UIV3BillDetail billDetail = new UIV3BillDetail(getContext());
                    billDetail.setData(bill, new UIV3BillDetail.OnBillClick() {
                        @Override
                        public void onCheckClick() {
                        }

                        @Override
                        public void onDetailClick(BillDetail bill) {
                            // The detail dialog is hosted by the child fragment manager, so it
                            // belongs to this fragment.
                            UIV3BillDetailFragment.newInstance(bill).show(getChildFragmentManager(), "");
                        }
                    }, isWater, false, isCheck);
                    // A transparent spacer with the dimen_12_dp height follows each row.
                    View view = new View(getContext());
                    int size = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    llDetail.addView(billDetail);
                    llDetail.addView(view);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled once per fragment instance. When the fragment returns
        // from the back stack, the cached view is reused, so the bill list is not normalized or
        // added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_two_uiv3, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Thanh Toán Tiền Điện");
            navigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
            }
            UIV3TransactionInfoText tvCustomerCode = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvCustomerName = rootView.findViewById(R.id.tvName);
            ImageView imgLogo = rootView.findViewById(R.id.ivAvatar);
            UIV3TransactionInfoText tvProvinceName = rootView.findViewById(R.id.tvProvinceName);
            // The address row is always hidden.
            rootView.findViewById(R.id.llAddress).setVisibility(View.GONE);
            TextView tvAddress = rootView.findViewById(R.id.tvAddress);
            TextView tvAvatarTittle = rootView.findViewById(R.id.tvAvatarTitle);

            UIV3PaymentConfirmButton btnContinuePayment = rootView.findViewById(R.id.btnNext);
            llDetail = rootView.findViewById(R.id.llDetail);

            if (getArguments() != null) {
                mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (mInquirePartnerWaterResponse != null) {
                    // Branding depends on the service provider code. When it contains the checked
                    // marker, a fixed logo, provider label and title are loaded; otherwise the
                    // default avatar and labels are used.
                    if (mInquirePartnerWaterResponse.getServiceProviderCode() != null && mInquirePartnerWaterResponse.getServiceProviderCode().contains("POWACO")) {
                        Glide.with(this).load(R.drawable.bkg_powaco).into(imgLogo);
                        tvProvinceName.setDateText("Nhà cung cấp", "Công ty CP Điện nước An Giang");
                        tvAvatarTittle.setText("POWACO");
                    } else {
                        imgLogo.setImageResource(R.drawable.ic_evn_avatar);
                        tvProvinceName.setDateText("Nhà cung cấp", "EVN");
                        tvAvatarTittle.setText("EVN");
                    }
                    // The button shows the formatted total followed by the currency sign, e.g.
                    // "1,500,000 đ", and triggers continuePayment.
                    btnContinuePayment.setDataWithInquire("Xác Nhận Và Tiếp Tục", formatAmount(mInquirePartnerWaterResponse.getBillAmount()) + " đ", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            continuePayment();
                        }
                    });
                    // A null customer id shows as an empty code; otherwise it is upper-cased for
                    // display only, while the raw value goes to payment.
                    tvCustomerCode.setDateText("Mã khách hàng", customerId == null ? "" : customerId.toUpperCase());
                    tvCustomerName.setDateText("Tên khách hàng", mInquirePartnerWaterResponse.getNameCustomer());
                    List<BillDetail> billDetails = mInquirePartnerWaterResponse.getBillDetails();
                    if (billDetails != null && billDetails.size() > 0) {
                        List<BillDetail> newBillDetails = new ArrayList<>();
                        // For service code "100", only bills with at least one sub-detail are
                        // kept; other codes keep the list as received.
                        if (mInquirePartnerWaterResponse.getServiceCode().equalsIgnoreCase("100")) {
                            for (BillDetail billDetail : billDetails) {
                                if (billDetail.getMoreDetail() != null && billDetail.getMoreDetail().size() > 0) {
                                    // For this partner connection, sub-details sharing a title are
                                    // merged by adding their amounts into the first one seen, e.g.
                                    // A 100, A 50, B 20 become A 150 and B 20. The order then
                                    // follows the HashMap, not the response.
                                    if (mInquirePartnerWaterResponse.getPartnerConnection() != null && mInquirePartnerWaterResponse.getPartnerConnection().equalsIgnoreCase("EVN_NPC")) {
                                        Map<String, BillSupDetail> mapDetail = new HashMap<>();
                                        for (BillSupDetail supDetail : billDetail.getMoreDetail()) {
                                            if (mapDetail.get(supDetail.getTitle()) == null) {
                                                mapDetail.put(supDetail.getTitle(), supDetail);
                                            } else {
                                                BillSupDetail prev = mapDetail.get(supDetail.getTitle());
                                                Long newAmount = Long.valueOf(supDetail.getAmount());
                                                newAmount = Long.valueOf(prev.getAmount()) + newAmount;
                                                // The first entry is changed in place, so the merged
                                                // amount lives in the response's own sub-detail
                                                // object.
                                                prev.setAmount(newAmount + "");
                                            }
                                        }
                                        List<BillSupDetail> newDetails = new ArrayList<>(mapDetail.values());
                                        billDetail.setMoreDetail(newDetails);
                                    }
                                    newBillDetails.add(billDetail);
                                }
                            }
                        } else {
                            newBillDetails.addAll(billDetails);
                        }
                        // The filtered list replaces the response's bills, so continuePayment
                        // copies only these bills.
                        mInquirePartnerWaterResponse.setBillDetails(newBillDetails);
                        addBillDetail(newBillDetails);
                    }
                }
            }
        }
        return rootView;
    }
}
