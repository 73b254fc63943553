/*
 * Briefly shrinks a view and grows it back as press feedback. playPressAnimation fixes the values,
 * and playScaleAnimation builds a shrink pair and a grow pair of X/Y animators, then chains the
 * pairs, so the whole effect lasts twice the given duration.
 */
package app.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils
{
    /**
     * 控件点击事件。按下，抬起。动画过渡
     */
    public static void playPressAnimation(View v) {
        // The view goes from full size to 90% and back, taking 150 ms each way and 300 ms in
        // total.
        playScaleAnimation(v, 0.9f, 1.0f, 150);
    }

    public static void playScaleAnimation(View v, float scaleDown, float scaleUp, long duration) {
        // Each animator sets its start value explicitly, so the view snaps to scaleUp before it
        // shrinks.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", scaleUp, scaleDown);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", scaleUp, scaleDown);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(v, "scaleX", scaleDown, scaleUp);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(v, "scaleY", scaleDown, scaleUp);

        scaleDownX.setDuration(duration);
        scaleDownY.setDuration(duration);
        scaleUpX.setDuration(duration);
        scaleUpY.setDuration(duration);

        AnimatorSet scaleDown2 = new AnimatorSet();
        scaleDown2.playTogether(scaleDownX, scaleDownY);

        AnimatorSet scaleUp2 = new AnimatorSet();
        scaleUp2.playTogether(scaleUpX, scaleUpY);

        AnimatorSet set = new AnimatorSet();
        // The grow pair starts only after both shrink animators finish.
        set.playSequentially(scaleDown2, scaleUp2);
        set.setInterpolator(new LinearInterpolator());
        set.start();
    }
}
