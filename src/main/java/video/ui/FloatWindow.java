/*
 * Shows a live call's video in a floating overlay window outside the call screen, reached through
 * a lazily created shared instance. attach() stores the RTC engine and host or guest mode and
 * re-reads the screen width, show() inflates and adds the overlay with drag and tap handling,
 * showRemoteVideo() binds a fresh TextureView to the engine, and remove() takes the overlay down
 * and drops the engine. show() must run before showRemoteVideo(), because the video container is
 * looked up inside the inflated view. Dragging moves the window by rewriting its layout params,
 * release animates it to a horizontal edge, and a tap reopens the call activity that matches the
 * mode.
 */
package video.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.daltelix.util.AdapterLog;
import com.yj.videoshow.R;
import com.yj.videoshow.business.liveshowhost.LiveShowHostActivity;
import com.yj.videoshow.business.livshowguest.LiveShowGuestActivity;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import session.UserSession;

public class FloatWindow {

    private int screenWidth;
    /**
     * Measured in a posted runnable after show() lays the view out; it stays 0 until then, so an
     * edge snap before measurement treats the window as zero width.
     */
    private int floatViewWidth;

    private static FloatWindow instance = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private View floatView = null;
    private RtcEngine rtcEngine = null;

    private boolean isHostMode = false;
    private Context context = null;

    public FloatWindow(Context context) {
        init(context);
    }


    /**
     * Builds the shared instance from the session context on the first call; later calls return
     * that same object.
     */
    public static FloatWindow getInstance() {
        if( instance == null) {
            synchronized (FloatWindow.class) {
                if( instance == null) {
                    instance = new FloatWindow( UserSession.getInstance().getContext());
                }
            }
        }
        return instance;
    }


    /**
     * From Android O (API 26) overlays must use TYPE_APPLICATION_OVERLAY; older releases use
     * TYPE_PHONE.
     */
    private int getWindowType() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Takes the window manager from the application context and caches the current display width
     * in pixels; attach() runs this again so the width is re-read.
     */
    private void init(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
    }

    /**
     * guestId is used only for the remote stream; in host mode the local preview is bound with uid
     * 0.
     */
    private void setupVideo(int guestId) {
        if (rtcEngine == null) {
            return;
        }

        RelativeLayout layoutCallView = (RelativeLayout) floatView.findViewById(R.id.layout_call_video);
        TextureView textureView = new TextureView(UserSession.getInstance().getContext());
        // Clearing first makes repeated calls replace the texture view instead of stacking
        // several.
        layoutCallView.removeAllViews();
        layoutCallView.addView(textureView);
        layoutCallView.setVisibility(View.VISIBLE);

        // Host mode renders the user's own camera, guest mode renders the remote user's stream.
        if (isHostMode) {
            rtcEngine.setupLocalVideo(new VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine.setupRemoteVideo(new VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, guestId));
        }
    }

    /**
     * Because gravity is TOP|END, x is the distance from the right edge, so a target of 0 sits
     * flush right. Example: screenWidth 1080 and floatViewWidth 300 give a threshold of 540 - 150
     * = 390; x = 200 animates to 0, and x = 500 animates to 780, flush left.
     */
    private void animateToEdge() {
        AdapterLog.i("VideoShowFloatWindow", "screenWidth: " + screenWidth + ", floatViewWidth: " + floatViewWidth);
        int halfWidth = screenWidth / 2;
        int leftThreshold = halfWidth - (floatViewWidth / 2);
        int left = layoutParams.x;
        int top = layoutParams.y;
        int newValueForUIChangePerFrame;

        // Snap to whichever horizontal edge is closer
        if (left < leftThreshold) {
            newValueForUIChangePerFrame = 0;
        } else {
            newValueForUIChangePerFrame = screenWidth - floatViewWidth;
        }

        // Animates x over 100 ms from its current value to the target, holding y at its value when
        // the animation starts.
        ValueAnimator animator = ValueAnimator.ofInt(left, newValueForUIChangePerFrame);
        animator.setDuration(100L)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The overlay can be removed while the animation runs; skipping then
                        // avoids updating a view that is no longer attached.
                        if (floatView == null) {
                            return;
                        }
                        int newValueForUIChangeInThisFrame = (int) animation.getAnimatedValue();
                        AdapterLog.i("VideoShowFloatWindow", "onAnimationUpdate, value: " + newValueForUIChangeInThisFrame);
                        layoutParams.x = newValueForUIChangeInThisFrame;
                        layoutParams.y = top;
                        windowManager.updateViewLayout(floatView, layoutParams);
                    }
                });
        animator.start();
    }

    /**
     * The view and engine are cleared even when nothing was attached, so isShowing() turns false
     * and attach() must run again before any video can be bound.
     */
    public void remove() {
        if (windowManager != null &&
                floatView != null) {
            windowManager.removeView(floatView);
        }
        floatView = null;
        rtcEngine = null;
    }

    public boolean isShowing() {
        return floatView != null;
    }

    /**
     * Only records the engine and mode and refreshes the screen width; nothing is shown until
     * show().
     */
    public void attach(RtcEngine rtcEngine, boolean isHostMode) {
        this.rtcEngine = rtcEngine;
        this.isHostMode = isHostMode;
        init(UserSession.getInstance().getContext());
    }

    /**
     * Does nothing while a view already exists, so repeated calls never add a second overlay.
     */
    public void show() {
        if (floatView != null) {
            return;
        }
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.type = getWindowType();
        // FLAG_NOT_FOCUSABLE leaves key input with whatever is underneath while the overlay still
        // receives touches.
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatView = LayoutInflater.from(context).inflate(R.layout.video_float_window, null);

        windowManager.addView(floatView, layoutParams);
        // The width is known only after the layout pass, so it is read in a posted runnable; the
        // null check covers remove() running first.
        floatView.post(new Runnable() {
            @Override
            public void run() {
                if (floatView == null) {
                    return;
                }
                floatViewWidth = floatView.getWidth();
            }
        });

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Class currentCallClass;
                if(isHostMode) {
                    currentCallClass = LiveShowHostActivity.class;
                } else {
                    currentCallClass = LiveShowGuestActivity.class;
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                // non-activity context, and the extra marks the launch as coming from the float.
                Intent intent = new Intent(context, currentCallClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isClickByFloat", true);
                UserSession.getInstance().getContext().startActivity(intent);
            }
        });

        floatView.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: the raw touch point and the window offset captured on
            // ACTION_DOWN.
            boolean isMove = false;
            float startX = 0;
            float startY = 0;
            int left = 0;
            int top = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        startX = motionEvent.getRawX();
                        startY = motionEvent.getRawY();
                        left = layoutParams.x;
                        top = layoutParams.y;
                        AdapterLog.i("VideoShowFloatWindow", "startX: " + startX + ", startY: " + startY + ", left: " + left + ", top: " + top);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Movement beyond 20 px on either axis marks the gesture as a drag, but
                        // the window follows the finger even within that slop.
                        if (Math.abs(motionEvent.getRawX() - startX) > 20 || Math.abs(motionEvent.getRawY() - startY) > 20) {
                            isMove = true;
                        }
                        // x is measured from the right edge, so it grows when moving left
                        layoutParams.x = left + (int) (startX - motionEvent.getRawX());
                        // y grows downward from the top, so it follows the finger directly, unlike
                        // x.
                        layoutParams.y = (int) (top + motionEvent.getRawY() - startY);
                        AdapterLog.i("VideoShowFloatWindow", "startX: " + (motionEvent.getRawX() - startX) + ", startY: " + (motionEvent.getRawY() - startY) + ", left: " + left + ", top: " + top);
                        if (floatView != null) {
                            windowManager.updateViewLayout(floatView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Snaps on every release, including a plain tap.
                        animateToEdge();
                        break;
                    default:
                        break;
                }
                // Returning true after a drag consumes ACTION_UP, so the click listener does not
                // fire and dragging does not reopen the call screen.
                return isMove;
            }
        });
    }

    /**
     * Despite the name, host mode binds the local camera here, as setupVideo decides.
     */
    public void showRemoteVideo(int guestId) {
        setupVideo(guestId);
    }
}
