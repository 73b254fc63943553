// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry:
// how the picker's grid and preview load pictures (the stand-in shows no grid, so it never asks).
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
