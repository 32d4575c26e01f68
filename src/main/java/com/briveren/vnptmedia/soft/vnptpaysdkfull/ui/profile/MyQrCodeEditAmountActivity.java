/*
 * Lets the user type or pick the amount for their QR code and returns it to the caller as an int
 * extra named "amount". As the user types, a text watcher strips grouping separators, keeps at
 * most eight digits, and rewrites the field with locale grouping. The same watcher asks
 * searchDestination for three scaled suggestions, which fill a grid. A layout listener shows that
 * grid only while the soft keyboard appears to take more than 150 dp of screen height. The
 * continue button closes the screen with RESULT_OK when the field holds something other than empty
 * text or "0".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewCashInAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MyQrCodeEditAmountActivity extends BaseActivity {

    /**
     * Default suggestion list given to the adapter before anything is typed; the watcher puts the
     * same list back when the field is cleared.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();

    private GridViewCashInAdapter mCashInValueAdapterSuggest;

    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";

    private ExpandableHeightGridView gridSuggest;

    private EditText mAmount;

    /**
     * Passed straight to the grid adapter together with the suggestion list; nothing else in this
     * class reads or writes it.
     */
    final HashMap<Integer, Integer> hmap = new HashMap<>();

    private ViewGroup mView;

    private Button mContinueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_input_amount);

        mView = (ViewGroup)findViewById(R.id.mView);
        userId = SessionManager.getInstance(MyQrCodeEditAmountActivity.this).getWalletUserId();
        phone = SessionManager.getInstance(MyQrCodeEditAmountActivity.this).getPhoneNumber();
        active_balance = SessionManager.getInstance(MyQrCodeEditAmountActivity.this).getBalance();
        name = SessionManager.getInstance(MyQrCodeEditAmountActivity.this).getUsername();
        idNumber = SessionManager.getInstance(MyQrCodeEditAmountActivity.this).getIdNumber();

        ImageView ivBack = (ImageView)findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gridSuggest = (ExpandableHeightGridView)findViewById(R.id.gridSuggest);
        gridSuggest.setVisibility(View.GONE);
        gridSuggest.setExpanded(true);
        mCashInValueAdapterSuggest = new GridViewCashInAdapter(cashInValuesSuggest,hmap,MyQrCodeEditAmountActivity.this);
        gridSuggest.setAdapter(mCashInValueAdapterSuggest);

        //Detect change view size when open keyboard
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Root view height minus this layout's height is taken as the keyboard's share of
                // the screen. A gap over 150 dp shows the grid and passes false to
                // setAllowHideKeyboard; a smaller gap hides the grid and passes true.
                int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                if(heightDiff > Util.dpToPx(MyQrCodeEditAmountActivity.this, 150)){
                    gridSuggest.setVisibility(View.VISIBLE);
                    setAllowHideKeyboard(false);
                }else{
                    gridSuggest.setVisibility(View.GONE);
                    setAllowHideKeyboard(true);
                }
            }
        });


        mAmount = (EditText) findViewById(R.id.tvAmount);
        mAmount.addTextChangedListener(new TextWatcher() {

            // Last text this watcher wrote itself. Because setText below fires onTextChanged
            // again, the re-entrant call sees text equal to current and stops, which prevents
            // endless reformatting.
            String current = "";

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Runs on every change, including the re-entrant one, so the button look follows
                // the final formatted text.
                setButtonContinue();
                if(!s.toString().equals("")){
                    if(!s.toString().equals(current)){
                        // Suggestions are built from the text as typed; searchDestination strips
                        // the separators itself.
                        searchDestination(s.toString());
                        gridSuggest.setVisibility(View.VISIBLE);
                        gridSuggest.setExpanded(true);
                        // Removes comma, period, space and the no-break spaces U+00A0 and U+202F
                        // used as grouping marks, then cuts to eight digits. For example, typing 9
                        // after "12,345,678" gives "123456789", which is cut to "12345678", so the
                        // extra digit is dropped.
                        String userInput = s.toString().replaceAll("[,. \\u00A0\\u202F]", "");
                        if(userInput.length() > 8){
                            userInput = userInput.substring(0,8);
                        }
                        double parsed = Double.parseDouble(userInput);
                        // Goes through a double and NumberFormat in the default locale; 12345
                        // shows as "12,345" in an English locale.
                        String formatted = NumberFormat.getInstance().format(parsed);
                        current = formatted;
                        mAmount.setText(formatted);
                        // Moves the cursor to the end, so further typing follows the last digit.
                        mAmount.setSelection(formatted.length());
                    }
                }else{
                    // Clearing the field resets the guard, so re-typing the same value is
                    // formatted again, and restores the default suggestions; adapter errors are
                    // ignored.
                    current = "";
                    List<CardValue> cashInValuesFirstTemp = new ArrayList<>();
                    cashInValuesFirstTemp = CardsValue.getCashInValuesFirst();
                    try {
                        mCashInValueAdapterSuggest.updateDataList(cashInValuesFirstTemp);
                    }catch (Exception e){

                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });


        gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Setting the text fires the watcher, which reformats the value, rebuilds
                // suggestions from it and makes the grid visible, so the grid can only be hidden
                // after setText.
                CardValue cardValue = (CardValue) mCashInValueAdapterSuggest.getItem(position);
                mAmount.setText(""+cardValue.getValue());
                gridSuggest.setVisibility(View.GONE);
                // The keyboard is closed only when the amount field has focus.
                if (mAmount.isFocused()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);
                }
            }
        });

        mContinueButton = (Button) findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);

                // Empty text or a bare "0" does nothing. Grouping separators are removed before
                // parsing. If parsing fails, the result is still sent but without "amount", so the
                // caller falls back to its own default.
                if (!TextUtils.isEmpty(mAmount.getText().toString()) && !"0".equalsIgnoreCase(mAmount.getText().toString())) {
                    Intent intent = new Intent();
                    try {
                        // The watcher keeps at most eight digits, so the stripped value fits in an
                        // int.
                        int amount = Integer.parseInt(mAmount.getText().toString().replaceAll("[,. \\u00A0\\u202F]", "").trim());
                        intent.putExtra("amount", amount);
                    } catch (Exception e) {

                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Only swaps the button background: the disabled drawable for an empty field or a bare "0",
     * the share drawable otherwise. The click handler repeats the same test, so the look alone
     * does not block a tap.
     */
    private void setButtonContinue() {
        if(TextUtils.isEmpty(mAmount.getText().toString()) || "0".equalsIgnoreCase(mAmount.getText().toString())){
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }else{
            mAmount.getText().toString().replaceAll("\\.", "")
                    .replaceAll(",","").trim();
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
    }

    /**
     * Builds three suggestions by multiplying the typed digits by 10^4, 10^5 and 10^6 and dividing
     * by 10^(digit count − 1), which leaves five, six and seven digits before any fraction. For
     * example, "25" gives 25·10000/10 = 25000, then 250000 and 2500000, and "5" gives 50000,
     * 500000 and 5000000.
     */
    private void searchDestination(String text) {
        List<CardValue> cashInValuesSuggestTemp = new ArrayList<>();

        text = text != null ? text.trim() : text;
        // Empty or blank text yields an empty list, which the adapter still receives below.
        if (text == null || text.length() == 0) {
            text = "";
            cashInValuesSuggestTemp = new ArrayList<>();
        } else {
            String firstVal = "";
            firstVal = text.replaceAll("[,. \\u00A0\\u202F]", "");
            if (firstVal.length() > 8) {
                firstVal = firstVal.substring(0, 8);
            }
            // At most eight digits remain, so the long product stays below 10^14 even for the 10^6
            // factor.
            long firstValue = Long.valueOf(firstVal.toString());

            double firstSuggest = firstValue * (long) 10000 / Math.pow(10, firstVal.length() - 1);
            double secondSuggest = firstValue * (long) 100000 / Math.pow(10, firstVal.length() - 1);
            double thirdSuggest = firstValue * (long) 1000000 / Math.pow(10, firstVal.length() - 1);

            CardValue firstCardValue = new CardValue();
            // The value is truncated to an int while the name is formatted from the unrounded
            // double. So "123456" gives the value 12345 but the name "12,345.6" in an English
            // locale.
            firstCardValue.setValue((int) firstSuggest);
            firstCardValue.setName(NumberFormat.getInstance().format(firstSuggest));
            cashInValuesSuggestTemp.add(firstCardValue);

            CardValue secondCardValue = new CardValue();
            secondCardValue.setValue((int) secondSuggest);
            secondCardValue.setName(NumberFormat.getInstance().format(secondSuggest));
            cashInValuesSuggestTemp.add(secondCardValue);

            CardValue thirdCardValue = new CardValue();
            thirdCardValue.setValue((int) thirdSuggest);
            thirdCardValue.setName(NumberFormat.getInstance().format(thirdSuggest));
            cashInValuesSuggestTemp.add(thirdCardValue);
        }
        try {
            // Errors from the adapter update are ignored.
            mCashInValueAdapterSuggest.updateDataList(cashInValuesSuggestTemp);
        }catch (Exception e){

        }

    }



}
