/*
 * A boxed input made of a title label above a UIV3AutocompleteInputBoxView. It inflates its own
 * layout and passes text, hint, filter, input-type and autocomplete calls through to the inner
 * box. Focus changes reported by the inner box swap the box background between a focused and a
 * default gradient and recolor the title to match. Callers go through this wrapper and never reach
 * the inner field directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AutocompleteEditTextBox extends RelativeLayout {
    private View view;
    private UIV3TextView textTittle;
    private UIV3AutocompleteInputBoxView textContent;

    public UIV3AutocompleteEditTextBox(Context context) {
        super(context);
        init();
    }

    public UIV3AutocompleteEditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3AutocompleteEditTextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Installs the inner box's phone-number watcher, which regroups digits with
     * Utility.converPhoneToFormat as the user types, and forwards every callback to textWatcher.
     */
    public void addTextChangedListenerForPhoneNumber(TextWatcher textWatcher){
        textContent.setOnTextChangeListennerForPhoneNumber(textWatcher);
    }

    public String getContent() {
        return textContent.getText();
    }

    public String getHint() {
        return textContent.getHintText();
    }

    /**
     * Returns the same value as getContent, the inner field's current text.
     */
    public String getText() {
        return textContent.getText();
    }

    /**
     * Inflation attaches the layout to this view, so view and this are the same object. That is
     * why the focus listener's background changes apply to the whole box. The Typeface.DEFAULT
     * call replaces the inner field's font with the platform default.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        view = inflater.inflate(R.layout.uiv3_layout_autocomplete_edittext_box, this);
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        setFocusableInTouchMode(true);
        this.textTittle = (UIV3TextView) findViewById(R.id.text_tittle);
        this.textContent = (UIV3AutocompleteInputBoxView) findViewById(R.id.text_content);
        textContent.setTextStyle(Typeface.DEFAULT);
        this.textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            public void onFocus(boolean hasFocus) {
                // On focus the box gets the focused gradient and the text_main title color. Losing
                // focus restores the default gradient and the neural_600 color.
                if (hasFocus) {
                    UIV3AutocompleteEditTextBox.this.view.setBackground(UIV3AutocompleteEditTextBox.this.getResources().getDrawable(R.drawable.gradient_edt_focused));
                    UIV3AutocompleteEditTextBox.this.textTittle.setTextColor(UIV3AutocompleteEditTextBox.this.getResources().getColor(R.color.text_main));
                    return;
                }
                UIV3AutocompleteEditTextBox.this.view.setBackground(UIV3AutocompleteEditTextBox.this.getResources().getDrawable(R.drawable.gradient_edt_default));
                UIV3AutocompleteEditTextBox.this.textTittle.setTextColor(UIV3AutocompleteEditTextBox.this.getResources().getColor(R.color.neural_600));
            }
        });
    }

    public void setAutoCompleteList(ArrayList<String> autoCompleteList) {
        this.textContent.setAutoCompleteList(autoCompleteList);
    }

    public void setContent(String content) {
        this.textContent.setText(content);
    }

    /**
     * color is passed to the inner box, which looks it up as a color resource id, so callers must
     * pass R.color ids and not ARGB values.
     */
    public void setContentColor(int color) {
        this.textContent.setTextColor(color);
    }

    /**
     * The filter array replaces the field's filters, including any length limit from setFilters.
     * The later call of the two wins.
     */
    public void setFilter(InputFilter[] filter){
        textContent.setFilter(filter);
    }


    public void setFilters(int length) {
        this.textContent.setFilters(length);
    }

    public void setHint(String hint) {
        this.textContent.setHintText(hint);
    }

    public void setInputType(int inputType){
        this.textContent.setInputType(inputType);
    }

    public void setTextTittle(String textTittle) {
        this.textTittle.setText(textTittle);
    }

    /**
     * color is a color resource id and is resolved here through getColor.
     */
    public void setTittleColor(int color) {
        this.textTittle.setTextColor(getContext().getResources().getColor(color));
    }
}
