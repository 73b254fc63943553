/*
 * Previews a list of media items in a pager, read from the "preMediaList" extra and opened at
 * "selectPosition", with a "page/total" counter. The delete button removes the current item from
 * that same list, and leaving always returns what remains as "remainFiles" with RESULT_OK.
 * FLAG_SECURE blocks screenshots, and pausing the activity pauses the shared video manager.
 */
package com.norviza.clubprogram.view.club.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.lcw.library.imagepicker.view.HackyViewPager;
import com.norviza.clubprogram.view.club.adapter.DynamicPreViewPagerAdapter;

import java.util.ArrayList;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 查看大图
 */
public class PreviewDynamicPicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    HackyViewPager viewPager;
    //当前页码
    TextView pageInfoText;

    ImageView deleteBtn;

    ImageView backBtn;

    private DynamicPreViewPagerAdapter adapter;

    private ArrayList<DynamicMediaData> mediaList = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Removes the item on the current page from the list the adapter shares, then redraws the
     * pager and the counter. Removing the last item leaves through onBackPressed, so the caller
     * receives an empty list.
     */
    private void onDeleteClick(View view) {

        if (mediaList != null && !mediaList.isEmpty()) {
            mediaList.remove(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            updatePageInfo(viewPager.getCurrentItem());

            if (mediaList.size() == 0) {
                onBackPressed();
            }
        }

    }

    @SuppressLint("DefaultLocale")
    private void updatePageInfo(int position) {
        // Skips the update for position -1 and for an empty list, which would show "1/0".
        // Otherwise a zero-based position 0 of 3 items shows "1/3".
        if (position == -1) {
            return;
        }
        int total = mediaList.size();
        if (total == 0) {
            return;
        }

        pageInfoText.setText(String.format("%d/%d", position + 1, total));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_dynamic_pic_list;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        viewPager = findViewById(R.id.vp_dynamic_preview);
        pageInfoText = findViewById(R.id.tv_pic_list_info);
        deleteBtn = findViewById(R.id.iv_dynamic_pic_list_delete);
        backBtn = findViewById(R.id.image_back);
        backBtn.setOnClickListener(view -> {
            onBackClick(view);
        });

        // With no list or an empty one the adapter is never set and the delete button stays
        // visible. onDeleteClick's null and empty check then makes it do nothing.
        mediaList = getIntent().getParcelableArrayListExtra("preMediaList");
        if (mediaList == null || mediaList.isEmpty()) {
            return;
        }

        boolean hideDelete = getIntent().getBooleanExtra("hideDelete", false);
        if (hideDelete) {
            deleteBtn.setVisibility(View.GONE);
        }

        adapter = new DynamicPreViewPagerAdapter(PreviewDynamicPicActivity.this, mediaList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        adapter.notifyDataSetChanged();

        // The start index defaults to 0 when the extra is absent, and the counter is set here
        // since this initial jump may not fire onPageSelected.
        int selectPosition = getIntent().getIntExtra("selectPosition", 0);
        viewPager.setCurrentItem(selectPosition);
        updatePageInfo(selectPosition);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        deleteBtn.setOnClickListener(view -> onDeleteClick(view));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is sent on every exit, even with nothing deleted, so the caller can always
        // replace its list with "remainFiles".
        intent.putParcelableArrayListExtra("remainFiles", mediaList);

        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePageInfo(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
}
