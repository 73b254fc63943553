/*
 * Serializable wrapper around a single userId string, with a getter and no setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class QuickAccostResultBean implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
