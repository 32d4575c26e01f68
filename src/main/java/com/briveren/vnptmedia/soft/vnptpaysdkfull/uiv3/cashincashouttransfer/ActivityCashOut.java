/*
 * Runs the screen for withdrawing wallet money to a linked bank account: the user picks a bank,
 * types or picks an amount, and the amount is checked against per-bank limits before the server is
 * asked for the withdrawal's details. The bank reaches mWalletBankConnected either from the launch
 * extra "walletBankCustom" or from the result of ActivityChoseConnectedBank, and both paths then
 * load that bank's limits and recheck the amount. Each text change re-runs the limit check and
 * rebuilds the amount suggestions, while a layout listener watches for the soft keyboard to show
 * or hide the suggestion grid and pad the content. Pressing continue builds a CashOutInforRequest
 * and runs GetCashOutInforTask, which on success opens ActivityCashinCashoutDetail with the
 * amount, fee, bank and processingPayment flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewSuggestAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3WalletPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityCashOut extends BaseActivity {
    private RelativeLayout suggesstContainer;
    private View rootView;
    private ScrollView scrollView;

    /**
     * Groups whole numbers in threes with the default locale's grouping separator, e.g. 5000000
     * becomes "5,000,000" where that separator is a comma; used for the balance and the limit
     * labels.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Last keyboard state seen by the layout listener, so onKeyboardVisibilityChanged fires only
     * when the state flips, not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    /**
     * Height in pixels hidden below the visible window frame, updated on each layout pass and
     * added to the bottom padding while the keyboard is open.
     */
    private int keypadHeight = 0;
    private int buttonHeight = 0;
    private LinearLayout linearLayout;
    private UIV3Button buttonContinue;
    private UIV3CashInput cashInput;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PickMoneySourcePanel pickMoneySourcePanel;
    private UIV3TextViewCheckPassWord textCheckMin, textCheckMax;
    private UIV3WalletPanel uiv3WalletPanel;
    private UIV3ExpandableHeightGridView sugesstView;
    private UIV3TextView uiv3TextView;
    /**
     * Initial rows for the suggestion adapter; they are replaced through updateDataList as the
     * user types or the keyboard opens.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();

    private GridViewSuggestAdapter mCashInValueAdapterSuggest;

    final HashMap<Integer, Integer> hmap = new HashMap<>();
    private SessionManager sessionManager;
    private boolean retryGetListBank = false;
    private AwesomeProgressDialog mDialog = null;

    private List<Bank> bankListConnected = null;
    private List<Bank> bankListOther = null;
    private String bankCodeOther = "";
    private String bankType = "";
    private long bankIdOther = 0;
    private boolean isOnActivityResult = true;
    private boolean processingPayment = false;

    private String userId = "", phone = "", active_balance = "", name = "", idNumber = "";
    private WalletBankCustom mWalletBankConnected;
    /**
     * Defaults for the inclusive amount range; setupMinMaxValueBankConnected overwrites both only
     * when a fee entry matches the chosen bank, otherwise these stay in force.
     */
    private int minCashOutPerTrans = 10000;
    private int maxCashOutPerTrans = 5000000;

    /**
     * Copies the user's id, phone, balance, name and id number from the session singleton;
     * onCreate calls this before it formats active_balance, so the balance label depends on this
     * order.
     */
    private void getWalletInfo() {

        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getBalance();
        sessionManager = new SessionManager(this);
        name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getUsername();
        idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getIdNumber();
    }

    /**
     * Hides the keyboard only when the window has a focused view, since the window token is taken
     * from that focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (activity.getWindow().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens the bank picker with request code 1, which onActivityResult checks for; the
     * "cashOutProcess" flag is passed along with the bank data.
     */
    private void intentSelectBank(WalletBankCustom data) {
        Intent intent = new Intent(ActivityCashOut.this, ActivityChoseConnectedBank.class);
        intent.putExtra("listBankAccount", data);
        intent.putExtra("cashOutProcess", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds three suggested amounts by scaling the typed digits to 10,000, 100,000 and 1,000,000
     * levels of the leading digit. The key is trimmed, stripped of commas, dots and spaces and cut
     * to 8 digits. Dividing by 10^(length-1) puts the first digit in the units place: "5" gives
     * 50,000, 500,000 and 5,000,000; "12" gives 120000/10 = 12,000, then 120,000 and 1,200,000;
     * "125" gives 12,500, 125,000 and 1,250,000. An empty or null key gives an empty list.
     */
    private void searchDestination(String key) {
        List<CardValue> cashInAmountplus;
        if (key != null)
            key = key.trim();
        if (key == null || key.isEmpty()) {
            cashInAmountplus = new ArrayList<>();
        } else {
            key = key.replaceAll("[,. ]", "");
            if (key.length() > 8)
                key = key.substring(0, 8);

            // The multiplication is done in long and divided by a double, so the result is
            // fractional, not integer division; an 8-digit key such as 99999999 still fits in int
            // after the cast, at about 9,999,999.
            long cashInValues = Long.valueOf(key);
            double cashInAmount1 = 10L * 1000L * cashInValues / Math.pow(10, key.length() - 1);
            double cashInAmount2 = 10L * 10000L * cashInValues / Math.pow(10, key.length() - 1);
            double cashInAmount3 = 10L * 100000L * cashInValues / Math.pow(10, key.length() - 1);

            cashInAmountplus = new ArrayList<>();
            CardValue cashAmount1 = new CardValue();
            cashAmount1.setValue((int) cashInAmount1);
            // Each label uses the default-locale NumberFormat, while the stored value is the
            // truncated integer.
            cashAmount1.setName(NumberFormat.getInstance().format(cashInAmount1));
            cashInAmountplus.add(cashAmount1);

            CardValue cashAmount2 = new CardValue();
            cashAmount2.setValue((int) cashInAmount2);
            cashAmount2.setName(NumberFormat.getInstance().format(cashInAmount2));
            cashInAmountplus.add(cashAmount2);

            CardValue cashAmount3 = new CardValue();
            cashAmount3.setValue((int) cashInAmount3);
            cashAmount3.setName(NumberFormat.getInstance().format(cashInAmount3));
            cashInAmountplus.add(cashAmount3);

        }
        // The adapter is assigned late in onCreate, after the text watcher that calls this method,
        // so the update sits in a catch-all and does nothing if it fails.
        try {
            mCashInValueAdapterSuggest.updateDataList(cashInAmountplus);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the picker the same bank data this screen was launched with, whichever bank is
     * currently chosen.
     */
    private void selectSourceMoney() {
        WalletBankCustom data = (WalletBankCustom) getIntent().getSerializableExtra("walletBankCustom");
        intentSelectBank(data);
    }

    /**
     * Enables continue only when a bank is chosen and the amount, after removing dots, commas and
     * outer spaces, lies inside the inclusive range. With the defaults, "10.000" parses to 10000
     * and passes the minimum, while "9.999" marks only the minimum label as an error. When no bank
     * is chosen but text exists, the labels keep their previous state; they are reset to inactive
     * only when the text is empty.
     */
    private void setButtonContinue() {
        if (mWalletBankConnected != null &&
                !TextUtils.isEmpty(cashInput.getText())) {

            String edttext = cashInput.getText();
            edttext = edttext.replaceAll("\\.", "");
            edttext = edttext.replaceAll(",", "");
            edttext = edttext.trim();
            if (Integer.parseInt(edttext) >= minCashOutPerTrans &&
                    Integer.parseInt(edttext) <= maxCashOutPerTrans) {
                textCheckMin.setActive();
                textCheckMax.setActive();
                buttonContinue.setButtonState(true, true);
            } else {
                buttonContinue.setButtonState(false, false);
                if (Integer.parseInt(edttext) < minCashOutPerTrans) {
                    textCheckMin.setError();
                }
                if (Integer.parseInt(edttext) > maxCashOutPerTrans) {
                    textCheckMax.setError();
                }
            }
        } else {
            buttonContinue.setButtonState(false, false);

            if (TextUtils.isEmpty(cashInput.getText())) {
                textCheckMin.setDeActive();
                textCheckMax.setDeActive();
            }
        }
    }

    /**
     * Picks the first entry in Constants.FEE_LIST whose bank id matches the chosen bank and whose
     * wallet level either equals the session's wallet level, ignoring case, or is null; because of
     * the break, list order decides between a level-specific and a level-free entry for the same
     * bank. The argument is only null-checked, and the comparison reads mWalletBankConnected,
     * which both callers pass in. With an empty or null list, nothing here runs, not even the
     * label update.
     */
    private void setupMinMaxValueBankConnected(WalletBankCustom walletBankConnected) {
        if (walletBankConnected != null && Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {

            for (TransactionFee transactionFee : Constants.FEE_LIST) {
                Log.e("==BANKID", transactionFee.getBankId() + "");
                if ((mWalletBankConnected.getBankId() == transactionFee.getBankId() &&
                        (transactionFee.getWalletLevel() != null
                                && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getWalletLevel() != null
                                && transactionFee.getWalletLevel().equalsIgnoreCase(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getWalletLevel()))) ||
                        (transactionFee.getWalletLevel() == null && mWalletBankConnected.getBankId() == transactionFee.getBankId())) {
                    // Errors from the getters leave whichever of min or max was already assigned,
                    // and the loop still stops at this entry.
                    try {
                        minCashOutPerTrans = transactionFee.getMinCashOutPerTrans();
                        maxCashOutPerTrans = transactionFee.getMaxCashOutPerTrans();
                        transactionFee.getCashInFee();
                    } catch (Exception ex) {

                    }
                    break;
                }
            }
            textCheckMin.setVisibility(View.VISIBLE);
            textCheckMax.setVisibility(View.VISIBLE);
            // Labels are rebuilt from the values now in force, so they show the defaults when no
            // entry matched.
            textCheckMin.setText("S\u1ed1 ti\u1ec1n r\u00fat t\u1ed1i thi\u1ec3u l\u00e0 " + amountFormat.format(minCashOutPerTrans) + " \u0111");
            textCheckMax.setText("S\u1ed1 ti\u1ec1n r\u00fat t\u1ed1i \u0111a l\u00e0 " + amountFormat.format(maxCashOutPerTrans) + " \u0111");
            // Rechecks the amount already typed, since the range may have changed under it.
            setButtonContinue();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank picker uses code 1; name and id number are refreshed from the session
        // whether or not a bank was picked.
        if (requestCode == 1) {
            name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getUsername();
            idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getIdNumber();

            if (resultCode == RESULT_OK) {
                // Both extras are read in one catch-all block: if reading either fails, the rest
                // is skipped and mWalletBankConnected keeps its earlier value.
                try {
                    mWalletBankConnected = (WalletBankCustom) data.getExtras().getSerializable("walletBankConnected");
                    processingPayment = (Boolean) data.getExtras().getSerializable("processingPayment");
                } catch (Exception ex) {

                }
                setupMinMaxValueBankConnected(mWalletBankConnected);
                // The logo address is made by putting the bank's code in place of the BANK_CODE
                // placeholder; the panel shows the account number through Util.endcodeBankAccount,
                // and tapping it reopens the picker.
                String urlBank = "https://bank-logos.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                urlBank = urlBank.replaceAll("BANK_CODE", mWalletBankConnected.getCode());
                pickMoneySourcePanel.setData(urlBank, "Ng\u00e2n h\u00e0ng \u0111\u00e3 li\u00ean k\u1ebft", Util.endcodeBankAccount(mWalletBankConnected.getCardNumber()), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSourceMoney();
                    }
                });
                pickMoneySourcePanel.goneChange();
                setButtonContinue();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout);
        // Progress dialog created at startup; requests use the dialog owned by
        // GetCashOutInforTask.
        mDialog = new AwesomeProgressDialog(this);
        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWalletInfo();
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("R\u00fat Ti\u1ec1n");
        uiv3WalletPanel = findViewById(R.id.wallet);
        linearLayout = findViewById(R.id.llContent);
        uiv3TextView = findViewById(R.id.tittle);

        // A balance that does not parse as a long leaves the wallet panel empty instead of showing
        // a number.
        try {
            long balance = Long.parseLong(active_balance);
            uiv3WalletPanel.setData(amountFormat.format(balance) + " \u0111");
        } catch (Exception e) {
            uiv3WalletPanel.setData("");

        }
        cashInput = findViewById(R.id.cash_input);
        pickMoneySourcePanel = findViewById(R.id.source);
        pickMoneySourcePanel.setTextPick("Ch\u1ecdn ng\u00e2n h\u00e0ng li\u00ean k\u1ebft");
        pickMoneySourcePanel.setChosen(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSourceMoney();
            }
        });

        buttonContinue = findViewById(R.id.button_continue);
        // Continue starts disabled; setButtonContinue is what enables it once a bank and a valid
        // amount exist.
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideSoftKeyboard(ActivityCashOut.this);
                } catch (Exception ex) {

                }
                // Without a chosen bank the click does nothing. The amount is cleaned the same way
                // as in setButtonContinue, and the request's phone and ids come from the session
                // singleton at click time, not from the fields loaded in getWalletInfo.
                if (mWalletBankConnected != null) {
                    String edttext = cashInput.getText();
                    edttext = edttext.replaceAll("\\.", "");
                    edttext = edttext.replaceAll(",", "");
                    edttext = edttext.trim();
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager =
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this);

                    CashOutInforRequest cashOutInforRequest = new CashOutInforRequest();
                    cashOutInforRequest.setAmount(Integer.parseInt(edttext));
                    cashOutInforRequest.setPhoneNumber(sessionManager.getPhoneNumber());
                    cashOutInforRequest.setWalletId(sessionManager.getWalletId());
                    cashOutInforRequest.setWalletUserId(sessionManager.getWalletUserId());
                    cashOutInforRequest.setBankId(mWalletBankConnected.getBankId());
                    // Each click starts a new task with its own progress dialog.
                    new GetCashOutInforTask(cashOutInforRequest).execute();
                }
            }
        });

        textCheckMin = findViewById(R.id.text_check1);
        textCheckMin.setText("S\u1ed1 ti\u1ec1n r\u00fat t\u1ed1i thi\u1ec3u s\u1ebd ph\u1ee5 thu\u1ed9c v\u00e0o t\u1eebng quy \u0111\u1ecbnh c\u1ee7a ng\u00e2n h\u00e0ng");
        textCheckMax = findViewById(R.id.text_check2);
        textCheckMax.setText("S\u1ed1 ti\u1ec1n r\u00fat t\u1ed1i \u0111a l\u00e0 2.000.000\u0111");

        // Both limit labels start inactive until the user types an amount.
        textCheckMin.setDeActive();
        textCheckMax.setDeActive();
        scrollView = findViewById(R.id.scroll);
        suggesstContainer = (RelativeLayout) findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);
        // On every edit the limit check runs before the suggestions are rebuilt; clearing the
        // field shows the default transfer amounts instead of an empty grid.
        cashInput.setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setButtonContinue();
                if (charSequence.toString().length() > 0) {
                    searchDestination(charSequence.toString());
                    // sugesstView is assigned further down in onCreate; the watcher reads it only
                    // when the text changes.
                    sugesstView.setVisibility(View.VISIBLE);
                } else {
                    List<CardValue> transferValuesFirstTmp = new ArrayList<>();
                    transferValuesFirstTmp = CardsValue.getTransferValuesFirst();
                    try {
                        mCashInValueAdapterSuggest.updateDataList(transferValuesFirstTmp);
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setupUI(rootView);
        // Detects the keyboard from layout changes: the part of the screen below the visible frame
        // is treated as the keyboard. For example, with a 2000 px root height and r.bottom at
        // 1200, keypadHeight is 800, which is above 0.15 × 2000 = 300, so the keyboard counts as
        // open; a gap of 100 px for a navigation bar stays below the threshold.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (isKeyboardShowing == true) {
                        return;
                    }
                    isKeyboardShowing = true;
                    onKeyboardVisibilityChanged(true);
                } else {
                    // keyboard is closed
                    if (isKeyboardShowing == false) {
                        return;
                    }
                    isKeyboardShowing = false;
                    onKeyboardVisibilityChanged(false);
                }
            }
        });
        // The grid grows to fit all its rows, because setExpanded(true) is set, and stays hidden
        // until the keyboard opens or text is typed.
        sugesstView = findViewById(R.id.gridSuggest);
        sugesstView.setVisibility(View.GONE);
        sugesstView.setExpanded(true);
        mCashInValueAdapterSuggest = new GridViewSuggestAdapter(cashInValuesSuggest, hmap, this);
        sugesstView.setAdapter(mCashInValueAdapterSuggest);

        // Writes the plain integer into the field, with no separators, and moves the cursor to the
        // end. Setting the text fires the watcher, which re-validates and makes the grid visible;
        // the final GONE must come after setText to hide the grid again.
        sugesstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardValue selectedItem = (CardValue) mCashInValueAdapterSuggest.getItem(position);
                cashInput.getUiv3EditText().setText(selectedItem.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                sugesstView.setVisibility(View.GONE);
            }
        });
        // Tapping the input widget focuses its inner edit text and opens the keyboard only if it
        // was not already focused, so repeated taps do not toggle the keyboard closed.
        cashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cashInput.getUiv3EditText().isFocused()) {
                    cashInput.getUiv3EditText().requestFocus();
                    showKeyboard();
                }
            }
        });

        // A bank passed in at launch is set up exactly as a picked one in onActivityResult:
        // limits, logo, masked account and a recheck of the amount.
        WalletBankCustom dataIntent = (WalletBankCustom) getIntent().getSerializableExtra("walletBankCustom");
        if (dataIntent != null) {
            name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getUsername();
            idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashOut.this).getIdNumber();

            mWalletBankConnected = dataIntent;
            setupMinMaxValueBankConnected(mWalletBankConnected);

            String urlBank = "https://bank-logos.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            urlBank = urlBank.replaceAll("BANK_CODE", mWalletBankConnected.getCode());
            pickMoneySourcePanel.setData(urlBank, "Ng\u00e2n h\u00e0ng \u0111\u00e3 li\u00ean k\u1ebft", Util.endcodeBankAccount(mWalletBankConnected.getCardNumber()), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectSourceMoney();
                }
            });
            pickMoneySourcePanel.goneChange();
            setButtonContinue();
        }
    }

    /**
     * Handles keyboard show and hide. buttonHeight is measured from the button's on-screen
     * rectangle at each call. When it opens with the amount field focused, keyboard hiding is
     * turned off, the default transfer amounts are loaded, and the bottom padding becomes 84 dp
     * plus the button and keyboard heights so the content can scroll above them; for example, at
     * density 3 with a 150 px button and an 800 px keyboard that is 252 + 150 + 800 = 1202 px. The
     * view then scrolls to the title and the grid is shown. Closing removes the padding and the
     * container margins.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        final View childAt = new View(ActivityCashOut.this);
        RectF buttonsCralulation = ScreenSizeUtils.calculeRectOnScreen(buttonContinue);
        buttonHeight = (int) Math.abs(buttonsCralulation.top - buttonsCralulation.bottom);
        if (opened) {
            if (cashInput.getUiv3EditText().isFocused()) {
                setAllowHideKeyboard(false);
                List<CardValue> transferValuesFirstTmp = new ArrayList<>();
                transferValuesFirstTmp = CardsValue.getTransferValuesFirst();
                try {
                    mCashInValueAdapterSuggest.updateDataList(transferValuesFirstTmp);
                } catch (Exception e) {

                }
                linearLayout.setPadding(0, 0, 0, ScreenSizeUtils.dpToPx(84, this) + buttonHeight + keypadHeight);
                scrollView.smoothScrollTo(0, uiv3TextView.getTop());
                sugesstView.setVisibility(View.VISIBLE);
            } else {
                setAllowHideKeyboard(true);
                sugesstView.setVisibility(View.GONE);
            }
        } else {
            sugesstView.setVisibility(View.GONE);
            linearLayout.setPadding(0, 0, 0, 0);
            ScreenSizeUtils.setMargins(suggesstContainer, 0, 0, 0, 0);
            setAllowHideKeyboard(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setupUI(View view) {

    }

    /**
     * SHOW_IMPLICIT toggles the keyboard, so this is only called when the field was not focused.
     */
    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Fetches withdrawal details for one request: the dialog is shown on the UI thread before the
     * work, the service call runs off the main thread and returns raw JSON, and the result is
     * parsed and acted on back on the UI thread.
     */
    public class GetCashOutInforTask extends AsyncTask<String, String, String> {
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityCashOut.this);
        private CashOutInforRequest request;

        GetCashOutInforTask(CashOutInforRequest cashInInforRequest) {
            this.request = cashInInforRequest;
        }

        @Override
        protected String doInBackground(String... args) {
            TransactionService transactionService = new TransactionService();
            String result = transactionService.getCashOutInfoRequest(request);

            return result;
        }

        @Override
        protected void onCancelled() {
            // Hides the dialog when the task is cancelled, since onPostExecute does not run then.
            pDialog.hide();
        }

        /**
         * After completing background task Dismiss the progress dialog *
         */
        @Override
        protected void onPostExecute(String jsonString) {
            // dismiss the dialog
            pDialog.hide();

            // An empty response shows the generic notice, and its button closes this whole screen.
            if (TextUtils.isEmpty(jsonString)) {
                new UIV3AlertDialogOneButton(ActivityCashOut.this)
                        .setTitle("Th\u00f4ng B\u00e1o")
                        .setContent("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!")
                        .setButtonTitle("\u0110\u1ed3ng \u00dd")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCashOut.this.finish();

                            }
                        })
                        .show();
            } else {
                try {
                    Gson gson = new Gson();
                    CashOutInforResponse cashOutInforResponse = gson.fromJson(jsonString, CashOutInforResponse.class);
                    if (cashOutInforResponse != null) {
                        // Only error code "00" counts as success; a null code or any other value
                        // shows the text mapped in Constants.ERRORS_WALLET, or the generic notice
                        // when there is no mapping, and the user stays on this screen.
                        if (cashOutInforResponse.getErrorCode() == null ||
                                !cashOutInforResponse.getErrorCode().equalsIgnoreCase("00")) {
                            new UIV3AlertDialogOneButton(ActivityCashOut.this)
                                    .setTitle("Th\u00f4ng B\u00e1o")
                                    .setContent(Constants.ERRORS_WALLET.get(cashOutInforResponse.getErrorCode()) == null ?
                                            "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!" :
                                            Constants.ERRORS_WALLET.get(cashOutInforResponse.getErrorCode()))
                                    .setButtonTitle("\u0110\u1ed3ng \u00dd")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();
                        } else {
                            // The amount sent on is the one in the request, not the current text,
                            // so later edits do not change it; "fee" is left out when the response
                            // has no data.
                            Intent intent = new Intent(ActivityCashOut.this, ActivityCashinCashoutDetail.class);

                            intent.putExtra("sumAmount", (int) request.getAmount());
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("walletBankConnected", mWalletBankConnected);
                            if (cashOutInforResponse.getData() != null)
                                intent.putExtra("fee", (int) cashOutInforResponse.getData().getFee());
                            intent.putExtra("paymentType", "CASHOUT");
                            startActivity(intent);
                        }
                    } else {
                        // JSON that parses to null shows the generic notice without closing the
                        // screen.
                        new UIV3AlertDialogOneButton(ActivityCashOut.this)
                                .setTitle("Th\u00f4ng B\u00e1o")
                                .setContent("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!")
                                .setButtonTitle("\u0110\u1ed3ng \u00dd")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();

                    }

                } catch (Exception ex) {
                    // Any parse or handling error leads to the same generic notice.
                    new UIV3AlertDialogOneButton(ActivityCashOut.this)
                            .setTitle("Th\u00f4ng B\u00e1o")
                            .setContent("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!")
                            .setButtonTitle("\u0110\u1ed3ng \u00dd")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();

                }

            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before doInBackground starts and hidden in onPostExecute or
            // onCancelled.
            pDialog.show();
        }
    }
}
