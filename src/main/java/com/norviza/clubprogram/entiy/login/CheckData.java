/*
 * Getter-only Serializable holder of one int flag that reads zero until filled.
 */
package com.norviza.clubprogram.entiy.login;

import java.io.Serializable;

public class CheckData implements Serializable {

    private int isExist;

    public int getIsExist() {
        return isExist;
    }
}
