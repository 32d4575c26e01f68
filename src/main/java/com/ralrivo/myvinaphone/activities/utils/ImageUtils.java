/*
 * Loads images into ImageViews with Glide, and offers three bitmap helpers. The Glide loaders
 * differ only in the transform applied: none, centre crop, fit centre, circle crop, or centre crop
 * then rounded corners. The bitmap helpers encode to Base64, decode a file subsampled towards a
 * target size, and rescale a signature into fixed bounds. No method keeps state between calls.
 */
package com.ralrivo.myvinaphone.activities.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.ByteArrayOutputStream;

/**
 * Image loading (Glide) into image views, and bitmap helpers for the ID photo and signature
 * screens.
 */
public class ImageUtils {

    /**
     * The corner radius in dp, converted to pixels per call with the context's density.
     */
    private static final int CORNER_RADIUS_DP = 8;

    // Signature bounds: kept as is when strictly inside, otherwise the longer side is scaled to
    // the fixed width (landscape) or height (portrait)
    private static final int FIXED_WIDTH = 250;
    private static final int FIXED_HEIGHT = 300;
    private static final int MAX_WIDTH = 500;
    private static final int MAX_HEIGHT = 500;
    private static final int MIN_WIDTH = 50;
    private static final int MIN_HEIGHT = 50;

    public static void loadImageFromNet(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageFromNetFit(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadImageFromNetFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void loadImageFromNetCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadImageWithRoundedCorners(Context context, String url, ImageView imageView) {
        // The result is truncated to whole pixels, for example 8 dp at density 2.625 gives 21 px.
        int radius = (int) (CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs first so the corners are rounded on the cropped image that actually
        // fills the view.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadImageFromDrawable(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    public static void loadImageFromMipmap(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImageFromMipmapFit(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).centerCrop().into(imageView);
    }

    /**
     * The bitmap compressed in the given format and quality, Base64-encoded without line breaks.
     */
    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // For lossless formats such as PNG, Android ignores the quality argument.
        image.compress(compressFormat, quality, byteArrayOS);
        // NO_WRAP leaves out the line breaks Base64 would otherwise insert every 76 characters,
        // giving one continuous string.
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes the file at path, subsampled by the largest power of two that keeps it at least
     * width x height.
     */
    public static Bitmap lessResolution(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels and only fills outWidth and outHeight for the
        // sizing step below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        if (options.outHeight > height || options.outWidth > width) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles the sample size while both halved sides still reach the target. For a 4000 x
            // 3000 file with a 1000 x 750 target: the halves are 2000 x 1500, the size goes 1 to 2
            // to 4, and it stops at 500 < 1000, decoding at 1000 x 750.
            while ((halfHeight / inSampleSize) >= height && (halfWidth / inSampleSize) >= width) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A signature bitmap brought inside the bounds above (aspect ratio kept).
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // "Inside" is strict on every side: a side of exactly 50 or 500 px counts as out of bounds
        // and is rescaled. Small images are scaled up too, for example 40 x 30 becomes 250 x 187.
        if (originalWidth < MAX_WIDTH && originalHeight < MAX_HEIGHT && originalWidth > MIN_WIDTH && originalHeight > MIN_HEIGHT) {
            return bitmap;
        }
        int newWidth;
        int newHeight;
        if (originalWidth > originalHeight) {
            newWidth = FIXED_WIDTH;
            // Landscape example: 1000 x 400 divides by 1000/250 = 4, giving 250 x 100.
            newHeight = (int) ((float) originalHeight / ((float) originalWidth / (float) FIXED_WIDTH));
        } else if (originalHeight > originalWidth) {
            newHeight = FIXED_HEIGHT;
            // Portrait example: 300 x 600 divides by 600/300 = 2, giving 150 x 300.
            newWidth = (int) ((float) originalWidth / ((float) originalHeight / (float) FIXED_HEIGHT));
        } else {
            // A square is made 250 x 250, using the width bound for both sides.
            newHeight = FIXED_WIDTH;
            newWidth = FIXED_WIDTH;
        }
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }
}
