/*
 * A text view that shows elapsed call time, where base is a SystemClock.elapsedRealtime instant.
 * start posts a Runnable on the main looper every second; each run redraws the text and calls the
 * tick listener. stop removes that Runnable and stores the elapsed whole seconds for
 * getCostSeconds. setBase only redraws the text, so it can be called before the chronometer starts
 * or while it is running.
 */
package com.daltelix.easecallkit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 通话计时：从 base（SystemClock.elapsedRealtime 的时刻）起每秒刷新一次，
 * 显示为 "mm:ss"，满一小时后为 "h:mm:ss"，每次刷新回调 OnChronometerTickListener
 */
public class MyChronometer extends AppCompatTextView {

    public interface OnChronometerTickListener {
        void onChronometerTick(MyChronometer chronometer);
    }

    private long base;
    private boolean started;
    private long stoppedSeconds;
    private OnChronometerTickListener onChronometerTickListener;
    private final Handler tickHandler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that is still queued after stop sees started as false and ends the loop
            // without posting again.
            if (!started) {
                return;
            }
            updateText(SystemClock.elapsedRealtime());
            dispatchTick();
            // Reposting 1000 ms after each run lets small delays add up over time, but the text is
            // recomputed from base on every run, so the time shown stays correct.
            tickHandler.postDelayed(this, 1000);
        }
    };

    public MyChronometer(Context context) {
        this(context, null);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets base at construction so that an unset chronometer reads 00:00.
        base = SystemClock.elapsedRealtime();
        setText(format(0));
    }

    public void setBase(long base) {
        this.base = base;
        updateText(SystemClock.elapsedRealtime());
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        updateText(SystemClock.elapsedRealtime());
        // Clearing any queued run first keeps only a single tick chain alive.
        tickHandler.removeCallbacks(tickRunnable);
        tickHandler.postDelayed(tickRunnable, 1000);
    }

    public void stop() {
        if (started) {
            // Integer division floors the value, so 59.9 s since base is stored as 59.
            stoppedSeconds = (SystemClock.elapsedRealtime() - base) / 1000;
        }
        started = false;
        tickHandler.removeCallbacks(tickRunnable);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 已计时的秒数；停止后为停止时的秒数，从未开始为 0
     */
    public long getCostSeconds() {
        if (started) {
            return (SystemClock.elapsedRealtime() - base) / 1000;
        }
        return stoppedSeconds;
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.onChronometerTickListener = listener;
    }

    private void dispatchTick() {
        if (onChronometerTickListener != null) {
            onChronometerTickListener.onChronometerTick(this);
        }
    }

    private void updateText(long now) {
        // Clamps the value to 0 when base lies after now, for example when base is set in the
        // future.
        long seconds = Math.max(0, (now - base) / 1000);
        setText(format(seconds));
    }

    private static String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // For example, 3725 s is 1 h, 2 min and 5 s, shown as 1:02:05, while 125 s shows as 02:05;
        // Locale.US keeps the digits ASCII.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
