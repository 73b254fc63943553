/*
 * Calls dismissProgress on the given LoadingActivity; navigateAfterLoading posts it with
 * runOnUiThread from a background thread.
 */
package com.norviza.clubprogram.view.login.activity;

class DismissProgressRunnable implements Runnable {
    final LoadingActivity activity;

    DismissProgressRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
    }
}
