package app.idg.state;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the capture screens. Several names are kept for one check because the
 * screens call them under different names.
 */
public class SdkUtils {

    /**
     * OCR confidence below this makes a field unreliable.
     */
    public static final float MIN_FIELD_PROB = 0.8f;

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isResultEmpty(String value) {
        return isNullOrEmpty(value);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    // A bitmap is unusable when it is null or already recycled.
    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isInvalidBitmap(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    public static boolean isUnusable(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    public static boolean isNullBitmap(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    public static boolean isBitmapNull(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    public static boolean isNull(Bitmap bitmap) {
        return isInvalid(bitmap);
    }

    // True when either bitmap of a pair is unusable.
    public static boolean isInvalidBitmaps(Bitmap first, Bitmap second) {
        return isInvalid(first) || isInvalid(second);
    }

    public static boolean anyBitmapNull(Bitmap first, Bitmap second) {
        return isInvalidBitmaps(first, second);
    }

    public static boolean anyUnusable(Bitmap first, Bitmap second) {
        return isInvalidBitmaps(first, second);
    }

    public static boolean isSameBitmap(Bitmap first, Bitmap second) {
        return isInvalidBitmaps(first, second);
    }

    // True only when both bitmaps are unusable.
    public static boolean bothNull(Bitmap first, Bitmap second) {
        return isInvalid(first) && isInvalid(second);
    }

    /**
     * The Camera2 API is used from Lollipop on; older devices use the Camera1 fragment.
     */
    public static boolean isCamera2Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsCamera2() {
        return isCamera2Supported();
    }

    public static boolean isLollipopOrAbove() {
        return isCamera2Supported();
    }

    public static boolean isTablet() {
        return isCamera2Supported();
    }

    public static boolean isCameraApi() {
        return isCamera2Supported();
    }

    public static boolean isFrameFromCamera() {
        return isCamera2Supported();
    }

    /**
     * The alternate flow is the Camera1 one, used where Camera2 is not.
     */
    public static boolean useAlternateFlow() {
        return !isCamera2Supported();
    }

    public static boolean useAltSession() {
        return !isCamera2Supported();
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("robolectric")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(date);
    }

    public static void logException(Exception e) {
        Log.e("IDG_SdkUtils", "exception", e);
    }

    public static void logError(Exception e) {
        logException(e);
    }

    /**
     * Parses a JSON array of numbers such as "[0.98, 0.97]" into a mutable list; anything else
     * gives an empty list.
     */
    public static List<Float> toFloatList(String value) {
        ArrayList<Float> list = new ArrayList<>();
        if (isNullOrEmpty(value)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add((float) array.getDouble(i));
            }
        } catch (Exception e) {
            Log.e("IDG_SdkUtils", "cannot parse probabilities " + value);
        }
        return list;
    }

    /**
     * True when there is at least one confidence and every one reaches MIN_FIELD_PROB.
     */
    public static boolean isProbsValid(List<Float> probs) {
        if (probs == null || probs.isEmpty()) {
            return false;
        }
        for (Float prob : probs) {
            if (prob == null || prob < MIN_FIELD_PROB) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads a logo given either as a base64 image or as a drawable resource name.
     */
    public static Bitmap decodeLogo(Context context, String logo) {
        if (context == null || isNullOrEmpty(logo)) {
            return null;
        }
        int resId = context.getResources().getIdentifier(logo, "drawable", context.getPackageName());
        if (resId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        try {
            byte[] bytes = Base64.decode(logo, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Shows the logo as the image of an ImageView, or as the background of another view.
     */
    public static void loadImage(View view, Context context, String logo) {
        Bitmap bitmap = decodeLogo(context, logo);
        if (bitmap == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (context != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    public static void setBackgroundImage(View view, Context context, String logo) {
        Bitmap bitmap = decodeLogo(context, logo);
        if (bitmap != null && context != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    public static void applyTradeMark(View view, Context context, String logo) {
        setBackgroundImage(view, context, logo);
    }

    public static void loadTradeMark(View view, Context context, String logo) {
        setBackgroundImage(view, context, logo);
    }

    // OCR warnings that the validation screen reports, one per card field check.
    public static final String WARNING_EDITED_ID = "so_id_bi_chinh_sua";
    public static final String WARNING_INVALID_ID = "so_id_khong_hop_le";
    public static final String WARNING_DOB_MISMATCH = "ngay_sinh_khong_khop_ma_so";
    public static final String WARNING_GENDER_MISMATCH = "gioi_tinh_khong_khop_ma_so";
    public static final String WARNING_POSTCODE_MISMATCH = "ma_tinh_khong_khop_noi_sinh";
    public static final String WARNING_INVALID_DOB = "ngay_sinh_khong_hop_le";
    public static final String WARNING_MASKED_FACE = "khuon_mat_bi_che";

    /**
     * True when the OCR response lists the warning in object.warning, object.warning_msg or
     * object.tampering.warning.
     */
    public static boolean hasWarning(String ocrResult, String warning) {
        if (isNullOrEmpty(ocrResult)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(ocrResult).optJSONObject("object");
            if (object == null) {
                return false;
            }
            JSONObject tampering = object.optJSONObject("tampering");
            JSONArray[] lists = {object.optJSONArray("warning"), object.optJSONArray("warning_msg"),
                    tampering == null ? null : tampering.optJSONArray("warning")};
            for (JSONArray list : lists) {
                if (list == null) {
                    continue;
                }
                for (int i = 0; i < list.length(); i++) {
                    if (warning.equalsIgnoreCase(list.optString(i))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("IDG_SdkUtils", "cannot read warnings");
        }
        return false;
    }

    // The ID number has been edited.
    public static boolean checkCardField1(String ocrResult) {
        return hasWarning(ocrResult, WARNING_EDITED_ID);
    }

    // The ID number is not a valid number.
    public static boolean checkCardField2(String ocrResult) {
        return hasWarning(ocrResult, WARNING_INVALID_ID);
    }

    // The date of birth does not match the birth year coded in the ID number.
    public static boolean checkCardField3(String ocrResult) {
        return hasWarning(ocrResult, WARNING_DOB_MISMATCH);
    }

    // The gender does not match the gender coded in the ID number.
    public static boolean checkCardField4(String ocrResult) {
        return hasWarning(ocrResult, WARNING_GENDER_MISMATCH);
    }

    // The province code in the ID number does not match the place of origin.
    public static boolean checkCardField5(String ocrResult) {
        return hasWarning(ocrResult, WARNING_POSTCODE_MISMATCH);
    }

    // The date of birth is not a valid date.
    public static boolean checkCardField6(String ocrResult) {
        return hasWarning(ocrResult, WARNING_INVALID_DOB);
    }

    /**
     * The card number is valid when none of the six field checks fails.
     */
    public static boolean hasValidCardNumber(String ocrResult) {
        return !(checkCardField1(ocrResult) || checkCardField2(ocrResult) || checkCardField3(ocrResult)
                || checkCardField4(ocrResult) || checkCardField5(ocrResult) || checkCardField6(ocrResult));
    }

    public static boolean checkMaskedFace(String ocrResult) {
        return hasWarning(ocrResult, WARNING_MASKED_FACE);
    }
}
