/*
 * Runs on the UI thread, calling onVoicePrepared with the views held by the prepared listener so
 * the clip's animation and icon switch to playing.
 */
package com.norviza.clubprogram.view.my.activity;

class VoiceStartRunnable implements Runnable {
    final VoicePreparedListener voicePreparedListener;

    VoiceStartRunnable(VoicePreparedListener voicePreparedListener) {
        this.voicePreparedListener = voicePreparedListener;
    }

    @Override
    public void run() {
        voicePreparedListener.owner.onVoicePrepared(voicePreparedListener.voiceView, voicePreparedListener.voiceControlView);
    }
}
