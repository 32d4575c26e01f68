/*
 * Hosts one QR detail fragment chosen from the launching intent's flags and forwards results to
 * it. onCreate reads the QR_MYTV and IS_HCC flags. setQrFragment then either adds a new fragment
 * with the qrContent extra as its argument or, when the container already holds one, reuses it.
 * mFragment keeps it so onActivityResult and onLoginSucces can pass results to it, and
 * onBackPressed finishes the activity instead of popping the last back-stack entry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3QrDetailActivity extends BaseActivity {

    private boolean isQrMyTv;
    private boolean isFromHCC;

    private Fragment mFragment;


    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        if (getIntent() != null) {
            isQrMyTv = getIntent().getBooleanExtra("QR_MYTV", false);
            isFromHCC = getIntent().getBooleanExtra("IS_HCC", false);
        }


        setQrFragment();
    }

    private void initQrFragment() {

        Bundle bundle = new Bundle();
        if (getIntent() != null) {
            QrVnPayContent qrContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
            bundle.putSerializable("qrContent", qrContent);
        }

        // QR_MYTV takes precedence: MyTv when it is set, otherwise the IForce fragment when IS_HCC
        // is set, otherwise UIV3QrFragmentDetail. The tag and back-stack name used below match the
        // class chosen here.
        mFragment = isQrMyTv ? new UIV3QrMyTvFragmentDetail() : (isFromHCC ? new UIV3QrIForceFragmentDetail() : new UIV3QrFragmentDetail());
        mFragment.setArguments(bundle);

        if (isFromHCC && !isQrMyTv) {
            // The first fragment is itself added to the back stack, giving a count of 1, which
            // onBackPressed relies on. commitAllowingStateLoss lets the commit go through even
            // after state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment, UIV3QrIForceFragmentDetail.class.getName()).addToBackStack(UIV3QrIForceFragmentDetail.class.getName()).commitAllowingStateLoss();

        } else {
            if (isQrMyTv) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment, UIV3QrMyTvFragmentDetail.class.getName()).addToBackStack(UIV3QrMyTvFragmentDetail.class.getName()).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment, UIV3QrFragmentDetail.class.getName()).addToBackStack(UIV3QrFragmentDetail.class.getName()).commitAllowingStateLoss();
            }
        }


    }

    private boolean isQrFragmentExists() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    private void setQrFragment() {
        // A restored activity already has the fragment in the container, so creation is skipped
        // and the existing instance is kept as mFragment.
        if (!isQrFragmentExists()) {
            initQrFragment();
        } else {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the fragment is attached.
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With only the initial entry left, popping would leave an empty container, so the
        // activity finishes instead; deeper entries are popped normally.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onLoginSucces(int requestCode) {
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
        }
    }
}
