/*
 * Keeps an ordered table of bracketed emoticon codes and their drawables, and turns codes found in
 * text into ImageSpans. getSmiledText wraps any text, with null read as empty, in a Spannable and
 * passes it to addSmiles. addSmiles scans for each code in table order and places an image over
 * each match. containsKey tells whether a string holds any code.
 */
package com.daltelix.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.honey.online.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字里的表情代码换成表情图片
 */
public class EaseSmileUtils {
    /** 表情代码和图标，按面板里的顺序 */
    private static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    static {
        emoticons.put("[微笑]", R.drawable.ee_1);
        emoticons.put("[大笑]", R.drawable.ee_2);
        emoticons.put("[害羞]", R.drawable.ee_3);
        emoticons.put("[调皮]", R.drawable.ee_4);
        emoticons.put("[得意]", R.drawable.ee_5);
        emoticons.put("[流泪]", R.drawable.ee_6);
        emoticons.put("[惊讶]", R.drawable.ee_7);
        emoticons.put("[发怒]", R.drawable.ee_8);
        emoticons.put("[色]", R.drawable.ee_9);
        emoticons.put("[亲亲]", R.drawable.ee_10);
        emoticons.put("[晕]", R.drawable.ee_11);
        emoticons.put("[再见]", R.drawable.ee_12);
        emoticons.put("[爱心]", R.drawable.ee_13);
        emoticons.put("[玫瑰]", R.drawable.ee_14);
        emoticons.put("[强]", R.drawable.ee_15);
        emoticons.put("[握手]", R.drawable.ee_16);
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes the shared table.
     */
    public static Map<String, Integer> getEmoticons() {
        return emoticons;
    }

    /**
     * 把 spannable 里的表情代码换成图片，已经换过的不再重复，返回是否有替换
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            // Pattern.quote makes the brackets literal; without it, a code such as [色] would act
            // as a character class that matches any single character inside it.
            Matcher matcher = Pattern.compile(Pattern.quote(entry.getKey())).matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // An ImageSpan lying wholly inside the match is removed and replaced. A span that
                // reaches outside the match, left by a longer or overlapping code, causes this
                // match to be skipped. So running again on the same text replaces spans rather
                // than stacking them.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    // EXCLUSIVE_EXCLUSIVE keeps text typed directly next to the code outside the
                    // image span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    public static boolean containsKey(String key) {
        for (String code : emoticons.keySet()) {
            // Matching is by substring, so "hi[强]" gives true; a null key gives false.
            if (key != null && key.contains(code)) {
                return true;
            }
        }
        return false;
    }
}
