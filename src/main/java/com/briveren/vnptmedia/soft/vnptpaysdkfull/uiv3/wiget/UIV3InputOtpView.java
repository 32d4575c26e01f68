/*
 * Wraps an inflated text field and clear button into an OTP entry that puts a single space inside
 * the code as the user types. setFilters fixes the maximum length and also decides where the space
 * goes, so it should be called before typing starts. afterTextChanged compares that length and the
 * previous length kept in count to tell typing from deleting. Each watcher passed to
 * setOnTextChangeListenner is wrapped so the clear button and the spacing run alongside the
 * caller's callbacks, and init registers one wrapper with empty callbacks so formatting happens
 * even when no caller listens.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3InputOtpView extends RelativeLayout {
    private UIV3EditText editText;
    private ImageView imageClear;
    /**
     * Text length recorded at the end of the previous afterTextChanged; comparing it with the new
     * length tells whether characters were added or removed.
     */
    private int count = 0;
    /**
     * Limit given to the length filter, one more than the digits requested; it stays 0 until
     * setFilters runs, and 0 falls into the space-after-four branch.
     */
    private int mMaxLength = 0;

    public UIV3InputOtpView(Context context) {
        super(context);
        init();
    }

    public UIV3InputOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3InputOtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Hàm hỗ trợ hiển thị bàn phím
    public void forceFocus() {
        // Focus is requested before the soft keyboard is asked for; SHOW_IMPLICIT is only a
        // request that the input method may decline.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // Hàm hỗ trợ lấy text
    public String getText() {
        return editText.getText().toString();
    }

    // Hàm hỗ trợ chỉnh sửa bộ lọc
    public void setFilters(int editTextLength) {
        // The extra one leaves room for the space that afterTextChanged inserts, e.g.
        // setFilters(6) gives a limit of 7: six digits plus the space.
        mMaxLength = editTextLength+1;
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength)});
    }

    // Hàm hỗ trợ edit text hint
    public void setHintText(String hintText) {
        editText.setHint(hintText);
    }

    // Hàm hỗ trợ chỉnh sửa kiểu nhập liệu
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    // Hàm hỗ trợ lắng nghe sự kiện thay đổi text
    public void setOnTextChangeListenner(TextWatcher textWatcher) {
        // Each call adds another wrapper; earlier ones, including the one added in init, stay
        // registered and keep running their own spacing logic.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);

                // Visibility follows the current text length, so the clear button stays while
                // any text remains.
                if(s.length() > 0){
                    imageClear.setVisibility(VISIBLE);
                } else {
                    imageClear.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
                int length = editText.getText().length();
                // Limits 7 and 8, meaning codes of 6 or 7 digits, put the space after the third
                // character; any other limit puts it after the fourth.
                if (mMaxLength == 7 || mMaxLength == 8) {
                    // Typing the third character, with count 2 and length 3, turns "123" into "123
                    // " with the caret at the end. That setText re-enters this watcher with length
                    // 4, which matches neither branch and sets count to 4 before the outer call
                    // does the same.
                    if (count <= length && length == 3) {
                        editText.setText(editText.getText() + " ");
                        int position = editText.getText().length();
                        editText.setSelection(position);
                    }
                    // Khi xóa ký tự
                    else if (count >= length && length == 3) {
                        editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                        int position = editText.getText().length();
                        editText.setSelection(position);
                    }
                }else {
                    if (count <= length && length == 4) {
                        editText.setText(editText.getText() + " ");
                        int position = editText.getText().length();
                        editText.setSelection(position);
                    }
                    // Khi xóa ký tự
                    else if (count >= length && length == 4) {
                        editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                        int position = editText.getText().length();
                        editText.setSelection(position);
                    }
                }

                // Read after any setText above so the next call compares against the text as it
                // now stands, space included.
                count = editText.getText().length();
            }
        });
    }

    // Hàm hỗ trợ edit text set text
    public void setText(String text) {
        // Leading and trailing whitespace is removed before the text is shown; the new text still
        // passes through the watchers and their spacing.
        editText.setText(text.trim());
    }

    // Hàm hỗ trợ edit text set màu nội dung
    public void setTextColor(int textColor) {
        // Takes a color resource id, not a color value.
        editText.setTextColor(getContext().getResources().getColor(textColor));
    }

    // Khởi tạo
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_normal_input, this);
        // The layout's edit_text view must be a UIV3EditText or this cast fails.
        editText = (UIV3EditText) view.findViewById(R.id.edit_text);
        imageClear = (ImageView) view.findViewById(R.id.image_clear);

        // Set sự kiện click xóa nội dung
        imageClear.setOnClickListener(new OnClickListener() {
            // Clearing the Editable fires the watchers, which hide this button again.
            @Override
            public void onClick(View v) {
                // Xóa text
                editText.getText().clear();
            }
        });

        // Nếu như rỗng thì ẩn dấu X đi
        if(editText.getText().toString().isEmpty())
            imageClear.setVisibility(GONE);

        // The button starts hidden when the inflated field is empty, so this watcher is what shows
        // it once text arrives.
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
}
