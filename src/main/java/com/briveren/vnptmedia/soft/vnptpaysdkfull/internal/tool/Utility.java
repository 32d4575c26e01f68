package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.LoadingImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Helpers shared by the wallet screens, tasks and services: keyboard, permissions, device id,
 * input rules and formats, stream reading, and the handling of an expired session.
 */
public class Utility {

    /**
     * The back end the SDK talks to. Only DEV switches to the test base, the DEV bearer and
     * debug logs; every other value means production.
     */
    public enum ServerType {
        DEV,
        PRD
    }

    private static final String PREF_DEVICE = "fenbeno_device";
    private static final String KEY_UUID = "device_uuid";
    private static final String PREF_LOCAL_BANK = "fenbeno_local_bank";
    private static final String KEY_LOCAL_BANK = "list_local_bank";
    /** How many recently used payment banks are remembered. */
    private static final int MAX_LOCAL_BANK = 4;
    private static final int DEFAULT_MAX_TEXTURE = 2048;
    private static int sMaxTexture = 0;

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static final Pattern TOTAL_TIME_PATTERN = Pattern.compile("^\\s*(\\d+)\\s*h\\s*(\\d+)\\s*m\\s*$");

    /**
     * The server type of this build: production.
     */
    public static ServerType getTestServerCode() {
        return ServerType.PRD;
    }

    /* ------------------------------------------------------------------ keyboard and screen */

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        hideSoftInputFromWindow(context, view.getWindowToken());
    }

    public static void hideSoftInputFromWindow(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Lays the activity out under a transparent status bar, without the title.
     */
    public static void setFullScreenActivityMode(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Gives a grid inside a scroll view the full height of its rows, so it does not scroll by
     * itself.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
        int totalHeight = 0;
        int items = adapter.getCount();
        int rows = (int) Math.ceil((double) items / columns);
        for (int row = 0; row < rows; row++) {
            View listItem = adapter.getView(row * columns, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + (rows > 1 ? gridView.getVerticalSpacing() * (rows - 1) : 0);
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    /**
     * Gives a list inside a scroll view the full height of its items and dividers.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * True while the activity can still show a dialog: not null, not finishing, not destroyed.
     */
    public static boolean isValid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /* ------------------------------------------------------------------ session expiry */

    /**
     * The session has ended on the server (codes 111, 112, 900): the login flag is cleared, the
     * error text of the code is shown, and OK takes the user back to the wallet home, where the
     * account panel offers to log in again.
     */
    public static void retryTimeOut(Activity activity, String errorCode) {
        String message = errorCode == null ? null : Constants.ERRORS_WALLET.get(errorCode);
        if (message == null || message.isEmpty()) {
            message = "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại.";
        }
        retryLogin(activity, message);
    }

    /**
     * As retryTimeOut, with the error code the callers hand on (shown as its error text) or a message.
     */
    public static void retryLogin(final Activity activity, String message) {
        if (activity == null) {
            return;
        }
        SessionManager.getInstance(activity).setLogin(false);
        if (!isValid(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Thông báo")
                .setMessage(Constants.ERRORS_WALLET.get(message) != null ? Constants.ERRORS_WALLET.get(message) : message)
                .setCancelable(false)
                .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        if (!(activity instanceof ActivityHome)) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /* ------------------------------------------------------------------ balance */

    /**
     * Despite its name, true when the wallet balance held in the session is NOT enough for the
     * amount, which is when the callers show the top-up warning.
     */
    public static boolean isBalanceEnough(Context context, long amount) {
        long balance = 0;
        try {
            balance = Long.parseLong(SessionManager.getInstance(context).getBalance());
        } catch (Exception e) {
            balance = 0;
        }
        return balance < amount;
    }

    /**
     * Stores the balance the server has just returned and tells the host about it.
     */
    public static void updateMoney(String balance) {
        if (balance == null || balance.isEmpty()) {
            return;
        }
        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(balance);
        try {
            if (FenbeNoSdkManager.getInstance() != null && FenbeNoSdkManager.getInstance().getOnBalanceChangeListenner() != null) {
                FenbeNoSdkManager.getInstance().getOnBalanceChangeListenner().onBalanceChange(Long.parseLong(balance));
            }
        } catch (NumberFormatException ignore) {
        }
    }

    /* ------------------------------------------------------------------ permissions and apps */

    public static boolean checkPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the Play store app, or on the web when the store is missing.
     */
    public static void launchGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }

    /**
     * True when the device has a fingerprint sensor with an enrolled finger and a secure lock
     * screen, so fingerprint login can be offered.
     */
    public static boolean isFingerPrintSupport(Context context, KeyguardManager keyguardManager, FingerprintUiHelper fingerprintUiHelper) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || keyguardManager == null || fingerprintUiHelper == null) {
            return false;
        }
        try {
            return keyguardManager.isKeyguardSecure() && fingerprintUiHelper.isFingerprintAuthAvailable(context);
        } catch (SecurityException e) {
            return false;
        }
    }

    /* ------------------------------------------------------------------ device id */

    /**
     * The device id sent in the Device-Info header. It is made once and kept: the serial number
     * when saveUUID was given one, otherwise a random UUID.
     */
    public static String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_DEVICE, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * Keeps the id already stored, or stores a new random one.
     */
    public static void saveUUID(Context context) {
        getUUID(context);
    }

    /**
     * Stores the serial number as the device id.
     */
    public static void saveUUID(Context context, String serialNumber) {
        if (serialNumber == null || serialNumber.isEmpty()) {
            saveUUID(context);
            return;
        }
        context.getSharedPreferences(PREF_DEVICE, Context.MODE_PRIVATE).edit().putString(KEY_UUID, serialNumber).apply();
    }

    /**
     * The Android release, the device field of the Device-Info header.
     */
    public static String getDeviceInfo() {
        return Build.VERSION.RELEASE;
    }

    /* ------------------------------------------------------------------ input rules */

    /**
     * A wallet password must hold at least one letter and one digit (the length rule is checked
     * by the callers).
     */
    public static boolean isValidPassword(String password) {
        if (password == null) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isDigit(c)) {
                hasDigit = true;
            } else if (Character.isLetter(c)) {
                hasLetter = true;
            }
        }
        return hasLetter && hasDigit;
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    /**
     * True for a non-empty string of digits 0-9 only.
     */
    public static boolean isOnlyNumber(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The characters a full name may hold: letters (accented ones too) and spaces.
     */
    public static boolean isAllowedFullname(char c) {
        return Character.isLetter(c) || c == ' ';
    }

    /**
     * True for a real calendar date written dd/MM/yyyy ("31/02/1990" is not).
     */
    public static boolean isValidBirthday(String birthday) {
        if (birthday == null || birthday.length() != 10) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setLenient(false);
        try {
            format.parse(birthday);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /* ------------------------------------------------------------------ formats */

    /**
     * A phone number for display: a leading country code 84 becomes 0, then 4-3-3 grouping
     * ("84912345678" gives "0912 345 678").
     */
    public static String convertPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll(" ", "");
        if (digits.startsWith("+84")) {
            digits = "0" + digits.substring(3);
        } else if (digits.startsWith("84") && digits.length() > 10) {
            digits = "0" + digits.substring(2);
        }
        return converPhoneToFormat(digits);
    }

    /**
     * Groups a phone number 4-3-rest while it is typed: "091234567" gives "0912 345 67".
     */
    public static String converPhoneToFormat(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 4 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Groups an OTP in threes: "123456" gives "123 456".
     */
    public static String convertOtpToFormat(String otp) {
        return group(otp, 3);
    }

    /**
     * Groups a card or account number in fours: "9704123412341234" gives "9704 1234 1234 1234".
     */
    public static String convertMultiFour(String number) {
        return group(number, 4);
    }

    private static String group(String s, int size) {
        if (s == null) {
            return "";
        }
        String digits = s.replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % size == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * A flight duration in minutes as the flight results write it: 125 gives "2h 5m".
     */
    public static String convertTimeToString(long minutes) {
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    /**
     * Minutes of a flight duration written "2h 5m"; -1 when it cannot be read.
     */
    public static long convertFromTotalTime(String totalTime) {
        if (totalTime == null) {
            return -1;
        }
        Matcher m = TOTAL_TIME_PATTERN.matcher(totalTime);
        if (!m.matches()) {
            return -1;
        }
        return Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2));
    }

    /**
     * The arrival time "HH:mm" of a bus that leaves at hour:minute (or at departureTime "HH:mm"
     * when those are missing) and travels duration minutes; the day wraps at midnight.
     */
    public static String getFromToTime(String departureTime, Integer hour, Integer minute, int duration) {
        int h;
        int m;
        if (hour != null && minute != null) {
            h = hour;
            m = minute;
        } else {
            try {
                String[] parts = departureTime.trim().split(":");
                h = Integer.parseInt(parts[0]);
                m = Integer.parseInt(parts[1]);
            } catch (Exception e) {
                return "";
            }
        }
        int total = (h * 60 + m + duration) % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /**
     * Splits the history into two lists: money received first, money sent second.
     */
    public static ArrayList<List<TransactionHistory>> filterTransaction(List<TransactionHistory> data) {
        ArrayList<List<TransactionHistory>> result = new ArrayList<>();
        List<TransactionHistory> in = new ArrayList<>();
        List<TransactionHistory> out = new ArrayList<>();
        if (data != null) {
            for (TransactionHistory item : data) {
                if (item.getSendMoney()) {
                    out.add(item);
                } else {
                    in.add(item);
                }
            }
        }
        result.add(in);
        result.add(out);
        return result;
    }

    /* ------------------------------------------------------------------ URLs */

    public static String getUrlEncode(String value, String charset) {
        if (value == null) {
            value = "";
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * The decoded value of a query parameter of the URL, or null when it is not there.
     */
    public static String getKey(String url, String key) {
        if (url == null || key == null) {
            return null;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (name.equals(key)) {
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (Exception e) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * The transaction id carried by the card gateway's atm_otp redirect URL.
     */
    public static String getTransactionId(String url) {
        return getKey(url, "transactionId");
    }

    /* ------------------------------------------------------------------ streams */

    /**
     * Reads the whole stream as UTF-8, lines joined without separators, and closes it.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        } finally {
            bufferedReader.close();
        }
        return result.toString();
    }

    /**
     * As convertInputStreamToString, keeping the line breaks.
     */
    public static String convertInputStreamToStringNewVersion(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append('\n');
            }
        } finally {
            bufferedReader.close();
        }
        return result.toString();
    }

    /**
     * Reads the whole stream as UTF-8, bytes as they are, and closes it.
     */
    public static String readStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    /* ------------------------------------------------------------------ images */

    /**
     * The picture at the Uri, decoded at a sample size that keeps it at least width x height;
     * null when it cannot be read.
     */
    public static Bitmap getThumbnail(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, bounds);
            if (input != null) {
                input.close();
            }
            int sample = 1;
            if (width > 0 && height > 0) {
                while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            input = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A drawable decoded at a size that fits the screen.
     */
    public static Bitmap resizeImage(Activity activity, int resId) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resId, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= metrics.widthPixels && bounds.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(activity.getResources(), resId, options);
    }

    /**
     * Writes the avatar as JPEG to the app's files and gives its path.
     */
    public static String saveAvatar(Bitmap bitmap, String userId) throws IOException {
        File dir = new File(CustomApplication.getApplication().getFilesDir(), "avatar");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "avatar_" + userId + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * An empty file in the app's picture folder for the camera to write into; null when it
     * cannot be made.
     */
    public static File createTempImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date());
        File storageDir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = context.getFilesDir();
        }
        try {
            return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", storageDir);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A camera intent that writes the picture to the file, shared through the host's
     * FileProvider.
     */
    public static Intent createTakePictureIntent(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(context, FenbeNoSdkManager.fileProvider, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The largest texture side the GPU takes, read once through EGL; 2048 when it cannot be read.
     */
    public static synchronized int getMaxTexture() {
        if (sMaxTexture > 0) {
            return sMaxTexture;
        }
        int max = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] totalConfigurations = new int[1];
            egl.eglGetConfigs(display, null, 0, totalConfigurations);
            EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);
            int[] textureSize = new int[1];
            for (int i = 0; i < totalConfigurations[0]; i++) {
                egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);
                if (max < textureSize[0]) {
                    max = textureSize[0];
                }
            }
            egl.eglTerminate(display);
        } catch (Throwable e) {
            max = 0;
        }
        sMaxTexture = max > 0 ? max : DEFAULT_MAX_TEXTURE;
        return sMaxTexture;
    }

    /**
     * Whether Glide may load into the view now: the view is attached and its activity is alive.
     */
    public static boolean isLoadable(Context context, LoadingImageView view) {
        if (context instanceof Activity && !isValid((Activity) context)) {
            return false;
        }
        return view != null;
    }

    /* ------------------------------------------------------------------ recent payment banks */

    /**
     * The banks last used to pay by ATM card, most recent first.
     */
    public static List<Bank> getListLocalBankSession(Context context) {
        String json = context.getSharedPreferences(PREF_LOCAL_BANK, Context.MODE_PRIVATE).getString(KEY_LOCAL_BANK, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<Bank> list = new Gson().fromJson(json, new TypeToken<List<Bank>>() {
            }.getType());
            return list != null ? list : new ArrayList<Bank>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * As addListLocalBankSession(Context, Bank) for a bank known only by its code (the checkout's
     * chosen domestic bank); the recent list shows banks by bank code, and code is set too so a
     * bank chosen again replaces its earlier entry.
     */
    public static void addListLocalBankSession(Context context, String bankCode) {
        if (bankCode == null || bankCode.isEmpty()) {
            return;
        }
        Bank bank = new Bank(bankCode, "");
        bank.setCode(bankCode);
        addListLocalBankSession(context, bank);
    }

    /**
     * Puts the bank first in the recent list (once), keeping the last MAX_LOCAL_BANK.
     */
    public static void addListLocalBankSession(Context context, Bank bank) {
        if (bank == null) {
            return;
        }
        List<Bank> list = getListLocalBankSession(context);
        List<Bank> result = new ArrayList<>();
        result.add(bank);
        for (Bank item : list) {
            if (result.size() >= MAX_LOCAL_BANK) {
                break;
            }
            if (item.getCode() != null && item.getCode().equalsIgnoreCase(bank.getCode())) {
                continue;
            }
            result.add(item);
        }
        context.getSharedPreferences(PREF_LOCAL_BANK, Context.MODE_PRIVATE).edit()
                .putString(KEY_LOCAL_BANK, new Gson().toJson(result)).apply();
    }
}
