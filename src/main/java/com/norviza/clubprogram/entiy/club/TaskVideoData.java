/*
 * Getter-only record pairing a video String with a UserInfo; Java serialization of it needs
 * UserInfo to be Serializable too.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;

public class TaskVideoData implements Serializable {

    private String video;
    private UserInfo userBox;

    public String getVideo() {
        return video;
    }

    public UserInfo getUserBox() {
        return userBox;
    }
}
