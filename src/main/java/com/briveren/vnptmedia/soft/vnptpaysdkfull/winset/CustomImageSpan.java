/*
 * Renders a drawable inside text, placing it vertically from the line's font metrics, and reports
 * its bounds width as the span width. getSize and draw both fetch the drawable through a
 * weak-reference cache that refills from getDrawable when the reference is empty or cleared.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CustomImageSpan extends ImageSpan {
    public CustomImageSpan(Drawable d) {
        super(d);
    }

    private WeakReference<Drawable> mDrawableRef;

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        int transY;
        transY = bottom - b.getBounds().bottom;
        // Starts with the image bottom on the line bottom, then adds half of the intrinsic height
        // minus the text height (ascent is negative, so descent minus ascent is that height).
        // Example: bottom 100, bounds bottom 40, height 40, ascent -40, descent 10 gives 60 +
        // (-10)/2 = 55.
        transY += (b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // fm is null when only the width is wanted; copying the paint's metrics keeps the line
        // height that of the text, not the image.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return rect.right;
    }
}
