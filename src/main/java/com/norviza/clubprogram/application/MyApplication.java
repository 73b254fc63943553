/*
 * Holds app-wide state. onCreate publishes the instance and both contexts in static fields, then
 * installs an HTTP response cache, sets up the updater and, unless it is the first launch, starts
 * location, SDK and crash reporting. User data, version data, the login flag, the login time and
 * the card list are kept in fields and also stored in PreferencesHelper. Their setters write both
 * copies, and their getters reload from preferences when the field is empty. A lifecycle callback
 * counts open call screens so isInCall can answer directly. getInstance and the static contexts
 * are null until onCreate has run.
 */
package com.norviza.clubprogram.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.CityData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.easemob.domain.EaseBackData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.view.CustomActivity;
import com.norviza.clubprogram.view.login.activity.LoadingActivity;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.upload.FileCompressor;
import config.AppConstants;
import app.chat.ConversationCache;
import event.LevelUpCardExpiredEvent;
import app.util.ImageLoader;
import json.TypeToken;
import main.ChatMessageSender;
import okhttp3.OkHttpClient;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import sdk.SdkInitializer;
import session.UserSession;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import app.util.ClubUtil;
import app.util.CrashHandler;
import app.util.FileUtils;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;
import app.util.UpdateParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Set to the application itself in onCreate and used by requestLocation, so location calls
     * made before onCreate would get null.
     */
    public static Context appContext;
    public boolean enabled = false;
    public boolean ready = false;
    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static MyApplication instance;
    private Gson gson = new Gson();
    private UserInfo userInfo;
    private UserData userData;
    private VersionData versionData;

    /**
     * isLoggedIn overwrites this field from the "isLogin" preference on every call, so the
     * preference is the value that counts.
     */
    private boolean loggedIn;// 是否是登录状态
    private List<LabelData> labels;
    private List<LabelData> selectedLabels;

    private ChatMessageSender localStore;


    /**
     * 地区对应接口参数*/
    private String areaCodes = "110000,310000,440000,440100,440300,330000,330100,330200,330281,330282," +
            "330300,330382,330600,330681,330400,330483,330481,330421,330700,330782,331000,331082,330500,330800,331100,330900," +
            "320000,320100,320500,510000,510100,460000,460200,120000,130000,140000,150000,210000,220000,230000,340000," +
            "350000,360000,370000,410000,420000,430000,450000,500000,520000,530000,540000,610000,620000,630000,640000,650000," +
            "810000,820000,710000";
    private UserExtInfo extInfo;
    private List<CardBean> cardList;
    private List<ForwardPlatformBean> forwardPlatforms = new ArrayList<>();
    private String cachedText = "";

    /**
     * The LevelUpCardExpiredEvent is posted after the field is updated, so subscribers reading
     * getExtInfo see the new value; it is posted even when extInfo is null.
     */
    public void setExtInfo(UserExtInfo extInfo) {
        this.extInfo = extInfo;
        EventBus.getDefault().post(new LevelUpCardExpiredEvent());
    }

    /**
     * A null list is stored as the JSON text null, which getCardList later turns back into an
     * empty list.
     */
    public void setCardList(List<CardBean> cardList) {
        PreferencesHelper.putString("cardList", new Gson().toJson(cardList));
        this.cardList = cardList;
    }

    /**
     * A null argument is ignored and the previous list kept; otherwise the caller's own list is
     * stored and then sorted in place, so the caller sees the new order too.
     */
    public void setForwardPlatforms(List<ForwardPlatformBean> forwardPlatforms) {
        if (forwardPlatforms == null) {
            return;
        }
        this.forwardPlatforms = forwardPlatforms;
        Collections.sort(forwardPlatforms, new Comparator<ForwardPlatformBean>() {
            @Override
            public int compare(ForwardPlatformBean o1, ForwardPlatformBean o2) {
                // Arguments are swapped for descending order, e.g. ids 3, 9, 5 become 9, 5, 3;
                // Long.compare avoids the overflow a subtraction could give.
                return Long.compare(o2.getLongIdBase(), o1.getLongIdBase());
            }
        });
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private List<RedPointBean> redPoints = new ArrayList<>();

    /**
     * Called from onCreate, so getLocalStore returns null before that.
     */
    private void initLocalStore() {
        localStore = new ChatMessageSender();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setSelectedLabels(List<LabelData> selectedLabels) {
        this.selectedLabels = selectedLabels;
    }

    public void setLogin(boolean login) {
        // The preference is written first because isLoggedIn reads the preference, not the field.
        PreferencesHelper.putBoolean("isLogin", login);
        loggedIn = login;
    }

    /**
     * 最后登录时间
     */
    private long loginTime = 0;

    public void setLoginTime(long loginTime) {
        // getLoginTime treats 0 as unset and reloads from preferences, so a stored 0 is read again
        // on every call.
        this.loginTime = loginTime;
        PreferencesHelper.putLong("loginTime", loginTime);
    }

    /**
     * 正在走登录流程
     */
    private boolean inLoginFlow = false;

    public void setInLoginFlow(boolean inLoginFlow) {
        this.inLoginFlow = inLoginFlow;
    }

    public void setLabels(List<LabelData> labels) {
        this.labels = labels;
    }

    /**
     * A null argument is ignored; a non-null one must carry a non-null UserInfo, because its
     * userSig and userId are read before anything is stored.
     */
    public void saveUserData(UserData userData) {
        if (userData == null) {
            return;
        }
        // 新数据没有 userSig 时沿用同一用户已保存的 userSig
        if (TextLengthUtils.isBlankText(userData.getUserInfo().getUserSig())
                && userData.getUserInfo().getUserId().equals(getUserInfo().getUserId())) {
            // Example: stored user A has a sig and new data for A arrives without one, so A's sig
            // is copied; new data for user B without a sig keeps its blank sig.
            userData.getUserInfo().setUserSig(getUserInfo().getUserSig());
        }
        // Persisting before replacing the fields means getAllUserData and getUserInfo reload this
        // same data after a restart.
        PreferencesHelper.putString("userData", gson.toJson(userData));
        this.userData = userData;
        this.userInfo = userData.getUserInfo();
    }

    public void setVersionData(VersionData versionData) {
        // A null argument leaves both the field and the stored copy unchanged.
        if (versionData == null) {
            return;
        }
        PreferencesHelper.putString("versionData", gson.toJson(versionData));
        this.versionData = versionData;
    }

    public void refreshLocation() {
        requestLocation();
    }

    /**
     * The current user's sex is read before userData and userInfo are cleared at the end; once
     * "userData" is removed, getUserInfo falls back to a blank UserInfo when the stored text no
     * longer yields user data.
     */
    public void logout() {
        setLogin(false);
        PreferencesHelper.putLong("pushNoticeHideTime", 0L);
        // The sex value 1 decides which counters are reset; the card list field is nulled so the
        // next getCardList reloads the empty list just written.
        if (getUserInfo().getSex() == 1) {
            PreferencesHelper.putInt("summonGirlCount", 0);
            PreferencesHelper.putInt("pubGirlCount", 0);
            PreferencesHelper.putString("cardList", new Gson().toJson(new ArrayList<CardBean>()));
            cardList = null;
            PreferencesHelper.putString("voiceOrderNum", null);
        } else {
            PreferencesHelper.putInt("OrderUnreadCount", 0);
        }
        PreferencesHelper.putLong("manCardVipTime", 0L);
        // Unread counts held in ConversationCache are reset as well, because they would otherwise
        // outlive the preference data.
        ConversationCache.getInstance().setMessageUnreadCount(0);
        ConversationCache.getInstance().setNoticeUnreadCount(0);
        ConversationCache.getInstance().setSystemUnreadCount(0);
        PreferencesHelper.putBoolean("isPraiseNoticeShow", false);
        PreferencesHelper.putBoolean("registerCheckAvatar", false);
        PreferencesHelper.remove("userData");

        userData = null;
        userInfo = null;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

    public UserInfo getUserData() {
        return getUserInfo();
    }

    public UserData getAllUserData() {
        // On a parse failure only userInfo is reset to a blank user; userData stays null and null
        // is returned, which needsCertification, isCertified and getNewClubData check for.
        try {
            if (userData == null) {
                userData = gson.fromJson(PreferencesHelper.getString("userData"), UserData.class);
            }
        } catch (Exception e) {
            userInfo = new UserInfo();
            userInfo.setUserId("");
            userInfo.setToken("");
        }
        return userData;
    }

    public List<CardBean> getCardList() {
        // Reloads from preferences only while the field is null; a missing stored list ends as a
        // new empty list, so this never returns null.
        if (cardList == null) {
            cardList = gson.fromJson(PreferencesHelper.getString("cardList"), new TypeToken<List<CardBean>>() {
            }.getType());
        }
        if (cardList == null) {
            cardList = new ArrayList<>();
        }
        // The cached list itself is returned, so changes made by callers are shared but not
        // written back to preferences until setCardList.
        return cardList;
    }

    public List<ForwardPlatformBean> getForwardPlatforms() {
        return forwardPlatforms;
    }

    public ChatMessageSender getLocalStore() {
        return localStore;
    }

    public List<LabelData> getSelectedLabels() {
        return selectedLabels;
    }

    public long getLoginTime() {
        if (loginTime == 0) {
            loginTime = PreferencesHelper.getLong("loginTime");
        }
        return loginTime;
    }

    public List<RedPointBean> getRedPoints() {
        return redPoints;
    }

    public List<LabelData> getLabels() {
        return labels;
    }

    public UserInfo getUserInfo() {
        try {
            // Parsed from the same "userData" preference that saveUserData writes.
            if (userInfo == null) {
                userInfo = gson.fromJson(PreferencesHelper.getString("userData"), UserData.class).getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = new UserInfo();
            userInfo.setUserId("");
            userInfo.setToken("");
        }
        return userInfo;
    }

    public UserExtInfo getExtInfo() {
        // When unset a new empty object is returned on each call and not kept, so changes made to
        // it are lost.
        return extInfo == null ? new UserExtInfo() : extInfo;
    }

    public VersionData getVersionData() {
        if (versionData == null) {
            // Returns null when nothing usable is stored.
            versionData = gson.fromJson(PreferencesHelper.getString("versionData"), VersionData.class);
        }
        return versionData;
    }

    public static int launchCount;

    public void initCrashReport() {// 设置异常收集器
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // getInstance is used here, so this must run after onCreate has assigned instance, as it
        // does in onCreate.
        if (getInstance().isLoggedIn() && getInstance().getUserInfo() != null) {// 是否已经登陆
            CrashReport.setUserId(getInstance().getUserInfo().getUserId());//设置Bugly崩溃上报工具的userId
        }
        // The current default handler is read before being replaced and handed to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
    }

    public void requestLocation() {
        ConversationCache.getInstance().requestLocation(appContext);
    }

    private static Context baseContext;

    /**
     * 开启加载界面*/
    public static void startLoadingActivity() {
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
        // context, and CLEAR_TASK finishes the existing task so the loading screen is left as the
        // only activity.
        Intent intent = new Intent(baseContext, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseContext.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //glide
        ImageLoader.setTagId(R.id.glide_tag);

        // The static contexts and instance are assigned before anything else because
        // requestLocation and initCrashReport below depend on them.
        baseContext = getBaseContext();
        appContext = MyApplication.this;
        instance = this;
        // Registering here, before any activity starts, lets the call counter see every call
        // screen the process creates.
        registerActivityLifecycleCallbacks(callTracker);
        initUpdater();
        // SVGA 资源的 HTTP 缓存
        try {
            // 1024 * 1024 * 128 is 134,217,728 bytes (128 MiB) in an "svga" folder under the cache
            // directory; if installing fails the error is only logged and no cache is used.
            HttpResponseCache.install(new File(FileUtils.getDiskDir(instance, AppConstants.CACHE_DIR), "svga"), 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Location, SDK and crash reporting start only when ClubUtil.isNotFirstIn() is true.
        if (ClubUtil.isNotFirstIn()) {
            refreshLocation();
            SdkInitializer.init(this);
            initCrashReport();
        }
        initLocalStore();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        FileCompressor.init(this);

    }

    public void initUpdater() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 30 * 1000 ms gives 30 seconds each for connect, read and write; the builder is handed to
        // UpdateParamsBuilder unbuilt.
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(12)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.icon_launcher)
                .setUiThemeType(399)
                .setAutoDownloadBackground(false)
                .setCustomActivityClass(CustomActivity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new UpdateParams.UpdateParamsBuilder(builder))
                .setModelClass(new VersionData()));
    }

    /**
     * 是否需要认证*/
    public boolean needsCertification() {
        // Example: sex 2 with community certification 1 and no card number returns true; sex 2
        // with flag 1 and a card number returns false; any other sex returns false.
        if (getAllUserData() == null) return false;
        if (getInstance().getUserInfo().getSex() == 2 &&
                (getInstance().getUserInfo().getIsCommunityCertification() != 1 || !getInstance().isCertified())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean hasUnreadMessages() {
        return UserSession.getInstance().getUnreadCount() != 0;
    }

    public boolean isLoggedIn() {
        // The assignment refreshes the field and its value is returned.
        return loggedIn = PreferencesHelper.getBoolean("isLogin");
    }

    public boolean isInLoginFlow() {
        return inLoginFlow;
    }

    /**
     * 是否已经认证
     */
    public boolean isCertified() {
        // getAllUserData fills the userData field read on the next line; a null or empty card
        // number, e.g. "", counts as not certified.
        if (getAllUserData() == null) return false;
        CertificationData certification = userData.getCertification();
        if (certification != null && certification.getCardNo() != null && certification.getCardNo().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setRedPoints(List<RedPointBean> redPoints) {
        this.redPoints = redPoints;
    }

    public void updateUserData(UserData userData) {
        // Same behaviour as setUserData; both only delegate to saveUserData.
        saveUserData(userData);
    }

    public void setUserData(UserData userData) {
        saveUserData(userData);
    }

    public UserInfo getLoginUserInfo() {
        return getUserInfo();
    }

    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    /**
     * 当前用户所在的俱乐部
     */
    public ClubData getNewClubData() {
        // Null when no user data can be loaded.
        UserData data = getAllUserData();
        return data == null ? null : data.getClub();
    }

    public List<CardBean> getCardBeans() {
        return getCardList();
    }

    public void setCardBeans(List<CardBean> cardBeans) {
        setCardList(cardBeans);
    }

    private List<SkillTemplateData> skillTemplateData;

    public List<SkillTemplateData> getSkillTemplateData() {
        return skillTemplateData;
    }

    public void setSkillTemplateData(List<SkillTemplateData> skillTemplateData) {
        this.skillTemplateData = skillTemplateData;
    }

    private List<GiftTemplateData> giftTemplateData;

    public void setGiftTemplateData(List<GiftTemplateData> giftTemplateData) {
        this.giftTemplateData = giftTemplateData;
    }

    private List<TopicData> summonTopicDataList;

    public List<TopicData> getSummonTopicDataList() {
        return summonTopicDataList;
    }

    private CityData cityData;

    public CityData getCityData() {
        return cityData;
    }

    /**
     * 没有城市数据时使用的默认地区
     */
    public String getCityCode() {
        // Always the fixed comma-separated areaCodes string; cityData is not consulted.
        return areaCodes;
    }

    /**
     * 红包搭讪记录
     */
    private List<EaseBackData> redPacketAccostList = new ArrayList<>();

    public List<EaseBackData> getRedPacketAccostList() {
        return redPacketAccostList;
    }

    public void setRedPacketAccostList(List<EaseBackData> redPacketAccostList) {
        // A null argument becomes an empty list so addRedPacketAccost can always add.
        this.redPacketAccostList = redPacketAccostList == null ? new ArrayList<EaseBackData>() : redPacketAccostList;
    }

    public void addRedPacketAccost(EaseBackData backData) {
        redPacketAccostList.add(backData);
    }

    public boolean isLiving() {
        return UserSession.getInstance().isLiving();
    }

    /**
     * 语音、视频、游戏通话页面还在时为通话中
     */
    private int callActivityCount = 0;

    public boolean isInCall() {
        // The counter is changed only by callTracker, whose callbacks Android delivers on the main
        // thread.
        return callActivityCount > 0;
    }

    /**
     * Counts on create and destroy, so a recreated call screen, which is destroyed and then
     * created again, leaves the count balanced; e.g. voice then video call open gives 2, and
     * closing one still leaves isInCall true.
     */
    private final ActivityLifecycleCallbacks callTracker = new ActivityLifecycleCallbacks() {
        private boolean isCall(Activity activity) {
            // instanceof also matches subclasses of the three call activities.
            return activity instanceof VoiceCallActivity || activity instanceof VideoCallActivity
                    || activity instanceof GameCallActivity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (isCall(activity)) {
                callActivityCount++;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (isCall(activity)) {
                callActivityCount--;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
    };
}
