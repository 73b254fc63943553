/*
 * Tests microphone access by opening and starting an AudioRecord with the static settings below.
 * It returns true only if recording really starts, and releases the recorder in both outcomes.
 */
package com.norviza.clubprogram.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 检测有没有录音权限
 */

public class CheckAudioPermission {

    /**
     * 检测录音权限
     * @param context
     * @return
     */
    public static boolean isHasVoicePermission(Context context) {
        bufferSizeInBytes = 0;
        // getMinBufferSize returns a negative error code when the rate, channel and format
        // combination is unsupported, and that case also yields false.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        if (bufferSizeInBytes <= 0) {
            return false;
        }
        AudioRecord mRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        try {
            mRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The recording state decides the result whether or not startRecording threw.
        if (mRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            mRecord.release();
            return false;
        }
        mRecord.stop();
        mRecord.release();
        return true;
    }
    // 设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
    // 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int sampleRateInHz = 44100;
    /**
     * Changing these public statics changes what the next check tries to open.
     */
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    // 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    // 缓冲区字节大小
    public static int bufferSizeInBytes = 0;
    // 音频源：音频输入-麦克风
    public static int audioSource = MediaRecorder.AudioSource.MIC;
}
