// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry here serves. Nothing is uploaded.
package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** A named timing with attributes and counters; stop() logs what it measured. */
public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startNanos = -1;
    private long durationNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        // A second call restarts the timing in this stub; Firebase Performance ignores start on a
        // trace that was already started.
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos < 0 || durationNanos >= 0) return;
        durationNanos = System.nanoTime() - startNanos;
        Log.d("FirebasePerformance", "trace " + name + " " + durationNanos / 1000 + " us, attributes "
                + attributes + ", metrics " + metrics);
    }

    public void putAttribute(String attribute, String value) {
        // No limits are checked here; Firebase Performance caps a trace at a few custom attributes
        // and restricts the length of their names and values.
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public void incrementMetric(String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0L : current) + incrementBy);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }

    public String getName() {
        return name;
    }
}
