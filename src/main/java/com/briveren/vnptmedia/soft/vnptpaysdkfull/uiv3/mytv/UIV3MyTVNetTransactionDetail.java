/*
 * Shows the confirmation screen for one chosen package and sends the user on to payment selection.
 * onCreate reads the product item, the package and the ids from the intent, with null strings
 * replaced by "". It fills the text views and builds a MyTvNetIntent whose expiry comes from the
 * item's current expiry plus the package's days. The confirm button first records a
 * customer-service row in the local database, blocking until that finishes. It then opens
 * ActivityPaymentMethodSelection with the amount, the MyTvNetIntent and an InquirePartnerResponse.
 * The click listener is registered before myTvNetIntent is assigned, but it reads the field at
 * click time and so sees the finished object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyTVNetTransactionDetail extends BaseActivity {

    private UIV3TextView tenTaiKhoan, goiDichVu, mucGia, ngayHetHan, thoiHan, nhaCungCap;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
    /**
     * Stays "" in this class; it is only copied into myTvNetIntent.
     */
    private String mBillNumber = "";
    private String mExpireDate, mProductId, mProductType, mMemberId, customerId, mMemberKey;
    /**
     * Groups thousands using the default locale's separator; for example, 150000 becomes "150,000"
     * where the separator is a comma.
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###");
    private ProductPackage mProductPackage;
    private ProductData mProductDataItem;
    /**
     * Non-null while an insert is pending; onPostExecute and onCancelled reset it so that later
     * calls can run.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private MyTvNetIntent myTvNetIntent;

    /**
     * A call made while an earlier task is still referenced is ignored.
     */
    private void attemptInsertSql(String servicetype, String customerid, String typeCheck) {
        if (mInsertSqliteTask != null)
            return;
        mInsertSqliteTask = new InsertSqliteTask(servicetype, customerid, typeCheck);
        try{
            // get() blocks the calling thread until doInBackground returns. Interruption or a
            // failure in the task is only logged.
            mInsertSqliteTask.execute().get();
        }catch (Exception e){
            Log.e("==exception","insertSqlLite=="+e.getMessage());
        }
    }

    public long addCustomerService(String service, String customerid, String typeCheck) {
        CustomerWrapper wrapper = new CustomerWrapper(this);
        // The fourth argument to the wrapper is always "". The returned value is logged and passed
        // back unchanged.
        long result = wrapper.addCustomerService(service, customerid, typeCheck, "");
        Log.e("customerdb", "===========: " + result);
        return result;
    }

    public CustomerService getByServiceCustomerId(String servicetype, String customerid) {
        CustomerWrapper wrapper = new CustomerWrapper(this);
        CustomerService customerService = wrapper.getByServiceCustomerId(servicetype, customerid);
        Log.e("customerdb", "===========: " + customerService);
        return customerService;
    }

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mType;

        InsertSqliteTask(String _servicetype, String _customerid, String _type) {
            mService = _servicetype;
            mCustomerid = _customerid;
            mType = _type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Long doInBackground(String... params) {
            // Outcomes are 0 when a row for this service and customer already exists, the
            // wrapper's result when a new row is added, and -1 when either call throws.
            long result = -1;
            try {
                CustomerService customerService = getByServiceCustomerId(mService, mCustomerid);
                if (customerService != null) {
                    result = 0L;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }

            } catch (Exception e) {
            }
            Log.e("------OUTresult", "" + result);
            return result;
        }

        @Override
        protected void onPostExecute(final Long success) {
            // Clears the guard so the next attemptInsertSql call can start a new task.
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", "" + success);

            if (success <= 0)
                return;
        }

        @Override
        protected void onCancelled() {
            mInsertSqliteTask = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_uiv3_my_tvnet_transaction_detail);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình MyTV Net");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uiv3PaymentConfirmButton = findViewById(R.id.btnNext);

        mProductDataItem = (ProductData) getIntent().getSerializableExtra("packageDataItem");
        mProductPackage = (ProductPackage) getIntent().getSerializableExtra("productPackage");
        // Each absent string extra becomes "", so later setText and MyTvNetIntent calls get empty
        // text instead of null.
        customerId = getIntent().getStringExtra("customerId") == null ? "" : getIntent().getStringExtra("customerId");
        mProductId = getIntent().getStringExtra("productId") == null ? "" : getIntent().getStringExtra("productId");
        mProductType = getIntent().getStringExtra("productType") == null ? "" : getIntent().getStringExtra("productType");
        mMemberId = getIntent().getStringExtra("memberId") == null ? "" : getIntent().getStringExtra("memberId");
        mMemberKey = getIntent().getStringExtra("memberKey") == null ? "" : getIntent().getStringExtra("memberKey");
        mExpireDate = getIntent().getStringExtra("expiredDate") != null ? getIntent().getStringExtra("expiredDate") : "";

        tenTaiKhoan = (UIV3TextView) findViewById(R.id.tvID);
        tenTaiKhoan.setText(customerId);

        nhaCungCap = (UIV3TextView) findViewById(R.id.text_ncc);
        goiDichVu = (UIV3TextView) findViewById(R.id.tvGoiCuoc);
        thoiHan = (UIV3TextView) findViewById(R.id.tvDeadline);
        ngayHetHan = (UIV3TextView) findViewById(R.id.tvChuKyCuoc);
        mucGia = (UIV3TextView) findViewById(R.id.tvMoney);

        if (mProductPackage != null) {
            // The package price must be a decimal integer string, or Long.parseLong throws. For
            // example, "150000" displays as "150,000 đ".
            mucGia.setText(priceFormat.format(Long.parseLong(mProductPackage.getPackagePrice())) + " đ");
            thoiHan.setText((String.format(getResources().getString(R.string.mytv_package_day), mProductPackage.getPackageDays())));
        }

        if (mProductDataItem != null) {
            goiDichVu.setText(mProductDataItem.getProduct_name());
        }

        uiv3PaymentConfirmButton.setDataWithInquire("Xác Nhận Và Tiếp Tục", priceFormat.format(Long.parseLong(mProductPackage.getPackagePrice())) + " đ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the customer id as the payment code and the package price as the bill
                // amount to the payment screen.
                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(customerId);
                inquirePartnerResponse.setBillAmount(mProductPackage.getPackagePrice());
                String nhaCC = "VNPT";
                // Runs synchronously before the payment screen opens, keyed by "VNPT" and the
                // member id with type "40".
                attemptInsertSql(nhaCC,mMemberId,"40");
                Intent payment = new Intent(UIV3MyTVNetTransactionDetail.this, ActivityPaymentMethodSelection.class);
                // The amount is passed as an int, so a price above 2,147,483,647 makes
                // Integer.parseInt throw.
                payment.putExtra("sumAmount", Integer.parseInt(mProductPackage.getPackagePrice()));
                payment.putExtra("mytvnetIntent", myTvNetIntent);
                payment.putExtra("paymentType", "MYTV");
                payment.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                payment.putExtra("provinceId", "MYTV");
                payment.putExtra("serviceType", "40");
                startActivity(payment);
            }
        });

        // Uses both the productPackage and packageDataItem extras, so both must be present when
        // the screen opens.
        myTvNetIntent = new MyTvNetIntent(mProductId, mProductType, mMemberId, mProductPackage.getPackageDays(), mProductPackage.getPackagePrice(), mMemberKey, mProductPackage.getPackageName(), mProductDataItem.getProduct_name());
        // The account name is set to the member key, the same value passed as the sixth
        // constructor argument.
        myTvNetIntent.setAccountName(mMemberKey);
        // Util combines the item's current expiry string with the package's day count to give the
        // new expiry shown below.
        myTvNetIntent.setExpiredDate(Util.getExpiredDate(mProductDataItem.getExpiredate(), mProductPackage.getPackageDays()));
        myTvNetIntent.setBillNumber(mBillNumber);
        ngayHetHan.setText(myTvNetIntent.getExpiredDate());


    }
}
