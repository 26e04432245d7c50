/*
 * Parcelable holder of an image path and its checked flag, so a picked image can travel as an
 * Intent extra; the parcel constructor must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.dallevex.niko.im.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image on the device, and whether it is checked in the picker.
 */
public class ImageBean implements Parcelable {

    public String path;
    public boolean isChecked;

    public ImageBean(String path) {
        this.path = path;
    }

    protected ImageBean(Parcel in) {
        path = in.readString();
        // The flag travels as one byte, 1 when checked and 0 otherwise, and any nonzero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
