/*
 * Shows a three-column grid of banks the user can pick for cash-in, and routes a picked bank back
 * to the caller or into the bank-linking flow. onCreate reads the arguments and session identity,
 * and onCreateView either shows a bank list passed in or loads one through two chained tasks:
 * GetListBankTask with status -99, then GetListBankWalletTask with status 3. The second task drops
 * from the first list every bank whose code appears in its own response, and showListBankUI then
 * drops link types 3 and 4 and binds the adapter. A result with request code 1 runs
 * GetListBankAccountTask, which may unlink the current account through UnRegisterBankTask before
 * linking the new bank. The tasks share mAuthTask, mDialog, errorCode and retryGetListBank, and
 * onResume reloads the list whenever retryGetListBank is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bank.ListBankAdapterV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bank.ListBankWalletAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentIntroduce;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInRequestFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Serves as a request listener, but only onError does any work; onComplete is empty.
 */
public class ListBankOtherFragmentV2 extends Fragment implements BaseController.RequestListener {
    private CustomGridView gridView;
    private LinearLayout lnGridView;
    private ListBankWalletAdapter mAdapter;
    private String mBankCodeActive = "";
    /**
     * Cleared in the task's onCancelled; it is not cleared after a normal finish.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    private WalletUserController mGetListBankController;
    private boolean isCashOut = false, isCashIn = false;
    private String bankCodeActive = "";
    private String bankCodeSelected = "";
    private WalletBankCustom mWalletBankConnected;
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String idNumber = "";
    private GetUserInfoTask mGetInfoTask = null;
    /**
     * Set after session-timeout handling or after launching an add-bank or web-linking screen;
     * onResume checks it and reloads the bank list when it is true.
     */
    private boolean retryGetListBank = false;
    private UnRegisterBankTask mUnRegisterTask = null;
    /**
     * Written on the background thread by GetListBankAccountTask when the service reports a
     * session error, then read in that task's onPostExecute to pass to Utility.retryTimeOut.
     */
    private String errorCode = "";
    private TextView tvNoteCashin;
    /**
     * Request code 3, used for the OTP confirmation started after an unlink; a cancelled result
     * with this code or with 2 clears the grid and reloads it.
     */
    private int UNREGISTER_FOR_LINK = 3;
    /**
     * Progress dialog shared by the two-stage load: GetListBankTask shows it in onPreExecute and
     * GetListBankWalletTask hides it, so one dialog covers both requests; it is created in
     * onCreateView, so those tasks must run after the view exists.
     */
    private AwesomeProgressDialog mDialog = null;
    private GetListBankTask mAuthTask = null;
    private GetListBankWalletTask mAuthWalletTask = null;
    /**
     * Comes from the "listBankOther" argument; when non-empty, onCreateView shows it directly and
     * skips both network requests and the wallet-code filtering.
     */
    private ArrayList<Bank> mListBankOther = new ArrayList<>();
    private boolean isChangeBank = false;
    /**
     * Defaults to true; decides whether a grid tap returns the bank to the calling activity or
     * opens the cash-in request fragment.
     */
    private boolean isOnActivityResult = true;
    /**
     * Passed through unchanged to whichever target a grid tap leads to.
     */
    private boolean processingPayment = false;

    /**
     * Handles results from screens this fragment started: code 1 carries a bank to link, and
     * cancelled results with codes 2 or 3 trigger a fresh list load.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 returns a "bankCode" string and a serializable TempBankObject under
            // "bank".
            if (requestCode == 1) {
                String bankCode = data.getStringExtra("bankCode");
                // A missing bank code ends handling with nothing started.
                if (bankCode == null)
                    return;
                TempBankObject bank = (TempBankObject) data.getSerializableExtra("bank");
                // For the two bank codes in this condition, linking goes straight to a web page at
                // the bank's mapping URL, with no check of the accounts the wallet already has
                // linked.
                if (bankCode.equalsIgnoreCase("TPBANK") || bankCode.equalsIgnoreCase("EXIMBANK")) {
                    String url = bank.getBank().getUrlMapping();
                    Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                    intent.putExtra("action", "CONNECTBANK");
                    intent.putExtra("urlRedirect", url);
                    startActivity(intent);
                } else {
                    // Any other bank first fetches the wallet's linked accounts;
                    // GetListBankAccountTask then chooses between unlinking, reusing the account
                    // or adding a new one.
                    mGetListBankAccount = new GetListBankAccountTask(bank);
                    mGetListBankAccount.execute();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled web link (2) or OTP confirmation (3) clears the adapter, if there is
            // one, and reloads, so the grid reflects the current link state.
            if (requestCode == 2 || requestCode == UNREGISTER_FOR_LINK) {
                if (mAdapter != null) {
                    mAdapter.clear();
                }
                if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
                    // Status -99 marks the first stage, so its onPostExecute chains to
                    // GetListBankWalletTask instead of just hiding the dialog.
                    mAuthTask = new GetListBankTask(-99);
                    mAuthTask.execute();
                } else {
                    // Offline dialog: the neutral button restarts at the home screen with a
                    // cleared task stack, and the positive button retries the load without
                    // checking the network again.
                    new AwesomeInfoDialog(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(
                            new Closure() {
                                @Override
                                public void exec() {
                                    Intent homeIntent = new Intent(getContext(), ActivityHome.class);
                                    homeIntent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(homeIntent);
                                }
                            })
                        .setPositiveButtonClick(
                            new Closure() {
                                @Override
                                public void exec() {
                                    mAuthTask = new GetListBankTask(-99);
                                    mAuthTask.execute();
                                }
                            })
                        .show();
                }
            }
        }
    }

    /**
     * Reads the launch arguments and caches the session user's wallet id, phone, name and id
     * number for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Any exception while reading arguments is swallowed, so the fields not yet read keep
            // their declared defaults, such as isOnActivityResult staying true.
            try {
                isCashOut = arguments.getBoolean("isCashOut");
                isCashIn = arguments.getBoolean("isCashIn");
                // Unchecked cast; a null or absent value leaves mListBankOther null, which
                // onCreateView treats the same as an empty list.
                mListBankOther = (ArrayList<Bank>) arguments.getSerializable("listBankOther");
                isChangeBank = arguments.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                    processingPayment = getArguments().getBoolean("processingPayment", false);

                }

            } catch (Exception e) {
            }
        }

        // Read once per creation; name and idNumber decide whether the introduction icon is shown
        // in onCreateView.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
    }

    /**
     * Builds the grid screen, wires the back and introduction icons, and either shows the argument
     * bank list or starts the two-stage load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.list_bank_wallet_fragment_v2, container, false);
        // Must be created before any GetListBankTask runs, because that task's onPreExecute calls
        // mDialog.show().
        mDialog = new AwesomeProgressDialog(getActivity());
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTitle.setText("Ngân hàng nạp tiền");

        ImageView ivIntroduce;
        ivIntroduce = (ImageView) rootView.findViewById(R.id.ivIntroduce);
        // The introduction icon is hidden when either the id number or the user name is null or
        // empty, and shown only when both are present.
        if (idNumber == null || "".equalsIgnoreCase(idNumber) || name == null || "".equalsIgnoreCase(name)) {
            ivIntroduce.setVisibility(View.GONE);
        } else {
            ivIntroduce.setVisibility(View.VISIBLE);
        }
        ivIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the introduction fragment with isCashinNow set, replacing the host's
                // R.id.fragment container and adding to the back stack so Back returns here;
                // commitAllowingStateLoss lets it commit even after state is saved.
                Bundle bundle = new Bundle();
                Fragment fragment = new CashInFragmentIntroduce();
                bundle.putBoolean("isCashinNow", true);
                fragment.setArguments(bundle);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        gridView = (CustomGridView) rootView.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        lnGridView = (LinearLayout) rootView.findViewById(R.id.lnGridView);
        lnGridView.setVisibility(View.GONE);
        tvNoteCashin = (TextView) rootView.findViewById(R.id.tvNoteCashin);
        tvNoteCashin.setVisibility(View.VISIBLE);
        tvNoteCashin.setText(getResources().getString(R.string.text_note_cashin1));

        // A list passed in is shown without the wallet-code filtering; only the link-type filter
        // in showListBankUI applies to it.
        if (mListBankOther != null && mListBankOther.size() > 0) {
            showListBankUI(mListBankOther);
        } else {
            // Loading needs an attached activity and a network; otherwise the same retry-or-home
            // dialog used elsewhere in this class is shown.
            if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
                mAuthTask= new GetListBankTask(-99);
                mAuthTask.execute();
            } else {
                new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(
                        new Closure() {
                            @Override
                            public void exec() {
                                Intent homeIntent = new Intent(getContext(), ActivityHome.class);
                                homeIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(homeIntent);
                            }
                        })
                    .setPositiveButtonClick(
                        new Closure() {
                            @Override
                            public void exec() {
                                mAuthTask = new GetListBankTask(-99);
                                mAuthTask.execute();
                            }
                        })
                    .show();
            }

        }
        return rootView;
    }

    @Override
    public void onComplete(int requestCode, Url url, Response result) {
    }

    /**
     * Handles a failed controller request: hides the host's progress dialog, then shows a network,
     * session or server error.
     */
    @Override
    public void onError(int requestCode, BaseController.Error errorMessage, Response errorResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Offline: offers to retry the two-stage load or go back to the home screen.
        if (!NetworkUtil.isAvailable(getActivity())) {
            new AwesomeInfoDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage(getString(R.string.str_network))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                .setNeutralButtonClick(
                    new Closure() {
                        @Override
                        public void exec() {
                            Intent homeIntent = new Intent(getContext(), ActivityHome.class);
                            homeIntent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(homeIntent);
                        }
                    })
                .setPositiveButtonClick(
                new Closure() {
                    @Override
                    public void exec() {
                        mAuthTask = new GetListBankTask(-99);
                        mAuthTask.execute();
                    }
                })
                .show();
        } else {
            final Response response = errorResponse;
            // With no error response, nothing more happens after the progress dialog is hidden.
            if (response == null) {
                return;
            } else if (response.getErrorCode().equals("112") || response.getErrorCode().equals("111") || response.getErrorCode().equals("900")) {
                SessionManager.getInstance(getActivity()).setLogin(false);
                Utility.retryTimeOut(getActivity(), response.getErrorCode());
                retryGetListBank = true;
            } else if (response.getErrorCode().equals("900")) {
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
                // Any other code shows the server's own error description in a dialog whose button
                // only closes it.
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

    /**
     * Reloads the bank list on every resume while retryGetListBank is true; this method does not
     * clear the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (retryGetListBank) {
            if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
                mAuthTask = new GetListBankTask(-99);
                mAuthTask.execute();
            } else {
                new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(
                        new Closure() {
                            @Override
                            public void exec() {
                                Intent homeIntent = new Intent(getContext(), ActivityHome.class);
                                homeIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(homeIntent);
                            }
                        })
                    .setPositiveButtonClick(
                        new Closure() {
                            @Override
                            public void exec() {
                                mAuthTask = new GetListBankTask(-99);
                                mAuthTask.execute();
                            }
                        })
                    .show();
            }
        }
    }

    /**
     * Filters the given banks and binds them to the grid with a tap handler that either returns
     * the bank to the caller or opens the cash-in request.
     */
    public void showListBankUI(List<Bank> mListBank) {
        // Builds a filtered copy, so the caller's list is never changed; a null or empty input
        // binds an empty grid.
        List<Bank> mTmp = new ArrayList<>();
        if (mListBank != null && mListBank.size() > 0) {
            for (Bank bank : mListBank) {
                try {
                    // Banks with link type 3 or 4 are left out, and an exception from one bank
                    // skips only that bank; for example, link types [1, 3, 4, 2] give a grid of
                    // two banks.
                    if (bank.getLinkType() != 3 && bank.getLinkType() != 4)
                        mTmp.add(bank);
                } catch (Exception e) {
                }
            }
        }
        // A local adapter that shadows the mAdapter field, so the field is not set by this method.
        ListBankAdapterV2 mAdapter = new ListBankAdapterV2(getActivity(), mTmp, new ListBankAdapterV2.ItemGridClick() {
            @Override
            public void onItemClick(Bank bank) {

                // Return mode: sets RESULT_OK with bankCode, bankId and processingPayment on the
                // host activity and finishes it, so the caller receives the choice in its own
                // onActivityResult.
                if (isOnActivityResult) {
                    Intent data = new Intent();
                    data.putExtra("bankCode", bank.getCode());
                    data.putExtra("bankId", bank.getId());
                    data.putExtra("processingPayment", processingPayment);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                } else {

                    // Navigation mode: opens the cash-in request in the same container with
                    // isOnActivityResult false, so that screen also stays in navigation mode.
                    Fragment fragment = new CashInRequestFragmentV2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOnActivityResult", false);
                    bundle.putBoolean("processingPayment", processingPayment);
                    bundle.putString("bankCode", bank.getCode());
                    bundle.putLong("bankId", bank.getId());
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragment).commitAllowingStateLoss();

                }


            }
        });
        gridView.setAdapter(mAdapter);
    }

    /**
     * Unlinks the wallet's currently linked bank account, then continues with linking the bank
     * held in mBank.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        /**
         * Built when the task is constructed, so the task must be created while the fragment is
         * attached to an activity.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final WalletBankCustom mWalletBank;
        private TempBankObject mBank;

        UnRegisterBankTask(WalletBankCustom walletBankCustom, TempBankObject bank) {
            mWalletBank = walletBankCustom;
            mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            // Runs the unlink network call off the main thread, using the session phone number.
            WalletBankAccountResult walletBankAccountResult = new WalletBankCustomService().unRegister(mWalletBank, SessionManager.getInstance(getActivity()).getPhoneNumber());
            return walletBankAccountResult;
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            // Cleared first so the field reference no longer points at a finished task, whatever
            // the outcome.
            mUnRegisterTask = null;
            if (result != null) {
                // Error code "00" means the unlink request was accepted; the next step then
                // chooses between OTP confirmation and linking right away.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // A CHECK_OTP next step opens OTP confirmation for a result with code 3; for
                    // the two bank codes checked below, it also gets the unlink result, type
                    // REMOVE and unLinkForRegister, so that screen can go on to registration.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("bank", mBank);
                        if(mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, UNREGISTER_FOR_LINK);
                    } else {
                        // No OTP needed: the old link is gone, so the new bank is linked through a
                        // web page (result code 2) for the two codes shown, or through the
                        // add-account screen, which also sets retryGetListBank so the list reloads
                        // on return.
                        if (mBank.getBank().getCode().equals("TPBANK") || mBank.getBank().getCode().equals("EXIMBANK")) {
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            startActivityForResult(intent, 2);
                        } else {
                            retryGetListBank = true;
                            Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", mBank);
                            startActivity(intent);
                        }
                    }
                } else {
                    pDialog.hide();
                    // Session error codes log the user out and hand the code to
                    // Utility.retryTimeOut, with no error dialog.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                    } else {
                        // The message is looked up in Constants.ERRORS_WALLET by error code, with
                        // a fixed busy-system message when the code has no entry.
                        new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                    }

                }
            } else {
                // A null service result shows the same fixed busy-system message.
                pDialog.hide();
                new AwesomeErrorDialog(getActivity())
                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                    .setTitle(getActivity().getString(R.string.error_dialog_title))
                    .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).show();
            }
        }

        /**
         * Also hides the task's own progress dialog, which would otherwise stay on screen after a
         * cancel.
         */
        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Loads the wallet's linked bank accounts, then compares the first one with the bank chosen in
     * mBank to decide whether to unlink, reuse or add an account.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private TempBankObject mBank;
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        boolean isValidToken = false; // set when the service rejects the session (error 112/111/900)

        GetListBankAccountTask(TempBankObject bank) {
            mBank = bank;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            // A null service result returns null, so onPostExecute falls through to the no-account
            // branches.
            ListWalletBankCustom list = new WalletBankCustomService().getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0, "", 3);
            if (list == null)
                return null;
            // Session error codes set isValidToken and store the code in the shared errorCode
            // field for onPostExecute; the null return keeps the list branch from running.
            if (list.getErrorCode().equalsIgnoreCase("112") || list.getErrorCode().equalsIgnoreCase("111") || list.getErrorCode().equalsIgnoreCase("900")) {
                isValidToken = true;
                errorCode = list.getErrorCode();
                return null;
            }
            return list.getListWalletBankAccount();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> list) {
            // The dialog is hidden before branching, because each branch may open another screen
            // or dialog.
            pDialog.hide();
            if (list != null && list.size() > 0) {
                // Only the first linked account is used
                mWalletBankConnected = list.get(0);
            }

            // Nothing happens unless a bank with a positive id was passed in; a null bank or id 0
            // ends the task silently.
            if (mBank != null && mBank.getBank().getId() > 0) {
                if (list != null && list.size() > 0) {
                    // Compares the chosen bank's id with the linked account's bank id; for
                    // example, chosen id 5 and linked bankId 7 give true, so the user is asked to
                    // confirm unlinking first.
                    boolean isUnConnect = mBank.getBank().getId() != mWalletBankConnected.getBankId();
                    if (isUnConnect) {
                        new AwesomeInfoDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                            .setNeutralButtonText("Quay lại")
                            .setPositiveButtonText("Đồng Ý")

                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                    // On confirm, one bank code is unlinked through a web page,
                                    // and every other code runs UnRegisterBankTask, which carries
                                    // mBank so linking can continue after the unlink.
                                    if (mWalletBankConnected != null) {
                                        if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                            intent.putExtra("action", "UNCONNECTBANK");
                                            intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                            startActivity(intent);
                                        } else {
                                            mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected, mBank);
                                            mUnRegisterTask.execute();
                                        }
                                    }
                                }
                            })
                            .setNeutralButtonClick(new com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                    } else {
                        // The chosen bank is already linked, so the account list opens with the
                        // first linked account instead of a new link.
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", mBank);
                        if(list != null) {
                            intent.putExtra("listBankAccount", list.get(0));
                        }
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);
                    }
                } else if (isValidToken) {
                    SessionManager.getInstance(getActivity()).setLogin(false);

                    Utility.retryTimeOut(getActivity(), errorCode);
                    retryGetListBank = true;
                } else {
                    // No account linked yet: bankCodeSelected chooses between the web-linking page
                    // and the add-account screen, and both set retryGetListBank so the grid
                    // reloads when the user comes back.
                    if (bankCodeSelected.equalsIgnoreCase("TPBANK") || bankCodeSelected.equalsIgnoreCase("EXIMBANK")) {
                        retryGetListBank = true;
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                        startActivity(intent);
                    } else {
                        retryGetListBank = true;
                        Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", mBank);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * First stage of the list load: fetches the full bank list and, when the status is -99, hands
     * it to GetListBankWalletTask.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {


        /**
         * Only decides whether onPostExecute chains to the second stage; the request itself always
         * asks for -99.
         */
        private long mStatus;

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank response = new ListBank();
            ArrayList<Bank> listResponse = new ArrayList<>();
            // A null response or null error code throws inside the try, so the task returns null
            // instead of crashing.
            response = new BankService().getListData(-99L);
            try {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    return response.getListBank();
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final List<Bank> banks) {

            mAuthTask = null;
            // Status -99 starts the wallet stage with status 3 and this list, leaving mDialog
            // open; any other status just hides the dialog. A null list is passed on as well, and
            // the second stage then leaves the grid untouched.
            if (mStatus == -99) {
                mAuthWalletTask = new GetListBankWalletTask(3, banks);
                mAuthWalletTask.execute();
            } else mDialog.hide();

        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Second stage of the list load: fetches the banks for mStatus and removes them, by code, from
     * the first stage's list before showing the rest.
     */
    public class GetListBankWalletTask extends AsyncTask<String, String, List<Bank>> {


        private long mStatus;
        private List<Bank> mBankList;

        GetListBankWalletTask(long status, List<Bank> bankList) {
            mStatus = status;
            mBankList = bankList;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank response = new ListBank();
            ArrayList<Bank> listResponse = new ArrayList<>();
            // The status given to the constructor goes straight to the service; this class only
            // ever passes 3.
            response = new BankService().getListData(mStatus);
            try {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    return response.getListBank();
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final List<Bank> banks) {
            mAuthWalletTask = null;
            // Hides the shared dialog that GetListBankTask opened, ending the progress shown for
            // both stages.
            mDialog.hide();
            List<Bank> bankListReturn = new ArrayList<>();
            // Keeps each first-stage bank whose code matches no code in this response, ignoring
            // case; for example, first [A, B, C] and response [b] give a grid of A and C. A null
            // or empty response keeps all of them, and an empty first list leaves the grid
            // unchanged.
            if (mBankList != null && mBankList.size() > 0) {
                List<Bank> mTmp = new ArrayList<>();
                for (Bank bank : mBankList) {
                    boolean isUnRegister = false;
                    if (banks != null && banks.size() > 0) {
                        for (Bank bankTmp : banks) {
                            if (bankTmp.getCode().equalsIgnoreCase(bank.getCode())) {
                                isUnRegister = true;
                                break;
                            }
                        }
                    }
                    if (!isUnRegister)
                        mTmp.add(bank); // add list bank not register

                }
                showListBankUI(mTmp);
            }

        }

        @Override
        protected void onCancelled() {
            mAuthWalletTask = null;
            mDialog.hide();
        }

        /**
         * Empty because GetListBankTask already showed mDialog for both stages.
         */
        @Override
        protected void onPreExecute() {
        }
    }

}
