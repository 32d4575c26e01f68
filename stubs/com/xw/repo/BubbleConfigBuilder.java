// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar), which no registry here serves.
package com.xw.repo;

/** Settings of a BubbleSeekBar; build() applies them to it. */
public class BubbleConfigBuilder {
    private final BubbleSeekBar bubbleSeekBar;
    float min;
    float max;
    float progress;
    int sectionCount = 10;
    boolean seekBySection;
    Integer trackColor;
    Integer secondTrackColor;

    BubbleConfigBuilder(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
        this.min = bubbleSeekBar.getMin();
        this.max = bubbleSeekBar.getMax();
        this.progress = bubbleSeekBar.getProgressFloat();
    }

    public void build() {
        bubbleSeekBar.config(this);
    }

    public BubbleConfigBuilder min(float min) {
        this.min = min;
        this.progress = Math.max(progress, min);
        return this;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        this.progress = Math.min(progress, max);
        return this;
    }

    public BubbleConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public BubbleConfigBuilder sectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public BubbleConfigBuilder trackColor(int color) {
        this.trackColor = color;
        return this;
    }

    public BubbleConfigBuilder secondTrackColor(int color) {
        this.secondTrackColor = color;
        return this;
    }

    /** Section marks are not drawn by this stand-in. */
    public BubbleConfigBuilder showSectionMark() {
        return this;
    }

    public BubbleConfigBuilder seekBySection() {
        this.seekBySection = true;
        return this;
    }

    /** This stand-in draws no bubble. */
    public BubbleConfigBuilder hideBubble() {
        return this;
    }

    /** Section marks are not drawn by this stand-in. */
    public BubbleConfigBuilder autoAdjustSectionMark() {
        return this;
    }
}
