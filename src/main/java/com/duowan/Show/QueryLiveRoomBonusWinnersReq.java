/*
 * Holds a request made of a user identity, a bonus id, an anchor id and a round number, and
 * converts it to and from tagged JCE bytes. writeTo and readFrom fix tags 0 to 3, and
 * writeToParcel and CREATOR reuse those bytes to move the object through an Android Parcel. The
 * fields match QueryLiveRoomBonusUserStatusReq, but the tags for the anchor id and the round are
 * swapped, so the two layouts cannot be mixed.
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

public class QueryLiveRoomBonusWinnersReq extends JceStruct implements Cloneable, Parcelable {
   /**
    * A template shared by all instances that gives readFrom the struct type for tag 0. It is
    * created on the first decode.
    */
   static UserId cache_tId;
   public UserId tId = null;
   public long lLiveRoomBonusId = 0L;
   public long lAnchorId = 0L;
   public int iRound = 0;

   /**
    * Passing the defaults through the setters leaves tId null and the three numbers at zero.
    */
   public QueryLiveRoomBonusWinnersReq() {
      this.setTId(this.tId);
      this.setLLiveRoomBonusId(this.lLiveRoomBonusId);
      this.setLAnchorId(this.lAnchorId);
      this.setIRound(this.iRound);
   }

   public QueryLiveRoomBonusWinnersReq(UserId tId, long lLiveRoomBonusId, long lAnchorId, int iRound) {
      this.setTId(tId);
      this.setLLiveRoomBonusId(lLiveRoomBonusId);
      this.setLAnchorId(lAnchorId);
      this.setIRound(iRound);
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

   public long getLAnchorId() {
      return this.lAnchorId;
   }

   public void setLAnchorId(long lAnchorId) {
      this.lAnchorId = lAnchorId;
   }

   public int getIRound() {
      return this.iRound;
   }

   public void setIRound(int iRound) {
      this.iRound = iRound;
   }

   /**
    * Requires the exact same runtime class, then compares tId, bonus id, anchor id and round in
    * order, and returns false at the first mismatch.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryLiveRoomBonusWinnersReq other = (QueryLiveRoomBonusWinnersReq)o;
         return !JceUtil.equals(this.tId, other.tId)?false:(!JceUtil.equals(this.lLiveRoomBonusId, other.lLiveRoomBonusId)?false:(!JceUtil.equals(this.lAnchorId, other.lAnchorId)?false:JceUtil.equals(this.iRound, other.iRound)));
      }
   }

   /**
    * The per-field hashes are combined in the same order that equals checks the fields.
    */
   public int hashCode() {
      int[] hashes = new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lLiveRoomBonusId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.iRound)};
      return Arrays.hashCode(hashes);
   }

   /**
    * Null is returned if super.clone throws CloneNotSupportedException.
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
    * These tags must stay in step with readFrom. For example, a request with a null tId, anchor 7
    * and round 2 writes only tags 1, 2 and 3, with 7 under tag 2 and 2 under tag 3.
    */
   public void writeTo(JceOutputStream stream) {
      if(null != this.tId) {
         stream.write(this.tId, 0);
      }

      stream.write(this.lLiveRoomBonusId, 1);
      stream.write(this.lAnchorId, 2);
      stream.write(this.iRound, 3);
   }

   public void readFrom(JceInputStream stream) {
      if(cache_tId == null) {
         cache_tId = new UserId();
      }

      // None of the reads is required, and each primitive passes its current value to fall back
      // on.
      this.setTId((UserId)stream.read(cache_tId, 0, false));
      this.setLLiveRoomBonusId(stream.read(this.lLiveRoomBonusId, 1, false));
      this.setLAnchorId(stream.read(this.lAnchorId, 2, false));
      this.setIRound(stream.read(this.iRound, 3, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tId, "tId");
      displayer.display(this.lLiveRoomBonusId, "lLiveRoomBonusId");
      displayer.display(this.lAnchorId, "lAnchorId");
      displayer.display(this.iRound, "iRound");
   }

   public int describeContents() {
      return 0;
   }

   /**
    * The request is encoded with writeTo and placed in the parcel as one byte array, and flags is
    * ignored.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryLiveRoomBonusWinnersReq";
   }

   public String className() {
      return "Show.QueryLiveRoomBonusWinnersReq";
   }

   public static final Creator<QueryLiveRoomBonusWinnersReq> CREATOR = new Creator() {
      // The parcel's byte array is wrapped in a JceInputStream and decoded into a new request by
      // readFrom, which reverses writeToParcel.
      public QueryLiveRoomBonusWinnersReq createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         QueryLiveRoomBonusWinnersReq req = new QueryLiveRoomBonusWinnersReq();
         req.readFrom(stream);
         return req;
      }

      public QueryLiveRoomBonusWinnersReq[] newArray(int size) {
         return new QueryLiveRoomBonusWinnersReq[size];
      }
   };
}
