// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): the callback of an SDK call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
