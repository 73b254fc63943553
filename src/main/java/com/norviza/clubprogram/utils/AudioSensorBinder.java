/*
 * Switches audio output by proximity while a MediaPlayer is playing: near the sensor it uses the
 * earpiece in communication mode, and far from it the speakerphone in normal mode. register and
 * unregister add and remove the sensor listener, guarded by a flag so repeated calls neither
 * double-register nor unregister twice. The other lifecycle methods delegate to these or to
 * speaker mode. Unregistering also routes audio back to the speaker. Devices without a proximity
 * sensor never register.
 */
package com.norviza.clubprogram.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 播放语音时用距离传感器切换声道：贴近耳朵用听筒，离开用扬声器。
 */
public class AudioSensorBinder implements SensorEventListener {
    private final MediaPlayer mediaPlayer;
    private final AudioManager audioManager;
    private final SensorManager sensorManager;
    private final Sensor proximitySensor;
    /**
     * True only while this object is registered with the SensorManager.
     */
    private boolean registered = false;

    public AudioSensorBinder(AppCompatActivity activity, MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Stays null when there is no SensorManager or no proximity sensor, and register then does
        // nothing.
        proximitySensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /** 开始监听距离传感器 */
    public void register() {
        if (registered || proximitySensor == null) {
            return;
        }
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        registered = true;
    }

    public void bind() {
        register();
    }

    public void start() {
        register();
    }

    /** 停止监听并恢复扬声器 */
    public void unregister() {
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
        // Runs even when not registered, so any unregister, unbind or release call resets routing
        // to the speaker.
        setSpeakerMode();
    }

    public void unbind() {
        unregister();
    }

    public void release() {
        unregister();
    }

    /** 切回扬声器播放 */
    public void reset() {
        setSpeakerMode();
    }

    public void pause() {
        setSpeakerMode();
    }

    public void setVoiceMode() {
        setSpeakerMode();
    }

    private void setSpeakerMode() {
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    private void setEarpieceMode() {
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 只在播放中切换
        if (mediaPlayer == null || !isPlaying()) {
            return;
        }
        // Readings below the sensor's maximum range count as near. For example, with a maximum
        // range of 5, a reading of 0 selects the earpiece and a reading of 5 selects the speaker.
        if (event.values[0] < proximitySensor.getMaximumRange()) {
            setEarpieceMode();
        } else {
            setSpeakerMode();
        }
    }

    private boolean isPlaying() {
        try {
            // MediaPlayer.isPlaying throws IllegalStateException in invalid states, such as after
            // release, and that case is treated as not playing.
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
