/*
 * Holds one face result: a box stored as left, top, right, bottom floats, six landmark points, and
 * accessors that read or truncate the box.
 */
package app.face.blazeface;

import android.graphics.PointF;

public class FaceDetection {
    public float[] box = new float[4];
    public PointF[] landmarks = new PointF[6];

    public int[] getBoxInts() {
        int[] ints = new int[4];
        ints[0] = (int) box[0];
        ints[1] = (int) box[1];
        ints[2] = (int) box[2];
        ints[3] = (int) box[3];
        return ints;
    }

    public float getLeft() {
        return box[0];
    }

    public float getTop() {
        return box[1];
    }
}
