/*
 * Footer drawn in response to the refresh layout's calls: onPullingUp sets how strongly the dots
 * fade in, startAnim turns onDraw into a timed pulse that schedules its own redraws, and reset
 * clears both.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Load-more footer: three dots that appear with the pull and pulse in turn while loading.
 */
public class LoadingView extends View {
    private static final int DOT_DP = 4;
    private static final int DOT_COLOR = Color.parseColor("#0070C0");

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pullFraction = 0f;
    private boolean loading = false;
    private long loadStart;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(DOT_COLOR);
    }

    /** Pull progress: 0 at rest, 1 when a release starts loading. */
    public void onPullingUp(float fraction) {
        // Negative values become 0; values above 1 are kept and are capped only when turned into
        // alpha.
        pullFraction = Math.max(0f, fraction);
        invalidate();
    }

    public void startAnim() {
        loading = true;
        loadStart = SystemClock.uptimeMillis();
        pullFraction = 1f;
        invalidate();
    }

    public void reset() {
        loading = false;
        pullFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pullFraction <= 0f && !loading) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = DOT_DP * density;
        float cy = getHeight() / 2f;
        float gap = radius * 4;
        // Picks the emphasized dot: elapsed ms / 250, mod 3, so 600 ms gives 2, the right dot.
        // When not loading the value is -1, which matches no dot.
        long phase = loading ? ((SystemClock.uptimeMillis() - loadStart) / 250) % 3 : -1;
        for (int i = 0; i < 3; i++) {
            float cx = getWidth() / 2f + (i - 1) * gap;
            // While pulling, every dot gets 255 × min(1, fraction), so 0.5 gives 127; while
            // loading, the emphasized dot is opaque and 1.3× larger, and the others are drawn at
            // 110.
            dotPaint.setAlpha(loading ? (i == phase ? 255 : 110) : (int) (255 * Math.min(1f, pullFraction)));
            canvas.drawCircle(cx, cy, loading && i == phase ? radius * 1.3f : radius, dotPaint);
        }
        if (loading) {
            postInvalidateOnAnimation();
        }
    }
}
