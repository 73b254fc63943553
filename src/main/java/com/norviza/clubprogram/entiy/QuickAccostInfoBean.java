/*
 * Read-only serializable pair of a message string and a list of avatar strings.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class QuickAccostInfoBean implements Serializable {

    private String cannotUseMessage;
    /**
     * A reference field, so callers may see null as well as an empty list.
     */
    private List<String> userAvatars;

    public String getCannotUseMessage() {
        return cannotUseMessage;
    }

    public List<String> getUserAvatars() {
        return userAvatars;
    }
}
