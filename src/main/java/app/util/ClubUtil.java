/*
 * Static helpers for an Android chat and social client. They do exact decimal arithmetic on
 * numeric strings, format counts, prices and countdowns, and map levels to drawable ids. They also
 * classify and filter chat messages, maintain the app-wide card list and diamond balance held by
 * MyApplication, and handle toasts, the status bar and the soft keyboard. Most methods read shared
 * state from the MyApplication singleton or ConversationCache at call time, so their results
 * depend on what those hold. A few static fields cache values across calls. The block near the end
 * mostly forwards alternative method names to the main implementations.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.application.Constants;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.PlatformData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;

import com.norviza.clubprogram.event.DiamondEvent;
import app.chat.ConversationCache;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * app通用工具类
 */
public class ClubUtil {

    /**
     * One Toast shared by every showToast call. A new message replaces the visible text instead of
     * queuing another toast.
     */
    private static Toast toast;
    /**
     * Cached manifest channel. Only a non-empty value short-circuits getChannelName, so a missing
     * channel is looked up again on every call.
     */
    private static String channelName;
    private static boolean enabledFlag;
    /**
     * notFirstIn and prefLoaded together cache the "not_first_in" preference. volatile makes a
     * write from one thread visible to readers on others.
     */
    private static volatile boolean notFirstIn;
    private static volatile boolean prefLoaded;
    /**
     * Held only in memory through setCachedKey and getCachedKey; it is null until first set.
     */
    private static volatile String cachedKey;

    /**
     * Builds a new list on every call, holding five fixed templates in the order added. Callers
     * can sort or remove entries without affecting later calls.
     */
    public static List<SkillTemplateData> getSkillTemplates() {
        List<SkillTemplateData> skillConfigs = new ArrayList<>();
        skillConfigs.add(new SkillTemplateData(
                "6", "10", "小黑屋", "小黑屋", "在你们的小黑屋内，畅所欲言，更加私密，拥有更多的情趣交流。", "在你们的小黑屋内，畅所欲言，更加私密，拥有更多的情趣交流。", "366", "次"));

        skillConfigs.add(new SkillTemplateData("1", "6", "恋爱", "虚拟女友", "要是聊出感情，我们可不负责哦", "每个小姐姐不同陪伴形式，关心你生活，为你排忧解难。", "366", "天"));
        skillConfigs.add(new SkillTemplateData("3", "8", "哄睡", "陪伴入睡", "小姐姐哄你入睡，快乐轻松无烦恼", "[对方发起语音连麦] 晚上睡不着吗？小姐姐才艺多，陪你入睡，告别孤单。", "196", "半小时"));
        skillConfigs.add(new SkillTemplateData("4", "9", "叫醒", "唤醒美好", "小姐姐喊你起床，唤醒一天好心情", "小姐姐在约定时间电话叫醒你，唤醒一天好心情，告别起床气。", "66", "次"));
        skillConfigs.add(new SkillTemplateData("5", "0", "骰子", "掷骰子", "玩法多样，和小姐姐制定输赢规则，小心玩过", "玩法多样，和小姐姐制定输赢规则，小心玩过头哦。", "2", "次"));
        return skillConfigs;
    }

    public static String trimDecimal(String number) {
        // ROUND_DOWN truncates toward zero, so "12.99" becomes "12" and "-1.5" becomes "-1". A
        // null or non-numeric argument makes the BigDecimal constructor throw.
        return new BigDecimal(number).setScale(0, BigDecimal.ROUND_DOWN).toString();
    }

    public static int getCharmIcon(int level) {
        // Levels 1 to 10 map to their mipmap drawable. Any other level returns 0, which callers
        // must treat as "no icon".
        switch (level) {
            case 1:
                return R.mipmap.club_icon_main_name_charm_1;
            case 2:
                return R.mipmap.club_icon_main_name_charm_2;
            case 3:
                return R.mipmap.club_icon_main_name_charm_3;
            case 4:
                return R.mipmap.club_icon_main_name_charm_4;
            case 5:
                return R.mipmap.club_icon_main_name_charm_5;
            case 6:
                return R.mipmap.club_icon_main_name_charm_6;
            case 7:
                return R.mipmap.club_icon_main_name_charm_7;
            case 8:
                return R.mipmap.club_icon_main_name_charm_8;
            case 9:
                return R.mipmap.club_icon_main_name_charm_9;
            case 10:
                return R.mipmap.club_icon_main_name_charm_10;
            default:
                return 0;
        }
    }

    private static ForegroundColorSpan getTranslucentWhiteSpan() {
        // ARGB colour: alpha 0x66 (102 of 255, about 40% opaque) over white.
        return new ForegroundColorSpan(Color.parseColor("#66FFFFFF"));
    }

    public static String toIntString(String string) {
        // intValue drops the fraction toward zero, so "7.8" gives "7". For values beyond int range
        // it keeps only the low 32 bits, so very large numbers wrap around.
        return String.valueOf(new BigDecimal(string).intValue());
    }

    public static SpannableStringBuilder applyColorSpan(String content, int start, int end, int color) {
        // start and end index into content and must satisfy 0 <= start <= end <= length, or
        // setSpan throws. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatIpLocation(String location) {
        // null, empty and the literal text "null" all show the "--" placeholder instead of a
        // location.
        if (isEmptyOrNull(location)) {
            return "IP属地:--";
        }

        return "IP属地:" + location;
    }


    public static int getVipBadgeIcon(int level) {
        // Levels 0 to 15 each have a badge drawable; any other level returns 0.
        switch (level) {
            case 0:
                return R.mipmap.club_icon_main_name_v0;
            case 1:
                return R.mipmap.club_icon_main_name_vip1;
            case 2:
                return R.mipmap.club_icon_main_name_vip2;
            case 3:
                return R.mipmap.club_icon_main_name_vip3;
            case 4:
                return R.mipmap.club_icon_main_name_vip4;
            case 5:
                return R.mipmap.club_icon_main_name_vip5;
            case 6:
                return R.mipmap.club_icon_main_name_vip6;
            case 7:
                return R.mipmap.club_icon_main_name_vip7;
            case 8:
                return R.mipmap.club_icon_main_name_vip8;
            case 9:
                return R.mipmap.club_icon_main_name_vip9;
            case 10:
                return R.mipmap.club_icon_main_name_vip10;
            case 11:
                return R.mipmap.club_icon_main_name_vip11;
            case 12:
                return R.mipmap.club_icon_main_name_vip12;
            case 13:
                return R.mipmap.club_icon_main_name_vip13;
            case 14:
                return R.mipmap.club_icon_main_name_vip14;
            case 15:
                return R.mipmap.club_icon_main_name_vip15;
            default:
                return 0;
        }
    }

    private static ForegroundColorSpan getBlueSpan() {
        // ARGB colour with alpha 0xE6 (230 of 255, about 90% opaque).
        return new ForegroundColorSpan(Color.parseColor("#E633DDFF"));
    }

    public static ForwardPlatformBean findForwardPlatform(String username) {
        // Takes the ID without its "co.user." prefix and returns null unless isValidUserPhone
        // accepts it.
        username = username.replace("co.user.", "");
        if (isValidUserPhone(username)) {
            List<ForwardPlatformBean> userRanges = MyApplication.getInstance().getForwardPlatforms();

            // Returns the first entry whose base is strictly below the numeric ID, so list order
            // decides between several matching ranges. With bases 15000000000 then 12000000000, ID
            // 16000000000 matches the first and 13000000000 the second. It returns null when no
            // base is lower.
            for (ForwardPlatformBean range : userRanges) {
                long userId = Long.valueOf(username);
                if (userId > range.getLongIdBase()) {
                    return range;
                }
            }
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        // A null context yields 0 rather than throwing.
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getUserSex(String username, String crm) {
        int userSex = 1;

        // The member cache, keyed by the bare ID, wins over the crm JSON whenever it has an entry.
        MemberData memberData = ConversationCache.getInstance().getMemberMap().get(username.replace("co.user.", ""));
        if (memberData != null) {
            return memberData.getSex();
        }

        Gson gson = new Gson();
        // Gson returns null for a null or empty crm, so the default of 1 is kept. Only a parsed
        // sex of exactly "2" changes the result.
        EaseUser easeUser = gson.fromJson(crm, EaseUser.class);
        if (easeUser != null) {
            if ("2".equals(easeUser.getSex())) {
                userSex = 2;
            }
        }
        return userSex;
    }


    public static int getSingerLevelIcon(int singerLevel) {
        // Singer levels 1 to 10 map to icons; anything else returns 0.
        switch (singerLevel) {
            case 1:
                return R.mipmap.icon_singer_level_one;
            case 2:
                return R.mipmap.icon_singer_level_two;
            case 3:
                return R.mipmap.icon_singer_level_three;
            case 4:
                return R.mipmap.icon_singer_level_four;
            case 5:
                return R.mipmap.icon_singer_level_five;
            case 6:
                return R.mipmap.icon_singer_level_six;
            case 7:
                return R.mipmap.icon_singer_level_seven;
            case 8:
                return R.mipmap.icon_singer_level_eight;
            case 9:
                return R.mipmap.icon_singer_level_nine;
            case 10:
                return R.mipmap.icon_singer_level_ten;
            default:
                return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's "status_bar_height" dimension by name. getIdentifier returns 0
        // when the resource is absent, and this method then returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    public static String addDecimal(String v1, String v2) {
        // Exact decimal addition, so "0.1" plus "0.2" gives "0.3" with no binary rounding error.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).toString();
    }

    public static String subtractDecimalNonNegative(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.subtract(b2);
        // Negative differences are clamped to "0": "5" minus "8" gives "0", and "8" minus "5.5"
        // gives "2.5". A zero result keeps its scale, so "1.0" minus "1.0" returns "0.0".
        return result.doubleValue() < 0 ? "0" : result.toString();
    }

    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean hasNewAppVersion(Context context) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            // The server's latest version string is parsed as a float and compared with the
            // installed integer versionCode, so "105" against code 104 reports an update. A
            // non-numeric string makes parseFloat throw. Without loaded VersionData the method
            // answers false.
            float newVersionCode = Float.parseFloat(versionData.getAndroidLatestVersion());
            int versionCode = getVersionCode(context);
            return newVersionCode > versionCode;
        }
        return false;
    }

    /**
     * 是否是客服账号的消息
     */
    public static boolean isServiceUser(String from) {
        // True when either the logged-in user or the sender has ID "3". While logged in as that
        // account, every message counts as a service message.
        return MyApplication.getInstance().getUserInfo().getUserId().equals("3") || from.equals("3");
    }

    /**
     * 判断消息是聊天消息还是插入的提示消息
     */
    public static boolean isChatMessage(AdapterMessage msg) {
        // Excludes entries whose target contains "system" and those of type cmd or custom_tip. A
        // missing message_type defaults to "text", which counts as chat.
        if (msg.getTarget().contains("system")) {
            return false;
        }

        String messageType = msg.getStringAttribute("message_type", "text");
        if ("cmd".equals(messageType) || "custom_tip".equals(messageType)) {
            return false;
        }

        return true;
    }

    /**
     * 判断消息是否是插入的提示消息
     */
    public static boolean isTipMessage(AdapterMessage msg) {
        // A missing type defaults to "", so ordinary messages are never tips. Unlike
        // isChatMessage, "notice_message" counts here and the target is not examined.
        String messageType = msg.getStringAttribute("message_type", "");
        if ("custom_tip".equals(messageType)
                || "notice_message".equals(messageType)) {
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏透明沉浸，或恢复默认状态栏颜色
     */
    @SuppressLint("NewApi")
    public static void setStatusBarStyle(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // darkMode true lays content under the status bar and makes the bar transparent, but only
        // on API 22 and above; on older releases nothing changes. darkMode false clears the UI
        // flags and applies actionBarColor.
        if (darkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT); //设置透明
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));//同时自定义状态栏颜色
        }
    }

    public static CharSequence fromHtmlCompat(String html) {
        // FROM_HTML_MODE_LEGACY on API 24 and above gives the same parsing as the one-argument
        // form used on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static void removeCard(CardBean cardBean) {
        // A null card is ignored.
        if (cardBean == null) {
            return;
        }
        List<CardBean> cards = MyApplication.getInstance().getCardList();
        Iterator<CardBean> iterator = cards.iterator();
        // Removes every card with the same ID, not only the first. Removing through the iterator
        // avoids ConcurrentModificationException. The list is then stored back through
        // setCardList.
        while (iterator.hasNext()) {
            CardBean card = iterator.next();
            if (cardBean.getCardId().equals(card.getCardId())) {
                iterator.remove();
            }
        }
        MyApplication.getInstance().setCardList(cards);
    }

    public static CardBean findValidCard(int cardType) {
        CardBean validCard = null;
        List<CardBean> cardList = MyApplication.getInstance().getCardList();

        // Returns the first card of the given type in list order that TimeUtils reports as not
        // expired, or null when there is none.
        for (int i = 0; i < cardList.size(); i++) {
            CardBean cardBean = cardList.get(i);
            if (cardBean.getType() == cardType) {
                if (!TimeUtils.isExpired(cardBean.getExpireTimestamp())) {
                    validCard = cardBean;
                    break;
                }
            }
        }
        return validCard;
    }

    public static int countValidCards(int cardType) {
        int count = 0;
        List<CardBean> cardList = MyApplication.getInstance().getCardList();
        // Uses the same test as findValidCard, so the count is above zero exactly when
        // findValidCard returns a card.
        for (int i = 0; i < cardList.size(); i++) {
            CardBean cardBean = cardList.get(i);
            if (cardBean.getType() == cardType) {
                if (!TimeUtils.isExpired(cardBean.getExpireTimestamp())) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean isYingyongbaoVersionMatch(Context context) {
        boolean isCheck = false;
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            String platforms = versionData.getAndroidAllCheckVersion();
            try {
                Gson gson = new Gson();
                // Parses the all-check-version JSON into PlatformData. Its yingyongbao version and
                // the installed version name are compared as floats, so "2.10" and "2.1" count as
                // equal. Any parse failure or missing field is caught and leaves the result false.
                PlatformData platformData = gson.fromJson(platforms, PlatformData.class);
                float yingyongbaoVersion = Float.parseFloat(platformData.getYingyongbaoVersion());
                float currentVersion = Float.parseFloat(ClubUtil.getVersionName(context));
                if (yingyongbaoVersion == currentVersion) {
                    isCheck = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCheck;
    }

    public static int getTierAmount(int tier) {
        // Tiers map as follows: 0 or below gives 0, 1 gives 1, 2 to 10 give 1000, 11 to 20 give
        // 2000, 21 to 30 give 3000, and 31 upward gives 5000. For example, tier 15 returns 2000.
        if (tier == 0 || tier < 0) {
            return 0;
        } else if (tier == 1) {
            return 1;
        } else if (tier < 11) {
            return 1000;
        } else if (tier < 21) {
            return 2000;
        } else if (tier < 31) {
            return 3000;
        } else {
            return 5000;
        }
    }

    public static boolean isPartyHidden() {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            // The party is hidden only when the flag equals 1; the method answers false before
            // VersionData has loaded.
            return versionData.getIsHideParty() == 1;
        }
        return false;
    }

    public static boolean isServiceTarget(AdapterMessage message) {
        // Compares the target, without its "co.user." prefix, with the service ID "3" used by
        // isServiceUser.
        return message.getTarget().replace("co.user.", "").equals("3");
    }

    /**
     * 是否是互动消息
     */
    public static boolean isFromSystemInteractive(AdapterMessage message) {
        return message.getFrom().equals("system_interactive");
    }

    public static boolean getEnabledFlag() {
        // Returns the value last passed to setEnabledFlag; it is false until then.
        return enabledFlag;
    }

    /**
     * 格式化订单超时确认时间
     *
     * @param orderTime 创建时间
     * @param timeOut   超时时长（时:分:秒）
     */
    public static String formatOrderCountdown(String orderTime, String timeOut) {
        if (TextLengthUtils.isBlankText(orderTime)) {
            return "";
        }

        // Parses in the device's default time zone with a new formatter per call; an unparseable
        // orderTime returns "".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = df.parse(orderTime);

            long deadLine = 0;
            if (!TextLengthUtils.isBlankText(timeOut)) {
                // timeOut must be "h:m:s" with three numeric fields. "01:30:00" adds 5400 seconds
                // to the creation time, and a blank timeOut adds nothing.
                String[] timeOutArray = timeOut.split(":");
                long h = Long.parseLong(timeOutArray[0]) * 3600;
                long m = Long.parseLong(timeOutArray[1]);
                long s = Long.parseLong(timeOutArray[2]);

                deadLine = h + m * 60 + s;
            }
            deadLine = date.getTime() + deadLine * 1000;

            // Example: created at 10:00:00 with "01:30:00" and now at 10:59:30 leaves 1830 s,
            // which formats as 00:30:30. Division truncates toward zero, so up to a second past
            // the deadline still shows 00:00:00 before the auto-reject text appears.
            long s = ((deadLine - System.currentTimeMillis()) / 1000);
            if (s < 0) {
                return "自动拒绝";
            }

            StringBuilder stringBuilder = new StringBuilder();

            long sec = s % 60;
            long m = (s / 60) % 60;
            // Hours are not capped at 24, so a 30-hour remainder prints "30". Single digits get a
            // leading zero.
            long h = s / 60 / 60;

            stringBuilder.append("倒计时");
            stringBuilder.append(h < 10 ? "0" + h : h).append(":");
            stringBuilder.append(m < 10 ? "0" + m : m).append(":");
            stringBuilder.append(sec < 10 ? "0" + sec : sec).append("后自动拒绝");
            return stringBuilder.toString();
        } catch (ParseException e) {
            return "";
        }
    }

    public static boolean isPhoneNumber(String mobiles) {
        // Only the length is checked: any 11 characters pass, digits or not.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }

        if (mobiles.length() == 11) {
            return true;
        }
        return false;
    }

    /**
     * 格式化接单倒计时
     */
    public static String formatAcceptCountdown(String waitTime) {
        if (TextLengthUtils.isBlankText(waitTime)) {
            return "";
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = df.parse(waitTime);
            // Same layout as formatOrderCountdown, but waitTime is itself the deadline. Once the
            // deadline has passed by at least a second, the method returns "" instead of a status
            // text.
            long s = ((date.getTime() - System.currentTimeMillis()) / 1000);
            if (s < 0) {
                return "";
            }

            StringBuilder stringBuilder = new StringBuilder();
            long sec = s % 60;
            long m = (s / 60) % 60;
            long h = s / 60 / 60;

            stringBuilder.append("接单倒计时：");
            stringBuilder.append(h < 10 ? "0" + h : h).append(":");
            stringBuilder.append(m < 10 ? "0" + m : m).append(":");
            stringBuilder.append(sec < 10 ? "0" + sec : sec);
            return stringBuilder.toString();
        } catch (ParseException e) {
            return "";
        }

    }

    /**
     * 是否已不是首次进入，首次读取后缓存
     */
    public static boolean isNotFirstIn() {
        // The first call reads the preference once; later calls return the cached value until
        // setNotFirstIn replaces it.
        if (prefLoaded) {
            return notFirstIn;
        }

        notFirstIn = PreferencesHelper.getBoolean("not_first_in");
        prefLoaded = true;
        return notFirstIn;
    }


    public static String appendAuthParamsSafe(String uri) {
        try {
            // A malformed URI returns the input unchanged.
            uri = appendAuthParams(uri);
        } catch (URISyntaxException e) {
        }
        return uri;
    }

    public static boolean isMatchChatOrder(AdapterMessage msg) {
        String action = msg.getStringAttribute("action", "");
        // A missing action defaults to "", which never matches.
        return "ETM_MatchChatOrder".equals(action);
    }

    public static String appendAuthParams(String uri) throws URISyntaxException {
        URI u = new URI(uri);
        String query = u.getQuery();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Takes user_id and token from the current UserInfo. A blank query gets both; otherwise
        // each is appended only when its name does not already appear in the query. For example,
        // "a=1" becomes "a=1&user_id=7&token=t".
        if (TextLengthUtils.isBlankText(query)) {
            query = "user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
        } else {
            if (!query.contains("user_id")) {
                query = query + "&user_id=" + userInfo.getUserId();

            }
            if (!query.contains("token")) {
                query = query + "&token=" + userInfo.getToken();
            }
        }

        // Rebuilds the URI with the five-argument constructor, which quotes characters that are
        // not legal in each component.
        URI uri2 = new URI(u.getScheme(), u.getAuthority(), u.getPath(), query, u.getFragment());
        return uri2.toString();
    }

    public static boolean isValidUserPhone(String username) {
        // A non-numeric ID stays 0 and is rejected. Only 11000000000 < n <= 18900000000 passes, so
        // "co.user.13800000000" is true and "19000000000" is false.
        username = username.replace("co.user.", "");

        long userPhone = 0;
        try {
            userPhone = Long.parseLong(username);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userPhone > 18900000000L) {
            return false;
        }

        if (userPhone > 11000000000L) {
            return true;
        }
        return false;
    }

    public static boolean isVerifiedFemaleUser() {
        UserData userData = MyApplication.getInstance().getAllUserData();
        if (userData == null) {
            return false;
        }

        if (userData.getUserInfo() == null) {
            return false;
        }

        // True only for a user with sex 2 when MyApplication reports them certified and either the
        // community certification flag is 1 or face data has status 2. Missing user data or any
        // other sex gives false.
        if (userData.getUserInfo().getSex() == 1) {
            return false;
        }

        if (userData.getUserInfo().getSex() == 2) {
            if (MyApplication.getInstance().isCertified()) {
                boolean isFaceAuth = (userData.getUserInfo().getIsCommunityCertification() == 1) ||
                        (userData.getFaceData() != null && userData.getFaceData().getStatus() == 2);
                return isFaceAuth;
            }
            return false;
        }

        return false;
    }

    public static boolean isEmptyOrNull(String value) {
        // Also treats the four-character text "null" as empty; that text is what Java string
        // concatenation produces from a null reference.
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    public static int floorToInt(double value) {
        // Floors toward negative infinity: 2.7 gives 2 and -2.3 gives -3. Java's narrowing cast
        // clamps values beyond int range to Integer.MAX_VALUE or MIN_VALUE.
        return (int) Math.floor(value);
    }

    public static boolean isAdminSender(AdapterMessage message) {
        return "admin".equals(message.getFrom());
    }

    public static int parseFloorInt(String value) {
        // A blank value gives 0; otherwise it floors like floorToInt. Non-numeric text throws
        // NumberFormatException.
        if (TextLengthUtils.isBlankText(value)) {
            return 0;
        }
        return (int) Math.floor(Double.parseDouble(value));
    }

    public static boolean isWeixinInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager(); // 获取packagemanager
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("weixin://"));
        return intent.resolveActivity(packageManager) != null;
    }

    public static void logoutAndRedirect(Context context, String content) {
        // Shows the toast through the application context so it outlives the current screen, then
        // clears the current user in ConversationCache.
        ClubUtil.showToast(MyApplication.getInstance().getApplicationContext(), content);
        ConversationCache.getInstance().setCurrentUser(null);

        Intent intent = new Intent(context, PreOneClickLoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to logged-in
        // screens. NEW_TASK also allows a non-Activity context to start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 乘法
     */
    public static String multiplyDecimal(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Exact multiplication whose scale is the sum of both scales: "1.5" times "2.00" gives
        // "3.000".
        return b1.multiply(b2).toString();
    }

    public static void hideKeyboard(EditText editText, Context context) {
        // Focus is cleared first; the keyboard is then hidden through the field's window token.
        editText.clearFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isTimeExpired(String time) {
        // time is epoch milliseconds, and an empty value counts as expired.
        if (TextUtils.isEmpty(time)) {
            return true;
        }

        long expireTimestamp = System.currentTimeMillis();
        try {
            // Unparseable text leaves the current time in place, so it reads as not expired.
            expireTimestamp = Long.valueOf(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        long step = 60 * 60 * 1000;
        // Expired once more than one hour has passed since the timestamp; future timestamps are
        // never expired.
        return System.currentTimeMillis() - expireTimestamp > step;
    }

    /**
     * DES解密
     */
    public static String decryptDes(String text) {
        // Input is Base64 with no line wraps, decoded before the try block, so bad Base64 throws
        // rather than returning null.
        byte[] raw = Base64.decode(text, Base64.NO_WRAP);
        byte[] result;
        try {
            DESKeySpec desKeySpec = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Errors in key setup or DES/ECB/PKCS5 decryption return null. Plaintext bytes are
            // turned into a string with the platform default charset.
            result = cipher.doFinal(raw);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new String(result);
    }

    /**
     * DES加密
     */
    public static String encryptDes(String clearText) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Uses the same key and transformation as decryptDes, so its output round-trips
            // through that method. Any failure returns null.
            byte[] encryptedData = cipher.doFinal(clearText.getBytes());
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将数字转换为以k为单位的简写
     */
    public static String formatCompactNumber(String value) {
        // null or empty input gives "".
        if (value == null || value.length() == 0) {
            return "";
        }

        double newValue = Double.parseDouble(value);
        // The test is strictly above 1000, with one decimal kept and truncated. "1550" gives
        // "1.5k", and "1000" stays "1000". Smaller values round half up, so "999.5" gives "1000".
        if (newValue > 1000) {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.divide(new BigDecimal("1000"), 1, BigDecimal.ROUND_DOWN);
            return String.format("%sk", bigDecimal.toString());
        }

        return String.valueOf(Math.round(newValue));
    }

    /**
     * 过滤透传(cmd)消息，并将其从会话中删除
     */
    public static List<AdapterMessage> removeCmdMessages(List<AdapterMessage> listMessages) {
        List<AdapterMessage> temp = new ArrayList<>();
        List<AdapterMessage> cmd = new ArrayList<>();
        // Partitions in order; messages without a type count as text.
        for (AdapterMessage message : listMessages) {
            String messageType = message.getStringAttribute("message_type", "text");
            if ("cmd".equals(messageType)) {
                cmd.add(message);
            } else {
                temp.add(message);
            }
        }

        if (!cmd.isEmpty()) {
            // All cmd messages are deleted through the chat manager in one call. Only the non-cmd
            // messages are returned, in their original order.
            AdapterClient.getInstance().chatManager().deleteMsgs(cmd, null);
        }

        return temp;
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, int dip) {
        // Scales by screen density and truncates: 16 dp at density 2.0 gives 32 px, and 15 dp at
        // density 1.5 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static void setCachedKey(String cachedKey) {
        ClubUtil.cachedKey = cachedKey;
    }

    public static int centsToYuan(int cents) {
        // Integer division truncates, so 199 cents gives 1.
        return cents / 100;
    }

    public static void setNotFirstIn(boolean notFirstIn) {
        // Writes the preference and updates the cache together, so isNotFirstIn never has to
        // reread.
        PreferencesHelper.putBoolean("not_first_in", notFirstIn);
        ClubUtil.prefLoaded = true;
        ClubUtil.notFirstIn = notFirstIn;
    }

    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }

        // count / 1000 is integer division, and dividing by 10.0 then keeps one truncated decimal.
        // 12345 gives 12, then 1.2, then "1.2w"; 10000 gives "1.0w".
        double value = count / 1000 / 10.0;
        return value + "w";
    }

    public static void setEnabledFlag(boolean enabledFlag) {
        ClubUtil.enabledFlag = enabledFlag;
    }

    public static String generateRandomId() {
        Random random = new Random();
        // Current milliseconds followed by a zero-padded number from 000 to 998, because
        // nextInt(999) excludes 999. Two calls in the same millisecond can repeat an ID.
        return System.currentTimeMillis() + String.format("%03d", random.nextInt(999));
    }

    public static String getCachedKey() {
        return cachedKey;
    }

    public static void setVipAvatar(ImageView imgVip, int vipLevel) {
        // Levels 2 to 15 set an avatar frame; any other level hides the view. This method never
        // sets the view visible again, so that is left to the caller.
        switch (vipLevel) {
            case 2:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip2);
                break;
            case 3:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip3);
                break;
            case 4:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip4);
                break;
            case 5:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip5);
                break;
            case 6:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip6);
                break;
            case 7:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip7);
                break;
            case 8:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip8);
                break;
            case 9:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip9);
                break;
            case 10:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip10);
                break;
            case 11:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip11);
                break;
            case 12:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip12);
                break;
            case 13:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip13);
                break;
            case 14:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip14);
                break;
            case 15:
                imgVip.setImageResource(R.mipmap.club_icon_my_atavar_vip15);
                break;
            default:
                imgVip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 生成文件上传路径
     */
    static String buildUploadPath(String path) {
        // Builds "user/files/<path>/<year>/<MM>/<dd>/<userId>/<random id>" using the local
        // calendar. The userId is "0" when no user is loaded.
        UserData userData = MyApplication.getInstance().getAllUserData();
        String userId = "0";
        if (userData != null && userData.getUserInfo() != null) {
            userId = userData.getUserInfo().getUserId() + "";
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1. Month and day are zero-padded, so March
        // becomes "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        StringBuilder builder = new StringBuilder("user/files/")
                .append(path).append("/").append(year).append("/")
                .append(month < 10 ? "0" + month : month).append("/")
                .append(day < 10 ? "0" + day : day).append("/")
                .append(userId).append("/").append(ClubUtil.generateRandomId());

        return builder.toString();
    }

    /**
     * 聚焦键盘
     */
    public static void focusAndShowKeyboard(EditText editText, Context context) {
        // A null field is ignored. Making the field focusable in touch mode lets requestFocus
        // succeed.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so calling this while the
            // keyboard is already shown can close it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // Opens the system app-details screen for this package, identified by a "package:" URI.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static boolean canShare() {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Sharing needs loaded VersionData, a check level of 0 and a non-null share URL.
        return versionData != null && versionData.getCheckLevel() == 0
                && versionData.getShareUrl() != null;
    }

    /**
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            // Returns "" when versionName is null or empty, or when the lookup throws.
            version = packageInfo.versionName;
            if (version != null && version.length() > 0) {
                return version;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @SuppressLint("ShowToast")
    public static void showToast(Context context, String msg) {
        // A null context is ignored.
        if (context == null) return;

        if (toast == null) {
            // The first call creates the toast from the application context and sets centred
            // gravity once; later calls only change the text.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void updateAssetDiamond(DiamondEvent assetChange) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        // Requires loaded user data with a UserInfo.
        String remainingAssetDiamond = userData.getUserInfo().getAssetDiamond();
        String diamond = assetChange.getDiamond();
        // Change type 2 debits, clamped at zero by subtractDecimalNonNegative; every other type
        // credits. The new balance is written back and persisted through saveUserData.
        if (assetChange.getChangeType() == 2) {
            remainingAssetDiamond = subtractDecimalNonNegative(remainingAssetDiamond, diamond);
        } else {
            remainingAssetDiamond = addDecimal(remainingAssetDiamond, diamond);
        }

        userData.getUserInfo().setAssetDiamond(remainingAssetDiamond);
        MyApplication.getInstance().saveUserData(userData);
    }

    public static String getChannelName() {
        // Only a non-empty cached name returns early.
        if (!TextUtils.isEmpty(channelName)) return channelName;

        try {
            PackageManager pm = MyApplication.getInstance().getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(MyApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // The "UMENG_CHANNEL" meta-data value is converted to a string whatever
                        // its stored type. A missing key leaves null.
                        Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                        channelName = channel != null ? channel + "" : null;
                    }
                }
            }
        } catch (Exception e) {
            channelName = null;
            e.printStackTrace();
        }

        new StringBuilder().append("360加固渠道名：").append(channelName);
        // With no channel found the method returns "admin", which is not cached.
        if (TextUtils.isEmpty(channelName)) {
            return "admin";
        }

        return channelName;
    }

    /**
     * 将文本分三段着色：半透明白、蓝色、半透明白
     */
    public static SpannableStringBuilder applyThreeColorSpan(String mac, int start, int end1, int end2, int end3) {
        SpannableStringBuilder style = new SpannableStringBuilder(mac);
        // Colours three back-to-back ranges: [start, end1) and [end2, end3) translucent white, and
        // [end1, end2) blue. The indices must ascend and stay within the text.
        style.setSpan(getTranslucentWhiteSpan(), start, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(getBlueSpan(), end1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(getTranslucentWhiteSpan(), end2, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    // ===== 页面里用到的其他名字，与上面的方法相同 =====

    public static void setStatusBarMode(Activity activity, boolean darkMode) {
        // All six status-bar names pass darkMode through unchanged. Despite names such as Light,
        // true always selects the transparent, full-screen layout.
        setStatusBarStyle(activity, darkMode);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkMode) {
        setStatusBarStyle(activity, darkMode);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkMode) {
        setStatusBarStyle(activity, darkMode);
    }

    public static void setLightStatusBar(Activity activity, boolean darkMode) {
        setStatusBarStyle(activity, darkMode);
    }

    public static void setStatusBarLight(Activity activity, boolean darkMode) {
        setStatusBarStyle(activity, darkMode);
    }

    public static void setTransparentStatusBar(Activity activity, boolean darkMode) {
        setStatusBarStyle(activity, darkMode);
    }

    public static int dp2px(Context context, int dip) {
        // Same scaling and truncation as dpToPx.
        return dpToPx(context, dip);
    }

    public static List<AdapterMessage> filterMessages(List<AdapterMessage> listMessages) {
        // This alias also deletes cmd messages from the chat store; it does not only filter.
        return removeCmdMessages(listMessages);
    }

    public static int roundIntimacy(double value) {
        // Floors rather than rounds, so 3.9 gives 3.
        return floorToInt(value);
    }

    public static int parseIntimacy(String value) {
        // Blank input gives 0, as in parseFloorInt.
        return parseFloorInt(value);
    }

    public static String formatIntimacy(int value) {
        // Uses the "w" form of formatCount from 10000 upward.
        return formatCount(value);
    }

    public static int getCharmLevelIcon(int level) {
        // The icon and background names both return the same charm drawable id.
        return getCharmIcon(level);
    }

    public static int getCharmLevelBg(int level) {
        return getCharmIcon(level);
    }

    public static int getVipLevelIcon(int level) {
        // The three VIP names below all return the same badge id, with 0 for unknown levels.
        return getVipBadgeIcon(level);
    }

    public static int getVipLevelBg(int level) {
        return getVipBadgeIcon(level);
    }

    public static int getVipIcon(int level) {
        return getVipBadgeIcon(level);
    }

    public static boolean isBlank(String value) {
        // Also true for the literal text "null".
        return isEmptyOrNull(value);
    }

    public static boolean isExpired(String time) {
        return isTimeExpired(time);
    }

    public static String subtract(String v1, String v2) {
        // Clamps at "0" like subtractDecimalNonNegative.
        return subtractDecimalNonNegative(v1, v2);
    }

    public static String getReserveDiamond(String price) {
        // Truncates toward zero: "12.99" gives "12".
        return trimDecimal(price);
    }

    public static String formatDiamond(String diamond) {
        // Same truncation as getReserveDiamond.
        return trimDecimal(diamond);
    }

    public static void showSoftInput(EditText editText, Context context) {
        // Toggles the keyboard like focusAndShowKeyboard.
        focusAndShowKeyboard(editText, context);
    }

    public static void openSettings(Context context) {
        // openSettings and openPermissionSettings both open the same app-details screen.
        openAppSettings(context);
    }

    public static void openPermissionSettings(Context context) {
        openAppSettings(context);
    }

    /**
     * 上传得到的文件地址：已是完整地址时不变，只有存储路径时补上文件域名
     */
    public static String formatUploadUrl(String url) {
        // Empty input, or input starting with "http" (which also covers https), is returned
        // unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Uses the bucket from VersionData and falls back to Constants.bucketName before
        // VersionData loads.
        String bucketName = versionData != null ? versionData.getBucketName() : Constants.bucketName;
        // Removes one leading slash so the path joins the host cleanly: "/a/b.jpg" becomes
        // "a/b.jpg".
        return "http://" + bucketName + ".media.example/" + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static String formatUrl(String url) {
        // formatUrl, normalizeUrl and formatImageUrl all resolve through formatUploadUrl.
        return formatUploadUrl(url);
    }

    public static String normalizeUrl(String url) {
        return formatUploadUrl(url);
    }

    public static String formatImageUrl(String url) {
        return formatUploadUrl(url);
    }

    public static CharSequence fromHtml(String html) {
        // Version-dependent HTML parsing as in fromHtmlCompat.
        return fromHtmlCompat(html);
    }
}
