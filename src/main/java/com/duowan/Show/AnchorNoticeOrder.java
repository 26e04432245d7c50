/*
 * Holds one anchor notice record as a JCE struct with tags 0 through 7 in declaration order: ids,
 * show time, text fields, room id and status. writeTo and readFrom must use the same tag for each
 * field, since that number, not the field name, identifies each value on the wire. Parcel
 * transport wraps the writeTo bytes in a byte array, and CREATOR decodes them back through
 * readFrom. equals and hashCode cover the same eight fields, so equal records hash alike.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 主播预约信息<br>
 */
public class AnchorNoticeOrder extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds a record from the byte array written by writeToParcel: it wraps the bytes in a
     * JceInputStream, then decodes them into a default instance.
     */
    public static final Creator<AnchorNoticeOrder> CREATOR = new Creator<AnchorNoticeOrder>() {
        public AnchorNoticeOrder createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            AnchorNoticeOrder anchorNoticeOrder = new AnchorNoticeOrder();
            anchorNoticeOrder.readFrom(jceInputStream);
            return anchorNoticeOrder;
        }

        public AnchorNoticeOrder[] newArray(int size) {
            return new AnchorNoticeOrder[size];
        }
    };
    /**
     * 记录ID
     */
    public long lId = 0;
    /**
     * 主播Id
     */
    public long lAnchorId = 0;
    /**
     * 开播时间<br>
     */
    public long LShowTime = 0;
    /**
     * 直播描述<br>
     */
    public String sContent = "";
    /**
     * 主播昵称
     */
    public String sNickName = "";
    /**
     * 主播头像<br>
     */
    public String sAvatar = "";
    /**
     * 房间Id
     */
    public long lRoomId = 0;
    /**
     * 状态
     */
    public int iStatus = 0;

    /**
     * Each setter receives the field's own initializer, so a new instance keeps zero for numbers
     * and empty strings for text.
     */
    public AnchorNoticeOrder() {
        setLId(this.lId);
        setLAnchorId(this.lAnchorId);
        setLShowTime(this.LShowTime);
        setSContent(this.sContent);
        setSNickName(this.sNickName);
        setSAvatar(this.sAvatar);
        setLRoomId(this.lRoomId);
        setIStatus(this.iStatus);
    }

    /**
     * Arguments go to fields in declaration order, and showTime becomes LShowTime.
     */
    public AnchorNoticeOrder(long lId, long lAnchorId, long showTime, String sContent, String sNickName, String sAvatar, long lRoomId, int iStatus) {
        setLId(lId);
        setLAnchorId(lAnchorId);
        setLShowTime(showTime);
        setSContent(sContent);
        setSNickName(sNickName);
        setSAvatar(sAvatar);
        setLRoomId(lRoomId);
        setIStatus(iStatus);
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public long getLShowTime() {
        return this.LShowTime;
    }

    public void setLShowTime(long showTime) {
        this.LShowTime = showTime;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String className() {
        return "Show.AnchorNoticeOrder";
    }

    /**
     * Appends each field with its name at the given indent level, in the same order as the tags.
     */
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lId, "lId");
        jceDisplayer.display(this.lAnchorId, "lAnchorId");
        jceDisplayer.display(this.LShowTime, "LShowTime");
        jceDisplayer.display(this.sContent, "sContent");
        jceDisplayer.display(this.sNickName, "sNickName");
        jceDisplayer.display(this.sAvatar, "sAvatar");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iStatus, "iStatus");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AnchorNoticeOrder anchorNoticeOrder = (AnchorNoticeOrder) obj;
        // The first field that differs ends the check; the order here follows the tags but does
        // not change the result.
        if (JceUtil.equals(this.lId, anchorNoticeOrder.lId) && JceUtil.equals(this.lAnchorId, anchorNoticeOrder.lAnchorId) && JceUtil.equals(this.LShowTime, anchorNoticeOrder.LShowTime) && JceUtil.equals(this.sContent, anchorNoticeOrder.sContent) && JceUtil.equals(this.sNickName, anchorNoticeOrder.sNickName) && JceUtil.equals(this.sAvatar, anchorNoticeOrder.sAvatar) && JceUtil.equals(this.lRoomId, anchorNoticeOrder.lRoomId) && JceUtil.equals(this.iStatus, anchorNoticeOrder.iStatus)) {
            return true;
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorNoticeOrder";
    }

    public int hashCode() {
        // Arrays.hashCode starts from 1 and, for each of the eight field hashes, multiplies the
        // running result by 31 and adds the next hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.LShowTime), JceUtil.hashCode(this.sContent), JceUtil.hashCode(this.sNickName), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iStatus)});
    }

    /**
     * Every tag is optional. For numeric fields the current value is passed as the fallback, so a
     * missing tag 2 leaves LShowTime as it was before the call.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLId(jceInputStream.read(this.lId, 0, false));
        setLAnchorId(jceInputStream.read(this.lAnchorId, 1, false));
        setLShowTime(jceInputStream.read(this.LShowTime, 2, false));
        // Strings are read without a fallback argument, unlike the numeric fields.
        setSContent(jceInputStream.readString(3, false));
        setSNickName(jceInputStream.readString(4, false));
        setSAvatar(jceInputStream.readString(5, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 6, false));
        setIStatus(jceInputStream.read(this.iStatus, 7, false));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Numbers are always written, even when zero; the three strings are written only when
     * non-null. For example, with sContent null the output carries tags 0, 1, 2, 4, 5, 6 and 7,
     * and tag 3 is absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lId, 0);
        jceOutputStream.write(this.lAnchorId, 1);
        jceOutputStream.write(this.LShowTime, 2);
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 3);
        }
        if (this.sNickName != null) {
            jceOutputStream.write(this.sNickName, 4);
        }
        if (this.sAvatar != null) {
            jceOutputStream.write(this.sAvatar, 5);
        }
        jceOutputStream.write(this.lRoomId, 6);
        jceOutputStream.write(this.iStatus, 7);
    }

    /**
     * Packs the whole struct as one JCE byte array, which CREATOR.createFromParcel must read back
     * with createByteArray at the same position.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            // Shallow copy; since all fields are primitives or Strings, the clone shares nothing
            // mutable with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
