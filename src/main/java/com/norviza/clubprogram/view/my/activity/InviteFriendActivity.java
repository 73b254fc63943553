/*
 * Invite-friend screen that titles its title bar for inviting friends and uses the right-hand text
 * to open InviteRecordActivity. Taps on the two share views and the download view all arrive at
 * onClick(View), which branches on the view id. The base class gets its presenter from
 * getPresenter and its layout from getLayoutId.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.presenter.my.InviteFriendContract;
import com.norviza.clubprogram.presenter.my.InviteFriendPresenter;

import app.util.TitleBarController;

public class InviteFriendActivity extends BaseMvpActivity<InviteFriendPresenter> implements InviteFriendContract.View, View.OnClickListener {

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_friend_zone)
    TextView tvShareFriendZone;
    @BindView(R.id.tv_download_pic)
    TextView tvDownloadPic;


    @Override
    protected InviteFriendPresenter getPresenter() {
        return new InviteFriendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("邀请好友");
        titleBar.getRightText().setText("邀请记录");
        // Starts InviteRecordActivity with this activity as context and no extras.
        titleBar.setRightLayoutClickListener(v -> startActivity(new Intent(this, InviteRecordActivity.class)));
    }

    @Override
    protected void onClick() {

    }


    /**
     * These three ids are the ones the binding class wires to this method; the switch tells them
     * apart by the tapped view's id.
     */
    @OnClick({R.id.tv_share_friend, R.id.tv_share_friend_zone, R.id.tv_download_pic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_friend:
                break;
            case R.id.tv_share_friend_zone:
                break;
            case R.id.tv_download_pic:
                break;
        }
    }
}
