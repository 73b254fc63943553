/*
 * Read-only intimacy state: the intimacy value as a String, titles for each friend level and
 * message type, matching unlock flags and a list of rule lines.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class IntimacyData implements Serializable {

    /**
     * A String here, while MessageResultBean holds intimacy as a double.
     */
    private String intimacy;
    private String voiceMsgTitle;
    private String imageMsgTitle;
    private String videoMsgTitle;
    private String friendTitle;
    private String closeFriendTitle;
    /**
     * Each unlock flag pairs with the title of the same name above.
     */
    private boolean friendUnlock;
    private boolean closeFriendUnlock;
    private boolean voiceMsgUnlock;
    private boolean imageMsgUnlock;
    private boolean videoMsgUnlock;
    /**
     * Null when never filled, since the class sets no default list.
     */
    private List<String> ruleDescList;

    public String getIntimacy() {
        return intimacy;
    }

    public String getVoiceMsgTitle() {
        return voiceMsgTitle;
    }

    public String getImageMsgTitle() {
        return imageMsgTitle;
    }

    public String getVideoMsgTitle() {
        return videoMsgTitle;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public String getCloseFriendTitle() {
        return closeFriendTitle;
    }

    public boolean getFriendUnlock() {
        return friendUnlock;
    }

    public boolean getCloseFriendUnlock() {
        return closeFriendUnlock;
    }

    public boolean getVoiceMsgUnlock() {
        return voiceMsgUnlock;
    }

    public boolean getImageMsgUnlock() {
        return imageMsgUnlock;
    }

    public boolean getVideoMsgUnlock() {
        return videoMsgUnlock;
    }

    public List<String> getRuleDescList() {
        return ruleDescList;
    }
}
