/*
 * Static helpers that return the default display's width or height in pixels, read through the
 * context's window manager service. Each returns 0 when that service is unavailable.
 */
package com.ralrivo.myvinaphone.activities.common.customviews;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class WidthHeightScreen {

    //get the width of device
    public static int getScreenWidthInPixels(Context activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm =
                (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getMetrics fills displayMetrics in place; without this call its fields stay at their
            // zero defaults.
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            // A zero result therefore means no window manager was available, not a zero-sized
            // screen.
            return 0;
        }
        int widthPx = displayMetrics.widthPixels;
        return widthPx;
    }

    //  get the height of device
    public static int getScreenHeightInPixels(Context activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm =
                (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            return 0;
        }
        return displayMetrics.heightPixels;
    }

}
