/*
 * Handles a headset broadcast, reads its plug and microphone flags from the intent extras, logs
 * them, and posts a HeadsetStateEvent on the default EventBus that carries only whether a headset
 * is present.
 */
package com.norviza.clubprogram.easemob.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;


import hb.HeadsetStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 耳机有线变化的广播
 */
public class HeadsetReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing extra defaults to 0, so an absent state reads as no headset, and any nonzero value
    // counts as plugged in.
    boolean hasHeadset = intent.getIntExtra("state", 0) != 0;
    String name = intent.getStringExtra("name");
    boolean hasMic = intent.getIntExtra("microphone", 0) != 0;

    EMLog.d("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", hasHeadset, hasMic));

    // 发布事件
    EventBus.getDefault().post(new HeadsetStateEvent(hasHeadset));
  }
}
