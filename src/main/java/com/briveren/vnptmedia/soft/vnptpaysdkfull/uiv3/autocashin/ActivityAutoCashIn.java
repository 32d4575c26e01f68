/*
 * Lets the user set up automatic top-ups from a linked bank: they choose a minimum balance and a
 * top-up amount from two grids, choose a money source, and then register, update or cancel through
 * a background request. Intent extras set the starting state: a passed bank fills the source
 * panel, and a passed data object switches the screen to update mode with the stored amounts
 * preselected. Choosing a source first gets the linked-bank mapping from the server through the
 * controller callbacks onComplete and onError. GetListBankTask then loads the full bank list,
 * takes out the banks already linked, and opens the chooser with both lists.
 * RegisterAutoCashInTask sends the request and either shows a result dialog or moves on to the OTP
 * confirmation screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewAutoCashinAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinRegisterResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.RegisterAutoCashinRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashInChoseMoneySource;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3WalletPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityAutoCashIn extends BaseActivity implements BaseController.RequestListener {

    /**
     * Created anew on each server fetch in selectSourceMoney, with this activity as listener; the
     * retry button in onError's offline dialog reuses whichever instance was created last.
     */
    private WalletUserController mGetListBankController;

    /**
     * Groups thousands with commas, so a balance of 1500000 is shown as "1,500,000".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###");
    private UIV3TextView textTittle;
    private UIV3NavigationBar uiv3NavigationBar;
    private LinearLayout linearLayout;
    private ScrollView scrollView;
    private ConstraintLayout suggesstContainer;
    private View rootView;
    private UIV3WalletPanel uiv3WalletPanel;
    private UIV3PickMoneySourcePanel pickMoneySourcePanel;
    private UIV3ExpandableHeightGridView sugesstView;
    private ExpandableHeightGridView gridViewMinAmount, gridViewCashinAmount;
    private UIV3Button buttonContinue,buttonUpdate,buttonCancel;
    private UIV3TextViewCheckPassWord textCheckMin, textCheckMax;
    /**
     * Kept up to date by the global layout listener in onCreate, so onKeyboardVisibilityChanged
     * fires only when the keyboard state changes, not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    private int keypadHeight = 0;
    private int buttonHeight = 0;
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    final HashMap<Integer, Integer> hmap = new HashMap<Integer, Integer>();
    private LinearLayout lnUpdate;
    private GetListBankTask mGetListBankTask;
    private SessionManager sessionManager;
    /**
     * Set to true when onError gets one of the session error codes and set back to false by the
     * next onComplete.
     */
    private boolean retryGetListBank = false;
    /**
     * The bank passed in the "bank" extra. While it is null the three action buttons stay
     * disabled, the Continue and Update clicks do nothing, and the cancel message falls back to a
     * fixed bank code.
     */
    private Bank mWalletBankConnected;
    /**
     * One progress dialog shared by every GetListBankTask. It is created in onCreate, so no task
     * may start before that.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Cached results: when both lists are non-empty, selectSourceMoney opens the chooser straight
     * away without fetching again.
     */
    private List<Bank> bankListConnected = null;
    private List<Bank> bankListOther = null;
    /**
     * Built once in onCreate and reused only for the success dialog; the other result dialogs
     * create a new instance.
     */
    private UIV3AlertDialogOneButton mUiv3AlertDialogOneButton;
    private RegisterAutoCashInTask mRegisterAutoCashInTask;
    private String bankCodeOther = "";
    private String bankType = "";
    private long bankIdOther = 0;
    private boolean isOnActivityResult = true;
    private boolean processingPayment = false;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";
    private int minCashInPerTrans = 10000;
    private int minCashInOtherBankPerTrans = 10000;
    private int maxCashInPerTrans = 5000000;
    private int maxCashInOtherBankPerTrans = 5000000;
    /**
     * 0 means no minimum balance is chosen; setButtonContinue needs this and valueCashInAmount
     * both above 0.
     */
    private int valueMinAmount = 0;
    /**
     * Grid position of the selected minimum-balance option, or -1 when none is selected; the click
     * listener uses it to un-highlight the previous choice.
     */
    private int nPrevSelGridItemMinAmount = -1;
    private List<CardValue> minValueList = CardsValue.getValuesMinAutoCashin();
    private int valueCashInAmount = 0;
    /**
     * Same role as nPrevSelGridItemMinAmount, but for the top-up amount grid.
     */
    private int nPrevSelGridItemCashInAmount = -1;
    private List<CardValue> cashinValueList = CardsValue.getValuesAutoCashin();
    private GridViewAutoCashinAdapter adapter;
    private GridViewAutoCashinAdapter adapterCashin;
    /**
     * Existing registration passed in the "data" extra. If it is non-null, setupUI shows the
     * update and cancel buttons and preselects the stored amounts from its info.
     */
    private Data data;

    /**
     * Copies the user id, phone, balance, name and id number from the auth session into fields.
     * onCreate calls it before the wallet panel is filled, because active_balance is parsed there.
     */
    private void getWalletInfo() {
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this).getBalance();
        sessionManager = new SessionManager(ActivityAutoCashIn.this);
        name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).getUsername();
        idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this).getIdNumber();
    }

    /**
     * Both lists are passed as Serializable extras, so the List implementations must be
     * serializable; the chooser is started with request code 1 and its result arrives in
     * onActivityResult.
     */
    private void intentSelectBank(List<Bank> listBankWallet, List<Bank> listBankOther){
        Intent intent = new Intent(ActivityAutoCashIn.this, ActivityCashInChoseMoneySource.class);
        intent.putExtra("bankListConnected", (Serializable) listBankWallet);
        intent.putExtra("bankListOther", (Serializable) listBankOther);
        startActivityForResult(intent, 1);
    }

    /**
     * Picks one of three paths: with both lists cached it opens the chooser at once; with only
     * linked banks cached it reruns GetListBankTask to rebuild the other list; with neither it
     * asks the server for the bank mapping, whose reply arrives in onComplete or onError.
     */
    private void selectSourceMoney() {
            if (bankListConnected != null && bankListConnected.size() > 0 &&
                    bankListOther != null && bankListOther.size() > 0){
                intentSelectBank(bankListConnected, bankListOther);
            }else{
                if (bankListConnected != null && bankListConnected.size() > 0){
                    mGetListBankTask = new GetListBankTask(bankListConnected, -99);
                    mGetListBankTask.execute();
                }else {
                    mGetListBankController = new WalletUserController(ActivityAutoCashIn.this);
                    mGetListBankController.setRequestListener(this);
                    // When there is no network the request is not sent; a dialog offers to leave
                    // through goToCurrentActivity or to retry the same request behind a progress
                    // dialog.
                    if (NetworkUtil.isAvailable(ActivityAutoCashIn.this)) {
                        showProgressDialog(true);
                        mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                    } else {
                        new AwesomeInfoDialog(ActivityAutoCashIn.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(getString(R.string.str_network))
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        ManagerClassUtil.goToCurrentActivity(ActivityAutoCashIn.this);
                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        showProgressDialog(true);
                                        mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                                    }
                                })
                                .show();
                    }
                }
            }
    }

    /**
     * All three buttons are enabled or disabled together. For example, with a bank set, a minimum
     * of 50000 and a top-up still at 0, every button stays disabled until a top-up amount is
     * tapped.
     */
    private void setButtonContinue(){
        if (mWalletBankConnected != null && valueMinAmount > 0 &&
                valueCashInAmount > 0){
            buttonContinue.setButtonState(true, true);
            buttonUpdate.setButtonState(true, true);
            buttonCancel.setButtonState(true, true);
        }else{
            buttonContinue.setButtonState(false, false);
            buttonUpdate.setButtonState(false, false);
            buttonCancel.setButtonState(false, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success callback for the bank-mapping request. It parses the payload, builds the linked-bank
     * list and starts GetListBankTask to work out the remaining banks. A null response only hides
     * the progress dialog.
     */
    @Override
    public void onComplete(int requestId, Url url, Response response) {
        if (retryGetListBank) {
            retryGetListBank = false;
        }
        // Any exception from hiding the dialog is swallowed so that the response is still
        // processed.
        try {
            showProgressDialog(false);
        }catch (Exception ex){}
        if (response != null) {
            ListBankMapping mListBankWallet = new Gson().fromJson(response.getData().toString(), ListBankMapping.class);
            if (mListBankWallet != null) {
                ArrayList<TempBankObject> listBankMapping = mListBankWallet.getListBankMapping();
                List<Bank> list_bank = new ArrayList<>();
                if (listBankMapping != null && listBankMapping.size() > 0) {
                    // Each Bank comes from its mapping entry and keeps a reference back to that
                    // entry, so the chooser can reach the mapping details through the bank.
                    for (TempBankObject bankObject : listBankMapping) {
                        Bank item = new Bank();
                        item = bankObject.getBank();
                        item.setTempBankObject(bankObject);
                        list_bank.add(item);
                    }
                }
                if (listBankMapping != null){
                    for (TempBankObject tempBankObject : listBankMapping){
                        if (tempBankObject.getListBankMappingConfig() != null &&
                                tempBankObject.getListBankMappingConfig().size() > 0){
                            for (ListBankMappingConfig config : tempBankObject.getListBankMappingConfig()){
                                // Each config carries its input fields as a JSON array string,
                                // which is parsed into Input objects here. The configs are the
                                // same objects the banks already reference, so the banks built
                                // above see the parsed inputs.
                                Input[] inputs = new Gson().fromJson(config.getData(), Input[].class);
                                config.setInput(inputs);
                            }
                        }
                    }
                }
                // Caches the linked list before the task runs, so a later tap can take the shorter
                // second path of selectSourceMoney.
                bankListConnected = list_bank;
                mGetListBankTask = new GetListBankTask(list_bank, -99);
                mGetListBankTask.execute();
            }
        }
    }

    /**
     * Order matters: the progress dialog and wallet info must exist before anything uses them, and
     * the intent extras must be read before setupUI, which checks data and reads
     * mWalletBankConnected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_cashin);
        mDialog = new AwesomeProgressDialog(ActivityAutoCashIn.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWalletInfo();
        // A failed extra read is swallowed and leaves the defaults: no bank, no registration data,
        // processingPayment false.
        try {
            if (getIntent() != null) {
                processingPayment = getIntent().getBooleanExtra("processingPayment", false);
                mWalletBankConnected = (Bank) getIntent().getSerializableExtra("bank");
                data = (Data) getIntent().getSerializableExtra("data");
            }
        }catch (Exception ex){}
        textTittle = findViewById(R.id.tittle);
        uiv3NavigationBar = findViewById(R.id.navigation);
        linearLayout = findViewById(R.id.llContent);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("Nạp Tiền Tự Động");
        uiv3WalletPanel = findViewById(R.id.wallet);
        lnUpdate = findViewById(R.id.lnUpdate);
        // A non-numeric or empty balance makes parseLong throw, and the panel then shows an empty
        // string instead of a formatted amount.
        try {
            uiv3WalletPanel.setData(decimalFormat.format(Long.parseLong(active_balance)) + " đ");
        }catch (Exception ex){
            uiv3WalletPanel.setData("");
        }
        pickMoneySourcePanel = findViewById(R.id.source);
        // The source panel starts unchosen; tapping it runs selectSourceMoney.
        pickMoneySourcePanel.setChosen(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSourceMoney();
            }
        });
        // When a bank was passed in, the panel shows a thumbnail whose address comes from putting
        // the bank code into a fixed template, with the code and a free-fee label. The change
        // option is hidden, so the source cannot be switched from here.
        if (mWalletBankConnected != null){
            final String path = "https://wallet.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            String realPath = path.replaceAll("BANK_CODE", mWalletBankConnected.getCode());
            pickMoneySourcePanel.setData(realPath, mWalletBankConnected.getCode(),
                    "Miễn phí", R.color.sematic_success_500, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            pickMoneySourcePanel.goneChange();
        }
        mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(this);
        gridViewMinAmount = findViewById(R.id.gridMinAmount);
        gridViewMinAmount.setExpanded(true);
        // Map handed to the adapter; the click listener ignores any option whose value is a key in
        // this map.
        final HashMap<Integer, Integer> hmap = new HashMap<Integer, Integer>();
        adapter = new GridViewAutoCashinAdapter(minValueList, hmap, this, false, -1);
        gridViewMinAmount.setAdapter(adapter);
        Utility.setGridViewHeightBasedOnChildren(gridViewMinAmount);
        // Keeps exactly one option selected. For example, tapping position 0 and then 2 turns off
        // the view at 0, removes the first stored selected position, records 2, stores its value
        // and re-checks the buttons before the adapter redraws.
        gridViewMinAmount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Hides the soft keyboard on every tap on an option.
                if (v != null){
                    ((InputMethodManager) ActivityAutoCashIn.this.getSystemService(ActivityAutoCashIn.this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                try {
                    if (!hmap.containsKey(minValueList.get(position).getValue())) {
                        if (nPrevSelGridItemMinAmount != -1) {
                            ((GridItemView) gridViewMinAmount.getChildAt(nPrevSelGridItemMinAmount)).display(false, false);
                            adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));
                        }
                        nPrevSelGridItemMinAmount = position;
                        if (nPrevSelGridItemMinAmount == position) {
                            ((GridItemView) v).display(true, false);
                            valueMinAmount = minValueList.get(position).getValue();
                            setButtonContinue();
                            adapter.getSelectedPositions().add(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception ex){}
            }
        });
        gridViewCashinAmount = findViewById(R.id.gridCashinAmount);
        gridViewCashinAmount.setExpanded(true);
        final HashMap<Integer, Integer> hmapCashin = new HashMap<Integer, Integer>();
        adapterCashin = new GridViewAutoCashinAdapter(cashinValueList, hmapCashin, this, false, -1);
        gridViewCashinAmount.setAdapter(adapterCashin);
        Utility.setGridViewHeightBasedOnChildren(gridViewCashinAmount);
        // Same single-selection logic as the minimum-balance grid, but it updates
        // valueCashInAmount and the top-up adapter.
        gridViewCashinAmount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (v != null){
                    ((InputMethodManager) ActivityAutoCashIn.this.getSystemService(ActivityAutoCashIn.this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                try {
                    if (!hmapCashin.containsKey(cashinValueList.get(position).getValue())) {
                        if (nPrevSelGridItemCashInAmount != -1) {
                            ((GridItemView) gridViewCashinAmount.getChildAt(nPrevSelGridItemCashInAmount)).display(false, false);
                            adapterCashin.getSelectedPositions().remove(adapterCashin.getSelectedPositions().get(0));
                        }
                        nPrevSelGridItemCashInAmount = position;
                        if (nPrevSelGridItemCashInAmount == position) {
                            ((GridItemView) v).display(true, false);
                            valueCashInAmount = cashinValueList.get(position).getValue();
                            setButtonContinue();
                            adapterCashin.getSelectedPositions().add(position);
                        }
                        adapterCashin.notifyDataSetChanged();
                    }
                }catch (Exception ex){}
            }
        });
        // Binds the three buttons and prepares update mode; it must run before buttonContinue is
        // used on the next line.
        setupUI();
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration needs a bank. The confirmation sheet shows the bank code and both
                // amounts, and confirming starts a task with type ACTIVE and action REGISTER.
                if (mWalletBankConnected != null) {
                    HomeBottomHelper.showAutoCashinDetailConfirm(ActivityAutoCashIn.this,
                            "Đăng Ký Nạp Tiền Tự Động", mWalletBankConnected.getCode(),
                            valueMinAmount, valueCashInAmount, "Đăng Ký",
                            new HomeBottomHelper.ButtonClickListenner() {
                                @Override
                                public void continueClick() {
                                    mRegisterAutoCashInTask = new RegisterAutoCashInTask("ACTIVE", "REGISTER");
                                    mRegisterAutoCashInTask.execute();
                                }
                            });
                }
            }
        });
        textCheckMin = findViewById(R.id.text_check1);
        textCheckMin.setText("Số tiền tối thiểu sẽ phụ thuộc vào từng quy định của ngân hàng");
        textCheckMax = findViewById(R.id.text_check2);
        textCheckMax.setText("Số tiền tối đa là 2.000.000đ");
        // Both hint lines start in their inactive style.
        textCheckMin.setDeActive();
        textCheckMax.setDeActive();
        scrollView = findViewById(R.id.scroll);
        suggesstContainer = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);
        setupUI(rootView);
        // Detects the soft keyboard by how far the visible frame's bottom sits above the root
        // height. For example, with height 2000 and r.bottom 1200 the gap is 800, above 2000 ×
        // 0.15 = 300, so the keyboard counts as open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //r will be populated with the coordinates of your view that area still visible.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int heightView = rootView.getRootView().getHeight();
                keypadHeight = heightView - r.bottom;
                Log.d("Cashin", "keypadHeight = " + keypadHeight);
                if (keypadHeight > heightView * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                }
                else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });
        sugesstView = findViewById(R.id.gridSuggest);
        sugesstView.setVisibility(View.GONE);
        // Final state check. In update mode setupUI enabled Update and Cancel, but this call
        // disables them again unless a bank is set and both stored amounts matched a grid option.
        setButtonContinue();
    }

    /**
     * Failure callback for the bank-mapping request. Offline, it offers to leave or retry. Online,
     * it returns silently on a null response; the three session codes clear the login flag and
     * hand over to retryTimeOut; any other code shows the server's error description.
     */
    @Override
    public void onError(int requestId, BaseController.Error errorCode, Response response) {
        showProgressDialog(false);
        if (!NetworkUtil.isAvailable(ActivityAutoCashIn.this)){
            AwesomeInfoDialog mAwesomeInfoDialog = new AwesomeInfoDialog(ActivityAutoCashIn.this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(getString(R.string.str_network))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            ManagerClassUtil.goToCurrentActivity(ActivityAutoCashIn.this);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            showProgressDialog(true);
                            // The retry reuses the controller field; that is set only in
                            // selectSourceMoney, which sends the request that leads here.
                            mGetListBankController.getListBankConfig(WalletUser.GET_LIST_BANK_MAPPING);
                        }
                    });
            mAwesomeInfoDialog.show();
        }else {
            if (response == null) return;
            if (response.getErrorCode().equals("112") ||
                    response.getErrorCode().equals("111") ||
                    response.getErrorCode().equals("900")) {
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).setLogin(false);
                Utility.retryTimeOut(ActivityAutoCashIn.this, response.getErrorCode());
                retryGetListBank = true;
            } else {
                AwesomeErrorDialog mAwesomeDialogBuilder = new AwesomeErrorDialog(ActivityAutoCashIn.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title));
                if (response.getErrorCode().equals("900")) {
                    mAwesomeDialogBuilder
                            .setMessage(getString(R.string.login_other_session))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).setLogin(false);
                                    ManagerClassUtil.goToCurrentActivity(ActivityAutoCashIn.this);
                                }
                            });
                } else {
                    mAwesomeDialogBuilder
                            .setMessage(response.getErrorDescription())
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                }
                mAwesomeDialogBuilder.show();
            }
        }
    }

    /**
     * Each call measures the Continue button's on-screen height into buttonHeight. Only closing
     * has more effects: it hides the suggestion grid, clears the content padding and container
     * margins, and allows the keyboard to be hidden again.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        View view = new View(this);
        RectF f = ScreenSizeUtils.calculeRectOnScreen(buttonContinue);
        buttonHeight = (int)Math.abs(f.top - f.bottom);
        if (!opened) {
            // Close
            sugesstView.setVisibility(View.GONE);
            linearLayout.setPadding(0, 0,0, 0);
            ScreenSizeUtils.setMargins(suggesstContainer, 0, 0, 0, 0);
            setAllowHideKeyboard(true);
        }
    }

    public void setupUI(View view) {
    }

    /**
     * Binds the action buttons and their handlers. In update mode it then shows the update row and
     * preselects the stored amounts; otherwise it shows only Continue.
     */
    public void setupUI() {
        buttonContinue = findViewById(R.id.button_continue);
        buttonUpdate = findViewById(R.id.button_update);
        buttonCancel = findViewById(R.id.button_cancel);
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update needs a bank and, after confirmation, a logged-in session; if the session
                // is logged out the confirmation does nothing.
                if (mWalletBankConnected != null) {
                    HomeBottomHelper.showAutoCashinDetailConfirm(ActivityAutoCashIn.this,
                            "Cập Nhật Nạp Tiền Tự Động", mWalletBankConnected.getCode(),
                            valueMinAmount, valueCashInAmount, "Cập Nhật",
                            new HomeBottomHelper.ButtonClickListenner() {
                                @Override
                                public void continueClick() {
                                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).isLoggedIn()) {

                                        mRegisterAutoCashInTask = new RegisterAutoCashInTask("ACTIVE", "UPDATE");
                                        mRegisterAutoCashInTask.execute();
                                    }
                                }
                            });
                }
                    }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the cancel question with the bank code in the primary colour. The span
                // runs from the prefix length to the prefix length plus the code length, so a
                // three-letter code colours exactly those three characters.
                String bankCode = mWalletBankConnected != null ? mWalletBankConnected.getCode() : "SHB";
                String title_step_back = "Hệ thống sẽ huỷ tính năng Nạp tiền từ động từ Ngân hàng " + bankCode + ". Bạn có chắc chắn muốn huỷ?";
                Spannable spannable_header = new SpannableString(title_step_back);
                spannable_header.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), "Hệ thống sẽ huỷ tính năng Nạp tiền từ động từ Ngân hàng ".length(), "Hệ thống sẽ huỷ tính năng Nạp tiền từ động từ Ngân hàng ".length() + bankCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                new UIV3AlertDialogTwoButton(ActivityAutoCashIn.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(spannable_header)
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
                                        // Cancellation sends type INACTIVE with action UNREGISTER;
                                        // the negative button only closes the dialog.
                                        mRegisterAutoCashInTask = new RegisterAutoCashInTask("INACTIVE", "UNREGISTER");
                                        mRegisterAutoCashInTask.execute();
                            }
                        })
                        .show();
            }
        });
        // Update mode hides Continue and shows the update row.
        if (data != null) {
            lnUpdate.setVisibility(View.VISIBLE);
            buttonContinue.setVisibility(View.GONE);
            buttonUpdate.setButtonState(true, true);
            buttonCancel.setButtonState(true, true);
            if (data.getInfo() != null) {
                long minAmount = data.getInfo().getMinBalance();
                long cashinAmount = data.getInfo().getCashinAmount();
                // Picks the first option equal to the stored amount, with the int value widened to
                // long for the comparison. If no option matches, the value stays 0 and the
                // position stays -1, so the later setButtonContinue call disables the buttons.
                for (int i = 0; i < cashinValueList.size(); i++) {
                    if (cashinValueList.get(i).getValue() == cashinAmount){
                        // setSelection only moves the grid to that item; the highlight comes from
                        // the adapter's selected positions.
                        gridViewCashinAmount.setSelection(i);
                        adapterCashin.setSelectedPositions(i);
                        nPrevSelGridItemCashInAmount = i;
                        valueCashInAmount = cashinValueList.get(i).getValue();
                        break;
                    }
                }
                for (int i = 0; i < minValueList.size(); i++) {
                    if (minValueList.get(i).getValue() == minAmount){
                        gridViewMinAmount.setSelection(i);
                        adapter.setSelectedPositions(i);
                        nPrevSelGridItemMinAmount = i;
                        valueMinAmount = minValueList.get(i).getValue();
                        break;
                    }
                }
            }
        } else {
            lnUpdate.setVisibility(View.GONE);
            buttonContinue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the full bank list and keeps only banks not already linked, then opens the chooser
     * with both lists. A bank is treated as present when a linked entry matches its code, or when
     * both are card schemes (VISA, JCB, MASTERCARD, AMEX), as in ActivityCashIn.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        /**
         * Linked banks used as the exclusion list; when it is null or empty, every bank in the
         * fetched list counts as another bank.
         */
        private List<Bank> mListBankWallet;
        private long mStatus;

        GetListBankTask(List<Bank> listBankWallet, long status) {
            mStatus = status;
            mListBankWallet = listBankWallet;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank listBank = new ListBank();
            List<Bank> listBankReturn = new ArrayList<>();
            listBank = new BankService().getListData(-99);
            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    listBankReturn = listBank.getListBank();
                }else {
                    listBankReturn = null;
                }
            }catch (Exception ex){
                listBankReturn = null;
            }
            return listBankReturn;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared dialog; onPostExecute and onCancelled both hide it.
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final List<Bank> listBankRespond) {
            mGetListBankTask = null;
            mDialog.hide();
            if (listBankRespond != null && listBankRespond.size() > 0){
                List<Bank> listBankOtherRespond = new ArrayList<>();
                for (Bank bankRespond : listBankRespond){
                    boolean isHave = false;
                    if (mListBankWallet != null && mListBankWallet.size() > 0){
                        for (Bank bankWallet : mListBankWallet){
                            if (bankWallet.getCode().equalsIgnoreCase(bankRespond.getCode())){
                                isHave = true;
                                break;
                            }else if (ActivityCashIn.isCardScheme(bankWallet.getCode()) && ActivityCashIn.isCardScheme(bankRespond.getCode())){
                                isHave = true;
                                break;
                            }
                        }
                    }
                    if (!isHave){
                        listBankOtherRespond.add(bankRespond);
                    }
                }
                bankListOther = listBankOtherRespond;
                intentSelectBank(mListBankWallet, bankListOther);
            }
        }

        @Override
        protected void onCancelled() {
            mGetListBankTask = null;
            mDialog.hide();
        }
    }

    /**
     * Sends one registration request of the given type (ACTIVE or INACTIVE) and handles the reply;
     * the action type (REGISTER, UPDATE or UNREGISTER) only picks the success text and goes to the
     * OTP screen.
     */
    public class RegisterAutoCashInTask extends AsyncTask<String, String, AutoCashinRegisterResponse> {

        boolean isValidToken = false;
        /**
         * Each task has its own progress dialog, made when the task object is built in a click
         * handler.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityAutoCashIn.this);
        private String mRegisterType = "";
        private String mActionType = "";

        RegisterAutoCashInTask(String registerType, String actionType) {
            mRegisterType = registerType;
            mActionType = actionType;
        }

        @Override
        protected AutoCashinRegisterResponse doInBackground(String... params) {
            AutoCashinRegisterResponse response = null;
            // The request takes the wallet id, user id and phone from the auth session and the two
            // amounts from the activity fields at the moment it runs. It also carries the register
            // type, and every other text field is left blank.
            String responseJson = new AutoCashinService().registerAutoCashIn(new RegisterAutoCashinRequest(
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).getWalletId(),
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).getWalletUserId(),
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).getPhoneNumber(),
                    valueCashInAmount, valueMinAmount, "", "",
                    "", "", mRegisterType,
                    "", "", ""
            ));
            // A null reply or unparsable JSON yields null, which onPostExecute reports as busy
            // with a button that goes back.
            if (responseJson == null) return null;
            try {
                response = new Gson().fromJson(responseJson, AutoCashinRegisterResponse.class);
            } catch (Exception ex) {
                response = null;
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            mRegisterAutoCashInTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final AutoCashinRegisterResponse autoCashinRegisterResponse) {
            pDialog.hide();
            UIV3AlertDialogOneButton mUiv3AlertDialogOneButton;
            View.OnClickListener listener;
            if (autoCashinRegisterResponse != null){
                if (autoCashinRegisterResponse.getErrorCode().equalsIgnoreCase("00") && autoCashinRegisterResponse.getData() != null) {
                    // UNREGISTER and UPDATE get their own success title and text; any other
                    // action, including REGISTER, gets the registration wording.
                    String successTitle = "UNREGISTER".equals(mActionType) ? "Hủy Thành Công"
                            : ("UPDATE".equals(mActionType) ? "Cập Nhật Thành Công" : "Đăng Ký Thành Công");
                    String successContent = "UNREGISTER".equals(mActionType) ? "Hủy tính năng nạp tiền tự động từ ngân hàng thành công."
                            : ("UPDATE".equals(mActionType) ? "Cập nhật tính năng nạp tiền tự động từ ngân hàng thành công."
                            : "Đăng ký tính năng nạp tiền tự động từ ngân hàng thành công.");
                    // The shared activity dialog is reused here, and its button sends the user on
                    // through goToCurrentActivity.
                    mUiv3AlertDialogOneButton = ActivityAutoCashIn.this.mUiv3AlertDialogOneButton.setTitle(successTitle);
                    mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setContent(successContent);
                    mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setButtonTitle("Đã Hiểu");
                    mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setButtonBackground(R.drawable.bkg_uiv3_one_button_green);
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManagerClassUtil.goToCurrentActivity(ActivityAutoCashIn.this);
                        }
                    };
                } else if (autoCashinRegisterResponse.getErrorCode().equalsIgnoreCase("124") && autoCashinRegisterResponse.getData() != null){
                    // Hands the bank, both amounts, the whole reply and the action to the OTP
                    // screen, with register type fixed to ACTIVE. The early return skips the
                    // dialog shown at the end.
                    Intent intent = new Intent(ActivityAutoCashIn.this, ActivityAutoCashInConfirmBankOtp.class);
                    intent.putExtra("bank", mWalletBankConnected);
                    intent.putExtra("valueCashInAmount", valueCashInAmount);
                    intent.putExtra("valueMinAmount", valueMinAmount);
                    intent.putExtra("autoCashinRegisterResponse", autoCashinRegisterResponse);
                    intent.putExtra("registerType", "ACTIVE");
                    intent.putExtra("actionType", mActionType);
                    startActivity(intent);
                    return;
                }else if (autoCashinRegisterResponse.getErrorCode().equalsIgnoreCase("112") ||
                        autoCashinRegisterResponse.getErrorCode().equalsIgnoreCase("111") ||
                        autoCashinRegisterResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // Clears the login flag before the dialog, so the session is marked logged out
                    // even if the dialog is dismissed; its button opens login with code 100.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityAutoCashIn.this).setLogin(false);
                    mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashIn.this).setTitle("Thông Báo");
                    mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setButtonTitle("Đồng Ý");
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLogin(100, false);
                        }
                    };
                } else {
                    {
                        String mess = "Hệ thống đang bận, vui lòng thử lại!";
                        // Codes missing from ERRORS_WALLET get the generic busy text; known codes
                        // get their mapped message. Both buttons only close the dialog.
                        if (Constants.ERRORS_WALLET.get(autoCashinRegisterResponse.getErrorCode()) == null) {
                            mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashIn.this).setTitle(getString(R.string.phone_ban_dialog_title));
                            mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setContent(mess);
                            mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setButtonTitle(getString(R.string.dialog_ok_button));
                            listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            };
                        } else {
                            mess = Constants.ERRORS_WALLET.get(autoCashinRegisterResponse.getErrorCode());

                            mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashIn.this).setTitle(getString(R.string.phone_ban_dialog_title));
                            mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setContent(mess);
                            mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setButtonTitle(getString(R.string.dialog_ok_button));
                            listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            };
                        }
                    }
                }
            }else {
                mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashIn.this).setTitle(getString(R.string.phone_ban_dialog_title));
                mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setContent("Hệ thống đang bận, vui lòng thử lại!");
                mUiv3AlertDialogOneButton = mUiv3AlertDialogOneButton.setButtonTitle(getString(R.string.dialog_ok_button));
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                };
            }
            // Every branch that reaches this line has set both the dialog and the listener, so the
            // one show call covers all of them.
            mUiv3AlertDialogOneButton.setButtonClick(listener).show();
        }
    }
}
