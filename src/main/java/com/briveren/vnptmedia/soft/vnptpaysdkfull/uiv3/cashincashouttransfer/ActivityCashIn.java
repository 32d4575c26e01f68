/*
 * Lets the user top up the wallet: pick a money source, type an amount checked against
 * per-transaction limits, then continue to a bank web view or to a detail screen. onCreate reads
 * wallet data from the session, wires the views and starts GetListBankAccountTask, which makes the
 * first linked account the default source, loads its limits and re-runs setButtonContinue.
 * Choosing a source goes through selectSourceMoney: it fetches the bank mapping through
 * WalletUserController (answered in onComplete or onError), then GetListBankTask removes banks
 * already linked and opens the chooser screen. The chooser's result comes back in onActivityResult
 * with a new bankType and mWalletBankConnected. These two fields and the min/max limit fields are
 * shared state, and setButtonContinue reads all of them to enable or disable the continue button.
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
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewSuggestAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements BaseController.RequestListener so the bank-mapping request from selectSourceMoney is
 * answered through onComplete and onError on this activity.
 */
public class ActivityCashIn extends BaseActivity implements BaseController.RequestListener {
    /**
     * Groups digits in threes using the locale's grouping separator, e.g. 2500000 becomes
     * "2,500,000" with a comma locale; it formats the balance and the limit hints.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3CashInput cashInput;
    private UIV3PickMoneySourcePanel pickMoneySourcePanel;
    private UIV3Button buttonContinue;
    private UIV3ExpandableHeightGridView sugesstView;
    private View rootView;
    private UIV3TextViewCheckPassWord textCheckMin;
    private UIV3TextViewCheckPassWord textCheckMax;
    private LinearLayout linearLayout;
    private ScrollView scrollView;
    private UIV3TextView textTittle;
    private ConstraintLayout suggesstContainer;
    /**
     * Remembers the last detected keyboard state, so the layout listener calls
     * onKeyboardVisibilityChanged once per open or close, not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    /**
     * Height hidden below the visible window frame, recomputed on every global layout and reused
     * as bottom padding when the keyboard opens.
     */
    private int keypadHeight = 0;
    private int buttonHeight = 0;
    private GridViewSuggestAdapter mCashInValueAdapterSuggest;
    /**
     * Initial suggestion chips given to the grid adapter; later the list is replaced through
     * updateDataList.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    final HashMap<Integer, Integer> hmap = new HashMap<Integer, Integer>();
    private WalletUserController mGetListBankController;
    private String errorCode;
    /**
     * Set when onError sees a session error code and cleared by the next onComplete.
     */
    private boolean retryGetListBank = false;
    private AwesomeProgressDialog mDialog = null;
    /**
     * Holds the running bank-list task; both onPostExecute and onCancelled set it back to null.
     */
    private GetListBankTask mGetListBankTask;
    /**
     * Banks built from the mapping response in onComplete; while it is non-empty,
     * selectSourceMoney skips the network request.
     */
    private List<Bank> bankListConnected = null;
    /**
     * Banks from the full list that are not already linked, cached by GetListBankTask so the
     * chooser can open again without reloading.
     */
    private List<Bank> bankListOther = null;
    private UIV3WalletPanel uiv3WalletPanel;
    private SessionManager sessionManager;
    private String bankCodeOther = "";
    /**
     * Either "BANKCONNECTED" or "BANKOTHER" once a source is set, and it chooses which pair of
     * limits setButtonContinue applies; while empty, neither limit branch runs.
     */
    private String bankType = "";
    private long bankIdOther = 0;
    /**
     * Currently chosen money source; while it is null the continue button stays disabled and
     * tapping it does nothing.
     */
    private WalletBankCustom mWalletBankConnected;
    private boolean isOnActivityResult = true;
    /**
     * Read from the launching intent and passed on to every screen this activity starts, and to
     * the result of the source chooser.
     */
    private boolean processingPayment = false;

    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashin);
        // Shared progress dialog, shown and hidden by GetListBankTask; GetListBankAccountTask uses
        // its own.
        mDialog = new AwesomeProgressDialog(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run before the balance is formatted below, because it fills active_balance from the
        // session.
        getWalletInfo();
        try {
            if (getIntent() != null) {
                // Any failure reading the extra is ignored, which leaves the default of false.
                processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            }
        } catch (Exception e) {

        }
        textTittle = findViewById(R.id.tittle);
        uiv3NavigationBar = findViewById(R.id.navigation);
        linearLayout = findViewById(R.id.llContent);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("Nạp Tiền");

        /* set thông tin wallet */
        uiv3WalletPanel = findViewById(R.id.wallet);
        try {
            // The stored balance string is parsed and grouped, e.g. "150000" shows as "150,000 đ";
            // if it is empty or not a number, parsing throws and the panel is given an empty
            // string.
            uiv3WalletPanel.setData(nft.format(Long.parseLong(active_balance)).toString() + " đ");
        } catch (Exception e) {
            uiv3WalletPanel.setData("");
        }
        cashInput = findViewById(R.id.cash_input);
        pickMoneySourcePanel = findViewById(R.id.source);
        // The panel starts in its not-chosen state, and a tap opens the source selection flow.
        pickMoneySourcePanel.setChosen(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSourceMoney();
            }
        });

        /* ở trạng thái không đối số không bấm dc */
        buttonContinue = findViewById(R.id.button_continue);
        // Disabled at first; setButtonContinue enables it only when a source exists and the amount
        // is within the active limits.
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(ActivityCashIn.this);
                // Without a chosen source the tap only hides the keyboard.
                if (mWalletBankConnected != null) {
                    Intent intent;
                    // The first bank code checked opens the bank web view with action CONNECTBANK,
                    // started without waiting for a result and without passing the amount.
                    if (mWalletBankConnected.getCode() != null && mWalletBankConnected.getCode().equalsIgnoreCase("TPBANK")) {
                        intent = new Intent(ActivityCashIn.this, WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("urlRedirect", "https://ebank.tpb.vn/retail/v8/");
                        ActivityCashIn.this.startActivity(intent);
                    } else if (mWalletBankConnected.getCode() != null && bankType.equalsIgnoreCase("BANKCONNECTED")
                            && mWalletBankConnected.getCode().equalsIgnoreCase("EXIMBANK")) {
                        // The second bank code leads here only for a linked account; while a
                        // payment is in progress the web view is started for result with request
                        // code 1, the same code the chooser uses, so its result also passes
                        // through onActivityResult.
                        intent = new Intent(ActivityCashIn.this, WebviewBankActivity.class);
                        intent.putExtra("action", "CASHIN");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                        if (processingPayment) {
                            ActivityCashIn.this.startActivityForResult(intent, 1);
                        } else {
                            ActivityCashIn.this.startActivity(intent);
                        }
                    } else {
                        // Removes dots and commas so the shown amount parses as an integer, e.g.
                        // "1.500.000" becomes "1500000".
                        String sumAmount = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                        intent = new Intent(ActivityCashIn.this, ActivityCashinCashoutDetail.class);
                        intent.putExtra("sumAmount", Integer.parseInt(sumAmount));
                        intent.putExtra("bankType", bankType);
                        intent.putExtra("processingPayment", processingPayment);
                        // The chosen account goes to the detail screen as an extra together with
                        // the amount, the source type and the payment flag.
                        intent.putExtra("walletBankConnected", mWalletBankConnected);
                        intent.putExtra("paymentType", "CASHIN");
                        ActivityCashIn.this.startActivity(intent);
                    }
                }
            }
        });
        textCheckMin = findViewById(R.id.text_check1);
        textCheckMin.setText("Số tiền nạp tối thiểu sẽ phụ thuộc vào từng quy định của ngân hàng");
        textCheckMax = findViewById(R.id.text_check2);
        // Placeholder hints; setupMinMaxValueBankConnected or setupMinMaxValueBankOther replace
        // both texts once the limits are known.
        textCheckMax.setText("Số tiền nạp tối đa là 2.000.000đ");
        // Both hints start neutral; setButtonContinue switches them to active or error as the
        // amount changes.
        textCheckMin.setDeActive();
        textCheckMax.setDeActive();
        scrollView = findViewById(R.id.scroll);
        suggesstContainer = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);
        cashInput.setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The amount is checked again on every keystroke, so the button always follows the
                // current text.
                setButtonContinue();
                if (charSequence.toString().length() > 0) {
                    // Non-empty text rebuilds the three scaled suggestions from the typed digits
                    // and shows the grid.
                    searchDestination(charSequence.toString());
                    sugesstView.setVisibility(View.VISIBLE);
                } else {
                    List<CardValue> cashInValues = new ArrayList<>();
                    // When the text is cleared, the suggestions go back to the transfer preset
                    // list; adapter errors are swallowed.
                    cashInValues = CardsValue.getTransferValuesFirst();
                    try {
                        mCashInValueAdapterSuggest.updateDataList(cashInValues);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // setupUI has an empty body, so this call has no effect.
        setupUI(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // The part of the root view's height below the visible frame; e.g. a 2000 px root
                // with a visible bottom at 1200 gives 800.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                // Counts the keyboard as open when more than 15% of the height is covered; in the
                // example above, 800 is above 300, so the keyboard is open.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(isKeyboardShowing);

                    }
                } else {
                    // keyboard is closed
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(isKeyboardShowing);

                    }
                }
            }
        });
        // Hidden until the user types or the keyboard opens while the amount field has focus.
        sugesstView = findViewById(R.id.gridSuggest);
        sugesstView.setVisibility(View.GONE);
        sugesstView.setExpanded(true);
        mCashInValueAdapterSuggest = new GridViewSuggestAdapter(cashInValuesSuggest, hmap, ActivityCashIn.this);
        sugesstView.setAdapter(mCashInValueAdapterSuggest);
        sugesstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardValue item = (CardValue) mCashInValueAdapterSuggest.getItem(position);
                // Writing the raw value, e.g. 100000, fires the text watcher, which checks the
                // amount again and rebuilds the suggestions.
                cashInput.getUiv3EditText().setText(item.getValue() + "");
                // Moves the cursor to the end of the new text.
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                // Must come after setText, because the text watcher has just made the grid visible
                // again.
                sugesstView.setVisibility(View.GONE);
            }
        });
        cashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an unfocused field takes focus and forces the keyboard; tapping a field
                // that already has focus leaves the keyboard as it is.
                if (!cashInput.getUiv3EditText().isFocused()) {
                    cashInput.getUiv3EditText().requestFocus();
                    showKeyboard();
                }
            }
        });

        // Loads the user's linked accounts at start so a default source can be filled in without
        // any tap.
        new GetListBankAccountTask().execute();
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) ActivityCashIn.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it is called only when the field was not
        // focused before.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void setupUI(View view) {
    }

    /**
     * Hides the keyboard using the focused view's window token; nothing happens when no view has
     * focus.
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

    void onKeyboardVisibilityChanged(boolean opened) {
        View view = new View(ActivityCashIn.this);

        // The button's height is measured from its on-screen rectangle each time, so it also
        // covers layout changes.
        RectF rectF = ScreenSizeUtils.calculeRectOnScreen(buttonContinue);
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);
        if (opened) {
            if (cashInput.getUiv3EditText().isFocused()) {
                // While the amount field has focus, BaseActivity's setAllowHideKeyboard gets
                // false, the suggestions reset to the preset list and the grid is shown.
                setAllowHideKeyboard(false);
                List<CardValue> cashInValues = new ArrayList<>();
                cashInValues = CardsValue.getTransferValuesFirst();
                try {
                    mCashInValueAdapterSuggest.updateDataList(cashInValues);
                } catch (Exception e) {

                }
                // Bottom padding covers the keyboard, the button and 84 dp, so the scroll view can
                // move the content above the keyboard; e.g. 800 px + 150 px + 84 dp.
                linearLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, ActivityCashIn.this));
                // Scrolls so the title sits at the top, keeping the input and the suggestions in
                // view.
                scrollView.smoothScrollTo(0, textTittle.getTop());
                sugesstView.setVisibility(View.VISIBLE);
            } else {
                // With focus elsewhere, the grid is hidden and hiding the keyboard is allowed
                // again.
                setAllowHideKeyboard(true);
                sugesstView.setVisibility(View.GONE);
            }

        } else {

            sugesstView.setVisibility(View.GONE);
            // On close, the padding and margins are reset to zero so the layout returns to its
            // normal height.
            linearLayout.setPadding(0, 0, 0, 0);
            ScreenSizeUtils.setMargins(suggesstContainer, 0, 0, 0, 0);
            setAllowHideKeyboard(true);
        }
    }

    /**
     * Both lists are cast to Serializable to go in the intent; the chooser is started with request
     * code 1, and its choice comes back in onActivityResult.
     */
    private void intentSelectBank(List<Bank> bankListConnected, List<Bank> bankListOther) {
        Intent intent = new Intent(ActivityCashIn.this, ActivityCashInChoseMoneySource.class);
        intent.putExtra("bankListConnected", (Serializable) bankListConnected);
        intent.putExtra("bankListOther", (Serializable) bankListOther);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds three suggestions by moving the typed digits to three magnitudes; null, blank or
     * separator-only text gives an empty list.
     */
    private void searchDestination(String content) {
        List<CardValue> cashInValues = new ArrayList<>();
        if (content != null)
            content = content.trim();
        if (content == null || content.length() == 0) {
            cashInValues = new ArrayList<>();
        } else {
            // Separators and spaces are removed first; after that the text must be all digits for
            // Long.valueOf to parse it.
            content = content.replaceAll("[,. ]", "");
            // Keeps at most eight digits, so the scaling below works on a bounded number.
            if (content.length() > 8) {
                content = content.substring(0, 8);
            }
            double tempDouble = Long.valueOf(content);
            // Divides by 10^(length-1) so the leading digit lands in the ten-thousands place; "5"
            // gives 50000, 500000 and 5000000, and "25" gives 25000, 250000 and 2500000.
            double g1 = (tempDouble * 10000 / (Math.pow(10, (content.length() - 1))));
            double g1nghin = (tempDouble * 100000 / (Math.pow(10, (content.length() - 1))));
            double g1trieu = (tempDouble * 1000000 / (Math.pow(10, (content.length() - 1))));
            CardValue cashinvalue = new CardValue();
            cashinvalue.setValue((int) g1);
            // The shown name uses the default locale's number format, and the stored value is the
            // same number cut to an int.
            cashinvalue.setName(NumberFormat.getInstance().format(g1));
            cashInValues.add(cashinvalue);
            cashinvalue = new CardValue();
            cashinvalue.setValue((int) g1nghin);
            cashinvalue.setName(NumberFormat.getInstance().format(g1nghin));
            cashInValues.add(cashinvalue);
            cashinvalue = new CardValue();
            cashinvalue.setValue((int) g1trieu);
            cashinvalue.setName(NumberFormat.getInstance().format(g1trieu));
            cashInValues.add(cashinvalue);
        }
        try {
            // Failures from the adapter are swallowed so typing is never interrupted.
            mCashInValueAdapterSuggest.updateDataList(cashInValues);
        } catch (Exception e) {

        }
    }

    private void selectSourceMoney() {
        // Without a cached linked list, the bank mapping is requested; onComplete stores it and
        // then starts GetListBankTask, which opens the chooser.
        if (bankListConnected == null || !(bankListConnected.size() > 0)) {
            mGetListBankController = new WalletUserController(ActivityCashIn.this);
            mGetListBankController.setRequestListener(this);
            if (NetworkUtil.isAvailable(ActivityCashIn.this)) {
                showProgressDialog(true);
                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
            } else {
                // Offline: the neutral button goes to ManagerClassUtil.goToCurrentActivity, and
                // the positive button sends the request again without checking the network first.
                AwesomeInfoDialog awesomeInfoDialog = new AwesomeInfoDialog(ActivityCashIn.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                ManagerClassUtil.goToCurrentActivity(ActivityCashIn.this);
                            }
                        }).setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                showProgressDialog(true);
                                mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                            }
                        });
                awesomeInfoDialog.show();
            }
        } else if (bankListOther != null && bankListOther.size() > 0) {
            intentSelectBank(bankListConnected, bankListOther);
        } else {
            // A cached linked list with no cached other-bank list reloads only the full bank list.
            mGetListBankTask = new GetListBankTask(bankListConnected, -99);
            mGetListBankTask.execute();
        }
    }

    /**
     * Loads every bank in the background, removes those matching a wallet bank, caches the rest in
     * bankListOther and opens the chooser with both lists.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        private long mStatus = -99;
        private List<Bank> mListBankWallet;

        /**
         * listBankWallet is the linked list the banks are filtered against; it is also the list
         * the chooser receives.
         */
        GetListBankTask(List<Bank> listBankWallet, long status) {
            mStatus = status;
            mListBankWallet = listBankWallet;
        }

        @Override
        protected List<Bank> doInBackground(String... strings) {
            new ListBank();
            List<Bank> listBankConfig = new ArrayList<>();

            BankService bankService = new BankService();
            /* gọi api lấy ra list Bank */
            ListBank listBank = bankService.getListData(-99);

            // Returns the list only when the error code is "00"; a null result or a null code
            // throws, the exception is caught, and the task returns null.
            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    listBankConfig = listBank.getListBank();
                    return listBankConfig;
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog for the whole background load.
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final List<Bank> success) {
            // Clearing the reference first lets a later selectSourceMoney start a new task.
            mGetListBankTask = null;
            mDialog.hide();
            List<Bank> bankOHter = new ArrayList<>();
            // On a null or empty result the dialog closes and the chooser does not open, with no
            // message shown.
            if (success != null && success.size() > 0) {
                for (Bank bank : success) {
                    // Banks with link type 3 or 4 are never offered as other banks.
                    if (bank.getLinkType() != 3 && bank.getLinkType() != 4) {
                        boolean wallet = false;
                        if (mListBankWallet != null && mListBankWallet.size() > 0) {
                            // E.g. a wallet entry "visa" removes "VISA", and it also removes a
                            // "MASTERCARD" entry, because both codes are card schemes.
                            for (Bank bankwallet : mListBankWallet) {
                                // A bank is dropped when its code matches a wallet bank, ignoring
                                // case. A wallet entry with one of the card-scheme codes also
                                // matches every bank that has a card-scheme code.
                                if (bankwallet.getCode().equalsIgnoreCase(bank.getCode()) || (isCardScheme(bankwallet.getCode()) && isCardScheme(bank.getCode()))) {
                                    wallet = true;
                                    break;
                                }
                            }
                        }
                        if (!wallet) {
                            bankOHter.add(bank);
                        }
                    }
                }
                // Cached so the next tap on the source panel opens the chooser directly.
                bankListOther = bankOHter;
                intentSelectBank(mListBankWallet, bankOHter);
            }

        }

        @Override
        protected void onCancelled() {
            // Clears the reference and hides the dialog when the task is cancelled, the same as
            // after a normal finish.
            mGetListBankTask = null;
            mDialog.hide();

        }

    }

    /**
     * Case-insensitive match against four card-scheme codes; a null code returns false, since
     * equalsIgnoreCase(null) is false.
     */
    public static boolean isCardScheme(String code) {
        return "VISA".equalsIgnoreCase(code) || "JCB".equalsIgnoreCase(code)
                || "MASTERCARD".equalsIgnoreCase(code) || "AMEX".equalsIgnoreCase(code);
    }

    /**
     * Enables the continue button only when a source is chosen and the entered amount is within
     * the limits for bankType, and sets the two hint views to match.
     */
    private void setButtonContinue() {
        if (mWalletBankConnected != null && !TextUtils.isEmpty(cashInput.getText())) {
            // Separators are removed before parsing, e.g. "1,500,000" becomes 1500000; with limits
            // 10000 to 5000000 that enables the button.
            String sumAmount = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            // If bankType is neither value, both branches are skipped and the button and hints
            // keep their previous state.
            if (bankType.equalsIgnoreCase("BANKCONNECTED")) {
                // Both bounds are inclusive, so exactly the minimum or exactly the maximum is
                // accepted.
                if (Integer.parseInt(sumAmount) >= minCashInPerTrans && Integer.parseInt(sumAmount) <= maxCashInPerTrans) {
                    textCheckMin.setActive();
                    textCheckMax.setActive();
                    buttonContinue.setButtonState(true, true);
                    return;
                } else {
                    buttonContinue.setButtonState(false, false);
                    // Only the hint for the bound that was broken turns to error; the other hint
                    // keeps whatever state it had before.
                    if (Integer.parseInt(sumAmount) < minCashInPerTrans) {
                        textCheckMin.setError();
                    }
                    if (Integer.parseInt(sumAmount) > maxCashInPerTrans) {
                        textCheckMax.setError();
                    }
                }
            } else if (bankType.equalsIgnoreCase("BANKOTHER")) {
                // Other-bank sources use their own pair of limits, filled by
                // setupMinMaxValueBankOther.
                if (Integer.parseInt(sumAmount) >= minCashInOtherBankPerTrans && Integer.parseInt(sumAmount) <= maxCashInOtherBankPerTrans) {
                    textCheckMin.setActive();
                    textCheckMax.setActive();
                    buttonContinue.setButtonState(true, true);
                    return;
                } else {
                    buttonContinue.setButtonState(false, false);
                    if (Integer.parseInt(sumAmount) < minCashInOtherBankPerTrans) {
                        textCheckMin.setError();
                    }
                    if (Integer.parseInt(sumAmount) > maxCashInOtherBankPerTrans) {
                        textCheckMax.setError();
                    }
                }
            }

        } else {
            // No source or an empty amount disables the button, and the hints go back to neutral
            // only when the amount is empty.
            buttonContinue.setButtonState(false, false);
            if (TextUtils.isEmpty(cashInput.getText())) {
                textCheckMin.setDeActive();
                textCheckMax.setDeActive();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Request code 1 is shared by the source chooser and the web view, so both results are
        // handled here.
        if (requestCode == 1) {

            // Name and id number are read from the session again each time a result arrives.
            name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getUsername();
            idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getIdNumber();

            if (resultCode == RESULT_OK) {
                try {
                    // Any failure while reading the extras is swallowed, so the fields read before
                    // the failure keep their new values and the rest keep their old ones.
                    Bundle bundle = returnIntent.getExtras();
                    bankType = (String) bundle.getSerializable("bankType");
                    mWalletBankConnected = (WalletBankCustom) bundle.getSerializable("walletBankConnected");
                    processingPayment = (Boolean) bundle.getSerializable("processingPayment");

                } catch (Exception e) {

                }
                // A linked source gets the linked-account limits, and the panel shows its
                // thumbnail, a linked-bank label and the card number passed through
                // Util.endcodeBankAccount.
                if (bankType.equalsIgnoreCase("BANKCONNECTED") && mWalletBankConnected != null) {
                    /** set mim max value cho bank connnected
                     * */
                    setupMinMaxValueBankConnected(mWalletBankConnected);
                    // The BANK_CODE placeholder in the thumbnail address is replaced with the
                    // bank's code.
                    String thumKey = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                    String bankeCod = mWalletBankConnected.getCode();
                    thumKey = thumKey.replaceAll("BANK_CODE", bankeCod);
                    pickMoneySourcePanel.setData(thumKey, "Ngân hàng đã liên kết", Util.endcodeBankAccount(mWalletBankConnected.getCardNumber()), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectSourceMoney();
                        }
                    });
                } // ------------------- bank other ------------------------------
                else if (bankType.equalsIgnoreCase("BANKOTHER") && mWalletBankConnected != null) {
                    // An other-bank source loads limits from the shared other-bank fee entry, and
                    // the panel shows the bank code as its title.
                    setupMinMaxValueBankOther(mWalletBankConnected);
                    String thumKey = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                    String bankeCod = mWalletBankConnected.getCode();
                    thumKey = thumKey.replaceAll("BANK_CODE", bankeCod);
                    pickMoneySourcePanel.setData(thumKey, mWalletBankConnected.getCode(), "Thẻ / Tài khoản", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectSourceMoney();
                        }
                    });

                }
                // The amount is checked again against the new limits, so an amount typed before
                // changing source can enable or disable the button.
                setButtonContinue();
            }
        }
    }


    /**
     * Success callback of the bank-mapping request; it turns the response into Bank objects and
     * then starts the full bank list load.
     */
    @Override
    public void onComplete(int typeRequest, Url url, Response response) {
        if (retryGetListBank) {
            retryGetListBank = false;
        }
        try {
            // Hides the progress dialog; any error while hiding it is ignored.
            showProgressDialog(false);
        } catch (Exception e) {

        }
        if (response != null) {
            // The response data is JSON for a ListBankMapping; a null response skips everything
            // and nothing more happens.
            ListBankMapping listBankConfig = new Gson().fromJson(response.getData().toString(), ListBankMapping.class);
            if (listBankConfig != null) {
                ArrayList<TempBankObject> listBank = listBankConfig.getListBankMapping();
                List<Bank> bankList = new ArrayList<>();
                if (listBank != null && listBank.size() > 0) {
                    for (TempBankObject bankObject : listBank) {
                        // Each Bank comes from its mapping object and keeps a link back to that
                        // object, so later screens can reach its mapping configs.
                        Bank bank = new Bank();
                        bank = bankObject.getBank();
                        bank.setTempBankObject(bankObject);
                        bankList.add(bank);
                    }
                }
                if (listBank != null) {
                    for (TempBankObject bankObject : listBank) {
                        if (bankObject.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig mappingConfig : bankObject.getListBankMappingConfig()) {
                                // The config's data string is parsed into an Input array and
                                // stored on the config.
                                mappingConfig.setInput(new Gson().fromJson(mappingConfig.getData(), Input[].class));
                            }
                        }
                    }
                }
                // Caches the linked banks and passes them to GetListBankTask, which filters the
                // full list against them.
                bankListConnected = bankList;
                mGetListBankTask = new GetListBankTask(bankListConnected, -99);
                mGetListBankTask.execute();
            }

        }
    }

    /**
     * Failure callback of the bank-mapping request: it hides the progress dialog and picks a
     * dialog based on connectivity and the error code.
     */
    @Override
    public void onError(int typeRequest, BaseController.Error error, Response response) {
        showProgressDialog(false);
        AwesomeDialogBuilder awesomeInfoDialog;
        // Offline gives the same retry dialog as selectSourceMoney, and retry sends the request on
        // the stored controller.
        if (!NetworkUtil.isAvailable(ActivityCashIn.this)) {
            awesomeInfoDialog = new AwesomeInfoDialog(ActivityCashIn.this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            ManagerClassUtil.goToCurrentActivity(ActivityCashIn.this);
                        }
                    }).setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            showProgressDialog(true);
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    });
        } else if (response == null) {
            // A failure with no response while online returns before any dialog is built.
            return;
        } else if (response.getErrorCode().equals("112") || response.getErrorCode().equals("111") || response.getErrorCode().equals("900")) {
            // These three codes log the user out of the session, hand the code to
            // Utility.retryTimeOut and set the retry flag, without showing a dialog here.
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).setLogin(false);
            Utility.retryTimeOut(ActivityCashIn.this, response.getErrorCode());
            retryGetListBank = true;
            return;
        } else {
            if (response.getErrorCode().equals("900")) {
                awesomeInfoDialog = new AwesomeErrorDialog(ActivityCashIn.this).setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.login_other_session)).setErrorButtonClick(new Closure() {
                            public void exec() {
                                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).setLogin(false);
                                ManagerClassUtil.goToCurrentActivity(ActivityCashIn.this);
                            }
                        });
            } else {
                // Any other code shows the server's error description, and its button only closes
                // the dialog.
                awesomeInfoDialog = new AwesomeErrorDialog(ActivityCashIn.this).setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(response.getErrorDescription()).setErrorButtonClick(new Closure() {
                            public void exec() {

                            }
                        });
            }
        }

        // Shows whichever dialog the branches above built.
        awesomeInfoDialog.show();
    }

    /**
     * At start, reads the wallet's linked accounts and makes the first one the default cash-in
     * source.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * Its own progress dialog, separate from the one shared with GetListBankTask.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityCashIn.this);
        /**
         * Set in the background when the response carries one of the three session error codes;
         * onPostExecute then runs the session handling.
         */
        boolean isValidToken = false;

        GetListBankAccountTask() {
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // Requests the wallet's accounts using the wallet id from the session.
            ListWalletBankCustom listWalletBankCustom = walletBankCustomService.getListWalletData(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getWalletId(), 0, "", 3);
            if (listWalletBankCustom == null) {
                return null;
            } else if (listWalletBankCustom.getErrorCode() != null && (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900"))) {
                // Stores the code for Utility.retryTimeOut and returns null, so onPostExecute
                // takes the session branch.
                isValidToken = true;
                errorCode = listWalletBankCustom.getErrorCode();
                return null;
            }

            // May be null or empty; onPostExecute then changes nothing unless the session flag is
            // set.
            return listWalletBankCustom.getListWalletBankAccount();
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustomList) {
            pDialog.hide();
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                try {
                    // Takes the first account as the source; any exception while filling the panel
                    // is swallowed.
                    mWalletBankConnected = walletBankCustomList.get(0);
                    if (mWalletBankConnected != null) {
                        // A linked account sets BANKCONNECTED, so setButtonContinue uses the
                        // linked-account limits.
                        bankType = "BANKCONNECTED";
                        setupMinMaxValueBankConnected(mWalletBankConnected);
                        String thumKey = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                        String bankeCod = mWalletBankConnected.getCode();
                        thumKey = thumKey.replaceAll("BANK_CODE", bankeCod);
                        pickMoneySourcePanel.setData(thumKey, "Ngân hàng đã liên kết", Util.endcodeBankAccount(mWalletBankConnected.getCardNumber()), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectSourceMoney();
                            }
                        });
                        setButtonContinue();
                    }
                } catch (Exception e) {
                }
            } else if (isValidToken) {
                // Logs the user out of the session and hands the stored code to
                // Utility.retryTimeOut.
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).setLogin(false);
                Utility.retryTimeOut(ActivityCashIn.this, errorCode);
            }
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }
    }

    /**
     * Defaults of 10,000 to 5,000,000 per transaction, used until a matching fee entry replaces
     * them.
     */
    private int minCashInPerTrans = 10000;
    private int minCashInOtherBankPerTrans = 10000;
    private int maxCashInPerTrans = 5000000;
    private int maxCashInOtherBankPerTrans = 5000000;

    /**
     * Copies user id, phone, balance, name and id number from the session, and creates the local
     * SessionManager.
     */
    private void getWalletInfo() {
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getBalance();
        sessionManager = new SessionManager(ActivityCashIn.this);
        name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getUsername();
        idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getIdNumber();
    }

    /**
     * Finds the first fee entry whose bank id equals the chosen account's and whose wallel level
     * matches the session's, ignoring case, or that has no level, then copies its limits. The
     * parameter is only checked for null, and the matching reads mWalletBankConnected.
     */
    private void setupMinMaxValueBankConnected(WalletBankCustom walletBankCustom) {
        if (walletBankCustom != null && Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
            for (TransactionFee transactionFee : Constants.FEE_LIST) {
                Log.e("==BANKID", transactionFee.getBankId() + "");

                if ((mWalletBankConnected.getBankId() == transactionFee.getBankId() && transactionFee.getWalletLevel() != null && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getWalletLevel())) || (transactionFee.getWalletLevel() == null && mWalletBankConnected.getBankId() == transactionFee.getBankId())) {
                    try {
                        // Exceptions from the getters are caught so a bad entry still stops the
                        // search, keeping any value already copied.
                        minCashInPerTrans = transactionFee.getMinCashInPerTrans();
                        maxCashInPerTrans = transactionFee.getMaxCashInPerTrans();
                        transactionFee.getCashInFee();
                    } catch (Exception e) {

                    }
                    break;
                }
            }
            // With a non-empty fee list the hints are always shown and rewritten, even when no
            // entry matched and the older limits remain.
            textCheckMin.setVisibility(View.VISIBLE);
            textCheckMax.setVisibility(View.VISIBLE);
            // E.g. limits 10000 and 5000000 show as "10,000 đ" and "5,000,000 đ".
            textCheckMin.setText("Số tiền nạp tối thiểu là " + nft.format(minCashInPerTrans) + " đ");
            textCheckMax.setText("Số tiền nạp tối đa là " + nft.format(maxCashInPerTrans) + " đ");
            // Checks the current amount again against the limits just loaded.
            setButtonContinue();

        }
    }

    /**
     * Same matching rule as the linked-account version but for one fixed bank id, and the whole
     * body is inside a try so any failure leaves the other-bank limits unchanged.
     */
    private void setupMinMaxValueBankOther(WalletBankCustom walletBankCustom) {
        try {
            if (walletBankCustom != null && Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                for (TransactionFee transactionFee : Constants.FEE_LIST) {
                    Log.e("==BANKID", transactionFee.getBankId() + "");
                    // limits for other banks are taken from the fee entry with bank id 165
                    if ((165 == transactionFee.getBankId() && transactionFee.getWalletLevel() != null && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityCashIn.this).getWalletLevel())) || (transactionFee.getWalletLevel() == null && 165 == transactionFee.getBankId())) {
                        // The first matching entry wins, because the loop breaks right after
                        // copying.
                        minCashInOtherBankPerTrans = transactionFee.getMinCashInPerTrans();
                        maxCashInOtherBankPerTrans = transactionFee.getMaxCashInPerTrans();
                        break;
                    }
                }
                textCheckMin.setVisibility(View.VISIBLE);
                textCheckMax.setVisibility(View.VISIBLE);
                textCheckMin.setText("Số tiền nạp tối thiểu là " + nft.format(minCashInOtherBankPerTrans) + " đ");
                textCheckMax.setText("Số tiền nạp tối đa là " + nft.format(maxCashInOtherBankPerTrans) + " đ");
                // Checks the amount again, so the button follows the other-bank limits at once.
                setButtonContinue();

            }
        } catch (Exception e) {
        }
    }

}
