package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * PDF helpers of the PVI insurance screens.
 */
public class PDFUtils {

    /** The PVI personal-accident rules, shipped in the assets. */
    public static final String PVI_PERSONAL_RULES = "pvi_personal.pdf";
    /** The PVI hospital-cash rules, shipped in the assets. */
    public static final String PVI_HOSPITAL_RULES = "pvi_hospital.pdf";

    /**
     * Opens the insurance rules in a PDF viewer: type 1 the personal-accident rules, 2 the
     * hospital-cash rules. The asset is copied to the cache and handed over through the host's
     * FileProvider; a short message says when no viewer or no file is there.
     */
    public static void openPDF(int type, Activity activity) {
        String fileName = type == 2 ? PVI_HOSPITAL_RULES : PVI_PERSONAL_RULES;
        try {
            File file = new File(activity.getCacheDir(), fileName);
            try (InputStream in = activity.getAssets().open(fileName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            Uri uri = FileProvider.getUriForFile(activity, FenbeNoSdkManager.fileProvider, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Không tìm thấy ứng dụng đọc PDF", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Không mở được tài liệu", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A copy of the bitmap with every pixel tinted in the given colour (used for the close icon
     * of the custom tab).
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }
}
