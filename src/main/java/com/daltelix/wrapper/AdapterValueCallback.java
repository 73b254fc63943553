/*
 * Result callback: a value of type T on success, otherwise an error code and message.
 */
package com.daltelix.wrapper;

/**
 * 带返回值的聊天操作回调
 */
public interface AdapterValueCallback<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
