/*
 * Builds a compound text field in code: a single-line autocomplete edit, with a clear button at
 * its end that shows only while there is text and allowShowImageClear is on. The phone and money
 * setters wrap the caller's watcher and pass every event on. They then rewrite the text through
 * reformat, which detaches the wrapper during the rewrite so it does not fire on its own change.
 * Focus changes of the edit go to an optional OnFocusListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import java.text.DecimalFormat;

/**
 * The uiv3 input box: an edit field (with optional suggestions) and a clear button that shows
 * while there is text. Like UIV3AutocompleteInputBoxView, it formats phone numbers (4-3-3) and
 * amounts (thousands grouped with dots) as they are typed when the matching listener is set.
 */
public class UIV3InputBoxView extends RelativeLayout {

    public interface OnFocusListener {
        void onFocus(boolean hasFocus);
    }

    private AppCompatAutoCompleteTextView editText;
    private ImageView imageClear;
    private OnFocusListener onFocusListener;
    private boolean allowShowImageClear = true;

    public UIV3InputBoxView(Context context) {
        super(context);
        init();
    }

    public UIV3InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3InputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 24 dp in pixels, used for the clear button's width and height; at a density of 3 this is
        // 72 px.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        imageClear = new ImageView(getContext());
        // The button needs an id before the edit is added, because the edit's START_OF rule refers
        // to it.
        imageClear.setId(View.generateViewId());
        imageClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams clearParams = new LayoutParams(size, size);
        clearParams.addRule(ALIGN_PARENT_END);
        clearParams.addRule(CENTER_VERTICAL);
        addView(imageClear, clearParams);

        editText = new AppCompatAutoCompleteTextView(getContext());
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setThreshold(1);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editParams.addRule(START_OF, imageClear.getId());
        editParams.addRule(CENTER_VERTICAL);
        addView(editText, editParams);

        imageClear.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                editText.getText().clear();
            }
        });
        imageClear.setVisibility(GONE);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including those made by setText and reformat, so the
                // button always matches the current text.
                updateClear(s);
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusListener != null) {
                    onFocusListener.onFocus(hasFocus);
                }
            }
        });
    }

    private void updateClear(CharSequence s) {
        imageClear.setVisibility(allowShowImageClear && s != null && s.length() > 0 ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * When false the clear button stays hidden.
     */
    public void allowShowImageClear(boolean allow) {
        allowShowImageClear = allow;
        // Applied at once, so the change shows without waiting for the next edit.
        updateClear(editText.getText());
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setOnTextChangeListenner(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Formats the number as 4-3-3 while it is typed, then forwards the change.
     */
    public void setOnTextChangeListennerForPhoneNumber(final TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean deletedSpace;

            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records whether this edit removes exactly one character and that character is a
                // space. The check must be made here, because by onTextChanged the space is
                // already gone.
                deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                // deleting a separator space also deletes the digit before it
                if (deletedSpace && start > 0) {
                    // The wrapper is detached while it deletes the digit, so the deletion does not
                    // re-enter this method; watchers added elsewhere still see it.
                    editText.removeTextChangedListener(this);
                    // Example: in "0912 345 678", backspace on the space at index 4 removes it,
                    // and this then removes the "2" at index 3.
                    editText.getText().delete(start - 1, start);
                    editText.addTextChangedListener(this);
                }
                // Spaces are stripped so the formatter gets bare digits; with fewer than four
                // digits the text is left as typed.
                String digits = editText.getText().toString().trim().replaceAll(" ", "");
                if (digits.length() >= 4) {
                    reformat(this, Utility.converPhoneToFormat(digits));
                }
            }
        });
    }

    /**
     * Groups the amount in thousands with dots while it is typed ("1500000" gives "1.500.000"),
     * then forwards the change.
     */
    public void setOnTextChangeListennerForMoney(final TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                // Every non-digit, including the dots added by an earlier pass, is dropped before
                // the number is regrouped.
                String digits = editText.getText().toString().replaceAll("[^0-9]", "");
                if (digits.isEmpty()) {
                    return;
                }
                try {
                    // DecimalFormat groups with commas, which are turned into dots. A value beyond
                    // the range of a long makes parseLong throw, and the text then stays as typed.
                    String formatted = new DecimalFormat("#,###").format(Long.parseLong(digits)).replace(',', '.');
                    reformat(this, formatted);
                } catch (NumberFormatException ignore) {
                }
            }
        });
    }

    /**
     * Sets the formatted text without calling the watcher again, keeping the cursor the same
     * distance from the end.
     */
    private void reformat(TextWatcher watcher, String formatted) {
        // Without this check, every pass would call setText again, firing the other watchers and
        // resetting the cursor even when the text is already formatted.
        if (formatted.equals(editText.getText().toString())) {
            return;
        }
        int oldLength = editText.getText().length();
        int oldCursor = editText.getSelectionStart();
        editText.removeTextChangedListener(watcher);
        editText.setText(formatted);
        // The cursor keeps its distance from the end. For example, "150000" with the cursor at 6
        // becomes "150.000", 7 long, so the cursor goes to 7 - 6 + 6 = 7. The clamp covers texts
        // that shrank past the cursor.
        int cursor = editText.getText().length() - oldLength + oldCursor;
        cursor = Math.max(0, Math.min(cursor, editText.getText().length()));
        editText.setSelection(cursor);
        editText.addTextChangedListener(watcher);
    }

    public String getHintText() {
        return editText.getHint() == null ? "" : editText.getHint().toString();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        editText.setAdapter(adapter);
    }

    public void setFilter(InputFilter[] filter) {
        editText.setFilters(filter);
    }

    /**
     * Replaces the filters with a single length limit.
     */
    public void setFilters(int length) {
        // Any filter set earlier, such as the AllCaps from setUpperCase, is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setHintText(String hintText) {
        editText.setHint(hintText);
    }

    /**
     * Takes a color resource id.
     */
    public void setHintColor(int color) {
        // Passing a color value instead of a resource id makes the lookup throw
        // Resources.NotFoundException.
        editText.setHintTextColor(getContext().getResources().getColor(color));
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setOnFocusListener(OnFocusListener focusListener) {
        this.onFocusListener = focusListener;
    }

    /**
     * The text is trimmed before it is set.
     */
    public void setText(String text) {
        // null becomes an empty text. The change still reaches every watcher, so phone and money
        // formatting also apply to text set here.
        editText.setText(text == null ? "" : text.trim());
    }

    /**
     * Takes a color resource id.
     */
    public void setTextColor(int color) {
        editText.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextStyle(Typeface typeStyle) {
        editText.setTypeface(typeStyle);
    }

    /**
     * Turns typed letters into capitals.
     */
    public void setUpperCase() {
        // The current filters are copied and AllCaps is appended, so a limit set earlier through
        // setFilters or setFilter keeps working.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.AllCaps();
        editText.setFilters(filters);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The layout's own enabled flag does not reach its children, so the edit is set
        // explicitly.
        editText.setEnabled(enabled);
    }
}
