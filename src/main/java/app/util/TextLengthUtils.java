/*
 * Measures text by a weighted display length, where ASCII letters and digits count 1 and any other
 * char counts 2, and provides an InputFilter that keeps input within a maximum of that length. It
 * also treats null, empty and the exact string "null" as blank.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.norviza.clubprogram.application.MyApplication;

public class TextLengthUtils {
    public static class LengthLimitFilter implements InputFilter {
        int maxLength;
        String chineseRegex = "[\\u4e00-\\u9fa5]"; // 汉字字符

        public LengthLimitFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Example with maxLength 10: dest "ab你好" weighs 6, so typing "cde" (3) is kept and "好好好"
         * (6) would make 12; remaining is 4, so only "好好" is kept.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 计算当前文本（不含被替换部分）的显示长度
            int currentLength = getDisplayLength(dest.subSequence(0, dstart).toString())
                    + getDisplayLength(dest.subSequence(dend, dest.length()).toString());

            // 计算即将输入的文本的显示长度
            int inputLength = getDisplayLength(source.toString());

            // 如果当前长度加上输入的长度超过限制，则限制输入
            if (currentLength + inputLength > maxLength) {
                // The toast shows whenever the limit would be passed, even when part of the input
                // is kept.
                ClubUtil.showToast(MyApplication.getInstance().getApplicationContext(), "字数超过限制");
                int remainingLength = maxLength - currentLength;
                if (remainingLength <= 0) {
                    return ""; // 如果已经超过限制，不允许输入
                } else {
                    int allowedInputEnd;
                    // The full input goes over remainingLength, so some prefix does too and the
                    // loop always breaks before running past the end.
                    for (allowedInputEnd = 1; allowedInputEnd <= source.length(); allowedInputEnd++) {
                        if ((getDisplayLength(String.valueOf(source.subSequence(0, allowedInputEnd).toString()))) > remainingLength) {
                            // Steps back to the last prefix that fit; this can be 0, so nothing is
                            // inserted.
                            allowedInputEnd--;
                            break;
                        }
                    }
                    source = source.subSequence(0, allowedInputEnd);
                }

            }

            // 返回（可能已截断的）输入
            return source;
        }

    }

    // 按加权长度限制输入的 InputFilter，规则同 LengthLimitFilter
    public static class ChineseLengthFilter extends LengthLimitFilter {
        /**
         * Behaves exactly like LengthLimitFilter.
         */
        public ChineseLengthFilter(int maxLength) {
            super(maxLength);
        }
    }

    public static boolean isEmpty(String str) {
        return isBlankText(str);
    }

    public static boolean isEmptyOrNull(String str) {
        return isBlankText(str);
    }

    /**
     * 判断字符串是否为空或"null"
     *
     * @param str 字符串
     * @return true: 空或"null"; false: 不为空且非"null"
     */
    public static boolean isBlankText(String str) {
        // Only lowercase "null" counts; "NULL" and whitespace do not.
        return TextUtils.isEmpty(str) || str.equals("null");
    }

    /**
     * 获取字符串的显示长度，英文字母和数字算1个字符，其他字符算2个字符
     *
     * @param s 字符串
     * @return 显示长度
     */
    public static int getDisplayLength(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }

        float length = 0;
        for (char c : s.toCharArray()) {
            // Character.isDigit also accepts non-ASCII digits, which weigh 1, while only ASCII
            // letters weigh 1.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || Character.isDigit(c)) {
                length += 1; // 英文字符和数字算1个字符
            } else {
                length += 2; // 其他字符算2个字符
            }
        }
        return (int) Math.ceil(length); // 向上取整
    }
}
