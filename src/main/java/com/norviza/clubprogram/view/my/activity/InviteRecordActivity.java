/*
 * Shows invite records on two horizontally paged tabs, each an InviteRecordFragment built with
 * type 1 or 2. A search icon opens InviteRecordSearchActivity. The two header layouts and the
 * pager are kept in step both ways: a header tap sets the pager's page, and the page-change
 * callback sets which header looks selected.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.InviteRecordFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarController;

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.ll_un_auth)
  LinearLayout llUnAuth;
  @BindView(R.id.ll_auth)
  LinearLayout llAuth;
  @BindView(R.id.vPager)
  ViewPager2 vPager;
  @BindView(R.id.img_search)
  ImageView searchImg;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invite_record;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initData() {
    final TitleBarController titleBarController = new TitleBarController(InviteRecordActivity.this);
    titleBarController.setTitle("邀请记录");
    if (null != searchImg) {
      searchImg.setVisibility(View.VISIBLE);
      searchImg.setOnClickListener(this);
    }

    List<Fragment> list = new ArrayList<>();
    // The order of this list fixes the page indexes: page 0 holds type 1 under ll_un_auth and page
    // 1 holds type 2 under ll_auth. Both onClick and onPageSelected rely on this mapping.
    InviteRecordFragment unAuthFragment = InviteRecordFragment.newInstance(1);
    InviteRecordFragment authFragment = InviteRecordFragment.newInstance(2);
    list.add(unAuthFragment);
    list.add(authFragment);
    InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
    adapter.setFragments(list);
    vPager.setAdapter(adapter);
    vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    llUnAuth.setOnClickListener(this);
    llAuth.setOnClickListener(this);
    // Marks the first header to match the pager's starting page 0 before any page change has been
    // reported.
    llUnAuth.setSelected(true);

    vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Position 0 selects the first header, and any other position selects the second.
        boolean isUnAuthSelected = position == 0 ? true : false;
        llUnAuth.setSelected(isUnAuthSelected);
        llAuth.setSelected(!isUnAuthSelected);
      }
    });
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_un_auth:
        vPager.setCurrentItem(0);
        break;
      case R.id.ll_auth:
        vPager.setCurrentItem(1);
        break;
      case R.id.img_search:
        startActivity(new Intent(this, InviteRecordSearchActivity.class));
        break;
      default:
        break;
    }
  }
}
