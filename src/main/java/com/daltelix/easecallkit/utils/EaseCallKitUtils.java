/*
 * Builds random alphanumeric strings.
 */
package com.daltelix.easecallkit.utils;

import java.security.SecureRandom;

public class EaseCallKitUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length 个字母数字组成的随机串，用作通话 id 与频道名
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in CHARS by one shared SecureRandom;
            // length 0 gives an empty string, and a negative length throws from the StringBuilder
            // constructor.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
