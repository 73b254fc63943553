/*
 * Reads a text asset on a background thread, passes its contents to a caller-supplied JsonParser
 * and delivers the resulting province list to a LoadCallback on the main thread. Each load call
 * reads the file again and uses its own executor, so nothing is cached or shared between calls.
 */
package app.asset.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.ProvinceItem;

public class AssetJsonLoader implements AssetLoader {
    private final Context context;
    /**
     * Asset path relative to the assets root; it is opened anew on every load.
     */
    private final String fileName;

    public AssetJsonLoader(@NonNull Context context, @NonNull String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @WorkerThread
    private String readAssetText() {
        StringBuilder sb = new StringBuilder();
        AssetManager assets = context.getAssets();
        // Lines are appended without separators, so line breaks are dropped. The reader is closed
        // by try-with-resources, and any IOException, such as a missing asset, yields an empty
        // string.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(assets.open(fileName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }

    @Override
    public void load(@NonNull LoadCallback callback, @NonNull JsonParser parser) {
        // Each call starts its own new single-thread executor, shut down once its task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String json = readAssetText();
                // Empty text skips the parser and delivers an empty list, so the callback never
                // receives null from this path.
                final List<ProvinceItem> result = TextUtils.isEmpty(json)
                        ? new ArrayList<ProvinceItem>()
                        : parser.parse(json);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
