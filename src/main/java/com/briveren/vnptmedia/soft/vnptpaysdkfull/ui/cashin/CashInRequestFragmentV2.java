/*
 * Lets the user enter a wallet cash-in amount, choose the funding bank (the linked bank or another
 * bank that was picked or remembered) and continue to the next step. onCreate reads session values
 * and an optional linked bank from the arguments. onCreateView builds the screen once, sets the
 * linked-bank limits from Constants.FEE_LIST and restores the remembered bank; if the argument
 * held no bank, it starts GetListBankAccountTask to fetch one. Bank pickers answer through
 * onActivityResult with request code 1, which switches mWalletBankConnected to the chosen bank.
 * Typing reformats the amount and refreshes the suggestions, and the continue button validates
 * against the per-bank limits before opening a web page or the detail fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewCashInAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConfirmInformationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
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

public class CashInRequestFragmentV2 extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private InsertSqliteTask mInsertSqliteTask = null;
    private String userId = "";
    private String phone = "";
    /**
     * Balance as the session string; it is parsed as a long only for display, in onCreateView and
     * onResume.
     */
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";
    /**
     * Groups thousands with no decimals, using the default locale's grouping symbol, e.g. 5000000
     * becomes "5,000,000" under a comma locale.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    private Button mContinueButton;
    private GridViewCashInAdapter mCashInValueAdapter;
    private GridViewCashInAdapter mCashInValueAdapterSuggest;
    private RadioGroup radioGroup;
    private LinearLayout lnBankConnected;
    private LinearLayout lnBankNewest;
    private LinearLayout lnListBankConnected;
    private LinearLayout lnListBankOther;
    private LinearLayout mGuide;
    private TextView mSumAmount;
    private TextView tvBankConnectedName;
    private TextView tvBankNewestName;
    private ImageView ivBankConnected;
    private ImageView ivBankNewest;
    private TextView tvNoteCashin;
    private ImageView ivBack;
    private ImageView ivIntroduce;
    private TextView tvWarningCashin;
    private TextView tvConnectedFee, tvFee;
    private TextView tvMinPertrans;
    private RadioButton rbBankConnected;
    private RadioButton rbBankNewest;
    /**
     * The bank the cash-in will use and that attemptCashOut routes on. It starts as an empty
     * object; onCreate may replace it with the argument, which leaves it null when the argument
     * lacks the key. Radio clicks, changeBank and the bank fetch also replace it.
     */
    private WalletBankCustom mWalletBankConnected = new WalletBankCustom();
    /**
     * Holds the bank that the linked-bank radio button restores when clicked; it is set by the
     * linked-bank setup and by setUpBankNewest.
     */
    private WalletBankCustom mWalletBankSubmit = new WalletBankCustom();
    private GetListBankAccountTask mGetListBankAccount = null;
    private String errorCode = "";
    /**
     * Linked-bank limits in the smallest currency unit. They are replaced by the matching FEE_LIST
     * entry, and these defaults stay when no entry matches.
     */
    private int minCashInPerTrans = 10000;
    /**
     * Other-bank limits, set by setUpFeeBankOther from the FEE_LIST entry for bank id 165. These
     * defaults stay when no such entry exists.
     */
    private int minCashInOtherBankPerTrans = 10000;
    private int maxCashInPerTrans = 5000000;
    private int maxCashInOtherBankPerTrans = 5000000;
    private List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    private List<CardValue> cashInValuesFinal = CardsValue.getCashInValues();
    /**
     * The same map instance is handed to both grid adapters, so they share whatever state the
     * adapter keeps in it.
     */
    final HashMap<Integer, Integer> hmap = new HashMap<Integer, Integer>();
    private boolean bankNewest = false;
    /**
     * True while the linked bank is the selected one; attemptCashOut forwards it and uses it to
     * choose the web route.
     */
    private boolean bankConnected = false;
    /**
     * Code and id of the non-linked bank, taken from a picker result, the arguments or the
     * remembered session value; changeBank and the second radio button build the selected bank
     * from them.
     */
    private String bankCodeOther = "";
    private long bankIdOther = 0;
    /**
     * Read from the arguments; when false, the bank code and id in the arguments select the other
     * bank at startup.
     */
    private boolean isOnActivityResult = true;
    /**
     * Payment-flow flag taken from the arguments or from a picker result, and forwarded to every
     * next screen.
     */
    private boolean processingPayment = false;
    private ExpandableHeightGridView gridView;
    private ExpandableHeightGridView gridSuggest;
    private EditText mAmount;
    private SessionManager sessionManager;
    private View mView;
    private TextView mInvalidAmount;
    /**
     * Default suggestion chips, shown until the user types.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    private TextView tvFeeConnected, tvFeeOther;

    /**
     * Validates the typed amount against the limits of the checked radio button and, if it passes,
     * routes on the selected bank's code. Dots and commas are stripped first, so "1.500.000" and
     * "1,500,000" both parse to 1500000. The text watcher caps the input at 8 digits, which keeps
     * Integer.parseInt within int range.
     */
    private void attemptCashOut() {
        String m_Text = mAmount.getText().toString();
        m_Text = m_Text.replaceAll("\\.", "");
        m_Text = m_Text.replaceAll(",", "");
        m_Text = m_Text.trim();
        // Hides any warning from an earlier attempt so only this attempt's outcome shows.
        tvWarningCashin.setVisibility(View.GONE);
        // cancel and focusView record a failed check. Because the checks form an else-if chain,
        // only one message is set.
        boolean cancel = false;
        View focusView = null;

        // The checks run in order: empty, below minimum, above maximum, no bank selected. The
        // minimum and maximum checks fire only for the checked radio button, so with neither
        // checked both are false and control falls to the bank-selection check. Example: with the
        // linked bank checked and minCashInPerTrans 10000, the amount 5,000 fails the second
        // check.
        if (TextUtils.isEmpty(m_Text)) {
            mInvalidAmount.setText("Vui lòng nhập số tiền.");
            // The two isShown checks run one after the other. If the message was visible, the
            // first hides it and the second then shows it again; if it was hidden, only the second
            // runs. Either way the message ends up visible.
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
            }
            cancel = true;
            focusView = mAmount;
        } else if (Integer.parseInt(m_Text) < minCashInPerTrans && rbBankConnected.isChecked() ||
                (Integer.parseInt(m_Text) < minCashInOtherBankPerTrans && rbBankNewest.isChecked())) {
            // The message quotes the minimum that belongs to the checked button: the linked-bank
            // value or the other-bank value from setUpFeeBankOther.
            if (rbBankConnected.isChecked()) {
                mInvalidAmount.setText("Mức nạp tối thiểu là " + moneyFormat.format(minCashInPerTrans) + "đ. Vui lòng nhập số tiền khác.");
            } else {
                mInvalidAmount.setText("Mức nạp tối thiểu là " + moneyFormat.format(minCashInOtherBankPerTrans) + "đ. Vui lòng nhập số tiền khác.");
            }
            // Same visibility pair, but it also toggles the static minimum hint. The net effect is
            // that the error message is visible and tvMinPertrans is hidden, whatever the starting
            // state.
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
                tvMinPertrans.setVisibility(View.VISIBLE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
                tvMinPertrans.setVisibility(View.GONE);
            }
            cancel = true;
            focusView = mAmount;
        } else if ((Integer.parseInt(m_Text) > maxCashInPerTrans && rbBankConnected.isChecked()) ||
                (Integer.parseInt(m_Text) > maxCashInOtherBankPerTrans && rbBankNewest.isChecked())) {
            // Same pattern for the upper bound. Example: 6,000,000 against the default
            // maxCashInPerTrans of 5000000 shows the maximum message.
            if (rbBankConnected.isChecked()) {
                mInvalidAmount.setText("Mức nạp tối đa là " + moneyFormat.format(maxCashInPerTrans) + "đ. Vui lòng nhập số tiền khác.");
            } else {
                mInvalidAmount.setText("Mức nạp tối đa là " + moneyFormat.format(maxCashInOtherBankPerTrans) + "đ. Vui lòng nhập số tiền khác.");
            }
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
            }
            cancel = true;
            focusView = mAmount;
        } else if (!rbBankConnected.isChecked() && !rbBankNewest.isChecked()) {
            // Reached only when no bank radio button is checked, because the limit checks above
            // then never match.
            mInvalidAmount.setText("Vui lòng chọn ngân hàng nạp tiền.");
            if (mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.GONE);
            }
            if (!mInvalidAmount.isShown()) {
                mInvalidAmount.setVisibility(View.VISIBLE);
            }
            cancel = true;
            focusView = mAmount;
        }

        if (cancel) {
            // Focus returns to the amount field for correction; every failing branch sets
            // focusView, so it is non-null here.
            focusView.requestFocus();
        } else {
            // Without a bank object, a valid amount leads nowhere, because none of the three
            // routes below runs.
            if (mWalletBankConnected != null) {
                // Routing compares bank codes without regard to case. The first code replaces this
                // fragment with FragmentWebview using the CONNECTBANK action, whatever
                // bankConnected is, and does not pass the amount.
                if ((mWalletBankConnected.getCode() != null) && (mWalletBankConnected.getCode().equalsIgnoreCase("TPBANK"))) {
                    Bundle b = new Bundle();
                    Fragment fragment = new FragmentWebview();
                    b.putString("action", "CONNECTBANK");
                    b.putString("urlRedirect", "https://ebank.tpb.vn/retail/v8/");
                    b.putBoolean("processingPayment", processingPayment);
                    fragment.setArguments(b);
                    // Adding the transaction to the back stack lets Back return to this cached
                    // view. commitAllowingStateLoss lets the transaction go through even after the
                    // activity has saved its state.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment);
                    transaction.commitAllowingStateLoss();
                } else if ((mWalletBankConnected.getCode() != null) && (bankConnected == true) && (mWalletBankConnected.getCode().equalsIgnoreCase("EXIMBANK"))) {
                    Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                    intent.putExtra("action", "CASHIN");
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                    // In a payment flow the activity is started for a result with request code 1,
                    // so its answer arrives in onActivityResult; otherwise it is started without a
                    // result.
                    if (!processingPayment) {
                        startActivity(intent);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // Every other bank goes to CashInDetailFragmentV2 with the parsed amount, the
                    // linked flag, the payment flag and the selected bank object itself.
                    Bundle b = new Bundle();
                    Fragment fragment = new CashInDetailFragmentV2();
                    b.putInt("sumAmount", Integer.parseInt(m_Text));
                    b.putBoolean("bankConnected", bankConnected);
                    b.putBoolean("processingPayment", processingPayment);
                    b.putSerializable("walletBankConnected", mWalletBankConnected);
                    fragment.setArguments(b);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Switches the selection to the bank held in bankCodeOther and bankIdOther. It shows that
     * bank's row, name and logo and checks its radio button. It then replaces mWalletBankConnected
     * with a fresh object carrying only that id and code, which attemptCashOut later routes on.
     * Callers set both fields before calling.
     */
    private void changeBank() {
        if (bankCodeOther != null) {
            lnBankNewest.setVisibility(View.VISIBLE);
            tvBankNewestName.setText(bankCodeOther);
            rbBankNewest.setChecked(true);
            rbBankConnected.setChecked(false);
            // Marks the selected bank as not linked, which attemptCashOut forwards and uses when
            // choosing a route.
            bankConnected = false;

            String urlImgRight = "https://wallet.example/img_app/thumbnail_bank/" + bankCodeOther + ".png";
            // Glide loads the logo from the thumbnail path built from the bank code and shows the
            // placeholder while loading or when nothing loads. getActivity() is used here, so the
            // fragment must be attached.
            Glide.with(getActivity()).load(urlImgRight)
                    .placeholder(R.drawable.icon_bank_noname)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankNewest);
            mWalletBankConnected = new WalletBankCustom();
            mWalletBankConnected.setBankId(bankIdOther);
            mWalletBankConnected.setCode(bankCodeOther);
            // Re-evaluates the button's look, since the other-bank minimum now applies.
            setButtonContinue();
        }
    }

    /**
     * Builds three suggestions from the typed digits, scaled to start at ten thousand, one hundred
     * thousand and one million. The digits, capped at 8, are read as a number and divided by 10 to
     * the power of (digit count minus 1), so the leading digits set the amounts. Example: "25"
     * gives 10000*25/10 = 25000, then 250000 and 2500000. "3" gives 30000, 300000 and 3000000.
     */
    private void searchDestination(String inputText) {
        List<CardValue> cardValues = new ArrayList<>();
        if (inputText != null) {
            inputText = inputText.trim();
        }
        if (inputText != null && inputText.length() != 0) {
            // Grouping characters and spaces are removed, so the formatted text that the watcher
            // writes back can be read again as plain digits.
            inputText = inputText.replaceAll("[,. ]", "");
            if (inputText.length() > 8) {
                inputText = inputText.substring(0, 8);
            }
            long input = Long.valueOf(inputText);
            // 10000 * input is computed in long before the double division; with at most 8 digits
            // the product stays far below long overflow. Example: "12345678" gives 12345.678,
            // which the int cast stores as 12345, while the label keeps the fraction.
            double value = 10000 * input / Math.pow(10, inputText.length() - 1);
            double value2 = 100000 * input / Math.pow(10, inputText.length() - 1);
            double value3 = 1000000 * input / Math.pow(10, inputText.length() - 1);
            CardValue card = new CardValue();
            card.setValue((int) value);
            card.setName("" + NumberFormat.getInstance().format(value));
            cardValues.add(card);
            CardValue card2 = new CardValue();
            card2.setValue((int) value2);
            card2.setName("" + NumberFormat.getInstance().format(value2));
            cardValues.add(card2);
            CardValue card3 = new CardValue();
            card3.setValue((int) value3);
            card3.setName("" + NumberFormat.getInstance().format(value3));
            cardValues.add(card3);
        } else {
            // Empty or null input clears the suggestion grid.
            cardValues = new ArrayList<>();
        }
        // Any failure while updating the adapter is swallowed, and the grid keeps its previous
        // items.
        try {
            mCashInValueAdapterSuggest.updateDataList(cardValues);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            this.name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getUsername();
            this.idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getIdNumber();
            if (resultCode == Activity.RESULT_OK) {
                try {
                    bankCodeOther = (String) data.getExtras().getSerializable("bankCode");
                    // The cast to Long unboxes, so a missing bankId throws here after
                    // bankCodeOther has already been replaced.
                    bankIdOther = (Long) data.getExtras().getSerializable("bankId");
                    processingPayment = data.getBooleanExtra("processingPayment", processingPayment);
                } catch (Exception e) {
                }
                // Only a non-empty code changes anything. setUpFeeBankOther runs before changeBank
                // so the other-bank limits are in place when changeBank re-evaluates the button.
                if (bankCodeOther != null && !"".equalsIgnoreCase(bankCodeOther)) {
                    setUpFeeBankOther();
                    changeBank();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        this.sessionManager = new SessionManager(getContext());
        this.name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getUsername();
        this.idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getIdNumber();
        if (getArguments() != null) {
            try {
                if (getArguments() != null) {
                    mWalletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.cashin_request_fragment_v2, container, false);
            // The typeface is applied only to the amount field further down.
            Typeface typeFaceRobotoRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ivIntroduce = (ImageView) mView.findViewById(R.id.ivIntroduce);
            // The introduction icon appears only when both name and ID number are non-empty;
            // onResume re-evaluates this with an extra first-time condition.
            if (this.idNumber != null && !"".equalsIgnoreCase(this.idNumber) && this.name != null && !"".equalsIgnoreCase(this.name)) {
                ivIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivIntroduce.setVisibility(View.GONE);
            }
            ivIntroduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    Fragment fragment = new CashInFragmentIntroduce();
                    b.putBoolean("isCashinNow", true);
                    fragment.setArguments(b);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment);
                    transaction.commitAllowingStateLoss();
                }
            });
            tvMinPertrans = (TextView) mView.findViewById(R.id.tvMinPertrans);
            tvMinPertrans.setVisibility(View.GONE);
            mSumAmount = (TextView) mView.findViewById(R.id.tvSumAmount);
            try {
                // The balance arrives as a string; a null or non-numeric value leaves the total
                // blank instead of throwing.
                mSumAmount.setText(moneyFormat.format(Long.parseLong(active_balance)));
            } catch (Exception e) {
                mSumAmount.setText("");
            }

            lnBankNewest = (LinearLayout) mView.findViewById(R.id.lnBankNewest);
            ivBankNewest = (ImageView) mView.findViewById(R.id.ivBankNewest);
            tvBankNewestName = (CustomTextView) mView.findViewById(R.id.tvBankNewestName);

            lnBankConnected = (LinearLayout) mView.findViewById(R.id.lnBankConnected);
            ivBankConnected = (ImageView) mView.findViewById(R.id.ivBankConnected);
            tvBankConnectedName = (CustomTextView) mView.findViewById(R.id.tvBankConnectedName);

            rbBankNewest = (RadioButton) mView.findViewById(R.id.rbBankNewest);
            rbBankConnected = (RadioButton) mView.findViewById(R.id.rbBankConnected);
            lnListBankConnected = (LinearLayout) mView.findViewById(R.id.lnListBankConnected);
            // Opens the linked-bank list; its answer returns through onActivityResult with request
            // code 1.
            lnListBankConnected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ListBankWalletActivityV2.class);
                    intent.putExtra("bankOther", false);
                    intent.putExtra("isChangeBank", true);
                    startActivityForResult(intent, 1);
                }
            });
            lnListBankOther = (LinearLayout) mView.findViewById(R.id.lnListBankOther);
            lnListBankOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Other banks can be picked from the list only when name and ID number are
                    // both known. Otherwise the user goes to the information confirmation screen
                    // first, with the same request code 1.
                    if (CashInRequestFragmentV2.this.idNumber != null && !"".equalsIgnoreCase(CashInRequestFragmentV2.this.idNumber)
                            && CashInRequestFragmentV2.this.name != null && !"".equalsIgnoreCase(CashInRequestFragmentV2.this.name)) {
                        intent = new Intent(getActivity(), ListBankWalletActivityV2.class);
                        intent.putExtra("bankOther", true);
                        intent.putExtra("isChangeBank", true);
                    } else {
                        intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                        intent.putExtra("bankConnected", true);
                    }
                    startActivityForResult(intent, 1);
                }
            });

            radioGroup = (RadioGroup) mView.findViewById(R.id.myRadioGroup);
            // Only shows a short toast for the checked id; the selection state itself is kept by
            // the click listeners in setUpRadioButton.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rbBankConnected) {
                        Toast.makeText(getContext(),
                                "choice: rbBankConnected",
                                Toast.LENGTH_SHORT).show();
                    } else if (checkedId == R.id.rbBankNewest) {
                        Toast.makeText(getContext(),
                                "choice: Sound",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(),
                                "choice: Vibration",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            tvNoteCashin = (CustomTextView) mView.findViewById(R.id.tvNoteCashin);
            tvWarningCashin = (CustomTextView) mView.findViewById(R.id.tvWarningCashin);
            tvFeeConnected = (CustomTextView) mView.findViewById(R.id.tvFeeConnected);
            tvFeeOther = (CustomTextView) mView.findViewById(R.id.tvFeeOther);
            tvConnectedFee = (CustomTextView) mView.findViewById(R.id.tvConnectedFee);
            tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            // tvConnectedFee and the guide row open the same fee and limit page in
            // FragmentWebview.
            tvConnectedFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    Fragment fragment = new FragmentWebview();
                    b.putString("action", "FEE");
                    b.putString("title", "Biểu phí và hạn mức");
                    b.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashin");
                    fragment.setArguments(b);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment);
                    transaction.commitAllowingStateLoss();
                }
            });
            gridView = (ExpandableHeightGridView) mView.findViewById(R.id.grid);
            gridView.setVisibility(View.GONE);
            gridView.setExpanded(true);
            // The preset grid shows fixed amounts from cashInValues and is made visible right
            // after its adapter is set.
            mCashInValueAdapter = new GridViewCashInAdapter(cashInValues, hmap, getActivity());
            gridView.setAdapter(mCashInValueAdapter);
            gridView.setVisibility(View.VISIBLE);

            gridSuggest = (ExpandableHeightGridView) mView.findViewById(R.id.gridSuggest);
            gridSuggest.setVisibility(View.GONE);
            gridSuggest.setExpanded(true);
            // The suggestion grid starts with the default suggestions and stays hidden until
            // typing or the keyboard shows it.
            mCashInValueAdapterSuggest = new GridViewCashInAdapter(cashInValuesSuggest, hmap, getActivity());
            gridSuggest.setAdapter(mCashInValueAdapterSuggest);


            mAmount = (EditText) mView.findViewById(R.id.tvAmount);
            mAmount.setTypeface(typeFaceRobotoRegular);

            //check gridview show
            mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs on every layout pass of the tree. It compares the root view's height
                    // with this fragment's view height against 150 dp converted to pixels.
                    int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                    // The host is cast to BaseActivity, so that class must be the host. While the
                    // keyboard is up, the activity is told not to hide it, so picking a suggestion
                    // does not close the keyboard first.
                    if (getActivity() != null) {
                        if (heightDiff > Util.dpToPx(getActivity(), 150)) { // a large height difference means the soft keyboard is shown
                            gridSuggest.setVisibility(View.VISIBLE);
                            ((BaseActivity) getActivity()).setAllowHideKeyboard(false);
                        } else {
                            gridSuggest.setVisibility(View.GONE);
                            ((BaseActivity) getActivity()).setAllowHideKeyboard(true);
                        }
                    } else {
                        gridSuggest.setVisibility(View.GONE);
                    }
                }
            });
            mAmount.addTextChangedListener(new TextWatcher() {
                // current holds the last text this watcher wrote. setText fires onTextChanged
                // again, and the equality check against current stops that nested call from
                // reformatting and recursing.
                private String current = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button look is refreshed on every change, including the nested call
                    // caused by setText below.
                    setButtonContinue();
                    if (!s.toString().equals("")) {
                        if (!s.toString().equals(current)) {

                            searchDestination(s.toString());
                            gridSuggest.setVisibility(View.VISIBLE);
                            gridSuggest.setExpanded(true);
                            // Example: typing "1500000" strips to 1500000, is formatted with the
                            // default locale's grouping (e.g. "1,500,000") and leaves the cursor
                            // at the end. Input longer than 8 digits is cut to its first 8, so the
                            // amount never exceeds 99,999,999.
                            String userInput = "" + s.toString().replaceAll("[,. ]", "");
                            if (userInput.length() > 8) {
                                userInput = userInput.substring(0, 8);
                            }
                            double value = Double.parseDouble(userInput);
                            String formatted = NumberFormat.getInstance().format(value);
                            current = formatted;
                            mAmount.setText(formatted);
                            mAmount.setSelection(formatted.length());
                        }

                    } else {
                        // Clearing the field restores the default suggestions instead of leaving
                        // the grid empty.
                        List<CardValue> cardValues = new ArrayList<>();
                        cardValues = CardsValue.getCashInValuesFirst();
                        try {
                            mCashInValueAdapterSuggest.updateDataList(cardValues);
                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mInvalidAmount = (TextView) mView.findViewById(R.id.invalidAmount);
            gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a suggestion writes its plain value, which the watcher then
                    // reformats. The grid is hidden, and the keyboard is closed when the amount
                    // field has focus.
                    CardValue card = (CardValue) mCashInValueAdapterSuggest.getItem(position);
                    mAmount.setText("" + card.getValue());
                    gridSuggest.setVisibility(View.GONE);
                    if (mAmount.isFocused() && getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);
                    }
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The preset grid reads the tapped value straight from cashInValues, the list
                    // its adapter was built with.
                    CardValue card = cashInValues.get(position);
                    mAmount.setText("" + card.getValue());
                }
            });

            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attemptCashOut();
                }
            });
            mGuide = (LinearLayout) mView.findViewById(R.id.guide);
            mGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    Fragment fragment = new FragmentWebview();
                    b.putString("action", "FEE");
                    b.putString("title", "Biểu phí và hạn mức");
                    b.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashin");
                    fragment.setArguments(b);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment);
                    transaction.commitAllowingStateLoss();
                }
            });


            // A bank object is already present (from the arguments or the empty default), so its
            // limits and fee are set here. Otherwise the list is fetched asynchronously, and
            // GetListBankAccountTask repeats this same setup in onPostExecute.
            if (mWalletBankConnected != null) {
                lnBankConnected.setVisibility(View.VISIBLE);
                tvNoteCashin.setVisibility(View.GONE);
                double cashInFee = 0;
                // Takes the first FEE_LIST entry, in list order, whose bank id equals the linked
                // bank's and whose wallet level either matches the session level, ignoring case,
                // or is null. Example: for the entries [bank 5 with no level, bank 5 with level A]
                // and session level A, the first entry wins, because the loop stops at the first
                // match.
                if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                    // fee entry of the connected bank, matching the wallet level or without one
                    TransactionFee fee = null;
                    for (TransactionFee item : Constants.FEE_LIST) {
                        Log.e("==BANKID", "" + item.getBankId());
                        if (mWalletBankConnected.getBankId() == item.getBankId()) {
                            if (item.getWalletLevel() != null && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletLevel() != null && item.getWalletLevel().equalsIgnoreCase(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletLevel())) {
                                fee = item;
                                break;
                            }
                        }
                        if (item.getWalletLevel() == null && mWalletBankConnected.getBankId() == item.getBankId()) {
                            fee = item;
                            break;
                        }
                    }
                    if (fee != null) {
                        try {
                            // Without a matching entry, the defaults 10000 and 5000000 and a zero
                            // fee remain.
                            minCashInPerTrans = fee.getMinCashInPerTrans();
                            maxCashInPerTrans = fee.getMaxCashInPerTrans();
                            cashInFee = fee.getCashInFee();
                        } catch (Exception e) {
                        }
                    }
                }
                try {
                    rbBankNewest.setChecked(false);
                    rbBankConnected.setChecked(true);
                    bankConnected = true;
                    mWalletBankSubmit = new WalletBankCustom();
                    // mWalletBankSubmit ends up as the same object as mWalletBankConnected, so the
                    // linked-bank radio button can restore it later.
                    mWalletBankSubmit = mWalletBankConnected;
                    tvBankConnectedName.setText(mWalletBankSubmit.getCode());
                    // A zero fee shows as free in green; otherwise the double is printed as a
                    // percentage, e.g. 1.5 gives "1.5%" followed by the label.
                    if (cashInFee == 0) {
                        tvFeeConnected.setText("Miễn phí");
                        tvFeeConnected.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvFeeConnected.setText(cashInFee + "% giá trị giao dịch");
                        tvFeeConnected.setTextColor(getResources().getColor(R.color.colorTextGray));
                    }
                    String urlImgRight = "https://wallet.example/img_app/thumbnail_bank/" + mWalletBankConnected.getCode() + ".png";

                    Glide.with(getActivity()).load(urlImgRight)
                            .placeholder(R.drawable.icon_bank_noname)
                            .centerCrop()
                            .fitCenter()
                            .into(ivBankConnected);
                    // With a linked bank present, the prompt to pick one from the list is hidden
                    // and the minimum hint shows the linked-bank minimum.
                    lnListBankConnected.setVisibility(View.GONE);
                    tvMinPertrans.setText("Mức nạp tối thiểu " + moneyFormat.format(minCashInPerTrans) + "đ");
                } catch (Exception e) {
                    bankConnected = false;
                    lnBankConnected.setVisibility(View.GONE);
                    tvNoteCashin.setVisibility(View.VISIBLE);
                }

                try {
                    // The remembered bank is stored as "id|code". When its id equals the linked
                    // bank's, its row would duplicate the linked row and is hidden.
                    if (this.sessionManager != null && this.sessionManager.getBankCashIn() != null && !this.sessionManager.getBankCashIn().equalsIgnoreCase("")) {
                        String b = this.sessionManager.getBankCashIn();
                        String bankCashInArr[] = b.split("\\|");
                        bankIdOther = Long.parseLong(bankCashInArr[0]);
                        if (bankIdOther == mWalletBankConnected.getBankId()) {
                            lnBankNewest.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // get danh sach ngan hang
                mGetListBankAccount = new GetListBankAccountTask(0);
                // The task shows a progress dialog while it runs, and its result is applied on the
                // main thread after this method has returned.
                mGetListBankAccount.execute(new String[0]);
            }
            // These run whether or not a bank object was present, so the remembered bank, the
            // radio listeners and the other-bank fees are set before any asynchronous fetch
            // completes.
            setUpBankNewest();
            setUpRadioButton();
            setUpFeeBankOther();

            // Arguments can override the selection. With isOnActivityResult false, the bank code
            // and id from the arguments become the other bank, and changeBank selects it. A
            // missing bankId reads as 0.
            if (getArguments() != null) {
                isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                processingPayment = getArguments().getBoolean("processingPayment", false);
                if (!isOnActivityResult) {
                    bankCodeOther = getArguments().getString("bankCode");
                    bankIdOther = getArguments().getLong("bankId");
                    if (bankCodeOther != null) {
                        changeBank();
                    }
                }
            }
        }
        return mView;
    }

    /**
     * Only switches the button between its enabled and disabled backgrounds; the click listener
     * stays active and attemptCashOut does the real validation. The enabled look needs a non-empty
     * amount, a bank object and an amount at or above the checked button's minimum. Example:
     * 20,000 with the linked bank checked and a minimum of 10000 looks enabled; 5,000 looks
     * disabled.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(mAmount.getText().toString()) && (mWalletBankConnected != null)) {
            String m_Text = mAmount.getText().toString();
            m_Text = m_Text.replaceAll("\\.", "");
            m_Text = m_Text.replaceAll(",", "");
            m_Text = m_Text.trim();
            // Each minimum is paired with its own radio button, so with neither button checked the
            // button looks disabled.
            if ((Integer.parseInt(m_Text) >= minCashInPerTrans && rbBankConnected.isChecked()) || (Integer.parseInt(m_Text) >= minCashInOtherBankPerTrans && rbBankNewest.isChecked())) {
                mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            } else {
                mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            }
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Restores the remembered cash-in bank from the session string "id|code", e.g. "12|ABC" gives
     * id 12 and code ABC. It fills mWalletBankSubmit and the other-bank fields and shows that
     * bank's row and logo. When there is no usable linked bank (null, or id 0 or less), the
     * remembered bank also becomes the selected one and its radio button is checked. A string
     * without "|" throws, and the row is hidden.
     */
    private void setUpBankNewest() {
        try {
            if (this.sessionManager != null && this.sessionManager.getBankCashIn() != null && !this.sessionManager.getBankCashIn().equalsIgnoreCase("")) {
                String b = this.sessionManager.getBankCashIn();
                String bankCashInArr[] = b.split("\\|");
                mWalletBankSubmit = new WalletBankCustom();
                mWalletBankSubmit.setBankId(Long.parseLong(bankCashInArr[0]));
                mWalletBankSubmit.setCode(bankCashInArr[1]);
                bankCodeOther = bankCashInArr[1];
                bankIdOther = Long.parseLong(bankCashInArr[0]);
                if (mWalletBankConnected == null || mWalletBankConnected.getBankId() <= 0) {
                    mWalletBankConnected = new WalletBankCustom();
                    mWalletBankConnected.setBankId(Long.parseLong(bankCashInArr[0]));
                    mWalletBankConnected.setCode(bankCashInArr[1]);
                    rbBankNewest.setChecked(true);
                }
                tvBankNewestName.setText(bankCashInArr[1]);
                lnBankNewest.setVisibility(View.VISIBLE);

                String urlImgRight = "https://wallet.example/img_app/thumbnail_bank/" + bankCodeOther + ".png";
                Glide.with(getActivity()).load(urlImgRight)
                        .placeholder(R.drawable.icon_bank_noname)
                        .centerCrop()
                        .fitCenter()
                        .into(ivBankNewest);
            }
        } catch (Exception e) {
            lnBankNewest.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the FEE_LIST entry for the fixed bank id 165, using the same first-match rule as the
     * linked-bank lookup. From it, it sets the other-bank minimum and maximum and both other-bank
     * fee labels. With no list or no matching entry it returns, and the defaults stay. Example: a
     * fixed part of 3300 and 1.1 percent give "Phí: 3,300 + 1.1%"; when both are zero, the labels
     * show free in green.
     */
    private void setUpFeeBankOther() {
        try {
            if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                TransactionFee fee = null;
                for (TransactionFee item : Constants.FEE_LIST) {
                    Log.e("==BANKID", "" + item.getBankId());
                    if (165 == item.getBankId()) {
                        if (item.getWalletLevel() != null && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletLevel() != null && item.getWalletLevel().equalsIgnoreCase(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletLevel())) {
                            fee = item;
                            break;
                        }
                    }
                    if (item.getWalletLevel() == null && 165 == item.getBankId()) {
                        fee = item;
                        break;
                    }
                }
                if (fee == null) {
                    return;
                }
                minCashInOtherBankPerTrans = fee.getMinCashInPerTrans();
                maxCashInOtherBankPerTrans = fee.getMaxCashInPerTrans();
                if (fee.getExtraCashInFeeWithoutLink() == 0 && fee.getCashInFeeWithoutLink() == 0) {
                    tvFee.setText("Miễn phí");
                    tvFeeOther.setText("Miễn phí");
                    tvFee.setTextColor(getResources().getColor(R.color.green));
                    tvFeeOther.setTextColor(getResources().getColor(R.color.green));
                } else {
                    tvFeeOther.setText("Phí: " + moneyFormat.format(fee.getExtraCashInFeeWithoutLink()) + " + " + fee.getCashInFeeWithoutLink() + "%");
                    tvFee.setText("Phí: " + moneyFormat.format(fee.getExtraCashInFeeWithoutLink()) + " + " + fee.getCashInFeeWithoutLink() + "%");
                    tvFee.setTextColor(getResources().getColor(R.color.colorTextGray));
                    tvFeeOther.setTextColor(getResources().getColor(R.color.colorTextGray));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Click listeners, not the group's change listener, keep the selection in sync. Each button
     * unchecks the other, sets bankConnected, points mWalletBankConnected at its bank and
     * refreshes the button look. The linked button restores whatever mWalletBankSubmit holds; the
     * other button builds a new object from bankIdOther and bankCodeOther.
     */
    private void setUpRadioButton() {
        try {
            rbBankConnected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbBankNewest.setChecked(false);
                    rbBankConnected.setChecked(true);
                    bankConnected = true;
                    mWalletBankConnected = new WalletBankCustom();
                    mWalletBankConnected = mWalletBankSubmit;
                    setButtonContinue();
                }
            });
            rbBankNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbBankConnected.setChecked(false);
                    rbBankNewest.setChecked(true);
                    bankConnected = false;
                    mWalletBankConnected = new WalletBankCustom();
                    mWalletBankConnected.setBankId(bankIdOther);
                    mWalletBankConnected.setCode(bankCodeOther);
                    setButtonContinue();
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Async task to fetch list wallet bank
     * */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * The dialog is built when the task object is created, so the fragment must be attached at
         * that moment. It is shown in onPreExecute and hidden on completion or cancellation.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private int amount = 0;
        /**
         * Set in the background when the server answers with one of the listed error codes;
         * onPostExecute then logs the user out and calls Utility.retryTimeOut.
         */
        boolean isValidToken = false;

        GetListBankAccountTask(int amount) {
            this.amount = amount;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> result;
            ListWalletBankCustom listBank = null;
            WalletBankCustomService bankService = new WalletBankCustomService();
            try {
                listBank = bankService.getListWalletData(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId(), 0L, "", 3);
            } catch (Exception e) {
            }

            if (listBank == null) {
                return null;
            } else if (listBank.getErrorCode() != null && (listBank.getErrorCode().equalsIgnoreCase("112") ||
                    listBank.getErrorCode().equalsIgnoreCase("111") || listBank.getErrorCode().equalsIgnoreCase("900"))) {
                isValidToken = true;
                // errorCode is a fragment field written here on the background thread and read by
                // onPostExecute on the main thread.
                errorCode = listBank.getErrorCode();
                return null;
            } else {
                result = listBank.getListWalletBankAccount();
            }
            return result;
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> result) {
            pDialog.hide();
            if (result != null && result.size() > 0) {
                lnBankConnected.setVisibility(View.VISIBLE);
                tvNoteCashin.setVisibility(View.GONE);
                // Only the first account in the list is used.
                mWalletBankConnected = result.get(0);
                double cashInFee = 0;
                if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                    // fee entry of the connected bank, matching the wallet level or without one
                    TransactionFee fee = null;
                    // Same first-match rule as in onCreateView: the bank id must be equal and the
                    // wallet level must equal the session's or be null.
                    for (TransactionFee item : Constants.FEE_LIST) {
                        Log.e("==BANKID", "" + item.getBankId());
                        if (mWalletBankConnected.getBankId() == item.getBankId()) {
                            if (item.getWalletLevel() != null && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletLevel() != null && item.getWalletLevel().equalsIgnoreCase(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletLevel())) {
                                fee = item;
                                break;
                            }
                        }
                        if (item.getWalletLevel() == null && mWalletBankConnected.getBankId() == item.getBankId()) {
                            fee = item;
                            break;
                        }
                    }
                    if (fee != null) {
                        try {
                            minCashInPerTrans = fee.getMinCashInPerTrans();
                            maxCashInPerTrans = fee.getMaxCashInPerTrans();
                            cashInFee = fee.getCashInFee();
                        } catch (Exception e) {
                        }
                    }
                }
                try {
                    rbBankNewest.setChecked(false);
                    rbBankConnected.setChecked(true);
                    bankConnected = true;
                    mWalletBankSubmit = new WalletBankCustom();
                    // mWalletBankSubmit ends up as the same object as the linked bank, for the
                    // linked-bank radio button to restore.
                    mWalletBankSubmit = result.get(0);
                    tvBankConnectedName.setText((result.get(0)).getCode());
                    if (cashInFee == 0) {
                        tvFeeConnected.setText("Miễn phí");
                        tvFeeConnected.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvFeeConnected.setText(cashInFee + "% giá trị giao dịch");
                        tvFeeConnected.setTextColor(getResources().getColor(R.color.colorTextGray));
                    }
                    String urlImgRight = "https://wallet.example/img_app/thumbnail_bank/" + result.get(0).getCode() + ".png";

                    Glide.with(getActivity()).load(urlImgRight)
                            .placeholder(R.drawable.icon_bank_noname)
                            .centerCrop()
                            .fitCenter()
                            .into(ivBankConnected);
                    lnListBankConnected.setVisibility(View.GONE);
                    tvMinPertrans.setText("Mức nạp tối thiểu " + moneyFormat.format(minCashInPerTrans) + "đ");
                } catch (Exception e) {
                    bankConnected = false;
                    lnBankConnected.setVisibility(View.GONE);
                    tvNoteCashin.setVisibility(View.VISIBLE);
                }

                try {
                    // Hides the remembered-bank row when it is the same bank as the linked one.
                    // This runs after onCreateView's setUpBankNewest has shown the row, so the
                    // hide stays in effect.
                    if (sessionManager != null && sessionManager.getBankCashIn() != null && !sessionManager.getBankCashIn().equalsIgnoreCase("")) {
                        String b = sessionManager.getBankCashIn();
                        String bankCashInArr[] = b.split("\\|");
                        bankIdOther = Long.parseLong(bankCashInArr[0]);
                        if (bankIdOther == mWalletBankConnected.getBankId()) {
                            lnBankNewest.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }

            } else {
                // No accounts, a failed call and a flagged error code all arrive here with the
                // bank marked not linked.
                bankConnected = false;
                if (isValidToken) {
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), errorCode);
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

    @Override
    public void onResume() {
        super.onResume();
        try {
            userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
            phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
            active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
            try {
                mSumAmount.setText(moneyFormat.format(Long.parseLong(active_balance)));
            } catch (Exception e) {
                mSumAmount.setText("");
            }
            this.sessionManager = new SessionManager(getContext());
            this.name = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getUsername();
            this.idNumber = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getIdNumber();
            if (this.idNumber != null && !"".equalsIgnoreCase(this.idNumber) && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isFirstTimeConfirmInfo() && this.name != null && !"".equalsIgnoreCase(this.name)) {
                ivIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivIntroduce.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        @Override
        protected Long doInBackground(String... params) {
            return 0L;
        }
    }
}
