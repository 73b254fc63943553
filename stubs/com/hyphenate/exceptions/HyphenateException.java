// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): its checked exception, e.g. for a missing message attribute.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private int errorCode = -1;
    private String desc = "";

    public HyphenateException() {
    }

    public HyphenateException(String message) {
        super(message);
        desc = message;
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.desc = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return desc;
    }
}
