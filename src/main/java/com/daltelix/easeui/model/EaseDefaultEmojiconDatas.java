/*
 * Builds the default emoticon array from the EaseSmileUtils table, so both use the same codes.
 */
package com.daltelix.easeui.model;

import com.daltelix.easeui.domain.EaseEmojicon;
import com.daltelix.easeui.utils.EaseSmileUtils;

import java.util.Map;

/**
 * 默认的表情组，与 EaseSmileUtils 的表情代码一致
 */
public class EaseDefaultEmojiconDatas {

    public static EaseEmojicon[] getData() {
        Map<String, Integer> emoticons = EaseSmileUtils.getEmoticons();
        EaseEmojicon[] data = new EaseEmojicon[emoticons.size()];
        int i = 0;
        // The table keeps insertion order, so the array follows the panel order; for example,
        // index 0 is the first code put in.
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            data[i++] = new EaseEmojicon(entry.getValue(), entry.getKey());
        }
        return data;
    }
}
