/*
 * Read-only serializable holder for a single photo URL string.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class PhotoData implements Serializable {

    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
