// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: the one
// shared playback slot. Starting a player makes it the current one and stops the one before.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Pauses the current player, if one is playing. */
    public static void onPause() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Releases the current player, if any. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.release();
        }
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** Called by a player that starts: the player before it goes back to its normal state. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = current;
        current = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    /** Called by a player that is released. */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}
