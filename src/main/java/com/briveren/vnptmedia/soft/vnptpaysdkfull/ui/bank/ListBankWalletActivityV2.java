/*
 * Chooses which bank screen to show from the "bankOther" intent extra and a session flag, then
 * places it in R.id.fragment unless the container already holds a fragment. With bankOther true,
 * the first visit shows CashInFragmentIntroduce and records that fact, so later visits go to
 * ListBankOtherFragmentV2; with bankOther false it shows ListBankWalletFragmentV2.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentIntroduce;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListBankWalletActivityV2 extends BaseActivity{

    private Fragment mFragment;
    /**
     * Overwritten in onCreate, where a missing extra yields false, not this initial true.
     */
    private boolean bankOther = true;

    private void initListBankFragment() {
        if(bankOther) {
            // Worked case: flag false, so the intro is shown and the flag is set true; the next
            // creation finds it true and shows the bank list.
            if(!SessionManager.getInstance(this).isFirstTimeCashinIntroduce()) {
                mFragment = new CashInFragmentIntroduce();
                SessionManager.getInstance(this).setFirstTimeCashinIntroduce(true);
            } else {
                mFragment = new ListBankOtherFragmentV2();
            }
        } else {
            mFragment = new ListBankWalletFragmentV2();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isListBankFragmentExists(){
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    private void setListBankWalletFragment(){
        if(!isListBankFragmentExists()){
            initListBankFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setListBankWalletFragment because the fragment choice depends on it.
        bankOther = getIntent().getBooleanExtra("bankOther", false);
        setContentView(R.layout.home_activity);
        setListBankWalletFragment();
    }

}
