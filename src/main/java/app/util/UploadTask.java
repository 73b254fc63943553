/*
 * Mutable holder for one media upload: the local file's path and metadata go in, and the resulting
 * URL and status flags come out. It holds no logic. Every field has a getter and a setter, except
 * encrypt, which can only be set.
 */
package app.util;

public class UploadTask {
    // 本地文件完整路径
    private String path;
    // 本地文件名称
    private String name;
    // 长度
    private long duration;
    // 媒体类型
    private int mediaType;
    /**
     * Width and height are copied from the media data and echoed into the result URLs by
     * DynamicMediaUploader.
     */
    private int width;
    private int height;
    // 上传后的url
    private String url;
    // 是否已经是上传URL
    private boolean uploaded = false;
    // 是否已经处理
    private boolean finished = false;
    // 处理失败
    private boolean failed = false;

    // 上传类型（图片、视频、语音）
    private int type;
    // 是否加密、是否压缩后上传
    private boolean encrypt = false;
    private boolean compress = false;

    public UploadTask() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public boolean isCompress() {
        return compress;
    }

    public String getPath() {
        return path;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isFailed() {
        return failed;
    }

    public int getHeight() {
        return height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUrl(String url) {
        // This is the only setter for url, and DynamicMediaUploader reads url in its success
        // callback, so the upload side must set it before reporting success.
        this.url = url;
    }

    /**
     * DynamicMediaUploader sets 3 for video and 2 for other media.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
