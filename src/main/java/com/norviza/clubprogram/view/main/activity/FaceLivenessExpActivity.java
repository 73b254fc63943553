/*
 * Subclasses the library's FaceLivenessActivity, filling its hooks with a zero layout id and empty
 * setup, and only reads the canBack extra.
 */
package com.norviza.clubprogram.view.main.activity;

import android.os.Bundle;

import liveness.FaceLivenessActivity;

/**
 * The liveness check (its library's screen), where the launching intent can block the back key.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    private boolean canBack;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // The extra defaults to true, so back works unless the launcher passes false.
        canBack = getIntent().getBooleanExtra("canBack", true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When canBack is false, the back key does nothing.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
