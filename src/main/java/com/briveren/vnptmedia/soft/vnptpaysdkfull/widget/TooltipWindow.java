/*
 * Wraps a PopupWindow around one inflated layout. The constructor builds the popup once,
 * showToolTip measures the content and places it against an anchor, and dismissTooltip closes it
 * only if it is open. The same content view is reused for every showing, so callers can fill it
 * through getContentView before showing it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup holding the given layout, shown under (or over) an anchor view and closed by a
 * tap outside it.
 */
public class TooltipWindow {

    private final PopupWindow tipWindow;
    private final View contentView;

    public TooltipWindow(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        tipWindow = new PopupWindow(context);
        tipWindow.setContentView(contentView);
        tipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        tipWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the tip centred under the anchor.
     */
    public void showToolTip(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The content has not been laid out yet, so it is measured without limits to get the width
        // needed for centring.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: an anchor at x 100 that is 200 wide, with content 80 wide, gives 100 + 100 - 40
        // = 160. A negative x is clamped to 0 at the call below.
        int x = location[0] + anchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        int y = location[1] + anchor.getHeight();
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), y);
    }

    public boolean isTooltipShown() {
        return tipWindow.isShowing();
    }

    public void dismissTooltip() {
        if (tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }
}
