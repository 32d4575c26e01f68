/*
 * Draws an image through one Matrix that starts as a centred fit, is scaled by pinch gestures and
 * is moved by one-finger drags. Every touch event goes first to a ScaleGestureDetector, whose
 * callback scales mMatrix and updates the tracked zoom mScale. onTouchEvent then handles panning
 * and decides whether the gesture was a click. After each scale or pan, keepInside corrects the
 * matrix before setImageMatrix applies it. fitImage resets the matrix and zoom when a drawable is
 * set or the view changes size.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture fitted to the view and lets the user zoom it with two
 * fingers (1x to 4x) and move it with one. A tap without movement still counts as a click.
 */
public class ZoomImageView extends AppCompatImageView {
    /**
     * Zoom bounds are relative to the fitted picture, not to the drawable's pixel size.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * The one transform applied to the drawable: fitImage rebuilds it, and scaling and panning
     * only post changes onto it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Pointer position from the last event, used to turn each move event into a pan delta.
     */
    private final PointF mLast = new PointF();
    private ScaleGestureDetector mScaleDetector;
    /**
     * Current zoom relative to the fit, kept in step with the scale posted on mMatrix so that
     * onScale can clamp without reading the matrix back.
     */
    private float mScale = 1f;
    /**
     * Set by any zoom or pan after a finger goes down; if it is still false when the finger lifts,
     * the gesture counts as a click.
     */
    private boolean mMoved;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type makes the view draw with whatever matrix setImageMatrix receives,
        // instead of computing its own.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The target zoom is clamped to 1..4 and the factor is recomputed from it, so the
                // matrix only gets the scale the clamp allows. Example: at zoom 3.5, a pinch
                // factor of 1.5 would give 5.25; this is clamped to 4, so the posted factor
                // becomes 4 / 3.5 ≈ 1.14.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
                factor = newScale / mScale;
                mScale = newScale;
                // Scaling around the gesture's focus point keeps the spot between the fingers
                // still on screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                setImageMatrix(mMatrix);
                mMoved = true;
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a size change refits, and refitting also drops any zoom the user applied.
        if (changed) {
            fitImage();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If the view has no size yet, fitImage returns early here, and onLayout does the fit once
        // the size is known.
        fitImage();
    }

    /** Fits the picture inside the view, centred, at zoom 1. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted without a positive size on both sides; drawables with no intrinsic
        // size report a non-positive value and are left as they are.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales evenly until one side matches the view and centres the other side, so the
        // whole picture shows.
        mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /** Moves the picture back so that it covers the view where it is larger, centred where not. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Mapping the drawable's bounds through the matrix gives where the picture currently lands
        // in view coordinates.
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Each axis is handled the same way. A picture no wider than the view is centred, and a
        // wider one is pulled back only when a gap shows at an edge. Example: in a view 1000 wide,
        // a picture 800 wide at left 50 gets dx = (1000 - 800) / 2 - 50 = 50, which moves it to
        // 100..900; a picture 2000 wide at left 30 gets dx = -30.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The translation is posted after the scale or pan, so it corrects the result of the
        // change just made.
        mMatrix.postTranslate(dx, dy);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including down and up events, so it can follow a pinch
        // from its first pointer.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs one pointer, no pinch in progress and a zoom above 1; at zoom 1,
                // keepInside would centre the picture anyway.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1 && mScale > MIN_SCALE) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    keepInside();
                    setImageMatrix(mMatrix);
                    mMoved = true;
                }
                // The anchor is updated on every move, even ignored ones, so the first pan after a
                // pinch starts from the current finger position instead of jumping.
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the anchor moves to a finger that stays down: index 1 if
                // finger 0 lifted, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLast.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_UP:
                // Any pinch or pan since the down event cancels the click.
                if (!mMoved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Claiming every event makes the rest of the gesture, including later moves, reach this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
