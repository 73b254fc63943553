package transcode;

public enum TrackStatus {
    ABSENT,
    REMOVING,

    PASS_THROUGH,

    /** 压缩 */
    COMPRESSING;

    /**
     * True for statuses whose track is written to the output, whether copied or compressed. The
     * default branch is reached only by a constant missing from this switch.
     */
    public boolean isTranscoding() {
        switch (this) {
            case ABSENT:
            case REMOVING:
                return false;
            case PASS_THROUGH:
            case COMPRESSING:
                return true;
            default:
                throw new RuntimeException("Unexpected track status: " + this);
        }
    }
}
