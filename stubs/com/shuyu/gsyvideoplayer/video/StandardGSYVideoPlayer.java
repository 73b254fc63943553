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
     * A player that draws no start button of its own (the video square's card) shows a pause picture
     * while playing and a play picture otherwise: the app's drawables video_start_pause and
     * video_start_play.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            String name = mCurrentState == CURRENT_STATE_PLAYING ? "video_start_pause" : "video_start_play";
            ((ImageView) mStartButton).setImageResource(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
        }
    }
}
