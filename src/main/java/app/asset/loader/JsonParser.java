/*
 * Turns JSON text into province items; called on a worker thread, returns a non-null list.
 */
package app.asset.loader;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;

import model.ProvinceItem;

public interface JsonParser {
    @WorkerThread
    @NonNull
    List<ProvinceItem> parse(@NonNull String json);
}
