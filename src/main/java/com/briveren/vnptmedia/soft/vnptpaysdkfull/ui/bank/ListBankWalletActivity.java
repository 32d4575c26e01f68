/*
 * Reads promotion and back-home flags from the launching intent and hosts ListBankWalletFragment
 * in the R.id.fragment container, passing those flags on as fragment arguments under the same
 * keys. onCreate must read the extras before calling setListBankWalletFragment, because
 * initListBankFragment copies the fields into the bundle at creation time. A fragment is created
 * only when the container is empty, so a recreated activity keeps the one the fragment manager
 * restored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListBankWalletActivity extends BaseActivity{

    private Fragment mFragment;
    private boolean isNeedRefresh = false;
    private boolean isFromPromotion = false;
    private String promotionTitle;
    private boolean isBackHome = false;

    /**
     * Builds the fragment, attaches the flags as arguments and swaps it into the container;
     * commitAllowingStateLoss lets the commit run even after state was saved, at the cost of the
     * change not being kept on restore.
     */
    private void initListBankFragment() {
        mFragment = new ListBankWalletFragment();
        // add bundle data
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBackHome",isBackHome);
        bundle.putBoolean("FROM_PROMOTIONS",isFromPromotion);
        bundle.putString("PROMOTION_TITLE",promotionTitle);
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isListBankFragmentExists(){
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    /**
     * Guard against stacking a second fragment on top of one restored after recreation.
     */
    private void setListBankWalletFragment(){
        if(!isListBankFragmentExists()){
            initListBankFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        try {
            if(getIntent()!= null){
                // Absent extras leave the flags false and promotionTitle null, which is passed
                // through to the fragment unchanged.
                isFromPromotion = getIntent().getBooleanExtra("FROM_PROMOTIONS",
                    false);
                promotionTitle = getIntent().getStringExtra("PROMOTION_TITLE");
                isBackHome = getIntent().getBooleanExtra("isBackHome",false);
            }
        }catch (Exception x){}
        setListBankWalletFragment();

    }

}
