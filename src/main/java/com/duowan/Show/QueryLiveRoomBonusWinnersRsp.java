/*
 * Holds a reply made of a status code, a message and a list of bonus winners, and converts it to
 * and from tagged JCE bytes. writeTo and readFrom share tags 0 to 2, and writeToParcel and CREATOR
 * move those same bytes through an Android Parcel. Decoding the list depends on a static template
 * list that every instance shares. It is built on the first readFrom and holds a single sample
 * winner.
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

public class QueryLiveRoomBonusWinnersRsp extends JceStruct implements Cloneable, Parcelable {
   /**
    * This list exists only to tell the stream the collection type and the element type under tag
    * 2. It is never handed out as a field value.
    */
   static ArrayList<LiveRoomBonusWinner> cache_vLiveRoomBonusWinnerList;
   public int iStatus = 0;
   public String sMsg = "";
   public ArrayList<LiveRoomBonusWinner> vLiveRoomBonusWinnerList = null;

   /**
    * A new reply starts with status 0, an empty message and a null list, not an empty one.
    */
   public QueryLiveRoomBonusWinnersRsp() {
      this.setIStatus(this.iStatus);
      this.setSMsg(this.sMsg);
      this.setVLiveRoomBonusWinnerList(this.vLiveRoomBonusWinnerList);
   }

   public QueryLiveRoomBonusWinnersRsp(int iStatus, String sMsg, ArrayList<LiveRoomBonusWinner> vLiveRoomBonusWinnerList) {
      this.setIStatus(iStatus);
      this.setSMsg(sMsg);
      this.setVLiveRoomBonusWinnerList(vLiveRoomBonusWinnerList);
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

   public ArrayList<LiveRoomBonusWinner> getVLiveRoomBonusWinnerList() {
      return this.vLiveRoomBonusWinnerList;
   }

   public void setVLiveRoomBonusWinnerList(ArrayList<LiveRoomBonusWinner> vLiveRoomBonusWinnerList) {
      this.vLiveRoomBonusWinnerList = vLiveRoomBonusWinnerList;
   }

   /**
    * Matches only the exact same class, then compares the status, the message and the winner list
    * in that order. The list comparison is left to JceUtil.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryLiveRoomBonusWinnersRsp other = (QueryLiveRoomBonusWinnersRsp)o;
         return !JceUtil.equals(this.iStatus, other.iStatus)?false:(!JceUtil.equals(this.sMsg, other.sMsg)?false:JceUtil.equals(this.vLiveRoomBonusWinnerList, other.vLiveRoomBonusWinnerList));
      }
   }

   /**
    * The hash uses the same three fields as equals, so equal replies hash alike.
    */
   public int hashCode() {
      int[] hashes = new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.vLiveRoomBonusWinnerList)};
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
    * The status is always written. A null message or a null list is skipped entirely, while an
    * empty list is not null, so it is still written under tag 2, and the two cases look different
    * on the wire.
    */
   public void writeTo(JceOutputStream stream) {
      stream.write(this.iStatus, 0);
      if(null != this.sMsg) {
         stream.write(this.sMsg, 1);
      }

      if(null != this.vLiveRoomBonusWinnerList) {
         stream.write(this.vLiveRoomBonusWinnerList, 2);
      }

   }

   public void readFrom(JceInputStream stream) {
      this.setIStatus(stream.read(this.iStatus, 0, false));
      // The message is read with no current value passed in as a fallback, while the status passes
      // its current value.
      this.setSMsg(stream.readString(1, false));
      // The template is created only once, on the first decode, and every later decode of any
      // instance reuses it.
      if(cache_vLiveRoomBonusWinnerList == null) {
         cache_vLiveRoomBonusWinnerList = new ArrayList<>();
         // one sample element tells the stream which element type to decode
         LiveRoomBonusWinner winner = new LiveRoomBonusWinner();
         cache_vLiveRoomBonusWinnerList.add(winner);
      }

      // The raw ArrayList cast is unchecked. Whatever the stream returns for tag 2 becomes this
      // reply's list.
      this.setVLiveRoomBonusWinnerList((ArrayList)stream.read(cache_vLiveRoomBonusWinnerList, 2, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.iStatus, "iStatus");
      displayer.display(this.sMsg, "sMsg");
      displayer.display(this.vLiveRoomBonusWinnerList, "vLiveRoomBonusWinnerList");
   }

   public int describeContents() {
      return 0;
   }

   /**
    * The reply is encoded through writeTo and stored in the parcel as one byte array.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryLiveRoomBonusWinnersRsp";
   }

   public String className() {
      return "Show.QueryLiveRoomBonusWinnersRsp";
   }

   public static final Creator<QueryLiveRoomBonusWinnersRsp> CREATOR = new Creator() {
      // This reverses writeToParcel by wrapping the stored bytes and decoding them into a new
      // reply with readFrom.
      public QueryLiveRoomBonusWinnersRsp createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         QueryLiveRoomBonusWinnersRsp rsp = new QueryLiveRoomBonusWinnersRsp();
         rsp.readFrom(stream);
         return rsp;
      }

      public QueryLiveRoomBonusWinnersRsp[] newArray(int size) {
         return new QueryLiveRoomBonusWinnersRsp[size];
      }
   };
}
