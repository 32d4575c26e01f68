/*
 * A titled input box built on the project's UIV3InputBoxView, which holds the text while a
 * UIV3TextView shows the title. init inflates the layout into this view and registers a focus
 * listener that swaps the box background and title color, so the box looks different while
 * focused. Most public methods pass straight through to the inner input box. updateBackground
 * resets the look and replaces that listener with one that uses a darker unfocused title color.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3EditTextBoxV2 extends RelativeLayout {
    private UIV3InputBoxView textContent;
    private UIV3TextView textTittle;
    /**
     * LayoutInflater.inflate with a non-null root returns that root, so this field is this view
     * itself and background changes apply to the whole box.
     */
    private View view;

    public UIV3EditTextBoxV2(Context context) {
        super(context);
        init();
    }

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Listeners attach to the inner input box, not to this layout.
     */
    public void addTextChangedListener(TextWatcher onTextChange) {
        textContent.addTextChangedListener(onTextChange);
    }

    /**
     * Passes the watcher to the inner box's phone-number hook.
     */
    public void addTextChangedListenerForNumber(TextWatcher onTextChange) {
        textContent.setOnTextChangeListennerForPhoneNumber(onTextChange);
    }

    /**
     * Same result as getText.
     */
    public String getContent() {
        return textContent.getText();
    }

    public EditText getEdittext() {
        return textContent.getEditText();
    }

    public String getHint() {
        return textContent.getHintText();
    }

    public String getText() {
        return textContent.getText();
    }

    public void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_edittext_box_v2, this);
        // Lets the container itself take focus in touch mode.
        setFocusableInTouchMode(true);
        textTittle = (UIV3TextView) findViewById(R.id.text_tittle);


        textContent = findViewById(R.id.text_content);
        // Starts the inner text in the default typeface.
        textContent.setTextStyle(Typeface.DEFAULT);

        textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocus(boolean hasFocus) {
                // Focused: focused gradient and main text color. Unfocused: default gradient and
                // neural_600.
                if (hasFocus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    textTittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    textTittle.setTextColor(getResources().getColor(R.color.neural_600));
                }
            }
        });
    }

    public void setContent(String content) {
        textContent.setText(content);
    }

    public void setContentColor(int colorResource) {
        textContent.setTextColor(getContext().getResources().getColor(colorResource));
    }

    /**
     * setFilter takes a full filter array, while setFilters takes only a maximum length; the inner
     * box decides how each is applied.
     */
    public void setFilter(InputFilter[] filterArray) {
        textContent.setFilter(filterArray);
    }

    public void setFilters(int maxLength) {
        textContent.setFilters(maxLength);
    }

    public void setHint(String hint) {
        textContent.setHintText(hint);
    }

    /**
     * Goes to the inner box instead of the usual View behavior, so the input type reaches the
     * actual text field.
     */
    public void setInputType(int type) {
        textContent.setInputType(type);
    }

    public void setTextTittle(String text) {
        textTittle.setText(text);
    }

    public void setTittleColor(int colorResource) {
        textTittle.setTextColor(getContext().getResources().getColor(colorResource));
    }

    /**
     * Applies the default gradient and neural_900 right away, then swaps the init listener for one
     * that returns to neural_900 on blur instead of neural_600. The change holds for later focus
     * changes.
     */
    public void updateBackground() {
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        textTittle.setTextColor(getResources().getColor(R.color.neural_900));
        textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    textTittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    textTittle.setTextColor(getResources().getColor(R.color.neural_900));
                }
            }
        });
    }
}
