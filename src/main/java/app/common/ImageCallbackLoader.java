/*
 * Loads an image into an ImageView with Glide and tells a caller-supplied callback when the
 * drawable is ready. The memory cache is skipped, so each call fetches from disk or the network
 * again. Failures go through Glide's normal handling and never reach the callback.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 用Glide实现的 加载图片，加载完成后通知返回结果
 */
public class ImageCallbackLoader {
    public interface LoadCallback {
        void onLoadComplete();
    }
    public static void loadImageWithCallback(ImageView imageView, String url, LoadCallback callback) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true);

        Glide.with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling,
                        // and the callback is not called.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            // Runs before the target receives the drawable, because returning
                            // false below leaves the actual display to Glide's target.
                            callback.onLoadComplete(); // 通知加载完成
                        }
                        return false;
                    }
                })
                .apply(options)
                .into(imageView);
    }
}
