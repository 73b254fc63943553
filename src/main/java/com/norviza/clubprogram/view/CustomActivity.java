package com.norviza.clubprogram.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.VersionData;

/**
 * The update prompt the updater opens (MyApplication.initUpdater sets it as its custom activity).
 * It shows the version data: the new version, what changed, and a download link; a forced update
 * (forceAppUpdateFlag 1) cannot be put off.
 */
public class CustomActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_update;
    }

    @Override
    protected void initView() {
        final VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_update_version)).setText("发现新版本 " + versionData.getAppVersionName());
        ((TextView) findViewById(R.id.tv_update_content)).setText(versionData.getAppUpdateLog());
        View later = findViewById(R.id.tv_update_later);
        later.setVisibility(versionData.forceAppUpdateFlag() == 1 ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> finish());
        findViewById(R.id.tv_update_now).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(versionData.getAppApkUrls())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionData.getAppApkUrls())));
            }
        });
    }

    @Override
    public void onBackPressed() {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData == null || versionData.forceAppUpdateFlag() != 1) {
            super.onBackPressed();
        }
    }
}
