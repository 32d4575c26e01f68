/*
 * STAND-IN for org.tensorflow.lite.Tensor (TensorFlow Lite), with the member names of TensorFlow
 * Lite that app.face.blazeface.FaceDetector calls, made public for it. Float32 tensors only; the "native"
 * handles index plain Java buffers. See NativeInterpreterWrapper for what the stand-in computes.
 */
package org.tensorflow.lite;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public final class Tensor {
    public static final Map<Long, int[]> SHAPES = new HashMap<>();
    public static final Map<Long, ByteBuffer> BUFFERS = new HashMap<>();

    public long nativeHandle;
    public int[] shapeCopy;

    public Tensor(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        shapeCopy = shape(nativeHandle);
    }

    /**
     * Creates the storage of a float32 tensor and returns its handle.
     */
    public static long register(int[] shape) {
        int count = 1;
        for (int dimension : shape) {
            count *= dimension;
        }
        long handle = NativeInterpreterWrapper.NEXT_HANDLE.getAndIncrement();
        synchronized (SHAPES) {
            SHAPES.put(handle, shape.clone());
            BUFFERS.put(handle, ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()));
        }
        return handle;
    }

    public static void release(long handle) {
        synchronized (SHAPES) {
            SHAPES.remove(handle);
            BUFFERS.remove(handle);
        }
    }

    /**
     * The handle of the tensor with this index in the interpreter.
     */
    public static long create(long interpreterHandle, int tensorIndex) {
        return NativeInterpreterWrapper.wrapper(interpreterHandle).tensorHandles[tensorIndex];
    }

    public static int[] shape(long handle) {
        synchronized (SHAPES) {
            int[] shape = SHAPES.get(handle);
            if (shape == null) {
                throw new IllegalStateException("Internal error: the tensor has been released.");
            }
            return shape.clone();
        }
    }

    /**
     * The tensor's storage, rewound.
     */
    public static ByteBuffer buffer(long handle) {
        synchronized (SHAPES) {
            ByteBuffer buffer = BUFFERS.get(handle);
            if (buffer == null) {
                throw new IllegalStateException("Internal error: the tensor has been released.");
            }
            ByteBuffer view = buffer.duplicate();
            view.rewind();
            return view;
        }
    }

    public static void writeDirectBuffer(long handle, ByteBuffer source) {
        ByteBuffer target = buffer(handle);
        ByteBuffer data = source.duplicate();
        data.rewind();
        if (data.remaining() != target.remaining()) {
            throw new IllegalArgumentException("Cannot copy to a TensorFlowLite tensor with "
                    + target.remaining() + " bytes from a Java Buffer with " + data.remaining() + " bytes.");
        }
        target.put(data);
    }

    public static void writeMultiDimensionalArray(long handle, Object array) {
        FloatBuffer target = buffer(handle).order(ByteOrder.nativeOrder()).asFloatBuffer();
        copy(array, target, true);
    }

    public static void readMultiDimensionalArray(long handle, Object array) {
        FloatBuffer source = buffer(handle).order(ByteOrder.nativeOrder()).asFloatBuffer();
        copy(array, source, false);
    }

    public static void copy(Object array, FloatBuffer buffer, boolean write) {
        if (array instanceof float[]) {
            float[] values = (float[]) array;
            if (write) {
                buffer.put(values);
            } else {
                buffer.get(values);
            }
            return;
        }
        for (int i = 0; i < Array.getLength(array); i++) {
            copy(Array.get(array, i), buffer, write);
        }
    }

    /**
     * Number of dimensions of a Java array.
     */
    public static int computeNumDimensions(Object array) {
        if (array == null || !array.getClass().isArray()) {
            return 0;
        }
        if (Array.getLength(array) == 0) {
            throw new IllegalArgumentException("Array lengths cannot be 0.");
        }
        return 1 + computeNumDimensions(Array.get(array, 0));
    }

    /**
     * Fills shape from dimension on with the lengths of the Java array.
     */
    public static void fillShape(Object array, int dimension, int[] shape) {
        if (shape == null || dimension == shape.length) {
            return;
        }
        shape[dimension] = Array.getLength(array);
        fillShape(Array.get(array, 0), dimension + 1, shape);
    }

    /**
     * Checks that the value fits this float32 tensor.
     */
    public void throwIfDataIsIncompatible(Object value) {
        // In this stub any ByteBuffer passes with no size check here, and a FloatBuffer fails as a
        // wrong type, while the library's Tensor compares a buffer's byte size with the tensor's
        // at this point and accepts a FloatBuffer for a float32 tensor.
        if (value instanceof ByteBuffer) {
            return;
        }
        Class<?> type = value == null ? null : value.getClass();
        while (type != null && type.isArray()) {
            type = type.getComponentType();
        }
        if (type != float.class) {
            throw new IllegalArgumentException("Cannot convert between a TensorFlowLite tensor with type FLOAT32 and a Java object of type "
                    + (value == null ? "null" : value.getClass().getName()) + ".");
        }
        int[] shape = new int[computeNumDimensions(value)];
        fillShape(value, 0, shape);
        if (!java.util.Arrays.equals(shape, shapeCopy)) {
            throw new IllegalArgumentException("Cannot copy between a TensorFlowLite tensor with shape "
                    + java.util.Arrays.toString(shapeCopy) + " and a Java object with shape " + java.util.Arrays.toString(shape) + ".");
        }
    }
}
