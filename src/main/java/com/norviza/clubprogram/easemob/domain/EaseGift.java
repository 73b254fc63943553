/*
 * Serializable gift description with eight fields. Only gift_template_id has a setter; it is an
 * int that defaults to 0. count is a String, and any field a constructor doesn't set stays null.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseGift implements Serializable {

    private String gift_diamond;
    private String gift_url;
    private String gift_name;
    private int gift_template_id;
    private String is_ask_gift;
    private String count;
    private String cartoonUrl;
    private String gift_url_locked;

    public EaseGift() {
    }

    /**
     * Sets the image url, name and diamond; the other fields stay null and the template id stays
     * 0.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
    }

    /**
     * Adds cartoonUrl and count to the three-argument form; is_ask_gift and gift_url_locked are
     * not set by any constructor.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond, String cartoonUrl, String count) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
        this.cartoonUrl = cartoonUrl;
        this.count = count;
    }

    public String getGift_diamond() {
        return gift_diamond;
    }

    public String getGift_url() {
        return gift_url;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_template_id() {
        return gift_template_id;
    }

    public void setGift_template_id(int gift_template_id) {
        this.gift_template_id = gift_template_id;
    }

    public String getIs_ask_gift() {
        return is_ask_gift;
    }

    public String getCount() {
        return count;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public String getGift_url_locked() {
        return gift_url_locked;
    }
}
