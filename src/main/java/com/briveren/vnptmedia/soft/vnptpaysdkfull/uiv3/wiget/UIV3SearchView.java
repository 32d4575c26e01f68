/*
 * Wraps an inflated edit text and a clear icon into one search box. Tapping the icon empties the
 * field and then passes the tap to the listener given to setImageOnClick. setTextWatcher wraps a
 * caller's watcher so that each change first sets the icon's visibility from the text length and
 * then forwards all three callbacks. init registers an empty watcher this way, so the icon follows
 * the text even when no caller adds one. Each later setTextWatcher call adds another wrapper
 * beside the earlier ones rather than replacing them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Search box built from an edit text and a clear icon. The icon is shown only while the field
 * holds text.
 */
public class UIV3SearchView extends RelativeLayout {

    private UIV3EditText uiv3EditText;
    private OnClickListener onClickListener;
    private ImageView imageClear;

    public UIV3SearchView(Context context) {
        super(context);
        init();
    }

    public UIV3SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_search_view, this);
        uiv3EditText = view.findViewById(R.id.edit_text);
        imageClear = view.findViewById(R.id.image_clear);
        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing with setText fires the text watchers, so the icon is hidden before the
                // optional listener runs, and the listener sees an empty field.
                uiv3EditText.setText("");
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        setTextWatcher(new TextWatcher() {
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

    @Override
    public boolean isFocused() {
        // Focus is read from the inner edit text, so callers asking the search box learn whether
        // typing is active there.
        return uiv3EditText.isFocused();
    }

    public void setHintText(String hint) {
        uiv3EditText.setHint(hint);
    }

    /**
     * Only one listener is kept, so a new call replaces the old one; with null, the icon still
     * clears the text but nothing else is called.
     */
    public void setImageOnClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The given watcher is called without a null check, so it must not be null.
     */
    public void setTextWatcher(final TextWatcher textWatcher) {
        uiv3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon follows the total length of the text, so erasing one character of
                // "ab" leaves "a" with the icon still visible.
                imageClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }
}
