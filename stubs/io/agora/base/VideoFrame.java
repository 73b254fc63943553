// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): a video frame with its buffer, as the
// beauty filter reads and replaces it.
package io.agora.base;

import android.graphics.Matrix;

import java.nio.ByteBuffer;

public class VideoFrame {

    public enum SourceType {
        kFrontCamera, kBackCamera, kUnspecified
    }

    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();

        void retain();

        void release();
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }

        Type getType();

        int getTextureId();

        Matrix getTransformMatrix();
    }

    private Buffer buffer;
    private int rotation;
    private long timestampNs;
    /**
     * Nothing in this stub sets the source type, so getSourceType always gives kUnspecified;
     * frames from the SDK name the camera they came from.
     */
    private SourceType sourceType = SourceType.kUnspecified;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void replaceBuffer(Buffer buffer, int rotation, long timestampNs) {
        if (this.buffer != null && this.buffer != buffer) {
            this.buffer.release();
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }
}
