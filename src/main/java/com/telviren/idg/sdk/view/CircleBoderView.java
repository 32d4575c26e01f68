/*
 * Draws a red stroked circle centred in the view, sized from the view's height alone.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.idg.sdk.R;

public class CircleBoderView extends View {
    public Path path = new Path();
    public Paint paint;

    public CircleBoderView(Context context) {
        super(context);
        initPaint();
    }

    public CircleBoderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleBoderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_red_blur));
        // A 10-pixel stroke is centred on the radius, so half of it falls outside the circle.
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // Example: on a 400x400 canvas the centre is (200, 200) and the radius is 180. The width
        // plays no part in the radius, so a canvas narrower than 0.9 times its height cuts off the
        // sides.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) ((canvas.getHeight() * 0.9) / 2), paint);
    }
}
