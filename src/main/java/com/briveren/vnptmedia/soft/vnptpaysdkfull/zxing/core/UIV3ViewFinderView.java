/*
 * Draws a camera-scanner overlay that dims the whole view except a framing rectangle in its
 * centre. The rectangle is rebuilt by updateFramingRect whenever the view changes size or
 * setupViewFinder runs, and onDraw reads it back through getFramingRect. Until one of those has
 * run, the rectangle is null and nothing is painted. The setters only change paints or fields, so
 * their effect shows on the next draw or the next rectangle rebuild.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ViewFinderView extends View implements IViewFinder {
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};

    /**
     * These field initialisers run during construction, right after super(context), so
     * getResources() already has the context's resources to read from.
     */
    private final int mDefaultLaserColor = getResources().getColor(R.color.viewfinder_laser);
    private final int mDefaultMaskColor = getResources().getColor(R.color.viewfinder_mask);
    private final int mDefaultBorderColor = getResources().getColor(R.color.viewfinder_border);
    private final int mDefaultBorderStrokeWidth = getResources().getInteger(R.integer.viewfinder_border_width);
    private final int mDefaultBorderLineLength = getResources().getInteger(R.integer.viewfinder_border_length);

    protected Paint mLaserPaint;
    protected Paint mFinderMaskPaint;
    protected Paint mBorderPaint;
    protected int mBorderLineLength;
    protected boolean mSquareViewFinder;
    private Rect mFramingRect;

    public UIV3ViewFinderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        //set up laser paint
        mLaserPaint = new Paint();
        mLaserPaint.setColor(mDefaultLaserColor);
        mLaserPaint.setStyle(Paint.Style.FILL);

        //finder mask paint
        mFinderMaskPaint = new Paint();
        mFinderMaskPaint.setColor(mDefaultMaskColor);

        //border paint
        mBorderPaint = new Paint();
        // The border colour starts as plain white here rather than the viewfinder_border resource;
        // setBorderColor can replace it.
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStrokeWidth(mDefaultBorderStrokeWidth);
        mBorderLineLength = mDefaultBorderLineLength;
    }

    public void drawViewFinderBorder(Canvas canvas) {
        // No border is drawn; the framing rect is only fetched
        getFramingRect();
    }

    public void drawViewFinderMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect framingRect = getFramingRect();

        // The four strips tile the canvas without overlapping: top, left, right, then bottom. The
        // uncovered window spans left to right+1 and top to bottom+1. For example, a frame (195,
        // 485, 885, 1175) on a 1080-wide canvas leaves x 195..886 undimmed.
        canvas.drawRect(0, 0, width, framingRect.top, mFinderMaskPaint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, mFinderMaskPaint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, mFinderMaskPaint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, mFinderMaskPaint);
    }

    @Override
    public Rect getFramingRect() {
        return mFramingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The framing rect stays null until onSizeChanged or setupViewFinder has run, and
        // drawViewFinderMask would dereference it.
        if (getFramingRect() == null) {
            return;
        }

        drawViewFinderMask(canvas);
        drawViewFinderBorder(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes come from layout, so the rectangle is recomputed from the new
        // getWidth()/getHeight() before the next draw.
        updateFramingRect();
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
    }

    public void setBorderLineLength(int borderLineLength) {
        mBorderLineLength = borderLineLength;
    }

    public void setBorderStrokeWidth(int borderStrokeWidth) {
        mBorderPaint.setStrokeWidth(borderStrokeWidth);
    }

    public void setLaserColor(int laserColor) {
        mLaserPaint.setColor(laserColor);
    }

    public void setMaskColor(int maskColor) {
        mFinderMaskPaint.setColor(maskColor);
    }

    public void setSquareViewFinder(boolean set) {
        mSquareViewFinder = set;
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        // invalidate() asks for a redraw so the new rectangle appears without waiting for another
        // layout pass.
        invalidate();
    }

    /**
     * Synchronized on the view instance, so two concurrent calls cannot interleave their writes to
     * mFramingRect.
     */
    public synchronized void updateFramingRect() {
        Point viewResolution = new Point(getWidth(), getHeight());

        int width;
        int height;
        // Any orientation other than portrait, including undefined, takes the landscape branches
        // below.
        int orientation = DisplayUtils.getScreenOrientation(getContext());
        if(mSquareViewFinder)  {
            if(orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = (int)(getHeight() * 0.625f);
                width = height;
            } else {
                width = (int)(getWidth() * 0.625f);
                height = width;
            }
        } else {
            if(orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = (int)(getHeight() * 0.625f);
                width = (int)(height * 1.4f);
            } else {
                // Portrait example: a 1080-wide view gives width (int)(1080 * 0.857142857) = 925
                // and height (int)(925 * 0.75) = 693.
                width = (int)(getWidth() * 0.857142857f);
                height = (int)(width * 0.75f);
            }
        }

        // Clamp both sides so neither exceeds the view.
        if (width > getWidth()) {
            width = getWidth();
        }

        if (height > getHeight()) {
            height = getHeight();
        }

        // The frame is a fixed-size square centred in the view
        int leftOffset = (viewResolution.x - getResources().getDimensionPixelOffset(R.dimen.dimen_230dp)) / 2;
        int topOffset = (viewResolution.y - getResources().getDimensionPixelOffset(R.dimen.dimen_230dp)) / 2;
        // A new Rect replaces the old one on every call, so callers holding an earlier
        // getFramingRect() result keep the stale bounds.
        mFramingRect = new Rect(leftOffset , topOffset,
                leftOffset + getResources().getDimensionPixelOffset(R.dimen.dimen_230dp),
                topOffset + getResources().getDimensionPixelOffset(R.dimen.dimen_230dp));
    }
}
