package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import app.face.blazeface.FaceDetection;
import app.face.blazeface.FaceDetector;
import app.face.blazeface.TurnDirection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Keeps the captured images as JPEG files in the app cache under fixed names ("front_preview",
 * "rear_preview", "portrait_preview", "img_temp", ...) and holds the shared BlazeFace detector
 * that the portrait screens use on camera frames.
 */
public class BitmapFileSaver {
    public static final String TAG = "IDG_BitmapFileSaver";

    /**
     * Faces whose box covers no more than this part of the 128x128 detector input are ignored.
     */
    public static final float MIN_FACE_RATIO = 0.1f;

    /**
     * How far the nose may sit from the middle of the eyes, in eye distances, for a straight
     * look; a turn needs at least TURN_RATIO.
     */
    public static final float STRAIGHT_RATIO = 0.2f;
    public static final float TURN_RATIO = 0.35f;

    public static FaceDetector faceDetector;

    /**
     * Creates the face detector once; later calls keep the one there is.
     */
    public static synchronized void init(Context context) {
        if (faceDetector != null) {
            return;
        }
        try {
            faceDetector = new FaceDetector(context.getApplicationContext());
        } catch (IOException e) {
            Log.e(TAG, "cannot load the face model", e);
        }
    }

    public static File getFile(Context context, String name) {
        return new File(context.getCacheDir(), name + ".jpg");
    }

    /**
     * Writes the bitmap as JPEG and returns the file path, or "" when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        File file = getFile(context, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + name, e);
            return "";
        }
    }

    public static String save(Context context, Bitmap bitmap, String name) {
        return saveBitmap(context, bitmap, name);
    }

    /**
     * Path of the saved image, or "" when none was saved under this name.
     */
    public static String getFilePath(Context context, String name) {
        File file = getFile(context, name);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static String getPreviewPath(Context context, String name) {
        return getFilePath(context, name);
    }

    public static String getSavedImage(Context context, String name) {
        return getFilePath(context, name);
    }

    public static String load(Context context, String name) {
        return getFilePath(context, name);
    }

    /**
     * Deletes every saved image.
     */
    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".jpg")) {
                file.delete();
            }
        }
    }

    /**
     * The best face in the frame, or null without a detector or a face. The frame is recycled.
     */
    public static synchronized FaceDetection detectFace(Bitmap bitmap) {
        if (faceDetector == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Vector<FaceDetection> faces = faceDetector.detectFaces(bitmap, MIN_FACE_RATIO);
        if (faces == null || faces.isEmpty()) {
            return null;
        }
        return faces.get(0);
    }

    /**
     * Where the face looks, from the nose tip against the middle of the eyes (landmarks 0 and 1
     * are the eyes, 2 the nose tip), measured in image coordinates: a nose left of the eyes is a
     * turn to the left.
     */
    public static TurnDirection getDirection(FaceDetection detection) {
        if (detection == null || detection.landmarks[0] == null || detection.landmarks[1] == null
                || detection.landmarks[2] == null) {
            return TurnDirection.INVALID;
        }
        PointF eye1 = detection.landmarks[0];
        PointF eye2 = detection.landmarks[1];
        PointF nose = detection.landmarks[2];
        float eyeDistance = Math.abs(eye2.x - eye1.x);
        if (eyeDistance < 1f) {
            return TurnDirection.INVALID;
        }
        float ratio = (nose.x - (eye1.x + eye2.x) / 2f) / eyeDistance;
        if (Math.abs(ratio) < STRAIGHT_RATIO) {
            return TurnDirection.STRAIGHT;
        } else if (ratio <= -TURN_RATIO) {
            return TurnDirection.TURN_LEFT;
        } else if (ratio >= TURN_RATIO) {
            return TurnDirection.TURN_RIGHT;
        }
        return TurnDirection.INVALID;
    }

    public static boolean checkDirection(FaceDetection detection, TurnDirection direction) {
        return direction != null && direction != TurnDirection.INVALID && getDirection(detection) == direction;
    }

    public static boolean matchDirection(FaceDetection detection, TurnDirection direction) {
        return checkDirection(detection, direction);
    }
}
