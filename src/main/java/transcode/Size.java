package transcode;

/**
 * Extension of {@link SizePair} that represents a specific width and height. In
 * comparison, {@link SizePair}'s width and height are interchangeable.
 */
public class Size extends SizePair {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
