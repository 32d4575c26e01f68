package com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen facts the scanner views need.
 */
public class DisplayUtils {

    /**
     * Configuration.ORIENTATION_PORTRAIT when the screen is taller than wide, else
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    public static int getScreenOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (size.x < size.y) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return Configuration.ORIENTATION_LANDSCAPE;
    }
}
