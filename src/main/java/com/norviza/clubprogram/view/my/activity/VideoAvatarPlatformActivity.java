/*
 * Shows the platforms passed in by the caller as a list. Tapping a child view of a row opens
 * UploadVideoAvatarActivity with that row's platform id, while tapping the detail text opens it
 * with no platform id. All setup happens in initData, which reads the serialized status from the
 * intent and closes the page at once if it carries no platforms.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.view.club.adapter.VideoAvatarPlatformAdapter;

import app.util.TitleBarController;

/**
 * 平台申请视频形象页面
 */

public class VideoAvatarPlatformActivity extends BaseActivity {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.tv_detail)
	TextView detailTv;

	private VideoAvatarPlatformAdapter platformAdapter;
	private ForwardPlatformStatusData platformStatus;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_avatar_platform;
	}

	@Override
	protected void initData() {
		TitleBarController controller = new TitleBarController(this);
		controller.setTitle("视频形象");

		// The caller must put a ForwardPlatformStatusData under the key "platformInfo". A missing
		// extra, a null list or an empty list all end in finish(), and nothing else is set up.
		platformStatus = (ForwardPlatformStatusData) getIntent().getSerializableExtra("platformInfo");
		if (platformStatus == null || platformStatus.getPlatforms() == null || platformStatus.getPlatforms().isEmpty()) {
			finish();
			return;
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		platformAdapter = new VideoAvatarPlatformAdapter();
		recyclerView.setAdapter(platformAdapter);
		platformAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(VideoAvatarPlatformActivity.this, UploadVideoAvatarActivity.class);
				// The position indexes the list handed to setNewData below, so the clicked row's
				// own platform id is sent.
				intent.putExtra("platformId", platformAdapter.getItem(position).getPlatformId());
				startActivity(intent);
			}
		});

		detailTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike a row click, this start carries no platformId extra.
				startActivity(new Intent(VideoAvatarPlatformActivity.this, UploadVideoAvatarActivity.class));
			}
		});

		// The data is set last, after both listeners are attached.
		platformAdapter.setNewData(platformStatus.getPlatforms());
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}
}
