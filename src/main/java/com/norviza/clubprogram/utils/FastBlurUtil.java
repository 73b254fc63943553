/*
 * Blurs a bitmap with a box filter applied first along rows and then along columns. Each ARGB
 * channel is averaged separately over a window of up to 2·radius+1 pixels, clipped at the image
 * edges.
 */
package com.norviza.clubprogram.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊：横向、纵向各做一次 radius 半径的均值模糊
 */
public class FastBlurUtil {

    /**
     * @param canReuseInBitmap 为 true 时直接改写传入的图片，否则先复制一份
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The input bitmap is reused only if the caller allows it and it is mutable; otherwise a
        // mutable ARGB_8888 copy is blurred and returned.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap, possibly a copy, without blurring it.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, true);
        // The horizontal pass writes into tmp and the vertical pass writes back into pix, so
        // neither pass reads pixels it has already changed.
        blurPass(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Windows shrink at the edges instead of padding; for example, with radius 2 at i
                // = 0 only indices 0 to 2 are averaged, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each channel's average before the channels are packed
                // back into one ARGB int.
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
