/*
 * Lets the user type or pick an amount and returns it to the caller as an integer "amount" extra
 * with RESULT_OK. Each text change first restyles the continue button in setButtonContinue. It
 * then has searchDestination turn the leading digits into three scaled suggestions for a grid. A
 * global layout listener shows that grid only while the on-screen keyboard appears open. Tapping a
 * suggestion fills the field, closes the keyboard and hides the grid; continue finishes only when
 * the field is non-empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewSuggestAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyQrCodeEditAmountActivity extends BaseActivity {
    private UIV3CashInput cashInput;
    private Button mContinueButton;
    private ViewGroup mView;
    private ExpandableHeightGridView gridSuggest;
    private GridViewSuggestAdapter mCashInValueAdapterSuggest;

    /**
     * Default suggestions, shown at start and restored whenever the field is cleared.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    /**
     * Passed to the suggestion adapter; nothing else in this activity reads or writes it.
     */
    final HashMap<Integer,Integer> hmap = new HashMap<>();
    private String userId ="";
    private String phone = "";
    private String active_balance = "";
    private String name = "";
    private String idNumber ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_input_amount_uiv3);
        mView = findViewById(R.id.mView);
        SessionManager sessionManager = SessionManager.getInstance(this);
        userId = sessionManager.getWalletUserId();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        name = sessionManager.getUsername();
        idNumber = sessionManager.getIdNumber();

        final UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle("Số Tiền Cần Nhập");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridSuggest = (ExpandableHeightGridView) findViewById(R.id.gridSuggest);
        // Hidden until the layout listener or a keystroke shows it.
        gridSuggest.setVisibility(View.GONE);
        gridSuggest.setExpanded(true);
        mCashInValueAdapterSuggest = new GridViewSuggestAdapter(cashInValuesSuggest, hmap, this);
        gridSuggest.setAdapter(mCashInValueAdapterSuggest);

        mView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A large gap between the root view and this layout is taken as the
                        // keyboard. For example, with root 2000 px and mView 1200 px the gap is
                        // 800 px, which exceeds 150 dp (450 px at density 3).
                        int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                        boolean visible = heightDiff > Util.dpToPx(UIV3MyQrCodeEditAmountActivity.this, 150.0F);
                        if (visible) {
                            gridSuggest.setVisibility(View.VISIBLE);
                            setAllowHideKeyboard(false);
                        } else {
                            gridSuggest.setVisibility(View.GONE);
                            setAllowHideKeyboard(true);
                        }
                    }
                });

        cashInput = (UIV3CashInput) findViewById(R.id.cash_input);
        cashInput.applyFocusEdittext();
        // The cap counts every character in the edit text, separators included.
        cashInput.getUiv3EditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        cashInput.setTextChangeListennerV2(new UIV3CashInput.OnCashInputChangeText() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, long dataChanged) {
                setButtonContinue();
                if (s.toString().length() > 0) {
                    searchDestination(s.toString());
                    // Any keystroke shows the grid even if the layout listener last hid it.
                    gridSuggest.setVisibility(View.VISIBLE);
                    gridSuggest.setExpanded(true);
                } else {
                    List<CardValue> mListSuggest = new ArrayList<>();
                    // Clearing the field restores the default list but leaves the grid's
                    // visibility as it was.
                    mListSuggest = CardsValue.getCashInValuesFirst();
                    try {
                        mCashInValueAdapterSuggest.updateDataList(mListSuggest);
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gridSuggest.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped position in the adapter's current list.
                CardValue cardValue = (CardValue) mCashInValueAdapterSuggest.getItem(arg2);
                // The value is written as plain digits, and the cursor is moved to the end so
                // further typing appends.
                cashInput.getUiv3EditText().setText("" + cardValue.getValue());
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is closed only if the field had focus; the grid is hidden
                    // either way.
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                gridSuggest.setVisibility(View.GONE);

            }
        });

        mContinueButton = (Button) findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) UIV3MyQrCodeEditAmountActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard before returning so it does not linger over the caller.
                imm.hideSoftInputFromWindow(cashInput.getWindowToken(), 0);

                // An empty field does nothing here, and the activity stays open.
                if (!TextUtils.isEmpty(cashInput.getText().toString())) {
                    Intent intent = new Intent();
                    try {
                        // Grouping separators are stripped before parsing. If parsing fails, for
                        // example above Integer.MAX_VALUE, the extra is left out but RESULT_OK is
                        // still returned.
                        intent.putExtra("amount", Integer.parseInt(cashInput.getUiv3EditText().getText().toString().replaceAll("[,. \\u00A0\\u202F]", "").trim()));
                    } catch (Exception ignored) {
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void setButtonContinue() {
        if (!TextUtils.isEmpty(cashInput.getText().toString())) {
            cashInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
            // Only the background changes; the button stays clickable, and the emptiness check in
            // its listener is what blocks an empty submit.
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Builds three suggestions from the leading digits of keyword and pushes them to the grid. An
     * empty keyword pushes an empty list, which clears the grid.
     */
    private void searchDestination(String keyword) {
        List<CardValue> mListDestinationFilter = new ArrayList<>();
        try {
            keyword = keyword.trim();
        } catch (Exception e) {
        }
        if (null == keyword || keyword.length() == 0) {
            mListDestinationFilter = new ArrayList<>();
        } else {
            // After removing commas, dots and spaces (no-break ones too), the rest must be digits, or Long.valueOf
            // throws.
            String textInput = keyword.replaceAll("[,. \\u00A0\\u202F]", "");
            // Only the first 8 digits count, which keeps the long products below about 1e14.
            if (textInput.length() > 8) {
                textInput = textInput.substring(0, 8);
            }
            // Dividing by 10^(length-1) brings an input with a non-zero first digit into [1, 10),
            // so the three values land in the ten-thousands, hundred-thousands and millions. For
            // "25", 2.5 gives 25,000, 250,000 and 2,500,000. For "12345678", 1.2345678 gives
            // 12345.678, stored as 12345 by the int cast.
            double prediction1 = 10000 * Long.valueOf(textInput) / Math.pow(10, (textInput.length() - 1));
            double prediction2 = 100000 * Long.valueOf(textInput) / Math.pow(10, (textInput.length() - 1));
            double prediction3 = 1000000 * Long.valueOf(textInput) / Math.pow(10, (textInput.length() - 1));
            // convert to proper price

            CardValue cardValue1 = new CardValue();
            cardValue1.setValue((int) prediction1);
            // The label is formatted from the unrounded double in the default locale, so it can
            // show decimals that the stored int value drops.
            cardValue1.setName(NumberFormat.getInstance().format(prediction1));

            // Added smallest first, which fixes their order in the grid.
            mListDestinationFilter.add(cardValue1);

            CardValue cardValue2 = new CardValue();
            cardValue2.setValue((int) prediction2);
            cardValue2.setName(NumberFormat.getInstance().format(prediction2));

            mListDestinationFilter.add(cardValue2);

            CardValue cardValue3 = new CardValue();
            cardValue3.setValue((int) prediction3);
            cardValue3.setName(NumberFormat.getInstance().format(prediction3));

            mListDestinationFilter.add(cardValue3);
        }
        try {
            // Adapter errors are swallowed, leaving the previous suggestions on screen.
            mCashInValueAdapterSuggest.updateDataList(mListDestinationFilter);
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }
}
