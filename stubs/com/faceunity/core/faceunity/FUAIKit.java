// Stand-in for the FaceUnity beauty SDK (com.faceunity, not served by any registry): the face
// tracking kit. The stand-in sees no camera frames, so it tracks no face: the confidence is 0.
package com.faceunity.core.faceunity;

public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    /** Confidence (0..1) that face number faceId is a face. */
    public float getFaceProcessorGetConfidenceScore(int faceId) {
        return 0f;
    }
}
