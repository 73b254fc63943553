/*
 * Holds one CommentData with no setter, so it stays null unless reflection or deserialization
 * fills it.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.community.CommentData;
import java.io.Serializable;

public class GrabData implements Serializable {

    private CommentData commentData;

    public CommentData getCommentData() {
        return commentData;
    }
}
