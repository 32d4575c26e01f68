/*
 * Lets the user pick a bank for cash-in from two grids. The top grid lists banks from the wallet's
 * bank-mapping config, which WalletUserController fetches and delivers to onComplete or onError.
 * The lower grid lists banks from BankService whose codes are not in that mapped list. Tapping a
 * mapped bank routes by bank code, link type and session data to a web view, an account-add screen
 * or an info-confirm screen. For some codes it first looks up the already linked account, which
 * may lead to unlinking it through UnRegisterBankTask. The flag retryGetListBank, set before
 * leaving for a linking screen, makes onResume reload the config, and the order is fixed: onCreate
 * reads arguments and session values, onCreateView starts the config request, and onComplete then
 * starts GetListBankTask with the mapped list it needs for filtering.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentIntroduce;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInRequestFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered in onCreateView as the RequestListener of its own WalletUserController, so every
 * config load ends in onComplete or onError on this fragment.
 */
public class ListBankAllFragment extends Fragment implements BaseController.RequestListener {
    private static final String TAG = ListBankAllFragment.class.getName();
    /**
     * Stored in onAttach and used only as a fallback host for hiding the progress dialog when
     * getActivity() already returns null.
     */
    public Activity activity;
    /**
     * gridView shows the mapped banks from the config and gridViewOther shows the remaining banks;
     * both are set to three columns in onCreateView.
     */
    private CustomGridView gridView, gridViewOther;
    private TextView tvFee;
    private String mBankCodeActive = "";
    /**
     * Reference to the running linked-account lookup; it is cleared only in that task's
     * onCancelled.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    private LinkByInternetBankingAccount mLinkByInternetBankingAccount = null;
    /**
     * First linked account from the most recent lookup that returned a non-empty list; an empty
     * result leaves the earlier value in place, and its bank id decides whether an unlink prompt
     * is shown.
     */
    private WalletBankCustom mWalletBankConnected;
    /**
     * Both flags come from the fragment arguments, and isCashIn is forwarded as an extra to the
     * account-add and account-list screens.
     */
    private boolean isCashOut = false, isCashIn = false;
    private String bankCodeActive = "";
    /**
     * Overwritten on every tap in the mapped grid and read later by
     * GetListBankAccountTask.onPostExecute to choose the linking path, so it always reflects the
     * latest tap.
     */
    private String bankCodeSelected = "";
    /**
     * Read from SessionManager in onCreate; name and idNumber are reloaded on any RESULT_OK
     * activity result, and a userId that is empty or "4" blocks linking.
     */
    private String userId = "", phone = "", name = "", idNumber = "";
    private GetUserInfoTask mGetInfoTask = null;
    /**
     * Set true before leaving for a linking screen or after error codes 111, 112 or 900; onResume
     * reloads the config while it is true and only onComplete clears it.
     */
    private boolean retryGetListBank = false;

    private UnRegisterBankTask mUnRegisterTask = null;
    /**
     * Last error code from the account lookup or the internet-banking link call, handed to
     * Utility.retryTimeOut.
     */
    private String errorCode = "";
    /**
     * Request code used when opening the OTP confirm screen after an unlink; links use 1 and 2,
     * and onActivityResult here does not branch on the code.
     */
    private int UNREGISTER_FOR_LINK = 3;
    /**
     * Progress dialog shared with GetListBankTask, created in onCreateView before that task can
     * start.
     */
    private AwesomeProgressDialog mDialog = null;

    /**
     * Filled from the "listBankOther" argument; it becomes null when the bundle has no such key.
     */
    private ArrayList<Bank> mListBankOther = new ArrayList<Bank>();
    private Boolean isChangeBank = false;
    /**
     * Decides in showListBankUI whether a tap returns the bank to the host activity (true, the
     * default) or opens the cash-in request fragment.
     */
    private boolean isOnActivityResult = true;
    /**
     * When true, linking screens are started for a result with request code 1 and receive the flag
     * as an extra.
     */
    private boolean processingPayment = false;


    /**
     * Created in onCreateView and used for the first config request and every reload.
     */
    WalletUserController mGetListBankController;
    private GetListBankTask mGetListBankTask;
    /**
     * Groups thousands in the fixed fee; with a comma-grouping locale, 15000 becomes "15,000".
     */
    DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Picks, in Constants.FEE_LIST order, the first fee entry for bank id 165 whose wallet level
     * equals the session's level ignoring case, or that has no wallet level, and writes it into
     * tvFee. When no entry matches, the label keeps its layout text.
     */
    private void setUpFeeBankOther() {
        TransactionFee feeSelected = null;
        // Any exception, such as tvFee not yet bound or the fragment being detached when
        // getResources is called, is swallowed and the label is left as it was.
        try {
            if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                for (TransactionFee fee : Constants.FEE_LIST) {
                    Log.e("==BANKID", fee.getBankId() + "");
                    // Order in the list matters: with entries [{165, null}, {165, "L2"}] and
                    // session level "L2", the first entry wins because the null-level branch
                    // matches before the loop reaches the second.
                    if (165 == fee.getBankId() && fee.getWalletLevel() != null
                            && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel())) {
                        feeSelected = fee;
                        break;
                    } else if (fee.getWalletLevel() == null && 165 == fee.getBankId()) {
                        feeSelected = fee;
                        break;
                    }
                }
                if (feeSelected != null) {
                    // Only when both the fixed and the percentage parts are zero is the free label
                    // shown in green.
                    if (feeSelected.getExtraCashInFeeWithoutLink() == 0 && feeSelected.getCashInFeeWithoutLink() == 0) {
                        this.tvFee.setText("Miễn phí");
                        this.tvFee.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        // The fixed part goes through nft and the percentage is concatenated as
                        // is; fixed 5000 and percentage 1.5 give "Phí: 5,000 + 1.5%" in gray.
                        this.tvFee.setText("Phí: " + nft.format(feeSelected.getExtraCashInFeeWithoutLink()) + " + " + feeSelected.getCashInFeeWithoutLink() + "%");
                        this.tvFee.setTextColor(getResources().getColor(R.color.colorTextGray));
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * get active bank is connected
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * Set when the lookup returns code 111, 112 or 900; onPostExecute then logs the user out
         * instead of starting a link.
         */
        boolean isValidToken = false;
        /**
         * Built with getActivity() when the task is constructed, so the task must be created while
         * the fragment is attached.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private TempBankObject mBank;

        /**
         * The selected bank must have a positive id, or onPostExecute stops after storing the
         * linked account.
         */
        GetListBankAccountTask(TempBankObject bankSelected) {
            this.mBank = bankSelected;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            // Fetches the wallet's linked bank accounts for the session wallet id with fixed
            // arguments 0L, "" and 3.
            ListWalletBankCustom listBankAccount = new WalletBankCustomService().getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0L, "", 3);
            if (listBankAccount == null)
                return null;
            // The three codes lead to a null result with the flag and errorCode set; any other
            // code returns the account list as given, which may be empty.
            if (listBankAccount.getErrorCode().equalsIgnoreCase("112") || listBankAccount.getErrorCode().equalsIgnoreCase("111") || listBankAccount.getErrorCode().equalsIgnoreCase("900")) {
                isValidToken = true;
                errorCode = listBankAccount.getErrorCode();
            } else {
                return listBankAccount.getListWalletBankAccount();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> listBankAccount) {
            pDialog.hide();
            // Only the first linked account is considered anywhere in this fragment.
            if (listBankAccount != null && listBankAccount.size() > 0) {
                mWalletBankConnected = listBankAccount.get(0);
            }
            if (mBank == null || mBank.getBank().getId() <= 0) {
                return;
            }

            // With no linked account the path is logout for the flagged codes; otherwise the bank
            // is linked fresh, chosen first by bankCodeSelected and then by link type.
            if (listBankAccount == null || listBankAccount.size() <= 0) {
                if (isValidToken) {
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), errorCode);
                    retryGetListBank = true;
                } else {
                    // For these two codes the mapping URL opens in the web view whatever the link
                    // type, since both branches below pick the same URL.
                    if (bankCodeSelected.equalsIgnoreCase("TPBANK")
                            || bankCodeSelected.equalsIgnoreCase("EXIMBANK")) {
                        retryGetListBank = true;
                        String linkUrl = mBank.getBank().getUrlMapping();
                        if (mBank.getBank().getLinkType() == 1) {
                            linkUrl = mBank.getBank().getUrlMapping();
                        } else {
                            linkUrl = mBank.getBank().getUrlMapping();
                        }
                        Intent intent = new Intent(getActivity(),
                                WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("urlRedirect", linkUrl);
                        // Without a pending payment the screen is simply started; with one it is
                        // started for result 1 so a RESULT_OK reloads name and idNumber.
                        if (!processingPayment) {
                            startActivity(intent);
                        } else {
                            startActivityForResult(intent, 1);
                        }
                    } else if (bankCodeSelected.equalsIgnoreCase("AGRIBANK")) {
                        Intent intent = new Intent(getActivity(), AgribankNoticeActivity.class);
                        startActivity(intent);
                    } else {
                        retryGetListBank = true;
                        // Link type 1 opens the mapping URL in the web view, type 2 starts
                        // LinkByInternetBankingAccount with the session phone as customer code,
                        // and any other type opens the account-add screen with the full
                        // TempBankObject.
                        if (mBank.getBank().getLinkType() == 1) {
                            Intent intent = new Intent(getActivity(),
                                    WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            if (!processingPayment) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            if (mBank.getBank().getLinkType() == 2) {
                                mLinkByInternetBankingAccount = new LinkByInternetBankingAccount(
                                        phone, mBank);
                                mLinkByInternetBankingAccount.execute((String[]) null);
                            } else {
                                Intent intent = new Intent(getActivity(),
                                        BankAccountAddActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment", processingPayment);
                                intent.putExtra("isCashIn", isCashIn);
                                intent.putExtra("bank", mBank);
                                if (!processingPayment) {
                                    startActivity(intent);
                                } else {
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    }
                }
                return;
            }
            // An account is already linked here; if the selected bank id differs from the linked
            // bankId the user is asked to unlink first, so selected id 7 against linked 9 shows
            // the dialog, while 7 against 7 opens the account list.
            if (mBank.getBank().getId() != mWalletBankConnected.getBankId() ? true : false) {
                new AwesomeInfoDialog(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(
                                "Hệ thống sẽ hủy liên kết"
                                        + " với ngân\n hàng hiện tại "
                                        + "để liên kết với ngân\n hàng khác")
                        .setNeutralButtonText("Quay lại")
                        .setPositiveButtonText("Đồng Ý")
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // For two bank codes the unlink happens on the bank's own page in
                                // the web view; every other code calls UnRegisterBankTask, which
                                // then continues linking mBank.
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
                                        mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected, mBank);
                                        mUnRegisterTask.execute((String[]) null);
                                    }
                                }
                            }
                        })
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // click back
                            }
                        }).show();
            } else {
                Intent intent = new Intent(getActivity(),
                        ListBankAccountActivity.class);
                intent.putExtra("action", "CONNECTBANK");
                intent.putExtra("processingPayment", processingPayment);
                intent.putExtra("isCashIn", isCashIn);
                intent.putExtra("bank", mBank);
                // The list is non-empty at this point because the empty case returned earlier, so
                // its first entry is the linked account shown.
                if (listBankAccount != null)
                    intent.putExtra("listBankAccount", listBankAccount.get(0));
                intent.putExtra("isFromListBank", true);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }


    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        public GetUserInfoTask() {

        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            throw new AbstractMethodError();
        }

    }


    /**
     * Starts an internet-banking link for a bank; the customer code passed in is the session
     * phone, and a "00" reply with a redirect URL opens that URL in the web view.
     */
    public class LinkByInternetBankingAccount extends AsyncTask<String, String, WalletBankAccountResult> {

        /**
         * This dialog belongs to the task and is separate from the fragment's mDialog of the same
         * name.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private String mCustomerCode;
        private TempBankObject mBank;

        LinkByInternetBankingAccount(String customerCode, TempBankObject bank) {
            this.mCustomerCode = customerCode;
            this.mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            return new WalletBankCustomService().linkByInternetBankingAccount(mCustomerCode, mBank);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(WalletBankAccountResult walletBankAccoutResult) {
            mDialog.hide();
            // A null reply only hides the dialog, with no message to the user.
            if (walletBankAccoutResult == null) {
                return;
            }

            // Codes 111, 112 and 900 log the user out, hand the code to Utility.retryTimeOut and
            // set the retry flag so the config reloads on resume.
            if (walletBankAccoutResult.getErrorCode().equals("111")
                    || walletBankAccoutResult.getErrorCode().equals("112")
                    || walletBankAccoutResult.getErrorCode().equals("900")) {
                SessionManager.getInstance(getActivity()).setLogin(false);
                errorCode = walletBankAccoutResult.getErrorCode();
                Utility.retryTimeOut(getActivity(),
                        errorCode);
                retryGetListBank = true;

            } else if (walletBankAccoutResult.getErrorCode().equals("00")) {
                // A success reply with no redirect URL ends silently.
                if (walletBankAccoutResult.getRedirectUrl() == null
                        || "".equalsIgnoreCase(walletBankAccoutResult.getRedirectUrl())) {
                    return;
                } else {
                    Intent intent = new Intent(getActivity(),
                            WebviewBankActivity.class);
                    intent.putExtra("action", "CONNECTBANK");
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("urlRedirect", walletBankAccoutResult.getRedirectUrl());
                    if (!processingPayment) {
                        startActivity(intent);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                }
            } else {
                // Any other code shows the text mapped in Constants.ERRORS_WALLET, or a fixed busy
                // message when the code has no mapping.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(
                                getString(R.string.phone_ban_dialog_title))
                        .setMessage(Constants.ERRORS_WALLET.get(walletBankAccoutResult.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(walletBankAccoutResult.getErrorCode()))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }


    /**
     * Unlinks the given linked account with the session phone number and then carries on linking
     * the newly selected bank.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final WalletBankCustom mWalletBank;
        private TempBankObject mBank;

        UnRegisterBankTask(WalletBankCustom wallet, TempBankObject bank) {
            this.mWalletBank = wallet;
            this.mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            // Runs on the background thread; the result drives all branching in onPostExecute.
            return new WalletBankCustomService().unRegister(mWalletBank, SessionManager.getInstance(getActivity()).getPhoneNumber());
        }

        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult walletBankAccoutResult) {
            // Cleared first so a later tap can build a new unlink task whatever the outcome.
            mUnRegisterTask = null;
            if (walletBankAccoutResult != null) {
                if (walletBankAccoutResult.getErrorCode().equalsIgnoreCase(
                        "00")) {
                    pDialog.hide();

                    // A "CHECK_OTP" next step sends the user to OTP confirmation with request code
                    // 3; for two bank codes the extras also carry the reply, type "REMOVE" and
                    // unLinkForRegister so that screen treats it as an unlink before registering.
                    if (walletBankAccoutResult.getNextStep() != null && walletBankAccoutResult.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(),
                                ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("bank", mBank);
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", walletBankAccoutResult);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }

                        startActivityForResult(intent, UNREGISTER_FOR_LINK);
                    } else {
                        // Without an OTP step the new link starts at once: two codes open the
                        // mapping URL in the web view with request code 2, and the rest open the
                        // account-add screen with the retry flag set.
                        if (mBank.getBank().getCode().equals("TPBANK") || mBank.getBank().getCode().equals("EXIMBANK")) {
                            Intent intent = new Intent(getActivity(),
                                    WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                            startActivityForResult(intent, 2);
                        } else {
                            retryGetListBank = true;
                            Intent intent = new Intent(getActivity(),
                                    BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", mBank);
                            startActivity(intent);
                        }

                    }
                } else {
                    pDialog.hide();
                    // These codes log out and call retryTimeOut; unlike the other tasks, this path
                    // does not set the retry flag.
                    if (walletBankAccoutResult.getErrorCode().equalsIgnoreCase("112")
                            || walletBankAccoutResult.getErrorCode().equalsIgnoreCase("111")
                            || walletBankAccoutResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(),
                                walletBankAccoutResult.getErrorCode());
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(
                                        getActivity().getString(
                                                R.string.dialog_ok_button))
                                .setTitle(
                                        getActivity().getString(
                                                R.string.error_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(walletBankAccoutResult.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(walletBankAccoutResult.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // click back
                                    }
                                }).show();
                    }
                }
            } else {
                pDialog.hide();
                // A null reply gets a generic busy dialog.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(
                                getActivity().getString(R.string.dialog_ok_button))
                        .setTitle(
                                getActivity().getString(R.string.error_dialog_title))
                        .setMessage(
                                "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // click back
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
     * Any request code with RESULT_OK reloads name and idNumber, so after the confirm-info screen
     * the next tap on a mapped bank can pass the info check; userId is not reloaded here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            name = SessionManager.getInstance(getActivity()).getUsername();
            idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    /**
     * Clears the retry flag, hides the progress dialog, then turns the response into the mapped
     * grid. A null result does nothing more, and a valid one also starts GetListBankTask for the
     * other grid.
     */
    @Override
    public void onComplete(int controllerId, Url url, Response result) {
        if (retryGetListBank) {
            retryGetListBank = false;
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } else {
            try {
                ((BaseActivity) activity).showProgressDialog(false);
            } catch (Exception ex) {

            }
        }
        if (result != null) {
            // The response data is turned back into a string and parsed by Gson into the mapping
            // model.
            ListBankMapping listData = new Gson().fromJson(result.getData().toString(), ListBankMapping.class);

            if (listData != null) {
                ArrayList<TempBankObject> listBankConfig = listData.getListBankMapping();
                List<Bank> listBankWallet = new ArrayList<>();
                if (listBankConfig != null && listBankConfig.size() > 0) {
                    for (TempBankObject myBank : listBankConfig) {
                        // The Bank shown is the mapping entry's own Bank object; the back
                        // reference set next is what the tap handler uses for configs and extras.
                        Bank bank = new Bank();
                        bank = myBank.getBank();
                        bank.setTempBankObject(myBank);
                        listBankWallet.add(bank);
                    }
                }
                // A null config list is swapped for an empty one so this loop is skipped.
                for (TempBankObject myBank : listBankConfig != null ? listBankConfig : new ArrayList<TempBankObject>()) {
                    if (myBank.getListBankMappingConfig() != null) {
                        for (ListBankMappingConfig data : myBank.getListBankMappingConfig()) {
                            // Each config's data field is a JSON array string parsed into Input[];
                            // the objects are shared with the list built above, so the adapter
                            // sees the parsed inputs.
                            data.setInput(new Gson().fromJson(data.getData(), Input[].class));
                        }
                    }
                }
                gridView.setAdapter(new ListBankAdapterV2(getActivity(), listBankWallet, new ListBankAdapterV2.ItemGridClick() {
                    @Override
                    public void onItemClick(Bank bank) {
                        // Stored before any check so GetListBankAccountTask can branch on it
                        // later.
                        bankCodeSelected = bank.getCode();
                        PLog.e(TAG, PLog.LogCategory.UI, "bankCode = " + bank.getCode());

                        // First code group: linked directly only when the ID number and name are
                        // set and the first-time confirm flag is true, otherwise sent to the
                        // confirm-info screen; a code that also appears in the second list takes
                        // this branch because it is tested first.
                        if (bank.getCode().equalsIgnoreCase("TPBANK")
                                || bank.getCode().equalsIgnoreCase("SCB")
                                || bank.getCode().equalsIgnoreCase("VIETINBANK")
                                || bank.getCode().equalsIgnoreCase("EXIMBANK")
                                || bank.getCode().equalsIgnoreCase("MB")
                                || bank.getCode().equalsIgnoreCase("VIB")
                                || bank.getCode().equalsIgnoreCase("SACOMBANK")
                                || bank.getCode().equalsIgnoreCase("MSB")
                                || bank.getCode().equalsIgnoreCase("VIETBANK")) {
                            if (idNumber != null && !"".equalsIgnoreCase(idNumber) &&
                                    SessionManager.getInstance(getActivity()).isFirstTimeConfirmInfo() &&
                                    name != null && !"".equalsIgnoreCase(name)) {
                                // An empty userId, a userId of "4" or a logged-out session makes
                                // the tap do nothing.
                                if (userId == null || userId.equalsIgnoreCase("") || userId.equalsIgnoreCase("4")) {
                                    return;
                                } else if (!SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    return;
                                } else {
                                    Intent intent;
                                    // Link type 1 opens the mapping URL in the web view; any other
                                    // type opens the account-add screen with isCashIn forced to
                                    // true rather than taken from the field.
                                    if (bank.getLinkType() == 1) {
                                        intent = new Intent(getActivity(),
                                                WebviewBankActivity.class);
                                        intent.putExtra("action", "CONNECTBANK");
                                        intent.putExtra("processingPayment", processingPayment);
                                        intent.putExtra("urlRedirect", bank.getUrlMapping());
                                        if (!processingPayment) {
                                            startActivity(intent);
                                            return;
                                        }
                                    } else {
                                        retryGetListBank = true;
                                        intent = new Intent(getActivity(),
                                                BankAccountAddActivity.class);
                                        intent.putExtra("action", "CONNECTBANK");
                                        intent.putExtra("processingPayment", processingPayment);
                                        intent.putExtra("isCashIn", true);
                                        intent.putExtra("bank", bank.getTempBankObject());
                                        if (!processingPayment) {
                                            startActivity(intent);
                                            return;
                                        }
                                    }
                                    // Reached only when processingPayment is true, since both
                                    // branches return after a plain startActivity.
                                    startActivityForResult(intent, 1);
                                }
                            } else {
                                // Missing or unconfirmed info goes to the confirm-info screen with
                                // request code 1; its RESULT_OK refreshes name and idNumber for
                                // the next tap.
                                Intent intent = new Intent(getActivity(),
                                        BankConfirmInformationActivity.class);
                                intent.putExtra("bank", bank.getTempBankObject());
                                intent.putExtra("bankConnected", true);
                                startActivityForResult(intent, 1);
                            }

                        } else if (bank.getCode().equalsIgnoreCase("BIDV") || bank.getCode().equalsIgnoreCase("VIETCOMBANK") || bank.getCode().equalsIgnoreCase("MB")
                                || bank.getCode().equalsIgnoreCase("AGRIBANK") || bank.getCode().equalsIgnoreCase("SEABANK") || bank.getCode().equalsIgnoreCase("SHB")
                        ) {
                            // Second code group: after the same userId and login checks it wraps
                            // the bank and its mapping configs in a new TempBankObject and looks
                            // up the wallet's linked account before deciding.
                            if (userId != null && !userId.equalsIgnoreCase("")) {
                                if (!userId.equalsIgnoreCase("4")) {
                                    if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                        TempBankObject myBank = new TempBankObject();
                                        myBank.setBank(bank);
                                        myBank.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                                        mGetListBankAccount = new GetListBankAccountTask(myBank);
                                        mGetListBankAccount.execute((String[]) null);
                                    }
                                }
                            }
                        } else {
                            // Codes outside both lists get a not-supported dialog.
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Ngân hàng này chưa hỗ trợ")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            // click back
                                        }
                                    }).show();
                        }
                    }
                }));
                // Starts loading all banks, passing the mapped list so those codes are left out of
                // the second grid.
                mGetListBankTask = new GetListBankTask(listBankWallet, -99);
                mGetListBankTask.execute((String[]) null);
            }
        }
    }

    /**
     * Reads the flags and bank list from the arguments and then the session values; an exception
     * while reading arguments leaves the remaining fields at their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                isCashOut = bundle.getBoolean("isCashOut");
                isCashIn = bundle.getBoolean("isCashIn");
                mListBankOther = (ArrayList<Bank>) bundle.getSerializable("listBankOther");
                isChangeBank = bundle.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    // processingPayment becomes true whenever an arguments bundle exists, whatever
                    // its contents.
                    isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                    processingPayment = true;
                }
            } catch (Exception ex) {
            }

        }
        // Read after the arguments, and without a bundle check, so they are set even when the
        // fragment has no arguments.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the views, starts the config request and fills the fee label in that order; the
        // intro icon shows only when both idNumber and name are non-empty.
        View view = inflater.inflate(R.layout.list_bank_all_fragment, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());
        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Ngân hàng nạp tiền");
        ImageView ivNapTienTruc = (ImageView) view.findViewById(R.id.ivIntroduce);
        if (idNumber != null && !"".equalsIgnoreCase(idNumber)
                && name != null && !"".equalsIgnoreCase(name)) {
            ivNapTienTruc.setVisibility(View.VISIBLE);
        } else {
            ivNapTienTruc.setVisibility(View.GONE);
        }
        ivNapTienTruc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro icon swaps R.id.fragment for CashInFragmentIntroduce with isCashinNow
                // true and adds it to the back stack; commitAllowingStateLoss keeps a commit after
                // state save from throwing.
                Bundle bundle = new Bundle();
                Fragment fragment = new CashInFragmentIntroduce();
                bundle.putBoolean("isCashinNow", true);
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        gridView = (CustomGridView) view.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        gridViewOther = (CustomGridView) view.findViewById(R.id.gridviewOther);
        gridViewOther.setNumColumns(3);

        tvFee = (TextView) view.findViewById(R.id.tvFee);
        // The controller reports back to this fragment, so onComplete and onError can touch
        // gridView and tvFee, which are bound above.
        mGetListBankController = new WalletUserController(getActivity());
        mGetListBankController.setRequestListener(this);

        // Without a network the dialog offers a restart at home, clearing the task, or a retry of
        // the same request.
        if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
        } else {
            new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(
                            getString(R.string.bus_exceed_choose_accept))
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
                    }).show();
        }

        // Runs regardless of the request outcome and uses Constants.FEE_LIST as it stands at this
        // moment.
        setUpFeeBankOther();

        return view;
    }


    /**
     * If the fragment is detached it only hides the progress dialog through the stored activity
     * and returns. Otherwise it handles lost network, null results and error codes in that order.
     */
    @Override
    public void onError(int controllerId, BaseController.Error error, Response result) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } else {
            try {
                ((BaseActivity) activity).showProgressDialog(false);
            } catch (Exception ex) {

            }
            return;
        }

        // Lost network shows the same home-or-retry dialog as onCreateView.
        if (!NetworkUtil.isAvailable(getActivity())) {
            new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(
                            getString(R.string.bus_exceed_choose_accept))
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
                    }).show();
            return;
        }

        if (result == null) {
            return;
        }
        // Codes 111, 112 and 900 log the user out, call retryTimeOut and set the retry flag so the
        // config reloads on resume.
        if (result.getErrorCode().equals("112") || result.getErrorCode().equals("111")
                || result.getErrorCode().equals("900")) {
            SessionManager.getInstance(getActivity()).setLogin(false);
            Utility.retryTimeOut(getActivity(),
                    result.getErrorCode());
            retryGetListBank = true;
        } else if (result.getErrorCode().equals("900")) {
            new AwesomeErrorDialog(getActivity())
                    .setButtonText(
                            getString(R.string.dialog_ok_button))
                    .setTitle(
                            getString(R.string.phone_ban_dialog_title))
                    .setMessage(
                            getString(R.string.login_other_session))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                            SessionManager
                                    .getInstance(getActivity())
                                    .setLogin(false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }).show();
        } else {
            // Any other code shows the server's error description.
            new AwesomeErrorDialog(getActivity())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(result.getErrorDescription())
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            // click back
                        }
                    }).show();
        }
    }


    /**
     * Reloads the config whenever the retry flag is set; since only onComplete clears it, each
     * resume re-requests while loads keep failing.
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
                        .setPositiveButtonText(
                                getString(R.string.bus_exceed_choose_accept))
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
                        }).show();
            }
        }
    }


    /**
     * Loads all banks and shows the ones that are not in the mapped bank list.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        private long mStatus;
        /**
         * Mapped banks from the config, used only to leave their codes out of the result.
         */
        private List<Bank> mListBankWallet;

        GetListBankTask(List<Bank> listBankWallet, long status) {
            this.mStatus = status;
            this.mListBankWallet = listBankWallet;
        }

        /**
         * Loads all banks with argument -99 and returns the list only on code "00"; any exception,
         * including a null response, yields null.
         */
        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank listBank = new ListBank();
            List<Bank> bank = new ArrayList<Bank>();
            listBank = new BankService().getListData(-99);
            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bank = listBank.getListBank();
                } else {
                    bank = null;
                }
            } catch (Exception e) {
                return null;
            }

            return bank;
        }

        @Override
        protected void onCancelled() {
            // Hides the fragment-wide dialog, which is also the one shown in onPreExecute.
            mGetListBankTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<Bank> listBank) {
            mGetListBankTask = null;
            mDialog.hide();
            // A null or empty result leaves the second grid as it was.
            if (listBank == null || listBank.size() <= 0) {
                return;
            } else {
                // Keeps each bank whose code matches no mapped code, ignoring case; all [A, B, C]
                // with mapped [b] leaves [A, C].
                List<Bank> list = new ArrayList<Bank>();
                for (Bank bank : listBank) {
                    boolean isFound = false;
                    if (mListBankWallet != null && mListBankWallet.size() > 0) {
                        for (Bank myBank : mListBankWallet) {
                            if (myBank.getCode().equalsIgnoreCase(bank.getCode())) {
                                isFound = true;
                                break;
                            }
                        }
                    }
                    if (!isFound) {
                        list.add(bank);
                    }
                }
                showListBankUI(list);
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }


    /**
     * Drops null banks and banks with link type 3 or 4, skipping any bank whose check throws, and
     * sets the adapter even when nothing is left, which empties the grid.
     */
    public void showListBankUI(List<Bank> list) {
        List<Bank> listBank = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Bank bank : list) {
                try {
                    if (bank != null) {
                        if (bank.getLinkType() != 3 && bank.getLinkType() != 4) {
                            listBank.add(bank);
                        }
                    }
                } catch (Exception ex) {

                }

            }
        }
        gridViewOther.setAdapter(new ListBankAdapterV2(getActivity(), listBank, new ListBankAdapterV2.ItemGridClick() {
            @Override
            public void onItemClick(Bank bank) {
                // In result mode the bank code, id and processingPayment go back as the host
                // activity's RESULT_OK and the host finishes; otherwise CashInRequestFragmentV2
                // replaces R.id.fragment with the same values and isOnActivityResult false.
                if (isOnActivityResult) {
                    Intent intent = new Intent();
                    intent.putExtra("bankCode", bank.getCode());
                    intent.putExtra("bankId", bank.getId());
                    intent.putExtra("processingPayment", processingPayment);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    CashInRequestFragmentV2 fragment = new CashInRequestFragmentV2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOnActivityResult", false);
                    bundle.putBoolean("processingPayment", processingPayment);
                    bundle.putString("bankCode", bank.getCode());
                    bundle.putLong("bankId", bank.getId());
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction().addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                }
            }

        }));
    }
}
