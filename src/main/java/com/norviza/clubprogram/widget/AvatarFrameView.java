package com.norviza.clubprogram.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.honey.online.R;

import app.util.ClubUtil;
import app.util.ImageLoader;

/**
 * A round avatar with its frame drawn over it. The avatar sits inset by an eighth of the size so
 * the frame fits around it. With a frame image the frame is shown; without one, a VIP level from
 * 2 to 15 shows that level's frame, and otherwise only the ring for the sex (1 male, else female)
 * is drawn behind the avatar.
 */
public class AvatarFrameView extends FrameLayout {
    private final RoundImageView avatarView;
    private final ImageView frameView;

    public AvatarFrameView(Context context) {
        this(context, null);
    }

    public AvatarFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarView = new RoundImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameView.setVisibility(GONE);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int inset = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) / 8;
        ((LayoutParams) avatarView.getLayoutParams()).setMargins(inset, inset, inset, inset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Loads the avatar from a URL and shows the frame.
     */
    public void setAvatar(String avatarUrl, String frameUrl, int sex, int vip) {
        ImageLoader.loadDefault(avatarView, avatarUrl);
        showFrame(frameUrl, sex, vip);
    }

    /**
     * Shows a local image as the avatar (a default or hidden avatar) and the frame.
     */
    public void setDefaultAvatar(int avatarResId, String frameUrl, int sex, int vip) {
        avatarView.setImageResource(avatarResId);
        showFrame(frameUrl, sex, vip);
    }

    // The callers use these names for the same two calls.

    public void showAvatar(String avatarUrl, String frameUrl, int sex, int vip) {
        setAvatar(avatarUrl, frameUrl, sex, vip);
    }

    public void setAvatarData(String avatarUrl, String frameUrl, int sex, int vip) {
        setAvatar(avatarUrl, frameUrl, sex, vip);
    }

    public void bindAvatar(String avatarUrl, String frameUrl, int sex, int vip) {
        setAvatar(avatarUrl, frameUrl, sex, vip);
    }

    public void showAvatarFrame(String avatarUrl, String frameUrl, int sex, int vip) {
        setAvatar(avatarUrl, frameUrl, sex, vip);
    }

    public void setAvatarFrame(String avatarUrl, String frameUrl, int sex, int vip) {
        setAvatar(avatarUrl, frameUrl, sex, vip);
    }

    public void showLocalAvatar(int avatarResId, String frameUrl, int sex, int vip) {
        setDefaultAvatar(avatarResId, frameUrl, sex, vip);
    }

    public void showSecrecyAvatar(int avatarResId, String frameUrl, int sex, int vip) {
        setDefaultAvatar(avatarResId, frameUrl, sex, vip);
    }

    private void showFrame(String frameUrl, int sex, int vip) {
        frameView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(frameUrl)) {
            setBackground(null);
            ImageLoader.load(frameView, frameUrl);
        } else {
            setBackgroundResource(sex == 1 ? R.drawable.bg_avatar_boy : R.drawable.bg_avatar_girl);
            // Hides frameView for levels without a frame.
            ClubUtil.setVipAvatar(frameView, vip);
        }
    }
}
