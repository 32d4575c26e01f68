/*
 * Classifies phone numbers into operator labels by prefix. It also converts between three-letter
 * service codes, two-letter codes and display names, matches build identifiers against
 * pipe-delimited voucher rule strings, checks connectivity, sends blocking HTTP GET and form POST
 * requests, and builds two-column detail rows for payment screens. The methods keep no shared
 * state. The POST helpers read the stored token and phone number from the session singleton on
 * each call and send them in headers. The network helpers block the calling thread until the
 * response arrives or a timeout fires.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Only static methods; nothing is cached between calls, so each call rebuilds its tables and reads
 * the session again.
 */
public class Util {

    /**
     * Input value isdn return string mobile operator.
     * @param phone: phone number
     * @return GPC, VMS, VIETEL, SFONE, GMOBILE, HTC, or empty string if unknown.
     */
    public static String buildMobileOperator(String phone){
        String operator = "";
        // Prefix rules test the three-digit "0xx" form only, so a number written with a leading
        // "84" never matches them and is classified solely by the fixed-line checks, which strip
        // that "84".
        String prefix = phone;
        // A null phone throws; an empty one falls through to the fixed-line checks and returns
        // "".
        if(prefix.startsWith("091") || prefix.startsWith("094")
                || prefix.startsWith("088") || prefix.startsWith("081")
                || prefix.startsWith("082") || prefix.startsWith("083")
                || prefix.startsWith("084") || prefix.startsWith("085")
                || prefix.startsWith("087")){

            operator = "GPC";
        }else if(prefix.startsWith("090") || prefix.startsWith("093")
                || prefix.startsWith("089") || prefix.startsWith("070")
                || prefix.startsWith("076") || prefix.startsWith("077")
                || prefix.startsWith("078") || prefix.startsWith("079")){

            operator = "VMS";
        }else if ( prefix.startsWith("098") || prefix.startsWith("097")
                || prefix.startsWith("096") || prefix.startsWith("086")
                || prefix.startsWith("032") || prefix.startsWith("033")
                || prefix.startsWith("034") || prefix.startsWith("035")
                || prefix.startsWith("036") || prefix.startsWith("037")
                || prefix.startsWith("038") || prefix.startsWith("039")){

            operator = "VIETEL";
        }else if (prefix.startsWith("095")){

            operator = "SFONE";
        }else if (prefix.startsWith("099") || prefix.startsWith("059")){

            operator = "GMOBILE";
        }else if (prefix.startsWith("092") || prefix.startsWith("052")
                || prefix.startsWith("056") || prefix.startsWith("058")){

            operator = "HTC";
        }else {
            // tốn thời gian
            if(checkFixedVIETTEL(prefix)){
                // Both fixed-line checks scan the same table in the same order and stop at the
                // same area code, and they accept disjoint pairs of following digits. At most one
                // can be true, so their order does not change the outcome.
                operator = "VIETEL";
            }else if(checkGPhone(prefix)){
                operator = "GPC";
            }
        }

        return  operator;
    }

    /****************************************************************************************
     * Function name	: checkFixedVIETTEL()
     * Function			: Is the number of fixed mobile Viettel ?
     * Input param		: strNumber is String number need check
     * Output param		: true is fixed mobile Viettel, opposite false
     * Exception		: None-exception
     ****************************************************************************************/
    private static boolean checkFixedVIETTEL(String strNumber) {
        // Table order matters because the scan stops at the first code the number starts with:
        // "313" precedes "31" and "383" precedes "38", so the longer code wins. The single digits
        // "4" and "8" take any number beginning with them that no earlier entry took.
        String diAreaCode[] = { "218", "219", "20", "210", "211", "22", "230","231", "240", "241", "25", "26", "27","280", "281", "29", "30", "313","31", "3203", "321", "33", "343", "3503","351", "36", "373", "383", "38", "39","4", "500", "501", "510", "5113", "52","53", "54", "55", "56", "57", "58", "59","60", "61", "62", "63", "64", "650","651", "66", "67", "68", "70", "710","711", "72", "73", "74", "75", "76","773", "780", "781", "79", "8" };
        boolean isFixedVIETTEL = false;
        int diAreaCodeLength = 0, i = 0;

        // Only the domestic "0…" or "84…" forms go on to the scan; any other start, such as "+84",
        // returns false at once.
        if (!strNumber.startsWith("0") && !strNumber.startsWith("84"))
            return false;

        try
        {
            // Strips the leading "0" or "84". Example: "0218271234" becomes "218271234", matches
            // "218" first, and the next two digits "27" make the result true.
            strNumber = strNumber.substring(strNumber.startsWith("84") ? 2 : 1);
            // only the first 65 area codes are checked
            diAreaCodeLength = 65;
            for (i = 0; i < diAreaCodeLength; i++){
                if (strNumber.startsWith(diAreaCode[i])){
                    // Takes the two digits right after the area code. A number that ends before
                    // both exist throws StringIndexOutOfBoundsException, which the catch turns
                    // into false.
                    String str = strNumber.substring(diAreaCode[i].length(), diAreaCode[i].length() + 2);
                    if(str.equals("27") || str.equals("28") || str.equals("29") || str.equals("32")){
                        isFixedVIETTEL = true;
                    }
                    // Only the first matching area code is examined; wrong digits after it give
                    // false even if a later, shorter code would have matched with other digits.
                    break;
                }
            }

        }catch(Exception e){
            // The stack trace is printed and execution falls through to return false, so malformed
            // input never escapes as an exception.
            e.printStackTrace();
        }
        return isFixedVIETTEL;
    }
    /****************************************************************************************
     * Function name	: checkGPhone()
     * Function			: Is the number of fixed GPhone ?
     * Input param		: strNumber is String number need check
     * Output param		: true is fixed GPhone, opposite false
     * Exception		: None-exception
     ****************************************************************************************/
    private static boolean checkGPhone(String strNumber) {
        String diAreaCode[] = { "218", "219", "20", "210", "211", "22", "230","231", "240", "241", "25", "26", "27","280", "281", "29", "30", "313","31", "3203", "321", "33", "343", "3503","351", "36", "373", "383", "38", "39","4", "500", "501", "510", "5113", "52","53", "54", "55", "56", "57", "58", "59","60", "61", "62", "63", "64", "650","651", "66", "67", "68", "70", "710","711", "72", "73", "74", "75", "76","773", "780", "781", "79", "8" };
        boolean isFixedMOBI = false;
        int diAreaCodeLength = 0, i = 0;

        if (!strNumber.startsWith("0") && !strNumber.startsWith("84"))
            return false;

        try
        {
            // Same stripping as the fixed-line check above. Example: "84218701234" drops "84",
            // matches area code "218", and the following "70" makes it true.
            strNumber = strNumber.substring(strNumber.startsWith("84") ? 2 : 1);
            // only the first 65 area codes are checked
            diAreaCodeLength = 65;
            for (i = 0; i < diAreaCodeLength; i++){
                if (strNumber.startsWith(diAreaCode[i])){
                    String str = strNumber.substring(diAreaCode[i].length(), diAreaCode[i].length() + 2);
                    if (str.equals("50") || str.equals("60") || str.equals("70")){
                        isFixedMOBI = true;
                    }
                    break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return isFixedMOBI;
    }

    /**
     * Check network.
     * @return WIFI, MOBILE, NONETWORK.
     */
    public static String checkStatusInternet(Activity activity)
    {
        // Wi-Fi is tested first, so when both radios are up the result is "WIFI"; a link still
        // connecting counts as connected.
        ConnectivityManager conManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo_wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfo_3g = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo_wifi.isConnectedOrConnecting())
        {
            return "WIFI";
        }
        else
        {
            if (networkInfo_3g.isConnectedOrConnecting()){
                return "MOBILE";
            }else{
                return "NONETWORK";
            }
        }
    }

    /**
     *
     * @param buideVerNo:: matched as buideVerNo#buideVerCode, ALL matches any value
     * @return true if the voucher code covers the given build
     */

    public static boolean checkVoucherValid(String voucherCode, String buideVerNo, String buideVerCode){
      // "|ALL#ALL|" anywhere in the code is a wildcard. Other
      // entries are pipe-delimited and may share pipes. For example, "|1.2#34|1.3#ALL|" accepts
      // version "1.3" with any build code.
      if(voucherCode.contains("|ALL#ALL|")
              || voucherCode.contains("|"+buideVerNo+"#"+buideVerCode+"|")
              || voucherCode.contains("|ALL#"+buideVerCode+"|")
              || voucherCode.contains("|"+buideVerNo+"#ALL|")){

          return true;
      }else {
          return false;
      }
    }

    /**
     * Accepts two rule shapes. The first is three-field "app#version#code" entries, where any
     * field may be "ALL"; all eight combinations are tested. The second is two-field "app#version"
     * entries that ignore the build code. Example: "|app1#ALL|" accepts app "app1" with any
     * version and code, and "|ALL#2.1#7|" accepts any app at version "2.1" with code "7". Every
     * entry needs a pipe on both sides.
     */
    public static boolean checkVoucherValid(String voucherCode, String  appId, String buildVerNo, String buideVerCode){
        if(voucherCode.contains("|ALL#ALL#ALL|")
                || voucherCode.contains("|ALL#ALL#"+buideVerCode+"|")
                || voucherCode.contains("|"+appId+"#"+buildVerNo+"#"+buideVerCode+"|")
                || voucherCode.contains("|"+appId+"#"+buildVerNo+"#ALL|")
                || voucherCode.contains("|ALL#"+buildVerNo+"#"+buideVerCode+"|")
                || voucherCode.contains("|ALL#"+buildVerNo+"#ALL|")
                || voucherCode.contains("|"+appId+"#ALL#"+buideVerCode+"|")
                || voucherCode.contains("|"+appId+"#ALL#ALL|")){

            return true;
        }
        else if(voucherCode.contains("|ALL#ALL|")
                || voucherCode.contains("|"+appId+"#"+buildVerNo+"|")
                || voucherCode.contains("|ALL#"+buildVerNo+"|")
                || voucherCode.contains("|"+appId+"#ALL|")){

            return true;
        }else {
            return false;
        }
    }

    /**
     *
     * @param buideVerNo:: matched as 56#buideVerNo_buideVerCode, ALL matches any value
     * @return true if the voucher code covers the given build
     */
    public static boolean checkVoucherValidQRCode(String voucherCode, String buideVerNo, String buideVerCode){

        // Entries carry the fixed first field "56" and join version and build code with "_",
        // either of which may be "ALL"; a bare "|ALL#ALL|" entry also accepts. Example:
        // "|56#2.0_ALL|" accepts version "2.0" with any build code, while "|57#2.0_ALL|" accepts
        // nothing.
        if(voucherCode.contains("|56#ALL_ALL|")
                || voucherCode.contains("|56#"+buideVerNo+"_"+ buideVerCode+"|")
                || voucherCode.contains("|56#ALL_"+  buideVerCode+"|")
                || voucherCode.contains("|56#"+buideVerNo+"_ALL|")
                || voucherCode.contains("|ALL#ALL|")){

            return true;
        }else {
            return false;
        }
    }

    /**
     * Input value Code of Container And return resource drawable.
     * @param code
     * @return resource id drawable of Container
     */
    public static String getDrawableByService(String code){
        // Passes the code straight to the ListServices table, with none of the case folding or
        // null handling the other code helpers here apply.
        String valueDrawable = ListServices.getDrawable().get(code);

        return valueDrawable;
    }

    /**
     * Input value code of Service And return value type of Service.
     * @param code
     * @return value type (supplier value)
     */
    public static String getSupplierValue(String code){
        // Maps a three-letter code to its two-letter form, ignoring case. The "VNM" start value is
        // always overwritten: "VNM" maps to itself, and any unmatched code ends as "". A null code
        // throws NullPointerException. Example: "vtl" gives "VT".
        String type = "VNM";

        if(code.equalsIgnoreCase("VNP")){
            type = "VP";
        }else if(code.equalsIgnoreCase("MBP")){
            type = "MB";
        }else if(code.equalsIgnoreCase("VTL")){
            type = "VT";
        }else if(code.equalsIgnoreCase("BLE")){
            type = "BL";
        }else if(code.equalsIgnoreCase("VNG")){
            type = "VG";
        }else if(code.equalsIgnoreCase("VCN")){
            type = "VC";
        }else if(code.equalsIgnoreCase("OCH")){
            type = "OC";
        }else if(code.equalsIgnoreCase("GCD")){
            type = "GC";
        }else if(code.equalsIgnoreCase("GAC")){
            type = "GA";
        }else if(code.equalsIgnoreCase("VNM")){
            type = "VNM";
        }else{
            type = "";
        }

        return type;
    }

    /**
     * Gives a display name for a two-letter code, ignoring case; "BL" and unknown codes give "".
     * Unlike getServiceProviderId, a null code throws here.
     */
    public static String getServiceProviderName(String code){
        String serviceProvider = "";
        if(code.equalsIgnoreCase("VP")){
            serviceProvider = "Vinaphone";
        }else if(code.equalsIgnoreCase("MB")){
            serviceProvider = "Mobifone";
        }else if(code.equalsIgnoreCase("VT")){
            serviceProvider = "Viettel";
        }else if(code.equalsIgnoreCase("BL")){
            serviceProvider = "";
        }else if(code.equalsIgnoreCase("VG")){
            serviceProvider = "Vinagame";
        }else if(code.equalsIgnoreCase("VNM")){
            serviceProvider = "Vietnamobile";
        }else if(code.equalsIgnoreCase("FEC")){
            serviceProvider = "FE Credit";
        }else{
            serviceProvider = "";
        }
        return serviceProvider;
    }

    /**
     * Inverse of getSupplierValue for its ten codes, so
     * getServiceProviderId(getSupplierValue("OCH")) returns "OCH"; null and unknown codes give "".
     */
    public static String getServiceProviderId(String code){
        String serviceProviderId = "";
        if(code == null){
            return "";
        }

        if(code.equalsIgnoreCase("VP")){
            serviceProviderId = "VNP";
        }else if(code.equalsIgnoreCase("MB")){
            serviceProviderId = "MBP";
        }else if(code.equalsIgnoreCase("VT")){
            serviceProviderId = "VTL";
        }else if(code.equalsIgnoreCase("BL")){
            serviceProviderId = "BLE";
        }else if(code.equalsIgnoreCase("VG")){
            serviceProviderId = "VNG";
        }else if(code.equalsIgnoreCase("VC")){
            serviceProviderId = "VCN";
        }else if(code.equalsIgnoreCase("OC")){
            serviceProviderId = "OCH";
        }else if(code.equalsIgnoreCase("GC")){
            serviceProviderId = "GCD";
        }else if(code.equalsIgnoreCase("GA")){
            serviceProviderId = "GAC";
        }else if(code.equalsIgnoreCase("VNM")){
            serviceProviderId = "VNM";
        }

        return serviceProviderId;
    }

    /**
     * Check the Internet Connection
     */
    public static boolean isInternetOn(Context context) {
        // Network types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. The result is
        // true when either is CONNECTED or CONNECTING, and false in every other state, including
        // SUSPENDED and UNKNOWN.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // ARE WE CONNECTED TO THE NET
        if (cm.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
                || cm.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
                || cm.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || cm.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (cm.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
                || cm.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    /**
     * Blocking GET returning the whole body as one string. Callers must handle null, which comes
     * back on any IOException, including a malformed URL, a refused connection or an error status
     * that makes getInputStream throw.
     */
    public static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Redirect following is turned off for this connection only; other connections in
            // the app keep their own setting.
            connection.setInstanceFollowRedirects(false);
            // Only the connect phase is bounded, at 5000 ms; reading uses the connection's default
            // read timeout.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.1.2) Gecko/20090729 Firefox/3.5.2 (.NET CLR 3.5.30729)");
            connection.connect();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            int read;
            // The body is decoded as UTF-8 and copied in 1024-char chunks, so line breaks stay
            // exactly as sent.
            char[] chars = new char[1024];
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();
        }catch (IOException e) {
            Log.e("===exxxxx", e.getMessage() + "");
            return null;
        }finally {
            // Closing in finally covers both the normal and the null return; an IOException from
            // close itself propagates, which the throws clause allows.
            if (reader != null)
                reader.close();
        }
    }
    /**
     * Blocking form POST that sends device and session details in headers and returns the response
     * body. Every exception is caught and turned into null. postData must already be form-encoded,
     * for example built with getUrlEncode.
     */
    public static String readPostUrl(String urlString, String postData) throws Exception {
        BufferedReader reader = null;
        OutputStreamWriter wr = null;
        try {
            URL url = new URL(urlString);
            WifiManager manager = (WifiManager) CustomApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String address = manager.getConnectionInfo().getMacAddress();

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Authorization", "Bearer YOUR_API_TOKEN");
            connection.setRequestProperty("OTP-VERSION", "v2.0.0");
            // X-Auth-Token is sent only when the session holds a non-empty token, so requests made
            // before a token is stored go without it.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")){
                connection.setRequestProperty("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // A missing session phone number becomes "", so the header never holds the text "null"
            // in that field.
            String phoneNumber = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber() == null ? "" : SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber();
            // Device-Info is one pipe-joined string with these fields in order: the UUID twice,
            // Build.SERIAL, device info, the Wi-Fi MAC address, a literal 1, the phone number,
            // "SDK", an empty field, then the SDK manager's name. Reordering fields changes what
            // the server receives.
            connection.setRequestProperty("Device-Info", Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + address + "|1|" + phoneNumber + "|SDK||" + FenbeNoSdkManager.getInstance().getName());

            // Connecting and reading are each bounded at 30000 ms, so one call can block for about
            // a minute in total.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            // setDoOutput must come before getOutputStream. The body is written with the platform
            // default charset and flushed before the response is requested.
            connection.setDoOutput(true);
            wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(postData);
            wr.flush();
            // Closing here completes the body before getInputStream is called; the later close in
            // finally has no effect, since closing a closed Writer is allowed.
            wr.close();
            Log.e("===connection", connection + "");
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            // Reads line by line and appends "\n" after each line, so a non-empty result always
            // ends with a newline and "\r\n" endings become "\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line+"\n");
            }
            return sb.toString();
       }catch (Exception e) {
            Log.e("===exxxxx", e.getMessage() + "");
            return null;
        }finally {
            if (reader != null)
                reader.close();
            if (wr!=null)
                wr.close();
        }
    }

    /**
     * Keeps only the last four characters behind a "**** " prefix. Examples: "0123456789" gives
     * "**** 6789", "12" gives "**** 12", and null gives "**** ".
     */
    public static String endcodeBankAccount(String ret){
        String result = "**** ";
        if(ret != null){
            if(ret.length() <= 4){
            }
            else {
                ret = ret.substring(ret.length() - 4);
            }
            result += ret;
        }

        return result;
    }

    /**
     * Adds expiredTime days to a start date and formats the result with DateProc. A null or empty
     * date starts from the current timestamp. Any failure, such as a non-numeric expiredTime or an
     * unparsable date, yields "".
     */
    public static String getExpiredDate(String date, String expiredTime){
        String result = "";

        try{
            if(date == null || date.equalsIgnoreCase("")){
                result = DateProc.TimestampPlusDay2DDMMYYYY(DateProc.createTimestamp(), Integer.parseInt(expiredTime));
            }else{
                // Appends " 00:00:00" so the date-only value carries a midnight time part for
                // DateProc's parser.
                date += " 00:00:00";

                result = DateProc.TimestampPlusDay2DDMMYYYY(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(date), Integer.parseInt(expiredTime));
            }
        }catch (Exception ex){
            result = "";
        }

        return result;
    }

    /**
     * Null input is treated as "", and an unsupported charset name yields "". Example: "a b&c"
     * with "UTF-8" gives "a+b%26c".
     */
    public static String getUrlEncode(String serverData, String code){
        String result = "";
        if(serverData == null){
            serverData = "";
        }
        try{
            result = URLEncoder.encode(serverData, code);

        }catch (Exception ex){
            result = "";
        }

        return result;
    }

    /**
     * Returns the lowercase hex SHA-256 of the UTF-8 bytes, always 64 characters. Any failure,
     * including a null base, is rethrown as RuntimeException.
     */
    public static String sha256(String base) {
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff maps a negative byte into 0–255 first; without it, byte -1
                // would print as "ffffffff". Byte 10 gives "a", which the next line pads to "0a".
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    public static float dpToPx(Context context, float dp){
        // Scales by the display density. Example: 16 dp on a density-2.0 screen gives 32.0 px,
        // returned as a float without rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Builds a horizontal row where both widths are 0, so the weights split it: 2 of 5 parts (40%)
     * for the title and 3 (60%) for the value. Margins are raw pixels: 10 above and below the row
     * and 10 left of the value. color must be a color resource id, since it goes through getColor.
     * Any exception is swallowed and the row is returned as built so far.
     */
    public static LinearLayout getLayoutPaymentDetail(Context context, String title, String value, int color, Typeface typeface){
        LinearLayout.LayoutParams linearLayoutParamsParrent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearLayoutParamsTitle = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        LinearLayout.LayoutParams linearLayoutParamsValue = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        linearLayoutParamsValue.setMargins(10, 0, 0, 0);
        LinearLayout linearLayout = new LinearLayout(context);

        try{
            linearLayoutParamsParrent.setMargins(0, 10, 0, 10);
            linearLayout.setLayoutParams(linearLayoutParamsParrent);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            CustomTextView textViewTitle = new CustomTextView(context);
            textViewTitle.setLayoutParams(linearLayoutParamsTitle);
            textViewTitle.setTextSize(15);
            textViewTitle.setTypeface(typeface);
            textViewTitle.setText(title);
            textViewTitle.setTextColor(context.getResources().getColor(R.color.colorTextGray));
            linearLayout.addView(textViewTitle);

            CustomTextView textViewValue = new CustomTextView(context);
            textViewValue.setLayoutParams(linearLayoutParamsValue);
            textViewValue.setTextSize(15);
            textViewValue.setTypeface(typeface);
            textViewValue.setGravity(Gravity.RIGHT);
            textViewValue.setText(value);
            textViewValue.setTextColor(context.getResources().getColor(color));
            linearLayout.addView(textViewValue);

        }catch(Exception ex){
        }

        return linearLayout;
    }

    /**
     * The title wraps its content and the value takes all remaining width through weight 1, so a
     * long title pushes the right-aligned value over. No margin separates the two.
     */
    public static LinearLayout getLayoutPaymentDetailDefault(Context context, String title, String value, int color, Typeface typeface){
        LinearLayout.LayoutParams linearLayoutParamsParrent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearLayoutParamsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearLayoutParamsValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout linearLayout = new LinearLayout(context);

        try{
            linearLayoutParamsParrent.setMargins(0, 10, 0, 10);
            linearLayout.setLayoutParams(linearLayoutParamsParrent);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            CustomTextView textViewTitle = new CustomTextView(context);
            textViewTitle.setLayoutParams(linearLayoutParamsTitle);
            textViewTitle.setTextSize(15);
            textViewTitle.setTypeface(typeface);
            textViewTitle.setText(title);
            textViewTitle.setTextColor(context.getResources().getColor(R.color.colorTextGray));
            linearLayout.addView(textViewTitle);

            CustomTextView textViewValue = new CustomTextView(context);
            textViewValue.setLayoutParams(linearLayoutParamsValue);
            textViewValue.setTextSize(15);
            textViewValue.setTypeface(typeface);
            textViewValue.setGravity(Gravity.RIGHT);
            textViewValue.setText(value);
            textViewValue.setTextColor(context.getResources().getColor(color));
            linearLayout.addView(textViewValue);

        }catch(Exception ex){
        }

        return linearLayout;
    }

    /**
     * Same 2:3 weight split as getLayoutPaymentDetail, but the value has no 10 px left margin.
     */
    public static LinearLayout getLayoutPaymentDetailChildren(Context context, String title, String value, int color, Typeface typeface){
        LinearLayout.LayoutParams linearLayoutParamsParrent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearLayoutParamsValue = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        LinearLayout.LayoutParams linearLayoutParamsTitle = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        LinearLayout linearLayout = new LinearLayout(context);

        try{
            linearLayoutParamsParrent.setMargins(0, 10, 0, 10);
            linearLayout.setLayoutParams(linearLayoutParamsParrent);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            CustomTextView textViewTitle = new CustomTextView(context);
            textViewTitle.setLayoutParams(linearLayoutParamsTitle);
            textViewTitle.setTextSize(15);
            textViewTitle.setTypeface(typeface);
            textViewTitle.setText(title);
            textViewTitle.setTextColor(context.getResources().getColor(R.color.colorTextGray));
            linearLayout.addView(textViewTitle);

            CustomTextView textViewValue = new CustomTextView(context);
            textViewValue.setLayoutParams(linearLayoutParamsValue);
            textViewValue.setTextSize(15);
            textViewValue.setTypeface(typeface);
            textViewValue.setGravity(Gravity.RIGHT);
            textViewValue.setText(value);
            textViewValue.setTextColor(context.getResources().getColor(color));
            linearLayout.addView(textViewValue);

        }catch(Exception ex){
        }

        return linearLayout;
    }

    public static ArrayList pullLinks(String text) {
        ArrayList links = new ArrayList();

        String regex = "\\(?\\b(http://|www[.])[-A-Za-z0-9+&amp;@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&amp;@#/%=~_()|]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String urlStr = m.group();
            if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                urlStr = urlStr.substring(1, urlStr.length() - 1);
            }
            links.add(urlStr);
        }
        return links;
    }

    /**
     * Sends the same request as readPostUrl, with three differences. The Wi-Fi manager and UUIDs
     * come from the given context. X-Auth-Token is set even when the session token is missing or
     * empty. Only IOException is turned into null; other exceptions reach the caller.
     */
    public static String readPostUrlContext(String urlString, String postData, Context context) throws Exception {
        BufferedReader reader = null;
        OutputStreamWriter writer = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String address = manager.getConnectionInfo().getMacAddress();

            String phoneNumber = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber() == null ? "" : SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber();

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Authorization", "Bearer YOUR_API_TOKEN");
            connection.setRequestProperty("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            connection.setRequestProperty("OTP-VERSION", "v2.0.0");
            connection.setRequestProperty("Device-Info", Utility.getUUID(context) + "|" + Utility.getUUID(context) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + address + "|1|" + phoneNumber + "|SDK||" + FenbeNoSdkManager.getInstance().getName());

            // Both timeouts are 30000 ms, matching readPostUrl.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            connection.setDoOutput(true);
            writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(postData);
            writer.flush();
            writer.close();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            // As in readPostUrl, each line gets "\n" appended, so a non-empty result ends with a
            // newline.
            while ((line = reader.readLine()) != null) {
                sb.append(line+"\n");
            }
            return sb.toString();
        }catch (IOException e) {
            Log.e("===exxxxx", e.getMessage() + "");
            return null;
        }finally {
            if (reader != null)
                reader.close();
            if (writer != null)
                writer.close();
        }
    }
}
