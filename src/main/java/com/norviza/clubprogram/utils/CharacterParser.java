/*
 * Lazily builds a singleton that transliterates text with ICU's Han-Latin then Latin-ASCII
 * transforms and strips spaces. Null input yields an empty string. If the transform could not be
 * created, the input is returned unchanged.
 */
package com.norviza.clubprogram.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（不带声调、不分隔），用于按首字母排序，如 "张三" 转为 "zhangsan"。
 * 非汉字原样保留。
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (RuntimeException e) {
            transliterator = null;
        }
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (transliterator == null) {
            return chs;
        }
        // Han-Latin separates syllables with spaces, which are removed here so the result is one
        // run of letters.
        return transliterator.transliterate(chs).replace(" ", "");
    }

    public String toPinyin(String chs) {
        return getSelling(chs);
    }
}
