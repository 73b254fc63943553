// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): the YUV copy helper, written in Java.
package io.agora.base.internal.video;

import java.nio.ByteBuffer;

public class YuvHelper {

    /**
     * Copies an I420 image into NV12: the Y plane, then U and V interleaved at half size.
     */
    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                  ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        dst.position(0);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(srcY.get(row * srcStrideY + col));
            }
        }
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                dst.put(srcU.get(row * srcStrideU + col));
                dst.put(srcV.get(row * srcStrideV + col));
            }
        }
        dst.position(0);
    }
}
