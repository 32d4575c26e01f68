/*
 * Smaller, titled amount-entry field that inflates its layout, wires the clear icon to empty the
 * field, and shows that icon only while there is text. Unlike the larger input, it does not
 * reformat the amount or show it as text. init always installs an empty caller watcher, so the
 * icon toggles before any caller registers one. updateBackground opts into a gradient background
 * and title color that change with focus.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3CashInputSmall extends RelativeLayout {

    private UIV3EditText uiv3EditText;
    private UIV3ImageView imageView;
    private UIV3TextView text_currency_unit;
    private UIV3TextView text_tittle;
    private ConstraintLayout inputContainer;


    private DecimalFormat decimalFormat = new DecimalFormat("###,###");

    public UIV3CashInputSmall(Context context) {
        super(context);
        init();
    }

    public UIV3CashInputSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3CashInputSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void applyFocusEdittext()
    {
        inputContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!uiv3EditText.isFocused()){
                    // Focusability in touch mode is set first because requestFocus does not take
                    // focus in touch mode on a view that is not focusable there.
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

    /**
     * inflate with a non-null root returns that root, so this refers to the compound view itself,
     * and the background changes below apply to the whole control.
     */
    private View view;
    public void init()
    {
        view =  LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_cash_input_small,this);
        uiv3EditText = (UIV3EditText)view.findViewById(R.id.edit_text);
        imageView =(UIV3ImageView) view.findViewById(R.id.image_clear);
        text_currency_unit =(UIV3TextView) view.findViewById(R.id.text_currency_unit);
        text_tittle =(UIV3TextView) view.findViewById(R.id.text_tittle);
        inputContainer = (ConstraintLayout) view.findViewById(R.id.input_container);


        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires every attached watcher, and each of them hides the icon.
                uiv3EditText.setText("");
            }
        });
        // Empty callbacks, so that only the icon toggling in the wrapping watcher has an effect
        // until a caller adds its own.
        setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    public void setEditStyle(int style)
    {
        uiv3EditText.applyStyle(style);
        text_currency_unit.applyStyle(style);
    }

    public void setTextTitle(String title)
    {
        // The title is set only here; when updateBackground is used, it overrides the title color
        // set by the layout.
        text_tittle.setText(title);
    }


    /**
     * Each call adds another watcher and none are removed. Every added watcher keeps updating the
     * clear icon. All caller callbacks, including afterTextChanged, are forwarded.
     */
    public void setTextChangeListenner(TextWatcher textWatcher)
    {
        uiv3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                textWatcher.beforeTextChanged(charSequence,start,count,after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textWatcher.onTextChanged(charSequence,start,before,count);
                if(charSequence.length() > 0)
                {
                    imageView.setVisibility(View.VISIBLE);
                }
                else {
                    // GONE takes the icon out of the layout, so neighboring views can move when
                    // text appears or is cleared.
                    imageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textWatcher.afterTextChanged(editable);
            }
        });
    }

    public void showKeyboard()
    {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(uiv3EditText, InputMethodManager.SHOW_IMPLICIT);
        }catch (Exception e) {

        }

    }

    /**
     * Sets the unfocused look right away, then swaps the gradient drawable and title color on each
     * focus change. A view holds one focus listener, so this replaces any focus listener already
     * set on the field, and a later one replaces this behaviour.
     */
    public void updateBackground() {
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        text_tittle.setTextColor(getResources().getColor(R.color.neural_900));


        uiv3EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    text_tittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    text_tittle.setTextColor(getResources().getColor(R.color.neural_900));
                }
            }
        });

    }
}
