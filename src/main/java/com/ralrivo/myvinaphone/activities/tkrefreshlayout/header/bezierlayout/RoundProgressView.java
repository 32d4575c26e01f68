/*
 * Draws one filled white circle at the view's centre. Its size is fixed in dp and ignores the
 * view's size.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Part of the bezier refresh header (view_bezier): a filled circle in the centre of the view.
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is always 10 dp, for example 30 px at density 3. A view smaller than 20 dp on
        // a side cuts the disc off.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 10 * getResources().getDisplayMetrics().density, paint);
    }
}
