/*
 * A response holding a list of AnchorNoticeOrder records under JCE tag 0. writeToParcel stores the
 * writeTo bytes as one byte array, and CREATOR turns them back into an instance through readFrom.
 * Decoding the list needs a static template list whose single element names the element type; it
 * is built on the first readFrom and then shared.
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

/**
 * 预约列表信息<br>
 */
public class AnchorNoticeOrderListRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Type prototype passed to the stream for tag 0: a list whose one AnchorNoticeOrder tells the
     * stream what each element is.
     */
    static ArrayList<AnchorNoticeOrder> cache_vAnchorNoticeOrder;
    public static final Creator<AnchorNoticeOrderListRsp> CREATOR = new Creator<AnchorNoticeOrderListRsp>() {
        public AnchorNoticeOrderListRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            AnchorNoticeOrderListRsp anchorNoticeOrderListRsp = new AnchorNoticeOrderListRsp();
            anchorNoticeOrderListRsp.readFrom(jceInputStream);
            return anchorNoticeOrderListRsp;
        }

        public AnchorNoticeOrderListRsp[] newArray(int size) {
            return new AnchorNoticeOrderListRsp[size];
        }
    };
    /**
     * 预约列表<br>
     */
    public ArrayList<AnchorNoticeOrder> vAnchorNoticeOrder = null;

    /**
     * Leaves the list null, so an unfilled response encodes to no fields at all.
     */
    public AnchorNoticeOrderListRsp() {
        setVAnchorNoticeOrder(this.vAnchorNoticeOrder);
    }

    public AnchorNoticeOrderListRsp(ArrayList<AnchorNoticeOrder> vAnchorNoticeOrder) {
        setVAnchorNoticeOrder(vAnchorNoticeOrder);
    }

    public ArrayList<AnchorNoticeOrder> getVAnchorNoticeOrder() {
        return this.vAnchorNoticeOrder;
    }

    public void setVAnchorNoticeOrder(ArrayList<AnchorNoticeOrder> vAnchorNoticeOrder) {
        this.vAnchorNoticeOrder = vAnchorNoticeOrder;
    }

    public String className() {
        return "Show.AnchorNoticeOrderListRsp";
    }

    public void display(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).display(this.vAnchorNoticeOrder, "vAnchorNoticeOrder");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Equality depends only on the list. Because getClass must match, a subclass instance
        // never equals a base instance.
        return JceUtil.equals(this.vAnchorNoticeOrder, ((AnchorNoticeOrderListRsp) obj).vAnchorNoticeOrder);
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorNoticeOrderListRsp";
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vAnchorNoticeOrder)});
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The template is filled only once; later calls reuse it, so the first call fixes the
        // element type for all instances.
        if (cache_vAnchorNoticeOrder == null) {
            cache_vAnchorNoticeOrder = new ArrayList();
            cache_vAnchorNoticeOrder.add(new AnchorNoticeOrder());
        }
        setVAnchorNoticeOrder((ArrayList) jceInputStream.read(cache_vAnchorNoticeOrder, 0, false));
    }

    public int describeContents() {
        return 0;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Skipping a null list keeps tag 0 out of the output, so a null list and an empty list
        // encode differently.
        if (this.vAnchorNoticeOrder != null) {
            jceOutputStream.write(this.vAnchorNoticeOrder, 0);
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            // Shallow copy: the clone and the original share one list, so adding an order through
            // either one changes both.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
