// Stand-in for the FaceUnity beauty module (com.faceunity.nama, not served by any registry): the
// data behind the beauty panel; bindCurrentRenderer hands the panel's face beauty to the render
// kit.
package com.faceunity.nama.data;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FaceUnityDataFactory {
    public FaceUnityDataFactory(int index) {
    }

    public FaceBeauty getFaceBeauty() {
        return FaceBeautyDataFactory.faceBeauty;
    }

    public void bindCurrentRenderer() {
        FURenderKit.getInstance().setFaceBeauty(FaceBeautyDataFactory.faceBeauty);
    }
}
