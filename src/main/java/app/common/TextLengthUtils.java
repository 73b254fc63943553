/*
 * Measures text by a weighted length and enforces a limit on that length in input fields.
 * countWeightedLength counts ASCII letters and digits as 1 and every other char as 2.
 * ChineseLengthFilter uses it to trim inserted text so the field's weighted total stays within
 * maxLength, and shows a toast when the limit is exceeded.
 */
package app.common;

import android.text.InputFilter;
import android.text.Spanned;

import session.UserSession;

public class TextLengthUtils {

    /**
     * 判断字符串是否为空（兼容 null 和 "null" 字符串）
     */
    public static boolean isEmptyOrNull(String str) {
        // The comparison is case-sensitive, so "NULL" counts as content.
        return android.text.TextUtils.isEmpty(str) || str.equals("null");
    }

    /**
     * 计算文本加权长度
     * <p>规则：英文字母、数字按 1 个字符计，其他字符按 2 个字符计。</p>
     *
     * @param text 待计算的字符串
     * @return 加权长度
     */
    public static int countWeightedLength(String text) {
        if (text == null || text.isEmpty()) return 0;

        float length = 0f;
        for (char c : text.toCharArray()) {
            // Character.isDigit also accepts non-ASCII digits, which then weigh 1. Each UTF-16
            // char is counted on its own, so a surrogate pair weighs 4.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || Character.isDigit(c)) {
                // 英文字符和数字占 1 个单位
                length += 1;
            } else {
                // 中文及其他占 2 个单位
                length += 2;
            }
        }
        // The sum is always a whole number, so ceil leaves it unchanged.
        return (int) Math.ceil(length);
    }

    // 按加权长度限制输入的 InputFilter
    public static class ChineseLengthFilter implements InputFilter
    {
        int maxLength;
        String pattern="[\\u4e00-\\u9fa5]";

        public ChineseLengthFilter(int maxLength)
        {
            this.maxLength = maxLength;
        }
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {

            // The current text is counted without the span between dstart and dend that is being
            // replaced.
            int destLength = countWeightedLength(dest.toString())
                    - countWeightedLength(dest.subSequence(dstart, dend).toString());
            int sourceLength = countWeightedLength(source.toString());
            // Example: maxLength 10 and dest "ab中" (weight 4). Inserting "你好吗" (weight 6) totals
            // 10 and passes unchanged, while "你好吗吧" (weight 8) totals 12 and goes on to be
            // trimmed.
            if (destLength + sourceLength > maxLength) {
                // The toast appears whenever the limit is exceeded, even when part of the input is
                // still accepted.
                CommonUtils.showToast(UserSession.getInstance().getContext(),"字数超过限制");
                int availableSpace = maxLength - destLength;
                if (availableSpace <= 0) {
                    return "";
                }
                // 找出不超过剩余长度的最长前缀
                int validEnd;
                // Tracing "你好吗吧" with availableSpace 6: the prefix weights are 2, 4, 6 and 8, so
                // at validEnd 4 the weight 8 exceeds 6, validEnd drops to 3, and "你好吗" is
                // returned.
                for (validEnd = 1; validEnd <= source.length(); validEnd++) {
                    if (countWeightedLength(source.subSequence(0, validEnd).toString()) > availableSpace) {
                        validEnd--;
                        break;
                    }
                }
                // Cut source to fit available space
                return source.subSequence(0, Math.min(validEnd, source.length()));
            }
            return source;
        }
    }
}
