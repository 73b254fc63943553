// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): runs work on one dedicated thread (the
// SDK's GL thread) and wraps rendered textures as frame buffers.
package io.agora.base;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import io.agora.base.internal.video.EglBase;

public class TextureBufferHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private boolean disposed;

    private TextureBufferHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * The shared context is ignored, and only a thread is started; the SDK's helper also makes an
     * EGL context on that thread, sharing this one, so GL calls in invoke have a current context
     * there.
     */
    public static TextureBufferHelper create(String threadName, EglBase.Context sharedContext) {
        return new TextureBufferHelper(threadName);
    }

    /**
     * Runs the callable on the helper thread and waits for its result; its exception is rethrown
     * unchecked.
     */
    public <V> V invoke(final Callable<V> callable) {
        if (disposed) {
            throw new IllegalStateException("TextureBufferHelper disposed");
        }
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        Runnable task = () -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                error[0] = e;
            } finally {
                done.countDown();
            }
        };
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            handler.post(task);
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (error[0] != null) {
            throw new RuntimeException(error[0]);
        }
        @SuppressWarnings("unchecked")
        V value = (V) result[0];
        return value;
    }

    public VideoFrame.TextureBuffer wrapTextureBuffer(final int width, final int height,
                                                      final VideoFrame.TextureBuffer.Type type,
                                                      final int textureId, final Matrix transformMatrix) {
        return new VideoFrame.TextureBuffer() {
            @Override
            public Type getType() {
                return type;
            }

            @Override
            public int getTextureId() {
                return textureId;
            }

            @Override
            public Matrix getTransformMatrix() {
                return transformMatrix;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            // This stub always throws here, where the SDK reads the texture back into an I420
            // buffer.
            @Override
            public VideoFrame.I420Buffer toI420() {
                throw new UnsupportedOperationException("no GL in the stand-in");
            }

            // Retain and release do nothing here; the SDK's buffers keep a reference count and
            // free the texture on the last release.
            @Override
            public void retain() {
            }

            @Override
            public void release() {
            }
        };
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            thread.quitSafely();
        }
    }
}
