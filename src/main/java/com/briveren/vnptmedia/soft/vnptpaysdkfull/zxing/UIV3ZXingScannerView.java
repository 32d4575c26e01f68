/*
 * Keeps all of ZXingScannerView and only replaces its view finder with a square one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core.IViewFinder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core.UIV3ViewFinderView;

/**
 * The scanner of the uiv3 QR screen: the ZXingScannerView with a square frame.
 */
public class UIV3ZXingScannerView extends ZXingScannerView {

    public UIV3ZXingScannerView(Context context) {
        super(context);
    }

    public UIV3ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        // Called from the superclass constructor, before this class's constructor body runs, so it
        // must not rely on fields of this subclass.
        UIV3ViewFinderView finderView = new UIV3ViewFinderView(context);
        finderView.setSquareViewFinder(true);
        return finderView;
    }
}
