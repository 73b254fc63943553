/*
 * Screen for voice calls, built on BaseMvpActivity with CallPresenter as its presenter and
 * activity_voice_call as its layout. It receives presenter callbacks through CallView, taps
 * through OnClickListener and sensor updates through SensorEventListener. During setup initData
 * caches the "has been cancelled" text from resources.
 */
package com.norviza.clubprogram.view.club.activity;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import mvp.CallPresenter;
import mvp.CallView;

/**
 * Silences lint's warning that the activity is not registered in the manifest.
 */
@SuppressLint("Registered")
public class CallActivity extends BaseMvpActivity<CallPresenter> implements CallView, View.OnClickListener, SensorEventListener {

    /**
     * Null until initData loads it from R.string.Has_been_cancelled.
     */
    String cancelledMessage;

    @Override
    protected CallPresenter createPresenter() {
        return new CallPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        cancelledMessage = getResources().getString(R.string.Has_been_cancelled);
    }

    @Override
    public void onCallEnded() {
    }

    @Override
    public void onUserInfoLoaded(UserData detailInfo) {

    }

    @Override
    public void onVoiceOrderLoaded(VoiceOrderData data) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
