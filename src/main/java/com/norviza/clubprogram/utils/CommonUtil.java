/*
 * Static helpers for an Android client. They cover UI tweaks (status bar, toasts, keyboard,
 * colored spans, fade and SVGA prize animations), Glide image loading, decimal arithmetic on
 * diamond and money amounts held as strings, app version checks, and lookups from level numbers to
 * drawables or prices. Several methods change state held by the MyApplication singleton, such as
 * the user data, the red-packet accost list and the card list: they fetch the object, change it
 * and pass it back through the matching setter. A single Toast is created on first use and reused
 * by later showToast calls. The encrypt and decrypt methods share one key and one transformation,
 * so decrypt reverses encrypt.
 */
package com.norviza.clubprogram.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.Constants;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.DemoHelper;
import com.norviza.clubprogram.easemob.domain.EaseBackData;
import com.norviza.clubprogram.entiy.PlatformData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.event.LuckGiftEvent;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.util.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CommonUtil {

    private static final String KEY_ALGORITHM = "DES";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * ECB mode with PKCS5 padding rounds output up to whole 8-byte blocks, so 5 input bytes give 8
     * and 8 input bytes give 16; encrypt and decrypt must use this same transformation.
     */
    private static final String CIPHER_ALGORITHM = "DES/ECB/PKCS5Padding";

    /**
     * Shared across calls so that a new message replaces the text of the toast already on screen
     * instead of queuing another one.
     */
    private static Toast toast = null;

    /**
     * Slot 0 holds 0 so the array can be indexed directly by VIP level 1 to 6; a level above 6
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] vipResource = {0, R.mipmap.club_icon_main_name_vip1,
            R.mipmap.club_icon_main_name_vip2,
            R.mipmap.club_icon_main_name_vip3,
            R.mipmap.club_icon_main_name_vip4,
            R.mipmap.club_icon_main_name_vip5,
            R.mipmap.club_icon_main_name_vip6};
    /**
     * Same layout as vipResource, indexed directly by charm level 1 to 5.
     */
    public static int[] charmResource = {0, R.mipmap.club_icon_main_name_charm_1,
            R.mipmap.club_icon_main_name_charm_2,
            R.mipmap.club_icon_main_name_charm_3,
            R.mipmap.club_icon_main_name_charm_4,
            R.mipmap.club_icon_main_name_charm_5};

    /**
     * 设置状态栏 透明
     *
     * @param activity
     */
    public static void hideStatusBar(Activity activity, boolean isHide) {
        // When hiding, the layout flags let content draw under a transparent status bar, but only
        // on API 22 and above; below that a hide request changes nothing. Showing clears the flags
        // and restores the action-bar color on any version.
        View decorView = activity.getWindow().getDecorView();
        if (isHide) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));
        }
    }

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            // Built with the application context so the cached toast holds no reference to the
            // calling activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    /**
     * 获得屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // A null context yields 0 instead of throwing, so callers that size views before a context
        // exists get zero.
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获得屏幕的高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Same null rule as getScreenWidth.
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    public static void showKeyboard(EditText editText, Context context) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // Focus is requested before the keyboard call so that typed input goes to this field.
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so a call while the keyboard is
            // already showing may hide it.
            inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void closeKeybord(EditText editText, Context context) {
        // Both arguments must be non-null; the window token ties the hide request to the window
        // that holds this field.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 设置字符串 多个特定字体颜色
     *
     * @param text     指定颜色的字符串
     * @param allText  全部字符串
     * @param textView 目标textview
     */
    public static void showStringColor(String text, String allText, TextView textView) {
        // Both strings are HTML-escaped before matching, so markup characters in user text appear
        // as literal text and the search runs on the escaped forms. String.replace wraps every
        // occurrence, not just the first: for text "a" in "a<b>a", both a's turn colored and "<b>"
        // is shown as text.
        String safeText = TextUtils.htmlEncode(text);
        String html = TextUtils.htmlEncode(allText).replace(safeText, "<font color='#FFC66D'>" + safeText + "</font>");
        textView.setText(Html.fromHtml(html));
    }


    public static int getStatusHeightPx(Activity act) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and returns 0 if that
        // resource is not found.
        int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = act.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static Drawable getForegroundDrawable(Bitmap bitmap) {
        /**
         * 根据屏幕宽高比例对图片进行裁切
         */
        float size_width = (float) (1.0 * DisplayUtil.getScreenWidth(MyApplication.getInstance()) / DisplayUtil
                .getScreenHeight(MyApplication.getInstance())) * 1.0F;
        float size = 1.0f;
        int height = bitmap.getHeight();//初始图片的高
        int width = bitmap.getWidth();
        // The crop keeps the screen's aspect ratio at full image height. A 1080x1920 screen gives
        // 0.5625, so a 1000x800 bitmap gives w = 450 and offset (1000-450)/2 = 275, keeping
        // columns 275 to 724. The bitmap must be at least w wide, or the negative offset makes
        // createBitmap throw.
        int w = (int) (size_width * height * size);// 获取裁切的宽
        // 取图片水平居中的一块截取
        float offset_x = width - w;
        int offset_x_i = (int) (offset_x / 2.0d);
        Bitmap w_bitmap = Bitmap.createBitmap(bitmap, offset_x_i, 0, w, height);

        /**图片缩放设置高斯模糊*/
        Bitmap srcBmp = Bitmap.createScaledBitmap(w_bitmap, (bitmap.getWidth() / 50), (bitmap.getHeight() / 50), false);
        // The crop is scaled using the original bitmap's size divided by 50, not the crop's size,
        // which makes the radius-3 blur cheap and strong: a 1000x800 source becomes 20x16. A side
        // under 50 pixels gives 0, and createScaledBitmap then throws.
        bitmap = FastBlurUtil.doBlur(srcBmp, 3, true);

        Drawable drawable = new BitmapDrawable(bitmap);

        return drawable;
    }


    /**
     * 异步加载网络图片，返回值始终为null
     *
     * @param mContext
     * @param imgUrl
     */
    public static Bitmap getImgBitmap(Context mContext, String imgUrl) {
        final Bitmap[] bitmap = new Bitmap[1];

        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Glide runs this after the load finishes. The cast requires the loaded drawable
                // to be a BitmapDrawable.
                bitmap[0] = ((BitmapDrawable) resource).getBitmap();
            }
        };
        Glide.with(mContext)
                .load(imgUrl)
                .apply(new RequestOptions().placeholderOf(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                ).into(simpleTarget);

        return null;
    }



    public static void setImgWithGlide(Context context, String imgUrl, final ImageView imageView) {
        // The launcher icon is shown while the image loads and again if the load fails.
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions().placeholderOf(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                )
                .into(imageView);
    }

    public static void setImg(Context context, String imgUrl, final ImageView imageView) {
        // Only the text before the first "/" is kept. It is trimmed and wrapped as
        // Constants.PATH_DATA + name + ".jpg", so "abc/def" loads PATH_DATA + "abc.jpg". imgUrl
        // must be non-null.
        if (imgUrl.contains("/")){
            String[] files = imgUrl.split("/");
            imgUrl=files[0];
        }
        String url=Constants.PATH_DATA+imgUrl.trim()+".jpg";
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholderOf(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                )
                .into(imageView);
    }

    /**
     * 验证手机号
     * 因为国内的手机号都是1开头的 是一个11位的数          我们就可以用1开头和一个11位的数来验证
     *
     * @param mobile
     * @return
     */
    public static boolean isMobile(final String mobile) {
        boolean flag = false;
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Matches "1" followed by exactly ten digits, eleven characters in all. "12345678901"
        // passes; a ten-digit string, or one with a space or a plus sign, fails.
        String regex = "^(1)\\d{10}$";
        flag = mobile.matches(regex);
        return flag;
    }

    /**
     * 检测该包名所对应的应用是否存在
     *
     * @param context
     * @param pckName
     * @return
     */
    public static boolean isAvilible(Context context, String pckName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Fetches every package the manager reports and checks for an exact package-name match;
        // the whole list is built on each call.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息

        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(pckName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 获取权限设置界面Intent
     * 权限设置页面，或者权限详情页面
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // Opens the system app-details screen for this package. Pass an Activity context, because
        // the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    /**
     * 把一个html格式的字符串转换成CharSequence
     *
     * @param text
     * @return
     */
    public static CharSequence htmlToCharSequence(String text) {
        CharSequence message;
        // From API 24 the overload with a flag is used; FROM_HTML_MODE_LEGACY matches the behavior
        // of the one-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            message = Html.fromHtml(text);
        }
        return message;
    }

    /**
     * 利用MD5进行加密
     *
     * @param str 待加密的字符串
     * @return String 加密后的字符串，出错时为空字符串
     */
    public static String md5(String str) {
        String newstr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            md.update(str.getBytes());
            // %032x pads with leading zeros. BigInteger drops leading zero digits, so a digest
            // whose first byte is below 0x10 would otherwise print fewer than 32 hex characters.
            newstr = String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newstr;
    }

    //加密
    public static String encrypt(String data) {
        try {
            // 生成密钥
            DESKeySpec desKeySpec = new DESKeySpec(SECRET_KEY.getBytes());
            // DESKeySpec takes the first 8 bytes of the key string; decrypt rebuilds the same key
            // the same way.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
            SecretKey key = factory.generateSecret(desKeySpec);

            // 加密
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Uses the default charset; decrypt's new String(result) uses it too, so a round trip
            // holds on the same device.
            byte[] result = cipher.doFinal(data.getBytes());

            // NO_WRAP keeps the output on one line and matches the flag decrypt decodes with. For
            // example, "abc" is 3 bytes, padded to one 8-byte block, which encodes to 12 Base64
            // characters.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure during key setup or encryption returns null.
        return null;
    }

    //解密
    public static String decrypt(String data) {
        // Decoding happens outside the try, so malformed Base64 reaches the caller as
        // IllegalArgumentException. A wrong key or bad padding inside the try returns null
        // instead.
        byte[] src = Base64.decode(data, Base64.NO_WRAP);
        try {
            // 生成秘钥
            DESKeySpec desKeySpec = new DESKeySpec(SECRET_KEY.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
            SecretKey key = factory.generateSecret(desKeySpec);

            // 解密
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] result = cipher.doFinal(src);
            return new String(result); // 此处不需要作Base64加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String multiply(String A, String B) {
        // The product is exact, and its scale is the sum of the inputs' scales: "1.5" times "2.0"
        // gives "3.00". Non-numeric strings throw NumberFormatException.
        BigDecimal a = new BigDecimal(A);

        BigDecimal b = new BigDecimal(B);

        return a.multiply(b).toString();
    }

    /**
     * 钻石折合RMB，保留两位小数
     *
     * @param A
     * @return
     */
    public static String changeDiamondToMoney(String A) {
        BigDecimal a = new BigDecimal(A);

        BigDecimal b = new BigDecimal("12");
        // Divides by a fixed 12 and rounds half-up to two decimals: "25" gives 2.0833… and so
        // "2.08"; "26" gives 2.1666… and so "2.17".
        BigDecimal result = a.divide(b, 2, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    /**
     * 钻石折合RMB ，向下取整
     *
     * @param A
     * @return
     */
    public static String getDiamondToMoney(String A) {
        BigDecimal a = new BigDecimal(A);

        BigDecimal b = new BigDecimal("12");
        // Same divisor of 12, truncated to a whole number: "25" gives "2" and "11" gives "0".
        BigDecimal result = a.divide(b, 0, BigDecimal.ROUND_DOWN);
        return result.toString();
    }

    /**
     * 两数相除，保留两位小数，向下取
     *
     * @param
     * @return
     */
    public static String getDivideNum(String ponoto, String divide) {
        BigDecimal a = new BigDecimal(ponoto);

        BigDecimal b = new BigDecimal(divide);
        // Truncates to two decimals: "10"/"3" gives "3.33" and "2"/"3" gives "0.66", where half-up
        // rounding would give 0.67. A divisor of "0" throws ArithmeticException.
        BigDecimal result = a.divide(b, 2, BigDecimal.ROUND_DOWN);
        return result.toString();
    }


    public static String getIntMoney(String rmb) {
        BigDecimal a = new BigDecimal(rmb);
        // intValue drops the fraction toward zero, so "12.9" gives "12" and "-1.5" gives "-1". For
        // magnitudes beyond the int range it keeps only the low 32 bits.
        int intValue = a.intValue();

        return String.valueOf(intValue);
    }

    public static String getDiamondInteger(String excDiamond) {
        BigDecimal a = new BigDecimal(excDiamond);
        // Truncates like getIntMoney but stays a BigDecimal, so large values keep all their
        // digits: "12.9" gives "12".
        BigDecimal result = a.setScale(0, BigDecimal.ROUND_DOWN);
        return result.toString();
    }

    /**
     * 总钻石数相加
     *
     * @param assetDiamond 总拥有钻石数
     * @param charge       消费钻石数
     * @return
     */
    public static String getTotalDiamondAdd(String assetDiamond, String charge) {
        BigDecimal a = new BigDecimal(assetDiamond);
        BigDecimal b = new BigDecimal(charge);
        // The exact sum keeps the larger scale: "10" plus "2.5" gives "12.5".
        BigDecimal result = a.add(b);
        return result.toString();
    }

    /**
     * 总钻石数相减，结果小于0时返回0
     *
     * @param assetDiamond 总拥有钻石数
     * @param charge       开销钻石数
     * @return
     */
    public static String getTotalDiamondSubtract(String assetDiamond, String charge) {
        BigDecimal a = new BigDecimal(assetDiamond);
        BigDecimal b = new BigDecimal(charge);
        BigDecimal result = a.subtract(b);
        // Negative results are clamped: "5" minus "8" gives "0", and "8" minus "5" gives "3".
        if (result.doubleValue() < 0) {
            return "0";
        } else {
            return result.toString();
        }
    }


    /**
     * 钻石数量发生变化时 更新数据
     */
    public static void updateDiamond(DiamondEvent diamondEvent) {
        // Type 2 subtracts the event amount, clamped at zero; any other type adds it. The new
        // total is written into the UserData object, which is then passed to setUserData so the
        // singleton holds it. getAllUserData and its user info must be non-null.
        UserData data = MyApplication.getInstance().getAllUserData();
        String currentDiamond = data.getUserInfo().getAssetDiamond();
        String diamond = diamondEvent.getDiamond();
        String result = currentDiamond;
        if (diamondEvent.getType() == 2) {
            result = CommonUtil.getTotalDiamondSubtract(currentDiamond, diamond);
        } else {
            result = CommonUtil.getTotalDiamondAdd(currentDiamond, diamond);
        }
        data.getUserInfo().setAssetDiamond(result);
        MyApplication.getInstance().setUserData(data);
    }

    public static int getCharmLevel(int charm) {
        // Integer division: 250 gives 2 and 99 gives 0; negative values truncate toward zero.
        return charm / 100;
    }

    public static int dp2px(Context context, int dpVal) {
        // Converts using the display density and truncates: 10 dp at density 2.75 is 27.5, which
        // becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 隐藏party房间机型
     *
     * @return 是否隐藏
     */
    public static boolean isHideParty() {
        // Missing version data counts as not hidden; only the value 1 hides.
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData == null) {
            return false;
        } else {
            if (versionData.getIsHideParty() == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isCheckVersion(Context mContext) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData == null) {
            return false;
        } else {
            // The server field is a JSON string decoded into PlatformData. Its version and this
            // app's versionName are both parsed as floats and must be exactly equal, so "1.5"
            // against "1.5" is true. Any parse failure lands in the catch and gives false: a
            // versionName such as "1.2.3", an empty name or a null decoded object.
            String s = versionData.getAndroidAllCheckVersion();
            Gson gson = new Gson();
            try {
                PlatformData platformData = gson.fromJson(s, PlatformData.class);
                float yingyongbaoVersion = Float.parseFloat(platformData.getYingyongbaoVersion());
                float currentAppVerName = Float.parseFloat(getAppVersionName(mContext));
                if (yingyongbaoVersion == currentAppVerName) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean haveLatestVersion(Context mContext) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            String android = versionData.getAndroidLatestVersion();
            // The server's latest version is parsed as a float and compared with the integer
            // versionCode. "27" against 26 is true, and so is "26.5". A null or non-numeric server
            // value throws here, since nothing catches it.
            if (Float.parseFloat(android) > getVersionCode(mContext)) {
                //判断服务器与当前应用版本的大小对比
                return true;
            }
        }
        return false;
    }

    /**
     * 获取应用程序版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // A null or empty versionName becomes "", and exceptions also leave "", so this method
            // never returns null.
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The color string is ARGB: alpha 0x66 over white gives translucent white text.
     */
    private static ForegroundColorSpan getGraySpan() {
        return new ForegroundColorSpan(Color.parseColor("#66FFFFFF"));
    }

    private static ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(Color.parseColor("#E633DDFF"));
    }

    public static SpannableStringBuilder getCommentBuilder(String string, int start1, int end1, int start2, int end2) {
        // start1到end1为灰色，end1到start2为蓝色，start2到end2为灰色
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        ForegroundColorSpan colorSpan1 = getGraySpan();
        ForegroundColorSpan colorSpan2 = getBlueSpan();
        // A third span object is created rather than reusing colorSpan1, because attaching the
        // same span instance a second time just moves it to the new range.
        ForegroundColorSpan colorSpan3 = getGraySpan();
        // Each range needs 0 ≤ start ≤ end ≤ length, or setSpan throws IndexOutOfBoundsException.
        // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge. For
        // "Ann to Bob: hi" with (0, 3, 7, 10), "Ann" is gray, " to " is blue and "Bob" is gray.
        builder.setSpan(colorSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, end1, start2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan3, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getInteractBuilder(String string, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // color is a packed ARGB int, such as Color.parseColor returns, not a resource id.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);


        builder.setSpan(colorSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 判断当前消息是否属于青少年服务
     *
     * @param toChatUsername 目标的环信名
     * @return
     */
    public static boolean isAteenService(String toChatUsername) {
        String currentTeenId = MyApplication.getInstance().getUserData().getUserId();
        String targetTeenId = toChatUsername;
        // True when either the current user's id or the target name equals "3"; getUserData must
        // not return null.
        if (currentTeenId.equals("3") || targetTeenId.equals("3")) {
            return true;
        }
        return false;
    }

    /**
     * 清除客户端的登录状态
     *
     * @param context
     * @param msg
     */
    public static void clearLoginStatus(Context context, String msg) {
        showToast(MyApplication.getInstance().getApplicationContext(), msg);
        // The toast uses the application context so it outlives the activity stack cleared below.
        // After logout, NEW_TASK | CLEAR_TASK makes LoginActivity the only activity, so back
        // cannot return to signed-in screens, and NEW_TASK lets a non-Activity context start it.
        DemoHelper.getInstance().logout(false, null);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    /**
     * 获取默认的陪玩技能
     *
     * @param
     * @return
     */
    public static List<SkillTemplateData> getDefaultSkillTemplate() {
        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        List<SkillTemplateData> defaultTemplateDataList = new ArrayList<>();
        defaultTemplateDataList.add(new SkillTemplateData("6", "10", "小黑屋", "小黑屋",
                "在你们的小黑屋内，畅所欲言，更加私密，拥有更多的情趣交流。", "在你们的小黑屋内，畅所欲言，更加私密，拥有更多的情趣交流。", "366", "次"));
        defaultTemplateDataList.add(new SkillTemplateData("1", "6", "恋爱", "虚拟女友",
                "要是聊出感情，我们可不负责哦", "每个小姐姐不同陪伴形式，关心你生活，为你排忧解难。", "366", "天"));
        defaultTemplateDataList.add(new SkillTemplateData("3", "8", "哄睡", "陪伴入睡",
                "小姐姐哄你入睡，快乐轻松无烦恼", "[对方发起语音连麦] 晚上睡不着吗？小姐姐才艺多，陪你入睡，告别孤单。", "196", "半小时"));
        defaultTemplateDataList.add(new SkillTemplateData("4", "9", "叫醒", "唤醒美好",
                "小姐姐喊你起床，唤醒一天好心情", "小姐姐在约定时间电话叫醒你，唤醒一天好心情，告别起床气。", "66", "次"));
        defaultTemplateDataList.add(new SkillTemplateData("5", "0", "骰子", "掷骰子", "玩法多样，和小姐姐制定输赢规则，小心玩过", "玩法多样，和小姐姐制定输赢规则，小心玩过头哦。", "2", "次"));
        return defaultTemplateDataList;
    }

    public static void setVipResource(ImageView iv_user_vip, int vip_level) {
        // Levels 2 to 10 set the matching badge; 0, 1 and any other value hide the view. The
        // matched cases do not set the view visible, so a view hidden by an earlier call stays
        // hidden.
        switch (vip_level) {
            case 2:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip2);
                break;
            case 3:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip3);
                break;
            case 4:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip4);
                break;
            case 5:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip5);
                break;
            case 6:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip6);
                break;
            case 7:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip7);
                break;
            case 8:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip8);
                break;
            case 9:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip9);
                break;
            case 10:
                iv_user_vip.setImageResource(R.mipmap.club_icon_my_atavar_vip10);
                break;
            default:
                iv_user_vip.setVisibility(View.GONE);
        }
    }

    /**
     * 获取送礼页面礼物倍数图片
     *
     * @param current_bonus
     * @return
     */
    public static String getGiftCountResource(String current_bonus) {
        // Null and "1" both return "". Other values become an asset name: "10" gives "x10.svga".
        if (current_bonus == null) {
            return "";
        }
        if ("1".equals(current_bonus)) {
            return "";
        }
        return "x" + current_bonus + ".svga";
    }

    public static int getGiftNumberResource(String single_diamond) {
        if (single_diamond == null) {
            return 0;
        }
        // Matching is by exact string, so "02" or "2.0" fall to the x1 icon like any unlisted
        // amount; only null returns 0.
        switch (single_diamond) {
            case "2":
                return R.mipmap.club_icon_message_chat_gift_multiple_x2;
            case "10":
                return R.mipmap.club_icon_message_chat_gift_multiple_x10;
            case "66":
                return R.mipmap.club_icon_message_chat_gift_multiple_x66;
            case "100":
                return R.mipmap.club_icon_message_chat_gift_multiple_x100;
            case "188":
                return R.mipmap.club_icon_message_chat_gift_multiple_x188;
            case "520":
                return R.mipmap.club_icon_message_chat_gift_multiple_x520;
            case "1314":
                return R.mipmap.club_icon_message_chat_gift_multiple_x1314;

            default:
                return R.mipmap.club_icon_message_chat_gift_multiple_x1;
        }
    }

    /**
     * 返回未完善个人资料的百分比
     *
     * @return
     */
    public static String getUnInputInfoPercent() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        int percent = 100;
        // Each field holding the literal text "null" costs 10 points, and the voice intro counts
        // only when getSex() is 2. A missing city and sign give "80%", and the lowest possible is
        // "50%". A complete profile returns "" rather than "100%".
        if ("null".equals(userInfo.getCityName())) {
            percent -= 10;
        }
        if ("null".equals(userInfo.getSign())) {
            percent -= 10;
        }
        if ("null".equals(userInfo.getSelfTagIds())) {
            percent -= 10;
        }
        if ("null".equals(userInfo.getInterestTagIds())) {
            percent -= 10;
        }
        if ("null".equals(userInfo.getVoiceIntroduce()) && userInfo.getSex() == 2) {
            percent -= 10;
        }

        if (percent != 100) {
            return percent + "%";
        } else {
            return "";
        }
    }

    /**
     * 获取测试设备信息
     *
     * @param context
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Both slots stay null when context is null. If the MAC lookup throws, the device id
        // already stored is kept and slot 1 stays null.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceInfo;
    }

    /**
     * 返回是否收到了targetUserId发送给userId的红包搭讪
     *
     * @param targetUserId
     * @param userId
     * @return
     */
    public static EaseBackData getAccostRedpacket(String targetUserId, String userId) {
        List<EaseBackData> accostList = MyApplication.getInstance().getRedPacketAccostList();
        // Scans from the end, so the most recently appended entry for the pair is returned. Ids
        // are compared with equals and must be non-null.
        for (int i = accostList.size() - 1; i > -1; i--) {
            EaseBackData accostIterm = accostList.get(i);
            if (accostIterm.getTargetUserId().equals(targetUserId) && accostIterm.getUserId().equals(userId)) {
                return accostIterm;
            }
        }
        return null;
    }

    public static void removeRedpacketAccost(EaseBackData myMessageJsonData) {
        List<EaseBackData> accostList = MyApplication.getInstance().getRedPacketAccostList();
        // Removes every entry with the same user and target pair, using the iterator to avoid
        // ConcurrentModificationException, then passes the list back to the application.
        Iterator<EaseBackData> iterator = accostList.iterator();
        while (iterator.hasNext()) {
            EaseBackData accostIterm = iterator.next();
            if (accostIterm.getUserId().equals(myMessageJsonData.getUserId()) && accostIterm.getTargetUserId().equals(myMessageJsonData.getTargetUserId())) {
                iterator.remove();
            }
        }
        MyApplication.getInstance().setRedPacketAccostList(accostList);
    }

    /**
     * 将大于1000的数用“x.xk”形式表示，不满足条件的用整数表示
     *
     * @param data
     * @return
     */
    public static String overThousandToDecimal(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        double doubleData = Double.parseDouble(data);
        // Only values strictly above 1000 are shortened, truncated to one decimal: "1250" gives
        // "1.2k" and "1999" gives "1.9k". "1000" stays "1000", and "999.6" rounds to "1000".
        // Non-numeric input throws NumberFormatException.
        if (doubleData > 1000) {
            BigDecimal bigDecimal1 = new BigDecimal(data);
            BigDecimal bigDecimal2 = new BigDecimal("1000");
            BigDecimal divide = bigDecimal1.divide(bigDecimal2, 1, RoundingMode.DOWN);
            return String.format("%sk", divide.toString());
        } else {
            return String.valueOf(Math.round(doubleData));
        }
    }

    /**
     * list的深度拷贝
     *
     * @param sourceList List<T>
     * @param <T>
     * @return
     */
    public static <T> List<T> depCopy(List<T> sourceList) {
        //写入字节流out
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream objectOut = null;
        try {
            objectOut = new ObjectOutputStream(out);
            // Writing the list out and reading it back gives fresh copies of every element. The
            // list and all its elements must be Serializable; otherwise NotSerializableException
            // is caught as an IOException and null is returned.
            objectOut.writeObject(sourceList);
            ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream objectIn = new ObjectInputStream(in);
            return (List<T>) objectIn.readObject();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param type 卡片类型
     * @return
     */
    public static CardBean getCardBean(int type) {
        List<CardBean> data = MyApplication.getInstance().getCardBeans();
        // Returns the first unexpired card of the given type in list order, or null if there is
        // none.
        for (int i = 0; i < data.size(); i++) {
            CardBean cardBean = data.get(i);
            if (cardBean.getType() == type && !TimeUtils.isExpired(cardBean.getExpireTimestamp())) {
                return cardBean;
            }
        }
        return null;
    }

    /**
     * @param type 卡片类型
     * @return
     */
    public static int getCardBeanCount(int type) {
        List<CardBean> data = MyApplication.getInstance().getCardBeans();
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            CardBean cardBean = data.get(i);
            // Uses the same filter as getCardBean, so the count is the number of cards getCardBean
            // could return.
            if (cardBean.getType() == type && !TimeUtils.isExpired(cardBean.getExpireTimestamp())) {
                count++;
            }
        }
        return count;
    }

    public static void removeCardBean(CardBean cardBean) {
        if (cardBean == null) {
            return;
        }
        List<CardBean> data = MyApplication.getInstance().getCardBeans();
        Iterator<CardBean> it = data.iterator();
        while (it.hasNext()) {
            CardBean nextCard = it.next();
            // Removes every card with the same id, not only the instance passed in; getCardId must
            // be non-null. The trimmed list is then passed back to the application.
            if (cardBean.getCardId().equals(nextCard.getCardId())) {
                it.remove();
            }
        }
        MyApplication.getInstance().setCardBeans(data);
    }

    /**
     * 渐变显示（每2秒） - 开始
     */
    public static void fadeIn(View startView) {
        // A view that is already visible is left alone, so a running fade is not restarted. The
        // fade runs from alpha 0 to 1 over 2000 ms.
        if (startView.getVisibility() == View.VISIBLE) {
            return;
        }
        startView.setVisibility(View.VISIBLE);
//        构造一个AlphaAnimation对象，参数是渐变的开始透明度和结束透明度(1:完全不透明，0:完全透明)
        Animation aniAlpha = new AlphaAnimation(0, 1);
//        设置动画执行的时间
        aniAlpha.setDuration(2000);
//        调用View.startAnimation方法执行该动画
        startView.startAnimation(aniAlpha);
    }

    public static void fadeOut(final View startView) {
        // Only visible views are faded out; any other view is left alone.
        if (startView.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation aniAlpha = new AlphaAnimation(1, 0);
        aniAlpha.setDuration(2000);
        startView.startAnimation(aniAlpha);
        // The view is marked GONE as soon as the 1-to-0 animation is started.
        startView.setVisibility(View.GONE);
        aniAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade-out ends, fadeIn passes its visibility check because the view is
                // GONE, so it shows the view again and fades it back in over another 2 s.
                fadeIn(startView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 礼物闪屏动画 - 开始
     */
    public static void showBackDiamondGift(Activity activity,
                                           final RelativeLayout layoutPrize,
                                           final TextView textDoublePrize,
                                           final TextView textDiamondPrize,
                                           final SVGAImageView svgaPrize,
                                           final LinearLayout layoutPrizeDetail,
                                           LuckGiftEvent receive) {
        // Returns without changes if activity or layoutPrize is null. The two text views are not
        // checked and must be non-null.
        if (activity == null) {
            return;
        }
        if (layoutPrize == null) {
            return;
        } else {
            layoutPrize.setVisibility(View.VISIBLE);
        }
        textDoublePrize.setText(String.format("幸运礼物额外获得%s倍", receive.getRate()));
        textDiamondPrize.setText(String.format("%s钻奖励", receive.getDiamond()));
        try {
            final SVGAParser parser = new SVGAParser(activity);
            // The prize.svga asset is decoded asynchronously. onComplete attaches the animation,
            // plays it from frame 0, and one second later shows the detail layout through a
            // Handler created in the callback.
            parser.decodeFromAssets("prize.svga", new SVGAParser.ParseCompletion() {
                // 异步解析动画，SVGAParser.ParseCompletion 回调实现即可
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (svgaPrize != null) {
                        svgaPrize.setVideoItem(videoItem);
                        svgaPrize.stepToFrame(0, true);

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutPrizeDetail.setVisibility(View.VISIBLE);
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onError() {

                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> file) {

                }
            });
            // The callback is set right after the decode starts, before the animation arrives;
            // onFinished hides both layouts. A null svgaPrize throws here, and the catch below
            // then hides the layouts.
            svgaPrize.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    layoutPrize.setVisibility(View.GONE);
                    if (layoutPrizeDetail != null) {
                        layoutPrizeDetail.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            layoutPrize.setVisibility(View.GONE);
            if (layoutPrizeDetail != null) {
                layoutPrizeDetail.setVisibility(View.GONE);
            }
        }
    }
    //礼物闪屏动画 - 结束

    //    阿里云OSS上云服务器上传文件名
    public static String getAliOssFileName(String type) {
        //全局变量里的对象
        UserData userData = MyApplication.getInstance().getAllUserData();
        // Falls back to "0" when no user info is loaded.
        String userId = "0";
        if (userData != null && userData.getUserInfo() != null) {
            userId = String.valueOf(userData.getUserInfo().getUserId());
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Month and day are padded to two digits,
        // giving user/files/{type}/{year}/{MM}/{dd}/{userId}/{name}.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        StringBuilder sb = new StringBuilder();
        sb.append("user/files/")
                .append(type)
                .append("/")
                .append(year)
                .append("/")
                .append(month < 10 ? "0" + month : month)
                .append("/")
                .append(day < 10 ? "0" + day : day)
                .append("/")
                .append(userId)
                .append("/")
                .append(genImageName());

        return sb.toString();
    }

    public static String genImageName() {
        // A millisecond timestamp followed by a three-digit suffix from nextInt(999), which is 0
        // to 998, zero-padded: 7 becomes "007".
        return System.currentTimeMillis()
                + String.format("%03d", new Random().nextInt(999));
    }

    /**
     * @return
     * @功能 获取渠道名称
     */
    public static String getChannelName() {//指定渠道
        String msg = "";

        // "admin" is returned when the package manager, the application info or the metadata is
        // unavailable, or when the lookup throws.
        String channelName = "admin";
        try {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            if (packageManager != null) {

                //注意此处为ApplicationInfo 而不是 ActivityInfo,故而使用PackageManager.GET_META_DATA
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(MyApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // If the UMENG_CHANNEL key is missing, get returns null and String.valueOf
                        // turns it into the text "null", not the default.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg = "360加固渠道名：" + channelName;
        Log.i("MyApplication", msg);
        return channelName;
    }

    /**
     * 获取app版本名称
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            // Unlike getAppVersionName, a null versionName is returned as null.
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 置顶一次价格变化
     *
     * @param vipLevel
     * @return
     */
    public static int MoneyOfVip(int vipLevel) {
        // Thresholds: 0 or less gives 0, 1 gives 1, 2 to 10 give 1000, 11 to 20 give 2000, 21 to
        // 30 give 3000, and 31 and above give 5000.
        if (vipLevel == 0 || vipLevel < 0) {
            return 0;
        }
        if (vipLevel == 1) {
            return 1;
        }
        if (vipLevel < 11) {
            return 1000;
        }
        if (vipLevel < 21) {
            return 2000;
        }
        if (vipLevel < 31) {
            return 3000;
        }
        return 5000;
    }

    /**
     * 开通搭讪需要的钻石
     *
     * @param vipLevel
     * @return
     */
    public static int accostTotal(int vipLevel) {
        int money = 10;
        // Levels 0 and 1 cost 10, then each level adds 5, up to 30 at level 5. Any level outside 0
        // to 5, including higher ones, falls back to 10.
        switch (vipLevel) {
            case 0:
            case 1:
                money = 10;
                break;
            case 2:
                money = 15;
                break;
            case 3:
                money = 20;
                break;
            case 4:
                money = 25;
                break;
            case 5:
                money = 30;
                break;
        }
        return money;
    }

    /**
     * 根据音频通话的等级返回不同收益
     *
     * @param audioLevel
     * @return
     */
    public static String callIncomePercent(int audioLevel) {
        String percent = "0.6";
        // Levels 1 to 10 map to the listed rates, so level 9 gives "0.75"; any other level,
        // including 0, gives "0.6". The rates are strings and can be passed straight to multiply.
        switch (audioLevel) {
            case 1:
                percent = "0.6";
                break;
            case 2:
                percent = "0.61";
                break;
            case 3:
                percent = "0.62";
                break;
            case 4:
                percent = "0.64";
                break;
            case 5:
                percent = "0.66";
                break;
            case 6:
                percent = "0.68";
                break;
            case 7:
                percent = "0.70";
                break;
            case 8:
                percent = "0.72";
                break;
            case 9:
                percent = "0.75";
                break;
            case 10:
                percent = "0.80";
                break;
        }
        return percent;
    }


    public static int getCharmListResource(int charmLevel) {
        // Levels 1 to 10 map to charm icons; any other level, including 0, returns 0, meaning no
        // resource.
        switch (charmLevel) {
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

    public static int getVipListResource(int vipLevel) {
        // Unlike the charm lookup, level 0 has its own icon; values outside 0 to 10 return 0. This
        // switch goes up to level 10, while the vipResource array stops at 6.
        switch (vipLevel) {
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
            default:
                return 0;
        }
    }

}
