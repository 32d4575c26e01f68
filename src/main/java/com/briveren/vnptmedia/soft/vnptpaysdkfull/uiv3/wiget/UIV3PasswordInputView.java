/*
 * Combines an inflated text field with a clear button and an eye button into a password entry
 * whose text is masked with a custom dot character and can be revealed on demand. init focuses the
 * field and asks for the keyboard while the view is built, masks the text, and wires both buttons.
 * The isShowPassword flag records which mode the eye button switches to next. Watchers given to
 * setOnTextChangeListenner are wrapped so both buttons show only while there is text, and init
 * registers one empty wrapper so that behaviour holds without a caller.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PasswordInputView extends RelativeLayout {
    public EditText editText;
    public ImageView imageClear, imageShowPassword;
    /**
     * True while the text is masked, meaning the next tap on the eye reveals it; init flips it
     * from false to true as it applies the mask.
     */
    private boolean isShowPassword = false;

    public UIV3PasswordInputView(Context context) {
        super(context);
        init();
    }

    public UIV3PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Hàm hỗ trợ hiển thị bàn phím
    public void forceFocus() {
        // The field is focused first so the keyboard request targets it.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public EditText getEditText() {
        return editText;
    }

    // Hàm hỗ trợ lấy text
    public String getText() {
        return editText.getText().toString() + "";
    }

    // Hàm hỗ trợ chỉnh sửa kiểu nhập liệu
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    // Hàm hỗ trợ lắng nghe sự kiện thay đổi text
    public void setOnTextChangeListenner(TextWatcher textWatcher) {
        // Each call adds another wrapper alongside the one registered in init.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both icons are shown while the field has any text and hidden when it is empty.
                // The icons are updated before the caller's watcher runs.
                if (s.length() > 0) {
                    imageClear.setVisibility(VISIBLE);
                    imageShowPassword.setVisibility(VISIBLE);
                } else {
                    imageClear.setVisibility(GONE);
                    imageShowPassword.setVisibility(GONE);
                }
                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }

    // Hàm hỗ trợ set lại vị trí cho edit text
    public void setSelection(int position) {
        editText.setSelection(position);
    }

    // Hàm hỗ trợ edit text set text
    public void setText(String text) {
        // Unlike the OTP field, the text is not trimmed; it passes through the watchers, so the
        // buttons update with it.
        editText.setText(text);
    }

    // Hàm hỗ trợ edit text set màu nội dung
    public void setTextColor(int textColor) {
        // Takes a color resource id, resolved through ContextCompat.
        editText.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    // Khởi tạo
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_password_input, this);
        editText = (UIV3EditText) view.findViewById(R.id.edit_text);
        // Runs during construction, so every instance asks for focus and the keyboard as it is
        // built.
        forceFocus();
        imageClear = (ImageView) view.findViewById(R.id.image_clear);
        imageShowPassword = (ImageView) view.findViewById(R.id.image_view_password);

        // The flag is false on first construction, so this takes the masked branch and sets the
        // flag to true.
        if (isShowPassword) {
            editText.setTransformationMethod(new HideReturnsTransformationMethod());
            isShowPassword = false;
        } else {
            editText.setTransformationMethod(new CustomPasswordTransformationMethod());
            isShowPassword = true;
        }

        imageShowPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPassword) {
                    // The caret is read before and put back after swapping the transformation, so
                    // it stays where the user left it.
                    int pos = editText.getSelectionStart();
                    // Hiện mật khẩu
                    editText.setTransformationMethod(new HideReturnsTransformationMethod());
                    editText.setSelection(pos);
                    // The icon changes only on taps; the one shown before the first tap comes from
                    // the layout.
                    imageShowPassword.setImageResource(R.drawable.ic_uiv3_show_hide_money);
                    isShowPassword = false;
                } else {
                    int pos = editText.getSelectionStart();
                    // Ẩn mật khẩu
                    editText.setTransformationMethod(new CustomPasswordTransformationMethod());
                    editText.setSelection(pos);
                    imageShowPassword.setImageResource(R.drawable.ic_close_eye_uiv3);
                    isShowPassword = true;
                }
            }
        });

        // Nếu như rỗng thì ẩn dấu X đi
        if (editText.getText().toString().isEmpty()) {
            imageClear.setVisibility(GONE);
            imageShowPassword.setVisibility(GONE);
        }

        // Set sự kiện click xóa nội dung
        imageClear.setOnClickListener(new OnClickListener() {
            // Setting empty text fires the watchers, which hide both buttons.
            @Override
            public void onClick(View v) {
                // Xóa password
                editText.setText("");
            }
        });

        // Set sự kiện thay đổi text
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
     * Masks text by giving the view a sequence as long as the source in which every position reads
     * as the dot; equal length keeps caret and selection indices matching the real text.
     */
    public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // A new wrapper is made for each transformation request; it keeps a reference to the
            // source and reads its length on each call.
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            @Override
            public char charAt(int index) {
                return '⬤'; // Every character is shown as a dot
            }

            @Override
            public int length() {
                return mSource.length(); // Return default
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
