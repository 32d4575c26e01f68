/*
 * Lets the user choose a receiving bank and account number, confirms the account holder with the
 * server, and returns the result to the calling screen as a TransferIBFTBank extra named "bank"
 * with RESULT_OK. onCreate starts GetListRecentTask, which reads saved recipients from the local
 * store; its result goes to updateRecent, which fills the recent list and then starts
 * GetListBankIBFTTask to load banks from the server. A bank can come from that list, from the
 * search screen (request code 100) or from a recent entry, and CheckInforTransferIbftTask then
 * fills the holder name into bankSelect. Before finishing, saveBank stores the recipient as a
 * Base64 record in the local store through InsertSqliteTask. The listeners and tasks share
 * bankSelect and isFromContinue, and they all run on the UI thread except the doInBackground
 * bodies.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The single progress dialog is shown by the first task and hidden by the last one in each chain.
 * The recent-list load shows it, and the bank-list load hides it when it ends.
 */
public class UIV3SelectBankTransferActivity extends BaseActivity {

    /**
     * A single dialog is shared by every task in this screen, so whichever task finishes last
     * hides it.
     */
    private AwesomeProgressDialog pDialog;

    private RecyclerView rvRecent;
    private RecyclerView rvBank;
    private UIV3InputNormalView inputAccount;
    private UIV3Button btnCheck;
    private UIV3TextView tvName;
    private View llInput;
    private View llRecent;
    /**
     * Holds the bank picked so far and the looked-up receiver details, and it is what gets
     * returned. It is replaced outright when a recent entry is tapped, and its bank and receiver
     * fields are cleared whenever the bank or the account text changes.
     */
    private TransferIBFTBank bankSelect;
    private UIV3Button btnContinue;
    /**
     * Tells CheckInforTransferIbftTask whether a successful lookup should also save the recipient
     * and close the screen. It is true for the Continue and recent-entry paths and false for the
     * Check button.
     */
    private boolean isFromContinue;

    private View rootView;
    private ScrollView scrollView;
    private LinearLayout llContent;
    /**
     * Lets the layout listener report each change in keyboard visibility only once rather than on
     * every layout pass.
     */
    boolean isKeyboardShowing = false;
    /**
     * This is the height of the window hidden below the visible display frame, taken as the
     * keyboard height. It is recomputed on every global layout.
     */
    private int keypadHeight = 0;
    private int buttonHeight = 0;

    private UIV3BankTransferAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_select_bank_transfer);
        UIV3NavigationBarV2 navigationBar = (UIV3NavigationBarV2) findViewById(R.id.navigation);
        navigationBar.setTittle("Tài Khoản Nhận");
        rootView = findViewById(R.id.rootView);
        scrollView = findViewById(R.id.scrollView);
        llContent = findViewById(R.id.llContent);
        // The screen starts with an empty bank holder with no bank set, so the code paths that
        // compare or reset bankSelect.bank have an object to work on.
        bankSelect = new TransferIBFTBank();

        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llRecent = findViewById(R.id.llRecent);
        llInput = findViewById(R.id.llInput);
        // The account input stays hidden until a bank is picked from the list or from the search
        // screen.
        llInput.setVisibility(View.GONE);

        View llSearch = findViewById(R.id.llSearch);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent search = new Intent(UIV3SelectBankTransferActivity.this, UIV3SearchBankTransferActivity.class);
                // Request code 100 is the one onActivityResult checks to take the bank picked on
                // the search screen.
                startActivityForResult(search, 100);
            }
        });

        rvRecent = findViewById(R.id.rvRecent);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvRecent.setLayoutManager(manager);

        rvBank = findViewById(R.id.rvBank);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvBank.setLayoutManager(manager2);

        inputAccount = findViewById(R.id.inputAccount);
        inputAccount.setHintText("Nhập số tài khoản");
        // Each insertion that is not purely letters and digits is dropped as a whole. For a single
        // typed "-", start is 0 and end is 1, so subSequence(0, 0) returns "" and nothing is
        // inserted. A pasted "ab-c" is rejected entirely, not trimmed. The LengthFilter caps the
        // text at 19 characters.
        inputAccount.getEditext().setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // An empty source is a deletion, so it passes through unchanged by returning null.
                if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                    return source.subSequence(0, source.length() - end);
                }
                return null;
            }
        }, new InputFilter.LengthFilter(19) });
        inputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        inputAccount.applyStyle(4);

        btnCheck = findViewById(R.id.btnCheck);
        btnCheck.setButtonState(false, false);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromContinue = false;
                CheckInforTransferIbftRequest request = new CheckInforTransferIbftRequest();
                // Spaces are stripped so that an account typed in groups is sent as one run of
                // characters. This relies on a bank having been picked, because only that makes
                // the input visible.
                request.setReceiveAcc(inputAccount.getText().trim().replaceAll(" ", ""));
                // "AC" is the receive type used for every request in this screen, and the
                // recent-list query uses the same type.
                request.setReceiveType("AC");
                request.setBankId(bankSelect.bank.id);
                request.setReceiveBankCode(bankSelect.bank.seabankIbftId);
                new CheckInforTransferIbftTask(request).execute();
            }
        });

        inputAccount.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit makes the earlier lookup stale. The holder name is cleared and hidden,
                // so the next Continue press runs a fresh check before the screen returns.
                if (charSequence.length() > 0) {
                    btnCheck.setButtonState(true, true);
                } else {
                    btnCheck.setButtonState(false, false);
                }
                bankSelect.receiveFullName = "";
                tvName.setVisibility(View.GONE);
                setContinueButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        tvName = findViewById(R.id.tvName);
        tvName.setVisibility(View.GONE);

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setButtonState(false, false);
        // With no holder name yet, Continue performs the check itself with isFromContinue set, and
        // the task finishes the screen on success. With a name already confirmed, Continue saves
        // and returns straight away.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bankSelect != null) {
                    if (TextUtils.isEmpty(bankSelect.receiveFullName)) {
                        isFromContinue = true;
                        CheckInforTransferIbftRequest request = new CheckInforTransferIbftRequest();
                        request.setReceiveAcc(inputAccount.getText().trim().replaceAll(" ", ""));
                        request.setReceiveType("AC");
                        request.setBankId(bankSelect.bank.id);
                        request.setReceiveBankCode(bankSelect.bank.seabankIbftId);
                        new CheckInforTransferIbftTask(request).execute();
                    } else {
                        saveBank();
                        isFromContinue = false;
                        Intent intent = new Intent();
                        // This key must match the one the caller reads. bankSelect carries the
                        // bank, the account, the holder name and the bank code and name.
                        intent.putExtra("bank", bankSelect);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        pDialog = new AwesomeProgressDialog(this);

        // This detects the soft keyboard from the layout. It treats the gap between the root view
        // height and the bottom of the visible frame as keyboard height. For example, with a 2000
        // px root and a visible bottom at 1200, the gap is 800, which is above 300 (15%), so the
        // keyboard counts as open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int heightDiff = rootView.getRootView().getHeight() - r.bottom;
                        keypadHeight = heightDiff;
                        Log.d("Cashin","keypadHeight = " + keypadHeight);
                        // The 15% threshold keeps small gaps, such as a navigation bar, from
                        // counting as a keyboard.
                        if (keypadHeight > rootView.getRootView().getHeight() * 0.15) {
                            if (isKeyboardShowing) {
                                return;
                            }
                            isKeyboardShowing = true;
                            onKeyboardVisibilityChanged(true);
                        } else {
                            if (!isKeyboardShowing) {
                                return;
                            }
                            isKeyboardShowing = false;
                            onKeyboardVisibilityChanged(false);
                        }
                    }
                });

        // Loading starts with the recent recipients. The bank list is fetched only after that,
        // from updateRecent, so the two requests never run at the same time.
        GetListRecentTask task = new GetListRecentTask("TRANSFER_IBFT", "AC");
        task.execute();
    }

    /**
     * While the keyboard is open, the content gets bottom padding equal to the keyboard, the
     * Continue button and 84 dp. That lets the scroll view move the account input above the
     * keyboard, and closing the keyboard removes the padding.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        RectF rf = ScreenSizeUtils.calculeRectOnScreen(btnContinue);
        // The button height is taken from its on-screen rectangle each time, so layout changes
        // since the last call are picked up.
        buttonHeight = (int)Math.abs(rf.top - rf.bottom);
        if (opened) {
            llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, this));
            scrollView.smoothScrollTo(0, llInput.getTop());
        } else {
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Fetches the bank list in the background and, on success, builds the horizontal bank picker.
     * Its empty onPreExecute leaves showing the dialog that GetListRecentTask opened, and this
     * task hides it.
     */
    public class GetListBankIBFTTask extends AsyncTask<String, String, GetListBankIBFTResponse> {

        GetListBankIBFTTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected GetListBankIBFTResponse doInBackground(String... strings) {
            // A failure in either the network call or the JSON parse returns null. onPostExecute
            // then shows the generic busy message.
            String data;
            try {
                TransactionService ws = new TransactionService();
                data = ws.getListBankIBFT();
            } catch (Exception e) {
                return null;
            }
            try {
                return new Gson().fromJson(data, GetListBankIBFTResponse.class);
            } catch (Exception e) {
                try {
                    Log.e("===FEE=exx", e.getMessage() + "");
                } catch (Exception ex) {
                }
                return null;
            }
        }

        @Override
        protected void onPostExecute(GetListBankIBFTResponse result) {
            pDialog.hide();
            if (result != null && result.errorCode != null) {
                if (result.errorCode.equalsIgnoreCase("00")) {
                    List<Bank> listBank = new ArrayList<>();
                    for (Bank bank: result.listBank) {
                        // Only banks whose seabankIbftType is 2 or 3 are offered, and all others
                        // are left out of the picker.
                        if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                            listBank.add(bank);
                        }
                    }
                    adapter = new UIV3BankTransferAdapter(UIV3SelectBankTransferActivity.this, listBank, new UIV3BankTransferClick() {
                        @Override
                        public void onClickBank(Bank bank) {
                            // Banks are compared by reference, so tapping the bank already
                            // selected keeps the typed account and looked-up name. Picking a
                            // different one clears them and disables Check until new text is
                            // typed.
                            if (bankSelect.bank != bank) {
                                bankSelect.receiveBankName = "";
                                bankSelect.receiveFullName = "";
                                bankSelect.receiveBankCode = "";
                                bankSelect.bank = bank;
                                inputAccount.setText("");
                                tvName.setVisibility(View.GONE);
                                btnCheck.setButtonState(false, false);
                            }
                            llInput.setVisibility(View.VISIBLE);
                            setContinueButton();
                        }
                    }, false);
                    rvBank.setAdapter(adapter);
                } else {
                    // The message is chosen in this order: the ERRORS_WALLET text mapped for the
                    // code, then the server's errorDescription, then the default busy text.
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    if (TextUtils.isEmpty(Constants.ERRORS_WALLET.get(result.errorCode))) {
                        if (!TextUtils.isEmpty(result.errorDescription)) {
                            message = result.errorDescription;
                        }
                    } else {
                        message = Constants.ERRORS_WALLET.get(result.errorCode);
                    }

                    new UIV3AlertDialogOneButton(UIV3SelectBankTransferActivity.this).setTitle("Thông Báo").setContent(message).setButtonTitle("Bỏ qua").setButtonBackground(R.drawable.bkg_uiv3_one_button_red).setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }

            } else {
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                new UIV3AlertDialogOneButton(UIV3SelectBankTransferActivity.this).setTitle("Thông Báo").setContent(message).setButtonTitle("Bỏ qua").setButtonBackground(R.drawable.bkg_uiv3_one_button_red).setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }
    }

    /**
     * Looks up the account holder for the request's account and bank. On success it fills
     * bankSelect, shows the name and, if isFromContinue is set, saves and finishes. It shows the
     * progress dialog itself, so every path that starts it gets a spinner.
     */
    private class CheckInforTransferIbftTask extends AsyncTask<String, String, CheckInforTransferIbftResponse> {

        CheckInforTransferIbftRequest request;

        public CheckInforTransferIbftTask(CheckInforTransferIbftRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected CheckInforTransferIbftResponse doInBackground(String... strings) {
            TransactionService ws = new TransactionService();
            // The service call is not wrapped here; only a JSON parse failure turns into a null
            // result.
            String response = ws.checkInforTransferIbft(request);
            try {
                return new Gson().fromJson(response, CheckInforTransferIbftResponse.class);
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(CheckInforTransferIbftResponse result) {
            pDialog.hide();
            if (result != null) {
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    CheckInforTransferIbftData data = result.getData();
                    if (data != null) {
                        bankSelect.receiveFullName = data.receiveFullName;
                        bankSelect.receiveBankCode = data.receiveBankCode;
                        bankSelect.receiveBankName = data.receiveBankName;
                        // The account is taken from the request, not from the input field. That
                        // way a recent entry, whose request was built from the saved account,
                        // keeps that account.
                        bankSelect.userAccount = request.getReceiveAcc();
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setText(data.receiveFullName);
                        if (isFromContinue) {
                            saveBank();
                            Intent intent = new Intent();
                            intent.putExtra("bank", bankSelect);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    try {
                        String description;
                        // Code "267" always shows the server's own description. Other codes prefer
                        // the ERRORS_WALLET text and fall back to the description, and the busy
                        // text is kept when both are empty.
                        if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("267")) {
                            description = result.getErrorDescription();
                        } else {
                            description = Constants.ERRORS_WALLET.get(result.errorCode);
                            if (TextUtils.isEmpty(description)) {
                                description = result.getErrorDescription();
                            }
                        }
                        if (!TextUtils.isEmpty(description)) {
                            message = description;
                        }
                    } catch (Exception ex) {
                        // Any exception while building the text leaves an empty message in the
                        // dialog.
                        message = "";
                    }
                    new UIV3AlertDialogOneButton(UIV3SelectBankTransferActivity.this).setTitle("Thông Báo").setContent(message).setButtonTitle("Bỏ qua").setButtonBackground(R.drawable.bkg_uiv3_one_button_red).setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
            } else {
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                new UIV3AlertDialogOneButton(UIV3SelectBankTransferActivity.this).setTitle("Thông Báo").setContent(message).setButtonTitle("Đồng Ý").setButtonBackground(R.drawable.bkg_uiv3_one_button_red).setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }
    }

    /**
     * Loads saved recipients for one service and type from the local store, off the UI thread.
     * Entries that are still in plain form are converted to Base64 and written back before the
     * list is returned to updateRecent.
     */
    public class GetListRecentTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService;
        private String mType;

        GetListRecentTask(String mService, String mType) {
            this.mService = mService;
            this.mType = mType;
        }

        @Override
        protected void onPreExecute() {
            // This dialog stays up through the bank-list load that updateRecent starts, and it is
            // hidden only when that load ends.
            pDialog.show();
        }

        @Override
        protected List<CustomerService> doInBackground(String... strings) {
            CustomerWrapper wrp = new CustomerWrapper(UIV3SelectBankTransferActivity.this);
            List<CustomerService> list = wrp.getListByServiceType(mService, mType);

            if (list != null && list.size() > 0) {
                boolean needUpdate = false;
                for (CustomerService customerService : list) {
                    // An entry counts as plain when split("#") gives exactly 5 parts. split
                    // without a limit drops trailing empty strings, so "1#A#B#C#D" qualifies, but
                    // "1#A#B#C#" gives 4 parts and is left unconverted.
                    if (customerService.getCustomerid().contains("#") && customerService.getCustomerid().split("#").length == 5) {
                        String encodedString = customerService.getCustomerid();
                        try {
                            byte[] encodeByte = encodedString.getBytes(StandardCharsets.UTF_8);
                            encodeByte = Base64.encode(encodeByte, Base64.NO_WRAP);
                            encodedString = new String(encodeByte, StandardCharsets.UTF_8);
                        } catch (Exception ex) {
                        }
                        // If encoding throws, the original text is written back unchanged, yet
                        // needUpdate is still set.
                        customerService.setCustomerid(encodedString);
                        needUpdate = true;
                    }
                }
                if (needUpdate) {
                    // Store entries saved in plain form as Base64 instead
                    wrp.updateListCustomerService(list);
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<CustomerService> result) {
            // The result may still hold plain entries. updateRecent parses them as they are when
            // Base64 decoding fails.
            updateRecent(result);
        }

        @Override
        protected void onCancelled() {
            // When cancelled, the recent row is hidden, and the bank list is still loaded because
            // updateRecent always starts it.
            updateRecent(null);
        }
    }

    /**
     * Continue is enabled by typed text alone. Whether a holder name has been confirmed is handled
     * by the Continue click itself.
     */
    private void setContinueButton() {
        if (bankSelect != null && inputAccount.getText().length() > 0) {
            btnContinue.setButtonState(true, true);
        } else {
            btnContinue.setButtonState(false, false);
        }
    }

    /**
     * Builds the record account#fullName#bankCode#bank.code#bankName and stores it Base64-encoded
     * with NO_WRAP. The field order must match the parse in updateRecent, where index 2 is the
     * bank code and index 4 is the bank name.
     */
    private void saveBank() {
        StringBuilder builder = new StringBuilder();

        // savecustomerid
        builder.append(bankSelect.userAccount);
        builder.append("#");
        if (bankSelect.receiveFullName != null) {
            builder.append(bankSelect.receiveFullName);
        }
        builder.append("#");
        // The looked-up bank code is preferred. The bank's own seabankIbftId fills the third field
        // only when no code was returned.
        if (bankSelect.receiveBankCode != null) {
            builder.append(bankSelect.receiveBankCode);
        } else if (bankSelect.bank.seabankIbftId != null){
            builder.append(bankSelect.bank.seabankIbftId);
        }
        builder.append("#");
        if (bankSelect.bank.code != null) {
            builder.append(bankSelect.bank.code);
        }
        builder.append("#");
        if (bankSelect.receiveBankName != null) {
            builder.append(bankSelect.receiveBankName);
        }
        String saveInfo = builder.toString();

        try {
            byte[] encodeByte = saveInfo.getBytes(StandardCharsets.UTF_8);
            encodeByte = Base64.encode(encodeByte, Base64.NO_WRAP);
            saveInfo = new String(encodeByte, StandardCharsets.UTF_8);
        } catch (Exception ex) {

        }
        // The customer name column is left empty because the holder name is already inside the
        // encoded id.
        new InsertSqliteTask("TRANSFER_IBFT", saveInfo, "AC", "").execute();
    }

    /**
     * Decodes each saved record into a TransferIBFTBank for the recent row, skipping records that
     * fail to parse. It then always starts the bank-list load, whether or not any recents were
     * found.
     */
    private void updateRecent(List<CustomerService> lstCus) {
        if (lstCus != null && !lstCus.isEmpty()) {
            List<TransferIBFTBank> listRecent = new ArrayList<>();
            for (CustomerService customerService : lstCus) {
                TransferIBFTBank bank = new TransferIBFTBank();
                String cusServiceId = customerService.getCustomerid();
                try {
                    // Records still in plain form fail to decode and are parsed from the stored
                    // text as they are.
                    byte[] decodeByte = Base64.decode(cusServiceId, Base64.NO_WRAP);
                    cusServiceId = new String(decodeByte, StandardCharsets.UTF_8);
                } catch (Exception ex) {

                }
                // The catch covers records with fewer than 5 fields, where info[3] or info[4]
                // would be out of range. Such records are left out of the list.
                try {
                    if (cusServiceId.contains("#")) {
                        // The limit -1 keeps trailing empty fields, so "123#NAME#970#ABC#" yields
                        // five items with an empty bank name. An entry with an empty third field
                        // (bank code) is skipped on purpose by the isEmpty check.
                        String info[] = cusServiceId.split("#", -1);
                        if (!TextUtils.isEmpty(info[2])) {
                            // The rebuilt Bank carries only the code, seabankIbftId and name taken
                            // from the record. Its id is not restored.
                            Bank bankRecent = new Bank();
                            bankRecent.code = info[3];
                            bankRecent.seabankIbftId = info[2];
                            bankRecent.name = info[4];
                            bank.bank = bankRecent;
                            bank.receiveFullName = info[1];
                            bank.receiveBankName = bankRecent.name;
                            bank.receiveBankCode = bankRecent.seabankIbftId;
                            bank.userAccount = info[0];
                            listRecent.add(bank);
                        }
                    }
                } catch (Exception ex) {

                }
            }
            if (!listRecent.isEmpty()) {
                llRecent.setVisibility(View.VISIBLE);
                UIV3BankTransferRecentAdapter adapter = new UIV3BankTransferRecentAdapter(this, listRecent, new UIV3BankTransferRecentClick() {
                    @Override
                    public void onClickBank(TransferIBFTBank transferBankRecent) {
                        // Tapping a recent entry replaces bankSelect with that entry and runs the
                        // check in continue mode. A successful lookup then saves the entry again
                        // and returns it straight away, without showing the account input.
                        isFromContinue = true;
                        bankSelect = transferBankRecent;
                        CheckInforTransferIbftRequest request = new CheckInforTransferIbftRequest();
                        request.setReceiveAcc(bankSelect.userAccount);
                        request.setReceiveType("AC");
                        request.setBankId(bankSelect.bank.id);
                        request.setReceiveBankCode(bankSelect.bank.seabankIbftId);
                        new CheckInforTransferIbftTask(request).execute();
                    }
                });
                rvRecent.setAdapter(adapter);
            } else {
                llRecent.setVisibility(View.GONE);
            }
        } else {
            llRecent.setVisibility(View.GONE);
        }
        new GetListBankIBFTTask().execute();
    }

    /**
     * Inserts one recipient record in the background. The row id, or -1 on failure or duplicate,
     * is not used afterwards.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;

        InsertSqliteTask(String service, String strCusID, String type,String customerName) {
            this.mService = service;
            this.mCustomerid = strCusID;
            this.mCustomername = customerName;
            this.mType = type;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... strings) {
            try {
                return addCustomerService(mService, mCustomerid, mType, mCustomername);
            } catch (Exception ex) {

            }
            return (long) -1;
        }

        @Override
        protected void onPostExecute(Long result) {
        }

        @Override
        protected void onCancelled() {

        }
    }

    /**
     * An existing row with the same service and customer id is left alone and -1 is returned.
     * Because the same details always encode to the same string, saving one recipient twice adds
     * no second row.
     */
    public long addCustomerService(String service, String customerid, String type, String customername ) {
        CustomerWrapper wrp = new CustomerWrapper(this);
        CustomerService cus = wrp.getByServiceCustomerId(service, customerid);
        if (cus != null)
            return -1;
        return wrp.addCustomerService(service, customerid, type, "", customername);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                Bank bank = data.getParcelableExtra("bank");
                // The typed account and looked-up details are cleared only when no bank was set or
                // the returned bank's code differs, ignoring case. Re-picking the same bank keeps
                // them.
                if (bankSelect.bank == null || !bankSelect.bank.code.equalsIgnoreCase(bank.code)) {
                    inputAccount.setText("");
                    bankSelect.receiveBankName = "";
                    bankSelect.receiveFullName = "";
                    bankSelect.receiveBankCode = "";
                    tvName.setVisibility(View.GONE);
                    setContinueButton();
                }
                bankSelect.bank = bank;
                if (adapter != null) adapter.setCodeSelect(bank.code);
                llInput.setVisibility(View.VISIBLE);
                // The list scrolls only for positions above 0. When there is no adapter, or the
                // position is 0 or below, the list stays where it is.
                int pos = adapter != null ? adapter.getPositionByCode(bank.code) : 0;
                if (pos > 0) {
                    rvBank.scrollToPosition(pos);
                }
            }
        }
    }
}
