/*
 * An ImageView that loads a bitmap from a URL through Glide, decoded at the view's own size. The
 * two load variants differ in how they get the height: one multiplies the width by a ratio, the
 * other reads it from layout params or from measurement. When no usable size exists yet, the URL
 * is parked in mUrl. onSizeChanged then replays the matching variant once layout gives the view a
 * size, picking it by whether mRatio is non-zero. onDraw skips a frame whose bitmap has been
 * recycled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

public class LoadingImageView extends ImageView {
    private static final String TAG = "LoadingImageView";
    /**
     * URL held back until the view has a size; onSizeChanged clears it before replaying.
     */
    private String mUrl;
    private double mRatio = 0; /* Height-to-width ratio; 0 means the view's own height is used. */
    /**
     * Set to -1 only when the view is built without attributes; otherwise it keeps the int default
     * of 0.
     */
    protected int mDefaultResId;
    private ScaleType mScaleType;
    /**
     * This field and the next two are remembered so a deferred load in onSizeChanged reuses the
     * same settings and listener.
     */
    private boolean mSkipMemoryCache;
    private DiskCacheStrategy mDiskCacheStrategy;
    private RequestListener<Bitmap> mRequestListener;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int defaultScaleType = -1;
        if (attrs == null) {
            mDefaultResId = -1;
        } else {
            Resources resources = getResources();
            TypedArray typedArray = resources.obtainAttributes(attrs,
                    new int[]{android.R.attr.scaleType});
            // -1 means the XML did not set scaleType.
            defaultScaleType = typedArray.getInt(0, -1);
            typedArray.recycle();
        }

        // With no scaleType attribute the field falls back to FIT_XY; otherwise it takes the
        // view's current scale type.
        mScaleType = defaultScaleType == -1 ? ScaleType.FIT_XY : getScaleType();
    }

    public void load(final Context context, final String url,
                     final RequestListener<Bitmap> listener, final double ratio, final ScaleType scaleType) {
        mRequestListener = listener;
        // Stored before the null check, so a later resize still picks the ratio variant.
        mRatio = ratio;
        if (url == null) {
            return;
        }

        int width = 0;
        int height = 0;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A fixed layout width wins; MATCH_PARENT and WRAP_CONTENT are negative, so they fall
        // through to the measured width, which is 0 before the first layout pass.
        if (layoutParams != null && layoutParams.width > 0) {
            width = layoutParams.width;
        } else {
            width = getMeasuredWidth();
        }

        // Example: width 300 with ratio 0.5 gives height 150; a ratio of 0 gives 0, so the load is
        // deferred.
        height = (int) (width * ratio);

        if ((width > 0) && (height > 0)) {
            int max = Utility.getMaxTexture();
            // Only the height is capped at the value from Utility.getMaxTexture; the width stays
            // as found.
            if (height > max) {
                height = max;
            }

            if (Utility.isLoadable(context, this)) {
                // override makes Glide decode to exactly width by height pixels rather than the
                // source size.
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .skipMemoryCache(false)
                        .override(width, height)
                        .into(this);
            }
        } else {
            // Kept so onSizeChanged can retry once layout gives the view a size.
            mUrl = url;
            PLog.d(TAG, PLog.LogCategory.COMMON, LoadingImageView.class.getSimpleName()
                    + "must have specific size");
        }
    }

    public void load(final Context context, final String url,
                     final RequestListener<Bitmap> listener, final ScaleType scaleType,
                     final boolean skipMemoryCache, final DiskCacheStrategy diskCacheStrategy) {
        mRequestListener = listener;
        mSkipMemoryCache = skipMemoryCache;
        mDiskCacheStrategy = diskCacheStrategy;
        if (url == null) {
            return;
        }

        int width = 0;
        int height = 0;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams.width > 0) {
            width = layoutParams.width;
        } else {
            width = getMeasuredWidth();
        }

        // Height follows the same rule as width: a fixed layout value first, else the measured
        // height.
        if (layoutParams != null && layoutParams.height > 0) {
            height = layoutParams.height;
        } else {
            height = getMeasuredHeight();
        }

        if ((width > 0) && (height > 0)) {
            int max = Utility.getMaxTexture();
            if (height > max) {
                /* Some devices return 'maxTexture' = 0, which would make
                 * (height > max) always true.
                 * Example: (height > max [0]) = true */
                if (max != 0) {
                    height = max;
                }
            }

            if (Utility.isLoadable(context, this)) {
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .skipMemoryCache(mSkipMemoryCache)
                        .override(width, height)
                        .into(this);
            }
        } else {
            mUrl = url;
            PLog.d(TAG, PLog.LogCategory.COMMON, LoadingImageView.class.getSimpleName()
                    + "must have specific size");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The cast throws for any drawable that is not a BitmapDrawable; the catch below then
            // draws normally.
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            if (drawable != null) {
                Bitmap bmp = drawable.getBitmap();
                // Canvas throws when asked to draw a recycled bitmap, so this frame is skipped and
                // nothing is drawn.
                if ((bmp != null) && (bmp.isRecycled())) {
                    PLog.e(TAG, PLog.LogCategory.UI, "Bitmap is recycled.");
                    return;
                }
            }
        } catch (ClassCastException e) {
            super.onDraw(canvas);
            return;
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // An unchanged size gives no new dimensions to load with.
        if ((w == oldw) && (h == oldh)) {
            return;
        }

        if (!TextUtils.isEmpty(mUrl)) {
            String url = mUrl;
            // Cleared before loading, so if the size is still unusable the load call parks the URL
            // again itself.
            mUrl = null;

            // A non-zero ratio means the deferred request came from the ratio variant; otherwise
            // the cache-settings variant is replayed.
            if (mRatio != 0) {
                load(getContext(), url, mRequestListener, mRatio, mScaleType);
            } else {
                load(getContext(), url, mRequestListener, mScaleType, mSkipMemoryCache,
                        mDiskCacheStrategy);
            }
        }
    }
}
