/*
 * Reports success, failure with a code, or progress for a chat operation.
 */
package com.daltelix;

/**
 * 聊天操作的回调（无返回值）
 */
public interface AdapterCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
