/*
 * Plays two kinds of call sound: a looping outgoing tone from a bundled raw resource through a
 * SoundPool on the voice-call stream, and the system default ringtone. init fetches the
 * AudioManager and, unless hands-free, loads the tone; playRingtone needs init first.
 * startCallTone and stopCallTone loop and stop the tone, playRingtone and stopRingtone handle the
 * ringtone, and release stops both and frees the pool. The playing flag and streamId carry the
 * loop state across these calls.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;

import com.honey.online.R;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.util.AdapterLog;

public class RingtonePlayer {

    /**
     * -1 means no stream has been started from the current pool; stopLoop skips stopping in that
     * case.
     */
    protected int streamId = -1;

    private Context context;

    private Ringtone ringtone;
    private AudioManager audioManager;
    // 拨号、来电的提示音
    private boolean ringing = false;
    // 拨号、来电提示音播出状态
    private boolean playing = false;
    // 播放声音id
    protected int soundId;

    protected SoundPool soundPool;
    private EaseCallType callType;

    public RingtonePlayer(Context context) {
        this.context = context;
    }

    /**
     * 循环播放拨号提示音
     */
    private void playLoop() {
        // The playing flag makes repeated starts do nothing until stopLoop clears it.
        if (playing) {
            return;
        }
        playing = true;
        // release() frees the pool; a tone started again afterwards (a restarted match) loads the
        // sound anew and plays it once it is loaded.
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            soundPool.setOnLoadCompleteListener((pool, id, status) -> {
                if (playing && pool == soundPool) {
                    // Plays with loop -1 (endless), but only if the tone is still wanted and this
                    // pool is still the current one. A stop or release during loading therefore
                    // prevents a late start.
                    streamId = pool.play(id, 1.0f, 1.0f, 1, -1, 1.0f);
                }
            });
            soundId = soundPool.load(context, R.raw.calling_ringtone, 1);
            return;
        }
        try {
            // 播放的音乐的ID，左声道，右声道，优先级，循环，播放速度
            streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, -1, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止循环播放
     */
    private void stopLoop() {
        playing = false;
        // playing is cleared even when no stream exists yet, so a pending load callback will not
        // start one.
        if (soundPool != null && streamId != -1) {
            soundPool.stop(streamId);
        }
    }


    /**
     * 停止铃声和提示音
     */
    public void release() {
        ringing = false;
        stopRingtone();
        stopLoop();
        if (soundPool != null) {
            // Clearing soundPool and streamId makes the next playLoop build a new pool and wait
            // for its load callback.
            soundPool.release();
            soundPool = null;
            streamId = -1;
        }
    }


    /**
     * 初始化资源，加载拨号提示音
     */
    public void init(boolean isHandsFree, EaseCallType callType) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callType = callType;
        if (!isHandsFree) {
            // In hands-free mode no pool is made here; a later playLoop creates one itself.
            soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            soundId = soundPool.load(context, R.raw.calling_ringtone, 1);
        }
    }

    /**
     * 设置手机拨号，播放彩铃
     */
    public void startCallTone( boolean isHandsFree) {
        if (!isHandsFree) {
            playLoop();
        }
    }

    /**
     * 取消声音
     */
    public void stopCallTone() {
        stopLoop();
    }

    /**
     * 播放铃声，仅在响铃模式为正常时播放
     */
    public void playRingtone() {
        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // The audio mode is switched before the ringer-mode check, so it changes even when nothing
        // is played.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        if (ringUri != null) {
            ringtone = RingtoneManager.getRingtone(context, ringUri);
        }
        // Only normal ringer mode plays; in silent or vibrate mode the ringtone object is created
        // but stays quiet.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            AdapterLog.e("AudioOutputHelper", "playRing start");
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /**
     * 停止铃声
     */
    public void stopRingtone() {
        if(ringtone !=null && ringtone.isPlaying()){
            ringtone.stop();
        }
    }

    public void start(boolean isHandsFree) {
        startCallTone(isHandsFree);
    }

    public void stop() {
        stopCallTone();
    }

    public void startRinging() {
        playRingtone();
    }

    public void stopRinging() {
        stopRingtone();
    }
}
