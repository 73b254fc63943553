/*
 * Image loader for the image picker, built on Glide. List thumbnails are center-cropped and sized
 * to 400×400, previews load at Glide's default size, and clearMemoryCache empties Glide's memory
 * cache through the application instance.
 */
package com.norviza.clubprogram.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 图片选择器的图片加载（Glide）：列表里加载缩略图，预览时加载原图
 */
public class GlideLoader implements ImageLoader {

    private final RequestOptions thumbOptions = new RequestOptions().centerCrop().override(400, 400);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).apply(thumbOptions).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(com.norviza.clubprogram.application.MyApplication.getInstance()).clearMemory();
    }
}
