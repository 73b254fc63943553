/*
 * A type string with a count. Only count has a setter, so it is the one field that can change
 * through a method.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class RedPointBean implements Serializable {

    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
