// Stand-in for the CJT2325 camera library (com.cjt2325.cameralibrary), not served by any
// registry: opens no camera. It shows a back button (when going back is allowed) and a capture
// button. A tap on capture, while the view is resumed, hands over what was supplied beforehand:
// a recording set with setNextRecord (or the file named by the system property "jcamera.video")
// goes to recordSuccess when the features allow recording, else a photo set with setNextCapture
// (or the image file named by "jcamera.photo") goes to captureSuccess. With nothing supplied, or
// with no camera permission, the error listener hears onError.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public static final String PHOTO_PROPERTY = "jcamera.photo";
    public static final String VIDEO_PROPERTY = "jcamera.video";

    private static Bitmap nextPhoto;
    private static String nextVideoPath;
    private static Bitmap nextVideoFrame;

    private final TextView backButton;
    private int features = BUTTON_STATE_BOTH;
    private boolean resumed;
    private JCameraListener jCameraListener;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM));
        TextView captureButton = new TextView(context);
        captureButton.setText("拍摄");
        captureButton.setOnClickListener(v -> capture());
        addView(captureButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    /** Supplies the photo the next capture hands over. */
    public static void setNextCapture(Bitmap photo) {
        nextPhoto = photo;
    }

    /** Supplies the recording (a video file and its first frame) the next capture hands over. */
    public static void setNextRecord(String videoPath, Bitmap firstFrame) {
        nextVideoPath = videoPath;
        nextVideoFrame = firstFrame;
    }

    public void capture() {
        if (!resumed) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            fail();
            return;
        }
        String videoPath = nextVideoPath != null ? nextVideoPath : System.getProperty(VIDEO_PROPERTY);
        Bitmap photo = nextPhoto;
        if (photo == null && System.getProperty(PHOTO_PROPERTY) != null) {
            photo = BitmapFactory.decodeFile(System.getProperty(PHOTO_PROPERTY));
        }
        if (videoPath != null && features != BUTTON_STATE_ONLY_CAPTURE) {
            Bitmap frame = nextVideoFrame;
            nextVideoPath = null;
            nextVideoFrame = null;
            if (jCameraListener != null) {
                jCameraListener.recordSuccess(videoPath, frame);
            }
        } else if (photo != null && features != BUTTON_STATE_ONLY_RECORDER) {
            nextPhoto = null;
            if (jCameraListener != null) {
                jCameraListener.captureSuccess(photo);
            }
        } else {
            fail();
        }
    }

    private void fail() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void setSaveVideoPath(String saveVideoPath) {
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setMediaQuality(int quality) {
    }

    public void setDuration(int duration) {
    }

    public void setMinDuration(int minDuration) {
    }

    /** Whether the screen shows the verification hint, and whether the back button shows. */
    public void setAuthAndBack(boolean showAuth, boolean canBack) {
        backButton.setVisibility(canBack ? VISIBLE : GONE);
    }

    public void setVideoGirlMode() {
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        jCameraListener = null;
        errorListener = null;
    }
}
