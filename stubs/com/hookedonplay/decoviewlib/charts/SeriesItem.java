// Stand-in for DecoView (com.github.bmarrdev:android-DecoView-charting), which no registry here serves.
package com.hookedonplay.decoviewlib.charts;

/** One arc series: its colours, value range and start value, line width, shadow and direction. */
public class SeriesItem {
    private final int color;
    private final int secondaryColor;
    private final float minValue, maxValue, initialValue;
    private final float lineWidth;
    private final boolean initialVisibility;
    private final float shadowSize;
    private final int shadowColor;
    private final boolean spinClockwise;

    private SeriesItem(Builder b) {
        color = b.color;
        secondaryColor = b.secondaryColor;
        minValue = b.minValue;
        maxValue = b.maxValue;
        initialValue = b.initialValue;
        lineWidth = b.lineWidth;
        initialVisibility = b.initialVisibility;
        shadowSize = b.shadowSize;
        shadowColor = b.shadowColor;
        spinClockwise = b.spinClockwise;
    }

    public int getColor() { return color; }
    /** The gradient's end colour; equal to getColor() for a plain series. */
    public int getSecondaryColor() { return secondaryColor; }
    public float getMinValue() { return minValue; }
    public float getMaxValue() { return maxValue; }
    public float getInitialValue() { return initialValue; }
    public float getLineWidth() { return lineWidth; }
    public boolean getInitialVisibility() { return initialVisibility; }
    public float getShadowSize() { return shadowSize; }
    public int getShadowColor() { return shadowColor; }
    public boolean getSpinClockwise() { return spinClockwise; }

    public static class Builder {
        private final int color;
        private final int secondaryColor;
        private float minValue = 0f, maxValue = 100f, initialValue = 0f;
        private float lineWidth = 30f;
        private boolean initialVisibility = true;
        private float shadowSize = 0f;
        private int shadowColor = 0;
        private boolean spinClockwise = true;

        public Builder(int color) {
            this(color, color);
        }

        /** A series drawn with a gradient from color to secondaryColor along the arc. */
        public Builder(int color, int secondaryColor) {
            this.color = color;
            this.secondaryColor = secondaryColor;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            if (minValue >= maxValue) throw new IllegalArgumentException("minValue must be less than maxValue");
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) { this.lineWidth = lineWidth; return this; }
        public Builder setInitialVisibility(boolean visible) { this.initialVisibility = visible; return this; }
        public Builder setShadowSize(float size) { this.shadowSize = size; return this; }
        public Builder setShadowColor(int color) { this.shadowColor = color; return this; }
        public Builder setSpinClockwise(boolean clockwise) { this.spinClockwise = clockwise; return this; }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
