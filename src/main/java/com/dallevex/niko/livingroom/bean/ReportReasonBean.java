/*
 * One report reason with a code, numeric id, text and parent id. It can travel through Java
 * serialization and through an Android Parcel. For the Parcel, writeToParcel writes the four
 * fields and the protected constructor, reached through CREATOR, reads them back.
 */
package com.dallevex.niko.livingroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReportReasonBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -5322223406308964021L;
    private String code;
    private int id;
    private String text;
    private int parentId;

    /**
     * Reads code, id, text and parentId in this order. The order must match writeToParcel exactly,
     * or the string and int slots are misread.
     */
    protected ReportReasonBean(Parcel in) {
        code = in.readString();
        id = in.readInt();
        text = in.readString();
        parentId = in.readInt();
    }

    public static final Creator<ReportReasonBean> CREATOR = new Creator<ReportReasonBean>() {
        @Override
        public ReportReasonBean createFromParcel(Parcel in) {
            return new ReportReasonBean(in);
        }

        @Override
        public ReportReasonBean[] newArray(int size) {
            return new ReportReasonBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Sets only id and text, leaving code null and parentId 0.
     */
    public ReportReasonBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeInt(parentId);
    }

    @Override
    public String toString() {
        return "ReportReasonBean{" +
                "code='" + code + '\'' +
                ", id=" + id +
                ", text='" + text + '\'' +
                ", parentId=" + parentId +
                '}';
    }
}
