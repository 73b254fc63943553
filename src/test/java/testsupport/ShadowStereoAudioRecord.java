package testsupport;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in (registered in robolectric.properties): Robolectric's own AudioRecord answers a
 * minimum buffer of 16-bit samples that ignores the channel count, which is no whole number of
 * stereo frames, so the stereo recorder the app's microphone check creates
 * (app.util.AudioRecordChecker) is refused. This answers a quarter second of whole frames; the
 * recorder's other native calls keep Robolectric's defaults (success, no sound).
 */
@Implements(AudioRecord.class)
public class ShadowStereoAudioRecord {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        int bytes = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2
                : audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 0;
        return bytes == 0 ? AudioRecord.ERROR_BAD_VALUE : bytes * channelCount * (sampleRate / 4);
    }
}
