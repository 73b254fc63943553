package floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.widget.MyChronometer;
import com.norviza.clubprogram.utils.CommonUtil;

import app.util.ImageLoader;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

/**
 * 通话悬浮窗：离开通话页面时通话继续，悬浮窗显示对方头像（视频通话为对方画面）和通话时长，
 * 点按回到通话页面。通话页面把引擎、接通时刻和对方 uid 交给它，回到页面时再取回 uid 并关闭悬浮窗。
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;

    private RtcEngine rtcEngine;
    private long callStartTime;
    private int remoteUid;
    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    private boolean remoteVideoOff;
    private String avatar;

    private WindowManager windowManager;
    private LinearLayout floatView;
    private MyChronometer chronometer;
    private FrameLayout videoLayout;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public boolean isShowing() {
        return floatView != null;
    }

    /**
     * 在其他应用之上显示悬浮窗（需要悬浮窗权限，由通话页面申请）
     */
    public void show() {
        if (floatView != null) {
            return;
        }
        Context context = EaseCallKit.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int size = CommonUtil.dp2px(context, 96);
        floatView = new LinearLayout(context);
        floatView.setOrientation(LinearLayout.VERTICAL);
        floatView.setGravity(Gravity.CENTER);
        floatView.setBackgroundColor(Color.parseColor("#CC222222"));

        videoLayout = new FrameLayout(context);
        floatView.addView(videoLayout, new LinearLayout.LayoutParams(size, size));
        chronometer = new MyChronometer(context);
        chronometer.setTextColor(Color.WHITE);
        chronometer.setGravity(Gravity.CENTER);
        floatView.addView(chronometer, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        floatView.setOnClickListener(v -> backToCall(context));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = CommonUtil.dp2px(context, 120);
        windowManager.addView(floatView, params);
        updateContent();
        updateTimer();
    }

    /**
     * 关闭悬浮窗并清空它保存的通话状态
     */
    public void dismiss() {
        if (floatView != null && windowManager != null) {
            if (chronometer != null) {
                chronometer.stop();
            }
            windowManager.removeView(floatView);
        }
        floatView = null;
        chronometer = null;
        videoLayout = null;
        rtcEngine = null;
        callStartTime = 0;
        remoteUid = 0;
        remoteVideoOff = false;
        avatar = null;
    }

    private void backToCall(Context context) {
        Class<?> callClass = EaseCallKit.getInstance().getCurCallCls();
        if (callClass == null) {
            dismiss();
            return;
        }
        Intent intent = new Intent(context, callClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /** 视频通话且对方开着摄像头时显示对方画面，否则显示头像 */
    private void updateContent() {
        if (videoLayout == null) {
            return;
        }
        videoLayout.removeAllViews();
        Context context = videoLayout.getContext();
        if (callType == EaseCallType.SINGLE_VIDEO_CALL && !remoteVideoOff && remoteUid != 0 && rtcEngine != null) {
            TextureView textureView = new TextureView(context);
            videoLayout.addView(textureView);
            rtcEngine.setupRemoteVideo(new VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
        } else {
            ImageView avatarView = new ImageView(context);
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoLayout.addView(avatarView);
            if (avatar != null) {
                ImageLoader.loadSmall(avatarView, avatar);
            }
        }
    }

    private void updateTimer() {
        if (chronometer == null) {
            return;
        }
        if (callStartTime > 0) {
            chronometer.setBase(callStartTime);
            chronometer.start();
        } else {
            chronometer.stop();
            chronometer.setText("等待接听");
        }
    }

    public void setRtcEngine(RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
        updateTimer();
    }

    public void setRemoteUid(int remoteUid) {
        this.remoteUid = remoteUid;
        updateContent();
    }

    public int getRemoteUid() {
        return remoteUid;
    }

    public void setCallType(EaseCallType callType) {
        this.callType = callType;
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public void setRemoteVideoOff(boolean remoteVideoOff) {
        this.remoteVideoOff = remoteVideoOff;
        updateContent();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
