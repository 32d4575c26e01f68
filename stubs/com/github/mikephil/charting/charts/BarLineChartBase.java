// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.x), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart with x and y axes: keeps both y axes, the drag/scale/zoom flags, the grid background
 * and the view port offsets, maps values to pixels and draws the axes and their labels.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    /**
     * The drag, scale and pinch zoom flags are only stored, because this stub handles no touch at
     * all, whereas MPAndroidChart uses them for its gestures.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mCustomViewPortEnabled = false;
    protected final RectF mContentRect = new RectF();
    protected float mMinY, mMaxY, mMinX, mMaxX;
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridBackgroundPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** Fixes the content area's distance (in pixels) from each edge of the view. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mContentRect.set(left, top, right, bottom);
        invalidate();
    }

    /** Works out the content area and the value ranges of both axes. */
    protected RectF computeFrame() {
        RectF frame;
        if (mCustomViewPortEnabled) {
            frame = new RectF(mContentRect.left, mContentRect.top,
                    getWidth() - mContentRect.right, getHeight() - mContentRect.bottom);
        } else {
            // The margin is a fixed 15 dp plus the extra offsets, with no room measured for axis
            // labels or the legend, whereas MPAndroidChart adds those sizes to the offsets it
            // computes.
            float base = dp(15f);
            frame = new RectF(base + mExtraLeftOffset, base + mExtraTopOffset,
                    getWidth() - base - mExtraRightOffset, getHeight() - base - mExtraBottomOffset);
        }
        mMinX = mData.getXMin();
        mMaxX = mData.getXMax();
        if (mMaxX <= mMinX) mMaxX = mMinX + 1f;
        float dataMin = mData.getYMin(), dataMax = mData.getYMax();
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.abs(dataMax) > 0f ? Math.abs(dataMax) : 1f;
        mMinY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum()
                : dataMin - range / 100f * mAxisLeft.getSpaceBottom();
        // Only the left axis settings shape the y range, and the right axis draws its labels over
        // that same range, whereas MPAndroidChart computes each axis's range from that axis's own
        // settings.
        mMaxY = dataMax + range / 100f * mAxisLeft.getSpaceTop();
        if (mMaxY <= mMinY) mMaxY = mMinY + 1f;
        return frame;
    }

    protected float xPx(RectF frame, float x) {
        return frame.left + (x - mMinX) / (mMaxX - mMinX) * frame.width() * mPhaseX;
    }

    protected float yPx(RectF frame, float y) {
        return frame.bottom - (y - mMinY) / (mMaxY - mMinY) * frame.height() * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // No legend is drawn for these charts, unlike MPAndroidChart, which draws one for line
        // charts.
        RectF frame = computeFrame();
        if (mDrawGridBackground) canvas.drawRect(frame, mGridBackgroundPaint);
        drawData(canvas, frame);
        drawAxes(canvas, frame);
    }

    protected abstract void drawData(Canvas canvas, RectF frame);

    private void drawAxes(Canvas canvas, RectF frame) {
        mAxisPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
            float lineY = bottom ? frame.bottom : frame.top;
            if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(frame.left, lineY, frame.right, lineY, mAxisPaint);
            mAxisPaint.setColor(mXAxis.getTextColor());
            mAxisPaint.setTextSize(dp(mXAxis.getTextSize()));
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            boolean inside = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                    || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
            float textY = bottom ? (inside ? lineY - dp(4f) : lineY + mAxisPaint.getTextSize() + dp(2f))
                    : (inside ? lineY + mAxisPaint.getTextSize() + dp(2f) : lineY - dp(4f));
            int count = mXAxis.getLabelCount();
            float step = (mMaxX - mMinX) / Math.max(1, count - 1);
            if (mXAxis.isGranularityEnabled()) step = Math.max(step, mXAxis.getGranularity());
            if (mXAxis.isGranularityEnabled()) step = (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity();
            for (float v = mMinX; v <= mMaxX + 1e-3f && step > 0f; v += step) {
                float px = frame.left + (v - mMinX) / (mMaxX - mMinX) * frame.width();
                canvas.save();
                canvas.rotate(-mXAxis.getLabelRotationAngle(), px, textY);
                canvas.drawText(mXAxis.getFormattedLabel(v), px, textY, mAxisPaint);
                canvas.restore();
            }
        }
        drawYAxis(canvas, frame, mAxisLeft, true);
        drawYAxis(canvas, frame, mAxisRight, false);
    }

    private void drawYAxis(Canvas canvas, RectF frame, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float lineX = left ? frame.left : frame.right;
        mAxisPaint.setColor(axis.getAxisLineColor());
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(lineX, frame.top, lineX, frame.bottom, mAxisPaint);
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        mAxisPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float textX = left ? (inside ? lineX + dp(4f) : lineX - dp(4f)) : (inside ? lineX - dp(4f) : lineX + dp(4f));
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float v = mMinY + (mMaxY - mMinY) * i / (count - 1);
            float py = frame.bottom - (v - mMinY) / (mMaxY - mMinY) * frame.height();
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(Color.LTGRAY);
                canvas.drawLine(frame.left, py, frame.right, py, mAxisPaint);
                mAxisPaint.setColor(axis.getTextColor());
            }
            canvas.drawText(axis.getFormattedLabel(v), textX, py, mAxisPaint);
        }
    }
}
