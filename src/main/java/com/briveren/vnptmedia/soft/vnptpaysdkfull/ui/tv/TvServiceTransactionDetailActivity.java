/*
 * Installs the payment detail screen for a TV service from the launch intent, copying the needed
 * extras into the fragment's arguments. onCreate calls setDetailFragment, which adds a fragment
 * only when R.id.fragment is empty, and onBackPressed unwinds the fragment back stack before
 * closing the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Hosts a single fragment in R.id.fragment. It is a MytvTransactionDetailFragment when
 * "fromQrCode" is true, and otherwise a TvServiceTransactionDetailFragment built from the launch
 * extras.
 */
public class TvServiceTransactionDetailActivity extends BaseActivity {
    private static final String TAG = TvServiceTransactionDetailActivity.class.getName();
    private TvServiceItem mTvServiceItem;
    private String mCustomerId;
    private TvServiceTransactionDetailFragment mFragment;
    private String mPaymentType;

    /**
     * Builds the fragment and commits it in one replace transaction on the inherited
     * mFragmentManager.
     */
    private void initDetailFragment() {
        FragmentTransaction transaction;


       if(getIntent().getBooleanExtra("fromQrCode",false)){

           MytvTransactionDetailFragment mytvTransactionDetailFragment = new MytvTransactionDetailFragment();
           // The QR path passes the "BUNDLE" extra through unchanged and reads no other extra.
           mytvTransactionDetailFragment.setArguments(getIntent().getBundleExtra("BUNDLE"));
           transaction = mFragmentManager
                   .beginTransaction()
                   .replace(R.id.fragment, mytvTransactionDetailFragment);

       }
       else {
           mFragment = TvServiceTransactionDetailFragment.newInstance(mFragmentManager);
           InquirePartnerResponse response = null;
           String provinceId = "";
           String serviceType = "";
           if (getIntent() != null) {
               mTvServiceItem = (TvServiceItem) getIntent().getSerializableExtra("serviceItem");
               mCustomerId = getIntent().getStringExtra("customerId");
               response = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
               mPaymentType = getIntent().getStringExtra("paymentType");
               provinceId = getIntent().getStringExtra("provinceId");
               serviceType = getIntent().getStringExtra("serviceType");

           }


           // Arguments are attached only when a service item arrived; without one the fragment is
           // added with no arguments.
           if (mTvServiceItem != null) {
               Bundle bundle = new Bundle();
               bundle.putSerializable("serviceItem", mTvServiceItem);
               bundle.putString("customerId", mCustomerId);
               bundle.putString("provinceId", provinceId);
               bundle.putString("serviceType", serviceType);
               if (response != null) {
                   bundle.putSerializable("inquirePartnerResponse", response);
               }
               // paymentType is left out when it is null or empty, as for MyTV launches, which
               // send none.
               if (mPaymentType != null && !mPaymentType.equals("")) {
                   bundle.putString("paymentType", mPaymentType);
               }
               mFragment.setArguments(bundle);
           }

           transaction = mFragmentManager
                   .beginTransaction()
                   .replace(R.id.fragment, mFragment);
       }
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, at the cost of losing it if the activity is then restored from that state.
        transaction.commitAllowingStateLoss();
    }

    private boolean isDetailFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * Skips creation when the container already holds a fragment, as after recreation when the
     * FragmentManager restores the earlier one, so a second copy is not placed over it.
     */
    private void setDetailFragment() {
        if (!isDetailFragmentExists()) {
            initDetailFragment();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_transaction_detail_activity);

        setDetailFragment();
    }


    @Override
    public void onBackPressed() {
        // Pops one back stack entry if any exist, trying the support manager when the first pop
        // reports nothing popped; with an empty stack the activity closes normally, and any
        // exception is logged before the activity finishes.
        try {
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
                if (!mFragmentManager.popBackStackImmediate()) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, PLog.LogCategory.COMMON, " " + e.getMessage());
            finish();
        }
    }
}
