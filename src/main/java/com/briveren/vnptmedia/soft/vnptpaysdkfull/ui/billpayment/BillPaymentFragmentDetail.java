/*
 * Shows the bills found by an earlier inquiry and passes them on to payment method selection.
 * onCreate reads the user's details from the session. onCreateView unpacks the inquiry results
 * from the fragment arguments. It builds a BillDetail list and a total, fills the header and list,
 * and wires the buttons. The continue button first records the customer through a blocking
 * AsyncTask that looks the customer up and, if absent, inserts it via CustomerWrapper. It then
 * starts ActivityPaymentMethodSelection with the responses, the total and a possibly remapped
 * service type.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.ListBillPaymentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Màn hình chi tiết hóa đơn cần thanh toán
 *
 */
public class BillPaymentFragmentDetail extends Fragment{
    /**
     * Groups thousands with the default locale's separator and drops decimals; in a locale using
     * commas, 150000 prints as 150,000, and the header then appends đ.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Stays "0" unless the auth SessionManager reports a logged-in user in onCreate.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";

    private String active_balance = "";
    private SessionManager session;
    private String mCustomerId = "";
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Total shown in tvSumAmount and sent as the sumAmount extra; set in onCreateView before
     * either use.
     */
    long mSumAmount = 0;
    /**
     * Non-null while an insert is pending, so attemptInsertSql can skip re-entry; cleared by
     * onPostExecute or onCancelled.
     */
    private InsertSqliteTask mInsertSqliteTask = null;

    /**
     * Nhà cung cấp dịch vụ
     */
    private String provinceName = "VNPT";

    private String serviceType = "";
    private String serviceName = "";
    private String provinceId = "";
    private String billingInquireResponse = "";

    private TextView tvSumAmount, tvAccountId, tvProvinceName, tvCustomerName;
    private ListView listView;
    private ListBillPaymentAdapter adapter;
    private Button mContinue;

    /**
     * Lưu khách hàng vào cơ sở dữ liệu nếu chưa có
     *
     */
    private void attemptInsertSql(String mService, String mCustomerid,  String mType, String mCustomername) {
        // The task is cleared on the main thread only after the current click handler returns, so
        // a call arriving before then is ignored.
        if(mInsertSqliteTask != null){
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(mService,mCustomerid,mType,mCustomername);
        try {
            // get() blocks the calling thread until doInBackground finishes; an interruption or
            // task failure is only logged, and the click handler still goes on to navigation.
            mInsertSqliteTask.execute().get();
        } catch (Exception e) {
            Log.e("==exception","insertSqlLite=="+e.getMessage());
        }

    }
    /**
     * Writes through CustomerWrapper with this fragment's provinceId as an extra value, and skips
     * the write when provinceId is null. Both cases report 0.
     */
    public long addCustomerService(String uid, String customer_name, String customers_id, String username){
        CustomerWrapper customerService = new CustomerWrapper(getContext());
        if(provinceId!=null)
        customerService.addCustomerService(uid, customer_name, customers_id, provinceId, username);
        long result = 0;
        Log.e("BillPayment","===========: " + result);
        return result;
    }
    /**
     * doInBackground treats a non-null result as proof that the customer is already stored.
     */
    public CustomerService getByServiceCustomerId(String mService, String mCustomerId){
        CustomerWrapper customerService = new CustomerWrapper(getContext());
        CustomerService result = customerService.getByServiceCustomerId(mService, mCustomerId);
        Log.e("BillPayment","===========: " + result);
        return result;
    }

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;

        InsertSqliteTask(String mService, String mCustomerid, String mType, String mCustomername) {
            this.mService = mService; this.mCustomerid = mCustomerid;
            this.mCustomername = mCustomername;this.mType=mType;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Long doInBackground(String... params) {
            // -1 survives only if the lookup or insert throws; 0 means an existing row was found.
            long result = -1;
            try {
                CustomerService objCustomerService = getByServiceCustomerId(mService, mCustomerid);
                if(objCustomerService != null) {
                    result = 0;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType, mCustomername);
                }
            } catch (Exception ex){

            }
            Log.e("------OUTresult", ""+result);
            // return result to onPostExecute
            return result;
        }

        @Override
        protected void onPostExecute(Long result) {
            // Releasing the guard here lets the next continue click attempt another insert.
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", ""+result);
            if(result <= 0){
                result.longValue();
            }
        }

        @Override
        protected void onCancelled() {
            mInsertSqliteTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();
        userName = user.get("username");
        // A different SessionManager, from the auth package, decides the wallet user id, while the
        // user map above comes from the session package's manager.
        if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        }
        email = user.get("email");
        phone = user.get("phone");
        active_balance = user.get("availableBalance");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.bill_payment_fragment_detail, container, false);

        Calligrapher CalligrapherforBtn = new Calligrapher(getActivity());
        CalligrapherforBtn.setFont(rootView, "OpenSans-Regular.ttf");
        /*
        * Lấy dữ liệu được truyền vào
        * */
        try {
            // A missing arguments Bundle throws here and is logged, leaving the field defaults
            // declared above; getString returns null for any absent key.
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            billingInquireResponse = getArguments().getString("billingInquireResponse");
            provinceName = getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            serviceName = getArguments().getString("serviceName");
            mCustomerId = getArguments().getString("customerId");

        } catch (Exception ex) {
            Log.e("====ex",ex.getMessage());
        }

        // Service type 32 takes a single bill from the partner response. Other types use the
        // inquire response's bill list if non-empty, or otherwise a single bill built from its
        // top-level amount.
        List<BillDetail> billDetailList = new ArrayList<BillDetail>();
        long sumAmount = 0;

        /*
        * Khởi tạo mảng hiển thị thông tin
        * */
        if (serviceType.equalsIgnoreCase("32")) {
            // Parsed as an int, so the partner amount must be plain decimal digits within int
            // range, or NumberFormatException leaves onCreateView.
            mSumAmount = Integer.parseInt(inquirePartnerResponse.getBillAmount());
            BillDetail billDetail = new BillDetail();
            billDetail.setBillAmount(inquirePartnerResponse.getBillAmount());
            billDetail.setBillMonth("");
            billDetail.setServiceId(serviceType);
            billDetail.setCustomerId(inquirePartnerResponse.getPaymentCode());
            billDetailList.add(billDetail);
        } else {
            if (inquireResponse != null) {
                if (inquireResponse.getBillDetailList() != null && (inquireResponse.getBillDetailList().size() > 0)) {
                    for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                        BillDetail billDetail = inquireResponse.getBillDetailList().get(i);
                        // Amounts are summed as longs; bills of "100000" and "50000" give 150000.
                        sumAmount += Long.parseLong(billDetail.getBillAmount());

                        billDetailList.add(billDetail);
                    }
                } else {
                    // The fallback row copies the response's customer id and an empty month so the
                    // adapter still has one line to show.
                    sumAmount = Long.parseLong(inquireResponse.getBillAmount());
                    BillDetail billDetail = new BillDetail();
                    billDetail.setBillAmount(inquireResponse.getBillAmount());
                    billDetail.setBillMonth("");
                    billDetail.setServiceId(serviceType);
                    billDetail.setCustomerId(inquireResponse.getCustomerId());
                    billDetailList.add(billDetail);
                }
            }
            // With no inquireResponse, the list stays empty and the total is 0.
            mSumAmount = sumAmount;
        }
        //=== header
        /*
        BUTTON BACK
         */
        final ImageView imgBack = (ImageView)rootView.findViewById(R.id.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        tvSumAmount = (TextView)rootView.findViewById(R.id.tvSumAmount);
        // For a total of 150000 this shows 150,000đ in a comma-grouping locale.
        tvSumAmount.setText(amountFormat.format(mSumAmount)+""+"đ");
        tvAccountId = (TextView)rootView.findViewById(R.id.tvAccountId);
        tvProvinceName = (TextView)rootView.findViewById(R.id.tvProvinceName);
        tvProvinceName.setText(provinceName);
        tvCustomerName = (TextView)rootView.findViewById(R.id.tvCustomerName);
        try {
            // The partner path shows its payment code as the account, clears the customer name and
            // overrides the provider label set above. Any null response here is caught and leaves
            // those views unchanged.
            if (serviceType.equalsIgnoreCase("32")) {
                tvAccountId.setText(inquirePartnerResponse.getPaymentCode());
                tvCustomerName.setText("");
                tvProvinceName.setText("Mobifone");
            } else {
                tvAccountId.setText(inquireResponse.getCustomerId());
                tvCustomerName.setText(inquireResponse.getCustomerName());
            }
        } catch (Exception ex){

        }
        listView = (ListView)rootView.findViewById(R.id.listView);
        adapter = new ListBillPaymentAdapter(getActivity(), billDetailList,serviceType);
        listView.setAdapter(adapter);
        mContinue = (Button)rootView.findViewById(R.id.continue_button);
        mContinue.setClickable(false);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Type 32 is stored with type "2" and no name, other types with their own type
                    // and the inquired name. Any failure is swallowed so that payment selection
                    // still opens.
                    if (serviceType.equalsIgnoreCase("32")) {
                        if (mCustomerId!=null && !mCustomerId.equalsIgnoreCase(""))
                            attemptInsertSql("VNPT", mCustomerId, "2", "");
                    } else {
                        if (mCustomerId!=null && !mCustomerId.equalsIgnoreCase("")) {
                            attemptInsertSql("VNPT", mCustomerId, serviceType, inquireResponse.getCustomerName());
                        }
                    }
                } catch (Exception ex){

                }

                // The service type travels inside the inquire response as its description, set
                // before it is put into the intent.
                if (inquireResponse != null) {
                    inquireResponse.setDescription(serviceType);
                }

                String paymentServiceType = serviceType;
                if ("7".equalsIgnoreCase(serviceType) || ("8".equalsIgnoreCase(serviceType))) {
                    // Only the value sent to payment is remapped; the field keeps the real type
                    // for later clicks.
                    paymentServiceType = "1";
                }

                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                intent.putExtra("serviceType", paymentServiceType);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("inquireResponse", inquireResponse);
                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                intent.putExtra("billingInquireResponse", billingInquireResponse);
                intent.putExtra("paymentType","BILLVNPT");
                // Narrowed to int, so totals above 2,147,483,647 wrap to a different value.
                intent.putExtra("sumAmount",(int)mSumAmount);


                startActivity(intent);
            }
        });

        return rootView;
    }


}
