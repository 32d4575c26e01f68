/*
 * Ties the camera's lifetime to the surface. surfaceCreated opens the default camera and starts
 * the preview, surfaceChanged restarts the preview on the new surface, and surfaceDestroyed
 * releases the camera, so mCamera is non-null only while the surface exists and opening succeeded.
 * takeAPicture relies on that shared field. Its callback decodes the JPEG, rotates it and posts
 * the bitmap to the default EventBus.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralrivo.myvinaphone.activities.eventbus.TakePictureEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Surface that opens the back camera while it exists and shows its preview. takeAPicture
 * captures a photo and posts it, upright, as a TakePictureEvent on the default EventBus.
 */
@SuppressWarnings("deprecation")
public class SurfaceViewCamera extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "SurfaceViewCamera";
    /**
     * Quarter turn used both for the preview display orientation and for the captured bitmap, so
     * the posted photo matches what the preview showed.
     */
    private static final int ROTATION = 90;
    private Camera mCamera;

    public SurfaceViewCamera(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceViewCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            mCamera.setDisplayOrientation(ROTATION);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Camera not available: " + e.getMessage());
            // Any failure after open releases the camera, so the field is null again and later
            // calls do nothing.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null || holder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before the display surface is set again, then restarted on
            // it.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error restarting preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera and clears the field, so takeAPicture does nothing once the surface
        // is gone.
        releaseCamera();
    }

    /**
     * Does nothing without an open camera. The preview restarts after the capture.
     */
    public void takeAPicture() {
        if (mCamera == null) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // If the data fails to decode, nothing is posted, but the preview still restarts.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(ROTATION);
                    // Width and height swap, so a 1600 by 1200 capture becomes 1200 by 1600; the
                    // filter flag smooths the rotated pixels.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    EventBus.getDefault().post(new TakePictureEvent(bitmap));
                }
                // Taking a picture stops the camera's preview, so it is started again here.
                camera.startPreview();
            }
        });
    }

    /**
     * A second call finds the field null and does nothing, so the failure path and
     * surfaceDestroyed can both call it.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
