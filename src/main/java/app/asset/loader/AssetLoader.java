/*
 * Contract for loading province items asynchronously, started from the main thread.
 */
package app.asset.loader;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface AssetLoader {
    @MainThread
    void load(@NonNull LoadCallback callback, @NonNull JsonParser parser);
}
