/*
 * Serializable pair of a gift count and its text; only the two-argument constructor sets them,
 * otherwise 0 and null.
 */
package ja;

import java.io.Serializable;

public class GiftNumberBean implements Serializable {

    private int number;
    private String content;

    public GiftNumberBean() {
    }

    public GiftNumberBean(int number, String content) {
        this.number = number;
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }
}
