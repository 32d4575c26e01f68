/*
 * Spinner that also reports a selection when setSelection picks the position already selected.
 * Both overloads compare the position with the current one before handing it to Spinner. Only in
 * that repeated case do they call the item-selected listener directly, passing the selected view
 * and its id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Spinner;

public class UIV3Spinner extends Spinner {
    public UIV3Spinner(Context context) {
        super(context);
    }

    public UIV3Spinner(Context context, int mode) {
        super(context, mode);
    }

    public UIV3Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UIV3Spinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    public UIV3Spinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }

    public UIV3Spinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
    }

    @Override
    public void setSelection(int position) {
        // The comparison must come before super.setSelection, since afterwards the positions
        // always match. For example, with item 2 selected, setSelection(2) makes the listener run
        // once from here with position 2, while setSelection(3) leaves the report to Spinner.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() != null)
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }

    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same check for the animated overload, so both entry points behave alike.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() != null)
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
