/*
 * Invite prompt showing a gift name and diamond cost with two buttons. Senders get cancel and send
 * labels and no countdown. Receivers get reject and accept labels and a countdown that runs
 * durationSeconds from onCreate. A Timer thread posts message 1 every second to the dialog's
 * Handler, which redraws the remaining time or, once the deadline passes, reports onTimeout at
 * most once and dismisses. The buttons and the Handler share timeoutFired, so a button press
 * suppresses a later timeout callback, and onDetachedFromWindow stops the Timer and clears any
 * queued ticks.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;

import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

public class OpenInviteDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_invite;
    }

    public interface OpenInviteListener {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();

        /**
         * 时间到了
         */
        void onTimeout();
    }

    private OpenInviteListener listener;

    public void setListener(OpenInviteListener listener) {
        this.listener = listener;
    }

    private final int mode = 1;
    /**
     * Wall-clock millis at which the receiver's countdown ends. It stays 0 for senders, whose
     * Handler never receives messages.
     */
    private long deadline = 0;
    private boolean isSender;
    private String giftName;
    private String diamondCount;
    private long durationSeconds = 0;
    private TextView diamondText;
    private TextView giftNameText;
    private TextView countDownText;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView ruleText;
    final Timer countDownTimer = new Timer();
    /**
     * Set by either button and by the first expired tick; once it is true, onTimeout is not called
     * again.
     */
    private boolean timeoutFired = false;

    public OpenInviteDialog(@NonNull Context context, boolean isSender, String giftName, String diamondCount, long durationSeconds) {
        super(context);
        this.isSender = isSender;
        this.giftName = giftName;
        this.diamondCount = diamondCount;
        this.durationSeconds = durationSeconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diamondText = findViewById(R.id.tv_diamond);
        giftNameText = findViewById(R.id.tv_gift_name);
        countDownText = findViewById(R.id.tv_count_down);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        ruleText = findViewById(R.id.tv_rule_one);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before notifying, so a tick already queued behind this click
                // cannot also report a timeout.
                timeoutFired = true;
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeoutFired = true;
                if (listener != null) listener.onConfirm();
                dismiss();
            }
        });

        diamondText.setText(diamondCount);
        giftNameText.setText(giftName);

        ruleText.setText("1. 男生赠送" + giftName + "礼物" + diamondCount + "钻，发起揭晓双方身份邀请；");
        if (isSender) {
            cancelButton.setText("取消");
            confirmButton.setText("赠送");
            countDownText.setVisibility(View.GONE);
        } else {
            cancelButton.setText("拒绝");
            confirmButton.setText("接收");
            countDownText.setVisibility(View.VISIBLE);

            // This only queues the first tick so the text appears at once. When the Handler shares
            // this thread's looper, the tick is handled after onCreate returns, by which time
            // deadline has been set.
            handler.sendEmptyMessage(1);
            // Example: durationSeconds of 90 gives a deadline 90000 ms after now.
            deadline = durationSeconds * 1000 + System.currentTimeMillis();
            // The Timer runs on its own thread, so it only posts message 1 and leaves all view
            // work to the Handler. It first runs with no delay, then every 1000 ms.
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 0, 1000);
        }
    }

    // Ticks once a second: updates the countdown text, or fires the timeout and closes the dialog
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // At or past the deadline: the timeout is reported once, then the dialog
                    // dismisses, and onDetachedFromWindow stops further ticks.
                    if (System.currentTimeMillis() >= deadline) {
                        if (!timeoutFired) {
                            timeoutFired = true;
                            if (listener != null) listener.onTimeout();
                        }
                        dismiss();
                    } else {
                        // The remaining whole seconds are split into hours, minutes and seconds.
                        // Example: 3725 s gives 1 h, 2 min and 5 s, shown as 01:02:05. Integer
                        // division truncates, so 1999 ms left shows as 1 s.
                        long duration = (deadline - System.currentTimeMillis()) / 1000;
                        long second = duration % 60;
                        long minute = duration / 60 % 60;
                        long hour = duration / 3600;
                        String content = new Formatter().format("倒计时 %02d:%02d:%02d", hour, minute, second).toString();
                        countDownText.setText(content);
                    }

                    break;
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        // The Timer is cancelled first so no new ticks are posted, then any already queued are
        // dropped, so the Handler does not touch the detached dialog's views.
        countDownTimer.cancel();
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }
}
