// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry:
// the zoomable preview image, here a plain ImageView (no pinch zoom).
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PinchImageView extends AppCompatImageView {

    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Back to the unzoomed state before the view shows another picture; this stand-in never
     * zooms, so only the picture is dropped.
     */
    public void reset() {
        setImageDrawable(null);
    }
}
