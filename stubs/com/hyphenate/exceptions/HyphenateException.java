// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): its checked exception, e.g. for a missing message attribute.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
