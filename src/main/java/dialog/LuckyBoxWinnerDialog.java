/*
 * Plays a winner animation with a line of text whose opacity follows the animation's progress, and
 * closes itself when the animation ends. The text is built from the value passed to the
 * constructor and written into two stacked text views. updateTextAlpha fades both views together
 * on every animation frame. Back press and outside taps do not close the dialog.
 */
package dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;

public class LuckyBoxWinnerDialog extends Dialog {

    private String winnerName;
    private LottieAnimationView animView;
    private TextView backgroundText;
    private TextView foregroundText;

    public LuckyBoxWinnerDialog(@NonNull Context context, String winnerName) {
        super(context, R.style.CenterDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.winnerName = winnerName;
    }

    /**
     * Maps progress from 0 to 1 onto alpha. Alpha rises from 0 to 1 over 0 to 0.375, holds at 1 up
     * to 0.75, then falls to 0 at 1.0. For example, progress 0.1875 gives 0.1875 / 0.375 = 0.5,
     * and progress 0.875 gives 1 − 0.125 / 0.25 = 0.5.
     */
    private void updateTextAlpha(float progress) {
        if (progress < 0.375f) {
            /*
             * 进度0.375之前alpha值逐渐上升至1
             */
            float alpha = progress / 0.375f;
            backgroundText.setAlpha(alpha);
            foregroundText.setAlpha(alpha);
        } else if (progress > 0.75f) {
            /*
             * 进度0.75之后alpha值逐渐下降直至完全透明
             */
            float alpha = 1f - ((progress - 0.75f) / 0.25f);
            backgroundText.setAlpha(alpha);
            foregroundText.setAlpha(alpha);
        } else {
            backgroundText.setAlpha(1f);
            foregroundText.setAlpha(1f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_box_winner);
        setCancelable(false);

        backgroundText = findViewById(R.id.tv_content_background);
        foregroundText = findViewById(R.id.tv_content_foreground);
        // Both text views get the same string, so they stay aligned as one layered line.
        backgroundText.setText("获得" + winnerName + "钻");
        foregroundText.setText("获得" + winnerName + "钻");

        animView = findViewById(R.id.anim_winner);
        /*
         * 根据动画进度设置文字的透明度
         */
        animView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress is read from the view rather than from the animator argument, then
                // turned into alpha on each frame.
                updateTextAlpha(animView.getProgress());
            }
        });
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closing on end means the dialog lasts one play of the animation and needs no
                // button.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
