package app.ekyc.capture;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.idg.screen.BaseCaptureActivity;
import app.idg.state.SdkConfig;

import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.view.AutoFitTextureView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Camera preview with the old Camera API, for devices without Camera2. It shows the preview,
 * keeps the latest preview frame for the portrait checks and hands a taken picture to the capture
 * screen that is showing (see deliverPicture).
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends BaseFragment2 {
    public static final String TAG = "IDG_Camera";

    /**
     * Card width to height, ID-1 format.
     */
    public static final float CARD_RATIO = 85.6f / 53.98f;

    /**
     * Told when the preview is running, so the screen can add its capture fragment.
     */
    public UiMarker listener;
    /**
     * Camera.CameraInfo facing: 1 front, 0 back.
     */
    public int lensFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public Camera camera;
    public AutoFitTextureView textureView;
    public Camera.Size previewSize;
    /**
     * The latest preview frame, decoded from the preview callback.
     */
    public Bitmap lastFrame;
    public boolean cancelled = false;
    public boolean flashOn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        textureView = new AutoFitTextureView(inflater.getContext());
        root.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureView.isAvailable()) {
            startPreview();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            startPreview();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            releaseCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Opens the camera facing lensFacing (or the first one) and starts the preview on the texture.
     * Restarting closes the camera that is open.
     */
    public void startPreview() {
        if (getActivity() == null || textureView == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        releaseCamera();
        try {
            int cameraId = findCamera(lensFacing);
            camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // The preview is shown in portrait, so width and height swap.
                textureView.ratioWidth = previewSize.height;
                textureView.ratioHeight = previewSize.width;
                textureView.requestLayout();
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            if (textureView.getSurfaceTexture() != null) {
                camera.setPreviewTexture(textureView.getSurfaceTexture());
            }
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            cancelled = false;
            if (listener != null) {
                listener.startCamera();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot start the camera preview", e);
        }
    }

    public static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The largest preview size whose longer side is at most 1920.
     */
    public static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (Math.max(size.width, size.height) <= 1920
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    public final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            if (data == null || previewSize == null) {
                return;
            }
            YuvImage image = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 90, out);
            byte[] jpeg = out.toByteArray();
            Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (frame != null) {
                onFrame(rotate(frame, lensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90));
            }
        }
    };

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Where the camera delivers a preview frame; the frame becomes the current frame.
     */
    public synchronized void onFrame(Bitmap frame) {
        if (lastFrame != null && lastFrame != frame && !lastFrame.isRecycled()) {
            lastFrame.recycle();
        }
        lastFrame = frame;
    }

    /**
     * A copy of the latest preview frame, or null before the first one.
     */
    public synchronized Bitmap getCurrentFrame() {
        if (lastFrame == null || lastFrame.isRecycled()) {
            return null;
        }
        return lastFrame.copy(Bitmap.Config.ARGB_8888, false);
    }

    public Bitmap getPreviewBitmap() {
        return getCurrentFrame();
    }

    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot stop the preview", e);
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Switches between the front and back camera and restarts the preview.
     */
    public void switchCamera() {
        lensFacing = lensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        startPreview();
    }

    /**
     * Turns the torch on or off, where the camera has one.
     */
    public void toggleFlash(boolean on) {
        flashOn = on;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Focuses on a point given as fractions of the preview view.
     */
    public void focusAt(float x, float y) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Camera areas run from -1000 to 1000 on both axes.
                int cx = (int) (x * 2000 - 1000);
                int cy = (int) (y * 2000 - 1000);
                Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                        Math.min(1000, cx + 100), Math.min(1000, cy + 100));
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
                camera.autoFocus(null);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot focus", e);
        }
    }

    /**
     * Takes the frame on screen as the picture and hands it to the capture screen.
     */
    public void takePicture() {
        Bitmap picture = getCurrentFrame();
        if (picture != null && getHostActivity() != null) {
            deliverPicture(getHostActivity(), picture);
        }
    }

    /**
     * The portrait screens ask for the picture once the face passed its checks.
     */
    public void setCaptureReady(boolean ready) {
        if (ready) {
            takePicture();
        }
    }

    /**
     * Ends the live check of the standard portrait flow: with true the frame on screen is taken
     * as the picture, as a press on the capture button does.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        if (cancelled) {
            takePicture();
        }
    }

    /**
     * Works out the region of the frame that the screen's frame covers and stores it in
     * BaseCaptureActivity.cropRegion as {width, height, top, bottom}: a square across the full
     * width for the portrait, a card-shaped band for documents.
     */
    public void calculateCropRegion(boolean portrait) {
        Bitmap frame = getCurrentFrame();
        int width = frame != null ? frame.getWidth() : (previewSize != null ? previewSize.height : textureView.getWidth());
        int height = frame != null ? frame.getHeight() : (previewSize != null ? previewSize.width : textureView.getHeight());
        if (frame != null) {
            frame.recycle();
        }
        storeCropRegion(width, height, portrait);
    }

    public static void storeCropRegion(int width, int height, boolean portrait) {
        int regionHeight = portrait ? width : Math.round(width / CARD_RATIO);
        regionHeight = Math.min(regionHeight, height);
        int top = (height - regionHeight) / 2;
        BaseCaptureActivity.cropRegion[0] = width;
        BaseCaptureActivity.cropRegion[1] = height;
        BaseCaptureActivity.cropRegion[2] = top;
        BaseCaptureActivity.cropRegion[3] = top + regionHeight;
    }

    /**
     * The card-shaped middle band of a document picture. Its top and bottom, in percent of the
     * picture height, go to BaseCaptureActivity.cropParam and are sent as crop_param.
     */
    public static Bitmap cropCard(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cardHeight = Math.min(height, Math.round(width / CARD_RATIO));
        int top = (height - cardHeight) / 2;
        BaseCaptureActivity.cropParam[0] = top * 100.0 / height;
        BaseCaptureActivity.cropParam[1] = (top + cardHeight) * 100.0 / height;
        return Bitmap.createBitmap(picture, 0, top, width, cardHeight);
    }

    /**
     * Where a taken picture arrives: it goes to the capture screen that is showing, the whole
     * picture together with the card band for the document sides, the picture alone for the
     * portrait. The screens keep copies and recycle what they are given.
     */
    public static void deliverPicture(BaseCaptureActivity activity, Bitmap picture) {
        int state = BaseFragment2.uiState;
        if (state == SDKEnum.UIFragmentEnum.FRONT.getValue() && activity.frontCaptureFragment != null) {
            activity.frontCaptureFragment.onImagesCaptured(picture, cropCard(picture));
        } else if (state == SDKEnum.UIFragmentEnum.REAR.getValue() && activity.rearCaptureFragment != null) {
            activity.rearCaptureFragment.setImages(picture, cropCard(picture));
        } else if (state == SDKEnum.UIFragmentEnum.PORTRAIT.getValue()) {
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue() && activity.portraitFragment2 != null) {
                activity.portraitFragment2.onImageCaptured(picture);
            } else if (activity.portraitFragment != null) {
                activity.portraitFragment.showCapturedBitmap(picture);
            }
        } else {
            picture.recycle();
        }
    }
}
