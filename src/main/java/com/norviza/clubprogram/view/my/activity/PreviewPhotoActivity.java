/*
 * Shows a swipeable preview of a media list passed in the launching intent, with a "current/total"
 * counter and a delete button. Deletion is two-step: a click asks the presenter to delete by photo
 * id, and only the onPhotoDeleted callback posts a RemovePhotoEvent, removes the item locally, and
 * closes the screen once the list is empty. Page changes and deletions both refresh the counter
 * and pause the shared video player.
 */
package com.norviza.clubprogram.view.my.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.honey.online.R;
import com.lcw.library.imagepicker.view.HackyViewPager;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.view.club.adapter.DynamicPreViewPagerAdapter;


import com.norviza.clubprogram.event.RemovePhotoEvent;

import java.util.ArrayList;

import rb.PhotoPreviewView;
import rb.PhotoPreviewPresenter;

import org.greenrobot.eventbus.EventBus;

public class PreviewPhotoActivity extends BaseMvpActivity<PhotoPreviewPresenter>
   implements PhotoPreviewView, ViewPager.OnPageChangeListener{

  @BindView(R.id.image_back) ImageView imageBack;
  @BindView(R.id.vp_dynamic_preview) HackyViewPager vpPreview;
  @BindView(R.id.tv_pic_list_info) TextView tvPicListInfo;
  @BindView(R.id.iv_dynamic_pic_list_delete) ImageView ivDynamicPicListDelete;

  private DynamicPreViewPagerAdapter adapter;
  /**
   * Replaced by the intent's list in initView, and may become null there if that extra is absent.
   */
  private ArrayList<DynamicMediaData> mediaList = new ArrayList<>();

  private void onBackClicked(View view) {
    onBackPressed();
  }

  private void onDeleteClicked(View view) {
    // Nothing is sent for a missing or empty list. The photo id comes from the page currently
    // shown, so pager positions must match list indexes.
    if (mediaList != null && !mediaList.isEmpty()) {
      presenter.deletePhoto(mediaList.get(vpPreview.getCurrentItem()).getPhotoId());
    }
  }

  @Override
  public void onPhotoDeleted() {
    // 放出删除照片事件
    EventBus.getDefault().post(new RemovePhotoEvent());

    // Removes the item at the page still shown, then refreshes the counter from whatever page the
    // pager reports after the adapter update.
    mediaList.remove(vpPreview.getCurrentItem());
    adapter.notifyDataSetChanged();
    updatePageInfo(vpPreview.getCurrentItem());
    // The event is posted before this check, so listeners learn of the removal even when it
    // empties the list and closes the screen.
    if (mediaList.size() == 0) {
      finish();
    }
  }

  @SuppressLint("DefaultLocale")
  private void updatePageInfo(int position){
    // A value of -1 means there is no valid page, and an empty list has nothing to count, so the
    // counter is left unchanged in both cases.
    if (position == -1) {
      return;
    }

    if (mediaList.size() == 0) {
      return;
    }
    // 更新信息
    GSYVideoManager.onPause();
    int pos = position;
    int total = mediaList.size();
    // The counter is one-based: position 0 of 5 items displays 1/5.
    tvPicListInfo.setText(String.format("%d/%d", pos + 1, total));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);


  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_preview_dynamic_pic_list;
  }

  @Override
  protected PhotoPreviewPresenter createPresenter() {
    return new PhotoPreviewPresenter();
  }

  @Override
  protected void initListener() {
    ivDynamicPicListDelete.setOnClickListener(this::onDeleteClicked);
  }

  @Override
  protected void initView() {
    super.initView();

    imageBack.setOnClickListener(this::onBackClicked);


    // On a missing or empty extra, the method returns before the adapter is built, so the adapter
    // stays null and the counter keeps its layout text.
    mediaList = getIntent().getParcelableArrayListExtra("preMediaList");
    if (mediaList == null || mediaList.isEmpty()){
      return;
    }

    boolean hideDelete = getIntent().getBooleanExtra("hideDelete", false);

    if (hideDelete) {
      ivDynamicPicListDelete.setVisibility(View.GONE);
    }

    adapter = new DynamicPreViewPagerAdapter(this, mediaList);
    vpPreview.setAdapter(adapter);
    vpPreview.addOnPageChangeListener(this);

    // 刷新
    adapter.notifyDataSetChanged();
    // The default is the first page. The counter is set directly because setCurrentItem on the
    // page already current, such as 0, fires no onPageSelected callback.
    int selectPosition = getIntent().getIntExtra("selectPosition", 0);
    vpPreview.setCurrentItem(selectPosition);
    updatePageInfo(selectPosition);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onPause() {
    super.onPause();

    // Pauses any playing video when the screen leaves the foreground.
    GSYVideoManager.onPause();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {

  }

  @Override
  public void onPageSelected(int position) {
    updatePageInfo(position);
  }
}
