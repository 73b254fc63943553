// Stand-in for the FaceUnity beauty SDK (com.faceunity, not served by any registry): the render
// kit singleton holding the face beauty bound to rendering.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    /** Unbinds everything from rendering. */
    public void release() {
        faceBeauty = null;
    }
}
