/*
 * Both emptiness checks delegate to TextLengthUtils.isBlankText. replaceBlank returns an empty
 * string for null and removes every whitespace character.
 */
package app.util;

/**
 * 字符串判断，空串和 "null" 都算空（同 TextLengthUtils）
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextLengthUtils.isBlankText(str);
    }

    public static boolean isBlankText(String str) {
        return TextLengthUtils.isBlankText(str);
    }

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
    }
}
