/*
 * Mutable holder for one upload's media type code, pixel dimensions and duration in milliseconds,
 * filled in by FileCompressor and handed to the listener.
 */
package app.upload;

public class MediaInfo {
    public int type;
    public int width;
    public int height;
    public long duration;     // 毫秒

    public int getType() {
        return type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
