package callkit;

import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallKitTokenCallback;

/**
 * Static call entry points; the class is final.
 */
public final class CallKitUtils {
    public static void startCall(
        EaseCallKitListener listener,
        String imToken,
        String channelId,
        String agoraToken,
        String agoraAppId,
        String localName,
        EaseCallKitTokenCallback callback,
        int platform,
        long callType) {}

    public static void requestRtcToken(
        EaseCallKitListener listener,
        String channelId,
        String agoraRtc,
        String agoraVid,
        EaseCallKitTokenCallback callback,
        int platform) {}
}
