// Stand-in for DecoView (com.github.bmarrdev:android-DecoView-charting), which no registry here serves.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its series as arcs on one circle, in the order they were added (later ones on top): each
 * arc covers the part of the configured total angle that its current value is of its range.
 * Events move a series to a new value after their delay, animated, and make it visible.
 */
public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final List<Float> positions = new ArrayList<>();
    private final List<Boolean> visible = new ArrayList<>();
    private final List<ValueAnimator> running = new ArrayList<>();
    private int totalAngle = 360;
    private int rotateAngle = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** totalAngle: the degrees the full range covers (360 = circle); rotateAngle turns the start. */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = Math.max(1, Math.min(360, totalAngle));
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /** Shadows need a software layer. */
    public void disableHardwareAccelerationForDecoView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** Adds a series and returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        positions.add(item.getInitialValue());
        visible.add(item.getInitialVisibility());
        invalidate();
        return series.size() - 1;
    }

    /** Removes every series and stops pending moves. */
    public void deleteAll() {
        for (ValueAnimator a : running) a.cancel();
        running.clear();
        series.clear();
        positions.clear();
        visible.clear();
        invalidate();
    }

    /**
     * Every event is handled here as an animated move of its series to the event's end position,
     * and the series becomes visible on the first animation frame; the library also tells show,
     * hide, effect and colour-change events apart by type and calls the event's listener, which
     * this stub never does.
     */
    public void addEvent(final DecoEvent event) {
        final int index = event.getIndex();
        if (index < 0 || index >= series.size()) return;
        final SeriesItem item = series.get(index);
        float end = Math.max(item.getMinValue(), Math.min(item.getMaxValue(), event.getEndPosition()));
        final ValueAnimator animator = ValueAnimator.ofFloat(positions.get(index), end);
        animator.setStartDelay(event.getDelay());
        animator.setDuration(event.getEffectDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (index < series.size() && series.get(index) == item) {
                    visible.set(index, true);
                    positions.set(index, (Float) animation.getAnimatedValue());
                    invalidate();
                }
            }
        });
        running.add(animator);
        animator.start();
    }

    /** The value series index shows now. */
    public float getSeriesPosition(int index) {
        return positions.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxWidth = 0f;
        for (SeriesItem s : series) maxWidth = Math.max(maxWidth, s.getLineWidth() + 2 * s.getShadowSize());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float inset = maxWidth / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        RectF oval = new RectF(left + inset, top + inset, left + size - inset, top + size - inset);
        float start = (totalAngle == 360 ? 270f : 270f - totalAngle / 2f) + rotateAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < series.size(); i++) {
            if (!visible.get(i)) continue;
            SeriesItem s = series.get(i);
            float fraction = (positions.get(i) - s.getMinValue()) / (s.getMaxValue() - s.getMinValue());
            float sweep = Math.max(0f, Math.min(1f, fraction)) * totalAngle;
            if (sweep <= 0f) continue;
            paint.setStrokeWidth(s.getLineWidth());
            if (s.getColor() != s.getSecondaryColor()) {
                SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                        new int[]{s.getColor(), s.getSecondaryColor()}, new float[]{0f, sweep / 360f});
                Matrix m = new Matrix();
                m.setRotate(s.getSpinClockwise() ? start : start - sweep, oval.centerX(), oval.centerY());
                gradient.setLocalMatrix(m);
                paint.setShader(gradient);
            } else {
                paint.setShader(null);
                paint.setColor(s.getColor());
            }
            if (s.getShadowSize() > 0f) paint.setShadowLayer(s.getShadowSize(), 0f, 0f, s.getShadowColor());
            else paint.clearShadowLayer();
            canvas.drawArc(oval, start, s.getSpinClockwise() ? sweep : -sweep, false, paint);
        }
        paint.setShader(null);
        paint.clearShadowLayer();
    }
}
