/*
 * Carries a list of AnchorNoticeBean entries as a JCE struct under tag 0, and moves it across
 * Android Parcels by encoding it to JCE bytes. writeToParcel runs writeTo and stores the bytes as
 * one byte array. CREATOR reads that array back and runs readFrom on a fresh instance, so both
 * sides must keep the same tag. readFrom uses a static one-element template list so the stream
 * knows the element type.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class AnchorNoticeListRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared template for decoding tag 0. It is built on the first readFrom and reused by every
     * instance after that. Its one element only tells the stream to decode AnchorNoticeBean items.
     */
    static ArrayList<AnchorNoticeBean> cache_vAnchorNotice;
    public static final Creator<AnchorNoticeListRsp> CREATOR = new Creator<AnchorNoticeListRsp>() {
        public AnchorNoticeListRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            AnchorNoticeListRsp anchorNoticeListRsp = new AnchorNoticeListRsp();
            anchorNoticeListRsp.readFrom(jceInputStream);
            return anchorNoticeListRsp;
        }

        public AnchorNoticeListRsp[] newArray(int size) {
            return new AnchorNoticeListRsp[size];
        }
    };
    /**
     * 预约列表<br>
     */
    public ArrayList<AnchorNoticeBean> vAnchorNotice = null;

    public AnchorNoticeListRsp() {
        setVAnchorNotice(this.vAnchorNotice);
    }

    public AnchorNoticeListRsp(ArrayList<AnchorNoticeBean> vAnchorNotice) {
        setVAnchorNotice(vAnchorNotice);
    }

    public ArrayList<AnchorNoticeBean> getVAnchorNotice() {
        return this.vAnchorNotice;
    }

    public void setVAnchorNotice(ArrayList<AnchorNoticeBean> vAnchorNotice) {
        this.vAnchorNotice = vAnchorNotice;
    }

    public String className() {
        return "Show.AnchorNoticeListRsp";
    }

    public void display(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).display(this.vAnchorNotice, "vAnchorNotice");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return JceUtil.equals(this.vAnchorNotice, ((AnchorNoticeListRsp) obj).vAnchorNotice);
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorNoticeListRsp";
    }

    public int hashCode() {
        // Wraps the single list hash in an array, so the result covers exactly the one field that
        // equals compares; with one element Arrays.hashCode gives 31 + h.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vAnchorNotice)});
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_vAnchorNotice == null) {
            cache_vAnchorNotice = new ArrayList();
            cache_vAnchorNotice.add(new AnchorNoticeBean());
        }
        setVAnchorNotice((ArrayList) jceInputStream.read(cache_vAnchorNotice, 0, false));
    }

    public int describeContents() {
        return 0;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, so a decoder finds tag 0 absent rather than seeing an empty
        // list.
        if (this.vAnchorNotice != null) {
            jceOutputStream.write(this.vAnchorNotice, 0);
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            // Shallow copy: the clone shares the same list object with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
