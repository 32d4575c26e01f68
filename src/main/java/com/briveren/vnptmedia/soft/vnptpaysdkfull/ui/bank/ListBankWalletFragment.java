/*
 * Lists the banks a wallet user can link in a three-column grid and sends a tap on a bank into the
 * matching linking or unlinking flow. onCreateView asks WalletUserController for the bank mapping.
 * onComplete parses the reply with Gson, waits for GetListBankAccountTask to learn which account
 * is active, and builds the grid around that code. A tap runs GetUserInfoTask or
 * GetListBankAccountTask depending on the bank code, and these can in turn start
 * UnRegisterBankTask, LinkByInternetBankingAccount or another screen. The retryGetListBank flag is
 * set before leaving for another screen and after session errors, and it makes onResume fetch the
 * mapping again. The tasks also share errorCode, mWalletBankConnected and bankCodeSelected through
 * fields of the fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bank.ListBankAdapterV2;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements RequestListener, so the controller's results for the bank-mapping request come back
 * to onComplete and onError on this fragment.
 */
public class ListBankWalletFragment extends Fragment implements BaseController.RequestListener {
    private static final String TAG = ListBankWalletFragmentV2.class.getName();
    /**
     * Controller for the bank-mapping request; its listener is set to this fragment in
     * onCreateView before any request is sent.
     */
    private WalletUserController mGetListBankController;
    private String mBankCodeActive = "";
    /**
     * Most recent account-lookup task, reassigned on each lookup and cleared in that task's
     * onCancelled.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    private LinkByInternetBankingAccount mLinkByInternetBankingAccount = null;
    private boolean isCashOut = false;
    private boolean isCashIn = false;
    /**
     * Code of the first linked account whose status is 3; it is reset to "" on every load and
     * handed to the grid adapter.
     */
    private String bankCodeActive = "";
    /**
     * Code of the bank tapped last, saved in the grid callback and read later by
     * GetListBankAccountTask.onPostExecute to pick a linking flow.
     */
    private String bankCodeSelected = "";
    /**
     * Wallet user id read from the session in onCreate; an empty value or "4" blocks the direct
     * account-lookup paths.
     */
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String idNumber = "";
    private GetUserInfoTask mGetInfoTask = null;
    /**
     * When true, onResume sends the bank-mapping request again; onComplete clears it, so each set
     * leads to one reload.
     */
    private boolean retryGetListBank = false;
    private UnRegisterBankTask mUnRegisterTask = null;
    /**
     * Last session-failure code recorded by a task, later passed to Utility.retryTimeOut.
     */
    private String errorCode = "";
    /**
     * Request code for the OTP unlink screen; onActivityResult reacts only to request code 1.
     */
    private int UNREGISTER_FOR_LINK = 3;
    private AwesomeProgressDialog mDialog = null;
    private CustomGridView gridView;
    private ArrayList<Bank> mListBankOther = new ArrayList<>();
    /**
     * First account from the latest non-empty lookup; it keeps its old value when a lookup returns
     * nothing, and it is compared with the tapped bank to decide whether to offer an unlink.
     */
    private WalletBankCustom mWalletBankConnected;
    private Boolean isChangeBank = false;
    private TextView tvNoteCashin;
    private LinearLayout lnGridView;
    private LinearLayout lnOther;
    private LinearLayout lnListBankOther;
    private TextView tvFee;
    /**
     * Taken from the arguments (default true) and passed on unchanged to the other-banks fragment.
     */
    private boolean isOnActivityResult = true;

    /**
     * Groups thousands for the fixed fee part, e.g. 15000 prints as 15,000 when the locale uses a
     * comma separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");


    /**
     * Fills tvFee from the first entry in Constants.FEE_LIST whose bank id is 165 and whose wallet
     * level matches the session level, or has no level. Zero for both the fixed part and the rate
     * shows the free-of-charge label in green. Otherwise it shows the fixed part through nft, then
     * " + ", the rate as it is, and "%", in gray.
     */
    private void setUpFeeBankOther() {
        try {
            // A null or empty fee list leaves tvFee with whatever text the layout gives it.
            if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                for (TransactionFee transactionFee : Constants.FEE_LIST) {
                    Log.e("==BANKID", transactionFee.getBankId() + "");
                    // Entries for any other bank id are skipped.
                    if (165 == transactionFee.getBankId()) {
                        // The level match ignores case and needs both the entry level and the
                        // session level to be non-null.
                        if (transactionFee.getWalletLevel() != null && SessionManager.getInstance(getActivity())
                                .getWalletLevel() != null &&
                                transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel())) {
                            if (transactionFee.getExtraCashInFeeWithoutLink() == 0 && transactionFee.getCashInFeeWithoutLink() == 0) {
                                this.tvFee.setText("Miễn phí");
                                this.tvFee.setTextColor(getResources().getColor(R.color.green));
                            } else {
                                this.tvFee.setText("Phí: " + nft.format(transactionFee.getExtraCashInFeeWithoutLink())
                                        + " + " + transactionFee.getCashInFeeWithoutLink() + "%");
                                this.tvFee.setTextColor(getResources().getColor(R.color.colorTextGray));
                            }
                            // The break makes the first matching entry win; later entries for the
                            // same bank are ignored.
                            break;
                        } else if (transactionFee.getWalletLevel() == null) {
                            if (transactionFee.getExtraCashInFeeWithoutLink() == 0 && transactionFee.getCashInFeeWithoutLink() == 0) {
                                this.tvFee.setText("Miễn phí");
                                this.tvFee.setTextColor(getResources().getColor(R.color.green));
                            } else {
                                this.tvFee.setText("Phí: " + nft.format(transactionFee.getExtraCashInFeeWithoutLink())
                                        + " + " + transactionFee.getCashInFeeWithoutLink() + "%");
                                this.tvFee.setTextColor(getResources().getColor(R.color.colorTextGray));
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only RESULT_OK with request code 1 sets the retry flag. That code is used when opening the
     * account-list screen and the confirm-information screen; results for codes 2 and
     * UNREGISTER_FOR_LINK change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // reload the bank list when the fragment resumes
                    retryGetListBank = true;
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * Reads the screen mode and the other-banks list from the arguments, then caches the session
     * values before any view exists. Any exception while reading the arguments leaves the
     * remaining fields at their defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            try {
                isCashOut = args.getBoolean("isCashOut");
                isCashIn = args.getBoolean("isCashIn");
                // getSerializable returns null when the key is absent, so mListBankOther can
                // become null and replace the empty list it started with.
                mListBankOther = (ArrayList<Bank>) args.getSerializable("listBankOther");
                // Defaults to false when the key is missing.
                isChangeBank = args.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                }
            } catch (Exception e) {

            }
        }
        // Read once here. phone becomes the identifier passed to GetUserInfoTask and
        // LinkByInternetBankingAccount, and userId gates the account lookups.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
    }

    /**
     * Inflates the layout, wires the back button and the other-banks row, then starts the
     * bank-mapping request. When there is no network it shows a dialog instead. The fee label is
     * filled last and does not depend on the request.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_bank_wallet_fragment_v2, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());
        ((ImageView) v.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the host activity, so its own back-stack handling decides
                // where the user goes.
                getActivity().onBackPressed();
            }
        });
        gridView = (CustomGridView) v.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        tvFee = (TextView) v.findViewById(R.id.tvFee);
        tvNoteCashin = (TextView) v.findViewById(R.id.tvNoteCashin);
        // The cash-in note stays hidden on this screen, and the grid container is forced visible.
        tvNoteCashin.setVisibility(View.GONE);
        lnGridView = (LinearLayout) v.findViewById(R.id.lnGridView);
        lnGridView.setVisibility(View.VISIBLE);
        lnOther = (LinearLayout) v.findViewById(R.id.lnOther);
        lnListBankOther = (LinearLayout) v.findViewById(R.id.lnListBankOther);
        // Replaces the R.id.fragment container with ListBankOtherFragmentV2, passing the same list
        // and flag. The transaction goes on the back stack, so pressing back returns here.
        lnListBankOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Fragment fragment = new ListBankOtherFragmentV2();
                bundle.putSerializable("listBankOther", mListBankOther);
                bundle.putBoolean("isOnActivityResult", isOnActivityResult);
                fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state, at the risk of losing it if that state is restored.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        mGetListBankController = new WalletUserController(getActivity());
        // The listener must be registered before getListBankConfig runs; otherwise the reply would
        // not reach onComplete.
        mGetListBankController.setRequestListener(this);
        if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
        } else {
            // Offline dialog with two buttons: the neutral one restarts the app on ActivityHome,
            // and the positive one sends the request again without checking the network first.
            new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getContext(), ActivityHome.class);
                            // NEW_TASK with CLEAR_TASK leaves ActivityHome as the only activity in
                            // the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    })
                    .show();
        }
        // Runs at once on the UI thread, independent of the pending bank request.
        setUpFeeBankOther();
        return v;
    }

    /**
     * Handles the bank-mapping reply. It turns each mapping entry into a grid item, parses each
     * config's input fields, waits for the linked-account lookup, and only then sets the adapter.
     * A null response only hides the progress dialog and leaves the grid untouched.
     */
    @Override
    public void onComplete(int requestId, Url request, Response response) {
        // The flag is cleared for any reply, so one retry request leads to at most one reload.
        if (retryGetListBank == true) {
            retryGetListBank = false;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            // The payload is taken as response.getData().toString() and parsed into
            // ListBankMapping with Gson.
            ListBankMapping listBankMapping = new Gson().fromJson(response.getData().toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                ArrayList<TempBankObject> result = listBankMapping.getListBankMapping();
                List<Bank> listBank = new ArrayList<>();
                if (result != null && result.size() > 0) {
                    // Each grid item is the Bank inside its mapping entry, given a back-reference
                    // to that entry so the adapter items can reach their config.
                    for (TempBankObject bankObject : result) {
                        Bank temp = new Bank();
                        temp = bankObject.getBank();
                        temp.setTempBankObject(bankObject);
                        listBank.add(temp);
                    }
                }
                if (result != null)
                for (TempBankObject bankObject : result) {
                    if (bankObject.getListBankMappingConfig() != null) {
                        for (ListBankMappingConfig listBankMappingConfig : bankObject.getListBankMappingConfig()) {
                            listBankMappingConfig.setInput(new Gson().fromJson(listBankMappingConfig.getData(), Input[].class));
                        }
                    }
                }


                // Reset before the lookup so a code from an earlier load does not survive.
                bankCodeActive = "";
                try {
                    // Built without a bank, so its onPostExecute only records mWalletBankConnected
                    // and takes none of the linking branches.
                    mGetListBankAccount = new GetListBankAccountTask();
                    // get() blocks until the background lookup finishes, which guarantees
                    // bankCodeActive is known before the adapter is built. Any failure, or an
                    // interruption, leaves it as "".
                    List<WalletBankCustom> listWalletData = mGetListBankAccount.execute().get();
                    if (listWalletData != null && listWalletData.size() > 0) {
                        for (WalletBankCustom walletBankCustom : listWalletData) {
                            Log.e("===JOHND", walletBankCustom.getCode() + "--" + walletBankCustom.getStatus());
                            // The first account with status 3 decides the active code, e.g.
                            // accounts with statuses 1, 3, 3 give the code of the second one.
                            if (walletBankCustom.getStatus() == 3) {
                                bankCodeActive = walletBankCustom.getCode();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                Log.e("===JOHND", "bankCodeActive: " + bankCodeActive);

                // The adapter receives the items, the click callback and the active code; the
                // callback runs on each tap, after this method has returned.
                gridView.setAdapter(new ListBankAdapterV2(getActivity(), listBank, new ListBankAdapterV2.ItemGridClick() {
                    @Override
                    public void onItemClick(Bank bank) {
                        // Builds a new TempBankObject for the tapped bank and copies the config
                        // list from the mapping entry whose code matches, ignoring case. If no
                        // entry matches, the config list stays unset.
                        TempBankObject bankChoose = new TempBankObject();
                        bankChoose.setBank(bank);
                        // Saved in a field because GetListBankAccountTask reads it later to choose
                        // a flow.
                        bankCodeSelected = bankChoose.getBank().getCode();
                        if (result != null && result.size() > 0) {
                            for (TempBankObject tempBankObject : result) {
                                if (tempBankObject.getBank().getCode().equalsIgnoreCase(bankCodeSelected)) {
                                    bankChoose.setListBankMappingConfig(tempBankObject.getListBankMappingConfig());
                                    break;
                                }
                            }
                        }
                        PLog.e(TAG, PLog.LogCategory.UI, "bankCode = " + bankChoose.getBank().getCode());

                        // Codes in this first list go through GetUserInfoTask, passing phone as
                        // the identifier, so the server's identity data is checked before any
                        // linking.
                        if (bankChoose.getBank().getCode().equalsIgnoreCase("TPBANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("SCB") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("VIETINBANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("EXIMBANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("MB") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("VIB") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("MSB") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("SACOMBANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("VIETBANK")) {
                            // Stored in a field; the task itself decides whether a lookup or the
                            // confirm screen follows.
                            mGetInfoTask = new GetUserInfoTask(phone, bankChoose);
                            mGetInfoTask.execute();
                        } else if (bankChoose.getBank().getCode().equalsIgnoreCase("BIDV") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("VIETCOMBANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("MB") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("SEABANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("AGRIBANK") ||
                                bankChoose.getBank().getCode().equalsIgnoreCase("SHB")) {
                            // Codes in the second list skip the identity check and go straight to
                            // the account lookup. This happens only with a usable userId and a
                            // logged-in session; otherwise the tap does nothing.
                            if (userId != null && !userId.equalsIgnoreCase("")
                                    && !userId.equalsIgnoreCase("4")) {
                                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    mGetListBankAccount = new GetListBankAccountTask(bankChoose);
                                    mGetListBankAccount.execute();
                                }
                            }
                        } else {
                            // Any other code gets a not-supported error dialog whose button
                            // handler does nothing extra.
                            new AwesomeErrorDialog(getActivity())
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
                }, bankCodeActive));
            }
        }
    }

    /**
     * Handles a failed bank-mapping request. When offline it offers the same skip-or-retry dialog
     * as onCreateView. When online it either sends the user through the re-login path or shows the
     * server's error text.
     */
    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        // Stops early when the fragment is detached, because the dialogs and the progress call
        // need the activity.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showProgressDialog(false);
        AwesomeDialogBuilder builder = null;
        if (!NetworkUtil.isAvailable(getActivity())) {
            // The retry button sends the request again directly, without checking the network
            // first.
            builder = new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getContext(), ActivityHome.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    });
        } else {
            // Online but with no response: the method returns with the progress dialog hidden and
            // no message shown.
            if (response == null) {
                return;
            }
            // Codes 111, 112 and 900 clear the login flag, call Utility.retryTimeOut and set the
            // retry flag, so onResume reloads the list after the user returns. No dialog is built
            // on this path.
            if (response.getErrorCode().equals("112") || response.getErrorCode().equals("111") || response.getErrorCode().equals("900")) {
                SessionManager.getInstance(getActivity()).setLogin(false);
                Utility.retryTimeOut(getActivity(), response.getErrorCode());
                retryGetListBank = true;
                return;
            } else {
                if (response.getErrorCode().equals("900")) {
                    builder = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.login_other_session))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                                    SessionManager.getInstance(getActivity()).setLogin(false);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                } else {
                    // For any other code the message is the server's error description.
                    builder = new AwesomeErrorDialog(getActivity())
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

        }
        // Shows whichever dialog the branches above built.
        builder.show();
    }

    /**
     * Reloads the mapping only when a flow set retryGetListBank, such as returning from a linking
     * screen or after a session error. On the first resume the flag is false, so it does not
     * repeat the request from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (retryGetListBank) {
            if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
            } else {
                new AwesomeInfoDialog(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                Intent intent = new Intent(getContext(), ActivityHome.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        })
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                ((BaseActivity) getActivity()).showProgressDialog(true);
                                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Fetches the wallet's linked accounts in the background. Built without a bank, it only
     * records the first account, which onComplete uses to find the active code. Built with a bank,
     * onPostExecute also chooses between offering an unlink, opening the linked account, and
     * starting a new link based on bankCodeSelected and the bank's linkType.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * Shown in onPreExecute and hidden in onPostExecute or onCancelled; it belongs to this
         * task only.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private TempBankObject mBank;
        /**
         * Set to true when the lookup returned 111, 112 or 900; onPostExecute then takes the
         * re-login path instead of starting a link.
         */
        boolean isValidToken = false;

        GetListBankAccountTask() {

        }

        GetListBankAccountTask(TempBankObject bank) {
            mBank = bank;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... args) {
            // Asks the service for the accounts of the session's wallet; a null reply makes the
            // whole result null.
            ListWalletBankCustom resultInfo = new WalletBankCustomService().getListWalletData(SessionManager.getInstance
                    (getActivity()).getWalletId(), 0L, "", 3);
            if (resultInfo == null) {
                return null;
            }
            // For these codes the code is stored in the fragment's errorCode field and null is
            // returned, so onPostExecute sees no accounts.
            if ((resultInfo.getErrorCode().equalsIgnoreCase("112") || resultInfo.getErrorCode().equalsIgnoreCase("111") ||
                    resultInfo.getErrorCode().equalsIgnoreCase("900"))) {
                isValidToken = true;
                errorCode = resultInfo.getErrorCode();
                return null;
            }
            // For any other code the returned account list is passed on as it is.
            return resultInfo.getListWalletBankAccount();
        }

        @Override
        protected void onCancelled() {
            // Clears the fragment's reference so a cancelled lookup is not mistaken for a running
            // one.
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> result) {
            pDialog.hide();
            // Only a non-empty result replaces mWalletBankConnected.
            if (result != null && result.size() > 0) {
                mWalletBankConnected = result.get(0);
            }
            // The linking branches run only for a task built with a bank whose id is positive; the
            // background-only lookup from onComplete stops here.
            if (mBank != null && mBank.getBank().getId() > 0) {
                if (result != null && result.size() > 0) {
                    // another bank is already linked: offer to unlink it first
                    if (mBank.getBank().getId() != mWalletBankConnected.getBankId()) {
                        // Confirm dialog before unlinking. On accept, two specific connected-bank
                        // codes are unlinked on the bank's own web page through
                        // WebviewBankActivity with action UNCONNECTBANK, and the retry flag is
                        // set. Any other connected bank is unlinked through UnRegisterBankTask,
                        // which is given both the old account and the new bank.
                        new AwesomeInfoDialog(getActivity())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                                .setNeutralButtonText("Quay lại")
                                .setPositiveButtonText("Đồng Ý")
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        if (mWalletBankConnected != null) {
                                            if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                                retryGetListBank = true;
                                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                                startActivity(intent);

                                            } else if (mWalletBankConnected.getCode().equalsIgnoreCase("EXIMBANK")) {
                                                retryGetListBank = true;
                                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                                startActivity(intent);
                                            } else {
                                                mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected, mBank);
                                                mUnRegisterTask.execute();
                                            }

                                        }
                                    }
                                })
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    } else {
                        // The tapped bank is already the linked one, so its account screen opens
                        // with request code 1, receiving the bank and the first account. A
                        // RESULT_OK return sets the retry flag in onActivityResult.
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", mBank);
                        if (result != null) {
                            intent.putExtra("listBankAccount", result.get(0));
                        }
                        intent.putExtra("isFromListBank", true);
                        startActivityForResult(intent, 1);
                    }

                } else {
                    // No account came back. If the cause was a session code, the user is sent
                    // through re-login and the list reloads on resume.
                    if (isValidToken) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), errorCode);
                        retryGetListBank = true;
                    } else {
                        // When no account is linked, these two codes always open the bank's
                        // mapping URL in WebviewBankActivity.
                        if (bankCodeSelected.equalsIgnoreCase("TPBANK") || bankCodeSelected.equalsIgnoreCase("EXIMBANK")) {
                            retryGetListBank = true;
                            String urlMapping = mBank.getBank().getUrlMapping();
                            if (mBank.getBank().getLinkType() == 1) {
                                urlMapping = mBank.getBank().getUrlMapping();
                            }
                            //linkType: 1: Web view, 0: Input, 2=> Liên kết ngân hàng
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", urlMapping);
                            startActivity(intent);
                        } else {
                            // For the remaining codes, one code opens a notice screen without
                            // setting the retry flag. All others set the flag and pick the flow by
                            // linkType.
                            Intent intent = null;
                            if (bankCodeSelected.equalsIgnoreCase("AGRIBANK")) {
                                intent = new Intent(getActivity(), AgribankNoticeActivity.class);
                            } else {
                                retryGetListBank = true;
                                if (mBank.getBank().getLinkType() == 1) {
                                    intent = new Intent(getActivity(), WebviewBankActivity.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                                } else if (mBank.getBank().getLinkType() == 2) {
                                    // linkType 2 hands over to LinkByInternetBankingAccount, which
                                    // opens its own screen, so the method returns before
                                    // startActivity.
                                    mLinkByInternetBankingAccount = new LinkByInternetBankingAccount(phone, mBank);
                                    mLinkByInternetBankingAccount.execute();
                                    return;
                                } else {
                                    // Any linkType other than 1 or 2 opens the manual
                                    // account-entry screen with the bank and the cash-in flag.
                                    intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("isCashIn", isCashIn);
                                    intent.putExtra("bank", mBank);
                                }

                            }
                            // The retry flag was set above in each branch except the notice
                            // screen, so onResume refreshes the grid on return.
                            startActivity(intent);
                        }

                    }
                }

            }
        }


        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Asks the service to start an internet-banking link for the given customer code and bank. On
     * code 00 with a redirect URL it opens that URL in WebviewBankActivity; on 00 without a URL
     * nothing more happens. Session codes send the user through re-login, and any other code shows
     * the wallet error text.
     */
    public class LinkByInternetBankingAccount extends AsyncTask<String, String, WalletBankAccountResult> {

        /**
         * The task's own progress dialog, separate from the fragment's mDialog.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private String mCustomerCode;
        private TempBankObject mBank;

        /**
         * The only caller passes the session phone number as the customer code.
         */
        LinkByInternetBankingAccount(String customerCode, TempBankObject bankCustom) {
            mCustomerCode = customerCode;
            mBank = bankCustom;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... args) {

            return new WalletBankCustomService().linkByInternetBankingAccount(mCustomerCode, mBank);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(WalletBankAccountResult result) {
            mDialog.hide();
            // A null result just hides the dialog, with no message.
            if (result != null) {
                // Session codes 111, 112 and 900 clear the login flag, record errorCode, call
                // retryTimeOut and set the retry flag.
                if ((result != null && (result.getErrorCode().equals("111") ||
                        result.getErrorCode().equals("112") || result.getErrorCode().equals("900")))) {
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    errorCode = result.getErrorCode();
                    Utility.retryTimeOut(getActivity(), errorCode);
                    retryGetListBank = true;
                    return;
                }
                if (result.getErrorCode().equals("00")) {
                    if (result.getRedirectUrl() != null && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", result.getRedirectUrl());
                        startActivity(intent);
                        return;
                    }
                } else {
                    // The message comes from Constants.ERRORS_WALLET for the code, or a generic
                    // busy message when the map has no entry for it.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(result.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }

            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Loads the wallet user's profile before linking banks in the first list. Complete profile
     * data plus the session's isFirstTimeConfirmInfo flag let the link continue. Otherwise it
     * opens BankConfirmInformationActivity for request code 1, whose RESULT_OK sets the retry
     * flag.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private String mUserId;
        private TempBankObject mBank;

        /**
         * The caller passes the phone number as userId; it is sent as it is to
         * WalletUserService.getUserInfo.
         */
        GetUserInfoTask(String userId, TempBankObject bank) {
            mUserId = userId;
            mBank = bank;
        }

        @Override
        protected WalletUserResponse doInBackground(String... args) {
            return new WalletUserService().getUserInfo(mUserId);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(WalletUserResponse result) {
            mDialog.hide();
            if (result != null) {
                // Session codes record errorCode, call retryTimeOut and set the retry flag, so the
                // list reloads after re-login.
                if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    errorCode = result.getErrorCode();
                    Utility.retryTimeOut(getActivity(), errorCode);
                    retryGetListBank = true;
                } else {
                    if (result.getErrorCode().equals("00")) {
                        // All six checks must pass: data and user present, a non-empty id number,
                        // the first-time-confirm flag true, and a non-empty name. If any one
                        // fails, the confirm-information screen opens instead.
                        if (result.getData() != null && result.getData().getWalletUser() != null
                                && result.getData().getWalletUser().getIdNumber() != null
                                && !"".equalsIgnoreCase(result.getData().getWalletUser().getIdNumber())
                                && SessionManager.getInstance(getActivity()).isFirstTimeConfirmInfo()
                                && result.getData().getWalletUser().getName() != null
                                && !"".equalsIgnoreCase(result.getData().getWalletUser().getName())) {
                            // With an empty userId, a userId of "4", or no login, this branch does
                            // nothing at all.
                            if (userId != null && !userId.equalsIgnoreCase("") && !userId.equalsIgnoreCase("4")) {
                                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    // All codes but one run a fresh account lookup. The remaining
                                    // code relies on mWalletBankConnected as set by the most
                                    // recent lookup, such as the one in onComplete.
                                    if (!mBank.getBank().getCode().equalsIgnoreCase("TPBANK")) {
                                        mGetListBankAccount = new GetListBankAccountTask(mBank);
                                        mGetListBankAccount.execute();
                                    } else {
                                        // A different bank is linked, so the user confirms an
                                        // unlink and UnRegisterBankTask carries on. The return
                                        // means no web page opens until the user chooses.
                                        if (mWalletBankConnected != null && !mBank.getBank().getCode().equals(mWalletBankConnected.getCode())) {
                                            new AwesomeInfoDialog(getActivity())
                                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                                    .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                                                    .setNeutralButtonText("Quay lại")
                                                    .setPositiveButtonText("Đồng Ý")
                                                    .setPositiveButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            if (mWalletBankConnected != null) {
                                                                mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected, mBank);
                                                                mUnRegisterTask.execute();
                                                            }
                                                        }
                                                    })
                                                    .setNeutralButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {

                                                        }
                                                    })
                                                    .show();
                                            return;
                                        }
                                        // When nothing else is linked, the bank's mapping URL
                                        // opens in WebviewBankActivity, and the retry flag is set
                                        // so the grid refreshes on return.
                                        String urlMapping = mBank.getBank().getUrlMapping();
                                        if (mBank.getBank().getLinkType() == 1) {
                                            urlMapping = mBank.getBank().getUrlMapping();
                                        }
                                        retryGetListBank = true;
                                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                        intent.putExtra("action", "CONNECTBANK");
                                        intent.putExtra("urlRedirect", urlMapping);
                                        startActivity(intent);
                                    }


                                }
                            }
                        } else {
                            // bankConnected is sent as true, and request code 1 makes a RESULT_OK
                            // return reload the list.
                            Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("bankConnected", true);
                            startActivityForResult(intent, 1);
                        }

                    } else {
                        // Codes other than 00 and the session codes show the ERRORS_WALLET text,
                        // or the generic busy message when the map has no entry.
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(result.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }


    /**
     * Unlinks the wallet's current bank account so that a different bank can be linked next. On
     * code 00 it continues to an OTP screen, the new bank's web page, or the manual entry screen.
     * Other codes end in re-login or an error dialog.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        private TempBankObject mBank;
        /**
         * Shown in onPreExecute and hidden on every path of onPostExecute and in onCancelled.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final WalletBankCustom mWalletBank;

        UnRegisterBankTask(WalletBankCustom mWalletBankConnected, TempBankObject bank) {
            mWalletBank = mWalletBankConnected;
            mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... args) {
            // Sends the connected account and the session phone number to the service's unRegister
            // call.
            return new WalletBankCustomService().unRegister(mWalletBank, SessionManager.getInstance(getActivity()).getPhoneNumber());
        }

        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(WalletBankAccountResult result) {
            // Cleared before the result is handled, so a new unlink can start from any dialog that
            // follows.
            mUnRegisterTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // When the next step is CHECK_OTP, the OTP screen opens with request code
                    // UNREGISTER_FOR_LINK, receiving the phone, the old account and the new bank.
                    // For two specific connected-bank codes it also receives the result, type
                    // REMOVE and the unLinkForRegister flag.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("bank", mBank);
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, UNREGISTER_FOR_LINK);
                        return;
                    } else {
                        // Without an OTP step, two target codes open the new bank's mapping URL
                        // with request code 2 and return before the retry flag is set.
                        if (mBank.getBank().getCode().equals("TPBANK") || mBank.getBank().getCode().equals("EXIMBANK")) {
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            startActivityForResult(intent, 2);
                            return;
                        }
                    }
                    // Every other target bank sets the retry flag and opens the manual
                    // account-entry screen with the bank and the cash-in flag.
                    retryGetListBank = true;
                    Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                    intent.putExtra("action", "CONNECTBANK");
                    intent.putExtra("isCashIn", isCashIn);
                    intent.putExtra("bank", mBank);
                    startActivity(intent);
                } else {
                    pDialog.hide();
                    // Session codes clear the login flag and call retryTimeOut, then return
                    // without setting the retry flag.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                        return;
                    }
                    // Other codes use the ERRORS_WALLET text, or the generic busy message when the
                    // map has no entry for the code.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(result.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();

                }

            } else {
                // A null result, for example when the service call fails, shows only the generic
                // busy message.
                pDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                        .setTitle(getActivity().getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

}
