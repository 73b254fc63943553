// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry:
// one picked image or video, handed back in the "selectMedias" result extra.
package com.lcw.library.imagepicker.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a picked item's path, video flag and size, and writes them to a Parcel and reads them back
 * in the same field order.
 */
public class MediaFile implements Parcelable {

    private final String path;
    private final boolean video;
    private final int width;
    private final int height;

    public MediaFile(String path, boolean video, int width, int height) {
        this.path = path;
        this.video = video;
        this.width = width;
        this.height = height;
    }

    protected MediaFile(Parcel in) {
        path = in.readString();
        video = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
