/*
 * Draws a blue stroked circle centred in the view, with a diameter of 90% of the view's height.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.idg.sdk.R;

public class CircleBorderBlueView extends View {
    public Path path = new Path();
    public Paint paint;

    public CircleBorderBlueView(Context context) {
        super(context);
        initPaint();
    }

    public CircleBorderBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleBorderBlueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        // The colour comes from the color_blue resource and is the only way this view differs from
        // CircleBoderView.
        paint.setColor(getResources().getColor(R.color.color_blue));
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // The radius depends on height only. Example: a 300-pixel-high canvas gives a radius of
        // 135 around the centre, whatever the width.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) ((canvas.getHeight() * 0.9) / 2), paint);
    }
}
