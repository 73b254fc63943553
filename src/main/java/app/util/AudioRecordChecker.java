/*
 * Checks whether the microphone can really record: it opens an AudioRecord with the static source,
 * rate, channel and format settings, starts it, and checks that it entered the recording state.
 * The record is released whether the start failed or succeeded, and hasPermission just returns
 * this same check.
 */
package app.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordChecker {

    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static  int bufferSize = 0;


    public static boolean isMicrophoneAvailable(Context context){
        bufferSize = 0;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,channelConfig,audioFormat);
        // getMinBufferSize reports unsupported parameters or a failed hardware query through these
        // error codes, so no AudioRecord is built for them.
        if(AudioRecord.ERROR_BAD_VALUE == bufferSize || AudioRecord.ERROR == bufferSize){
            return false;
        }

        AudioRecord audioRecord = new AudioRecord(audioSource,sampleRate,channelConfig,audioFormat,bufferSize);
        try{
            audioRecord.startRecording();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }
        // An IllegalStateException from startRecording is only printed, so this state check is
        // what turns a failed start into false.
        if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
            audioRecord.release();
            return  false;
        }
        audioRecord.stop();
        audioRecord.release();
        return  true;
    }

    public static boolean hasPermission(Context context) {
        return isMicrophoneAvailable(context);
    }
}
