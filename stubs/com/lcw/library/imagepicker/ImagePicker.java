// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry:
// shows no gallery. start() picks the files queued with setNextPickedPaths (or, when none are
// queued, listed in the system property "imagepicker.pick", comma separated), keeps those the
// options allow (images, videos, GIFs, the count, one type only), and on the next main-loop turn
// hands them to the caller's onActivityResult as RESULT_OK with the MediaFile list in the
// "selectMedias" extra. With nothing to pick, nothing is delivered (as if the person backed out).
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectMedias";
    public static final String PICK_PROPERTY = "imagepicker.pick";

    private static final List<String> nextPickedPaths = new ArrayList<>();
    private static volatile ImagePicker instance;

    /**
     * title, showCamera, maxVideoDuration and imageLoader are kept, but pick() never reads them
     * and no screen uses them, unlike the library.
     */
    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean filterGif;
    private long maxVideoDuration;
    private int maxCount = 1;
    private boolean singleType;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    /** Queues the files the next start() picks. */
    public static synchronized void setNextPickedPaths(List<String> paths) {
        nextPickedPaths.clear();
        nextPickedPaths.addAll(paths);
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        this.filterGif = filterGif;
        return this;
    }

    public ImagePicker setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(final Activity activity, final int requestCode) {
        final ArrayList<MediaFile> picked = pick();
        if (picked.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // The result reaches the activity's protected onActivityResult through reflection,
                // not by starting a picker activity for a result as the library does, so no other
                // activity comes to the front.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, result(picked));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void start(final Fragment fragment, final int requestCode) {
        final ArrayList<MediaFile> picked = pick();
        if (picked.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, result(picked)));
    }

    private static Intent result(ArrayList<MediaFile> picked) {
        return new Intent().putParcelableArrayListExtra(EXTRA_SELECT_IMAGES, picked);
    }

    private ArrayList<MediaFile> pick() {
        List<String> paths;
        synchronized (ImagePicker.class) {
            paths = new ArrayList<>(nextPickedPaths);
            nextPickedPaths.clear();
        }
        String property = System.getProperty(PICK_PROPERTY);
        if (paths.isEmpty() && property != null && !property.trim().isEmpty()) {
            paths = Arrays.asList(property.trim().split("\\s*,\\s*"));
        }
        ArrayList<MediaFile> picked = new ArrayList<>();
        for (String path : paths) {
            if (picked.size() >= maxCount) {
                break;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            // Whether a file is a video is decided by its extension alone.
            boolean video = lower.matches(".*\\.(mp4|3gp|mov|mkv|webm|avi)$");
            if (video ? !showVideo : (!showImage || (filterGif && lower.endsWith(".gif")))) {
                continue;
            }
            // For example, with singleType and maxCount 2, the paths "a.jpg, b.mp4, c.png" yield
            // a.jpg and c.png: the video is skipped because the first pick was an image.
            if (singleType && !picked.isEmpty() && picked.get(0).isVideo() != video) {
                continue;
            }
            picked.add(video ? videoFile(path) : imageFile(path));
        }
        return picked;
    }

    private static MediaFile imageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new MediaFile(path, false, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    private static MediaFile videoFile(String path) {
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = w != null ? Integer.parseInt(w) : 0;
            height = h != null ? Integer.parseInt(h) : 0;
        } catch (RuntimeException e) {
            // unreadable video: sizes stay 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        return new MediaFile(path, true, width, height);
    }
}
