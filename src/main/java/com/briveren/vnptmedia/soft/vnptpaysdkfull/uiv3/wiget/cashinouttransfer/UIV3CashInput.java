/*
 * Compound amount-entry field that inflates a layout holding an edit field, a clear icon, a
 * currency label and a line showing the amount as text, and rewrites typed digits with grouping
 * separators. A caller attaches a listener with setTextChangeListenner or
 * setTextChangeListennerV2. Each of these installs a watcher that strips separators, parses the
 * amount as a long and forwards callbacks. After each edit, the watcher restarts a 350 ms delay
 * before its runnable reformats the field. The shared textWatcherRun field holds the most recently
 * installed watcher, and the runnables detach it around their own setText so the formatting edit
 * is not reported back to the caller.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.UIV3MoneyToText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3CashInput extends RelativeLayout {

    private UIV3EditText uiv3EditText;
    private UIV3ImageView imageView;
    private UIV3TextView text_currency_unit;
    private UIV3TextView textMoney;
    private ConstraintLayout inputContainer;


    private DecimalFormat decimalFormat = new DecimalFormat("###,###");

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view, so the view
     * must be created on a thread with a Looper, normally the main thread. Each listener version
     * debounces on its own handler.
     */
    private Handler handler = new Handler();
    private Handler handlerv2 = new Handler();

    public UIV3CashInput(Context context) {
        super(context);
        init();
    }

    public UIV3CashInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3CashInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void applyFocusEdittext()
    {
        // A tap anywhere in the container focuses the field. Nothing happens when the field
        // already has focus, so the keyboard request is not repeated.
        inputContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!uiv3EditText.isFocused()){
                    // The field is made focusable in touch mode first because requestFocus does
                    // not take focus in touch mode on a view that is not focusable there.
                    uiv3EditText.setFocusableInTouchMode(true);
                    uiv3EditText.setFocusable(true);
                    uiv3EditText.requestFocus();
                    showKeyboard();
                }
            }
        });
    }

    public String getText()
    {
        if(uiv3EditText.getText() == null){
            return  "";
        }
        return uiv3EditText.getText().toString();
    }

    public UIV3EditText getUiv3EditText() {
        return uiv3EditText;
    }

    public void init()
    {
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_cash_input,this);
        uiv3EditText = (UIV3EditText)view.findViewById(R.id.edit_text);
        imageView =(UIV3ImageView) view.findViewById(R.id.image_clear);
        textMoney =(UIV3TextView) view.findViewById(R.id.text_money);
        // The amount-as-text line stays hidden until a runnable finds non-empty text.
        textMoney.setVisibility(GONE);
        text_currency_unit =(UIV3TextView) view.findViewById(R.id.text_currency_unit);
        inputContainer = (ConstraintLayout) view.findViewById(R.id.input_container);


        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the installed watcher like any other edit, so the runnable later
                // hides the icon and the amount line.
                uiv3EditText.setText("");
            }
        });

    }

    /**
     * The field and the currency label get the same style code so their fonts match.
     */
    public void setEditStyle(int style)
    {
        uiv3EditText.applyStyle(style);
        text_currency_unit.applyStyle(style);
    }

    private TextWatcher callerTextWatcher;
    private TextWatcher textWatcherRun;

    /**
     * Last amount seen by the first-version watcher; it starts at -1 so that the first parse, even
     * 0, counts as a change and is forwarded.
     */
    private long curentMoneyV1 = -1;
    public void setTextChangeListenner(TextWatcher textChangeListenner)
    {
        callerTextWatcher = textChangeListenner;
        textWatcherRun = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                callerTextWatcher.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long moneyint = -1;
                if(uiv3EditText.getText() != null) {
                    String money = uiv3EditText.getText().toString();
                    // The grouping separator comes from the default locale's symbols. For example,
                    // "1,234,567" becomes "1234567" and parses to 1234567. Empty text, stray
                    // characters or a value beyond the long range fail to parse and leave 0.
                    money = money.replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()+"","");
                    moneyint = 0;
                    try {
                        moneyint = Long.parseLong(money);
                    }catch (Exception e) {

                    }
                    // Only forward when the amount actually changed
                    if (curentMoneyV1 == moneyint){
                        // Because a failed parse counts as 0, going from "0" to empty text is
                        // dropped as unchanged. beforeTextChanged and afterTextChanged are still
                        // forwarded on every edit.
                        return;
                    }
                    curentMoneyV1 = moneyint;
                }
                else {
                    // Null text resets the tracker to -1 and still forwards, so the next parsed
                    // value always counts as a change.
                    curentMoneyV1 = moneyint;
                }

                callerTextWatcher.onTextChanged(  s,   start,   before,   count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                callerTextWatcher.afterTextChanged(editable);
                handler.removeCallbacks(runnable);
                // Removing the pending post first turns this into a debounce: fast typing
                // reformats once, 350 ms after the last keystroke.
                handler.postDelayed(runnable, 350);
            }
        };
        // Each call adds one more watcher and leaves earlier ones attached, while textWatcherRun
        // refers only to the newest.
        uiv3EditText.addTextChangedListener(textWatcherRun);
    }

    private OnCashInputChangeText onCashInputChangeText;
    /**
     * Separate last-amount tracker for the V2 watcher, also starting at -1 so the first amount is
     * reported.
     */
    private long curentMoney = -1;
    public void setTextChangeListennerV2(OnCashInputChangeText onCashInputChangeText)
    {
        this.onCashInputChangeText = onCashInputChangeText;
        textWatcherRun = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                UIV3CashInput.this.onCashInputChangeText.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(uiv3EditText.getText() != null) {
                    String money = uiv3EditText.getText().toString();
                    money = money.replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()+"","");
                    long moneyLong = 0;
                    try {
                        moneyLong = Long.parseLong(money);
                    }catch (Exception e) {

                    }
                    if (curentMoney == moneyLong){
                        return;
                    }
                    curentMoney = moneyLong;
                    // The caller receives the parsed amount directly, so it does not need to strip
                    // separators itself.
                    UIV3CashInput.this.onCashInputChangeText.onTextChanged(s,   start,   before,   count, moneyLong);
                }
                else {
                    curentMoney = -1;
                    // Null text reports an amount of 0 and resets the tracker to -1.
                    UIV3CashInput.this.onCashInputChangeText.onTextChanged(s,   start,   before,   count, 0);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                UIV3CashInput.this.onCashInputChangeText.afterTextChanged(editable);
                handlerv2.removeCallbacks(runnablev2);
                // Same debounce as the first version, but it runs on handlerv2 with runnablev2.
                handlerv2.postDelayed(runnablev2, 350);
            }
        };
        uiv3EditText.addTextChangedListener(textWatcherRun);
    }

    // Reformats the typed amount with grouping separators and shows it in words
    final Runnable runnable = new Runnable() {
        public void run() {
            String money = uiv3EditText.getText().toString();
            money = money.replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()+"","");
            if (uiv3EditText.getText().toString() != null && uiv3EditText.getText().toString().length() > 0) {
                textMoney.setVisibility(VISIBLE);
                long moneyinLong = 0;
                try {
                    moneyinLong = Long.parseLong(money);
                }catch (Exception e) {

                }

                // The line is filled from the parsed amount, so text that does not parse shows the
                // result for 0.
                textMoney.setText(UIV3MoneyToText.getMoneyText(moneyinLong));
                // Detaching first keeps the setText below from re-entering the watcher, which
                // would otherwise post another reformat after every reformat.
                uiv3EditText.removeTextChangedListener(textWatcherRun);
                int originalLength = uiv3EditText.getText().length();
                int originalSelPos = uiv3EditText.getSelectionStart();
                // This also normalizes the text: "007" becomes "7", and text that does not parse
                // becomes "0".
                uiv3EditText.setText(decimalFormat.format(moneyinLong));

                // The cursor is shifted by the change in length so it stays by the same digit.
                // Example: with "12345" and the cursor after "12" (position 2), the new text is
                // "12,345", so 6 - 5 + 2 = 3, which is still just before the "3". With the cursor
                // at the end (5), 6 - 5 + 5 = 6, which is still the end.
                int selectionPos = uiv3EditText.getText().length() - originalLength + originalSelPos;


                // getSelectionStart returns -1 when there is no cursor, and that can push the
                // result below 0.
                if(selectionPos<0){
                    selectionPos = 0;
                }
                if(selectionPos <= uiv3EditText.getText().length()) {
                    uiv3EditText.setSelection(selectionPos);
                }
                else {
                    uiv3EditText.setSelection(uiv3EditText.getText().length() - 1);
                }
                uiv3EditText.addTextChangedListener(textWatcherRun);
                imageView.setVisibility(VISIBLE);
            }
            else {
                // INVISIBLE keeps the icon's space so the row does not shift, while GONE removes
                // the amount line from the layout.
                imageView.setVisibility(INVISIBLE);
                textMoney.setVisibility(GONE);
            }
        }
    };

    /**
     * Same steps as runnable, kept separate so that removeCallbacks on handlerv2 cancels only the
     * V2 watcher's pending post.
     */
    final Runnable runnablev2 = new Runnable() {
        public void run() {
            String money = uiv3EditText.getText().toString();
            money = money.replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()+"","");
            if (uiv3EditText.getText().toString() != null && uiv3EditText.getText().toString().length() > 0) {
                textMoney.setVisibility(VISIBLE);
                long moneyinLong = 0;
                try {
                    moneyinLong = Long.parseLong(money);
                }catch (Exception e) {

                }

                textMoney.setText(UIV3MoneyToText.getMoneyText(moneyinLong));
                uiv3EditText.removeTextChangedListener(textWatcherRun);
                int originalLength = uiv3EditText.getText().length();
                int originalSelPos = uiv3EditText.getSelectionStart();
                uiv3EditText.setText(decimalFormat.format(moneyinLong));

                int selectionPos = uiv3EditText.getText().length() - originalLength + originalSelPos;


                if(selectionPos<0){
                    selectionPos = 0;
                }
                if(selectionPos <= uiv3EditText.getText().length()) {
                    uiv3EditText.setSelection(selectionPos);
                }
                else {
                    uiv3EditText.setSelection(uiv3EditText.getText().length() - 1);
                }
                uiv3EditText.addTextChangedListener(textWatcherRun);
                imageView.setVisibility(VISIBLE);
            }
            else {
                imageView.setVisibility(INVISIBLE);
                textMoney.setVisibility(GONE);
            }
        }
    };


    /**
     * Asks the input method to show the keyboard for the amount field. Any failure is swallowed.
     */
    public void showKeyboard()
    {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(uiv3EditText, InputMethodManager.SHOW_IMPLICIT);
        }catch (Exception e) {

        }

    }

    /**
     * Callback for setTextChangeListennerV2. money is the parsed amount, or 0 when the text is
     * null or does not parse.
     */
    public interface OnCashInputChangeText{
        void onTextChanged(CharSequence s, int start, int before, int count, long money);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable editable);
    }
}
