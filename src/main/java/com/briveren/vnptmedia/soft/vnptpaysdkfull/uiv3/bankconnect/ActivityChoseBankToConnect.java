/*
 * Shows a three-column grid of banks built from the server's bank mapping config and sends a
 * tapped bank into one of several link flows. setUI reads the session and asks
 * WalletUserController for the mapping. onComplete turns the reply into Bank objects, builds the
 * grid, and starts GetListBankAccountTask in lookup mode so the grid can be rebuilt with the
 * active bank code. A tap passes an identity check, then goes through GetUserInfoTask or straight
 * to GetListBankAccountTask in navigation mode, which chooses between ActivityStartConnectBank,
 * ActivityChoseConnectedBank, a guide screen, LinkByInternetBankingAccount or UnRegisterBankTask.
 * Fields such as mWalletBankConnected, bankCodeSelected, errorCode and retryGetListBank pass state
 * between these tasks, and retryGetListBank makes onResume reload the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.bankconnect.AdapterChoseBankList;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogImageOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements RequestListener so that mGetListBankController reports back through onComplete and
 * onError. The only request this activity issues is GET_LIST_BANK_MAPPING, so both callbacks treat
 * every reply as that request's reply.
 */
public class ActivityChoseBankToConnect extends BaseActivity implements BaseController.RequestListener {

    /**
     * Set true when a flow leaves for another screen or when one of the codes 111, 112 or 900 is
     * met. onResume then requests the bank list again, and onComplete sets it back to false.
     */
    private boolean retryGetListBank = false;

    private UIV3NavigationBar uiv3NavigationBar;
    private AdapterChoseBankList adapterChoseBankList;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;

    /**
     * Wallet user id from the session. GetUserInfoTask reads it to decide whether a tapped bank
     * may go on to the link flow.
     */
    private String userId = "";
    /**
     * Session phone number. It is the argument that GetUserInfoTask sends to getUserInfo and the
     * customer code that LinkByInternetBankingAccount sends when linking.
     */
    private String phone = "";
    private String name = "";
    private String idNumber = "";
    /**
     * First entry of the most recent non-empty account list from GetListBankAccountTask. An empty
     * or null list leaves the previous value in place, so GetUserInfoTask may compare against an
     * older account.
     */
    private WalletBankCustom mWalletBankConnected;
    private boolean isOnActivityResult = true;
    /**
     * Starts false and is passed to the connect screens. When it is true, those screens are opened
     * with startActivityForResult and request code 1 instead of startActivity.
     */
    private boolean processingPayment = false;
    private WalletUserController mGetListBankController;
    /**
     * Handle to the latest account lookup. Each tap makes a new task because an AsyncTask instance
     * can execute only once.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    private LinkByInternetBankingAccount mLinkByInternetBankingAccount = null;
    /**
     * Cleared by UnRegisterBankTask itself, both when it finishes and when it is cancelled.
     */
    private UnRegisterBankTask mUnRegisterTask = null;
    /**
     * Holds the last code among 111, 112 or 900 seen by a task, so the main-thread part of that
     * task can pass it to Utility.retryTimeOut.
     */
    private String errorCode = "";
    /**
     * Request code for the OTP screen opened after an unlink. Request codes 1 and 2 are used by
     * the connect screens.
     */
    private int UNREGISTER_FOR_LINK = 3;
    /**
     * Starts false and is only forwarded as the isCashIn extra to the connect screens.
     */
    private boolean isCashIn = false;
    private GetUserInfoTask mGetInfoTask = null;
    /**
     * Read from the launching intent. When true, back navigation goes to
     * ManagerClassUtil.goToCurrentActivity instead of the normal back behaviour.
     */
    private boolean isBackHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_bank_to_connect);
        // setSystemUiVisibility replaces the whole flag set, so after this call the light status
        // bar flag is the only one active.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Defaults to false when the extra is missing, which keeps the normal back behaviour.
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
        recyclerView = findViewById(R.id.recycle);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Chọn Ngân Hàng Liên Kết");
        // The toolbar back arrow calls onBackPressed so that it follows the same isBackHome rule
        // as the system back key.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Starts the first load. Until onComplete arrives, the grid has no adapter.
        setUI();
    }


    /**
     * With isBackHome set, super.onBackPressed is skipped entirely and ManagerClassUtil decides
     * where to go.
     */
    @Override
    public void onBackPressed() {
        if (isBackHome) {
            ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToConnect.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registers this activity as the controller's listener before sending any request, so the
     * reply reaches onComplete or onError.
     */
    private void setUI() {
        userId = SessionManager.getInstance(this).getWalletUserId();
        phone = SessionManager.getInstance(this).getPhoneNumber();
        name = SessionManager.getInstance(this).getUsername();
        idNumber = SessionManager.getInstance(this).getIdNumber();
        mGetListBankController = new WalletUserController(this);
        mGetListBankController.setRequestListener(this);
        // Network availability is checked only before sending. A failure after that point arrives
        // through onError, which shows the same retry dialog when offline.
        if (NetworkUtil.isAvailable(ActivityChoseBankToConnect.this)) {
            showProgressDialog(true);
            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
        } else {
            // Neither button retries by itself; the user must choose. The positive button repeats
            // the request, and if the device is still offline the reply comes to onError, which
            // offers this choice again.
            new AwesomeInfoDialog(ActivityChoseBankToConnect.this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToConnect.this);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    }).show();
        }
    }


    /**
     * requestId and url are ignored, so any successful reply is parsed as a ListBankMapping.
     */
    @Override
    public void onComplete(int requestId, Url url, Response response) {
        // Clears the flag so the next onResume does not reload again until another flow sets it.
        if (retryGetListBank) {
            retryGetListBank = false;
        }

        // Any exception from hiding the progress dialog is swallowed so that parsing and building
        // the grid still run.
        try {
            showProgressDialog(false);
        } catch (Exception e) {
        }
        if (response != null) {
            // The reply's data is turned to a string and parsed by Gson. A parse that yields null
            // skips everything below, so no grid is built.
            ListBankMapping listBankMapping = new Gson().fromJson(response.getData().toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                ArrayList<TempBankObject> _listBankMapping = listBankMapping.getListBankMapping();
                List<Bank> listBank = new ArrayList<>();
                // Each TempBankObject gives its Bank, and the Bank keeps a reference back to that
                // object. This link lets a tapped Bank reach its mapping configs later in
                // onItemClick.
                if (_listBankMapping != null && _listBankMapping.size() > 0) {
                    for (TempBankObject tempBankObject : _listBankMapping) {
                        Bank bank = new Bank();
                        bank = tempBankObject.getBank();
                        bank.setTempBankObject(tempBankObject);
                        listBank.add(bank);
                    }
                }
                // Each config's data string is parsed as a JSON array into Input[]. The banks
                // built above hold these same TempBankObject instances, so the parsed inputs are
                // visible through item.getTempBankObject() even though this loop runs second.
                if (_listBankMapping != null) {
                    for (TempBankObject tempBankObject : _listBankMapping) {
                        if (tempBankObject.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig bankMappingConfig : tempBankObject.getListBankMappingConfig()) {
                                bankMappingConfig.setInput(new Gson().fromJson(bankMappingConfig.getData(), Input[].class));
                            }
                        }
                    }
                }
                // Reset before each load so an active code from an earlier load never reaches the
                // new grid.
                bankCodeActive = "";
                try {
                    // Loads the linked accounts in the background to find the currently active bank
                    mGetListBankAccount = new GetListBankAccountTask();
                    // The grid is built below with bankCodeActive empty and is built again when
                    // the account list returns. Any failure, including a session error code
                    // (which yields null), leaves bankCodeActive empty.
                    mListBank = listBank;
                    mGetListBankAccount.execute();
                }
                catch (Exception e){

                }
                // Three columns. onPostExecute of the lookup task only swaps the adapter and keeps
                // this layout manager.
                gridLayoutManager = new GridLayoutManager(this, 3);
                // The listener is stored in mItemClickListener as part of this call. The lookup
                // task's onPostExecute runs on the main thread only after this method returns, so
                // it always finds mListBank and mItemClickListener already assigned when it
                // rebuilds the adapter.
                adapterChoseBankList = new AdapterChoseBankList(this, listBank, mItemClickListener = new AdapterChoseBankList.OnItemClickListener() {
                    @Override
                    public void onItemClick(Bank item) {
                        // The tap is blocked only when all three hold at once: no positive
                        // customer info id, eKYC not successful, and KYC status not 1. For
                        // example, id 0, eKYC false and status 0 is blocked, while id 0, eKYC
                        // false and status 1 goes through.
                        if((SessionManager.getInstance(ActivityChoseBankToConnect.this).getCustomerInfoId() <=0)
                                && !SessionManager.getInstance(ActivityChoseBankToConnect.this).isEkycSuccess()
                                     && SessionManager.getInstance(ActivityChoseBankToConnect.this).getKycStatus() != 1){
                            new UIV3AlertDialogOneButton(ActivityChoseBankToConnect.this).setTitle("Thông Báo")
                                    .setContent("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A blocked user with KYC status 0 gets an image
                                            // dialog whose button does nothing further. Any other
                                            // status (never 1, since the gate above excludes it)
                                            // opens IdentificationActivity.
                                            if (SessionManager.getInstance(ActivityChoseBankToConnect.this).getKycStatus() == 0) {
                                                new UIV3AlertDialogImageOneButton(ActivityChoseBankToConnect.this)
                                                        .setTitle("Gửi Hồ Sơ")
                                                        .setContent("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.")
                                                        .setButtonTitle("Đồng Ý")
                                                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_blue)
                                                        .setImage(R.drawable.fly)
                                                        .setButtonClick(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                            }
                                                        })
                                                        .show();
                                            } else {
                                                Intent intent = new Intent(ActivityChoseBankToConnect.this, IdentificationActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    })
                                    .show();
                        }else {
                            // Remembered so that GetListBankAccountTask.onPostExecute can choose
                            // the link flow by code when no account is linked yet.
                            bankCodeSelected = item.getCode();
                            PLog.e("WALLET-DEV", PLog.LogCategory.UI, "bankCode = " + item.getCode());
                            // Codes are compared case-insensitively. Codes in this first group go
                            // through GetUserInfoTask, which checks that the profile is complete
                            // before anything else. Codes in the second group go straight to the
                            // account lookup, and any other code gets an unsupported-bank dialog.
                            if(item.getCode().equalsIgnoreCase("TPBANK")
                                    || item.getCode().equalsIgnoreCase("SCB")
                                    || item.getCode().equalsIgnoreCase("VIETINBANK")
                                    || item.getCode().equalsIgnoreCase("EXIMBANK")
                                    || item.getCode().equalsIgnoreCase("MB")
                                    || item.getCode().equalsIgnoreCase("VIB")
                                    || item.getCode().equalsIgnoreCase("MSB")
                                    || item.getCode().equalsIgnoreCase("SACOMBANK")
                                    || item.getCode().equalsIgnoreCase("VIETBANK")) {
                                // A new TempBankObject carries only the tapped bank and its
                                // mapping configs. This object is what later screens receive as
                                // the bank extra.
                                TempBankObject bankObject = new TempBankObject();
                                bankObject.setBank(item);
                                bankObject.setListBankMappingConfig(item.getTempBankObject().getListBankMappingConfig());
                                // A new task is created for each tap because an AsyncTask runs
                                // only once. The phone number is the identifier it sends to
                                // getUserInfo.
                                mGetInfoTask = new GetUserInfoTask(phone, bankObject);
                                mGetInfoTask.execute();
                            }else if(item.getCode().equalsIgnoreCase("BIDV")
                                    || item.getCode().equalsIgnoreCase("VIETCOMBANK")
                                    || item.getCode().equalsIgnoreCase("MB")
                                    || item.getCode().equalsIgnoreCase("AGRIBANK")
                                    || item.getCode().equalsIgnoreCase("SEABANK")
                                    || item.getCode().equalsIgnoreCase("SHB")) {
                                TempBankObject bankObject = new TempBankObject();
                                bankObject.setBank(item);
                                bankObject.setListBankMappingConfig(item.getTempBankObject().getListBankMappingConfig());
                                // Passing the bank puts the task in navigation mode, so its
                                // onPostExecute opens a screen instead of only refreshing the
                                // grid.
                                mGetListBankAccount = new GetListBankAccountTask(bankObject);
                                mGetListBankAccount.execute();
                            }else{
                                // The dialog's button callback is empty, so the user stays on the
                                // grid.
                                new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage("Ngân hàng này chưa hỗ trợ")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            }
                        }

                    }
                }, bankCodeActive);
                // This adapter carries the empty active code and is replaced when the lookup task
                // finishes.
                recyclerView.setAdapter(adapterChoseBankList);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
        }

    }

    /**
     * Code of the most recently tapped bank. It is compared case-insensitively in
     * GetListBankAccountTask.
     */
    private String bankCodeSelected = "";
    /**
     * Code of the first linked account with status 3, or empty. It is passed to
     * AdapterChoseBankList each time the adapter is built.
     */
    private String bankCodeActive ="";
    /**
     * Banks from the latest mapping reply, kept so the lookup task can rebuild the adapter without
     * parsing again.
     */
    private List<Bank> mListBank = new ArrayList<>();
    /**
     * The same listener is reused in every adapter rebuild, so taps behave the same before and
     * after the active code arrives.
     */
    private AdapterChoseBankList.OnItemClickListener mItemClickListener;

    /**
     * onResume also runs right after onCreate, but the flag is false then, so the list is not
     * requested twice on first launch.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Repeats setUI's request or offline dialog when a flow that left this screen set
        // retryGetListBank.
        if (retryGetListBank) {
            if (NetworkUtil.isAvailable(ActivityChoseBankToConnect.this)) {
                showProgressDialog(true);
                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
            } else {
                new AwesomeInfoDialog(ActivityChoseBankToConnect.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToConnect.this);
                            }
                        })
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                showProgressDialog(true);
                                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                            }
                        }).show();
            }
        }
    }

    /**
     * Hides the spinner first so that no branch leaves it showing. dialog.show at the end runs
     * only for branches that assigned a dialog, because the other branches return early.
     */
    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        showProgressDialog(false);
        AwesomeDialogBuilder dialog;
        // Offline is checked before the response, so a network failure always gets the retry
        // dialog, whatever response came with it.
        if (!NetworkUtil.isAvailable(ActivityChoseBankToConnect.this)) {
            dialog = new AwesomeInfoDialog(ActivityChoseBankToConnect.this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToConnect.this);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    });
        } else {
            // A null response while online returns without any dialog, so the user sees only the
            // hidden spinner.
            if (response == null) {
                return;
            } else if (response.getErrorCode().equals("112")
                    || response.getErrorCode().equals("111")
                    || response.getErrorCode().equals("900")) {
                // For 111, 112 or 900, the session is marked logged out, Utility.retryTimeOut
                // handles the code, and the flag makes onResume reload after the user comes back.
                SessionManager.getInstance(ActivityChoseBankToConnect.this).setLogin(false);
                Utility.retryTimeOut(ActivityChoseBankToConnect.this, response.getErrorCode());
                retryGetListBank = true;
                return;
            }
            if (response.getErrorCode().equals("900")) {
                dialog = new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.login_other_session))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                SessionManager.getInstance(ActivityChoseBankToConnect.this).setLogin(false);
                                ManagerClassUtil.goToCurrentActivity(ActivityChoseBankToConnect.this);
                            }
                        });
            } else {
                // Shows the server's own error description. The OK callback is empty.
                dialog = new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(response.getErrorDescription())
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
            }
        }
        dialog.show();
    }

    /**
     * Runs in two modes chosen by the constructor. Both modes update mWalletBankConnected from the
     * first account in the list.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private AwesomeProgressDialog pDialog;
        private TempBankObject mBank;
        /**
         * Set true only when the list call returned 111, 112 or 900. onPostExecute then takes the
         * logout-and-retry path instead of starting a link flow.
         */
        boolean isValidToken = false;
        /**
         * This constructor leaves mBank null. onPostExecute then only refreshes
         * mWalletBankConnected and the grid and never navigates, which is why onComplete can run it just to
         * look up the active account.
         */
        GetListBankAccountTask() {
            pDialog = new AwesomeProgressDialog(ActivityChoseBankToConnect.this);
        }

        /**
         * Navigation mode. onPostExecute opens a link, unlink or connected-bank screen for this
         * bank.
         */
        GetListBankAccountTask(TempBankObject bankObject) {
            pDialog = new AwesomeProgressDialog(ActivityChoseBankToConnect.this);
            mBank = bankObject;
        }

        /**
         * Returns null when the service returns null or one of the three codes, and returns the
         * account list otherwise. errorCode is written here and read in onPostExecute on the main
         * thread.
         */
        @Override
        protected List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            ListWalletBankCustom result = service.getListWalletData(SessionManager.getInstance(ActivityChoseBankToConnect.this).getWalletId(), 0L, "", 3);
            if (result == null) {
                return null;
            } else {
                if (result.getErrorCode().equalsIgnoreCase("112") ||
                        result.getErrorCode().equalsIgnoreCase("111") ||
                        result.getErrorCode().equalsIgnoreCase("900")) {
                    isValidToken = true;
                    errorCode = result.getErrorCode();
                    return null;
                } else
                    return result.getListWalletBankAccount();
            }
        }

        /**
         * Clears the handle and hides the spinner. AsyncTask does not call onPostExecute for a
         * cancelled task.
         */
        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> result) {
            // Hidden before branching so that every path, including the ones that open a screen,
            // removes the spinner.
            pDialog.hide();
            // The first account with status 3 wins. For example, accounts [A status 1, B status 3,
            // C status 3] give B. A null or empty list leaves the code empty, as reset in
            // onComplete.
            if (mBank == null) {
                if(result!=null && result.size()>0){
                    for(WalletBankCustom b :result){
                        Log.e("===BANKLIST",b.getCode()+"--"+b.getStatus());
                        if(b.getStatus() == 3){
                            bankCodeActive = b.getCode();
                            break;
                        }
                    }
                }
                adapterChoseBankList = new AdapterChoseBankList(ActivityChoseBankToConnect.this, mListBank, mItemClickListener, bankCodeActive);
                recyclerView.setAdapter(adapterChoseBankList);
            }
            // Takes the first account whatever its status, so it can differ from the account
            // chosen for bankCodeActive.
            if (result != null && result.size() > 0) {
                mWalletBankConnected = result.get(0);
            }
            // Navigation happens only for a task built with a bank, and only when that bank has a
            // positive id. Otherwise the task just refreshes mWalletBankConnected and the grid.
            if (mBank != null && mBank.getBank().getId() > 0) {
                // A non-empty list means some bank is already linked. A different bank id leads to
                // the unlink prompt, and the same id opens ActivityChoseConnectedBank. For
                // example, tapped id 5 with linked bankId 7 shows the prompt, while 5 and 5 opens
                // the connected-bank screen.
                if (result != null && result.size() > 0) {
                    if (mBank.getBank().getId() != mWalletBankConnected.getBankId()) {
                        new AwesomeInfoDialog(ActivityChoseBankToConnect.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                                .setNeutralButtonText("Quay lại").setPositiveButtonText("Đồng Ý")
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // For two specific codes of the linked bank, the unlink
                                        // happens on the bank's web page through
                                        // ActivityStartConnectBank in UNCONNECTBANK mode, carrying
                                        // the new bank. Any other code runs UnRegisterBankTask,
                                        // which unlinks and then continues linking mBank.
                                        if (mWalletBankConnected != null) {
                                            if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                                Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                                intent.putExtra("isWebview", true);
                                                intent.putExtra("bank", mBank);
                                                startActivity(intent);
                                            } else if (mWalletBankConnected.getCode().equalsIgnoreCase("EXIMBANK")) {
                                                Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                                intent.putExtra("isWebview", true);
                                                intent.putExtra("bank", mBank);
                                                startActivity(intent);
                                            } else {
                                                mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected, mBank);
                                                mUnRegisterTask.execute();
                                            }
                                        }
                                    }
                                }).setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    } else {
                        // Sends the tapped bank and its linked account so that screen can show or
                        // act on the existing link.
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityChoseConnectedBank.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", mBank);
                        if (result != null) {
                            intent.putExtra("listBankAccount", result.get(0));
                        }
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);

                    }
                } else {
                    // Reached for an empty list or a null result. A null result that did not come
                    // from one of the three codes is handled like an empty list, so a link flow
                    // starts.
                    if (isValidToken) {
                        SessionManager.getInstance(ActivityChoseBankToConnect.this).setLogin(false);
                        Utility.retryTimeOut(ActivityChoseBankToConnect.this, errorCode);
                        retryGetListBank = true;
                    } else if (bankCodeSelected.equalsIgnoreCase("TPBANK")
                            || bankCodeSelected.equalsIgnoreCase("EXIMBANK")) {
                        retryGetListBank = true;
                        String url = mBank.getBank().getUrlMapping();
                        if (mBank.getBank().getLinkType() == 1) {
                            url = mBank.getBank().getUrlMapping();
                        }
                        final Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("urlRedirect", url);
                        intent.putExtra("isWebview", true);
                        intent.putExtra("isFromListBank", true);
                        intent.putExtra("bank", mBank);
                        // With processingPayment set, the screen opens for a result with request
                        // code 1.
                        if (processingPayment) {
                            startActivityForResult(intent, 1);
                        } else {
                            startActivity(intent);
                        }
                    } else if (bankCodeSelected.equalsIgnoreCase("AGRIBANK")) {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, UIV3ActivityGuideToConnect.class);
                        intent.putExtra("bank_code","AGRIBANK");
                        startActivity(intent);
                    } else {
                        // Any other code chooses by link type. Type 1 opens urlMapping in a web
                        // view, type 2 first asks the server for a redirect URL through
                        // LinkByInternetBankingAccount, and any other type opens
                        // ActivityStartConnectBank without a web view.
                        retryGetListBank = true;
                        if (mBank.getBank().getLinkType() == 1) {
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            intent.putExtra("isWebview", true);
                            intent.putExtra("isFromListBank", true);
                            intent.putExtra("bank", mBank);
                            if (processingPayment) {
                                startActivityForResult(intent, 1);
                            } else {
                                startActivity(intent);
                            }
                        } else if (mBank.getBank().getLinkType() == 2) {
                            mLinkByInternetBankingAccount = new LinkByInternetBankingAccount(phone, mBank);
                            mLinkByInternetBankingAccount.execute();
                        } else {
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("isWebview", false);
                            intent.putExtra("isFromListBank", true);
                            if (!processingPayment) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        }

                    }

                }
            }
        }

        /**
         * Runs on the main thread before doInBackground. The spinner is hidden again in
         * onPostExecute or onCancelled.
         */
        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Asks the service to link mBank for the customer code and opens the returned redirect URL in
     * a web view. A null result only hides the spinner.
     */
    public class LinkByInternetBankingAccount extends AsyncTask<String, String, WalletBankAccountResult> {
        /**
         * Built when the task is constructed, which happens on the main thread inside
         * GetListBankAccountTask.onPostExecute.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityChoseBankToConnect.this);
        private String mCustomerCode;
        private TempBankObject mBank;

        LinkByInternetBankingAccount(String customerCode, TempBankObject tempBankObject) {
            this.mCustomerCode = customerCode;
            this.mBank = tempBankObject;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            return service.linkByInternetBankingAccount(mCustomerCode, mBank);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            mDialog.hide();
            if (result != null) {
                // Besides clearing the login and calling retryTimeOut, the flag is set so onResume
                // reloads the list after re-login.
                if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                    SessionManager.getInstance(ActivityChoseBankToConnect.this).setLogin(false);
                    errorCode = result.getErrorCode();
                    Utility.retryTimeOut(ActivityChoseBankToConnect.this, errorCode);
                    retryGetListBank = true;
                } else if (result.getErrorCode().equals("00")) {
                    // A success reply with a null or empty redirect URL opens nothing, and no
                    // message is shown.
                    if (result.getRedirectUrl() != null
                            && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this,
                                ActivityStartConnectBank.class);
                        intent.putExtra("action",
                                "CONNECTBANK");
                        intent.putExtra("processingPayment",
                                processingPayment);
                        intent.putExtra("urlRedirect",
                                result.getRedirectUrl());
                        intent.putExtra("isWebview", true);
                        intent.putExtra("bank", mBank);
                        if (!processingPayment) {
                            startActivity(intent);
                        } else {
                            startActivityForResult(intent, 1);
                        }
                    }
                } else {
                    // The message is taken from Constants.ERRORS_WALLET for the reply's code. A
                    // code missing from that map gets a fixed fallback text.
                    new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                            .setButtonText("Bỏ qua").setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(
                                    (Constants.ERRORS_WALLET.get(result.getErrorCode()) == null) ? "Hệ thống đang bận, vui lòng thử lại!"
                                            : Constants.ERRORS_WALLET.get(result.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Unlinks the currently linked account mWalletBank, then continues the link flow for the newly
     * chosen bank mBank.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        private final AwesomeProgressDialog pDialog;
        private final WalletBankCustom mWalletBank;
        private TempBankObject mBank;

        UnRegisterBankTask(WalletBankCustom walletBank, TempBankObject bank) {
            pDialog = new AwesomeProgressDialog(ActivityChoseBankToConnect.this);
            mWalletBank = walletBank;
            mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            // Uses the session phone number at run time, not the phone field read in setUI.
            return service.unRegister(mWalletBank, SessionManager.getInstance(ActivityChoseBankToConnect.this).getPhoneNumber());
        }

        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            // Cleared first on every outcome so that a later tap can build a new unlink task.
            mUnRegisterTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // When the server asks for an OTP, ActivityConnectBankOtp finishes the unlink
                    // with request code UNREGISTER_FOR_LINK. Two codes also receive the full
                    // result, type REMOVE and unLinkForRegister true. These codes are matched with
                    // equals, so their case must match exactly.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber",
                                SessionManager.getInstance(ActivityChoseBankToConnect.this).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("bank", mBank);
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }

                        startActivityForResult(intent, UNREGISTER_FOR_LINK);
                    } else {
                        // With no OTP step, two codes open their urlMapping in a web view with
                        // request code 2. Any other code opens ActivityStartConnectBank without a
                        // web view and sets the reload flag.
                        if (mBank.getBank().getCode().equals("TPBANK") || mBank.getBank().getCode().equals("EXIMBANK")) {
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            intent.putExtra("isWebview", true);
                            intent.putExtra("bank", mBank);
                            startActivityForResult(intent, 2);
                        } else {
                            retryGetListBank = true;
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("isWebview", false);
                            startActivity(intent);
                        }

                    }
                } else {
                    pDialog.hide();
                    // These codes clear the login and call retryTimeOut. retryGetListBank is left
                    // unchanged on this path.
                    if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111") ||
                            result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityChoseBankToConnect.this).setLogin(false);
                        Utility.retryTimeOut(ActivityChoseBankToConnect.this, result.getErrorCode());
                    } else {
                        // Same lookup as in the other tasks: text from Constants.ERRORS_WALLET, or
                        // the fallback when the code is not in the map.
                        new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(
                                        (Constants.ERRORS_WALLET.get(result.getErrorCode()) == null) ? "Hệ thống đang bận, vui lòng thử lại!"
                                                : Constants.ERRORS_WALLET.get(result.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                }).show();
                    }

                }

            } else {
                // A null result from the service shows only the fallback busy message.
                pDialog.hide();
                new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Loads the wallet user's profile before linking a first-group bank. An incomplete profile
     * sends the user to the update screen, and a complete one continues toward linking.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityChoseBankToConnect.this);
        private String mUserId;
        private TempBankObject mBank;

        GetUserInfoTask(String userId, TempBankObject tempBankObject) {
            this.mUserId = userId;
            this.mBank = tempBankObject;
        }

        @Override
        protected WalletUserResponse doInBackground(String... strings) {
            WalletUserService service = new WalletUserService();
            // mUserId holds the phone number passed in by the tap handler.
            return service.getUserInfo(mUserId);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletUserResponse resp) {
            mDialog.hide();
            if (resp != null) {
                // These codes clear the login, call retryTimeOut and set the reload flag, as
                // LinkByInternetBankingAccount does.
                if (resp.getErrorCode().equals("111") || resp.getErrorCode().equals("112") || resp.getErrorCode().equals("900")) {
                    SessionManager.getInstance(ActivityChoseBankToConnect.this).setLogin(false);
                    errorCode = resp.getErrorCode();
                    Utility.retryTimeOut(ActivityChoseBankToConnect.this, errorCode);
                    retryGetListBank = true;
                } else if (resp.getErrorCode().equals("00")) {
                    // The profile is incomplete when the data, the user, the id number or the name
                    // is null or empty. SHOW_UPDATE_INFO is cleared before the update screen opens
                    // with IS_UPDATE true and request code 1.
                    if (resp.getData() == null || resp.getData().getWalletUser() == null
                            || resp.getData().getWalletUser().getIdNumber() == null || "".equalsIgnoreCase(resp.getData().getWalletUser().getIdNumber())
                            || resp.getData().getWalletUser().getName() == null || "".equalsIgnoreCase(resp.getData().getWalletUser().getName())) {
                        Constants.SHOW_UPDATE_INFO = false;

                        Intent intent = new Intent(ActivityChoseBankToConnect.this, UIV3ActivityUpdateInforForPrepaid.class);
                        intent.putExtra("IS_UPDATE", true);
                        startActivityForResult(intent, 1);
                    } else {
                        // Stops with no message when userId is null, empty or the literal "4", or
                        // when the session is not logged in.
                        if (userId == null || userId.equalsIgnoreCase("") || userId.equalsIgnoreCase("4") || !SessionManager.getInstance(ActivityChoseBankToConnect.this).isLoggedIn())
                            return;

                        // Every code except the one tested here goes through the account lookup in
                        // navigation mode, which decides between link, unlink and the
                        // connected-bank screen.
                        if (!mBank.getBank().getCode().equalsIgnoreCase("TPBANK")) {
                            mGetListBankAccount = new GetListBankAccountTask(mBank);
                            mGetListBankAccount.execute();
                        } else {
                            // For the tested code, the cached mWalletBankConnected is used instead
                            // of a new lookup. If no account has been seen yet, or the linked code
                            // equals the tapped one, the web link opens directly. A different
                            // linked code (say X while Y was tapped) shows the unlink prompt
                            // first.
                            if (mWalletBankConnected == null || mBank.getBank().getCode().equals(mWalletBankConnected.getCode())) {
                                String url = mBank.getBank().getUrlMapping();
                                if (mBank.getBank().getLinkType() == 1) {
                                    url = mBank.getBank().getUrlMapping();
                                }
                                retryGetListBank = true;
                                final Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("urlRedirect", url);
                                intent.putExtra("isWebview", true);
                                intent.putExtra("isFromListBank", true);
                                intent.putExtra("bank", mBank);
                                startActivity(intent);
                            } else {
                                new AwesomeInfoDialog(ActivityChoseBankToConnect.this)
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                                        .setNeutralButtonText("Quay lại")
                                        .setPositiveButtonText("Đồng Ý")
                                        .setPositiveButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                if (mWalletBankConnected != null) {
                                                    // The null check repeats because the prompt's
                                                    // callback can run later than this decision, and the
                                                    // field may be reassigned in between.
                                                    mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected, mBank);
                                                    mUnRegisterTask.execute();
                                                }
                                            }
                                        }).setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                            }
                        }
                    }
                } else {
                    new AwesomeErrorDialog(ActivityChoseBankToConnect.this)
                            .setButtonText("Bỏ qua").setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(
                                    (Constants.ERRORS_WALLET.get(resp.getErrorCode()) == null) ? "Hệ thống đang bận, vui lòng thử lại!"
                                            : Constants.ERRORS_WALLET.get(resp.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            }
        }

        /**
         * Shows the spinner before getUserInfo runs. onPostExecute and onCancelled hide it again.
         */
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}
