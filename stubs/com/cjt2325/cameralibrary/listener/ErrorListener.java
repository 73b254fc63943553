// Stand-in for the CJT2325 camera library (com.cjt2325.cameralibrary), not served by any
// registry: the camera failed, or recording lacks the audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {

    void onError();

    void onAudioPermissionError();
}
