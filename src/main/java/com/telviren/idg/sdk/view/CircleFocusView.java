/*
 * Paints a colour over everything outside a centred circle and leaves the circle itself untouched.
 * It builds a circular path, turns it into an inverse fill, clips the canvas to it and then fills
 * the clipped area.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.idg.sdk.R;

public class CircleFocusView extends View {
    public Path focusPath = new Path();
    public Paint borderPaint;
    public Paint fillPaint;

    public CircleFocusView(Context context) {
        super(context);
        initPaints();
    }

    public CircleFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        borderPaint = new Paint();
        // Both paints take their colour from the same transparent resource, so how much the circle
        // and path drawn before the clip show depends on that resource.
        borderPaint.setColor(getResources().getColor(R.color.transparent));
        borderPaint.setStrokeWidth(10);


        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.transparent));
        fillPaint.setStrokeWidth(10);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        focusPath.reset();
        // Example: a 1000-pixel-high canvas gives a radius of 425 around the centre.
        focusPath.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) ((canvas.getHeight() * 0.85) / 2), Path.Direction.CW);
        // Under INVERSE_EVEN_ODD the path counts as everything outside the circle, and both the
        // drawPath and the later clip rely on this.
        focusPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) ((canvas.getHeight() * 0.85) / 2), borderPaint);
        canvas.drawPath(focusPath, fillPaint);

        // The inverse fill type clips to the area outside the circle, which is then colored
        canvas.clipPath(focusPath);
        // This must follow clipPath; drawn before the clip, the colour would cover the whole
        // canvas, circle included.
        canvas.drawColor(getResources().getColor(R.color.md_blue));

    }
}
