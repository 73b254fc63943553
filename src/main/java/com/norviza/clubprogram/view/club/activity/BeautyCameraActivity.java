/*
 * Fills the intent with the camera page's flags for video-only recording as a video girl before
 * the parent's onCreate reads them. An intent that already has isNeedVideo is left as it is, so a
 * caller can set its own flags.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norviza.clubprogram.view.main.activity.CameraActivity;

/**
 * 视频女神认证的录像页：相机页的录像模式（只录视频，上传到 "videogirl/video"），
 * 结果同相机页，"intent_path" 为上传后的视频地址。
 */
public class BeautyCameraActivity extends CameraActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("isNeedVideo")) {
            intent.putExtra("isNeedVideo", true);
            intent.putExtra("isNeedPhoto", false);
            intent.putExtra("videoGirl", true);
        }
        super.onCreate(savedInstanceState);
    }
}
