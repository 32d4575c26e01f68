package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and text helpers of the e-contract screens.
 */
public class DateUtils2 {

    /**
     * Parses text in the given pattern; null when it does not parse.
     */
    public static Date parseDate(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites a date from one pattern into another; text that does not parse is returned as it
     * is.
     */
    public static String convertDate(String fromPattern, String toPattern, String text) {
        Date date = parseDate(fromPattern, text);
        if (date == null) {
            return text;
        }
        return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
