// Stand-in for DecoView (com.github.bmarrdev:android-DecoView-charting), which no registry here serves.
package com.hookedonplay.decoviewlib.events;

/** A move of one series to a new value, after a delay, animated over a duration. */
public class DecoEvent {
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(Builder b) {
        endPosition = b.endPosition;
        index = b.index;
        delay = b.delay;
        duration = b.duration;
    }

    public float getEndPosition() { return endPosition; }
    public int getIndex() { return index; }
    public long getDelay() { return delay; }
    public long getEffectDuration() { return duration; }

    public static class Builder {
        private final float endPosition;
        private int index = -1;
        private long delay = 0;
        private long duration = 1000;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) { this.index = index; return this; }
        public Builder setDelay(long delay) { this.delay = delay; return this; }
        public Builder setDuration(long duration) { this.duration = duration; return this; }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
