/*
 * Passes one media item between Android components as a Parcelable, exposing public fields
 * alongside accessors. writeToParcel and the Parcel constructor must handle the same nine fields
 * in the same order. That order is path, width, height, duration, the two booleans as bytes,
 * isHide, url, then photoId. CREATOR rebuilds instances through that constructor.
 */
package com.norviza.clubprogram.entiy.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicMediaData implements Parcelable {

    public String photoId;
    public String path;
    public int width;
    public int height;
    public long duration;
    public boolean video;
    public boolean live;
    public int isHide;
    public String url;

    /**
     * Leaves the Strings null, the numbers zero and both booleans false.
     */
    public DynamicMediaData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field in one method
     * without the other shifts every later read and corrupts the result.
     */
    protected DynamicMediaData(Parcel in) {
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        video = in.readByte() != 0;
        live = in.readByte() != 0;
        isHide = in.readInt();
        url = in.readString();
        photoId = in.readString();
    }

    /**
     * Android locates this public static field by name to unparcel the type, so it must keep the
     * name CREATOR.
     */
    public static final Creator<DynamicMediaData> CREATOR = new Creator<DynamicMediaData>() {
        @Override
        public DynamicMediaData createFromParcel(Parcel in) {
            return new DynamicMediaData(in);
        }

        @Override
        public DynamicMediaData[] newArray(int size) {
            return new DynamicMediaData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        // true is written as 1 and false as 0, matching the nonzero test on read.
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeInt(isHide);
        dest.writeString(url);
        dest.writeString(photoId);
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getIsHide() {
        return isHide;
    }

    /** The address to show: the server's, else (a picked file, not uploaded yet) its path. */
    public String getUrl() {
        // Example: with url null and path set, the path is returned; once setUrl stores a value,
        // that value wins.
        return url != null ? url : path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
