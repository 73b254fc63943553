/*
 * A Glide bitmap transformation that first center-crops the image to the requested size and then
 * blurs it twice with RenderScript's intrinsic blur. The cache identity depends only on the fixed
 * ID string. Every instance compares equal, shares one hash code and writes the same disk cache
 * key, so Glide treats all instances as interchangeable.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 高斯模糊
 */
public class BlurTransformation extends CenterCrop {

    /**
     * Used to create a new RenderScript context on each blur pass.
     */
    private Context context;

    private static final String ID = "app.common.BlurTransformation";

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Matches hashCode and the disk cache key, none of which look at the context field.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Both passes use the largest radius and the same half size. For example, a 400x300
        // request returns a 200x150 blurred bitmap.
        return blurBitmap(context,blurBitmap(context,bitmap, 25f, (int) (outWidth * 0.5), (int) (outHeight* 0.5)),25f, (int) (outWidth * 0.5), (int) (outHeight* 0.5));
    }

    /**
     * Downscales the bitmap without filtering and runs the blur from an input allocation into an
     * output allocation. It copies the result into blurredOut and then destroys every RenderScript
     * object it created.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
        // 1. 第一步先用bitmap.createScaleBitmap()方法将图片缩小，让它不要太大
        // outWidth and outHeight maybe is too large to blur
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        // 2. 第二步我们开始rs模糊处理
        Bitmap blurredOut = Bitmap.createBitmap(scaledBitmap);
        RenderScript rs = RenderScript.create(context);  // 准备工作
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)); // do blur
        Allocation in = Allocation.createFromBitmap(rs, scaledBitmap);  // 输入工作
        Allocation out = Allocation.createFromBitmap(rs, blurredOut);  // 输出工作
        // ScriptIntrinsicBlur accepts radii in (0, 25], so 25 is the strongest single pass.
        blur.setRadius(radius);   //模糊半径
        blur.setInput(in);        //模糊预处理
        blur.forEach(out);        //开始模糊
        out.copyTo(blurredOut);   //拷贝到outBitmap
        in.destroy();
        out.destroy();
        blur.destroy();
        rs.destroy();
        return blurredOut;
    }
}
