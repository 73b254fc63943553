// Part of the Agora RTC stand-in (not an SDK class): the far end of each channel. In a one-to-one
// call the other user's device joins the channel once it answers and leaves when it hangs up; here
// that device is simulated. After the local user joins a channel, a peer joins it answerDelayMs
// later (a negative delay: nobody answers); join/hangup let a run or a test make a peer join or
// leave at a chosen moment. The local user leaving ends the channel's simulated peers.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class RemotePeers {
    /** Milliseconds from the local join until the simulated peer answers; negative: never. */
    public static volatile long answerDelayMs = Long.getLong("rtc.standin.answerDelayMs", 3000L);

    private static final Map<String, Set<Integer>> peers = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RemotePeers() {
    }

    /** The uid the simulated peer of a channel uses. */
    public static int peerUid(String channel) {
        return (channel.hashCode() & 0x0fffffff) % 900000 + 100000;
    }

    /** A peer joins the channel now (the local user hears it at once if already in it). */
    public static synchronized void join(String channel, int uid) {
        Set<Integer> inChannel = peers.get(channel);
        if (inChannel == null) {
            inChannel = new LinkedHashSet<>();
            peers.put(channel, inChannel);
        }
        if (inChannel.add(uid)) {
            RtcEngine engine = RtcEngine.current();
            if (engine != null) {
                engine.peerJoined(channel, uid);
            }
        }
    }

    /** Every peer of the channel hangs up. */
    public static synchronized void hangup(String channel) {
        Set<Integer> inChannel = peers.remove(channel);
        RtcEngine engine = RtcEngine.current();
        if (inChannel == null || engine == null) {
            return;
        }
        for (int uid : inChannel) {
            engine.peerLeft(channel, uid);
        }
    }

    /** The channel the local engine is in, or null. */
    public static synchronized String localChannel() {
        RtcEngine engine = RtcEngine.current();
        return engine == null ? null : engine.getChannelId();
    }

    /** Whether the local engine films with the front camera (false after switchCamera). */
    public static synchronized boolean localFrontCamera() {
        RtcEngine engine = RtcEngine.current();
        return engine == null || engine.isFrontCamera();
    }

    /** Whether the local engine shows the camera preview. */
    public static synchronized boolean localPreviewing() {
        RtcEngine engine = RtcEngine.current();
        return engine != null && engine.isPreviewing();
    }

    /** Whether the local engine's microphone stream is muted. */
    public static synchronized boolean localAudioMuted() {
        RtcEngine engine = RtcEngine.current();
        return engine != null && engine.isLocalAudioMuted();
    }

    /** Destroys the engine and clears every channel (between runs). */
    public static synchronized void reset() {
        RtcEngine.destroy();
        peers.clear();
        mainHandler.removeCallbacksAndMessages(null);
        answerDelayMs = Long.getLong("rtc.standin.answerDelayMs", 3000L);
    }

    static synchronized void localJoined(RtcEngine engine, final String channel) {
        Set<Integer> inChannel = peers.get(channel);
        if (inChannel != null && !inChannel.isEmpty()) {
            for (int uid : inChannel) {
                engine.peerJoined(channel, uid);
            }
            return;
        }
        long delay = answerDelayMs;
        if (delay < 0) {
            return;
        }
        mainHandler.postDelayed(() -> {
            if (channel.equals(localChannel())) {
                join(channel, peerUid(channel));
            }
        }, delay);
    }

    static synchronized void localLeft(RtcEngine engine, String channel) {
        peers.remove(channel);
    }
}
