/*
 * STAND-IN for org.tensorflow.lite.Interpreter (TensorFlow Lite). The served TensorFlow Lite
 * carries native code built for Android only, which does not load on this JVM, so this plain Java
 * stand-in takes its place for the eKYC face detector (app.face.blazeface.FaceDetector). It does
 * NOT run a real model: NativeInterpreterWrapper computes BlazeFace-shaped outputs from the input
 * image (see there), so that the detector's decoding and decision code runs.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter implements AutoCloseable {
    /**
     * The wrapper that holds the tensors; null once closed. Named as in TensorFlow Lite.
     */
    public NativeInterpreterWrapper wrapper;

    /**
     * @param model the model file; it must carry the TFLite file identifier "TFL3" at offset 4.
     */
    public Interpreter(ByteBuffer model) {
        wrapper = new NativeInterpreterWrapper(model);
    }

    @Override
    public void close() {
        if (wrapper != null) {
            wrapper.close();
            wrapper = null;
        }
    }
}
