// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by any registry: an ImageView
// that holds an animation's SVGADrawable (which draws nothing). Playing from a frame at or past
// the animation's last one (always, with the stand-in's empty entities) finishes on the next
// main-loop turn, and the SVGACallback hears onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void stepToFrame(int frame, boolean andPlay) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable) || !andPlay) {
            return;
        }
        SVGAVideoEntity videoItem = ((SVGADrawable) drawable).getVideoItem();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (frame >= videoItem.getFrames() - 1 && callback != null) {
                callback.onFinished();
            }
        });
    }
}
