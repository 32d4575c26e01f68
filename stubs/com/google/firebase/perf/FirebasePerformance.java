// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry here serves. Nothing is uploaded.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/** Hands out named traces. */
public class FirebasePerformance {
    private static FirebasePerformance instance;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
