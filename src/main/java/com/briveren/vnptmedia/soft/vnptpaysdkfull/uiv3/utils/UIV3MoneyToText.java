package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils;

/**
 * Reads an amount in Vietnamese words, shown under the amount being typed: 1250000 gives
 * "Một triệu hai trăm năm mươi nghìn đồng".
 */
public class UIV3MoneyToText {

    private static final String[] DIGITS = {"không", "một", "hai", "ba", "bốn", "năm", "sáu", "bảy", "tám", "chín"};
    private static final String[] UNITS = {"", "nghìn", "triệu", "tỷ", "nghìn tỷ", "triệu tỷ", "tỷ tỷ"};

    /**
     * The amount in words with a capital first letter and " đồng" at the end; 0 or less gives "".
     */
    public static String getMoneyText(long money) {
        if (money <= 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int unit = 0;
        long rest = money;
        while (rest > 0) {
            int group = (int) (rest % 1000);
            rest = rest / 1000;
            if (group > 0) {
                String words = readGroup(group, rest > 0);
                String part = UNITS[unit].isEmpty() ? words : words + " " + UNITS[unit];
                result.insert(0, result.length() > 0 ? part + " " : part);
            }
            unit++;
        }
        String text = result.toString().trim() + " đồng";
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Reads a group of three digits. When a higher group comes before it, a missing hundred is
     * read as "không trăm" and a missing ten as "linh", as Vietnamese numbers are spoken.
     */
    private static String readGroup(int group, boolean full) {
        int hundred = group / 100;
        int ten = (group % 100) / 10;
        int one = group % 10;
        StringBuilder sb = new StringBuilder();
        if (hundred > 0 || full) {
            sb.append(DIGITS[hundred]).append(" trăm");
        }
        if (ten > 1) {
            append(sb, DIGITS[ten] + " mươi");
        } else if (ten == 1) {
            append(sb, "mười");
        } else if (one > 0 && sb.length() > 0) {
            append(sb, "linh");
        }
        if (one > 0) {
            String word;
            if (one == 1 && ten > 1) {
                word = "mốt";
            } else if (one == 4 && ten > 1) {
                word = "tư";
            } else if (one == 5 && ten > 0) {
                word = "lăm";
            } else {
                word = DIGITS[one];
            }
            append(sb, word);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String word) {
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(word);
    }
}
