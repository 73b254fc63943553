// Stand-in for Luban (top.zibin.luban), not served by any registry: compresses images on a
// background thread. A file the filter refuses, or no larger than ignoreBy KB, comes back as it
// is; a larger one is decoded with BitmapFactory (scaled down by powers of two until its long
// side is at most 1280 px) and written as a JPEG into the target directory. The listener is
// answered on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses the loaded files one at a time on a single background thread, posting onStart and
 * then onSuccess or onError for each file to the main thread; a file the filter refuses, or one
 * within the size limit, comes back unchanged.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<File> sources = new ArrayList<>(files);
            new Thread(() -> {
                for (int i = 0; i < sources.size(); i++) {
                    final int index = i;
                    main.post(() -> {
                        if (listener != null) {
                            listener.onStart();
                        }
                    });
                    try {
                        final File result = compress(sources.get(i), i);
                        main.post(() -> {
                            if (listener != null) {
                                listener.onSuccess(index, result);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            if (listener != null) {
                                listener.onError(index, e);
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private File compress(File source, int index) throws IOException {
            if (predicate != null && !predicate.apply(source.getAbsolutePath())) {
                return source;
            }
            if (!source.isFile()) {
                throw new IOException("no such file: " + source);
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int sample = 1;
            // Doubles the sample until the long side fits, so a 4000 px side gives sample 4 (1000
            // px); real Luban picks its sample size by its own aspect-ratio rule instead.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + source);
            }
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
