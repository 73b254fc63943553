/*
 * Static helpers that send a Glide image request to an ImageView, each choosing its own cache,
 * placeholder, size or transformation options so callers pass only a view and a source. Most named
 * variants (avatar, cover, gift, url, several showImage forms) forward to loadDefault, which is
 * loadWithPlaceholder with resource id 0. Others add a load listener, take the video frame at one
 * second, keep the original size, or apply BlurTransformation. Each request is tied to the view's
 * own context, except one showImage overload that takes a context from the caller. The only shared
 * mutable state is the tag id last given to setTagId.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.honey.online.R;

import image.GlideImageUrl;

/**
 * 图片加载
 * 容纳多种情况的图片加载，用户无需关注如何分辨具体场景
 */
public class ImageLoader {

    /**
     * Host text that loadSmallWithPlaceholder looks for in a URL before appending its size suffix.
     */
    private static String domain = "cdn.example";

    /**
     * 回调接口
     */
    public interface LoadCallback {
        void onLoaded();
    }

    /**
     * Declares no methods of its own, so it can be passed anywhere a LoadCallback is expected.
     */
    public interface OnLoadListener extends LoadCallback {
    }

    /**
     * Starts at 0, so a call with tag id 0 is skipped as already set.
     */
    private static int glideTagId = 0;

    /**
     * Glide 在 View 上记请求用的 tag id，须在第一次加载前设置；同一个 id 只设置一次
     */
    public static void setTagId(int tagId) {
        if (glideTagId == tagId) {
            return;
        }
        // The stored id stops a repeat of the same id from reaching Glide again; a different id is
        // still passed through.
        ViewTarget.setTagId(tagId);
        glideTagId = tagId;
    }

    /**
     * 加载图片
     */
    public static void load(ImageView imageView, String url) {
        // Only the memory cache is skipped; the disk cache keeps Glide's default strategy.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadWithCallback(ImageView imageView, String url, final LoadCallback callback) {
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onLoaded();
                        }
                        // The callback runs first, and returning false lets Glide still put the
                        // drawable on the view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failures are not forwarded, so onLoaded simply never runs for a failed
                        // load.
                        return false;
                    }
                })
                .apply(options).into(imageView);
    }

    /**
     * 加载图片资源
     */
    public static void loadResource(ImageView imageView, int id) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(imageView.getContext()).load(id).apply(options).into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadDefault(ImageView imageView, String url) {
        loadWithPlaceholder(imageView, url, 0);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int defaultImageId) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(imageView.getContext()).load(url).apply(options).placeholder(defaultImageId).into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadThumb(ImageView imageView, String url) {
        loadThumbWithPlaceholder(imageView, url, 0);
    }

    /**
     * 加载图片
     */
    public static void loadThumbWithPlaceholder(ImageView imageView, String url, int defaultImageId) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Builds exactly the same request as loadWithPlaceholder.
        Glide.with(imageView.getContext()).load(url).apply(options).placeholder(defaultImageId).into(imageView);
    }

    /**
     * 使用自定义的GlideImageUrl加载图片
     */
    public static void loadCustom(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The string is wrapped in GlideImageUrl, so Glide receives that object as the model
        // instead of a plain string.
        Glide.with(imageView.getContext()).load(new GlideImageUrl(url)).apply(options).into(imageView);
    }

    public static void loadCustomWithPlaceholder(ImageView imageView, String url, int defaultImageResId) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(imageView.getContext()).load(new GlideImageUrl(url)).apply(options).placeholder(defaultImageResId).into(imageView);
    }

    /**
     * 加载小图，如果url不是mp4结尾且包含指定域名，添加小尺寸后缀
     */
    public static void loadSmall(ImageView imageView, String url) {
        loadSmallWithPlaceholder(imageView, url, 0);
    }

    public static void loadSmallWithPlaceholder(ImageView imageView, String url, int placeHolderId) {
        // 尝试设置后缀
        if (url != null && !url.endsWith("mp4") && url.contains(domain)) {
            url = url + "!small_375";
        }

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(imageView.getContext()).load(url).apply(options).placeholder(placeHolderId).into(imageView);
    }

    /**
     * 预加载状态展示
     */
    public static void loadPreload(ImageView imageView, String url) {
        loadWithFallback(imageView, url, null);
    }

    /**
     * 如果defaultUrl为空，加载url并使用预加载图；否则加载defaultUrl
     */
    public static void loadWithFallback(ImageView imageView, String url, String defaultUrl) {
        // loadPreload reaches this method with a null defaultUrl.
        if (TextLengthUtils.isBlankText(defaultUrl)) {
            Glide.with(imageView.getContext())
                    .load(url).apply(new RequestOptions()
                            .frame(1000*1000)
                            .centerCrop()
                            .error(R.mipmap.club_bg_picture_preload_02)
                            .placeholder(R.mipmap.club_bg_picture_preload_02)
                    ).into(imageView);
        } else {
            loadDefault(imageView, defaultUrl);
        }
    }

    public static void loadImage(ImageView imageView, String url) {
        loadDefault(imageView, url);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderId) {
        loadWithPlaceholder(imageView, url, placeholderId);
    }

    public static void loadImage(ImageView imageView, int resId) {
        loadResource(imageView, resId);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        loadDefault(imageView, url);
    }

    public static void loadGiftImage(ImageView imageView, String url) {
        loadDefault(imageView, url);
    }

    public static void loadUrl(ImageView imageView, String url) {
        loadDefault(imageView, url);
    }

    public static void loadAnimation(ImageView imageView, String url, LoadCallback callback) {
        loadWithCallback(imageView, url, callback);
    }

    public static void loadCover(ImageView imageView, String url) {
        loadDefault(imageView, url);
    }

    /**
     * 视频地址取第一秒的画面
     */
    public static void loadVideoFrame(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().frame(1000 * 1000).centerCrop())
                .into(imageView);
    }

    public static void showImage(ImageView imageView, String url) {
        loadDefault(imageView, url);
    }

    public static void showImage(Context context, ImageView imageView, String url) {
        // Uses the caller's context and no request options, so Glide's defaults apply.
        Glide.with(context).load(url).into(imageView);
    }

    public static void showImage(ImageView imageView, String url, int placeholderId) {
        loadWithPlaceholder(imageView, url, placeholderId);
    }

    public static void showImage(ImageView imageView, String url, int placeholderId, int errorId) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeholderId).error(errorId);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 大图：原图加载，不缩小
     */
    public static void showBigImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Target.SIZE_ORIGINAL);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void showImageBlur(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transform(new BlurTransformation(imageView.getContext())))
                .into(imageView);
    }

    public static void showImageBlur(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId)
                .apply(new RequestOptions().transform(new BlurTransformation(imageView.getContext())))
                .into(imageView);
    }

    public static void showVideoToImage(ImageView imageView, String url) {
        loadVideoFrame(imageView, url);
    }

    public static void showVideoToImageBlur(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().frame(1000 * 1000)
                        .transform(new BlurTransformation(imageView.getContext())))
                .into(imageView);
    }
}
