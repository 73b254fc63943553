/*
 * Routes links with scheme juyue and host action to screens and dialogs by path: recharge, VIP
 * experience, homepage, gift, share, weekly rank and singer workbench. Any juyue link returns
 * true, even when the host or path matches no branch, so the caller treats it as handled; other
 * schemes, including a missing one, return false. Dialogs go to the given FragmentManager and
 * activities start from the given context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.ApplySingerRecordActivity;
import com.norviza.clubprogram.view.my.activity.SingerStatusActivity;
import com.norviza.clubprogram.view.my.activity.SingerWorkbenchActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.dialog.LevelUpExDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

/**
 * 深度链接处理逻辑
 */
public class DeepLinkHandler {

    public static boolean handleLink(Context context, @NonNull FragmentManager manager, String url) {
        Uri uri = Uri.parse(url);
        //判断链接的scheme是否为应用自身的scheme
        if ("juyue".equals(uri.getScheme())) {
            if ("action".equals(uri.getHost())) {
                if ("/recharge".equals(uri.getPath())) {
                    new RechargeDialogFragment().showDialog(manager);
                } else if ("/vipexperience".equals(uri.getPath())) {
                    new LevelUpExDialogFragment().show(manager, "LevelUpExDialogFragment");
                } else if ("/homepage".equals(uri.getPath())) {
                    // Without a userid parameter, null is passed on.
                    String userid = uri.getQueryParameter("userid");
                    UserHomepageActivity.openHomepage(context, userid);

                } else if ("/gift".equals(uri.getPath())) {
                    String userid = uri.getQueryParameter("userid");

                    // The user id fills both of the first two arguments.
                    GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceForTarget(userid, userid, 1, false);
                    giftDialogFragment.setGiftCallback(new GiftDialogFragment.GiftSendCallback() {
                        @Override
                        public void onSendGift(GiftTemplateData item, int giftCount, GiftSendData gifdat) {

                        }

                        @Override
                        public void onClose() {
                            // Each time the gift dialog closes, a recharge dialog opens; sending a
                            // gift does nothing here.
                            new RechargeDialogFragment().show(manager, "RechargeDialogFragment");
                        }
                    });
                    giftDialogFragment.show(manager, "GiftDialogFragment");
                } else if ("/share".equals(uri.getPath())) {
                    context.startActivity(new Intent(context, WXEntryActivity.class));
                } else if ("/weekrank".equals(uri.getPath())) {
                    Intent intent = new Intent(context, IncomeRankActivity.class);
                    // Tells the rank screen to show the weekly rank.
                    intent.putExtra("showWeekRank", true);
                    context.startActivity(intent);
                } else if ("/singerWorkbench".equals(uri.getPath())) {

                    // Status 2 opens the workbench, any other non-zero status opens the status
                    // page, and 0 goes on to the verification checks below.
                    if (MyApplication.getInstance().getExtInfo().getSingerStatus() == 2) {
                        context.startActivity(new Intent(context, SingerWorkbenchActivity.class));
                    } else if (MyApplication.getInstance().getExtInfo().getSingerStatus() != 0) {
                        context.startActivity(new Intent(context, SingerStatusActivity.class));
                    } else {
                        if (ClubUtil.isVerifiedFemaleUser()) {
                            context.startActivity(new Intent(context, ApplySingerRecordActivity.class));
                        } else if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                            // Only an unverified user with sex 2 gets this toast; anyone else gets
                            // no response.
                            Toast.makeText(context, "通过人脸认证解锁点唱功能", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
