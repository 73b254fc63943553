// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: the
// standard player view; see GSYBaseVideoPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * As the library's: an ImageView start button shows the library's pause picture while playing
     * and its play picture otherwise (drawables video_click_pause_selector and
     * video_click_play_selector, supplied by the app's resources here).
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            String name = mCurrentState == CURRENT_STATE_PLAYING ? "video_click_pause_selector" : "video_click_play_selector";
            ((ImageView) mStartButton).setImageResource(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
        }
    }
}
