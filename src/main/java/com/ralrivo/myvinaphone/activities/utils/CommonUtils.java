/*
 * Static helpers for the app's screens: converting phone numbers between the local "0" form and
 * the "84", "+84" and "0084" country-code forms, MD5 hex hashing, date parsing and formatting, a
 * dd/mm/yyyy input mask for an EditText, and drawing text on a bitmap. Several methods parse QR
 * payloads laid out as consecutive fields, each made of a two-character id, a two-digit decimal
 * length and a value of that length; they rely on mySubString to read past the end without
 * throwing. Most prefix helpers are built on removeCountryCode and addCountryCode. The only shared
 * state is the static OTP pattern; each date TextWatcher keeps its own state.
 */
package com.ralrivo.myvinaphone.activities.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import okio.Buffer;

public class CommonUtils {
    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns 32 upper-case hex characters. The
     * declared UnsupportedEncodingException cannot occur in practice, because every Java platform
     * must support UTF-8.
     */
    public static String convertToMd5(String pass) throws UnsupportedEncodingException {
        MessageDigest md;
        StringBuffer sb = new StringBuffer();
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(pass.getBytes("UTF-8"));
            sb = new StringBuffer();
            for (byte b : digest) {
                // OR-ing with 0x100 always yields three hex digits, so the leading zero of small
                // bytes survives the substring: byte 0x0A becomes 0x10A, "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1, 3));
            }
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            // Only reached if MD5 is unavailable; sb is still empty at that point, so the result
            // is "".
            return sb.toString().toUpperCase();
        }
    }

    /**
     * Same digest as convertToMd5, but the successful result stays in lower case.
     */
    public static String convertToMd5RequestBody(String pass) throws UnsupportedEncodingException {
        MessageDigest md;
        StringBuffer sb = new StringBuffer();
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(pass.getBytes("UTF-8"));
            sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1, 3));
            }
            return sb.toString();// request body
        } catch (NoSuchAlgorithmException e) {
            return sb.toString().toUpperCase();
        }
    }

    /**
     * The empty first alternative always matches, so the "^" adds nothing and find() locates the
     * first six consecutive digits anywhere in the text, even inside a longer run: "1234567"
     * yields "123456". Pattern is immutable, so this shared instance can be reused; getOTP creates
     * a fresh Matcher on each call.
     */
    public static Pattern p = Pattern.compile("(|^)\\d{6}");

    /**
     * Produces the "84" form without a plus. For inputs longer than nine characters:
     * "0084912345678" becomes "84912345678", "0912345678" becomes "84912345678", "+84912345678"
     * becomes "84912345678". Anything else, such as an input already starting with "84", is
     * returned unchanged.
     */
    public static String addCountryCode(String phoneNumber) {

        if (phoneNumber.length() > 9) {
            if (phoneNumber.startsWith("0084")) {
                return phoneNumber.substring(2, phoneNumber.length());
            } else if (phoneNumber.startsWith("0")) {
                return "84" + phoneNumber.substring(1, phoneNumber.length());
            } else if (phoneNumber.startsWith("+84")) {
                return phoneNumber.substring(1, phoneNumber.length());
            } else {
                return phoneNumber;
            }
        } else {
            // Nine characters or fewer are treated as a number without its leading zero, so
            // "912345678" becomes "84912345678". No check is made on what those characters are.
            return "84" + phoneNumber;
        }
    }

    /**
     * Reports the transport of the active network, or null when there is none.
     */
    public static String getNetworkType(Context ctx) {
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                return "WiFi";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Mobile";
            }
        }
        // Also reached for active networks that are neither Wi-Fi nor mobile, so callers must
        // treat null as "not Wi-Fi or mobile", not only as "offline".
        return null;
    }

    /**
     * Serialises an OkHttp request body into an okio Buffer so it can be read as text, for example
     * for logging. A null body gives "".
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            // readUtf8 consumes the whole buffer, which was filled by writeTo just above.
            return buffer.readUtf8();
        } catch (final IOException e) {
            // On a write failure this literal text is returned instead of throwing, so callers
            // cannot tell it apart from a body with that content.
            return "did not work";
        }
    }

    /**
     * First normalises to the local form with removeCountryCode, then rewrites five four-character
     * "01xx" prefixes to three-character "08x" prefixes and keeps the rest of the digits. For
     * example, "841234567890" becomes "01234567890" and then "0834567890". The mapped result is in
     * the local "0" form, not the "84" form.
     */
    public static String addCountryCodeDoiSo(String phoneNumber) {
        String not8400phoneNumber = removeCountryCode(phoneNumber);
        if (not8400phoneNumber.startsWith("0123")) {
            return "083" + not8400phoneNumber.substring(4, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("0124")) {
            return "084" + not8400phoneNumber.substring(4, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("0125")) {
            return "085" + not8400phoneNumber.substring(4, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("0127")) {
            return "081" + not8400phoneNumber.substring(4, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("0129")) {
            return "082" + not8400phoneNumber.substring(4, not8400phoneNumber.length());
        } else {
            // Unmapped numbers fall back to addCountryCode on the original input, so this branch
            // returns the "84" form, unlike the mapped branches.
            return addCountryCode(phoneNumber);
        }
    }

    /**
     * The inverse of the table in addCountryCodeDoiSo: "0834567890" becomes "01234567890". Numbers
     * with other prefixes again go through addCountryCode and come back in the "84" form.
     */
    public static String convertNewContactToOld(String phoneNumber) {
        String not8400phoneNumber = removeCountryCode(phoneNumber);
        if (not8400phoneNumber.startsWith("083")) {
            return "0123" + not8400phoneNumber.substring(3, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("084")) {
            return "0124" + not8400phoneNumber.substring(3, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("085")) {
            return "0125" + not8400phoneNumber.substring(3, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("081")) {
            return "0127" + not8400phoneNumber.substring(3, not8400phoneNumber.length());
        } else if (not8400phoneNumber.startsWith("082")) {
            return "0129" + not8400phoneNumber.substring(3, not8400phoneNumber.length());
        } else {
            return addCountryCode(phoneNumber);
        }
    }

    /**
     * Produces the "+84" form: "0084912345678" becomes "+84912345678" and "0912345678" becomes
     * "+84912345678".
     */
    public static String addCountryCodePhoneNumber(String phoneNumber) {
        if (phoneNumber.startsWith("0084")) {
            return "+" + phoneNumber.substring(2, phoneNumber.length());
        } else if (phoneNumber.startsWith("0")) {
            return "+84" + phoneNumber.substring(1, phoneNumber.length());
        } else if (phoneNumber.startsWith("+84")) {
        }
        // Inputs already starting with "+84" take the empty branch above and end here unchanged,
        // as does every other input.
        return phoneNumber;
    }

    /**
     * Makes an accent-free lower-case string. NFD splits letters such as "ế" into a base letter
     * plus combining marks, and the regex then deletes those marks. An exception is logged and
     * turned into "".
     */
    public static String covertStringToURL(String value) {
        try {
            String temp = Normalizer.normalize(value, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            // "đ" has no decomposition, so NFD and the regex leave it alone and it needs its own
            // replacement. Lower-casing runs first, so an upper-case "Đ" becomes "đ" and is
            // replaced too.
            return pattern
                    .matcher(temp)
                    .replaceAll("")
                    .toLowerCase()
                    .replaceAll("đ", "d");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces the "0084" form: "0912345678" becomes "0084912345678" and "+84912345678" becomes
     * "0084912345678". Inputs already in "0084" form, and any other input, come back unchanged.
     */
    public static String addCountryCodePhoneNumber0084(String phoneNumber) {
        if (phoneNumber.startsWith("0084")) {
            return phoneNumber;
        } else if (phoneNumber.startsWith("0")) {
            return "0084" + phoneNumber.substring(1, phoneNumber.length());
        } else if (phoneNumber.startsWith("+84")) {
            return "00" + phoneNumber.substring(1, phoneNumber.length());
        }
        return phoneNumber;
    }

    /**
     * Same targets as addCountryCode, but without its length rule: a short number that lacks a
     * leading zero is returned unchanged instead of getting "84" in front.
     */
    public static String addCountryCodePhoneNumber84(String phoneNumber) {
        if (phoneNumber.startsWith("0084")) {
            return phoneNumber.substring(2, phoneNumber.length());
        } else if (phoneNumber.startsWith("0")) {
            return "84" + phoneNumber.substring(1, phoneNumber.length());
        } else if (phoneNumber.startsWith("+84")) {
            return phoneNumber.substring(1, phoneNumber.length());
        }
        return phoneNumber;
    }

    /**
     * For numbers starting with "01", drops the first four characters and puts v in their place:
     * ("01234567890", "083") gives "0834567890". For "0084" and "+84" numbers, it drops seven and
     * six characters and adds nothing. Any other number is returned as is.
     */
    public static String changeContact(String targetISDN, String v) {
        if (targetISDN.startsWith("01")) {
            return v + targetISDN.substring(4, targetISDN.length());
        } else if (targetISDN.startsWith("0084")) {
            return targetISDN.substring(7, targetISDN.length());
        } else if (targetISDN.startsWith("+84")) {
            return targetISDN.substring(6, targetISDN.length());
        }
        return targetISDN;
    }

    /**
     * Returns a watcher that keeps editText in a "dd/mm/yyyy" mask while digits are typed. The
     * watcher writes back to the same field it listens to, so it should be attached only to
     * editText.
     */
    public static TextWatcher getDateTextWatcher(EditText editText) {
        return new TextWatcher() {

            // current is the last text this watcher wrote. ddmmyyyy supplies the placeholder
            // letters for digits not yet typed.
            private String current = "";
            private String ddmmyyyy = "ddmmyyyy";
            private Calendar cal = Calendar.getInstance();
            // Read once when the watcher is created and used as the upper limit for the year.
            int thisyear = cal.get(Calendar.YEAR);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When every digit is deleted, the mask becomes the bare placeholder. setText then
                // calls this method again, and this branch clears the field. The nested
                // setText("") sees s equal to current and does nothing further.
                if (current.equals("dd/mm/yyyy")) {
                    current = "";
                    editText.setText("");
                    return;
                }
                // setText below triggers onTextChanged again. Comparing with current is what stops
                // that nested call from reformatting endlessly.
                if (!s.toString().equals(current)) {
                    String clean = s.toString().replaceAll("[^\\d.]", "");
                    String cleanC = current.replaceAll("[^\\d.]", "");
                    int cl = clean.length();
                    int sel = cl;
                    // The cursor goes after the typed digits, plus one for each slash already
                    // passed: 3 digits give position 4, after "12/3". The unnumbered line below
                    // moves it back one when the digits did not change, which is what deleting a
                    // slash does.
                    for (int i = 2; i <= cl && i < 6; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a forward slash
                    if (clean.equals(cleanC)) sel--;

                    // Missing digits are filled from the placeholder at the same offsets: "123"
                    // becomes "123myyyy", shown as "12/3m/yyyy".
                    if (clean.length() < 8) {
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int day = Integer.parseInt(clean.substring(0, 2));
                        int mon = Integer.parseInt(clean.substring(2, 4));
                        int year = Integer.parseInt(clean.substring(4, 8));

                        // Once eight digits are present, the month is capped at 12. The calendar
                        // is moved to day 1 of that month so that the day can then be checked
                        // against the real length of the month.
                        mon = mon > 12 ? 12 : mon;
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.MONTH, mon - 1);
                        // The year is clamped to the range 1900 to the year the watcher was
                        // created. It is set before the day check so leap years count: "31022020"
                        // ends as "29/02/2020".
                        year = (year < 1900) ? 1900 : (year > thisyear) ? thisyear : year;
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012

                        day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                        // %02d pads day and month back to two digits. A four-digit year is
                        // unaffected by the padding.
                        clean = String.format(Locale.getDefault(), "%02d%02d%02d", day, mon, year);
                    }

                    // Every path reaching here has exactly eight characters in clean, so the three
                    // substrings are always in range.
                    clean = String.format("%s/%s/%s", clean.substring(0, 2),
                            clean.substring(2, 4),
                            clean.substring(4, 8));


                    // The cursor position is clamped to the length of the new text, since the
                    // slash count can put it past the end.
                    sel = sel < 0 ? 0 : sel;
                    current = clean;
                    editText.setText(current);
                    editText.setSelection(sel < current.length() ? sel : current.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Returns a mutable copy of bitmap with gText drawn in black at its top-left corner, sized 20
     * density-independent pixels. The input bitmap itself is not drawn on.
     */
    public static Bitmap drawTextToBitmap(Context gContext,
                                          Bitmap bitmap,
                                          String gText) {
        try {
            Resources resources = gContext.getResources();
            float scale = resources.getDisplayMetrics().density;

            Bitmap.Config bitmapConfig =
                    bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            // Drawing requires a mutable bitmap, which is why the copy above passes true. A null
            // config is replaced with ARGB_8888 because copy needs a concrete config.
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color
            paint.setColor(Color.BLACK);
            // text size in pixels
            paint.setTextSize((int) (20 * scale));
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            // draw text at the top left of the Canvas

            Rect bounds = new Rect();
            paint.getTextBounds(gText, 0, gText.length(), bounds);
            // drawText takes the baseline position, so using the text size as y keeps the glyphs
            // inside the top edge instead of above it.
            canvas.drawText(gText, 0, 0 + paint.getTextSize(), paint);

            return bitmap;
        } catch (Exception e) {
            // Any failure, including a null context, bitmap or text, gives null instead of an
            // exception, so callers must check for null.
            return null;
        }

    }

    /**
     * Returns an error message for display, or "" when the number is acceptable. After
     * removeCountryCode, the local form must be exactly 10 characters long, so "84912345678"
     * passes as "0912345678".
     */
    public static String validateISDN(Context mContext, String isdn) {
        if (isdn.isEmpty()) {
            return mContext.getString(R.string.tv_request_phone_number);
        } else {
            String isdnTemp = CommonUtils.removeCountryCode(isdn);
            if (isdnTemp.length() != 10) {
                return mContext.getString(R.string.error_isdn_long);
            } else {
                return "";
            }
        }
    }

    public static boolean validatePhoneNumber(String isdn) {

        if (isdn != null && !isdn.equals("")) {
            String isdnTemp = CommonUtils.removeCountryCode(isdn);
            if (isdnTemp.length() != 10) {
                return true;
            } else {
                return false;
            }
        } else
            return false;

    }

    /**
     * Parses and reformats with the same pattern, which normalises padding: "1/2/2020" becomes
     * "01/02/2020". SimpleDateFormat is lenient by default, so "32/01/2020" becomes "01/02/2020".
     * Unparseable input gives "".
     */
    public static String convertDate(String date) {
        try {
            Date strDate = new SimpleDateFormat("dd/MM/yyyy").parse(date);
            return new SimpleDateFormat("dd/MM/yyyy").format(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            return ("");
        }
    }

    /**
     * Keeps only the date part of a "dd/MM/yyyy HH:mm:ss" string: "05/03/2021 14:20:00" becomes
     * "05/03/2021".
     */
    public static String convertDateFullToShort(String date) {
        try {
            Date strDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(date);
            return new SimpleDateFormat("dd/MM/yyyy").format(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            return ("");
        }
    }

    /**
     * Parses "yyyy-MM-dd" as local midnight in the device time zone. Failure returns 0, which
     * callers cannot tell apart from the epoch itself.
     */
    public static long convertStringDateToMillis(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date mDate = sdf.parse(date);

            return mDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same as convertStringDateToMillis, for "dd/MM/yyyy HH:mm:ss" strings. It also returns 0 on
     * failure.
     */
    public static long convertStringTimeHourToMillis(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date mDate = sdf.parse(date);

            return mDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Gives the current wall-clock time in epoch milliseconds, the same value
     * System.currentTimeMillis would return.
     */
    public static long convertCurrentTimeToMillis() {
        Calendar calendar = Calendar.getInstance();
        Date dateMilli = calendar.getTime();
        long milliseconds = dateMilli.getTime();

        return milliseconds;
    }

    /**
     * Null and empty strings are returned unchanged instead of throwing.
     */
    public static String removeLastChar(String str) {
        if (str != null && str.length() != 0) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * Compact date with no separators, for example "05032021".
     */
    public static String getCurrentDateBanner() {
        return new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentDateFullForm() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Converts to the local "0" form: "84912345678", "+84912345678" and "0084912345678" all become
     * "0912345678". The "84" test comes first, and neither "+84" nor "0084" starts with "84", so
     * the order does not hide them.
     */
    public static String removeCountryCode(String phoneNumber) {
        if (phoneNumber.startsWith("84")) {
            return "0" + phoneNumber.substring(2, phoneNumber.length());
        } else if (phoneNumber.startsWith("+84")) {
            return "0" + phoneNumber.substring(3, phoneNumber.length());
        } else if (phoneNumber.startsWith("0084")) {
            return "0" + phoneNumber.substring(4, phoneNumber.length());
        }
        return phoneNumber;
    }

    /**
     * matches() requires the whole string to be 6 to 22 characters long. The two lookaheads each
     * require at least one lower-case letter and at least one digit somewhere in it.
     */
    public static Boolean checkPassWord(String password) {
        Pattern p = Pattern.compile("((?=.*[a-z])(?=.*[0-9]).{6,22})");
        Matcher m = p.matcher(password);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * value is a byte count. digitGroups is the floor of the base-1024 logarithm: 1536 gives
     * 1.058, so 1, and the output is "1.5 KB". Values between 0 and 1 truncate to group 0, "B".
     */
    public static String getFileSize(float value) {
        if (value <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Dividing base-10 logarithms gives a base-1024 logarithm. The int cast truncates toward
        // zero.
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(value / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Same scaling as getFileSize, but value is taken as megabytes: 2048 gives "2 GB".
     */
    public static String getFileSizeFamily(float value) {
        if (value <= 0) return "0";
        final String[] units = new String[]{"MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(value / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    //Chuỗi số: 2000.00
    public static String numberFormat(String value) {
        // The "#,###" pattern groups thousands with the separator of the device's default locale
        // and shows no decimals.
        DecimalFormat formatter = new DecimalFormat("#,###");
        String formatCurrency = "";
        if (value != null && value.length() > 0) {
            // Dot but no comma: the fraction after the last dot is dropped and the integer part is
            // grouped, so "2000.00" gives "2,000" in a locale that groups with commas. A
            // non-numeric integer part throws NumberFormatException.
            if (value.contains(".") && !value.contains(",")) {
                int index = value.lastIndexOf(".");
                if (index != -1) {
                    formatCurrency = formatter.format(Long.parseLong(value.substring(0, index)));
                }
            } else if (value.contains(".") && value.contains(",")) {
                // Both dot and comma: the text is assumed to be grouped already, so only the part
                // after the last dot is cut off. "1,234.50" gives "1,234".
                value = value.substring(0, value.lastIndexOf("."));
                formatCurrency = value;
            } else if (value.contains(",") || value.contains(" ")) {
                formatCurrency = value;
            } else {
                // Plain digits are grouped and any comma separators are turned into dots:
                // "2000000" gives "2.000.000" in a comma-grouping locale. Null or empty input
                // skips every branch and gives "".
                formatCurrency = formatter.format(Long.parseLong(value)).replace(',', '.');
            }

        }
        return formatCurrency;
    }


    /**
     * Accepts an optional leading "+" followed by 10 to 13 digits, and nothing else.
     */
    public static boolean isPhoneNumber(String value) {
        Pattern pattern = Pattern.compile("^[+]?[0-9]{10,13}$");
        if (pattern.matcher(value).matches()) {
            return true;
        }
        return false;
    }


    // Reads the QR payload as consecutive id/length/value fields
    public static String actionQR(String str) {
        // Each field starts where the previous one ended, so count holds the total length actually
        // read so far. A field that fails to parse stays "" and moves count by nothing. The result
        // is the eleventh field's value, replaced by the twelfth's when that one can be read.
        String result = "";
        int count = 0;

        String tag1Id = "";
        String tag1Len = "";
        String tag1 = "";
        try {
            tag1Id = mySubString(str, 0, 2);
            tag1Len = mySubString(str, 2, 2);
            // mySubString cuts the value short at the end of the string instead of throwing. A
            // length that is not a number, or an offset past the end, throws; the exception is
            // caught and logged.
            tag1 = mySubString(str, 4, Integer.parseInt(tag1Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // count advances by the characters actually taken, so a value truncated at the end of the
        // string does not push the offset past it. For "000201", id "00", length "02" and value
        // "01" move count to 6.
        count += tag1Id.length() + tag1Len.length() + tag1.length();

        String tag2Id = "";
        String tag2Len = "";
        String tag2 = "";
        try {
            tag2Id = mySubString(str, count, 2);
            tag2Len = mySubString(str, count + tag2Id.length(), 2);
            tag2 = mySubString(str, count + tag2Id.length() + tag2Len.length(), Integer.parseInt(tag2Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag2Id.length() + tag2Len.length() + tag2.length();

        String tag3Id = "";
        String tag3Len = "";
        String tag3 = "";
        try {
            tag3Id = mySubString(str, count, 2);
            tag3Len = mySubString(str, count + tag3Id.length(), 2);
            tag3 = mySubString(str, count + tag3Id.length() + tag3Len.length(), Integer.parseInt(tag3Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag3Id.length() + tag3Len.length() + tag3.length();

        String tag4Id = "";
        String tag4Len = "";
        String tag4 = "";
        try {
            tag4Id = mySubString(str, count, 2);
            tag4Len = mySubString(str, count + tag4Id.length(), 2);
            tag4 = mySubString(str, count + tag4Id.length() + tag4Len.length(), Integer.parseInt(tag4Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag4Id.length() + tag4Len.length() + tag4.length();

        String tag5Id = "";
        String tag5Len = "";
        String tag5 = "";
        try {
            tag5Id = mySubString(str, count, 2);
            tag5Len = mySubString(str, count + tag5Id.length(), 2);
            tag5 = mySubString(str, count + tag5Id.length() + tag5Len.length(), Integer.parseInt(tag5Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag5Id.length() + tag5Len.length() + tag5.length();

        String tag6Id = "";
        String tag6Len = "";
        String tag6 = "";
        try {
            tag6Id = mySubString(str, count, 2);
            tag6Len = mySubString(str, count + tag6Id.length(), 2);
            tag6 = mySubString(str, count + tag6Id.length() + tag6Len.length(), Integer.parseInt(tag6Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag6Id.length() + tag6Len.length() + tag6.length();

        String tag7Id = "";
        String tag7Len = "";
        String tag7 = "";
        try {
            tag7Id = mySubString(str, count, 2);
            tag7Len = mySubString(str, count + tag7Id.length(), 2);
            tag7 = mySubString(str, count + tag4Id.length() + tag7Len.length(), Integer.parseInt(tag7Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag7Id.length() + tag7Len.length() + tag7.length();

        String tag8Id = "";
        String tag8Len = "";
        String tag8 = "";
        try {
            tag8Id = mySubString(str, count, 2);
            tag8Len = mySubString(str, count + tag8Id.length(), 2);
            tag8 = mySubString(str, count + tag8Id.length() + tag8Len.length(), Integer.parseInt(tag8Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag8Id.length() + tag8Len.length() + tag8.length();

        String tag9Id = "";
        String tag9Len = "";
        String tag9 = "";
        try {
            tag9Id = mySubString(str, count, 2);
            tag9Len = mySubString(str, count + tag9Id.length(), 2);
            tag9 = mySubString(str, count + tag9Id.length() + tag9Len.length(), Integer.parseInt(tag9Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag9Id.length() + tag9Len.length() + tag9.length();

        // only the two-character id is read here
        String tag10Id = "";
        try {
            tag10Id = mySubString(str, count, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // count moves by only the two id characters, so the next field starts at that field's
        // length digits.
        count += tag10Id.length();

        // id, sub id and length precede the value
        String tag11Id = "";
        String tag11Sub = "";
        String tag11Len = "";
        String tag11 = "";
        try {
            // Here the id is followed by a two-character sub id, then the two-digit length, then
            // the value. The value's offset adds all three prefixes.
            tag11Id = mySubString(str, count, 2);
            tag11Sub = mySubString(str, count + tag11Id.length(), 2);
            tag11Len = mySubString(str, count + tag11Id.length() + tag11Sub.length(), 2);
            tag11 = mySubString(str, count + tag11Id.length() + tag11Len.length() + tag11Sub.length(), Integer.parseInt(tag11Len));
            // Set only when the whole eleventh field was read. If it fails, result keeps its
            // initial "".
            result = tag11;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("getAfterFinal", "TAG11a: >>>>>>>>>>>> " + tag11);
        count += tag11Id.length() + tag11Len.length() + tag11.length() + tag11Sub.length();

        try {
            String tag12Id = mySubString(str, count, 2);
            String tag12Len = mySubString(str, count + tag12Id.length(), 2);
            // On success this overwrites the eleventh value. On failure the exception is logged
            // and the eleventh value is returned.
            result = mySubString(str, count + tag12Id.length() + tag12Len.length(), Integer.parseInt(tag12Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Reads the QR payload as consecutive id/length/value fields
    public static String actionQRProvince(String str) {
        // Walks the same field layout as actionQR, but also reads a full twelfth field and returns
        // the value of the thirteenth, or "" if that field cannot be read.
        int count = 0;

        String tag1Id = "";
        String tag1Len = "";
        String tag1 = "";
        try {
            tag1Id = mySubString(str, 0, 2);
            tag1Len = mySubString(str, 2, 2);
            tag1 = mySubString(str, 4, Integer.parseInt(tag1Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag1Id.length() + tag1Len.length() + tag1.length();

        String tag2Id = "";
        String tag2Len = "";
        String tag2 = "";
        try {
            tag2Id = mySubString(str, count, 2);
            tag2Len = mySubString(str, count + tag2Id.length(), 2);
            tag2 = mySubString(str, count + tag2Id.length() + tag2Len.length(), Integer.parseInt(tag2Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag2Id.length() + tag2Len.length() + tag2.length();

        String tag3Id = "";
        String tag3Len = "";
        String tag3 = "";
        try {
            tag3Id = mySubString(str, count, 2);
            tag3Len = mySubString(str, count + tag3Id.length(), 2);
            tag3 = mySubString(str, count + tag3Id.length() + tag3Len.length(), Integer.parseInt(tag3Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag3Id.length() + tag3Len.length() + tag3.length();

        String tag4Id = "";
        String tag4Len = "";
        String tag4 = "";
        try {
            tag4Id = mySubString(str, count, 2);
            tag4Len = mySubString(str, count + tag4Id.length(), 2);
            tag4 = mySubString(str, count + tag4Id.length() + tag4Len.length(), Integer.parseInt(tag4Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag4Id.length() + tag4Len.length() + tag4.length();

        String tag5Id = "";
        String tag5Len = "";
        String tag5 = "";
        try {
            tag5Id = mySubString(str, count, 2);
            tag5Len = mySubString(str, count + tag5Id.length(), 2);
            tag5 = mySubString(str, count + tag5Id.length() + tag5Len.length(), Integer.parseInt(tag5Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag5Id.length() + tag5Len.length() + tag5.length();

        String tag6Id = "";
        String tag6Len = "";
        String tag6 = "";
        try {
            tag6Id = mySubString(str, count, 2);
            tag6Len = mySubString(str, count + tag6Id.length(), 2);
            tag6 = mySubString(str, count + tag6Id.length() + tag6Len.length(), Integer.parseInt(tag6Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag6Id.length() + tag6Len.length() + tag6.length();

        String tag7Id = "";
        String tag7Len = "";
        String tag7 = "";
        try {
            tag7Id = mySubString(str, count, 2);
            tag7Len = mySubString(str, count + tag7Id.length(), 2);
            tag7 = mySubString(str, count + tag4Id.length() + tag7Len.length(), Integer.parseInt(tag7Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag7Id.length() + tag7Len.length() + tag7.length();

        String tag8Id = "";
        String tag8Len = "";
        String tag8 = "";
        try {
            tag8Id = mySubString(str, count, 2);
            tag8Len = mySubString(str, count + tag8Id.length(), 2);
            tag8 = mySubString(str, count + tag8Id.length() + tag8Len.length(), Integer.parseInt(tag8Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag8Id.length() + tag8Len.length() + tag8.length();

        String tag9Id = "";
        String tag9Len = "";
        String tag9 = "";
        try {
            tag9Id = mySubString(str, count, 2);
            tag9Len = mySubString(str, count + tag9Id.length(), 2);
            tag9 = mySubString(str, count + tag9Id.length() + tag9Len.length(), Integer.parseInt(tag9Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag9Id.length() + tag9Len.length() + tag9.length();

        // only the two-character id is read here
        String tag10Id = "";
        try {
            tag10Id = mySubString(str, count, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag10Id.length();

        // id, sub id and length precede the value
        String tag11Id = "";
        String tag11Sub = "";
        String tag11Len = "";
        String tag11 = "";
        try {
            tag11Id = mySubString(str, count, 2);
            tag11Sub = mySubString(str, count + tag11Id.length(), 2);
            tag11Len = mySubString(str, count + tag11Id.length() + tag11Sub.length(), 2);
            tag11 = mySubString(str, count + tag11Id.length() + tag11Len.length() + tag11Sub.length(), Integer.parseInt(tag11Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag11Id.length() + tag11Len.length() + tag11.length() + tag11Sub.length();

        String tag12Id = "";
        String tag12Len = "";
        String tag12 = "";
        try {
            tag12Id = mySubString(str, count, 2);
            tag12Len = mySubString(str, count + tag12Id.length(), 2);
            tag12 = mySubString(str, count + tag12Id.length() + tag12Len.length(), Integer.parseInt(tag12Len));
        } catch (Exception e) {
            e.printStackTrace();
        }
        count += tag12Id.length() + tag12Len.length() + tag12.length();

        String result;
        try {
            String tag13Id = mySubString(str, count, 2);
            String tag13Len = mySubString(str, count + tag13Id.length(), 2);
            // Read through the same offset arithmetic as the earlier fields. Any exception yields
            // "", so callers get an empty string, not an exception, for short or malformed
            // payloads.
            result = mySubString(str, count + tag13Id.length() + tag13Len.length(), Integer.parseInt(tag13Len));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        // Logs the eleventh field's value, not the value being returned.
        Log.i("getAfterFinal", "TAG11a: >>>>>>>>>>>> " + tag11);
        return result;
    }

    /**
     * Takes up to strLen characters starting at beginIndex, clamping the end to the string length:
     * ("abc", 1, 5) gives "bc". beginIndex equal to the length gives "". A larger beginIndex, a
     * negative index or a negative strLen throws StringIndexOutOfBoundsException.
     */
    public static String mySubString(String str, int beginIndex, int strLen) {
        return str.substring(beginIndex, Math.min(strLen + beginIndex, str.length()));
    }


    /**
     * Classifies a scanned QR text. The default is type "type_qr_other" with the whole input as
     * the result. Text containing "CUOC" becomes "type_qr_pay" at once. Otherwise the payload must
     * start with two fixed fields; a four-character value at offset 18 then picks the type, and
     * the field at offsets 24 to 26 supplies the result.
     */
    public static SerialSimCardObject serialSimCardDetection(Context mContext, String qrCode) {

        SerialSimCardObject serialSimCardObject = new SerialSimCardObject();
        serialSimCardObject.setInputString(qrCode);
        serialSimCardObject.setResultType("type_qr_other");
        serialSimCardObject.setResult(qrCode);
        // This check runs before the empty check, and the returned object keeps the full input as
        // its result.
        if (qrCode.contains("CUOC")) {
            serialSimCardObject.setResultType("type_qr_pay");
            return serialSimCardObject;
        }
        // An empty scan shows a toast and returns the default object; the toast has to be shown
        // from a thread with a Looper, such as the UI thread.
        if (qrCode.equals("") || qrCode.length() == 0) {
            Toast.makeText(mContext, R.string.tv_qr_code_wrong, Toast.LENGTH_SHORT).show();
        } else {
            // Keeps the text after the last "="; with no "=", lastIndexOf gives -1, so the whole
            // string is kept.
            String fullLinkQR = qrCode.substring(qrCode.lastIndexOf("=") + 1);
            if (fullLinkQR.length() < 1) return serialSimCardObject;

            String tag00 = mySubString(fullLinkQR, 0, 6);
            // The first six characters must be exactly "000201", and the next six "010211".
            // Otherwise the default type and full input are returned.
            if (!tag00.equals("000201")) return serialSimCardObject;

            String tag01 = mySubString(fullLinkQR, 6, 6);
            if (!tag01.equals("010211")) return serialSimCardObject;

            try {
                // Characters 12 to 17 and 22 to 23 are skipped without checks. An unknown
                // four-character value leaves the type as it was.
                String tag = mySubString(fullLinkQR, 18, 4);
                if (!tag.equals("")) {
                    switch (tag) {
                        case "0201":
                            serialSimCardObject.setResultType("type_qr_other");
                            break;
                        case "0202":
                            serialSimCardObject.setResultType("type_qr_seri");
                            break;
                        case "0203":
                            serialSimCardObject.setResultType("type_qr_card");
                            break;
                    }
                }
                // A two-digit length at offset 24 gives the size of the data starting at offset
                // 26. Empty data leaves the result as the full input.
                String tagLength = mySubString(fullLinkQR, 24, 2);
                String data = mySubString(fullLinkQR, 26, Integer.parseInt(tagLength));
                if (!data.equals("")) {
                    serialSimCardObject.setResult(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-numeric length, or offsets past the end, reset the type to
                // "type_qr_other", whatever the switch had chosen.
                serialSimCardObject.setResultType("type_qr_other");
            }
        }
        return serialSimCardObject;
    }

    /**
     * Turns every comma into a dot, for example "1,5" into "1.5". A null input throws.
     */
    public static String replaceStringComma(String content) {
        if (content.contains(",")) {
            content = content.replace(",", ".");
        }
        return content;
    }

    //lấy OTP từ tin nhắn
    public static String getOTP(String message) {
        // Uses the shared pattern p, so the OTP is the first six consecutive digits in the
        // message. A null message or no match gives "".
        String result = "";
        if (message != null) {
            Matcher matcher = p.matcher(message);
            if (matcher.find()) {
                result = matcher.group(0);
            }
        }
        return result;
    }

}
