// Stand-in for the FaceUnity beauty module (com.faceunity.nama, not served by any registry): the
// face beauty the beauty panel edits, shared by every screen.
package com.faceunity.nama.data;

import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FaceBeautyDataFactory {
    public static FaceBeauty faceBeauty = new FaceBeauty();
}
