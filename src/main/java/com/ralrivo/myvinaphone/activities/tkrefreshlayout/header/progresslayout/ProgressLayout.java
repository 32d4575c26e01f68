/*
 * Draws a pull-to-refresh indicator: a white disc holding a coloured arc. onPullingDown grows both
 * with the pull fraction, startAnim switches to a spinning 270° arc that redraws itself every
 * frame, and reset hides everything again. All three only change the shared fields and call
 * invalidate, so onDraw works out the whole picture from pullFraction and spinning each time.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh header: a circular arrow-less progress ring in a white disc that grows with the
 * pull and spins while the refresh runs.
 */
public class ProgressLayout extends View {
    private static final int CIRCLE_DP = 40;
    private static final int RING_COLOR = Color.parseColor("#0070C0");

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    /**
     * Zero together with spinning false means nothing is drawn.
     */
    private float pullFraction = 0f;
    private boolean spinning = false;
    /**
     * The uptime at startAnim. The spin angle is measured from it, so each refresh starts the arc
     * at 0°.
     */
    private long spinStart;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        discPaint.setColor(Color.WHITE);
        discPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
        ringPaint.setColor(RING_COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(3 * density);
    }

    /** Pull progress: 0 at rest, 1 when a release starts the refresh. */
    public void onPullingDown(float fraction) {
        // Negative fractions are clamped to 0. Values above 1 are kept but capped when drawn.
        pullFraction = Math.max(0f, fraction);
        invalidate();
    }

    public void startAnim() {
        spinning = true;
        spinStart = SystemClock.uptimeMillis();
        // Forces the full-size disc while spinning, whatever the last pull fraction was.
        pullFraction = 1f;
        invalidate();
    }

    public void reset() {
        // Clearing spinning also ends the self-scheduled redraws, because onDraw only schedules
        // the next frame while it is set.
        spinning = false;
        pullFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pullFraction <= 0f && !spinning) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The disc radius is 20 dp scaled by min(1, 0.5 + f/2): 10 dp at f = 0, 15 dp at f = 0.5,
        // and 20 dp from f = 1 on.
        float radius = CIRCLE_DP * density / 2f * Math.min(1f, 0.5f + pullFraction / 2f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, discPaint);
        // Insetting by 45% of the radius puts the arc on a circle of 55% of the disc radius, for
        // example 11 dp in a full 20 dp disc.
        float inset = radius * 0.45f;
        ringBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        if (spinning) {
            // 0.36° per millisecond gives one full turn per second. The modulo keeps the angle in
            // 0 to 360.
            float angle = ((SystemClock.uptimeMillis() - spinStart) % 1000) * 0.36f;
            canvas.drawArc(ringBounds, angle, 270f, false, ringPaint);
            // Requests the next frame so the arc keeps turning until reset clears spinning.
            postInvalidateOnAnimation();
        } else {
            // The arc starts at the top (-90°) and sweeps up to 300° at f = 1, for example 150° at
            // half pull.
            canvas.drawArc(ringBounds, -90f, 300f * Math.min(1f, pullFraction), false, ringPaint);
        }
    }
}
