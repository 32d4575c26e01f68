/*
 * Shows the details of a looked-up bill before payment and passes that data on to the
 * payment-method screen. onCreateView builds the view once. It reads the inquiry responses and
 * strings from the fragment arguments, turns them into a list of BillDetail rows with a summed
 * amount, fills the header views, and adds one row per detail through addBillDetail. The confirm
 * button forwards the same values plus the sum to ActivityPaymentMethodSelection. When the QR flag
 * is set and the service type is "1", setupData relabels the province from the shared
 * Constants.PROVINCE_LIST, and GetProvinceTask loads that list first if it is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BillPaymentFragmentDetail extends Fragment {
    private View view;
    /**
     * Groups digits in threes for the amount label, e.g. 350000 becomes "350,000" in a locale that
     * uses comma grouping.
     */
    private DecimalFormat distanceFormat = new DecimalFormat("###,###");
    TextView tvProvide;
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Total of all bill amounts, set in onCreateView before the confirm button is built; it is
     * shown on the button and sent as "sumAmount".
     */
    long mSumAmount = 0;
    /**
     * Overwritten from the arguments in onCreateView, so this default only survives if reading the
     * arguments fails before that line.
     */
    private String provinceName = "VNPT";
    private LinearLayout llDetail;
    private String serviceType = "";
    private String serviceName = "";
    private String provinceId = "";
    private String receivePhone = "";
    private String billingInquireResponse = "";
    private boolean isFromQR = false;

    /**
     * Does nothing when provinceId is empty; otherwise scans the shared list case-insensitively
     * and stops at the first match, leaving the label unchanged when none matches. Needs tvProvide
     * bound and Constants.PROVINCE_LIST non-null, which both callers ensure.
     */
    private void setupData() {
        if (TextUtils.isEmpty(provinceId)) return;

        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                tvProvide.setText("VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName());
                break;
            }
        }
    }

    /**
     * Adds one UIV3BillDetail row per detail whose amount is non-empty and parses as a long; any
     * other detail adds nothing, and exceptions while building a row are swallowed.
     */
    public void addBillDetail(List<BillDetail> details) {
        int dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.getResources().getDisplayMetrics());
        int sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, this.getResources().getDisplayMetrics());

        Iterator<BillDetail> it = details.iterator();
        while (it.hasNext()) {
            BillDetail detail = it.next();

            if (!TextUtils.isEmpty(detail.getBillAmount()))
                try {
                    // skips details whose amount is not a number
                    long num = Long.valueOf(detail.getBillAmount());
                    UIV3BillDetail billDetail = new UIV3BillDetail(getContext());
                    billDetail.setDataBill(serviceType, detail, null, false, false, true);

                    // A transparent spacer 12dp high is added after every row, the last one
                    // included, to keep gaps between rows.
                    View divider = new View(getContext());
                    int height = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    divider.setLayoutParams(params);
                    divider.setBackgroundColor(getResources().getColor(R.color.transparent));

                    llDetail.addView(billDetail);
                    llDetail.addView(divider);
                } catch (Exception ex) {
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflated view is cached in the field, so later calls return it without re-reading
        // arguments or rebuilding rows.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_payment_detail_uiv3, container, false);
            // If any argument read throws (e.g. no arguments bundle), the error is logged and the
            // fields not yet reached keep their defaults.
            try {
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                provinceName = getArguments().getString("provinceName");
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                serviceName = getArguments().getString("serviceName");
                receivePhone = getArguments().getString("customerId");
                isFromQR = getArguments().getBoolean("isFromQR");
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }
            List<BillDetail> billDetailList = new ArrayList<>();
            long mAmount = 0;

            // Type "32" takes its amount from the partner response and builds one detail with an
            // empty month and the payment code as customer id.
            if (serviceType.equalsIgnoreCase("32")) {
                mAmount = Integer.parseInt(inquirePartnerResponse.getBillAmount());
                BillDetail model = new BillDetail();
                model.setBillAmount(inquirePartnerResponse.getBillAmount());
                model.setBillMonth("");
                model.setServiceId(serviceType);
                model.setCustomerId(inquirePartnerResponse.getPaymentCode());
                billDetailList.add(model);
                mSumAmount = mAmount;
            } else {
                // With a detail list, every amount is summed, e.g. "100000" and "250000" give
                // 350000; without one, a single detail is built from the response-level amount. A
                // null inquireResponse leaves the list empty and the sum 0.
                if (inquireResponse != null) {
                    if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                        for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                            BillDetail model = inquireResponse.getBillDetailList().get(i);
                            mAmount += Long.parseLong(model.getBillAmount());
                            billDetailList.add(model);
                        }
                    } else {
                        mAmount += Long.parseLong(inquireResponse.getBillAmount());
                        BillDetail model = new BillDetail();
                        model.setBillAmount(inquireResponse.getBillAmount());
                        model.setBillMonth("");
                        model.setServiceId(serviceType);
                        model.setCustomerId(inquireResponse.getCustomerId());
                        billDetailList.add(model);
                    }
                }
                mSumAmount = mAmount;
            }

            UIV3TextView tvID = view.findViewById(R.id.tvIDTitle);
            UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
            // Type "1" gets one title and ID label pair; every other type gets the other pair.
            if (serviceType.equalsIgnoreCase("1")) {
                navigationBar.setTittle("Hóa Đơn");
                tvID.setText("Mã thanh toán");
            } else {
                navigationBar.setTittle("Thuê Bao Trả Sau");
                tvID.setText("Số thuê bao");
            }
            navigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            UIV3PaymentConfirmButton paymentConfirmButton = view.findViewById(R.id.btnNext);
            // The button label shows the formatted sum with a currency suffix, e.g. 350000 shows
            // as "350,000 đ".
            paymentConfirmButton.setDataWithInquire("Xác Nhận Và Tiếp Tục", distanceFormat.format(mSumAmount) + " đ", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs at click time, so it reads the field values as they are then, including
                    // the receivePhone fallback set further down.
                    if (inquireResponse != null) {
                        inquireResponse.setDescription(serviceType);
                    }

                    // Types "7" and "8" overwrite the field itself, so later clicks and any later
                    // reads in this fragment see "1".
                    if ("7".equalsIgnoreCase(serviceType) || "8".equalsIgnoreCase(serviceType))
                        serviceType = "1";

                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("serviceName", serviceName);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("receivePhone", receivePhone);
                    intent.putExtra("inquireResponse", inquireResponse);
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                    intent.putExtra("paymentType", "BILLVNPT");
                    // The sum is narrowed to int, so totals above Integer.MAX_VALUE wrap.
                    intent.putExtra("sumAmount", (int) mSumAmount);
                    startActivity(intent);
                }
            });

            // Must be bound before addBillDetail runs below.
            llDetail = view.findViewById(R.id.llDetail);

            TextView tvIDDefault = view.findViewById(R.id.tvID);
            tvProvide = view.findViewById(R.id.tvProvide);
            // This label may be replaced later by the "32" branch or by setupData.
            tvProvide.setText(provinceName);
            TextView tvName = view.findViewById(R.id.tvName);
            View llTop = view.findViewById(R.id.llTop);
            View llName = view.findViewById(R.id.llName);

            // Fallback used only when no customerId argument was given: type "2" takes the
            // response's customer id, and other types take the partner payment code if there is a
            // partner response.
            if (TextUtils.isEmpty(receivePhone)) {
                if (inquireResponse != null && serviceType.equalsIgnoreCase("2"))
                    receivePhone = inquireResponse.getCustomerId();
                else if (inquirePartnerResponse != null)
                    receivePhone = inquirePartnerResponse.getPaymentCode();
            }

            // Any exception, e.g. a null inquireResponse outside type "32", is swallowed and
            // leaves the header partly filled.
            try {
                if (serviceType.equalsIgnoreCase("32")) {
                    tvIDDefault.setText(receivePhone);
                    tvName.setText("");
                    tvProvide.setText("Mobifone");
                    llName.setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                } else {
                    if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3"))
                        tvIDDefault.setText(receivePhone);
                    else tvIDDefault.setText(inquireResponse.getCustomerId());

                    tvName.setText(inquireResponse.getCustomerName());
                    // Hides the name row when the name is null, empty or only whitespace.
                    llName.setVisibility(TextUtils.isEmpty(inquireResponse.getCustomerName()) || TextUtils.isEmpty(inquireResponse.getCustomerName().trim()) ? View.GONE : View.VISIBLE);
                    llTop.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            addBillDetail(billDetailList);

            // Only the QR path with type "1" relabels the province; it uses the cached list when
            // present and fetches it otherwise.
            if (isFromQR && serviceType != null) {
                if (serviceType.equalsIgnoreCase("1")) {
                    if (Constants.PROVINCE_LIST == null || Constants.PROVINCE_LIST.size() <= 0) {
                        new GetProvinceTask().execute();
                    } else setupData();
                }
            }
        }

        return view;
    }

    /**
     * Fetches the province list off the main thread behind a progress dialog and parses it with
     * Jackson. It refreshes the shared list and the label only when parsing succeeds with code
     * "00" and a non-empty list; every other outcome leaves both unchanged.
     */
    private class GetProvinceTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog;

        public GetProvinceTask() {
            pDialog = new AwesomeProgressDialog(getContext());
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays empty when the fetch throws, which onPostExecute treats as nothing to parse.
            String strResponse = "";
            try {
                strResponse = Common.getListProvince();
            } catch (Exception ignored) {

            }

            Log.e("------OUT", strResponse);

            return strResponse;
        }

        protected void onPostExecute(String strResponse) {
            // Hidden first so the dialog closes on every outcome, including failures.
            pDialog.hide();
            boolean bError = (strResponse != null);
            if (!"".equalsIgnoreCase(strResponse) & bError) {
                ObjectMapper mapper = new ObjectMapper();
                ProvinceResponse response = null;
                try {
                    response = mapper.readValue(strResponse, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (response != null) {
                    if (response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getProvincesList() != null && response.getProvincesList().size() > 0) {
                            List<Province> list = response.getProvincesList();
                            // Replaces the shared list that the province search screen also reads,
                            // rather than adding to the old one.
                            Constants.PROVINCE_LIST = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Province _obj = list.get(i);
                                Constants.PROVINCE_LIST.add(_obj);
                            }
                            // Runs on the main thread after the list is filled, so the label
                            // update is safe to make here.
                            setupData();
                        }
                    }
                }
            }
        }

        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
