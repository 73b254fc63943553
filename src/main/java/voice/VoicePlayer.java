/*
 * Plays one voice message at a time from a URL with a single process-wide MediaPlayer and tracks
 * which message id is playing. play always stops the current playback first, then prepares
 * asynchronously and starts once ready. Natural completion and any setup exception both go through
 * stop, which releases the player and fires the caller's listener.
 */
package voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 聊天语音消息的播放器，同一时间只播放一条
 */
public class VoicePlayer {
    private static VoicePlayer instance;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private String playingMsgId;
    private MediaPlayer.OnCompletionListener completionListener;

    private VoicePlayer(Context context) {
        // Keeps the application context, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized VoicePlayer obtain(Context context) {
        if (instance == null) {
            instance = new VoicePlayer(context);
        }
        return instance;
    }

    public boolean isPlaying() {
        // Playing means a message id is set, which holds from play until stop, including while the
        // player is still preparing.
        return playingMsgId != null;
    }

    public String getPlayingMsgId() {
        return playingMsgId;
    }

    /** 播放一条语音，正在播放的先停止；播完或出错后回调 listener */
    public void play(String msgId, String url, final MediaPlayer.OnCompletionListener listener) {
        // Stopping first fires the previous message's listener, so its view can reset before the
        // new id is set.
        stop();
        playingMsgId = msgId;
        completionListener = listener;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(context, android.net.Uri.parse(url));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        // The fields are copied and cleared before the player stops and the listener runs, so a
        // listener that calls play or stop again finds no current player, and the old listener
        // runs once per stop.
        MediaPlayer.OnCompletionListener listener = completionListener;
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        completionListener = null;
        playingMsgId = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // 还没准备好时停止
            }
            player.release();
        }
        if (listener != null) {
            // The listener receives the already-released player, or null when there was none.
            listener.onCompletion(player);
        }
    }
}
