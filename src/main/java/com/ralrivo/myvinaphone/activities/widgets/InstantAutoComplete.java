/*
 * Shows the full suggestion list on focus. enoughToFilter allows filtering even for empty text,
 * and onFocusChanged runs the filter with the current text and opens the drop-down.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Auto-complete field that shows its whole list as soon as it gets focus, before anything is
 * typed.
 */
public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context) {
        super(context);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        // Lets an empty field filter; otherwise filtering would wait for the threshold number of
        // typed characters.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The adapter and window checks keep the drop-down from opening when there is nothing to
        // list or the window is not visible.
        if (focused && getAdapter() != null && getWindowVisibility() == VISIBLE) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }
}
