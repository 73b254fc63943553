// Stand-in for the CJT2325 camera library (com.cjt2325.cameralibrary), not served by any
// registry: a tap on one of the camera screen's side buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}
