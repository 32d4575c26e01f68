/*
 * Hosts the transaction history screen by placing one TransactionHistoryFragmentMain in
 * R.id.fragment. It keeps three lists (all, In and Out) that setData replaces and the getters
 * expose. onResume watches the session phone number and, when it changes between resumes, asks the
 * visible fragment to reload through updateTransactionWhenLogin.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TransactionHistoryActivity extends BaseActivity {
    private TransactionHistoryFragmentMain mFragment;
    private String currentUser;
    private SessionManager sessionManager;

    private List<TransactionHistory> transactionDataIn = new ArrayList<>();
    private List<TransactionHistory> transactionDataOut = new ArrayList<>();
    private List<TransactionHistory> transactionData = new ArrayList<>();

    private void initCashInFragment() {
        mFragment = new TransactionHistoryFragmentMain();
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, at the cost of the change possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isCashInFragmentExist() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    private void setCashInFragment() {
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is present. Otherwise mFragment refers to the restored one.
        if (!isCashInFragmentExist()) {
            initCashInFragment();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof TransactionHistoryFragmentMain) {
            mFragment = (TransactionHistoryFragmentMain) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        setCashInFragment();
        sessionManager = SessionManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume only records the current phone number. A later resume whose number
        // differs stores the new one and reloads the fragment, but only if the fragment is visible
        // at that moment.
        if (currentUser == null) {
            sessionManager.getPhoneNumber();
            currentUser = sessionManager.getPhoneNumber();
        } else if (!currentUser.equals(sessionManager.getPhoneNumber())) {
            currentUser = sessionManager.getPhoneNumber();

            if (mFragment != null && mFragment.isVisible()) {
                mFragment.updateTransactionWhenLogin();
            }
        }
    }

    public void setData(List<TransactionHistory> data, List<TransactionHistory> dataIn,
                        List<TransactionHistory> dataOut) {
        // The caller's list references are kept as they are, without copying, so later changes to
        // those lists show through the getters.
        transactionData = data;
        transactionDataIn = dataIn;
        transactionDataOut = dataOut;
    }
}
