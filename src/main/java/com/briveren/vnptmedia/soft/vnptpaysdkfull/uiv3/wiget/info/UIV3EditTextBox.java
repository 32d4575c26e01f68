/*
 * Wraps an input field and a title label in one bordered box whose look tracks focus. init
 * inflates the layout into this view, looks up both children and registers a focus listener on the
 * input. On focus the listener sets the focused gradient and the text_main title color; on blur it
 * sets the default gradient and the neural_600 color. Nearly every other public method forwards to
 * the input or the title. updateBackground can be called after init to register a listener that
 * uses neural_900 for the unfocused title color.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3EditTextBox extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3InputBoxView textContent;

    /**
     * Set in init to the value inflate returns. Because the root passed is this box, it refers to
     * the box itself, so background changes restyle the whole component.
     */
    private View view;

    public UIV3EditTextBox(Context context) {
        super(context);
        init();
    }

    public UIV3EditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3EditTextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        textContent.setOnTextChangeListenner(textWatcher);
    }

    public void addTextChangedListenerForPhoneMoney(TextWatcher textWatcher) {
        textContent.setOnTextChangeListennerForMoney(textWatcher);
    }

    public void addTextChangedListenerForPhoneNumber(TextWatcher textWatcher) {
        textContent.setOnTextChangeListennerForPhoneNumber(textWatcher);
    }

    /**
     * Works on the inner EditText and turns off the clear image. setEnable calls nothing on
     * getEditText() or allowShowImageClear, so it does not undo these changes.
     */
    public void disableEditText() {
        textContent.allowShowImageClear(false);
        textContent.getEditText().setEnabled(false);
        textContent.getEditText().setFocusable(false);
        textContent.getEditText().setFocusableInTouchMode(false);
    }

    /**
     * Gives the same result as getText, and setContent matches setText; both pairs call the same
     * input method.
     */
    public String getContent() {
        return textContent.getText();
    }
    public EditText getEditText(){
        return textContent.getEditText();
    }

    public String getHint() {
        return textContent.getHintText();
    }

    public String getText() {
        return textContent.getText();
    }

    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated children directly, so the findViewById
        // calls below can locate them.
        view = layoutInflater.inflate(R.layout.uiv3_layout_edittext_box, this);
        // Sets the resting background before any focus event happens, so the box is styled even if
        // the input never gains focus.
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));

        setFocusableInTouchMode(true);

        textTittle = findViewById(R.id.text_tittle);
        textContent = findViewById(R.id.text_content);

        // The focus listener is the only code that switches between the focused and default looks.
        // A branch that set just one of background and title color would leave the two out of
        // step.
        textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocus(boolean focus) {
                if (focus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    textTittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    textTittle.setTextColor(getResources().getColor(R.color.neural_600));
                }
            }
        });
    }

    public void setAdapter(ArrayAdapter<java.lang.String> listener) {
        textContent.setAdapter(listener);
    }

    public void setContent(String content) {
        textContent.setText(content);

    }

    public void setContentColor(int color) {
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Changes focusability, enabled state and clickability on the input wrapper only, not on its
     * inner EditText.
     */
    public void setEnable(boolean state) {
        textContent.setFocusable(state);
        textContent.setEnabled(state);
        textContent.setClickable(state);
    }

    public void setFilter(InputFilter[] inputFilter) {
        textContent.setFilter(inputFilter);
    }

    public void setFilters(int number) {
        textContent.setFilters(number);
    }

    public void setHint(String text) {
        textContent.setHintText(text);
    }

    public void setHintColor(int color) {
        textContent.setHintColor(color);
    }


    public void setInputType(int type) {
        textContent.setInputType(type);
    }

    public void setText(String contetnt) {
        textContent.setText(contetnt);
    }

    public void setTextTittle(String content) {
        textTittle.setText(content);
    }

    /**
     * Expects a color resource id and resolves it through the context. setTittleCorlor below
     * expects a color value that is already resolved, so passing a resource id there sets the
     * wrong color.
     */
    public void setTittleColor(int color) {
        textTittle.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTittleCorlor(int color) {
        textTittle.setTextColor(color);
    }

    public void setUpperCase() {
        textContent.setUpperCase();
    }

    /**
     * Sets the default gradient and neural_900 title color right away. It then registers a
     * listener that is the same as init's except that it uses neural_900 instead of neural_600 for
     * the unfocused title, so the resting color matches both before and after focus.
     */
    public void updateBackground(){
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        textTittle.setTextColor(getResources().getColor(R.color.neural_900));
        textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocus(boolean focus) {
                if (focus) {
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
