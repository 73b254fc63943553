package com.norviza.clubprogram.view.login.activity;

/**
 * Posted with runOnUiThread on the withdrawn-user path, so that dismissProgress runs on the main
 * thread, as DismissProgressRunnable does on the main path.
 */
class WithdrawnUserRunnable implements Runnable {
    final LoadingActivity activity;

    WithdrawnUserRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
    }
}
