/*
 * Detects faces in an Android bitmap with a TensorFlow Lite model read from a raw resource. The
 * constructor memory-maps the model, prepares a reusable 128×128×3 float input buffer and builds
 * 896 anchors, indexed by the same row number as the model's outputs. detectFaces letterboxes the
 * bitmap into 128×128, normalizes its pixels into the buffer, drives the interpreter's native
 * wrapper directly to run inference and copy both outputs, then decodes boxes and six landmarks
 * against the anchors, keeps scores of at least 0.75 and merges overlapping boxes by
 * score-weighted averaging. pixelValues and inputBuffer are rewritten on every call, so calls on
 * one instance must not overlap.
 */
package app.face.blazeface;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;

import com.telviren.idg.sdk.R;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.tensorflow.lite.NativeInterpreterWrapper;
import org.tensorflow.lite.Tensor;

public class FaceDetector {

    // Feature map strides for the 128x128 input.
    public static final int[] FEATURE_MAP_STRIDES = {8, 16, 16, 16};
    // ratios and scales are only used for calculating anchor boxes.
    public static final float[] ANCHOR_SCALES = {1.0f};

    // Model file in raw resources
    public static final int MODEL_RESOURCE_ID = R.raw.face;

    /**
     * Loaded in the constructor; detectFaces returns null when it is null and reads its native
     * wrapper on every run.
     */
    public Interpreter interpreter;
    /**
     * Scratch ARGB pixels of the 128×128 input in row-major order, refilled by getPixels on each
     * call.
     */
    public int[] pixelValues = new int[128 * 128];
    /**
     * Direct buffer of 128·128·3 floats (196,608 bytes) in native byte order, holding R, G, B per
     * pixel; rewound and overwritten on each call.
     */
    public ByteBuffer inputBuffer;
    /**
     * One {xCenter, yCenter, width, height} entry per output row, 896 in total; centers are
     * fractions of the input side and sizes are always 1.0.
     */
    public ArrayList<float[]> anchors = new ArrayList<>();

    /**
     * Creates a FaceDetector with its inner Tensorflow Lite model loaded in memory.
     *
     * @param context Context used for loading Tensorflow Lite model file from raw resources.
     * @throws IOException Throws IOException when the model file can't be read from raw resources.
     */
    public FaceDetector(Context context) throws IOException {
        interpreter = new Interpreter(loadModelFile(context));
        inputBuffer = ByteBuffer.allocateDirect(128 * 128 * 3 * 4);
        // Native order lets the copy step write this buffer straight into the input tensor instead
        // of going through the tensor's own buffer.
        inputBuffer.order(ByteOrder.nativeOrder());
        // Anchors must exist before detectFaces, which reads anchors.get(i) for every row i from 0
        // to 895.
        generateAnchors();
        Log.d("IDG_BlazeFace", "Created a Tensorflow Lite Face Detector.");
    }

    /**
     * Memory-map the model file in raw resources.
     */
    public final MappedByteBuffer loadModelFile(Context context) throws IOException {
        // The start offset and declared length locate this resource's bytes inside the file the
        // descriptor opens, so only that slice is mapped.
        AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(MODEL_RESOURCE_ID);
        try {
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            try {
                FileChannel fileChannel = inputStream.getChannel();
                long startOffset = fileDescriptor.getStartOffset();
                long declaredLength = fileDescriptor.getDeclaredLength();
                // The mapping stays valid after the stream and descriptor are closed in the
                // finally blocks, because a mapped buffer does not depend on the channel that
                // created it.
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            } finally {
                inputStream.close();
            }
        } finally {
            fileDescriptor.close();
        }
    }

    /**
     * Groups runs of equal strides: stride 8 gives a 16×16 map with 2 anchors per cell (512), and
     * the three stride-16 layers share one 8×8 map with 6 anchors per cell (384), 896 anchors in
     * all, matching the model's 896 output rows.
     */
    public final void generateAnchors() {
        int numLayers = FEATURE_MAP_STRIDES.length;
        int layerId = 0;
        while (layerId < numLayers) {
            // Consecutive layers with the same stride share one feature map
            int anchorCount = 0;
            int lastSameStrideLayer = layerId;
            while (lastSameStrideLayer < numLayers &&
                    FEATURE_MAP_STRIDES[lastSameStrideLayer] == FEATURE_MAP_STRIDES[layerId]) {
                // Each layer adds ANCHOR_SCALES.length + 1 anchors per cell, which is 2 with the
                // single scale.
                anchorCount += ANCHOR_SCALES.length + 1;
                lastSameStrideLayer++;
            }
            int stride = FEATURE_MAP_STRIDES[layerId];
            // 128 / stride is integer division before ceil, which is exact for strides 8 and 16.
            int featureMapHeight = (int) Math.ceil(128 / stride);
            int featureMapWidth = (int) Math.ceil(128 / stride);
            for (int y = 0; y < featureMapHeight; y++) {
                for (int x = 0; x < featureMapWidth; x++) {
                    for (int anchorId = 0; anchorId < anchorCount; anchorId++) {
                        // All anchors of one cell are identical; for x = 0 on the 16-wide map the
                        // center is 0.5 / 16 = 0.03125, that is 4 px once scaled by 128.
                        float xCenter = (x + 0.5f) / (float) featureMapWidth;
                        float yCenter = (y + 0.5f) / (float) featureMapHeight;
                        float[] anchor = new float[]{xCenter, yCenter, 1.0f, 1.0f};
                        anchors.add(anchor);
                    }
                }
            }
            // Jumping to the first layer with a new stride keeps shared-stride layers from
            // generating the same cells again.
            layerId = lastSameStrideLayer;
        }
    }

    /**
     * Returns faces whose merged box covers more than expandRatio of the 128×128 input area;
     * coordinates stay in that input's pixel space, letterbox offset included, not in the source
     * bitmap's. Returns null only when the interpreter is missing, otherwise a possibly empty
     * vector.
     */
    public Vector<FaceDetection> detectFaces(Bitmap bitmap, float expandRatio) {

        // Skip if the interpreter was not created.
        if (interpreter == null) {
            Log.e("IDG_BlazeFace", "Image classifier has not been initialized; Skipped.");
            return null;
        }

        int bitmap_width = bitmap.getWidth();
        int bitmap_height = bitmap.getHeight();

        // Scale so that the longer side fits into 128
        float scale = (bitmap_width > bitmap_height ? (float) bitmap_width : bitmap_height) / 128;
        // With a 640×480 bitmap the scale is 5, giving 128×96; the int casts truncate any
        // fractional side.
        int scaledWidth = (int) (bitmap_width / scale);
        int scaledHeight = (int) (bitmap_height / scale);
        Bitmap cropBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // The caller's bitmap is recycled whenever scaling produced a new object, so callers must
        // not use it after this call.
        if (!cropBitmap.equals(bitmap)) {
            bitmap.recycle();
        }
        // Center the scaled bitmap on a 128 x 128 input bitmap
        Bitmap resizeLdmkBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        // For 128×96 the destination rect is (0, 16, 128, 112), centering the image with 16-pixel
        // bands above and below; for odd sizes the integer divisions still keep the rect's height
        // equal to the scaled height.
        new Canvas(resizeLdmkBitmap).drawBitmap(cropBitmap, null,
                new RectF((128 - scaledWidth) / 2, (128 - scaledHeight) / 2,
                        (scaledWidth + 128) / 2, (scaledHeight + 128) / 2), null);
        // The scaled bitmap has been drawn, so it is released; only the 128×128 bitmap lives on
        // until the end of the method.
        cropBitmap.recycle();

        // Rewinding is required because putFloat advances the position, and a second call without
        // it would write past the buffer's capacity.
        if (inputBuffer != null) {
            ((Buffer) inputBuffer).rewind();
            // Reads all 16,384 pixels row by row, with the row stride equal to the 128-pixel
            // width.
            resizeLdmkBitmap.getPixels(pixelValues, 0, resizeLdmkBitmap.getWidth(), 0, 0, resizeLdmkBitmap.getWidth(), resizeLdmkBitmap.getHeight());

            // Pre-processing: normalize input pixel values to [-1.0 ~ 1.0].
            int pixel = 0;
            for (int i = 0; i < 128; ++i) {
                for (int j = 0; j < 128; ++j) {
                    // Each ARGB int yields red, green and blue bytes in that order; alpha is
                    // dropped.
                    final int val = pixelValues[pixel++];
                    // Maps a channel byte v to v / 127.5 − 1, so 0 becomes −1.0, 255 becomes 1.0
                    // and 128 about 0.0039.
                    inputBuffer.putFloat(((val >> 16) & 0xFF) / 127.5f - 1.0f);
                    inputBuffer.putFloat(((val >> 8) & 0xFF) / 127.5f - 1.0f);
                    inputBuffer.putFloat((val & 0xFF) / 127.5f - 1.0f);
                }
            }
        }

        // Timing spans tensor setup, inference, output copying and post-processing up to the log
        // near the end.
        long startTime = SystemClock.uptimeMillis();

        // Create input object.
        Object[] inputs = new Object[1];
        inputs[0] = inputBuffer;

        // Create output map.
        Map<Integer, Object> outputMap = new HashMap<>();

        // Regressors.
        float[][][] outputRegressors = new float[1][896][16];
        // Row i holds 16 values: offsets for box center x, y, width and height, then x, y offsets
        // for six landmarks.
        outputMap.put(0, outputRegressors);

        // Classifiers.
        float[][][] outputClassificators = new float[1][896][1];
        // One raw logit per row; the sigmoid is applied later.
        outputMap.put(1, outputClassificators);

        // Run the model.
        NativeInterpreterWrapper wrapper = interpreter.wrapper;
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        if (outputMap.isEmpty()) {
            throw new IllegalArgumentException("Input error: Outputs should not be null or empty.");
        }
        // Resize input tensors whose shape differs from the given inputs
        for (int i = 0; i < inputs.length; i++) {
            Tensor tensor = wrapper.getInputTensor(i);
            Object input = inputs[i];
            int[] newShape;
            // A ByteBuffer carries no shape, so newShape stays null; with inputBuffer as the only
            // input no resize happens here.
            if (!(input instanceof ByteBuffer)) {
                newShape = new int[Tensor.computeNumDimensions(input)];
                Tensor.fillShape(input, 0, newShape);
                if (Arrays.equals(tensor.shapeCopy, newShape)) {
                    newShape = null;
                }
            } else {
                newShape = null;
            }
            // resizeInput is called only for a new shape, and when it reports a change the cached
            // shape of that input tensor is reread.
            if (newShape != null && NativeInterpreterWrapper.resizeInput(wrapper.interpreterHandle, wrapper.errorHandle, i, newShape)) {
                // Clearing isMemoryAllocated makes the allocateTensors branch below run before inputs
                // are copied.
                wrapper.isMemoryAllocated = false;
                Tensor[] inputTensors = wrapper.inputTensors;
                if (inputTensors[i] != null) {
                    Tensor inputTensor = inputTensors[i];
                    inputTensor.shapeCopy = Tensor.shape(inputTensor.nativeHandle);
                }
            }
        }
        // Kept so that output shapes are refreshed after the run only when tensors were allocated,
        // since allocation can change them.
        boolean needsAllocation = !wrapper.isMemoryAllocated;
        if (needsAllocation) {
            NativeInterpreterWrapper.allocateTensors(wrapper.interpreterHandle, wrapper.errorHandle);
            wrapper.isMemoryAllocated = true;
        }
        // Copy the inputs into the input tensors
        for (int i = 0; i < inputs.length; i++) {
            Tensor tensor = wrapper.getInputTensor(i);
            Object input = inputs[i];
            // Throws when the input's type or size does not fit the tensor.
            tensor.throwIfDataIsIncompatible(input);
            if (input instanceof ByteBuffer) {
                ByteBuffer buffer = (ByteBuffer) input;
                // inputBuffer is direct and native-ordered, so it takes this branch; other buffers
                // are copied through the tensor's own buffer.
                if (buffer.isDirect() && buffer.order() == ByteOrder.nativeOrder()) {
                    Tensor.writeDirectBuffer(tensor.nativeHandle, buffer);
                } else {
                    Tensor.buffer(tensor.nativeHandle).order(ByteOrder.nativeOrder()).put(buffer);
                }
            } else {
                Tensor.writeMultiDimensionalArray(tensor.nativeHandle, input);
            }
        }
        System.nanoTime();
        NativeInterpreterWrapper.run(wrapper.interpreterHandle, wrapper.errorHandle);
        System.nanoTime();
        // Refresh output shapes after a new allocation
        if (needsAllocation) {
            Tensor[] outputTensors = wrapper.outputTensors;
            for (int i = 0; i < outputTensors.length; i++) {
                if (outputTensors[i] != null) {
                    Tensor tensor = outputTensors[i];
                    tensor.shapeCopy = Tensor.shape(tensor.nativeHandle);
                }
            }
        }
        // Copy the output tensors into the output map
        for (Map.Entry<Integer, Object> entry : outputMap.entrySet()) {
            int outputIndex = entry.getKey();
            // Keys must lie between 0 and outputTensors.length − 1; any other key falls through to
            // the exception below.
            if (outputIndex >= 0) {
                Tensor[] outputTensors = wrapper.outputTensors;
                if (outputIndex < outputTensors.length) {
                    Tensor tensor = outputTensors[outputIndex];
                    // Output tensors are created on first use and cached in the wrapper's array
                    // for later calls.
                    if (tensor == null) {
                        long handle = wrapper.interpreterHandle;
                        int outputTensorIndex = NativeInterpreterWrapper.getOutputTensorIndex(handle, outputIndex);
                        tensor = outputTensors[outputIndex] = new Tensor(Tensor.create(handle, outputTensorIndex));
                    }
                    Object value = entry.getValue();
                    tensor.throwIfDataIsIncompatible(value);
                    if (value instanceof ByteBuffer) {
                        ((ByteBuffer) value).put(Tensor.buffer(tensor.nativeHandle).order(ByteOrder.nativeOrder()));
                        continue;
                    }
                    // Fills the float arrays in place, which is why outputMap.get(0) and get(1)
                    // below return the model results.
                    Tensor.readMultiDimensionalArray(tensor.nativeHandle, value);
                    continue;
                }
            }
            throw new IllegalArgumentException("Invalid output Tensor index: " + outputIndex);
        }

        Vector<FaceDetection> faceDetections = new Vector<>();
        float[][][] outputRegressors_bz1 = (float[][][]) outputMap.get(0);
        float[][][] outputClassificators_bz1 = (float[][][]) outputMap.get(1);

        // Postprocessing: apply sigmoid to the output and filter raw_boxes by score threshold.
        if (outputRegressors_bz1 != null && outputClassificators_bz1 != null) {

            // Decodes every row in place: offsets are added to the anchor center scaled to 128
            // pixels, and because anchor sizes are 1.0 widths and heights pass through unchanged.
            for (int i = 0; i < 896; i++) {
                // Create xyxy + keypoints boxes
                // box[0] is x_center, box[1] is y_center, box[2] is w, box[3] is h
                // box [4] ~ box [15] are keypoints
                float xCenter = outputRegressors_bz1[0][i][0] * anchors.get(i)[2] + anchors.get(i)[0] * 128;
                float yCenter = outputRegressors_bz1[0][i][1] * anchors.get(i)[3] + anchors.get(i)[1] * 128;
                float w = outputRegressors_bz1[0][i][2] * anchors.get(i)[2];
                float h = outputRegressors_bz1[0][i][3] * anchors.get(i)[3];

                // Box position
                outputRegressors_bz1[0][i][0] = xCenter - w / 2.0f;
                outputRegressors_bz1[0][i][1] = yCenter - h / 2.0f;
                outputRegressors_bz1[0][i][2] = xCenter + w / 2.0f;
                outputRegressors_bz1[0][i][3] = yCenter + h / 2.0f;

                // Landmark point position
                for (int k = 0; k < 6; k++) {
                    // Landmarks decode like the center: x uses the anchor's width and x center, y
                    // its height and y center.
                    outputRegressors_bz1[0][i][4 + 2 * k] = outputRegressors_bz1[0][i][4 + 2 * k] * anchors.get(i)[2] + anchors.get(i)[0] * 128;
                    outputRegressors_bz1[0][i][4 + 2 * k + 1] = outputRegressors_bz1[0][i][4 + 2 * k + 1] * anchors.get(i)[3] + anchors.get(i)[1] * 128;
                }
            }

            // Sigmoid score
            float RAW_SCORE_LIMIT = 100.0f;
            // 0.75 after the sigmoid corresponds to a raw logit of ln 3, about 1.0986.
            float MIN_SCORE = 0.75f;
            for (int i = 0; i < 896; i++) {
                // Score limit
                float rawScore = outputClassificators_bz1[0][i][0];
                // Clamping to ±100 keeps exp(−rawScore) finite; a logit of 0 gives 0.5 and a logit
                // of 2 about 0.881.
                if (rawScore < -RAW_SCORE_LIMIT)
                    rawScore = -RAW_SCORE_LIMIT;
                else if (rawScore > RAW_SCORE_LIMIT)
                    rawScore = RAW_SCORE_LIMIT;

                // Sigmoid score
                float score = (float) (1.0d / (1.0d + Math.exp(-rawScore)));
                // Scores replace the logits in place.
                outputClassificators_bz1[0][i][0] = score;
            }

            // Keys are row indices 0 to 895, so later filtering and sorting keep each score tied
            // to its decoded row.
            Map<Integer, Float> indexScores = new HashMap<>();
            for (int i = 0; i < 896; i++) {
                // Put score to a map and sort
                indexScores.put(i, outputClassificators_bz1[0][i][0]);
            }

            // Delete key in map with values < 0.75
            for (Iterator<Map.Entry<Integer, Float>> it = indexScores.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, Float> entry = it.next();
                // Scores exactly equal to 0.75 are kept.
                if (entry.getValue() < MIN_SCORE) {
                    it.remove();
                }
            }

            // When no score passes, the method returns an empty vector.
            if (indexScores.size() != 0) {
                // Sort map with descending score values
                Map<Integer, Float> sortedScores = new LinkedHashMap<>();
                {
                    List<Map.Entry<Integer, Float>> tempList = new LinkedList<>(indexScores.entrySet());
                    // Sorts by score, highest first; Collections.sort is stable, so equal scores
                    // keep the hash map's iteration order.
                    Collections.sort(tempList, new EntryValueComparator());
                    for (Map.Entry<Integer, Float> entry : tempList) {
                        // The LinkedHashMap keeps the sorted order; keys are unique row indices,
                        // so no entry is lost.
                        sortedScores.put(entry.getKey(), entry.getValue());
                    }
                }

                // Define all_indexes list includes sortedScores key
                ArrayList<Integer> all_indexes = new ArrayList<>(sortedScores.keySet());
                // all_indexes and all_scores are parallel lists; every removal below must hit both
                // at the same position to keep them aligned.
                ArrayList<Float> all_scores = new ArrayList<>(sortedScores.values());

                // Each pass takes the highest remaining score, pulls out every remaining row
                // overlapping it and emits at most one face.
                while (all_indexes.size() > 0) {
                    int best_index = all_indexes.get(0);
                    // b aliases the best row in outputRegressors_bz1, so the averaging below
                    // rewrites that row directly.
                    float[] b = outputRegressors_bz1[0][best_index];

                    // Define new index and score list
                    ArrayList<Integer> overlapping_indexes = new ArrayList<>();
                    ArrayList<Float> overlapping_scores = new ArrayList<>();

                    // Compare IOU between b and each index in all_indexes
                    Iterator<Integer> iter_idx = all_indexes.iterator();
                    Iterator<Float> iter_score = all_scores.iterator();

                    // The best index is compared with itself too; for a box with non-negative
                    // width and height its IoU is 1, so it joins its own cluster and leaves the
                    // lists.
                    while (iter_idx.hasNext() && iter_score.hasNext()) {
                        int index = iter_idx.next();
                        float score = iter_score.next();

                        // Compare each index
                        float[] b_loop = outputRegressors_bz1[0][index];
                        float left_loop = Math.max(b[0], b_loop[0]);
                        float top_loop = Math.max(b[1], b_loop[1]);
                        float right_loop = Math.min(b[2], b_loop[2]);
                        float bottom_loop = Math.min(b[3], b_loop[3]);
                        // Sizes add 1 as if bounds were inclusive pixel indices; for (0,0,9,9)
                        // against (5,0,14,9) the overlap is 5×10 = 50 and the union 100 + 100 − 50
                        // = 150, IoU 0.333, above 0.3.
                        float areaOverlap = Math.max(0, (right_loop - left_loop + 1)) * Math.max(0, (bottom_loop - top_loop + 1));
                        float areaUnion = (b[2] - b[0] + 1) * (b[3] - b[1] + 1) + (b_loop[2] - b_loop[0] + 1) * (b_loop[3] - b_loop[1] + 1) - areaOverlap;

                        // Only IoU strictly above 0.3 counts; matches are removed through both
                        // iterators so the lists stay parallel.
                        if (areaOverlap / areaUnion > 0.3f) {
                            overlapping_indexes.add(index);
                            overlapping_scores.add(score);
                            iter_idx.remove();
                            iter_score.remove();
                        }
                    }

                    if (overlapping_indexes.size() > 0) {

                        float mean_left = 0.0f;
                        float mean_top = 0.0f;
                        float mean_right = 0.0f;
                        float mean_bottom = 0.0f;
                        float[] mean_ldmks = new float[12];
                        float mean_score = 0.0f;
                        // Sums each coordinate weighted by its score; lefts 10 and 14 with scores
                        // 0.9 and 0.8 give (9 + 11.2) / 1.7 ≈ 11.88.
                        for (int i = 0; i < overlapping_indexes.size(); i++) {
                            mean_score += overlapping_scores.get(i);
                            mean_left = mean_left + outputRegressors_bz1[0][overlapping_indexes.get(i)][0] * overlapping_scores.get(i);
                            mean_top = mean_top + outputRegressors_bz1[0][overlapping_indexes.get(i)][1] * overlapping_scores.get(i);
                            mean_right = mean_right + outputRegressors_bz1[0][overlapping_indexes.get(i)][2] * overlapping_scores.get(i);
                            mean_bottom = mean_bottom + outputRegressors_bz1[0][overlapping_indexes.get(i)][3] * overlapping_scores.get(i);
                            for (int k = 0; k < 6; k++) {
                                mean_ldmks[2 * k] = mean_ldmks[2 * k] + outputRegressors_bz1[0][overlapping_indexes.get(i)][4 + 2 * k] * overlapping_scores.get(i);
                                mean_ldmks[2 * k + 1] = mean_ldmks[2 * k + 1] + outputRegressors_bz1[0][overlapping_indexes.get(i)][4 + 2 * k + 1] * overlapping_scores.get(i);
                            }
                        }
                        // b is written only after all sums are taken, because it is one of the
                        // rows being averaged; mean_score is at least 0.75 here, so the divisor is
                        // never zero.
                        b[0] = mean_left / mean_score;
                        b[1] = mean_top / mean_score;
                        b[2] = mean_right / mean_score;
                        b[3] = mean_bottom / mean_score;
                        for (int k = 0; k < 6; k++) {
                            b[4 + 2 * k] = mean_ldmks[2 * k] / mean_score;
                            b[4 + 2 * k + 1] = mean_ldmks[2 * k + 1] / mean_score;
                        }
                    }

                    // Share of the 128×128 input covered by the merged box; a 64×64 box gives 4096
                    // / 16384 = 0.25.
                    float fraction_image = (b[2] - b[0]) * (b[3] - b[1]) / (128 * 128);
                    Log.d("IDG_BlazeFace", "interpretResult: box_ratio " + fraction_image);

                    // Initialize an instance of FaceDetection
                    if (fraction_image > expandRatio) {
                        // A cluster whose merged box is not above expandRatio is dropped entirely,
                        // together with the rows it absorbed.
                        FaceDetection faceDetection = new FaceDetection();
                        for (int i = 0; i < 4; i++) {
                            // Copies left, top, right, bottom, so box[0] and box[1] are what
                            // getLeft and getTop return.
                            faceDetection.box[i] = b[i];
                        }
                        for (int k = 0; k < 6; k++) {
                            faceDetection.landmarks[k] = new PointF(b[4 + 2 * k], b[4 + 2 * k + 1]);
                        }
                        faceDetections.add(faceDetection);
                    }
                }
            }
        }


        long endTime = SystemClock.uptimeMillis();
        Log.d("IDG_BlazeFace", "Timecost to run model inference: " + (endTime - startTime));

        // Recycle the 128 x 128 input bitmap
        resizeLdmkBitmap.recycle();

        return faceDetections;
    }
}
