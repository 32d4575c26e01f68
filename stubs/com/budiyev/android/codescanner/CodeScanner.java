// Stand-in for code-scanner (com.budiyev.android:code-scanner), which no registry here serves. Decodes with the served ZXing core.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the back camera's preview in a CodeScannerView and decodes its frames with ZXing (all
 * formats) on a background thread. The first code found goes to the DecodeCallback, and
 * decoding then stops until startPreview is called again (single scan mode).
 * decode(Bitmap) hands in a picture at the point where the camera would deliver a frame.
 */
public class CodeScanner {
    private static final String TAG = "CodeScanner";
    private final CodeScannerView scannerView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private DecodeCallback decodeCallback;
    private Camera camera;
    private volatile boolean previewActive;
    private volatile boolean decoding;

    public CodeScanner(Context context, CodeScannerView view) {
        this.scannerView = view;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /** Starts (or restarts) the preview and decoding. */
    public void startPreview() {
        previewActive = true;
        decoding = true;
        SurfaceHolder holder = scannerView.getReadyHolder();
        if (holder != null) onSurfaceReady(holder);
    }

    void onSurfaceReady(SurfaceHolder holder) {
        if (!previewActive || camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (!decoding || data == null) return;
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    final LuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                            0, 0, size.width, size.height, false);
                    decoder.execute(new Runnable() {
                        @Override
                        public void run() {
                            decodeSource(source);
                        }
                    });
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera unavailable", e);
            releaseCamera();
        }
    }

    /** Decodes a picture as a camera frame; returns the result (also given to the callback) or null. */
    public Result decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decodeSource(new RGBLuminanceSource(w, h, pixels));
    }

    private Result decodeSource(LuminanceSource source) {
        if (!decoding) return null;
        Result result;
        try {
            synchronized (reader) {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            }
        } catch (ReaderException e) {
            return null;
        } finally {
            synchronized (reader) {
                reader.reset();
            }
        }
        decoding = false;
        DecodeCallback callback = decodeCallback;
        if (callback != null) callback.onDecoded(result);
        return result;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** Stops the preview and frees the camera. */
    public void releaseResources() {
        previewActive = false;
        decoding = false;
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (Exception ignored) {
                // the camera is released below anyway
            }
            camera.release();
            camera = null;
        }
    }
}
