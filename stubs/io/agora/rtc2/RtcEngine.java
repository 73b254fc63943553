// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk). The SDK is served on Maven Central but
// loads native libraries and needs Agora's servers, so this keeps the members the app calls as a
// plain in-process engine: one engine per process (create/destroy), the settings the simulation
// reads (audio route, mute, video, preview, camera) as state, and a channel whose far end is
// simulated by RemotePeers. Events reach the IRtcEngineEventHandler on
// the main thread, as posted messages, the way the SDK calls back asynchronously: joining answers
// with onConnectionStateChanged, onJoinChannelSuccess and onAudioRouteChanged, then, once a peer
// is in the channel, onUserJoined, onFirstRemoteAudioFrame and (with video on)
// onFirstRemoteVideoDecoded; a peer that hangs up gives onUserOffline. Nothing reaches a handler
// after destroy().
package io.agora.rtc2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private IRtcEngineEventHandler eventHandler;
    private boolean destroyed;

    private String channelId;
    private int localUid;
    private long joinTime;

    private boolean defaultToSpeakerphone = true;
    private int audioRoute = Constants.AUDIO_ROUTE_DEFAULT;
    private boolean localAudioMuted;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean frontCamera = true;
    private VideoCanvas localCanvas;

    private RtcEngine(Context context) {
        this.context = context;
    }

    /**
     * Returns the process's engine, created on the first call; a later call hands the engine to
     * the new handler. An empty app id is refused, as the SDK refuses it.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.length() == 0) {
            throw new Exception("RtcEngine.create: invalid context or app id");
        }
        if (instance == null) {
            instance = new RtcEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        instance.eventHandler = handler;
        return instance;
    }

    /**
     * Leaves any channel without further callbacks and releases the engine.
     */
    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }
        RtcEngine engine = instance;
        instance = null;
        engine.destroyed = true;
        if (engine.channelId != null) {
            RemotePeers.localLeft(engine, engine.channelId);
            engine.channelId = null;
        }
        engine.mainHandler.removeCallbacksAndMessages(null);
        engine.eventHandler = null;
    }

    /** The engine in use, or null when none was created or it was destroyed. */
    static synchronized RtcEngine current() {
        return instance;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultToSpeakerphone = defaultToSpeaker;
        return 0;
    }

    /**
     * Switches between the speaker (route 3) and the earpiece (route 1, or the headset while one
     * is plugged in); the new route is reported through onAudioRouteChanged.
     */
    public int setEnableSpeakerphone(boolean enabled) {
        changeRoute(enabled ? Constants.AUDIO_ROUTE_SPEAKERPHONE : earpieceRoute());
        return 0;
    }

    public int setRouteInCommunicationMode(int route) {
        changeRoute(route == Constants.AUDIO_ROUTE_DEFAULT ? earpieceRoute() : route);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        if (!videoEnabled && localCanvas == null) {
            return -Constants.ERR_NOT_READY;
        }
        previewing = true;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int enableExtension(String provider, String extension, boolean enable) {
        return 0;
    }

    public boolean registerVideoFrameObserver(IVideoFrameObserver observer) {
        return true;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return join(token, channelName, uid);
    }

    public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        return join(token, channelName, uid);
    }

    private int join(String token, String channelName, int uid) {
        if (destroyed || channelName == null || channelName.length() == 0) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channelId != null) {
            return -Constants.ERR_REFUSED;
        }
        channelId = channelName;
        localUid = uid != 0 ? uid : (int) (System.nanoTime() & 0x3fffffff) + 1;
        joinTime = System.currentTimeMillis();
        if (audioRoute == Constants.AUDIO_ROUTE_DEFAULT) {
            audioRoute = defaultToSpeakerphone ? Constants.AUDIO_ROUTE_SPEAKERPHONE : earpieceRoute();
        }
        final String joined = channelName;
        final int joinedUid = localUid;
        final int route = audioRoute;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        post(h -> h.onJoinChannelSuccess(joined, joinedUid, 0));
        post(h -> h.onAudioRouteChanged(route));
        RemotePeers.localJoined(this, channelName);
        return 0;
    }

    public int leaveChannel() {
        if (channelId == null) {
            return 0;
        }
        String left = channelId;
        channelId = null;
        RemotePeers.localLeft(this, left);
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinTime) / 1000);
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        post(h -> h.onLeaveChannel(stats));
        return 0;
    }

    /** A simulated peer is now in the local channel. */
    void peerJoined(String channelName, final int uid) {
        if (!channelName.equals(channelId)) {
            return;
        }
        post(h -> h.onUserJoined(uid, 0));
        post(h -> h.onFirstRemoteAudioFrame(uid, 0));
        if (videoEnabled) {
            post(h -> h.onFirstRemoteVideoDecoded(uid, 720, 1280, 0));
        }
    }

    /** A simulated peer left the local channel. */
    void peerLeft(String channelName, final int uid) {
        if (!channelName.equals(channelId)) {
            return;
        }
        post(h -> h.onUserOffline(uid, Constants.USER_OFFLINE_QUIT));
    }

    String getChannelId() {
        return channelId;
    }

    boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    boolean isFrontCamera() {
        return frontCamera;
    }

    boolean isPreviewing() {
        return previewing;
    }

    /** The non-speaker route: a plugged wired headset, else the earpiece. */
    private int earpieceRoute() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean headset = audioManager != null && audioManager.isWiredHeadsetOn();
        return headset ? Constants.AUDIO_ROUTE_HEADSET : Constants.AUDIO_ROUTE_EARPIECE;
    }

    private void changeRoute(int route) {
        if (route == audioRoute) {
            return;
        }
        audioRoute = route;
        if (channelId != null) {
            post(h -> h.onAudioRouteChanged(route));
        }
    }

    private interface Event {
        void deliver(IRtcEngineEventHandler handler);
    }

    private void post(final Event event) {
        mainHandler.post(() -> {
            IRtcEngineEventHandler handler = eventHandler;
            if (!destroyed && handler != null) {
                event.deliver(handler);
            }
        });
    }
}
