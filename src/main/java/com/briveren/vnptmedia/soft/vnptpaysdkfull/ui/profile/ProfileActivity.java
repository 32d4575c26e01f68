/*
 * Hosts ProfileFragmentMainV2 in the R.id.fragment container and holds three transaction lists
 * that other code stores with setData and reads back through the getters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ProfileActivity extends BaseActivity {

    private ProfileFragmentMainV2 mFragment;

    /**
     * The getters return these same list objects and setData replaces the references, so every
     * caller shares the lists and any change one makes is seen by all.
     */
    private List<TransactionHistory> transactionDataIn = new ArrayList<>();
    private  List<TransactionHistory> transactionDataOut = new ArrayList<>();
    private  List<TransactionHistory> transactionData = new ArrayList<>();

    private void initSignupFragmentFirstStep() {

        mFragment = new ProfileFragmentMainV2();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost of the change being lost if that state is later restored.
        mFragmentManager.beginTransaction().replace(R.id.fragment,
                mFragment).commitAllowingStateLoss();

    }

    private boolean isSignupFragmentFirstStepExists() {

        return mFragmentManager.findFragmentById(R.id.fragment) != null;

    }

    // Adds the profile fragment only if the container does not hold one yet
    private void setSignupFragmentFirstStep() {
        // On recreation the fragment manager restores the earlier fragment into the container, so
        // this check keeps a second one from being added.
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }

    }

    @Override
    public void onBackPressed() {
        // Back first pops fragment back-stack entries and leaves the activity only when none
        // remain.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);

        setSignupFragmentFirstStep();

    }

    public List<TransactionHistory> getTransactionData() {
        return transactionData;
    }

    public List<TransactionHistory> getTransactionDataIn() {
        return transactionDataIn;
    }

    public List<TransactionHistory> getTransactionDataOut() {
        return transactionDataOut;
    }

    public void setData(List<TransactionHistory> data, List<TransactionHistory> dataIn, List<TransactionHistory> dataOut){
        this.transactionData = data;
        this.transactionDataIn = dataIn;
        this.transactionDataOut = dataOut;
    }
}
