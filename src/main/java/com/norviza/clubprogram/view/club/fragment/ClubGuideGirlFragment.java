/*
 * Shows a club guide screen whose avatar, club name and VIP label come from a random club that the
 * presenter loads. loadData only calls the inherited mPresenter. The views are filled later, when
 * getClubSuccess receives the ClubData. The views are the fields that
 * ClubGuideGirlFragment_ViewBinding assigns. Tapping the start-attestation image opens
 * FaceCardActivity.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.presenter.club.RandomClubContract;
import com.norviza.clubprogram.presenter.club.RandomClubPresenter;
import app.util.ImageLoader;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.widget.RoundImageView;

public class ClubGuideGirlFragment extends BaseMvpFragment<RandomClubPresenter> implements RandomClubContract.View,
    View.OnClickListener {

  @BindView(R.id.iv_avatar)
  RoundImageView ivAvatar;
  @BindView(R.id.tv_club_name)
  TextView tvClubName;
  @BindView(R.id.tv_vip_level)
  TextView tvVipLevel;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_club_guide_girl;
  }

  @Override
  protected RandomClubPresenter getPresenter() {
    return new RandomClubPresenter();
  }

  @Override
  protected void initView() {
    super.initView();
  }

  @Override
  protected void loadData() {
    // This only starts the request, so the views stay unchanged until getClubSuccess is called
    // back with a club.
    mPresenter.getRandomClub();
  }

  /**
   * 开始认证
   */
  @OnClick(R.id.iv_start_attestation)
  @Override
  public void onClick(View view) {
    startActivity(new Intent(getActivity(), FaceCardActivity.class));
  }

  @Override
  public void getClubSuccess(ClubData data) {
    ImageLoader.showImage(ivAvatar, data.getAvatar());
    tvClubName.setText(data.getName());
    // The level follows the VIP prefix with no space, so a level of 3 is shown as VIP3.
    tvVipLevel.setText(String.format("VIP%s", String.valueOf(data.getVip())));
  }
}
