/*
 * Generic response holder with getters only: an int code, a message and a payload typed by T. No
 * setters or constructor arguments are shown.
 */
package com.yj.videoshow.bean;

/**
 * 直播模块接口的返回：code 为 0 表示成功，其它值时 message 是服务端给出的原因
 */
public class HttpResultBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
