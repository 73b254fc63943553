/*
 * One rule line for CollectionRewardsData: a title and a subtitle, both read-only Strings.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class CollectionRewardsRulesData implements Serializable {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
