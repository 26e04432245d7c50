/*
 * Holds a request made of a user identity, a bonus id, a round number and an anchor id, and
 * converts it to and from tagged JCE bytes. writeTo and readFrom define the wire layout with tags
 * 0 to 3. writeToParcel and CREATOR carry that same byte form through an Android Parcel, so both
 * paths rely on the two methods keeping identical tags. equals, hashCode and display all cover the
 * same four fields.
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

public class QueryLiveRoomBonusUserStatusReq extends JceStruct implements Cloneable, Parcelable {
   /**
    * Every instance shares this template, which tells readFrom which struct type to decode under
    * tag 0. It is created on the first decode and reused after that.
    */
   static UserId cache_tId;
   public UserId tId = null;
   public long lLiveRoomBonusId = 0L;
   public int iRound = 0;
   public long lAnchorId = 0L;

   /**
    * Each setter is called with the field defaults, so a new request starts with a null tId and
    * zero in all three numbers.
    */
   public QueryLiveRoomBonusUserStatusReq() {
      this.setTId(this.tId);
      this.setLLiveRoomBonusId(this.lLiveRoomBonusId);
      this.setIRound(this.iRound);
      this.setLAnchorId(this.lAnchorId);
   }

   public QueryLiveRoomBonusUserStatusReq(UserId tId, long lLiveRoomBonusId, int iRound, long lAnchorId) {
      this.setTId(tId);
      this.setLLiveRoomBonusId(lLiveRoomBonusId);
      this.setIRound(iRound);
      this.setLAnchorId(lAnchorId);
   }

   public UserId getTId() {
      return this.tId;
   }

   public void setTId(UserId tId) {
      this.tId = tId;
   }

   public long getLLiveRoomBonusId() {
      return this.lLiveRoomBonusId;
   }

   public void setLLiveRoomBonusId(long lLiveRoomBonusId) {
      this.lLiveRoomBonusId = lLiveRoomBonusId;
   }

   public int getIRound() {
      return this.iRound;
   }

   public void setIRound(int iRound) {
      this.iRound = iRound;
   }

   public long getLAnchorId() {
      return this.lAnchorId;
   }

   public void setLAnchorId(long lAnchorId) {
      this.lAnchorId = lAnchorId;
   }

   /**
    * Only objects of exactly this class can match, so a subclass instance never equals this one.
    * The fields are then compared in tag order, stopping at the first mismatch.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryLiveRoomBonusUserStatusReq other = (QueryLiveRoomBonusUserStatusReq)o;
         return !JceUtil.equals(this.tId, other.tId)?false:(!JceUtil.equals(this.lLiveRoomBonusId, other.lLiveRoomBonusId)?false:(!JceUtil.equals(this.iRound, other.iRound)?false:JceUtil.equals(this.lAnchorId, other.lAnchorId)));
      }
   }

   /**
    * The hash is built from the same four fields that equals compares, so equal requests give
    * equal hashes.
    */
   public int hashCode() {
      int[] hashes = new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lLiveRoomBonusId), JceUtil.hashCode(this.iRound), JceUtil.hashCode(this.lAnchorId)};
      return Arrays.hashCode(hashes);
   }

   /**
    * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
    * returned.
    */
   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return copy;
   }

   /**
    * These tags must match readFrom. A null tId is left out, so tag 0 is absent from the output,
    * while the three numbers are always written, even when they are zero. Here iRound uses tag 2
    * and lAnchorId tag 3, the reverse of QueryLiveRoomBonusWinnersReq, so the two requests are not
    * interchangeable on the wire.
    */
   public void writeTo(JceOutputStream stream) {
      if(null != this.tId) {
         stream.write(this.tId, 0);
      }

      stream.write(this.lLiveRoomBonusId, 1);
      stream.write(this.iRound, 2);
      stream.write(this.lAnchorId, 3);
   }

   public void readFrom(JceInputStream stream) {
      if(cache_tId == null) {
         cache_tId = new UserId();
      }

      // Every tag is read with the required flag set to false. For the primitives, the current
      // field value is passed as the value to fall back on.
      this.setTId((UserId)stream.read(cache_tId, 0, false));
      this.setLLiveRoomBonusId(stream.read(this.lLiveRoomBonusId, 1, false));
      this.setIRound(stream.read(this.iRound, 2, false));
      this.setLAnchorId(stream.read(this.lAnchorId, 3, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tId, "tId");
      displayer.display(this.lLiveRoomBonusId, "lLiveRoomBonusId");
      displayer.display(this.iRound, "iRound");
      displayer.display(this.lAnchorId, "lAnchorId");
   }

   /**
    * Zero means the parcel holds no special objects such as file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * The whole struct is encoded through writeTo and stored as one byte array, and flags is
    * ignored.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryLiveRoomBonusUserStatusReq";
   }

   public String className() {
      return "Show.QueryLiveRoomBonusUserStatusReq";
   }

   public static final Creator<QueryLiveRoomBonusUserStatusReq> CREATOR = new Creator() {
      // This reverses writeToParcel. The stored bytes are wrapped in a JceInputStream and decoded
      // into a fresh request by readFrom.
      public QueryLiveRoomBonusUserStatusReq createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         QueryLiveRoomBonusUserStatusReq req = new QueryLiveRoomBonusUserStatusReq();
         req.readFrom(stream);
         return req;
      }

      public QueryLiveRoomBonusUserStatusReq[] newArray(int size) {
         return new QueryLiveRoomBonusUserStatusReq[size];
      }
   };
}
