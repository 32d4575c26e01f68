/*
 * Collects a transfer amount, a description and a recipient, checks them against the wallet
 * balance and per-transaction limits, and then opens UIV3WalletTransferIBFTActivity with the
 * collected data. The integer "type" extra picks the mode. Values 1 and 2 pick a card or bank
 * recipient through sub-screens and run a background check before moving on. Any other value picks
 * a wallet contact and moves on directly. The fields min, max, active_balance, currentBank and
 * contacts are state that the amount listeners, the description listener and the picker results
 * all feed into setContinueButton, which is the only place that enables the continue button.
 * onResume fills min and max from static lists cached in Constants, or fetches them with an
 * AsyncTask; when a receiver_id extra is present, a phone lookup follows, and its onComplete or
 * onError callback prefills the recipient and amount.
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewSuggestAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3WalletPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityMoneyTransfer extends BaseActivity implements BaseController.RequestListener {
    /**
     * Groups thousands with the default locale's separator; it formats the balance and the limit
     * labels, e.g. 1500000 becomes "1,500,000" in a locale that uses commas.
     */
    DecimalFormat nft = new DecimalFormat("###,###");
    private UIV3CashInput cashInput;
    private UIV3WalletPanel uiv3WalletPanel;
    private ConstraintLayout suggesstContainer;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PickMoneySourcePanel pickMoneySourcePanel;
    private UIV3Contacts contacts;
    TransferIBFTBank currentBank;
    private UIV3Button buttonContinue;
    private SessionManager sessionManager;
    private ScrollView scrollView;
    private UIV3TextView text_content_trasfer_tittle;
    private UIV3TextViewCheckPassWord textCheckWallet, textCheckMax, textCheckMin, checkContentLength;
    private AwesomeProgressDialog pDialog;
    boolean isKeyboardShowing = false;
    private int keypadHeight = 0;
    private int buttonHeight = 0;
    private LinearLayout llContent;
    /**
     * Only the first data set for the suggestion adapter; the grid's contents are later replaced
     * through updateDataList.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    private GridViewSuggestAdapter mCashInValueAdapterSuggest;
    private UIV3ExpandableHeightGridView sugesstView;
    /**
     * Passed to the suggestion adapter when the adapter is created; it is not read or written
     * anywhere else in this class.
     */
    final HashMap<Integer, Integer> hmap = new HashMap<Integer, Integer>();
    private View rootView;
    /**
     * Per-transaction limits in the wallet's currency unit. The amount checks test max only when
     * it is positive, so -1 leaves the upper bound open. min starts at 50000, wallet mode lowers
     * it to 10000 in onCreate, and it is overwritten whenever a matching limit entry is found.
     */
    long min = 50000, max = -1;
    private boolean isSaveRecent = false;
    /**
     * Balance kept as a string and parsed with Long.valueOf in several places, so it must hold a
     * plain integer string.
     */
    private String active_balance = "";
    /**
     * Ensures the receiver_id phone lookup starts at most once, whether it is triggered from
     * onResume or from GetTransactionFeeLimitTask.
     */
    private boolean isCheckphone = false;
    private UIV3BorderEditText inputDescription;
    private UIV3TextView textAmountTittle;
    /**
     * Set from the GO_HOME extra; it switches onBackPressed from the default back behaviour to
     * ManagerClassUtil.goToCurrentActivity followed by finish.
     */
    private boolean goHome = false;
    private WalletUserController walletUserController;
    /**
     * Ensures that onResume applies the receiver_id amount prefill only once for each instance of
     * this activity.
     */
    private boolean isOnResume = false;
    /**
     * Optional extras that preset the recipient's phone number and the amount; an empty
     * receiver_id turns off the phone lookup and every prefill path.
     */
    private String receiver_id, amount;
    /**
     * MONEY_AGAIN extra; a value above zero marks a repeat transfer, for which the contact and
     * content are also read from the intent and prefilled at the end of onCreate.
     */
    private long money = -1;
    private String content = "";
    /**
     * Mode read from the intent. 1 sends receive type "CARD", 2 sends "AC" with bank identifiers,
     * and any other value is the wallet-contact mode.
     */
    private int type;

    /**
     * Hides the soft keyboard only when the window has a focused view, because the window token
     * comes from that view; any exception is swallowed.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Character.isLetter accepts accented letters as well as ASCII ones, so 'đ' passes while
     * punctuation such as ',' or '-' is rejected.
     */
    private boolean isAllowDesc(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c) || Character.isDigit(c);

    }


    /**
     * Follows the InputFilter contract: it returns null to accept the inserted text unchanged, or
     * a replacement holding only the allowed characters; typing "a,b" therefore inserts "ab".
     */
    private final InputFilter descripPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowDesc(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            // Returning null, rather than the unchanged text, lets the framework keep the original
            // input as it is.
            if (keepOriginal)
                return null;
            else {
                // When the inserted text carries spans, a SpannableString is returned so that
                // spans copied from the source stay attached to the filtered result.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Offers three amount suggestions by scaling the typed digits to fixed magnitudes. For "25": s
     * = 25, the divisor is 10^(2-1) = 10, and the suggestions are 10000*25/10 = 25000, then 250000
     * and 2500000. For "123" they are 12300, 123000 and 1230000.
     */
    private void searchDestination(String text) {
        List<CardValue> listsearch = new ArrayList<>();
        if (text != null) {
            text = text.trim();
        }

        // A null or blank input clears the suggestion list instead of computing values.
        if (text == null || text.length() == 0) {
            listsearch = new ArrayList<>();
        } else {
            // Removes grouping separators and spaces so that Long.valueOf sees only digits; any
            // other character left in the text would make the parse fail.
            text = text.replaceAll("[,. ]", "");
            // Keeping at most eight digits keeps Long.valueOf and the 1000000 * s multiplication
            // within the range of long; for example, "123456789" becomes "12345678".
            if (text.length() > 8) {
                text = text.substring(0, 8);
            }
            long s = Long.valueOf(text);
            // 10000 * s is computed in long arithmetic before it is divided by the double power of
            // ten, so the product is exact before it turns into floating point.
            double value1 = (10000 * s / Math.pow(10, (text.length() - 1)));
            double value2 = (100000 * s / Math.pow(10, (text.length() - 1)));
            double value3 = (1000000 * s / Math.pow(10, (text.length() - 1)));
            CardValue value = new CardValue();
            value.setValue((int) (value1));
            value.setName(NumberFormat.getInstance().format(value1));
            listsearch.add(value);
            CardValue value_2 = new CardValue();
            value_2.setValue((int) (value2));
            value_2.setName(NumberFormat.getInstance().format(value2));
            listsearch.add(value_2);
            CardValue value_3 = new CardValue();
            value_3.setValue((int) (value3));
            value_3.setName(NumberFormat.getInstance().format(value3));
            listsearch.add(value_3);
        }
        // Any exception from the update is ignored, including a call that arrives before onCreate
        // has created the adapter.
        try {
            mCashInValueAdapterSuggest.updateDataList(listsearch);
        } catch (Exception e) {

        }
    }

    /**
     * Enables the continue button only when every check passes: a chosen bank in modes 1 and 2, a
     * non-empty amount, a non-blank description, an amount no larger than the balance, an amount
     * within min and max when those are positive, and a contact with a phone number in wallet
     * mode. With min 10000, an entry of "5.000" parses to 5000 and keeps the button disabled.
     */
    private void setContinueButton() {
        boolean enableButton = true;
        if (type == 2 || type == 1) {
            if (this.currentBank == null) {
                enableButton = false;
            }
        }
        if (TextUtils.isEmpty(cashInput.getUiv3EditText().getText().toString())) {
            enableButton = false;
        }
        if (TextUtils.isEmpty(inputDescription.getText().trim())) {
            enableButton = false;
        }
        if (cashInput.getText().length() > 0) {
            // Both '.' and ',' are removed, because either one may appear as the grouping
            // separator in the formatted amount.
            String mon = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (mon.length() > 0) {
                long money = Long.valueOf(mon);
                // The balance string has to parse as a long here; an amount equal to the balance
                // still passes this check.
                if (money > Long.valueOf(active_balance)) {
                    enableButton = false;
                }
                if (min > 0 && money < min) {
                    enableButton = false;
                }
                if (max > 0 && money > max) {
                    enableButton = false;
                }
            } else {
                enableButton = false;
            }
        } else {
            enableButton = false;
        }

        // Wallet mode requires a recipient with a phone number instead of a bank.
        if (type != 2
                && type != 1) {
            if (contacts == null
                    || TextUtils.isEmpty(contacts.getContactPhoneNumber())) {
                enableButton = false;
            }
        }
        if (enableButton) {
            buttonContinue.setButtonState(true, true);
        } else {
            buttonContinue.setButtonState(false, false);
        }
    }

    /**
     * Receives the results of the recipient pickers started with request codes 100, 101 and 102;
     * results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The bank-account picker (100) and the card picker (101) both return a
                // TransferIBFTBank parcelable under the "bank" key, so they share this branch.
                case 100:
                case 101:
                    if(data == null){
                        return;
                    }
                    currentBank = data.getParcelableExtra("bank");

                    String logoUrl = "";
                    // The logo address is built only when the bank has a code, by replacing the
                    // BANK_CODE placeholder with that code; otherwise an empty string is passed to
                    // the panel.
                    if(currentBank.bank != null && !TextUtils.isEmpty(currentBank.bank.code)){
                        logoUrl = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                        logoUrl = logoUrl.replaceAll("BANK_CODE", currentBank.bank.code);
                    }

                    String bankAccount = currentBank.userAccount;
                    // Shows only the last four characters, so "0123456789" displays as "****
                    // 6789"; the account string must have at least four characters.
                    String bankMaskAccount = "**** "
                                             + bankAccount.substring(bankAccount.length() - 4);
                    // Clicking the filled panel opens the same picker again for the current type,
                    // so the user can change the recipient.
                    pickMoneySourcePanel.setData(logoUrl,
                            currentBank.receiveFullName,
                            bankMaskAccount,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (type == 2) {
                                        Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectBankTransferActivity.class);
                                        startActivityForResult(intent, 100);
                                    } else if (type == 1){
                                        Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectCardTransferActivity.class);
                                        startActivityForResult(intent, 101);
                                    } else {
                                        return;
                                    }
                                }
                            });
                    break;
                // The chosen contact arrives as a JSON string and is rebuilt with Gson; its phone
                // number is masked down to the last four digits, as with bank accounts.
                case 102:
                    String contactsinfo = data.getStringExtra("UIV3_CHOSE_CONTACT");
                    contacts = new Gson().fromJson(contactsinfo, UIV3Contacts.class);
                    String contactName = contacts.getContactsName();
                    String phoneNumber = contacts.getContactPhoneNumber().substring(contacts.getContactPhoneNumber().length() - 4);
                    pickMoneySourcePanel.setData(R.drawable.ic_default_contact_uiv3, contactName, "**** " + phoneNumber, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(ActivityMoneyTransfer.this, ActivityMoneyTransferChoseContacts.class);
                            startActivityForResult(i, 102);
                        }
                    });
                    break;
                // Unknown request codes return before the button is re-evaluated.
                default:
                    return;
            }
            // Runs after each handled pick so that the continue button reflects the new recipient.
            setContinueButton();
        }
    }

    @Override
    public void onBackPressed() {
        if (goHome) {
            ManagerClassUtil.goToCurrentActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Callback for WalletUserController.checkPhone. On error code "00", it builds a contact from
     * the returned name and receiver_id, masks the number to its last four digits, and lets the
     * panel reopen the contact picker. The amount prefill below runs whatever the result was.
     */
    @Override
    public void onComplete(int code, Url url, Response response) {
        pDialog.hide();
        if (response != null) {
            try {
                if (response.getErrorCode().equals("00")) {
                    String name = response.getData().optString("name");
                    String contactName = name;
                    contacts = new UIV3Contacts(null, contactName, receiver_id);
                    String phoneNumber = contacts.getContactPhoneNumber().substring(contacts.getContactPhoneNumber().length() - 4);
                    pickMoneySourcePanel.setData(R.drawable.ic_default_contact_uiv3, contactName, "**** " + phoneNumber, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(ActivityMoneyTransfer.this, ActivityMoneyTransferChoseContacts.class);
                            startActivityForResult(i, 102);
                        }
                    });
                }
            } catch (Exception e) {
                // A failure while reading the response, such as missing data or a number shorter
                // than four digits, is reported through onError as INVALID_RESPONSE, which also
                // shows a dialog.
                onError(code, BaseController.Error.INVALID_RESPONSE, null);
            }
        }
        // Prefills the amount, restores the layout for a closed keyboard, and re-evaluates the
        // continue button for the preset recipient.
        if (!TextUtils.isEmpty(receiver_id)) {
            cashInput.getUiv3EditText().setText(amount);
            onKeyboardVisibilityChanged(false);
            setContinueButton();
        }
    }

    /**
     * The mode must be read from the intent before the title, the picker target, the input
     * listeners and the description length are configured, because each of them branches on type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        pDialog = new AwesomeProgressDialog(this);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        sessionManager = SessionManager.getInstance(this);
        active_balance = sessionManager.getBalance();
        // For any wallet level other than "5", the balance without prepaid funds replaces the
        // session balance, but only when the session provides that value.
        if (sessionManager.getWalletLevel() != null && !sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            if (sessionManager.getBalanceNoPrepaid() != null) {
                active_balance = sessionManager.getBalanceNoPrepaid();
            }
        }

        llContent = findViewById(R.id.llContent);

        if (this.getIntent() != null) {
            this.type = this.getIntent().getIntExtra("type", 0);
            goHome = this.getIntent().getBooleanExtra("GO_HOME", false);
            this.money = this.getIntent().getLongExtra("MONEY_AGAIN", -1);
            // Contact and content for a repeat transfer are read only when a positive MONEY_AGAIN
            // amount is present.
            if (money > 0) {
                this.contacts = (UIV3Contacts) this.getIntent().getSerializableExtra("CONTACT_AGAIN");
                this.content = this.getIntent().getStringExtra("CONTENT_AGAIN");
            }
        }
        receiver_id = getIntent().getStringExtra("receiver_id");
        amount = getIntent().getStringExtra("amount");
        // The controller exists only when receiver_id is set, and every checkPhone call in this
        // class is behind the same non-empty check.
        if (!TextUtils.isEmpty(receiver_id)) {
            walletUserController = new WalletUserController(this);
            walletUserController.setRequestListener(this);
        }

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        uiv3WalletPanel = findViewById(R.id.wallet);
        // Shows the balance with grouping separators and the "đ" suffix; active_balance must
        // already be numeric at this point.
        uiv3WalletPanel.setData(nft.format(Long.valueOf(active_balance)) + " đ");
        cashInput = findViewById(R.id.cash_input);
        cashInput.applyFocusEdittext();

        pickMoneySourcePanel = findViewById(R.id.source);
        // The title differs for each mode, the picker prompt is the same in all three, and only
        // wallet mode lowers the minimum to 10000 before any limits are loaded.
        if (type == 2) {
            uiv3NavigationBar.setTittle("Chuyển Tiền Đến Tài Khoản");
            pickMoneySourcePanel.setTextPick("Chọn người nhận");
        } else if (type == 1) {
            uiv3NavigationBar.setTittle("Chuyển Tiền Đến Thẻ");
            pickMoneySourcePanel.setTextPick("Chọn người nhận");
        } else {
            uiv3NavigationBar.setTittle("Chuyển Tiền Đến Ví Khác");
            pickMoneySourcePanel.setTextPick("Chọn người nhận");

            min = 10000;
        }
        // The request codes 100, 101 and 102 chosen here must match the cases in onActivityResult,
        // which decide how the returned recipient is read.
        pickMoneySourcePanel.setChosen(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                int requestCode = 0;
                if (type == 2) {
                    intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectBankTransferActivity.class);
                    requestCode = 100;
                } else if (type == 1) {
                    intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectCardTransferActivity.class);
                    requestCode = 101;
                } else {
                    intent = new Intent(ActivityMoneyTransfer.this, ActivityMoneyTransferChoseContacts.class);
                    requestCode = 102;
                }

                startActivityForResult(intent, requestCode);
            }
        });
        buttonContinue = findViewById(R.id.button_continue);
        // Starts disabled; only setContinueButton can enable it, once the inputs are valid.
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideSoftKeyboard(ActivityMoneyTransfer.this);
                }catch (Exception e){

                }
                // Separators are removed from the amount so it can be parsed, and the description
                // is passed through Unicode2Nosign.convert before it is sent.
                String mon = cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                String content = Unicode2Nosign.convert(inputDescription.getText().toString().trim());
                // Card and bank transfers first go through CheckActiveFundTransferIbftTask, which
                // opens the confirmation screen only after a successful check. Only type 2 adds
                // the bank id and codes and asks for the recipient to be saved as recent.
                if (type == 1
                        || type == 2) {
                    CheckActiveFundTransferIbftRequest requets = new CheckActiveFundTransferIbftRequest();
                    requets.setReceiveAcc(currentBank.userAccount);
                    if (type == 2) {
                        requets.setReceiveType("AC");
                        requets.setBankId(currentBank.bank.id);
                        requets.setReceiveBankCode(currentBank.bank.seabankIbftId);
                        requets.bankCodeRecent = currentBank.bank.code;
                    } else {
                        requets.setReceiveType("CARD");
                        requets.setReceiveBankCode("");
                    }
                    requets.setSendWalletId(sessionManager.getWalletId());
                    // Parsing is safe here only because setContinueButton leaves the button
                    // disabled unless the amount string is a non-empty number.
                    requets.setTransferAmount(Long.valueOf(mon));
                    requets.setTransferContent(content);
                    if (type == 2) {
                        isSaveRecent = true;
                    } else {
                        isSaveRecent = false;
                    }
                    new CheckActiveFundTransferIbftTask(requets).execute();
                } else {
                    // Wallet transfers skip the server check and pass the contact, the amount and
                    // the description straight to the confirmation screen. The amount goes through
                    // Integer.parseInt here, so it has to fit in an int.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", contacts);
                    bundle.putInt("sumAmount", Integer.parseInt(mon));
                    bundle.putString("walletAccount", sessionManager.getPhoneNumber());
                    bundle.putString("content", content);
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentType", "WALLET");
                    bundle.putBoolean("isSaveRecent", false);
                    bundle.putInt("type", type);

                    Intent i = new Intent(ActivityMoneyTransfer.this, UIV3WalletTransferIBFTActivity.class);
                    i.putExtra("bundle", bundle);
                    startActivity(i);
                }
            }
        });

        // The balance warning text is set once here; the amount listeners then only toggle its
        // visibility.
        textCheckWallet = findViewById(R.id.text_check0);
        textCheckWallet.setVisibility(View.GONE);
        textCheckWallet.setState(UIV3TextViewCheckPassWord.TextState.ERROR, "Số tiền trong ví hiện tại không đủ");
        textCheckMin = findViewById(R.id.text_check1);
        textCheckMax = findViewById(R.id.text_check2);

        scrollView = findViewById(R.id.scroll);
        suggesstContainer = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);

        // The two listener variants differ in their limit checks. The card and bank version
        // compares against min whatever its sign, while the wallet version tests min only when it
        // is not negative and updates both labels inside its max branch.
        if (type == 1
                || type == 2) {
            cashInput.setTextChangeListennerV2(new UIV3CashInput.OnCashInputChangeText() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count, long value) {
                    // Typed text produces scaled suggestions through searchDestination, while
                    // empty text restores the default transfer values.
                    if (s.toString().length() > 0) {
                        searchDestination(s.toString());
                    } else {
                        List<CardValue> list = new ArrayList<>();
                        list = CardsValue.getTransferValuesFirst();
                        try {
                            mCashInValueAdapterSuggest.updateDataList(list);
                        } catch (Exception e) {

                        }
                    }
                    if (s.length() > 0) {
                        // The warning appears when the amount exceeds the balance; for example, a
                        // balance of 100000 and an entry of 150000 make it visible.
                        textCheckWallet.setVisibility(value > Long.valueOf(active_balance) ? View.VISIBLE : View.GONE);
                        // At most one label is flagged as an error: the minimum takes precedence,
                        // and the maximum is flagged only when it is positive and exceeded.
                        if(value < min){
                            textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                            textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                        }else if(max > 0 && value > max){
                            textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                            textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                        }else{
                            textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                            textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                        }
                    } else {
                        // With an empty amount, both limit labels go back to the neutral DEACTIVE
                        // state and the warning is hidden.
                        textCheckWallet.setVisibility(View.GONE);
                        textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
                        textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
                    }
                    setContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            cashInput.setTextChangeListennerV2(new UIV3CashInput.OnCashInputChangeText() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count, long value) {
                    if (s.toString().length() > 0) {
                        searchDestination(s.toString());
                    } else {
                        List<CardValue> list = new ArrayList<>();
                        list = CardsValue.getTransferValuesFirst();
                        try {
                            mCashInValueAdapterSuggest.updateDataList(list);
                        } catch (Exception e) {

                        }
                    }
                    Log.e("KI", value+"");
                    if (s.length() > 0) {
                        textCheckWallet.setVisibility(value > Long.valueOf(active_balance) ? View.VISIBLE : View.GONE);
                        // limits that are not set (negative min, non-positive max) are not checked
                        if(min >= 0 && value < min){
                            textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                            textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                        }else if(max > 0){
                            if(value > max){
                                textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                                textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                            }else{
                                textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                                textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                            }
                        }
                    } else {
                        textCheckWallet.setVisibility(View.GONE);
                        textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
                        textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
                    }
                    setContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Walks the whole view tree from the root so that every view except UIV3EditText and
        // UIV3ImageView gets a touch listener.
        setupUI(rootView);

        // Detects the soft keyboard from layout changes, because the platform does not report
        // keyboard visibility directly.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                final int screenHeight = rootView.getRootView().getHeight();
                // The keyboard height is taken as the part of the root view below the visible
                // frame; for a screen height of 2000 and r.bottom of 1200 it is 800, which is
                // above 0.15 * 2000 = 300, so the keyboard counts as open.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // The flag passes only transitions to onKeyboardVisibilityChanged, because
                    // layout passes run repeatedly while the keyboard stays open.
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });


        sugesstView = findViewById(R.id.gridSuggest);
        // The grid stays hidden until the keyboard opens while the amount field has focus.
        sugesstView.setVisibility(View.GONE);

        sugesstView.setExpanded(true);
        // The adapter is created only here, after the amount listeners were attached; their try
        // blocks cover any earlier call.
        mCashInValueAdapterSuggest = new GridViewSuggestAdapter(cashInValuesSuggest, hmap, this);
        sugesstView.setAdapter(mCashInValueAdapterSuggest);
        sugesstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped suggestion writes its raw integer value without separators, moves the
                // cursor to the end, hides the keyboard if the amount field has focus, and hides
                // the grid.
                final CardValue cardValue = (CardValue) mCashInValueAdapterSuggest.getItem(position);
                cashInput.getUiv3EditText().setText(cardValue.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());

                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }

                sugesstView.setVisibility(View.GONE);
            }
        });

        //noi dung chuyen

        inputDescription = findViewById(R.id.input_content);
        textAmountTittle = findViewById(R.id.tittle);
        if (type == 1
                || type == 2) {
            // The character filter runs first and the length filter caps its output: 70 characters
            // for card and bank transfers, 100 for wallet transfers.
            inputDescription.getUiv3EditText().setFilters(new InputFilter[]{descripPattern, new InputFilter.LengthFilter(70)});
        } else {
            inputDescription.getUiv3EditText().setFilters(new InputFilter[]{descripPattern, new InputFilter.LengthFilter(100)});
        }

        text_content_trasfer_tittle = findViewById(R.id.text_content_trasfer_tittle);
        // The visible-password variation is commonly used to stop keyboards from offering
        // suggestions or autocorrect while the text still stays readable.
        inputDescription.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // The default description starts with the username, or the phone number if there is no
        // username. TextView.setText applies the filters set above, so disallowed characters are
        // dropped and the length cap still applies.
        String username = sessionManager.getUsername();
        String phone = sessionManager.getPhoneNumber();
        try {
            if (username != null && !username.equalsIgnoreCase("")) {
                inputDescription.getUiv3EditText().setText(username + " chuyen tien");
            } else {
                inputDescription.getUiv3EditText().setText(phone + " chuyen tien");
            }
        } catch (Exception e) {

        }
        // The counter is set up by hand because the default text was written before the
        // TextWatcher below was attached, so that watcher never saw it.
        checkContentLength = findViewById(R.id.text_check3);
        if (inputDescription.getUiv3EditText().getText().toString().length() > 0) {
            checkContentLength.setActive();
            if (type == 1
                    || type == 2) {
                checkContentLength.setText("Nội dung tối đa 70 ký tự (" + inputDescription.getUiv3EditText().getText().toString().length() + "/70)");
            } else {
                checkContentLength.setText("Nội dung tối đa 100 ký tự (" + inputDescription.getUiv3EditText().getText().toString().length() + "/100)");
            }
        } else {
            checkContentLength.setDeActive();
            if (type == 1
                    || type == 2) {
                checkContentLength.setText("Nội dung tối đa 70 ký tự");
            } else {
                checkContentLength.setText("Nội dung tối đa 100 ký tự");
            }
        }
        inputDescription.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running count against the mode's cap; for example, 15 characters in
                // mode 2 display "(15/70)".
                if (s.toString().length() > 0) {
                    checkContentLength.setActive();
                    if (type == 1
                            || type == 2) {
                        checkContentLength.setText("Nội dung tối đa 70 ký tự (" + s.toString().length() + "/70)");
                    } else {
                        checkContentLength.setText("Nội dung tối đa 100 ký tự (" + s.toString().length() + "/100)");
                    }

                } else {
                    checkContentLength.setDeActive();
                    if (type == 1
                            || type == 2) {
                        checkContentLength.setText("Nội dung tối đa 70 ký tự");
                    } else {
                        checkContentLength.setText("Nội dung tối đa 100 ký tự");
                    }
                }
                // A non-blank description is one of the continue conditions, so every edit
                // re-evaluates the button.
                setContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A repeat transfer prefills the amount, the optional content and the contact; contacts
        // must be non-null whenever MONEY_AGAIN is positive.
        if(money > 0) {
            cashInput.getUiv3EditText().setText(money+"");
            if(!TextUtils.isEmpty(content)) {
                inputDescription.getUiv3EditText().setText(content);
            }


            String contactName = contacts.getContactsName();

            String phoneNumber = contacts.getContactPhoneNumber().substring(contacts.getContactPhoneNumber().length() - 4);
            pickMoneySourcePanel.setData(R.drawable.ic_default_contact_uiv3, contactName, "**** " + phoneNumber, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(ActivityMoneyTransfer.this, ActivityMoneyTransferChoseContacts.class);
                    startActivityForResult(i, 102);
                }
            });

            // Re-evaluated at the end because the recipient panel is filled only after the amount
            // and content were set.
            setContinueButton();
        }
    }

    /**
     * Callback for a failed phone lookup. It still applies the amount prefill, then shows the
     * server's error description or a generic busy message when there is no response.
     */
    @Override
    public void onError(int code, BaseController.Error error, Response response) {
        pDialog.hide();
        if (!TextUtils.isEmpty(receiver_id)) {
            cashInput.getUiv3EditText().setText(amount);
            onKeyboardVisibilityChanged(false);
            setContinueButton();
        }
        if (response != null) {
            new UIV3AlertDialogOneButton(this)
                    .setTitle("Thông Báo")
                    .setContent(response.getErrorDescription())
                    .setButtonTitle("Bỏ qua")
                    .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        } else {
            new UIV3AlertDialogOneButton(this)
                    .setTitle("Thông Báo")
                    .setContent("Hệ thống đang bận, vui lòng thử lại!")
                    .setButtonTitle("Bỏ qua")
                    .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Measures the continue button's on-screen height and uses it in the bottom padding. For
     * example, with a keyboard of 800 px, a 150 px button and 84 dp at density 3 (252 px), the
     * content gets 1202 px of bottom padding so the focused field can scroll above the keyboard.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        RectF rf = ScreenSizeUtils.calculeRectOnScreen(buttonContinue);
        buttonHeight = (int) Math.abs(rf.top - rf.bottom);
        if (opened) {
            // Only the amount field shows the suggestion grid, filled with the default transfer
            // values, and it passes false to setAllowHideKeyboard; the description field passes
            // true and hides the grid.
            if (cashInput.getUiv3EditText().isFocused()) {
                setAllowHideKeyboard(false);
                List<CardValue> list = new ArrayList<>();
                list = CardsValue.getTransferValuesFirst();
                try {
                    mCashInValueAdapterSuggest.updateDataList(list);
                } catch (Exception e) {

                }
                llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, this));
                scrollView.smoothScrollTo(0, textAmountTittle.getTop());
                sugesstView.setVisibility(View.VISIBLE);
            } else if (inputDescription.getUiv3EditText().isFocused()) {
                setAllowHideKeyboard(true);
                llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84, this));
                scrollView.smoothScrollTo(0, text_content_trasfer_tittle.getTop());
                sugesstView.setVisibility(View.GONE);
            }
        } else {
            // When the keyboard closes, the grid is hidden and the padding and margins are reset
            // to zero.
            sugesstView.setVisibility(View.GONE);

            llContent.setPadding(0, 0, 0, 0);
            ScreenSizeUtils.setMargins(suggesstContainer, 0, 0, 0, 0);
            setAllowHideKeyboard(true);
        }
    }

    /**
     * Loads limits only when the session has a token key. Cached lists in Constants are used
     * directly; otherwise a task fetches them. For receiver_id, the phone lookup starts here only
     * when the cache already exists, and in the fetch case the task starts it instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sessionManager.getTokenKey() != null && !sessionManager.getTokenKey().equalsIgnoreCase("")) {
            if (type == 1
                    || type == 2) {
                // An empty or null FEE_LIST is treated as not yet loaded, so GetFeeTask fetches
                // the list and applies the limits itself.
                if (Constants.FEE_LIST == null || Constants.FEE_LIST.size() == 0) {
                    GetFeeTask task = new GetFeeTask();
                    task.execute();
                } else {
                    // The first entry with bank id 164, wallet account type 1 and a wallet level
                    // matching the session (ignoring case) sets min and max. If no entry matches,
                    // both keep their earlier values.
                    for (TransactionFee transactionFee : Constants.FEE_LIST) {
                        if (transactionFee.getBankId() == 164
                                && transactionFee.getWalletAccountType() == 1) {
                            if (transactionFee.getWalletLevel() != null
                                    && SessionManager.getInstance(this).getWalletLevel() != null
                                    && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel())) {
                                min = transactionFee.getMinTransferIbftPerTrans();
                                max = transactionFee.getMaxTransferIbftPerTrans();
                                break;
                            }
                        }
                    }
                    // The labels are rewritten only for positive limits and stay in the neutral
                    // state until the amount listener updates them.
                    if (min > 0) {
                        textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối thiểu là " + nft.format(min) + " đ");
                    }
                    if (max > 0) {
                        textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối đa là " + nft.format(max) + " đ");
                    }
                }
            } else {
                if (Constants.TRANSACTION_FEE_LIMIT_LIST == null || Constants.TRANSACTION_FEE_LIMIT_LIST.isEmpty()) {
                    new GetTransactionFeeLimitTask()
                            .execute();
                } else {
                    // The first entry with wallet account type 1 and the session's wallet level
                    // supplies the non-IBFT limits; exceptions from the getters are ignored.
                    for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                        if (SessionManager.getInstance(this).getWalletLevel().equalsIgnoreCase(transactionFee.getWalletLevel())
                                && transactionFee.getWalletAccountType() == 1) {
                            try {
                                this.max = transactionFee.getMaxTransferPerTrans();
                                this.min = transactionFee.getMinTransferPerTrans();
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                    if (min > 0) {
                        textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối thiểu là " + nft.format(min) + " đ");
                    }
                    if (max > 0) {
                        textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối đa là " + nft.format(max) + " đ");
                    }

                    // With the limits in place, the recipient lookup starts once and keeps the
                    // progress dialog shown until onComplete or onError hides it.
                    if (!TextUtils.isEmpty(receiver_id) && !isCheckphone) {
                        isCheckphone = true;
                        pDialog.show();
                        walletUserController.checkPhone(receiver_id, WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
                    }
                }
            }
        }
        // Prefills the preset amount once per instance, whether or not the session has a token.
        if (!TextUtils.isEmpty(receiver_id) && !isOnResume) {
            isOnResume = true;
            cashInput.getUiv3EditText().setText(amount);
            onKeyboardVisibilityChanged(false);
            setContinueButton();
        }
    }


    /**
     * Recursively installs touch listeners that return false, so no touch is consumed and the
     * views keep their normal behaviour.
     */
    public void setupUI(View view) {
        if (!(view instanceof UIV3EditText) && !(view instanceof UIV3ImageView)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Fetches the IBFT limit list on a background thread and fills the static Constants.FEE_LIST,
     * so later onResume calls skip the network. It uses its own progress dialog, separate from the
     * activity's.
     */
    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityMoneyTransfer.this);

        @Override
        protected ListTransactionFee doInBackground(String... strings) {
            TransactionService transactionService = new TransactionService();

            return transactionService.getFeeLimit();
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(ListTransactionFee response) {
            pDialog.hide();
            // A null or empty response leaves the cache untouched, so the next onResume tries the
            // fetch again.
            if (response == null || response.getData() == null || response.getData().size() <= 0) {
                return;
            }
            // The cache is replaced with a fresh list before the copy; if an exception stops the
            // loop, the entries copied so far are kept.
            Constants.FEE_LIST = new ArrayList<>();
            try {
                for (int i = 0; i < response.getData().size(); i++) {
                    TransactionFee fee = response.getData().get(i);
                    Constants.FEE_LIST.add(fee);
                }
            } catch (Exception e) {

            }
            // Uses the same matching rule as onResume (bank id 164, account type 1, same wallet
            // level), and the first match wins.
            for (TransactionFee transactionFee : Constants.FEE_LIST) {
                if (transactionFee.getBankId() == 164
                        && transactionFee.getWalletAccountType() == 1) {
                    if (transactionFee.getWalletLevel() != null
                            && SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel() != null
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel())) {
                        min = transactionFee.getMinTransferIbftPerTrans();
                        max = transactionFee.getMaxTransferIbftPerTrans();
                        break;
                    }
                }
            }
            if (min > 0) {
                textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối thiểu là " + nft.format(min) + " đ");
            }
            if (max > 0) {
                textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối đa là " + nft.format(max) + " đ");
            }
        }
    }

    /**
     * Fetches the wallet-transfer limits and then hands over to the phone lookup. Each exit path
     * either starts checkPhone, which leaves the activity's shared dialog for onComplete or
     * onError to hide, or hides the dialog itself.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {
        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            TransactionService transactionService = new TransactionService();

            return transactionService.getTransactionFeeLimit();
        }

        @Override
        protected void onCancelled() {
            // A cancelled fetch still starts the recipient lookup, so a preset receiver_id is
            // resolved without limits.
            if (!TextUtils.isEmpty(receiver_id) && !isCheckphone) {
                isCheckphone = true;
                walletUserController.checkPhone(receiver_id, WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            } else {
                pDialog.hide();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse response) {
            // An empty or failed response caches nothing, but the phone lookup still starts if it
            // is pending.
            if (response == null || response.getData() == null
                    || response.getData().getListTransactionLimit() == null
                    || response.getData().getListTransactionLimit().size() <= 0) {
                if (!TextUtils.isEmpty(receiver_id) && !isCheckphone) {
                    isCheckphone = true;
                    walletUserController.checkPhone(receiver_id, WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
                } else {
                    pDialog.hide();
                }
                return;
            }
            // The shared static list is replaced before copying, and a partial copy is kept if an
            // exception interrupts it.
            Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>();
            try {
                for (int i = 0; i < response.getData().getListTransactionLimit().size(); i++) {
                    TransactionFee fee = response.getData().getListTransactionLimit().get(i);
                    Constants.TRANSACTION_FEE_LIMIT_LIST.add(fee);
                }
            } catch (Exception e) {

            }
            // The first entry matching the session's wallet level and account type 1 sets max and
            // min; the comparison ignores case.
            for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                if (SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel().equalsIgnoreCase(transactionFee.getWalletLevel())
                        && transactionFee.getWalletAccountType() == 1) {
                    try {
                        max = transactionFee.getMaxTransferPerTrans();
                        min = transactionFee.getMinTransferPerTrans();
                    } catch (Exception e) {

                    }
                    break;
                }
            }
            if (min > 0) {
                textCheckMin.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối thiểu là " + nft.format(min) + " đ");
            }
            if (max > 0) {
                textCheckMax.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Số tiền tối đa là " + nft.format(max) + " đ");
            }
            // Runs after the limits are applied, so the prefill triggered from onComplete is
            // validated against the new bounds.
            if (!TextUtils.isEmpty(receiver_id) && !isCheckphone) {
                isCheckphone = true;
                walletUserController.checkPhone(receiver_id, WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            } else {
                pDialog.hide();
            }
        }
    }

    /**
     * Sends the card or bank transfer check built by the continue button and, when it succeeds,
     * forwards the request, the response and the chosen bank to the confirmation screen. It uses
     * its own progress dialog.
     */
    private class CheckActiveFundTransferIbftTask extends AsyncTask<String, String, CheckActiveFundTransferIbftResponse> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityMoneyTransfer.this);
        private CheckActiveFundTransferIbftRequest request;

        public CheckActiveFundTransferIbftTask(CheckActiveFundTransferIbftRequest request) {
            this.request = request;
        }

        @Override
        protected CheckActiveFundTransferIbftResponse doInBackground(String... strings) {
            TransactionService service = new TransactionService();
            CheckActiveFundTransferIbftResponse response = null;
            // The service returns raw JSON that Gson parses here; a parse failure is swallowed and
            // leaves the response null, which leads to the generic dialog.
            String json = service.checkActiveFundTransferIbftV2(request);
            try {
                response = new Gson().fromJson(json, CheckActiveFundTransferIbftResponse.class);
            } catch (Exception e) {

            }
            return response;
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(CheckActiveFundTransferIbftResponse response) {
            pDialog.hide();
            // On error code "00", the bank's display fields are copied into response.data before
            // both objects are put into the bundle, so the confirmation screen reads them from the
            // response.
            if (response != null) {
                if (response.getErrorCode() != null
                        && response.getErrorCode().equalsIgnoreCase("00")) {
                    Bundle bundle = new Bundle();
                    // Sets bankCodeRecent on the request for both modes; the continue button had
                    // set it only for type 2.
                    request.bankCodeRecent = currentBank.bank.code;
                    response.data.receiveFullName = currentBank.receiveFullName;
                    response.data.receiveBankName = currentBank.receiveBankName;
                    response.data.receiveBankCode = currentBank.receiveBankCode;

                    bundle.putSerializable("request", request);
                    bundle.putSerializable("response", response);
                    bundle.putString("paymentType", "WALLET");
                    bundle.putBoolean("isWallet", true);
                    bundle.putBoolean("isSaveRecent", isSaveRecent);
                    bundle.putInt("type", type);
                    bundle.putParcelable("bank", currentBank);

                    Intent i = new Intent(ActivityMoneyTransfer.this, UIV3WalletTransferIBFTActivity.class);
                    i.putExtra("bundle", bundle);
                    startActivity(i);
                } else {
                    // Picks the message in this order: the server description for code "267",
                    // otherwise the Constants.ERRORS_WALLET entry for the code. An empty result
                    // falls back to the server description and then to the generic text; for
                    // example, a code missing from the map with an empty description shows the
                    // generic text. Any exception leaves the content empty.
                    String show = "Hệ thống đang bận, vui lòng thử lại!";
                    try {
                        if (response.getErrorCode() != null
                                && response.getErrorCode().equalsIgnoreCase("267")) {
                            show = response.getErrorDescription();
                        } else {
                            show = Constants.ERRORS_WALLET.get(response.errorCode);
                        }
                        if (TextUtils.isEmpty(show)) {
                            show = response.getErrorDescription();
                        }
                        if(TextUtils.isEmpty(show)){
                            show = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                    } catch (Exception e) {
                        show = "";
                    }
                    new UIV3AlertDialogOneButton(ActivityMoneyTransfer.this)
                            .setTitle("Thông Báo")
                            .setContent(show)
                            .setButtonTitle("Bỏ qua")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();
                }
            } else {
                // A null response, whether from a failed request or unparsable JSON, shows the
                // generic busy message with a different button title.
                new UIV3AlertDialogOneButton(ActivityMoneyTransfer.this)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            }
        }
    }
}
