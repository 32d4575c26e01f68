/*
 * Draws seven white dots in a horizontal row through the view's centre, fading towards both ends.
 * Spacing and size are fixed in dp and do not depend on the view's width.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Part of the bezier refresh header (view_bezier): a row of seven dots across the middle of the view.
 */
public class RoundDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundDotView(Context context) {
        this(context, null);
    }

    public RoundDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 3 * getResources().getDisplayMetrics().density;
        // The gap is centre to centre at five radii, which is 15 dp and leaves 9 dp of space
        // between neighbouring dots.
        float gap = radius * 5;
        for (int i = -3; i <= 3; i++) {
            // The centre dot is opaque (255), then 195, 135 and 75 for i = ±1, ±2 and ±3.
            paint.setAlpha(255 - Math.abs(i) * 60);
            // At density 2 the outer dots sit 90 px either side of centre, so a view narrower than
            // about 192 px clips them.
            canvas.drawCircle(getWidth() / 2f + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
