// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): the shared EGL context handle. The
// stand-in has no GL, so the context is only a token handed to TextureBufferHelper.
package io.agora.base.internal.video;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public Context getEglBaseContext() {
        return context;
    }
}
