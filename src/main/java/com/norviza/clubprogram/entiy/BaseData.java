package com.norviza.clubprogram.entiy;

import java.io.Serializable;

/**
 * The envelope every API answer comes in: a result code (1 is success), a message and the data.
 */
public class BaseData<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
