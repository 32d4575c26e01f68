/*
 * Shows a screen for withdrawing wallet balance to a linked bank account: the user types or picks
 * an amount, the code checks it, then asks the server for the fee before opening the detail step.
 * The session values (user, phone, balance) are read in onCreate and again in onResume.
 * onCreateView builds the view once, wires the amount watcher and the two value grids, and starts
 * GetListBankAccountTask, which sets mWalletBankConnected and the per-transaction limits. The
 * continue button runs attemptCashOut, which needs those fields and then runs GetCashOutInforTask
 * to open CashOutDetailFragment. The warning link leads to identification through
 * GetVerifyUserInfoTask or IdentificationActivity, depending on the wallet level.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewCashInAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview.FragmentWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashOutRequestFragmentV2 extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    /**
     * Cached root view; onCreateView inflates and wires it only while this is null, so a return
     * from the back stack reuses the same view and does not refetch the bank list.
     */
    private View mView;
    private ImageView ivBack;
    private TextView mSumAmount;
    private TextView mWarning;
    private ImageView ivQuestion;

    private GridViewCashInAdapter mCashInValueAdapter;
    private EditText mAmount;
    private TextView mInvalidAmount;
    private Button mContinueButton;
    private InsertSqliteTask mInsertSqliteTask = null;
    private String userId = "";
    private String phone = "";
    /**
     * Balance kept as a digit string; it is parsed with Long.parseLong both for display and for
     * the balance check in attemptCashOut.
     */
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";
    private TextView tvMinPertrans;
    /**
     * Groups digits by thousands with the default locale's separator, e.g. 1500000 becomes
     * "1,500,000" where the separator is a comma.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private GridViewCashInAdapter mCashInValueAdapterSuggest;
    private TextView tvAmountTitle;
    /**
     * Stays null until GetListBankAccountTask returns at least one account; while it is null, an
     * amount that passes every check sends no request.
     */
    private WalletBankCustom mWalletBankConnected;
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask;
    private GetListBankAccountTask mGetListBankAccount = null;
    private LinearLayout mGuide;
    /**
     * Written in the bank-list task's doInBackground and read in its onPostExecute to pass the
     * session-ending code to Utility.retryTimeOut.
     */
    private String errorCode = "";
    /**
     * Default limits in the currency's base unit; they stay in force unless a matching fee entry
     * for the linked bank overrides them.
     */
    private int minCashOutPerTrans = 10000;
    private int maxCashOutPerTrans = 5000000;
    /**
     * Both lists feed the grids; cashInValues backs the main grid and is indexed directly by
     * position in its click handler.
     */
    private List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    private List<CardValue> cashInValuesFinal = CardsValue.getCashInValues();
    /**
     * One map handed to both grid adapters, so the two adapters share whatever state they keep in
     * it.
     */
    final HashMap<Integer, Integer> hmap = new HashMap<Integer, Integer>();
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    private ExpandableHeightGridView gridSuggest;
    private ExpandableHeightGridView gridView;

    /**
     * Rereads the session on every resume so the shown balance reflects changes made while the
     * fragment was in the background, such as a finished withdrawal.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        // For any wallet level other than "5", the balance without the prepaid part is used when
        // the session has one; level "5" keeps the full balance.
        if (SessionManager.getInstance(getActivity())!=null &&
                SessionManager.getInstance(getActivity()).getWalletLevel()!=null
                && !SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("5")
                && SessionManager.getInstance(getActivity()).getBalanceNoPrepaid() != null) {
            active_balance = SessionManager.getInstance(getActivity()).getBalanceNoPrepaid();
        }
        // A null or non-numeric balance makes parseLong throw, and the label is then left blank
        // rather than crashing.
        try {
            mSumAmount.setText(amountFormat.format(Long.parseLong(active_balance)));
        } catch (Exception e) {
            mSumAmount.setText("");
        }
    }

    /**
     * Loads the same session values as onResume because onCreateView formats active_balance before
     * onResume first runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        if (SessionManager.getInstance(getActivity())!=null &&
                SessionManager.getInstance(getActivity()).getWalletLevel()!=null
        && !SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("5")
        && SessionManager.getInstance(getActivity()).getBalanceNoPrepaid() != null) {
            active_balance = SessionManager.getInstance(getActivity()).getBalanceNoPrepaid();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view lookup and listener setup below runs only on the first call; later calls just
        // return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.cashout_request_fragment_v2, container, false);

            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            tvMinPertrans = (TextView) mView.findViewById(R.id.tvMinPertrans);

            mSumAmount = (TextView) mView.findViewById(R.id.tvSumAmount);
            try {
                mSumAmount.setText(amountFormat.format(Long.parseLong(active_balance)));
            } catch (Exception e) {
                mSumAmount.setText("");
            }
            tvAmountTitle = (TextView) mView.findViewById(R.id.tvAmountTitle);
            mWarning = (TextView) mView.findViewById(R.id.tvWarning);
            // From Android N the two-argument fromHtml is used with flag 0, the legacy mode; older
            // versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mWarning.setMovementMethod(LinkMovementMethod.getInstance());
                mWarning.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>"), 0));
            } else {
                mWarning.setMovementMethod(LinkMovementMethod.getInstance());
                mWarning.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>")));
            }
            // The whole warning text is clickable, and the click is handled here rather than by
            // the '#' link target.
            mWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Levels "3" and "4" first fetch verification data so the identification
                    // screen can be prefilled; any other level opens IdentificationActivity
                    // directly.
                    if (SessionManager.getInstance(getActivity())!=null &&
                            SessionManager.getInstance(getActivity()).getWalletLevel()!=null
                                    && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3")
                                    || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4"))) {
                        mGetVerifyUserInfoTask =
                                new GetVerifyUserInfoTask(SessionManager.getInstance(getActivity()).getWalletId(),
                                        SessionManager.getInstance(getActivity()).getWalletUserId(),
                                        SessionManager.getInstance(getActivity()).getPhoneNumber());
                        mGetVerifyUserInfoTask.execute();
                    } else {

                        Intent intent = new Intent(getActivity(), IdentificationActivity.class);
                        startActivity(intent);
                    }
                }
            });
            ivQuestion = (ImageView) mView.findViewById(R.id.ivQuestion);
            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWarning.setVisibility(View.VISIBLE);
                }
            });
            // A prepaid type that is set, non-empty and not "1" shows the help icon and the
            // alternate balance title; any failure falls back to the plain title with the icon
            // hidden.
            try {
                if (SessionManager.getInstance(getActivity()).getPrepaidType() != null
                        && !SessionManager.getInstance(getActivity()).getPrepaidType().equalsIgnoreCase("")
                        && !SessionManager.getInstance(getActivity()).getPrepaidType().equalsIgnoreCase("1")) {
                    ivQuestion.setVisibility(View.VISIBLE);
                    tvAmountTitle.setText(getString(R.string.text_balance3));
                } else {
                    tvAmountTitle.setText("Số dư");
                    ivQuestion.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ivQuestion.setVisibility(View.GONE);
                tvAmountTitle.setText("Số dư");
            }
            // Main grid of preset amounts; it is expanded so it takes its full height inside the
            // scrolling layout.
            gridView = (ExpandableHeightGridView) mView.findViewById(R.id.grid);
            gridView.setVisibility(View.GONE);
            gridView.setExpanded(true);
            mCashInValueAdapter = new GridViewCashInAdapter(cashInValues, hmap, getActivity());
            gridView.setAdapter(mCashInValueAdapter);
            gridView.setVisibility(View.VISIBLE);

            gridSuggest = (ExpandableHeightGridView) mView.findViewById(R.id.gridSuggest);
            gridSuggest.setVisibility(View.GONE);
            gridSuggest.setExpanded(true);
            // Suggestion grid starts hidden and is shown by the text watcher or the keyboard
            // listener; its list is swapped by searchDestination.
            mCashInValueAdapterSuggest = new GridViewCashInAdapter(cashInValuesSuggest, hmap, getActivity());
            gridSuggest.setAdapter(mCashInValueAdapterSuggest);
            // Runs after layouts, so by then mAmount, assigned further down, is already set.
            mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The difference between root height and this view's height approximates the
                    // space the soft keyboard takes; above 150 dp the keyboard is treated as open.
                    int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                    if ( getActivity()!=null && heightDiff > Util.dpToPx(getActivity(), 150)) { // more than 150 dp: the soft keyboard is probably shown
                        // With one typed character the suggestions are shown again when the
                        // keyboard opens; when it closes, the suggestions are always hidden.
                        if (mAmount.length() == 1) {
                            gridSuggest.setVisibility(View.VISIBLE);
                        }
                        // Tells the host activity not to hide the keyboard while the amount field
                        // has focus, and lets it do so otherwise.
                        if (mAmount.isFocused()) {
                            ((BaseActivity) getActivity()).setAllowHideKeyboard(false);
                        } else {
                            ((BaseActivity) getActivity()).setAllowHideKeyboard(true);
                        }

                    } else {
                        gridSuggest.setVisibility(View.GONE);
                    }
                }
            });

            mAmount = (EditText) mView.findViewById(R.id.tvAmount);
            mAmount.setTypeface(custom_font);
            // Reformats the amount as the user types and refreshes the suggestion grid from the
            // typed digits.
            mAmount.addTextChangedListener(new TextWatcher() {
                // Last text this watcher wrote; it stops the setText below from reformatting again
                // when it triggers this callback a second time.
                private String current = "";

                public void onTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                    // Updates the button look on every change, including the change made by the
                    // watcher's own setText.
                    setButtonContinue();
                    if (!arg0.toString().equals("")) {
                        if (!arg0.toString().equals(current)) {
                            // Suggestions are built from the raw text; searchDestination strips
                            // separators itself.
                            searchDestination(arg0.toString());
                            gridSuggest.setVisibility(View.VISIBLE);
                            gridSuggest.setExpanded(true);
                            // Removes commas, dots and spaces, so "12,345" becomes "12345" before
                            // parsing.
                            String userInput = "" + arg0.toString().replaceAll("[,. ]", "") ;
                            // Keeps at most eight digits, e.g. "123456789" becomes "12345678", and
                            // the field is rewritten with the shortened value.
                            if(userInput.length() > 8){
                                userInput = userInput.substring(0,8);
                            }
                            double parsed = Double.parseDouble(userInput);
                            // Formats with the default locale, e.g. 12345 becomes "12,345" where
                            // grouping uses commas; that string is stored in current before
                            // setText so the next callback sees it as already handled.
                            String formatted = NumberFormat.getInstance().format((parsed));
                            current = formatted;
                            mAmount.setText(formatted);
                            // Moves the cursor to the end, since setText would otherwise put it at
                            // the start.
                            mAmount.setSelection(formatted.length());
                        }
                    } else {
                        // An empty field restores the default suggestion list; adapter errors are
                        // ignored.
                        List<CardValue> cashInValuesFirst = new ArrayList<>();
                        cashInValuesFirst = CardsValue.getCashInValuesFirst();
                        try {
                            mCashInValueAdapterSuggest.updateDataList(cashInValuesFirst);
                        } catch (Exception e) {

                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });

            mInvalidAmount = (TextView) mView.findViewById(R.id.invalidAmount);

            // The button stays clickable even when it shows the disabled look; attemptCashOut does
            // the real validation.
            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attemptCashOut();
                }
            });

            // Opens the fee and limits page in a web view fragment that replaces this one and can
            // be popped with back.
            mGuide = (LinearLayout) mView.findViewById(R.id.guide);
            mGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    Fragment fragment = new FragmentWebview();
                    args.putString("action", "FEE");
                    args.putString("title", "Biểu phí và hạn mức");
                    args.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashout");
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                }
            });

            // Picking a suggestion writes its value into the field, which runs the watcher and
            // reformats it, then hides the keyboard if the field had focus.
            gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CardValue cashInValue = (CardValue) mCashInValueAdapterSuggest.getItem(position);

                    mAmount.setText(cashInValue.getValue() + "");
                    if (mAmount.isFocused() && getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);
                    }
                }
            });

            // Reads the value from cashInValues by position, so that list must match the items the
            // main grid's adapter shows.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CardValue cashInValue = cashInValues.get(position);
                    mAmount.setText(cashInValue.getValue() + "");
                }
            });
            // Loads linked bank accounts once, when the view is first built; the amount argument
            // is not used by the request.
            mGetListBankAccount = new GetListBankAccountTask(0);
            mGetListBankAccount.execute();
        }
        return mView;
    }
    /**
     * Asks the server for cash-out details for a validated amount and, on success, moves to the
     * detail screen with the amount, account and fee.
     */
    public class GetCashOutInforTask extends AsyncTask<String, String, String> {

        private AwesomeProgressDialog pDialog;
        private CashOutInforRequest request;

        /**
         * The progress dialog is built here, on the UI thread, because the constructor needs the
         * activity.
         */
        GetCashOutInforTask( CashOutInforRequest request) {
            pDialog = new AwesomeProgressDialog(getActivity());
            this.request = request;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; the response is a raw JSON string parsed in
            // onPostExecute.
            TransactionService transactionService = new TransactionService();
            return transactionService.getCashOutInfoRequest(request);
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();

        }

        @Override
        protected void onPostExecute(String response) {
            pDialog.hide();
            // An empty or null response shows a busy message whose button closes the hosting
            // activity.
            if (TextUtils.isEmpty(response)) {
                new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        })
                        .show();
            } else {
                try {
                    Gson gson = new Gson();
                    CashOutInforResponse mResponse = gson.fromJson(response, CashOutInforResponse.class);
                    if (mResponse!=null) {
                        // Only code "00" counts as success; any other code, including null, takes
                        // the error branch.
                        if (mResponse.getErrorCode() != null
                                && mResponse.getErrorCode().equalsIgnoreCase("00")) {
                            Fragment fragment;
                            Bundle args = new Bundle();
                            fragment = new CashOutDetailFragment();
                            // The amount is stored as an int; attemptCashOut already capped it at
                            // maxCashOutPerTrans.
                            args.putInt("sumAmount", (int)request.getAmount());
                            args.putSerializable("walletBankConnected", mWalletBankConnected);
                            if (mResponse.getData()!=null) {
                                // The fee argument is added only when the response has data, so
                                // the detail fragment may receive no fee key.
                                args.putInt("fee", (int) mResponse.getData().getFee());
                            }
                            fragment.setArguments(args);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentManager.beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            // Maps the error code to a message through Constants.ERRORS_WALLET,
                            // falling back to the generic busy text when there is no entry.
                            new AwesomeErrorDialog(getContext())
                                    .setMessage(Constants.ERRORS_WALLET.get(mResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(mResponse.getErrorCode()))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        new AwesomeErrorDialog(getContext())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }

                } catch (Exception e) {
                    // A JSON parse failure or any exception in the handling above ends in the same
                    // generic busy dialog.
                    new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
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
     * Fetches the user's stored verification data and then opens IdentificationFragment, whatever
     * error code comes back.
     */
    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private AwesomeProgressDialog pDialog;
        private final String mWalletUserId;
        private final String mPhoneNumber;
        private final long mWalletId;

        /**
         * Stores the wallet and user identifiers used to build the request in doInBackground.
         */
        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {
            pDialog = new AwesomeProgressDialog(getActivity());
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService prepaidService = new PrepaidService();
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(mWalletId);
            request.setWalletUserId(mWalletUserId + "");
            request.setPhoneNumber(mPhoneNumber);
            PrePaidCardInfoResult response = null;
            // Any exception from the service is swallowed and leaves the result null, which
            // onPostExecute shows as a busy dialog.
            try {
                response = prepaidService.getVerifyUserInfo(request);
            } catch (Exception e) {

            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetVerifyUserInfoTask = null;
            pDialog.hide();

        }

        /**
         * A result is handled only when both it and its error code are non-null.
         */
        @Override
        protected void onPostExecute(PrePaidCardInfoResult response) {
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment fragment;
                    fragment = new IdentificationFragment();
                    Bundle args = new Bundle();
                    // Maps the wallet level to the identification tab: "1" or "2" gives 0, "3" or
                    // "4" gives 1, and any other or missing level gives 2.
                    int selectIndex = 1;
                    if (SessionManager.getInstance(getActivity())!=null &&
                            SessionManager.getInstance(getActivity()).getWalletLevel()!=null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("1")
                            || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("2"))) {
                        selectIndex = 0;
                    } else if (SessionManager.getInstance(getActivity()) != null
                            && SessionManager.getInstance(getActivity()).getWalletLevel() != null &&
                            (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3")
                                    || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4")
                            )) {
                        selectIndex = 1;
                    } else {
                        selectIndex = 2;
                    }
                    // Only the success branch passes the fetched data; a failure to store it still
                    // leaves the fragment opened without it.
                    if (response.getData() != null) {
                        try {
                            args.putSerializable("dataPrePaid", response.getData());
                            args.putInt("SELECTED_PAGE_NUMBER", selectIndex);
                            args.putInt("FRAGMENT_POSITION", selectIndex);
                        } catch (Exception e) {

                        }
                    }

                    fragment.setArguments(args);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                } else {
                    // A non-"00" code still opens the identification screen, with the same tab
                    // choice but no prefilled data.
                    Fragment fragment;
                    fragment = new IdentificationFragment();
                    Bundle args = new Bundle();
                    int selectIndex = 1;
                    if (SessionManager.getInstance(getActivity())!=null &&
                            SessionManager.getInstance(getActivity()).getWalletLevel()!=null
                                    && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("1")
                                    || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("2"))) {
                        selectIndex = 0;
                    } else if (SessionManager.getInstance(getActivity()) != null
                            && SessionManager.getInstance(getActivity()).getWalletLevel() != null &&
                            (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3")
                                    || SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4"))
                            ) {
                        selectIndex = 1;
                    } else {
                        selectIndex = 2;
                    }
                    args.putInt("SELECTED_PAGE_NUMBER", selectIndex);
                    args.putInt("FRAGMENT_POSITION", selectIndex);
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                }
            } else {
                // A null result or null error code shows a busy dialog whose button does nothing.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Checks the amount against the limits and the balance, and only when it passes and a bank
     * account is loaded, asks the server for the cash-out details.
     */
    private void attemptCashOut() {
        String sumAmount = mAmount.getText().toString();
        // Removes the separators the watcher inserted, so "1.500.000" or "1,500,000" both become
        // "1500000".
        sumAmount = sumAmount.replaceAll("\\.", "");
        sumAmount = sumAmount.replaceAll(",", "");
        sumAmount = sumAmount.trim();
        boolean cancel = false;
        View focusView = null;

        // Validate the entered amount against the limits and the balance.
        if (TextUtils.isEmpty(sumAmount)) {
            mInvalidAmount.setText("Vui lòng nhập số tiền");
            // These two checks always leave the message visible: when it was shown it is hidden
            // first and then the second check makes it visible again.
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
            }
            focusView = mAmount;
            cancel = true;
        } else if (Integer.parseInt(sumAmount) < minCashOutPerTrans) {
            // With the default minimum 10000, typing "9,500" gives 9500 and lands here; the
            // message shows the minimum formatted as "10,000".
            mInvalidAmount.setText("Mức rút tối thiểu là " + amountFormat.format(minCashOutPerTrans) + "đ. Vui lòng nhập số tiền khác");
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
                // As above, the net result is the error shown and the minimum hint hidden,
                // whichever way the checks run.
                tvMinPertrans.setVisibility(View.VISIBLE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
                tvMinPertrans.setVisibility(View.GONE);
            }
            focusView = mAmount;
            cancel = true;
        } else if (Integer.parseInt(sumAmount) > maxCashOutPerTrans) {
            // Amounts over the maximum, 5000000 by default, are refused here before the balance is
            // checked.
            mInvalidAmount.setText("Mức rút tối đa là " + amountFormat.format(maxCashOutPerTrans) + "đ. Vui lòng nhập số tiền khác");
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
            }
            focusView = mAmount;
            cancel = true;
        } else if (Integer.parseInt(sumAmount) > Long.parseLong(active_balance)) {
            // Compares against the balance loaded from the session, which may be the balance
            // without the prepaid part.
            mInvalidAmount.setText("Số tiền trong ví điện tử không đủ để thực hiện giao dịch");
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
            }
            focusView = mAmount;
            cancel = true;
        }

        // Every failing branch sets focusView, so it is non-null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // With no linked account loaded, a passing amount does nothing and shows no message.
            if (mWalletBankConnected!=null) {
                SessionManager sessionManager = SessionManager.getInstance(getContext());
                CashOutInforRequest request = new CashOutInforRequest();
                // The identity fields come from the session at the time of the click, not from the
                // values cached in onCreate.
                request.setAmount(Integer.parseInt(sumAmount));
                request.setPhoneNumber(sessionManager.getPhoneNumber());
                request.setWalletId(sessionManager.getWalletId());
                request.setWalletUserId(sessionManager.getWalletUserId());
                request.setBankId(mWalletBankConnected.getBankId());
                GetCashOutInforTask getCashOutInforTask = new GetCashOutInforTask( request);
                getCashOutInforTask.execute();
            }
        }
    }

    /**
     * Builds three suggestions from the typed digits by scaling them to the ten-thousands,
     * hundred-thousands and millions.
     */
    private void searchDestination(String amount) {

        List<CardValue> cashInValuesTemp = new ArrayList<>();
        // Empty or null text gives an empty suggestion list.
        amount = amount != null ? amount.trim() : amount;

        if (amount == null || amount.length() == 0) {
            cashInValuesTemp = new ArrayList<CardValue>();
        } else {
            // Drops separators and keeps at most eight digits, matching the watcher.
            amount = amount.replaceAll("[,. ]","");
            if(amount.length() > 8){
                amount = amount.substring(0,8);
            }
            // Suggest the typed digits scaled to the ten-thousands, hundred-thousands and millions.
            Long numberPattern = Long.valueOf(amount);
            // Divides by ten to the power of one less than the digit count, so "25" gives 25000,
            // 250000 and 2500000, and "5" gives 50000, 500000 and 5000000.
            double temp1 = numberPattern * 10000 / Math.pow(10,amount.length() - 1 );
            double temp2 = numberPattern * 100000 / Math.pow(10,amount.length() - 1 );
            double temp3 = numberPattern * 1000000 / Math.pow(10,amount.length() - 1 );
            CardValue item1 = new CardValue();
            // The int cast drops fractions, e.g. "12345678" gives 1234567.8 for the millions
            // value, stored as 1234567 while the name can keep the fractional part.
            item1.setValue((int) temp1);
            item1.setName(NumberFormat.getInstance().format(temp1));
            cashInValuesTemp.add(item1);
            CardValue item2 = new CardValue();
            item2.setValue((int) temp2);
            item2.setName(NumberFormat.getInstance().format(temp2));
            cashInValuesTemp.add(item2);
            CardValue item3 = new CardValue();
            item3.setValue((int) temp3);
            item3.setName(NumberFormat.getInstance().format(temp3));
            cashInValuesTemp.add(item3);
        }
        try {
            // Adapter errors are ignored, leaving the previous suggestions in place.
            mCashInValueAdapterSuggest.updateDataList(cashInValuesTemp);
        } catch (Exception e) {

        }

    }

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... params) {
            return 0L;
        }
    }

    /**
     * Changes only the background, showing the active look when the field has text and the
     * disabled look when it is empty.
     */
    private void setButtonContinue(){
        if (!TextUtils.isEmpty(mAmount.getText().toString())){
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Loads the wallet's linked bank accounts, takes the first as the cash-out target and reads
     * its limits from the fee list.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        private AwesomeProgressDialog pDialog;
        /**
         * Set when the server returns one of the session-ending codes; it decides whether an empty
         * result logs out or asks the user to link a bank.
         */
        boolean isValidToken = false;
        private int amount = 0;

        /**
         * Stored but not used by the request.
         */
        GetListBankAccountTask(int amount) {
            pDialog = new AwesomeProgressDialog(getActivity());
            this.amount = amount;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService bankCustomerService = new WalletBankCustomService();
            long walletId = SessionManager.getInstance(getActivity()).getWalletId();
            long walletUserId = 0;
            // Queries with the session wallet id, a wallet user id of 0, an empty string and a
            // type value of 3.
            ListWalletBankCustom listWalletData = bankCustomerService.getListWalletData(walletId, walletUserId, "" , 3);

            // A null reply makes onPostExecute show the link-a-bank dialog, since isValidToken
            // stays false.
            if (listWalletData == null) {
                return null;
            } else {
                // These error codes end the session.
                if (listWalletData.getErrorCode().equalsIgnoreCase("112")
                        || listWalletData.getErrorCode().equalsIgnoreCase("111")
                        || listWalletData.getErrorCode().equalsIgnoreCase("102")
                        || listWalletData.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111, 102 and 900 are kept so onPostExecute can end the session.
                    errorCode = listWalletData.getErrorCode();
                    isValidToken = true;
                    return null;
                } else {
                    return listWalletData.getListWalletBankAccount();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> walletBankCustomList) {
            pDialog.hide();
            // Both an empty list and a null result go to the else branch.
            if (walletBankCustomList!=null && walletBankCustomList.size()>0) {
                // Only the first account is used; the user is not offered a choice here.
                mWalletBankConnected = walletBankCustomList.get(0);
                if (Constants.FEE_LIST!=null
                        && Constants.FEE_LIST.size()>0) {
                    TransactionFee transactionFee = null;
                    // The first fee entry in list order that matches wins: either the same bank
                    // and the same wallet level (case-insensitive), or the same bank with no level
                    // set.
                    for (TransactionFee fee : Constants.FEE_LIST) {
                        Log.e("==BANKID", fee.getBankId()+"");
                        if  ((mWalletBankConnected.getBankId() == fee.getBankId()
                                && fee.getWalletLevel() != null
                                && SessionManager.getInstance(getActivity()).getWalletLevel() != null && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()))
                                || (fee.getWalletLevel() == null && mWalletBankConnected.getBankId() == fee.getBankId())) {
                            transactionFee = fee;
                            break;
                        }
                    }
                    // When no fee matched, transactionFee is null, the call throws, and the limits
                    // keep their current values.
                    try {
                        minCashOutPerTrans = transactionFee.getMinCashOutPerTrans();
                        maxCashOutPerTrans = transactionFee.getMaxCashOutPerTrans();
                    } catch (Exception e) {

                    }
                }
                // The minimum hint is set even when no fee entry matched, showing the default or
                // the previous minimum.
                tvMinPertrans.setText("Mức rút tối thiểu " + amountFormat.format(minCashOutPerTrans) +"đ");

            } else {
                // For a session-ending code the login flag is cleared and Utility.retryTimeOut
                // handles the code.
                if (isValidToken) {
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), errorCode);
                } else {
                    // Otherwise the user is asked to link a bank: the positive button opens the
                    // bank list and closes this activity, and the neutral button only dismisses
                    // the dialog.
                    new AwesomeInfoDialog(getActivity())
                        .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                    .setMessage("Bạn vui lòng liên kết ngân hàng để sử dụng tính năng")
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        }
                    }).show();
                }
            }
        }
    }

}
