/*
 * Shows a grid of banks a signed-in wallet user can link for cash-in, and sends a tapped bank to
 * the matching linking, confirmation or unlinking screen. On view creation it asks
 * WalletUserController for the bank mapping list. onComplete turns the reply into Bank items, each
 * carrying its TempBankObject, and sets them on the grid. onError hides progress and shows a
 * dialog, or hands session error codes to Utility.retryTimeOut. A tap either starts an activity at
 * once or runs GetListBankAccountTask, whose result may chain into UnRegisterBankTask or
 * LinkByInternetBankingAccount. The retryGetListBank flag is set before leaving for another
 * screen, and it makes onResume reload the list when the user comes back.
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

import androidx.fragment.app.Fragment;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentIntroduce;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the request listener of its WalletUserController, so the bank-mapping reply
 * arrives in this fragment's onComplete or onError.
 */
public class ListBankWalletFragmentV2 extends Fragment implements BaseController.RequestListener {


    private static final String TAG = ListBankWalletFragmentV2.class.getCanonicalName();
    /**
     * Host kept from onAttach. onComplete and onError fall back to it to hide the progress dialog
     * when getActivity() already returns null.
     */
    public Activity activity;
    private CustomGridView gridView;
    private LinearLayout lnGridView, lnOther, lnListBankOther;
    private TextView tvFee, tvNoteCashin;
    private String mBankCodeActive = "";
    private WalletUserController mGetListBankController;
    /**
     * Handle to the last launched account lookup. It is reassigned on each second-group tap that
     * passes the user gate, and cleared in that task's onCancelled.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    private LinkByInternetBankingAccount mLinkByInternetBankingAccount = null;
    /**
     * First linked account returned by GetListBankAccountTask. It is compared against the tapped
     * bank and handed to UnRegisterBankTask when the user agrees to switch banks.
     */
    private WalletBankCustom mWalletBankConnected;
    private boolean isCashOut = false;
    private boolean isCashIn = false;
    private String bankCodeActive = "";
    /**
     * Code of the most recently tapped grid bank, read later by
     * GetListBankAccountTask.onPostExecute to pick a linking path.
     */
    private String bankCodeSelected = "";
    /**
     * Copies of session values taken in onCreate. name and idNumber are refreshed in
     * onActivityResult, so a completed confirmation unlocks the direct linking paths.
     */
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String idNumber = "";
    private GetUserInfoTask mGetInfoTask = null;
    /**
     * Set before leaving for a linking screen or after a session error, so onResume reloads the
     * bank list. onComplete clears it once a reply arrives.
     */
    private boolean retryGetListBank = false;
    private UnRegisterBankTask mUnRegisterTask = null;
    /**
     * Session error code captured by a background task and passed to Utility.retryTimeOut on the
     * main thread.
     */
    private String errorCode = "";
    /**
     * Request code used when the OTP confirmation screen is opened after an unlink.
     */
    private int UNREGISTER_FOR_LINK = 3;
    private AwesomeProgressDialog mDialog = null;
    /**
     * Banks received through the arguments and forwarded unchanged to ListBankOtherFragmentV2.
     */
    private ArrayList<Bank> mListBankOther = new ArrayList<>();
    private Boolean isChangeBank =false;

    /**
     * Forwarded to ListBankOtherFragmentV2. It defaults to true when the argument is absent.
     */
    private boolean isOnActivityResult = true;
    /**
     * Becomes true whenever the fragment has arguments (see onCreate). It decides whether linking
     * screens are started plainly or for a result with request code 1.
     */
    private boolean processingPayment = false;
    /**
     * Grouping pattern for the fixed fee part. For example, 15000 is shown as 15,000 in a locale
     * that groups with commas.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Fills tvFee from the shared fee table, so it must run after tvFee is bound in onCreateView.
     * Any exception is swallowed, which leaves the label as laid out.
     */
    private void setUpFeeBankOther() {
        try {
            if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                for (TransactionFee transactionFee : Constants.FEE_LIST) {
                    Log.e("==BANKID", transactionFee.getBankId() + "");

                    // A row matches when its bank id is 165 and either its wallet level equals the
                    // session wallet level ignoring case, or it has no wallet level at all. A row
                    // that has a level never matches when the session level is null.
                    if ( (165 == transactionFee.getBankId() && transactionFee.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()))
                            || (transactionFee.getWalletLevel() == null && 165 == transactionFee.getBankId())) {
                        // The free label, shown in green, needs both the fixed and the percentage
                        // fee to be zero.
                        if (transactionFee.getExtraCashInFeeWithoutLink() == 0 && transactionFee.getCashInFeeWithoutLink() == 0) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            // Otherwise the label joins the grouped fixed fee and the percentage
                            // with a plus sign. For example, a fixed fee of 2000 appears as 2,000,
                            // followed by the percentage in its plain string form and a percent
                            // sign.
                            tvFee.setText("Phí: " + nft.format(transactionFee.getExtraCashInFeeWithoutLink()) + " + " + transactionFee.getCashInFeeWithoutLink() + "%");
                            tvFee.setTextColor(getResources().getColor(R.color.colorTextGray));
                        }

                        // Stops at the first matching row, so table order decides between a
                        // level-specific row and a level-free row.
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Only RESULT_OK refreshes name and idNumber from the session. userId and phone keep their
     * onCreate values, and any other result code changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            name = SessionManager.getInstance(getActivity()).getUsername();
            idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        }
    }

    /**
     * Keeps the host for the detached-state fallback used when hiding progress.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Reads the mode flags and the other-bank list from the arguments, then snapshots user fields
     * from SessionManager. An exception while reading the arguments leaves the remaining defaults
     * in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                isCashOut = bundle.getBoolean("isCashOut");
                isCashIn = bundle.getBoolean("isCashIn");
                // Unchecked cast. A missing key gives null, which is later forwarded as is.
                mListBankOther = (ArrayList<Bank>)bundle.getSerializable("listBankOther");
                isChangeBank = bundle.getBoolean("isChangeBank",false);
                // This check repeats the outer one, so processingPayment is set to true for every
                // fragment created with arguments.
                if(getArguments()!=null){
                    isOnActivityResult = getArguments().getBoolean("isOnActivityResult",true);
                    processingPayment = true;
                }


            } catch (Exception e) {

            }

        }
        // Read outside the bundle check, so the session values are loaded even when no arguments
        // were given.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
    }


    /**
     * Binds views and click handlers, starts the bank mapping request, and fills the fee label.
     * The grid stays empty until onComplete sets its adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_bank_wallet_fragment_v2, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Delegates to the host's back handling, which pops this fragment when it was
                // added to the back stack.
                getActivity().onBackPressed();

            }
        });

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("Ngân hàng nạp tiền");


        ImageView ivIntroduce = (ImageView) view.findViewById(R.id.ivIntroduce);
        // The introduction icon appears only when both idNumber and name are non-null and
        // non-empty.
        if (idNumber != null && !"".equalsIgnoreCase(idNumber) && name != null && !"".equalsIgnoreCase(name)) {
            ivIntroduce.setVisibility(View.VISIBLE);
        } else {
            ivIntroduce.setVisibility(View.GONE);
        }

        ivIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Replaces the fragment container with the introduction screen in cash-in-now mode
                // and keeps this screen on the back stack. commitAllowingStateLoss lets the commit
                // run even after state has been saved.
                Bundle bundle = new Bundle();
                Fragment fragment = new CashInFragmentIntroduce();

                bundle.putBoolean("isCashinNow", true);
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragment)
                        .commitAllowingStateLoss();

            }
        });

        gridView = (CustomGridView) view.findViewById(R.id.gridview);
        // Three banks per row.
        gridView.setNumColumns(3);

        tvFee = (TextView) view.findViewById(R.id.tvFee);
        tvNoteCashin = (TextView) view.findViewById(R.id.tvNoteCashin);


        tvNoteCashin.setVisibility(View.VISIBLE);
        lnGridView = (LinearLayout) view.findViewById(R.id.lnGridView);
        lnGridView.setVisibility(View.VISIBLE);
        lnOther = (LinearLayout) view.findViewById(R.id.lnOther);
        lnOther.setVisibility(View.VISIBLE);
        lnListBankOther = (LinearLayout) view.findViewById(R.id.lnListBankOther);
        lnListBankOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same identity gate as the introduction icon. With both values present, the
                // other-bank list opens in place. Otherwise the confirmation activity opens for
                // request code 1, and its OK result refreshes the gate in onActivityResult.
                if (idNumber != null && !"".equalsIgnoreCase(idNumber) && name != null && !"".equalsIgnoreCase(name)) {

                    Bundle bundle = new Bundle();
                    Fragment fragment = new ListBankOtherFragmentV2();

                    bundle.putSerializable("listBankOther", mListBankOther);
                    bundle.putBoolean("isOnActivityResult",isOnActivityResult);
                    bundle.putBoolean("processingPayment",processingPayment);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();

                } else {
                    Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                    intent.putExtra("bankConnected", true);
                    startActivityForResult(intent, 1);

                }
            }
        });


        // The controller reports back through this fragment's onComplete and onError.
        mGetListBankController = new WalletUserController(getActivity());
        mGetListBankController.setRequestListener(this);
        // With a network connection, the progress dialog is shown and the mapping list is
        // requested. Without one, a dialog offers to leave or to retry.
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
                            // Leaving opens the home activity as a new task and clears the
                            // existing task.
                            Intent startMain = new Intent(getContext(), ActivityHome.class);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(startMain);


                        }
                    }).setPositiveButtonClick(new Closure() {
                // Retrying repeats the request without checking the network again. A failure comes
                // back through onError.
                @Override
                public void exec() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);


                }
            })
                    .show();

        }

        // Runs after tvFee is bound, because the fee method writes to it directly.
        setUpFeeBankOther();
        return view;
    }


    /**
     * Handles the bank mapping reply by clearing the retry flag, hiding the progress dialog and
     * building the grid. A null response leaves the grid unchanged.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        if (retryGetListBank) {
            retryGetListBank = false;
        }

        // getActivity() is null once the fragment is detached, so the stored host is used instead.
        // A failed cast there is ignored.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } else {
            try {
                ((BaseActivity) activity).showProgressDialog(false);
            } catch (Exception e) {

            }

        }
        if (response != null) {
            // The reply's data is turned into text and parsed by Gson into a ListBankMapping.
            ListBankMapping listBankMapping = new Gson().fromJson(response.getData().toString(), ListBankMapping.class);


            if (listBankMapping != null) {
                List<TempBankObject> tempBankObjectList = listBankMapping.getListBankMapping();
                List<Bank> listBank = new ArrayList<>();
                // Each mapping entry yields its Bank, which gets a link back to the entry so the
                // click handler can reach its mapping configs. A null or empty list gives an empty
                // grid.
                if (tempBankObjectList != null && tempBankObjectList.size() > 0) {

                    for (TempBankObject tempBankObject : tempBankObjectList) {
                        Bank temp = new Bank();
                        temp = tempBankObject.getBank();
                        temp.setTempBankObject(tempBankObject);
                        listBank.add(temp);

                    }
                }


                // A second pass parses each config's data string into an Input array and stores it
                // on that config. Entries without configs are skipped.
                if (tempBankObjectList != null)
                for (TempBankObject tempBankObject : tempBankObjectList) {
                    if (tempBankObject.getListBankMappingConfig() != null) {
                        for (ListBankMappingConfig listBankMappingConfig : tempBankObject.getListBankMappingConfig()) {
                            listBankMappingConfig.setInput(new Gson().fromJson(listBankMappingConfig.getData(), Input[].class));
                        }
                    }
                }




                // Sends a tapped bank by its code. The first code group links directly or through
                // confirmation, the second group looks up existing linked accounts first, and any
                // other code shows an unsupported-bank dialog. A code listed in both groups takes
                // the first branch.
                ListBankAdapterV2 adapter = new ListBankAdapterV2(getActivity(), listBank, new ListBankAdapterV2.ItemGridClick() {
                    @Override
                    public void onItemClick(Bank bank) {

                        bankCodeSelected = bank.getCode();
                        PLog.e(TAG, PLog.LogCategory.UI, "bankCode = " + bank.getCode());
                        if (bank.getCode().equalsIgnoreCase("TPBANK") || bank.getCode().equalsIgnoreCase("SCB")
                                || bank.getCode().equalsIgnoreCase("VIETINBANK") || bank.getCode().equalsIgnoreCase("EXIMBANK")
                                || bank.getCode().equalsIgnoreCase("MB") || bank.getCode().equalsIgnoreCase("VIB")
                                || bank.getCode().equalsIgnoreCase("SACOMBANK") || bank.getCode().equalsIgnoreCase("MSB")
                                || bank.getCode().equalsIgnoreCase("VIETBANK")) {

                            Intent intent ;
                            // Direct linking needs a non-empty idNumber and name plus the
                            // session's first-time-confirm flag. Otherwise the bank goes to
                            // BankConfirmInformationActivity with bankConnected set.
                            if (idNumber != null && !"".equalsIgnoreCase(idNumber)
                                    && SessionManager.getInstance(getActivity()).isFirstTimeConfirmInfo() && name != null && !"".equalsIgnoreCase(name)) {
                                // A user id that is empty or equals the literal 4, or a logged-out
                                // session, ends the tap with no screen and no message.
                                if (userId != null && !userId.equalsIgnoreCase("") && !userId.equalsIgnoreCase("4") && SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    // Link type 1 opens the bank's mapping URL in
                                    // WebviewBankActivity. Other types open BankAccountAddActivity
                                    // with the mapping entry.
                                    if (bank.getLinkType() == 1){
                                        intent = new Intent(getActivity(), WebviewBankActivity.class);
                                        intent.putExtra("action", "CONNECTBANK");
                                        intent.putExtra("processingPayment",processingPayment);
                                        intent.putExtra("urlRedirect", bank.getUrlMapping());
                                        // Without payment processing, the screen starts plainly
                                        // and the handler returns. With it, control falls through
                                        // to startActivityForResult with request code 1. For
                                        // example, processingPayment true and link type 1 opens
                                        // the web view for result 1.
                                        if(!processingPayment){
                                            startActivity(intent);
                                            return;

                                        }
                                    }
                                    else {
                                        // Set so that returning from the add-account screen
                                        // reloads the list in onResume.
                                        retryGetListBank = true;
                                        intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                        intent.putExtra("action", "CONNECTBANK");
                                        intent.putExtra("processingPayment",processingPayment);
                                        intent.putExtra("isCashIn", isCashIn);

                                        intent.putExtra("bank", bank.getTempBankObject());
                                        if(!processingPayment){
                                            startActivity(intent);
                                            return;
                                        }
                                    }


                                } else {
                                    return;
                                }
                            } else {
                                intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                                intent.putExtra("bank", bank.getTempBankObject());
                                intent.putExtra("bankConnected", true);
                            }

                            // Reached by the confirmation intent and, when processingPayment is
                            // true, by either linking intent.
                            startActivityForResult(intent, 1);

                        } else if (bank.getCode().equalsIgnoreCase("BIDV") || bank.getCode().equalsIgnoreCase("VIETCOMBANK")
                                || bank.getCode().equalsIgnoreCase("MB") || bank.getCode().equalsIgnoreCase("AGRIBANK")
                                || bank.getCode().equalsIgnoreCase("SEABANK") || bank.getCode().equalsIgnoreCase("SHB")) {

                            // Same user gate as in the first group. A user who passes gets the
                            // account lookup, and any other tap ends silently.
                            if (userId != null && !userId.equalsIgnoreCase("") && !userId.equalsIgnoreCase("4") && SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                // Wraps the tapped bank in a new mapping entry that reuses the
                                // original entry's config list, so the task receives both the bank
                                // and its configs.
                                TempBankObject tempObject = new TempBankObject();
                                tempObject.setBank(bank);
                                tempObject.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                                mGetListBankAccount = new GetListBankAccountTask(tempObject);
                                mGetListBankAccount.execute();
                            } else {
                                return;
                            }
                        } else {
                            // Codes outside both groups get an error dialog whose button only
                            // closes it.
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
                });
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Handles a failed mapping request. It hides progress, then either offers a network retry,
     * forwards session error codes, or shows the server's description. A null response while
     * online ends silently.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        // When detached there is no context for dialogs, so only the progress dialog is hidden.
        if (getActivity() == null) {
            try {
                ((BaseActivity) activity).showProgressDialog(false);
            } catch (Exception e) {

            }
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // This network dialog mirrors the one in onCreateView, with the same leave and retry
        // actions.
        if (!NetworkUtil.isAvailable(getActivity())) {
            new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent startMain = new Intent(getContext(), ActivityHome.class);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(startMain);


                        }
                    }).setPositiveButtonClick(new Closure() {
                @Override
                public void exec() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);

                }
            })
                    .show();
        } else {
            if (response == null) {
                return;
            }
            // These three codes mark the session as logged out, hand the code to
            // Utility.retryTimeOut, and set the retry flag so that onResume requests the list
            // again.
            if (response.getErrorCode().equals("112")
                    || response.getErrorCode().equals("111")
                    || response.getErrorCode().equals("900")) {
                //Retry get list bank
                SessionManager.getInstance(getActivity()).setLogin(false);
                Utility.retryTimeOut(getActivity(), response.getErrorCode());
                retryGetListBank = true;

            } else {
                if (response.getErrorCode().equals("900")) {
                    new AwesomeErrorDialog(getActivity())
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

                            }).show();
                } else {
                    // Any other code shows the server's error description in a dialog that only
                    // closes.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(response.getErrorDescription())
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Reloads the bank list only while retryGetListBank is set. The flag is cleared by the next
     * onComplete, not here, so a reload that ends in onError keeps it set.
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
                                Intent startMain = new Intent(getContext(), ActivityHome.class);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(startMain);
                            }
                        }).setPositiveButtonClick(new Closure() {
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
     * Fetches the wallet's linked bank accounts in the background. Then, on the main thread, it
     * chooses between linking the tapped bank, switching away from another linked bank, or opening
     * the linked account's details.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        /**
         * Built with getActivity() when the task object is created, which happens on a grid tap
         * while the fragment is attached.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private TempBankObject mBank;
        /**
         * Set true when the lookup returns one of the session error codes 112, 111 or 900.
         */
        boolean isValidToken = false;

        GetListBankAccountTask(TempBankObject bank) {
            this.mBank = bank;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            // Requests the list for the session wallet id with the fixed arguments 0L, an empty
            // string and 3. A null reply yields null.
            ListWalletBankCustom listWalletBankCustom = new WalletBankCustomService().getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0L, "", 3);

            if (listWalletBankCustom == null) {
                return null;
            }

            // A session error stores the code in the fragment's errorCode and returns null, so
            // onPostExecute sees an empty list with isValidToken set.
            if (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112")
                    || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111")
                    || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")) {
                isValidToken = true;
                errorCode = listWalletBankCustom.getErrorCode();
                return null;
            } else {
                return listWalletBankCustom.getListWalletBankAccount();
            }
        }

        /**
         * Clears the fragment's handle to this task and hides the dialog.
         */
        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        /**
         * The dialog is hidden first, then the first account, if any, becomes
         * mWalletBankConnected. Nothing else happens when the tapped bank's id is zero or less.
         */
        @Override
        protected void onPostExecute(final List<WalletBankCustom> listBankAccount) {
            pDialog.hide();

            if (listBankAccount != null && listBankAccount.size() > 0) {
                mWalletBankConnected = listBankAccount.get(0);
            }

            if (mBank != null && mBank.getBank().getId() > 0) {
                if (listBankAccount == null || listBankAccount.size() <= 0) {
                    // When the list is empty because of a session error, the user is logged out,
                    // the code goes to Utility.retryTimeOut, and the list reloads on resume.
                    if (isValidToken) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), errorCode);
                        retryGetListBank = true;
                    } else {
                        // With no accounts and no session error, the selected code picks the path.
                        // Two codes go to the web view, one code to a notice screen, and all
                        // others are handled by link type.
                        if (bankCodeSelected.equalsIgnoreCase("TPBANK") || bankCodeSelected.equalsIgnoreCase("EXIMBANK")) {
                            retryGetListBank = true;
                            String urlRedirect = mBank.getBank().getUrlMapping();
                            if (mBank.getBank().getLinkType() == 1) {
                                urlRedirect = mBank.getBank().getUrlMapping();
                            }

                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment",processingPayment);
                            intent.putExtra("urlRedirect", urlRedirect);
                            // Started for a result only while a payment is being processed, as in
                            // the grid handler.
                            if(!processingPayment){
                                startActivity(intent);
                            }
                            else {
                                startActivityForResult(intent,1);
                            }

                        } else if (bankCodeSelected.equalsIgnoreCase("AGRIBANK")) {
                            Intent i = new Intent(getActivity(), AgribankNoticeActivity.class);
                            startActivity(i);
                        } else {
                            // Link type 1 opens the mapping URL. Type 2 asks the server for an
                            // internet banking login URL through LinkByInternetBankingAccount,
                            // with the phone number as customer code. Any other type opens the
                            // add-account form.
                            retryGetListBank = true;
                            if (mBank.getBank().getLinkType() == 1) {
                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment",processingPayment);
                                intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                                // With payment processing the screen opens for request code 1 and
                                // the method returns. Otherwise it opens plainly.
                                if(processingPayment){
                                    startActivityForResult(intent,1);
                                    return;
                                }
                                startActivity(intent);
                            } else if (mBank.getBank().getLinkType() == 2) {
                                //Call api link by internet banking
                                mLinkByInternetBankingAccount = new LinkByInternetBankingAccount(phone, mBank);
                                mLinkByInternetBankingAccount.execute();

                            } else {
                                Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment",processingPayment);
                                intent.putExtra("isCashIn", isCashIn);
                                intent.putExtra("bank", mBank);
                                if(processingPayment){
                                    startActivityForResult(intent,1);
                                    return;
                                }
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    //Check banks similar
                    if (mBank.getBank().getId() != mWalletBankConnected.getBankId()) {
                        // The existing account belongs to a different bank. If the user agrees,
                        // the current link is removed before the new bank can be linked. The
                        // neutral button only closes the dialog.
                        new AwesomeInfoDialog(getActivity())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                                .setNeutralButtonText("Quay lại")
                                .setPositiveButtonText("Đồng Ý")
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // Two codes are unlinked in the web view with the
                                        // UNCONNECTBANK action and a fixed bank address. Every
                                        // other code goes through UnRegisterBankTask, which
                                        // carries the tapped bank forward for relinking.
                                        if (mWalletBankConnected != null) {
                                            if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                                startActivity(intent);
                                            } else if (mWalletBankConnected.getCode().equalsIgnoreCase("EXIMBANK")) {
                                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                                startActivity(intent);
                                            } else {
                                                //Request to server API unconnect banks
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
                        //Navigate to bank details screen
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        // The same bank is already linked, so this opens the account list screen
                        // with the first account and isFromListBank set. The list is non-empty on
                        // this branch, so get(0) always has an element.
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment",processingPayment);
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", mBank);
                        if (listBankAccount != null) {
                            intent.putExtra("listBankAccount", listBankAccount.get(0));
                        }
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);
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
     * Call to server to unlink bank and bank account
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        /**
         * Removes the current bank link on the server, then continues toward linking the tapped
         * bank, either through an OTP screen or straight to the linking screen.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final WalletBankCustom mWalletBank;
        private TempBankObject mBank;

        UnRegisterBankTask(WalletBankCustom walletBankAccount, TempBankObject bank) {
            this.mWalletBank = walletBankAccount;
            this.mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            // Unlinks using the session's phone number, read when the task runs rather than taken
            // from the fragment's copy.
            return new WalletBankCustomService().unRegister(mWalletBank, SessionManager.getInstance(getActivity()).getPhoneNumber());
        }

        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult walletBankAccountResult) {
            // Clears the fragment's handle at once. Each branch below hides the dialog.
            mUnRegisterTask = null;
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (walletBankAccountResult != null) {
                if (walletBankAccountResult.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // A next step of CHECK_OTP sends the user to the OTP screen for request code
                    // UNREGISTER_FOR_LINK (3), passing the unlinked account and the bank to link
                    // next.
                    if (walletBankAccountResult.getNextStep() != null && walletBankAccountResult.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        //Navigate to check OTP screen
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("bank", mBank);
                        // For two codes, the OTP screen also receives the full result, type REMOVE
                        // and unLinkForRegister set to true.
                        if (mWalletBank.getCode().equals("VIETBANK")||mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", walletBankAccountResult);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, UNREGISTER_FOR_LINK);
                        return;
                    } else {
                        // Without an OTP step, two codes open the new bank's mapping URL for
                        // request code 2. Other codes open the add-account form with
                        // retryGetListBank set, so the list reloads on return.
                        if(mBank.getBank().getCode().equals("TPBANK") || mBank.getBank().getCode().equals("EXIMBANK")){
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            startActivityForResult(intent,2);
                        }
                        else {
                            retryGetListBank = true;
                            Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", mBank);
                            startActivity(intent);
                        }
                        return;
                    }
                } else {
                    pDialog.hide();
                    // Session error codes log the user out and go to Utility.retryTimeOut. This
                    // path does not set retryGetListBank.
                    if (walletBankAccountResult.getErrorCode().equalsIgnoreCase("112")
                            || walletBankAccountResult.getErrorCode().equalsIgnoreCase("111")
                            || walletBankAccountResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), walletBankAccountResult.getErrorCode());
                    } else {
                        // Other codes show the message mapped in Constants.ERRORS_WALLET, falling
                        // back to the generic busy text when no message is mapped.
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                .setTitle(getActivity().getString(R.string.error_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) : errorMessage)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }

            } else {
                // A null result, such as from a failed call, shows the generic busy message.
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


    /**
     * Get login url of bank and open it
     */
    public class LinkByInternetBankingAccount extends AsyncTask<String, String, WalletBankAccountResult> {
        /**
         * Asks the server for an internet banking login URL for the given customer code and bank,
         * then opens it in WebviewBankActivity.
         */
        private String mCustomerCode;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private TempBankObject mBank;

        LinkByInternetBankingAccount(String customerCode, TempBankObject bank) {
            this.mCustomerCode = customerCode;
            this.mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            // Runs the service call off the main thread. A null reply is ignored in onPostExecute,
            // apart from hiding the dialog.
            return new WalletBankCustomService().linkByInternetBankingAccount(mCustomerCode, mBank);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult walletBankAccountResult) {
            mDialog.hide();
            if (walletBankAccountResult != null) {
                // Session error codes are stored in errorCode and sent to Utility.retryTimeOut,
                // and they set the reload flag.
                if (walletBankAccountResult.getErrorCode().equals("111") || walletBankAccountResult.getErrorCode().equals("112") || walletBankAccountResult.getErrorCode().equals("900")) {
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    errorCode = walletBankAccountResult.getErrorCode();
                    Utility.retryTimeOut(getActivity(), errorCode);
                    retryGetListBank = true;
                } else {
                    if (walletBankAccountResult.getErrorCode().equals("00")) {

                        // Code 00 opens the returned URL only if it is non-null and non-empty. An
                        // empty URL leaves the screen as is, with no message.
                        if (walletBankAccountResult.getRedirectUrl() != null && !"".equalsIgnoreCase(walletBankAccountResult.getRedirectUrl())) {
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment",processingPayment);
                            intent.putExtra("urlRedirect", walletBankAccountResult.getRedirectUrl());
                            // Started for request code 1 only while a payment is being processed.
                            if(!processingPayment){
                                startActivity(intent);
                            }
                            else {
                                startActivityForResult(intent,1);
                            }
                        }
                    } else {
                        // Other codes show the mapped wallet error text or the generic busy
                        // message.
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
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

        /**
         * Shows the dialog on the main thread before the background call starts.
         */
        @Override
        protected void onPreExecute() {
            mDialog.show();

        }
    }


}
