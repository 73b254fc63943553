/*
 * Composes size transformations: transform passes the input through each added transformation in
 * insertion order, each one receiving the previous output. An empty chain returns the input
 * unchanged, and an exception from any step stops the chain and propagates.
 */
package image.transform;

import androidx.annotation.NonNull;

import transcode.SizePair;

import java.util.ArrayList;
import java.util.List;

public class ChainTransformation implements Transformation {
    private final List<Transformation> transformations = new ArrayList<>();

    @NonNull
    @Override
    public SizePair transform(@NonNull SizePair sizePair) throws Exception {
        SizePair transformed = sizePair;
        for (Transformation transformation : transformations) {
            transformed = transformation.transform(transformed);
        }
        return transformed;
    }

    public void add(@NonNull Transformation transformation) {
        transformations.add(transformation);
    }
}
