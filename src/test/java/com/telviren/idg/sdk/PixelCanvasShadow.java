package com.telviren.idg.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's default-mode Canvas, except that drawing a bitmap into a rectangle copies its pixels (nearest
 * pixel) onto the canvas's bitmap, as a real Canvas does; the face detector draws the camera frame into its
 * 128x128 input that way.
 */
@Implements(Canvas.class)
public class PixelCanvasShadow extends ShadowLegacyCanvas {
    @Implementation
    @Override
    protected void drawBitmap(Bitmap bitmap, Rect src, RectF dst, android.graphics.Paint paint) {
        super.drawBitmap(bitmap, src, dst, paint);
        Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
        Rect from = src != null ? src : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int left = Math.max(0, Math.round(dst.left)), top = Math.max(0, Math.round(dst.top));
        int right = Math.min(target.getWidth(), Math.round(dst.right)), bottom = Math.min(target.getHeight(), Math.round(dst.bottom));
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int sx = from.left + (int) ((x - dst.left) * from.width() / dst.width());
                int sy = from.top + (int) ((y - dst.top) * from.height() / dst.height());
                target.setPixel(x, y, bitmap.getPixel(Math.min(sx, from.right - 1), Math.min(sy, from.bottom - 1)));
            }
        }
    }
}
