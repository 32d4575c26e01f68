/*
 * Runs a Camera2 preview inside the fragment's TextureView and turns the frame on screen into a
 * picture for the capture screens. onResume starts a background thread and opens the camera,
 * either at once or from surfaceTextureListener. stateCallback.onOpened then builds the preview
 * session, and its onConfigured applies focus and flash, starts the repeating request and tells
 * resultListener on the UI thread. getCurrentFrame reads the texture, or lastFrame when the
 * texture gives nothing. takePicture passes that frame to CameraFragment.deliverPicture.
 * backgroundHandler must exist before openCamera, and onPause closes the camera before it stops
 * that thread.
 */
package app.ekyc.capture;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.view.AutoFitTextureView;

import java.util.Collections;

/**
 * Camera preview with the Camera2 API. It shows the preview on a TextureView, reads the frame on
 * screen for the portrait checks and hands a taken picture to the capture screen that is showing
 * (CameraFragment.deliverPicture).
 */
public class Camera2Fragment extends BaseFragment2 {
    public static final String TAG = "IDG_Camera2";
    /**
     * These values follow the Camera1 numbering and are mapped to the Camera2 LENS_FACING
     * constants only inside openCamera.
     */
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /**
     * Told when the preview is running, so the screen can add its capture fragment.
     */
    public UiMarker resultListener;
    /**
     * Facing in the Camera1 numbering used across the SDK: 1 front, 0 back.
     */
    public int lensFacing = FACING_BACK;
    public AutoFitTextureView textureView;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewBuilder;
    public CameraCharacteristics characteristics;
    public Size previewSize;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * Kept so that each newly configured session turns the torch back on. A toggleFlash call made
     * before a session exists is applied later through this field.
     */
    public boolean flashOn = false;
    /**
     * Reset to false whenever a preview session is configured. setCancelled sets it to true.
     */
    public boolean cancelled = false;
    /**
     * A frame handed in where the camera delivers frames; used while the texture has none.
     */
    public Bitmap lastFrame;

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
        // The thread starts before the camera opens because openCamera and the session callbacks
        // post to backgroundHandler.
        startBackgroundThread();
        // After a pause the texture can already be available, and then no availability callback
        // will come. The camera must be opened here directly.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // The camera is closed first, while the thread that delivers its callbacks is still
        // running.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets TextureView release the SurfaceTexture itself. The camera is
            // closed in onPause, not here.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public void startBackgroundThread() {
        // Repeated calls keep the running thread instead of starting a second one.
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("IDG_CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    public void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets the messages already queued finish. Clearing both fields makes the
            // next startBackgroundThread create a fresh thread and handler.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Opens the camera facing lensFacing, or the first camera when none faces that way.
     */
    public void openCamera() {
        // Each early return is silent. No camera opens, so resultListener is never told.
        if (getActivity() == null || textureView == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                return;
            }
            int wanted = lensFacing == FACING_FRONT ? CameraCharacteristics.LENS_FACING_FRONT
                    : CameraCharacteristics.LENS_FACING_BACK;
            // If no camera faces the wanted way, the first listed id is used. A device with only a
            // back camera therefore opens it even when the front is asked for.
            String cameraId = ids[0];
            for (String id : ids) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == wanted) {
                    cameraId = id;
                    break;
                }
            }
            // Kept for focusAt, which needs the sensor's active array size.
            characteristics = manager.getCameraCharacteristics(cameraId);
            previewSize = choosePreviewSize(characteristics);
            if (previewSize != null) {
                // The preview is shown in portrait, so width and height swap.
                textureView.ratioWidth = previewSize.getHeight();
                textureView.ratioHeight = previewSize.getWidth();
                textureView.requestLayout();
            }
            // Opening is asynchronous. The device arrives in stateCallback on backgroundHandler,
            // and only then does the preview session get built.
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // Failures are only logged, so the preview stays empty.
            Log.e(TAG, "cannot open the camera", e);
        }
    }

    /**
     * The largest SurfaceTexture size whose longer side is at most 1920.
     */
    public static Size choosePreviewSize(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return null;
        }
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        Size best = null;
        // Keeps the size with the largest area among those whose longer side is at most 1920. On
        // equal area the earlier size stays. For sizes 3840x2160, 1920x1080 and 1280x720 the first
        // is skipped and 1920x1080 wins.
        for (Size size : sizes) {
            if (Math.max(size.getWidth(), size.getHeight()) <= 1920
                    && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        // If every size is too large, the first listed size is used instead of null.
        return best != null ? best : sizes[0];
    }

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            // The session is built only after the device is open, because createCaptureRequest
            // needs cameraDevice.
            createPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // The device is closed and the field cleared, so a pending onConfigured sees null and
            // stops.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            cameraDevice = null;
        }
    };

    public void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // This returns when the texture is not ready yet. No session is built then.
            if (cameraDevice == null || texture == null) {
                return;
            }
            if (previewSize != null) {
                // Without this the texture's buffers take the view's size, not the chosen preview
                // size.
                texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            }
            Surface surface = new Surface(texture);
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // closeCamera may have run between the request and this callback. That would
                    // leave a session for a closed device.
                    if (cameraDevice == null) {
                        return;
                    }
                    captureSession = session;
                    // Focus and flash are set on the builder before the first repeating request,
                    // so the preview starts with them.
                    previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    previewBuilder.set(CaptureRequest.FLASH_MODE,
                            flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                    updatePreview();
                    cancelled = false;
                    if (resultListener != null && getActivity() != null) {
                        // onConfigured runs on the background thread, and the listener adds
                        // fragments, so it is posted to the UI thread. resultListener is checked
                        // again there because it can change before the runnable runs.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resultListener != null) {
                                    resultListener.startCamera();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Log.e(TAG, "cannot configure the preview");
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "cannot start the preview", e);
        }
    }

    public void updatePreview() {
        // This does nothing until a session is configured. Builder changes made earlier take
        // effect in onConfigured.
        if (captureSession == null || previewBuilder == null) {
            return;
        }
        try {
            // Each call replaces the previous repeating request. Changes to previewBuilder reach
            // the preview only through this call.
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "cannot repeat the preview", e);
        }
    }

    public void closeCamera() {
        // The session is closed before the device it belongs to. Both fields are cleared so that
        // later calls see no camera.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * Switches between the front and back camera.
     */
    public void switchLensFacing() {
        lensFacing = lensFacing == FACING_FRONT ? FACING_BACK : FACING_FRONT;
        closeCamera();
        // This reopens the camera even when none was open, for example when called while paused.
        openCamera();
    }

    /**
     * Picks the camera for a CameraTypeEnum value and reopens it when that changes the facing.
     */
    public void setLensFacing(int cameraType) {
        // Any value other than FRONT maps to the back camera.
        int facing = cameraType == SDKEnum.CameraTypeEnum.FRONT.getValue() ? FACING_FRONT : FACING_BACK;
        if (facing != lensFacing) {
            lensFacing = facing;
            // The camera is reopened only while one is open. Otherwise the new facing is used at
            // the next openCamera.
            if (cameraDevice != null) {
                closeCamera();
                openCamera();
            }
        }
    }

    /**
     * Turns the torch on or off.
     */
    public void toggleFlash(boolean on) {
        flashOn = on;
        if (previewBuilder != null) {
            previewBuilder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            updatePreview();
        }
    }

    /**
     * Focuses on a point given as fractions of the preview view.
     */
    public void focusAt(float x, float y) {
        if (captureSession == null || previewBuilder == null || characteristics == null) {
            return;
        }
        Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensor == null) {
            return;
        }
        // The view is in portrait and the sensor in landscape: the view's y runs along the
        // sensor's x.
        int cx = (int) (y * sensor.width());
        // For example, x=0.25 and y=0.5 on a 4000x3000 array give cx=2000 and cy=0.75*3000=2250.
        // half is 3000/10=300, so the area is 600x600 with its corner at 1700,1950.
        int cy = (int) ((1 - x) * sensor.height());
        int half = Math.min(sensor.width(), sensor.height()) / 10;
        MeteringRectangle area = new MeteringRectangle(Math.max(0, cx - half), Math.max(0, cy - half),
                2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX - 1);
        try {
            previewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{area});
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            // The trigger goes out in a single capture and is then set back to IDLE before the
            // repeating request resumes, so each repeated frame does not restart focus. The AF
            // mode stays AUTO until a new session sets continuous focus again.
            previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            captureSession.capture(previewBuilder.build(), null, backgroundHandler);
            previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            updatePreview();
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "cannot focus", e);
        }
    }

    /**
     * Where the camera delivers a frame when it does not draw into the texture.
     */
    public synchronized void onFrame(Bitmap frame) {
        // The fragment owns lastFrame and recycles the one it replaces. Handing in the same bitmap
        // again does not recycle it.
        if (lastFrame != null && lastFrame != frame && !lastFrame.isRecycled()) {
            lastFrame.recycle();
        }
        lastFrame = frame;
    }

    /**
     * The frame on screen, or null when there is none yet.
     */
    public synchronized Bitmap getCurrentFrame() {
        Bitmap frame = null;
        if (textureView != null && textureView.isAvailable()) {
            // TextureView.getBitmap returns a new bitmap the size of the view, so each call gives
            // the caller its own bitmap.
            frame = textureView.getBitmap();
        }
        if (frame == null && lastFrame != null && !lastFrame.isRecycled()) {
            // The stored frame is copied so the caller can recycle the result without touching
            // lastFrame.
            frame = lastFrame.copy(Bitmap.Config.ARGB_8888, false);
        }
        return frame;
    }

    /**
     * Same result as getCurrentFrame, and the caller owns the returned bitmap.
     */
    public Bitmap getPreviewBitmap() {
        return getCurrentFrame();
    }

    /**
     * Takes the frame on screen as the picture and hands it to the capture screen.
     */
    public void takePicture() {
        Bitmap picture = getCurrentFrame();
        // When there is no frame yet or no host activity, nothing is delivered and no error is
        // raised.
        if (picture != null && getHostActivity() != null) {
            CameraFragment.deliverPicture(getHostActivity(), picture);
        }
    }

    /**
     * The portrait screens ask for the picture once the face passed its checks.
     */
    public void setCaptureReady(boolean ready) {
        // false has no effect. It neither clears anything nor cancels a picture.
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
            // Only true triggers the picture. false just stores the flag.
            takePicture();
        }
    }

    /**
     * See CameraFragment.calculateCropRegion.
     */
    public void calculateCropRegion(boolean portrait) {
        // The frame is read only to measure it and is recycled at once. When there is no frame,
        // the view's size is used instead.
        Bitmap frame = getCurrentFrame();
        int width;
        int height;
        if (frame != null) {
            width = frame.getWidth();
            height = frame.getHeight();
            frame.recycle();
        } else {
            width = textureView.getWidth();
            height = textureView.getHeight();
        }
        // For a 1080x1920 size, the portrait stores {1080,1920,420,1500}. A document band is
        // round(1080/1.5858)=681 rows high, so it stores {1080,1920,619,1300}.
        CameraFragment.storeCropRegion(width, height, portrait);
    }
}
