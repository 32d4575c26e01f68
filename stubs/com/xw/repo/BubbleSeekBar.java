// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar), which no registry here serves.
package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A seek bar over the range min..max (a plain SeekBar inside). With seekBySection the value snaps
 * to the nearest of sectionCount steps when the finger lifts. The listener hears every change, the
 * value at finger up and the final value.
 */
public class BubbleSeekBar extends FrameLayout {
    private static final int STEPS = 1000;

    private float min = 0;
    private float max = 100;
    private int sectionCount = 10;
    private float progress = 0;
    private boolean seekBySection;
    private final SeekBar seekBar;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        // The bsb_ XML attributes in attrs (range, colours and the rest) are not read here, unlike
        // the library, which takes them from layout XML; in this stub the range and colours come
        // only from getConfigBuilder().build().
        super(context, attrs);
        // A plain SeekBar draws the track, so no value bubble and no section marks appear, unlike
        // the library, which paints its own track, marks and bubble.
        seekBar = new SeekBar(context);
        seekBar.setMax(STEPS);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    progress = min + (max - min) * value / STEPS;
                }
                if (listener != null) {
                    listener.onProgressChanged(BubbleSeekBar.this, getProgress(), getProgressFloat());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (seekBySection && sectionCount > 0) {
                    float section = (max - min) / sectionCount;
                    setProgress(min + Math.round((getProgressFloat() - min) / section) * section);
                }
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgressFloat());
                }
            }
        });
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        seekBar.setProgress(max == min ? 0 : Math.round((this.progress - min) / (max - min) * STEPS));
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    void config(BubbleConfigBuilder builder) {
        min = builder.min;
        max = builder.max;
        sectionCount = builder.sectionCount;
        seekBySection = builder.seekBySection;
        if (builder.trackColor != null) {
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(builder.trackColor));
        }
        if (builder.secondTrackColor != null) {
            seekBar.setProgressTintList(ColorStateList.valueOf(builder.secondTrackColor));
        }
        setProgress(builder.progress);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
