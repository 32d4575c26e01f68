// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper 2.x), which no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image loaded from a Uri with a crop window over it (at first the image less 10 % on
 * each side, as the library's default padding) and crops the image to that window off the main
 * thread, handing the result to the completion listener on the main thread.
 */
public class CropImageView extends ImageView {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Uri imageUri;
    private Exception loadError;
    private Rect cropRect;
    /**
     * Only stored here and read by nothing, whereas in the library auto-zoom zooms the image in as
     * the crop window gets small.
     */
    private boolean autoZoomEnabled = true;
    /**
     * Only stored here and read by nothing, whereas in the library multi-touch lets the user
     * resize the crop window with two fingers.
     */
    private boolean multiTouchEnabled = false;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(Color.WHITE);
        windowPaint.setStrokeWidth(4f);
    }

    /** Loads the image in the background and shows it. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                Exception error = null;
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    try {
                        loaded = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) in.close();
                    }
                    if (loaded == null) error = new IllegalArgumentException("Cannot decode image: " + uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = loaded;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri != imageUri) return;
                        loadError = failure;
                        setImageBitmap(result);
                    }
                });
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            int padX = bm.getWidth() / 10, padY = bm.getHeight() / 10;
            cropRect = new Rect(padX, padY, bm.getWidth() - padX, bm.getHeight() - padY);
        } else {
            cropRect = null;
        }
        invalidate();
    }

    public Uri getImageUri() { return imageUri; }

    /** The crop window in image pixels. */
    public Rect getCropRect() { return cropRect == null ? null : new Rect(cropRect); }

    /** Moves the crop window (image pixels), clipped to the image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) return;
        Rect r = new Rect(rect);
        if (r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) cropRect = r;
        invalidate();
    }

    public void setAutoZoomEnabled(boolean enabled) { autoZoomEnabled = enabled; }
    public boolean isAutoZoomEnabled() { return autoZoomEnabled; }
    public void setMultiTouchEnabled(boolean enabled) { multiTouchEnabled = enabled; }
    public boolean isMultiTouchEnabled() { return multiTouchEnabled; }
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) { cropListener = listener; }

    /** Crops to the window in the background; the listener gets the result on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        final Uri uri = imageUri;
        final Exception previous = loadError;
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = previous;
                if (source != null && rect != null) {
                    try {
                        cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                    } catch (Exception e) {
                        error = e;
                    }
                } else if (error == null) {
                    error = new IllegalStateException("No image loaded");
                }
                final CropResult result = new CropResult(uri, cropped, error, rect);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropListener != null) cropListener.onCropImageComplete(CropImageView.this, result);
                    }
                });
            }
        });
    }

    /**
     * Only a white outline of the window is drawn, and there is no touch handling. The window
     * moves only through setCropRect, unlike the library, where the user drags the window and its
     * corner handles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect == null || getDrawable() == null) return;
        float[] pts = {cropRect.left, cropRect.top, cropRect.right, cropRect.bottom};
        getImageMatrix().mapPoints(pts);
        canvas.drawRect(pts[0] + getPaddingLeft(), pts[1] + getPaddingTop(),
                pts[2] + getPaddingLeft(), pts[3] + getPaddingTop(), windowPaint);
    }

    /** Told when an asynchronous crop finished. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped image (null on failure), its source, the window used and any error. */
    public static class CropResult {
        private final Uri originalUri;
        private final Bitmap bitmap;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Uri originalUri, Bitmap bitmap, Exception error, Rect cropRect) {
            this.originalUri = originalUri;
            this.bitmap = bitmap;
            this.error = error;
            this.cropRect = cropRect;
        }

        public Bitmap getBitmap() { return bitmap; }
        public Uri getOriginalUri() { return originalUri; }
        public Exception getError() { return error; }
        public Rect getCropRect() { return cropRect; }
        public boolean isSuccessful() { return error == null; }
    }
}
