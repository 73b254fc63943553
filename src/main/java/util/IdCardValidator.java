/*
 * Checks an 18-character ID number step by step and returns the first failing step's message, or
 * the string "true" when every step passes. The steps run in order: length, 17 digits, the last
 * character, the two-digit region prefix in PROVINCES, the birth date, and then the weighted
 * checksum.
 */
package util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 18 位居民身份证号码校验：地区码、出生日期和校验码（GB 11643）。
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    /**
     * 校验通过时返回字符串 "true"，否则返回错误提示。
     */
    public static String validate(String idCard) {
        if (idCard == null) {
            return "请输入身份证号码";
        }
        // Trimming and upper-casing let surrounding spaces or a lowercase x pass.
        String id = idCard.trim().toUpperCase();
        if (id.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        for (int i = 0; i < 17; i++) {
            if (id.charAt(i) < '0' || id.charAt(i) > '9') {
                return "身份证号码前17位都应为数字";
            }
        }
        char last = id.charAt(17);
        if (!(last >= '0' && last <= '9') && last != 'X') {
            return "身份证号码最后一位应为数字或X";
        }
        // These parseInt calls cannot throw only because the digit check ran first; moved earlier,
        // they would raise NumberFormatException on a letter.
        if (!isProvince(Integer.parseInt(id.substring(0, 2)))) {
            return "身份证地区编码错误";
        }
        if (!isBirthday(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)),
                Integer.parseInt(id.substring(12, 14)))) {
            return "身份证出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character; for example, a sum of 189 gives 189 % 11 = 2, so the number
        // must end in X.
        if (CHECK_CODES[sum % 11] != last) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "true";
    }

    private static boolean isProvince(int code) {
        for (int province : PROVINCES) {
            if (province == code) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBirthday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        // Starting on day 1 lets getActualMaximum give the real month length: February 2001 has 28
        // days and rejects 29, while February 2000 has 29.
        GregorianCalendar birthday = new GregorianCalendar(year, month - 1, 1);
        if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        // A birth date of today passes because its midnight is not after now; any later date
        // fails.
        return !birthday.after(now);
    }
}
