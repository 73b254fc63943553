/*
 * Serializable holder for one string, ruleDialogPic, read through a getter only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class ShareRuleBean implements Serializable {

    private String ruleDialogPic;

    public String getRuleDialogPic() {
        return ruleDialogPic;
    }
}
