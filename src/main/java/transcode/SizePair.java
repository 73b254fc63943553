package transcode;

/**
 * A class holding a certain size as its larger and smaller side. Width and height are
 * interchangeable in this class.
 */
public class SizePair {
    private final int max;
    private final int min;

    /**
     * Argument order does not matter. (1920, 1080) and (1080, 1920) both give max 1920 and min
     * 1080.
     */
    public SizePair(int a, int b) {
        max = Math.max(a, b);
        min = Math.min(a, b);
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
