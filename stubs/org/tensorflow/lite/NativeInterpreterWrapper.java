/*
 * STAND-IN for org.tensorflow.lite.NativeInterpreterWrapper (TensorFlow Lite), with the member
 * names of TensorFlow Lite that app.face.blazeface.FaceDetector calls (getInputTensor(int), fields
 * errorHandle, interpreterHandle, inputTensors, outputTensors, isMemoryAllocated, and the static
 * "native" calls), made public for it. It does NOT run a real model. Its run() plays a
 * BlazeFace front model (input 1x128x128x3 float32 in [-1, 1]; outputs 1x896x16 regressors and
 * 1x896x1 score logits) with a simple image rule instead of the network:
 *  - face: the bounding box of skin-toned pixels (red > green > blue, red - blue >= 30,
 *    red >= 90); fewer than 2% of the pixels means no face;
 *  - only pixels between the leftmost and rightmost skin pixel of their row count as inside the
 *    face for the eyes and the nose;
 *  - eyes: the dark pixels (luma < 70) in the band from 20% to 50% of the face height, split at
 *    the box middle into two eyes (centroids); a missing side falls back to 30% / 70% of the width;
 *  - nose tip: the centroid of the mid-dark pixels that are not skin-toned (luma 70 to 140) in
 *    the band from 45% to 70% of the face height; without any, the box centre;
 *  - mouth at 80% of the height on the nose column, ear points at the box sides at eye height.
 * The anchor whose centre is nearest the face centre gets a logit of 6 and the box and landmarks
 * as offsets from its centre; every other anchor gets a logit of -10.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeInterpreterWrapper implements AutoCloseable {
    public static final int SIZE = 128;
    public static final int ANCHORS = 896;
    public static final int[] INPUT_SHAPE = {1, SIZE, SIZE, 3};
    public static final int[] REGRESSORS_SHAPE = {1, ANCHORS, 16};
    public static final int[] SCORES_SHAPE = {1, ANCHORS, 1};

    public static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    public static final Map<Long, NativeInterpreterWrapper> WRAPPERS = new HashMap<>();

    public long errorHandle;
    public long interpreterHandle;
    public Tensor[] inputTensors = new Tensor[1];
    public Tensor[] outputTensors = new Tensor[2];
    /** whether the tensors are allocated */
    public boolean isMemoryAllocated;
    /** tensor handles by tensor index: 0 input, 1 regressors, 2 scores */
    public final long[] tensorHandles = new long[3];

    public NativeInterpreterWrapper(ByteBuffer model) {
        if (model == null || model.capacity() < 8 || model.get(4) != 'T' || model.get(5) != 'F'
                || model.get(6) != 'L' || model.get(7) != '3') {
            throw new IllegalArgumentException("Model provided has model identifier '"
                    + (model == null ? "" : "?") + "', should be 'TFL3'");
        }
        errorHandle = NEXT_HANDLE.getAndIncrement();
        interpreterHandle = NEXT_HANDLE.getAndIncrement();
        tensorHandles[0] = Tensor.register(INPUT_SHAPE);
        tensorHandles[1] = Tensor.register(REGRESSORS_SHAPE);
        tensorHandles[2] = Tensor.register(SCORES_SHAPE);
        synchronized (WRAPPERS) {
            WRAPPERS.put(interpreterHandle, this);
        }
    }

    /**
     * The input tensor at this index.
     */
    public Tensor getInputTensor(int index) {
        if (index != 0) {
            throw new IllegalArgumentException("Invalid input Tensor index: " + index);
        }
        if (inputTensors[0] == null) {
            inputTensors[0] = new Tensor(tensorHandles[0]);
        }
        return inputTensors[0];
    }

    /**
     * The model has fixed shapes, so no input is ever resized.
     */
    public static boolean resizeInput(long interpreterHandle, long errorHandle, int index, int[] shape) {
        return false;
    }

    public static void allocateTensors(long interpreterHandle, long errorHandle) {
        wrapper(interpreterHandle);
    }

    public static int getOutputTensorIndex(long interpreterHandle, int outputIndex) {
        if (outputIndex < 0 || outputIndex > 1) {
            throw new IllegalArgumentException("Invalid output Tensor index: " + outputIndex);
        }
        return outputIndex + 1;
    }

    public static NativeInterpreterWrapper wrapper(long interpreterHandle) {
        NativeInterpreterWrapper wrapper;
        synchronized (WRAPPERS) {
            wrapper = WRAPPERS.get(interpreterHandle);
        }
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        return wrapper;
    }

    /**
     * Computes both outputs from the input tensor, as described at the top of this file.
     */
    public static void run(long interpreterHandle, long errorHandle) {
        NativeInterpreterWrapper wrapper = wrapper(interpreterHandle);
        FloatBuffer input = Tensor.buffer(wrapper.tensorHandles[0]).order(ByteOrder.nativeOrder()).asFloatBuffer();
        FloatBuffer regressors = Tensor.buffer(wrapper.tensorHandles[1]).order(ByteOrder.nativeOrder()).asFloatBuffer();
        FloatBuffer scores = Tensor.buffer(wrapper.tensorHandles[2]).order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (int i = 0; i < ANCHORS; i++) {
            scores.put(i, -10f);
        }
        for (int i = 0; i < ANCHORS * 16; i++) {
            regressors.put(i, 0f);
        }
        int[] red = new int[SIZE * SIZE];
        int[] green = new int[SIZE * SIZE];
        int[] blue = new int[SIZE * SIZE];
        for (int p = 0; p < SIZE * SIZE; p++) {
            red[p] = Math.round((input.get(p * 3) + 1f) * 127.5f);
            green[p] = Math.round((input.get(p * 3 + 1) + 1f) * 127.5f);
            blue[p] = Math.round((input.get(p * 3 + 2) + 1f) * 127.5f);
        }
        int left = SIZE, top = SIZE, right = -1, bottom = -1, skin = 0;
        int[] rowLeft = new int[SIZE];
        int[] rowRight = new int[SIZE];
        java.util.Arrays.fill(rowLeft, SIZE);
        java.util.Arrays.fill(rowRight, -1);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int p = y * SIZE + x;
                if (isSkin(red[p], green[p], blue[p])) {
                    skin++;
                    rowLeft[y] = Math.min(rowLeft[y], x);
                    rowRight[y] = Math.max(rowRight[y], x);
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (skin < SIZE * SIZE * 2 / 100) {
            return;
        }
        float w = right - left + 1;
        float h = bottom - top + 1;
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        // eyes
        float[] eyeSum = new float[4];
        int[] eyeCount = new int[2];
        for (int y = (int) (top + 0.2f * h); y < top + 0.5f * h; y++) {
            for (int x = rowLeft[y] + 1; x < rowRight[y]; x++) {
                int p = y * SIZE + x;
                if (luma(red[p], green[p], blue[p]) < 70) {
                    int side = x < cx ? 0 : 1;
                    eyeSum[side * 2] += x;
                    eyeSum[side * 2 + 1] += y;
                    eyeCount[side]++;
                }
            }
        }
        float eyeY = top + 0.38f * h;
        float[] eye1 = eyeCount[0] > 0 ? new float[]{eyeSum[0] / eyeCount[0], eyeSum[1] / eyeCount[0]}
                : new float[]{left + 0.3f * w, eyeY};
        float[] eye2 = eyeCount[1] > 0 ? new float[]{eyeSum[2] / eyeCount[1], eyeSum[3] / eyeCount[1]}
                : new float[]{left + 0.7f * w, eyeY};
        // nose tip
        float noseX = 0, noseY = 0;
        int noseCount = 0;
        for (int y = (int) (top + 0.45f * h); y < top + 0.7f * h; y++) {
            for (int x = rowLeft[y] + 1; x < rowRight[y]; x++) {
                int p = y * SIZE + x;
                int l = luma(red[p], green[p], blue[p]);
                if (l >= 70 && l <= 140 && !isSkin(red[p], green[p], blue[p])) {
                    noseX += x;
                    noseY += y;
                    noseCount++;
                }
            }
        }
        float[] nose = noseCount > 0 ? new float[]{noseX / noseCount, noseY / noseCount} : new float[]{cx, cy};
        float[][] landmarks = {eye1, eye2, nose, {nose[0], top + 0.8f * h},
                {left, (eye1[1] + eye2[1]) / 2f}, {right, (eye1[1] + eye2[1]) / 2f}};
        // nearest anchor, in the order FaceDetector generates them
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        float[] bestCenter = null;
        int index = 0;
        int[][] layers = {{16, 2}, {8, 6}};
        for (int[] layer : layers) {
            int cells = layer[0];
            for (int y = 0; y < cells; y++) {
                for (int x = 0; x < cells; x++) {
                    float ax = (x + 0.5f) / cells * SIZE;
                    float ay = (y + 0.5f) / cells * SIZE;
                    for (int k = 0; k < layer[1]; k++, index++) {
                        float distance = (ax - cx) * (ax - cx) + (ay - cy) * (ay - cy);
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            best = index;
                            bestCenter = new float[]{ax, ay};
                        }
                    }
                }
            }
        }
        int row = best * 16;
        regressors.put(row, cx - bestCenter[0]);
        regressors.put(row + 1, cy - bestCenter[1]);
        regressors.put(row + 2, w);
        regressors.put(row + 3, h);
        for (int k = 0; k < 6; k++) {
            regressors.put(row + 4 + 2 * k, landmarks[k][0] - bestCenter[0]);
            regressors.put(row + 5 + 2 * k, landmarks[k][1] - bestCenter[1]);
        }
        scores.put(best, 6f);
    }

    public static boolean isSkin(int r, int g, int b) {
        return r > g && g > b && r - b >= 30 && r >= 90;
    }

    public static int luma(int r, int g, int b) {
        return (299 * r + 587 * g + 114 * b) / 1000;
    }

    @Override
    public void close() {
        synchronized (WRAPPERS) {
            WRAPPERS.remove(interpreterHandle);
        }
        for (long handle : tensorHandles) {
            Tensor.release(handle);
        }
    }
}
