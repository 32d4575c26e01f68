/*
 * Lets the signed-in user pick a bank for automatic top-up. onCreate sets up the layout and calls
 * setUI, which requests the bank mapping config through a WalletUserController that reports back
 * to onComplete or onError on this activity. onComplete keeps only SHB entries, then runs a
 * GetListBankAccountTask to find the wallet's bank account with status 3, and only after that
 * builds a three-column grid. Tapping that bank opens ActivityAutoCashIn, and tapping any other
 * offers ActivityChoseBankToConnect, whose return (request code 1) reloads the list. Session
 * errors set retryGetListBank so that onResume repeats the request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.bankconnect.AdapterChoseBankList;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the controller's RequestListener in setUI, so every bank-config request made here
 * ends in onComplete or onError below.
 */
public class ActivityChoseBankToAutoCashin extends BaseActivity implements BaseController.RequestListener {
    private WalletUserController mGetListBankController;
    /**
     * Set in onError when the reply carries a session code. While it is true, onResume sends the
     * bank-config request again. Only onComplete clears it, so each resume after such an error
     * asks again until one request succeeds.
     */
    private boolean retryGetListBank = false;

    /**
     * These four are copied from SessionManager in setUI each time the screen is created.
     */
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String idNumber = "";

    private AdapterChoseBankList adapterChoseBankList;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * Read from the "isBackHome" intent extra in onCreate. When true, back navigation goes through
     * ManagerClassUtil.goToCurrentActivity instead of the default finish.
     */
    private boolean isBackHome = false;
    /**
     * Holds the latest bank-account task. onComplete replaces it with a new task on each
     * successful config load, and onCancelled sets it back to null.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    /**
     * Code of the wallet's active bank, or empty when none is found. onComplete resets it before
     * each lookup so that a code from an earlier load is never reused, and the click handler
     * compares against it ignoring letter case.
     */
    private String bankCodeActive = "";

    /**
     * Creates the controller before any request, because onActivityResult, onResume and every
     * retry button below call mGetListBankController and expect it to be set. When offline it asks
     * first: the neutral button leaves through ManagerClassUtil.goToCurrentActivity, and the
     * positive one shows progress and sends the request anyway.
     */
    private void setUI() {
        userId = SessionManager.getInstance(this).getWalletUserId();
        phone = SessionManager.getInstance(this).getPhoneNumber();
        name = SessionManager.getInstance(this).getUsername();
        idNumber = SessionManager.getInstance(this).getIdNumber();

        mGetListBankController = new WalletUserController(this);
        mGetListBankController.setRequestListener(this);
        if (NetworkUtil.isAvailable(this) == true) {
            showProgressDialog(true);
            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
        } else {
            new AwesomeInfoDialog(this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            //click
                            ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToAutoCashin.this);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            //click
                            showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackHome) {
            ManagerClassUtil.goToCurrentActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives the bank mapping config. It hides the progress dialog, swallowing any exception
     * from that so the list still loads, then parses the response data as JSON into
     * ListBankMapping. A null response does nothing more, which leaves the grid empty.
     */
    @Override
    public void onComplete(int i, Url url, Response response) {
        // A successful load ends any pending session retry, so later resumes stop sending the
        // request.
        if (retryGetListBank) {
            retryGetListBank = false;

        }
        try {
            showProgressDialog(false);
        } catch (Exception e) {
        }

        if (response != null) {
            ListBankMapping mListBankMapping = new Gson().fromJson(response.getData().toString(), ListBankMapping.class);
            if (mListBankMapping != null) {
                ArrayList<TempBankObject> temps = mListBankMapping.getListBankMapping();
                List<Bank> listBank = new ArrayList<>();
                // Keeps only entries whose bank code equals "SHB" in any letter case. Entries with
                // no bank or no code are skipped, so if there is no SHB entry the grid is built
                // empty.
                if (temps != null && temps.size() > 0) {
                    for (TempBankObject tempBankObject : temps) {
                        if (tempBankObject.getBank() != null && tempBankObject.getBank().getCode() != null &&
                                tempBankObject.getBank().getCode().equalsIgnoreCase("SHB")) {
                            Bank bank = new Bank();
                            // The bank object from the mapping is used as it is, with its
                            // TempBankObject attached, so the tapped item carries its mapping data
                            // into the intent extra.
                            bank = tempBankObject.getBank();
                            bank.setTempBankObject(tempBankObject);
                            listBank.add(bank);
                        }
                    }
                }

                bankCodeActive = "";
                // This anonymous subclass captures listBank. Its onPostExecute runs on the main
                // thread after doInBackground returns, and it calls super first so the task's own
                // progress dialog is hidden before any dialog or grid appears.
                mGetListBankAccount = new GetListBankAccountTask() {
                    @Override
                    protected void onPostExecute(final List<WalletBankCustom> walletBankCustomList) {
                        super.onPostExecute(walletBankCustomList);
                        // isFailed is set only when doInBackground threw. A null list caused by a
                        // session code or a null service reply is not a failure: it falls through
                        // with bankCodeActive still empty, so every tap then shows the link
                        // prompt.
                        if (isFailed) {
                            new AwesomeErrorDialog(ActivityChoseBankToAutoCashin.this)
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                            return;
                        }
                        try {
                            // The adapter is built only after the background task has finished,
                            // so bankCodeActive is final by the time it is passed to the adapter
                            // and read in the click handler.
                            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                                for (WalletBankCustom item : walletBankCustomList) {
                                    Log.e("===BANKLIST", item.getCode() + "--" + item.getStatus());
                                    // Status 3 is treated as the active link. The loop stops at
                                    // the first match, so if several entries have status 3 the
                                    // earliest one in the list wins.
                                    if (item.getStatus() == 3) {
                                        //active
                                        bankCodeActive = item.getCode();
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Three banks per row. The layout manager and adapter are created anew on
                        // every load and replace the previous grid.
                        gridLayoutManager = new GridLayoutManager(ActivityChoseBankToAutoCashin.this, 3);
                        adapterChoseBankList = new AdapterChoseBankList(ActivityChoseBankToAutoCashin.this, listBank, new AdapterChoseBankList.OnItemClickListener() {
                            @Override
                            public void onItemClick(Bank item) {

                                // The comparison ignores letter case. While bankCodeActive is
                                // empty, a non-empty bank code never matches, so the else branch
                                // runs.
                                if (item.getCode().equalsIgnoreCase(bankCodeActive)) {
                                    Intent intent = new Intent(ActivityChoseBankToAutoCashin.this, ActivityAutoCashIn.class);
                                    intent.putExtra("bank", item);
                                    startActivity(intent);
                                } else {
                                    // The span from 33 to 36 covers exactly the three letters of
                                    // "SHB", which begin after the 33-character prefix that
                                    // includes the leading space. Changing the message text or the
                                    // bank name shifts these offsets.
                                    Spannable wordToSpan = new SpannableString(" Vui lòng liên kết với ngân hàng " + "SHB" + " để thực hiện tính năng này");
                                    wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), 33, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    new UIV3AlertDialogTwoButton(ActivityChoseBankToAutoCashin.this)
                                            .setTitle(getString(R.string.phone_ban_dialog_title))
                                            .setContent(wordToSpan)
                                            .setNegativeTitle("Quay Lại")
                                            .setBackroundNegative()
                                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                            .setNegativeClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .setPositiveClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Started for result with request code 1 and
                                                    // processingPayment set. When it returns,
                                                    // onActivityResult reloads the mapping, so a newly
                                                    // linked SHB account becomes the active one.
                                                    Intent intent = new Intent(ActivityChoseBankToAutoCashin.this, ActivityChoseBankToConnect.class);
                                                    intent.putExtra("processingPayment", true);
                                                    startActivityForResult(intent, 1);
                                                }
                                            }).show();
                                }
                            }
                        }, bankCodeActive);
                        recyclerView.setAdapter(adapterChoseBankList);
                        recyclerView.setLayoutManager(gridLayoutManager);
                    }
                };
                // Executed with no parameters, which doInBackground does not read anyway.
                mGetListBankAccount.execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bank-connect layout. The recycler and navigation bar are looked up before
        // setUI runs, because the request it sends ends in recyclerView.setAdapter.
        setContentView(R.layout.activity_chose_bank_to_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);

        recyclerView = findViewById(R.id.recycle);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Nạp Tiền Tự Động");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setUI();
    }

    /**
     * Hides the progress dialog first. If the device is offline, it shows the same retry dialog as
     * setUI and stops. Otherwise a null response is dropped without any message.
     */
    @Override
    public void onError(int i, BaseController.Error error, Response response) {
        showProgressDialog(false);
        if (NetworkUtil.isAvailable(this) == false) {
            new AwesomeInfoDialog(this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            //click
                            ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToAutoCashin.this);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            //click
                            showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    })
                    .show();
            return;
        }

        if (response == null) {
            return;
        }

        // Codes 112, 111 and 900 are treated as an ended session. The login flag is cleared, the
        // code is passed to Utility.retryTimeOut, and retryGetListBank is set so that the next
        // onResume requests the list again.
        if (response.getErrorCode().equals("112") || response.getErrorCode().equals("111") || response.getErrorCode().equals("900")) {
            SessionManager.getInstance(this).setLogin(false);
            Utility.retryTimeOut(this, response.getErrorCode());
            retryGetListBank = true;
            return;
        }

        if (response.getErrorCode().equals("900")) {
            new AwesomeErrorDialog(this)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.login_other_session))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            SessionManager.getInstance(ActivityChoseBankToAutoCashin.this).setLogin(false);
                            ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToAutoCashin.this);
                        }
                    })
                    .show();
        } else {
            // Any other code shows the server's error description, with an OK button that does
            // nothing further.
            new AwesomeErrorDialog(this)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(response.getErrorDescription())
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .show();
        }

    }

    /**
     * Only request code 1, from the bank-connect screen, triggers a reload. It reloads whatever
     * the result code is, including a cancelled return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            showProgressDialog(true);
            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
        }
    }

    /**
     * onResume also runs on first start, but retryGetListBank is false then, so only setUI sends
     * the first request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (retryGetListBank) {
            if (NetworkUtil.isAvailable(this) == true) {
                showProgressDialog(true);
                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
            } else {
                new AwesomeInfoDialog(this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                //click
                                ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToAutoCashin.this);
                            }
                        })
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                //click
                                showProgressDialog(true);
                                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Fetches the wallet's bank accounts off the main thread, showing its own progress dialog
     * between onPreExecute and onPostExecute. The two flags are written in doInBackground and read
     * by subclasses in onPostExecute, which AsyncTask runs after doInBackground has returned.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * Set when the service reply carries one of the session codes 112, 111 or 900.
         */
        boolean isValidToken = false;
        boolean isFailed = false;
        private AwesomeProgressDialog pDialog;

        GetListBankAccountTask() {
            pDialog = new AwesomeProgressDialog(ActivityChoseBankToAutoCashin.this);
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService mWalletBankCustomService = new WalletBankCustomService();
            ListWalletBankCustom listWalletBankCustom = null;

            try {
                // Three cases give a null list here: a null reply, a session code, or an
                // exception. Only the two flags tell these cases apart.
                listWalletBankCustom = mWalletBankCustomService.getListWalletData(SessionManager.getInstance(ActivityChoseBankToAutoCashin.this).getWalletId(), 0L, "", 3);
                if (listWalletBankCustom == null) {
                    return null;
                }
                if (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112")
                        || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111")
                        || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")) {
                    isValidToken = true;
                    return null;
                }
                // This list may be null or empty. The onPostExecute in onComplete handles both by
                // leaving bankCodeActive empty.
                return listWalletBankCustom.getListWalletBankAccount();
            } catch (Exception e) {
                isFailed = true;
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task gets onCancelled instead of onPostExecute, so the progress dialog
            // has to be hidden here as well.
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> bankCustomList) {
            pDialog.hide();

        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
