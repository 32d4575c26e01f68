/*
 * Static helpers for an Android screen flow: one sends an OTP request over Retrofit and reports
 * the outcome as toasts on the calling activity, two check or reshape subscriber and e-contract
 * data, and the rest convert between strings, Dates and Timestamps in fixed text formats. The
 * class keeps no mutable state. Most date helpers copy a Timestamp's milliseconds into a fresh
 * default-time-zone Calendar and read fields from it, and several formatters are built from
 * Timestamp2DDMMYYYY and Timestamp2HHMMSS. Many helpers turn a null or unparsable input into "",
 * null or -1, while some throw on malformed text. Only sendOTP is asynchronous: it returns at
 * once, and a Retrofit callback later removes the loading state it showed.
 */
package com.ralrivo.myvinaphone.activities.utils;

import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCCBS;
import com.ralrivo.myvinaphone.activities.models.EContract.PersonalInfo;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {

    /**
     * The keyboard is hidden and the loading view shown before the request is queued, so the
     * screen stays busy until one of the two callbacks runs. Both callbacks end by hiding the
     * loading view and clearing FLAG_NOT_TOUCHABLE on the activity window, which removes any touch
     * block the caller set. TAG is used only as the log tag.
     */
    public static void sendOTP(String TAG, String msisdn, MainActivity activity, String captcha) {
        activity.onHideKeyboard();
        activity.showLoadingWithout();
        try {

            SendOTPModel sendOTPModel = new SendOTPModel(msisdn, captcha);
            // enqueue runs the call in the background and returns at once, so sendOTP finishes
            // before any response arrives.
            AppVNPT.API_MY_VNPT.postSendOTP(sendOTPModel).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    // The try, catch and finally make sure the loading view is removed, whichever
                    // way the response is handled.
                    try{
                        if (response.isSuccessful()) {

                            // If the body is null, reading its error code throws, and the catch
                            // below shows the busy message.
                            SendOTPResponse sendOTPResponse = response.body();
                            Log.d(TAG, "error_code: " + sendOTPResponse.getErrorCode());
                            // Code "0" shows nothing. Every other code, including "1",
                            // "send_sms_nok" and any unknown value, shows the server's own message
                            // as a short toast, because all three non-zero branches do the same
                            // thing.
                            switch (sendOTPResponse.getErrorCode()) {
                                case "0":
                                    break;
                                case "1":
                                    if(activity!=null){
                                        Toast.makeText(activity, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "send_sms_nok":
                                    if(activity!=null){
                                        Toast.makeText(activity, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                default:
                                    if(activity!=null){
                                        Toast.makeText(activity, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                            }
                        } else {
                              // A non-2xx HTTP status never reaches the switch. It shows the
                              // generic busy text instead of a server message.
                              Log.d(TAG, "Failed: " + response.errorBody());
                              if(activity!=null){
                                Toast.makeText(activity, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                              }
                        }
                    }catch(Exception e){
                        Log.d(TAG, "Failed: " + e.getMessage());
                        if(activity!=null){
                            Toast.makeText(activity, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                        }
                    }
                    finally {
                        // finally runs after the success, HTTP-error and exception paths, so the
                        // loading view is always hidden once onResponse is called.
                        Log.d("vnpt","clear loadding ");
                        activity.hideLoadingWithout();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // onFailure is Retrofit's path for requests that never got an HTTP response.
                    // It shows the no-connection text rather than the busy text.
                    Log.d(TAG, "Failed: " + t.getMessage());
                    if(activity!=null){
                        Toast.makeText(activity, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                    }
                    activity.hideLoadingWithout();
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        } catch (Exception e){
            // This catch covers only exceptions thrown while the request is built or queued, not
            // those raised later inside the callbacks.
            Log.d(TAG, "Failed:" + e.getMessage());
            Toast.makeText(activity, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Turns compact yyyyMMdd text into dd/MM/yyyy: "20" + "240305" style input, year first and
     * then month 03 and day 05, comes out as "05/03/" followed by the year. If parsing fails, the
     * input is returned unchanged, because dateInput is overwritten only after a successful parse.
     */
    public static String convertDate(String dateInput) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfOutput = new SimpleDateFormat("dd/MM/yyyy");
        try {
            dateInput =  sdfOutput.format(sdf.parse(dateInput));
        } catch (Exception e) {

        }
        return  dateInput;
    }

    /**
     * Returns the current instant as a Timestamp with millisecond precision.
     */
    public static Timestamp createTimestamp() {
        java.util.Date date = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(date.getTime());
        return timestamp;
    }

    /**
     * Passing through the Calendar keeps the same instant, so the result equals valueDate's
     * milliseconds. valueDate must be non-null.
     */
    public static Timestamp createDateTimestamp(Date valueDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(valueDate);
        Timestamp timestamp = new Timestamp(cal.getTime().getTime());
        return timestamp;
    }

    /**
     * Returns true only when all six text fields are non-null and non-empty and at least three
     * images are counted. compareTo("") == 0 is an emptiness test, so a value made only of spaces
     * still passes.
     */
    public static boolean checkSub(PersonalInfo personalInfo){
        if(personalInfo.getIdentityNumber() == null || personalInfo.getIdentityNumber().compareTo("") == 0){
            return false;
        }
        if(personalInfo.getSubName() == null || personalInfo.getSubName().compareTo("") == 0){
            return false;
        }
        if(personalInfo.getAddress() == null || personalInfo.getAddress().compareTo("") == 0){
            return false;
        }
        if(personalInfo.getIdentityDate() == null || personalInfo.getIdentityDate().compareTo("") == 0){
            return false;
        }
        if(personalInfo.getPlaceOfIssue() == null || personalInfo.getPlaceOfIssue().compareTo("") == 0){
            return false;
        }
        if(personalInfo.getSubBirthday() == null || personalInfo.getSubBirthday().compareTo("") == 0){
            return false;
        }
        if(personalInfo.getSubImgCount() < 3){
            return false;
        }

        return true;
    }
    /**
     * Copies an EContractInfo into an InputCCBS request. The subscriber number and session come
     * from static application fields, not from the contract, so they must already be set when this
     * runs. The KH, LD and TT address groups get the same address, province code, district id and
     * ward id from the contract. The three IDPHO setters receive "", and LOAIGT is always "1". The
     * four GTIMG slots take the two card images, the portrait and the Shk image, in that order.
     */
    public static InputCCBS converCCBSInput(EContractInfo contract) {
        InputCCBS input = new InputCCBS();
        input.setORDERID(contract.getOrderId());
        input.setCONTRACTID(contract.getContractId());
        input.setSOTB(AppVNPT.API_MSISDN);
        input.setSOGT(contract.getSoGt());
        input.setGOICUOCID(contract.getGoicuoc());
        input.setLINKANHHD(contract.getUrl());
        input.setLOAIGT("1");
        input.setNGAYCAPGT(contract.getNgaycapGt());
        input.setNOICAPGT(contract.getNoicapGtCode());
        input.setHOTENKH(contract.getTenKh());
        input.setNGAYSINHKH(contract.getNgaySinh());
        input.setDIACHIKH(contract.getDiachiKh());
        input.setIDTINHDCKH(contract.getTinhCode());
        input.setIDQUANDCKH(contract.getQuanId());
        input.setIDXADCKH(contract.getXaId());
        input.setIDPHODCKH("");
        input.setDIACHILD(contract.getDiachiKh());
        input.setIDTINHDCLD(contract.getTinhCode());
        input.setIDQUANDCLD(contract.getQuanId());
        input.setIDXADCLD(contract.getXaId());
        input.setIDPHODCLD("");
        input.setDIACHITT(contract.getDiachiKh());
        input.setIDTINHDCTT(contract.getTinhCode());
        input.setIDQUANDCTT(contract.getQuanId());
        input.setIDXADCTT(contract.getXaId());
        input.setIDPHODCTT("");
        input.setHINHTHUCTT(contract.getHinhthucTT());
        input.setHINHTHUCTBC(contract.getHinhthucTBC());
        input.setEMAIL(contract.getEmail());
        input.setGTIMG1(contract.getImgCmtBefore());
        input.setGTIMG2(contract.getImgCmtAfter());
        input.setGTIMG3(contract.getImgPortrait());
        input.setGTIMG4(contract.getImgShk());
        input.setSession(AppVNPT.API_SESSION_ID);

        return input;
    }

    /**
     * Parses "day/month/year" by splitting on the first two slashes. If either slash is missing,
     * it returns the current time instead of failing.
     */
    public static Timestamp String2Timestamp(String s) {
        String sDate;
        String sMont;
        String sYear;
        String sRest;
        int nDate;
        int nTheMonth;
        int nTheYear;
        Calendar calVal = null;

        int nIndex = s.indexOf("/");
        if (nIndex < 0)
            return Utils.createTimestamp();

        sDate = s.substring(0, nIndex);
        // Day and month are trimmed and parsed with new Integer, so non-numeric parts throw
        // NumberFormatException to the caller.
        nDate = (new Integer(sDate.trim())).intValue();

        sRest = s.substring(nIndex + 1);
        int nIndex2 = sRest.indexOf("/");
        if (nIndex2 < 0)
            return Utils.createTimestamp();

        sMont = sRest.substring(0, nIndex2);
        // The minus 1 is needed because Calendar months run from 0 to 11, so "3" becomes March.
        nTheMonth = (new Integer(sMont.trim())).intValue() - 1;

        sYear = sRest.substring(nIndex2 + 1);
        // A year shorter than four characters is widened: a first character '9' adds "19" and
        // anything else adds "20". "98" becomes 1998 and "07" becomes 2007.
        if (sYear.length() < 4) {
            String str1 = sYear.substring(0, 1);
            if (str1.equals("9"))
                sYear = "19" + sYear.trim();
            else
                sYear = "20" + sYear.trim();
        }
        nTheYear = (new Integer(sYear)).intValue();

        calVal = Calendar.getInstance();
        // set changes only the year, month and day, so the result keeps the current time of day
        // and milliseconds from Calendar.getInstance(). The lenient Calendar rolls out-of-range
        // values over, so day 32 moves into the next month.
        calVal.set(nTheYear, nTheMonth, nDate);
        return new Timestamp(calVal.getTime().getTime());
    }
    // OTP xac thuc
    public static String getOTP(String sms) {
        // The empty alternative in "(|^)" can match anywhere, so this finds the first run of six
        // digits in the SMS text, even inside a longer number. "code 1234567" gives "123456".
        // group(0) is the whole match, and null means no six digits were found.
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            return matcher.group(0);
        } else {
            return null;
        }
    }

    public static boolean checkStrongPass(String pass) {
        // matches() must cover the whole string. It needs 6 to 22 characters, at least one digit,
        // one lowercase letter and one uppercase letter, and no whitespace anywhere, which the
        // \S+$ lookahead enforces. "Abc123" passes; "abc123" fails because it has no capital.
        String pattern = "(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{6,22}";
        return pass.matches(pattern);
    }

    private static final String regex = "^(.+)@(.+)$";

    public static boolean checkEmail(String email) {
        String pattern = "^([_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{1,6}))?$";
        return email.matches(pattern);
    }

    public static Timestamp stringYYYYMMDDhhmmss2Timestamp(String date) {
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
                "yyyyMMddHHmmss");

        // Non-lenient parsing rejects out-of-range fields such as month 13 or hour 25 instead of
        // rolling them over. The input must hold 14 digits, yyyyMMddHHmmss.
        formatter.setLenient(false);

        try {
            // Any parse error is caught below: its stack trace is printed and null is returned.
            java.util.Date timestamp = formatter.parse(date);

            return new java.sql.Timestamp(timestamp.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static java.sql.Timestamp StringMMDDYYYYHHMMSS2Timestamp(String time) {
        try {
            // The text must be "dd/MM/yyyy kk:mm:ss". kk is the 1 to 24 hour field, parsing is
            // lenient by default, and DateFormat.parse ignores trailing text after a valid prefix.
            // A failure prints the error and returns null.
            SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss");
            java.util.Date lookStart = s.parse(time);
            java.sql.Timestamp since = new java.sql.Timestamp(lookStart.getTime());
            return since;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }

    }

    public static java.util.Date StringHHMMSSDDMMYYYY2Timestamp(String time) {
        try {
            // Parses "kk:mm:ss dd/MM/yyyy", time first. The Timestamp step carries only the
            // milliseconds, so the returned Date is the same instant. A failure gives null.
            SimpleDateFormat s = new SimpleDateFormat("kk:mm:ss dd/MM/yyyy");
            java.util.Date lookStart = s.parse(time);
            java.sql.Timestamp since = new java.sql.Timestamp(lookStart.getTime());
            return new java.util.Date(since.getTime());

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }

    }

    public static java.sql.Timestamp StringYYYYMMDDHHMMSS2Timestamp(String time) {
        try {
            // Same as the other lenient parsers, but the date is year first with slashes:
            // "yyyy/MM/dd kk:mm:ss".
            SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
            java.util.Date lookStart = s.parse(time);
            java.sql.Timestamp since = new java.sql.Timestamp(lookStart.getTime());
            return since;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }

    }

    public static java.sql.Timestamp StringYYYYMMDDHHMMSS2Timestamp2(String time) {
        try {
            // Same as the one above, but the date part uses dashes: "yyyy-MM-dd kk:mm:ss".
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            java.util.Date lookStart = s.parse(time);
            java.sql.Timestamp since = new java.sql.Timestamp(lookStart.getTime());
            return since;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }

    }

    // return dd/mm/yyyy hh:mm:ss AM/PM
    public static String getDateTimeString(Timestamp ts) {
        // Builds the date with Timestamp2DDMMYYYY and the 12-hour time with an AM/PM suffix, so
        // 15:04:05 on day 3 of month 7 gives "03/07/<year> 03:04:05 PM".
        if (ts == null)
            return "";
        String strDate = Timestamp2DDMMYYYY(ts);
        String strTime = Timestamp2HHMMSS(ts, 1);
        return strDate + " " + strTime;
    }

    // return hh:mm:ss dd/mm/yyyy
    public static String getDateTimeString1(Timestamp ts) {
        // Same parts as getDateTimeString, but with the 24-hour time placed before the date.
        if (ts == null)
            return "";
        String strDate = Timestamp2DDMMYYYY(ts);
        String strTime = Timestamp2HHMMSS(ts, 0);
        return strTime + " " + strDate;
    }


    public static String getDateString(Timestamp ts) {
        if (ts == null)
            return "";
        // Gives the same result as Timestamp2DDMMYYYY, including "" for null.
        String strDate = Timestamp2DDMMYYYY(ts);

        return strDate;
    }


    /**
     * Nothing is padded, so 09:05:07 gives "9:5:7". ts must be non-null, because there is no guard
     * here.
     */
    public static String getTimeString(Timestamp ts) {
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        int hour = calVal.get(Calendar.HOUR_OF_DAY);
        int min = calVal.get(Calendar.MINUTE);
        int sec = calVal.get(Calendar.SECOND);

        return hour + ":" + min + ":" + sec;
    }

    // return dd/mm/yyyy
    public static String Timestamp2DDMMYYYY(Timestamp ts) {
        // Day and month are padded to two digits and the year is written in full. Fields come from
        // the default time zone, so the same instant can show a different day on devices in other
        // zones.
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));
        if (calVal.get(Calendar.DATE) < 10)
            day = "0" + day;
        String mon;
        if (calVal.get(Calendar.MONTH) + 1 < 10)
            mon = "0" + (calVal.get(Calendar.MONTH) + 1);
        else
            mon = (calVal.get(Calendar.MONTH) + 1) + "";
        String year = calVal.get(Calendar.YEAR) + "";
        return day + "/" + mon + "/" + year;
    }

    /**
     * Gives "dd/MM HHhmm" with 24-hour, zero-padded hour and minute: 09:05 on day 3 of month 7
     * gives "03/07 09h05". The year is left out.
     */
    public static String Timestamp2DDMMHHMM(Timestamp ts) {
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));
        String min = "" + calVal.get(Calendar.MINUTE);
        String hour = "" + calVal.get(Calendar.HOUR_OF_DAY);
        if (calVal.get(Calendar.DATE) < 10)
            day = "0" + day;

        if (calVal.get(Calendar.MINUTE) < 10)
            min = "0" + min;

        if (calVal.get(Calendar.HOUR_OF_DAY) < 10)
            hour = "0" + hour;

        String mon;
        if (calVal.get(Calendar.MONTH) + 1 < 10)
            mon = "0" + (calVal.get(Calendar.MONTH) + 1);
        else
            mon = (calVal.get(Calendar.MONTH) + 1) + "";
        return day + "/" + mon + " " + hour + "h" + min ;
    }

    // return mm/dd/yyyy
    public static String Timestamp2MMDDYYYY(Timestamp ts) {
        // Month first, with both month and day padded: day 3 of month 7 gives "07/03/<year>".
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));
        if (calVal.get(Calendar.DATE) < 10)
            day = "0" + day;
        if (calVal.get(Calendar.MONTH) + 1 < 10) {
            return "0" + (calVal.get(Calendar.MONTH) + 1) + "/" + day + "/"
                    + calVal.get(Calendar.YEAR);
        }
        return (calVal.get(Calendar.MONTH) + 1) + "/" + day + "/"
                + calVal.get(Calendar.YEAR);
    }

    // return dd/mm/yy
    public static String Timestamp2DDMMYY(Timestamp ts) {
        // The year is cut to two digits with % 100. The four branches pad the month and the year
        // separately, and the day is padded above, so day 3 of month 7 in a year ending in 05
        // gives "03/07/05".
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));

        int year = (calVal.get(Calendar.YEAR)) % 100;
        if (calVal.get(Calendar.DATE) < 10)
            day = "0" + day;
        if (calVal.get(Calendar.MONTH) + 1 < 10) {
            if (year < 10) {
                return day + "/0" + (calVal.get(Calendar.MONTH) + 1) + "/0"
                        + year;
            }
            return day + "/0" + (calVal.get(Calendar.MONTH) + 1) + "/" + year;

        } else if (year < 10) {
            return day + "/" + (calVal.get(Calendar.MONTH) + 1) + "/0" + year;
        }

        return day + "/" + (calVal.get(Calendar.MONTH) + 1) + "/" + year;

    }


    public static String Timestamp2DMYY(Timestamp ts) {
        // Day and month are not padded, but the two-digit year is, so day 3 of month 7 in a year
        // ending in 05 gives "3/7/05".
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        int year = (calVal.get(Calendar.YEAR)) % 100;
        String day = Integer.toString(calVal.get(Calendar.DATE));
        if (year < 10)
            return day + "/" + (calVal.get(Calendar.MONTH) + 1) + "/0" + year;

        return day + "/" + (calVal.get(Calendar.MONTH) + 1) + "/" + year;

    }

    public static String Timestamp2DMYYYY(Timestamp ts) {
        // No padding and a four-digit year: day 3 of month 7 gives "3/7/<year>".
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));
        return day + "/" + (calVal.get(Calendar.MONTH) + 1) + "/"
                + calVal.get(Calendar.YEAR);
    }


    public static String Timestamp2YYYYMMDD(Timestamp ts) {
        // Dash-separated, year first, with month and day padded: day 3 of month 7 gives
        // "<year>-07-03".
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));
        String year = (calVal.get(Calendar.YEAR)) + "";
        if (calVal.get(Calendar.DATE) < 10)
            day = "0" + day;
        if (calVal.get(Calendar.MONTH) + 1 < 10) {
            return year + "-0" + (calVal.get(Calendar.MONTH) + 1) + "-" + day;

        }

        return year + "-" + (calVal.get(Calendar.MONTH) + 1) + "-" + day;

    }

    // return dd-mm-yyyy
    public static String Timestamp2DDMMYYYY2(Timestamp ts) {
        // Day first with dashes, with day and month padded: "03-07-<year>".
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String day = Integer.toString(calVal.get(Calendar.DATE));
        if (calVal.get(Calendar.DATE) < 10)
            day = "0" + day;
        if (calVal.get(Calendar.MONTH) + 1 < 10) {
            return day + "-0" + (calVal.get(Calendar.MONTH) + 1) + "-"
                    + calVal.get(Calendar.YEAR);
        }
        return day + "-" + (calVal.get(Calendar.MONTH) + 1) + "-"
                + calVal.get(Calendar.YEAR);
    }

    // iFormat = 0: no suffix, otherwise " AM"/" PM" is appended
    public static String Timestamp2HHMMSS(Timestamp ts, int iFormat)
    {
        // The Calendar fields are read in the default time zone, like the date formatters.
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        String hour = "";
        // iFormat 0 uses HOUR_OF_DAY (0 to 23). A non-zero iFormat uses the 12-hour clock (12, then
        // 1 to 11) and appends the suffix: 15:04:05 gives "03:04:05 PM".
        if (iFormat == 0)
            hour = Integer.toString(calVal.get(Calendar.HOUR_OF_DAY));
        else
            hour = Integer.toString(calVal.get(Calendar.HOUR) == 0 ? 12 : calVal.get(Calendar.HOUR));
        // Padding here covers both modes: 12-hour 3 becomes "03" and 24-hour 9 becomes "09".
        if (hour.length() < 2)
            hour = "0" + hour;
        String min;
        // min and sec each build on the previous string, so by the end sec holds the whole
        // "hh:mm:ss" text.
        if (calVal.get(Calendar.MINUTE) < 10)
            min = hour + ":0" + calVal.get(Calendar.MINUTE);
        else
            min = hour + ":" + calVal.get(Calendar.MINUTE);
        String sec;
        if (calVal.get(Calendar.SECOND) < 10)
            sec = min + ":0" + calVal.get(Calendar.SECOND);
        else
            sec = min + ":" + calVal.get(Calendar.SECOND);

        if (iFormat != 0) {
            // Calendar.AM is 0, so 0 adds " AM" and 1 adds " PM". Midnight shows "12:00:00 AM" and
            // noon shows "12:00:00 PM".
            if (calVal.get(Calendar.AM_PM) == 0)
                sec += " AM";
            else
                sec += " PM";
        }
        return sec;
    }

    // return dd/mm/yyyy 24h
    public static String getDateTime24hString(Timestamp ts) {
        // Gives the same layout as getDateTimeString, but in 24-hour time with no suffix:
        // "03/07/<year> 15:04:05".
        if (ts == null)
            return "";
        return Timestamp2DDMMYYYY(ts) + " " + Timestamp2HHMMSS(ts, 0);
    }

    // return dd/mm/yyyy 12h
    public static String getDateTime12hString(Timestamp ts) {
        // Gives the same text as getDateTimeString.
        if (ts == null)
            return "";
        return Timestamp2DDMMYYYY(ts) + " " + Timestamp2HHMMSS(ts, 1);
    }

    // return dd/mm/yyyy of ts plus nDaysPlus days
    public static String TimestampPlusDay2DDMMYYYY(Timestamp ts, int nDaysPlus) {
        if (ts == null)
            return "";
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Setting DATE past the month's end relies on the lenient Calendar to roll over. Day 30 of
        // a 31-day month plus 5 gives day 4 of the next month, and a negative nDaysPlus counts
        // back.
        calVal.set(Calendar.DATE, calVal.get(Calendar.DATE) + nDaysPlus);
        Timestamp tsReturn = new Timestamp(calVal.getTime().getTime());
        return Timestamp2DDMMYYYY(tsReturn);
    }

    public static Timestamp getPreviousDate(Timestamp ts) {
        if (ts == null)
            return null;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Day 1 minus 1 rolls back to the last day of the previous month, and the time of day is
        // kept.
        calVal.set(Calendar.DATE, calVal.get(Calendar.DATE) - 1);
        return new Timestamp(calVal.getTime().getTime());
    }

    public static Timestamp getNextDate(Timestamp ts) {
        if (ts == null)
            return null;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // The last day of a month plus 1 rolls into day 1 of the next month, even across a year
        // end, and the time of day is kept.
        calVal.set(Calendar.DATE, calVal.get(Calendar.DATE) + 1);
        return new Timestamp(calVal.getTime().getTime());
    }

    public static int getDayOfWeek(Timestamp ts) {
        if (ts == null)
            return -1;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Calendar numbers days from 1 for Sunday to 7 for Saturday. A null ts gives -1.
        return calVal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDay(Timestamp ts) {
        if (ts == null)
            return -1;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Returns the day of the month from 1 to 31, or -1 for null.
        return calVal.get(Calendar.DATE);

    }

    public static int getMonth(Timestamp ts) {
        if (ts == null)
            return -1;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Calendar's month runs from 0 to 11, so 1 is added to give 1 for January to 12 for
        // December. Null gives -1.
        return calVal.get(Calendar.MONTH) + 1;

    }

    public static int getYear(Timestamp ts) {
        if (ts == null)
            return -1;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Returns the full year from the default-time-zone Calendar, or -1 for null.
        return calVal.get(Calendar.YEAR);

    }

    public static int getHour(Timestamp ts) {
        if (ts == null)
            return -1;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Calendar.HOUR is the 12-hour field from 0 to 11, so 15:00 gives 3 and 12:00 gives 0. Use
        // HOUR_OF_DAY for 24-hour values.
        return calVal.get(Calendar.HOUR);

    }

    public static int getMinute(Timestamp ts) {
        if (ts == null)
            return -1;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Returns minutes from 0 to 59, or -1 for null.
        return calVal.get(Calendar.MINUTE);

    }

    public static Timestamp getTimeInDate(String dateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The ParsePosition form of parse returns null instead of throwing on bad text. The
            // getTime() call on that null then throws, and the catch turns that into a null
            // result. The format is "dd/MM/yyyy HH:mm" with no seconds.
            return new Timestamp(sdf.parse(dateTime, new ParsePosition(0))
                    .getTime());
        } catch (Exception ex) {
            return null;
        }
    }

    public static boolean compareDate(Timestamp tsOther) {
        if (tsOther == null)
            return false;
        // This print goes to standard output on every call that has a non-null argument.
        System.out.println("time stamp: " + tsOther);

        Calendar calVal = Calendar.getInstance();
        Calendar calOther = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(tsOther.getTime());
        calOther.setTime(dt);
        int iDay = calVal.get(java.util.Calendar.DAY_OF_MONTH);
        int iMonth = calVal.get(java.util.Calendar.MONTH) + 1;
        int iYear = calVal.get(java.util.Calendar.YEAR);
        int iHour = calVal.get(java.util.Calendar.HOUR_OF_DAY);
        int iMinute = calVal.get(java.util.Calendar.MINUTE);

        int iDay1 = calOther.get(java.util.Calendar.DAY_OF_MONTH);
        int iMonth1 = calOther.get(java.util.Calendar.MONTH) + 1;
        int iYear1 = calOther.get(java.util.Calendar.YEAR);
        int iHour1 = calOther.get(java.util.Calendar.HOUR_OF_DAY);
        int iMinute1 = calOther.get(java.util.Calendar.MINUTE);

        // Returns false only when tsOther is before the current time, compared year, month, day,
        // hour and minute in turn. Seconds are ignored. With the clock at 10:30:50, an input of
        // 10:30:05 gives true and 10:29:59 gives false.
        if ((iYear1 < iYear)
                || ((iYear1 == iYear) && (iMonth1 < iMonth))
                || ((iYear1 == iYear) && (iMonth1 == iMonth) && (iDay1 < iDay))
                || ((iYear1 == iYear) && (iMonth1 == iMonth) && (iDay1 == iDay)
                && (iHour1 < iHour))
                || ((iYear1 == iYear) && (iMonth1 == iMonth) && (iDay1 == iDay)
                && (iHour1 == iHour) && (iMinute1 < iMinute)))
            return false;

        return true;
    }


    public static String getLastestDateOfMonth1(String strMonthYear) {
        // Takes "M/yyyy" and returns the number of days in that month as text. It gives "" if
        // there is no slash or the month is outside 1 to 12, and throws NumberFormatException if
        // either part is not a number.
        int nIndex = strMonthYear.indexOf("/");
        if (nIndex < 0)
            return "";
        String strMonth = strMonthYear.substring(0, nIndex);
        boolean bLeapYear;
        int nMonth = new Integer(strMonth).intValue();
        String strYear = strMonthYear.substring(nIndex + 1);
        int nYear = new Integer(strYear).intValue();
        // nam nhuan
        bLeapYear = (nYear % 100 == 0) ? (nYear % 400 == 0) : (nYear % 4 == 0);
        if (nMonth == 2) {
            if (bLeapYear) {
                return "29";
            } else {
                return "28";
            }
        } else if (nMonth == 1 || nMonth == 3 || nMonth == 5 || nMonth == 7
                || nMonth == 8 || nMonth == 10 || nMonth == 12) {
            return "31";
        } else if (nMonth == 4 || nMonth == 6 || nMonth == 9 || nMonth == 11) {
            return "30";
        }
        return "";
    }

    public static String getLastestDateOfMonth(String strMonthYear) {
        // Same as getLastestDateOfMonth1, but the year text is appended exactly as given: "4/2023"
        // gives "30/2023". The month itself is not in the output.
        int nIndex = strMonthYear.indexOf("/");
        if (nIndex < 0)
            return "";
        String strMonth = strMonthYear.substring(0, nIndex);
        boolean bLeapYear;
        int nMonth = new Integer(strMonth).intValue();
        String strYear = strMonthYear.substring(nIndex + 1);
        int nYear = new Integer(strYear).intValue();
        // nam nhuan
        bLeapYear = (nYear % 100 == 0) ? (nYear % 400 == 0) : (nYear % 4 == 0);
        if (nMonth == 2) {
            if (bLeapYear) {
                return "29/" + strYear;
            } else {
                return "28/" + strYear;
            }
        } else if (nMonth == 1 || nMonth == 3 || nMonth == 5 || nMonth == 7
                || nMonth == 8 || nMonth == 10 || nMonth == 12) {
            return "31/" + strYear;
        } else if (nMonth == 4 || nMonth == 6 || nMonth == 9 || nMonth == 11) {
            return "30/" + strYear;
        }
        return "";
    }


    public static Timestamp getFriday(Timestamp ts) {
        if (ts == null)
            return null;

        Calendar calVal = Calendar.getInstance();
        int today = getDayOfWeek(ts);
        // Sunday (1) is treated as 8, so weeks run from Monday to Sunday and the result is always
        // the Friday of that week. Monday moves +4, Saturday -1 and Sunday -2. The time of day is
        // kept.
        if (today == 1)
            today = 8;
        int desDay = Calendar.FRIDAY;
        int numDate = desDay - today;
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        calVal.set(Calendar.DATE, calVal.get(Calendar.DATE) + numDate);
        return new Timestamp(calVal.getTime().getTime());
    }

    public static boolean isFriday(Timestamp ts) {
        if (ts == null)
            return false;
        Calendar calVal = Calendar.getInstance();
        // 6 is Calendar.FRIDAY. A null input gives false.
        if (getDayOfWeek(ts) == 6)
            return true;
        return false;
    }

    public static java.sql.Timestamp getTimestamp(String time) {
        try {
            // Parses "dd/MM/yyyy kk:mm:ss" the same way as StringMMDDYYYYHHMMSS2Timestamp and
            // returns null on failure.
            SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss");
            java.util.Date lookStart = s.parse(time);
            java.sql.Timestamp since = new java.sql.Timestamp(lookStart.getTime());
            return since;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }
    }

    public static Timestamp getNextDateN(Timestamp ts, int n)// get the date n
    // days
    // after
    // ts
    {
        if (ts == null)
            return null;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // add normalizes at once, so a negative n moves back, and month and year boundaries are
        // crossed correctly.
        calVal.add(Calendar.DATE, n);
        return new Timestamp(calVal.getTime().getTime());
    }

    public static Timestamp getNextMonthN(Timestamp ts, int n)// get the date n
    // months
    // after ts
    {
        if (ts == null)
            return null;
        Calendar calVal = Calendar.getInstance();
        java.util.Date dt = new java.util.Date(ts.getTime());
        calVal.setTime(dt);
        // Calendar.add clamps the day to the target month's length. Day 31 plus one month into a
        // 30-day month gives day 30, and the time of day is kept.
        calVal.add(Calendar.MONTH, n);
        return new Timestamp(calVal.getTime().getTime());
    }

    public static String getDayInWeek(Timestamp ts) {
        String days[] = {"Sunday", "Monday", "Tuesday", "Wednesday",
                "Thursday", "Friday", "Saturday"};
        int i = getDayOfWeek(ts);
        // DAY_OF_WEEK is 1-based, so 1 is subtracted to index the English name array. ts must be
        // non-null, because the -1 returned for null is not a valid index here. The names match
        // the keys used by convertDayOfWeek.
        return days[i - 1];
    }

    public static String getFullDay(Timestamp ts) {
        // Gives "Weekday, dd/mm/yyyy HH:mm:ss", for example "Friday, 03/07/<year> 15:04:05".
        return getDayInWeek(ts) + ", " + getDateTime24hString(ts);
    }

    // Create partition string yyyyMM

    public static String createPartition(String strDate) {
        // The input goes through String2Timestamp, so text with no slash gives the current month's
        // yyyyMM.
        return getPartition(String2Timestamp(strDate));
    }

    public static String getPartition(Timestamp ts) {
        int nMonth = getMonth(ts);
        int nYear = getYear(ts);
        // Only the month is padded before the year is put in front, so month 3 gives "<year>03".
        String strReturn = "" + nMonth;
        if (nMonth < 10)
            strReturn = "0" + strReturn;
        strReturn = nYear + strReturn;

        return strReturn;
    }

    public static String getFirstDay(Date date)
            throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day of the month changes to 1. The time is kept, but the dd/MM/yyyy output does
        // not show it.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDateOfPreviousMonth = calendar.getTime();
        String strDate = new SimpleDateFormat("dd/MM/yyyy")
                .format(firstDateOfPreviousMonth);
        return strDate;
    }

    public static String getLastDay(Date date)
            throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives the real length of that month, 28 to 31, taking leap years into
        // account.
        int day = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date firstDateOfPreviousMonth = calendar.getTime();
        String strDate = new SimpleDateFormat("dd/MM/yyyy")
                .format(firstDateOfPreviousMonth);
        return strDate;
    }

    public static String getPartition_Prev(Timestamp ts) {
        int nMonth = getMonth(ts) - 1;
        int nYear = getYear(ts);
        // January rolls back to December of the previous year.
        if (nMonth == 0) {
            nYear -= 1;
            nMonth = 12;
        }
        // The + here joins strings from left to right, so the month comes before the year. March
        // gives "02<year>" and January gives "12" followed by the previous year, the reverse of
        // getPartition's yyyyMM.
        String strReturn = "" + nMonth + nYear;
        if (nMonth < 10)
            strReturn = "0" + strReturn;
        return strReturn;
    }

    // return string dd/mm/yyyy hh:mm:ss from java.sql.Date

    public static String Date2DDMMYYYYH24MI(java.sql.Date date) {
        if (date == null) {
            return "";
        }
        // All three overloads use the same pattern and return "" for null. They let callers pass a
        // java.sql.Date, a java.util.Date or a Timestamp without casting.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String dob = df.format(date);
        return dob;
    }

    public static String Date2DDMMYYYYH24MI(java.util.Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Returns "dd/MM/yyyy HH:mm:ss" in the default time zone.
        String dob = df.format(date);
        return dob;
    }

    public static String Date2DDMMYYYYH24MI(Timestamp date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Timestamp is a java.util.Date, so format uses its millisecond value and drops nanos
        // beyond milliseconds.
        String dob = df.format(date);
        return dob;
    }


    public static String getDateYYYYMMDD(Timestamp date) {
        if (date == null) {
            return "";
        }
        // Gives an ISO-style date, "<year>-07-03", with no time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dob = df.format(date);
        return dob;
    }

    public static String getDateYYYYMMDDHH24MISS(Timestamp date) {
        if (date == null) {
            return "";
        }
        // Gives "yyyy-MM-dd HH:mm:ss" in 24-hour time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dob = df.format(date);
        return dob;
    }

    public static String dateHistory(Date date) {
        if (date == null) {
            return "";
        }
        // Time first and then the date: 15:04 on day 3 of month 7 gives "15:04 03/07/<year>".
        SimpleDateFormat df = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        String dob = df.format(date);
        return dob;
    }

    public static String convertDayOfWeek(String day) {
        if (day == null || day.equalsIgnoreCase("")) {
            return "";
        }
        String result;
        // The String switch is case-sensitive and expects the English names from getDayInWeek.
        // "monday" or any other text throws IllegalArgumentException, while null or "" give "".
        switch (day) {
            case "Monday":
                result = "Thứ 2";
                break;
            case "Tuesday":
                result = "Thứ 3";
                break;
            case "Wednesday":
                result = "Thứ 4";
                break;
            case "Thursday":
                result = "Thứ 5";
                break;
            case "Friday":
                result = "Thứ 6";
                break;
            case "Saturday":
                result = "Thứ 7";
                break;
            case "Sunday":
                result = "Chủ nhật";
                break;
            default:
                throw new IllegalArgumentException("Invalid day of the week: ");
        }
        return result;
    }

    public static String convertDayOfWeekNormal(String day) {
        if (day == null || day.equalsIgnoreCase("")) {
            return "";
        }
        String result;
        // Same keys and rules as convertDayOfWeek, but returns the lowercase, word-form labels.
        switch (day) {
            case "Monday":
                result = "thứ hai";
                break;
            case "Tuesday":
                result = "thứ ba";
                break;
            case "Wednesday":
                result = "thứ tư";
                break;
            case "Thursday":
                result = "thứ năm";
                break;
            case "Friday":
                result = "thứ sáu";
                break;
            case "Saturday":
                result = "thứ bảy";
                break;
            case "Sunday":
                result = "chủ nhật";
                break;
            default:
                throw new IllegalArgumentException("Invalid day of the week: ");
        }
        return result;
    }

    public static int getAge(Date birthDate, Date dateCheck) {
        Calendar now = Calendar.getInstance();
        now.setTime(dateCheck);
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDate);
        // A birth date after dateCheck throws IllegalArgumentException. A birth date equal to
        // dateCheck gives 0.
        if (dob.after(now)) {
            throw new IllegalArgumentException("You don't exist yet");
        }
        int year1 = now.get(Calendar.YEAR);
        int year2 = dob.get(Calendar.YEAR);
        int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int dobDayOfYear = dob.get(Calendar.DAY_OF_YEAR);
        int nowM = now.get(Calendar.MONTH);
        int dobM = dob.get(Calendar.MONTH);
        int nowD = now.get(Calendar.DATE);
        int dobD = dob.get(Calendar.DATE);
        // The age starts as the year difference and loses one in the first case that holds. Case
        // one: the birth day-of-year is more than 3 past dateCheck's. Case two: the birth month is
        // later. Case three: same month but a later day. A birthday one day after dateCheck's date
        // in the same month falls to case three and gives year difference minus one.
        int age = year1 - year2;
        // Logs every compared field at error level on each call.
        Log.e("====AGE", year1+"-"+year2+"-"+nowDayOfYear+"-"+dobDayOfYear+"-"+nowM+"-"+dobM+"-"+nowD+"-"+dobD);
        if (dobDayOfYear - nowDayOfYear > 3) {
            age--;
        } else if (dobM > nowM) {
            age--;
        } else if (dobM == nowM && dobD > nowD) {
            age--;
        }
        return age;
    }

    public static int getAge(Date birthDate) {
        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDate);
        // Same steps as the two-argument version, but measured against the current time and
        // without the log line.
        if (dob.after(now)) {
            throw new IllegalArgumentException("You don't exist yet");
        }
        int year1 = now.get(Calendar.YEAR);
        int year2 = dob.get(Calendar.YEAR);
        int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int dobDayOfYear = dob.get(Calendar.DAY_OF_YEAR);
        int nowM = now.get(Calendar.MONTH);
        int dobM = dob.get(Calendar.MONTH);
        int nowD = now.get(Calendar.DATE);
        int dobD = dob.get(Calendar.DATE);
        int age = year1 - year2;
        if (dobDayOfYear - nowDayOfYear > 3) {
            age--;
        } else if (dobM > nowM) {
            age--;
        } else if (dobM == nowM && dobD > nowD) {
            age--;
        }
        return age;
    }

    /**
     * A standalone entry point that prints two parsed values and whether the second is before the
     * first. Parse errors go to java.util.logging at SEVERE level.
     */
    public static void main(String[] args) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date previousDay = simpleDateFormat.parse("2015-12-11 00:00:00");
            Date dayNow = simpleDateFormat.parse("2015-12-10 00:00:00");
            System.out.println("===" + previousDay + " === " + dayNow);
            System.out.println("===" + dayNow.before(previousDay));
        } catch (ParseException ex) {
            Logger.getLogger(Utils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static Date addDays(int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(Calendar.getInstance().getTime());
        // Returns the current time moved by day days. A negative value goes back, and months and
        // years are crossed by Calendar.add.
        cal.add(Calendar.DATE, day);
        return cal.getTime();
    }

    public static String getDateDDMMYYYY(Timestamp date) {
        if (date == null) {
            return "";
        }
        // Digits only, with no separators: day 3 of month 7 gives "0307<year>".
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        String dob = df.format(date);
        return dob;
    }

    public static String getDateYYYYMMDDHH24MISSVN(Timestamp date) {
        if (date == null) {
            return "";
        }
        // Produces "HH:mm:ss dd-MM-yyyy", time first with a dashed date.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
        String dob = df.format(date);
        return dob;
    }

    public static String getDateYYYYMMDDHH24MIVN(Timestamp date) {
        if (date == null) {
            return "";
        }
        // Produces "dd/MM/yyyy HH:mm" with no seconds.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String dob = df.format(date);
        return dob;
    }

    public static Date convertDateFromString(String strDate, String format) {
        // The pattern comes from the caller. A malformed pattern throws IllegalArgumentException
        // here, outside the try. An unparsable string is logged at verbose level and gives null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            Log.v("Exception", "" + e.getLocalizedMessage());

        }
        return date;
    }

    public static String convertTo84(String phone) {
        // Only 10- or 11-character inputs are handled. Any other length gives "NONE".
        if (phone.length() != 10 && phone.length() != 11 ) {
            return "NONE";
        }
        if (phone.startsWith("0") && phone.startsWith("8") ) {
            return "NONE";
        }
        // A leading '0' is replaced by the country prefix "84": "0" followed by nine digits
        // becomes "84" followed by the same nine digits. Any other input of valid length, such as
        // one already starting with "84", is returned unchanged.
        if (phone.startsWith("0")) {
            return "84" + phone.substring(1, phone.length());
        }
        return phone;
    }

}
