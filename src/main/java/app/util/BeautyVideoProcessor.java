/*
 * Passes each camera VideoFrame through a beauty renderer and swaps the frame's buffer for the
 * rendered texture. processFrame lazily creates a TextureBufferHelper on the shared EGL context,
 * converts the frame to NV12 into a reused direct buffer and byte array, and, for texture-backed
 * frames, runs renderTexture on the helper's thread; renderTexture reads nv12Array and textureId,
 * which processFrame sets just before. Returning false means the frame was left unchanged: on a
 * size or rotation change, a zero texture id, a non-texture buffer or a non-positive render
 * result. release turns processing off, fires the stop callback on the helper's thread and
 * disposes the helper.
 */
package app.util;

import android.graphics.Matrix;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvHelper;
import io.agora.rtc2.gl.EglBaseProvider;

import java.nio.ByteBuffer;

public class BeautyVideoProcessor {
    /**
     * Shared renderer instance that draws from the NV12 bytes and the input texture.
     */
    private beauty.BeautyConfig renderer = beauty.BeautyConfig.getInstance();
    private boolean enabled = true;
    /**
     * Rotation of the last frame seen; when it changes, that frame is skipped.
     */
    private int rotation;
    private TextureBufferHelper textureHelper;
    private int textureId;
    private BeautyCallback callback;
    /**
     * onStart and onStop default to onRenderStart and onRenderRelease, so an implementer can
     * override either pair; both run on the helper's thread.
     */
    public interface  BeautyCallback{
        default void onStart() {
            onRenderStart();
        }

        default void onStop() {
            onRenderRelease();
        }

        default void onRenderStart() {
        }

        default void onRenderRelease() {
        }
    }
    /**
     * Sized to w*h*3/2 for NV12 and reallocated only when the frame size changes.
     */
    private ByteBuffer nv12Buffer;
    private byte[] nv12Array;


    /**
     * Picks a blur setup from the confidence score of face 0: at or above 0.95 it sets blur type 3
     * with the mask, otherwise type 2 without it; writes happen only when the type differs, so
     * steady frames do not reset it.
     */
    private void updateBeautyLevel() {

        if (com.faceunity.core.faceunity.FUAIKit.getInstance().getFaceProcessorGetConfidenceScore(0) >= 0.95) {
            if (com.faceunity.core.faceunity.FURenderKit.getInstance() != null && com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty() != null) {
                if (com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty().getBlurType() != 3) {
                   com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty().setBlurType(3);
                   com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty().setEnableBlurUseMask(true);
                }
            }

        } else {
            if (com.faceunity.core.faceunity.FURenderKit.getInstance() != null && com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty() != null) {
                if (com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty().getBlurType() != 2) {
                   com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty().setBlurType(2);
                   com.faceunity.core.faceunity.FURenderKit.getInstance().getFaceBeauty().setEnableBlurUseMask(false);
                }
            }

        }
    }

    public boolean processFrame(VideoFrame frame) {
        // While disabled, frames pass through untouched and count as handled.
        if (!enabled) return true;

        if (textureHelper == null) {
            textureHelper = TextureBufferHelper.create(
                    "STRender", EglBaseProvider.instance().getRootEglBase().getEglBaseContext());

            if (textureHelper != null) {
                // The start callback runs once, on the helper's thread, right after the helper is
                // created.
                textureHelper.invoke(this::invokeStartCallback);
            }
        }

        VideoFrame.Buffer buffer = frame.getBuffer();
        int w = buffer.getWidth();
        int h = buffer.getHeight();
        int r = frame.getRotation();
        boolean changed = false;

        // Example: 1280x720 gives 921600*1.5 = 1382400 bytes.
        int requiredSize = (int)(w * h * 3f / 2f + 0.5f);
        // A new size allocates fresh storage and marks the frame as changed, so it is not
        // rendered.
        if (nv12Buffer == null || nv12Buffer.capacity() != requiredSize) {
            if (nv12Buffer != null) {
                nv12Buffer.clear();
            }
            nv12Buffer = ByteBuffer.allocateDirect(requiredSize);
            nv12Array = new byte[requiredSize];
            changed = true;
        }

        VideoFrame.I420Buffer i420Buffer = buffer.toI420();

        YuvHelper.I420ToNV12(
                i420Buffer.getDataY(), i420Buffer.getStrideY(),
                i420Buffer.getDataV(), i420Buffer.getStrideV(),
                i420Buffer.getDataU(), i420Buffer.getStrideU(),
                nv12Buffer, w, h);
        // Rewinds the buffer and copies it into nv12Array for the renderer; the I420 copy is
        // released straight after.
        nv12Buffer.position(0);
        nv12Buffer.get(nv12Array);
        i420Buffer.release();

        if (rotation != r) {
            rotation = r;
            changed = true;
        }

        // The first frame after a size or rotation change is dropped.
        if (changed) {
            return false;
        }

        Matrix matrix = new Matrix();
        int texId = -1;
        renderer.setCameraOrientation(frame.getRotation(),
                frame.getSourceType() == VideoFrame.SourceType.kFrontCamera);

        // Adaptive blur is used only when the level is above 1.
        if(beauty.BeautyParams.level > 1) {
            updateBeautyLevel();
        }
        textureId = 0;
        System.nanoTime();
        if (textureHelper != null) {
            if (frame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                textureId = ((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId();
                // A zero texture id cannot be rendered, so the frame is dropped.
                if(textureId == 0){
                    return false;
                }
                // renderTexture runs on the helper's GL thread, and its texture id is returned
                // here.
                texId = (Integer) textureHelper.invoke(() -> renderTexture(w,h));
                matrix = ((VideoFrame.TextureBuffer) frame.getBuffer()).getTransformMatrix();
            }
        }
        // texId is still -1 when there is no helper or the buffer is not a texture.
        if (texId <= 0) {
            return false;
        }
        if (textureHelper != null) {
            // Wraps the result as an RGB texture with the source transform matrix; the frame keeps
            // the stored rotation and its own timestamp.
            VideoFrame.TextureBuffer textureBuffer = textureHelper.wrapTextureBuffer(
                    w, h, VideoFrame.TextureBuffer.Type.RGB, texId, matrix);
            frame.replaceBuffer(textureBuffer, rotation, frame.getTimestampNs());
        }
        return true;
    }

    private Integer renderTexture(int width,int height) throws Exception {
        return renderer.renderFrame(nv12Array,textureId,width,height);
    }

    private Object invokeStartCallback() throws Exception {
        if (callback != null) {
            callback.onStart();
        }
        return null;
    }

    private Object invokeStopCallback() throws Exception {
        if (callback != null) {
            callback.onStop();
        }
        return null;
    }

    public void release() {
        enabled = false;
        if (textureHelper != null) {
            textureHelper.invoke(this::invokeStopCallback);
            boolean released = false;
            // Dispose is retried every 200 ms until it stops throwing; interrupts are swallowed,
            // so this can block for an unbounded time.
            while (!released) {
                try {
                    textureHelper.dispose();
                    released = true;
                } catch (Exception e) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            textureHelper = null;
        }
    }

    /**
     * Turning this back on after release makes the next frame create a new helper.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(BeautyCallback callback) {
        this.callback = callback;
    }
}
