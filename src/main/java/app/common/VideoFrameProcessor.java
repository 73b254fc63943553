/*
 * A per-frame video hook that runs camera frames through a beauty renderer and swaps the rendered
 * texture into the frame. On its first call processFrame creates a texture helper. Each frame it
 * converts I420 data to NV12 into reused buffers, updates the beauty engine's orientation and blur
 * mode, renders on the helper's thread and wraps the output texture as the frame's new buffer. It
 * returns true when the buffer was replaced or processing is disabled, and false otherwise.
 * release disables processing, notifies the callback on the texture thread and disposes the
 * helper.
 */
package app.common;

import android.graphics.Matrix;

import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvHelper;
import io.agora.rtc2.gl.EglBaseProvider;

import java.nio.ByteBuffer;

import beauty.BeautyConfig;
import beauty.BeautyParams;

public class VideoFrameProcessor {

    private TextureBufferHelper textureHelper;
    /**
     * Shared singleton that receives the orientation updates and the render calls.
     */
    private BeautyConfig beautyEngine = BeautyConfig.getInstance();

    // ================= 生命周期回调 =================
    public interface LifecycleCallback {
        /**
         * Callbacks run on the texture helper's thread. By default onInit just calls onPrepare, so
         * an implementer can override either one.
         */
        default void onInit() {
            onPrepare();
        }

        void onRelease();

        default void onPrepare() {
        }
    }

    /**
     * Checked at the start of every frame. release and setEnabled(false) make later frames pass
     * through untouched.
     */
    private boolean enabled = true;
    /**
     * Rotation of the last frame seen. A change makes processFrame skip that frame.
     */
    private int rotation;
    /**
     * A direct buffer that YuvHelper writes NV12 into. Its contents are then copied into
     * nv12Bytes, which is the array handed to the beauty engine.
     */
    private ByteBuffer nv12Buffer;
    private byte[] nv12Bytes;

    /**
     * Kept in a field so that renderTexture, running inside the helper lambda, can read the
     * current frame's input texture.
     */
    private int textureId;
    private LifecycleCallback callback;

    public VideoFrameProcessor() {

    }

    /**
     * 核心帧处理逻辑
     */
    public boolean processFrame(VideoFrame videoFrame) {
        // Returns true without touching the buffer, so the frame goes out unprocessed.
        if (!enabled) return true; // 不释放，直接返回原帧

        if (textureHelper == null) {
            // The helper is bound to the SDK's root EGL context, and its thread is where init,
            // render and release callbacks run.
            textureHelper = TextureBufferHelper.create("STRender", EglBaseProvider.instance().getRootEglBase().getEglBaseContext());

            // 在纹理线程中通知初始化
            if (textureHelper != null) {
                // invoke runs the lambda on the helper's thread and returns its result, so onInit
                // finishes before this frame is converted.
                textureHelper.invoke(() -> {
                    if (callback != null) callback.onInit();
                    return null;
                });
            }
        }
        VideoFrame.Buffer videoBuffer = videoFrame.getBuffer();
        int width = videoBuffer.getWidth();
        int height = videoBuffer.getHeight();

        int frameRotation = videoFrame.getRotation();

        boolean needUpdate = false;

        Matrix matrix = new Matrix();

        // NV12 holds a full Y plane plus a half-size interleaved UV plane. For 1280x720 that is
        // 921600 + 460800 = 1382400 bytes.
        int bufferSize = (int) (width * height * 3.0f / 2 + 0.5f);
        // Buffers are reallocated only on the first frame or when the resolution changes, and that
        // frame is then skipped through needUpdate.
        if (nv12Buffer == null || nv12Buffer.capacity() != bufferSize) {
            if (nv12Buffer != null) {
                nv12Buffer.clear();
            }
            nv12Buffer = ByteBuffer.allocateDirect(bufferSize);
            nv12Bytes = new byte[bufferSize];
            needUpdate = true;
        }
        VideoFrame.I420Buffer i420Buffer = videoBuffer.toI420();
        YuvHelper.I420ToNV12(
                i420Buffer.getDataY(),
                i420Buffer.getStrideY(),
                i420Buffer.getDataV(),
                i420Buffer.getStrideV(),
                i420Buffer.getDataU(),
                i420Buffer.getStrideU(),
                nv12Buffer,
                width, height
        );

        // get copies from the current position, so the position is reset to 0 to copy the whole
        // frame into nv12Bytes.
        nv12Buffer.position(0);
        nv12Buffer.get(nv12Bytes);
        // The buffer from toI420 is released once its data has been copied out.
        i420Buffer.release();

        if (rotation != frameRotation) {
            rotation = frameRotation;
            needUpdate = true;
        }
        // A resize or rotation change returns false before rendering. The next frame with the same
        // size and rotation goes on to render.
        if (needUpdate) {
            return false;
        }
        beautyEngine.updateOrientation(videoFrame.getRotation(), videoFrame.getSourceType() == VideoFrame.SourceType.kFrontCamera);

        // Blur mode switching happens only at beauty levels above 1.
        if (BeautyParams.level > 1) {
            updateBeautyMode();
        }
        textureId = 0;
        System.nanoTime();
        // Only texture-backed frames with a nonzero texture id can be rendered. Any other frame
        // returns false.
        if (textureHelper == null || !(videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer)) {
            return false;
        } else {
            textureId = ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId();
            if (textureId == 0) return false;

        }
        int stTextId = -1;
        if (textureHelper != null && videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
            // Renders on the helper's thread. renderTexture reads nv12Bytes and textureId from
            // fields, which is why both are set before this call.
            stTextId = textureHelper.invoke(() -> renderTexture(width, height));
            // The input texture's transform matrix is reused for the output buffer.
            matrix = ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTransformMatrix();
        }

        // An id of zero or below from the engine means there is no output texture, so the frame is
        // left unchanged.
        if (stTextId <= 0) return false;

        if (textureHelper != null) {
            VideoFrame.Buffer buffer = textureHelper.wrapTextureBuffer(width, height, VideoFrame.TextureBuffer.Type.RGB, stTextId, matrix);
            // The stored rotation equals this frame's rotation here, because a mismatch already
            // returned earlier.
            videoFrame.replaceBuffer(buffer, rotation, videoFrame.getTimestampNs());
        }
        return true;
    }

    public void release() {
        enabled = false;

        if (textureHelper != null) {
            // 在纹理线程中通知释放
            textureHelper.invoke(() -> {
                if (callback != null) callback.onRelease();
                return null;
            });

            // 释放 textureHelper
            boolean release = false;
            // dispose is retried every 200 ms until it stops throwing. An interrupt during the
            // wait does not end the loop, so release blocks until dispose succeeds.
            while (!release) {
                try {
                    textureHelper.dispose();
                    release = true;
                } catch (Exception e) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException interruptedException) {
                    }
                }
            }
            // Cleared so that a later processFrame after setEnabled(true) creates a new helper.
            textureHelper = null;
        }
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public void setCallback(LifecycleCallback cb) {
        callback = cb;
    }

    // ================= 私有辅助方法 =================
    private void updateBeautyMode() {
        // Reads the confidence score for face index 0. A score of 0.95 or above selects blur type
        // 3 with the mask on, and anything lower selects blur type 2 with the mask off.
        if (FUAIKit.getInstance().getFaceProcessorGetConfidenceScore(0) >= 0.95) {
            // The setters run only when the blur type actually differs, so frames with a steady
            // score make no setter calls.
            if (FURenderKit.getInstance() != null && FURenderKit.getInstance().getFaceBeauty() != null && FURenderKit.getInstance().getFaceBeauty().getBlurType() != 3) {
                FURenderKit.getInstance().getFaceBeauty().setBlurType(3);
                FURenderKit.getInstance().getFaceBeauty().setEnableBlurUseMask(true);
            }
        } else {
            if (FURenderKit.getInstance() != null && FURenderKit.getInstance().getFaceBeauty() != null && FURenderKit.getInstance().getFaceBeauty().getBlurType() != 2) {
                FURenderKit.getInstance().getFaceBeauty().setBlurType(2);
                FURenderKit.getInstance().getFaceBeauty().setEnableBlurUseMask(false);
            }
        }
    }

    private Integer renderTexture(int width, int height) throws Exception {
        // Called only through textureHelper.invoke, so it runs on the helper's thread.
        return beautyEngine.processTexture(nv12Bytes, textureId, width, height);
    }

}
