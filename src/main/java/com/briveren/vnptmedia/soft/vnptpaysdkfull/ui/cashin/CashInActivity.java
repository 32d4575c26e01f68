/*
 * Shows the cash-in screen for the signed-in wallet. On create it checks the R.id.fragment
 * container and, if it is empty, starts GetListBankAccountTask, which shows a progress dialog and
 * fetches the wallet's linked bank accounts off the main thread. If at least one account comes
 * back, the first is handed to CashInRequestFragmentV2. If the response carries one of three
 * listed error codes, the session is logged out and Utility.retryTimeOut is called; otherwise
 * ListBankAllFragment is shown so a bank can be chosen. The processingPayment flag from the
 * launching intent is forwarded to whichever fragment is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankAllFragment;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashInActivity extends BaseActivity {
    /**
     * Written by GetListBankAccountTask on its background thread when the listing returns one of
     * the listed error codes, then read in onPostExecute to pass to Utility.retryTimeOut.
     */
    private String errorCode = "";

    private void initCashInFragment() {
        mGetListBankAccount = new GetListBankAccountTask();
        mGetListBankAccount.execute();
    }

    private boolean isCashInFragmentExist() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragment != null;
    }

    /**
     * Fetches only when the R.id.fragment container holds no fragment, so a recreated activity
     * whose fragment manager restored one does not fetch again; RetryClosure also calls this.
     */
    final void setCashInFragment() {
        if (!isCashInFragmentExist())
            initCashInFragment();
    }

    private GetListBankAccountTask mGetListBankAccount = null;
    private boolean isFromPromotion = false;
    private CashInRequestFragmentV2 mFragment;
    private boolean processingPayment = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose extras carry processingPayment true refetches the accounts and replaces
        // the fragment without the isCashInFragmentExist check; any other result leaves the screen
        // as it is.
        if (data != null && data.getBooleanExtra("processingPayment",false)) {
            mGetListBankAccount = new GetListBankAccountTask();
            mGetListBankAccount.execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        try {
            if (getIntent() != null) {
                isFromPromotion = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                // Forwarded into the arguments of whichever fragment the task shows.
                processingPayment = getIntent().getBooleanExtra("processingPayment",false);
            }
        } catch (Exception ex) {
        }
        isFromPromotion = false;
        setCashInFragment();
    }

    /**
     * The three outcomes of doInBackground (a list, plain null, or null with isValidToken set)
     * decide in onPostExecute which screen follows.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(CashInActivity.this);
        boolean isValidToken = false;

        GetListBankAccountTask() {
        }


        @Override
        protected List<WalletBankCustom> doInBackground(String... param) {
            WalletBankCustomService userService = new WalletBankCustomService();
            ListWalletBankCustom listBankAccounts = userService.getListWalletData(SessionManager.getInstance(CashInActivity.this).getWalletId(), 0L, "", 3);

            // A null response and an empty list both end in ListBankAllFragment; only the three
            // listed error codes send the user to the retry path.
            if (listBankAccounts == null) {
                return null;
            } else if (listBankAccounts.getErrorCode() != null
                    && (listBankAccounts.getErrorCode().equalsIgnoreCase("112")
                    || listBankAccounts.getErrorCode().equalsIgnoreCase("111")
                    || listBankAccounts.getErrorCode().equalsIgnoreCase("900"))) {
                isValidToken = true;
                errorCode = listBankAccounts.getErrorCode();
                return null;
            } else {
                return listBankAccounts.getListWalletBankAccount();
            }
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> success) {

            pDialog.hide();
            // Only the first account is passed on, even if the wallet has several.
            if (success != null && success.size() > 0) {
                try {


                    mFragment = new CashInRequestFragmentV2();

                    //pass data to Fragment
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("walletBankConnected", success.get(0));
                    bundle.putBoolean("processingPayment",processingPayment);
                    try {
                        //Set Data to Fragment
                        mFragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the swap happen even if the task finishes
                        // after the activity has saved its state.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
                    } catch (Exception e) {

                    }


                } catch (Exception ex) {

                }
            } else if (isValidToken) {
                SessionManager.getInstance(CashInActivity.this).setLogin(false);
                Utility.retryTimeOut(CashInActivity.this, errorCode);
            } else {
                Fragment fragment = new ListBankAllFragment();
                Bundle b = new Bundle();
                b.putBoolean("isCashIn",true);
                b.putBoolean("isOnActivityResult",false);
                b.putBoolean("processingPayment",processingPayment);
                fragment.setArguments(b);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
