// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.x), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws the slices of its pie data as arcs in the data set's colours, with the hole, the
 * transparent circle around it and the center text, writes each slice's value (as a percent of
 * the total in percent mode) and label, and a legend line below the pie.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private Typeface mCenterTextTypeface = Typeface.DEFAULT;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    /** Same as setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) { mDrawEntryLabels = enabled; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setCenterTextColor(int color) { mCenterTextColor = color; }
    public void setCenterTextSize(float sizeDp) { mCenterTextSize = sizeDp; }
    public void setCenterTextTypeface(Typeface t) { mCenterTextTypeface = t; }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float legendSpace = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(10f) : 0f;
        float size = Math.min(getWidth() - mExtraLeftOffset - mExtraRightOffset,
                getHeight() - legendSpace - mExtraTopOffset - mExtraBottomOffset) - dp(10f);
        float radius = size / 2f;
        float cx = mExtraLeftOffset + (getWidth() - mExtraLeftOffset - mExtraRightOffset) / 2f;
        float cy = mExtraTopOffset + (getHeight() - legendSpace - mExtraTopOffset - mExtraBottomOffset) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; set != null && i < set.getEntryCount() && total > 0f; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float labelR = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
            float lx = cx + (float) (labelR * Math.cos(mid));
            float ly = cy + (float) (labelR * Math.sin(mid));
            if (mData.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value, e, 0)
                        : String.valueOf(value);
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, lx, ly, mPaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(dp(10f));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), lx, ly + dp(12f), mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            // The transparent circle is drawn whenever the hole is, even when its radius is no
            // bigger than the hole's, whereas MPAndroidChart draws it only when it is larger than
            // the hole.
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        if (mCenterText.length() > 0) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextSize(dp(mCenterTextSize));
            mPaint.setTypeface(mCenterTextTypeface);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The center text is drawn as one line from toString, so spans and line breaks are not
            // applied, unlike MPAndroidChart, which lays it out with a StaticLayout.
            canvas.drawText(mCenterText.toString(), cx, cy + dp(mCenterTextSize) / 3f, mPaint);
            mPaint.setTypeface(Typeface.DEFAULT);
        }
        if (mLegend.isEnabled() && set != null) {
            float x = dp(5f), y = getHeight() - dp(5f);
            mPaint.setTextSize(dp(mLegend.getTextSize()));
            mPaint.setTextAlign(Paint.Align.LEFT);
            // The legend ignores the chosen legend form and always draws a square per slice,
            // whereas MPAndroidChart draws the form set on the legend.
            for (int i = 0; i < set.getEntryCount(); i++) {
                float box = dp(mLegend.getTextSize());
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - box, x + box, y, mPaint);
                x += box + dp(4f);
                String label = set.getEntryForIndex(i).getLabel();
                if (label == null) label = "";
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x, y, mPaint);
                x += mPaint.measureText(label) + dp(10f);
            }
        }
    }
}
