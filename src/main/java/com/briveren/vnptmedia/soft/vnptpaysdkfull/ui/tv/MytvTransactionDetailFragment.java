/*
 * Confirms the purchase of one package. It shows the formatted price, the duration in days and the
 * expiry date that the purchase would produce. From the arguments it builds a MyTvNetIntent
 * carrying the product, the member and the bill details. When Continue is pressed, the member is
 * first saved as a customer entry in the local database by InsertSqliteTask, and the click handler
 * waits for that task. The handler then replaces this screen with PaymentMethodFragmentSelection,
 * passing the amount, the intent and an InquirePartnerResponse. The mInsertSqliteTask field is
 * shared by the fragment and the task, so only one insert can run at a time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MytvTransactionDetailFragment extends Fragment {
    private TextView mTvSumAmount, mCustomerId, mMyTvType, mMyTvExpireDate, mMyTvPrice, mMyTvDuration;
    private String mProductId, mProductType, mMemberId, mMemberKey, mExpireDate;
    private ProductPackage mProductPackage;
    private ProductData mProductDataItem;
    private String customerId;
    private Button mContinue;
    /**
     * This field is non-null from the moment an insert starts until onPostExecute or onCancelled
     * clears it. While it is set, attemptInsertSql returns without doing anything.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    /**
     * Keeps the "" value unless the arguments contain a billNumber.
     */
    private String mBillNumber = "";
    private void attemptInsertSql(String service, String customerid, String type) {

        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new MytvTransactionDetailFragment.InsertSqliteTask(service, customerid, type);
        try {

            // get() blocks the calling thread until doInBackground has finished, so the row exists
            // before navigation continues. onPostExecute, which clears the guard, runs only after
            // the click handler returns. Any exception from get() is only logged, and the caller
            // carries on.
            mInsertSqliteTask.execute(new String[0]).get();

        } catch (Exception ex) {
            Log.e("==exception", "insertSqlLite==" + ex.getMessage());

        }
    }

    /**
     * Each call creates a new CustomerWrapper and passes "" as the fourth value. The returned
     * value is whatever the DAO reports, and the task uses it as its result.
     */
    public long addCustomerService(String service, String customerid, String type) {
        CustomerWrapper customerWrapperDAO = new CustomerWrapper(
                getActivity());
        long abc = customerWrapperDAO.addCustomerService(service,
                customerid, type, "");
        Log.e("dbtrace", "===========: " + abc);
        return abc;
    }

    /**
     * A non-null return is treated by InsertSqliteTask as an existing entry, and no insert
     * follows.
     */
    public CustomerService getByServiceCustomerId(String service, String customerid) {
        CustomerWrapper customerWrapperDAO = new CustomerWrapper(
                getActivity());
        CustomerService abc = customerWrapperDAO.getByServiceCustomerId(service,
                customerid);
        Log.e("dbtrace", "===========: " + abc);
        return abc;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mytv_transaction_detail_fragment, container, false);
        ImageView btnBack = (ImageView) view.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mTvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
        mMyTvType = (TextView) view.findViewById(R.id.myTvType);
        mMyTvExpireDate = (TextView) view.findViewById(R.id.myTvExpireDate);
        mMyTvPrice = (TextView) view.findViewById(R.id.myTvPrice);
        mMyTvDuration = (TextView) view.findViewById(R.id.myTvDuration);
        mCustomerId = (TextView) view.findViewById(R.id.tvAccountId);

        // The pattern groups thousands, so a price of 150000 prints as "150,000" or "150.000",
        // depending on the default locale's separator.
        DecimalFormat formatter = new DecimalFormat("###,###");
        if (getArguments() != null) {
            mProductDataItem = (ProductData) getArguments().getSerializable("packageDataItem");
            mProductPackage = (ProductPackage) getArguments().getSerializable("productPackage");
            // Every string argument is normalised so that a missing key becomes "", never null.
            customerId = getArguments().getString("customerId") == null ? "" : getArguments().getString("customerId");
            mCustomerId.setText(customerId);
            mProductId = getArguments().getString("productId") == null ? "" : getArguments().getString("productId");
            mProductType = getArguments().getString("productType") == null ? "" : getArguments().getString("productType");
            mMemberId = getArguments().getString("memberId") == null ? "" : getArguments().getString("memberId");
            mMemberKey = getArguments().getString("memberKey") == null ? "" : getArguments().getString("memberKey");
            mExpireDate = getArguments().getString("expiredDate") == null ? "" : getArguments().getString("expiredDate");

            if (mProductPackage != null) {
                // The package price must be a numeric string, or Long.parseLong throws
                // NumberFormatException and the view is never returned.
                mTvSumAmount.setText(formatter.format(Long.parseLong(mProductPackage.getPackagePrice())) + "đ");
                mMyTvPrice.setText(formatter.format(Long.parseLong(mProductPackage.getPackagePrice())) + "đ");
                // The package's day count is inserted into the localized day-count format string.
                mMyTvDuration.setText(String.format(getResources().getString(R.string.mytv_package_day), mProductPackage.getPackageDays()));
            }
            if (mProductDataItem != null) {
                mMyTvType.setText(mProductDataItem.getProduct_name());
            }

            try {
                mBillNumber = getArguments().getString("billNumber") == null ? mBillNumber : getArguments().getString("billNumber");
            } catch (Exception e) {

            }

        }

        // The constructor dereferences mProductPackage and mProductDataItem. Both the
        // productPackage and packageDataItem arguments must therefore be present.
        final MyTvNetIntent myTvNetIntent = new MyTvNetIntent(
                mProductId, mProductType, mMemberId, mProductPackage.getPackageDays(), mProductPackage.getPackagePrice(), mMemberKey,
                mProductPackage.getPackageName(), mProductDataItem.getProduct_name()
        );

        myTvNetIntent.setAccountName(mMemberKey);
        // Util combines the current expiry string with the package's day count to produce the new
        // expiry date. That value is what the expiry label shows.
        myTvNetIntent.setExpiredDate(Util.getExpiredDate(mExpireDate, mProductPackage.getPackageDays()));
        myTvNetIntent.setBillNumber(mBillNumber);

        mMyTvExpireDate.setText(myTvNetIntent.getExpiredDate());

        mContinue = (Button) view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The response carries the customer id as the payment code and the package price
                // as the bill amount.
                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(customerId);
                inquirePartnerResponse.setBillAmount(mProductPackage.getPackagePrice());
                // The member id is stored under type "40", the same service type placed in the
                // bundle below, and not under the displayed customer id.
                attemptInsertSql("VNPT",mMemberId,"40");
                Bundle bundle = new Bundle();
                Fragment f = new PaymentMethodFragmentSelection();
                // The price is parsed as an int here, while the display above parses it as a long.
                // It must therefore be at most 2,147,483,647, or Integer.parseInt throws.
                bundle.putInt("sumAmount", Integer.parseInt(mProductPackage.getPackagePrice()));
                bundle.putSerializable("mytvnetIntent", myTvNetIntent);
                bundle.putString("paymentType", "MYTV");
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putString("provinceId", "MYTV");
                bundle.putString("serviceType", "40");
                f.setArguments(bundle);
                // The back stack entry lets Back return to this confirmation screen.
                // commitAllowingStateLoss still commits if the activity has already saved its
                // state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, f).commitAllowingStateLoss();
            }


        });
        return view;
    }
    /**
     * Stores the service/customer pair in the local database unless it is already there.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mType;

        InsertSqliteTask(String service, String customerid, String type) {
            mService = service;
            mCustomerid = customerid;
            mType = type;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... args) {
            // The result stays -1 if the lookup or the insert throws, because the exception is
            // swallowed.
            long result = -1;
            try {

                // The result is 0 for an entry that already exists. Otherwise it is the value
                // returned by addCustomerService.
                if (getByServiceCustomerId(mService, mCustomerid) != null) {
                    result = 0;

                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }
            } catch (Exception ex) {
            }
            Log.e("------OUTresult", "" + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            // Clearing the guard lets a later click start a new insert.
            mInsertSqliteTask = null;
        }

        @Override
        protected void onPostExecute(Long result) {
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", "" + result);
            if (result > 0) {

            } else {

            }

        }
    }

}
