/*
 * Converts between Timestamp or Date values and text in fixed day-first and year-first layouts,
 * reads calendar fields, and maps English weekday names to Vietnamese labels. No Calendar or
 * SimpleDateFormat is kept in a field; each one is created inside the call, so results follow the
 * device's default time zone and locale. Most formatting methods return "" for a null input, the
 * field getters return -1, and the string parsers return null when parsing fails. Some methods
 * build on others: getDateTimeString and getDateTimeString1 join the date and time helpers,
 * getDayInWeek feeds getDayOfWeek into a name table, and TimestampPlusDay2DDMMYYYY shifts a date
 * before formatting it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.util.Log;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateProc {

    /**
     * Date first, then time with an AM/PM suffix, e.g. "05/03/2016 02:05:09 PM". A null input
     * gives "" rather than a partial string.
     */
    public static String getDateTimeString(Timestamp timestamp) {
        if (timestamp == null) {
            return "";
        } else {
            return Timestamp2DDMMYYYY(timestamp) + " "
                    + Timestamp2HHMMSS(timestamp, 1);
        }
    }

    /**
     * Gives the same parts in the opposite order, on the 24-hour clock and with no suffix, e.g.
     * "14:05:09 05/03/2016". A null input gives "" before either helper runs.
     */
    public static String getDateTimeString1(Timestamp timestamp) {
        if (timestamp == null) {
            return "";
        } else {
            return Timestamp2HHMMSS(timestamp, 0) + " "
                    + Timestamp2DDMMYYYY(timestamp);
        }
    }

    /**
     * @param tStmp
     * @return DD/MM/YYYY
     */
    public static String Timestamp2DDMMYYYY(Timestamp tStmp) {
        if (tStmp == null) {
            return "";
        } else {
            // Calendar.getInstance uses the default time zone, so the same instant can fall on a
            // different day on devices set to different zones. Day and month are padded to two
            // digits but the year is not: 5 March 2016 gives "05/03/2016".
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            String strDay = Integer.toString(cal.get(Calendar.DATE));
            if (cal.get(Calendar.DATE) < 10) {
                strDay = "0" + strDay;
            }
            String strS = "";
            // Calendar.MONTH counts from 0, hence the +1 before the padding check; January reads 0
            // and is written "01".
            if (cal.get(Calendar.MONTH) + 1 < 10) {
                strS = strDay + "/0" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
            } else {
                strS = strDay + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
            }
            return strS;
        }
    }

    /**
     * @param tStmp
     * @return YYYY-MM-DD
     */
    public static String Timestamp2YYYYMMDD(Timestamp tStmp) {
        if (tStmp == null) {
            return "";
        } else {
            // Uses the same fields as Timestamp2DDMMYYYY, joined year first with dashes: 5 March
            // 2016 gives "2016-03-05".
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            String strDay = Integer.toString(cal.get(Calendar.DATE));
            String strYear = Integer.toString(cal.get(Calendar.YEAR));
            if (cal.get(Calendar.DATE) < 10) {
                strDay = "0" + strDay;
            }
            String strS = "";
            if (cal.get(Calendar.MONTH) + 1 < 10) {
                strS = strYear + "-0" + (cal.get(Calendar.MONTH) + 1) + "-" + strDay;
            } else {
                strS = strYear + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + strDay;
            }
            return strS;
        }
    }

    /**
     * @param tStmp
     * @return DD-MM-YYYY
     */
    public static String Timestamp2DDMMYYYY2(Timestamp tStmp) {
        if (tStmp == null) {
            return "";
        } else {
            // Differs from Timestamp2DDMMYYYY only in the dash separator: 5 March 2016 gives
            // "05-03-2016".
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            String strDay = Integer.toString(cal.get(Calendar.DATE));
            if (cal.get(Calendar.DATE) < 10) {
                strDay = "0" + strDay;
            }
            String strS = "";
            if (cal.get(Calendar.MONTH) + 1 < 10) {
                strS = strDay + "-0" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            } else {
                strS = strDay + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            }
            return strS;
        }
    }

    public static int getYear(Timestamp tStmp) {
        // -1 marks a null input here and in the two getters below; any other value comes from a
        // default-zone Calendar.
        if (tStmp == null) {
            return -1;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            return cal.get(Calendar.YEAR);
        }
    }

    public static int getMonth(Timestamp tStmp) {
        if (tStmp == null) {
            return -1;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            // Adds 1 so the result runs from 1 for January to 12 for December, instead of
            // Calendar's 0-based month.
            return cal.get(Calendar.MONTH) + 1;
        }
    }

    public static int getDayOfWeek(Timestamp tStmp) {
        if (tStmp == null) {
            return -1;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, which is the order that
            // getDayInWeek's table relies on.
            return cal.get(Calendar.DAY_OF_WEEK);
        }
    }

    public static String getDayInWeek(Timestamp dateInput) {
        String[] strDays = new String[]{
                "Sunday",
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday"
        };
        // Subtracting 1 maps Calendar's 1-to-7 weekday onto the 0-to-6 index, e.g. a Wednesday (4)
        // reads strDays[3]. A null input makes getDayOfWeek return -1, so the index is -2 and the
        // array access throws ArrayIndexOutOfBoundsException.
        return strDays[getDayOfWeek(dateInput) - 1];
    }

    /**
     * @param tStmp
     * @param typeTime
     * @return 0 ==> hh:mm:ss
     * else ==> hh:mm:ss AM/PM
     */
    public static String Timestamp2HHMMSS(Timestamp tStmp, int typeTime) {
        if (tStmp == null) {
            return "";
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(tStmp.getTime()));
            // HOUR_OF_DAY is 0 to 23; with an AM/PM suffix the 12-hour clock (12, then 1 to 11) is
            // used. Minutes and seconds are padded separately below, e.g. 9:05:03 gives "09:05:03".
            String strSH = Integer.toString(typeTime == 0 ? cal.get(Calendar.HOUR_OF_DAY) : (cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)));
            if (strSH.length() < 2) {
                strSH = "0" + strSH;
            }
            String strS = "";
            if (cal.get(Calendar.MINUTE) < 10) {
                strS = strSH + ":0" + cal.get(Calendar.MINUTE);
            } else {
                strS = strSH + ":" + cal.get(Calendar.MINUTE);
            }
            if (cal.get(Calendar.SECOND) < 10) {
                strS = strS + ":0" + cal.get(Calendar.SECOND);
            } else {
                strS = strS + ":" + cal.get(Calendar.SECOND);
            }

            // Calendar.AM_PM is 0 for AM and 1 for PM. The suffix is fixed English text whatever
            // the locale, e.g. 14:05:09 gives "02:05:09 PM".
            if (typeTime != 0) {
                strS = strS + (cal.get(Calendar.AM_PM) == 0 ? " AM" : " PM");
            }
            return strS;
        }
    }


    /**
     * @return Date
     */
    public static Date addDays(int Days) {
        // Counts from the current moment. cal.add rolls over month and year ends and accepts
        // negative values; on 30 January 2017, addDays(3) gives 2 February 2017 at the same time
        // of day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(Calendar.getInstance().getTime());
        cal.add(Calendar.DATE, Days);
        return cal.getTime();
    }

    /**
     * @param str
     * @param formatOfDate
     * @return Date
     */
    public static Date convertDateFromString(String str, String formatOfDate) {
        Date date = null;

        // The caller supplies the pattern, and an invalid pattern throws from the constructor,
        // outside the try. Parsing is lenient by default. Only ParseException is caught, and it
        // gives a null result after logging.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatOfDate);
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException ex) {
            Log.v("Exception", ex.getLocalizedMessage());
        }
        return date;
    }

    /**
     * @return Timestamp
     */
    public static Timestamp createTimestamp() {
        // Takes the current time from the default Calendar as a Timestamp with millisecond
        // precision.
        Timestamp stamp = new Timestamp(Calendar.getInstance().getTime().getTime());
        return stamp;
    }

    public static Timestamp createDateTimestamp(Date dateInput) {
        Calendar cal = Calendar.getInstance();
        // Going through a Calendar keeps the same millisecond instant, so the Timestamp reads the
        // same moment as dateInput.
        cal.setTime(dateInput);
        Timestamp stamp = new Timestamp(cal.getTime().getTime());
        return stamp;
    }

    /**
     * @param tStmp
     * @return dd/MM/yyyy HH:mm
     */
    public static String getDateYYYYMMDDHH24MIVN(Timestamp tStmp) {
        if (tStmp == null) {
            return "";
        }
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        // HH is the 0-to-23 hour and the output is day first, e.g. "05/03/2016 14:05".
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String strS = dateFormat.format(tStmp);
        return strS;
    }

    /**
     * @param tStmp
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getDateYYYYMMDDHH24MISS(Timestamp tStmp) {
        if (tStmp == null) {
            return "";
        }
        // Writes year first with seconds on the 24-hour clock, e.g. "2016-03-05 14:05:09". A fresh
        // formatter is built on each call here too.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strS = dateFormat.format(tStmp);
        return strS;
    }

    /**
     * Lay so ngay cua 1 thang (format : 01/2016)
     *
     * @param month_year
     */
    public static String getLastestDateOfMonth1(String month_year) {
        String month = "", year = "";
        int leapYear;
        // Expects month/year such as "02/2016"; without a slash the result is "". Both parts go
        // through new Integer, so non-numeric text or text padded with spaces throws
        // NumberFormatException, and a null argument throws at indexOf.
        int pos1 = month_year.indexOf("/");
        if (pos1 < 0) {
            return "";
        } else {
            month = month_year.substring(0, pos1);
            year = month_year.substring(pos1 + 1);
        }
        int iMonth = new Integer(month).intValue();
        int iYear = new Integer(year).intValue();
        // Applies the Gregorian leap rule: century years are leap only when divisible by 400,
        // other years when divisible by 4. "02/2000" gives "29", "02/1900" gives "28" and
        // "02/2016" gives "29".
        if (iYear % 100 == 0) {
            leapYear = iYear % 400 == 0 ? 1 : 0;
        } else {
            leapYear = iYear % 4 == 0 ? 1 : 0;
        }
        if (iMonth == 2) {
            return (leapYear == 1) ? "29" : "28";
        } else {
            if (iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || iMonth == 8
                    || iMonth == 10 || iMonth == 12) {
                return "31";
            } else {
                // A month outside 1 to 12, such as "13/2016" or "00/2016", falls through to "".
                if (iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11) {
                    return "30";
                } else {
                    return "";
                }
            }
        }
    }

    public static int getAge(Date dateOfBirth, Date dateInput) {
        Calendar today = Calendar.getInstance();
        today.setTime(dateInput);
        Calendar birthDate = Calendar.getInstance();
        birthDate.setTime(dateOfBirth);
        // A birth date later than dateInput throws. Equal dates pass and give an age of 0.
        if (birthDate.after(today)) {
            throw new IllegalArgumentException("You don't exist yet");
        }
        int todayYear = today.get(Calendar.YEAR);
        int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
        int birthDateYear = birthDate.get(Calendar.YEAR);
        int birthDateDayOfYear = birthDate.get(Calendar.DAY_OF_YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int birthDateMonth = birthDate.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int birthDateDay = birthDate.get(Calendar.DAY_OF_MONTH);
        // Logs all eight compared fields at error level on every call.
        Log.e("====AGE", todayYear + "-" + birthDateYear + "-" + todayDayOfYear + "-"
                + birthDateDayOfYear + "-" + todayMonth + "-" + birthDateMonth + "-" + todayDay
                + "-" + birthDateDay);
        int age = todayYear - birthDateYear;
        if (birthDateDayOfYear - todayDayOfYear > 3 || birthDateMonth > todayMonth) {
            age--;
        } else if (birthDateMonth == todayMonth && birthDateDay > todayDay) {
            age--;
        }
        return age;
    }

    public static String getFirstDay(Date date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Sets only the day to 1; the time of day is kept but not printed. For example, 17/08/2016
        // gives "01/08/2016".
        cal.set(Calendar.DATE, 1);
        Date Fdate = cal.getTime();
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(Fdate);
    }

    /**
     * Chuyen String thanh Date (format : 09:00:00 31/03/2017)
     *
     * @param str
     */
    public static Date StringHHMMSSDDMMYYYY2Timestamp(String str) {
        try {
            // Reads the time first, then a day-first date, with kk as the hour-of-day letter
            // counting 1 to 24. Any exception, including one from a null or unparsable string, is
            // printed to standard output and gives null. The result is a Date holding the same
            // milliseconds as the intermediate Timestamp.
            DateFormat dateFormat = new SimpleDateFormat("kk:mm:ss dd/MM/yyyy"); //MM: month, mm: minute
            Timestamp ts = new Timestamp(dateFormat.parse(str).getTime());
            Date dtInput = new Date(ts.getTime());
            return dtInput;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }
    }

    /**
     * Chuyen String thanh timestamp (format : 31/03/2017 09:00:00)
     *
     * @param str
     */
    public static Timestamp StringMMDDYYYYHHMMSS2Timestamp(String str) {
        try {
            // The day comes first in the pattern, so "31/03/2017 09:00:00" is 31 March. Parsing is
            // lenient by default: "31/02/2017 09:00:00" rolls past February's 28 days to 3 March
            // 2017 instead of failing.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss"); //MM: month, mm: minute
            Timestamp ts = new Timestamp(dateFormat.parse(str).getTime());
            return ts;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }
    }

    /***
     * @param str yyyy/MM/dd kk:mm:ss
     */
    public static Timestamp StringYYYYMMDDHHMMSS2Timestamp(String str) {
        try {
            // Reads the year first with slashes, e.g. "2017/03/31 09:00:00". Failures are printed
            // and give null, as in the parsers above.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss"); //MM: month, mm: minute
            Timestamp ts = new Timestamp(dateFormat.parse(str).getTime());
            return ts;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }
    }

    public static Timestamp StringYYYYMMDDHHMMSS2Timestamp2(String str) {
        try {
            // Accepts only dashes between the date parts, e.g. "2017-03-31 09:00:00". A
            // slash-separated string fails here and gives null.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss"); //MM: month, mm: minute
            Timestamp ts = new Timestamp(dateFormat.parse(str).getTime());
            return ts;
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }
    }

    /**
     * @param tStmp
     * @param numLater
     * @return DD/MM/YYYY
     */
    public static String TimestampPlusDay2DDMMYYYY(Timestamp tStmp, int numLater) {
        if (tStmp == null) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(tStmp.getTime()));
            // Setting DAY_OF_MONTH past the month's end relies on the lenient Calendar to carry
            // over: 30/01/2016 with numLater 3 sets day 33, which becomes 02/02/2016. A negative
            // numLater works backwards the same way, e.g. 01/03/2016 with -1 gives 29/02/2016.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + numLater);
            Timestamp tStmpLater = new Timestamp(calendar.getTime().getTime());
            return Timestamp2DDMMYYYY(tStmpLater);
        }
    }


    public static String dateHistory(Date date) {
        if (date == null) return "";
        // Puts the time before the date and leaves out seconds, e.g. "14:05 05/03/2016".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        return sdf.format(date);
    }

    public static String Date2DDMMYYYYH24MI(Timestamp date) {
        if (date == null) return "";
        // Both overloads print seconds on the 24-hour clock, e.g. "05/03/2016 14:05:09". An
        // argument of static type Timestamp picks this overload and a plain Date picks the one
        // below; the output is the same.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(date);
    }

    public static String Date2DDMMYYYYH24MI(Date date) {
        if (date == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(date);
    }

    public static Timestamp stringYYYYMMDDhhmmss2Timestamp(String datetime) {
        Timestamp tsTemp = null;
        try {
            String DATE_FORMAT = "yyyyMMddHHmmss";
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            // Strict parsing rejects impossible values such as month 13 or 31 February instead of
            // rolling them over. "20170331090000" parses, while "20170231090000" gives null after
            // the stack trace is printed.
            dateFormat.setLenient(false);
            Date date = dateFormat.parse(datetime);
            tsTemp = new Timestamp(date.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tsTemp;
    }

    public static String convertDayOfWeek(String dayOfWeek) {
        String label = "";
        // Null or empty input gives "" without a lookup. The switch is case-sensitive: "Monday"
        // maps to a label, but "monday" reaches the default and throws IllegalArgumentException.
        if (dayOfWeek != null && !dayOfWeek.equalsIgnoreCase("")) {
            switch (dayOfWeek) {
                case "Sunday":
                    label = "Chủ nhật";
                    break;
                case "Monday":
                    label = "Thứ 2";
                    break;
                case "Tuesday":
                    label = "Thứ 3";
                    break;
                case "Wednesday":
                    label = "Thứ 4";
                    break;
                case "Thursday":
                    label = "Thứ 5";
                    break;
                case "Friday":
                    label = "Thứ 6";
                    break;
                case "Saturday":
                    label = "Thứ 7";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid day of the week: " + dayOfWeek);
            }
        }

        return label;
    }

    public static String convertDayOfWeekNormal(String dayOfWeek) {
        String label = "";
        // Follows the same input rules as convertDayOfWeek(String), but spells each weekday out in
        // lower case instead of numbering it.
        if (dayOfWeek != null && !dayOfWeek.equalsIgnoreCase("")) {
            switch (dayOfWeek) {
                case "Sunday":
                    label = "chủ nhật";
                    break;
                case "Monday":
                    label = "thứ hai";
                    break;
                case "Tuesday":
                    label = "thứ ba";
                    break;
                case "Wednesday":
                    label = "thứ tư";
                    break;
                case "Thursday":
                    label = "thứ năm";
                    break;
                case "Friday":
                    label = "thứ sáu";
                    break;
                case "Saturday":
                    label = "thứ bảy";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid day of the week: " + label);
            }
        }

        return label;
    }

    public static String convertDayOfWeek(Calendar date) {
        String[] strDays = new String[]{
                "Sunday",
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday"
        };
        String label = "";

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the name always comes from the
        // table and the switch always finds a case. Sunday gets the short label "CN" here.
        String dayOfWeek = strDays[date.get(Calendar.DAY_OF_WEEK) - 1];
        if (dayOfWeek != null && !dayOfWeek.equalsIgnoreCase("")) {
            switch (dayOfWeek) {
                case "Sunday":
                    label = "CN";
                    break;
                case "Monday":
                    label = "Thứ 2";
                    break;
                case "Tuesday":
                    label = "Thứ 3";
                    break;
                case "Wednesday":
                    label = "Thứ 4";
                    break;
                case "Thursday":
                    label = "Thứ 5";
                    break;
                case "Friday":
                    label = "Thứ 6";
                    break;
                case "Saturday":
                    label = "Thứ 7";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid day of the week: " + label);
            }
        }

        return label;
    }
}
