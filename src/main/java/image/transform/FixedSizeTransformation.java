/*
 * Ignores the incoming size and always returns the one SizePair built in the constructor, the same
 * instance on every call.
 */
package image.transform;

import androidx.annotation.NonNull;

import transcode.SizePair;

public class FixedSizeTransformation implements Transformation {
    private final SizePair size;

    public FixedSizeTransformation(int width, int height) {
        this.size = new SizePair(width, height);
    }

    @NonNull
    @Override
    public SizePair transform(@NonNull SizePair sizePair) {
        return size;
    }
}
