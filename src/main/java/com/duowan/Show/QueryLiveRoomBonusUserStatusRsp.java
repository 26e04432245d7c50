/*
 * Holds a reply made of a status code, a message and an optional prize struct, and converts it to
 * and from tagged JCE bytes. writeTo and readFrom share the tag layout 0 to 2, and the Parcelable
 * methods carry the same bytes through an Android Parcel. A static prize template, shared by every
 * instance, is filled in once on the first decode and tells the stream what to build for tag 2.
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

public class QueryLiveRoomBonusUserStatusRsp extends JceStruct implements Cloneable, Parcelable {
   /**
    * This template is created lazily in readFrom and never replaced. Its only role is to give the
    * stream the struct type found under tag 2.
    */
   static LiveRoomBonusPrize cache_tLiveRoomBonusPrize;
   public int iStatus = 0;
   public String sMsg = "";
   public LiveRoomBonusPrize tLiveRoomBonusPrize = null;

   /**
    * A new reply starts with status 0, an empty message and no prize.
    */
   public QueryLiveRoomBonusUserStatusRsp() {
      this.setIStatus(this.iStatus);
      this.setSMsg(this.sMsg);
      this.setTLiveRoomBonusPrize(this.tLiveRoomBonusPrize);
   }

   public QueryLiveRoomBonusUserStatusRsp(int iStatus, String sMsg, LiveRoomBonusPrize tLiveRoomBonusPrize) {
      this.setIStatus(iStatus);
      this.setSMsg(sMsg);
      this.setTLiveRoomBonusPrize(tLiveRoomBonusPrize);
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

   public LiveRoomBonusPrize getTLiveRoomBonusPrize() {
      return this.tLiveRoomBonusPrize;
   }

   public void setTLiveRoomBonusPrize(LiveRoomBonusPrize tLiveRoomBonusPrize) {
      this.tLiveRoomBonusPrize = tLiveRoomBonusPrize;
   }

   /**
    * Only objects of exactly this class can match. The status, message and prize are then compared
    * in that order, and the comparison stops at the first difference.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryLiveRoomBonusUserStatusRsp other = (QueryLiveRoomBonusUserStatusRsp)o;
         return !JceUtil.equals(this.iStatus, other.iStatus)?false:(!JceUtil.equals(this.sMsg, other.sMsg)?false:JceUtil.equals(this.tLiveRoomBonusPrize, other.tLiveRoomBonusPrize));
      }
   }

   /**
    * The hash covers the same three fields that equals compares, which keeps the two consistent.
    */
   public int hashCode() {
      int[] hashes = new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.tLiveRoomBonusPrize)};
      return Arrays.hashCode(hashes);
   }

   /**
    * Returns null when super.clone throws CloneNotSupportedException.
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
    * The status is always written under tag 0. A null message or a null prize is skipped, so its
    * tag is missing from the output, which readFrom accepts because it reads every tag as not
    * required.
    */
   public void writeTo(JceOutputStream stream) {
      stream.write(this.iStatus, 0);
      if(null != this.sMsg) {
         stream.write(this.sMsg, 1);
      }

      if(null != this.tLiveRoomBonusPrize) {
         stream.write(this.tLiveRoomBonusPrize, 2);
      }

   }

   public void readFrom(JceInputStream stream) {
      this.setIStatus(stream.read(this.iStatus, 0, false));
      // Unlike the status, the message is read with no current value passed in as a fallback.
      this.setSMsg(stream.readString(1, false));
      if(cache_tLiveRoomBonusPrize == null) {
         cache_tLiveRoomBonusPrize = new LiveRoomBonusPrize();
      }

      this.setTLiveRoomBonusPrize((LiveRoomBonusPrize)stream.read(cache_tLiveRoomBonusPrize, 2, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.iStatus, "iStatus");
      displayer.display(this.sMsg, "sMsg");
      displayer.display(this.tLiveRoomBonusPrize, "tLiveRoomBonusPrize");
   }

   public int describeContents() {
      return 0;
   }

   /**
    * The reply is serialized with writeTo and the resulting bytes are stored in the parcel as a
    * single array.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryLiveRoomBonusUserStatusRsp";
   }

   public String className() {
      return "Show.QueryLiveRoomBonusUserStatusRsp";
   }

   public static final Creator<QueryLiveRoomBonusUserStatusRsp> CREATOR = new Creator() {
      // The bytes are decoded into a new reply through readFrom, in the same tag order that
      // writeTo used.
      public QueryLiveRoomBonusUserStatusRsp createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         QueryLiveRoomBonusUserStatusRsp rsp = new QueryLiveRoomBonusUserStatusRsp();
         rsp.readFrom(stream);
         return rsp;
      }

      public QueryLiveRoomBonusUserStatusRsp[] newArray(int size) {
         return new QueryLiveRoomBonusUserStatusRsp[size];
      }
   };
}
