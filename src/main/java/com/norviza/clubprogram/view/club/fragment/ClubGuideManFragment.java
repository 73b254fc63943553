/*
 * Shows a club guide screen from the user data held by MyApplication, with no presenter involved.
 * loadData shows that user's avatar and a club title built from the nickname. Tapping the join-VIP
 * image opens a FirstRechargeDialogFragment.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import app.util.ImageLoader;
import com.norviza.clubprogram.widget.FirstRechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;

public class ClubGuideManFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.iv_avatar)
  RoundImageView ivAvatar;
  @BindView(R.id.tv_club_name)
  TextView tvClubName;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_club_guide_man;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void loadData() {
    UserInfo userInfo = MyApplication.getInstance().getUserData();
    ImageLoader.showImage(ivAvatar, userInfo.getAvatar(), R.mipmap.icon_image_default,
        R.mipmap.icon_image_error);
    // The nickname goes before the fixed suffix 的俱乐部, meaning club, so a nickname of Ann is shown
    // as Ann的俱乐部.
    tvClubName.setText(String.format("%s的俱乐部", userInfo.getNickname()));
  }

  /**
   * 加入VIP
   */
  @Override
  @OnClick(R.id.iv_join_vip)
  public void onClick(View view) {
    FirstRechargeDialogFragment fragment = new FirstRechargeDialogFragment();
    // The dialog is shown through the child fragment manager under the tag firstRecharge, which
    // makes it a child of this fragment.
    fragment.show(getChildFragmentManager(), "firstRecharge");
  }
}
