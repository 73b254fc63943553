/*
 * Starts the activity's shared MediaPlayer when prepareVoicePlayer's async prepare finishes, then
 * passes the clip's animation and icon views to the activity on the UI thread through
 * VoiceStartRunnable, so the playing visuals begin only when sound does.
 */
package com.norviza.clubprogram.view.my.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final UserHomepageActivity owner;
    final LottieAnimationView voiceView;
    final ImageView voiceControlView;

    VoicePreparedListener(UserHomepageActivity owner, LottieAnimationView voiceView, ImageView voiceControlView) {
        this.owner = owner;
        this.voiceView = voiceView;
        this.voiceControlView = voiceControlView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.mediaPlayer.start();
        owner.activity.runOnUiThread(new VoiceStartRunnable(this));
    }
}
