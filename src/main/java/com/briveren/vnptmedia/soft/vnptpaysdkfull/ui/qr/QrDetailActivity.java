/*
 * Hosts one of three QR detail fragments in R.id.fragment, chosen from the QR_MYTV and IS_HCC
 * intent extras. It forwards activity results and login completion to that fragment. onCreate must
 * read the extras before setQrFragment, since initQrFragment picks the fragment class from them.
 * After recreation the restored fragment is reused instead of being replaced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.QrIForceFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv.QrMyTvFragmentDetail;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrDetailActivity extends BaseActivity {


    private boolean isQrMyTv, isFromHCC;
    private Fragment mFragment;

    private void initQrFragment() {
        // QR_MYTV takes priority over IS_HCC; with neither set the plain QrFragmentDetail is used.
        mFragment = isQrMyTv ? new QrMyTvFragmentDetail() : isFromHCC ? new QrIForceFragmentDetail() : new QrFragmentDetail();
        // The MyTv and HCC fragments go on the back stack under their class name as tag; the plain
        // detail fragment is not added to it.
        if (isFromHCC && !isQrMyTv) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, mFragment, QrIForceFragmentDetail.class.getName()).addToBackStack(QrIForceFragmentDetail.class.getName()).commitAllowingStateLoss();
        } else if (!isQrMyTv) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment, QrMyTvFragmentDetail.class.getName()).addToBackStack(QrMyTvFragmentDetail.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * After recreation the fragment manager has already restored the fragment, and this check
     * keeps a second one from replacing it.
     */
    private boolean isQrFragmentExists() {
        return (getSupportFragmentManager().findFragmentById(R.id.fragment) != null);
    }

    private void setQrFragment() {
        if (!isQrFragmentExists()) {
            initQrFragment();
        } else {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = this.getSupportFragmentManager();
        // Pops only when more than one entry exists; with one or none it finishes the activity
        // instead of leaving the container empty.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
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

    @Override
    public void onLoginSucces(int requestCode) {
        // Login success reaches the fragment as RESULT_OK with an empty Intent, so it is handled
        // on the fragment's onActivityResult path under the given request code.
        if (mFragment != null && mFragment.isAdded())
            mFragment.onActivityResult(requestCode, RESULT_OK, new Intent());
    }
}
