/*
 * Supplies one shared Glide-based ImageEngine to the picture selector, created lazily under
 * synchronization. create, createEngine, createImageEngine and getEngine all return that same
 * instance. The engine loads full images, size-capped images, album covers and grid thumbnails,
 * and pauses or resumes Glide requests for a context.
 */
package com.norviza.clubprogram.utils.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 相册选择器用的图片加载引擎（Glide）
 */
public class PictureEngineFactory {
    private static ImageEngine engine;

    public static synchronized ImageEngine create() {
        if (engine == null) {
            engine = new GlideImageEngine();
        }
        return engine;
    }

    public static ImageEngine createEngine() {
        return create();
    }

    public static ImageEngine createImageEngine() {
        return create();
    }

    public static ImageEngine getEngine() {
        return create();
    }

    /**
     * Each method starts a fresh Glide request from the given context; the engine keeps no state
     * of its own.
     */
    private static class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Decodes at the given maximum width and height instead of the target view's size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Covers are requested at 180×180, and sizeMultiplier 0.5 halves that to about 90×90.
            // The image is then center-cropped and given rounded corners of radius 8 pixels.
            Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                    .into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells load at 200×200 and are center-cropped to fill the cell.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming Glide requests lets the selector stop loads while its list
            // scrolls quickly and restart them afterwards.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
