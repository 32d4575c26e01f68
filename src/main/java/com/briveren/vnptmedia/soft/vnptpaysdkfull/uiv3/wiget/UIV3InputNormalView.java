/*
 * Wraps a UIV3EditText and a clear button inflated from a layout; tapping the button empties the
 * field. Each setOnTextChangeListenner* method adds a further wrapping TextWatcher. The wrapper
 * first forwards every callback to the caller's watcher, then shows the clear button only while
 * text is present. The phone, OTP and transfer variants also reformat the text with Utility once
 * it has four or more characters. While they rewrite, they detach themselves so that setText does
 * not re-enter them, then restore the cursor. Watchers accumulate: init installs one and each call
 * adds another, with none removed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3InputNormalView extends RelativeLayout {
    private UIV3EditText editText;
    private ImageView imageClear;
    /**
     * Read only by the plain wrapper from setOnTextChangeListenner. The phone, OTP and transfer
     * wrappers show the clear button regardless of it.
     */
    private boolean isAllow = true;


    public UIV3InputNormalView(Context context) {
        super(context);
        init();
    }

    public UIV3InputNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3InputNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_normal_input, this);
        editText = (UIV3EditText) view.findViewById(R.id.edit_text);
        imageClear = (ImageView) view.findViewById(R.id.image_clear);
        imageClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.getText().clear();
            }
        });
        // The button starts hidden when the inflated field is empty. The installed watcher shows
        // it once text appears.
        if (editText.getText().toString().isEmpty()) {
            imageClear.setVisibility(GONE);
        }
        // installs the default watcher that toggles the clear button
        setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Trims before setting, so leading and trailing spaces are dropped. A null text throws
     * NullPointerException. setTextNow keeps the text as given.
     */
    public void setText(String text) {
        editText.setText(text.trim());
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * setFilters replaces the whole filter array, so this call and setFilters(int) undo each other
     * and only the last one applies.
     */
    public void setUpperCase() {
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    public void setTextNow(String text) {
        editText.setText(text);
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setTextStyle(UIV3EditText.FontType font, int size, int color) {
        editText.setTextStyle(font, size, color);
    }

    /**
     * Watchers added directly to the returned field skip the clear-button toggling done by the
     * wrappers here.
     */
    public EditText getEditext() {
        return editText;
    }

    /**
     * Replaces any AllCaps filter set by setUpperCase, since the array holds only the length
     * filter.
     */
    public void setFilters(int lengthText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthText)});
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Shows the clear button when allowed even if the field is empty. The next text change
     * recomputes its visibility from the text and isAllow.
     */
    public void allowEdit(boolean allow) {
        isAllow = allow;
        editText.setEnabled(allow);
        imageClear.setVisibility(allow ? VISIBLE : GONE);
    }

    public void applyStyle(int color) {
        editText.applyStyle(color);
    }

    /**
     * The caller's watcher is captured by the anonymous wrapper and called on every edit, so a
     * null argument fails at the first keystroke.
     */
    public void setOnTextChangeListenner(TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                // The button hides on empty text and also whenever allowEdit(false) was set, even
                // if text is present.
                if (s == null || s.toString().length() <= 0 || !isAllow) {
                    imageClear.setVisibility(GONE);
                } else {
                    imageClear.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }

    /**
     * Returns the cursor position, or the start of the selection when a range is selected.
     */
    public int getSelection() {
        return editText.getSelectionStart();
    }

    public void setOnTextChangeListennerForPhoneNumber(TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            // Carries state from beforeTextChanged to onTextChanged of the same edit, since only
            // beforeTextChanged sees the removed character.
            private boolean deletedSpace;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // True only when exactly one character is removed, nothing is inserted and that
                // character is a space, e.g. backspace on the space at index 4 of "0912 345".
                deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                if (s == null || s.toString().length() <= 0) {
                    imageClear.setVisibility(GONE);
                } else {
                    imageClear.setVisibility(VISIBLE);
                }
                // Any exception from the rewrite or from setSelection is swallowed, leaving the
                // text as the user typed it.
                try {
                    // deleting a separator space also deletes the digit before it
                    if (deletedSpace && start > 0) {
                        // Detaching first keeps the delete from re-entering this method. With
                        // "0912 345", removing the space gives "0912345", and deleting index 3
                        // then gives "091345" before reformatting.
                        editText.removeTextChangedListener(this);
                        editText.getText().delete(start - 1, start);
                        editText.addTextChangedListener(this);
                    }
                    // Both values count digits only, with all spaces removed, so the already
                    // formatted text is measured by its raw content.
                    int length = editText.getText().toString().trim().replaceAll(" ", "").length();
                    String text = editText.getText().toString().trim().replaceAll(" ", "");

                    int length1 = editText.getText().length();
                    int selection = editText.getSelectionStart();

                    // a typed country code "84" is replaced by the leading zero
                    if (length == 2 && text.equalsIgnoreCase("84")) {
                        // The watcher is still attached here, so this setText re-enters
                        // onTextChanged with "0", which is under four digits and left unformatted.
                        editText.setText("0");
                        editText.setSelection(1);
                    }

                    // Fewer than four digits stay as typed; no spaces are inserted yet.
                    if (length < 4) {

                    } else {
                        // reformat without re-entering this watcher, then restore the cursor
                        editText.removeTextChangedListener(this);
                        editText.setText(Utility.converPhoneToFormat(text));
                        // The cursor moves by the number of characters formatting added or
                        // removed, e.g. turning 8 characters into 10 with the cursor at 6 puts it
                        // at 8. Negative results clamp to 0.
                        int selection1 = editText.getText().length() - length1 + selection;
                        selection1 = selection1 >= 0 ? selection1 : 0;
                        if (selection1 <= editText.getText().length()) {
                            editText.setSelection(selection1);
                        } else {
                            editText.setSelection(editText.getText().length() - 1);
                        }
                        editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }

    /**
     * Follows the phone flow but formats with convertOtpToFormat. It has no space-deletion
     * handling and no "84" rewrite, and its clear button ignores isAllow.
     */
    public void setOnTextChangeListennerForOTP(TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                if (s == null || s.toString().length() <= 0) {
                    imageClear.setVisibility(GONE);
                } else {
                    imageClear.setVisibility(VISIBLE);
                }
                try {
                    int length = editText.getText().toString().trim().replaceAll(" ", "").length();
                    String text = editText.getText().toString().trim().replaceAll(" ", "");

                    int length1 = editText.getText().length();
                    int selection = editText.getSelectionStart();

                    if (length < 4) {

                    } else {
                        editText.removeTextChangedListener(this);
                        editText.setText(Utility.convertOtpToFormat(text));
                        // The same cursor shift as the phone watcher: new length minus old length
                        // plus the old cursor, clamped at 0.
                        int selection1 = editText.getText().length() - length1 + selection;
                        selection1 = selection1 >= 0 ? selection1 : 0;
                        if (selection1 <= editText.getText().length()) {
                            editText.setSelection(selection1);
                        } else {
                            editText.setSelection(editText.getText().length() - 1);
                        }
                        editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }

    /**
     * Follows the OTP flow but formats with convertMultiFour once four or more non-space
     * characters are present.
     */
    public void setOnTextChangeListennerForTransfer(TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                if (s == null || s.toString().length() <= 0) {
                    imageClear.setVisibility(GONE);
                } else {
                    imageClear.setVisibility(VISIBLE);
                }
                try {
                    int length = editText.getText().toString().trim().replaceAll(" ", "").length();
                    String text = editText.getText().toString().trim().replaceAll(" ", "");

                    int length1 = editText.getText().length();
                    int selection = editText.getSelectionStart();

                    if (length < 4) {

                    } else {
                        editText.removeTextChangedListener(this);
                        editText.setText(Utility.convertMultiFour(text));
                        // The cursor keeps its place relative to the content by shifting with the
                        // length change caused by formatting.
                        int selection1 = editText.getText().length() - length1 + selection;
                        selection1 = selection1 >= 0 ? selection1 : 0;
                        if (selection1 <= editText.getText().length()) {
                            editText.setSelection(selection1);
                        } else {
                            editText.setSelection(editText.getText().length() - 1);
                        }
                        editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }

    /**
     * Expects a color resource id, resolved through Resources.getColor; a packed ARGB value would
     * not resolve and throws Resources.NotFoundException.
     */
    public void setTextColor(int color) {
        editText.setTextColor(getContext().getResources().getColor(color));
    }
}
