/*
 * Ties together a SurfaceView preview, an overlaid view finder, the Camera and a ZXing reader. The
 * preview starts only when the camera is open and the surface exists, so startCamera and
 * surfaceCreated may come in either order. Frames arrive through one-shot callbacks. Each decoded
 * frame asks for the next one unless a code was read; in that case the handler is cleared and
 * decoding stays off until resumeCameraPreview.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core.DisplayUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core.IViewFinder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.core.UIV3ViewFinderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A camera preview that decodes barcodes with ZXing. Each preview frame is cut to the view
 * finder's frame and decoded; the first code read is handed to the ResultHandler on the main
 * thread and decoding stops until resumeCameraPreview is called.
 */
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * Used as the reader's possible formats while setFormats has not been given a list, or has
     * been given null.
     */
    public static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<>(Arrays.asList(BarcodeFormat.values()));

    private Camera mCamera;
    private SurfaceView mPreview;
    private IViewFinder mViewFinderView;
    private ResultHandler mResultHandler;
    private List<BarcodeFormat> mFormats;
    private MultiFormatReader mMultiFormatReader;
    private boolean mFlashState = false;
    /**
     * Both states are kept even with no camera open, and startPreview applies them again.
     */
    private boolean mAutofocusState = true;
    private boolean mSurfaceReady = false;
    /**
     * Results are posted through this handler, so handleResult runs on the main thread whatever
     * thread delivers the frames.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ZXingScannerView(Context context) {
        super(context);
        init();
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        initMultiFormatReader();
        mPreview = new SurfaceView(getContext());
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // createViewFinderView can be overridden and runs during construction. The finder is added
        // after the preview, so the FrameLayout draws it on top, and it is added only if it is a
        // View.
        mViewFinderView = createViewFinderView(getContext());
        if (mViewFinderView instanceof View) {
            addView((View) mViewFinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The frame drawn over the preview.
     */
    protected IViewFinder createViewFinderView(Context context) {
        return new UIV3ViewFinderView(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
        // Hints are fixed when a reader is built, so a new reader is made for the new formats.
        initMultiFormatReader();
    }

    public Collection<BarcodeFormat> getFormats() {
        return mFormats == null ? ALL_FORMATS : mFormats;
    }

    private void initMultiFormatReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(hints);
    }

    /**
     * Opens the back camera.
     */
    public void startCamera() {
        startCamera(-1);
    }

    /**
     * Opens the camera with the id (-1: the first back-facing one) and starts the preview once
     * the surface is ready. A camera that cannot be opened leaves the view empty.
     */
    public void startCamera(int cameraId) {
        // Any camera already open is released first, so repeated calls hold at most one camera.
        stopCamera();
        try {
            // Camera.open() with no id returns the first back-facing camera, or null if there is
            // none. A busy or missing camera throws; both cases leave mCamera null.
            mCamera = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (Exception e) {
            mCamera = null;
        }
        if (mCamera != null && mSurfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (mCamera != null) {
            try {
                // The callback is cleared first so no frame reaches onPreviewFrame during
                // shutdown; release runs even if stopping failed.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (Exception ignore) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Starts decoding frames again after a result, with the handler given.
     */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void setFlash(boolean flag) {
        mFlashState = flag;
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                String mode = flag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                // A device without flash reports null modes. An unsupported mode leaves the
                // setting as it was, though mFlashState still records the request.
                if (modes != null && modes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    mCamera.setParameters(parameters);
                }
            } catch (Exception ignore) {
            }
        }
    }

    public boolean getFlash() {
        return mFlashState;
    }

    public void setAutoFocus(boolean state) {
        mAutofocusState = state;
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> modes = parameters.getSupportedFocusModes();
                // Continuous focus is used when on and fixed focus when off; a device offering
                // neither keeps its current mode.
                if (state && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    mCamera.setParameters(parameters);
                } else if (!state && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                    mCamera.setParameters(parameters);
                }
            } catch (Exception ignore) {
            }
        }
    }

    private boolean isPortrait() {
        return DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT;
    }

    private void startPreview() {
        try {
            // This rotates only what is drawn on screen. The frame bytes stay landscape, which is
            // why onPreviewFrame rotates them in portrait.
            mCamera.setDisplayOrientation(isPortrait() ? 90 : 0);
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            setFlash(mFlashState);
            setAutoFocus(mAutofocusState);
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mViewFinderView.setupViewFinder();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; only stopCamera releases it, and surfaceCreated restarts the
        // preview.
        mSurfaceReady = false;
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Decodes one frame. A frame with no code asks for the next one; a code read goes to the
     * handler and stops the decoding.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no handler, the callback is not asked for again and decoding stops here.
        if (mResultHandler == null || data == null) {
            return;
        }
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;
            if (isPortrait()) {
                // In portrait the frame is turned and its sides swapped, so a 1280 x 720 preview
                // is decoded as 720 x 1280.
                data = rotateData(data, width, height);
                int tmp = width;
                width = height;
                height = tmp;
            }
            Result rawResult = decode(data, width, height);
            if (rawResult != null) {
                final ResultHandler handler = mResultHandler;
                final Result result = rawResult;
                // The field is cleared before posting, so a frame that arrives before the post
                // runs returns early and the code is handed over only once.
                mResultHandler = null;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.handleResult(result);
                        }
                    }
                });
            } else {
                camera.setOneShotPreviewCallback(this);
            }
        } catch (RuntimeException e) {
            // A frame that fails with a runtime error is skipped and the next one is requested, so
            // one bad frame does not end scanning.
            camera.setOneShotPreviewCallback(this);
        }
    }

    private Result decode(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        PlanarYUVLuminanceSource source = rect == null
                ? new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
                : new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        try {
            return mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            try {
                // On NotFoundException the inverted image gets a second try, which can read light
                // codes on a dark background.
                return mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
            } catch (ReaderException ignore) {
                return null;
            }
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset after every attempt, so its state does not carry over to the
            // next frame.
            mMultiFormatReader.reset();
        }
    }

    /**
     * The view finder's frame scaled from view to preview coordinates; null before it has a
     * frame.
     */
    private Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        Rect framingRect = mViewFinderView.getFramingRect();
        int viewWidth = mViewFinderView.getWidth();
        int viewHeight = mViewFinderView.getHeight();
        if (framingRect == null || viewWidth == 0 || viewHeight == 0) {
            return null;
        }
        Rect rect = new Rect(framingRect);
        // Example: a finder 1080 x 1920 with its left edge at 240, over a 720 x 1280 frame, gives
        // 240 * 720 / 1080 = 160. Multiplying before dividing keeps integer precision.
        rect.left = rect.left * previewWidth / viewWidth;
        rect.right = rect.right * previewWidth / viewWidth;
        rect.top = rect.top * previewHeight / viewHeight;
        rect.bottom = rect.bottom * previewHeight / viewHeight;
        // Clipping keeps the crop inside the frame data; a rectangle left empty becomes null, and
        // then the whole frame is used.
        rect.intersect(0, 0, previewWidth, previewHeight);
        return rect.width() > 0 && rect.height() > 0 ? rect : null;
    }

    /**
     * Turns the luminance plane of a landscape NV21 frame by 90 degrees.
     */
    private static byte[] rotateData(byte[] data, int width, int height) {
        // Only width * height bytes, the luminance plane, are kept; PlanarYUVLuminanceSource reads
        // no more than that.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) goes to row x, column height - 1 - y of an image that is height
                // pixels wide, which is a clockwise turn. With width 4 and height 2, pixel (0, 0)
                // lands at index 1.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotated;
    }
}
