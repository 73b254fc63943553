/*
 * Receives the loaded province list on the main thread; the list is declared non-null.
 */
package app.asset.loader;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;

import model.ProvinceItem;

public interface LoadCallback {
    @MainThread
    void onLoaded(@NonNull List<ProvinceItem> result);
}
