// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): the provider of the engine's root EGL
// context.
package io.agora.rtc2.gl;

import io.agora.base.internal.video.EglBase;

public class EglBaseProvider {
    private static final EglBaseProvider INSTANCE = new EglBaseProvider();
    private final EglBase rootEglBase = new EglBase();

    public static EglBaseProvider instance() {
        return INSTANCE;
    }

    public EglBase getRootEglBase() {
        return rootEglBase;
    }
}
