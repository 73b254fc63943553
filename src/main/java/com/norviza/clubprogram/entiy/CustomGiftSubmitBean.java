/*
 * Write-only submission data for a custom gift: setters fill the name, description and image list,
 * and with no getters only serialization or reflection reads them back.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class CustomGiftSubmitBean implements Serializable {

    private String customGiftName;
    private String customGiftDesc;
    private List<String> customGiftImgs;

    public void setCustomGiftName(String customGiftName) {
        this.customGiftName = customGiftName;
    }

    public void setCustomGiftDesc(String customGiftDesc) {
        this.customGiftDesc = customGiftDesc;
    }

    public void setCustomGiftImgs(List<String> customGiftImgs) {
        this.customGiftImgs = customGiftImgs;
    }
}
