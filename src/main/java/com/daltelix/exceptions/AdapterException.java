package com.daltelix.exceptions;

/**
 * 聊天层的异常，例如读取消息里不存在的属性
 */
public class AdapterException extends Exception {
    private int errorCode;

    public AdapterException() {
        super();
    }

    public AdapterException(String message) {
        super(message);
    }

    public AdapterException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
