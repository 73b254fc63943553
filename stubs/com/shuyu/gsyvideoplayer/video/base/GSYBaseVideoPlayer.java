// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: a
// FrameLayout that decodes nothing. It inflates the subclass's getLayoutId(), finds the views with
// ids "start" (the start button) and "thumb" (the cover; a plain FrameLayout on top when the
// layout has none), records the url and options, and walks the playing states: startPlayLogic
// goes preparing -> playing on the next main-loop turn, reporting the surface (null: nothing is
// drawn) through onSurfaceAvailable and onSurfaceUpdated and calling VideoAllCallBack.onPrepared;
// onVideoPause / onVideoResume / release move between playing, paused and normal. The cover is
// shown or hidden through setViewShowState, the start button redrawn through updateStartImage.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until setUp. */
    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected boolean mShowPauseCover;
    /** Gesture flags: seeking, volume and brightness changes. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mStartButton = findViewByName(context, "start");
        View thumb = findViewByName(context, "thumb");
        if (thumb instanceof ViewGroup) {
            mThumbImageViewLayout = (ViewGroup) thumb;
        } else {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
    }

    private View findViewByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        onSurfaceAvailable(null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            onSurfaceUpdated(null);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().setCurrentPlayer(this);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        GSYVideoManager.instance().clearCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The surface the video would be drawn on is ready. */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** A frame was drawn on the surface. */
    public void onSurfaceUpdated(Surface surface) {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean cover = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE || (state == CURRENT_STATE_PAUSE && mShowPauseCover);
        setViewShowState(mThumbImageViewLayout, cover ? VISIBLE : INVISIBLE);
        updateStartImage();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Redraws the start button for the current state; the stand-in has no icons of its own. */
    protected void updateStartImage() {
    }

    /** Decides from a full-screen drag which gesture it is: seek (sideways) or volume/brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX >= absDeltaY;
        mChangeVolume = !mChangePosition;
        mBrightness = false;
    }

    protected void cloneParameter(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentState = from.mCurrentState;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }
}
