/*
 * Measures a TextureView to the largest size that fits the space the parent offers while keeping
 * the ratioWidth:ratioHeight shape.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {
    /**
     * If either part is 0, onMeasure skips fitting and takes the full available width and height.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(final Context context) {
        this(context, null);
    }

    public AutoFitTextureView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent's result is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth;
        int newHeight;
        if (this.ratioWidth != 0 && this.ratioHeight != 0) {
                // Tries full height first. Example: 1080x1920 with ratio 3:4 gives width 1920*3/4
                // = 1440, which exceeds 1080, so the next branch uses width 1080 and height
                // 1080*4/3 = 1440. Integer division drops any fraction.
                newWidth = availableHeight * this.ratioWidth / this.ratioHeight;
                newHeight = availableHeight;
                if (availableWidth < newWidth) {
                    newWidth = availableWidth;
                    newHeight = availableWidth * this.ratioHeight / this.ratioWidth;
                }
        } else {
            newWidth = availableWidth;
            newHeight = availableHeight;
        }
        setMeasuredDimension(newWidth, newHeight);
    }
}
