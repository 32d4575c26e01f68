// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.x), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * A view that holds chart data and draws it. Subclasses draw their own kind of chart in
 * drawChart; this class keeps the data, the description, the legend, the touch flags, the extra
 * offsets and the animation phases, and writes "No chart data available." when there is no data.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected boolean mTouchEnabled = true;
    protected float mMaxHighlightDistance = 500f;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // draws itself; holds no child views
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() { return mData; }

    /** Drops the data; the chart then draws the no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** Recomputes what depends on the data (bounds); called after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setMaxHighlightDistance(float distDp) { mMaxHighlightDistance = dp(distDp); }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = dp(offset); }
    public void setExtraTopOffset(float offset) { mExtraTopOffset = dp(offset); }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = dp(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = dp(offset); }
    public void setNoDataText(String text) { mNoDataText = text; }

    /** Grows the drawing along y from nothing to full over durationMillis. */
    public void animateY(int durationMillis) {
        animatePhases(false, 0, true, durationMillis);
    }

    public void animateX(int durationMillis) {
        animatePhases(true, durationMillis, false, 0);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhases(true, durationMillisX, true, durationMillisY);
    }

    private void animatePhases(final boolean x, int durationX, final boolean y, int durationY) {
        if (x) startPhase(true, durationX);
        if (y) startPhase(false, durationY);
    }

    private void startPhase(final boolean x, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) mPhaseX = (Float) animation.getAnimatedValue();
                else mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(mDescription.getTextColor());
            p.setTextSize(dp(mDescription.getTextSize()));
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(5f), getHeight() - dp(5f), p);
        }
    }

    /** Draws the data; called only when there is data. */
    protected abstract void drawChart(Canvas canvas);
}
