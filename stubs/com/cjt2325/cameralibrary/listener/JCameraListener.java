// Stand-in for the CJT2325 camera library (com.cjt2325.cameralibrary), not served by any
// registry: receives a taken photo or a finished recording.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
