package com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core;

import android.graphics.Rect;

/**
 * The frame drawn over the camera preview: the scanner decodes only what lies inside
 * getFramingRect.
 */
public interface IViewFinder {

    /**
     * Recomputes the frame for the view's current size and redraws it.
     */
    void setupViewFinder();

    /**
     * The frame in view coordinates, or null before the view has a size.
     */
    Rect getFramingRect();

    int getWidth();

    int getHeight();
}
