/*
 * Maps one SizePair to another; implementations may throw any exception.
 */
package image.transform;

import androidx.annotation.NonNull;

import transcode.SizePair;

public interface Transformation {
    @NonNull
    SizePair transform(@NonNull SizePair sizePair) throws Exception;
}
