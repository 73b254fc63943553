/*
 * Center-crops a bitmap through Glide, then blurs it twice with the RenderScript intrinsic blur;
 * each pass also rescales the image to half the requested width and height. The cache key, equals
 * and hashCode depend only on the constant ID, so Glide's memory and disk caches treat every
 * instance as the same transformation. The context passed at construction creates a fresh
 * RenderScript context for each blur pass.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 背景模糊
 */
public class BlurTransformation extends CenterCrop {

    private Context context;

    private static final String ID = "app.util.BlurTransformation";
    /**
     * Encoded once with Glide's key charset and fed into the disk cache key, so blurred results
     * are cached apart from results of other transformations.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant hash code and cache key; the
        // held context plays no part in equality.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap mBitmap = super.transform(pool, toTransform, outWidth, outHeight);
        float radius = 25;
        // Both passes ask for half of outWidth and outHeight. For a 400x300 target, the first pass
        // gives 200x150 and the second rescales 200x150 to 200x150, so only the first pass shrinks
        // and the result is half the target size.
        Bitmap bitmap = blurBitmap(context, mBitmap, radius, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
        bitmap = blurBitmap(context, bitmap, radius, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
        return bitmap;
    }

    /**
     * 高斯模糊
     *
     * @param context 上下文
     * @param bitmap  需要模糊的图片
     * @param radius  模糊强度（0~25）
     * @return 处理后的图片
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
        //先缩小图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        //创建一个和缩小后图片一样的bitmap保存处理后的图
        Bitmap outBitmap = Bitmap.createBitmap(inputBitmap);
        //用RenderScript把数据拷贝到allocation里面
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn1 = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut1 = Allocation.createFromBitmap(rs, outBitmap);
        //设置渲染的模糊程度, 25f是最大模糊度
        scriptIntrinsicBlur.setRadius(radius);
        //设置输入
        scriptIntrinsicBlur.setInput(tmpIn1);
        // Run the script with the input and output
        scriptIntrinsicBlur.forEach(tmpOut1);
        // Copy to bitmap and finish
        tmpOut1.copyTo(outBitmap);
        // Every RenderScript object made in this call is destroyed before returning, so nothing
        // carries over between the two passes.
        tmpIn1.destroy();
        tmpOut1.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return outBitmap;
    }
}
