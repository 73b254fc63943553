/*
 * Getter-only Serializable row of profile values, mostly Strings with a few ints; unset fields
 * read null or zero.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class SummonListData implements Serializable {

    private String avatar;
    private String nickname;
    private int charmValue;
    /**
     * A String, so callers parse it before comparing times, and parsing fails on empty text.
     */
    private String loginTimestamp;
    /**
     * inputCityName and cityName are separate fields; nothing here chooses one over the other.
     */
    private String inputCityName;
    private String cityName;
    private int age;
    private int sex;
    private String profession;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getLoginTimestamp() {
        return loginTimestamp;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getProfession() {
        return profession;
    }

    public String getContent() {
        return content;
    }
}
