/*
 * Tracks created activities through lifecycle callbacks and, on an uncaught exception, marks the
 * application not ready, finishes each tracked activity and then passes the error to the previous
 * handler. The constructor registers the callbacks and stores itself in the static instance, but
 * it does not install itself as a handler.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norviza.clubprogram.application.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * A copy-on-write list lets finishAllActivities iterate while the callbacks add or remove
     * entries, with no ConcurrentModificationException.
     */
    List<Activity> activities = new CopyOnWriteArrayList<>();
    /**
     * The most recently constructed handler.
     */
    static CrashHandler instance;


    public CrashHandler(Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        registerLifecycleCallbacks(application);
        instance = this;

    }

    /**
     * 利用回调监听的方式，收集目前存在的activity
     *
     * @param application
     */
    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activities == null && activities.isEmpty()) return;
                // Removing activities on destroy means the list holds only activities that are
                // still alive.
                if (activities.contains(activity)) {
                    activities.remove(activity);
                }
            }
        });
    }


    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) activity.finish();
        }
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Readiness is cleared before the activities are finished.
        MyApplication.getInstance().setReady(false);
        finishAllActivities();
        //如果系统提供了默认的异常处理器，则交给系统去处理

        if (defaultHandler != null) {
            // With no previous handler, the method returns once the activities are finished, and
            // the exception goes nowhere else.
            defaultHandler.uncaughtException(t, e);
        }
    }


}
