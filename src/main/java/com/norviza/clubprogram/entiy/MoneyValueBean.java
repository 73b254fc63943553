/*
 * Holds one String, assetDiamond, read through its getter only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class MoneyValueBean implements Serializable {

    private String assetDiamond;

    public String getAssetDiamond() {
        return assetDiamond;
    }
}
