// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: the
// process-wide video scale mode.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Keeps the video's aspect ratio inside the view. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Crops the video to fill the view. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
