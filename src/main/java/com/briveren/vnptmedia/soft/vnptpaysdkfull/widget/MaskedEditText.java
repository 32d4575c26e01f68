/*
 * A text watcher that every constructor installs reformats the field through applyMask after each
 * edit and then reports the result. Setting the text from inside the watcher fires the watcher
 * again, so the selfChange flag marks that inner pass and it returns at once. setMask switches the
 * keyboard to numbers and reformats any text already there.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that formats what is typed after a mask: each '#' takes one digit, any other mask
 * character is put in by the field ("##/##/####" turns "05031990" into "05/03/1990"). The
 * listener gets the formatted text after each change.
 */
public class MaskedEditText extends AppCompatEditText {

    public interface OnMaskEdittextChange {
        void onChangeText(String text);
    }

    private String mask;
    private OnMaskEdittextChange maskChangeListener;
    /**
     * True only while the watcher writes its own formatted text back.
     */
    private boolean selfChange = false;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfChange) {
                    return;
                }
                String formatted = applyMask(s.toString());
                // Rewriting only when the text differs leaves the cursor alone on edits already in
                // shape.
                if (!formatted.equals(s.toString())) {
                    selfChange = true;
                    setText(formatted);
                    // The cursor goes to the end because the formatted text can be longer or
                    // shorter than what was typed.
                    setSelection(formatted.length());
                    selfChange = false;
                }
                // Called on every outside change, whether or not it needed reformatting.
                if (maskChangeListener != null) {
                    maskChangeListener.onChangeText(formatted);
                }
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        if (getText() != null) {
            setText(applyMask(getText().toString()));
        }
    }

    public String getMask() {
        return mask;
    }

    public void setMaskChangeListener(OnMaskEdittextChange maskChangeListener) {
        this.maskChangeListener = maskChangeListener;
    }

    /**
     * The digits of the text laid into the mask, up to the last digit typed; the text as it is
     * when there is no mask.
     */
    String applyMask(String text) {
        if (mask == null || mask.isEmpty() || text == null) {
            return text == null ? "" : text;
        }
        StringBuilder digits = new StringBuilder();
        // Non-digits are dropped first, including separators that were typed or inserted earlier,
        // so they are rebuilt on each pass.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        // Stops when the digits run out, so a separator is written only when a digit follows it.
        // With mask ##/##/####, 0503 gives 05/03, 05 gives 05 with no slash, and digits beyond the
        // mask's # slots are dropped.
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }
}
