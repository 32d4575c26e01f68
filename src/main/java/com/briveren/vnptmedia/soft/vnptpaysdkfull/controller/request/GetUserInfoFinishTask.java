/*
 * Reloads the wallet user record for a phone number through WalletUserService on a background
 * thread behind a progress dialog, stores the account balances in SessionManager, then reports to
 * the listener. The reported outcome is the isSuccess flag given to the constructor, not the
 * server result, except that expiry codes go to onExpire. AfterDebit adds a failure callback when
 * no response arrives. onPreExecute must run before onPostExecute or onCancelled, since it creates
 * the dialog they hide.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

/**
 * AsyncTask to load the wallet user info on a background thread
 */
public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

    private final String mPhoneNumber;
    private Context mContext;
    /**
     * Decides onSuccess versus onFail once the user data is stored; the server's own error code
     * does not change it.
     */
    private boolean isSuccess = false;
    private GetUserInfoListener mListener;
    private AwesomeProgressDialog pDialog;

    public interface GetUserInfoListener {
        public void onSuccess(WalletUserResponse walletUserResponse);

        public void onFail();

        public void onExpire(String string);
    }
    public GetUserInfoFinishTask(String phoneNumber,
                                 boolean isSuccess,
                                 Context context,
                                 GetUserInfoListener getUserInfoListener) {
        mPhoneNumber = phoneNumber;
        this.isSuccess = isSuccess;
        mListener = getUserInfoListener;
        mContext = context;
    }

    @Override
    protected WalletUserResponse doInBackground(String... strings) {
        WalletUserService walletService = new WalletUserService();
        // Blocking call on the worker thread; the execute arguments are ignored.
        return walletService.getUserInfo(mPhoneNumber);
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(WalletUserResponse walletUserResponse) {
        pDialog.hide();
        if (walletUserResponse != null) {
            // Expiry codes 111, 112 and 900 end the method after onExpire, before any balance is
            // written.
            if(walletUserResponse.getErrorCode().equals("111") || walletUserResponse.getErrorCode().equals("112") || walletUserResponse.getErrorCode().equals("900")) {
                if (mListener != null) {
                    mListener.onExpire(walletUserResponse.getErrorCode());
                }
                return;
            }

            /*
            START: Check balance data
             */
            try {
                // Sums the available balance of every account; e.g. a type 1 account holding 1000
                // and another holding 500 store a balance of "1500" and a no-prepaid balance of
                // "1000". An exception on one account is swallowed and the loop continues, while
                // one outside the loop, such as missing data, leaves the stored total unchanged.
                long balance = 0;
                for(WalletAccount  walletAccount: walletUserResponse.getData().getWalletAccount()) {
                    try {
                        balance = balance + walletAccount.getAvailableBalance();
                        if(walletAccount.getAccountType() == 1) {
                            SessionManager.getInstance(mContext).setBalanceNoPrepaid("" + walletAccount.getAvailableBalance());
                        }
                    } catch (Exception ex) {}
                }
                SessionManager.getInstance(mContext).setBalance("" + balance);
            } catch (Exception ex) {}
            /*
            END
             */

            if (mListener != null) {
                // The listener runs after SessionManager is updated, so it can read the new
                // balances.
                if (isSuccess) {
                    mListener.onSuccess(walletUserResponse);
                } else {
                    mListener.onFail();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        pDialog = new AwesomeProgressDialog(mContext);
        pDialog.show();
    }

    /**
     * The refresh after a debit that has gone through: with no reply at all, onFail is called
     * too, so the caller can still open its success screen.
     */
    public static class AfterDebit extends GetUserInfoFinishTask {
        public AfterDebit(String phoneNumber, boolean isSuccess, Context context, GetUserInfoListener getUserInfoListener) {
            super(phoneNumber, isSuccess, context, getUserInfoListener);
        }

        @Override
        protected void onPostExecute(WalletUserResponse walletUserResponse) {
            super.onPostExecute(walletUserResponse);
            // The base onPostExecute does nothing for a null response, so this adds the only
            // callback in that case and never a second one.
            if (walletUserResponse == null && super.mListener != null) {
                super.mListener.onFail();
            }
        }
    }
}
