/*
 * Holds a status code and a message as a JCE struct under tags 0 and 1, and also carries it across
 * Android Parcels. writeToParcel encodes the struct with writeTo into a byte array and writes that
 * array. CREATOR reads the array back, wraps it in a JceInputStream and fills a fresh instance
 * through readFrom, so both paths share one tag layout. equals and hashCode use the same two
 * fields.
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

public class UpdateLiveRoomBonusRsp extends JceStruct implements Cloneable, Parcelable {
    public int iStatus = 0;
    public String sMsg = "";

    /**
     * Runs each field's initial value through its setter, so a new instance starts with status 0
     * and an empty message.
     */
    public UpdateLiveRoomBonusRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
    }

    public UpdateLiveRoomBonusRsp(int iStatus, String sMsg) {
        setIStatus(iStatus);
        setSMsg(sMsg);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because runtime classes are compared, a subclass instance never equals a plain
        // UpdateLiveRoomBonusRsp, even when both fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateLiveRoomBonusRsp updateLiveRoomBonusRsp = (UpdateLiveRoomBonusRsp) o;
        if (JceUtil.equals(this.iStatus, updateLiveRoomBonusRsp.iStatus) && JceUtil.equals(this.sMsg, updateLiveRoomBonusRsp.sMsg)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hash codes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iStatus, 0);
        // A null message is left out of the stream instead of being written, while the status is
        // always written under tag 0.
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags here must match those in writeTo. The false flag marks each tag as optional, and
        // the current iStatus is passed in as the fallback value for tag 0.
        setIStatus(jceInputStream.read(this.iStatus, 0, false));
        setSMsg(jceInputStream.readString(1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.sMsg, "sMsg");
    }

    public String fullClassName() {
        return "com.duowan.Show.UpdateLiveRoomBonusRsp";
    }

    public String className() {
        return "Show.UpdateLiveRoomBonusRsp";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateLiveRoomBonusRsp> CREATOR = new Creator<UpdateLiveRoomBonusRsp>() {
        @Override
        public UpdateLiveRoomBonusRsp createFromParcel(android.os.Parcel parcel) {
            // The parcel must hold exactly the byte array that writeToParcel wrote. The layout
            // inside that array is the JCE tag layout, not separate parcel writes for each field.
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            UpdateLiveRoomBonusRsp updateLiveRoomBonusRsp = new UpdateLiveRoomBonusRsp();
            updateLiveRoomBonusRsp.readFrom(jceInputStream);
            return updateLiveRoomBonusRsp;
        }
        @Override
        public UpdateLiveRoomBonusRsp[] newArray(int i) {
            return new UpdateLiveRoomBonusRsp[i];
        }
    };

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
