/*
 * Hands the URL string unchanged to GlideUrl, so Glide loads the image by address.
 */
package image;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 按地址加载图片的 Glide 模型
 */
public class GlideImageUrl extends GlideUrl {

    public GlideImageUrl(String url) {
        super(url);
    }
}
