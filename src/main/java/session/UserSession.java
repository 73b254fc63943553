/*
 * The main program's entry point for the live module. It holds the live-room flags, derives
 * permissions and counts from them, reads the user id and diamond balance from the application's
 * UserInfo, and opens the start, host, recharge, profile and report screens. The flags live only
 * in this singleton, are set from outside through the setters, and are all reset by logout. Every
 * getInstance call also makes sure a lifecycle tracker is registered on the current application,
 * so getTopActivity follows the last created or resumed screen.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.yj.videoshow.business.liveshowhost.LiveShowHostActivity;
import com.yj.videoshow.business.startshow.StartShowActivity;

/**
 * 直播模块对主程序的入口：开播、回到直播间、直播状态
 */
public class UserSession {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile UserSession instance;

    // 主播正在直播
    private boolean living = false;
    // 在直播间里（观众或主播）
    private boolean inLiveRoom = false;
    // 主播正在进行的一场，或观众所在的直播间
    private long liveStreamId = 0;
    // 当前直播间开启了礼物互动
    private boolean interactGiftOpen = false;
    // 当前直播间开启了观众匿名
    private boolean anonymous = false;
    // 最上层（最后回到前台且未销毁）的页面
    private Activity topActivity;
    private final Wallet wallet = new Wallet();
    private final Navigator navigator = new Navigator();

    // 记录最上层页面所注册的 Application
    private Application trackedApp;

    /**
     * 在当前的 Application 上记录最上层页面（Application 创建之后才能注册）
     */
    private void trackTopActivity() {
        MyApplication app = MyApplication.getInstance();
        // Registers again only when the application object differs from the one already tracked,
        // so repeated calls add no duplicate trackers; a null application is skipped and retried
        // on the next call.
        if (app != null && app != trackedApp) {
            app.registerActivityLifecycleCallbacks(new TopActivityTracker());
            trackedApp = app;
        }
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        // Runs outside the lock on every call, so a tracker is added as soon as the application
        // exists, even if the instance was created earlier.
        instance.trackTopActivity();
        return instance;
    }

    public Context getContext() {
        return MyApplication.getInstance().getApplicationContext();
    }

    public boolean isLoggedIn() {
        return MyApplication.getInstance().isLoggedIn();
    }

    /**
     * 退出登录：清空直播状态，结束应用的登录（下次启动进入登录页）
     */
    public void logout() {
        // The application logs out first, then the live flags are cleared, so afterwards
        // getUnreadCount returns 0 and canResume returns false.
        MyApplication.getInstance().logout();
        living = false;
        inLiveRoom = false;
        liveStreamId = 0;
        interactGiftOpen = false;
        anonymous = false;
    }

    /**
     * 打开开播页
     */
    public void startLive() {
        Intent intent = new Intent(getContext(), StartShowActivity.class);
        // NEW_TASK is required because the screen is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 只有主播自己正在进行的直播可以回到直播间
     */
    public boolean canResume() {
        return living;
    }

    /**
     * 回到正在进行的直播间
     */
    public void resume() {
        Intent intent = new Intent(getContext(), LiveShowHostActivity.class);
        // REORDER_TO_FRONT brings an existing host screen in the task forward instead of creating
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getContext().startActivity(intent);
    }

    /**
     * 进行中的直播间个数，不为 0 时不能再开播
     */
    public int getUnreadCount() {
        // Returns 1 when hosting or when in any room, so a viewer inside a room also counts;
        // otherwise it returns 0.
        return living || inLiveRoom ? 1 : 0;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setInLiveRoom(boolean inLiveRoom) {
        this.inLiveRoom = inLiveRoom;
    }

    /**
     * 当前登录用户的 id，未登录时为 0
     */
    public long getUserId() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        try {
            // A missing user, a missing id or an id that is not a number all give 0; for example,
            // "abc" throws NumberFormatException and ends as 0.
            return user == null || user.getUserId() == null ? 0 : Long.parseLong(user.getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLiveStreamId() {
        return liveStreamId;
    }

    public void setLiveStreamId(Long liveStreamId) {
        // A null boxed id is stored as 0 instead of being unboxed, which would throw.
        this.liveStreamId = liveStreamId == null ? 0 : liveStreamId;
    }

    /**
     * 声网 AppId，和通话使用同一个配置
     */
    public String getAgoraAppId() {
        EaseCallKitConfig config = EaseCallKit.getInstance().getCallKitConfig();
        // The call kit's configured id comes first; otherwise the system property club.agora.appId
        // is read, with a fixed default string when it is unset.
        if (config != null && config.getAgoraAppId() != null) {
            return config.getAgoraAppId();
        }
        return System.getProperty("club.agora.appId", "YOUR_AGORA_APP_ID");
    }

    public String getAppId() {
        return getAgoraAppId();
    }

    public void setInteractGiftOpen(boolean interactGiftOpen) {
        this.interactGiftOpen = interactGiftOpen;
    }

    public boolean isGiftInteractionEnabled() {
        return interactGiftOpen;
    }

    /**
     * Writes the same flag as setInteractGiftOpen.
     */
    public void setGiftInteractionEnabled(boolean enabled) {
        this.interactGiftOpen = enabled;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * 官方账号：能看到匿名观众的资料。用户资料里没有官方账号的标记，所以都不是
     */
    public boolean isAdmin() {
        return false;
    }

    /**
     * 直播间没开匿名，或自己是主播、官方时能看到匿名观众的昵称和资料
     */
    public boolean canViewAnonymous() {
        // Example: in an anonymous room, a viewer who is not living and not admin gets false; the
        // same room while living is true gets true.
        return !anonymous || living || isAdmin();
    }

    /**
     * 以观众身份在直播间里
     */
    public boolean isViewer() {
        // True only inside a room while not hosting, so the host in their own room is not a
        // viewer.
        return inLiveRoom && !living;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public Wallet getWallet() {
        return wallet;
    }

    /**
     * 为 1 时直播间的礼物面板显示充值按钮
     */
    public int getRechargeStatus() {
        // Always 1, so the button is always shown.
        return 1;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Alias of getNavigator that returns the same instance.
     */
    public Navigator getRouter() {
        return navigator;
    }

    /**
     * 当前用户的钻石余额（和我的页面显示的是同一份）
     */
    public static class Wallet {

        public String getDiamondBalance() {
            UserInfo user = MyApplication.getInstance().getUserInfo();
            // The balance is kept as a string; no user, or no balance, reads as "0".
            return user == null || user.getAssetDiamond() == null ? "0" : user.getAssetDiamond();
        }

        public void updateDiamondBalance(String balance) {
            UserInfo user = MyApplication.getInstance().getUserInfo();
            if (user != null) {
                // Writes into the shared UserInfo, so the other screens that read it see the new
                // balance; with no user signed in, the update is dropped.
                user.setAssetDiamond(balance);
            }
        }

        public void showRecharge(FragmentManager manager) {
            new RechargeDialogFragment().show(manager, "RechargeDialogFragment");
        }
    }

    /**
     * 从直播间打开主程序的页面
     */
    public static class Navigator {

        public void openUserProfile(Activity activity, String userId) {
            UserHomepageActivity.openHomepage(activity, userId);
        }

        /**
         * 举报直播间里的用户，举报对象是这场直播（类型 5）
         */
        public void openReport(Activity activity, String userId, long liveStreamId, int gender, String avatar, String nickname) {
            // The live stream id goes in as the report target id, and the reported user's id
            // follows the profile fields.
            ReportActivity.startReport(activity, String.valueOf(liveStreamId), gender, avatar, nickname, userId, 5);
        }
    }

    /**
     * Non-static inner class, so it writes the outer singleton's topActivity.
     */
    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Both creation and resume move the top, so a newly created screen is the top even
            // before it resumes.
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed screen is the current top; destroying a screen below
            // it leaves the top as it is.
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
