/*
 * Fills the area between the view's top edge and a downward-bowing quadratic curve with a fixed
 * blue. The shape is rebuilt from the current width and height on every draw and keeps no state
 * between draws.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Part of the bezier refresh header (view_bezier): the wave-shaped background, a bezier curve across the view filled below.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.parseColor("#0070C0"));
        Path path = new Path();
        // The curve runs from 40% height on the left edge to 40% on the right. With the control
        // point at 120%, its lowest point is midway at 0.25·0.4h + 0.5·1.2h + 0.25·0.4h = 0.8h,
        // for example y = 80 in a 100 px view.
        path.moveTo(0, h * 0.4f);
        path.quadTo(w / 2f, h * 1.2f, w, h * 0.4f);
        // Going up to the top corners and closing makes the filled region the part above the
        // curve.
        path.lineTo(w, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
