/*
 * Holds one gift's display data: a template id fixed at construction, plus a name, diamond value,
 * logo and cartoon URL that stay null until their setters run. Each field has a plain getter and
 * setter, and diamond is kept as text rather than as a number.
 */
package com.norviza.clubprogram.view.microphone;

public class GiftBean {
    private int giftTemplateId;
    private String name;
    private String diamond;
    private String logo;
    private String cartoonUrl;

    public GiftBean(int giftTemplateId){
        this.giftTemplateId = giftTemplateId;
    }

    public int getGiftTemplateId() {
        return giftTemplateId;
    }

    public void setGiftTemplateId(int giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }
}
