package com.norviza.clubprogram.wxapi;

import com.norviza.clubprogram.view.my.activity.InviteFriendActivity;

/**
 * 分享与邀请好友页面。放在 wxapi 包下，是微信分享回调要求的入口位置；页面本身就是邀请好友页。
 */
public class WXEntryActivity extends InviteFriendActivity {
}
