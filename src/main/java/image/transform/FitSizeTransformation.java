/*
 * Shrinks a size to fit within maxWidth by maxHeight while keeping its aspect ratio, treating
 * getMin as the width and getMax as the height. Sizes already within both limits pass through
 * unchanged. Otherwise the side that overflows by the larger ratio is pinned to its limit, the
 * other side is scaled and truncated, and both are then made even.
 */
package image.transform;

import androidx.annotation.NonNull;

import transcode.SizePair;

public class FitSizeTransformation implements Transformation {
    private final int maxWidth;
    private final int maxHeight;

    public FitSizeTransformation(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
    }

    @NonNull
    @Override
    public SizePair transform(@NonNull SizePair sizePair) {
        if (sizePair.getMin() <= this.maxWidth && sizePair.getMax() <= this.maxHeight) {
            return sizePair;
        }
        float widthRatio = (float) sizePair.getMin() / this.maxWidth;
        float heightRatio = (float) sizePair.getMax() / this.maxHeight;
        float scale = (float) sizePair.getMin() / sizePair.getMax();

        int width, height;
        // For 1000 by 1500 inside 641 by 1280, widthRatio 1.56 beats heightRatio 1.17, so width
        // becomes 641 and height becomes (int)(641 / 0.667) = 961. The even step below turns this
        // into 640 by 960.
        if (heightRatio >= widthRatio) {
            height = this.maxHeight;
            width = (int) (height * scale);
        } else {
            width = maxWidth;
            height = (int) (width / scale);
        }
        //保证最终宽高为偶数
        if (width % 2 != 0) {
            width -= 1;
        }
        if (height % 2 != 0) {
            height -= 1;
        }
        return new SizePair(width, height);
    }
}
