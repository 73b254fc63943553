// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): the encoder settings the app passes.
package io.agora.rtc2.video;

/**
 * Only the settings the app passes are kept; the SDK's class has further fields, such as a minimum
 * bitrate and a degradation preference, with no counterpart here.
 */
public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);
    public static final VideoDimensions VD_1920x1080 = new VideoDimensions(1920, 1080);
    public static final int STANDARD_BITRATE = 0;

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_1(1), FRAME_RATE_FPS_7(7), FRAME_RATE_FPS_10(10), FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24), FRAME_RATE_FPS_30(30);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE, ORIENTATION_MODE_FIXED_LANDSCAPE, ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_AUTO, MIRROR_MODE_ENABLED, MIRROR_MODE_DISABLED
    }

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    public MIRROR_MODE_TYPE mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
