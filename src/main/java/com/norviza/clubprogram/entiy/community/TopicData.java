/*
 * Serializable record of four Strings with no setters, so its values are fixed at construction
 * unless reflection or deserialization fills them.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class TopicData implements Serializable {

    private String title;
    private String topicId;
    private String content;
    private String summonType;

    public TopicData() {
    }

    /**
     * Argument order is topicId, title, content, summonType, which differs from the order of the
     * field declarations.
     */
    public TopicData(String topicId, String title, String content, String summonType) {
        this.topicId = topicId;
        this.title = title;
        this.content = content;
        this.summonType = summonType;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getContent() {
        return content;
    }

    public String getSummonType() {
        return summonType;
    }
}
