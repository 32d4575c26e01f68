/*
 * An autocomplete text field with a clear button that is shown only while the field has text. init
 * inflates the layout, hooks up the clear button, and installs a plain text watcher whose wrapper
 * handles the button's visibility. Focus changes are passed to an optional
 * UIV3InputBoxView.OnFocusListener. A second kind of wrapper, added through
 * setOnTextChangeListennerForPhoneNumber, also removes digits together with deleted spaces and
 * regroups the text through Utility.converPhoneToFormat.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AutocompleteInputBoxView extends RelativeLayout {
    private UIV3AutoCompleteEditText editText;
    private ImageView imageClear;

    /**
     * May stay null. The focus callback checks for null before calling it.
     */
    private UIV3InputBoxView.OnFocusListener onFocusListener;

    public UIV3AutocompleteInputBoxView(Context context) {
        super(context);
        init();
    }

    public UIV3AutocompleteInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3AutocompleteInputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_auto_complete_outline_input_box, this);
        this.editText = (UIV3AutoCompleteEditText) view.findViewById(R.id.edit_text);
        this.imageClear = (ImageView) view.findViewById(R.id.image_clear);
        this.imageClear.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Clearing the Editable fires the installed watchers, so the button hides itself
                // through the onTextChanged wrapper.
                UIV3AutocompleteInputBoxView.this.editText.getText().clear();
            }
        });
        // Sets the button's starting visibility to match the text present at inflation. After
        // that, only the watcher wrappers change it.
        if (this.editText.getText().toString().isEmpty()) {
            this.imageClear.setVisibility(GONE);
        }
        // The empty watcher exists only to install the wrapper that toggles the clear button.
        setOnTextChangeListenner(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (UIV3AutocompleteInputBoxView.this.onFocusListener != null) {
                    UIV3AutocompleteInputBoxView.this.onFocusListener.onFocus(hasFocus);
                }
            }
        });
    }

    public String getHintText() {
        // Assumes a hint has been set. toString is called on the value without a null check.
        return this.editText.getHint().toString();
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    /**
     * Each suggestion row uses the Android simple list item, restyled here to the Regular asset
     * font at 14sp. The font is reloaded every time a row is drawn.
     */
    public void setAutoCompleteList(ArrayList<String> autoCompleteList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, autoCompleteList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return view;
            }
        };
        this.editText.setAdapter(adapter);
    }

    public void setFilter(InputFilter[] filter) {
        this.editText.setFilters(filter);
    }

    public void setFilters(int length) {
        // Replaces every existing input filter with a single LengthFilter. For example,
        // setFilters(10) caps input at 10 characters and drops any filters set before.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setHintText(String hintText) {
        this.editText.setHint(hintText);
    }

    public void setInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    public void setOnFocusListener(UIV3InputBoxView.OnFocusListener focusListener) {
        this.onFocusListener = focusListener;
    }

    /**
     * Wraps the given watcher. After forwarding onTextChanged, the button is shown only if the
     * whole text is not empty. The value 8 is View.GONE.
     */
    public void setOnTextChangeListenner(final TextWatcher textWatcher) {
        this.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                ImageView clearButton = UIV3AutocompleteInputBoxView.this.imageClear;
                int i = 0;
                // A null or empty sequence hides the button. Any non-empty text, even a single
                // space, shows it.
                if (s == null || s.length() <= 0) {
                    i = 8;
                }
                clearButton.setVisibility(i);
            }
        });
    }

    public void setOnTextChangeListennerForPhoneNumber(final TextWatcher textWatcher) {
        this.editText.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged and read in onTextChanged of the same edit, so it describes
            // only the current change.
            private boolean deletedSpace;

            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Detects a single character being removed with nothing inserted, where that
                // character is a space. Pasting over a space, or deleting a range, does not count.
                this.deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                ImageView clearButton;
                int i = 8;
                // Same visibility rule as the plain wrapper, using 8 (View.GONE) for empty and 0
                // (View.VISIBLE) otherwise.
                if (s == null || s.toString().length() <= 0) {
                    clearButton = UIV3AutocompleteInputBoxView.this.imageClear;
                } else {
                    clearButton = UIV3AutocompleteInputBoxView.this.imageClear;
                    i = 0;
                }
                clearButton.setVisibility(i);
                try {
                    // deleting a separator space also deletes the digit before it
                    if (this.deletedSpace && start > 0) {
                        // The watcher detaches itself while it edits, so its own delete does not
                        // trigger it again. For example, removing the space at index 4 of "0912
                        // 345" gives start 4, and delete(3, 4) then also removes the '2'.
                        UIV3AutocompleteInputBoxView.this.editText.removeTextChangedListener(this);
                        UIV3AutocompleteInputBoxView.this.editText.getText().delete(start - 1, start);
                        UIV3AutocompleteInputBoxView.this.editText.addTextChangedListener(this);
                    }
                    // count2 is the number of non-space characters. temp is the same text with its
                    // spaces removed, which is what gets reformatted.
                    int count2 = UIV3AutocompleteInputBoxView.this.editText.getText().toString().trim().replaceAll(" ", "").length();
                    String temp = UIV3AutocompleteInputBoxView.this.editText.getText().toString().trim().replaceAll(" ", "");
                    int oldLength = UIV3AutocompleteInputBoxView.this.editText.getText().length();
                    int oldCursor = UIV3AutocompleteInputBoxView.this.editText.getSelectionStart();
                    // Fewer than 4 non-space characters are left as typed. From 4 upward the text
                    // is rebuilt by Utility.converPhoneToFormat.
                    if (count2 >= 4) {
                        UIV3AutocompleteInputBoxView.this.editText.removeTextChangedListener(this);
                        UIV3AutocompleteInputBoxView.this.editText.setText(Utility.converPhoneToFormat(temp));
                        // Moves the cursor by the change in length caused by formatting. For
                        // example, oldLength 5, oldCursor 5 and a new length of 6 give cursor 6,
                        // so the cursor stays after the same character. A negative result is
                        // clamped to 0.
                        int cursor = (UIV3AutocompleteInputBoxView.this.editText.getText().length() - oldLength) + oldCursor;
                        if (cursor < 0) {
                            cursor = 0;
                        }
                        if (cursor <= UIV3AutocompleteInputBoxView.this.editText.getText().length()) {
                            UIV3AutocompleteInputBoxView.this.editText.setSelection(cursor);
                        } else {
                            UIV3AutocompleteInputBoxView.this.editText.setSelection(UIV3AutocompleteInputBoxView.this.editText.getText().length() - 1);
                        }
                        // Reattached only after setText and setSelection, so neither of them
                        // passes through this watcher.
                        UIV3AutocompleteInputBoxView.this.editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void setText(String text) {
        // Leading and trailing whitespace is removed before the text is set.
        this.editText.setText(text.trim());
    }

    public void setTextColor(int color) {
        // color is a resource id and is resolved with getColor, not a raw ARGB value.
        this.editText.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextStyle(Typeface typeStyle) {
        this.editText.setTypeface(typeStyle);
    }
}
