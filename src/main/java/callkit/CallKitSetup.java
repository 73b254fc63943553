/*
 * Configures the call kit with an app id, token-based joining and a call timeout, and starts it.
 * It then sets AppCallKitListener and maps voice and video calls to their activities. Finally it
 * starts the beauty module through BeautyConfig.appConfig.
 */
package callkit;

import android.content.Context;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import beauty.BeautyConfig;

/**
 * 启动通话组件：声网 AppId（设置 club.agora.appId）、用 token 入会、30 秒无应答超时，
 * 来电打开的页面，以及视频通话用的美颜模块
 */
public final class CallKitSetup {

    private CallKitSetup() {
    }

    public static void init(Context context) {
        EaseCallKitConfig config = new EaseCallKitConfig();
        // Read from the club.agora.appId system property; the second argument is used when that
        // property is not set.
        config.setAgoraAppId(System.getProperty("club.agora.appId", "YOUR_AGORA_APP_ID"));
        // With tokens enabled, the kit gets its join token through AppCallKitListener's token
        // callbacks.
        config.setEnableRTCToken(true);
        // 30 * 1000L is 30000 ms; the L suffix makes the product a long.
        config.setCallTimeOut(30 * 1000L);
        EaseCallKit callKit = EaseCallKit.getInstance();
        callKit.init(context, config);
        callKit.setCallKitListener(new AppCallKitListener());
        callKit.registerCallClass(EaseCallType.SINGLE_VOICE_CALL, VoiceCallActivity.class);
        callKit.registerCallClass(EaseCallType.SINGLE_VIDEO_CALL, VideoCallActivity.class);
        // BeautyParams.init returns at once if it has already run, so repeating setup does not
        // reload the settings.
        BeautyConfig.appConfig.init(context);
    }
}
