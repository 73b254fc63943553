/*
 * Static helpers for dp conversion, two-decimal formatting, Glide image loading and a single
 * reused toast. showToast keeps one Toast in a static field and updates its text, so rapid calls
 * replace the message shown instead of queueing new toasts.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

/**
 * 通用工具类
 */
public class CommonUtils {

    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static String formatDecimal(double value) {
        // Always prints two decimals, so 3.1 becomes "3.10". Rounding follows DecimalFormat's
        // default half-even mode.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }


    /**
     * 统一的图片加载方法
     */
    public static void loadImage(ImageView view, String url) {
        // Skipping the memory cache makes every call load the image again from disk or the
        // network.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true);

        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .into(view);
    }

    public static void loadImageDefault(ImageView view, String url) {
        loadImageWithPlaceholder(view, url, 0);
    }

    /**
     * 统一的图片加载方法
     */
    public static void loadImageWithPlaceholder(ImageView view, String url,int id_placeholder) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .placeholder(id_placeholder)
                .into(view);
    }

    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (context == null) return;

        if (toast == null) {
            // The toast is built from the application context, so the cached static toast does not
            // hold on to the caller's activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            // 垂直居中显示
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            toast.setText(message);
        }

        toast.show();
    }

}
