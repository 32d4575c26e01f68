// Stand-in for pdfium-android's com.shockwave.pdfium.util.SizeF (the Java side of a native library that does not
// load outside Android); used by the served AndroidPdfViewer (com.github.mhiew:android-pdf-viewer).
package com.shockwave.pdfium.util;

/** A page size in fractional pixels (a page scaled to the view). */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Size toSize() {
        return new Size((int) width, (int) height);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SizeF && ((SizeF) obj).width == width && ((SizeF) obj).height == height;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
