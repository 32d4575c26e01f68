// Stand-in for LuckyWheel (com.github.thanhniencung:LuckyWheel), which no registry here serves.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * A wheel of coloured slices with their texts. startLuckyWheelWithTargetIndex spins it some full
 * rounds and stops with the target slice at the top, then tells the listener that index.
 */
public class LuckyWheelView extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 3;
    private boolean spinning;
    private LuckyRoundItemSelectedListener listener;

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        // This stub passes attrs only to View and reads no wheel attributes such as background
        // colour, centre image or cursor, unlike LuckyWheel, which reads them from its XML
        // attributes.
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> data) {
        items = data == null ? new ArrayList<LuckyItem>() : data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Spins to the slice at index (ignored while a spin runs or for an index outside the data). */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || index < 0 || index >= items.size()) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.size();
        // Slice i is drawn from -90 + i * sweep; its middle comes to the top at this rotation.
        float target = 360f - (index * sweep + sweep / 2f);
        float start = getRotation() % 360f;
        setRotation(start);
        animate().rotation(round * 360f + target)
                .setDuration(round * 1000L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        spinning = false;
                        if (listener != null) {
                            listener.LuckyRoundItemSelected(index);
                        }
                    }
                })
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float sweep = 360f / n;
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float r = size / 2f;
        for (int i = 0; i < n; i++) {
            LuckyItem item = items.get(i);
            float startAngle = -90f + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(bounds, startAngle, sweep, true, slicePaint);
            // This stub draws one text per slice and never draws item.icon, unlike LuckyWheel,
            // which also draws each item's icon in its slice.
            String text = item.secondaryText != null ? item.secondaryText : item.topText;
            if (text != null) {
                double mid = Math.toRadians(startAngle + sweep / 2f);
                canvas.drawText(text, cx + (float) (Math.cos(mid) * r * 0.6f), cy + (float) (Math.sin(mid) * r * 0.6f), textPaint);
            }
        }
    }
}
