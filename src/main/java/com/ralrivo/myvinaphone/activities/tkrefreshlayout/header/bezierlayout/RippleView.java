/*
 * Draws one white stroked ring centred in the view. Its size comes only from the view's current
 * width and height, so it scales with layout and no state changes it after construction.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Part of the bezier refresh header (view_bezier): a ring around the centre of the view.
 */
public class RippleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp in pixels, for example 4 px at density 2. It is set on every draw.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The radius is 40% of the shorter side, so a 200 x 100 px view gets a 40 px ring centred
        // at (100, 50).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) * 0.4f, paint);
    }
}
