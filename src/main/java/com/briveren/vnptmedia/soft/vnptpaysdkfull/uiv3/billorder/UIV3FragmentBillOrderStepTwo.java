/*
 * Shows the second step of a bill-order payment: the customer, staff and bill periods from an
 * inquiry response passed in the fragment arguments. It then hands a trimmed copy of that response
 * to the payment method screen. onCreateView builds the view once, reads the "response" and
 * "customerId" arguments, copies a few values from the nested options JSON into static fields of
 * Constants, keeps only bill periods that carry more detail and renders them through
 * addBillDetail. The confirm button calls continuePayment, which checks that the bill amount fits
 * in an int and starts ActivityPaymentMethodSelection with the copied response and payment extras.
 * The response field is shared state: onCreateView replaces its bill detail list, and
 * continuePayment later reads that filtered list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillOrderDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Expects arguments holding a Serializable "response" of type InquirePartnerElectricResponse and a
 * String "customerId"; without a response the confirm button is never set up and only the static
 * layout shows.
 */
public class UIV3FragmentBillOrderStepTwo extends Fragment {
    /**
     * Inquiry response taken from the arguments; onCreateView swaps its bill detail list for the
     * filtered one, so continuePayment sees only periods that had more detail.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    /**
     * Inflated once and kept, so a later onCreateView call returns the same filled view without
     * reading the arguments again.
     */
    private View rootView;
    /**
     * Starts empty but becomes null when the arguments lack the key, which is why the id label
     * guards for null.
     */
    private String customerId = "";
    /**
     * Groups thousands and drops decimals; it is only used through formatAmount.
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Container that addBillDetail appends period cards and spacers to; it is assigned in
     * onCreateView, so addBillDetail must not run before that.
     */
    private LinearLayout llDetail;

    /**
     * Returns the amount with grouping when it parses as an int, otherwise the input string
     * unchanged; a null input makes parseInt throw, so null comes back.
     */
    private String formatAmount(String amount) {
        try {
            return amountFormat.format(Integer.parseInt(amount));
        } catch (Exception e) {
            return amount;
        }
    }


    /**
     * Runs from the confirm button: validates the amount first, then starts the payment method
     * screen with a copy of the response.
     */
    private void continuePayment() {
        // The amount must parse as an int. A value above 2147483647, such as "3000000000", makes
        // Integer.parseInt throw, so it lands in the catch and shows the same over-limit dialog as
        // the explicit check; a non-numeric amount or a null response ends up there too.
        try {
            int sumAmount = Integer.parseInt(mInquirePartnerWaterResponse.getBillAmount());
            long billAmount = Long.valueOf(mInquirePartnerWaterResponse.getBillAmount());
            if(billAmount > Integer.MAX_VALUE){
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.")
                        .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                // Returning here keeps the payment screen from opening.
                return;
            }
        } catch (Exception e) {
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
        if (mInquirePartnerWaterResponse != null) {
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);

            // Each period is copied with only its month, id and amount plus an empty more-detail
            // list, so the nested detail rows are not carried into the intent.
            List<BillDetail> newdetails = new ArrayList<>();
            // A null detail list yields an empty copy instead of an exception.
            if (mInquirePartnerWaterResponse.getBillDetails() != null)
            for (BillDetail detail : mInquirePartnerWaterResponse.getBillDetails()) {
                BillDetail newDetail = new BillDetail();
                newDetail.setPeriodMonth(detail.getPeriodMonth());
                newDetail.setPeriodId(detail.getPeriodId());
                newDetail.setPeriodAmount(detail.getPeriodAmount());
                newDetail.setMoreDetail(new ArrayList<>());
                newdetails.add(newDetail);
            }

            // Every other value is passed through unchanged; only the bill detail list differs
            // from the original response.
            InquirePartnerElectricResponse newInquie =
                    new InquirePartnerElectricResponse(
                            mInquirePartnerWaterResponse.getResponseCode(),
                            mInquirePartnerWaterResponse.getDescription(),
                            mInquirePartnerWaterResponse.getPartnerCode(),
                            mInquirePartnerWaterResponse.getPartnerDescription(),
                            mInquirePartnerWaterResponse.getTransRequestId(),
                            mInquirePartnerWaterResponse.getTransResponseId(),
                            mInquirePartnerWaterResponse.getOptions(),
                            mInquirePartnerWaterResponse.getNameCustomer(),
                            mInquirePartnerWaterResponse.getAddressCustomer(),
                            mInquirePartnerWaterResponse.getServiceId(),
                            mInquirePartnerWaterResponse.getPaymentCode(),
                            mInquirePartnerWaterResponse.getBillAmount(),
                            mInquirePartnerWaterResponse.getInquireId(),
                            mInquirePartnerWaterResponse.getSecureCodeCode(),
                            newdetails, mInquirePartnerWaterResponse.getServiceCode(),
                            mInquirePartnerWaterResponse.getServiceProviderCode(),
                            mInquirePartnerWaterResponse.getRuleType(),
                            mInquirePartnerWaterResponse.getPartnerConnection());
            intent.putExtra("inquirePartnerElectricResponse", newInquie);
            intent.putExtra("serviceType", mInquirePartnerWaterResponse.getServiceCode());
            intent.putExtra("customerId", customerId);
            // Parsing again cannot throw here, because the same string already parsed as an int at
            // the top of the method.
            intent.putExtra("sumAmount", Integer.parseInt(mInquirePartnerWaterResponse.getBillAmount()));
            intent.putExtra("paymentType", "BILLORDER");
            startActivity(intent);
            return;
        }
    }

    /**
     * Appends one card per period whose amount is non-empty and parses as a long, each followed by
     * a transparent spacer. A period that fails to parse, or any exception while building its
     * card, skips only that period. Example: amounts "150000", "" and "abc" give one card and one
     * spacer.
     */
    public void addBillDetail(List<BillDetail> datas) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, getResources().getDisplayMetrics());


        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0F, getResources().getDisplayMetrics());
        for (BillDetail bd : datas) {
            if (!TextUtils.isEmpty(bd.getPeriodAmount())) {
                try {
                    Long value = Long.valueOf(bd.getPeriodAmount());
                    UIV3BillDetail uiv3BillDetail = new UIV3BillDetail(getContext());

                    uiv3BillDetail.setDataBillOrder(
                            bd,
                            new UIV3BillDetail.OnBillClick() {
                                // Ticking a card has no effect on this screen.
                                @Override
                                public void onCheckClick() {

                                }

                                @Override
                                public void onDetailClick(BillDetail billDetail) {
                                    // Shows the selected period's details through the child
                                    // fragment manager, so the dialog belongs to this fragment.
                                    UIV3BillOrderDetailFragment
                                            .newInstance(billDetail)
                                            .show(getChildFragmentManager(),
                                                    "");
                                }
                            }, true, false, true);
                    // Spacer of dimen_12_dp height; it follows every card, the last one included.
                    View v = new View(getContext());
                    int dp12 = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp12));
                    v.setBackgroundColor(getResources().getColor(R.color.transparent));
                    llDetail.addView(uiv3BillDetail);
                    llDetail.addView(v);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Builds and fills the view only on the first call; the arguments are read only then, so later
     * changes to them are not seen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get rootview from layout
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_billorder_step_two_uiv3, container, false);
            UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Thông Tin Đơn Hàng");
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates the back button to the host activity.
                    getActivity().onBackPressed();
                }
            });
            if (getArguments() != null) {
                // getString returns null when the key is missing, replacing the empty default.
                customerId = getArguments().getString("customerId");
            }
            View llName = rootView.findViewById(R.id.llName);
            View llAddress = rootView.findViewById(R.id.llAddress);

            View btPay = rootView.findViewById(R.id.tvPay);

            TextView tvID = (TextView) rootView.findViewById(R.id.tvID);
            TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
            TextView tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
            TextView tvNameTKV = (TextView) rootView.findViewById(R.id.tvNameTKV);
            View llNameTKV = rootView.findViewById(R.id.llNameTKV);
            // Hidden until the options JSON yields a non-empty staff name.
            llNameTKV.setVisibility(View.GONE);
            UIV3PaymentConfirmButton btnConfirm = (UIV3PaymentConfirmButton) rootView.findViewById(R.id.btnNext);
            llDetail = (LinearLayout) rootView.findViewById(R.id.llDetail);

            if (getArguments() != null) {
                Serializable res = getArguments().getSerializable("response");
                mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) res;
                if (mInquirePartnerWaterResponse != null) {
                    // The options string nests JSON inside string values: an array whose first
                    // object has "datas", a string holding an object with "payment", a string
                    // holding an object with "kh_nv", a string holding an array whose first object
                    // gives TKV, TEN_NV and DIEN_THOAI. Each level must be present and non-empty
                    // before the next is read.
                    if (!TextUtils.isEmpty(mInquirePartnerWaterResponse.getOptions())) {
                        // Any malformed level throws and ends the parse silently; values already
                        // assigned stay, and the rest of the screen is still filled.
                        try {
                            JSONArray options = new JSONArray(mInquirePartnerWaterResponse.getOptions());
                            if (options.length() > 0) {
                                JSONObject optionInfo = options.getJSONObject(0);
                                if (optionInfo.has("datas")) {
                                    String datas = optionInfo.getString("datas");
                                    if (!TextUtils.isEmpty(datas)) {
                                        JSONObject optionRoot = new JSONObject(datas);
                                        if (optionRoot.has("payment")) {
                                            String payment = optionRoot.getString("payment");
                                            if (!TextUtils.isEmpty(payment)) {
                                                JSONObject paymentJSONObj = new JSONObject(payment);
                                                if (paymentJSONObj.has("kh_nv")) {
                                                    String kh_nv = paymentJSONObj.getString("kh_nv");
                                                    if (!TextUtils.isEmpty(kh_nv)) {
                                                        JSONArray jarr_KH_NV = new JSONArray(kh_nv);
                                                        if (jarr_KH_NV.length() > 0) {
                                                            JSONObject jobj_KH_NV = jarr_KH_NV.getJSONObject(0);
                                                            if (jobj_KH_NV != null) {
                                                                if (jobj_KH_NV.has("TKV")) {
                                                                    String TKV = jobj_KH_NV.getString("TKV");
                                                                    if (!TextUtils.isEmpty(TKV)) {
                                                                        // Stored in a static field, so it outlives this
                                                                        // fragment; an absent or empty value leaves the
                                                                        // value from an earlier response in place.
                                                                        Constants.TKV = TKV;
                                                                    }
                                                                }
                                                                if (jobj_KH_NV.has("TEN_NV")) {
                                                                    String TEN_NV = jobj_KH_NV.getString("TEN_NV");
                                                                    if (!TextUtils.isEmpty(TEN_NV)) {
                                                                        llNameTKV.setVisibility(View.VISIBLE);
                                                                        tvNameTKV.setText(TEN_NV);
                                                                    }
                                                                }
                                                                if (jobj_KH_NV.has("DIEN_THOAI")) {
                                                                    String DIEN_THOAI = jobj_KH_NV.getString("DIEN_THOAI");
                                                                    if (!TextUtils.isEmpty(DIEN_THOAI)) {
                                                                        // Same rule as TKV: only a non-empty phone replaces
                                                                        // the stored one.
                                                                        Constants.CUSTOMER_PHONE = DIEN_THOAI;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    // Formats with grouping, so "1234567" shows as "1,234,567 đ". The separator
                    // character follows the default locale. An amount that is not an int is
                    // shown as received.
                    btnConfirm.setDataWithInquire("Xác Nhận Và Tiếp Tục",
                            formatAmount(mInquirePartnerWaterResponse.getBillAmount()) + " đ", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    continuePayment();
                                }
                            });

                    // Shown uppercased; a null id from the arguments shows as empty text.
                    tvID.setText(customerId == null ? "" : customerId.toUpperCase());

                    // An empty name or address hides its whole row; the text is still assigned
                    // afterwards.
                    if (TextUtils.isEmpty(mInquirePartnerWaterResponse.getNameCustomer())) {
                        llName.setVisibility(View.GONE);
                    }
                    tvName.setText(mInquirePartnerWaterResponse.getNameCustomer());

                    if (TextUtils.isEmpty(mInquirePartnerWaterResponse.getAddressCustomer())) {
                        llAddress.setVisibility(View.GONE);
                    }
                    tvAddress.setText(mInquirePartnerWaterResponse.getAddressCustomer());

                    // Keeps only periods with at least one more-detail entry and writes that list
                    // back into the response. Example: three periods where one has an empty
                    // more-detail list leave two cards, and continuePayment later copies those
                    // two.
                    List<BillDetail> billDetails = mInquirePartnerWaterResponse.getBillDetails();
                    if (billDetails != null && billDetails.size() > 0) {
                        List<BillDetail> newdetails = new ArrayList<>();
                        for (BillDetail detail : billDetails) {
                            if (detail.getMoreDetail() != null && detail.getMoreDetail().size() > 0) {
                                newdetails.add(detail);
                            }
                        }
                        mInquirePartnerWaterResponse.setBillDetails(newdetails);
                        // When no period qualifies, the tvPay view is hidden; a null or empty
                        // original list skips this block and leaves it visible.
                        if (newdetails.size() > 0) {
                            addBillDetail(newdetails);
                        } else {
                            btPay.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
        // On later calls this is the same view, already filled.
        return rootView;
    }

}
