// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.x), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/**
 * Draws each line data set as a straight or cubic line through its entries, with the area under
 * it filled down to the fill formatter's y value (a drawable or a colour), circles on the points
 * and the values written above them when the data asks for it.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas canvas, RectF frame) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) continue;
            Path line = new Path();
            Entry first = set.getEntryForIndex(0);
            line.moveTo(xPx(frame, first.getX()), yPx(frame, first.getY()));
            for (int i = 1; i < n; i++) {
                Entry prev = set.getEntryForIndex(i - 1);
                Entry cur = set.getEntryForIndex(i);
                float x = xPx(frame, cur.getX()), y = yPx(frame, cur.getY());
                // Horizontal bezier is drawn as the same cubic curve as cubic bezier here, whereas
                // MPAndroidChart places its control points at the horizontal midpoint between two
                // entries.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    Entry prevPrev = set.getEntryForIndex(Math.max(0, i - 2));
                    Entry next = set.getEntryForIndex(Math.min(n - 1, i + 1));
                    float k = set.getCubicIntensity();
                    float px = xPx(frame, prev.getX()), py = yPx(frame, prev.getY());
                    float c1x = px + (x - xPx(frame, prevPrev.getX())) * k;
                    float c1y = py + (y - yPx(frame, prevPrev.getY())) * k;
                    float c2x = x - (xPx(frame, next.getX()) - px) * k;
                    float c2y = y - (yPx(frame, next.getY()) - py) * k;
                    line.cubicTo(c1x, c1y, c2x, c2y, x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(x, yPx(frame, prev.getY()));
                    line.lineTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) drawFill(canvas, frame, set, line);
            if (set.getLineWidth() > 0f) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
                mLinePaint.setColor(set.getColor());
                canvas.drawPath(line, mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(frame, e.getX()), y = yPx(frame, e.getY());
                if (set.isDrawCirclesEnabled()) {
                    mLinePaint.setColor(set.getCircleColor());
                    // Circles are drawn solid with no hole in the centre, whereas MPAndroidChart
                    // draws a circle hole by default.
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mLinePaint);
                }
                // Values are written for every entry with no limit, whereas MPAndroidChart skips
                // them when more entries are visible than the chart's maximum visible value count.
                if (mData.isDrawValuesEnabled()) {
                    mValuePaint.setColor(mData.getValueTextColor());
                    mValuePaint.setTextSize(dp(mData.getValueTextSize()));
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    String text = mData.getValueFormatter() != null
                            ? mData.getValueFormatter().getFormattedValue(e.getY(), e, s)
                            : String.valueOf(e.getY());
                    canvas.drawText(text, x, y - dp(5f), mValuePaint);
                }
            }
        }
    }

    private void drawFill(Canvas canvas, RectF frame, LineDataSet set, Path line) {
        float fillY = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this)
                : Math.max(mMinY, Math.min(mMaxY, 0f));
        float fillPx = Math.min(frame.bottom, yPx(frame, fillY));
        Path fill = new Path(line);
        fill.lineTo(xPx(frame, set.getEntryForIndex(set.getEntryCount() - 1).getX()), fillPx);
        fill.lineTo(xPx(frame, set.getEntryForIndex(0).getX()), fillPx);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        canvas.save();
        canvas.clipPath(fill);
        if (drawable != null) {
            drawable.setBounds((int) frame.left, (int) frame.top, (int) frame.right, (int) fillPx);
            drawable.setAlpha(set.getFillAlpha());
            drawable.draw(canvas);
        } else {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(set.getFillColor());
            p.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, p);
        }
        canvas.restore();
    }
}
