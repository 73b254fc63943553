/*
 * Records the one resumed chat page and holds it through a WeakReference, so a destroyed activity
 * can still be collected. Resume replaces the record, and pause clears it only for the same page.
 */
package cache;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的聊天页，新消息到来时可据此判断对方是否正在看这个会话
 */
public class ChatPageTracker {
    private static final ChatPageTracker instance = new ChatPageTracker();

    private WeakReference<Activity> resumedPage;

    public static ChatPageTracker getInstance() {
        return instance;
    }

    public synchronized void onPageResume(Activity activity) {
        resumedPage = activity == null ? null : new WeakReference<>(activity);
    }

    public synchronized void onPagePause(Activity activity) {
        // Only the recorded page clears it, so a late pause from an earlier page, after the next
        // page resumed, keeps the newer record.
        if (resumedPage != null && resumedPage.get() == activity) {
            resumedPage = null;
        }
    }

    /** 前台的聊天页，没有时为 null */
    public synchronized Activity getResumedPage() {
        // Also null once the referenced activity has been collected.
        return resumedPage == null ? null : resumedPage.get();
    }
}
